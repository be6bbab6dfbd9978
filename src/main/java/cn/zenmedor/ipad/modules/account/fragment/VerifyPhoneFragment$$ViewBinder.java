/*
 * Wires VerifyPhoneFragment's widgets to its fields. bind finds each required view by id in the
 * source, casts it to the field's widget type and stores it on the target. It also puts a
 * debounced click listener on the send-code view that calls onViewClicked. unbind clears the same
 * six fields, so the fragment may use them only between bind and unbind.
 */
package cn.zenmedor.ipad.modules.account.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

public class VerifyPhoneFragment$$ViewBinder<T extends VerifyPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, and
    // castView fails the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (AppTextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_phone_tips, "field 'tvPhoneTips'");
    target.tvPhoneTips = (AppTextView) finder.castView(view, R.id.tv_phone_tips, "field 'tvPhoneTips'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = (AppEditTextView) finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.tv_code_tips, "field 'tvCodeTips'");
    target.tvCodeTips = (AppTextView) finder.castView(view, R.id.tv_code_tips, "field 'tvCodeTips'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (AppEditTextView) finder.castView(view, R.id.et_code, "field 'etCode'");
    // The send-code view serves both as a field and as a click source, which is why the
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'btSendCode' and method 'onViewClicked'");
    target.btSendCode = (AppTextView) finder.castView(view, R.id.bt_send_code, "field 'btSendCode'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // once and sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvHint = null;
    target.tvPhoneTips = null;
    target.etMobile = null;
    target.tvCodeTips = null;
    target.etCode = null;
    target.btSendCode = null;
  }
}
