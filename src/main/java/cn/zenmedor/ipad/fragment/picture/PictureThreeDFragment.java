/*
 * Shows a paged, three-column grid of 3D picture posts, filtered by a category list in a drawer,
 * removable filter tags and a search box, all of which feed one list request. Loading starts with
 * the categories: while isInitCache is true, onRefresh fetches them, and setTagLayout then asks
 * for page 1; later refreshes go straight to the post list. The request reads the shared category,
 * filter tags, search text and page number, so each control that changes one of these resets what
 * it must and calls onRefresh. Tapping a post saves a snapshot that the go button can restore,
 * then returns the post, adds it to a share selection or opens its detail screen.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureNetWorkActivity;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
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

public class PictureThreeDFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, SearchView.OnSearchViewListener {
    @Bind(R.id.recyclerView_tag)
    RecyclerView recyclerViewTag;
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.layout_work_helper)
    LinearLayout layoutWorkHelper;
    @Bind(R.id.recyclerView_filtrate_tag)
    RecyclerView recyclerViewFiltrateTag;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.bt_go)
    Button btGo;
    MarkCategoryTagVAdapter markTagAdapter;
    PictureThreeDAdapter pictureThreeDAdapter;
    /**
     * Holds the last parsed page of posts and is overwritten by each list response.
     */
    private List<Posts> posts;
    private List<Category> artypes;
    private List<Tags> filtrateTags;

    /**
     * Category sent with every list request. setTagLayout sets it only when it inserts the 全部
     * entry; otherwise a tag click or a history restore sets it.
     */
    private Category currentArtType;
    /**
     * Load-more increments this before its request and decrements it back when that request fails.
     */
    private int currentPage = 1;//当前页码
    /**
     * While true, onRefresh loads the category list instead of posts. Only a successful
     * setTagLayout clears it.
     */
    private boolean isInitCache = true;//标签数据尚未加载

    private String searchText;//搜索文字
    private FiltrateTagsAdapter filtrateTagsAdapter;//筛选标签适配器
    /**
     * Index into the category list. It is saved with the history and used to pick the category
     * again on restore.
     */
    private int topPosition;//标签点击位置
    /**
     * Position of the last tapped post, redrawn in onResume.
     */
    private int pointPosition;
    private Context context;

    @Override
    public void onAttach(Context context) {
        // The context is stored before super runs. initData later uses it for the tag list's
        // layout manager.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_picture_3d, container, false);
        ButterKnife.bind(this, root);
        // Locking only blocks swipe gestures. drawerLayoutSwitch still opens and closes the drawer
        // in code.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return root;
    }

    /**
     * Builds the three lists and their click handlers, then starts the first load. The adapters
     * must exist before the closing onRefresh, because the response callbacks fill them.
     */
    @Override
    protected void initData() {
        searchView.setOnSearchViewListener(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        // The adapter starts with no data. The empty view set below shows until a page arrives.
        pictureThreeDAdapter = new PictureThreeDAdapter(null, getActivity());
        // The item animation plays every time an item appears, not only the first time.
        pictureThreeDAdapter.isFirstOnly(false);
        recyclerView.setAdapter(pictureThreeDAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        //加载数据监听设置
        pictureThreeDAdapter.setOnLoadMoreListener(this, recyclerView);
        pictureThreeDAdapter.setEmptyView(R.layout.layout_empty);
        //Item点击
        pictureThreeDAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In single-selection mode, the tapped post goes back to the host activity as
                // "data", and the activity finishes; history and detail handling are skipped.
                if (isSingleSelection()){
                    Posts posts = pictureThreeDAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("data", posts);
                    if (getContext() != null && getContext() instanceof  Activity){
                        Activity activity = (Activity) getContext();
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                    return;
                }
                // Every other path remembers the position for onResume and saves the browsing
                // snapshot before acting.
                pointPosition = position;
                saveHistory(position);
                // Share mode keeps a selection in the host activity. With 5 posts selected, a tap
                // adds a sixth. With 6, only a post already in the selection is redrawn; any other
                // tap shows the limit message. A null list does nothing.
                if (SHARE_MESSAGE){
                    List<Posts> list = ((PictureNetWorkActivity) getActivity()).getSharePosts();
                    Posts newPosts = pictureThreeDAdapter.getItem(position);
                    newPosts.setTypeCode(6);
                    if (list != null && list.size() < 6) {
                        ((PictureNetWorkActivity) getActivity()).setPostsList(newPosts);
                        pictureThreeDAdapter.notifyItemChanged(position);
                    } else if (list != null && list.size() == 6){
                        if (((PictureNetWorkActivity)getActivity()).hasPosts(newPosts)){
                            pictureThreeDAdapter.notifyItemChanged(position);
                        } else {
                            Snackbar.make(etNum, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    //跳转到详情
                    Intent intent = new Intent();
                    // The detail screen gets the post, the fromChat flag and, when set, the user
                    // name to share to. The view is then recorded.
                    intent.putExtra("post", (Serializable) pictureThreeDAdapter.getData().get(position));
                    intent.setClass(getActivity(), PictureThreeDActivity.class);
                    intent.putExtra("fromChat", isFromChat());
                    if (!TextUtils.isEmpty(toUserName))
                        intent.putExtra("shareToUserName", toUserName);
                    startActivity(intent);
                    RecordHelper.recordDetailsWithPost(1, 1, 2, pictureThreeDAdapter.getData().get(position));
                }
            }
        });
        //tag适配
        recyclerViewTag.setLayoutManager(new LinearLayoutManager(context));
        markTagAdapter = new MarkCategoryTagVAdapter(null);
        recyclerViewTag.setAdapter(markTagAdapter);
        recyclerViewTag.setNestedScrollingEnabled(false);
        markTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a category clears the filter tags and the search, so the new list is
                // filtered by category alone.
                recyclerViewFiltrateTag.setVisibility(View.GONE);
                filtrateTags = null;
                searchText = "";
                searchView.setVisibility(View.GONE);
                searchView.setText("");
                topPosition = position;
                List<Category> tagList = markTagAdapter.getData();
                Category clickType = tagList.get(position);
                currentArtType = clickType;
                // Page 1 is reset before onRefresh; otherwise a later load-more would continue
                // from the old category's page count.
                currentPage = 1;//切换页面重新加载第一页
                clickType.setChecked(true);//选中的tag背景更改
                // The loop leaves exactly one category checked: the one at position.
                for (int i = 0; i < tagList.size(); i++) {
                    if (i != position) {
                        tagList.get(i).setChecked(false);
                    } else {
                        tagList.get(i).setChecked(true);
                    }
                }
                markTagAdapter.notifyDataSetChanged();
                //加载相应页面数据
                setRefreshing(refreshLayout, true);
                onRefresh();
                // The module visit is recorded only when the category has an id.
                if (currentArtType.getId() != null)
                    RecordHelper.recordModuleType(1, 1, 2, currentArtType.getId());
            }
        });
        recyclerViewFiltrateTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        filtrateTagsAdapter = new FiltrateTagsAdapter(getActivity(),null);
        recyclerViewFiltrateTag.setAdapter(filtrateTagsAdapter);
        filtrateTagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing a tag edits the adapter's own list, and filtrateTags then points at
                // that same list. The request therefore sends the remaining tags, and the row
                // hides once none are left.
                filtrateTagsAdapter.getData().remove(position);
                filtrateTagsAdapter.notifyItemRemoved(position);
                if (filtrateTagsAdapter.getData().size() <= 0)
                    recyclerViewFiltrateTag.setVisibility(View.GONE);
                filtrateTags = filtrateTagsAdapter.getData();
                setRefreshing(refreshLayout, true);
                onRefresh();
            }
        });
        // The first refresh finds isInitCache true, so it loads categories, and the post list
        // follows from setTagLayout.
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    /**
     * A pull to refresh, and every filter change, comes through here and always restarts at page 1
     * once categories are loaded.
     */
    @Override
    public void onRefresh() {
        //刷新
        if (isInitCache) {
            getTagData();
        } else {
            currentPage = 1;
            getPicture3DListData(1, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: with page 3 shown, page 4 is requested. If that fails, onError puts
        // currentPage back to 3.
        getPicture3DListData(++currentPage, true);
    }

    /**
     * 获取tag数据
     */
    public void getTagData() {
        // On success, setTagLayout chains into the first list request, and the helper bar is
        // shown. On error, the spinner stops and isInitCache stays true, so the next refresh
        // retries the categories.
        PictureHelper.getPictureTagData3D(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setTagLayout(response.body());
                layoutWorkHelper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    private void setTagLayout(String result) {
        // If parsing fails, artypes keeps its old value, which on first load is null; the check
        // below then builds a list holding only 全部.
        try {
            artypes = JSONArray.parseArray(JSONObject.parseObject(result).getJSONArray("root").toJSONString(), Category.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unless the first category is already named 全部, a checked 全部 entry is put in front and
        // becomes current. For example, a server list [A, B] becomes [全部, A, B].
        if (artypes == null || artypes.size() <= 0 || !artypes.get(0).getCatName().equals("全部")) {
            if (artypes == null)
                artypes = new ArrayList<>();
            //添加ALL,id:10086 code "" name 全部
            Category addAll = new Category();
            addAll.setId(10086);
            addAll.setCatName("全部");
            addAll.setCode("");
            addAll.setChecked(true);
            artypes.add(0, addAll);
            currentArtType = addAll;
        }
        markTagAdapter.setNewData(artypes);
        // The categories now count as loaded, so later refreshes go straight to the post list,
        // starting at page 1.
        isInitCache = false;
        currentPage = 1;
        getPicture3DListData(1, false);
    }

    /**
     * 获取列表数据
     *
     * @param page 页码
     */
    public void getPicture3DListData(int page, final boolean loadMore) {
        // The category, filter tags and search text are read when the call is made, so callers
        // change them before calling.
        PictureHelper.getPicture3DListData(page, currentArtType, filtrateTags, searchText, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setPictureThreeDList(response.body(), loadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // Only a failed load-more rolls the page back and marks the footer as failed. A
                // failed refresh just stops the spinner.
                if (loadMore) {
                    currentPage--;
                    pictureThreeDAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void setPictureThreeDList(String result, boolean loadMore) {
        try {
            // Any parse failure leaves posts null, which is handled below like an empty page.
            posts = JSONArray.parseArray(JSONObject.parseObject(result).getJSONArray("root").toJSONString(), Posts.class);
        } catch (Exception e) {
            e.printStackTrace();
            posts = null;
        }
        if (loadMore) {
            //加载更多
            if (posts != null && posts.size() > 0) {
                pictureThreeDAdapter.addData(posts);
                pictureThreeDAdapter.loadMoreComplete();
            } else {
                pictureThreeDAdapter.loadMoreEnd();
            }
        } else {
            //刷新
            pictureThreeDAdapter.setNewData(posts);
            setRefreshing(refreshLayout, false);
        }
    }

    /**
     * Stores, under "pictureHistory3d", the category index and object, current page, all loaded
     * posts, filter tags, search text and tapped position. toHistory reads the same key back.
     */
    private void saveHistory(int position){
        PictureHistory pictureHistory = new PictureHistory();
        pictureHistory.setTopPosition(topPosition);
        pictureHistory.setCategory(currentArtType);
        pictureHistory.setPageNum(currentPage);
        pictureHistory.setPosts(pictureThreeDAdapter.getData());
        pictureHistory.setTagsList(filtrateTags);
        pictureHistory.setSearchText(searchText);
        pictureHistory.setCurrentPosition(position);
        PrefUtils.putObject(getActivity(), "pictureHistory3d", pictureHistory);
    }

    private void toHistory() {
        PictureHistory pictureHistory = PrefUtils.getObject(getActivity(), "pictureHistory3d", PictureHistory.class);
        // A missing snapshot, or an index beyond the current category list, counts as no history.
        if (pictureHistory == null || pictureHistory.getTopPosition() >= markTagAdapter.getData().size()) {
            //没有浏览任何照片
            ToastUtil.showToast(getActivity(), "暂无任何历史记录 浏览任意照片详情可保存历史记录");
            return;
        }
        currentPage = pictureHistory.getPageNum();
        topPosition = pictureHistory.getTopPosition();
        searchText = pictureHistory.getSearchText();
        filtrateTags = pictureHistory.getTagsList();
        List<Category> typeList = markTagAdapter.getData();
        // The category is looked up by its saved index, which the check above keeps inside the
        // current tag list. The list must keep the order it had when saved.
        currentArtType = typeList.get(topPosition);
        currentArtType.setChecked(true);
        for (int i = 0; i < typeList.size(); i++) {
            if (i != topPosition) {
                typeList.get(i).setChecked(false);
            } else {
                typeList.get(i).setChecked(true);
            }
        }
        // Filter tags and search text are shown again only when they are non-empty. Otherwise the
        // row and the search box keep their current state.
        if (filtrateTags != null && filtrateTags.size() > 0) {
            recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
            filtrateTagsAdapter.setNewData(filtrateTags);
        }
        if (!TextUtils.isEmpty(searchText)) {
            searchView.setVisibility(View.VISIBLE);
            searchView.setText(searchText);
        }
        markTagAdapter.notifyDataSetChanged();
        // The saved posts are shown without a new request, and the grid scrolls back to the post
        // that was tapped.
        pictureThreeDAdapter.setNewData(pictureHistory.getPosts());
        recyclerView.scrollToPosition(pictureHistory.getCurrentPosition());
    }

    @Override
    public void setFiltrateTags(List<Tags> tags) {
        super.setFiltrateTags(tags);
        recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
        // The tags are copied, so removing chips in the adapter does not change the caller's list.
        List<Tags> list = new ArrayList<Tags>();
        list.addAll(tags);
        this.filtrateTags = list;
        // The adapter is checked for null because it exists only after initData.
        if (filtrateTagsAdapter != null)
            filtrateTagsAdapter.setNewData(filtrateTags);
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Redraws the last tapped post. At first pointPosition is 0. Any exception from the
            // call is swallowed.
            pictureThreeDAdapter.notifyItemChanged(pointPosition);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.bt_go, R.id.iv_close, R.id.item_mulite_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_mulite_down:
                // Opens the downloaded-items screen.
                Intent intent = new Intent();
                intent.setClass(getActivity(), DownloadedActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_go:
                // An empty field restores history. Otherwise the number replaces the list with
                // that page; text that is not a number is ignored. The button hides on either path.
                String text = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    toHistory();
                } else {
                    int page;
                    try {
                        page = Integer.parseInt(text);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    // For example, entering "12" shows page 12 as a fresh list and sets
                    // currentPage to 12, so the next load-more asks for page 13.
                    currentPage = page;
                    setRefreshing(refreshLayout, true);
                    getPicture3DListData(page, false);
                }
                btGo.setVisibility(View.GONE);
                break;
            case R.id.iv_close:
                // Closing hides the helper bar. Only a successful category load shows it again.
                layoutWorkHelper.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        // Toggles the start drawer in code, which works despite the lock set in initView.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void searchEvent() {
        super.searchEvent();
        //切换搜索显示状态
        if (searchView.getVisibility() == View.VISIBLE) {
            searchView.setVisibility(View.GONE);
        } else if (searchView.getVisibility() == View.GONE) {
            searchView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSearchViewSearch(String searchText) {
        // The new text is kept for every later request until a category click or cancel clears it.
        this.searchText = searchText;
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onSearchViewCancel() {
        // Clearing the text and hiding the box reloads the list without a search term.
        searchView.setText("");
        searchText = "";
        searchView.setVisibility(View.GONE);
        setRefreshing(refreshLayout, true);
        onRefresh();
    }
}
