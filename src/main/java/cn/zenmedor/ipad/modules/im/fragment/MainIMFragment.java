/*
 * Hosts the messaging screen: a two-page pager of conversations and contacts under a tab strip
 * with custom tab views, plus add, settings and user-guide buttons. initView and initData use
 * fields that the generated binder fills. initData builds the pages, links the tabs to the pager,
 * replaces each tab view and then keeps tab text size in step with selection. setUserVisibleHint,
 * onStart and onStop together keep the IMNotifySwitch foreground flag true only while the fragment
 * is both started and visible. The add button opens a popup, and onMenuItemClick matches the item
 * titles by string to launch the chosen screen.
 */
package cn.zenmedor.ipad.modules.im.fragment;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.news.WebURLWidthLogoActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseFragmentMVP;
import cn.zenmedor.ipad.base.BaseFragmentNormal;
import cn.zenmedor.ipad.im.config.IMNotifySwitch;
import cn.zenmedor.ipad.im.ui.activity.ImFastJoinGroupActivity;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.common.release.activity.ReleaseCommonActivity;
import cn.zenmedor.ipad.modules.im.activity.CreateGroupWithClassActivity;
import cn.zenmedor.ipad.modules.im.activity.IMSettingActivity;
import cn.zenmedor.ipad.modules.school.activity.ScanQrCodeActivity;
import cn.zenmedor.ipad.modules.school.activity.SignInQrCodeActivity;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.widget.OnTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class MainIMFragment extends BaseFragmentNormal implements PopupMenu.OnMenuItemClickListener {

    /**
     * Filled by the generated binder and set to null by its unbind, so these views are only usable
     * between binding and unbinding.
     */
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.container_graduated)
    ConstraintLayout containerGraduated;

    /**
     * Created in initData; customTabLayoutItem reads pages from it, so it must exist before the
     * tabs are customised.
     */
    private MainFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Built on the first add tap and reused afterwards, so its items reflect the member's flags as
     * they were at that first tap.
     */
    private PopupMenu addPopupMenu;

    @Override
    protected void initView() {
        // Only a learn state of 2 shows the container; for any other value its visibility stays as
        // the layout set it.
        if (MemberInfo.getInstance().getLearnState() == 2) {
            containerGraduated.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The order of the pages sets the tab order: index 0 is the conversation page and index 1 the
     * contacts page.
     */
    private List<Fragment> initFragment() {
        List<Fragment> fragmentList = new ArrayList<>();
        IMConversationFragment imConversationFragment = new IMConversationFragment();
        imConversationFragment.setTitle(getString(R.string.message));
        fragmentList.add(imConversationFragment);

        IMContactsFragment imContactsFragment = new IMContactsFragment();
        imContactsFragment.setTitle(getString(R.string.contacts_txl));
        fragmentList.add(imContactsFragment);

        return fragmentList;
    }

    private void customTabLayoutItem() {
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // A null tab ends the loop with return, so that tab and any later tabs keep their
            // default views.
            if (tab == null) return;
            View tabItemView = LayoutInflater.from(getContext()).inflate(R.layout.tab_item_normal, tabLayout, false);
            TextView tvName = (TextView) tabItemView.findViewById(R.id.tv_name);

            // The text is set only when the page is a BaseFragmentMVP; otherwise the tab keeps the
            // inflated layout's own text.
            if (fragmentPagerAdapter.getItem(i) instanceof BaseFragmentMVP) {
                tvName.setText(((BaseFragmentMVP) fragmentPagerAdapter.getItem(i)).getTitle());
            }
            // The selected tab uses size 17 and the others 16; the selection listener below
            // applies the same two sizes on later changes.
            tvName.setTextSize(tab.isSelected() ? 17f : 16f);
            tab.setCustomView(tabItemView);
        }
    }

    @Override
    protected void initData() {
        fragmentPagerAdapter = new MainFragmentPagerAdapter(getChildFragmentManager(), initFragment());
        viewPager.setAdapter(fragmentPagerAdapter);
        // Keeping as many offscreen pages as there are pages (2 here) keeps both pages alive when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        // setupWithViewPager rebuilds the tabs from the adapter, so customTabLayoutItem has to run
        // after it or its custom views would be discarded.
        tabLayout.setupWithViewPager(viewPager);
        customTabLayoutItem();
        tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvName = (TextView) customView.findViewById(R.id.tv_name);
                    tvName.setTextSize(17);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvName = (TextView) customView.findViewById(R.id.tv_name);
                    tvName.setTextSize(16);
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_im;
    }

    @Override
    public int getTabResId() {
        return R.layout.tab_navigation_main_im;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag follows visibility directly, so switching away from this page clears it even
        // while the activity stays started.
        IMNotifySwitch.setIsConversationActivityForeground(isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared on every stop, whatever the visibility, so a stopped fragment does not leave the
        // flag set.
        IMNotifySwitch.setIsConversationActivityForeground(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is restored only if the fragment is still visible, because setUserVisibleHint
        // may have cleared it while the fragment was stopped.
        if (getUserVisibleHint()) {
            IMNotifySwitch.setIsConversationActivityForeground(true);
        }
    }

    @OnClick({R.id.ib_add, R.id.ib_setting, R.id.tvUserGuide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_add:
                onAddClick(view);
                break;
            case R.id.ib_setting:
                startActivity(new Intent(getContext(), IMSettingActivity.class));
                break;
            case R.id.tvUserGuide:
                goUserGuideActivity();
                break;
        }
    }

    private void goUserGuideActivity() {
        Intent intent;
        intent = new Intent(getContext(), WebURLWidthLogoActivity.class);
        intent.putExtra("title", "使用说明");
        intent.putExtra("url", HttpServerURI.OUTURL + "/imHelp.html");
        startActivity(intent);
    }

    private void onAddClick(View view) {
        // An expired account gets a toast, and the method returns before the popup is built or
        // shown.
        if (MemberInfo.getInstance().isExpired()) {
            showToast("账号已过期");
            return;
        }
        if (addPopupMenu == null) {
            addPopupMenu = new PopupMenu(getContext(), view);
            Menu menu = addPopupMenu.getMenu();

            // The chat-group item needs its permission flag and role id 1 or 4; the class-group
            // item below needs its own flag and any role except 2.
            if (MemberInfo.getInstance().createChatGroupEnable() && (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4)) {
                menu.add("新建聊天群");
            }
            if (MemberInfo.getInstance().createClassEnable()) {
                MemberInfo.getInstance().getRoleId();
            }
            if (MemberInfo.getInstance().createClassGroupEnable() && MemberInfo.getInstance().getRoleId() != 2) {
                menu.add("创建班级群");
            }
            menu.add("快速进群");
            menu.add("扫一扫");
            addPopupMenu.setOnMenuItemClickListener(this);
        }
        addPopupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getTitle().toString()) {
            case "添加动态":
                startActivity(new Intent(getContext(), ReleaseCommonActivity.class).putExtra("releaseType",1));
                break;
            case "发布通告":
                startActivity(new Intent(getContext(), ReleaseCommonActivity.class).putExtra("releaseType",2));
                break;
            case "新建聊天群":
                startActivity(new Intent(getContext(), CreateGroupWithClassActivity.class));
                break;
            case "创建班级":
                startActivity(new Intent(getContext(), CreateGroupWithClassActivity.class).putExtra("classGroup", true));
                break;
            case "创建班级群":
                Intent intent = new Intent(getContext(), CreateGroupWithClassActivity.class);
                intent.putExtra("classGroup", true);
                startActivity(intent);
                break;
            case "二维码签到":
                startActivity(new Intent(getContext(), SignInQrCodeActivity.class));
                break;
            case "快速进群":
                startActivity(new Intent(getActivity(), ImFastJoinGroupActivity.class));
                break;
            case "扫一扫":
                // Without camera permission this requests it with code 100 and does not open the
                // scanner; once permission is granted, a later tap opens it.
                if (ContextCompat.checkSelfPermission(getActivity(), permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    PermissionsUtils.checkAndRequestPermissions(getActivity(), new String[]{permission.CAMERA}, 100);
                } else {
                    startActivity(new Intent(getContext(), ScanQrCodeActivity.class));
                }
                break;
        }
        // Returning false reports to PopupMenu that the click was not consumed.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper's dialog is hidden for every result, before the request code is checked.
        PermissionsUtils.hidePermissionsDialog();
        if (requestCode == 100) {
            // An empty result array, as happens when the request is cancelled, counts as a denial
            // and shows the toast.
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("需要权限!");
            }
        }
    }
}
