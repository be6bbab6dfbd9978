/*
 * Copies the activity's layout views into its bound fields and clears them again. bind looks up
 * each view by its resource id inside the source and casts it to the field's type where needed.
 * unbind sets every field back to null so the activity stops holding the views.
 */
package cn.zenmedor.ipad.activity.school;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.NumberProgressBar;

public class SchoolURLActivity$$ViewBinder<T extends SchoolURLActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mWebView = finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
    target.pbProgress = finder.castView((View) finder.findRequiredView(source, R.id.pbProgress, "field 'pbProgress'"), R.id.pbProgress, "field 'pbProgress'");
    // mContainer is declared as a plain View, so the found view is stored without a cast.
    target.mContainer = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
    target.pbProgress = null;
    target.mContainer = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
