/*
 * Connects the sign-in QR code screen's layout to its activity. bind looks up six required views
 * by id and casts them into the activity's fields. It then puts debounced click listeners on three
 * more views, and all three call onViewClicked, which branches on the clicked view's id. unbind
 * clears only the six view fields and leaves the listeners on the views. bind must run once the
 * layout's views exist, because every lookup here is required.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class SignInQrCodeActivity$$ViewBinder<T extends SignInQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the description string names
    // the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.iv_image_qr_code, "field 'ivImageQrCode'");
    // castView casts to the field's declared type, so a layout view of another type fails here
    // rather than later in the activity.
    target.ivImageQrCode = finder.castView(view, R.id.iv_image_qr_code, "field 'ivImageQrCode'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_num, "field 'tvSignInNum'");
    target.tvSignInNum = finder.castView(view, R.id.tv_sign_in_num, "field 'tvSignInNum'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not open two dialogs or menus.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_switch_class, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sign_in_num, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views; onViewClicked and the
    // callbacks must not run after this.
    target.ivImageQrCode = null;
    target.tvClassName = null;
    target.progressBar = null;
    target.tvHint = null;
    target.tvSignInNum = null;
    target.recyclerView = null;
  }
}
