/*
 * Looks up CommonDialog's title, content and two button views in its inflated layout and stores
 * them in its fields, throwing if any id is missing. BaseDialog's constructor runs this via
 * ButterKnife.bind before initView. No click listeners are attached here, since CommonDialog sets
 * those itself in initListener, and unbind clears all four fields.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class CommonDialog$$ViewBinder<T extends cn.zenmedor.ipad.ui.dialog.CommonDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mContent, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.mContent, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.mLeftBtn, "field 'mLeftBtn'");
    target.mLeftBtn = finder.castView(view, R.id.mLeftBtn, "field 'mLeftBtn'");
    view = finder.findRequiredView(source, R.id.mRightBtn, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.mRightBtn, "field 'mRightBtn'");
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;
  }
}
