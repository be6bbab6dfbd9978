/*
 * Shows the current member's system messages page by page. getNewDataList and getMoreDataList both
 * call getMySysteMsg, which sets the inherited currentPage and asks MineHelper for that page for
 * the inherited member. The response body goes to setList, which reads the root array and reverses
 * the page. It then either replaces the adapter's rows or appends them, and ends load-more once a
 * page comes back empty.
 */
package cn.zenmedor.ipad.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.XgNoticeAdapter;
import cn.zenmedor.ipad.base.BaseListFragment;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.mine.MineHelper;
import cn.zenmedor.ipad.pojo.MemberMessages;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.Collections;
import java.util.List;

public class XgNoticeFragment extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Holds only the most recently parsed page; it is reassigned on every response.
     */
    private List<MemberMessages> messageList;
    private XgNoticeAdapter noticeAdapter;

    @Override
    protected void initView() {
        super.initView();
        // noticeAdapter is created in setRecyclerViewAdapter, so that method must already have run
        // by this line or the call throws a NullPointerException.
        noticeAdapter.setOnItemClickListener(this);
        onRefresh();
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        noticeAdapter = new XgNoticeAdapter(null);
        noticeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        noticeAdapter.isFirstOnly(false);
        noticeAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(noticeAdapter);
    }

    @Override
    protected void getNewDataList(boolean isOnRefresh) {
        getMySysteMsg(isOnRefresh);
    }

    @Override
    protected void getMoreDataList(boolean isOnLoadMore) {
        getMySysteMsg(isOnLoadMore);
    }


    /**
     * 系统消息
     */
    private void getMySysteMsg(boolean isOnLoadMore) {
        // Same paging rule as the student list: 1 on a refresh, plus one on a load-more, and one
        // step back when a load-more fails.
        if (isOnLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        MineHelper.getMySysteMsg(member, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body(), isOnLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                // Any exception from the adapter or refresh calls is caught and printed, so
                // super.onError still runs.
                try {
                    if (isOnLoadMore) {
                        currentPage--;
                        noticeAdapter.loadMoreFail();
                    }
                    setRefreshing(refreshLayout, false);
                    showToast("获取消息失败");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.onError(response);
            }
        });
    }

    private void setList(String body, boolean isOnLoadMore) {
        // Expects a body like {"root":[...]}. A body without root throws here, and setList does
        // not catch it.
        JSONObject optJson = JSON.parseObject(body);
        messageList = JSONObject.parseArray(optJson.getJSONArray("root").toJSONString(), MemberMessages.class);
        if (messageList != null && messageList.size() > 0) {
            // Reversal is per page: a page that arrives as [a, b, c] is shown as [c, b, a], and
            // the next page's reversed items are added after it.
            Collections.reverse(messageList);
        }
        if (messageList != null && messageList.size() > 0) {
            if (isOnLoadMore) {
                noticeAdapter.loadMoreComplete();
                noticeAdapter.addData(messageList);
            } else {
                noticeAdapter.setNewData(messageList);
                setRefreshing(refreshLayout, false);
            }
        } else {
            if (!isOnLoadMore) {
                noticeAdapter.setEmptyView(R.layout.layout_empty);
                setRefreshing(refreshLayout, false);
            }
            // Reached for any empty page, whether from a refresh or a load-more, and stops the
            // adapter from asking for further pages.
            noticeAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MemberMessages> data = null;
        try {
            data = adapter.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Indexes the adapter's data only when it is non-empty. getData is wrapped in a try, so
        // data stays null if it throws.
        if (data != null && data.size() > 0) {
            MemberMessages mediaMessage = data.get(position);

        }
    }
}
