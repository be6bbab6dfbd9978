/*
 * Shows one class's weekly timetables in a pager and lets the user jump back to today or switch
 * class. initView resolves the class and builds the pager through showWeeks. The chosen class is
 * held in orgClass and read through getOrgClass. The picked date is shared through the "time"
 * preference, which setCurrPosition reads and the today button clears. A class chosen in the
 * picker updates the title and is pushed into every page that already has a view.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.timetable.adapter.TimeTablePagerAdapter;
import cn.zenmedor.ipad.timetable.fragment.TimeTableFragment;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.PrefUtils;

/**
 * 班级课表：一页一周，第 150 页是上次选中的日期（没有就是今天）所在的周，左右滑动换周。
 * "orgClass" 为要看的班级，没有时用成员自己的班级，再没有就由页面取机构的第一个班级；
 * "isAllSchool" 为 true 时切换班级从全校的班级里选，否则从老师自己的班级里选。
 */
public class MuliteTimeTableFragmentActivity extends BasicActivity {

    /**
     * 选班级页面返回的结果码
     */
    private static final int REQUEST_CLASS = 9;
    /**
     * Start page of the pager; its distance from 0 leaves 150 earlier pages, so the user can swipe
     * back up to 150 weeks.
     */
    private static final int BASE_PAGE = 150;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_today)
    TextView tvToday;
    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Null only when no class was passed and the member has no class id above 0; the fallback
     * built in initView carries only an id.
     */
    private OrgClasses orgClass;
    private boolean isAllSchool;
    private TimeTablePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mulite_time_table);
    }

    @Override
    protected void initView() {
        orgClass = (OrgClasses) getIntent().getSerializableExtra("orgClass");
        isAllSchool = getIntent().getBooleanExtra("isAllSchool", false);
        // A class id of 0 or less counts as no class, so orgClass stays null.
        if (orgClass == null && MemberInfo.getInstance().getClassId() > 0) {
            orgClass = new OrgClasses();
            orgClass.setId(MemberInfo.getInstance().getClassId());
        }
        // 学生只看自己班级的课表
        tvClass.setVisibility(MemberInfo.getInstance().getRoleId() == 2 ? View.GONE : View.VISIBLE);
        showTitle();
        showWeeks();
    }

    private void showTitle() {
        // Falls back to an empty name, so a class built from only an id shows just the bare
        // suffix.
        String className = orgClass != null && orgClass.getClassName() != null ? orgClass.getClassName() : "";
        tvTitle.setText(className + "课表");
    }

    /**
     * 重新建页，回到第 150 页
     */
    private void showWeeks() {
        // A new adapter throws away the old pages, so every page is rebuilt for the current class
        // and date.
        pagerAdapter = new TimeTablePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(BASE_PAGE, false);
    }

    public OrgClasses getOrgClass() {
        return orgClass;
    }

    /**
     * 在某页点了日期：那天成了新的基准日期，副标题显示它
     */
    public void setCurrPosition() {
        // 0 is both the default and what the today button writes, so only a positive value counts
        // as a picked date.
        long time = PrefUtils.getLong(this, "time", 0);
        if (time > 0) {
            // showTitle resets the text first, so repeated calls still show at most one date line.
            showTitle();
            tvTitle.append("\n" + DateUtil.getYYMMDDh(time));
        }
    }

    @Override
    public void showDefaultLoadingDialog() {
        super.showDefaultLoadingDialog();
    }

    @Override
    public void hideDefaultLoadingDialog() {
        super.hideDefaultLoadingDialog();
    }

    @OnClick({R.id.iv_back, R.id.tv_today, R.id.tv_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_today:
                // 清掉选过的日期，第 150 页回到本周
                PrefUtils.putLong(this, "time", 0);
                showTitle();
                showWeeks();
                break;
            case R.id.tv_class:
                // isAllSchool, read once in initView, chooses between the whole-school class
                // picker and the teacher's own class picker.
                Intent intent = new Intent(this, isAllSchool ? OrgClassActivity.class : TeaClassesActivity.class);
                startActivityForResult(intent, REQUEST_CLASS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker is started with REQUEST_CLASS as its request code, but only resultCode is
        // compared below, so any screen that returns result 9 with "orgClasses" switches the
        // class.
        super.onActivityResult(requestCode, resultCode, data);
        // 选班级页面以结果码 9 返回 "orgClasses"，已建好的页都改查这个班级
        if (resultCode == REQUEST_CLASS && data != null) {
            OrgClasses classes = (OrgClasses) data.getSerializableExtra("orgClasses");
            // A missing extra leaves the current class and all pages unchanged.
            if (classes == null) return;
            orgClass = classes;
            showTitle();
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                Fragment fragment = pagerAdapter.getRegisteredFragment(i);
                // Pages that are not registered, or have no view yet, are skipped and are not
                // updated here.
                if (fragment instanceof TimeTableFragment && fragment.getView() != null) {
                    ((TimeTableFragment) fragment).setClassId(orgClass);
                }
            }
        }
    }
}
