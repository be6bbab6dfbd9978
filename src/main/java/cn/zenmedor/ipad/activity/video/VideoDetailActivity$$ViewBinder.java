/*
 * Connects the video detail screen's layout to the activity's fields and buttons. bind finds each
 * view by id and casts it into the matching field of the target activity. It gives the download,
 * collect and share buttons listeners that all forward to the target's single onClick. unbind
 * clears the four view fields afterwards.
 */
package cn.zenmedor.ipad.activity.video;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source layout, and the quoted
        // description names the field in that error, so a layout without the toolbar fails here
        // rather than later.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.jv_video, "field 'jvVideo'");
        target.jvVideo = finder.castView(view, R.id.jv_video, "field 'jvVideo'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.activity_video_detail, "field 'activityVideoDetail'");
        target.activityVideoDetail = finder.castView(view, R.id.activity_video_detail, "field 'activityVideoDetail'");
        view = finder.findRequiredView(source, R.id.bt_download, "method 'onClick'");
        // Each button gets its own debouncing listener, which drops repeat clicks that arrive in
        // quick succession; the target then tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_collect, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listeners set in bind stay on the views.
        target.toolbar = null;
        target.jvVideo = null;
        target.recyclerView = null;
        target.activityVideoDetail = null;
    }
}
