/*
 * Attaches a ProfileSetMobileFragment to its views: bind looks up the phone and code inputs and
 * the send-code button and stores them on the target, and unbind nulls all three fields.
 */
package cn.zenmedor.ipad.modules.mine.profile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

public class ProfileSetMobileFragment$$ViewBinder<T extends ProfileSetMobileFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is missing, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.<AppEditTextView>castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.<AppEditTextView>castView(view, R.id.et_code, "field 'etCode'");
    // Only the send-code button gets a click listener; its clicks pass through a debouncing
    // listener to onViewClicked.
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'btSendCode' and method 'onViewClicked'");
    target.btSendCode = finder.<AppTextView>castView(view, R.id.bt_send_code, "field 'btSendCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etMobile = null;
    target.etCode = null;
    target.btSendCode = null;
  }
}
