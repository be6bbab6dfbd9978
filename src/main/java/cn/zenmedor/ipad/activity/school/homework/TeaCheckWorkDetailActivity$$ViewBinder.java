/*
 * Wires the homework detail activity's views once its layout is set. bind looks up each id in
 * source, casts the view to the field's type and stores it on the target. unbind clears the same
 * thirteen fields so the activity no longer holds those views. The student image and the student
 * avatar also get a click listener that forwards to the activity's single onViewClicked handler,
 * which tells the two apart by view id.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TeaCheckWorkDetailActivity$$ViewBinder<T extends TeaCheckWorkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent from the layout, so every one of these views
    // must exist in the inflated layout. The quoted text only names the field in that error
    // message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The layout id and the field name differ here. The id tv_time is what is looked up, and the
    // result is stored in tvCreateTime.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
    target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
    view = finder.findRequiredView(source, R.id.workimg, "field 'workimg'");
    target.workimg = finder.castView(view, R.id.workimg, "field 'workimg'");
    view = finder.findRequiredView(source, R.id.iv_showimg, "field 'ivShowimg' and method 'onViewClicked'");
    target.ivShowimg = finder.castView(view, R.id.iv_showimg, "field 'ivShowimg'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // The clicked view itself is passed on, not the field, because onViewClicked switches on
        // the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_stu_memo, "field 'tvStuMemo'");
    target.tvStuMemo = finder.castView(view, R.id.tv_stu_memo, "field 'tvStuMemo'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.sdw_head, "field 'sdwHead' and method 'onViewClicked'");
    target.sdwHead = finder.castView(view, R.id.sdw_head, "field 'sdwHead'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.sdw_tea_head, "field 'sdwTeaHead'");
    target.sdwTeaHead = finder.castView(view, R.id.sdw_tea_head, "field 'sdwTeaHead'");
    view = finder.findRequiredView(source, R.id.ly1, "field 'ly1'");
    target.ly1 = finder.castView(view, R.id.ly1, "field 'ly1'");
  }

  /**
   * Called through ButterKnife.unbind, it nulls exactly the fields bind set. The two click
   * listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvName = null;
    target.tvCreateTime = null;
    target.tvMemo = null;
    target.workimg = null;
    target.ivShowimg = null;
    target.tvStuMemo = null;
    target.toolbarTitle = null;
    target.sdwHead = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.sdwTeaHead = null;
    target.ly1 = null;
  }
}
