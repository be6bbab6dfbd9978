/*
 * Wires WebURLActivity's annotated fields and its click handler to the views of whatever layout
 * the target inflated: bind looks up each id in source, and unbind clears the fields again.
 */
package cn.zenmedor.ipad.activity.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * Binds the web view and the back button; the title is optional because subclass layouts may
 * leave it out.
 */
public class WebURLActivity$$ViewBinder<T extends WebURLActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view missing from the layout makes the lookup throw, with the field named in the
    // message.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    // The optional lookup gives null when the view is absent, and castView passes the null
    // through, leaving tvTitle null.
    view = finder.findOptionalView(source, R.id.tv_title, null);
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.tvTitle = null;
  }
}
