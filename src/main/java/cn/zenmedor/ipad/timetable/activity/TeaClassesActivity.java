/*
 * Shows a pull-to-refresh list of classes fetched for member and hands the tapped class back to
 * the activity that started this one. initData calls onRefresh, which calls initClasses; its
 * network callback clears the spinner and passes the response body to setClassesList, which either
 * replaces or appends adapter rows. Tapping a row puts that class in the result intent, stores a
 * reordered copy of all rows through IntentHelper, and finishes. The menu action opens a class
 * editor for a result, and any result reloads the first page.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.org.OrgNewAndEditClassActivity;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.timetable.adapter.TeaClassListAdapter;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeaClassesActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.recyclerView)
    RecyclerView rvClass;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private TeaClassListAdapter orgClassAdapter;
    private List<OrgClasses> list;
    /**
     * Reset to 1 on a refresh and increased by one on each load-more.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_recyclerview);
    }

    @Override
    protected void initView() {
        initToolbar(toolbar, false, true, "班级选择");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置Item的间隔
        int space = getResources().getDimensionPixelSize(R.dimen.x10);
        rvClass.addItemDecoration(new SpaceItemDecoration(space));
        rvClass.setItemAnimator(new DefaultItemAnimator());
        rvClass.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows arrive through setNewData after the first
        // successful response.
        orgClassAdapter = new TeaClassListAdapter(null);
        orgClassAdapter.openLoadAnimation(2);
        orgClassAdapter.isFirstOnly(false);
        rvClass.setAdapter(orgClassAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // The spinner is shown before the first request; both request callbacks turn it off again.
        setRefreshing(refreshLayout, true);
        orgClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<OrgClasses> data = orgClassAdapter.getData();
                List<OrgClasses> orgClassesList = new ArrayList<>();
                Intent intent = new Intent();
                // The cast requires OrgClasses to be Serializable, otherwise it throws here.
                intent.putExtra("orgClasses", (Serializable) orgClassAdapter.getItem(position));
                // Selected class first, then the ones after it, then the ones before it in reverse
                for (int i = position; i < data.size(); i++) {
                    orgClassesList.add(data.get(i));
                }
                // For five rows tapped at position 2 the list becomes indices 2, 3, 4, then 1, 0;
                // at position 0 this loop adds nothing.
                for (int i = position - 1; i >= 0; i--) {
                    orgClassesList.add(data.get(i));
                }
                // The full reordered list goes through IntentHelper rather than the intent; only
                // the tapped class travels as an extra.
                IntentHelper.setOrgClasses(orgClassesList);
                setResult(9, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        onRefresh();
    }

    public void initClasses(boolean isLoadMore) {
        // With no member nothing is requested, so no callback runs to change the spinner state.
        if (null == member){
            return;
        }
        if (isLoadMore) {
            currentPage += 1; // 第N页
        } else {
            currentPage = 1; // 第1页
        }
        // isLoadMore is read inside the anonymous callback, so it must stay effectively final.
        HomeworkHelper.getStuClassesNum(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                // Only a load-more request puts the adapter into its loading-more state, so only
                // it is completed or failed; the spinner is cleared in both cases.
                if (isLoadMore) {
                    orgClassAdapter.loadMoreComplete();
                }
                setRefreshing(refreshLayout, false);
                setClassesList(response.body(), isLoadMore);
            }
            @Override
            public void onError(com.lzy.okgo.model.Response<String> response) {
                if (isLoadMore) {
                    orgClassAdapter.loadMoreFail();
                }
                setRefreshing(refreshLayout, false);
                // The inherited error handling still runs after the local cleanup.
                super.onError(response);
            }
        });
    }

    @Override
    public void onRefresh() {
        initClasses(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (R.id.action_menu == id) {
            Intent intent = new Intent();
            intent.setClass(this, OrgNewAndEditClassActivity.class);
            intent.putExtra("isEdit", false);
            // Opened for a result so that onActivityResult reloads the list when the editor
            // returns.
            startActivityForResult(intent, AppConst.TWO);
        }
        return super.onOptionsItemSelected(item);
    }

    private void setClassesList(String json, boolean isLoadMore) {
        // 以下是JSON对象的使用
        JSONObject data = JSONObject.parseObject(json);
        try {
            // A missing root array makes getJSONArray return null and toJSONString throw, which
            // lands in the catch and leaves list null.
            list = JSON.parseArray(data.getJSONArray("root").toJSONString(), OrgClasses.class);
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        // A null or empty page is treated as the end of paging, for a refresh as well as a
        // load-more.
        if (null != list && list.size() > 0) {
            if (isLoadMore) {
                orgClassAdapter.addData(list);
            }else {
                // A refresh replaces every row, while a load-more appends its page after the
                // existing ones.
                orgClassAdapter.setNewData(list);
                setRefreshing(refreshLayout, false);
            }
        } else {
            orgClassAdapter.loadMoreEnd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning child triggers a first-page reload, whatever its request or result code.
        onRefresh();
    }

}
