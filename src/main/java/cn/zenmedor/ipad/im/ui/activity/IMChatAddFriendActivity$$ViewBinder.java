/*
 * Connects IMChatAddFriendActivity to its inflated layout for ButterKnife. bind looks up each
 * required view by id in source, casts it to the matching field's type and stores it on the
 * target. For eight of those views it also installs a click listener that forwards to
 * target.onClick. unbind sets all sixteen fields back to null, so the fields are only usable
 * between bind and unbind.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * T is bounded to the activity so the binder can write its package-private fields directly.
 */
public class IMChatAddFriendActivity$$ViewBinder<T extends cn.zenmedor.ipad.im.ui.activity.IMChatAddFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup, so each listener must be attached before
    // the next findRequiredView call reassigns it.
    View view;
    // findRequiredView throws, quoting the description string, when the id is absent from source.
    // Binding then stops at the first missing id, and fields assigned before it stay set.
    view = finder.findRequiredView(source, R.id.iv_fresco_head, "field 'ivFrescoHead'");
    // castView fails if the found view is not of the field's declared type, here SimpleDraweeView.
    target.ivFrescoHead = finder.castView(view, R.id.iv_fresco_head, "field 'ivFrescoHead'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // The description names both the field and onClick because this single lookup serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = finder.castView(view, R.id.rl_user_info, "field 'rlUserInfo'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once. The anonymous class captures target,
    // which is why that parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view funnels into the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_identify, "field 'tvIdentify'");
    target.tvIdentify = finder.castView(view, R.id.tv_identify, "field 'tvIdentify'");
    view = finder.findRequiredView(source, R.id.fl_container_identify, "field 'flContainerIdentify' and method 'onClick'");
    target.flContainerIdentify = finder.castView(view, R.id.fl_container_identify, "field 'flContainerIdentify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.fl_container_nick, "field 'flContainerNick' and method 'onClick'");
    target.flContainerNick = finder.castView(view, R.id.fl_container_nick, "field 'flContainerNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remark_name, "field 'tvRemarkName'");
    target.tvRemarkName = finder.castView(view, R.id.tv_remark_name, "field 'tvRemarkName'");
    view = finder.findRequiredView(source, R.id.fl_container_remark, "field 'flContainerRemark' and method 'onClick'");
    target.flContainerRemark = finder.castView(view, R.id.fl_container_remark, "field 'flContainerRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_extra_message, "field 'tvExtraMessage'");
    target.tvExtraMessage = finder.castView(view, R.id.tv_extra_message, "field 'tvExtraMessage'");
    view = finder.findRequiredView(source, R.id.fl_container_extra, "field 'flContainerExtra' and method 'onClick'");
    target.flContainerExtra = finder.castView(view, R.id.fl_container_extra, "field 'flContainerExtra'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click listener is attached here; no text child of this container is bound.
    view = finder.findRequiredView(source, R.id.fl_container_group, "field 'flContainerGroup' and method 'onClick'");
    target.flContainerGroup = finder.castView(view, R.id.fl_container_group, "field 'flContainerGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onClick'");
    target.tvAddFriend = finder.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_message, "field 'tvSendMessage' and method 'onClick'");
    target.tvSendMessage = finder.castView(view, R.id.tv_send_message, "field 'tvSendMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout must hold an IMChatSummaryTitleLayout under this id or the cast fails.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners installed in bind stay on the views and
    // still reference the target.
    target.ivFrescoHead = null;
    target.tvUsername = null;
    target.tvDesc = null;
    target.rlUserInfo = null;
    target.tvIdentify = null;
    target.flContainerIdentify = null;
    target.tvNickName = null;
    target.flContainerNick = null;
    target.tvRemarkName = null;
    target.flContainerRemark = null;
    target.tvExtraMessage = null;
    target.flContainerExtra = null;
    target.flContainerGroup = null;
    target.tvAddFriend = null;
    target.tvSendMessage = null;
    target.titleLayout = null;
  }
}
