/*
 * Shows a live-session screen with a vertical tag list that filters by subject, a paged list of
 * sessions with pull-to-refresh and load-more, and a search box that can be shown or hidden. Every
 * tag click, search, refresh or load-more ends in getLiveHomeData, which sends the current
 * subjectId, searcheText and page to VideoHelper.indexOrgLive. The response goes through
 * setLiveIndex, which parses the tags and sessions and hands them to setLiveTagList and
 * setLiveContentList. subjectId, searcheText and currentPage are shared state: each filter action
 * writes them first and then calls onRefresh, so the request uses the latest values. initData
 * relies on the views bound in initView.
 */
package cn.zenmedor.ipad.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.OrgLiveTagAdapter;
import cn.zenmedor.ipad.adapter.video.OrgLiveSetAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.live.activity.AliLivePushActivity;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.LiveCategory;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.ui.FullyRecyclerView;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * @des 直播首页
 */
public class OrgLiveFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.recycler_view_tag)
    RecyclerView recyclerViewTag;
    @Bind(R.id.recycler_view_content)
    FullyRecyclerView recyclerViewContent;
    @Bind(R.id.search_view)
    View searchView;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * False while the search box is hidden; searchEvent and onClick invert it each time they
     * change the box's visibility.
     */
    private boolean isSearchShow;
    private OrgLiveTagAdapter liveHomeTagAdapter;
    private OrgLiveSetAdapter liveHomeSetAdapter;
    private VideoHelper videoHelper;
    private List<LiveCategory> liveTagList;
    private List<LiveHome> liveCategoryList;
    /**
     * Page last requested: reset to 1 on refresh, and raised by one before each load-more request.
     */
    public int currentPage = 1;
    /**
     * -1 means no subject filter; the 全部 tag and text searches both set it.
     */
    int subjectId = -1;
    /**
     * Empty means no text filter.
     */
    String searcheText = "";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_org_live, container, false);
        // Binding here fills the @Bind fields that initData uses next.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }
        recyclerViewContent.setNestedScrollingEnabled(false);
        // Gap of 4 dp between session rows, converted to pixels for this screen.
        recyclerViewContent.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getActivity(), 4)));
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 直播分集列表数据
        liveHomeSetAdapter = new OrgLiveSetAdapter(getActivity(), null);
        recyclerViewContent.setAdapter(liveHomeSetAdapter);
        liveHomeSetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final LiveHome liveHome = liveHomeSetAdapter.getItem(position);
                // 直播主播为当前用户则进入主播页
                try {
                    // If member or its id is null the call throws, the catch logs it, and the item
                    // opens in the player instead.
                    if (member.getId().equals(liveHome.getMemberId())) {
                        startActivity(new Intent(getActivity(), AliLivePushActivity.class));
                        return;
                    }
                } catch (Exception e) {
                        e.printStackTrace();
                }
                skipToLivePlay(liveHome);
            }
        });
        // Scrolling to the end of recyclerViewContent calls onLoadMoreRequested.
        liveHomeSetAdapter.setOnLoadMoreListener(this, recyclerViewContent);
        refreshLayout.setOnRefreshListener(this);
        // Shows the spinner before the first request; setLiveContentList or onError hides it.
        setRefreshing(refreshLayout, true);

        // 资源标签
        recyclerViewTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        liveHomeTagAdapter = new OrgLiveTagAdapter(null);
        recyclerViewTag.setAdapter(liveHomeTagAdapter);
        liveHomeTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveCategory liveCategory = liveHomeTagAdapter.getItem(position);
                // The 全部 entry added by setLiveTagList has no id, so clicking it clears the filter
                // to -1.
                if (liveCategory.getId() != null) {
                    subjectId = liveCategory.getId();
                } else {
                    subjectId = -1;
                }
                // A tag choice drops any text search, just as a text search resets the tag to -1.
                searcheText = "";
                onRefresh();
                setRefreshing(refreshLayout, true);
                // Highlights the clicked tag; position 0 is 全部 once setLiveTagList has added it.
                liveHomeTagAdapter.setBg(position);
            }
        });
        // 设置搜索监听事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String search = etSearch.getText().toString().trim();
                    // Blank input leaves the filters and list unchanged, but the search key is
                    // still consumed by returning true.
                    if (!TextUtils.isEmpty(search)) {
                        OrgLiveFragment.this.searcheText = search;
                        subjectId = -1;
                        onRefresh();
                        // Hides the spinner at once; the list updates when the response arrives.
                        setRefreshing(refreshLayout, false);
                    }
                    return true;
                }
                return false;
            }
        });
        // Loads page 1 with no filter, which also fills the tag list.
        onRefresh();
    }

    /**
     * 直播首页数据（标签，内容）
     *
     */
    private void getLiveHomeData(final int subjectId, String searcheText, final boolean isLoadMore) {
        // The member is read again from the database on each request, so the org id used is the
        // current one.
        member = new DBplayer<>(getActivity(), Member.class).queryByState(1);
        // Without a logged-in member or an org id, no request is sent.
        if (member == null || member.getOrgId() == null) return;
        // Example: after a refresh currentPage is 1; two load-more calls then ask for pages 2 and
        // 3.
        if (isLoadMore) {
            currentPage ++;
        } else {
            currentPage = 1;
        }
        videoHelper.indexOrgLive(member.getOrgId(), subjectId, currentPage, searcheText, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Ends the load-more footer's loading state before the new data is applied.
                liveHomeSetAdapter.loadMoreComplete();
                setLiveIndex(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request marks load-more as ended and hides the spinner.
                liveHomeSetAdapter.loadMoreEnd();
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    /**
     * 设置直播首页数据
     */
    private void setLiveIndex(String body, boolean isLoadMore) {
        // A body that does not parse is logged, and only the refresh spinner is turned off.
        JSONObject jsonObject = null;
        try {
            jsonObject = JSONObject.parseObject(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            setRefreshing(refreshLayout, false);
            return;
        }
        // 直播筛选标签
        try {
            // If "subjects" or "root" is absent the call throws and is caught. The tag list then
            // keeps the value from the previous response, and the live list is cleared.
            liveTagList = JSONArray
                    .parseArray(jsonObject.getJSONArray("subjects").toJSONString(), LiveCategory.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 直播列表数据
        try {
            liveCategoryList = JSONArray
                    .parseArray(jsonObject.getJSONArray("root").toJSONString(), LiveHome.class);
        } catch (Exception e) {
            e.printStackTrace();
            liveCategoryList = null;
        }
        setLiveTagList();
        setLiveContentList(isLoadMore);
    }

    private void setLiveTagList() {
        // Prepends a 全部 entry with no id unless the first tag is already 全部. The check matters
        // when parsing fails and liveTagList still holds the earlier list, which already starts
        // with that entry.
        if (liveTagList != null && liveTagList.size() > 0 && !"全部".equals(liveTagList.get(0).getName())) {
            LiveCategory liveCategory = new LiveCategory();
            liveCategory.setName("全部");
            liveTagList.add(0, liveCategory);
        }
        liveHomeTagAdapter.setNewData(liveTagList);
    }

    private void setLiveContentList(boolean isLoadMore) {
        if (isLoadMore) {
            // A non-empty page is appended; an empty or missing one marks the end of the list.
            if (liveCategoryList!= null && liveCategoryList.size() > 0)  {
                liveHomeSetAdapter.loadMoreComplete();
                liveHomeSetAdapter.addData(liveCategoryList);
            } else {
                liveHomeSetAdapter.loadMoreEnd();
            }
        } else {
            // On refresh the whole list is replaced; the empty layout is set only when the page
            // has no sessions.
            if (liveCategoryList == null || liveCategoryList.size() <= 0) {
                liveHomeSetAdapter.setEmptyView(R.layout.layout_empty);
            }
            liveHomeSetAdapter.setNewData(liveCategoryList);
        }
        // Hides the spinner on both the refresh and the load-more path.
        setRefreshing(refreshLayout, false);
    }

    /**
     * @des 直播播放
     */
    private void skipToLivePlay(LiveHome liveHome) {
        // 网络回放地址
        if (liveHome.getState() == 2 && liveHome.getLiveRecord() != null && liveHome.getLiveRecord().getVideoAtta() != null
                && liveHome.getLiveRecord().getVideoAtta().getFileRemotePath() != null) {
            liveHome.setLiveAddress(liveHome.getLiveRecord().getVideoAtta().getFileRemotePath());
        }
        startActivity(new Intent(getActivity(), LivePlayActivityV2.class).putExtra("liveHomeId", liveHome.getId()));
    }

    @Override
    public void searchEvent() {
        super.searchEvent();
        // Runs after the base handling; the new visibility is chosen from the old flag, then the
        // flag is inverted.
        searchView.setVisibility(isSearchShow ? View.GONE : View.VISIBLE);
        isSearchShow = !isSearchShow;
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        // Toggles the box, clears both filters, highlights the first tag and reloads page 1, so
        // opening or closing search returns to the unfiltered list.
        searchView.setVisibility(isSearchShow ? View.GONE : View.VISIBLE);
        isSearchShow = !isSearchShow;
        searcheText = "";
        subjectId = -1;
        liveHomeTagAdapter.setBg(0);
        onRefresh();
    }


    @Override
    public void onLoadMoreRequested() {
        // Reuses the current filters and asks for the next page.
        getLiveHomeData(subjectId, searcheText, true);
    }

    @Override
    public void onRefresh() {
        // Reloads from page 1 with the current filters; it is also the swipe-to-refresh callback.
        getLiveHomeData(subjectId, searcheText, false);
    }
}
