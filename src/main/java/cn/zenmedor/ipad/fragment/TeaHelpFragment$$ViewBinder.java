/*
 * Connects an inflated TeaHelpFragment layout to the fragment. bind looks up each required view by
 * id in the source and casts it into the matching field. It gives the six text views a debounced
 * click listener that passes the clicked view to the fragment's onViewClicked. The fields can be
 * used only after bind has run, and unbind sets all seven back to null.
 */
package cn.zenmedor.ipad.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TeaHelpFragment$$ViewBinder<T extends TeaHelpFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call passes a description string that ButterKnife puts into the
   * exception it throws when the id is absent from the source. A layout missing any of these ids
   * therefore fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = finder.castView(view, R.id.tv_video, "field 'tvVideo'");
    // DebouncingOnClickListener lets the first click through and ignores further clicks until its
    // reset is posted back to the main thread. This stops a double tap from running onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onViewClicked'");
    target.tvBook = finder.castView(view, R.id.tv_book, "field 'tvBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_picture, "field 'tvPicture' and method 'onViewClicked'");
    target.tvPicture = finder.castView(view, R.id.tv_picture, "field 'tvPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_curse, "field 'tvCurse' and method 'onViewClicked'");
    target.tvCurse = finder.castView(view, R.id.tv_curse, "field 'tvCurse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onViewClicked'");
    target.tvLive = finder.castView(view, R.id.tv_live, "field 'tvLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_human, "field 'tvHuman' and method 'onViewClicked'");
    target.tvHuman = finder.castView(view, R.id.tv_human, "field 'tvHuman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.ivTop = null;
    target.tvVideo = null;
    target.tvBook = null;
    target.tvPicture = null;
    target.tvCurse = null;
    target.tvLive = null;
    target.tvHuman = null;
  }
}
