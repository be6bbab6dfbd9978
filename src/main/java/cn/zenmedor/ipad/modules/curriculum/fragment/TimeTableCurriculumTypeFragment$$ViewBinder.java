/*
 * Binds the views of TimeTableCurriculumTypeFragment by id. It fills recyclerView, tvAdd and
 * tvCancel from the inflated layout and sends clicks on both buttons to onViewClicked. unbind
 * clears the same fields, so the fragment holds no views after its view is gone.
 */
package cn.zenmedor.ipad.modules.curriculum.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableCurriculumTypeFragment$$ViewBinder<T extends TimeTableCurriculumTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap opens
    // the add page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulled in the same order as bound. Any new bound field needs a line here too.
    target.recyclerView = null;
    target.tvAdd = null;
    target.tvCancel = null;
  }
}
