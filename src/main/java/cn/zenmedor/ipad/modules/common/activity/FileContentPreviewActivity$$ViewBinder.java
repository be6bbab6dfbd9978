/*
 * Wires the views of FileContentPreviewActivity's layout to its fields and its click handler. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on
 * target. It also hooks bt_download and ib_back to target.onViewClicked through a debouncing
 * listener, and unbind clears the same fields. bind must run after the layout is in place, because
 * a missing id makes findRequiredView fail with the given description.
 */
package cn.zenmedor.ipad.modules.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class FileContentPreviewActivity$$ViewBinder<T extends FileContentPreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.tvSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'"), R.id.tv_size, "field 'tvSize'");
        // One lookup serves both the btDownload field and its click listener, so the same view is
        // used for both instead of being found twice.
        View view = (View) finder.findRequiredView(source, R.id.bt_download, "field 'btDownload' and method 'onViewClicked'");
        target.btDownload = finder.castView(view, R.id.bt_download, "field 'btDownload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        // ib_back gets a listener but no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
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
        target.ivIcon = null;
        target.tvName = null;
        target.tvSize = null;
        target.btDownload = null;
        target.progressBar = null;
    }
}
