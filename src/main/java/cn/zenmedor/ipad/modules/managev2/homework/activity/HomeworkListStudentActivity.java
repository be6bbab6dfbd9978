/*
 * Shows the student's homework split into two tabs, not submitted and submitted, each a
 * HomeworkListStudentFragment. initData builds the fragments, sets them on a pager adapter and
 * links the tab layout to the pager. Unlike the class list screen, it reads nothing from the
 * intent and sets no title. The back button closes the screen.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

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
import cn.zenmedor.ipad.modules.managev2.homework.fragment.HomeworkListStudentFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListStudentActivity extends BaseCompatActivity {
    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private MainFragmentPagerAdapter mainFragmentPagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_list_student;
    }

    /**
     * Nothing is read or set up here, and all setup happens in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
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
        List<Fragment> fragmentList = new ArrayList<>();
        Bundle bundle;
        HomeworkListStudentFragment homeworkListStudentFragment;
        bundle = new Bundle();
        // Delivery 1 goes with the "未提交" (not submitted) tab and delivery 2 with the "已提交"
        // (submitted) tab. No class id is passed, unlike the class homework screen.
        bundle.putInt("delivery", 1);
        homeworkListStudentFragment = new HomeworkListStudentFragment();
        homeworkListStudentFragment.setTitle("未提交");
        homeworkListStudentFragment.setArguments(bundle);
        fragmentList.add(homeworkListStudentFragment);

        bundle = new Bundle();
        bundle.putInt("delivery", 2);
        homeworkListStudentFragment = new HomeworkListStudentFragment();
        homeworkListStudentFragment.setTitle("已提交");
        homeworkListStudentFragment.setArguments(bundle);
        fragmentList.add(homeworkListStudentFragment);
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
