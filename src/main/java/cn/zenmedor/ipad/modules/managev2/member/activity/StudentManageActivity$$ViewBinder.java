/*
 * Looks up the activity's views by layout id, stores thirteen of them in the activity's
 * package-visible fields, and gives twelve clickable views a debouncing listener. Every one of
 * those listeners forwards to the activity's single onClick, which tells the buttons apart by view
 * id. bind has to run against the inflated layout before the activity reads any of these fields.
 * unbind clears the fields again so the activity no longer holds the views.
 */
package cn.zenmedor.ipad.modules.managev2.member.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * Generic over the activity and its subclasses, so the same field writes apply to any subclass
 * instance. Every field written here must stay non-private in the activity for this class to
 * compile.
 */
public class StudentManageActivity$$ViewBinder<T extends StudentManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each step takes the view just found, casts it to
        // the field's type and, for clickable ids, attaches the listener to that same view.
        View view;
        // findRequiredView throws when the id is absent from the source, and the quoted text names
        // the field in that error. A layout that drops any of these ids therefore fails here
        // instead of later with a null field.
        view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tb_check_all, "field 'tbCheckAll' and method 'onClick'");
        target.tbCheckAll = finder.castView(view, R.id.tb_check_all, "field 'tbCheckAll'");
        // ButterKnife's DebouncingOnClickListener ignores a repeat click that arrives before the
        // main thread has handled the previous one, so a quick double tap on a batch button opens
        // one confirmation dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.lb_dis_enable, "field 'lbDisEnable' and method 'onClick'");
        target.lbDisEnable = finder.castView(view, R.id.lb_dis_enable, "field 'lbDisEnable'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lb_join_class, "field 'lbJoinClass' and method 'onClick'");
        target.lbJoinClass = finder.castView(view, R.id.lb_join_class, "field 'lbJoinClass'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lb_graduate, "field 'lbGraduate' and method 'onClick'");
        target.lbGraduate = finder.castView(view, R.id.lb_graduate, "field 'lbGraduate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lb_reset, "field 'lbReset' and method 'onClick'");
        target.lbReset = finder.castView(view, R.id.lb_reset, "field 'lbReset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lb_graduate_recover, "field 'lbGraduateRecover' and method 'onClick'");
        target.lbGraduateRecover = finder.castView(view, R.id.lb_graduate_recover, "field 'lbGraduateRecover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lb_graduate_reset, "field 'lbGraduateReset' and method 'onClick'");
        target.lbGraduateReset = finder.castView(view, R.id.lb_graduate_reset, "field 'lbGraduateReset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lb_dis_enable_recover, "field 'lbDisEnableRecover' and method 'onClick'");
        target.lbDisEnableRecover = finder.castView(view, R.id.lb_dis_enable_recover, "field 'lbDisEnableRecover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lb_dis_enable_reset, "field 'lbDisEnableReset' and method 'onClick'");
        target.lbDisEnableReset = finder.castView(view, R.id.lb_dis_enable_reset, "field 'lbDisEnableReset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These three ids only need a listener, so the view is found but not cast or stored, and
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_filter, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls only the stored fields; the listeners set in bind stay attached to the views. Any
     * later read of these fields in the activity sees null, which is why errorData checks
     * refreshLayout before using it.
     */
    @Override
    public void unbind(T target) {
        target.radioGroup = null;
        target.etSearch = null;
        target.tbCheckAll = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.lbDisEnable = null;
        target.lbJoinClass = null;
        target.lbGraduate = null;
        target.lbReset = null;
        target.lbGraduateRecover = null;
        target.lbGraduateReset = null;
        target.lbDisEnableRecover = null;
        target.lbDisEnableReset = null;
    }
}
