/*
 * Hosts the main tabbed screen: a pager of fragments tied to a tab layout, whose pages and
 * starting page depend on whether the member is a tourist (negative id) and has an organisation.
 * initView registers for bus events, may prompt once for overlay permission, and checks a server
 * version. initData then warns about weak passwords, builds the fragments and tabs, and starts the
 * presenter's record upload. Notice events from the bus feed one lazily created dialog, which can
 * be shown and hidden and is released in onDestroy. Unread counts reach the tab badges through
 * setMsgUnread and setDynamicUnread once the tab views exist.
 */
package cn.zenmedor.ipad.modules.main.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.start.AgreementActivity;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.activity.start.VersionModel;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.base.BaseFragmentMVP;
import cn.zenmedor.ipad.modules.account.activity.ModifyPasswordActivity;
import cn.zenmedor.ipad.modules.cloudv2.fragment.CloudHomeFragmentV2;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.im.fragment.MainIMFragment;
import cn.zenmedor.ipad.modules.main.presenter.MainPresenter;
import cn.zenmedor.ipad.modules.main.viewfeatures.MainView;
import cn.zenmedor.ipad.modules.managev2.home.fragment.ManageHomeFragment;
import cn.zenmedor.ipad.modules.managev2.notice.entity.NoticeCloseDialogEvent;
import cn.zenmedor.ipad.modules.managev2.notice.entity.NoticeEvent;
import cn.zenmedor.ipad.modules.managev2.notice.entity.NoticeShowDialogEvent;
import cn.zenmedor.ipad.modules.managev2.notice.widget.NoticeDialog;
import cn.zenmedor.ipad.modules.mine.fragment.MainMineFragment;
import cn.zenmedor.ipad.modules.mine.fragment.MainMineFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.main.fragment.PlatformMainFragmentV3;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.Logout;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.NoSlideViewPager;
import cn.zenmedor.ipad.widget.OnPageChangeListener;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainCompatActivity extends BaseCompatActivity<MainPresenter> implements MainView {
   @Bind(R.id.view_pager)
    NoSlideViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Badge views found inside the custom message and mine tab layouts. They stay null until
     * customTabLayoutItem runs, and the unread setters ignore calls until then.
     */
    AppTextView tvUnreadCount;
    AppTextView tvUnreadDynamic;
    private MainFragmentPagerAdapter mainFragmentPagerAdapter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Time in milliseconds of the last back press that showed the exit hint, used by onBackPressed
     * for its two-second window.
     */
    long lastBackPressedTime;
    /**
     * Kept so setMessageView can look up the message page's index in fragmentList.
     */
    MainIMFragment mainIMFragment;

    //手机当前版本号
    private int local_version = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_compat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The check stops a repeated initView from registering this activity a second time, which
        // the event bus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The first-run flag is cleared only when the overlay prompt is actually shown, so on a
        // device that already grants the permission the check runs again on each start. Below
        // Android M the prompt never appears.
        SharedPreferences sp = getSharedPreferences("share",MODE_PRIVATE);
        boolean isFirstRun = sp.getBoolean("isFirstRun",true);
        SharedPreferences.Editor editor = sp.edit();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isFirstRun){
            if (!Settings.canDrawOverlays(this)) {
                alertOverlayPermission();
                editor.putBoolean("isFirstRun",false);
                editor.commit();
            }
        }
        GetMember();
    }

    /**
     * Posts to the member info version endpoint, parses the body into VersionModel and reads
     * getRoot as an integer. Only the success callback is handled, so a failed request does
     * nothing. For example, a root of "2" against local_version 1 opens AgreementActivity with
     * extra version "1", while "1" opens nothing.
     */
    private void GetMember(){
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.GET_MEMBER_INFO_VERSION))
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Gson gson =new Gson();
                    VersionModel versionModel=gson.fromJson(response.body(),VersionModel.class);
                    int root_version=Integer.parseInt(versionModel.getRoot());
                    //与上传的版本号进行比较 如果说上传的版本号比当前手机的版本号高 那么跳转到公约界面
                    if (root_version>local_version){
                        Intent intent = new Intent();
                        intent.putExtra("version","1");
                        intent.setClass(MainCompatActivity.this, AgreementActivity.class);
                        startActivity(intent);
                    }
                }
            });

    }

    /**
     * The positive button checks the permission again before opening the system overlay settings,
     * since it may have been granted after the dialog appeared. The negative button just closes
     * the dialog.
     */
    private void alertOverlayPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("当前应用没有开启悬浮窗权限,重要通知可能无法及时显示")
                .setPositiveButton("前往开启", (dialog, which) -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(this)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {

                }).show();
    }

    @Override
    protected void initData() {
        // The pattern accepts 8 to 32 non-whitespace characters that are not only uppercase
        // letters, only lowercase letters, only digits or only symbols and underscores. For
        // example, "abcdefgh" fails and triggers the prompt, while "abcd1234" passes. An empty
        // password skips the check.
        String password = MemberInfo.getInstance().getPassword();
        //前端修改密码
        if (!TextUtils.isEmpty(password) &&
                !Pattern.compile("^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W_]+$)\\S{8,32}$")
                        .matcher(password).matches()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The dialog cannot be cancelled, so the user must tap a button; the negative button
            // has no listener and only closes it.
            builder.setCancelable(false);
            builder.setTitle("提示");
            builder.setMessage("你的密码过于简单，为了您账号的安全，我们建议您进行密码更改");
            builder.setPositiveButton("立即设置", (dialog, which) -> {
                startActivity(new Intent(this, ModifyPasswordActivity.class));
            }).setNegativeButton("稍后处理", null).show();
        }
        mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragment());
        viewPager.setAdapter(mainFragmentPagerAdapter);
        // The offscreen limit equals the page count, so every fragment stays alive once created
        // instead of being destroyed when the user moves away.
        viewPager.setOffscreenPageLimit(mainFragmentPagerAdapter.getCount());
        // Every page except the platform page is closed to tourists: selecting one logs them out
        // and sends them to login. The listener is added before the default page is chosen below,
        // so that selection also passes through here.
        viewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Fragment fragment = mainFragmentPagerAdapter.getItem(position);
                if (isTouristUser() && !(fragment instanceof PlatformMainFragmentV3)) {
                    goLoginActivity();
                }
            }
        });
        // customTabLayoutItem must run after setupWithViewPager, because that call creates the
        // tabs from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        customTabLayoutItem();
        //设置默认显示页：游客为平台，其他为消息
        int defaultIndex = 0;
        // The loop keeps the last matching index. With an organisation the order is school, cloud,
        // platform, message, mine, so a tourist starts at 2 and a member at 3. Without an
        // organisation a member starts at 1.
        for (int i = 0; i < fragmentList.size(); i++) {
            if (isTouristUser()) {
                if (fragmentList.get(i) instanceof PlatformMainFragmentV3) {
                    defaultIndex = i;
                }
            } else {
                if (fragmentList.get(i) instanceof MainIMFragment) {
                    defaultIndex = i;
                }
            }
        }
        // Index 0 is already the current page, so only a later index needs selecting.
        if (defaultIndex > 0) {
            viewPager.setCurrentItem(defaultIndex);
        }
        mPresenter = new MainPresenter(this);
        mPresenter.uploadRecords();
    }

    /**
     * Rebuilds fragmentList on each call. The school and cloud pages are added for tourists or
     * members with a positive organisation id. The platform, message and mine pages are always
     * added, in that order, and this list order sets the tab order.
     */
    private List<Fragment> initFragment() {
        fragmentList = new ArrayList<>();
        if (isTouristUser() || MemberInfo.getInstance().getOrgId() > 0) {
            Fragment fragment = new ManageHomeFragment();
            ((ManageHomeFragment) fragment).setTitle(getString(R.string.school));
            fragmentList.add(fragment);
        }
        if (isTouristUser() || MemberInfo.getInstance().getOrgId() > 0) {
            Fragment fragment = new CloudHomeFragmentV2();
            ((CloudHomeFragmentV2) fragment).setTitle("学校云");
            fragmentList.add(fragment);
        }
        Fragment fragment = new PlatformMainFragmentV3();
        ((PlatformMainFragmentV3) fragment).setTitle(getString(R.string.platform_name));
        fragmentList.add(fragment);
        mainIMFragment = new MainIMFragment();
        mainIMFragment.setTitle(getString(R.string.message));
        fragmentList.add(mainIMFragment);
        fragment = new MainMineFragmentV2();
        ((MainMineFragmentV2) fragment).setTitle(getString(R.string.mine));
        fragmentList.add(fragment);
        return fragmentList;
    }

    /**
     * Gives each tab the layout supplied by its BaseFragmentMVP page. The message and mine tabs
     * are inflated here so their badge views can be kept. A null tab ends the whole loop, and
     * pages that are not BaseFragmentMVP keep the default tab view.
     */
    private void customTabLayoutItem() {
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt == null) {
                return;
            }
            Fragment fragment = mainFragmentPagerAdapter.getItem(i);
            if (fragment instanceof BaseFragmentMVP) {
                if (fragment instanceof MainIMFragment) {
                    View customView = View.inflate(this, ((BaseFragmentMVP) fragment).getTabResId(), null);
                    tvUnreadCount = customView.findViewById(R.id.tv_unread_count);
                    tabAt.setCustomView(customView);
                } else if (fragment instanceof MainMineFragmentV2) {
                    View customView = View.inflate(this, ((BaseFragmentMVP) fragment).getTabResId(), null);
                    tvUnreadDynamic = customView.findViewById(R.id.tv_unread_dynamic);
                    tabAt.setCustomView(customView);
                } else {
                    tabAt.setCustomView(((BaseFragmentMVP) fragment).getTabResId());
                }
            }
        }
    }

    @Deprecated
    public void setManageView() {

    }

    /**
     * Logs out the current member, opens the login screen and finishes this activity so that back
     * does not return here.
     */
    private void goLoginActivity() {
        new Logout().logout(this,MemberInfo.getInstance().getMember(),true);
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * A negative member id marks a tourist; zero or a positive id counts as a signed-in member.
     */
    private boolean isTouristUser() {
        return MemberInfo.getInstance().getId() < 0;
    }

    /**
     * Shows the badge only for a positive count and caps its text at 99, so 150 reads "99" and 0
     * hides the badge. Calls made before the tabs are built are dropped.
     */
    public void setMsgUnread(long unreadCount) {
        if (tvUnreadCount == null) {
            return;
        }
        tvUnreadCount.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        tvUnreadCount.setText(String.valueOf(unreadCount > 99 ? 99 : unreadCount));
    }

    /**
     * Applies the same rule as setMsgUnread to the mine tab's badge.
     */
    public void setDynamicUnread(long unreadCount) {
        if (tvUnreadDynamic == null) {
            return;
        }
        tvUnreadDynamic.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        tvUnreadDynamic.setText(String.valueOf(unreadCount > 99 ? 99 : unreadCount));
    }

    /**
     * Switches to the message page by its position in fragmentList; any exception is printed and
     * otherwise ignored.
     */
    public void setMessageView() {
        try {
            if (mainIMFragment != null) {
                int imIndex = fragmentList.indexOf(mainIMFragment);
                viewPager.setCurrentItem(imIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Creates the non-cancellable notice dialog on first use and appends each notice to it,
     * showing the dialog only if it is hidden. Events without a message are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(NoticeEvent event) {
        if (event == null || event.noticeMessage == null) {
            return;
        }
        if (noticeDialog == null) {
            noticeDialog = new NoticeDialog(this);
            noticeDialog.setCancelable(false);
        }
        Window window = noticeDialog.getWindow();
        // On Android M and later with overlay permission, the dialog window becomes an overlay so
        // it can appear above other apps. Android O and later require TYPE_APPLICATION_OVERLAY for
        // this, while older versions use TYPE_SYSTEM_ALERT. Without the permission it stays an
        // ordinary activity dialog.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
        }
        noticeDialog.addNoticeMessage(event.noticeMessage);
        if (!noticeDialog.isShowing()) {
            noticeDialog.show();
        }

    }

    /**
     * Hides the dialog but keeps the object, so onNoticeShowDialogEvent can show it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeCloseDialogEvent(NoticeCloseDialogEvent event) {
        LogUtil.d(this, "onNoticeCloseDialogEvent:" + event);
        if (noticeDialog != null) {
            noticeDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeShowDialogEvent(NoticeShowDialogEvent event) {
        LogUtil.d(this, "onNoticeShowDialogEvent:" + event);
        if (noticeDialog != null && !noticeDialog.isShowing()) {
            noticeDialog.show();
        }
    }

    /**
     * Created lazily in onNoticeEvent and released in onDestroy; null means no notice has arrived
     * yet or the activity is being destroyed.
     */
    private NoticeDialog noticeDialog;

    @Override
    protected void onDestroy() {
        // The dialog is detached and dropped before the superclass teardown.
        if (noticeDialog != null) {
            noticeDialog.detach();
            noticeDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A first press, or one more than 2000 ms after the last hinted press, only shows the exit
        // hint and records the time. A second press inside that window goes on to the default back
        // handling. For example, presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms
        // both show the hint.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressedTime > 2000) {
            showToast("再按一次退出");
            lastBackPressedTime = currentTime;
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();
        // Only the first result is checked, and an empty result array, as from a cancelled
        // request, also shows the hint.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast("需要权限!");
        }
    }
}
