/*
 * Binds the camera container, the preview image and the shutter button to the activity's fields,
 * and passes every touch on the shutter button to onTouchCapture; unbind clears those fields.
 */
package cn.zenmedor.ipad.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class GoCameraActivity$$ViewBinder<T extends GoCameraActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_camera, "field 'cameraView'");
    target.cameraView = finder.castView(view, R.id.fl_camera, "field 'cameraView'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    view = finder.findRequiredView(source, R.id.ib_take, "field 'ibTake' and method 'onTouchCapture'");
    target.ibTake = finder.castView(view, R.id.ib_take, "field 'ibTake'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The listener returns the activity's value, and onTouchCapture always returns true, so
        // the button consumes each touch sequence.
        return target.onTouchCapture(v, event);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.cameraView = null;
    target.ivGo = null;
    target.ibTake = null;
  }
}
