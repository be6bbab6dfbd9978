/*
 * Connects SettingPhoneActivity's annotated view fields to the views in its inflated layout and
 * wires its click handler, then clears those fields again on unbind. bind looks up each id in
 * source through the finder, casts the view to the field's declared type and assigns it to target.
 * For four of the views it also installs a listener that forwards clicks to target.onViewClicked.
 * unbind nulls the same twelve fields, so the activity stops holding views after teardown. bind
 * must run after the layout is set, since every lookup requires the view to exist.
 */
package cn.zenmedor.ipad.activity.mime;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class SettingPhoneActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.mime.SettingPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local is reused for every lookup. Each findRequiredView call throws an exception
        // naming the quoted field if the id is absent from source, so a renamed or removed layout
        // id breaks binding here rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView converts the found View to the field's type, here a Toolbar. A layout whose
        // view has a different class fails at this step, and the description string is used in the
        // error message.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.phone_layout_all, "field 'phoneLayoutAll'");
        target.phoneLayoutAll = finder.castView(view, R.id.phone_layout_all, "field 'phoneLayoutAll'");
        view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
        target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
        view = finder.findRequiredView(source, R.id.usernameWrapper, "field 'usernameWrapper'");
        target.usernameWrapper = finder.castView(view, R.id.usernameWrapper, "field 'usernameWrapper'");
        view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.codeWrapper, "field 'codeWrapper'");
        target.codeWrapper = finder.castView(view, R.id.codeWrapper, "field 'codeWrapper'");
        view = finder.findRequiredView(source, R.id.tv_reset_identify, "field 'tvResetIdentify'");
        target.tvResetIdentify = finder.castView(view, R.id.tv_reset_identify, "field 'tvResetIdentify'");
        // The description names both the field and the click method because this id carries both
        // bindings. The string only feeds error text.
        view = finder.findRequiredView(source, R.id.tv_change_phone, "field 'tvChangePhone' and method 'onViewClicked'");
        target.tvChangePhone = finder.castView(view, R.id.tv_change_phone, "field 'tvChangePhone'");
        // The debouncing listener filters rapid repeat clicks before doClick runs, so a double tap
        // does not start two actions. The clicked view itself is passed on so onViewClicked can
        // switch on its id.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_upbone_phone, "field 'btnUpbonePhone' and method 'onViewClicked'");
        target.btnUpbonePhone = finder.castView(view, R.id.btn_upbone_phone, "field 'btnUpbonePhone'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // The two layouts are routed to the same onViewClicked as the buttons, and that method
        // decides per id what to do.
        view = finder.findRequiredView(source, R.id.ll_check_phone, "field 'llCheckPhone' and method 'onViewClicked'");
        target.llCheckPhone = finder.castView(view, R.id.ll_check_phone, "field 'llCheckPhone'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_bound_phone, "field 'llBoundPhone' and method 'onViewClicked'");
        target.llBoundPhone = finder.castView(view, R.id.ll_bound_phone, "field 'llBoundPhone'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields bind set, in the same order. The click listeners set in bind
        // are left on the views.
        target.toolbar = null;
        target.tvPhone = null;
        target.phoneLayoutAll = null;
        target.etPhoneNum = null;
        target.usernameWrapper = null;
        target.etCode = null;
        target.codeWrapper = null;
        target.tvResetIdentify = null;
        target.tvChangePhone = null;
        target.btnUpbonePhone = null;
        target.llCheckPhone = null;
        target.llBoundPhone = null;
    }
}
