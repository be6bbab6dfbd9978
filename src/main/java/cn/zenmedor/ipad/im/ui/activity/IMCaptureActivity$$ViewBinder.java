/*
 * Connects the capture screen's layout to IMCaptureActivity. bind looks up five required views by
 * id in the source and casts each one into the matching target field. It also gives the
 * switch-camera and close buttons debouncing click listeners, and both listeners call
 * target.onViewClicked, which tells the buttons apart by view id. unbind clears the same five
 * fields so the target no longer holds the views.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class IMCaptureActivity$$ViewBinder<T extends IMCaptureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent from the source,
    // so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tx_cloud_video_view, "field 'txCloudVideoView'");
    target.txCloudVideoView = finder.castView(view, R.id.tx_cloud_video_view, "field 'txCloudVideoView'");
    view = finder.findRequiredView(source, R.id.captureButton, "field 'captureButton'");
    target.captureButton = finder.castView(view, R.id.captureButton, "field 'captureButton'");
    view = finder.findRequiredView(source, R.id.bt_switch_camera, "field 'btSwitchCamera' and method 'onViewClicked'");
    target.btSwitchCamera = finder.castView(view, R.id.bt_switch_camera, "field 'btSwitchCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'onViewClicked'");
    target.btClose = finder.castView(view, R.id.bt_close, "field 'btClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
  }

  @Override public void unbind(T target) {
    target.txCloudVideoView = null;
    target.captureButton = null;
    target.btSwitchCamera = null;
    target.btClose = null;
    target.tvHint = null;
  }
}
