/*
 * Binds the views of AllPicStuHomeworkActivity. bind looks up each required view by its resource
 * id in source, casts it to the field's type and stores it on target. It fails with the given
 * description if a view is missing. The sdw_one view also gets a DebouncingOnClickListener that
 * forwards clicks to target.onViewClicked(). unbind clears the same fields again.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class AllPicStuHomeworkActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.homework.AllPicStuHomeworkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.sdwHead = finder.castView((View) finder.findRequiredView(source, R.id.sdw_head, "field 'sdwHead'"), R.id.sdw_head, "field 'sdwHead'");
    target.recyclerViewPic = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_pic, "field 'recyclerViewPic'"), R.id.recycler_view_pic, "field 'recyclerViewPic'");
    // The view is held in a local because it is used twice: once for the sdwOne field and once for
    // the click listener below.
    view = finder.findRequiredView(source, R.id.sdw_one, "field 'sdwOne' and method 'onViewClicked'");
    target.sdwOne = finder.castView(view, R.id.sdw_one, "field 'sdwOne'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the image viewer
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llWorkOver = finder.castView((View) finder.findRequiredView(source, R.id.ll_work_over, "field 'llWorkOver'"), R.id.ll_work_over, "field 'llWorkOver'");
    target.flWorkContainer = finder.castView((View) finder.findRequiredView(source, R.id.fl_work_container, "field 'flWorkContainer'"), R.id.fl_work_container, "field 'flWorkContainer'");
  }

  @Override
  public void unbind(T target) {
    // Sets to null exactly the ten fields that bind assigned, so the activity stops referencing
    // its views; the click listener set on sdw_one is left attached to the view.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.sdwHead = null;
    target.recyclerViewPic = null;
    target.sdwOne = null;
    target.llWorkOver = null;
    target.flWorkContainer = null;
  }
}
