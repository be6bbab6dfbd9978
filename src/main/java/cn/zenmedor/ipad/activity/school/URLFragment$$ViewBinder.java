/*
 * Connects URLFragment's view fields to views found by id in the given source, and clears them
 * again. bind looks up each required view, failing with the quoted field description if it is
 * absent, and casts it to the field's type. unbind nulls every field so the fragment keeps no
 * views once its view is gone.
 */
package cn.zenmedor.ipad.activity.school;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.NumberProgressBar;

public class URLFragment$$ViewBinder<T extends URLFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pbProgress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    // mContainer is declared as a plain View, so the found view is assigned without a cast.
    target.mContainer = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.pbProgress = null;
    target.mContainer = null;
    target.toolbar = null;
  }
}
