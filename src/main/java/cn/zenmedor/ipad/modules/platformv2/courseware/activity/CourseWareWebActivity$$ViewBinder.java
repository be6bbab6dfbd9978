/*
 * Wires CourseWareWebActivity to its layout. bind fills the activity's title, collect, progress,
 * web view, edit and series-number fields from required views. It also attaches debounced click
 * listeners to the collect, edit, series-number, back and share views, each forwarding the clicked
 * view to onViewClicked for dispatch by id. unbind nulls those six fields but leaves the listeners
 * in place, so web callbacks reaching the activity after unbind find null fields.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CourseWareWebActivity$$ViewBinder<T extends CourseWareWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // Each required lookup fails with this description when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.ib_collect, "field 'ibCollect' and method 'onViewClicked'");
        target.ibCollect = finder.castView(view, R.id.ib_collect, "field 'ibCollect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        target.webView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
        // The edit view is bound even when the activity later hides it, so it must still exist in
        // the layout.
        view = finder.findRequiredView(source, R.id.tb_edit, "field 'tbEdit' and method 'onViewClicked'");
        target.tbEdit = finder.castView(view, R.id.tb_edit, "field 'tbEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_series_number, "field 'tbSeriesNumber' and method 'onViewClicked'");
        target.tbSeriesNumber = finder.castView(view, R.id.tb_series_number, "field 'tbSeriesNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back and share get listeners only; the activity holds no fields for them.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_share, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ibCollect = null;
        target.progressBar = null;
        target.webView = null;
        target.tbEdit = null;
        target.tbSeriesNumber = null;
    }
}
