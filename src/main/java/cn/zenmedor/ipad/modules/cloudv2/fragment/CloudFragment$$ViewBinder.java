/*
 * Wires the fragment's view fields to the inflated layout. bind looks up each id in the source
 * view, casts the view to the field's type and assigns it to the target. The four image buttons
 * also get a debounced click listener that forwards to the target's onViewClicked, which then
 * switches on the clicked view's id. unbind clears the same nine fields, so the fragment keeps no
 * view references after teardown.
 */
package cn.zenmedor.ipad.modules.cloudv2.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.ui.CloudObtainErrorView;
import cn.zenmedor.ipad.modules.cloudv2.widget.EditView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CloudFragment$$ViewBinder<T extends CloudFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent from the
        // layout. castView then checks that the found view fits the field's declared type before
        // the assignment.
        target.recyclerViewPrefix = (RecyclerView) finder.castView(
            (View) finder.findRequiredView(source, R.id.recycler_view_prefix, "field 'recyclerViewPrefix'"), R.id.recycler_view_prefix, "field 'recyclerViewPrefix'");
        target.recyclerView = (RecyclerView) finder.castView(
            (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.obtainErrorView = (CloudObtainErrorView) finder.castView(
            (View) finder.findRequiredView(source, R.id.obtain_error_view, "field 'obtainErrorView'"), R.id.obtain_error_view, "field 'obtainErrorView'");
        // One local is reused for each button because the same view is both stored in its field
        // and given a click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = (ImageView) finder.castView(view, R.id.ib_back, "field 'ibBack'");
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // posted reset. A fast double tap on a button therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ib_create_folder, "field 'ibCreateFolder' and method 'onViewClicked'");
        target.ibCreateFolder = (ImageView) finder.castView(view, R.id.ib_create_folder, "field 'ibCreateFolder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ib_upload, "field 'ibUpload' and method 'onViewClicked'");
        target.ibUpload = (ImageView) finder.castView(view, R.id.ib_upload, "field 'ibUpload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.editView = (EditView) finder.castView(
            (View) finder.findRequiredView(source, R.id.edit_view, "field 'editView'"), R.id.edit_view, "field 'editView'");
        view = (View) finder.findRequiredView(source, R.id.ib_change_layout, "field 'ibChangeLayout' and method 'onViewClicked'");
        target.ibChangeLayout = (ImageView) finder.castView(view, R.id.ib_change_layout, "field 'ibChangeLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.refreshLayout = (SmartRefreshLayout) finder.castView(
            (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }

    /**
     * Clears every field assigned in bind, so the fragment drops its references to the destroyed
     * view hierarchy.
     */
    @Override
    public void unbind(T target) {
        target.recyclerViewPrefix = null;
        target.recyclerView = null;
        target.obtainErrorView = null;
        target.ibBack = null;
        target.ibCreateFolder = null;
        target.ibUpload = null;
        target.editView = null;
        target.ibChangeLayout = null;
        target.refreshLayout = null;
    }
}
