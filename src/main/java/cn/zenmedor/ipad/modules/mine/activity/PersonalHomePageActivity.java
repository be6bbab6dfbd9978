/*
 * Shows one member's home page. initData reads the viewed member id from the launching intent,
 * builds four tab fragments for that member and asks the presenter for the profile.
 * showPersonalInfo, part of the view interface handed to that presenter, fills the header from a
 * SimpleMember. Whether the id matches the signed-in member decides whether the publish button or
 * the collect icon is shown. The loaded SimpleMember is shared state: the like and collect clicks
 * flip its marks and count in place and call the presenter, and setLikeMaker redraws the like
 * control from it. Collapsing the app bar fades in the compact toolbar bar, and activity results
 * are passed on to every tab fragment.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.adapter.PersonalFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.mine.dialog.DialogPublishChannelsDialog;
import cn.zenmedor.ipad.modules.mine.fragment.PersonalDataFragment;
import cn.zenmedor.ipad.modules.mine.fragment.PersonalDynamicFragment;
import cn.zenmedor.ipad.modules.mine.fragment.PersonalVideoFragment;
import cn.zenmedor.ipad.modules.mine.fragment.PersonalWorkFragment;
import cn.zenmedor.ipad.modules.mine.presenter.OtherPersonalHomepageInfoPresenter;
import cn.zenmedor.ipad.modules.mine.viewfeatures.OtherPersonalHomePageInfoView;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.pojo.event.ThumbsEvent;
import cn.zenmedor.ipad.timetable.util.ScreenUtils;
import cn.zenmedor.ipad.util.ImageLoaderUtil;
import cn.zenmedor.ipad.widget.AppTextView;

import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户个人主页
 */
public class PersonalHomePageActivity extends BaseCompatActivity<OtherPersonalHomepageInfoPresenter> implements OtherPersonalHomePageInfoView, OnRefreshListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * Every field marked with Bind is filled by the generated ViewBinder and is null before
     * binding and after unbind.
     */
    @Bind(R.id.iv_header)
    ImageView mIvHeader;
    @Bind(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @Bind(R.id.tv_name)
    AppTextView tvName;
    @Bind(R.id.tv_username)
    AppTextView tvUserName;
    @Bind(R.id.tv_tel)
    AppTextView tvTel;
    @Bind(R.id.tv_personalized_signature)
    AppTextView tvPersonalizedSignature;
    @Bind(R.id.tv_thumbs_up)
    AppTextView tvThumbsUp;
    @Bind(R.id.tv_comment)
    AppTextView tvComment;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * Holds the four tab fragments in tab order, set by initFragment. It stays null until initData
     * has run, and onActivityResult iterates over it.
     */
    ArrayList<Fragment> mFragments;
    @Bind(R.id.civ_little_avatar)
    CircleImageView civLittleAvatar;
    @Bind(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.toolbar1)
    Toolbar toolbar1;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.appbar)
    AppBarLayout mAppbarLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.fab_publish)
    FloatingActionButton fabPublish;
    /**
     * Member whose page is shown, read from the "viewMemberId" extra. It is 0 when the extra is
     * absent.
     */
    private int viewMemberId;
    private int mScreenWidth = 0;
    /**
     * Profile from the latest showPersonalInfo call, null until one arrives. The click handlers
     * edit its like and collect marks in place so later redraws match the taps.
     */
    SimpleMember simpleMember;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_homepage;
    }

    @Override
    protected void initImmersionBar() {

    }

    /**
     * Registers for app bar offset changes, which drive the toolbar fade in onOffsetChanged, and
     * pushes the toolbar below the status bar.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mAppbarLayout.addOnOffsetChangedListener(this);
        mAppbarLayout.addOnOffsetChangedListener(this);
        mScreenWidth = ScreenUtils.getScreenWidth(this);
        initStatus();
    }

    /**
     * Labels follow the same order initFragment uses, so label i belongs to page i.
     */
    private List<String> initTitle() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("动态");
        strings.add("个人资料");
        strings.add("作品");
        strings.add("视频");
        return strings;
    }

    /**
     * From KitKat on, the status bar is made transparent over the header image, so the toolbar's
     * top margin is set to the status bar height to keep it from drawing underneath. The cast
     * assumes toolbar1 sits directly in a CollapsingToolbarLayout.
     */
    private void initStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置透明状态栏
            StatusBarUtil.setTransparentForImageView(this, null);
            //获取状态栏高度
            int statusBarHeight1 = getStatusBarHeight(this);
            CollapsingToolbarLayout.LayoutParams layoutParams1 = (CollapsingToolbarLayout.LayoutParams) toolbar1.getLayoutParams();
            //设置状态栏
            layoutParams1.topMargin = statusBarHeight1;
            toolbar1.setLayoutParams(layoutParams1);
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar1.getLayoutParams();
            //设置状态栏
            layoutParams.topMargin = statusBarHeight1;
            toolbar1.setLayoutParams(layoutParams);

        }
    }

    @Override
    protected void initData() {
        viewMemberId = getIntent().getIntExtra("viewMemberId", 0);
        // Your own page shows the publish button and hides the collect icon. Anyone else's page
        // does the opposite.
        boolean isCurrent = viewMemberId == MemberInfo.getInstance().getId();
        if (isCurrent) {//是自己
            fabPublish.setVisibility(View.VISIBLE);
            ivMenu.setVisibility(View.GONE);
        } else {//不是自己
            fabPublish.setVisibility(View.GONE);
            ivMenu.setVisibility(View.VISIBLE);

        }
        PersonalFragmentPagerAdapter mAdapter = new PersonalFragmentPagerAdapter(getSupportFragmentManager(), initFragment(), initTitle());
        mViewPager.setAdapter(mAdapter);
        // Setting the offscreen limit to the page count keeps all four fragments alive, so
        // switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount());
        tabLayout.setupWithViewPager(mViewPager);

        tvTel.setVisibility(View.GONE);

        // mPresenter must exist before any click arrives, because the click handlers call it
        // without a null check.
        mPresenter = new OtherPersonalHomepageInfoPresenter(this);
        mPresenter.getPersonalInfo(viewMemberId);
    }

    private List<Fragment> initFragment() {
        // One Bundle carrying "memberId" is passed as the arguments of all four fragments, so
        // every tab works on the same viewed member.
        Bundle bundle = new Bundle();
        bundle.putInt("memberId", viewMemberId);

        mFragments = new ArrayList<>();
        PersonalDynamicFragment dynamicFragment = new PersonalDynamicFragment();
        dynamicFragment.setTitle(getString(R.string.dynamic));
        dynamicFragment.setArguments(bundle);
        mFragments.add(dynamicFragment);

        PersonalDataFragment personalFragment = new PersonalDataFragment();
        personalFragment.setTitle(getString(R.string.personal_data));
        personalFragment.setArguments(bundle);
        mFragments.add(personalFragment);


        PersonalWorkFragment workFragment = new PersonalWorkFragment();
        workFragment.setTitle(getString(R.string.work));
        workFragment.setArguments(bundle);
        mFragments.add(workFragment);

        PersonalVideoFragment videoFragment = new PersonalVideoFragment();
        videoFragment.setTitle(getString(R.string.videos));
        videoFragment.setArguments(bundle);
        mFragments.add(videoFragment);

        return mFragments;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Nothing is reloaded here. The refresh indicator is simply closed after 1000 ms.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        try {
            // verticalOffset runs from 0 when the bar is fully expanded down to minus the total
            // scroll range when it is collapsed, so this maps it onto 0 to 255. For example, with
            // a range of 400 and an offset of -200: 255/400*-200 is -127.5, abs gives 127.5, and
            // the cast truncates to 127. The bar then ends up about half visible.
            int alpha = (int) Math.abs(255.0f / (appBarLayout.getTotalScrollRange()) * verticalOffset);
            // View.setAlpha expects a value between 0 and 1
            buttonBarLayout.setAlpha(alpha / 255.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One handler serves four views, told apart by id.
     */
    @OnClick({R.id.iv_back, R.id.tv_thumbs_up, R.id.iv_menu, R.id.fab_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_publish://发布
                DialogPublishChannelsDialog publishChannelsDialog = new DialogPublishChannelsDialog();
                publishChannelsDialog.show(getSupportFragmentManager(), "DialogPublishChannelsDialog");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu://是否收藏老师
                // Collect is requested only when the profile has loaded and its mark is not "yes".
                // Every other case sends a cancel, including a tap before the profile arrives. The
                // local mark flips immediately, but the icon is redrawn only by showCollectState
                // or a later showPersonalInfo.
                if (simpleMember != null && !"yes".equals(simpleMember.collectionMark)) {
                    mPresenter.getTeacherExcellent(MemberInfo.getInstance().getId(), viewMemberId);
                    simpleMember.collectionMark = "yes";
                } else {
                    mPresenter.cancelTeacherExcellent(MemberInfo.getInstance().getId(), viewMemberId);
                    if (simpleMember != null) {
                        simpleMember.collectionMark = "no";
                    }
                }
                break;
            case R.id.tv_thumbs_up:
                // Likes are ignored until the profile loads, because the mark and count live on
                // simpleMember.
                if (simpleMember == null) {
                    return;
                }
                // The toggle updates the profile before any reply arrives: like sets "yes" and
                // adds one, unlike sets "no" and subtracts one. For example, 12 becomes 13 on the
                // first tap and 12 again on the second.
                if (!"yes".equals(simpleMember.likeMark)) {
                    mPresenter.getLikeMember(MemberInfo.getInstance().getId(), viewMemberId);
                    simpleMember.likeMark = "yes";
                    simpleMember.likeNumber++;
                } else {
                    mPresenter.cancelLikeMember(MemberInfo.getInstance().getId(), viewMemberId);
                    simpleMember.likeMark = "no";
                    simpleMember.likeNumber--;
                }
                // Passing true also posts a ThumbsEvent, so subscribers learn that the like
                // changed.
                setLikeMaker(simpleMember, true);
                break;


        }
    }

    @Override
    public void showPersonalInfo(SimpleMember simpleMember) {
        this.simpleMember = simpleMember;
        ImageLoaderUtil.displayImage(this, ivAvatar, simpleMember.headPic, ImageLoaderUtil.getHeadImageOption());
        ImageLoaderUtil.displayImage(this, civLittleAvatar, simpleMember.headPic, ImageLoaderUtil.getHeadImageOption());
        tvName.setText(simpleMember.trueName != null ? simpleMember.trueName : "佚名");
        // Missing names fall back to placeholder text. On the not-collected path below, a role
        // label may overwrite the user name line.
        tvUserName.setText(simpleMember.userName != null ? "" + simpleMember.userName : "00000");
        tvComment.setText(String.valueOf(simpleMember.commentNumber));
        tvThumbsUp.setText(String.valueOf(simpleMember.likeNumber));
        tvComment.setVisibility(View.GONE);
        // When moodDesc is null or empty, the signature keeps whatever text it already had.
        if (!TextUtils.isEmpty(simpleMember.moodDesc)) {//个性签名
            tvPersonalizedSignature.setText(simpleMember.moodDesc);
        }
        // The header background is loaded only when a remote path exists.
        if (simpleMember.thumbAttachment != null && simpleMember.thumbAttachment.getFileRemotePath() != null) {
            ImageLoaderUtil.displayImage(this, mIvHeader, simpleMember.thumbAttachment.getFileRemotePath(), ImageLoaderUtil.getBgImageOption());
        }

        // The role label is applied only when the member is not collected. roleId 1 shows the role
        // name or "老师", roleId 2 shows the class name or "学生", and any other id keeps the user
        // name.
        if ("yes".equals(simpleMember.collectionMark)) {//已被收藏
            ivMenu.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_collect));
        } else {
            ivMenu.setImageDrawable(getResources().getDrawable(R.drawable.icon_gray_collect));
            if (simpleMember.roleId == 1) {//老师
                if (simpleMember.role != null) {
                    tvUserName.setText(simpleMember.role.getRoleName() != null ? simpleMember.role.getRoleName() : "老师");
                } else {
                    tvUserName.setText("老师");
                }
            }
            if (simpleMember.roleId == 2) {//学生
                if (!TextUtils.isEmpty(simpleMember.className)) {
                    tvUserName.setText(simpleMember.className);
                } else {
                    tvUserName.setText("学生");
                }
            }
        }
        // Passing false redraws the like control without posting an event.
        setLikeMaker(simpleMember, false);
    }

    @Override
    public void showCollectState(boolean collected, boolean isCancel) {
        // Red means collected, but only when isCancel is false; otherwise the icon stays gray.
        if (collected && !isCancel) {//已被收藏
            ivMenu.setImageDrawable(getResources().getDrawable(R.drawable.icon_red_collect));
        } else {
            ivMenu.setImageDrawable(getResources().getDrawable(R.drawable.icon_gray_collect));
        }
    }

    @Override
    public void showLikeMember(boolean zan) {

    }

    /**
     * Redraws the count, icon and text colour from simpleMember alone. A likeMark of "yes" gives
     * the orange icon and colour, while any other value, null included, gives the gray ones. The
     * drawables and colours are taken from the application, not this activity.
     */
    private void setLikeMaker(SimpleMember simpleMember, boolean zan) {
        tvThumbsUp.setText(String.valueOf(simpleMember.likeNumber));
        Drawable drawable = "yes".equals(simpleMember.likeMark) ?
                BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_thumbs_up_orange) :
                BasicApplication.getInstance().getResources().getDrawable(R.drawable.icon_gray_thumbs_up);
        tvThumbsUp.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvThumbsUp.setTextColor("yes".equals(simpleMember.likeMark) ? ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextOrange1) : ContextCompat.getColor(BasicApplication.getContext(), R.color.colorTextSubtitle));
        // Only user taps pass true, so loading a profile never posts a ThumbsEvent.
        if (zan) {
            ThumbsEvent thumbsEvent = new ThumbsEvent();
            thumbsEvent.isThumbs = true;
            EventBus.getDefault().post(thumbsEvent);
        }
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(Context context) {
        // Looks up the platform's "status_bar_height" dimension by name in the android package and
        // returns it as whole pixels.
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //根据资源ID获取响应的尺寸值
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all four tab fragments, whichever one started the request, so each
        // fragment has to check requestCode itself.
        for (Fragment fragment : mFragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
