/*
 * Connects the camera preview screen's views to its fields. The back and save icons get debouncing
 * listeners that forward to onViewClicked, and the two layouts are cast into their fields. unbind
 * clears all four fields again.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CameraPreviewActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.CameraPreviewActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view reports both in
    // its error.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The shared local view is rebound, and the second listener lands on the save icon.
    view = finder.findRequiredView(source, R.id.ib_save, "field 'ibSave' and method 'onViewClicked'");
    target.ibSave = finder.castView(view, R.id.ib_save, "field 'ibSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // flPics is the RelativeLayout that the activity later fills with its image views. flContainer
    // is only bound here.
    target.flPics = finder.castView(finder.findRequiredView(source, R.id.fl_pics, "field 'flPics'"), R.id.fl_pics, "field 'flPics'");
    target.flContainer = finder.castView(finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'"), R.id.fl_container, "field 'flContainer'");
  }

  @Override
  public void unbind(T target) {
    // This nulls the same four fields that bind assigned.
    target.ibBack = null;
    target.ibSave = null;
    target.flPics = null;
    target.flContainer = null;
  }
}
