/*
 * Binds the activity's view fields and click handling to a layout. bind looks up each required
 * view by id in source and casts it into the matching field of target. For the send, apply and
 * share views it also installs a debouncing listener that forwards to target.onClick. unbind nulls
 * the same nine fields.
 */
package cn.zenmedor.ipad.live.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class LivePLVideoViewActivity$$ViewBinder<T extends LivePLVideoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every one of these views must exist in the
    // layout; the quoted description only feeds that error message.
    view = finder.findRequiredView(source, R.id.pl_video_player, "field 'plVideoView'");
    target.plVideoView = finder.castView(view, R.id.pl_video_player, "field 'plVideoView'");
    view = finder.findRequiredView(source, R.id.tv_live_name, "field 'tvLiveName'");
    target.tvLiveName = finder.castView(view, R.id.tv_live_name, "field 'tvLiveName'");
    view = finder.findRequiredView(source, R.id.recycler_view_message, "field 'recyclerViewMessage'");
    target.recyclerViewMessage = finder.castView(view, R.id.recycler_view_message, "field 'recyclerViewMessage'");
    view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
    target.etMessage = finder.castView(view, R.id.et_message, "field 'etMessage'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // The description names both the field and the click method because this one view serves as
    // both.
    view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onClick'");
    target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, so rapid taps reach onClick once; all three clickable views share that one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_apply, "field 'btApply' and method 'onClick'");
    target.btApply = finder.castView(view, R.id.bt_apply, "field 'btApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = finder.castView(view, R.id.tv_live_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.plVideoView = null;
    target.tvLiveName = null;
    target.recyclerViewMessage = null;
    target.etMessage = null;
    target.ivIcon = null;
    target.tvDesc = null;
    target.btSend = null;
    target.btApply = null;
    target.tvShare = null;
  }
}
