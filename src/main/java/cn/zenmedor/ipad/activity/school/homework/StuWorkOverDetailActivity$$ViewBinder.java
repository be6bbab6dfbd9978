/*
 * Binds the homework review screen's views to the activity's fields and routes clicks on two of
 * them to the activity's click handler. bind looks up each view by its resource id through the
 * Finder, casts it to the field's type and assigns it. For tv_left and sdw_pic, the same looked-up
 * view also gets a click listener that calls onViewClicked with the tapped view. unbind sets every
 * field that bind filled back to null.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StuWorkOverDetailActivity$$ViewBinder<T extends StuWorkOverDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.toolbar_title, "field 'toolbarTitle'"), cn.zenmedor.ipad.R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbar = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.toolbar, "field 'toolbar'"), cn.zenmedor.ipad.R.id.toolbar, "field 'toolbar'");
    // One local view is reused for the views that both fill a field and take a click listener, so
    // the lookup happens once per view.
    View view;
    // The description names both the field and the handler, so a missing view is reported against
    // both.
    view = (View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = finder.castView(view, cn.zenmedor.ipad.R.id.tv_left, "field 'tvLeft'");
    // The debouncing listener ignores clicks that arrive before an earlier click has been handled,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_right, "field 'tvRight'"), cn.zenmedor.ipad.R.id.tv_right, "field 'tvRight'");
    target.jcVideoPlayer = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.jv_video, "field 'jcVideoPlayer'"), cn.zenmedor.ipad.R.id.jv_video, "field 'jcVideoPlayer'");
    target.sdwHead = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.sdw_head, "field 'sdwHead'"), cn.zenmedor.ipad.R.id.sdw_head, "field 'sdwHead'");
    target.tvTeaComment = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.tv_tea_comment, "field 'tvTeaComment'"), cn.zenmedor.ipad.R.id.tv_tea_comment, "field 'tvTeaComment'");
    target.lvChatContent = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.lv_chat_content, "field 'lvChatContent'"), cn.zenmedor.ipad.R.id.lv_chat_content, "field 'lvChatContent'");
    target.wrapTeaComment = finder.castView((View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.wrap_tea_comment, "field 'wrapTeaComment'"), cn.zenmedor.ipad.R.id.wrap_tea_comment, "field 'wrapTeaComment'");
    // Same pattern as tv_left: the picture view fills sdwPic and forwards its clicks to
    // onViewClicked.
    view = (View) finder.findRequiredView(source, cn.zenmedor.ipad.R.id.sdw_pic, "field 'sdwPic' and method 'onViewClicked'");
    target.sdwPic = finder.castView(view, cn.zenmedor.ipad.R.id.sdw_pic, "field 'sdwPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.jcVideoPlayer = null;
    target.sdwHead = null;
    target.tvTeaComment = null;
    target.lvChatContent = null;
    target.wrapTeaComment = null;
    target.sdwPic = null;
  }
}
