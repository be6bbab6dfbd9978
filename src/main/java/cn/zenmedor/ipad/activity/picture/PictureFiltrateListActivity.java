/*
 * Shows a three-column staggered grid of posts that match a set of tags passed in the intent, with
 * pull-to-refresh and paged load-more. The catCode extra picks one of two adapter and request
 * pairs: "picture" uses PictureAdapter with getPictureListByTags, and "abbr" uses
 * PictureThreeDAdapter with getPicture3DListByTags. initData builds the title and the comma-joined
 * tag ids, then starts the first refresh. onRefresh and onLoadMoreRequested both go through
 * switchType. Each response's root array is parsed into the active adapter, and the inherited
 * currentPage is stepped back when a load-more fails.
 */
package cn.zenmedor.ipad.activity.picture;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.picture.PictureAdapter;
import cn.zenmedor.ipad.adapter.picture.PictureThreeDAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.picture.PictureHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.List;

public class PictureFiltrateListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    private PictureAdapter pictureAdapter;
    private PictureThreeDAdapter pictureThreeDAdapter;
    private PictureHelper pictureHelper;
    /**
     * Holds the last parsed page; each successful parse overwrites it and hands it straight to the
     * adapter.
     */
    private List<Posts> posts;
    /**
     * Starts empty and is appended to once in initData, so tags with ids 3 and 7 give "3,7", which
     * every page request sends.
     */
    private String tagIds="";
    /**
     * Read once from the intent. Any value other than "picture" or "abbr" leaves both adapters
     * null and makes switchType send no request.
     */
    private String catCode;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_filtrate_list);
        // initData dereferences these bound views, so it can only work after this bind.
        ButterKnife.bind(this);
        
    }
    
    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(1));
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);

        catCode = getIntent().getStringExtra("catCode");
        if("picture".equals(catCode)){
            pictureAdapter = new PictureAdapter(null);
            pictureAdapter.isFirstOnly(false);
            recyclerView.setAdapter(pictureAdapter);
            pictureAdapter.setOnLoadMoreListener(this, recyclerView);
            pictureAdapter.setEmptyView(R.layout.layout_empty);
            pictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The whole loaded list goes through IntentHelper, and only the tapped index
                    // travels in the intent.
                    IntentHelper.setPosts(pictureAdapter.getData());
                    Intent intent = new Intent(PictureFiltrateListActivity.this, PictureDetailVersion2Activity.class);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }else if("abbr".equals(catCode)){
            pictureThreeDAdapter = new PictureThreeDAdapter(null);
            pictureThreeDAdapter.isFirstOnly(false);
            recyclerView.setAdapter(pictureThreeDAdapter);
            pictureThreeDAdapter.setOnLoadMoreListener(this, recyclerView);
            pictureThreeDAdapter.setEmptyView(R.layout.layout_empty);
            pictureThreeDAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    // Only the tapped item is sent, as a Serializable extra.
                    intent.putExtra("post", (Serializable) pictureThreeDAdapter.getData().get(position));
                    intent.setClass(PictureFiltrateListActivity.this, PictureThreeDActivity.class);
                    startActivity(intent);
                }
            });
        }
        // Joins the tag names with commas and then strips the trailing comma: names A and B give
        // "A,B," and then "A,B".
        String title = "";
        List<Tags> tagsList = (List<Tags>) getIntent().getSerializableExtra("tags");
        for(Tags tags : tagsList){
            title = title + tags.getName() + ",";
        }
        if(title.endsWith(",")) {
            title = title.substring(0, title.length() - 1);
        }
        tvTitle.setText(title);
        // Builds the same kind of join for the ids, but skips the separator on the last index
        // instead of trimming it afterwards.
        for(int i=0;i<tagsList.size();i++){
            if(i != tagsList.size()-1){
                tagIds = tagIds + tagsList.get(i).getId() + ",";
            }else {
                tagIds = tagIds + tagsList.get(i).getId();
            }
        }
        pictureHelper = new PictureHelper();
        // The spinner is shown by hand because calling onRefresh directly does not go through the
        // swipe gesture.
        setRefreshing(refreshLayout, true);
        onRefresh();
    }
    
    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, and the list is later replaced with setNewData
        // instead of appended to.
        currentPage = 1;
        switchType(currentPage, false);
    }
    
    @Override
    public void onLoadMoreRequested() {
        // Increments before the request, so asking for page 2 leaves currentPage at 2. The failure
        // paths decrement it, so the next attempt retries the same page.
        switchType(++currentPage, true);
    }

    private void switchType(int page, boolean isLoadMore) {
        switch (catCode) {
            case "picture":
                getPictureListData(page,isLoadMore);
                break;

            case "abbr":
                getPicture3DListData(page,isLoadMore);
                break;
        }
    }

    private void getPictureListData(int page,boolean isLoadMore) {
        pictureHelper.getPictureListByTags(page, tagIds, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setPictureList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // Only load-more advanced the page, so only then is it rolled back. loadMoreFail
                // is called on the picture adapter for both kinds of failure.
                if (isLoadMore) {
                    currentPage--;
                }
                pictureAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    private void getPicture3DListData(int page,boolean isLoadMore) {
        pictureHelper.getPicture3DListByTags(page, tagIds, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setPicture3DList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    currentPage--;
                }
                pictureThreeDAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    private void setPictureList(String body, boolean isLoadMore) {
        // recyclerView is null once the binder's unbind has cleared it, and the response is then
        // dropped without touching the adapter.
        if (recyclerView == null) {
            return;
        }
        try {
            // If parsing throws, the load is reported as failed and the current list is kept.
            posts = JSONArray.parseArray(JSONObject.parseObject(body).getJSONArray("root").toJSONString(), Posts.class);
        } catch (Exception e) {
            e.printStackTrace();
            if (isLoadMore) {
                currentPage--;
            }
            pictureAdapter.loadMoreFail();
            return;
        }

        // On load-more, addData and loadMoreComplete run first. An empty page then calls
        // loadMoreEnd, which stops further load-more requests.
        if (isLoadMore) {
            pictureAdapter.addData(posts);
            pictureAdapter.loadMoreComplete();
            if (posts == null || posts.size() <= 0) {
                pictureAdapter.loadMoreEnd();
            }
        } else {
            pictureAdapter.setNewData(posts);
        }
    }

    /**
     * Works the same way as setPictureList but on the 3D adapter. Both methods write the shared
     * posts field and currentPage.
     */
    private void setPicture3DList(String body, boolean isLoadMore) {
        if (recyclerView == null) {
            return;
        }
        try {
            posts = JSONArray.parseArray(JSONObject.parseObject(body).getJSONArray("root").toJSONString(), Posts.class);
        } catch (Exception e) {
            e.printStackTrace();
            if (isLoadMore) {
                currentPage--;
            }
            pictureThreeDAdapter.loadMoreFail();
            return;
        }

        if (isLoadMore) {
            pictureThreeDAdapter.addData(posts);
            pictureThreeDAdapter.loadMoreComplete();
            if (posts == null || posts.size() <= 0) {
                pictureThreeDAdapter.loadMoreEnd();
            }
        } else {
            pictureThreeDAdapter.setNewData(posts);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity instance.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The id check limits the handler to the back icon, even though it accepts any view.
        if(view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }
}
