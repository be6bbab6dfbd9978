/*
 * Binds the six view fields of UploadNewVideoActivity by resource id and sends clicks on
 * btn_check_tag and bt_add to the activity's single onClick method. Each lookup uses
 * findRequiredView, so a layout missing any of these ids makes bind throw rather than leave a
 * field null.
 */
package cn.zenmedor.ipad.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.NumberProgressBar;

public class UploadNewVideoActivity$$ViewBinder<T extends UploadNewVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.tv_check_tag, "field 'tvCheckTag'");
        target.tvCheckTag = finder.castView(view, R.id.tv_check_tag, "field 'tvCheckTag'");
        view = finder.findRequiredView(source, R.id.tv_tag_hint, "field 'tvTagHint'");
        target.tvTagHint = finder.castView(view, R.id.tv_tag_hint, "field 'tvTagHint'");
        view = finder.findRequiredView(source, R.id.number_progress, "field 'numberProgress'");
        target.numberProgress = finder.castView(view, R.id.number_progress, "field 'numberProgress'");
        // Both buttons pass the clicked view itself to onClick, which tells them apart by view id.
        // The debouncing listener ignores a repeat click that arrives before the previous one is
        // handled.
        view = finder.findRequiredView(source, R.id.btn_check_tag, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the six fields are cleared, and both click listeners remain attached to their buttons.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.etName = null;
        target.ivIcon = null;
        target.tvCheckTag = null;
        target.tvTagHint = null;
        target.numberProgress = null;
    }
}
