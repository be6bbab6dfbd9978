/*
 * Shows the pictures saved in one collection category, named by the catId and title extras, in a
 * two-column staggered grid loaded page by page. The refresh and load-more hooks both go to
 * getCollect, which requests the current page through MineHelper and passes the body to setList.
 * Tapping a cell or one of its child views toggles that post's checked flag. The "sure" menu
 * action returns every checked post to the caller with result code 1. removeCollect deletes
 * collection entries on the server, announces the change through EventBus and reloads from page 1.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.picture.PictureSelectAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.event.RemoveCollectEvent;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushTaskAddPicFromCollectActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener {

    /**
     * Category id read from the intent; getCollect sends it with every request.
     */
    private String catId;
    private PictureSelectAdapter pictureSelecteAdapater;
    private String title;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // The extras are read before initToolbar and onRefresh, because the toolbar shows title
        // and any getCollect call sends catId.
        catId = getIntent().getStringExtra("catId");
        title = getIntent().getStringExtra("title");
        initToolbar(toolbar, false, true, title);
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // The y10 dimension gives the spacing between grid cells in pixels.
        int space = getResources().getDimensionPixelSize(R.dimen.y10);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space));
        pictureSelecteAdapater = new PictureSelectAdapter(null);
        pictureSelecteAdapater.openLoadAnimation(2);
        // With isFirstOnly(false), items play the load animation every time they appear, not only
        // the first time.
        pictureSelecteAdapater.isFirstOnly(false);
        pictureSelecteAdapater.setOnLoadMoreListener(this, recyclerView);
        pictureSelecteAdapater.setOnItemChildClickListener(this);
        // A click on the whole cell does the same as onItemChildClick: it flips checked and
        // redraws only that position.
        pictureSelecteAdapater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Posts posts = pictureSelecteAdapater.getData().get(position);
                posts.setChecked(!posts.isChecked());
                pictureSelecteAdapater.notifyItemChanged(position);
            }
        });
        pictureSelecteAdapater.setOnItemChildLongClickListener(this);
        recyclerView.setAdapter(pictureSelecteAdapater);
    }

    @Override
    protected void getNewDataList(boolean isLoadMore) {
        getCollect(isLoadMore);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getCollect(isLoadMore);
    }

    /**
     * currentPage is reset to 1 for a refresh and raised by 1 for load-more. A failed load-more
     * lowers it again, so the same page is asked for next time.
     */
    private void getCollect(boolean isLoadMore) {
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        MineHelper.getCollect(member.getId(), catId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only load-more needs the footer completed here. A refresh ends through
                // setRefreshing in setList.
                if (isLoadMore) {
                    pictureSelecteAdapater.loadMoreComplete();
                }
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage--;
                }
                pictureSelecteAdapater.loadMoreFail();
                pictureSelecteAdapater.setEmptyView(R.layout.layout_empty);
                super.onError(response);
            }
        });
    }

    /**
     * Each element of "root" wraps the post under a "post" key, so each one is unwrapped before it
     * is mapped to Posts. Any parse error, such as a missing "root", is caught and printed, and
     * the list stays as it was.
     */
    private void setList(String s, boolean isLoadMore) {
        try {
            JSONArray root = JSON.parseObject(s).getJSONArray("root");
            List<Posts> posts = new ArrayList<>();
            for (int i = 0; i < root.size(); i++) {
                JSONObject postsJson = root.getJSONObject(i).getJSONObject("post");
                Posts post = JSON.parseObject(postsJson.toJSONString(), Posts.class);
                posts.add(post);
            }
            // An empty page ends paging. On a refresh it also shows layout_empty and stops the
            // refresh indicator.
            if (posts.size() <= 0) {
                if (!isLoadMore) {
                    pictureSelecteAdapater.setEmptyView(R.layout.layout_empty);
                    setRefreshing(refreshLayout, false);
                }
                pictureSelecteAdapater.loadMoreEnd();
                return;
            }
            if (isLoadMore) {
                pictureSelecteAdapater.loadMoreComplete();
                pictureSelecteAdapater.addData(posts);
            } else {
                // setNewData replaces the list, so checked flags from earlier pages are dropped on
                // a refresh.
                pictureSelecteAdapater.setNewData(posts);
                setRefreshing(refreshLayout, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Posts posts = pictureSelecteAdapater.getData().get(position);
        posts.setChecked(!posts.isChecked());
        pictureSelecteAdapater.notifyItemChanged(position);
        return true;
    }

    /**
     * Builds a body such as {"memberId":…, "collections":[{"id":"42"}]} for one item. The id is
     * sent as a string by appending "".
     */
    private void removePic(final int position) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject collect = new JSONObject();
        collect.put("id", pictureSelecteAdapater.getItem(position).getId() + "");
        jsonArray.add(0, collect);
        jsonObject.put("memberId", member.getId());
        jsonObject.put("collections", jsonArray);
        removeCollect(jsonObject.toJSONString());
    }

    /**
     * uiSwitch is called with 1 before the request, 2 on success and 3 on failure. On success a
     * RemoveCollectEvent with remove set to true goes to the default EventBus, and the list
     * reloads from page 1.
     */
    private void removeCollect(String json) {
        uiSwitch(1);
        MineHelper.getRemoveCollect(json, member.getId(), new StringHeaderCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                RemoveCollectEvent removeCollectEvent = new RemoveCollectEvent();
                removeCollectEvent.setRemove(true);
                EventBus.getDefault().post(removeCollectEvent);
                onRefresh();
                showToast("删除成功");
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(3);
                showToast("删除失败");
                super.onError(response);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sure_text, menu);
        // The listener goes on the item's action view, because clicks on a custom action view do
        // not reach onOptionsItemSelected.
        menu.findItem(R.id.action_sure).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked posts are gathered in display order. If nothing is checked, an empty
                // list is still returned.
                List<Posts> dataList = pictureSelecteAdapater.getData();
                List<Posts> checkedPosts = new ArrayList<>();
                if (dataList != null && dataList.size() > 0) {
                    for (Posts posts : dataList) {
                        if (posts.isChecked()) {
                            checkedPosts.add(posts);
                        }
                    }
                }
                Intent intent = new Intent();
                // ArrayList is Serializable, so the cast holds. The caller must check result code
                // 1 rather than RESULT_OK.
                intent.putExtra("posts", (Serializable) checkedPosts);
                setResult(1, intent);
                PushTaskAddPicFromCollectActivity.this.finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
