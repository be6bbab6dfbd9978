/*
 * Shows a two-column staggered grid of pictures that pages in from the server, and opens a full
 * viewer when a child view of an item is tapped. The category id from the launching intent picks
 * the source: zero uses PictureHelper.getOldStuPic, and any other value uses
 * PictureHelper.getMorePic with that id. Both request paths share the inherited currentPage
 * counter, which they advance or reset before asking. Each hands the response body to setPics,
 * which parses the "root" array and then replaces the adapter's list, appends to it or ends it.
 * The base list class's refresh and load-more callbacks drive the two request paths.
 */
package cn.zenmedor.ipad.activity.picture;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.picture.PictureMoreAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.OrgMaterial;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

public class PictureSchoolListActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener {

    private PictureMoreAdapter pictureAdapter;
    /**
     * Category id read from the "catId" extra. A value of 0, which is also the default when the
     * extra is missing, routes requests to the getOldStuPic endpoint.
     */
    private int catId;

    @Override
    protected void initData() {
        super.initData();
        catId = getIntent().getIntExtra("catId", 0);
        String className = getIntent().getStringExtra("title");
        initToolbar(toolbar, false, true, className);

        // Starts the first page load through the base class's refresh path, so catId must already
        // be set before this call.
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView mRecyclerView) {
        int space = getResources().getDimensionPixelSize(R.dimen.y10);
        // Lays items out in two vertical columns of varying height, with the pixel spacing from
        // the dimension resource added by the decoration below.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        //设置item的边距间距
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(space));
        // The adapter starts with no data, and setPics fills it with setNewData on the first
        // successful page.
        pictureAdapter = new PictureMoreAdapter(null);
        pictureAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        pictureAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Passing false makes the scale-in animation play every time an item comes into view, not
        // only the first time.
        pictureAdapter.isFirstOnly(false);
        pictureAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(pictureAdapter);
    }

    @Override
    protected void getNewDataList(final boolean isLoadMore) {
        if (catId == 0) {
            getMoreOldStu(isLoadMore);
        } else {
            // A fresh load in the category branch always asks for page 1, whatever flag came in.
            getMorePic(false);
        }

    }

    @Override
    protected void getMoreDataList(final boolean isLoadMore) {
        if (catId == 0) {
            getMoreOldStu(isLoadMore);
        } else {
            getMorePic(true);
        }
    }

    /**
     * Moves currentPage before the request is sent: a load-more advances it (page 2 becomes 3),
     * and anything else resets it to 1.
     */
    private void getMorePic(final boolean isLoadMore) {
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }

        PictureHelper.getMorePic(member, catId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isLoadMore) {
                    // Finishes the adapter's load-more state before setPics runs, since setPics
                    // may then mark the end if the page came back empty.
                    pictureAdapter.loadMoreComplete();
                }
                setPics(response.body(), isLoadMore);
                setRefreshing(refreshLayout, false);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    // Rolls the page back so the next load-more asks for the same page again; for
                    // example, a failed page 3 leaves currentPage at 2.
                    currentPage--;
                    pictureAdapter.loadMoreFail();
                }
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    /**
     * Follows the same paging and callback flow as getMorePic, but for the endpoint that takes no
     * category id.
     */
    private void getMoreOldStu(final boolean isLoadMore) {
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }

        PictureHelper.getOldStuPic(member, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isLoadMore) {
                    pictureAdapter.loadMoreComplete();
                }
                setPics(response.body(), isLoadMore);
                setRefreshing(refreshLayout, false);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage--;
                    pictureAdapter.loadMoreFail();
                }
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    /**
     * Reads the "root" array of the JSON body into OrgMaterial objects. An empty list on a fresh
     * load shows the empty layout, and any empty result also calls loadMoreEnd so no further pages
     * are requested. If the body or the array is missing, the exception is caught and printed and
     * the adapter is left unchanged, while the callers still stop the refresh indicator
     * afterwards.
     */
    private void setPics(String response, boolean isLoadMore) {
        try {
            JSONObject datas = JSON.parseObject(response);
            JSONArray root = datas.getJSONArray("root");
            String jsonString = root.toString();
            List<OrgMaterial> orgMaterialList = JSON.parseArray(jsonString, OrgMaterial.class);
            if (!isLoadMore && (orgMaterialList == null || orgMaterialList.size() <= 0)) {
                pictureAdapter.setEmptyView(R.layout.layout_empty);
            }
            if (orgMaterialList != null && orgMaterialList.size() > 0) {
                if (isLoadMore) {
                    pictureAdapter.addData(orgMaterialList);
                } else {
                    pictureAdapter.setNewData(orgMaterialList);
                    setRefreshing(refreshLayout, false);
                }
            } else {
                pictureAdapter.loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(PictureSchoolListActivity.this, PictureHttpShowActivity.class);
        // Sends the whole loaded list rather than just the tapped item, together with the tapped
        // position, so the viewer can page through all of them. The cast needs the adapter's list
        // to be Serializable.
        intent.putExtra("imgList", (Serializable) pictureAdapter.getData());
        intent.putExtra("position", position);
        startActivity(intent);
        // Returning true marks the child click as handled.
        return true;
    }
}
