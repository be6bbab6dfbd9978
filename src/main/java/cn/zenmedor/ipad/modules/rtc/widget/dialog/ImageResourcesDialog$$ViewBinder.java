/*
 * Wires an ImageResourcesDialog to its layout. The close and toggle buttons are stored as fields
 * and also send clicks to onViewClicked. The search box, the online grid, its refresh container,
 * the tag strip, the local grid and the online container are stored as fields. unbind nulls all
 * eight fields, and the dialog's null checks depend on that after detach.
 */
package cn.zenmedor.ipad.modules.rtc.widget.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ImageResourcesDialog$$ViewBinder<T extends ImageResourcesDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The view is looked up once, then cast into the field and given the listener, so the
        // description string names both the field and the method for any error.
        View tbClose = (View) finder.findRequiredView(source, R.id.tb_close, "field 'tbClose' and method 'onViewClicked'");
        target.tbClose = (TextView) finder.castView(tbClose, R.id.tb_close, "field 'tbClose'");
        // DebouncingOnClickListener ignores clicks that arrive before its reset is posted back to
        // the main thread, so a fast double tap runs the handler only once.
        tbClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tbNativeVideo = (View) finder.findRequiredView(source, R.id.tb_native_video, "field 'tbNativeVideo' and method 'onViewClicked'");
        target.tbNativeVideo = (TextView) finder.castView(tbNativeVideo, R.id.tb_native_video, "field 'tbNativeVideo'");
        tbNativeVideo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // For each of these fields, a missing id or a view of the wrong class throws during bind,
        // and the message names the field.
        target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        target.recyclerViewOnline = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_online, "field 'recyclerViewOnline'"), R.id.recycler_view_online, "field 'recyclerViewOnline'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.recyclerViewTag = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recyclerViewTag'"), R.id.recycler_view_tag, "field 'recyclerViewTag'");
        target.recyclerViewNative = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_native, "field 'recyclerViewNative'"), R.id.recycler_view_native, "field 'recyclerViewNative'");
        // This container is the one hidden when the dialog switches to the local grid.
        target.containerVideoResource = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.container_video_resource, "field 'containerVideoResource'"), R.id.container_video_resource, "field 'containerVideoResource'");
    }

    @Override
    public void unbind(T target) {
        // Listeners are not removed here; only the references are dropped.
        target.tbClose = null;
        target.tbNativeVideo = null;
        target.etSearch = null;
        target.recyclerViewOnline = null;
        target.refreshLayout = null;
        target.recyclerViewTag = null;
        target.recyclerViewNative = null;
        target.containerVideoResource = null;
    }
}
