/*
 * Shows and edits the notification settings, each stored as a boolean preference under an
 * im_notify key. initView inflates the layout and binds the views. initData then shows or hides
 * the student-control entry by role and calls showSetting, which paints every switch icon from the
 * stored values. A row click in onViewClicked flips that row's preference and repaints only its
 * icon. The banner row instead depends on overlay permission, and the teacher-control row opens
 * IMStudentControlActivity. The stored preferences hold the state, and the icons only mirror them.
 */
package cn.zenmedor.ipad.im.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.im.ui.activity.IMStudentControlActivity;
import cn.zenmedor.ipad.util.PrefUtils;

public class IMSettingFragment extends BaseFragment {

    @Bind(R.id.rl_notify)
    RelativeLayout rlNotify;
    @Bind(R.id.rl_notify_sound)
    RelativeLayout rlNotifySound;
    @Bind(R.id.rl_notify_shake)
    RelativeLayout rlNotifyShake;
    @Bind(R.id.rl_notify_leave)
    RelativeLayout rlNotifyLeave;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.iv_notify)
    ImageView ivNotify;
    @Bind(R.id.iv_notify_sound)
    ImageView ivNotifySound;
    @Bind(R.id.iv_notify_shake)
    ImageView ivNotifyShake;
    @Bind(R.id.iv_notify_leave)
    ImageView ivNotifyLeave;
    @Bind(R.id.iv_notify_banner)
    ImageView ivNotifyBanner;
    @Bind(R.id.iv_notify_group)
    ImageView ivNotifyGroup;
    @Bind(R.id.rl_notify_group)
    RelativeLayout rlNotifyGroup;
    @Bind(R.id.rl_notify_banner)
    RelativeLayout rlNotifyBanner;
    @Bind(R.id.rl_teacher_control)
    RelativeLayout rlTeacherControl;
    @Bind(R.id.tv_teacher_control)
    TextView tvTeacherControl;

    /**
     * The layout is inflated with attachToRoot false because the returned view is attached by the
     * fragment machinery. Binding here fills every field that initData and showSetting use.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_setting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Only roles 4 and 1 get the student control entry
        if (4 == MemberInfo.getInstance().getRoleId() || 1 == MemberInfo.getInstance().getRoleId()) {
            rlTeacherControl.setVisibility(View.VISIBLE);
            tvTeacherControl.setVisibility(View.VISIBLE);
        } else {
            // The row and its label always share one visibility, so the entry never shows half.
            // GONE, unlike INVISIBLE, also frees the space they take.
            rlTeacherControl.setVisibility(View.GONE);
            tvTeacherControl.setVisibility(View.GONE);
        }
        showSetting();
    }

    /**
     * Each switch is read with true passed as the fallback, so a key that was never written shows
     * as on. The method uses the bound views, so it can only run after initView has bound them.
     */
    public void showSetting() {
        boolean isNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify", true);
        boolean isMusicNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_sound", true);  //播放提示音开关
        boolean isShakeNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_shake", true);  //震动提示开关
        boolean isLeaveNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_leave", true);  //留言通知开关
        boolean isGroupNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_group", true);  //群聊通知开关
        setSwitchIcon(ivNotify, isNotify);
        setSwitchIcon(ivNotifySound, isMusicNotify);
        setSwitchIcon(ivNotifyShake, isShakeNotify);
        setSwitchIcon(ivNotifyLeave, isLeaveNotify);
        setSwitchIcon(ivNotifyGroup, isGroupNotify);
        // The SDK check runs first so that canDrawOverlays, which exists only from API 23 (M), is
        // never called on older devices. On those devices the stored banner value is shown as it
        // is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(BasicApplication.getContext())){
            boolean isBannerNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_banner", true);// 横幅通知开关
            setSwitchIcon(ivNotifyBanner, isBannerNotify);
        } else {
            // Without overlay permission the banner flag is written back as false, not only drawn
            // as off, so the stored value matches the icon.
            PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify_banner", false);
            setSwitchIcon(ivNotifyBanner, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field. Any code that touches a view field after
        // this point gets null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_notify, R.id.rl_notify_leave, R.id.rl_notify_shake, R.id.rl_notify_sound, R.id.rl_notify_group, R.id.rl_notify_banner, R.id.rl_teacher_control})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each toggle case reads the value, negates it, writes it back and repaints the icon.
            // For example, a stored im_notify of true is written as false, and the icon becomes
            // the switch_no drawable.
            case R.id.rl_notify:
                boolean isNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify", true);
                PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify", !isNotify);
                setSwitchIcon(ivNotify, !isNotify);
                break;
            case R.id.rl_notify_banner:
                // This is the same API 23 guard as in showSetting. With permission granted, the
                // banner flag toggles like the other flags.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(BasicApplication.getContext())) {
                    boolean isBannerNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_banner", true);
                    PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify_banner", !isBannerNotify);
                    setSwitchIcon(ivNotifyBanner, !isBannerNotify);
                } else {
                    // Without permission the tap opens the system overlay-permission screen for
                    // this app's package instead of toggling. The stored banner flag is left
                    // unchanged here.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                    startActivity(intent);
                }
                break;
            case R.id.rl_notify_group:
                boolean isGroupNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_group", true);
                PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify_group", !isGroupNotify);
                setSwitchIcon(ivNotifyGroup, !isGroupNotify);
                break;
            case R.id.rl_notify_sound:
                boolean isMusicNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_sound", true);
                PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify_sound", !isMusicNotify);
                setSwitchIcon(ivNotifySound, !isMusicNotify);
                break;
            case R.id.rl_notify_shake:
                boolean isShakeNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_shake", true);
                PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify_shake", !isShakeNotify);
                setSwitchIcon(ivNotifyShake, !isShakeNotify);
                break;
            case R.id.rl_notify_leave:
                boolean isLeaveNotify = PrefUtils.getBoolean(BasicApplication.getContext(), "im_notify_leave", true);
                PrefUtils.putBoolean(BasicApplication.getContext(), "im_notify_leave", !isLeaveNotify);
                setSwitchIcon(ivNotifyLeave, !isLeaveNotify);
                break;
            case R.id.rl_teacher_control:
                // This row is visible only for the roles checked in initData. getContext()
                // supplies the context that launches the activity.
                startActivity(new Intent(getContext(), IMStudentControlActivity.class));
                break;
        }
    }

    /**
     * The one place that maps a boolean to the on or off switch drawable, used both by showSetting
     * and by every toggle case.
     */
    private void setSwitchIcon(ImageView imageView, boolean isOpen) {
        imageView.setImageResource(isOpen ? R.drawable.icon_im_setting_switch_yes : R.drawable.icon_im_setting_switch_no);
    }
}
