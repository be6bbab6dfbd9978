/*
 * Connects the class-detail fragment to its layout. bind looks up the teacher title, teacher list,
 * student title and student list views by id, requires each one to exist and casts it to its
 * field's type, and unbind clears the same four fields.
 */
package cn.zenmedor.ipad.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class TeaClassManagerFragment$$ViewBinder<T extends TeaClassManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name appears
    // in that failure's message.
    view = finder.findRequiredView(source, R.id.tv_tea_title, "field 'tvTeaTitle'");
    target.tvTeaTitle = finder.castView(view, R.id.tv_tea_title, "field 'tvTeaTitle'");
    view = finder.findRequiredView(source, R.id.recyclerViewTea, "field 'recyclerViewTea'");
    target.recyclerViewTea = finder.castView(view, R.id.recyclerViewTea, "field 'recyclerViewTea'");
    view = finder.findRequiredView(source, R.id.tv_stu_title, "field 'tvStuTitle'");
    target.tvStuTitle = finder.castView(view, R.id.tv_stu_title, "field 'tvStuTitle'");
    view = finder.findRequiredView(source, R.id.recyclerViewStu, "field 'recyclerViewStu'");
    target.recyclerViewStu = finder.castView(view, R.id.recyclerViewStu, "field 'recyclerViewStu'");
  }

  /**
   * Sets every field that bind filled back to null, so the target keeps no references to the old
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTeaTitle = null;
    target.recyclerViewTea = null;
    target.tvStuTitle = null;
    target.recyclerViewStu = null;
  }
}
