/*
 * Binds the 3D picture activity's views by resource id and sends their clicks to it. bind looks up
 * each required view in the source and casts it into the matching field of the target. For the
 * more, rotate, share, location and palette-button views it also installs a debouncing listener
 * that forwards the click to the target's onViewClicked. unbind clears the eight view fields that
 * bind assigned.
 */
package cn.zenmedor.ipad.activity.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PictureThreeDActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.picture.PictureThreeDActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_view, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_view, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.number_progress, "field 'numberProgress'");
    target.numberProgress = finder.castView(view, R.id.number_progress, "field 'numberProgress'");
    view = finder.findRequiredView(source, R.id.activity_picture_three_d, "field 'activityPictureThreeD'");
    target.activityPictureThreeD = finder.castView(view, R.id.activity_picture_three_d, "field 'activityPictureThreeD'");
    // This description names both the field and the click method, because this view gets a field
    // and a listener. It is the text findRequiredView reports if the id is not found.
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    // Each listener captures the final target and passes the clicked view on. onViewClicked
    // therefore tells the five buttons apart only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rotate, "field 'rotate' and method 'onViewClicked'");
    target.rotate = finder.castView(view, R.id.rotate, "field 'rotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = finder.castView(view, R.id.location, "field 'ivLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_draw_code, "field 'tvDrawCode'");
    target.tvDrawCode = finder.castView(view, R.id.tv_draw_code, "field 'tvDrawCode'");
    // The palette button has no field on the target. It is looked up only to attach its click
    // listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_bt_palette, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are nulled here. The click listeners stay on the views.
    target.photoView = null;
    target.numberProgress = null;
    target.activityPictureThreeD = null;
    target.more = null;
    target.rotate = null;
    target.share = null;
    target.ivLocation = null;
    target.tvDrawCode = null;
  }
}
