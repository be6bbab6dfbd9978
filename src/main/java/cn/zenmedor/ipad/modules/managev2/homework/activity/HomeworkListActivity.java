/*
 * Shows one class's homework in two tabs, each holding a HomeworkListFragment for the same class.
 * initView sets the title from the intent's className. initData builds both fragments, gives them
 * to a pager adapter and links the tab layout to the pager. The back button closes the screen.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.fragment.HomeworkListFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListActivity extends BaseCompatActivity {
    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private MainFragmentPagerAdapter mainFragmentPagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String className = getIntent().getStringExtra("className");
        tvTitle.setText(className);
    }

    @Override
    protected void initData() {
        // Both fragments are created here once, in tab order, and handed to the adapter together.
        mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragment());
        viewPager.setAdapter(mainFragmentPagerAdapter);
        // This links the tabs to the pager pages, so each tab selects the fragment at the same
        // index.
        tabLayout.setupWithViewPager(viewPager);
    }


    /**
     * 初始化fragment列表
     *
     * @return 返回fragment
     */
    private List<Fragment> initFragment() {
        // If the extra is missing, classId is 0, and it goes into both fragments' arguments.
        int classId = getIntent().getIntExtra("classId", 0);
        List<Fragment> fragmentList = new ArrayList<>();
        Bundle bundle;
        HomeworkListFragment homeworkListFragment;

        bundle = new Bundle();
        // Type 1 goes with the "我发布的" (published by me) tab and type 2 with the "全部作业" (all
        // homework) tab. Both are passed to the fragment as arguments.
        bundle.putInt("type", 1);
        bundle.putInt("classId", classId);
        homeworkListFragment = new HomeworkListFragment();
        homeworkListFragment.setTitle("我发布的");
        homeworkListFragment.setArguments(bundle);
        fragmentList.add(homeworkListFragment);

        bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putInt("classId", classId);
        homeworkListFragment = new HomeworkListFragment();
        homeworkListFragment.setTitle("全部作业");
        homeworkListFragment.setArguments(bundle);
        fragmentList.add(homeworkListFragment);
        return fragmentList;
    }


    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
