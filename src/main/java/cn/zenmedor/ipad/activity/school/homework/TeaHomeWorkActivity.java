/*
 * Lets a teacher browse homework by class. Once a signed-in member is known, the class list is
 * requested and the first class becomes the selection. Two MyHomeworkFragment pages, created with
 * false and true and titled from my_publish and all_home_work, are then built for it, and the
 * horizontal class list is filled. Picking another class passes its id to both pages. The
 * toolbar's publish action opens the publish screen in quick mode for the selected class. orgClass
 * holds that selection and is shared by the loader, the list click handler and the publish action.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.adapter.TeaHomeWorkClassesAdapter;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.homework.MyHomeworkFragment;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TeaHomeWorkActivity extends BasicActivity {

    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.rv_classes)
    RecyclerView rvClasses;
    /**
     * Holds the selected class. It stays null until the class list loads with at least one class,
     * and while it is null the publish action only shows a toast.
     */
    private OrgClasses orgClass;
    private ArrayList<BaseFragment> fragments;
    private MyPagerAdapter pagerAdapter;
    TeaHomeWorkClassesAdapter teaHomeWorkClassesAdapter;
    /**
     * Stays -1 until the first class is loaded; setFragmentsView passes it to both pages when it
     * creates them.
     */
    private Integer classId = -1;
    private MyHomeworkFragment myHomeworkFragment;
    private MyHomeworkFragment allHomeWrok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_homework);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, false, true, "学生作业");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClasses.setItemAnimator(new DefaultItemAnimator());
        rvClasses.setLayoutManager(manager);
        // The adapter starts with no data, so nothing can be clicked until getHomeWorkStuNum fills
        // it. That happens only after setFragmentsView has created the two fragments the click
        // handler uses.
        teaHomeWorkClassesAdapter = new TeaHomeWorkClassesAdapter(this, null);
        rvClasses.setAdapter(teaHomeWorkClassesAdapter);
        teaHomeWorkClassesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is highlighted first, then the selection and both pages are
                // moved to the new class id.
                teaHomeWorkClassesAdapter.setBg(position);
                orgClass = teaHomeWorkClassesAdapter.getItem(position);
                myHomeworkFragment.setClassId(orgClass.getId());
                allHomeWrok.setClassId(orgClass.getId());
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Without a signed-in member no list is requested, so orgClass stays null and no pages are
        // built.
        if (member == null) {
            return;
        }
        getHomeWorkStuNum();
    }

    /**
     * Builds fresh pages on each call. It is called after a successful class list load, with
     * classId already set to the first class.
     */
    public void setFragmentsView() {
        fragments = new ArrayList<>();
        myHomeworkFragment = MyHomeworkFragment.newInstance(false,classId);
        myHomeworkFragment.setTitle(getString(R.string.my_publish));
        allHomeWrok = MyHomeworkFragment.newInstance(true,classId);
        allHomeWrok.setTitle(getString(R.string.all_home_work));
        fragments.add(myHomeworkFragment);
        fragments.add(allHomeWrok);
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit of 2 keeps both pages alive alongside the current one, so neither is destroyed
        // when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        // The tabs are built from the pager's pages, one per fragment.
        tab.setupWithViewPager(viewPager);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_push_home_work, menu);
        // The publish item uses its action view, so its click is handled by this listener instead
        // of onOptionsItemSelected.
        menu.findItem(R.id.action_publish)
                .getActionView()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orgClass !=null){
                            Intent intent = new Intent();
                            intent.setClass(TeaHomeWorkActivity.this,TeaPushHomeWorkActivity.class);
                            intent.putExtra("orgClasses", orgClass);
                            intent.putExtra("quick", true);//快速发布作业
                            // The selected class and quick set to true are passed, with
                            // AppConst.ONE as the request code.
                            startActivityForResult(intent, AppConst.ONE.intValue());
                            } else {
                            ToastUtil.showToast(TeaHomeWorkActivity.this,"您未加入任何班级，不能发布作业！");
                        }
                    }
                });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取班级列表
     */
    public void getHomeWorkStuNum() {
        HomeworkHelper.getStuClassesNum(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                String result = jsonObject.getString("result");
                if (HttpSee.isSuccess(result)) {
                    // root is parsed as an array of classes. A null or empty list changes nothing,
                    // leaving the screen without pages.
                    List<OrgClasses> orgclasses = JSON.parseArray(jsonObject.get("root").toString(), OrgClasses.class);
                    if (orgclasses!=null&&orgclasses.size()>0){
                        // The first class is selected before the pages are built, so both pages
                        // are created with its id.
                        orgClass=orgclasses.get(0);
                        classId =orgClass.getId();
                        setFragmentsView();
                        // The list data is set after the fragments exist, so the item click
                        // handler always finds both fragments.
                        teaHomeWorkClassesAdapter.setNewData(orgclasses);
                    }
                } else {
                    showToast("请求失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }
}
