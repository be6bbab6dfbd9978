/*
 * Binds InputDialog's text field and submit label from its layout and routes submit clicks to
 * InputDialog.onViewClicked. findRequiredView throws if either id is missing, and unbind clears
 * both fields.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class InputDialog$$ViewBinder<T extends cn.zenmedor.ipad.ui.dialog.InputDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tb_submit_text, "field 'tbSubmitText' and method 'onViewClicked'");
    target.tbSubmitText = finder.castView(view, R.id.tb_submit_text, "field 'tbSubmitText'");
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etContent = null;
    target.tbSubmitText = null;
  }
}
