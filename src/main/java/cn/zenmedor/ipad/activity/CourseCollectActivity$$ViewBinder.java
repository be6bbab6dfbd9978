/*
 * Connects CourseCollectActivity's view fields to the views in its layout, and clears them again.
 * bind looks up each id with findRequiredView, which fails with the given description if the view
 * is absent. It casts the view into the matching field and wires the back button to the activity's
 * onClick. unbind nulls the same nine fields, so the activity stops referencing those views.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CourseCollectActivity$$ViewBinder<T extends CourseCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The listener goes on the view just stored in ivBack, before the variable is reused for the
    // next lookup. DebouncingOnClickListener drops taps that follow too closely on one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'");
    target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view_type, "field 'recyclerViewType'");
    target.recyclerViewType = finder.castView(view, R.id.recycler_view_type, "field 'recyclerViewType'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.fl_share, "field 'flShare'");
    target.flShare = finder.castView(view, R.id.fl_share, "field 'flShare'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.ivMenu = null;
    target.tvTitle = null;
    target.recyclerViewType = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvCount = null;
    target.tvShare = null;
    target.flShare = null;
  }
}
