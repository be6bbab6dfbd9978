/*
 * Attaches a ProfileSetNicknameFragment to its nickname input: bind finds it by id, failing if it
 * is absent, and stores it on the target; unbind sets the field back to null.
 */
package cn.zenmedor.ipad.modules.mine.profile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;

public class ProfileSetNicknameFragment$$ViewBinder<T extends ProfileSetNicknameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nick_name, "field 'etNickName'");
    target.etNickName = finder.<AppEditTextView>castView(view, R.id.et_nick_name, "field 'etNickName'");
  }

  @Override
  public void unbind(T target) {
    target.etNickName = null;
  }
}
