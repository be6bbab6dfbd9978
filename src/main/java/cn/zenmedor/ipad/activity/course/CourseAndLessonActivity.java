/*
 * Shows a tabbed course screen whose pages depend on a list of enabled functions returned by the
 * server. initData creates the helper and starts initModel, which shows a loading dialog and asks
 * GRKHelper for that list. Success and failure both end in setModel, which builds the fragment
 * list, the pager adapter and the tab strip, and then the dialog is hidden. The menu and search
 * taps use the shared fragments list and pagerAdapter to reach the current page, so those taps
 * depend on setModel having run.
 */
package cn.zenmedor.ipad.activity.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.OrgAddCourseUrlActivity;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.appconst.Constant;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.OneT2EMainFragment;
import cn.zenmedor.ipad.fragment.course.CourseListFragment;
import cn.zenmedor.ipad.fragment.grk.GrkLessonFragment;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.grk.GRKHelper;
import cn.zenmedor.ipad.ui.NoSmoothViewpager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CourseAndLessonActivity extends BasicActivity {
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.viewPager)
    NoSmoothViewpager viewPager;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Filled by setModel in page order, so list positions match viewPager items; onViewClicked
     * relies on that match.
     */
    private List<BaseFragment> fragments;
    private MyPagerAdapter pagerAdapter;
    private GRKHelper grkHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_data);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Created only once, so a repeated initData call reuses the same helper.
        if (grkHelper == null){
            grkHelper = new GRKHelper();
        }
        initModel();
    }

    /**
     * Page order is fixed: the comparison page is at index 0 and the courseware list at index 1.
     * The lesson page is added at index 2 only when isGrkModel is true, giving two or three pages.
     */
    private void setModel(boolean isGrkModel) {
        fragments = new ArrayList<>();
        CourseListFragment selectCourseFragment = new CourseListFragment();     //课件页面


        selectCourseFragment.setTitle("课件");
        OneT2EMainFragment oneT2EFragment = new OneT2EMainFragment();
        oneT2EFragment.setTitle("对照");
        fragments.add(oneT2EFragment);
        fragments.add(selectCourseFragment);
        if (isGrkModel) {
            GrkLessonFragment grkLessonFragment = new GrkLessonFragment();
            grkLessonFragment.setTitle("课程");
            fragments.add(grkLessonFragment);
        }

        if (fragments != null && fragments.size() < 2){
            tab.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
            tab.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.black));
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so with three pages the pager keeps all of them alive
        // instead of rebuilding them on each swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        tab.setupWithViewPager(viewPager);

        //Tab页
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The add button follows only the courseware page (index 1), and only for members
                // whose role is known and not 2; otherwise its visibility is left unchanged. The
                // search button shows only on page 0.
                if (member != null && member.getRoleId() != null && member.getRoleId() != 2){
                    ivAdd.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                }
                ivSearch.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initModel() {
        showDefaultLoadingDialog("正在查询模块数据···");
        grkHelper.findBakFunctions(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Stays false on a parse error or a missing array, so the screen falls back to two
                // pages.
                boolean isGrkModel= false;
                try {
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    JSONArray bakFunctions = jsonObject.getJSONArray("bakFunctions");
                    if (bakFunctions != null && bakFunctions.size() > 0){
                        for (int i = 0; i < bakFunctions.size(); i++) {
                            JSONObject bakFunction = bakFunctions.getJSONObject(i);
                            int id = bakFunction.getIntValue("id");
                            // Any entry with id 167 turns on the extra page. For example, ids [12,
                            // 167] give three tabs and [12] gives two.
                            if (id == 167){
                                isGrkModel = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so a malformed body still builds the two-page screen
                // before the dialog closes.
                setModel(isGrkModel);
                hideDefaultLoadingDialog();
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request also builds the two-page layout, so the screen stays usable
                // without the function list.
                setModel(false);
                hideDefaultLoadingDialog();
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_add, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_menu:
                // The current pager index picks the matching fragment from the shared list, which
                // is set only once the function query has answered.
                fragments.get(viewPager.getCurrentItem()).drawerLayoutSwitch();
                break;
            case R.id.iv_add:
                // orgId goes into the string passed to NetworkUrlSwitcher.getUrl, while memberId
                // is appended to the string it returns. For example, orgId 5 and id 9 send
                // "...orgId=5" through getUrl and then add "&memberId=9".
                startActivity(new Intent(this, OrgAddCourseUrlActivity.class)
                        .putExtra("url", NetworkUrlSwitcher.getUrl(Constant.URL_ADD_ORG_COURSE + "?dataOrigin=lessonFile&orgId=" + member.getOrgId()) + "&memberId=" + member.getId()));
                break;
            case R.id.iv_search:
                onSearchClick();
                break;
        }
    }

    private void onSearchClick() {
        // The adapter item at the current position is cast to BaseFragment so that its search hook
        // can be called.
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        ((BaseFragment) fragment).searchEvent();
    }
}
