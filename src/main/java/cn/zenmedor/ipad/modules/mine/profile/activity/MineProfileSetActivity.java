/*
 * Runs a six-page profile completion wizard: avatar, cover image, nickname, real name, signature,
 * then mobile binding. The next button reads the current page's input and passes it to
 * MineProfileSetPresenter. The presenter reports progress through showLoadingView and success
 * through upLoadFinish, and upLoadFinish advances the pager or finishes on the last page. The skip
 * button advances without saving. Intent extras can open the wizard on the real-name page, or turn
 * it into a single-step flow that broadcasts and closes after one save.
 */
package cn.zenmedor.ipad.modules.mine.profile.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.mine.profile.fragment.ProfileSetCoverFragment;
import cn.zenmedor.ipad.modules.mine.profile.fragment.ProfileSetHeadFragment;
import cn.zenmedor.ipad.modules.mine.profile.fragment.ProfileSetMobileFragment;
import cn.zenmedor.ipad.modules.mine.profile.fragment.ProfileSetNicknameFragment;
import cn.zenmedor.ipad.modules.mine.profile.fragment.ProfileSetSignatureFragment;
import cn.zenmedor.ipad.modules.mine.profile.fragment.ProfileSetTrueNameFragment;
import cn.zenmedor.ipad.modules.mine.profile.presenter.MineProfileSetPresenter;
import cn.zenmedor.ipad.modules.mine.profile.viewfeatures.MineProfileSetView;
import cn.zenmedor.ipad.pojo.event.MineInfoEvent;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.NoSlideViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善资料
 */
public class MineProfileSetActivity extends BaseCompatActivity<MineProfileSetPresenter> implements MineProfileSetView {


    @Bind(R.id.ib_close)
    ImageView ibClose;
    @Bind(R.id.view_pager)
    NoSlideViewPager viewPager;

    /**
     * Holds the six pages in wizard order. The page index cases in onViewClicked and the casts
     * there rely on this order, so reordering initFragment breaks them.
     */
    List<Fragment> fragmentList;
    @Bind(R.id.loading_progress)
    ProgressBar loadingProgress;
    @Bind(R.id.tb_standing_off)
    AppTextView tbStandingOff;
    @Bind(R.id.ll_next)
    LinearLayout llNext;
    @Bind(R.id.ib_next)
    AppTextView ibNext;
    private MainFragmentPagerAdapter fragmentPagerAdapter;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_profile_set;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager.setSmoothScroll(true);
    }

    @Override
    protected void initData() {
        // Building the adapter calls initFragment, which fills fragmentList and
        // profileSetTrueNameFragment; the real-name jump below depends on both already being set.
        fragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragment());
        viewPager.setAdapter(fragmentPagerAdapter);
        // Keeping every page alive means values typed or picked on earlier pages stay in their
        // fragments when the user pages back and forth.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        // The presenter is created only here, so onViewClicked and the view callbacks assume
        // initData has already run.
        mPresenter = new MineProfileSetPresenter(this, this);

        // Only an extra value of 3 triggers the jump, and the real index is then taken from the
        // list. With the current order, that index is also 3.
        trueNameIndex = getIntent().getIntExtra("TrueNameFragment", 0);
        if (trueNameIndex==3) {
            if (profileSetTrueNameFragment!=null){
                trueNameIndex = fragmentList.indexOf(profileSetTrueNameFragment);
                viewPager.setCurrentItem(trueNameIndex);
            }
        }

        // An extra "visiable" equal to "invisiable" hides the skip button. The same check in
        // upLoadFinish makes the screen close after the first successful save.
        if (getIntent().getStringExtra("visiable")!=null&&getIntent().getStringExtra("visiable").equals("invisiable")){
            tbStandingOff.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Kept as a field so initData can find the real-name page's index after the list is built.
     */
    ProfileSetTrueNameFragment profileSetTrueNameFragment;

    private List<Fragment> initFragment() {
        fragmentList = new ArrayList<>();
        ProfileSetHeadFragment profileSetHeadFragment = new ProfileSetHeadFragment();
        fragmentList.add(profileSetHeadFragment);
        ProfileSetCoverFragment profileSetCoverFragment = new ProfileSetCoverFragment();
        fragmentList.add(profileSetCoverFragment);
        ProfileSetNicknameFragment profileSetNicknameFragment = new ProfileSetNicknameFragment();
        fragmentList.add(profileSetNicknameFragment);
        profileSetTrueNameFragment = new ProfileSetTrueNameFragment();
        fragmentList.add(profileSetTrueNameFragment);
        ProfileSetSignatureFragment profileSetSignatureFragment = new ProfileSetSignatureFragment();
        fragmentList.add(profileSetSignatureFragment);
        ProfileSetMobileFragment profileSetMobileFragment = new ProfileSetMobileFragment();
        fragmentList.add(profileSetMobileFragment);
        return fragmentList;
    }



    @OnClick({R.id.ib_close, R.id.ll_next, R.id.tb_standing_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_close:
                onBackPressed();
                break;
            case R.id.tb_standing_off:
                // Skipping from the last page (index 5) gives 6, which is at least the page count
                // of 6. The pager then stays on page 5 and the activity finishes.
                int tb_nextInt = viewPager.getCurrentItem() + 1;
                if (tb_nextInt >= fragmentPagerAdapter.getCount()) {
                    tb_nextInt = viewPager.getCurrentItem();
                    finish();
                }
                viewPager.setCurrentItem(tb_nextInt);
                break;
            case R.id.ll_next:
                // Each case validates the current page's input and shows a toast if it is empty.
                // Otherwise the presenter call starts the save, and moving on happens later in
                // upLoadFinish.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        String thumbHeadPic = ((ProfileSetHeadFragment) fragmentList.get(viewPager.getCurrentItem())).getThumbPath();
                        if (!TextUtils.isEmpty(thumbHeadPic)) {
                            mPresenter.getUploadHeadPic(thumbHeadPic);
                        } else {
                            showToast("还没有选择头像!");
                        }
                        break;

                    case 1:
                        String thumbPath = ((ProfileSetCoverFragment) fragmentList.get(viewPager.getCurrentItem())).getThumbPath();
                        if (!TextUtils.isEmpty(thumbPath)) {
                            mPresenter.getUploadCoverBg(thumbPath, createReleaseImage(thumbPath));
                        } else {
                            showToast("还没有选择背景图!");
                        }
                        break;

                    case 2:
                        String nickName = ((ProfileSetNicknameFragment) fragmentList.get(viewPager.getCurrentItem())).getNickName();
                        if (!TextUtils.isEmpty(nickName)) {
                            // The boolean tells the presenter which name is being saved: true for
                            // the nickname here, false for the real name on page 3.
                            mPresenter.setName(nickName,true);
                        } else {
                            showToast("还没有填写昵称!");
                        }
                        break;
                    case 3:
                        String trueName = ((ProfileSetTrueNameFragment) fragmentList.get(viewPager.getCurrentItem())).getTrueName();
                        if (!TextUtils.isEmpty(trueName)) {
                            mPresenter.setName(trueName,false);
                        } else {
                            showToast("还没有填写真实姓名!");
                        }
                        break;

                    case 4:
                        String signature = ((ProfileSetSignatureFragment) fragmentList.get(viewPager.getCurrentItem())).getSignature();
                        if (!TextUtils.isEmpty(signature)) {
                            mPresenter.setMoodDesc(signature);
                        } else {
                            showToast("还没有填写个性签名!");
                        }
                        break;

                    // When getMobileAndCode returns null, nothing happens here and no toast is
                    // shown.
                    case 5:
                        ProfileSetMobileFragment fragment=(ProfileSetMobileFragment) fragmentList.get(viewPager.getCurrentItem());
                        if (fragment.getMobileAndCode() != null) {
                            mPresenter.bindMobile(fragment.getMobileAndCode());
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Set only in initData, where it selects the starting page.
     */
    private int trueNameIndex;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results from started activities, such as image picking, are passed only to the page
            // currently shown. Any exception thrown while doing so is printed and swallowed.
            if (fragmentList != null && fragmentList.size() > 0&&viewPager!=null) {
                fragmentList.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showLoadingView(boolean isLoading,String nextText) {
        if (isLoading) {
            loadingProgress.setVisibility(View.VISIBLE);
            // While a save is running, the buttons and the image-picking pages are disabled so a
            // second save can't start.
            setGroupEnable(false);
            ibNext.setText(nextText);
        } else {
            loadingProgress.setVisibility(View.GONE);
            setGroupEnable(true);
            ibNext.setText(nextText);
        }
    }

    /**
     * Besides the three buttons, only the cover and avatar pages have their own enable switch; the
     * other pages are left as they are.
     */
    public void setGroupEnable(boolean enable) {
        llNext.setEnabled(enable);
        tbStandingOff.setEnabled(enable);
        ibClose.setEnabled(enable);
        if (fragmentList != null && fragmentList.size() > 0) {

            Fragment fragment=fragmentList.get(viewPager.getCurrentItem());
            if (fragment instanceof ProfileSetCoverFragment){
                ((ProfileSetCoverFragment)fragment).setEnable(enable);
            }
            if (fragment instanceof ProfileSetHeadFragment){
                ((ProfileSetHeadFragment)fragment).setEnable(enable);
            }
        }
    }

    @Override
    public void upLoadFinish(boolean isFinish, String nextText) {
        // Restores the controls and resets the button label, then moves forward. From page 2 this
        // goes to page 3. From page 5, next is 6, so the pager stays put and the activity
        // finishes.
        loadingProgress.setVisibility(View.GONE);
        setGroupEnable(true);
        ibNext.setText("下一步");
        int next = viewPager.getCurrentItem() + 1;
        if (next >= fragmentPagerAdapter.getCount()) {
            next = viewPager.getCurrentItem();
            finish();
        }
        viewPager.setCurrentItem(next);

        // In single-step mode, a "headPic" message is sent both through LocalBroadcastManager and
        // as a system-wide broadcast, and then the screen closes whatever page it is on.
        if (getIntent().getStringExtra("visiable")!=null&&getIntent().getStringExtra("visiable").equals("invisiable")){
            Intent intent=new Intent("android.intent.action.CART_BROADCAST");
            intent.putExtra("data","headPic");
            LocalBroadcastManager.getInstance(MineProfileSetActivity.this).sendBroadcast(intent);
            sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Describes the chosen image for the cover upload. Only the image bounds are decoded, the
     * extension is taken after the last dot, and the name and size come from the file itself.
     */
    private ReleaseImage createReleaseImage(String filePath) {
        ReleaseImage releaseImage = new ReleaseImage();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;//只读取信息
        BitmapFactory.decodeFile(filePath, opts);
        releaseImage.fileRemotePath = filePath;
        releaseImage.imageWidth = opts.outWidth;
        releaseImage.imageHeight = opts.outHeight;
        // For example, "/sdcard/pic/cover.jpg" gives "jpg", while a path with no dot at all gives
        // a null extension.
        if (filePath.lastIndexOf(".") != -1) {
            releaseImage.fileExt = filePath.substring(filePath.lastIndexOf(".") + 1);
        } else {
            releaseImage.fileExt = null;
        }
        releaseImage.fileName = new File(filePath).getName();
        releaseImage.fileSize = new File(filePath).length();
        // A 1920x1080 image gives 0. A portrait or square image gives 1, because equal sides are
        // not counted as wider.
        releaseImage.isLandscape = releaseImage.imageWidth > releaseImage.imageHeight ? 0 : 1;
        return releaseImage;
    }
    /**
     * Every time the screen is paused, a change event is posted on the default EventBus, whether
     * or not anything was saved.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MineInfoEvent mineInfoEvent=new MineInfoEvent();
        mineInfoEvent.setChange(true);
        EventBus.getDefault().post(mineInfoEvent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.hidePermissionsDialog();

        // Only the first result is checked, and an empty result array counts as denied.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showToast("需要权限!");
        }
    }
}
