/*
 * Connects BrowseUGCActivity to its layout. bind finds the video player and the close and more
 * buttons in the source, stores them in the target's fields, and sends clicks on both buttons to
 * the target's onViewClicked. unbind nulls the same three fields.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.video.NiceVideoPlayer;

public class BrowseUGCActivity$$ViewBinder<T extends BrowseUGCActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used in the error ButterKnife raises when a required id is
        // missing, so a layout without this view fails during binding.
        view = finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
        target.niceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'");
        view = finder.findRequiredView(source, R.id.iv_bt_close, "field 'ivBtClose' and method 'onViewClicked'");
        target.ivBtClose = finder.castView(view, R.id.iv_bt_close, "field 'ivBtClose'");
        // Debouncing drops a click that comes in quick succession after another, so one tap cannot
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bt_more, "field 'ivBtMore' and method 'onViewClicked'");
        target.ivBtMore = finder.castView(view, R.id.iv_bt_more, "field 'ivBtMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the activity's references to the views.
        target.niceVideoPlayer = null;
        target.ivBtClose = null;
        target.ivBtMore = null;
    }
}
