/*
 * Connects the preview screen's layout to IMCapturePreviewVideoActivity. bind finds four required
 * views by id and casts them into the target's fields. It wires the cancel and OK buttons to
 * target.onViewClicked through debouncing listeners, which drop a repeat click that arrives too
 * quickly. unbind nulls the four fields.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class IMCapturePreviewVideoActivity$$ViewBinder<T extends IMCapturePreviewVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.video_view, "field 'videoView'");
    // Both buttons share one handler, which branches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.ib_send_cancel, "field 'ibSendCancel' and method 'onViewClicked'");
    target.ibSendCancel = finder.castView(view, R.id.ib_send_cancel, "field 'ibSendCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_send_ok, "field 'ibSendOk' and method 'onViewClicked'");
    target.ibSendOk = finder.castView(view, R.id.ib_send_ok, "field 'ibSendOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.constraint_layout, "field 'constraintLayout'");
    target.constraintLayout = finder.castView(view, R.id.constraint_layout, "field 'constraintLayout'");
  }

  @Override public void unbind(T target) {
    target.videoView = null;
    target.ibSendCancel = null;
    target.ibSendOk = null;
    target.constraintLayout = null;
  }
}
