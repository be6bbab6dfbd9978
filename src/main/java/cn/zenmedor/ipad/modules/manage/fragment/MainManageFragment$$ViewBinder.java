/*
 * Binds a MainManageFragment's layout views to its fields and click handlers, and clears those
 * fields again. bind looks up each id in source through the ButterKnife Finder and stores the view
 * on the target, cast to the field's type where needed. Clickable ids also get a debouncing
 * listener that forwards the tap to target.onViewClicked. unbind only nulls the stored fields and
 * leaves the listeners on the views.
 */
package cn.zenmedor.ipad.modules.manage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Typed to MainManageFragment or a subclass so bind can write the fragment's package-private
 * fields directly.
 */
public class MainManageFragment$$ViewBinder<T extends MainManageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup. Each findRequiredView call fails with
        // the given description if the id is missing from source, so binding stops at the first
        // absent id.
        View view;
        view = finder.findRequiredView(source, R.id.ib_camera, "field 'ibCamera' and method 'onViewClicked'");
        target.ibCamera = finder.castView(view, R.id.ib_camera, "field 'ibCamera'");
        // The ButterKnife debouncing listener drops rapid repeat clicks, so a double tap does not
        // open a popup or start an activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onViewClicked'");
        target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_org_icon, "field 'ivOrgIcon'");
        target.ivOrgIcon = finder.castView(view, R.id.iv_org_icon, "field 'ivOrgIcon'");
        view = finder.findRequiredView(source, R.id.tv_org_name, "field 'tvOrgName'");
        target.tvOrgName = finder.castView(view, R.id.tv_org_name, "field 'tvOrgName'");
        // v_code and v_code_white are stored as plain View fields, so no castView step is needed.
        view = finder.findRequiredView(source, R.id.v_code, "field 'vCode'");
        target.vCode = view;
        view = finder.findRequiredView(source, R.id.v_code_white, "field 'vCodeWhite'");
        target.vCodeWhite = view;
        view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite'");
        target.tvInvite = finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
        view = finder.findRequiredView(source, R.id.et_invite, "field 'etInvite'");
        target.etInvite = finder.castView(view, R.id.et_invite, "field 'etInvite'");
        view = finder.findRequiredView(source, R.id.iv_tea_bg, "field 'ivTeaBg'");
        target.ivTeaBg = finder.castView(view, R.id.iv_tea_bg, "field 'ivTeaBg'");
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = finder.findRequiredView(source, R.id.rv_function, "field 'rvFunction'");
        target.rvFunction = finder.castView(view, R.id.rv_function, "field 'rvFunction'");
        // The two included layouts are stored as their root views; the fragment toggles their
        // visibility depending on whether the member has a class.
        view = finder.findRequiredView(source, R.id.include_student_no_class, "field 'studentNoClass'");
        target.studentNoClass = view;
        view = finder.findRequiredView(source, R.id.include_teacher_no_class, "field 'teacherNoClass'");
        target.teacherNoClass = view;
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        // The remaining four ids get only a click listener and no field, so unbind has nothing to
        // clear for them. Like the ids above, they all call the same onViewClicked, which tells
        // them apart by view id.
        view = finder.findRequiredView(source, R.id.btn_join_class_student, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_join_class_teacher, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_scan_student, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_scan_teacher, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls all 14 fields assigned in bind, so the fragment no longer holds views once its
        // layout is gone; any field read after this returns null.
        target.ibCamera = null;
        target.ibAdd = null;
        target.ivOrgIcon = null;
        target.tvOrgName = null;
        target.vCode = null;
        target.vCodeWhite = null;
        target.tvInvite = null;
        target.etInvite = null;
        target.ivTeaBg = null;
        target.tvTip = null;
        target.rvFunction = null;
        target.studentNoClass = null;
        target.teacherNoClass = null;
        target.refreshLayout = null;
    }
}
