/*
 * Shows a paged three-column grid of artworks, with a left menu of art types, two rows of tag
 * chips, an alternate row of filter chips and a keyword search. initData loads the member and the
 * module model, then a chain of callbacks (getWorkLeftTypeData, setLeftArtType, getMarkTagsData,
 * setMarkTagLayout, onRefresh) fetches the menu, then the tags, then page 1. The flags isSearch
 * and isFiltrate are checked in that order to pick the request used by onRefresh, load-more and
 * the go button. All of these requests share pageNum and setWorkList. Opening a work saves the
 * browsing state to preferences under the module id, and an empty page box restores that state.
 */
package cn.zenmedor.ipad.fragment.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureDetailVersion2Activity;
import cn.zenmedor.ipad.activity.work.WorkActivity;
import cn.zenmedor.ipad.adapter.tag.FiltrateTagsAdapter;
import cn.zenmedor.ipad.adapter.tag.MarkTagsAdapter;
import cn.zenmedor.ipad.adapter.work.PictureWorkAdapter;
import cn.zenmedor.ipad.adapter.work.WorkLeftMenuAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.pojo.HttpParamsHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.NextHomePicItemModel;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.pojo.WorkHighHistory;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.ui.SelectView;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.AesUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.SearchByDrawCodeUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * member, SHARE_MESSAGE and setRefreshing are not declared here and come from the supertypes; this
 * class also acts as the listener for pull-to-refresh and for the grid's load-more.
 */
public class WorkHighScoreFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.layout_work_helper)
    LinearLayout layoutWorkHelper;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.recyclerView_tag_two)
    RecyclerView recyclerViewTagTwo;
    @Bind(R.id.listview_left)
    ListView listViewLeft;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.recyclerView_tag)
    RecyclerView recyclerViewTagOne;
    @Bind(R.id.recyclerView_filtrate_tag)
    RecyclerView recyclerViewFiltrateTag;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Bound from layout_empty, while the grid adapter separately inflates its empty view from the
     * same layout resource in initLayout.
     */
    @Bind(R.id.layout_empty)
    View mEmptyView;
    @Bind(R.id.bt_go)
    Button btGo;

    private WorkLeftMenuAdapter workLeftMenuAdapter;
    private boolean isSearchShow = false; //是否显示搜索框

    private Context context;
    private List<ArtType> leftArtTypes;
    private PictureWorkAdapter pictureAdapter;
    private List<Posts> posts;
    /**
     * Page most recently requested, reset to 1 for each fresh load. Load-more raises it before the
     * request and the error callbacks lower it again, so for example a failed page 3 leaves it at
     * 2 and the next load-more asks for 3 again.
     */
    private int pageNum;
    private WorkHelper workHelper;
    private List<Tags> markTagsOne;
    private List<Tags> markTagsTwo;
    private MarkTagsAdapter oneMarkTagsAdapter;
    private MarkTagsAdapter twoMarkTagsAdapter;
    /**
     * Index of the last tapped left-menu row; saved in history so toHistory can reselect that row.
     */
    private int leftLastPosition = 0;
    /**
     * Art type sent with menu and search requests. It stays null until the menu loads, and
     * onRefresh and the go button treat null as a sign to reload the menu first.
     */
    private ArtType currentLeftArtType;
    private Tags currentTagOne;
    private Tags currentTagTwo;
    private FiltrateTagsAdapter filtrateTagsAdapter;
    private boolean isSearch; //是搜索
    private boolean isFiltrate; //是筛选
    /**
     * Trimmed text from the last editor action or from restored history; onRefresh and load-more
     * read the edit field's untrimmed text instead.
     */
    private String searchText;
    /**
     * Taken from the fragment arguments; it is passed to the menu, list and search requests, and
     * its module id keys the saved history.
     */
    private NextHomePicItemModel model;
    /**
     * Looked up by id rather than bound. It is toggled by searchEvent and the search label, and it
     * anchors the selection Snackbars.
     */
    View searchView;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_work_high_score, container, false);
        // The search container is found directly on the inflated root, before the annotated fields
        // are bound.
        searchView = rootView.findViewById(R.id.layout_search);
        ButterKnife.bind(this, rootView);
        // Swiping is disabled, so the drawer opens only through drawerLayoutSwitch, which calls
        // openDrawer; DrawerLayout still honours programmatic opening while locked closed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED); //关闭抽屉滑动
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        // The attached context is kept for layout managers, adapters, the detail intent and
        // preference storage.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    protected void initData() {
        // Loads the member row with state 1 into the inherited member field; getMarkTagsData and
        // the draw-code lookup use it.
        this.member = new DBplayer<Member>(getActivity(), Member.class).queryByState(1);
        // Requires arguments that carry a serializable under the key "nextModel".
        model = (NextHomePicItemModel) getArguments().getSerializable("nextModel");
        workHelper = new WorkHelper();
        // The adapters and listeners must exist before the network chain starts, because its
        // callbacks fill these adapters.
        initLayout();
        getWorkLeftTypeData();
        // The spinner is shown at once; each callback in the chain clears it on an error, or it is
        // cleared when a list arrives.
        setRefreshing(refreshLayout, true);
    }

    private void initLayout() {
        int space = getResources().getDimensionPixelSize(R.dimen.y10);
        refreshLayout.setOnRefreshListener(this);
        // Choosing an art type leaves search and filter modes, puts the tag rows back to their
        // default choices, shows the tag rows in place of the filter row, and loads page 1 for the
        // new type.
        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftLastPosition = position;
                isFiltrate = false;
                isSearch = false;
                workLeftMenuAdapter.setSelectedPos(position);
                // In each row, chips named "全部" become checked and every other chip is unchecked.
                if (markTagsTwo != null && markTagsTwo.size() > 0) {
                    for (Tags item : markTagsOne) {
                        if ("全部".equals(item.getName())) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                    }
                }
                if (markTagsTwo != null && markTagsTwo.size() > 0) {
                    for (Tags item : markTagsTwo) {
                        if ("全部".equals(item.getName())) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                    }
                }
                // The first chip of each row becomes the current tag, whatever its check state.
                if (markTagsOne != null && markTagsOne.size() > 0) {
                    currentTagOne = markTagsOne.get(0);
                }
                if (markTagsTwo != null && markTagsTwo.size() > 0) {
                    currentTagTwo = markTagsTwo.get(0);
                }
                currentLeftArtType = leftArtTypes.get(position);
                oneMarkTagsAdapter.notifyDataSetChanged();
                twoMarkTagsAdapter.notifyDataSetChanged();
                recyclerViewTagOne.scrollToPosition(0);
                recyclerViewTagTwo.scrollToPosition(0);
                isFiltrate = false;
                try {
                    recyclerViewTagOne.setVisibility(View.VISIBLE);
                    recyclerViewTagTwo.setVisibility(View.VISIBLE);
                    recyclerViewFiltrateTag.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Page 1 is requested with isLoadMore false, so the result replaces the grid and
                // the spinner is shown.
                pageNum = 1;
                getWorkListByArtTypeAndTagIds(pageNum, false);
                // The selection is recorded only when the art type carries an id.
                if (currentLeftArtType.getId() != null) {
                    RecordHelper.recordModuleType(1, 1, 1, currentLeftArtType.getId());
                }
            }
        });

        recyclerViewTagOne.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        oneMarkTagsAdapter = new MarkTagsAdapter(null);
        recyclerViewTagOne.setAdapter(oneMarkTagsAdapter);
        // Tapping a chip in the first row clears search mode and makes that chip the only checked
        // one. It then reloads page 1 from the art type and both current tags. isFiltrate is not
        // touched here.
        oneMarkTagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSearch = false;
                // Single-select: only the tapped index is checked, so with chips [A, B, C] and a
                // tap on index 1, only B stays checked.
                for (int i = 0; i < markTagsOne.size(); i++) {
                    if (i == position) {
                        markTagsOne.get(i).setChecked(true);
                    } else {
                        markTagsOne.get(i).setChecked(false);
                    }
                }
                currentTagOne = markTagsOne.get(position);
                oneMarkTagsAdapter.notifyDataSetChanged();
                pageNum = 1;
                getWorkListByArtTypeAndTagIds(pageNum, false);
                if (currentTagOne.getId() != null) {
                    RecordHelper.recordModuleType(1, 1, 1, currentTagOne.getId());
                }
            }
        });

        recyclerViewTagTwo.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        twoMarkTagsAdapter = new MarkTagsAdapter(null);
        recyclerViewTagTwo.setAdapter(twoMarkTagsAdapter);
        twoMarkTagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isSearch = false;
                // Same single-select rule as the first row, applied to the second row.
                for (int i = 0; i < markTagsTwo.size(); i++) {
                    if (i == position) {
                        markTagsTwo.get(i).setChecked(true);
                    } else {
                        markTagsTwo.get(i).setChecked(false);
                    }
                }
                currentTagTwo = markTagsTwo.get(position);
                twoMarkTagsAdapter.notifyDataSetChanged();
                pageNum = 1;
                getWorkListByArtTypeAndTagIds(pageNum, false);
                if (currentTagTwo.getId() != null) {
                    RecordHelper.recordModuleType(1, 1, 1, currentTagTwo.getId());
                }
            }
        });

        recyclerViewFiltrateTag.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filtrateTagsAdapter = new FiltrateTagsAdapter(context, null);
        recyclerViewFiltrateTag.setAdapter(filtrateTagsAdapter);
        filtrateTagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a filter chip removes it. With two chips, one tap leaves one chip and
                // reloads page 1 with it; tapping the last one empties the row, leaves filter mode
                // and reloads through onRefresh by menu and tags.
                filtrateTagsAdapter.getData().remove(position);
                filtrateTagsAdapter.notifyItemRemoved(position);
                if (filtrateTagsAdapter.getData().size() > 0) {
                    pageNum = 1;
                    getWorkListByTags(1, filtrateTagsAdapter.getData(), false);
                } else {
                    isFiltrate = false;
                    recyclerViewFiltrateTag.setVisibility(View.GONE);
                    recyclerViewTagOne.setVisibility(View.VISIBLE);
                    recyclerViewTagTwo.setVisibility(View.VISIBLE);
                    onRefresh();
                }
            }
        });

        // Three vertical columns of varying height; load-more fires as this list nears its end.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        pictureAdapter = new PictureWorkAdapter(getActivity(), null);
        recyclerView.setAdapter(pictureAdapter);
        pictureAdapter.setOnLoadMoreListener(this, recyclerView);
        pictureAdapter.setEmptyView(R.layout.layout_empty);
        // A tap is handled in one of three ways, in this order: the host's select mode, share
        // mode, or opening the detail screen.
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Select mode applies only when the context implements SelectView and select() is
                // true. The selection list itself is read from WorkActivity.
                if (getContext() != null && getContext() instanceof SelectView &&
                        ((SelectView) getContext()).select()) { //选择模式
                    SelectView selectView = (SelectView) getContext();
                    if (selectView.multi()) { //多选
                        List<Posts> sharePostses = ((WorkActivity) getActivity()).getSharePosts();
                        // Below the cap the item goes to setPostsList. At the cap, an item already
                        // held only refreshes its cell and any other item shows the limit message.
                        // For example, with maxNum 3 and 2 held, a tap adds; with 3 held, a new
                        // item is refused.
                        if (sharePostses != null && sharePostses.size() < selectView.maxNum()) {
                            ((WorkActivity) getActivity()).setPostsList(pictureAdapter.getItem(position));
                            pictureAdapter.notifyItemChanged(position);
                        } else if (sharePostses != null && sharePostses.size() == selectView.maxNum()) {
                            if (((WorkActivity) getActivity()).hasPosts(pictureAdapter.getItem(position))) {
                                pictureAdapter.notifyItemChanged(position);
                            } else {
                                Snackbar.make(searchView, "最多只能选择" + selectView.maxNum() + "个", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    } else { //单选
                        // Single choice returns the tapped post under "data" with RESULT_OK and
                        // closes the host activity.
                        Posts post = pictureAdapter.getItem(position);
                        Intent i = new Intent();
                        i.putExtra("data", post);
                        getActivity().setResult(Activity.RESULT_OK, i);
                        getActivity().finish();
                    }
                    return;
                }
                // Share mode uses the same rule with a fixed cap of 6, and the cap check uses >=
                // here.
                if (SHARE_MESSAGE) { //分享选择
                    List<Posts> sharePostses = ((WorkActivity) getActivity()).getSharePosts();
                    if (sharePostses != null && sharePostses.size() < 6) {
                        ((WorkActivity) getActivity()).setPostsList(pictureAdapter.getItem(position));
                        pictureAdapter.notifyItemChanged(position);
                    } else if (sharePostses != null && sharePostses.size() >= 6) {
                        if (((WorkActivity) getActivity()).hasPosts(pictureAdapter.getItem(position))) {
                            pictureAdapter.notifyItemChanged(position);
                        } else {
                            Snackbar.make(searchView, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }

                // The detail screen gets the whole loaded list plus the tapped index, and the
                // state is saved before it starts so that returning and using the go button can
                // restore it.
                IntentHelper.setPosts(pictureAdapter.getData());
                saveHistory(position);
                Intent intent = new Intent(context, PictureDetailVersion2Activity.class);
                intent.putExtra("position", position);
                intent.putExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
                intent.putExtra("typeCode", 1);
                intent.putExtra("contentType", 4001);
                intent.putExtra("httpParamsBean", HttpParamsHelper.getHttpParamsBean());
                startActivity(intent);
                RecordHelper.recordDetailsWithPost(1, 1, 1, pictureAdapter.getData().get(position));
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs this, not only the search key.
                searchText = etSearch.getText().toString().trim();
                // A numeric entry is looked up as a draw code through isNum and skips the keyword
                // search; other text enters search mode at page 1 within the current art type.
                if (!isNum(searchText)) {
                    isSearch = true;
                    isFiltrate = false;
                    pageNum = 1;
                    getWorkListBySearch(searchText, pageNum, false);
                }
                // Returning true consumes the action even when the text was numeric.
                return true;
            }
        });

        recyclerViewTagOne.addItemDecoration(new SpaceItemDecoration(space));
        recyclerViewTagTwo.addItemDecoration(new SpaceItemDecoration(space));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
    }

    /**
     * 数字输入时按画作编号查询
     *
     * @param searchText
     * @return
     */
    public boolean isNum(String searchText) {
        if (AesUtil.isNum(searchText)) {
            SearchByDrawCodeUtil util = new SearchByDrawCodeUtil(getActivity(), member);
            util.searchResByCode(searchText);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRefresh() {
        // With no art type yet, for example after the menu request failed, a refresh reruns the
        // whole chain instead of loading a list.
        if (currentLeftArtType == null) {
            getWorkLeftTypeData();
            return;
        }
        // Search is checked before filter, so search wins if both flags are set. Each branch
        // resets to page 1.
        if (isSearch) {
            String searchText = etSearch.getText().toString();
            pageNum = 1;
            getWorkListBySearch(searchText, pageNum, false);
        } else if (isFiltrate) {
            pageNum = 1;
            getWorkListByTags(1, filtrateTagsAdapter.getData(), false);
        } else {
            pageNum = 1;
            getWorkListByArtTypeAndTagIds(pageNum, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (isSearch) {
            String searchText = etSearch.getText().toString();
            pageNum++;
            getWorkListBySearch(searchText, pageNum, true);
        } else if (isFiltrate) {
            pageNum++;
            getWorkListByTags(pageNum, filtrateTagsAdapter.getData(), true);
        } else {
            pageNum++;
            getWorkListByArtTypeAndTagIds(pageNum, true);
        }
    }

    /**
     * 获取左侧菜单数据
     */
    private void getWorkLeftTypeData() {
        WorkHelper.getWorkLeftTypeData(model, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setLeftArtType(response.body());
                // The helper bar is shown after any successful reply, even one whose list fails to
                // parse.
                layoutWorkHelper.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    /**
     * 设置左侧菜单数据
     *
     * @param body
     */
    private void setLeftArtType(String body) {
        try {
            leftArtTypes = JSONArray.parseArray(JSONObject.parseObject(body).getJSONArray("root").toJSONString(), ArtType.class);
        } catch (Exception e) {
            LogUtil.e("setLeftArtType:", "Exception: error to parse data!");
        }

        if (leftArtTypes != null && leftArtTypes.size() > 0) {
            // Ensures an entry named "所有" sits at index 0. It carries only a name, so selecting it
            // sends no art-type id set here.
            if (!leftArtTypes.get(0).getName().equals("所有")) {
                ArtType artType = new ArtType();
                artType.setName("所有");
                leftArtTypes.add(0, artType);
            }
            // The adapter is created on the first load only; later loads, such as a refresh after
            // a failure, hand it the new list.
            if (workLeftMenuAdapter == null) {
                workLeftMenuAdapter = new WorkLeftMenuAdapter(leftArtTypes, context);
                listViewLeft.setAdapter(workLeftMenuAdapter);
            } else {
                workLeftMenuAdapter.setDatas(leftArtTypes);
            }
            // Defaults to the first entry, the "所有" one, then fetches the tags, which in turn
            // trigger the first list load.
            currentLeftArtType = leftArtTypes.get(0); //获取第一个左侧菜单
            getMarkTagsData();

        } else {
            setRefreshing(refreshLayout, false);
        }
    }

    /**
     * 获取标签列表
     */
    private void getMarkTagsData() {
        workHelper.getWorkFiltrateTagsData(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setMarkTagLayout(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    /**
     * 设置mark tags
     *
     * @param body
     */
    private void setMarkTagLayout(String body) {
        // If parsing fails, tags stays null and is still handed to the helper, which splits the
        // tags into the two chip rows.
        List<Tags> tags = null;
        try {
            tags = JSONArray.parseArray(JSONObject.parseObject(body).getJSONArray("root").toJSONString(), Tags.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        markTagsOne = workHelper.getWorkMarkTagsOne(tags);
        oneMarkTagsAdapter.setNewData(markTagsOne);
        markTagsTwo = workHelper.getWorkMarkTagsTwo(tags);
        twoMarkTagsAdapter.setNewData(markTagsTwo);
        // When a row is empty, its current tag keeps its previous value.
        if (markTagsOne != null && markTagsOne.size() > 0) {
            currentTagOne = markTagsOne.get(0);
        }
        if (markTagsTwo != null && markTagsTwo.size() > 0) {
            currentTagTwo = markTagsTwo.get(0);
        }
        // The chain ends here: onRefresh loads page 1 now that the art type and tags are set.
        onRefresh();
    }

    /**
     * 根据左侧菜单 和 标签 获取列表
     *
     * @param pageNum
     */
    private void getWorkListByArtTypeAndTagIds(final int pageNum, final boolean isLoadMore) {
        // Only a fresh load shows the spinner; load-more relies on the adapter's footer instead.
        if (!isLoadMore) {
            setRefreshing(refreshLayout, true);
        }
        workHelper.getWorkListByArtTypeAndTags(model, currentLeftArtType, currentTagOne, currentTagTwo, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setWorkList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    // Rolls back the increment made in onLoadMoreRequested, and loadMoreFail lets
                    // the user retry the same page.
                    WorkHighScoreFragment.this.pageNum--;
                    pictureAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    /**
     * 设置作品数据
     *
     * @param body
     */
    private void setWorkList(String body, boolean isLoadMore) {
        // Accepts two shapes: root as an object holding a posts array, or root as the array
        // itself. If both parses fail, posts is cleared.
        try {
            posts = JSONArray.parseArray(JSONObject.parseObject(body).getJSONObject("root").
                    getJSONArray("posts").toJSONString(), Posts.class);
        } catch (Exception e) {
            LogUtil.e("setTagLayout:", "Exception: error to parse data!");
            try {
                posts = JSONArray.parseArray(JSONObject.parseObject(body).getJSONArray("root").toJSONString(), Posts.class);
            } catch (Exception e1) {
                LogUtil.e("setTagLayout:", "Exception: error to parse data!");
                posts = null;
            }
        }
        // For load-more the page is appended, and a null or empty page ends paging. For example,
        // if page 4 returns no posts, loadMoreEnd stops further requests.
        if (isLoadMore) {
            pictureAdapter.loadMoreComplete();
            pictureAdapter.addData(posts);
            if (posts == null || posts.size() <= 0) {
                pictureAdapter.loadMoreEnd();
            }
        } else {
            // A fresh load replaces the grid and returns to the top.
            pictureAdapter.setNewData(posts);
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 设置筛选标签
     *
     * @param tags
     */
    @Override
    public void setFiltrateTags(List<Tags> tags) {
        recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
        recyclerViewTagOne.setVisibility(View.GONE);
        recyclerViewTagTwo.setVisibility(View.GONE);
        isFiltrate = true;
        isSearch = false;
        filtrateTagsAdapter.setNewData(tags);
        pageNum = 1;
        getWorkListByTags(1, tags, false);
    }

    /**
     * 根据标签获取列表
     *
     * @param pageNum
     * @param tags
     * @param isLoadMore
     */
    private void getWorkListByTags(int pageNum, List<Tags> tags, final boolean isLoadMore) {
        WorkHelper.getWorkListByTags(pageNum, tags, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setWorkList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    WorkHighScoreFragment.this.pageNum--;
                    pictureAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    @Override
    public void searchEvent() {
        if (isSearchShow) {
            searchView.setVisibility(View.GONE);
            isSearchShow = false;
        } else {
            searchView.setVisibility(View.VISIBLE);
            isSearchShow = true;
        }
    }

    /**
     * 描述:根据关键字查询作品列表
     *
     * @param keyword keyword:关键字
     * @param pageNum 页码
     */
    private void getWorkListBySearch(String keyword, final int pageNum, final boolean isLoadMore) {
        if (!isLoadMore) {
            setRefreshing(refreshLayout, true);
        }
        WorkHelper.getWorkListBySearch(model, currentLeftArtType, keyword, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setWorkList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    WorkHighScoreFragment.this.pageNum--;
                    pictureAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    /**
     * 保存历史
     */
    private void saveHistory(int position) {
        WorkHighHistory workHighHistory = new WorkHighHistory();
        workHighHistory.setPosition(position);
        workHighHistory.setLeftLastPosition(leftLastPosition);
        workHighHistory.setPageNum(pageNum);
        workHighHistory.setSearch(isSearch);
        workHighHistory.setPostsList(pictureAdapter.getData());
        workHighHistory.setCurrentLeftArtType(currentLeftArtType);
        workHighHistory.setCurrentTagOne(currentTagOne);
        workHighHistory.setCurrentTagTwo(currentTagTwo);

        workHighHistory.setFiltrate(isFiltrate); //是筛选
        workHighHistory.setMarkTagsOne(markTagsOne);
        workHighHistory.setMarkTagsTwo(markTagsTwo);
        workHighHistory.setSearchText(etSearch.getText().toString().trim());
        workHighHistory.setFiltrateTags(filtrateTagsAdapter.getData());
        //保存
        PrefUtils.putObject(context, "history" + model.getModuleId(), workHighHistory);
    }

    /**
     * 查看历史
     */
    private void toHistory() {
        WorkHighHistory history = PrefUtils.getObject(getActivity(), "history" + model.getModuleId(), WorkHighHistory.class);
        // With no snapshot, a toast explains that opening any work's details saves history.
        if (history == null) {
            ToastUtil.showToast(getActivity(), "暂无任何历史记录 " + "浏览任意作品详情可保存历史记录");
            return;
        }
        pageNum = history.getPageNum();
        currentTagOne = history.getCurrentTagOne();
        markTagsOne = history.getMarkTagsOne();
        oneMarkTagsAdapter.setNewData(markTagsOne);
        currentTagTwo = history.getCurrentTagTwo();
        markTagsTwo = history.getMarkTagsTwo();
        if (twoMarkTagsAdapter != null) {
            twoMarkTagsAdapter.setNewData(markTagsTwo);
        }
        if (workLeftMenuAdapter != null) {
            workLeftMenuAdapter.setSelectedPos(history.getLeftLastPosition());
        }
        leftLastPosition = history.getLeftLastPosition();
        currentLeftArtType = history.getCurrentLeftArtType();
        isSearch = history.isSearch(); //是搜索
        isFiltrate = history.isFiltrate(); //是筛选
        // When both flags were saved as true, search wins: filter mode is cleared, and the search
        // box is shown and refilled.
        if (isSearch) {
            isFiltrate = false;
            isSearchShow = true;
            searchView.setVisibility(View.VISIBLE);
            searchText = history.getSearchText();
            etSearch.setText(searchText);
        }

        // In filter mode the tag rows are hidden and the filter row gets the saved chips.
        if (isFiltrate) {
            isSearch = false;
            recyclerViewTagOne.setVisibility(View.GONE);
            recyclerViewTagTwo.setVisibility(View.GONE);
            recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
            filtrateTagsAdapter.setNewData(history.getFiltrateTags());
        }
        pictureAdapter.setNewData(history.getPostsList());
        recyclerView.scrollToPosition(history.getPosition());
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        if (isSearchShow) {
            searchView.setVisibility(View.GONE);
            isSearchShow = false;
            isSearch = false;
        }
        onRefresh();
    }

    @OnClick({R.id.item_mulite_down, R.id.iv_close, R.id.bt_go})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_mulite_down:
                Intent intent = new Intent();
                intent.setClass(getActivity(), DownloadedActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_close:
                layoutWorkHelper.setVisibility(View.GONE);
                break;
            case R.id.bt_go:
                // An empty field restores history. Otherwise the number is loaded as a page in the
                // active mode and stored in pageNum, so a later load-more continues from that
                // page. Text that is not a number is ignored.
                String num = etNum.getText().toString().trim();
                // An empty page box restores history. Otherwise a number such as "12" loads page
                // 12 in the current mode, replacing the grid, and later load-more continues from
                // 13.
                if (TextUtils.isEmpty(num)) {
                    toHistory();
                } else {
                    int page;
                    try {
                        page = Integer.parseInt(num);
                    } catch (NumberFormatException e) {
                        // Text that is not a number exits the switch, so the button stays visible.
                        break;
                    }
                    // Without a loaded menu the chain is restarted, and the early return keeps the
                    // button visible.
                    if (currentLeftArtType == null) {
                        getWorkLeftTypeData();
                        return;
                    }
                    pageNum = page;
                    if (isSearch) {
                        String val = etSearch.getText().toString();
                        getWorkListBySearch(val, page, false);
                    } else if (isFiltrate) {
                        getWorkListByTags(page, filtrateTagsAdapter.getData(), false);
                    } else {
                        getWorkListByArtTypeAndTagIds(page, false);
                    }
                }
                // The button is hidden after a restore or a page jump.
                btGo.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 切换抽屉开关
     */
    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }
}
