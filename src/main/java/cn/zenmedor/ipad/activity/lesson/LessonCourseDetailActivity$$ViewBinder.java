/*
 * Wires the views of LessonCourseDetailActivity to its fields and clears them again. bind looks up
 * each view by resource id in the source through the ButterKnife Finder, casts it to the field's
 * declared type and stores it on the target. The tv_add and tv_return views also get a click
 * listener that forwards the tapped view to target.onViewClicked. unbind sets the same eleven
 * fields back to null, so the two methods must name the same fields.
 */
package cn.zenmedor.ipad.activity.lesson;

import android.view.View;

public class LessonCourseDetailActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.lesson.LessonCourseDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView treats every id here as mandatory, so each of these views must exist in the
   * layout. The quoted description only names the field or method in the error raised when a view
   * is missing.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, cn.zenmedor.ipad.R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, cn.zenmedor.ipad.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.recyclerView_work, "field 'recyclerViewWork'");
    target.recyclerViewWork = finder.castView(view, cn.zenmedor.ipad.R.id.recyclerView_work, "field 'recyclerViewWork'");
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, cn.zenmedor.ipad.R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.recyclerView_course, "field 'recyclerViewCourse'");
    target.recyclerViewCourse = finder.castView(view, cn.zenmedor.ipad.R.id.recyclerView_course, "field 'recyclerViewCourse'");
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.reclerView_pic, "field 'reclerViewPic'");
    target.reclerViewPic = finder.castView(view, cn.zenmedor.ipad.R.id.reclerView_pic, "field 'reclerViewPic'");
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.recyclerView_video, "field 'recyclerViewVideo'");
    target.recyclerViewVideo = finder.castView(view, cn.zenmedor.ipad.R.id.recyclerView_video, "field 'recyclerViewVideo'");
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_use_count, "field 'tvUseCount'");
    target.tvUseCount = finder.castView(view, cn.zenmedor.ipad.R.id.tv_use_count, "field 'tvUseCount'");
    // This one view serves two bindings, hence the description naming both. The listener below is
    // attached to the same view object that was cast into tvAdd.
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, cn.zenmedor.ipad.R.id.tv_add, "field 'tvAdd'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap on add or
    // share reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = finder.castView(view, cn.zenmedor.ipad.R.id.tv_return, "field 'tvReturn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_work_content, "field 'tvWorkContent'");
    target.tvWorkContent = finder.castView(view, cn.zenmedor.ipad.R.id.tv_work_content, "field 'tvWorkContent'");
  }

  /**
   * Nulling the references lets the activity release its views. The click listeners set in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerViewWork = null;
    target.tvContent = null;
    target.recyclerViewCourse = null;
    target.reclerViewPic = null;
    target.recyclerViewVideo = null;
    target.tvUseCount = null;
    target.tvAdd = null;
    target.tvReturn = null;
    target.tvWorkContent = null;
  }
}
