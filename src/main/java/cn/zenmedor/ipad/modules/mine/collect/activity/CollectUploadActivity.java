/*
 * Offers two tabs, an image upload fragment and a video upload fragment, and on confirm gathers
 * the upload tasks each has prepared. The combined list, with image tasks first, is passed as a
 * Serializable extra to CollectUploadTaskActivity and this screen closes. When there are no tasks,
 * a toast asks the user to choose content instead. Unlike CollectActivity, the pager here is built
 * in initView.
 */
package cn.zenmedor.ipad.modules.mine.collect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadTask;
import cn.zenmedor.ipad.modules.mine.collect.fragment.UploadImageFragment;
import cn.zenmedor.ipad.modules.mine.collect.fragment.UploadVideoFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectUploadActivity extends BaseCompatActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tb_cancel)
    TextView tbCancel;
    @Bind(R.id.tb_sure)
    TextView tbSure;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    MainFragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Kept as fields so the confirm handler can ask each tab for its tasks.
     */
    UploadImageFragment uploadImageFragment;
    UploadVideoFragment uploadVideoFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_upload;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        viewPager.setAdapter(fragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragments()));
        // Keeps both pages alive so neither one is recreated when switching tabs.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {

    }

    private List<Fragment> initFragments() {

        List<Fragment> fragments = new ArrayList<>();

        uploadImageFragment = new UploadImageFragment();
        uploadImageFragment.setTitle(getString(R.string.image_tp));
        fragments.add(uploadImageFragment);

        uploadVideoFragment = new UploadVideoFragment();
        uploadVideoFragment.setTitle(getString(R.string.video_sp));
        fragments.add(uploadVideoFragment);

        return fragments;
    }

    @OnClick({R.id.tb_cancel, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_cancel:
                onBackPressed();
                break;
            case R.id.tb_sure:
                List<UploadTask> uploadTaskList = new ArrayList<>();

                // A null or empty list from either fragment is skipped, so only real tasks are
                // merged.
                if (uploadImageFragment != null) {
                    List<UploadTask> uploadTasks = uploadImageFragment.getTasks();
                    if (uploadTasks != null && uploadTasks.size() > 0) {
                        uploadTaskList.addAll(uploadTasks);
                    }
                }

                if (uploadVideoFragment != null) {
                    List<UploadTask> uploadTasks = uploadVideoFragment.getTasks();
                    if (uploadTasks != null && uploadTasks.size() > 0) {
                        uploadTaskList.addAll(uploadTasks);
                    }
                }

                if (uploadTaskList.size() > 0) {
                    // The list is an ArrayList, which is Serializable, so the cast holds; each
                    // UploadTask must also be serializable for the extra to be written. finish
                    // removes this screen, so going back from the task screen skips it.
                    startActivity(new Intent(this, CollectUploadTaskActivity.class).putExtra("tasks", (Serializable) uploadTaskList));
                    finish();
                } else {
                    showToast("您还没有选择要上传的内容");
                }

                break;
        }
    }

}
