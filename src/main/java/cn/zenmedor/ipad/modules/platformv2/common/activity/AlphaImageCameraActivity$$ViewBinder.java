/*
 * Connects AlphaImageCameraActivity's layout to its fields and click handler. bind finds each view
 * by id in source, stores the TextureView and ImageView in the target, and routes both buttons to
 * onViewClicked; unbind clears the two fields.
 */
package cn.zenmedor.ipad.modules.platformv2.common.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class AlphaImageCameraActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.platformv2.common.activity.AlphaImageCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description string when the id is absent from source,
    // so all four views must exist in the layout.
    view = finder.findRequiredView(source, R.id.texture_view, "field 'textureView'");
    target.textureView = finder.castView(view, R.id.texture_view, "field 'textureView'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.ib_capture, "method 'onViewClicked'");
    // The debouncing listener ignores a click until it has been re-enabled on the main thread
    // after the previous one, so rapid taps on capture do not run takePicture twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listeners set in bind stay on the views.
    target.textureView = null;
    target.ivImage = null;
  }
}
