/*
 * Connects NewVideoActivity to its layout. bind looks up six views by id, casts each one to its
 * field's type and stores it on the target. It then gives the tv_all view a debounced click
 * listener that calls the target's onClick. unbind clears the same six fields.
 */
package cn.zenmedor.ipad.activity.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class NewVideoActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.video.NewVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the description string when the id is absent,
    // so every listed view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.recycler_view_hot, "field 'recyclerViewHot'");
    target.recyclerViewHot = finder.castView(view, R.id.recycler_view_hot, "field 'recyclerViewHot'");
    view = finder.findRequiredView(source, R.id.table_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.table_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.activity_new_video_acitivity, "field 'activityNewVideoAcitivity'");
    target.activityNewVideoAcitivity = finder.castView(view, R.id.activity_new_video_acitivity, "field 'activityNewVideoAcitivity'");
    view = finder.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    // The debounced listener ignores further taps that arrive right after a handled one, so a
    // quick double tap opens the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener set on tv_all stays on that
    // view.
    target.toolbar = null;
    target.viewpager = null;
    target.recyclerViewHot = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.activityNewVideoAcitivity = null;
  }
}
