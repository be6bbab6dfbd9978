/*
 * Binds a PermissionsDialog by finding its tvDescription text view by id in the source and
 * assigning it to the target. Unbind sets that field back to null.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class PermissionsDialog$$ViewBinder<T extends PermissionsDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
        target.tvDescription = finder.castView(view, R.id.tvDescription, "field 'tvDescription'");
    }

    @Override
    public void unbind(T target) {
        target.tvDescription = null;
    }
}
