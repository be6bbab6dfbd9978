/*
 * Fetches the whole category tree in one request and shows it in a single list; BaseListActivity
 * supplies the toolbar, refresh layout and list, calling setRecyclerViewAdapter to install the
 * adapter and getNewDataList to load.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.adapter.OneT2EMenuItemAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

/**
 * All integrated-teaching categories, each with its children: a category title opens
 * OneT2EClassifyActivity, a child opens OneT2EClassifyThirdActivity (OneT2EMenuItemAdapter).
 */
public class OneT2EClassifyMenuActivity extends BaseListActivity {
    private OneT2EMenuItemAdapter menuAdapter;
    private OneT2EHelper oneT2EHelper;

    @Override
    protected void initData() {
        super.initData();
        // The helper must exist before the first load below uses it.
        oneT2EHelper = new OneT2EHelper();
        initToolbar(toolbar, true, true, "全部分类");
        // Starts the first load.
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new OneT2EMenuItemAdapter(null);
        // Fires for clicks on the row views the adapter registers, not on whole rows; returning
        // true marks the click handled.
        menuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OneT2EClassifyMenuActivity.this, OneT2EClassifyActivity.class);
                // The whole ArtType object goes as the extra for the category screen's fragment to
                // read.
                intent.putExtra("artType", menuAdapter.getItem(position));
                startActivity(intent);
                return true;
            }
        });
        recyclerView.setAdapter(menuAdapter);
    }

    @Override
    protected void getNewDataList(boolean isRefresh) {
        oneT2EHelper.listIntegrationTeachType(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The spinner stops before parsing, so it stops even if the body turns out not to
                // be valid JSON.
                setRefreshing(refreshLayout, false);
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                // A failure result leaves the list as it was and shows nothing.
                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    menuAdapter.setNewData(JSON.parseArray(jsonObject.getJSONArray("root").toString(), ArtType.class));
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network errors also stop the spinner before the default error handling runs.
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    /**
     * The tree comes in one request, so there is nothing more to page.
     */
    @Override
    protected void getMoreDataList(boolean isLoadMore) {
    }
}
