/*
 * Connects IMSettingActivity to its layout through ButterKnife. bind assigns seven required views,
 * two constraint Groups and five switch icons, to the target's fields. It then gives each of seven
 * clickable views a debounced listener that forwards the clicked view to the single
 * onViewClicked(View), which tells them apart by id. unbind clears the seven fields afterwards.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class IMSettingActivity$$ViewBinder<T extends IMSettingActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws if the id is missing from source, and castView fails if the view is
        // not of the field's type. The quoted text names the field in that error.
        target.groupTeacherControl = finder.castView((View) finder.findRequiredView(source, R.id.group_teacher_control, "field 'groupTeacherControl'"), R.id.group_teacher_control, "field 'groupTeacherControl'");
        // The five image fields show switch state; the activity's setSwitchIcon swaps their
        // drawables.
        target.ivNotify = finder.castView((View) finder.findRequiredView(source, R.id.iv_notify, "field 'ivNotify'"), R.id.iv_notify, "field 'ivNotify'");
        target.ivNotifyGroup = finder.castView((View) finder.findRequiredView(source, R.id.iv_notify_group, "field 'ivNotifyGroup'"), R.id.iv_notify_group, "field 'ivNotifyGroup'");
        target.ivNotifySound = finder.castView((View) finder.findRequiredView(source, R.id.iv_notify_sound, "field 'ivNotifySound'"), R.id.iv_notify_sound, "field 'ivNotifySound'");
        target.ivNotifyShake = finder.castView((View) finder.findRequiredView(source, R.id.iv_notify_shake, "field 'ivNotifyShake'"), R.id.iv_notify_shake, "field 'ivNotifyShake'");
        target.groupNotifyLeave = finder.castView((View) finder.findRequiredView(source, R.id.group_notify_leave, "field 'groupNotifyLeave'"), R.id.group_notify_leave, "field 'groupNotifyLeave'");
        target.ivNotifyLeave = finder.castView((View) finder.findRequiredView(source, R.id.iv_notify_leave, "field 'ivNotifyLeave'"), R.id.iv_notify_leave, "field 'ivNotifyLeave'");
        ((View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tb_teacher_control, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tb_notify, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tb_notify_group, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tb_notify_sound, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tb_notify_shake, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tb_notify_leave, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    public void unbind(T target) {
        // Only the field references are cleared here; the listeners set in bind stay on the views
        // and still refer to the target.
        target.groupTeacherControl = null;
        target.ivNotify = null;
        target.ivNotifyGroup = null;
        target.ivNotifySound = null;
        target.ivNotifyShake = null;
        target.groupNotifyLeave = null;
        target.ivNotifyLeave = null;
    }
}
