/*
 * Shows a user's collected items as tabs, one CollectContentFragment per content type 1 to 5, each
 * told its type, mode and selectType through arguments. initView reads the intent extras and
 * initData then builds the tabs from them, so the extras must be read first. The screen listens on
 * EventBus: a RecreateEvent restarts it and a RefreshEvent reloads the visible tab.
 */
package cn.zenmedor.ipad.modules.mine.collect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.mine.collect.entity.RecreateEvent;
import cn.zenmedor.ipad.modules.mine.collect.entity.RefreshEvent;
import cn.zenmedor.ipad.modules.mine.collect.fragment.CollectContentFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectActivity extends BaseCompatActivity {


    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.ib_add)
    ImageView ibAdd;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Kept so onRefresh can fetch the fragment on the current page.
     */
    private MainFragmentPagerAdapter fragmentPagerAdapter;
    //是否是插入图片
    private boolean isSelectImageModel = false;

    //模式  0 我的收集   1:选择模式
    int mode = 0;
    //选择模式的类型
    int selectType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The check stops a second call from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mode = getIntent().getIntExtra("mode", 0);
        isSelectImageModel = getIntent().getBooleanExtra("isSelectImageModel", false);

        selectType = getIntent().getIntExtra("selectType", 1);
    }

    /**
     * Builds the tab list from mode, selectType and isSelectImageModel. With mode 1, selectType 3
     * and isSelectImageModel false, only the type 3 tab is added. Mode 0 with isSelectImageModel
     * true gives only the type 1 tab. Mode 1, selectType 2 and isSelectImageModel true gives an
     * empty list.
     */
    private List<Fragment> initFragment() {
        List<Fragment> fragments = new ArrayList<>();

        CollectContentFragment imageFragment = new CollectContentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        bundle1.putInt("mode", mode);
        bundle1.putInt("selectType", selectType);
        // Only the type 1 fragment receives isSelectImageModel; the others get just type, mode and
        // selectType.
        bundle1.putBoolean("isSelectImageModel", isSelectImageModel);
        imageFragment.setArguments(bundle1);
        imageFragment.setTitle(getString(R.string.image_tp));

        if (mode == 1) {
            if (selectType == 1) {
                fragments.add(imageFragment);
            }
        } else {
            fragments.add(imageFragment);
        }

        // When isSelectImageModel is true, types 2 to 5 are never created, so at most the type 1
        // tab appears.
        if (!isSelectImageModel) {
            CollectContentFragment videoFragment = new CollectContentFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putInt("type", 2);
            bundle2.putInt("mode", mode);
            bundle2.putInt("selectType", selectType);
            videoFragment.setArguments(bundle2);
            videoFragment.setTitle(getString(R.string.video_sp));

            if (mode == 1) {
                if (selectType == 2) {
                    fragments.add(videoFragment);
                }
            } else {
                fragments.add(videoFragment);
            }

            CollectContentFragment coursewareFragment = new CollectContentFragment();
            Bundle bundle3 = new Bundle();
            bundle3.putInt("type", 3);
            bundle3.putInt("mode", mode);
            bundle3.putInt("selectType", selectType);
            coursewareFragment.setArguments(bundle3);
            coursewareFragment.setTitle(getString(R.string.course_ware));

            if (mode == 1) {
                if (selectType == 3) {
                    fragments.add(coursewareFragment);
                }
            } else {
                fragments.add(coursewareFragment);
            }

            CollectContentFragment bookFragment = new CollectContentFragment();
            Bundle bundle4 = new Bundle();
            bundle4.putInt("type", 4);
            bundle4.putInt("mode", mode);
            bundle4.putInt("selectType", selectType);
            bookFragment.setArguments(bundle4);
            bookFragment.setTitle(getString(R.string.book));

            if (mode == 1) {
                if (selectType == 4) {
                    fragments.add(bookFragment);
                }
            } else {
                fragments.add(bookFragment);
            }

            CollectContentFragment packageFragment = new CollectContentFragment();
            Bundle bundle5 = new Bundle();
            bundle5.putInt("type", 5);
            bundle5.putInt("mode", mode);
            bundle5.putInt("selectType", selectType);
            packageFragment.setArguments(bundle5);
            packageFragment.setTitle(getString(R.string.package_b));

            if (mode == 1) {
                if (selectType == 5) {
                    fragments.add(packageFragment);
                }
            } else {
                fragments.add(packageFragment);
            }
        }

        return fragments;
    }

    @Override
    protected void initData() {
        fragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragment());

        viewPager.setAdapter(fragmentPagerAdapter);
        // Keeps every tab's page alive rather than only its neighbours, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        // Mirrors the pager's pages as tabs and keeps the selection in sync in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick({R.id.ib_back, R.id.ib_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_add:
                // Opens the upload screen on top; this screen stays underneath.
                startActivity(new Intent(this, CollectUploadActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecreate(RecreateEvent recreateEvent) {
        // Finishes and starts a fresh instance with no transition animation, so every tab is
        // rebuilt. The new intent carries no extras, so the screen reopens with mode 0 and default
        // flags.
        finish();
        startActivity(new Intent(this, CollectActivity.class));
        overridePendingTransition(0, 0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent refreshEvent) {
        try {
            // Asks the adapter for the fragment at the current page and reloads it. Any exception
            // here, such as a failed cast, is swallowed and the page is left as it is.
            CollectContentFragment collectContentFragment = (CollectContentFragment) fragmentPagerAdapter.getItem(viewPager.getCurrentItem());
            collectContentFragment.refresh();
        } catch (Exception e) {
        }
    }
}
