/*
 * Connects InputNewPasswordByOldPasswordFragment to its inflated layout: bind looks up the
 * password field and eye icon by id, casts them into the fragment's fields and sends eye taps to
 * onViewClicked, and unbind clears both fields.
 */
package cn.zenmedor.ipad.modules.account.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;

public class InputNewPasswordByOldPasswordFragment$$ViewBinder<T extends cn.zenmedor.ipad.modules.account.fragment.InputNewPasswordByOldPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the text names the field in that error.
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.iv_view_eye, "field 'ivViewEye' and method 'onViewClicked'");
    target.ivViewEye = finder.castView(view, R.id.iv_view_eye, "field 'ivViewEye'");
    // The debouncing listener ignores a tap that comes right after the previous one, so one tap
    // toggles visibility once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clearing the references keeps the fragment from holding views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.etPassword = null;
    target.ivViewEye = null;
  }
}
