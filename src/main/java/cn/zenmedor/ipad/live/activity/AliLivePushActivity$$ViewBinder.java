/*
 * Binds the views of AliLivePushActivity's layout into its fields, routes five of those views'
 * clicks to the activity's onClick, and clears the fields on unbind. For each id, bind asks the
 * Finder to find the view in source, casts it to the field's type and stores it on the target.
 * Views that also take a click listener are held in the shared local view first, so the same
 * lookup serves both the field and the listener. unbind nulls each of the nineteen fields that
 * bind sets.
 */
package cn.zenmedor.ipad.live.activity;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The type parameter is bounded by AliLivePushActivity, so any subclass of the activity can be
 * bound by this binder and reach the same package-visible fields.
 */
public class AliLivePushActivity$$ViewBinder<T extends cn.zenmedor.ipad.live.activity.AliLivePushActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the root that the Finder searches, such as the activity or a view. findRequiredView
   * fails with an error that quotes the description string when an id is absent from the layout,
   * so every view listed here must exist.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Fields with no click handler are found and cast in a single expression. castView checks that
    // the found view matches the field's declared type, and the id and description are passed
    // again for its error message.
    target.surfaceView = (SurfaceView) finder.castView((View) finder.findRequiredView(source, R.id.surface_view, "field 'surfaceView'"), R.id.surface_view, "field 'surfaceView'");
    target.drawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    // Reused for each view that needs both a field and a listener, so that view is found only
    // once.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_bt_params, "field 'tvBtParams' and method 'onClick'");
    target.tvBtParams = (TextView) finder.castView(view, R.id.tv_bt_params, "field 'tvBtParams'");
    // ButterKnife's debouncing listener stops rapid repeat taps from reaching the activity more
    // than once. Each tap is then forwarded to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Passes the clicked view, and the activity's onClick tells the five bound views apart by
        // switching on its id.
        target.onClick(p0);
      }
    });
    target.tvStatePush = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state_push, "field 'tvStatePush'"), R.id.tv_state_push, "field 'tvStatePush'");
    target.tvStateBitrate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state_bitrate, "field 'tvStateBitrate'"), R.id.tv_state_bitrate, "field 'tvStateBitrate'");
    target.tvStateNetwork = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state_network, "field 'tvStateNetwork'"), R.id.tv_state_network, "field 'tvStateNetwork'");
    target.tvStateFps = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state_fps, "field 'tvStateFps'"), R.id.tv_state_fps, "field 'tvStateFps'");
    target.switchChatRoom = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_chat_room, "field 'switchChatRoom'"), R.id.switch_chat_room, "field 'switchChatRoom'");
    target.drawerViewEnd = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_view_end, "field 'drawerViewEnd'"), R.id.drawer_view_end, "field 'drawerViewEnd'");
    target.tvChatRoomState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chat_room_state, "field 'tvChatRoomState'"), R.id.tv_chat_room_state, "field 'tvChatRoomState'");
    // The chat-room container is bound with a click listener, but the activity's onClick has no
    // case for this id.
    view = (View) finder.findRequiredView(source, R.id.ll_chat_room_container, "field 'llChatRoomContainer' and method 'onClick'");
    target.llChatRoomContainer = (LinearLayout) finder.castView(view, R.id.ll_chat_room_container, "field 'llChatRoomContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.tvUsername = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'"), R.id.tv_username, "field 'tvUsername'");
    target.flUserInfoContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_user_info_container, "field 'flUserInfoContainer'"), R.id.fl_user_info_container, "field 'flUserInfoContainer'");
    target.tvPushTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_push_time, "field 'tvPushTime'"), R.id.tv_push_time, "field 'tvPushTime'");
    // Both the close icon and the start button below forward to the same onClick handler as the
    // other clickable views.
    view = (View) finder.findRequiredView(source, R.id.iv_bt_close, "field 'ivBtClose' and method 'onClick'");
    target.ivBtClose = (ImageView) finder.castView(view, R.id.iv_bt_close, "field 'ivBtClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_live_start, "field 'btLiveStart' and method 'onClick'");
    target.btLiveStart = (Button) finder.castView(view, R.id.bt_live_start, "field 'btLiveStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.ivFrescoHead = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fresco_head, "field 'ivFrescoHead'"), R.id.iv_fresco_head, "field 'ivFrescoHead'");
    target.recyclerViewChat = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_chat, "field 'recyclerViewChat'"), R.id.recycler_view_chat, "field 'recyclerViewChat'");
    // The params icon and the params text both open the same end drawer in onClick.
    view = (View) finder.findRequiredView(source, R.id.ib_show_live_params, "field 'ibShowLiveParams' and method 'onClick'");
    target.ibShowLiveParams = (ImageButton) finder.castView(view, R.id.ib_show_live_params, "field 'ibShowLiveParams'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops the activity's references to all nineteen views so that none of them is reached after
   * teardown. Listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.surfaceView = null;
    target.drawerLayout = null;
    target.tvBtParams = null;
    target.tvStatePush = null;
    target.tvStateBitrate = null;
    target.tvStateNetwork = null;
    target.tvStateFps = null;
    target.switchChatRoom = null;
    target.drawerViewEnd = null;
    target.tvChatRoomState = null;
    target.llChatRoomContainer = null;
    target.tvUsername = null;
    target.flUserInfoContainer = null;
    target.tvPushTime = null;
    target.ivBtClose = null;
    target.btLiveStart = null;
    target.ivFrescoHead = null;
    target.recyclerViewChat = null;
    target.ibShowLiveParams = null;
  }
}
