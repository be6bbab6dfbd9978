/*
 * Binds a ClassesActivity's views to its fields and click handlers, and later clears those fields.
 * bind looks up each id in the given source and casts it into the matching target field. It also
 * attaches a debouncing listener to six controls: the create, graduate, remove and select-all
 * controls, plus the back and search buttons, and each listener forwards to the target's single
 * onClick. unbind nulls the eleven fields but leaves the listeners on the views.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ClassesActivity$$ViewBinder<T extends ClassesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused for every lookup, so each setOnClickListener call must stay
    // directly after its own lookup, while view still holds that control.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'");
    target.rbAll = finder.castView(view, R.id.rb_all, "field 'rbAll'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The description names both the field and the method because this one view feeds both the
    // lbCreate field and the onClick handler.
    view = finder.findRequiredView(source, R.id.lb_create, "field 'lbCreate' and method 'onClick'");
    target.lbCreate = finder.castView(view, R.id.lb_create, "field 'lbCreate'");
    // The debouncing listener suppresses a rapid repeat click, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which tells the controls apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lb_graduate, "field 'lbGraduate' and method 'onClick'");
    target.lbGraduate = finder.castView(view, R.id.lb_graduate, "field 'lbGraduate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lb_remove, "field 'lbRemove' and method 'onClick'");
    target.lbRemove = finder.castView(view, R.id.lb_remove, "field 'lbRemove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_check_all, "field 'tbCheckAll' and method 'onClick'");
    target.tbCheckAll = finder.castView(view, R.id.tb_check_all, "field 'tbCheckAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ib_back and tb_search have no field on the target; they are looked up only to attach a click
    // listener.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.layoutTitle = null;
    target.radioGroup = null;
    target.rbAll = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.lbCreate = null;
    target.lbGraduate = null;
    target.lbRemove = null;
    target.tbCheckAll = null;
  }
}
