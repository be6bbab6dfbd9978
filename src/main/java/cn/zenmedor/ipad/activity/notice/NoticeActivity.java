/*
 * Shows class notices and school notices as two tabs under a toolbar, with an add action that
 * opens the publish screen. initData reads the logged-in member and the saved class, builds a
 * class-notice page for that class and a school-notice page for id -1, and attaches both to the
 * pager and the tabs. The menu item starts PublishNoticeActivity for a result.
 */
package cn.zenmedor.ipad.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.notice.ClassNoticeFragment;
import cn.zenmedor.ipad.fragment.notice.SchoolNoticeFragment;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.PrefUtils;

import java.util.ArrayList;

/**
 * This is a class notice page activity.<br/>
 * Deprecated
 */
@Deprecated
public class NoticeActivity extends BasicActivity {
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private ArrayList<BaseFragment> fragments;

    private SchoolNoticeFragment schoolNoticeFragment;
    private ClassNoticeFragment classNoticeFragment;
    private Integer classId;
    private PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_fragment);
        initToolbar(toolbar,false,true,"校园通告");
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a member nothing is set up: the pager gets no adapter and the tabs stay empty.
        if(member==null){
            return;
        }
        // The class id comes from the OrgClasses object saved under "classInfo". A positive
        // reallyorgId replaces it with -1; for example, reallyorgId 5 makes both pages load with
        // -1.
        classId = PrefUtils.getObject(this, "classInfo", OrgClasses.class).getId();
        if (member.getReallyorgId()!=null && member.getReallyorgId() > 0){
            classId = -1;
        }
        fragments = new ArrayList<>();
        schoolNoticeFragment = new SchoolNoticeFragment();
        // The school page takes the argument bundle of a ClassNoticeFragment built for -1.
        schoolNoticeFragment.setArguments(ClassNoticeFragment.newInstance(-1).getArguments());
        schoolNoticeFragment.setTitle(getString(R.string.school_notice));
        classNoticeFragment = ClassNoticeFragment.newInstance(classId);
        classNoticeFragment.setTitle(getString(R.string.class_notice));
        // Class notices are added first, so they are tab 0 and school notices are tab 1.
        fragments.add(classNoticeFragment);
        fragments.add(schoolNoticeFragment);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count, 2, keeps both pages alive while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        tab.setupWithViewPager(viewPager);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_right_text,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The icon is set every time the menu is prepared, replacing whatever menu_right_text
        // gives action_menu.
        menu.findItem(R.id.action_menu).setIcon(R.drawable.ic_add);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_menu){
            Intent intent = new Intent();
            intent.setClass(this, PublishNoticeActivity.class);
            // AppConst.ONE is the request code; the menu event still goes to super afterwards.
            startActivityForResult(intent, AppConst.ONE);
        }
        return super.onOptionsItemSelected(item);
    }
}
