/*
 * Looks up the banner's logo, title frame, title and content views in the given source and assigns
 * them to the dialog's fields. findRequiredView throws if any of them is absent. Unbind clears the
 * references.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class NotifyBannerDialog$$ViewBinder<T extends NotifyBannerDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivLogo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"), R.id.iv_logo, "field 'ivLogo'");
    target.flTitle = finder.castView(finder.findRequiredView(source, R.id.fl_title, "field 'flTitle'"), R.id.fl_title, "field 'flTitle'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are cleared; the views themselves are left as they are.
    target.ivLogo = null;
    target.flTitle = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
