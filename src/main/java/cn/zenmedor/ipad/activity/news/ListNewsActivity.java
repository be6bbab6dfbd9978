/*
 * Lists server news posts page by page, using BaseListActivity's refresh and load-more hooks.
 * Normally a tap opens the post in WebURLActivity. When SHARE_MESSAGE is set, taps toggle a
 * selection instead, and the share button hands that selection to ShareToClassUtil. A handler
 * message with what 10087 then turns the selection into IM messages and finishes with RESULT_OK.
 * RecordTimeUtils is started in initView and ended in onDestroy, covering the screen's lifetime.
 */
package cn.zenmedor.ipad.activity.news;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.news.NewsAdapter;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.news.NewsHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.record.RecordTimeUtils;
import cn.zenmedor.ipad.util.ShareToClassUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ListNewsActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener {
    private NewsAdapter newsAdapter;
    /**
     * Created only in share mode, so it stays null otherwise; onRefresh and preShare check it
     * before use.
     */
    private List<Posts> selectPostList;
    ShareToClassUtil shareToClassUtil;

    /**
     * Acts on code 10087 only while share mode is on.
     */
    @Override
    public void handleMessages(Message msg) {
        switch (msg.what) {
            case 10087:
                if (SHARE_MESSAGE) buildMessageResult();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        RecordTimeUtils.start(30);
        initToolbar(toolbar, false, true, "资讯");
    }

    @Override
    protected void initData() {
        super.initData();
        // The selection list and the share click handler are set up before the first onRefresh, so
        // that first refresh sees them.
        if(SHARE_MESSAGE) {
            selectPostList = new ArrayList<>();
            flShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    preShare();
                }
            });
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh empties the selection and resets the counter, so picks from a page that is
        // about to be replaced are not sent.
        if (selectPostList != null && selectPostList.size() > 0) {
            selectPostList.clear();
            tvCount.setText("0");
        }
        super.onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // Starts with no data; setNewsList fills it when the first page arrives.
        newsAdapter = new NewsAdapter(null);
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
        newsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(newsAdapter);
    }

    /**
     * 直接使用服务器端的快讯
     *
     * @param isLoadMore
     */
    @Override
    protected void getNewDataList(boolean isLoadMore) {
        getNews(isLoadMore);
    }

    /**
     * 直接使用服务器端的快讯
     *
     * @param isLoadMore
     */
    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getNews(isLoadMore);
    }

    /**
     * 直接使用服务器端的快讯
     *
     * @param isLoadMore
     */
    public void getNews(final boolean isLoadMore) {
        // Load-more moves to the next page before the request and refresh restarts at page 1; on
        // failure the increment is undone, so a failed load from page 3 tries page 4 again next
        // time.
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }

        NewsHelper.getV2News(currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    // The load-more spinner is closed before the page is applied.
                    if (isLoadMore) newsAdapter.loadMoreComplete();
                    setNewsList(response.body(), isLoadMore);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure, the refresh spinner stops and load-more is marked failed, so the
                // user can retry.
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    currentPage--;
                }
                newsAdapter.loadMoreFail();
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * 获取post列表
     *
     * @param response
     * @param isLoadMore
     */
    private void setNewsList(String response, final boolean isLoadMore) {
        JSONObject jsonObject = JSONObject.parseObject(response);
        boolean b = jsonObject.containsKey("result");
        b = b & jsonObject.getString("result").toLowerCase().equals("success");
        // A page is used only if "result" is success and a "root" array is present; otherwise the
        // reply is ignored.
        b = b & jsonObject.containsKey("root");
        if (b) {
            List<Posts> postsList = JSONObject.parseArray(jsonObject.getString("root"), Posts.class);
            if (null == postsList || postsList.size() <= 0) {
                // An empty or unparseable page tells the adapter there is nothing more to load.
                newsAdapter.loadMoreEnd();
            } else {
                if (isLoadMore) {
                    newsAdapter.addData(postsList);
                } else {
                    // A refresh replaces the whole list and stops the refresh spinner; load-more
                    // appends.
                    newsAdapter.setNewData(postsList);
                    setRefreshing(refreshLayout, false);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (SHARE_MESSAGE) {
            // In share mode a tap toggles that post's selection and redraws only its row.
            onSelect(newsAdapter.getItem(position));
            newsAdapter.notifyItemChanged(position);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, WebURLActivity.class);
            Posts posts = newsAdapter.getItem(position);
            intent.putExtra("title", posts.getTitle());
            // The article URL is PAGE_NEWS_CONTENT with the post id as newsId, resolved through
            // NetworkUrlSwitcher.
            intent.putExtra("url", NetworkUrlSwitcher.getUrl(HttpServerURI.PAGE_NEWS_CONTENT + "?newsId=" + posts.getId()));
            startActivity(intent);
        }
    }

    private void onSelect(Posts posts) {
        // The post's current checked flag decides whether it is added or removed, and the flag is
        // then flipped; tapping an unchecked post moves the count from 0 to 1, and tapping it
        // again moves it back to 0.
        if (!posts.isChecked()) {
            selectPostList.add(posts);
        } else {
            selectPostList.remove(posts);
        }
        posts.setChecked(!posts.isChecked());
        tvCount.setText(selectPostList == null ? "0" : String.valueOf(selectPostList.size()));
    }

    private void preShare() {
        // An empty selection only shows a toast; otherwise the share helper is created on first
        // use and reused.
        if (selectPostList == null || selectPostList.size() <= 0) {
            ToastUtil.showToast(this, "没有选择任何内容!");
        } else {
            if (shareToClassUtil == null)
                shareToClassUtil = new ShareToClassUtil();

            if (SHARE_MESSAGE)
                shareToClassUtil.shareMuliteCourse(this, R.layout.activity_book, selectPostList, myHandler, null);
        }
    }

    @Override
    protected void buildMessageResult() {
        super.buildMessageResult();
        // The selected posts become news messages stored in MessageBucket, and the activity
        // returns RESULT_OK to its caller.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildNews(31, CustomMessageBuilder.FROM_SYSTEM, selectPostList));
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onDestroy() {
        RecordTimeUtils.end();
        super.onDestroy();
    }
}
