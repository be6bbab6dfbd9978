/*
 * Binds the dialog's RecyclerView field to the required recycler_view id, failing binding if the
 * layout lacks it, and clears that field on unbind.
 */
package cn.zenmedor.ipad.modules.managev2.homework.widget;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class HomeworkAttachmentDialog$$ViewBinder<T extends HomeworkAttachmentDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
