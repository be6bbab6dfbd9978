/*
 * A plain dialog that shows organisation news in a pull-to-refresh list with paging. The
 * constructor inflates the layout, wires the views and at once fetches page 1. A pull reloads page
 * 1, and reaching the list end requests the next page; both go through getOrgNews, which shares
 * the currentPage counter. setList accepts only JSON with a success result and a root array.
 * Tapping an item opens its URL in SchoolURLActivity, and the "more" view opens SysNewsActivity.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.news.SysNewsActivity;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.adapter.OrgNewsAdapter;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.news.NewsHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OrgNews;
import cn.zenmedor.ipad.pojo.OrgNewsModel;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class OrgNewsDialog extends Dialog implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private Context mContext;
    private Handler handler;
    private View mContentView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Passed to NewsHelper with every page request.
     */
    private Member member;
    OrgNewsAdapter mAdapter;

    /**
     * Set to 1 by a refresh and raised by one before each load-more. A failed load-more lowers it
     * again, so the next attempt asks for the same page.
     */
    private int currentPage;
    TextView tvCancel;
    TextView tvMore;

    public OrgNewsDialog(Context context, Member member, Handler handler) {
        super(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // The back key closes the dialog, but touches outside it do not.
        setCanceledOnTouchOutside(false);
        this.mContext = context;
        this.handler = handler;
        mContentView = View.inflate(context, R.layout.dia_org_news, null);
        setContentView(mContentView);
        this.member = member;
        initView();

    }


    private void initView() {

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvMore = (TextView) findViewById(R.id.tv_more);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // The adapter starts without data; the onRefresh call at the end of this method fills it.
        mAdapter = new OrgNewsAdapter(null);
        mAdapter.isFirstOnly(false);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemClickListener(this);
        tvCancel.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // The first request is made from the constructor, before show() is called.
        onRefresh();
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_more:
                Intent intent = new Intent();
                intent.setClass(mContext, SysNewsActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }

    /**
     * 获取机构新闻
     */
    public void getOrgNews(final boolean isLoadMore) {
        // For example, after a refresh sets the page to 1, two load-mores request pages 2 and 3.
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        NewsHelper.getOrgNews(member, currentPage, new StringHeaderCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The indicator that started this request is stopped before the list changes.
                if (isLoadMore)
                    mAdapter.loadMoreComplete();
                else
                    setRefreshing(refreshLayout, false);
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtil.showToast(mContext, "请求失败");
                setRefreshing(refreshLayout, false);
                // After a failed refresh the page stays at 1; loadMoreFail is called in both
                // cases.
                if (isLoadMore)
                    currentPage--;
                mAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }


    private void setList(String response, boolean isLoadMore) {

        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response);
        // The result string is compared ignoring case. A response that fails any of these checks
        // leaves the list unchanged, though the refresh or load-more indicator has already been
        // stopped in onSuccess.
        if (jsonObject != null && jsonObject.containsKey("result") && jsonObject.getString("result") != null
                && jsonObject.getString("result").toLowerCase().equals("success")
                && jsonObject.containsKey("root")) {
            try {
                // root is an array of OrgNewsModel groups, each holding its own list of OrgNews.
                List<OrgNewsModel> model = JSONObject.parseArray(jsonObject.getJSONArray("root").toJSONString(), OrgNewsModel.class);

                List<OrgNews> list = new ArrayList<>();
                // For a refresh, all groups are flattened into one list, in order.
                if (model != null && model.size() > 0) {
                    for (int i = 0; i < model.size(); i++) {
                        list.addAll(model.get(i).getList());
                    }
                }

                // For a load-more, the flattened list is replaced by the first group's list alone.
                if (isLoadMore && model != null && model.size() > 0) {
                    list = model.get(0).getList();
                }
                // An empty or missing root array ends load-more. After a refresh, this also leaves
                // the earlier items on screen.
                if (model != null && model.size() > 0) {

                    if (isLoadMore) {
                        mAdapter.addData(list);
                    } else {
                        mAdapter.setNewData(list);
                        setRefreshing(refreshLayout, false);
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void setRefreshing(final SwipeRefreshLayout refreshLayout, final boolean refreshing) {
        if (refreshLayout == null) return;
        // Posted to the layout's own message queue so the change runs on its UI thread; any
        // exception from setRefreshing is swallowed.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshLayout.setRefreshing(refreshing);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        getOrgNews(false);
    }

    @Override
    public void onLoadMoreRequested() {
        getOrgNews(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The item's URL is passed to SchoolURLActivity under the "url" extra.
        String url = mAdapter.getItem(position).getUrl();
        Intent intent = new Intent();
        intent.setClass(mContext, SchoolURLActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }


}
