/*
 * Connects the teacher help screen's layout to the activity's fields. bind looks up nine views by
 * id in the source and casts each one into the matching field of the target. Four of those views
 * also get a click listener that calls target.onViewClicked. unbind clears the same nine fields.
 * The activity must have set its content view before bind runs, because every view is looked up in
 * that layout.
 */
package cn.zenmedor.ipad.activity.school.teacher;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TeaTeachHelpActivity$$ViewBinder<T extends TeaTeachHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so an id that is absent from the layout stops binding
    // with an error, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'ivTop'");
    target.ivTop = finder.castView(view, R.id.iv_top, "field 'ivTop'");
    // The description names both the field and onViewClicked because this view is also wired to
    // the click handler below.
    view = finder.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = finder.castView(view, R.id.tv_video, "field 'tvVideo'");
    // The debouncing listener drops repeat clicks that arrive while an earlier click is still
    // being handled.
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
    // tvLive and tvHuman get no listener, which matches their absence from the activity's @OnClick
    // ids.
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'");
    target.tvLive = finder.castView(view, R.id.tv_live, "field 'tvLive'");
    view = finder.findRequiredView(source, R.id.tv_human, "field 'tvHuman'");
    target.tvHuman = finder.castView(view, R.id.tv_human, "field 'tvHuman'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners already set on the views stay in place.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivTop = null;
    target.tvVideo = null;
    target.tvBook = null;
    target.tvPicture = null;
    target.tvCurse = null;
    target.tvLive = null;
    target.tvHuman = null;
  }
}
