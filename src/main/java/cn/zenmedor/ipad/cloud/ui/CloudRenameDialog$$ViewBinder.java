/*
 * Connects a CloudRenameDialog to its inflated layout. It stores the title and name-input views in
 * the target and sends clicks on both the cancel and confirm views to the single onViewClicked
 * method, which tells them apart by view id. unbind clears only the two stored fields, since the
 * click views are not kept.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CloudRenameDialog$$ViewBinder<T extends CloudRenameDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_directory_name, "field 'etDirectoryName'");
    target.etDirectoryName = finder.castView(view, R.id.et_directory_name, "field 'etDirectoryName'");
    // The cancel view is looked up only to attach a listener; no field holds it.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etDirectoryName = null;
  }
}
