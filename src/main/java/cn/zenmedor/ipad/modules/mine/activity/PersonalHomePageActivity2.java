/*
 * Shows a member's personal page: a collapsing header above four tabbed fragments. The member is
 * the local database record with state 1 when the intent's "mine" flag is set, and otherwise the
 * serialized "member" extra. initView looks up the views, wires the scroll listeners and pushes
 * the title bar and toolbar below a transparent status bar. initData then picks the member, builds
 * the fragments with its id and attaches them to the pager and tab strip; it relies on the views
 * that findId assigned. The app bar's offset listener turns collapse progress into title alpha,
 * avatar visibility and pager scroll locking through groupChange, while the over-scroll behavior's
 * listener drives the round progress bar.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.mine.adapter.PersonalFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.mine.fragment.PersonalDataFragment;
import cn.zenmedor.ipad.modules.mine.fragment.PersonalDynamicFragment;
import cn.zenmedor.ipad.modules.mine.fragment.PersonalVideoFragment;
import cn.zenmedor.ipad.modules.mine.fragment.PersonalWorkFragment;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.ui.NoScrollViewPager;
import cn.zenmedor.ipad.widget.RoundProgressBar;
import cn.zenmedor.ipad.widget.behavior.AppBarLayoutOverScrollViewBehavior;

import com.jaeger.library.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomePageActivity2  extends BaseCompatActivity {

    private AppBarLayout mAppBarLayout;
    private Toolbar mToolBar;
    private ImageView mZoomIv;
    private ImageView mSettingIv;
    private ImageView mMsgIv;
    private ViewGroup titleContainer;
    private ViewGroup titleCenterLayout;
    private RoundProgressBar progressBar;
    private FloatingActionButton fabPublish;
    private CircleImageView mAvater;
    private TabLayout mTablayout;
    private NoScrollViewPager mViewPager;

    /**
     * Set in initData and may stay null; initFragment then passes id 0 to the tabs.
     */
    Member member;

    /**
     * Last mode given to groupChange (0 partly collapsed, 1 expanded, 2 collapsed); starts at 1.
     */
    private int lastState = 1;

    /**
     * Left empty, so the status bar is managed here only by initStatus and the offset listener.
     */
    @Override
    protected void initImmersionBar() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // findId must run first, because initListener and initStatus dereference the fields it
        // assigns.
        findId();
        initListener();
        initTab();
        initStatus();
    }

    @Override
    protected void initData() {
        // For the viewer's own page, the member comes from the local table and the publish button
        // replaces the message icon. For someone else's page, the member is the one passed in the
        // intent and the visibilities are reversed.
        if (getIntent().getBooleanExtra("mine", false)){
            member = new DBplayer<>(BasicApplication.getContext(), Member.class).queryByState(1);
            fabPublish.setVisibility(View.VISIBLE);
            mMsgIv.setVisibility(View.GONE);
        } else {
            member = (Member) getIntent().getSerializableExtra("member");
            fabPublish.setVisibility(View.GONE);
            mMsgIv.setVisibility(View.VISIBLE);
        }
        // The fragment list and the title list are built separately, so both must keep the same
        // four-tab order.
        PersonalFragmentPagerAdapter adapter = new PersonalFragmentPagerAdapter(getSupportFragmentManager(), initFragment(), initTitle());
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count (4) keeps every tab's fragment alive, so switching tabs
        // never recreates one.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mTablayout.setupWithViewPager(mViewPager);

    }

    /**
     * Tab labels in the same order as the fragments from initFragment.
     */
    private List<String> initTitle() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("动态");
        arrayList.add("个人资料");
        arrayList.add("作品");
        arrayList.add("视频");
        return arrayList;
    }

    private void findId() {
        mZoomIv = (ImageView) findViewById(R.id.uc_zoomiv);
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        titleContainer = (ViewGroup) findViewById(R.id.title_layout);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        titleCenterLayout = (ViewGroup) findViewById(R.id.title_center_layout);
        progressBar = (RoundProgressBar) findViewById(R.id.uc_progressbar);
        mSettingIv = (ImageView) findViewById(R.id.uc_setting_iv);
        mMsgIv = (ImageView) findViewById(R.id.uc_msg_iv);
        mAvater = (CircleImageView) findViewById(R.id.uc_avater);
        mTablayout = (TabLayout) findViewById(R.id.uc_tablayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.uc_viewpager);
        fabPublish = (FloatingActionButton) findViewById(R.id.fab_publish);

        // The settings icon is always hidden here; the pull-progress listener checks its
        // visibility before hiding the message icon.
        mSettingIv.setVisibility(View.GONE);
    }

    private void initListener() {

        //监听CoordinatorLayout对应layout_behaviour的对应的view的滚动
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Collapse fraction: for example, offset -150 with a scroll range of 300 gives
                // 0.5. It is 0 when fully expanded and 1 when fully collapsed.
                float alpha = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();

                if (titleCenterLayout != null && mAvater != null && mSettingIv != null && mMsgIv != null) {
                    titleCenterLayout.setAlpha(alpha);

                    // The status bar tint follows the collapse: alpha 0.5 gives 127 out of 255.
                    StatusBarUtil.setTranslucentForImageView(PersonalHomePageActivity2.this, (int) (255 * alpha), null);

                    //title的切换
                    if (alpha == 0.0) {
                        // Fully expanded: message icon opaque and pager swiping allowed.
                        groupChange(1f, 1);
                    } else if (alpha == 1) {
                        // Fully collapsed: the avatar leaves the layout, the icon stays opaque and
                        // the pager is unlocked.
                        if (mAvater.getVisibility() != View.GONE) {
                            mAvater.setVisibility(View.GONE);
                        }
                        groupChange(1f, 2);
                    } else {
                        // Part way: the avatar comes back, the icon fades with the collapse
                        // fraction and swiping is locked.
                        if (mAvater.getVisibility() != View.VISIBLE) {
                            mAvater.setVisibility(View.VISIBLE);
                        }
                        groupChange(alpha, 0);
                    }
                }
            }
        });

        //监听CoordinatorLayout对应layout_behaviour的对应的view的下拉部分的滚动
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        // The app bar's layout_behavior must be AppBarLayoutOverScrollViewBehavior. A different
        // behavior fails this cast, and no behavior gives null and fails on the next line.
        AppBarLayoutOverScrollViewBehavior behavior = (AppBarLayoutOverScrollViewBehavior) layoutParams.getBehavior();
        behavior.setOnProgressChangeListener(new AppBarLayoutOverScrollViewBehavior.onProgressChangeListener() {
            @Override
            public void onProgressChange(float currentProgressPercent, boolean isRuning) {
                // The pull fraction is mapped to degrees of the round bar: 0.25 gives 90 of 360.
                progressBar.setProgress(((int) (360 * currentProgressPercent)));
                if (currentProgressPercent == 1) {
                    boolean spinning = progressBar.isSpinning;
                }

                if (mMsgIv != null) {
                    // The message icon returns only once the pull is fully released and the bar is
                    // not spinning.
                    if (currentProgressPercent == 0 && !progressBar.isSpinning) {
                        mMsgIv.setVisibility(View.VISIBLE);
                    } else if (currentProgressPercent > 0) {
                        if (mSettingIv.getVisibility() == View.VISIBLE) {
                            mMsgIv.setVisibility(View.INVISIBLE);
                        }
                    }
                }

            }
        });
    }

    /**
     * On API 19 and above, the status bar becomes transparent and the title container and toolbar
     * get a top margin equal to its height, so they are not drawn under it. Both views must sit in
     * a CollapsingToolbarLayout for these casts to hold.
     */
    private void initStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setTransparentForImageView(PersonalHomePageActivity2.this, null);
            int statusBarHeight = getStatusBarHeight(this);

            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) titleContainer.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            titleContainer.setLayoutParams(layoutParams);

            CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) mToolBar.getLayoutParams();
            params.topMargin = statusBarHeight;
            mToolBar.setLayoutParams(params);
        }
    }

    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name. If it were absent, the id would be 0 and
        // getDimensionPixelSize would throw Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;

    }

    private void initTab() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_main_page;
    }

    /**
     * msg的透明度切换及ViewPager能否滑动的切换
     *
     * @param fl 透明度
     * @param it 0表示中间层，1表示下拉层，2表示上滑层
     */
    public void groupChange(float fl, int it) {
        lastState = it;
        mMsgIv.setAlpha(fl);
        // Only mode 0 locks the pager; modes 1 and 2 unlock it. Any other value changes only the
        // icon alpha and lastState.
        switch (it) {
            case 1:
                mViewPager.setNoScroll(false);
                break;
            case 0:
                int level = lastState;
                mViewPager.setNoScroll(true);
                break;
            case 2:
                mViewPager.setNoScroll(false);
                break;
        }
    }


    /**
     * All four fragments share one Bundle carrying "memberId" and take their titles from string
     * resources. This must run after initData has set member.
     */
    private List<Fragment> initFragment() {
        final Bundle bundle = new Bundle();
        bundle.putInt("memberId", member == null ? 0 : member.getId());
        final ArrayList<Fragment> mFragments = new ArrayList<>();
        PersonalDynamicFragment dynamic = new PersonalDynamicFragment();
        dynamic.setTitle(getString(R.string.dynamic));
        dynamic.setArguments(bundle);
        mFragments.add(dynamic);
        PersonalDataFragment data = new PersonalDataFragment();
        data.setTitle(getString(R.string.personal_data));
        data.setArguments(bundle);
        mFragments.add(data);
        PersonalWorkFragment work = new PersonalWorkFragment();
        work.setTitle(getString(R.string.work));
        work.setArguments(bundle);
        mFragments.add(work);
        PersonalVideoFragment video = new PersonalVideoFragment();
        video.setTitle(getString(R.string.videos));
        video.setArguments(bundle);
        mFragments.add(video);
        return mFragments;
    }

}
