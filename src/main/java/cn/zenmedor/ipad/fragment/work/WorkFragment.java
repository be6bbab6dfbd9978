/*
 * Shows a paged, two-column grid of posts for one module, passed in the "nextModel" argument.
 * Posts can be filtered by a left-hand type menu, a row of sub-type tags, a list of filter tags,
 * or a search text. Loading starts by fetching the left types. That response selects the first
 * type and fetches its first page, and the same page response also fills the sub-type tags. The
 * isSearch and isFiltrate flags, together with the current left and sub-type, decide which
 * WorkHelper query refresh, load-more and the Go button send. The shared pageNum field tracks the
 * page. Opening a post stores a snapshot per module in preferences, and an empty Go field restores
 * it later.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureDetailVersion2Activity;
import cn.zenmedor.ipad.adapter.tag.FiltrateTagsAdapter;
import cn.zenmedor.ipad.adapter.tag.MarkArtTypeTagAdapter;
import cn.zenmedor.ipad.adapter.work.PictureWorkAdapter;
import cn.zenmedor.ipad.adapter.work.WorkLeftMenuAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.pojo.NextHomePicItemModel;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.pojo.WorkHistoryModel;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements pull-to-refresh and load-more for the post grid. Both callbacks pick their query from
 * the same mode flags.
 */
@Deprecated
public class WorkFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recyclerView_filtrate_tag)
    RecyclerView recyclerViewFiltrateTag;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.et_num)
    EditText etNum;
    private FiltrateTagsAdapter filtrateTagsAdapter;
    /**
     * Left-menu type that is selected. Null until the left types have loaded, and onRefresh uses
     * null to mean the menu must be fetched again.
     */
    private ArtType currentLeftArtType;
    /**
     * Module descriptor from the fragment arguments. It is passed to the left-type, list and
     * search requests, and its module id keys the saved history.
     */
    private NextHomePicItemModel model;
    @Bind(R.id.layout_work_helper)
    LinearLayout layoutWorkHelper;
    @Bind(R.id.ll_work)
    LinearLayout llWork;
    @Bind(R.id.listview_left)
    ListView listViewLeft;
    /**
     * Parsed left types, always starting with a "所有" entry once loaded. Menu clicks index into
     * this list by position.
     */
    private List<ArtType> leftArtTypes;
    /**
     * Sub-type tag the user selected, which the query uses in place of the left type. It is
     * ignored when it is null or named "全部", or when the left type is "所有".
     */
    private ArtType currentMarkArtType;
    private List<ArtType> markArtTypes;
    @Bind(R.id.recyclerView_tag)
    RecyclerView recyclerViewTag;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Only the most recently parsed page. The adapter holds the accumulated list.
     */
    private List<Posts> posts;
    private PictureWorkAdapter pictureAdapter;
    private MarkArtTypeTagAdapter markArtTypeTagAdapter;
    @Bind(R.id.layout_empty)
    View mEmptyView;
    /**
     * 1-based number of the last page requested. Load more advances it before the request, and an
     * empty or failed result steps it back.
     */
    private int pageNum = 1;
    /**
     * Position of the last tapped sub-type tag. It is saved in the history snapshot.
     */
    private int markLastPosition;
    /**
     * True while results come from the search box. It takes priority over isFiltrate when a query
     * is chosen.
     */
    private boolean isSearch;
    /**
     * Trimmed search text from the last editor action, reused by refresh and load more.
     */
    private String searchText;
    @Bind(R.id.layout_search)
    View searchView;
    /**
     * 搜索框是否显示
     */
    private boolean isSearchShow;
    /**
     * Menu position of the last clicked left type. It is saved in history and restored as the menu
     * selection.
     */
    private int leftLastPosition;
    private WorkLeftMenuAdapter workLeftMenuAdapter;
    /**
     * Snapshot loaded by toHistory. setWorkPictureAdapter reads its position only when isHistory
     * is true.
     */
    private WorkHistoryModel historyModel;
    /**
     * true: tags查看 false: leftTag查看
     */
    private boolean isFiltrate;
    /**
     * Context captured in onAttach. Adapters, layout managers and intents are built from it.
     */
    private Context context;
    @Bind(R.id.bt_go)
    Button btGo;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_work, container, false);
        // Bind populates every @Bind field and click handler; they stay null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        // The context is stored before the superclass sees the attach.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected void initData() {
        // The arguments must hold a serializable NextHomePicItemModel under "nextModel", or later
        // requests have no module.
        model = (NextHomePicItemModel) getArguments().getSerializable("nextModel");
        // Adapters and listeners are set up before the first request, because its callbacks write
        // into those adapters.
        initLayout();
        setRefreshing(refreshLayout, true);
        getWorkLeftTypeData();
    }

    private void initLayout() {
        refreshLayout.setColorSchemeColors(Color.GRAY);
        int spaceDimen2 = getResources().getDimensionPixelSize(R.dimen.y10);

        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a left type resets to page 1 and leaves both search and filter mode, so
                // the next queries use this type.
                pageNum = 1;
                leftLastPosition = position;
                isFiltrate = false;
                isSearch = false;
                // If either tag row is missing, the exception is only printed and the click still
                // loads data.
                try {
                    recyclerViewTag.setVisibility(View.VISIBLE);
                    recyclerViewFiltrateTag.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The filter tags are cleared in the adapter's list without a notify, so they are
                // not reused by a later filtered query.
                if (filtrateTagsAdapter != null && filtrateTagsAdapter.getData() != null)
                    filtrateTagsAdapter.getData().clear();
                currentLeftArtType = leftArtTypes.get(position);
                workLeftMenuAdapter.setSelectedPos(position);
                setRefreshing(refreshLayout, true);
                // initMark is true so the sub-type tags are rebuilt from this type's first page.
                getWorkListData(currentLeftArtType, 1, 20, false, true, false);
            }
        });

        recyclerViewTag.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        markArtTypeTagAdapter = new MarkArtTypeTagAdapter(null);
        recyclerViewTag.setAdapter(markArtTypeTagAdapter);
        markArtTypeTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSearch = false;
                markLastPosition = position;
                List<ArtType> data = markArtTypeTagAdapter.getData();
                ArtType checkedArtType = data.get(position);
                currentMarkArtType = checkedArtType;
                pageNum = 1;
                // Exactly one tag ends up checked, the tapped one, before the adapter redraws.
                checkedArtType.setChecked(true);
                for (int i = 0; i < data.size(); i++) {
                    if (i != position)
                        data.get(i).setChecked(false);
                    else
                        data.get(i).setChecked(true);
                }
                markArtTypeTagAdapter.notifyDataSetChanged();
                // pageNum was just set to 1, so onRefresh requests page 1: with at most 20 posts
                // shown, --pageNum gives 0, which is clamped back to 1.
                onRefresh();
            }
        });

        recyclerViewFiltrateTag.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filtrateTagsAdapter = new FiltrateTagsAdapter(context, null);
        recyclerViewFiltrateTag.setAdapter(filtrateTagsAdapter);
        filtrateTagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a filter tag removes it. When none remain, the fragment returns to the
                // sub-type row and a normal refresh; otherwise it reloads page 1 with the
                // remaining tags.
                filtrateTagsAdapter.getData().remove(position);
                filtrateTagsAdapter.notifyItemRemoved(position);
                if (filtrateTagsAdapter.getData().size() <= 0) {
                    isFiltrate = false;
                    recyclerViewFiltrateTag.setVisibility(View.GONE);
                    recyclerViewTag.setVisibility(View.VISIBLE);
                    onRefresh();
                } else {
                    // The assignment resets the field and passes 1 in one step.
                    getWorkListByTags(pageNum = 1, filtrateTagsAdapter.getData(), false);
                }

            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, not only a search key, starts a new search at page 1 and
                // leaves filter mode. Returning true consumes the action.
                isSearch = true;
                isFiltrate = false;
                searchText = etSearch.getText().toString().trim();
                getWorkListBySearch(searchText, pageNum = 1, false);
                return true;
            }
        });

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        pictureAdapter = new PictureWorkAdapter(null);
        recyclerView.setAdapter(pictureAdapter);
        refreshLayout.setOnRefreshListener(this);
        // Load more is triggered by scrolling this RecyclerView and calls onLoadMoreRequested.
        pictureAdapter.setOnLoadMoreListener(this, recyclerView);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole adapter list is handed over through IntentHelper, and the detail
                // screen receives only the index into it.
                IntentHelper.setPosts(adapter.getData());
                Intent intent = new Intent(context, PictureDetailVersion2Activity.class);
                intent.putExtra("position", position);
                // A share target name is forwarded only when it is non-empty.
                if (!TextUtils.isEmpty(toUserName)) {
                    intent.putExtra("shareToUserName", toUserName);
                }
                intent.putExtra("fromChat", isFromChat());
                startActivity(intent);
                // The snapshot is saved after the detail screen is started, recording the tapped
                // position and current page.
                saveHistory(position);
            }
        });

        recyclerView.addItemDecoration(new SpaceItemDecoration(spaceDimen2));
        recyclerViewTag.addItemDecoration(new SpaceItemDecoration(spaceDimen2));
    }

    @Override
    public void onRefresh() {
        setRefreshing(refreshLayout, true);
        // Without a left type nothing can be queried, so the left menu is fetched again and its
        // result loads page 1.
        if (currentLeftArtType == null) {
            getWorkLeftTypeData();
            return;
        }

        // Page choice: when more than 20 posts are shown, refresh restarts at page 1. Otherwise it
        // steps back one page with a floor of 1. For example, after the Go button jumped to page 5
        // with 20 posts shown, pageNum becomes 4. setWorkPictureAdapter then prepends that page
        // because pageNum is above 1.
        if (pictureAdapter.getData().size() > 20) {
            pageNum = 1;
        } else {
            if (--pageNum <= 0) {
                pageNum = 1;
            }
        }

        // Priority is search, then filter tags, then type. Under type, "所有" always queries the
        // left type, and otherwise the selected sub-type is used unless it is null or "全部".
        if (isSearch) {
            getWorkListBySearch(searchText, pageNum, false);
        } else if (isFiltrate) {
            getWorkListByTags(pageNum, filtrateTagsAdapter.getData(), false);
        } else {
            if (currentLeftArtType.getName().equals("所有")) {
                getWorkListData(currentLeftArtType, pageNum, 20, false, false, false);
            } else {
                if (currentMarkArtType == null || currentMarkArtType.getName().equals("全部")) {
                    getWorkListData(currentLeftArtType, pageNum, 20, false, false, false);
                } else {
                    getWorkListData(currentMarkArtType, pageNum, 20, false, false, false);
                }
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. Each request's failure callback, and an empty
        // result in setWorkPictureAdapter, steps it back, so a failed page is retried on the next
        // load.
        pageNum += 1;
        if (isSearch) {
            getWorkListBySearch(searchText, pageNum, true);
        } else if (isFiltrate) {
            getWorkListByTags(pageNum, filtrateTagsAdapter.getData(), true);
        } else {
            // Requires currentLeftArtType to be set. Load more is only reachable after a list has
            // loaded, which needs it.
            if (currentLeftArtType.getName().equals("所有")) {
                getWorkListData(currentLeftArtType, pageNum, 20, true, false, false);
            } else {
                if (currentMarkArtType == null || currentMarkArtType.getName().equals("全部")) {
                    getWorkListData(currentLeftArtType, pageNum, 20, true, false, false);
                } else {
                    getWorkListData(currentMarkArtType, pageNum, 20, true, false, false);
                }
            }
        }
    }

    private void getWorkLeftTypeData() {
        WorkHelper.getWorkLeftTypeData(model, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The spinner is left running here; it is cleared when the first list page,
                // requested by setLeftArtType, comes back. On an empty or unparseable result,
                // setLeftArtType clears it itself.
                setLeftArtType(s);
                if (layoutWorkHelper != null) layoutWorkHelper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                setRefreshing(refreshLayout, false);
            }
        });
    }

    private void setLeftArtType(String s) {
        try {
            // Expects a JSON object whose "root" holds the type array. A parse failure only logs,
            // so leftArtTypes keeps any earlier list.
            JSONObject jsonObject = JSONObject.parseObject(s);
            leftArtTypes = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), ArtType.class);
        } catch (Exception e) {
            LogUtil.e("setLeftArtType:", "Exception: error to parse data!");
        }
        if (leftArtTypes == null || leftArtTypes.size() <= 0) {
            setRefreshing(refreshLayout, false);
            return;
        }

        // Guarantees a leading "所有" entry, which has only a name, so position 0 always means all
        // types.
        if (!leftArtTypes.get(0).getName().equals("所有")) {
            ArtType artType = new ArtType();
            artType.setName("所有");
            leftArtTypes.add(0, artType);
        }

        // The adapter is created once. Later loads only swap its data. The list view is checked
        // because a response can arrive after the view was unbound.
        if (workLeftMenuAdapter == null) {
            workLeftMenuAdapter = new WorkLeftMenuAdapter(leftArtTypes, context);
            if (listViewLeft != null) {
                listViewLeft.setAdapter(workLeftMenuAdapter);
            }
        } else {
            workLeftMenuAdapter.setDatas(leftArtTypes);
        }

        if (leftArtTypes != null && leftArtTypes.size() > 0) {
            currentLeftArtType = leftArtTypes.get(0);
        }

        // Page 1 of the first type is fetched with initMark true, which fills the sub-type tags
        // from the same response.
        pageNum = 1;
        getWorkListData(currentLeftArtType, 1, 20, false, true, false);

    }

    /**
     * One request serves three callers: initMark rebuilds the sub-type tags from the response,
     * isLoadMore appends instead of replacing, and isHistory restores the saved scroll position.
     */
    private void getWorkListData(ArtType artType, int page, int pageSize, final boolean isLoadMore, final boolean initMark, final boolean isHistory) {
        WorkHelper.getWorkListData(model, artType, page, pageSize, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The tags are parsed before the posts, so currentMarkArtType is already set when
                // the grid updates.
                if (initMark) setTagLayout(s);
                setWorkPictureAdapter(s, isLoadMore, isHistory);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                setRefreshing(refreshLayout, false);
                // Only load more steps the page back, since it advanced pageNum before the
                // request.
                if (isLoadMore) pageNum--;
                pictureAdapter.loadMoreFail();
            }
        });
    }

    private void setTagLayout(String s) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(s);
            // Tags are read from root.artTypes. A missing key or a parse error clears them.
            markArtTypes = JSONArray.parseArray(jsonObject.getJSONObject("root").getJSONArray("artTypes").toJSONString(), ArtType.class);
        } catch (Exception e) {
            LogUtil.e("setTagLayout:", "Exception: error to parse data!");
            markArtTypes = null;
        }

        // "所有" has no sub-types, so the tag row is emptied for it.
        if (currentLeftArtType != null && currentLeftArtType.getName().equals("所有")) markArtTypes = null;

        // A synthetic "全部" tag with id 10086 is prepended, checked and made current. If the list
        // already starts with "全部", currentMarkArtType is left unchanged.
        if (markArtTypes != null && markArtTypes.size() > 0 && !markArtTypes.get(0).getName().equals("全部")) {
            ArtType artType = new ArtType();
            artType.setId(10086);
            artType.setName("全部");
            markArtTypes.add(0, artType);
            markArtTypes.get(0).setChecked(true);
            currentMarkArtType = markArtTypes.get(0);
        }
        markArtTypeTagAdapter.setNewData(markArtTypes);
    }

    private void setWorkPictureAdapter(String s, boolean isLoadMore, boolean isHistory) {
        // Returns early when the view has been unbound, because the response may arrive after
        // onDestroyView.
        if (recyclerView == null) return;
        try {
            JSONObject jsonObject = JSONObject.parseObject(s);
            // Posts are read from root.posts. Any parse failure counts as an empty page.
            posts = JSONArray.parseArray(jsonObject.getJSONObject("root").getJSONArray("posts").toJSONString(), Posts.class);
        } catch (Exception e) {
            LogUtil.e("setTagLayout:", "Exception: error to parse data!");
            posts = null;
        }

        if (posts != null && posts.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            if (isLoadMore) {
                pictureAdapter.addData(posts);
                pictureAdapter.loadMoreComplete();
            } else {
                // A non-load-more page above 1 comes from onRefresh stepping back or from the Go
                // button. It is inserted at the top rather than replacing the grid.
                if (pageNum > 1) {
                    pictureAdapter.addData(0, posts);
                } else {
                    pictureAdapter.setNewData(posts);
                }

                if (isHistory) {
                    if (historyModel != null) {
                        recyclerView.scrollToPosition(historyModel.getPosition());
                    } else {
                        recyclerView.scrollToPosition(0);
                    }
                } else {
                    recyclerView.scrollToPosition(0);
                }
            }
            setRefreshing(refreshLayout, false);

        } else {
            // An empty page ends load-more and undoes the page step. For example, load more from
            // page 3 asks for 4, gets nothing, and pageNum returns to 3. Only a non-append load
            // swaps the grid for the empty view.
            setRefreshing(refreshLayout, false);
            pictureAdapter.loadMoreEnd();
            pageNum--;
            if (!isLoadMore) {
                recyclerView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Entering filter mode shows the filter row in place of the sub-type row, leaves search mode,
     * and loads page 1 for the given tags.
     */
    @Override
    public void setFiltrateTags(List<Tags> tags) {
        recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
        recyclerViewTag.setVisibility(View.GONE);
        isFiltrate = true;
        isSearch = false;
        if (filtrateTagsAdapter != null) {
            filtrateTagsAdapter.setNewData(tags);
        }
        pageNum = 1;
        getWorkListByTags(1, tags, false);
    }

    /**
     * The pageNum parameter shadows the field, which is why the failure path names
     * WorkFragment.this.pageNum.
     */
    private void getWorkListByTags(int pageNum, List<Tags> tags, final boolean isLoadMore) {
        WorkHelper.getWorkListByTags(pageNum, tags, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setWorkPictureAdapter(s, isLoadMore, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) WorkFragment.this.pageNum--;
                pictureAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void searchEvent() {
        // The flag flips only when the search layout exists, so flag and visibility stay in step.
        if (isSearchShow) {
            if (searchView != null) {
                searchView.setVisibility(View.GONE);
                isSearchShow = false;
            }
        } else {
            if (searchView != null) {
                searchView.setVisibility(View.VISIBLE);
                isSearchShow = true;
            }
        }
    }

    private void getWorkListBySearch(String searchText, int pageNum, final boolean isLoadMore) {
        // The spinner starts here because the editor action and Go button call this directly,
        // without onRefresh.
        setRefreshing(refreshLayout, true);
        ArtType artType;
        // The type is chosen as in onRefresh, with an added guard against null or empty names. The
        // search is scoped to the "所有" left type, else the sub-type unless it is absent or "全部",
        // else the left type.
        if (currentLeftArtType != null && !TextUtils.isEmpty(currentLeftArtType.getName()) && currentLeftArtType.getName().equals("所有")) {
            artType = currentLeftArtType;
        } else {
            if (currentMarkArtType == null || TextUtils.isEmpty(currentMarkArtType.getName()) || currentMarkArtType.getName().equals("全部")) {
                artType = currentLeftArtType;
            } else artType = currentMarkArtType;
        }
        WorkHelper.getWorkListBySearch(model, artType, searchText, pageNum, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setWorkPictureAdapter(s, isLoadMore, false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                setRefreshing(refreshLayout, false);
                if (isLoadMore) WorkFragment.this.pageNum--;
                pictureAdapter.loadMoreFail();
            }
        });
    }


    private void toHistory() {
        // History is stored per module under "history" plus the module id. Without a snapshot,
        // only a toast is shown.
        historyModel = PrefUtils.getObject(getActivity(), "history" + model.getModuleId(), WorkHistoryModel.class);
        if (historyModel == null) {
            ToastUtil.showToast(getActivity(), "暂无任何历史记录 浏览任意作品详情可保存历史记录");
            return;
        }

        isSearch = historyModel.isSearch();
        isFiltrate = historyModel.isFiltrate();
        currentLeftArtType = historyModel.getLeftArtType();
        currentMarkArtType = historyModel.getMarkArtType();

        if (workLeftMenuAdapter != null) {
            workLeftMenuAdapter.setSelectedPos(historyModel.getLeftLastPosition());
        }

        if (markArtTypeTagAdapter != null) {
            markArtTypeTagAdapter.setNewData(historyModel.getMarkArtTypes());
        }

        // The saved page is restored so load more continues after the pages in the snapshot.
        pageNum = historyModel.getPageNum();

        // In filter mode only the tag row and tags are restored, and the method returns without
        // restoring the posts or scroll position.
        if (isFiltrate) {
            recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
            recyclerViewTag.setVisibility(View.GONE);
            isFiltrate = true;
            isSearch = false;
            if (filtrateTagsAdapter != null) {
                filtrateTagsAdapter.setNewData(historyModel.getTags());
            }
            return;
        }

        if (isSearch) {
            recyclerViewFiltrateTag.setVisibility(View.GONE);
            recyclerViewTag.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.VISIBLE);
            isSearchShow = true;
            isFiltrate = false;
            isSearch = true;
            searchText = historyModel.getSearchText();
        }

        // Posts come from the snapshot rather than the network, and the grid scrolls to the post
        // that was opened.
        pictureAdapter.setNewData(historyModel.getPostsList());
        recyclerView.scrollToPosition(historyModel.getPosition());
    }

    private void saveHistory(int position) {
        WorkHistoryModel historyModel = new WorkHistoryModel();
        historyModel.setPosition(position);
        historyModel.setPageNum(pageNum);
        historyModel.setSearch(isSearch);
        // The snapshot stores the adapter's list together with the tapped position, page, mode
        // flags, types and filter tags.
        historyModel.setPostsList(pictureAdapter.getData());
        historyModel.setLeftArtType(currentLeftArtType);
        historyModel.setMarkArtType(currentMarkArtType);
        historyModel.setMarkArtTypes(markArtTypes);
        historyModel.setMarkLastPosition(markLastPosition);
        historyModel.setFiltrate(isFiltrate);
        // The search text is read from the field at save time, not from the last submitted
        // searchText.
        historyModel.setSearchText(etSearch.getText().toString().trim());
        historyModel.setLeftLastPosition(leftLastPosition);
        historyModel.setTags(filtrateTagsAdapter.getData());
        PrefUtils.putObject(context, "history" + model.getModuleId(), historyModel);
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        // When the search bar is open, this closes it and leaves search mode. Either way the list
        // is then refreshed in the resulting mode.
        if (isSearchShow) {
            searchView.setVisibility(View.GONE);
            isSearchShow = false;
            isSearch = false;
        }
        onRefresh();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so callbacks arriving later must check them, as
        // setWorkPictureAdapter does.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.iv_close, R.id.bt_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                layoutWorkHelper.setVisibility(View.GONE);
                break;
            case R.id.bt_go:
                // An empty field restores history; otherwise the number is loaded as a page in the
                // current mode; text that is not a number is ignored. The Go button hides after
                // either branch.
                String s = etNum.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    toHistory();
                } else {
                    int page;
                    try {
                        page = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    // The typed page becomes the current page, so a later load more continues from
                    // it. For example, entering 3 makes the next load more request page 4.
                    pageNum = page;
                    if (isSearch) {
                        getWorkListBySearch(searchText, page, false);
                    } else if (isFiltrate) {
                        getWorkListByTags(page, filtrateTagsAdapter.getData(), false);
                    } else {
                        if (currentLeftArtType.getName().equals("所有")) {
                            getWorkListData(currentLeftArtType, page, 20, false, false, false);
                        } else {
                            if (currentMarkArtType == null || currentMarkArtType.getName().equals("全部")) {
                                getWorkListData(currentLeftArtType, page, 20, false, false, false);
                            } else {
                                getWorkListData(currentMarkArtType, page, 20, false, false, false);
                            }
                        }
                    }
                }

                // The Go button is hidden after a history restore or a page jump. A non-numeric
                // entry exits at the earlier break, so the button stays visible.
                btGo.setVisibility(View.GONE);
                break;
        }
    }

}
