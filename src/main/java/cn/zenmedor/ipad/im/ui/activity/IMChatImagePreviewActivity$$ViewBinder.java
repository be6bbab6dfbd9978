/*
 * Binds the image view, checkbox and two buttons of IMChatImagePreviewActivity by id. Clicks on
 * the cancel and send buttons go to the activity's single onClick, which tells them apart by view
 * id.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class IMChatImagePreviewActivity$$ViewBinder<T extends IMChatImagePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fresco_image, "field 'frescoImage'");
    target.frescoImage = finder.castView(view, R.id.fresco_image, "field 'frescoImage'");
    view = finder.findRequiredView(source, R.id.ib_send_cancel, "field 'ibSendCancel' and method 'onClick'");
    target.ibSendCancel = finder.castView(view, R.id.ib_send_cancel, "field 'ibSendCancel'");
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled on the main thread. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The checkbox gets no listener here; the activity attaches its own checked-change listener.
    view = finder.findRequiredView(source, R.id.check_box_ori, "field 'checkBoxOri'");
    target.checkBoxOri = finder.castView(view, R.id.check_box_ori, "field 'checkBoxOri'");
    view = finder.findRequiredView(source, R.id.ib_send_ok, "field 'ibSendOk' and method 'onClick'");
    target.ibSendOk = finder.castView(view, R.id.ib_send_ok, "field 'ibSendOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.frescoImage = null;
    target.ibSendCancel = null;
    target.checkBoxOri = null;
    target.ibSendOk = null;
  }
}
