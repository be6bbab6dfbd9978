/*
 * Looks up the fourteen views of the friend profile screen in the given source and stores them in
 * the activity's fields. Seven of them (the user info row, the identify, nick, remark and group
 * containers, and the delete and send texts) are wired to the activity's single onClick(View).
 * Every lookup uses findRequiredView, so a view missing from the layout is reported with the field
 * description passed along. unbind nulls every field so the activity no longer holds the views.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class IMChatFriendProfileActivity$$ViewBinder<T extends IMChatFriendProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_fresco_head, "field 'ivFrescoHead'");
    target.ivFrescoHead = (SimpleDraweeView) finder.castView(view, R.id.iv_fresco_head, "field 'ivFrescoHead'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = (TextView) finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // The same view that is stored in the field also gets the click listener, and the clicked view
    // is passed on, so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = (RelativeLayout) finder.castView(view, R.id.rl_user_info, "field 'rlUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All seven listeners call the same target method; which action runs is decided only by
        // the view id inside onClick.
        target.onClick(p0);
      }
    });
    // Views looked up without a listener, such as tvIdentify here, are only filled with text by
    // the activity.
    view = finder.findRequiredView(source, R.id.tv_identify, "field 'tvIdentify'");
    target.tvIdentify = (TextView) finder.castView(view, R.id.tv_identify, "field 'tvIdentify'");
    view = finder.findRequiredView(source, R.id.fl_container_identify, "field 'flContainerIdentify' and method 'onClick'");
    target.flContainerIdentify = (FrameLayout) finder.castView(view, R.id.fl_container_identify, "field 'flContainerIdentify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'");
    target.tvNickName = (TextView) finder.castView(view, R.id.tv_nick_name, "field 'tvNickName'");
    view = finder.findRequiredView(source, R.id.fl_container_nick, "field 'flContainerNick' and method 'onClick'");
    target.flContainerNick = (FrameLayout) finder.castView(view, R.id.fl_container_nick, "field 'flContainerNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remark_name, "field 'tvRemarkName'");
    target.tvRemarkName = (TextView) finder.castView(view, R.id.tv_remark_name, "field 'tvRemarkName'");
    view = finder.findRequiredView(source, R.id.fl_container_remark, "field 'flContainerRemark' and method 'onClick'");
    target.flContainerRemark = (FrameLayout) finder.castView(view, R.id.fl_container_remark, "field 'flContainerRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // flContainerGroup is a field that only takes clicks; the activity's switch has no case for
    // its id, so tapping it does nothing.
    view = finder.findRequiredView(source, R.id.fl_container_group, "field 'flContainerGroup' and method 'onClick'");
    target.flContainerGroup = (FrameLayout) finder.castView(view, R.id.fl_container_group, "field 'flContainerGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete and send-message texts act as buttons through the shared onClick.
    view = finder.findRequiredView(source, R.id.tv_delete_friend, "field 'tvDeleteFriend' and method 'onClick'");
    target.tvDeleteFriend = (TextView) finder.castView(view, R.id.tv_delete_friend, "field 'tvDeleteFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_message, "field 'tvSendMessage' and method 'onClick'");
    target.tvSendMessage = (TextView) finder.castView(view, R.id.tv_send_message, "field 'tvSendMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title layout is the last lookup and gets no listener; the activity sets its title text
    // in initView.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = (IMChatSummaryTitleLayout) finder.castView(view, R.id.title_layout, "field 'titleLayout'");
  }

  /**
   * Clears the same fourteen fields that bind filled, including those that carry click listeners.
   */
  @Override public void unbind(T target) {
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
    target.flContainerGroup = null;
    target.tvDeleteFriend = null;
    target.tvSendMessage = null;
    target.titleLayout = null;
  }
}
