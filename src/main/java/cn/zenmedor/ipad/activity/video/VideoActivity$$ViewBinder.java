/*
 * Fills a VideoActivity's five view fields by looking up each id in the given source and casting
 * the view to the field's type, then hooks the view with id tv_all to the activity's onClick.
 * unbind reverses only the field assignments.
 */
package cn.zenmedor.ipad.activity.video;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.recyclerView_tag, "field 'recyclerViewTag'");
    target.recyclerViewTag = finder.castView(view, R.id.recyclerView_tag, "field 'recyclerViewTag'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_hot, "field 'recyclerViewHot'");
    target.recyclerViewHot = finder.castView(view, R.id.recycler_view_hot, "field 'recyclerViewHot'");
    // The tv_all view is used only for its click and is not stored. DebouncingOnClickListener
    // filters out rapid repeat taps, so a double tap does not run onClick twice.
    view = finder.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls the same five fields that bind set; the click listener stays attached to tv_all.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.viewpager = null;
    target.recyclerViewTag = null;
    target.recyclerView = null;
    target.recyclerViewHot = null;
  }
}
