/*
 * Hosts five embedded activities (work, book, course, video, picture) as the pages of a ViewPager
 * with a linked TabLayout. initView creates the LocalActivityManager and reads the useNew flags.
 * initData then starts each activity through that manager and uses its window root view as a page,
 * so initView must run first. Each tab selection ends the current time record and starts one for
 * that tab's function id. onDestroy ends the last record before destroying the embedded
 * activities.
 */
package cn.zenmedor.ipad.modules.platform.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookActivity;
import cn.zenmedor.ipad.activity.course.CourseAndLessonActivity;
import cn.zenmedor.ipad.activity.picture.PictureActivityV2;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.activity.video.VideoCarouselHomeActivity;
import cn.zenmedor.ipad.activity.work.WorkActivity;
import cn.zenmedor.ipad.activity.work.WorkActivityV3;
import cn.zenmedor.ipad.adapter.MainViewPagerAdapter;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.pojo.MainHomePicModle;
import cn.zenmedor.ipad.pojo.record.RecordTimeUtils;
import cn.zenmedor.ipad.widget.NoSlideViewPager;
import cn.zenmedor.ipad.widget.OnTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Platform Function Activity.
 *
 */
public class PlatformControllerActivity extends BaseCompatActivity {
    /**
     * The page to open first comes from the pagePosition extra; -1 means none was given, and the
     * pager then stays on page 0.
     */
    private int position;
    private int workModelId;
    /**
     * Only the value 1 selects WorkActivityV3 or PictureActivityV2; any other value, including the
     * default 0, keeps WorkActivity or PictureNetWorkActivity.
     */
    private int workUseNew;
    private int pictureUseNew;
    private MainHomePicModle workModel;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private List<View> mViews;
    /**
     * Runs the embedded page activities inside this one; it is created in initView and shut down
     * in onDestroy.
     */
    private LocalActivityManager activityManager;

    @Bind(R.id.view_pager)
    NoSlideViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_controller;
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // singleMode true keeps only one embedded activity resumed at a time; dispatchCreate hands
        // over the saved state before any activity is started.
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(savedInstanceState);
        workUseNew = getIntent().getIntExtra("workUseNew", 0);
        pictureUseNew = getIntent().getIntExtra("pictureUseNew", pictureUseNew);

        // Ends the running time record before starting one for the newly selected tab, e.g.
        // choosing tab 1 starts recording function id 24.
        tabLayout.addOnTabSelectedListener(new OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                RecordTimeUtils.end();
                RecordTimeUtils.start(getFunctionIdWithPosition(tab.getPosition()));
            }
        });
    }

    @Override
    protected void initData() {
        position = getIntent().getIntExtra("pagePosition", -1);
        workModelId = getIntent().getIntExtra("id", -1);
        workModel = (MainHomePicModle) getIntent().getSerializableExtra("workHomePicModle");
        addActivitiesToViewPager();
    }

    /**
     * 将本地的Activity加入到ViewPager中.
     */
    private void addActivitiesToViewPager() {
        mViews = new ArrayList<>();
        // One Intent serves all five pages and only its target class changes, so the id and
        // workHomePicModle extras set for the work page also reach the later pages.
        Intent intent = new Intent();

        if (workUseNew == 1){
            intent.setClass(this, WorkActivityV3.class);
        }else {
            intent.setClass(this, WorkActivity.class);
        }

        intent.putExtra("id", workModelId);
        intent.putExtra("workHomePicModle", workModel);
        // The string is only the key for LocalActivityManager; it stays WorkActivityV2 whichever
        // work class was chosen.
        mViews.add(getView("WorkActivityV2", intent));

        intent.setClass(this, BookActivity.class);
        mViews.add(getView("BookActivity", intent));

        intent.setClass(this, CourseAndLessonActivity.class);
        mViews.add(getView("CourseListActivity", intent));

        intent.setClass(this, VideoCarouselHomeActivity.class);
        mViews.add(getView("VideoCarouselHomeActivity", intent));


        if (pictureUseNew == 1){
            intent.setClass(this, PictureActivityV2.class);
        }else {
            intent.setClass(this, PictureNetWorkActivity.class);
        }
        mViews.add(getView("PictureActivityV2", intent));

        mainViewPagerAdapter = new MainViewPagerAdapter(mViews);
        viewPager.setAdapter(mainViewPagerAdapter);

        if (position != -1 ){
            viewPager.setCurrentItem(position);
        }
        // setupWithViewPager builds the tabs from the adapter, so it must follow setAdapter, and
        // initTabView must follow it so the tabs exist.
        tabLayout.setupWithViewPager(viewPager);
        initTabView();

    }

    /**
     * 给Tab设置自定义布局
     */
    private void initTabView() {
        // Tab index follows page order: work, book, teach, video, picture; any index without a
        // case keeps the default tab view.
        int tabCount = tabLayout.getTabCount();
        for (int index = 0; index < tabCount; index++) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);

            if (tab == null)
                return;

            switch (index) {
                case 0:
                    tab.setCustomView(R.layout.tab_navigation_platform_work);
                    break;
                case 1:
                    tab.setCustomView(R.layout.tab_navigation_platform_book);
                    break;
                case 2:
                    tab.setCustomView(R.layout.tab_navigation_platform_teach);
                    break;
                case 3:
                    tab.setCustomView(R.layout.tab_navigation_platform_video);
                    break;
                case 4:
                    tab.setCustomView(R.layout.tab_navigation_platform_picture);
                    break;
            }
        }
    }

    /**
     * Starts the embedded activity under the given id and returns its window's root view for use
     * as a pager page.
     */
    private View getView(String id, Intent intent) {
        return activityManager.startActivity(id, intent).getDecorView();
    }

    @Override
    protected void onDestroy() {
        // Closes the open time record, then destroys the embedded activities, finishing them only
        // when this activity itself is finishing.
        RecordTimeUtils.end();
        activityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }

    /**
     * Maps a tab index to the function id for time recording, e.g. index 3 gives 26; any index
     * without a case returns -1.
     */
    private int getFunctionIdWithPosition(int position){
        int functionId = -1;
        switch (position){
            case 0:
                functionId = 27;
                break;
            case 1:
                functionId = 24;
                break;
            case 2:
                functionId = 25;
                break;
            case 3:
                functionId = 26;
                break;
            case 4:
                functionId = 28;
                break;
            case 5:
                functionId = 29;
                break;
        }
        return functionId;
    }
}
