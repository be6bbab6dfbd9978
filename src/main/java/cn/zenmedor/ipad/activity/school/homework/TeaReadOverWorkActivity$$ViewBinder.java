/*
 * Fills the eleven view fields of TeaReadOverWorkActivity from a layout source and clears them
 * again. bind looks up each id through the ButterKnife Finder, casts the view to the field's
 * widget type and stores it on the target. unbind sets the same eleven fields back to null, so
 * until bind runs again every one of them reads as null.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.NestingListView;
import cn.zenmedor.ipad.ui.WrapSlidingDrawer;

import com.facebook.drawee.view.SimpleDraweeView;

public class TeaReadOverWorkActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.homework.TeaReadOverWorkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Uses a single scratch variable for every lookup, and the find and cast steps run in pairs per
   * field. A target that lacks any of these ids cannot be bound partway to a usable state.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is passed to the Finder so that a missing id or a failed cast can be
    // reported against that field instead of surfacing later as a null.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.sdw_head, "field 'sdwHead'");
    target.sdwHead = (SimpleDraweeView) finder.castView(view, R.id.sdw_head, "field 'sdwHead'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_stu_work, "field 'ivStuWork'");
    target.ivStuWork = (ImageView) finder.castView(view, R.id.iv_stu_work, "field 'ivStuWork'");
    view = finder.findRequiredView(source, R.id.rl_canves, "field 'rlCanves'");
    target.rlCanves = (RelativeLayout) finder.castView(view, R.id.rl_canves, "field 'rlCanves'");
    view = finder.findRequiredView(source, R.id.tv_tea_comment, "field 'tvTeaComment'");
    target.tvTeaComment = (TextView) finder.castView(view, R.id.tv_tea_comment, "field 'tvTeaComment'");
    view = finder.findRequiredView(source, R.id.lv_chat_content, "field 'lvChatContent'");
    target.lvChatContent = (NestingListView) finder.castView(view, R.id.lv_chat_content, "field 'lvChatContent'");
    view = finder.findRequiredView(source, R.id.wrap_tea_comment, "field 'wrapTeaComment'");
    target.wrapTeaComment = (WrapSlidingDrawer) finder.castView(view, R.id.wrap_tea_comment, "field 'wrapTeaComment'");
  }

  /**
   * Drops every reference that bind set, field for field, so the views can be released together
   * with their layout.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.sdwHead = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvContent = null;
    target.ivStuWork = null;
    target.rlCanves = null;
    target.tvTeaComment = null;
    target.lvChatContent = null;
    target.wrapTeaComment = null;
  }
}
