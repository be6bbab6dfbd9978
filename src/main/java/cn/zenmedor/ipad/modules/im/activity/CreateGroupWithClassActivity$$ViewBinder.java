/*
 * ButterKnife view binder for the group-creation screen. bind looks up the name field, the
 * class-group switch and the title in the inflated layout and stores them on the activity. It then
 * routes clicks on the close and complete buttons to the activity's onViewClicked. unbind clears
 * only the three view fields, and the click listeners stay on the views.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

public class CreateGroupWithClassActivity$$ViewBinder<T extends CreateGroupWithClassActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when an id is absent from the layout, so the screen's layout must
        // contain every id bound here.
        target.etGroupName = (AppEditTextView) finder.castView((View) finder.findRequiredView(source, R.id.et_group_name, "field 'etGroupName'"), R.id.et_group_name, "field 'etGroupName'");
        target.switchClassGroup = (Switch) finder.castView((View) finder.findRequiredView(source, R.id.switch_class_group, "field 'switchClassGroup'"), R.id.switch_class_group, "field 'switchClassGroup'");
        target.tvTitle = (AppTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'");
        // A debouncing listener, so a rapid double tap on either button is dispatched once rather
        // than starting two actions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ib_complete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etGroupName = null;
        target.switchClassGroup = null;
        target.tvTitle = null;
    }
}
