/*
 * Binds the screen's views into the target's annotated fields and wires the two clickable images
 * to the target's click handler. bind looks up each view by id in source, fails if any id is
 * missing, casts it and stores it in the matching field of target; unbind sets the same 14 fields
 * back to null. bind must run after the layout is inflated, since every lookup searches the
 * existing view tree, and the fields are only usable between bind and unbind.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class AllStuWorkOverActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.homework.AllStuWorkOverActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in that error, so it has to stay in step with the target's field name.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
        target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
        target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
        // The same view fills a field and gets a listener, so both are set here and the message
        // mentions both.
        view = finder.findRequiredView(source, R.id.workimg, "field 'workimg' and method 'onViewClicked'");
        target.workimg = finder.castView(view, R.id.workimg, "field 'workimg'");
        // The debouncing listener drops repeated clicks that arrive in quick succession, and then
        // calls the target's shared handler with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ly1, "field 'ly1'");
        target.ly1 = finder.castView(view, R.id.ly1, "field 'ly1'");
        view = finder.findRequiredView(source, R.id.sdw_head, "field 'sdwHead'");
        target.sdwHead = finder.castView(view, R.id.sdw_head, "field 'sdwHead'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.iv_showimg, "field 'ivShowimg' and method 'onViewClicked'");
        target.ivShowimg = finder.castView(view, R.id.iv_showimg, "field 'ivShowimg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_stu_memo, "field 'tvStuMemo'");
        target.tvStuMemo = finder.castView(view, R.id.tv_stu_memo, "field 'tvStuMemo'");
        view = finder.findRequiredView(source, R.id.rv_all_student, "field 'rvAllStudent'");
        target.rvAllStudent = finder.castView(view, R.id.rv_all_student, "field 'rvAllStudent'");
        // The field name differs from the id, and the error text follows the field, not the id.
        view = finder.findRequiredView(source, R.id.sdw_tea, "field 'simpleTea'");
        target.simpleTea = finder.castView(view, R.id.sdw_tea, "field 'simpleTea'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here; the click listeners set in bind stay on the views.
        target.toolbar = null;
        target.tvName = null;
        target.tvCreateTime = null;
        target.tvMemo = null;
        target.workimg = null;
        target.ly1 = null;
        target.sdwHead = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.ivShowimg = null;
        target.tvStuMemo = null;
        target.rvAllStudent = null;
        target.simpleTea = null;
        target.toolbarTitle = null;
    }
}
