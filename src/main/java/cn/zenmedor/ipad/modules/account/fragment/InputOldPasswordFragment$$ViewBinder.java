/*
 * Binds InputOldPasswordFragment's layout. bind finds the hint text, background view, old-password
 * field and eye icon by id and assigns them to the fragment. It also makes eye taps call
 * onViewClicked, and unbind clears all four references.
 */
package cn.zenmedor.ipad.modules.account.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

public class InputOldPasswordFragment$$ViewBinder<T extends cn.zenmedor.ipad.modules.account.fragment.InputOldPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout missing any of these ids fails at bind time with the
    // quoted field named.
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    // viewBg is declared as a plain View, so the found view is assigned without a cast.
    target.viewBg = view;
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.iv_view_eye, "field 'ivViewEye' and method 'onViewClicked'");
    target.ivViewEye = finder.castView(view, R.id.iv_view_eye, "field 'ivViewEye'");
    // The debouncing listener ignores a tap arriving right after the previous one, so one tap
    // flips visibility once.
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
   * Clearing all four fields stops the fragment from keeping views of a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.tvHint = null;
    target.viewBg = null;
    target.etOldPassword = null;
    target.ivViewEye = null;
  }
}
