/*
 * Attaches PersonInfoAndDymcActivity's toolbar, background image, collapsing toolbar layout, app
 * bar and list to views found by ID in the source, and clears them again in unbind. The background
 * image and the collapsing toolbar layout both get a debounced click listener that forwards to
 * onViewClicked, which tells them apart by view ID.
 */
package cn.zenmedor.ipad.activity.mime;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PersonInfoAndDymcActivity$$ViewBinder<T extends PersonInfoAndDymcActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing ID raises an error carrying the field description, so
    // binding either fills every field or stops.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout' and method 'onViewClicked'");
    target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the fields; the click listeners stay on the views.
    target.toolbar = null;
    target.ivBg = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.recyclerView = null;
  }
}
