package cn.zenmedor.ipad.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookActivity;
import cn.zenmedor.ipad.activity.course.CourseAndLessonActivity;
import cn.zenmedor.ipad.activity.picture.PictureActivityV2;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.activity.school.SchoolFragmentActivity;
import cn.zenmedor.ipad.activity.video.VideoCarouselHomeActivity;
import cn.zenmedor.ipad.activity.work.WorkActivity;
import cn.zenmedor.ipad.activity.work.WorkActivityV3;
import cn.zenmedor.ipad.adapter.MainViewPagerAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.presentation.event.MessageEvent;
import cn.zenmedor.ipad.pojo.MainHomePicModle;
import cn.zenmedor.ipad.pojo.record.RecordTimeUtils;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MainControllerActivity extends BasicActivity implements Observer {

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.tv_unread)
    TextView tvUnread;

    TabLayout.Tab workTab, bookTab, courseTab, videoTab, pictureTab,schoolTab;

    private LocalActivityManager activityManager;
    private MainViewPagerAdapter mainViewPagerAdapter;
    private List<View> mViews;

    private MainHomePicModle workModel;
    private int workModelId, position, pictureUseNew, workUseNew;
    private int lastPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityManager = new LocalActivityManager(this, true);
        activityManager.dispatchCreate(savedInstanceState);
        setContentView(R.layout.activity_main_controler);
    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void onDestroy() {
        RecordTimeUtils.end();
        MessageEvent.getInstance().deleteObserver(this);
        activityManager.dispatchDestroy(isFinishing());
        super.onDestroy();
    }

    @Override
    protected void initView() {
        super.initView();
        workUseNew = getIntent().getIntExtra("workUseNew", 0);
        pictureUseNew = getIntent().getIntExtra("pictureUseNew", pictureUseNew);

        MessageEvent.getInstance().addObserver(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                RecordTimeUtils.end();
                RecordTimeUtils.start(getFunctionIdWithPosition(tab.getPosition()));

                if (tab.getPosition() == 5) {
                    tvUnread.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
               if (tab.getPosition() == 5) {
                   tvUnread.setVisibility(View.GONE);
               }
            }
        });
    }

    private void initTabView() {

        workTab = tabLayout.getTabAt(0);
        bookTab = tabLayout.getTabAt(1);
        courseTab = tabLayout.getTabAt(2);
        videoTab = tabLayout.getTabAt(3);
        pictureTab = tabLayout.getTabAt(4);
        schoolTab = tabLayout.getTabAt(5);

        if (workTab != null) {
            workTab.setCustomView(R.layout.tab_main_work);
        }
        if (bookTab != null) {
            bookTab.setCustomView(R.layout.tab_main_book);
        }
        if (courseTab != null) {
            courseTab.setCustomView(R.layout.tab_main_course);
        }
        if (videoTab != null) {
            videoTab.setCustomView(R.layout.tab_main_video);
        }
        if (pictureTab != null) {
            pictureTab.setCustomView(R.layout.tab_main_picture);
        }
        if (schoolTab != null) {
            schoolTab.setCustomView(R.layout.tab_main_school);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // 分配WorkActivity用
        position = getIntent().getIntExtra("pagePosition", -1);
        workModelId = getIntent().getIntExtra("id", -1);
        workModel = (MainHomePicModle) getIntent().getSerializableExtra("workHomePicModle");

        addActivitiesToViewPager();
    }

    private void addActivitiesToViewPager() {

        mViews = new ArrayList<>();
        Intent intent = new Intent();
        if (workUseNew == 1) {
            intent.setClass(this, WorkActivityV3.class);
        } else {
            intent.setClass(this, WorkActivity.class);
        }
        intent.putExtra("id", workModelId);
        intent.putExtra("workHomePicModle", workModel);
        mViews.add(getView("WorkActivityV2", intent));

        intent.setClass(this, BookActivity.class);
        mViews.add(getView("BookActivity", intent));

        intent.setClass(this, CourseAndLessonActivity.class);
        mViews.add(getView("CourseListActivity", intent));

        intent.setClass(this, VideoCarouselHomeActivity.class);
        mViews.add(getView("VideoCarouselHomeActivity", intent));

        if (pictureUseNew == 1) {
            intent.setClass(this, PictureActivityV2.class);
        } else {
            intent.setClass(this, PictureNetWorkActivity.class);
        }

        mViews.add(getView("PictureActivityV2", intent));


        intent.setClass(this, SchoolFragmentActivity.class);
        mViews.add(getView("SchoolFragmentActivity", intent));


        mainViewPagerAdapter = new MainViewPagerAdapter(mViews);
        viewPager.setAdapter(mainViewPagerAdapter);
        if (position != -1) {
            viewPager.setCurrentItem(position);
        }
        tabLayout.setupWithViewPager(viewPager);
        initTabView();
    }

    /**
     * Starts the activity in the local activity manager and returns its decor view.
     */
    private View getView(String id, Intent intent) {
        return activityManager.startActivity(id, intent).getDecorView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        lastPosition = viewPager.getCurrentItem();
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int tempPosition = 0;
                    if (tabLayout.getTabAt(lastPosition + 1) != null) {
                        tempPosition = lastPosition + 1;
                        tabLayout.getTabAt(tempPosition).select();
                    } else if (tabLayout.getTabAt(lastPosition - 1) != null) {
                        tempPosition = lastPosition - 1;
                        tabLayout.getTabAt(tempPosition).select();
                    }
                    if (tabLayout.getTabAt(lastPosition) != null) {
                        tabLayout.getTabAt(lastPosition).select();
                        viewPager.getAdapter().destroyItem(viewPager, tempPosition, mViews.get(tempPosition));
                    }
                }
            }, 100);

        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            if (data != null && data instanceof TIMMessage) {
                TIMMessage timMessage = (TIMMessage) data;
                if ((timMessage.getConversation().getType() == TIMConversationType.Group
                || timMessage.getConversation().getType() == TIMConversationType.C2C) && !timMessage.isSelf() && timMessage.getRecvFlag() != TIMGroupReceiveMessageOpt.ReceiveNotNotify) {
                    tvUnread.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private int getFunctionIdWithPosition(int position) {
        switch (position) {
            case 0:
                return 27;
            case 1:
                return 24;
            case 2:
                return 25;
            case 3:
                return 26;
            case 4:
                return 28;
            case 5:
                return 29;
            default:
                return -1;
        }
    }

}
