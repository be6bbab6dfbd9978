/*
 * Runs a paged live list with a category strip, pull-to-refresh, load-more and a search panel.
 * onRefresh is the one entry for reloading: on its first call the live index is fetched, a checked
 * extra category is prepended to the parsed categories and page 1 is requested for it; later calls
 * request page 1 by search text or by the current category, as isSearch chooses.
 * onLoadMoreRequested asks for the next page in the same mode, and every page response goes
 * through setList. The inherited pageNum is shared by all these requests and rolled back when a
 * load-more fails.
 */
package cn.zenmedor.ipad.fragment.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.video.LiveCategoryAdapter;
import cn.zenmedor.ipad.adapter.video.LiveHomeItemAdapter;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.modules.school.live.activity.SchoolRecordLiveActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.LiveCategory;
import cn.zenmedor.ipad.pojo.LiveHome;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class LiveHomeFragmentV2 extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view_tag)
    RecyclerView recyclerViewTag;
    @Bind(R.id.recycler_view_live)
    RecyclerView recyclerViewLive;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.bt_search)
    Button btSearch;
    @Bind(R.id.layout_search)
    ConstraintLayout layoutSearch;

    private VideoHelper videoHelper;
    private LiveCategoryAdapter liveCategoryAdapter;
    /**
     * Null until the index has been parsed; onRefresh treats null as the index not being loaded
     * yet, so a failed index request is retried on the next refresh.
     */
    private List<LiveCategory> liveCategoryList;
    private LiveHomeItemAdapter liveHomeItemAdapter;
    /**
     * The most recently parsed page; reset to null when parsing fails.
     */
    private List<LiveHome> liveHomeList;

    /**
     * The checked category sent with each category request; setLiveIndex sets it before filling
     * the strip, so it is set whenever a category can be tapped.
     */
    private LiveCategory currentLiveCategory;

    /**
     * Chooses search or category for both refresh and load-more; set by the search button and
     * cleared by a category tap.
     */
    private boolean isSearch;
    /**
     * Captured when the search button is pressed, not read from the box on each request.
     */
    private String searchContent;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_home_v2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        recyclerViewTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        liveCategoryAdapter = new LiveCategoryAdapter(getActivity(), null);
        recyclerViewTag.setAdapter(liveCategoryAdapter);
        liveCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveCategory liveCategory = liveCategoryAdapter.getItem(position);
                // The check mark moves only to a different category; tapping the checked one again
                // skips this but still redraws and reloads page 1.
                if (currentLiveCategory != liveCategory){
                    currentLiveCategory.setChecked(false);
                    liveCategory.setChecked(true);
                    currentLiveCategory = liveCategory;
                }
                liveCategoryAdapter.notifyDataSetChanged();

                // A category tap leaves search mode and hides the panel so the list shows category
                // results again.
                if (layoutSearch.getVisibility() == View.VISIBLE)
                    layoutSearch.setVisibility(View.GONE);
                isSearch = false;
                etSearch.clearFocus();
                // onRefresh is called directly rather than by a swipe, so the spinner is shown by
                // hand.
                setRefreshing(refreshLayout, true);
                onRefresh();
            }
        });

        recyclerViewLive.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveHomeItemAdapter = new LiveHomeItemAdapter(getActivity(), null);
        recyclerViewLive.setAdapter(liveHomeItemAdapter);
        // Load-more fires when recyclerViewLive scrolls to its end and calls onLoadMoreRequested.
        liveHomeItemAdapter.setOnLoadMoreListener(this, recyclerViewLive);
        liveHomeItemAdapter.setEmptyView(R.layout.layout_empty);
        liveHomeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any state other than 2 opens the live player with just the live's id.
                LiveHome liveHome = liveHomeItemAdapter.getItem(position);
                // State 2: the live has ended, open the recording if there is one
                if (liveHome.getState() == 2) {
                    if (liveHome.getLiveRecord() != null) {
                        startActivity(new Intent(getContext(), SchoolRecordLiveActivity.class)
                                .putExtra("recordId", liveHome.getLiveRecord().getId())
                                .putExtra("liveHomeId", liveHome.getId()));
                    } else ToastUtil.showToast(getContext(), "没有回看地址");
                } else startActivity(new Intent(getContext(), LivePlayActivityV2.class)
                            .putExtra("liveHomeId", liveHome.getId()));
            }
        });

        refreshLayout.setOnRefreshListener(this);


        // Created before the first onRefresh below, which needs it for every request.
        videoHelper = new VideoHelper();

        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The first branch loads the index, which then requests page 1 itself; the other two reset
        // pageNum to 1 before asking again.
        if (liveCategoryList == null) {
            indexLive();
        } else if (isSearch) {
            pageNum = 1;
            getLiveListBySearch(pageNum, false);
        } else {
            pageNum = 1;
            getVideoListByCategory(pageNum,false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum is raised before the request; if it fails the error callback lowers it again, so
        // from page 2 a failed attempt at page 3 leaves 2 and the next one asks for 3 again.
        if (isSearch) {
            getLiveListBySearch(++pageNum, true);
        } else {
            getVideoListByCategory(++pageNum,true);
        }
    }

    private void indexLive() {
        // Only the error path stops the spinner here; on success setLiveIndex starts a page
        // request whose callbacks stop it.
        videoHelper.indexLive(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setLiveIndex(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout,false);
                super.onError(response);
            }
        });
    }

    private void setLiveIndex(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = JSONObject.parseObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Malformed JSON or a missing "categorys" array leaves the list null, and it becomes empty
        // below, so the strip still shows the prepended category.
        if (jsonObject != null){
            try {
                JSONArray jsonArray = jsonObject.getJSONArray("categorys");
                liveCategoryList = JSONArray.parseArray(jsonArray.toJSONString(), LiveCategory.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (liveCategoryList == null)
            liveCategoryList = new ArrayList<>();
        // Prepend a checked "all" category
        LiveCategory liveCategory = new LiveCategory();
        liveCategory.setName("全部");
        liveCategory.setChecked(true);
        currentLiveCategory = liveCategory;
        liveCategoryList.add(0, liveCategory);
        liveCategoryAdapter.setNewData(liveCategoryList);

        pageNum = 1;
        getVideoListByCategory(pageNum, false);
    }

    /**
     * The parameter pageNum hides the field, which is why the error callback names
     * LiveHomeFragmentV2.this.pageNum to roll the field back. Both callbacks stop the spinner.
     */
    private void getVideoListByCategory(int pageNum,boolean isLoadMore) {
        videoHelper.findLiveListByCategory(currentLiveCategory, pageNum,new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout,false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout,false);
                // A failed refresh keeps pageNum at 1 and leaves the list as it was.
                if (isLoadMore) {
                    LiveHomeFragmentV2.this.pageNum--;
                    liveHomeItemAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void getLiveListBySearch(int pageNum, boolean isLoadMore) {
        // Same contract as getVideoListByCategory, keyed by the saved searchContent.
        videoHelper.findLiveListBySearch(searchContent, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout,false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout,false);
                if (isLoadMore) {
                    LiveHomeFragmentV2.this.pageNum--;
                    liveHomeItemAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    /**
     * A load-more page shorter than AppConst.PAGE_COUNT_NUM, or a missing one, ends paging. For
     * example, with a page size of 20, a page of 7 items appends 7 and then calls loadMoreEnd. A
     * refresh replaces the data and never ends paging. A parse exception is logged and, on
     * load-more, ends paging.
     */
    private void setList(String json, boolean isLoadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            // A response without "root" gives a null array, so toJSONString throws and the catch
            // below handles it.
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            liveHomeList = JSONArray.parseArray(jsonArray.toJSONString(), LiveHome.class);

            if (isLoadMore) {
                liveHomeItemAdapter.loadMoreComplete();
                if (liveHomeList != null && liveHomeList.size() > 0) {
                    liveHomeItemAdapter.addData(liveHomeList);
                }
                if (liveHomeList == null || liveHomeList.size() < AppConst.PAGE_COUNT_NUM)
                    liveHomeItemAdapter.loadMoreEnd();
            } else {
                // A refresh replaces everything shown with this page.
                liveHomeItemAdapter.setNewData(liveHomeList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            liveHomeList = null;
            if (isLoadMore) liveHomeItemAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void searchEvent() {
        super.searchEvent();
        // Toggles the panel from its current visibility; isSearch is left as it is until the
        // button is pressed or a category tapped.
        layoutSearch.setVisibility(layoutSearch.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.bt_search)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_search) {
            etSearch.clearFocus();
            // The trimmed text is taken as is; an empty string still switches to search mode and
            // reloads page 1.
            searchContent = etSearch.getText().toString().trim();
            isSearch = true;
            setRefreshing(refreshLayout, true);
            onRefresh();
        }
    }
}
