/*
 * Attaches a ProfileSetSignatureFragment to its views: bind finds the signature input and the
 * length label by id, failing if either is absent, and stores them on the target; unbind nulls
 * both fields so the target drops the views.
 */
package cn.zenmedor.ipad.modules.mine.profile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

public class ProfileSetSignatureFragment$$ViewBinder<T extends ProfileSetSignatureFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_signature, "field 'etSignature'");
    target.etSignature = finder.<AppEditTextView>castView(view, R.id.et_signature, "field 'etSignature'");
    view = finder.findRequiredView(source, R.id.tv_text_length, "field 'tvTextLength'");
    target.tvTextLength = finder.<AppTextView>castView(view, R.id.tv_text_length, "field 'tvTextLength'");
  }

  @Override
  public void unbind(T target) {
    target.etSignature = null;
    target.tvTextLength = null;
  }
}
