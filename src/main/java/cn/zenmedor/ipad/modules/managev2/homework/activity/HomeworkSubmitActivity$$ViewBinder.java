/*
 * Connects a HomeworkSubmitActivity instance to its layout. bind finds the content editor, the
 * word counter and the image grid by id and stores them in the target's fields. It then puts click
 * listeners on the back, album, camera and submit views, and each one forwards to
 * target.onViewClicked, which tells them apart by view id. findRequiredView throws when an id is
 * missing from the source, so the layout must contain all seven ids.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class HomeworkSubmitActivity$$ViewBinder<T extends HomeworkSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the error raised when the view cannot be found.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_words_number, "field 'tvWordsNumber'");
    target.tvWordsNumber = finder.castView(view, R.id.tv_words_number, "field 'tvWordsNumber'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a second click that arrives before the first one's re-enable
    // is posted, so a fast double tap on a button runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_source_album, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_source_camera, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the three field references are cleared; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.etContent = null;
    target.tvWordsNumber = null;
    target.recyclerView = null;
  }
}
