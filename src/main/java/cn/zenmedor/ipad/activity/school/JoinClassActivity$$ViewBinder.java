/*
 * Looks up each view the activity needs in the given source by its resource id, casts it to the
 * field's type and stores it on the target activity. Three of the views also get a click listener
 * that forwards to the target's single onViewClicked handler. unbind clears the same eight fields
 * so the activity no longer holds its views. ButterKnife.bind on the activity is what reaches this
 * binder.
 */
package cn.zenmedor.ipad.activity.school;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class JoinClassActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.JoinClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout; the quoted text
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_bt_close, "field 'tvBtClose' and method 'onViewClicked'");
    target.tvBtClose = finder.castView(view, R.id.tv_bt_close, "field 'tvBtClose'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.bt_join_class, "field 'btJoinClass' and method 'onViewClicked'");
    target.btJoinClass = finder.castView(view, R.id.bt_join_class, "field 'btJoinClass'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class_num, "field 'tvClassNum'");
    target.tvClassNum = finder.castView(view, R.id.tv_class_num, "field 'tvClassNum'");
    view = finder.findRequiredView(source, R.id.tv_bt_create_class, "field 'tvBtCreateClass' and method 'onViewClicked'");
    target.tvBtCreateClass = finder.castView(view, R.id.tv_bt_create_class, "field 'tvBtCreateClass'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here in the same order; a field added to bind needs a
    // matching line here.
    target.tvName = null;
    target.tvBtClose = null;
    target.layoutTitle = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.btJoinClass = null;
    target.tvClassNum = null;
    target.tvBtCreateClass = null;
  }
}
