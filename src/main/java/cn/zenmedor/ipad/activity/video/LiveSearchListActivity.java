/*
 * Shows live streams matching a search text in a two-column grid, with paging and pull-to-refresh.
 * initView takes the starting text from the intent and wires the grid and the keyboard search
 * action. initData creates videoHelper and then runs the first refresh. onRefresh and
 * onLoadMoreRequested share the inherited currentPage counter and both call getLiveListBySearch,
 * whose reply setLiveList either swaps in or appends.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.video.LiveHomeChildAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.LiveHome;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class LiveSearchListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private LiveHomeChildAdapter liveHomeChildAdapter;
    private VideoHelper videoHelper;
    /**
     * The text every request searches for; only a non-empty keyboard search replaces it.
     */
    private String searchContent;
    private List<LiveHome> liveHomeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search_list);
    }

    @Override
    protected void initView() {
        super.initView();
        searchContent = getIntent().getStringExtra("searchContent");
        // The search button is hidden, so new searches start from the keyboard's search action.
        tvSearch.setVisibility(View.GONE);
        etSearch.setText(searchContent);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled only by setLiveList.
        liveHomeChildAdapter = new LiveHomeChildAdapter(this, null);
        liveHomeChildAdapter.setOnLoadMoreListener(this, recyclerView);
        liveHomeChildAdapter.setEmptyView(R.layout.layout_empty);
        liveHomeChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveHome liveHome = liveHomeChildAdapter.getData().get(position);
                if (liveHome != null) {
                    Intent intent = new Intent(LiveSearchListActivity.this, LivePlayActivityV2.class).putExtra("liveHomeId", liveHome.getId());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(liveHomeChildAdapter);

        // Only the search action is handled and consumed; returning false for other actions leaves
        // them to the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before any new results load.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String content = etSearch.getText().toString().trim();
                    // Blank or whitespace-only text changes nothing: the old search and its
                    // results stay.
                    if (!TextUtils.isEmpty(content)) {
                        searchContent = content;
                        onRefresh();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }
        // The first page loads for the text from the intent.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        setRefreshing(refreshLayout, true);
        // A refresh always restarts at page 1 and replaces the grid.
        currentPage = 1;
        getLiveListBySearch(currentPage, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request; a failed load-more lowers it again.
        currentPage++;
        getLiveListBySearch(currentPage, true);
    }

    /**
     * The parameter hides the inherited field, so the error path writes it through
     * LiveSearchListActivity.this.
     */
    private void getLiveListBySearch(int currentPage, final boolean isLoadMore) {
        videoHelper.findLiveListBySearch(searchContent, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setLiveList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    // The failed page is requested again on retry.
                    LiveSearchListActivity.this.currentPage--;
                    liveHomeChildAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    /**
     * Any parse error, or a reply without a "root" array, leaves liveHomeList null.
     */
    private void setLiveList(String video, boolean isLoadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(video);
            liveHomeList = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), LiveHome.class);
        } catch (Exception e) {
            e.printStackTrace();
            liveHomeList = null;
        }
        if (isLoadMore) {
            // For load-more, a non-empty page is appended. An empty or unparseable page ends
            // paging instead of counting as a failure.
            if (liveHomeList != null && liveHomeList.size() > 0) {
                liveHomeChildAdapter.addData(liveHomeList);
                liveHomeChildAdapter.loadMoreComplete();
            } else {
                liveHomeChildAdapter.loadMoreEnd();
            }
        } else {
            // A refresh swaps in the new page, even when parsing failed.
            liveHomeChildAdapter.setNewData(liveHomeList);
        }
    }

    /**
     * Tapping the back image closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
