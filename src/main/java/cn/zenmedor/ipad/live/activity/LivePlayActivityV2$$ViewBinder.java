/*
 * Attaches the views of LivePlayActivityV2's layout to its fields and wires its two clickable
 * views to its click handler. bind looks up each id in the source, casts the view to the field's
 * type and stores it on the target. The share icon and the "more" text both get a listener that
 * forwards to onViewClicked, so that method tells them apart by view id. unbind later clears every
 * field that bind set.
 */
package cn.zenmedor.ipad.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.live.player.PLLivePlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayer;

import com.facebook.drawee.view.SimpleDraweeView;

public class LivePlayActivityV2$$ViewBinder<T extends LivePlayActivityV2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description when the id is missing, so a layout without
        // any of these views stops the binding at that point.
        view = finder.findRequiredView(source, R.id.pl_video_player, "field 'plVideoPlayer'");
        target.plVideoPlayer = finder.castView(view, R.id.pl_video_player, "field 'plVideoPlayer'");
        view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
        target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
        view = finder.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
        // There is no cast here because viewLine1 is declared as a plain View.
        target.viewLine1 = view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubTitle'");
        target.tvSubTitle = finder.castView(view, R.id.tv_sub_title, "field 'tvSubTitle'");
        // The description names both the field and the method, so a missing view reports every
        // binding that depended on it.
        view = finder.findRequiredView(source, R.id.iv_bt_share, "field 'ivBtShare' and method 'onViewClicked'");
        target.ivBtShare = finder.castView(view, R.id.iv_bt_share, "field 'ivBtShare'");
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled, so a quick double tap shares only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This view shares onViewClicked with the share icon, and the handler picks the action
        // from the clicked view's id.
        view = finder.findRequiredView(source, R.id.tv_live_more, "field 'tvLiveMore' and method 'onViewClicked'");
        target.tvLiveMore = finder.castView(view, R.id.tv_live_more, "field 'tvLiveMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
        target.niceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'");
    }

    @Override
    public void unbind(T target) {
        // The fields are set to null so the target no longer holds references to the views once
        // unbound.
        target.plVideoPlayer = null;
        target.flContainer = null;
        target.viewLine1 = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivBtShare = null;
        target.tvLiveMore = null;
        target.niceVideoPlayer = null;
    }
}
