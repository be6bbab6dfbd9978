/*
 * Shows system news for the current member page by page, using BaseListActivity's refresh and
 * load-more hooks, and opens a tapped item's URL in SchoolURLActivity.
 */
package cn.zenmedor.ipad.activity.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.adapter.OrgNewsAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.news.NewsHelper;
import cn.zenmedor.ipad.pojo.OrgNews;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SysNewsActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener {
    private OrgNewsAdapter newsAdapter;

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "系统快讯");
    }

    @Override
    protected void initData() {
        super.initData();
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // The list uses load animation 2 and plays it on every bind, not only on the first.
        newsAdapter = new OrgNewsAdapter(null);
        newsAdapter.openLoadAnimation(2);
        newsAdapter.isFirstOnly(false);
        newsAdapter.setOnLoadMoreListener(this, recyclerView);
        newsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(newsAdapter);
    }

    @Override
    protected void getNewDataList(boolean isLoadMore) {
        getNews(isLoadMore);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getNews(isLoadMore);
    }

    /**
     * Load-more moves to the next page and refresh restarts at 1; a failed load-more steps back,
     * so the same page is requested again.
     */
    public void getNews(final boolean isLoadMore) {
        if (isLoadMore)
            currentPage++;
        else
            currentPage = 1;
        // member comes from the base class and selects whose system news is fetched.
        NewsHelper.getSysNews(member, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    if (isLoadMore) newsAdapter.loadMoreComplete();
                    setNewsList(response.body(), isLoadMore);
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                setRefreshing(refreshLayout, false);
                if (isLoadMore)
                    currentPage--;
                newsAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    private void setNewsList(String response, final boolean isLoadMore) {
        JSONObject jsonObject = JSONObject.parseObject(response);
        boolean b = jsonObject.containsKey("result");
        // Here && skips reading "result" when the key is absent; the value is lowercased, so any
        // case of "success" passes.
        b = b && jsonObject.getString("result").toLowerCase().equals("success");
        b = b & jsonObject.containsKey("root");
        if (b) {
            List<OrgNews> orgNewsList = JSONObject.parseArray(jsonObject.getString("root"), OrgNews.class);
            // An empty page ends load-more and also stops the refresh spinner, so an empty first
            // load does not leave it spinning.
            if (null == orgNewsList || orgNewsList.size() <= 0) {
                newsAdapter.loadMoreEnd();
                setRefreshing(refreshLayout, false);
            } else {
                if (isLoadMore) {
                    newsAdapter.addData(orgNewsList);
                } else {
                    // A refresh replaces the list; load-more appends.
                    newsAdapter.setNewData(orgNewsList);
                    setRefreshing(refreshLayout, false);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item's URL is passed unchanged to SchoolURLActivity.
        String url = newsAdapter.getItem(position).getUrl();
        Intent intent = new Intent();
        intent.setClass(this, SchoolURLActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
