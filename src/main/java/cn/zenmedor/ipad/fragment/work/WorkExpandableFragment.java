/*
 * Shows a work browser: a drawer with an expandable category list, a three-column picture grid
 * with swipe refresh and load-more, a search bar, a strip of removable filter tags and a
 * jump-to-page box. The list is in one of three modes, chosen by the isSearch and isFiltrate
 * flags, with browsing by the current category tag as the fallback. onRefresh and
 * onLoadMoreRequested pick the request for the active mode, and every request ends in setList,
 * which fills or extends the grid. The inherited pageNum is shared by all modes, so every switch
 * resets it to 1. Opening a picture saves the mode, page and list per module, and an empty page
 * box restores it through toHistory.
 */
package cn.zenmedor.ipad.fragment.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureDetailVersion2Activity;
import cn.zenmedor.ipad.activity.work.WorkActivity;
import cn.zenmedor.ipad.adapter.internal.InternalTagMainAdapter;
import cn.zenmedor.ipad.adapter.tag.FiltrateTagsAdapter;
import cn.zenmedor.ipad.adapter.work.PictureWorkAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.HttpParamsHelper;
import cn.zenmedor.ipad.pojo.InternalTag;
import cn.zenmedor.ipad.pojo.NextHomePicItemModel;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.pojo.WorkHistory2;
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

public class WorkExpandableFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private NextHomePicItemModel model;
    @Bind(R.id.expanded_list_view)
    ExpandableListView expandedListView;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    private WorkHelper workHelper;
    private List<InternalTag> internalTags;
    @Bind(R.id.recyclerView_filtrate_tag)
    RecyclerView recyclerViewFiltrateTag;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private PictureWorkAdapter pictureAdapter;
    private List<Posts> postsList;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private FiltrateTagsAdapter filtrateTagsAdapter;
    private InternalTag currentTag;
    private boolean isSearch;
    private boolean isFiltrate;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.et_num)
    EditText etNum;
    @Bind(R.id.bt_go)
    Button btGo;
    @Bind(R.id.layout_work_helper)
    LinearLayout layoutWorkHelper;
    @Bind(R.id.tv_type_all)
    TextView tvTypeAll;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    private boolean isSearchShow;
    private String searchText;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_work_expandable, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        initLayout();
        workHelper = new WorkHelper();
        // initData must run after initView, because initLayout works on the bound views and every
        // request needs model, read from the "nextModel" argument.
        model = (NextHomePicItemModel) getArguments().getSerializable("nextModel");
        setRefreshing(refreshLayout, true);
        findArtTypesWithChildren();
    }

    private void initLayout() {
        /*禁止手势开启菜单*/
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        expandedListView.setGroupIndicator(null);
        expandedListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Tapping a group switches the browse tag at once; returning false still lets the
                // list expand or collapse the group.
                setInternalTag(internalTags.get(groupPosition), false, groupPosition);
                return false;
            }
        });

        recyclerViewFiltrateTag.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        filtrateTagsAdapter = new FiltrateTagsAdapter(getActivity(), null);
        recyclerViewFiltrateTag.setAdapter(filtrateTagsAdapter);
        filtrateTagsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing a tag refines the filter: with tags left the list reloads from page 1,
                // and with none the fragment leaves filter mode and refreshes in the current
                // search or tag mode.
                filtrateTagsAdapter.getData().remove(position);
                filtrateTagsAdapter.notifyItemRemoved(position);
                if (filtrateTagsAdapter.getData().size() <= 0) {
                    isFiltrate = false;
                    recyclerViewFiltrateTag.setVisibility(View.GONE);
                    onRefresh();
                } else {
                    getWorkListByFiltrateTags(pageNum = 1, filtrateTagsAdapter.getData(), false);
                }
            }
        });

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        pictureAdapter = new PictureWorkAdapter(getActivity(), null);
        recyclerView.setAdapter(pictureAdapter);
        pictureAdapter.setOnLoadMoreListener(this, recyclerView);
        pictureAdapter.setEmptyView(R.layout.layout_empty);
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));

        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Three click modes: a SelectView host in select mode picks posts, share mode
                // collects up to 6 posts, and otherwise the detail screen opens.
                if(getContext() != null && getContext() instanceof SelectView && ((SelectView) getContext()).select()){
                    SelectView selectView = (SelectView) getContext();
                    if(selectView.multi()){
                        List<Posts> sharePosts = ((WorkActivity)getActivity()).getSharePosts();
                        // In multi-select the post is passed on while the share list is below
                        // maxNum; once full, a post already in it is only redrawn and any other
                        // shows a notice. For example, with maxNum 3 and 3 picked, tapping a
                        // fourth unpicked post shows the limit message.
                        if (sharePosts != null && sharePosts.size() < selectView.maxNum()) {
                            ((WorkActivity)getActivity()).setPostsList(pictureAdapter.getItem(position));
                            pictureAdapter.notifyItemChanged(position);
                        }else if (sharePosts != null && sharePosts.size() == selectView.maxNum()) {
                            if(((WorkActivity)getActivity()).hasPosts(pictureAdapter.getItem(position))){
                                pictureAdapter.notifyItemChanged(position);
                            }else {
                                Snackbar.make(tvTypeAll, "最多只能选择"+selectView.maxNum()+"个", Snackbar.LENGTH_SHORT).show();
                            }
                        }
                    }else {
                        // Single select hands the tapped post back to the caller as the "data"
                        // extra and closes the activity.
                        Posts posts = pictureAdapter.getItem(position);
                        Intent intent = new Intent();
                        intent.putExtra("data", posts);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                }else if (SHARE_MESSAGE) {
                    List<Posts> sharePosts = ((WorkActivity) getActivity()).getSharePosts();
                    if (sharePosts != null && sharePosts.size() < 6) {
                        ((WorkActivity) getActivity()).setPostsList(pictureAdapter.getItem(position));
                        pictureAdapter.notifyItemChanged(position);
                    } else if (sharePosts != null && sharePosts.size() == 6) {
                        if(((WorkActivity)getActivity()).hasPosts(pictureAdapter.getItem(position))){
                            pictureAdapter.notifyItemChanged(position);
                        }else {
                            Snackbar.make(tvTypeAll, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    // The whole loaded list goes to IntentHelper so the detail screen can page
                    // through it from the given position; the history is saved first, so the page
                    // box can come back to this spot.
                    IntentHelper.setPosts(pictureAdapter.getData());
                    saveHistory(position);

                    //跳转到详情界面
                    Intent intent = new Intent(getActivity(), PictureDetailVersion2Activity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
                    intent.putExtra("typeCode", 1);
                    intent.putExtra("contentType", 4001);
                    intent.putExtra("httpParamsBean", HttpParamsHelper.getHttpParamsBean());
                    startActivity(intent);
                    RecordHelper.recordDetailsWithPost(1, 1, 1, pictureAdapter.getData().get(position));
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                searchText = etSearch.getText().toString().trim();
                // A numeric entry goes to isNum, which starts a draw-code lookup instead of a list
                // search, and search mode is then not entered.
                if(!isNum(searchText)){
                    isSearch = true;
                    isFiltrate = false;
                    getWorkListBySearch(searchText,pageNum = 1, false);
                }
                return true;
            }
        });

        expandedListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing every other group keeps at most one category open at a time.
                int groupCount = expandedListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i !=groupPosition) {
                        expandedListView.collapseGroup(i);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Returns true and starts the draw-code search for input that AesUtil.isNum accepts; callers
     * skip the normal text search in that case.
     */
    public boolean isNum(String searchText){
        if(AesUtil.isNum(searchText)){
            new SearchByDrawCodeUtil(getActivity(), member).searchResByCode(searchText);
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        if (isSearch) {
            getWorkListBySearch(searchText,pageNum = 1, false);
        } else if (isFiltrate) {
            getWorkListByFiltrateTags(pageNum = 1, filtrateTagsAdapter.getData(), false);
        } else {
            if (currentTag == null){
                findArtTypesWithChildren();
            }else {
                findWorkListByTag(pageNum = 1, false);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum is raised before the request; the error callbacks lower it again, so after a
        // failure on page 4 the next load-more asks for page 4 once more instead of skipping it.
        if (isSearch) {
            getWorkListBySearch(searchText, ++pageNum, true);
        } else if (isFiltrate) {
            getWorkListByFiltrateTags(++pageNum, filtrateTagsAdapter.getData(), true);
        } else {
            // In tag mode with no tag yet there is nothing to page through, so no request is made.
            if (currentTag == null) {
                return;
            }
            findWorkListByTag(++pageNum, true);
        }
    }

    private void findArtTypesWithChildren() {
        // Without the model argument no categories can be fetched, so a toast is shown and the
        // list is not loaded.
        if (model == null) {
            ToastUtil.showToast(getActivity(), "获取分类数据失败CODE:01");
            return;
        }
        workHelper.findArtTypesWithChildren(model.getParentId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    internalTags = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONArray("root").toJSONString(), InternalTag.class);
                    // A "全部" entry is put first unless the server already sent one, and it becomes
                    // the current tag; a failed parse is ignored and the adapter still gets
                    // whatever list was set.
                    if(internalTags != null && internalTags.size() > 0 && !internalTags.get(0).getName().equals("全部")){
                        InternalTag internalTag = new InternalTag();
                        internalTag.setName("全部");
                        internalTags.add(0, internalTag);
                        currentTag = internalTags.get(0);
                    }
                    layoutWorkHelper.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                }

                expandedListView.setAdapter(new InternalTagMainAdapter(WorkExpandableFragment.this, internalTags));
                // The first page for the current tag always follows loading the categories, and
                // its callback turns off the refresh spinner.
                findWorkListByTag(pageNum = 1, false);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    private void findWorkListByTag(int pageNum, boolean isLoadMore) {
        // Fetches a page of posts for the module in model under currentTag; onError restores
        // pageNum only for load-more, because a refresh already set it to the requested page.
        workHelper.getWorkListByInternalTag(model, currentTag, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    WorkExpandableFragment.this.pageNum--;
                    pictureAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void getWorkListByFiltrateTags(int pageNum, List<Tags> tags, boolean isLoadMore) {
        // Same callback pattern as findWorkListByTag, but the query is the list of filter tags
        // alone.
        WorkHelper.getWorkListByTags(pageNum, tags, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    WorkExpandableFragment.this.pageNum--;
                    pictureAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void getWorkListBySearch(String searchKey, int page, boolean isLoadMore) {
        // Unlike the tag and filter requests, this one turns on the spinner itself, because a
        // search can start from the keyboard without a pull to refresh.
        setRefreshing(refreshLayout, true);
        WorkHelper.getWorkListBySearch(model, currentTag, searchKey, page, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    WorkExpandableFragment.this.pageNum--;
                    pictureAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void setList(String body, boolean isLoadMore) {
        try {
            // The response may hold the posts either under root.posts or as root itself, so both
            // shapes are tried in turn; if neither parses, postsList is null.
            postsList = JSONArray.parseArray(JSONObject.parseObject(body).getJSONObject("root").getJSONArray("posts").toJSONString(), Posts.class);
        } catch (Exception e) {
            try {
                postsList = JSONArray.parseArray(JSONObject.parseObject(body).getJSONArray("root").toJSONString(), Posts.class);
            } catch (Exception e1) {
                LogUtil.e("setTagLayout:", "Exception: error to parse data!");
                postsList = null;
            }
        }

        // For load-more the page is appended and an empty or missing page ends load-more;
        // otherwise the page replaces the grid, and the adapter's empty view shows when there are
        // no posts.
        if (isLoadMore) {
            pictureAdapter.loadMoreComplete();
            pictureAdapter.addData(postsList);
            if (postsList == null || postsList.size() <= 0) {
                pictureAdapter.loadMoreEnd();
            }
        } else {
            pictureAdapter.setNewData(postsList);
        }
    }

    @OnClick({R.id.item_mulite_down, R.id.bt_go, R.id.iv_close,R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_mulite_down:
                Intent intent = new Intent();
                intent.setClass(getActivity(), DownloadedActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_go:
                // An empty page box restores the saved history; a number that fails to parse exits
                // the switch and leaves the button shown.
                String num = etNum.getText().toString().trim();
                if(TextUtils.isEmpty(num)){
                    toHistory();
                }else {
                    // The page goes into the field, so a later load-more continues from it.
                    try {
                        pageNum = Integer.parseInt(num);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    // The search and filter jumps, and the reload of categories when there is no
                    // tag, return early and keep the button shown; only the tag jump and the
                    // history restore go on to hide it.
                    if (isSearch) {
                        getWorkListBySearch(searchText, pageNum, false);
                        return;
                    } else if (isFiltrate) {
                        getWorkListByFiltrateTags(pageNum, filtrateTagsAdapter.getData(), false);
                        return;
                    } else {
                        if (currentTag == null) {
                            findArtTypesWithChildren();
                            return;
                        }
                        else findWorkListByTag(pageNum, false);
                    }
                }
                btGo.setVisibility(View.GONE);
                break;
            case R.id.iv_close:
                layoutWorkHelper.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
                // Pressing the search label while the bar is shown closes it and leaves search
                // mode, so the refresh after it reloads the filter or tag list.
                if(isSearchShow){
                    llSearch.setVisibility(View.GONE);
                    isSearchShow = false;
                    isSearch = false;
                }
                onRefresh();
                break;
        }
    }

    @Override
    public void setInternalTag(InternalTag internalTag, boolean needActivate, int position) {
        // Picking a tag leaves search and filter modes; onRefresh then loads page 1 for it, and
        // the choice is recorded.
        super.setInternalTag(internalTag, needActivate, position);
        recyclerViewFiltrateTag.setVisibility(View.GONE);
        isFiltrate = false;
        isSearch = false;
        currentTag = internalTag;
        onRefresh();
        RecordHelper.recordModuleType(1, 1, 1, internalTag.getId());
    }

    @Override
    public void searchEvent() {
        // Toggles the search bar; the null checks cover calls that arrive when no layout is bound.
        if(isSearchShow){
            if(llSearch != null){
                llSearch.setVisibility(View.GONE);
                isSearchShow = false;
            }
        }else {
            if(llSearch != null){
                llSearch.setVisibility(View.VISIBLE);
                isSearchShow = true;
            }
        }
    }

    /**
     * @param tags 标签列表
     */
    @Override
    public void setFiltrateTags(List<Tags> tags) {
        // Entering filter mode overrides search, and the list restarts at page 1 with the given
        // tags.
        recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
        isFiltrate = true;
        isSearch = false;
        if (filtrateTagsAdapter != null) {
            filtrateTagsAdapter.setNewData(tags);
        }
        getWorkListByFiltrateTags(pageNum = 1, tags, false);
    }

    private void saveHistory(int index) {
        // The snapshot holds the mode flags, search text, tag, filter tags, page, tapped position
        // and the loaded posts, stored under "history" plus the module id, so each module keeps
        // one history that the next save replaces.
        WorkHistory2 workHistory = new WorkHistory2();
        workHistory.setTags(filtrateTagsAdapter.getData());
        workHistory.setSearch(isSearch);
        workHistory.setSearchText(searchText);
        workHistory.setFiltrate(isFiltrate);
        workHistory.setCurrentTag(currentTag);
        workHistory.setPageNum(pageNum);
        workHistory.setPosition(index);
        workHistory.setPostsList(pictureAdapter.getData());

        PrefUtils.putObject(getActivity(), "history" +model.getModuleId() , workHistory);
    }

    private void toHistory() {
        WorkHistory2 workHistory = null;
        try {
            // A failed read is logged and then handled like no history.
            workHistory = PrefUtils.getObject(getActivity(),"history" + model.getModuleId(), WorkHistory2.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (workHistory == null) {
            ToastUtil.showToast(getActivity(), "暂无任何历史记录 浏览任意照片详情可保存历史记录");
            return;
        }

        // Restoring makes no request: the saved posts are shown as they were and the grid scrolls
        // to the saved position, and pageNum lets a later load-more go on from the saved page.
        pageNum = workHistory.getPageNum();
        isSearch = workHistory.isSearch();
        isFiltrate = workHistory.isFiltrate();
        int position = workHistory.getPosition();
        postsList = workHistory.getPostsList();
        searchText = workHistory.getSearchText();
        currentTag = workHistory.getCurrentTag();

        if (isSearch) {
            if(llSearch != null){
                llSearch.setVisibility(View.VISIBLE);
                isSearchShow = true;
            }
        }

        // If both flags were saved, this branch clears isSearch so filter mode wins, though the
        // search bar shown above stays open.
        if (isFiltrate) {
            recyclerViewFiltrateTag.setVisibility(View.VISIBLE);
            isFiltrate = true;
            isSearch = false;
            if (filtrateTagsAdapter != null) {
                filtrateTagsAdapter.setNewData(workHistory.getTags());
            }
        }

        pictureAdapter.setNewData(postsList);
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void drawerLayoutSwitch() {
        super.drawerLayoutSwitch();
        // Opens the start drawer when it is closed and closes it when it is open.
        if(drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.closeDrawer(Gravity.START);
        }else if(!drawerLayout.isDrawerOpen(Gravity.START)){
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
