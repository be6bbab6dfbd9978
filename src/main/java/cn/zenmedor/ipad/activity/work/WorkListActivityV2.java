/*
 * Shows a three-column grid of picture posts, loaded page by page either for an art type or for a
 * search text, with swipe-to-refresh and load-more. initData reads the intent extras, sets the
 * title and starts the first refresh. The filter and search screens, opened for a result, swap the
 * criteria and refresh again. isSearch chooses which WorkHelper query runs, and currentPage is
 * shared by refresh, load-more and the error rollback. When a load-more page comes back empty, the
 * list ends and up to nine art types under the parent type appear in a footer grid. Tapping one of
 * them switches the list to that type.
 */
package cn.zenmedor.ipad.activity.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WorkPictureFiltrateTypeActivity;
import cn.zenmedor.ipad.activity.WorkPictureSearchTextActivity;
import cn.zenmedor.ipad.activity.picture.PictureDetailVersion2Activity;
import cn.zenmedor.ipad.adapter.ArtTypeV2ChildAdapter;
import cn.zenmedor.ipad.adapter.work.PictureWorkAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.ArtTypeV2;
import cn.zenmedor.ipad.pojo.HttpParamsHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class WorkListActivityV2 extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private ArtTypeV2 artType;
    private String searchText;
    private PictureWorkAdapter pictureAdapter;

    private WorkHelper workHelper;
    /**
     * Chooses the query in onRefresh and onLoadMoreRequested; it is cleared whenever an art type
     * is picked.
     */
    private boolean isSearch = false;

    /**
     * Inflated once in initView, added only after recommendations load, and removed at every
     * refresh.
     */
    View footerView;
    RecyclerView recyclerViewRecommend;
    private ArtTypeV2ChildAdapter artTypeV2ChildAdapter;

    /**
     * The only input to the recommendation query; while it is null no footer is shown.
     */
    private ArtTypeV2 parentArtType;

    /**
     * Passed with artType to the list query, and cleared whenever the user picks a type from the
     * filter screen or the footer.
     */
    private ArtTypeV2 homeArtType;

    /**
     * The annotated view fields stay null until ButterKnife.bind runs here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_list_v2);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Three vertical staggered columns with a 1dp gap between items.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 1)));
        pictureAdapter = new PictureWorkAdapter(this, null);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The detail screen gets the whole loaded list here and uses the position extra as
                // an index into it.
                IntentHelper.setPosts(pictureAdapter.getData());

                Intent intent = new Intent(WorkListActivityV2.this, PictureDetailVersion2Activity.class);
                intent.putExtra("position", position);
                intent.putExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
                intent.putExtra("typeCode", 1);
                intent.putExtra("contentType", 4001);
                intent.putExtra("httpParamsBean", HttpParamsHelper.getHttpParamsBean());
                startActivity(intent);

                // Logs the tapped post after the detail screen is started.
                RecordHelper.recordDetailsWithPost(1, 1, 1, pictureAdapter.getData().get(position));
            }
        });

        recyclerView.setAdapter(pictureAdapter);
        // The adapter calls onLoadMoreRequested when the list is scrolled near its end.
        pictureAdapter.setOnLoadMoreListener(this, recyclerView);

        //底部推荐
        footerView = View.inflate(this, R.layout.footer_recommend_work_picture, null);
        recyclerViewRecommend = (RecyclerView) footerView.findViewById(R.id.recycler_view_recommend);
        recyclerViewRecommend.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        recyclerViewRecommend.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(BasicApplication.getContext(), 4)));
        // Keeps the footer grid from scrolling on its own inside the outer list.
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        artTypeV2ChildAdapter = new ArtTypeV2ChildAdapter(this, null);
        artTypeV2ChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a footer type replaces the criteria and clears homeArtType and isSearch,
                // so onRefresh queries by this type. parentArtType is kept, so the same
                // recommendations can return.
                artType = artTypeV2ChildAdapter.getItem(position);
                homeArtType = null;
                isSearch = false;
                tvTitle.setText(artType.name);

                try {
                    // Empties the list and jumps to the top before reloading; any exception is
                    // only logged.
                    pictureAdapter.setNewData(null);
                    recyclerView.scrollToPosition(0);
                }catch (Exception e){
                    e.printStackTrace();
                }

                setRefreshing(refreshLayout, true);
                onRefresh();
            }
        });
        recyclerViewRecommend.setAdapter(artTypeV2ChildAdapter);

        pictureAdapter.setEmptyView(R.layout.layout_empty);

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // All four extras are optional. The title comes from homeArtType first, then artType, then
        // the search text. For example, searchText "cat" together with an ArtType shows the type's
        // name and loads by type, because isSearch is reset to false.
        homeArtType = (ArtTypeV2) getIntent().getSerializableExtra("HomeArtType");
        artType = (ArtTypeV2) getIntent().getSerializableExtra("ArtType");
        parentArtType = (ArtTypeV2) getIntent().getSerializableExtra("ParentArtType");

        searchText = getIntent().getStringExtra("searchText");
        if (!TextUtils.isEmpty(searchText)) {
            isSearch = true;
            tvTitle.setText(String.format("%s%s", "搜索:", searchText));
        }
        if (homeArtType != null){
            tvTitle.setText(homeArtType.name);
            isSearch = false;
        }else if (artType != null){
            tvTitle.setText(artType.name);
            isSearch = false;
        }

        // Must be created before onRefresh, which uses it.
        workHelper = new WorkHelper();

        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_menu:

                // Request codes 200 and 300 tell the two results apart in onActivityResult.
                startActivityForResult(new Intent(this, WorkPictureFiltrateTypeActivity.class).putExtra("type", 2).putExtra("forResult", true), 200);
                break;
            case R.id.iv_search:
                startActivityForResult(new Intent(this, WorkPictureSearchTextActivity.class).putExtra("type", 2).putExtra("forResult", true), 300);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one without data, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (data != null) {

                try {
                    pictureAdapter.setNewData(null);
                    recyclerView.scrollToPosition(0);
                }catch (Exception e){
                    e.printStackTrace();
                }

                //如果是筛选类型
                if (requestCode == 200) {
                    // artType may come back null; the title is then left unchanged but the list
                    // still reloads.
                    artType = (ArtTypeV2) data.getSerializableExtra("ArtType");
                    parentArtType =  (ArtTypeV2) data.getSerializableExtra("ParentArtType");
                    homeArtType = null;
                    isSearch = false;
                    if (artType != null) {
                        tvTitle.setText(artType.name);
                    }

                    setRefreshing(refreshLayout, true);
                    // The spinner shows at once, but the query starts 500 ms later.
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onRefresh();
                        }
                    }, 500);
                    //如果是搜索文字
                } else if (requestCode == 300) {
                    // artType is kept here; only the parent and home types are cleared. An empty
                    // search text starts no reload.
                    searchText = data.getStringExtra("searchText");
                    parentArtType = null;
                    homeArtType = null;
                    if (!TextUtils.isEmpty(searchText)) {
                        isSearch = true;
                        tvTitle.setText(String.format("%s%s", "搜索:", searchText));
                        setRefreshing(refreshLayout, true);
                        onRefresh();
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Removing the footer means recommendations appear only after the list reaches its end
        // again.
        pictureAdapter.removeFooterView(footerView);
        if (isSearch) {
            currentPage = 1;
            getWorkListBySearchV2(currentPage, false);
        } else {
            currentPage = 1;
            findWorkListByArtTypeId(currentPage, false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (isSearch) {
            // Pre-increments the page, so from page 1 this requests page 2; onError rolls it back.
            getWorkListBySearchV2(++currentPage, true);
        } else {
            findWorkListByArtTypeId(++currentPage, true);
        }
    }

    private void findWorkListByArtTypeId(int page, boolean isLoadMore) {
        workHelper.findWorkListByArtTypeId(artType, homeArtType, page, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The spinner is turned off before parsing, whatever the body holds.
                setRefreshing(refreshLayout, false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    // Undoing the increment makes the next load-more retry the same page; a failed
                    // refresh leaves the list untouched.
                    currentPage--;
                    pictureAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void getWorkListBySearchV2(int page, boolean isLoadMore) {
        workHelper.getWorkListBySearchV2(searchText, page, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    currentPage--;
                    pictureAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    /**
     * Accepts either {"root":{"posts":[...]}} or {"root":[...]}; if neither parses, posts stays
     * null.
     */
    private void setList(String body, boolean isLoadMore) {
        List<Posts> posts = null;
        try {
            posts = JSONArray.parseArray(JSONObject.parseObject(body).getJSONObject("root").getJSONArray("posts").toJSONString(), Posts.class);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                posts = JSONArray.parseArray(JSONObject.parseObject(body).getJSONArray("root").toJSONString(), Posts.class);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // A load-more page is appended. An empty or unparseable page ends the paging, for example
        // page 3 returning [], and then asks for recommendations. Any non-empty page keeps
        // load-more open.
        if (isLoadMore) {
            if (posts != null) {
                pictureAdapter.addData(posts);
            }
            pictureAdapter.loadMoreComplete();
            if (posts == null || posts.size() <= 0) {
                pictureAdapter.loadMoreEnd();
                loadRecommendContent();
            }
        } else {
            // A refresh replaces the whole list, so a null result from an unparseable body clears
            // it.
            pictureAdapter.setNewData(posts);
        }
    }

    private void loadRecommendContent() {
        if (parentArtType == null){
            return;
        }

        // Asks for page 1 of the types under the parent's id.
        workHelper.listHomeTypeByParentId(parentArtType.id, 1, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                List<ArtTypeV2> artTypeV2List = null;
                try {
                    artTypeV2List = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONArray("root").toJSONString(), ArtTypeV2.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The list is capped at nine, for example twelve returned gives the first nine,
                // which fill three rows of the three-column footer grid.
                if (artTypeV2List != null && artTypeV2List.size() > 9) {
                    artTypeV2List = artTypeV2List.subList(0, 9);
                }

                List<ArtTypeV2> recommends = new ArrayList<>();
                if (artTypeV2List != null && artTypeV2List.size() > 0) {
                    recommends.addAll(artTypeV2List);
                }
                // The footer is added even when no types came back, and then shows an empty grid.
                artTypeV2ChildAdapter.setNewData(recommends);

                pictureAdapter.addFooterView(footerView);
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the footer is not added.
                super.onError(response);
            }
        });
    }
}
