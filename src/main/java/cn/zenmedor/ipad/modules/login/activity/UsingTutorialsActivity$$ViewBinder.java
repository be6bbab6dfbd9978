/*
 * Binds UsingTutorialsActivity's four annotated view fields by id and sends clicks on the right
 * toolbar text to onClickView. unbind nulls the same fields that bind filled.
 */
package cn.zenmedor.ipad.modules.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class UsingTutorialsActivity$$ViewBinder<T extends UsingTutorialsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbarTitle = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    View view;
    // The right toolbar text is looked up once and used both for the field and as the click
    // source.
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'rightText' and method 'onClickView'");
    target.rightText = finder.castView(view, R.id.toolbar_right_text, "field 'rightText'");
    // Debouncing keeps a quick double tap from opening the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.tv_content = finder.castView(finder.<View>findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    target.toolbar = finder.castView(finder.<View>findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.rightText = null;
    target.tv_content = null;
    target.toolbar = null;
  }
}
