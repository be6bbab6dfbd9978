/*
 * Shows live streams for one category in a two-column grid, with a category list on the left for
 * switching. initView reads the chosen category and the category list, puts a "全部" entry at the
 * head of the list, and highlights the matching row. initData must run after initView, because it
 * creates videoHelper before the first onRefresh. Refreshes and load-more both go through
 * getVideoListByCategory, which shares the inherited currentPage counter and hands the reply to
 * setLiveList, which either replaces or appends grid items.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.video.LiveDrawerTitleAdapter;
import cn.zenmedor.ipad.adapter.video.LiveHomeChildAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.LiveCategory;
import cn.zenmedor.ipad.pojo.LiveHome;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class LiveCategoryListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.list_view_left)
    ListView listViewLeft;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Backs the left category list, whose rows map one-to-one onto intentLiveCategoryList.
     */
    private LiveDrawerTitleAdapter liveDrawerTitleAdapter;
    private LiveHomeChildAdapter liveHomeChildAdapter;
    private VideoHelper videoHelper;
    /**
     * Holds only the most recently parsed page, not everything shown in the grid.
     */
    private List<LiveHome> liveHomeList;
    private LiveCategory intentLiveCategory;
    private List<LiveCategory> intentLiveCategoryList;
    /**
     * The category every request is made for; a tap on the left list changes it.
     */
    private LiveCategory currentLiveCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_category_list);
    }

    @Override
    protected void initView() {
        super.initView();
        intentLiveCategory = (LiveCategory) getIntent().getSerializableExtra("intentLiveCategory");
        intentLiveCategoryList = IntentHelper.getIntentLiveCategoryList();
        // If no category was passed in, currentLiveCategory stays null until a row is tapped.
        if (intentLiveCategory != null) {
            currentLiveCategory = intentLiveCategory;
        }
        if (intentLiveCategoryList != null && intentLiveCategoryList.size() > 0) {
            // The check on the first entry stops a second "全部" row being added when the shared
            // list already starts with one. The added entry has only a name set.
            if (!"全部".equals(intentLiveCategoryList.get(0).getName())) {
                LiveCategory liveCategory = new LiveCategory();
                liveCategory.setName("全部");
                intentLiveCategoryList.add(0, liveCategory);
            }
        }
        if (liveDrawerTitleAdapter == null) {
            liveDrawerTitleAdapter = new LiveDrawerTitleAdapter(intentLiveCategoryList, this);
            if (listViewLeft != null) {
                listViewLeft.setAdapter(liveDrawerTitleAdapter);
            }
        } else {
            liveDrawerTitleAdapter.setData(intentLiveCategoryList);
        }
        // Selection is by name. For example, if the passed category is named like the row at index
        // 2, that row is highlighted; if no name matches, no row is highlighted.
        if (intentLiveCategory != null && intentLiveCategoryList.size() > 0) {
            int selectedItem = -1;
            for (int i = 0; i < intentLiveCategoryList.size(); i++) {
                LiveCategory category = intentLiveCategoryList.get(i);
                if (!TextUtils.isEmpty(intentLiveCategory.getName()) && intentLiveCategory.getName().equals(category.getName())) {
                    selectedItem = i;
                    break;
                }
            }
            if (selectedItem != -1) {
                liveDrawerTitleAdapter.setSelectedPos(selectedItem);
            }
        } else {
            liveDrawerTitleAdapter.setSelectedPos(0);
        }

        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter shows, so the "全部" row at 0
                // selects the name-only entry.
                LiveCategory liveCategory = intentLiveCategoryList.get(position);
                if (liveCategory != null) {
                    currentLiveCategory = liveCategory;
                    // Reloads from page 1 for the new category before moving the highlight.
                    onRefresh();
                    liveDrawerTitleAdapter.setSelectedPos(position);
                }
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; items arrive only through setLiveList.
        liveHomeChildAdapter = new LiveHomeChildAdapter(this, null);
        recyclerView.setAdapter(liveHomeChildAdapter);
        // Scrolling near the end of recyclerView calls onLoadMoreRequested.
        liveHomeChildAdapter.setOnLoadMoreListener(this, recyclerView);
        liveHomeChildAdapter.setEmptyView(R.layout.layout_empty);
        liveHomeChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveHome liveHome = liveHomeChildAdapter.getData().get(position);
                if (liveHome != null) {
                    // Passes only the stream's id to the player screen.
                    Intent intent = new Intent(LiveCategoryListActivity.this, LivePlayActivityV2.class).putExtra("liveHomeId", liveHome.getId());
                    startActivity(intent);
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
        // Loads page 1 as soon as the screen opens.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        setRefreshing(refreshLayout, true);
        // Every refresh restarts at page 1, so the grid is replaced rather than extended.
        currentPage = 1;
        getVideoListByCategory(currentPage, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request; the error path lowers it again.
        currentPage++;
        getVideoListByCategory(currentPage, true);
    }

    /**
     * The parameter shadows the inherited currentPage field, so onError writes the field through
     * LiveCategoryListActivity.this.
     */
    private void getVideoListByCategory(int currentPage, final boolean isLoadMore) {
        videoHelper.findLiveListByCategory(currentLiveCategory, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The spinner stops on success and on error alike.
                setRefreshing(refreshLayout, false);
                setLiveList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    // Only a load-more failure tells the adapter, so its footer can leave the
                    // loading state. The page number goes back so a retry asks for the same page.
                    LiveCategoryListActivity.this.currentPage--;
                    liveHomeChildAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    /**
     * Reads the "root" array of the reply into LiveHome objects. Any parse failure, including a
     * missing "root", leaves liveHomeList null.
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
            // An empty or unparseable page ends loading. For example, if page 3 comes back empty,
            // loadMoreEnd is called and currentPage stays at 3.
            if (liveHomeList != null && liveHomeList.size() > 0) {
                liveHomeChildAdapter.addData(liveHomeList);
                liveHomeChildAdapter.loadMoreComplete();
            } else {
                liveHomeChildAdapter.loadMoreEnd();
            }
        } else {
            // A refresh replaces whatever the grid held with this page.
            liveHomeChildAdapter.setNewData(liveHomeList);
        }
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
