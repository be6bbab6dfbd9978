/*
 * Binds the about screen's toolbar title, right-hand text, content text and toolbar into the
 * activity's fields, and routes clicks on the right-hand text to onClickView. unbind only nulls
 * the four fields. Every lookup is required, so a layout missing one of these ids makes bind fail.
 */
package cn.zenmedor.ipad.modules.login.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class AoutUsActivity$$ViewBinder<T extends AoutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // One lookup serves both the field and the click binding, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'rightText' and method 'onClickView'");
    target.rightText = finder.castView(view, R.id.toolbar_right_text, "field 'rightText'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here.
    target.toolbarTitle = null;
    target.rightText = null;
    target.tv_content = null;
    target.toolbar = null;
  }
}
