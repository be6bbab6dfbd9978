/*
 * Shows a three-column staggered grid of multi-model 3D posts, narrowed by a category list in a
 * side drawer, removable filter-tag chips and search text. initData wires the adapters and starts
 * a refresh. The first refresh loads the category list, and only after that does it request page 1
 * of pictures. Later refreshes reload page 1 with the current category, tags and search text, and
 * scrolling to the end appends further pages. currentArtType, filtrateTags, searchText,
 * currentPage and topPosition are shared by every request. Opening a post saves them with the
 * loaded list, so the go button can later restore that screen without a network call.
 */
package cn.zenmedor.ipad.fragment.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.Multi3DPictureActivity;
import cn.zenmedor.ipad.adapter.picture.PictureThreeDAdapter;
import cn.zenmedor.ipad.adapter.tag.FiltrateTagsAdapter;
import cn.zenmedor.ipad.adapter.tag.MarkCategoryTagVAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.Category;
import cn.zenmedor.ipad.pojo.PictureHistory;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.ui.SearchView;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureMultiThreeDFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SearchView.OnSearchViewListener {

    @Bind(R.id.recyclerView_tag)
    RecyclerView recyclerViewTag;
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.layout_work_helper)
    LinearLayout layoutWorkHelper;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.recyclerView_filtrate_tag)
    RecyclerView recyclerViewFiltrateTag;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    PictureThreeDAdapter pictureThreeDAdapter;
    private FiltrateTagsAdapter filtrateTagsAdapter;
    private List<Posts> posts;

    private List<Category> artypes;
    private Category currentArtType;
    /**
     * Index of the checked category in the category list; saved with history and used to re-select
     * that category.
     */
    private int topPosition;
    /**
     * Page last requested. It starts at 1, is raised by load-more, and is lowered again when that
     * load-more request fails.
     */
    private int currentPage = 1;
    private List<Tags> filtrateTags;
    private String searchText;

    MarkCategoryTagVAdapter markTagAdapter;
    private Context context;

    /**
     * Stays true until a category list has loaded once, which makes every refresh until then fetch
     * categories first.
     */
    private boolean isInitCache = true;//标记 是否是第一次进来获取缓存数据

    @Override
    public void onAttach(Context context) {
        // Kept so initData can build the category list's layout manager with it.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture_3d, container, false);
        ButterKnife.bind(this, view);
        // Locked closed, the drawer cannot be swiped open; it moves only through
        // drawerLayoutSwitch.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return view;
    }

    @Override
    protected void initData() {
        searchView.setOnSearchViewListener(this);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        // Adapters start with null data and are filled by setNewData once a response arrives.
        pictureThreeDAdapter = new PictureThreeDAdapter(null);
        pictureThreeDAdapter.isFirstOnly(false);
        recyclerView.setAdapter(pictureThreeDAdapter);

        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // Scrolling near the end of recyclerView triggers onLoadMoreRequested.
        pictureThreeDAdapter.setOnLoadMoreListener(this, recyclerView);
        pictureThreeDAdapter.setEmptyView(R.layout.layout_empty);
        pictureThreeDAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // History is written before the share check, so even a click that only shows the
                // sharing toast replaces the saved snapshot.
                saveHistory(position);
                if (SHARE_MESSAGE) {
                    ToastUtil.showToast(getActivity(), "3D多模型暂不支持分享");
                    return;
                }

                Intent intent = new Intent();
                // The clicked post is passed whole as a Serializable extra.
                intent.putExtra("post", (Serializable) pictureThreeDAdapter.getData().get(position));
                intent.setClass(getActivity(), Multi3DPictureActivity.class);
                intent.putExtra("fromChat", isFromChat());
                if (!TextUtils.isEmpty(toUserName)) intent.putExtra("shareToUserName", toUserName);
                startActivity(intent);

                RecordHelper.recordDetailsWithPost(1, 1, 2, pictureThreeDAdapter.getData().get(position));
            }
        });

        recyclerViewTag.setLayoutManager(new LinearLayoutManager(context));
        markTagAdapter = new MarkCategoryTagVAdapter(null);
        recyclerViewTag.setAdapter(markTagAdapter);
        recyclerViewTag.setNestedScrollingEnabled(false);
        markTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a category first drops filter tags and search text, so the new category
                // starts unfiltered. onSearchViewCancel also hides the search bar and starts a
                // refresh of its own.
                recyclerViewFiltrateTag.setVisibility(View.GONE);
                filtrateTags = null;
                searchText = "";
                searchView.setVisibility(View.GONE);
                onSearchViewCancel();

                topPosition = position;
                List<Category> data = markTagAdapter.getData();
                Category category = data.get(position);
                currentArtType = category;
                currentPage = 1;
                category.setChecked(true);
                // Leaves exactly one category checked: the clicked position is marked and every
                // other entry is cleared.
                for (int j = 0; j < data.size(); j++) {
                    if (j != position) {
                        data.get(j).setChecked(false);
                    } else {
                        data.get(j).setChecked(true);
                    }
                }
                markTagAdapter.notifyDataSetChanged();
                setRefreshing(refreshLayout, true);
                onRefresh();

                if (currentArtType.getId() != null)
                    RecordHelper.recordModuleType(1, 1, 2, currentArtType.getId());
            }
        });

        recyclerViewFiltrateTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        filtrateTagsAdapter = new FiltrateTagsAdapter(getActivity(), null);
        recyclerViewFiltrateTag.setAdapter(filtrateTagsAdapter);
        filtrateTagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing a chip narrows the filter to the remaining tags. filtrateTags then
                // refers to the adapter's own list, so later removals reach requests without
                // another assignment.
                filtrateTagsAdapter.getData().remove(position);
                filtrateTagsAdapter.notifyItemRemoved(position);

                if (filtrateTagsAdapter.getData().size() <= 0) {
                    recyclerViewFiltrateTag.setVisibility(View.GONE);
                }

                filtrateTags = filtrateTagsAdapter.getData();

                setRefreshing(refreshLayout, true);
                onRefresh();
            }
        });

        // isInitCache is still true here, so this first refresh fetches categories before any
        // pictures.
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh, search and tag changes all land here. If the category fetch fails,
        // isInitCache stays true and the next refresh tries it again.
        if (isInitCache){
            getTagData();
        }else {
            currentPage = 1;
            getMultiList(1, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment so the request asks for the next page. For example, with currentPage 2 it
        // asks for page 3, and a failure puts it back to 2.
        getMultiList(++currentPage, true);
    }

    public void getTagData() {
        PictureHelper.getPictureTagData3D(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setTagLayout(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    private void setTagLayout(String response) {

        // A response that does not parse leaves artypes at its previous value, which is null on
        // the first load, so the check below still produces a list.
        try {
            artypes = JSONArray.parseArray(JSONObject.parseObject(response).getJSONArray("root").toJSONString(), Category.class);
        }catch (Exception e){

        }
        // Makes the list begin with a "全部" entry. When that entry is missing, or the list is null
        // or empty, a built entry is inserted at index 0, checked, and made the current category.
        if (artypes == null || !(artypes.size()>0 && artypes.get(0).getCatName().equals("全部"))){
            if (artypes == null){
                artypes = new ArrayList<>();
            }
            Category category = new Category();
            category.setId(10086);
            category.setCatName("全部");
            category.setCode("");
            category.setChecked(true);
            artypes.add(0, category);
            currentArtType = category;
        }
        markTagAdapter.setNewData(artypes);
        isInitCache = false;//不是第一次进来。
        currentPage = 1;
        // Pictures are requested only after the categories are set, so this first request already
        // uses the category chosen above.
        getMultiList(1,false);
    }

    private void getMultiList(int page, boolean loadMore) {
        // Each request carries the current category, filter tags and search text, so changing any
        // of them and refreshing reloads page 1 with the new filter.
        PictureHelper.findMultiPictureList(page, currentArtType, filtrateTags, searchText, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setPictureThreeDList(response.body(), loadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // Undoes the increment from onLoadMoreRequested so a retry asks for the same page
                // again.
                if (loadMore) {
                    currentPage--;
                }
                pictureThreeDAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }


    private void setPictureThreeDList(String response, boolean loadMore) {
        try {
            // Page items come from the "root" array; any parse error leaves posts null.
            JSONObject result = JSONObject.parseObject(response);
            posts = JSONArray.parseArray(result.getJSONArray("root").toJSONString(), Posts.class);
        } catch (Exception e) {
            e.printStackTrace();
            posts = null;
        }
        // Load-more appends a non-empty page. An empty or unreadable page ends loading, so no
        // further pages are requested. A refresh replaces the whole list, even with null data, and
        // stops the spinner.
        if (loadMore) {
            if (posts != null && posts.size() > 0) {
                pictureThreeDAdapter.addData(posts);
                pictureThreeDAdapter.loadMoreComplete();
            } else {
                pictureThreeDAdapter.loadMoreEnd();
            }
        } else {
            pictureThreeDAdapter.setNewData(posts);
            setRefreshing(refreshLayout, false);
        }
    }

    private void saveHistory(int position) {
        // Snapshot of everything needed to rebuild the screen without a request: the category
        // index and object, page, loaded posts, search text, filter tags and the clicked item's
        // position. It is stored under the key that toHistory reads.
        PictureHistory pictureHistory = new PictureHistory();
        pictureHistory.setTopPosition(topPosition);
        pictureHistory.setCategory(currentArtType);
        pictureHistory.setPageNum(currentPage);
        pictureHistory.setPosts(pictureThreeDAdapter.getData());
        pictureHistory.setSearchText(searchText);
        pictureHistory.setTagsList(filtrateTags);
        pictureHistory.setCurrentPosition(position);
        PrefUtils.putObject(getActivity(), "pictureMulti3dHistory", pictureHistory);
    }

    private void toHistory() {
        PictureHistory history = PrefUtils.getObject(getActivity(), "pictureMulti3dHistory", PictureHistory.class);
        // If nothing is saved, or the saved category index is past the end of the current list, a
        // toast is shown and the screen stays as it is.
        if (history == null || history.getTopPosition() >= markTagAdapter.getData().size()) {
            ToastUtil.showToast(getActivity(), "暂无任何历史记录 浏览任意照片详情可保存历史记录");
            return;
        }

        // Restoring currentPage makes the next load-more continue after the saved page.
        currentPage = history.getPageNum();
        topPosition = history.getTopPosition();
        searchText = history.getSearchText();
        filtrateTags = history.getTagsList();
        List<Category> data = markTagAdapter.getData();
        // topPosition is an index into the current tag list, kept in range by the check above. It
        // must mean the same category as when it was saved.
        currentArtType = data.get(topPosition);
        currentArtType.setChecked(true);
        for (int j = 0; j < data.size(); j++) {
            if (j != topPosition) {
                data.get(j).setChecked(false);
            } else {
                data.get(j).setChecked(true);
            }
        }

        // The filter row and search bar are shown only when the saved state has tags or text;
        // otherwise they are left as they are.
        if (filtrateTags != null && filtrateTags.size() > 0) {
            recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
            filtrateTagsAdapter.setNewData(filtrateTags);
        }

        if (!TextUtils.isEmpty(searchText)) {
            searchView.setVisibility(View.VISIBLE);
            searchView.setText(searchText);
        }

        markTagAdapter.notifyDataSetChanged();
        // Saved posts replace the list directly, with no network call, and the list then scrolls
        // to the item last opened.
        pictureThreeDAdapter.setNewData(history.getPosts());
        recyclerView.scrollToPosition(history.getCurrentPosition());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.bt_go, R.id.item_mulite_down, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_go:
                // Empty input restores history. Any other text is read as a page number, and that
                // page replaces the list and becomes current; text that is not a number is ignored.
                String trim = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    toHistory();
                } else {
                    try {
                        currentPage = Integer.parseInt(trim);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    // A later load-more continues from currentPage + 1.
                    getMultiList(currentPage,false);
                    setRefreshing(refreshLayout, true);
                }
                break;
            case R.id.item_mulite_down:
                Intent intent = new Intent();
                intent.setClass(getActivity(), DownloadedActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_close:
                layoutWorkHelper.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        // Opens the category drawer when it is closed and closes it when it is open; the lock from
        // initView blocks only swiping.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public void setFiltrateTags(List<Tags> tags) {
        super.setFiltrateTags(tags);
        recyclerViewFiltrateTag.setVisibility(View.VISIBLE);

        // Copied into a new list so that removing a chip in the filter row does not change the
        // caller's list.
        filtrateTags = new ArrayList<>();
        filtrateTags.addAll(tags);

        // The adapter is null until initData creates it.
        if (filtrateTagsAdapter != null) {
            filtrateTagsAdapter.setNewData(filtrateTags);
        }
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void searchEvent() {
        super.searchEvent();
        // Toggles only between VISIBLE and GONE; a search bar left INVISIBLE is not changed.
        if (searchView.getVisibility() == View.VISIBLE) {
            searchView.setVisibility(View.GONE);
        } else if (searchView.getVisibility() == View.GONE) {
            searchView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSearchViewSearch(String text) {
        // A new search keeps the category and filter tags and reloads from page 1.
        searchText = text;
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onSearchViewCancel() {
        // Clearing the text and reloading returns to the unsearched list for the current category
        // and tags.
        searchView.setText("");
        searchText = "";
        searchView.setVisibility(View.GONE);
        setRefreshing(refreshLayout, true);
        onRefresh();
    }
}
