/*
 * Shows a member's collected comparison items in a three-column grid with pull-to-refresh and
 * paged loading. initView sets up the title, grid, adapter, empty view and listeners, and initData
 * reads the member ID and loads page 1. Refresh and load-more both go through
 * findIntegrationCollectList, which moves the shared page counter and hands the reply to setList
 * to fill or extend the adapter. Tapping a child view of an item opens OneT2EActivity for that
 * item's ID.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.OneT2EActivity;
import cn.zenmedor.ipad.adapter.OneT2EThirdItemAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.OneT2EHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.ArtType;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class MyCollectComparisonActivity extends BasicActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private OneT2EThirdItemAdapter oneT2EThirdItemAdapter;
    private int memberId;
    private OneT2EHelper oneT2EHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect_comparison);
        // initView and initData work on the bound fields, so they depend on this binding having
        // run after setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("我收藏的对照");
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The adapter starts with no data; rows arrive later through setNewData and addData in
        // setList.
        oneT2EThirdItemAdapter = new OneT2EThirdItemAdapter(MyCollectComparisonActivity.this, null);
        oneT2EThirdItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArtType artType = oneT2EThirdItemAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("id", artType.getId());
                intent.setClass(MyCollectComparisonActivity.this, OneT2EActivity.class);
                startActivity(intent);
                return true;
            }
        });
        recyclerView.setAdapter(oneT2EThirdItemAdapter);
        oneT2EThirdItemAdapter.setOnLoadMoreListener(this, recyclerView);
        // The adapter shows this layout whenever its list is empty, for instance after a failed
        // refresh.
        oneT2EThirdItemAdapter.setEmptyView(R.layout.layout_empty);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        oneT2EHelper = new OneT2EHelper();
        // The refresh spinner is shown before the first request, and both callbacks of
        // findIntegrationCollectList hide it again.
        setRefreshing(refreshLayout, true);
        // memberId is 0 when the intent carries no such extra.
        memberId = getIntent().getIntExtra("memberId", 0);
        onRefresh();

    }

    @Override
    public void onRefresh() {
        findIntegrationCollectList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        findIntegrationCollectList(true);
    }

    /**
     * currentPage moves before the request is sent. A refresh resets it to 1 and a load-more
     * advances it, so from page 2 the next load-more asks for page 3.
     */
    private void findIntegrationCollectList(boolean loadMore) {
        if (loadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        oneT2EHelper.findIntegrationCollectList(memberId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setList(response.body(), loadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (loadMore) {
                    // Steps the page back so a retried load-more asks for the same page again: a
                    // failed request for page 3 leaves currentPage at 2.
                    currentPage--;
                    oneT2EThirdItemAdapter.loadMoreFail();
                } else {
                    // A failed refresh clears the grid instead of keeping the old rows.
                    oneT2EThirdItemAdapter.setNewData(null);
                }
                super.onError(response);
            }
        });
    }

    /**
     * Reads the root array of the reply as ArtType items. Any parse failure, such as a missing
     * root, is printed and leaves the list null.
     */
    private void setList(String responseBody, boolean loadMore) {
        List<ArtType> artTypes = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(responseBody);
            String root = jsonObject.getJSONArray("root").toJSONString();
            artTypes = JSONArray.parseArray(root, ArtType.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadMore) {
            if (artTypes != null && artTypes.size() > 0) {
                oneT2EThirdItemAdapter.addData(artTypes);
            }
            // loadMoreComplete is called for every load-more reply. An empty or unreadable page
            // then also ends paging, so no further load-more is requested.
            oneT2EThirdItemAdapter.loadMoreComplete();
            if (artTypes == null || artTypes.size() <= 0) {
                oneT2EThirdItemAdapter.loadMoreEnd();
            }
        } else {
            // On refresh the page replaces the whole list, and a null list clears it.
            oneT2EThirdItemAdapter.setNewData(artTypes);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
