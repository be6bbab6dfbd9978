/*
 * Lets the user switch five notification options, each stored as a boolean preference that
 * defaults to true. initView chooses which Group views are visible from the member's role id.
 * initData calls showSetting, which reads each preference and sets its switch icon. A click on a
 * switch reads the stored value, stores its inverse and updates the icon to match, so the
 * preference store, not the icon, holds the state. The back button closes the screen and the
 * teacher-control entry opens IMStudentControlActivity.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.ui.activity.IMStudentControlActivity;
import cn.zenmedor.ipad.util.PrefUtils;

public class IMSettingActivity extends BaseCompatActivity {

    @Bind(R.id.group_teacher_control)
    Group groupTeacherControl;
    @Bind(R.id.iv_notify)
    ImageView ivNotify;
    @Bind(R.id.iv_notify_group)
    ImageView ivNotifyGroup;
    @Bind(R.id.iv_notify_sound)
    ImageView ivNotifySound;
    @Bind(R.id.iv_notify_shake)
    ImageView ivNotifyShake;
    @Bind(R.id.group_notify_leave)
    Group groupNotifyLeave;
    @Bind(R.id.iv_notify_leave)
    ImageView ivNotifyLeave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Role ids 4 and 1 show the leave-notification group, and every other role hides it. The
        // teacher-control group is hidden in both branches. Hiding a ConstraintLayout Group hides
        // every view it references.
        int role_id = MemberInfo.getInstance().getRoleId();
        if (4 == role_id || 1 == role_id) {
            groupTeacherControl.setVisibility(View.GONE);
            groupNotifyLeave.setVisibility(View.VISIBLE);
        } else {
            groupTeacherControl.setVisibility(View.GONE);
            groupNotifyLeave.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        showSetting();
    }

    public void showSetting() {
        // Each key defaults to true, so with nothing stored yet every switch shows as on.
        boolean notify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify", true);
        boolean notifySound = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_sound", true);
        boolean notifyShake = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_shake", true);
        boolean notifyLeave = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_leave", true);
        boolean notifyGroup = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_group", true);
        setSwitchIcon(ivNotify, notify);
        setSwitchIcon(ivNotifySound, notifySound);
        setSwitchIcon(ivNotifyShake, notifyShake);
        setSwitchIcon(ivNotifyLeave, notifyLeave);
        setSwitchIcon(ivNotifyGroup, notifyGroup);
    }

    /**
     * One handler serves all seven bound views. It dispatches on the clicked view's id, and an id
     * not listed in the switch does nothing.
     */
    @OnClick({R.id.ib_back, R.id.tb_teacher_control, R.id.tb_notify, R.id.tb_notify_group, R.id.tb_notify_sound, R.id.tb_notify_shake, R.id.tb_notify_leave})
    public void onViewClicked(View view) {
        // Only the toggle cases read into enabled, and each one stores the negated value. For
        // example, with im_notify unset the read gives true, false is stored and the "no" icon is
        // shown; a second click stores true again.
        boolean enabled = true;
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_notify:
                enabled = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify", true);
                PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify", !enabled);
                setSwitchIcon(ivNotify, !enabled);
                break;
            case R.id.tb_notify_shake:
                enabled = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_shake", true);
                PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify_shake", !enabled);
                setSwitchIcon(ivNotifyShake, !enabled);
                break;
            case R.id.tb_notify_sound:
                enabled = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_sound", true);
                PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify_sound", !enabled);
                setSwitchIcon(ivNotifySound, !enabled);
                break;
            case R.id.tb_notify_leave:
                enabled = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_leave", true);
                PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify_leave", !enabled);
                setSwitchIcon(ivNotifyLeave, !enabled);
                break;
            case R.id.tb_notify_group:
                enabled = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_group", true);
                PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify_group", !enabled);
                setSwitchIcon(ivNotifyGroup, !enabled);
                break;
            case R.id.tb_teacher_control:
                startActivity(new Intent(this, IMStudentControlActivity.class));
                break;
        }
    }

    private void setSwitchIcon(ImageView imageView, boolean checked) {
        // Maps the state to one of two drawables: checked shows the "yes" switch and unchecked
        // shows the "no" one.
        int resId = checked ? R.drawable.icon_im_setting_switch_yes : R.drawable.icon_im_setting_switch_no;
        imageView.setImageResource(resId);
    }

}
