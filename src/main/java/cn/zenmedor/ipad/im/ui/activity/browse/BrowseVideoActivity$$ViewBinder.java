/*
 * Connects BrowseVideoActivity to its layout. bind finds the close and more buttons and the video
 * player in the source and stores them in the target's fields, and sends clicks on both buttons to
 * the target's onClick. unbind nulls the same three fields.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.video.NiceVideoPlayer;

public class BrowseVideoActivity$$ViewBinder<T extends BrowseVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names both the field and the method in the error ButterKnife
        // raises when this required id is missing from the layout.
        view = finder.findRequiredView(source, R.id.iv_bt_close, "field 'ivBtClose' and method 'onClick'");
        target.ivBtClose = finder.castView(view, R.id.iv_bt_close, "field 'ivBtClose'");
        // Debouncing drops a click that comes in quick succession after another, so one tap cannot
        // open two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bt_more, "field 'ivBtMore' and method 'onClick'");
        target.ivBtMore = finder.castView(view, R.id.iv_bt_more, "field 'ivBtMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.nice_video_player, "field 'niceVideoPlayer'");
        target.niceVideoPlayer = finder.castView(view, R.id.nice_video_player, "field 'niceVideoPlayer'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the activity's references to the views.
        target.ivBtClose = null;
        target.ivBtMore = null;
        target.niceVideoPlayer = null;
    }
}
