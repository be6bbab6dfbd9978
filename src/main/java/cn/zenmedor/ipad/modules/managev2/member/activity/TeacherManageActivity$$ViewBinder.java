/*
 * Binds the teacher-management screen's views to TeacherManageActivity fields and sends their
 * clicks to the activity's single onClick handler. bind finds each required id in the source,
 * casts it to the field's type and stores it on the target. Ten ids get a debounced click listener
 * that passes the clicked view on, and three of those have no field. unbind clears the eleven view
 * fields but leaves the listeners on the views.
 */
package cn.zenmedor.ipad.modules.managev2.member.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherManageActivity$$ViewBinder<T extends TeacherManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch for each id that needs both a field and a click listener.
    View view;
    // castView throws if the found view is not of the requested class; the description strings
    // only feed such error messages.
    target.radioGroup = finder.<RadioGroup>castView(finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'");
    target.etSearch = finder.<EditText>castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tb_check_all, "field 'tbCheckAll' and method 'onClick'");
    target.tbCheckAll = finder.<TextView>castView(view, R.id.tb_check_all, "field 'tbCheckAll'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a fast double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which tells the buttons apart by view id.
        target.onClick(p0);
      }
    });
    target.recyclerView = finder.<RecyclerView>castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.refreshLayout = finder.<SmartRefreshLayout>castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.lb_dis_enable, "field 'lbDisEnable' and method 'onClick'");
    target.lbDisEnable = finder.<LinearLayout>castView(view, R.id.lb_dis_enable, "field 'lbDisEnable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lb_join_class, "field 'lbJoinClass' and method 'onClick'");
    target.lbJoinClass = finder.<LinearLayout>castView(view, R.id.lb_join_class, "field 'lbJoinClass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lb_subject, "field 'lbSubject' and method 'onClick'");
    target.lbSubject = finder.<LinearLayout>castView(view, R.id.lb_subject, "field 'lbSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lb_reset, "field 'lbReset' and method 'onClick'");
    target.lbReset = finder.<LinearLayout>castView(view, R.id.lb_reset, "field 'lbReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lb_dis_enable_recover, "field 'lbDisEnableRecover' and method 'onClick'");
    target.lbDisEnableRecover = finder.<LinearLayout>castView(view, R.id.lb_dis_enable_recover, "field 'lbDisEnableRecover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lb_dis_enable_reset, "field 'lbDisEnableReset' and method 'onClick'");
    target.lbDisEnableReset = finder.<LinearLayout>castView(view, R.id.lb_dis_enable_reset, "field 'lbDisEnableReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ib_back, tb_search and tb_filter are looked up only to attach a listener; the activity holds
    // no field for them.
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
    view = finder.findRequiredView(source, R.id.tb_filter, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.radioGroup = null;
    target.etSearch = null;
    target.tbCheckAll = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.lbDisEnable = null;
    target.lbJoinClass = null;
    target.lbSubject = null;
    target.lbReset = null;
    target.lbDisEnableRecover = null;
    target.lbDisEnableReset = null;
  }
}
