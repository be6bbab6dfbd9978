/*
 * Looks up the title, divider, progress text and progress bar of a CloudUploadProgressDialog by id
 * in the source and stores them on the dialog. unbind nulls the same four fields. The divider
 * needs no cast because its field is a plain View.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class CloudUploadProgressDialog$$ViewBinder<T extends CloudUploadProgressDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine1 = view;
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.viewLine1 = null;
    target.tvProgress = null;
    target.progressBar = null;
  }
}
