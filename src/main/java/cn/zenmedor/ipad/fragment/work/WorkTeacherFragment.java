/*
 * Shows a paged two-column grid of works, chosen by a left category list, a top tag row, a
 * multi-tag filter row or a text search. Startup is a callback chain: initData starts the category
 * request, setLeftArtType fills the left menu and requests tags, and parseTabLayoutData stores
 * four tag lists before switchTagLayout(0) loads page 1 of all works. The flags isSearch and
 * isFiltrate select which of four fetchers onRefresh, onLoadMoreRequested and the go button call,
 * and all of them share the pageNum counter. Opening a work saves a snapshot of this state in
 * preferences, and an empty page field on the go button restores it.
 */
package cn.zenmedor.ipad.fragment.work;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureDetailActivity;
import cn.zenmedor.ipad.adapter.tag.FiltrateTagsAdapter;
import cn.zenmedor.ipad.adapter.tag.MarkTagsAdapter;
import cn.zenmedor.ipad.adapter.work.PictureWorkAdapter;
import cn.zenmedor.ipad.adapter.work.WorkLeftMenuAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.pojo.NextHomePicItemModel;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.pojo.WorkTeacherHistory;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 美术老师的任意作品
 */
@Deprecated
public class WorkTeacherFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyclerView_filtrate_tag)
    RecyclerView recyclerViewFiltrateTag;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.layout_work_helper)
    LinearLayout layoutWorkHelper;
    @Bind(R.id.listview_left)
    ListView listViewLeft;
    @Bind(R.id.recyclerView_tag)
    RecyclerView recyclerViewTag;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.layout_empty)
    View mEmptyView;
    @Bind(R.id.layout_search)
    View searchView;

    /**
     * Page last requested for the active list. It starts at 1 and is reset to 1 on every fresh
     * load. onLoadMoreRequested increments it before the request, and each fetcher's onError
     * decrements it after a failed load-more.
     */
    private int pageNum = 1;
    private PictureWorkAdapter pictureAdapter;
    private WorkLeftMenuAdapter workLeftMenuAdapter;
    private MarkTagsAdapter markTagsAdapter;
    private FiltrateTagsAdapter filtrateTagsAdapter;
    /**
     * Read from the "nextModel" argument in initData. It is passed to the category, all-works and
     * search requests, and its module id keys the saved history.
     */
    private NextHomePicItemModel model;
    private List<ArtType> artTypes;
    /**
     * Holds the last parsed page of posts; each response overwrites it.
     */
    private List<Posts> posts;
    /**
     * Filled by parseTabLayoutData from the JSON keys of the same order. switchTagLayout maps left
     * positions 1 to 4 onto sketchTags, writeTags, designTags and colorTags.
     */
    private List<Tags> colorTags;
    private List<Tags> writeTags;
    private List<Tags> sketchTags;
    private List<Tags> designTags;
    /**
     * The list shown in the top tag row. It is null for left positions 0 and 5, where the row
     * holds only a default tag.
     */
    private List<Tags> currentTags;
    /**
     * Selected top tag, set by setTabLayout and by the top-row click. A name of "全部" routes
     * refresh, load-more and the go button to getAllWorkList; any other name routes them to
     * getTagWorkList.
     */
    private Tags currentTag;
    private Context context;
    /**
     * Stays null until the categories arrive. onRefresh treats null as a signal to retry the
     * category request instead of loading works.
     */
    private ArtType currentLeftArtType;
    private String searchTxt;
    /**
     * isSearch is checked before isFiltrate in every dispatch, so search wins if both are set. The
     * top-row click clears only isSearch.
     */
    private boolean isSearch;
    private boolean isFiltrate;
    /**
     * Whether the search panel is visible. searchEvent toggles it, and the tv_search click and
     * toHistory also change it.
     */
    private boolean isSearchShow;
    /**
     * Last clicked positions in the top tag row and the left menu. They are written only so
     * saveHistory can record them.
     */
    private int topLastPosition;
    private int leftLastPosition;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_teacher, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Caches the attaching Context. It is later used for the layout managers, adapters, the detail
     * intent and the history save.
     */
    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    /**
     * getArguments() must carry a serializable under "nextModel". Once the spinner is on, the rest
     * of the startup runs from the category request's callbacks.
     */
    @Override
    protected void initData() {
        model = (NextHomePicItemModel) getArguments().getSerializable("nextModel");
        initLayout();
        setRefreshing(refreshLayout, true);
        getWorkLeftTypeData();
    }

    /**
     * Must run before any data callback, because those callbacks write into the adapters created
     * here. It also registers this fragment as both the refresh listener and the load-more
     * listener.
     */
    private void initLayout() {
        refreshLayout.setColorSchemeColors(Color.GRAY);
        int spaceMargin = getResources().getDimensionPixelSize(R.dimen.y10);
        //topTag set out side click listener
        recyclerViewTag.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The tag adapter starts empty; setTabLayout supplies its list later.
        markTagsAdapter = new MarkTagsAdapter(null);
        recyclerViewTag.setAdapter(markTagsAdapter);
        markTagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks only the clicked tag and reloads page 1. Position 0 is always the default
                // tag placed there by setTabLayout, so it loads all works; any other position
                // loads that tag's works.
                topLastPosition = position;
                isSearch = false;
                List<Tags> tagsList = markTagsAdapter.getData();
                Tags tags = tagsList.get(position);
                currentTag = tags;
                for (int i = 0; i < tagsList.size(); i++) {
                    if (i != position) {
                        tagsList.get(i).setChecked(false);
                    } else {
                        tagsList.get(i).setChecked(true);
                    }
                }
                markTagsAdapter.notifyDataSetChanged();
                setRefreshing(refreshLayout, true);
                // onRefresh dispatches on the currentTag just set. If isFiltrate is still true, it
                // reloads the filter list instead.
                onRefresh();
                if (position == 0) {
                    pageNum = 1;
                    getAllWorkList(pageNum, 20, false);
                } else {
                    pageNum = 1;
                    getTagWorkList(tags, pageNum, false);
                }
            }
        });
        //set out side fitler tag RecyclerView
        recyclerViewFiltrateTag.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filtrateTagsAdapter = new FiltrateTagsAdapter(context, null);
        recyclerViewFiltrateTag.setAdapter(filtrateTagsAdapter);
        filtrateTagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing a chip narrows the filter. The remaining tags reload page 1. When none
                // remain, filter mode ends, the top tag row returns, and onRefresh reloads in the
                // remaining mode.
                filtrateTagsAdapter.getData().remove(position);
                filtrateTagsAdapter.notifyItemRemoved(position);
                LogUtil.e("清除筛选状态:", "size:" + filtrateTagsAdapter.getData().size());
                if (filtrateTagsAdapter.getData().size() <= 0) {
                    LogUtil.e("清除筛选状态:", "size:" + filtrateTagsAdapter.getData().size());
                    isFiltrate = false;
                    recyclerViewFiltrateTag.setVisibility(View.GONE);
                    recyclerViewTag.setVisibility(View.VISIBLE);
                    onRefresh();
                } else {
                    pageNum = 1;
                    getWorkListByTags(1, filtrateTagsAdapter.getData(), false);
                }
            }
        });
        //left select click listener
        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a category leaves search and filter modes, clears the filter chips and
                // unchecks the previous tag list. switchTagLayout then rebuilds the top row, and
                // through setTabLayout it loads page 1 of all works for the new category.
                leftLastPosition = position;
                isFiltrate = false;
                isSearch = false;
                try {
                    recyclerViewTag.setVisibility(View.VISIBLE);
                    recyclerViewFiltrateTag.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (filtrateTagsAdapter != null && filtrateTagsAdapter.getData() != null)
                    filtrateTagsAdapter.getData().clear();
                // The list position indexes artTypes directly, because the menu adapter was built
                // from this same list, including the prepended "所有" entry.
                currentLeftArtType = artTypes.get(position);
                workLeftMenuAdapter.setSelectedPos(position);
                setRefreshing(refreshLayout, true);
                if (currentTags != null) {
                    for (Tags tags : currentTags) {
                        tags.setChecked(false);
                    }
                }
                switchTagLayout(position, false);
            }
        });
        //picture list
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        pictureAdapter = new PictureWorkAdapter(null);
        recyclerView.setAdapter(pictureAdapter);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the whole loaded list to the detail screen through IntentHelper, with the
                // tapped index as the start position. It then saves a history snapshot, which is
                // what the go button's empty-field path restores.
                IntentHelper.setPosts(pictureAdapter.getData());
                Intent intent = new Intent(context, PictureDetailActivity.class);
                intent.putExtra("position", position);
                if (!TextUtils.isEmpty(toUserName)) {
                    intent.putExtra("shareToUserName", toUserName);
                }
                intent.putExtra("fromChat", isFromChat());
                startActivity(intent);
                saveHistory(position);
            }
        });
        // Any editor action, not only the search key, starts a search from page 1 with the trimmed
        // text and leaves filter mode. Empty text is still sent. Returning true consumes the
        // action.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                isSearch = true;
                isFiltrate = false;
                searchTxt = etSearch.getText().toString().trim();
                pageNum = 1;
                getWorkListBySearch(searchTxt, pageNum, false);
                return true;
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // The adapter calls onLoadMoreRequested when recyclerView scrolls to the end of its items.
        pictureAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spaceMargin));
        recyclerViewTag.addItemDecoration(new SpaceItemDecoration(spaceMargin));
    }

    /**
     * Reloads page 1 of the active list. It tries search first, then filter, then the top tag: all
     * works for "全部", otherwise works by tag. Before the categories have loaded, it retries the
     * category request instead. Exceptions in the dispatch, such as from a null currentTag, are
     * caught and printed.
     */
    @Override
    public void onRefresh() {
        if (currentLeftArtType == null) {
            getWorkLeftTypeData();
            return;
        }
        try {
            if (isSearch) {
                pageNum = 1;
                getWorkListBySearch(searchTxt, pageNum, false);
            } else if (isFiltrate) {
                pageNum = 1;
                getWorkListByTags(1, filtrateTagsAdapter.getData(), false);
            } else {
                if (currentTag.getName().equals("全部")) {
                    pageNum = 1;
                    getAllWorkList(pageNum, 20, false);
                } else {
                    pageNum = 1;
                    getTagWorkList(currentTag, pageNum, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same dispatch as onRefresh, but advances pageNum first. For example, page 1 becomes
     * 2 for the request. If that request fails, the fetcher's onError sets it back to 1, so the
     * next attempt asks for page 2 again.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isSearch) {
            getWorkListBySearch(searchTxt, ++pageNum, true);
        } else if (isFiltrate) {
            getWorkListByTags(++pageNum, filtrateTagsAdapter.getData(), true);
        } else {
            if (currentTag.getName().equals("全部")) {
                getAllWorkList(++pageNum, 20, true);
            } else {
                getTagWorkList(currentTag, ++pageNum, true);
            }
        }
    }

    private void getWorkLeftTypeData() {
        WorkHelper.getWorkLeftTypeData(model, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // layoutWorkHelper is null once the views are unbound, so a response that arrives
                // after onDestroyView is dropped.
                if (layoutWorkHelper == null) return;
                setLeftArtType(s);
                layoutWorkHelper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                setRefreshing(refreshLayout, false);
            }
        });
    }

    //设置左侧菜单
    private void setLeftArtType(String s) {
        // Expects a JSON object whose "root" is an array of ArtType. On a parse failure artTypes
        // keeps its previous value, which is null on the first load.
        try {
            JSONObject dataObj = JSONObject.parseObject(s);
            artTypes = JSONArray.parseArray(dataObj.getJSONArray("root").toJSONString(), ArtType.class);
        } catch (Exception e) {
            LogUtil.e("setLeftArtType:", "Exception: error to parse data!");
        }
        if (artTypes != null && artTypes.size() > 0) {
            //添加第一项为所有
            if (!artTypes.get(0).getName().equals("所有")) {
                ArtType defaultArtType = new ArtType();
                defaultArtType.setName("所有");
                artTypes.add(0, defaultArtType);
            }
            // The menu adapter is created once; later refreshes pass the new list to it through
            // setDatas.
            if (workLeftMenuAdapter == null) {
                workLeftMenuAdapter = new WorkLeftMenuAdapter(artTypes, context);
                listViewLeft.setAdapter(workLeftMenuAdapter);
            } else {
                workLeftMenuAdapter.setDatas(artTypes);
            }
            // Resets to the first category and requests the tag lists. Their handler then loads
            // the first page of works.
            currentLeftArtType = artTypes.get(0);
            getWorkMartTagData();
        } else {
            // An empty or unparsed category list stops the spinner and ends the startup chain
            // here.
            setRefreshing(refreshLayout, false);
        }
    }

    private void getWorkMartTagData() {
        // A success continues to parseTabLayoutData; an error only stops the spinner.
        WorkHelper.getWorkTeacherTagData(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseTabLayoutData(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                setRefreshing(refreshLayout, false);
            }
        });
    }

    private void parseTabLayoutData(String s) {
        // Reads four tag arrays from "root" under the keys shown. A failure partway keeps the
        // lists already assigned and leaves the rest at their earlier values. switchTagLayout(0)
        // runs in either case, so all works still load without tags.
        try {
            JSONObject dataObj = JSONObject.parseObject(s);
            JSONObject rootObj = dataObj.getJSONObject("root");
            sketchTags = JSONArray.parseArray(rootObj.getJSONArray("素描").toJSONString(), Tags.class);
            colorTags = JSONArray.parseArray(rootObj.getJSONArray("色彩").toJSONString(), Tags.class);
            designTags = JSONArray.parseArray(rootObj.getJSONArray("设计").toJSONString(), Tags.class);
            writeTags = JSONArray.parseArray(rootObj.getJSONArray("速写").toJSONString(), Tags.class);
        } catch (Exception e) {
            LogUtil.e("parseTabLayoutData:", "Exception: error to parse data!");
        }
        switchTagLayout(0, false);
    }

    /**
     * Maps a left menu position to its tag list, so the menu order must match this mapping.
     * Positions 0 and 5 get a row holding only the default tag. Any other position outside 0 to 5
     * changes nothing and loads nothing.
     */
    private void switchTagLayout(int position, boolean isCache) {
        if (position == 0) {
            setTabLayout(null);
            currentTags = null;
        } else if (position == 1) {
            setTabLayout(sketchTags);
            currentTags = sketchTags;
        } else if (position == 2) {
            setTabLayout(writeTags);
            currentTags = writeTags;
        } else if (position == 3) {
            setTabLayout(designTags);
            currentTags = designTags;
        } else if (position == 4) {
            setTabLayout(colorTags);
            currentTags = colorTags;
        } else if (position == 5) {
            setTabLayout(null);
            currentTags = null;
        }
    }

    private void setTabLayout(List<Tags> tags) {
        // Ensures the list starts with a "全部" tag. A null list is replaced by a new one, and an
        // empty list or one with a different first name gets the tag inserted at index 0. The
        // insert goes into the stored list object itself, so switching back to a category does not
        // add the tag twice.
        if (tags == null || tags.size() <= 0 || !tags.get(0).getName().equals("全部")) {
            tags = tags != null ? tags : new ArrayList<Tags>();
            Tags defaultTag = new Tags();
            defaultTag.setName("全部");
            tags.add(0, defaultTag);
            currentTag = defaultTag;
        }
        // The first tag becomes selected and checked, and the row always restarts on page 1 of all
        // works with a page size of 20.
        currentTag = tags.get(0);
        tags.get(0).setChecked(true);
        markTagsAdapter.setNewData(tags);
        //default data
        pageNum = 1;
        getAllWorkList(pageNum, 20, false);
    }

    private void getAllWorkList(int pageNum, int pageSize, boolean loadMore) {
        // Every caller passes a page size of 20. The parameter pageNum shadows the field, so
        // onError refers to WorkTeacherFragment.this.pageNum to roll back a failed load-more.
        WorkHelper.getWorkListData(model, currentLeftArtType, pageNum, pageSize, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setWorkPictureAdapter(s, loadMore);
                setRefreshing(refreshLayout, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                setRefreshing(refreshLayout, false);
                if (loadMore) {
                    WorkTeacherFragment.this.pageNum--;
                }
                // loadMoreFail is called on every error, including the error of a first-page load.
                pictureAdapter.loadMoreFail();
            }
        });
    }

    private void getTagWorkList(Tags currentTag, int pageNum, boolean loadMore) {
        // Uses the same callbacks as getAllWorkList but requests by a single tag; no page size is
        // passed.
        WorkHelper.getTagWorkListByTag(currentTag, pageNum, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setWorkPictureAdapter(s, loadMore);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                setRefreshing(refreshLayout, false);
                if (loadMore) {
                    WorkTeacherFragment.this.pageNum--;
                }
                pictureAdapter.loadMoreFail();
            }
        });
    }

    private void setWorkPictureAdapter(String s, boolean loadMore) {
        // Shared success handler of all four fetchers. It returns early once the views are
        // unbound.
        if (recyclerView == null) return;
        LogUtil.e("setWorkPictureAdapter:", "data:" + s);
        boolean hasNoData = true;
        // The first form expected is root.posts as an array of Posts.
        try {
            JSONObject dataObj = JSONObject.parseObject(s);
            JSONObject rootObj = dataObj.getJSONObject("root");
            JSONArray jsonArray = rootObj.getJSONArray("posts");
            posts = JSONArray.parseArray(jsonArray.toJSONString(), Posts.class);
        } catch (Exception e) {
            LogUtil.e("setTagLayout:", "Exception: error to parse data!");
            // The second form expected is root itself as the posts array. If neither form parses,
            // posts is null and the page counts as empty.
            try {
                JSONObject dataObj = JSONObject.parseObject(s);
                JSONArray jsonArray = dataObj.getJSONArray("root");
                posts = JSONArray.parseArray(jsonArray.toJSONString(), Posts.class);
            } catch (Exception ee) {
                LogUtil.e("setTagLayout:", "Exception: error to parse data!");
                posts = null;
            }
        }
        if (posts != null && posts.size() > 0) {
            hasNoData = false;
        }
        // An empty page ends load-more. After a fresh load, the grid is also replaced by the empty
        // view. After a load-more, the items already shown stay visible.
        if (hasNoData) {
            setRefreshing(refreshLayout, false);
            pictureAdapter.loadMoreEnd();
            if (!loadMore) {
                recyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            // A load-more appends the page and reopens loading. A fresh load replaces the list and
            // scrolls to the top.
            if (loadMore) {
                pictureAdapter.addData(posts);
                pictureAdapter.loadMoreComplete();
            } else {
                recyclerView.scrollToPosition(0);
                pictureAdapter.setNewData(posts);
            }
            setRefreshing(refreshLayout, false);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields. The callbacks check recyclerView or layoutWorkHelper
        // for null to detect that the views are gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    //多选筛选
    @Override
    public void setFiltrateTags(List<Tags> filtrateTags) {
        // Overrides a base hook that receives a multi-tag selection. It shows the chips in place
        // of the top tag row, switches to filter mode, and loads page 1 for the whole selection.
        // Later chip clicks edit the adapter's data, and refresh and load-more read that data.
        try {
            recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
            recyclerViewTag.setVisibility(View.GONE);
            isFiltrate = true;
            isSearch = false;
            filtrateTagsAdapter.setNewData(filtrateTags);
            pageNum = 1;
            getWorkListByTags(1, filtrateTags, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getWorkListByTags(int pageNum, List<Tags> filtrateTags, boolean loadMore) {
        // Requests works matching all the given tags. A failed load-more rolls back pageNum in the
        // same way as the other fetchers.
        WorkHelper.getWorkListByTags(pageNum, filtrateTags, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setWorkPictureAdapter(s, loadMore);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                setRefreshing(refreshLayout, false);
                if (loadMore) {
                    WorkTeacherFragment.this.pageNum--;
                }
                pictureAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void searchEvent() {
        // Only shows or hides the search panel. Search mode itself starts from the editor action.
        if (isSearchShow) {
            searchView.setVisibility(View.GONE);
            isSearchShow = false;
        } else {
            searchView.setVisibility(View.VISIBLE);
            isSearchShow = true;
        }
    }


    private void getWorkListBySearch(String searchTxt, int pageNum, boolean loadMore) {
        // Unlike the other fetchers, it turns the spinner on itself, so the spinner also shows for
        // the editor action and the go button. The search stays within the current model and
        // category.
        setRefreshing(refreshLayout, true);
        WorkHelper.getWorkListBySearch(model, currentLeftArtType, searchTxt, pageNum, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setWorkPictureAdapter(s, loadMore);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                setRefreshing(refreshLayout, false);
                if (loadMore) {
                    WorkTeacherFragment.this.pageNum--;
                }
                pictureAdapter.loadMoreFail();
            }
        });
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        // Hides an open search panel and leaves search mode, then reloads page 1 in the remaining
        // mode. When the panel is already hidden, it only refreshes.
        if (isSearchShow) {
            searchView.setVisibility(View.GONE);
            isSearchShow = false;
            isSearch = false;
        }
        onRefresh();
    }

    @OnClick({R.id.iv_close, R.id.bt_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Hides the helper bar that is shown after the categories load.
                layoutWorkHelper.setVisibility(View.GONE);
                break;
            case R.id.bt_go:
                // An empty page field restores the saved history. Otherwise the number loads that
                // page directly in the current mode and stores it in pageNum. Non-numeric input
                // is caught and ignored.
                String pageNumStr = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(pageNumStr)) {
                    toHistory();
                } else {
                    try {
                        // For example, entering 5 loads page 5 as a fresh list, so a following
                        // load-more asks for page 6.
                        pageNum = Integer.parseInt(pageNumStr);
                        if (isSearch) {
                            getWorkListBySearch(searchTxt, pageNum, false);
                        } else if (isFiltrate) {
                            getWorkListByTags(pageNum, filtrateTagsAdapter.getData(), false);
                        } else {
                            if (currentTag.getName().equals("全部")) {
                                getAllWorkList(pageNum, 20, false);
                            } else {
                                getTagWorkList(currentTag, pageNum, false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            default:
                break;
        }
    }

    private void saveHistory(int position) {
        // Snapshots the browsing state when a work is opened: mode flags, page, positions,
        // selected tags, search text, filter chips and every loaded post. The key is "history"
        // plus the model's module id, so each module keeps one entry, and each open replaces it.
        WorkTeacherHistory history = new WorkTeacherHistory();
        history.setPageNum(pageNum);
        history.setPosition(position);
        history.setLeftLastPosition(leftLastPosition);
        history.setTopLastPosition(topLastPosition);
        history.setCurrentLeftArtType(currentLeftArtType);
        history.setCurrentTag(currentTag);
        history.setCurrentTags(currentTags);
        // pageNum is the last page requested, while the position passed in indexes this full
        // accumulated list.
        history.setPostsList(pictureAdapter.getData());
        history.setSearch(isSearch);
        history.setSearchText(etSearch.getText().toString().trim());
        history.setFiltrate(isFiltrate);
        history.setFiltrateTags(filtrateTagsAdapter.getData());
        PrefUtils.putObject(context, "history" + model.getModuleId(), history);
    }

    private void toHistory() {
        // Restores a snapshot without any network request. Flags, page, selections and the saved
        // posts are taken straight from it, and the grid scrolls to the opened item. When no
        // snapshot exists, it shows a toast and keeps the current state.
        WorkTeacherHistory history = PrefUtils.getObject(getActivity(), "history" + model.getModuleId(),
                WorkTeacherHistory.class);
        if (history == null) {
            ToastUtil.showToast(getActivity(), "暂无任何历史记录 浏览任意作品详情可保存历史记录");
            return;
        }
        isSearch = history.isSearch();
        isFiltrate = history.isFiltrate();
        pageNum = history.getPageNum();
        currentTag = history.getCurrentTag();
        currentTags = history.getCurrentTags();
        currentLeftArtType = history.getCurrentLeftArtType();
        leftLastPosition = history.getLeftLastPosition();
        topLastPosition = history.getTopLastPosition();
        if (workLeftMenuAdapter != null) {
            workLeftMenuAdapter.setSelectedPos(history.getLeftLastPosition());
        }
        if (markTagsAdapter != null) {
            markTagsAdapter.setNewData(history.getCurrentTags());
        }
        // Search wins when both flags were saved, which matches the dispatch order elsewhere. The
        // panel reopens with the saved text, so refresh and load-more repeat that search.
        if (isSearch) {
            isFiltrate = false;
            isSearchShow = true;
            searchView.setVisibility(View.VISIBLE);
            searchTxt = history.getSearchText();
            etSearch.setText(history.getSearchText());
        }
        // This branch runs only when isSearch is false, because the search branch above clears
        // isFiltrate.
        if (isFiltrate) {
            isSearch = false;
            recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            recyclerViewTag.setVisibility(View.GONE);
            filtrateTagsAdapter.setNewData(history.getFiltrateTags());
        }
        // The grid shows the saved posts, so a later load-more continues from the restored
        // pageNum.
        pictureAdapter.setNewData(history.getPostsList());
        recyclerView.scrollToPosition(history.getPosition());
    }
}
