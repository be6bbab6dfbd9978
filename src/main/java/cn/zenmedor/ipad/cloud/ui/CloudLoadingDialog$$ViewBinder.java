/*
 * Links CloudLoadingDialog's tvTitle field for ButterKnife. bind looks up the required tv_title
 * view, casts it and stores it, and reports the field name if the view is missing. unbind sets the
 * field back to null.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class CloudLoadingDialog$$ViewBinder<T extends CloudLoadingDialog> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
