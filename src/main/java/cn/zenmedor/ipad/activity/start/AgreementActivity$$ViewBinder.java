/*
 * Binds the view with id web_view into the activity's mWebView field and clears that field on
 * unbind; findRequiredView fails the bind when the layout has no such view.
 */
package cn.zenmedor.ipad.activity.start;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cn.zenmedor.ipad.R;

public class AgreementActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.start.AgreementActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
