/*
 * Binds the activity's view fields to views in its layout, wires their clicks, and clears the
 * fields again. bind looks up each required view by resource id and casts it to the field's type.
 * Five of them (tvName, tvRole, ivBackV2, sdwHeadV2 and tvTitleV3) also get a debouncing listener
 * that forwards the click to the target's single onViewClicked. unbind is meant to run after bind
 * and nulls the same fifteen fields, so the activity stops referring to its views.
 */
package cn.zenmedor.ipad.activity.school;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhouwei.mzbanner.MZBannerView;

public class SchoolFragmentActivityV2$$ViewBinder<T extends SchoolFragmentActivityV2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached before view is
    // reassigned to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'bannerMainZoom'");
    target.bannerMainZoom = (MZBannerView) finder.castView(view, R.id.banner, "field 'bannerMainZoom'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_fl_title, "field 'tvFlTitle'");
    target.tvFlTitle = (TextView) finder.castView(view, R.id.tv_fl_title, "field 'tvFlTitle'");
    view = finder.findRequiredView(source, R.id.fl_top, "field 'flTop'");
    target.flTop = (FrameLayout) finder.castView(view, R.id.fl_top, "field 'flTop'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    // DebouncingOnClickListener ignores a click that comes while an earlier debounced click is
    // still waiting to be re-enabled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Role taps share the same handler, which tells the views apart with a switch on the view id.
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tvRole' and method 'onViewClicked'");
    target.tvRole = (TextView) finder.castView(view, R.id.tv_role, "field 'tvRole'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = (TextView) finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // The back image goes through onViewClicked as well, and that method finishes the activity for
    // this id.
    view = finder.findRequiredView(source, R.id.iv_back_v2, "field 'ivBackV2' and method 'onViewClicked'");
    target.ivBackV2 = (ImageView) finder.castView(view, R.id.iv_back_v2, "field 'ivBackV2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_v2, "field 'tvTitleV2'");
    target.tvTitleV2 = (TextView) finder.castView(view, R.id.tv_title_v2, "field 'tvTitleV2'");
    view = finder.findRequiredView(source, R.id.sdw_head_v2, "field 'sdwHeadV2' and method 'onViewClicked'");
    target.sdwHeadV2 = (SimpleDraweeView) finder.castView(view, R.id.sdw_head_v2, "field 'sdwHeadV2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The class title is both bound and clickable, and its click opens the class or organisation
    // chooser.
    view = finder.findRequiredView(source, R.id.tv_title_v3, "field 'tvTitleV3' and method 'onViewClicked'");
    target.tvTitleV3 = (TextView) finder.castView(view, R.id.tv_title_v3, "field 'tvTitleV3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_last_notice, "field 'tvLastNotice'");
    target.tvLastNotice = (TextView) finder.castView(view, R.id.tv_last_notice, "field 'tvLastNotice'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = (CardView) finder.castView(view, R.id.card_view, "field 'cardView'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here, including the ones without listeners; the
    // listeners themselves stay on the views.
    target.bannerMainZoom = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvFlTitle = null;
    target.flTop = null;
    target.tvName = null;
    target.tvRole = null;
    target.tvClassName = null;
    target.recyclerView = null;
    target.ivBackV2 = null;
    target.tvTitleV2 = null;
    target.sdwHeadV2 = null;
    target.tvTitleV3 = null;
    target.tvLastNotice = null;
    target.cardView = null;
  }
}
