/*
 * Binds the views of the resource dialog's layout to the dialog's fields by id and sends clicks on
 * the close and local-video buttons to onViewClicked. bind must run before the dialog touches
 * these fields. unbind clears every field that bind set.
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

public class VideoResourcesDialog$$ViewBinder<T extends VideoResourcesDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method in that error message. castView checks the view's type
        // against the field in the same way.
        view = finder.findRequiredView(source, R.id.tb_close, "field 'tbClose' and method 'onViewClicked'");
        target.tbClose = finder.castView(view, R.id.tb_close, "field 'tbClose'");
        // DebouncingOnClickListener drops a click that comes before the previous click's frame has
        // passed, so a fast double tap gives a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_native_video, "field 'tbNativeVideo' and method 'onViewClicked'");
        target.tbNativeVideo = finder.castView(view, R.id.tb_native_video, "field 'tbNativeVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        // The remaining views are only assigned to fields; the dialog attaches its own listeners
        // to them.
        target.recyclerViewOnline = finder.castView(finder.findRequiredView(source, R.id.recycler_view_online, "field 'recyclerViewOnline'"), R.id.recycler_view_online, "field 'recyclerViewOnline'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.recyclerViewTag = finder.castView(finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recyclerViewTag'"), R.id.recycler_view_tag, "field 'recyclerViewTag'");
        target.recyclerViewNative = finder.castView(finder.findRequiredView(source, R.id.recycler_view_native, "field 'recyclerViewNative'"), R.id.recycler_view_native, "field 'recyclerViewNative'");
        target.containerVideoResource = finder.castView(finder.findRequiredView(source, R.id.container_video_resource, "field 'containerVideoResource'"), R.id.container_video_resource, "field 'containerVideoResource'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields means the dialog no longer refers to views from the old layout after
        // unbind.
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
