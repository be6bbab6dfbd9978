/*
 * Connects a CloudPasteDialog to its inflated layout by finding the title, divider line, progress
 * bar and path views by id and storing them in the target. unbind sets each of the four fields
 * back to null so the dialog no longer holds the views.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class CloudPasteDialog$$ViewBinder<T extends cn.zenmedor.ipad.cloud.ui.CloudPasteDialog>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
        // The divider line is stored as a plain View, so it needs no cast.
        target.viewLine1 = view;
        view = finder.findRequiredView(source, R.id.progressBar2, "field 'progressBar2'");
        target.progressBar2 = finder.castView(view, R.id.progressBar2, "field 'progressBar2'");
        view = finder.findRequiredView(source, R.id.tv_path, "field 'tvPath'");
        target.tvPath = finder.castView(view, R.id.tv_path, "field 'tvPath'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.viewLine1 = null;
        target.progressBar2 = null;
        target.tvPath = null;
    }
}
