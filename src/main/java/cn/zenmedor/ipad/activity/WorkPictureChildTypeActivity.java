/*
 * Shows the child categories of one parent category in a three-column grid, with pull-to-refresh
 * and paged load-more, and opens a list for a tapped child. initData reads the mode and the parent
 * from the intent and starts the first refresh. onRefresh and onLoadMoreRequested both go through
 * listHomeTypeByParentId, which fetches one page and hands the body to setList. The currentPage
 * counter inherited from the base class holds the last page requested, and the isLoadMore flag
 * decides whether results replace the adapter contents or are appended to them.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureListActivityV2;
import cn.zenmedor.ipad.activity.work.WorkListActivityV2;
import cn.zenmedor.ipad.adapter.ArtTypeV2ChildAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.work.WorkHelper;
import cn.zenmedor.ipad.pojo.ArtTypeV2;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class WorkPictureChildTypeActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_menu)
    ImageView ivMenu;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Mode from the "type" extra: 1 opens the picture list, 2 opens the work list, and any other
     * value opens nothing on an item tap.
     */
    private int type;
    /**
     * Parent whose children are listed; when it is null no request is sent, and the refresh or
     * load-more simply stops.
     */
    private ArtTypeV2 parentArtType;
    private ArtTypeV2ChildAdapter artTypeV2ChildAdapter;
    private WorkHelper workHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_picture_child_type);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Converts 5 dp to pixels for the device density and uses the result as the gap between
        // grid cells.
        int spaceWidth = DensityUtil.dip2px(this, 5);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spaceWidth));
        artTypeV2ChildAdapter = new ArtTypeV2ChildAdapter(this, null);
        recyclerView.setAdapter(artTypeV2ChildAdapter);
        // Binding gives the adapter its RecyclerView, which the load-more listener and the empty
        // layout below are set against.
        artTypeV2ChildAdapter.bindToRecyclerView(recyclerView);
        artTypeV2ChildAdapter.setOnLoadMoreListener(this, recyclerView);
        artTypeV2ChildAdapter.setEmptyView(R.layout.layout_empty);
        artTypeV2ChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped child is sent together with the parent, under the "ArtType" and
                // "ParentArtType" keys.
                ArtTypeV2 artTypeV2 = artTypeV2ChildAdapter.getItem(position);
                switch (type) {
                    case 1:
                        startActivity(new Intent(WorkPictureChildTypeActivity.this, PictureListActivityV2.class).putExtra("ArtType", artTypeV2).putExtra("ParentArtType", parentArtType));
                        break;
                    case 2:
                        startActivity(new Intent(WorkPictureChildTypeActivity.this, WorkListActivityV2.class).putExtra("ArtType", artTypeV2).putExtra("ParentArtType", parentArtType));
                    default:
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to 1 when the caller passes no type.
        type = getIntent().getIntExtra("type", 1);
        // The incoming key is "parentArtType" in lower camel case, unlike the "ParentArtType" key
        // this screen sends onwards.
        parentArtType = (ArtTypeV2) getIntent().getSerializableExtra("parentArtType");
        if (parentArtType != null) {
            tvTitle.setText(parentArtType.name);
        }
        workHelper = new WorkHelper();
        // The spinner is turned on by hand because onRefresh is called directly here rather than
        // from a swipe.
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @OnClick({R.id.iv_back, R.id.iv_menu, R.id.tv_bt_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_bt_all:
                if (type == 2) {
                    // All opens the list for the parent itself, passing it as both the home and
                    // the parent category; a type other than 1 or 2 does nothing.
                    startActivity(new Intent(this, WorkListActivityV2.class).putExtra("HomeArtType", parentArtType).putExtra("ParentArtType", parentArtType));
                } else if (type == 1) {
                    startActivity(new Intent(this, PictureListActivityV2.class).putExtra("HomeArtType", parentArtType).putExtra("ParentArtType", parentArtType));
                }
                break;
            case R.id.iv_menu:
                // Starts the filter screen with forResult set to false, so that screen opens the
                // chosen list itself instead of returning a result.
                startActivity(new Intent(WorkPictureChildTypeActivity.this, WorkPictureFiltrateTypeActivity.class).putExtra("type", type).putExtra("forResult", false));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and, through setList, replaces the adapter contents.
        currentPage = 1;
        listHomeTypeByParentId(currentPage, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter advances before the request is sent, and a failed request takes it back.
        ++currentPage;
        listHomeTypeByParentId(currentPage, true);
    }

    /**
     * page is the page number to request. isLoadMore decides between ending the swipe spinner and
     * settling the adapter's load-more footer, both on the null-parent path and in the callbacks.
     */
    private void listHomeTypeByParentId(final int page, final boolean isLoadMore) {
        if (parentArtType == null) {
            if (!isLoadMore) {
                setRefreshing(refreshLayout, false);
            } else {
                artTypeV2ChildAdapter.loadMoreComplete();
                // With no parent there is nothing more to load, so the footer is marked as ended
                // rather than left spinning.
                artTypeV2ChildAdapter.loadMoreEnd();
            }
            return;
        }
        workHelper.listHomeTypeByParentId(parentArtType.id, page, new StringHeaderCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The spinner is stopped on success and on error alike, including load-more
                // requests.
                setRefreshing(refreshLayout, false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    // Undoes the increment made in onLoadMoreRequested, so a retry asks for the
                    // same page: a failed page 3 leaves currentPage at 2, and the next request is
                    // for page 3 again.
                    currentPage--;
                    artTypeV2ChildAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }


    private void setList(String body, boolean isLoadMore) {
        // Stays null if the body is not JSON or has no "root" array, because the exception is
        // caught and only printed.
        List<ArtTypeV2> artTypeV2List = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            artTypeV2List = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), ArtTypeV2.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isLoadMore) {
            if (artTypeV2List != null) {
                artTypeV2ChildAdapter.addData(artTypeV2List);
            }
            artTypeV2ChildAdapter.loadMoreComplete();
            // An empty or unparsable page marks the end of the data, so no further load-more is
            // requested.
            if (artTypeV2List == null || artTypeV2List.size() <= 0) {
                artTypeV2ChildAdapter.loadMoreEnd();
            }
        } else {
            // A refresh replaces the data wholesale and passes a null list from a failed parse on
            // as is.
            artTypeV2ChildAdapter.setNewData(artTypeV2List);
        }
    }
}
