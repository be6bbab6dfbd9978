/*
 * Connects the member-list activity's views to its fields and click handler. bind looks up each id
 * in the source, casts the view into the matching target field, and gives the clickable ones a
 * listener that forwards to target.onClick. unbind clears those fields again. bind must run before
 * the activity reads any of the bound fields, and after unbind those fields are null.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassesMemberActivity$$ViewBinder<T extends ClassesMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tb_check_all, "field 'tbCheckAll' and method 'onClick'");
    target.tbCheckAll = finder.castView(view, R.id.tb_check_all, "field 'tbCheckAll'");
    // DebouncingOnClickListener drops rapid repeated clicks; all seven clickable views route into
    // the single target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The description text names both the field and the handler, because this view is stored in a
    // field and also gets a listener.
    view = finder.findRequiredView(source, R.id.lb_add, "field 'lbAdd' and method 'onClick'");
    target.lbAdd = finder.castView(view, R.id.lb_add, "field 'lbAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lb_set_head, "field 'lbSetHead' and method 'onClick'");
    target.lbSetHead = finder.castView(view, R.id.lb_set_head, "field 'lbSetHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lb_set_admin, "field 'lbSetAdmin' and method 'onClick'");
    target.lbSetAdmin = finder.castView(view, R.id.lb_set_admin, "field 'lbSetAdmin'");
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
    // ib_back and tb_search only get a listener and no field, so unbind has nothing to clear for
    // them.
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
    // Only the nine bound fields are cleared; listeners already set on the views stay attached to
    // them.
    target.tvTitle = null;
    target.etSearch = null;
    target.tbCheckAll = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.lbAdd = null;
    target.lbSetHead = null;
    target.lbSetAdmin = null;
    target.lbRemove = null;
  }
}
