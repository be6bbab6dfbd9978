/*
 * Lists posts in a three-column staggered grid, fetched page by page either by art type or by
 * search text, with pull-to-refresh and load-more. The fields homeArtType, artType, parentArtType,
 * searchText and isSearch decide which request onRefresh and onLoadMoreRequested send. setList
 * then replaces or appends the parsed results. When a load-more page comes back empty,
 * loadRecommendContent fetches up to nine child types of parentArtType and shows them in a footer
 * grid, and tapping one switches the list to that type. The menu and search buttons open pickers
 * for a result, and onActivityResult resets the state and reloads page 1.
 */
package cn.zenmedor.ipad.activity.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import cn.zenmedor.ipad.adapter.ArtTypeV2ChildAdapter;
import cn.zenmedor.ipad.adapter.picture.PictureAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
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

/**
 * 作品列表 带过滤和搜索的筛选
 */
public class PictureListActivityV2 extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
{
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
    private ArtTypeV2 homeArtType;//首屏艺术类型 HomeArtType
    private ArtTypeV2 artType;//二级菜单艺术类型 ArtType
    private ArtTypeV2 parentArtType;//二级菜单的父一级艺术类型 ParentArtType
    private String searchText;//搜索文本 searchText

    /**
     * Created in initView with no data. The onRefresh call in initData uses it, so it must exist
     * by then.
     */
    PictureAdapter pictureAdapter;

    /**
     * Holds the recommended-type grid. loadRecommendContent adds it and every refresh removes it.
     */
    View footerView;
    private ArtTypeV2ChildAdapter artTypeV2ChildAdapter;
    RecyclerView recyclerViewRecommend;

    /**
     * When true, requests go by searchText; when false, they go by artType and homeArtType.
     */
    private boolean isSearch;

    private PictureHelper pictureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_list_v2);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView()
    {
        super.initView();

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 1.0f)));
        pictureAdapter = new PictureAdapter(null, this);
        pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The whole loaded list is handed to IntentHelper, and only the tapped index
                // travels in the intent.
                IntentHelper.setPosts(pictureAdapter.getData());
                Intent intent = new Intent(PictureListActivityV2.this, PictureDetailVersion2Activity.class);
                intent.putExtra("position", position);
                intent.putExtra("fromCode", CustomMessageBuilder.FROM_SYSTEM);
                intent.putExtra("typeCode", 2);

                intent.putExtra("contentType", 4002);
                intent.putExtra("httpParamsBean", HttpParamsHelper.getHttpParamsBean());
                startActivity(intent);
                RecordHelper.recordDetailsWithPost(1, 1, 3, pictureAdapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(pictureAdapter);
        // Ties onLoadMoreRequested to the adapter's load-more trigger as the list scrolls toward
        // its end.
        pictureAdapter.setOnLoadMoreListener(this, recyclerView);

        //初始化加载更多视图的推荐类型内容
        footerView = View.inflate(this, R.layout.footer_recommend_work_picture, null);
        recyclerViewRecommend = (RecyclerView) footerView.findViewById(R.id.recycler_view_recommend);
        recyclerViewRecommend.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));
        recyclerViewRecommend.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(BasicApplication.getContext(), 4)));
        // Nested scrolling is off so the footer grid scrolls with the outer list.
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        artTypeV2ChildAdapter = new ArtTypeV2ChildAdapter(this, null);
        artTypeV2ChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Tapping a recommended type switches to it: the list is cleared, scrolled to the
                // top, and page 1 is reloaded. homeArtType is dropped so the chosen type drives the
                // request; isSearch keeps its current value.
                PictureListActivityV2.this.artType = artTypeV2ChildAdapter.getItem(position);
                PictureListActivityV2.this.homeArtType = null;
                tvTitle.setText(artType.name);
                // setNewData(null) empties the grid before the new type loads. Failures here are
                // only logged, so the reload still runs.
                try
                {
                    pictureAdapter.setNewData(null);
                    recyclerView.scrollToPosition(0);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                setRefreshing(refreshLayout, true);
                onRefresh();
            }
        });
        recyclerViewRecommend.setAdapter(artTypeV2ChildAdapter);

        // Shown whenever the adapter holds no posts, including after a refresh whose reply is
        // empty or fails to parse.
        pictureAdapter.setEmptyView(R.layout.layout_empty);

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData()
    {
        super.initData();
        homeArtType = (ArtTypeV2) getIntent().getSerializableExtra("HomeArtType");
        artType = (ArtTypeV2) getIntent().getSerializableExtra("ArtType");
        parentArtType = (ArtTypeV2) getIntent().getSerializableExtra("ParentArtType");
        searchText = getIntent().getStringExtra("searchText");
        // Example: an intent with searchText "cat" and an ArtType first sets search mode and a
        // search title, then the ArtType branch overrides both. The list loads by type under the
        // type's name. homeArtType takes precedence over artType for the title.
        if (!TextUtils.isEmpty(searchText))
        {
            isSearch = true;
            tvTitle.setText(String.format("%s%s", "搜索:", searchText));
        }
        if (homeArtType != null)
        {
            tvTitle.setText(homeArtType.name);
            isSearch = false;
        } else if (artType != null)
        {
            tvTitle.setText(artType.name);
            isSearch = false;
        }

        // Must exist before the onRefresh call below sends its first request.
        pictureHelper = new PictureHelper();

        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onRefresh()
    {
        // Removes any recommended-type footer left from an earlier end of list, since a fresh page
        // 1 may lead to more pages.
        pictureAdapter.removeFooterView(footerView);
        if (isSearch)
        {
            currentPage = 1;
            getPictureListBySearchV2(currentPage, false);
        } else
        {
            currentPage = 1;
            findPictureListByArtTypeId(currentPage, false);
        }
    }

    /**
     * currentPage is advanced before the request and is stepped back if the request fails.
     */
    @Override
    public void onLoadMoreRequested()
    {
        if (isSearch)
        {
            ++currentPage;
            getPictureListBySearchV2(currentPage, true);
        } else
        {
            ++currentPage;
            findPictureListByArtTypeId(currentPage, true);
        }
    }

    private void findPictureListByArtTypeId(int page, boolean isLoadMore)
    {
        // Both artType and homeArtType are passed. After a recommended pick or a filter pick,
        // homeArtType is null.
        pictureHelper.findPictureListByArtTypeId(artType, homeArtType, page, new StringHeaderCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                setRefreshing(refreshLayout, false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response)
            {
                setRefreshing(refreshLayout, false);
                // Only a failed load-more steps currentPage back and marks the load as failed, so
                // the adapter can retry the same page. A failed refresh leaves the shown data in
                // place.
                if (isLoadMore)
                {
                    --currentPage;
                    pictureAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void getPictureListBySearchV2(int page, boolean isLoadMore)
    {
        // Handled the same way as findPictureListByArtTypeId, but the request is built from
        // searchText.
        pictureHelper.getPictureListBySearchV2(searchText, page, new StringHeaderCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                setRefreshing(refreshLayout, false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response)
            {
                setRefreshing(refreshLayout, false);
                if (isLoadMore)
                {
                    --currentPage;
                    pictureAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    /**
     * Parses the reply's root array into Posts; a missing root or bad JSON is logged and treated
     * as no posts. A refresh replaces the data, so a null result clears the grid. A load-more
     * appends, and it ends paging only on a null or empty page, so reaching the end costs one
     * extra request that returns nothing.
     */
    private void setList(String s, boolean isLoadMore)
    {
        List<Posts> posts = null;
        try
        {
            posts = JSONArray.parseArray(JSONObject.parseObject(s).getJSONArray("root").toJSONString(), Posts.class);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        if (isLoadMore)
        {
            if (posts != null)
                pictureAdapter.addData(posts);
            pictureAdapter.loadMoreComplete();
            if (posts == null || posts.size() <= 0)
            {
                pictureAdapter.loadMoreEnd();
                // Reaching the end of the list is the only thing that triggers recommendations.
                loadRecommendContent();
            }
        } else
        {
            pictureAdapter.setNewData(posts);
        }
    }

    //加载推荐内容(得到parentArtType即可)
    private void loadRecommendContent()
    {
        // With no parent type, as after a text search, no footer is shown.
        if (parentArtType == null)
            return;

        int parentId = parentArtType.id;
        WorkHelper workHelper = new WorkHelper();
        workHelper.listHomeTypeByParentId(parentId, 1, new StringHeaderCallback()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                List<ArtTypeV2> recommendArtTypeV2s = null;
                try
                {
                    recommendArtTypeV2s = JSONArray.parseArray(JSONObject.parseObject(response.body()).getJSONArray("root").toJSONString(), ArtTypeV2.class);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Caps the list at nine types, which in the three-column grid is at most three
                // rows.
                if (recommendArtTypeV2s != null && recommendArtTypeV2s.size() > 9)
                    recommendArtTypeV2s = recommendArtTypeV2s.subList(0, 9);
                List<ArtTypeV2> newData = new ArrayList<>();
                if (recommendArtTypeV2s != null && recommendArtTypeV2s.size() > 0)
                    newData.addAll(recommendArtTypeV2s);
                // newData is never null, so a parse failure still resets the grid to empty and the
                // footer is still attached.
                artTypeV2ChildAdapter.setNewData(newData);
                pictureAdapter.addFooterView(footerView);
            }

            @Override
            public void onError(Response<String> response)
            {
                // On failure the footer is not added.
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.iv_search})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_menu:
                // Request codes 200 and 300 are matched in onActivityResult. Type 1 and forResult
                // are passed to each picker.
                startActivityForResult(new Intent(this, WorkPictureFiltrateTypeActivity.class)
                        .putExtra("type", 1).putExtra("forResult", true), 200);
                break;
            case R.id.iv_search:
                startActivityForResult(new Intent(this, WorkPictureSearchTextActivity.class)
                        .putExtra("type", 1).putExtra("forResult", true), 300);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one that returns no intent, leaves the list untouched.
        if (resultCode == Activity.RESULT_OK && data != null)
        {
            try
            {
                // The list is cleared before the request code is checked, for either code.
                pictureAdapter.setNewData(null);
                recyclerView.scrollToPosition(0);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            if (requestCode == 200)//类型筛选请求
            {
                artType = (ArtTypeV2) data.getSerializableExtra("ArtType");
                parentArtType = (ArtTypeV2) data.getSerializableExtra("ParentArtType");
                // A filter pick always leaves search mode and drops homeArtType so that artType
                // drives the request. The title changes only when an ArtType came back.
                homeArtType = null;
                isSearch = false;
                if (artType != null)
                    tvTitle.setText(artType.name);
                setRefreshing(refreshLayout, true);
                onRefresh();
            } else if (requestCode == 300)//文字搜索请求
            {
                searchText = data.getStringExtra("searchText");
                // Clearing parentArtType means a search's end of list shows no recommendations.
                // With empty text the list stays cleared, isSearch keeps its old value and no
                // request is sent.
                parentArtType = null;
                homeArtType = null;
                if (!TextUtils.isEmpty(searchText))
                {
                    isSearch = true;
                    tvTitle.setText(String.format("%s%s", "搜索:", searchText));
                    setRefreshing(refreshLayout, true);
                    onRefresh();
                }
            }
        }
    }
}
