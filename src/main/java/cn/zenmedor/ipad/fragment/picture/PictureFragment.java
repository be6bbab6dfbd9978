/*
 * Shows a paged three-column picture grid that is filled from one of three sources: the category
 * picked in a side list, a free-text search, or a set of filter tags. The isSearch and isFiltrate
 * flags plus currentPage hold the mode; onRefresh and onLoadMoreRequested dispatch on them to the
 * matching PictureHelper request, and every successful response ends in setPictureList, which
 * replaces or appends the grid data. The first refresh loads the category list instead, then page
 * 1 of the selected category. Tapping a picture either feeds a selection or sharing flow in the
 * host activity, or saves a snapshot to preferences and opens the detail screen; toHistory later
 * restores that snapshot. Requests are tagged with the fragment and cancelled in onDestroyView.
 */
package cn.zenmedor.ipad.fragment.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureDetailVersion2Activity;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.adapter.picture.PictureAdapter;
import cn.zenmedor.ipad.adapter.tag.FiltrateTagsAdapter;
import cn.zenmedor.ipad.adapter.tag.MarkCategoryTagVAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.im.config.ExtraMenuConfig;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.Category;
import cn.zenmedor.ipad.pojo.HttpParamsHelper;
import cn.zenmedor.ipad.pojo.PictureHistory;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.ui.SelectView;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.AesUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.SearchByDrawCodeUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as both listeners, so a pull on refreshLayout lands in onRefresh and reaching
 * the grid's end lands in onLoadMoreRequested.
 */
public class PictureFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView_tag)
    RecyclerView recyclerViewTag;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.layout_search)
    View searchView;
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.layout_work_helper)
    LinearLayout layoutWorkHelper;
    @Bind(R.id.recyclerView_filtrate_tag)
    RecyclerView recyclerViewFiltrateTag;
    @Bind(R.id.bt_go)
    Button btGo;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    PictureAdapter pictureAdapter;
    /**
     * Last page requested for the current mode; load-more increments it before the request and the
     * error callbacks decrement it again, so a failed page is retried.
     */
    private int currentPage;
    private List<Posts> posts;
    MarkCategoryTagVAdapter markTagAdapter;
    /**
     * True until the category list has been loaded; while it holds, onRefresh fetches categories
     * instead of pictures.
     */
    private boolean isInitCache = true;
    private FiltrateTagsAdapter filtrateTagsAdapter;
    private Context context;
    private String searchText;
    /**
     * Index into markTagAdapter's data of the checked category, saved with the history and used by
     * toHistory to check it again.
     */
    private int topPosition;
    /**
     * Category passed to every category list request; set when a category is tapped, when the 全部
     * entry is inserted, or by toHistory.
     */
    private Category currentArtType;
    /**
     * Mode flags: each path that turns one on turns the other off, and onRefresh and
     * onLoadMoreRequested test isSearch first; with both off the category list is used.
     */
    private boolean isSearch;
    private boolean isFiltrate;
    /**
     * Mirrors whether the search bar is visible; searchEvent and the tv_search click toggle it.
     */
    private boolean isSearchShow;
    private List<Category> artTypes;
    /**
     * Compared with SelectView.selectItem() in the picture tap handler.
     */
    private int selectItemId = ExtraMenuConfig.EXTRA_SYSTEM_PICTURE;

    @Override
    public void onAttach(Context context) {
        // Kept for building the detail intent and the category list's layout manager.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        // Binding has to happen before the drawer line below, which is the first use of a bound
        // field.
        ButterKnife.bind(this, view);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//禁止抽屉
        return view;
    }

    /**
     * Not a pure check: when AesUtil.isNum accepts the text, it starts a lookup by code through
     * SearchByDrawCodeUtil and returns true, telling the caller to skip the list search.
     */
    public boolean isNum(String searchText) {
        if (AesUtil.isNum(searchText)) {
            new SearchByDrawCodeUtil(getActivity(), member).searchResByCode(searchText);
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The trimmed text is kept in searchText, which later search pages and saveHistory
                // reuse.
                searchText = PictureFragment.this.etSearch.getText().toString().trim();
                if (isNum(searchText)) {
                    return true;
                }
                // Entering search leaves filter mode and hides the filter chips, then reloads from
                // page 1; returning true consumes the editor action.
                isSearch = true;
                isFiltrate = false;
                recyclerViewFiltrateTag.setVisibility(View.GONE);
                currentPage = 1;
                getPictureListBySearch(currentPage, false);
                return true;
            }
        });

        // Staggered grid of three vertical columns, so items of different heights pack without
        // rows lining up.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        pictureAdapter = new PictureAdapter(null, getActivity());
        // Lets the adapter's item animation play every time an item appears, not just the first
        // time.
        pictureAdapter.isFirstOnly(false);
        recyclerView.setAdapter(pictureAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // The adapter calls onLoadMoreRequested when recyclerView is scrolled to its end.
        pictureAdapter.setOnLoadMoreListener(this, recyclerView);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //区分跳转条件
                if (null != getContext() && getContext() instanceof SelectView && ((SelectView) getContext()).select()) {
                    SelectView selectView = (SelectView) getContext();
                    // A tap is ignored when the selecting host reports a different item than
                    // selectItemId.
                    if (selectView.selectItem() != selectItemId) {
                        return;
                    }
                    if (selectView.multi()) {
                        // The host activity must be a PictureNetWorkActivity here, or the cast
                        // throws ClassCastException.
                        List<Posts> posts = ((PictureNetWorkActivity) getActivity()).getSharePosts();
                        // Example with maxNum 3: with 2 chosen the tapped post is passed to
                        // setPostsList; with 3 chosen a post already held (hasPosts) only has its
                        // cell redrawn, and any other shows the limit message. A null list does
                        // nothing.
                        if (posts != null && posts.size() < selectView.maxNum()) {
                            ((PictureNetWorkActivity) getActivity()).setPostsList(pictureAdapter.getItem(position));
                            pictureAdapter.notifyItemChanged(position);
                        } else if (posts != null && posts.size() == selectView.maxNum()) {
                            boolean b = ((PictureNetWorkActivity) getActivity()).hasPosts(pictureAdapter.getItem(position));
                            if (b) {
                                pictureAdapter.notifyItemChanged(position);
                            } else {
                                Snackbar.make(searchView, "最多只能选择" + selectView.maxNum() + "个", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Single selection returns the tapped post as the "data" extra with
                        // RESULT_OK and closes the activity.
                        Posts posts1 = pictureAdapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra("data", posts1);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                    // Returning here keeps a selection tap from also opening the detail screen.
                    return;
                }
                if (SHARE_MESSAGE) {
                    List<Posts> posts = ((PictureNetWorkActivity) getActivity()).getSharePosts();
                    Posts posts1 = pictureAdapter.getItem(position);
                    // Type code 2 is set on the post before it reaches the share list.
                    posts1.setTypeCode(2);
                    // Same cap logic as multi-selection with a fixed limit of 6: a seventh
                    // distinct post is refused with a message.
                    if (posts != null && posts.size() < 6) {
                        ((PictureNetWorkActivity) getActivity()).setPostsList(posts1);
                        pictureAdapter.notifyItemChanged(position);
                    } else if (posts != null && posts.size() == 6) {
                        boolean b = ((PictureNetWorkActivity) getActivity()).hasPosts(posts1);
                        if (b) {
                            pictureAdapter.notifyItemChanged(position);
                        } else {
                            Snackbar.make(searchView, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // History is saved before leaving, so toHistory can return to this page, mode
                    // and tapped position.
                    saveHistory(position);
                    // The detail screen receives the whole loaded list through IntentHelper, plus
                    // the tapped index as "position".
                    IntentHelper.setPosts(pictureAdapter.getData());
                    Intent intent = new Intent(context, PictureDetailVersion2Activity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
                    intent.putExtra("typeCode", 2);
                    intent.putExtra("contentType", 4002);
                    intent.putExtra("httpParamsBean", HttpParamsHelper.getHttpParamsBean());
                    startActivity(intent);
                    RecordHelper.recordDetailsWithPost(1, 1, 3, pictureAdapter.getData().get(position));
                }
            }
        });
        // Shown by the adapter when the data is empty, for example after a response that fails to
        // parse.
        pictureAdapter.setEmptyView(R.layout.layout_empty);

        recyclerViewTag.setLayoutManager(new LinearLayoutManager(context));
        markTagAdapter = new MarkCategoryTagVAdapter(null);
        recyclerViewTag.setAdapter(markTagAdapter);
        recyclerViewTag.setNestedScrollingEnabled(false);
        markTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a category leaves search and filter modes, so the onRefresh below
                // reaches the category branch and loads page 1 for it.
                isSearch = false;
                isFiltrate = false;
                recyclerViewFiltrateTag.setVisibility(View.GONE);

                topPosition = position;
                List<Category> artTypes = markTagAdapter.getData();
                Category artType = artTypes.get(position);
                currentArtType = artType;
                currentPage = 1;
                artType.setChecked(true);
                // Only the tapped category stays checked; notifyDataSetChanged then redraws all
                // rows.
                for (int i = 0; i < artTypes.size(); i++) {
                    if (i != position) {
                        artTypes.get(i).setChecked(false);
                    } else {
                        artTypes.get(i).setChecked(true);
                    }
                }
                markTagAdapter.notifyDataSetChanged();
                setRefreshing(refreshLayout, true);
                onRefresh();
                // The module record is written only for categories with an id.
                if (currentArtType.getId() != null) {
                    RecordHelper.recordModuleType(1, 1, 3, currentArtType.getId());
                }
            }
        });

        recyclerViewFiltrateTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        filtrateTagsAdapter = new FiltrateTagsAdapter(getActivity(), null);
        recyclerViewFiltrateTag.setAdapter(filtrateTagsAdapter);
        filtrateTagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing a chip edits the adapter's list in place; with tags left, page 1 is
                // reloaded with the remaining tags.
                filtrateTagsAdapter.getData().remove(position);
                filtrateTagsAdapter.notifyItemRemoved(position);
                if (filtrateTagsAdapter.getData().size() > 0) {
                    currentPage = 1;
                    getPictureListByFiltrateTags(currentPage, filtrateTagsAdapter.getData(), false);
                } else {
                    // With the last chip removed, filter mode ends and onRefresh falls back to the
                    // mode the flags now select.
                    isFiltrate = false;
                    recyclerViewFiltrateTag.setVisibility(View.GONE);
                    onRefresh();
                }
            }
        });

        // First refresh: isInitCache is still true, so this loads the category list, which then
        // loads the first picture page.
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Each branch restarts at page 1: the first two and the last set currentPage directly, and
        // the category load sets it in its success callback.
        if (isSearch) {
            currentPage = 1;
            getPictureListBySearch(currentPage, false);
        } else if (isFiltrate) {
            currentPage = 1;
            getPictureListByFiltrateTags(currentPage, filtrateTagsAdapter.getData(), false);
        } else if (isInitCache) {
            getTagData();
        } else {
            getPictureListData(currentPage = 1, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (isSearch) {
            // Pre-increment: with page 3 shown, page 4 is requested; if it fails, onError drops
            // currentPage back to 3 and the next attempt asks for 4 again.
            getPictureListBySearch(++currentPage, true);
        } else if (isFiltrate) {
            getPictureListByFiltrateTags(++currentPage, filtrateTagsAdapter.getData(), true);
        } else {
            getPictureListData(++currentPage, true);
        }
    }

    private void getTagData() {
        PictureHelper.getPictureTagData(new PageCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Fresh category data restarts paging; setTagLayout then requests page 1.
                currentPage = 1;
                setTagLayout(response.body());
                layoutWorkHelper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response<String> response) {
                // Only the spinner is stopped; isInitCache stays true, so the next refresh retries
                // the category load.
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    private void setTagLayout(String body) {

        // A body that fails to parse is ignored and artTypes keeps its previous value, null on the
        // first load.
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            artTypes = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), Category.class);
        } catch (Exception e) {
        }

        // A 全部 entry (id 10086, empty code, checked) is put first when the list is null, empty or
        // starts with another name; currentArtType is set only in this case.
        if (null == artTypes || artTypes.size() <= 0 || (!artTypes.get(0).getCatName().equals("全部"))) {
            if (null == artTypes) {
                artTypes = new ArrayList<>();
            }
            Category category = new Category();
            category.setId(10086);
            category.setCatName("全部");
            category.setCode("");
            category.setChecked(true);
            artTypes.add(0, category);
            currentArtType = category;
        }
        markTagAdapter.setNewData(artTypes);

        // Clearing isInitCache before the request makes later refreshes go straight to the picture
        // list.
        isInitCache = false;
        getPictureListData(1, false);
    }

    private void getPictureListData(final int pageNum, final boolean isLoadMore) {

        PictureHelper.getPictureListData(pageNum, currentArtType, new PageCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setPictureList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                // Only load-more requests moved currentPage forward, so only they move it back;
                // loadMoreFail marks the load-more footer as failed.
                if (isLoadMore) {
                    currentPage--;
                }
                pictureAdapter.loadMoreFail();
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });

    }

    private void getPictureListByFiltrateTags(final int pageNum, List<Tags> tagsList, final boolean isLoadMore) {

        PictureHelper.getPictureListByTags(pageNum, tagsList, new PageCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setPictureList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    currentPage--;
                }
                pictureAdapter.loadMoreFail();
                super.onError(response);
            }
        });

    }

    public void getPictureListBySearch(final int pageNum, final boolean isLoadMore) {
        // Unlike the other loaders this one turns the spinner on itself, so editor actions and
        // load-more pages show it too.
        setRefreshing(refreshLayout, true);

        PictureHelper.getPictureListBySearch(pageNum, searchText, new PageCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setPictureList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    currentPage--;
                }
                pictureAdapter.loadMoreFail();
                super.onError(response);
            }
        });

    }

    private void setPictureList(String body, boolean isLoadMore) {
        // recyclerView is null once onDestroyView has unbound the views, so a late response is
        // dropped here.
        if (recyclerView == null) return;
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            posts = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), Posts.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure becomes an empty page rather than leaving the grid unchanged.
            posts = new ArrayList<>();
        }
        if (isLoadMore) {
            // Load-more appends the page; an empty page also calls loadMoreEnd so no further pages
            // are requested.
            pictureAdapter.loadMoreComplete();
            pictureAdapter.addData(posts);
            if (null == posts || posts.size() <= 0) {
                pictureAdapter.loadMoreEnd();
            }
        } else {
            // Refresh replaces the grid; an empty list shows the empty view.
            pictureAdapter.setNewData(posts);
        }
    }

    private void saveHistory(int position) {
        // The snapshot holds the mode flags, search text, filter tags, category index, last loaded
        // page and the whole loaded list plus the tapped index, stored under "pictureHistory".
        PictureHistory history = new PictureHistory();
        history.setTopPosition(topPosition);
        history.setCategory(currentArtType);
        history.setPageNum(currentPage);
        history.setSearch(isSearch);
        history.setFiltrate(isFiltrate);
        history.setSearchText(searchText);
        history.setTagsList(filtrateTagsAdapter.getData());
        history.setPosts(pictureAdapter.getData());
        history.setCurrentPosition(position);
        PrefUtils.putObject(getActivity(), "pictureHistory", history);
    }

    /**
     * Restores the saved snapshot without a network call. A saved topPosition that is no longer a
     * valid index into the current category list counts as no history.
     */
    private void toHistory() {
        final PictureHistory history = PrefUtils.getObject(getActivity(), "pictureHistory", PictureHistory.class);
        if (null == history || history.getTopPosition() >= markTagAdapter.getData().size()) {
            ToastUtil.showToast(getActivity(), "暂无任何历史记录 浏览任意照片详情可保存历史记录");
            return;
        }

        int topPosition = history.getTopPosition();
        pageNum = history.getPageNum();
        this.topPosition = topPosition;
        List<Category> artTypes = markTagAdapter.getData();
        Category artType = artTypes.get(topPosition);
        currentArtType = artType;
        // Restoring the saved page means the next load-more continues after it: saved at page 3,
        // the next request is page 4.
        currentPage = history.getPageNum();
        artType.setChecked(true);
        for (int i = 0; i < artTypes.size(); i++) {
            if (i != topPosition) {
                artTypes.get(i).setChecked(false);
            } else {
                artTypes.get(i).setChecked(true);
            }
        }

        isSearch = history.isSearch();
        isFiltrate = history.isFiltrate();
        searchText = history.getSearchText();
        // If both saved flags are set, filter mode wins because isSearch is cleared before the
        // search block is tested.
        if (isFiltrate) {
            isSearch = false;
            recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
            filtrateTagsAdapter.setNewData(history.getTagsList());
        }
        if (isSearch) {
            isFiltrate = false;
            searchView.setVisibility(View.VISIBLE);
            isSearchShow = true;
            // The saved search text is shown as the hint, while searchText keeps it for further
            // pages.
            etSearch.setHint(history.getSearchText());
        }

        markTagAdapter.notifyDataSetChanged();
        // Refills the grid from the saved list and scrolls to the tapped index.
        pictureAdapter.setNewData(history.getPosts());
        recyclerView.scrollToPosition(history.getCurrentPosition());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels this fragment's pending OkGo requests (tagged by PageCallback), not other
        // screens'. ButterKnife.unbind then nulls the bound views.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void searchEvent() {
        super.searchEvent();
        // Only the bar's visibility changes; isSearch is untouched, so a running search keeps
        // paging.
        if (isSearchShow) {
            searchView.setVisibility(View.GONE);
            isSearchShow = false;
        } else {
            searchView.setVisibility(View.VISIBLE);
            isSearchShow = true;
        }
    }

    @Override
    public void setFiltrateTags(List<Tags> fileTags) {
        super.setFiltrateTags(fileTags);
        recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
        isFiltrate = true;
        isSearch = false;
        // The chips get their own copy, so removing a chip does not alter fileTags, which this
        // first request still uses.
        List<Tags> tagsList = new ArrayList<>();
        tagsList.addAll(fileTags);
        if (filtrateTagsAdapter != null) {
            filtrateTagsAdapter.setNewData(tagsList);
        }
        currentPage = 1;
        getPictureListByFiltrateTags(currentPage, fileTags, false);
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        // An open bar is closed and search mode left before refreshing; with the bar already
        // hidden isSearch stays as it was, so onRefresh may repeat the search.
        if (isSearchShow) {
            searchView.setVisibility(View.GONE);
            isSearchShow = false;
            isSearch = false;
        }
        onRefresh();
    }

    @OnClick({R.id.bt_go, R.id.item_mulite_down, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_go:
                // Empty input restores history; text that does not parse as an int is ignored.
                // The button hides after either use.
                String num = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    toHistory();
                } else {
                    try {
                        // Typing 5 loads page 5 of the current category, replacing the grid;
                        // load-more then continues at 6.
                        currentPage = Integer.parseInt(num);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    isSearch = false;
                    isFiltrate = false;
                    recyclerViewFiltrateTag.setVisibility(View.GONE);
                    getPictureListData(currentPage, false);
                    setRefreshing(refreshLayout, true);
                }
                btGo.setVisibility(View.GONE);
                break;
            case R.id.iv_close:
                // Hides the helper bar that getTagData showed after the category list loaded.
                layoutWorkHelper.setVisibility(View.GONE);
                break;
            case R.id.item_mulite_down:
                Intent intent = new Intent();
                intent.setClass(getActivity(), DownloadedActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        // LOCK_MODE_LOCKED_CLOSED only blocks the swipe gesture, so this programmatic open and
        // close still work.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Tags each request with this fragment, so that onDestroyView cancels only these.
     */
    private abstract class PageCallback extends StringHeaderCallback {
        @Override
        public void onStart(Request<String, ? extends Request> request) {
            super.onStart(request);
            // The tag is set as each request starts.
            request.tag(PictureFragment.this);
        }
    }
}
