/*
 * Shows a paged list of the member's organization classes fetched from the server, and returns the
 * one the user taps to the caller. initView sets up the list, pull-to-refresh and item clicks;
 * initData starts the first load through onRefresh, which calls initClasses to request a page and
 * hands the JSON body to setClassesList. currentPage is the shared paging state: reset to 1 on
 * refresh, advanced when isLoadMore is true and stepped back if that request fails. Returning from
 * the class creation screen always reloads the first page.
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
import cn.zenmedor.ipad.adapter.org.OrgClassesMangerAdapter;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrgClassActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These three fields are filled by the ViewBinder's bind method and are null until it runs.
     */
    @Bind(R.id.recyclerView)
    RecyclerView rvClass;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private OrgClassesMangerAdapter orgClassAdapter;
    private List<OrgClasses> list;
    /**
     * One-based page index of the last page requested.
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
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.x10);
        rvClass.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        rvClass.setItemAnimator(new DefaultItemAnimator());
        rvClass.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows arrive later through setNewData or addData.
        orgClassAdapter = new OrgClassesMangerAdapter(null);
        orgClassAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        orgClassAdapter.isFirstOnly(false);
        rvClass.setAdapter(orgClassAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // The spinner is shown at once because initData starts the first request right after
        // setup.
        setRefreshing(refreshLayout, true);

        orgClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int selectedPos) {
                List<OrgClasses> datas = orgClassAdapter.getData();
                List<OrgClasses> orgClasses = new ArrayList<>();
                Intent intent = new Intent();
                // The cast needs the runtime OrgClasses item to be Serializable, or a
                // ClassCastException is thrown.
                intent.putExtra("orgClasses",(Serializable)orgClassAdapter.getItem(selectedPos));
                //往后面找
                for(int i=selectedPos;i<datas.size();i++){
                    orgClasses.add(datas.get(i));
                }
                //往前找
                for(int i=selectedPos-1;i>=0;i--){
                    orgClasses.add(datas.get(i));
                }
                IntentHelper.setOrgClasses(orgClasses);
                // The caller receives result code 9 with the selected item in the intent, and this
                // screen closes.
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

    public void initClasses(final boolean isLoadMore) {
        // Without a member there is no org id to query, so no request is made.
        if (member == null) return;
        // For example, with currentPage at 2 a load-more asks for page 3, while a refresh asks for
        // page 1 again.
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        OrgHelper.getOrgClasses(member.getOrgId(), currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isLoadMore) {
                    orgClassAdapter.loadMoreComplete();
                }
                setRefreshing(refreshLayout, false);
                setClassesList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    // Rolling the page back means the next load-more retries the same page; a
                    // failed request for page 3 leaves currentPage at 2.
                    currentPage--;
                    orgClassAdapter.loadMoreFail();
                }
                setRefreshing(refreshLayout, false);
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
        if (item.getItemId() == R.id.action_menu) {
            Intent intent = new Intent();
            intent.setClass(this, OrgNewAndEditClassActivity.class);
            intent.putExtra("isEdit", false);
            // Whatever the new class screen returns, onActivityResult reloads the list.
            startActivityForResult(intent, AppConst.TWO);
        }
        return super.onOptionsItemSelected(item);
    }

    private void setClassesList(String response, boolean isLoadMore) {
        JSONObject object = JSONObject.parseObject(response);
        try {
            // Any failure here, including a null body or a missing "root" array, is caught and
            // leaves list null.
            list = JSON.parseArray(object.getJSONArray("root").toJSONString(), OrgClasses.class);
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        // An empty or unparsable page keeps the current rows and marks loading as ended, on a
        // refresh as well as on a load-more.
        if (list != null && list.size() > 0) {
            if (isLoadMore) {
                orgClassAdapter.addData(list);
            } else {
                // A refresh replaces all rows with the first page instead of appending.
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
        // Every returning result reloads from page 1, whatever its request or result code.
        onRefresh();
    }
}
