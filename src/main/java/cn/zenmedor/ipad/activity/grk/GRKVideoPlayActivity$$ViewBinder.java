/*
 * Binds the video play screen's views to its fields and routes taps on back, download, collect and
 * share to the activity's one onClick. Each lookup uses findRequiredView, so a layout missing one
 * of these ids fails at bind time with the quoted description. unbind clears the six bound fields;
 * the share button has a listener but no field.
 */
package cn.zenmedor.ipad.activity.grk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class GRKVideoPlayActivity$$ViewBinder<T extends GRKVideoPlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to target.onClick,
        // which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNiceVideoPlayer = finder.castView(finder.findRequiredView(source, R.id.nice_video_player, "field 'mNiceVideoPlayer'"), R.id.nice_video_player, "field 'mNiceVideoPlayer'");
        target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
        view = finder.findRequiredView(source, R.id.bt_download, "field 'btDownload' and method 'onClick'");
        target.btDownload = finder.castView(view, R.id.bt_download, "field 'btDownload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_collect, "field 'btCollect' and method 'onClick'");
        target.btCollect = finder.castView(view, R.id.bt_collect, "field 'btCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDrawCode = finder.castView(finder.findRequiredView(source, R.id.tv_draw_code, "field 'tvDrawCode'"), R.id.tv_draw_code, "field 'tvDrawCode'");
        // bt_share is looked up only to attach the listener, as the activity keeps no field for
        // it.
        view = finder.findRequiredView(source, R.id.bt_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    /**
     * Only fields are cleared; the listeners stay on the views.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.mNiceVideoPlayer = null;
        target.tvMsg = null;
        target.btDownload = null;
        target.btCollect = null;
        target.tvDrawCode = null;
    }
}
