/*
 * Connects the activity's annotated view fields to the views in its layout and sends clicks from
 * five of them to one handler. bind looks up each id in the source, casts the view to the field's
 * type and stores it on the target. For tv_edit, iv_back, iv_rotate, tv_batch_curriculum and
 * tv_batch_setting it also installs a debouncing click listener that calls target.onViewClicked
 * with the clicked view. unbind nulls the same thirteen fields. bind must run before the activity
 * reads any of these fields.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableByCalendarActivity$$ViewBinder<T extends TimeTableByCalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // every view bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, and onViewClicked tells them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weekView, "field 'weekView'");
    target.weekView = finder.castView(view, R.id.weekView, "field 'weekView'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.recycler_view_day, "field 'recyclerViewDay'");
    target.recyclerViewDay = finder.castView(view, R.id.recycler_view_day, "field 'recyclerViewDay'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.iv_rotate, "field 'ivRotate' and method 'onViewClicked'");
    target.ivRotate = finder.castView(view, R.id.iv_rotate, "field 'ivRotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_days, "field 'recyclerViewDays'");
    target.recyclerViewDays = finder.castView(view, R.id.recycler_view_days, "field 'recyclerViewDays'");
    view = finder.findRequiredView(source, R.id.constraint_days, "field 'constraintDays'");
    target.constraintDays = finder.castView(view, R.id.constraint_days, "field 'constraintDays'");
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.tv_batch_curriculum, "field 'tvBatchCurriculum' and method 'onViewClicked'");
    target.tvBatchCurriculum = finder.castView(view, R.id.tv_batch_curriculum, "field 'tvBatchCurriculum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_batch_setting, "field 'tvBatchSetting' and method 'onViewClicked'");
    target.tvBatchSetting = finder.castView(view, R.id.tv_batch_setting, "field 'tvBatchSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the target stops holding references to the views; the
    // click listeners stay attached to the views themselves.
    target.tvTitle = null;
    target.tvEdit = null;
    target.ivBack = null;
    target.weekView = null;
    target.viewPager = null;
    target.recyclerViewDay = null;
    target.tabLayout = null;
    target.ivRotate = null;
    target.recyclerViewDays = null;
    target.constraintDays = null;
    target.cardView = null;
    target.tvBatchCurriculum = null;
    target.tvBatchSetting = null;
  }
}
