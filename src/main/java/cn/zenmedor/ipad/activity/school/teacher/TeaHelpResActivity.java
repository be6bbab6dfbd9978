/*
 * Shows a paged resource list for the category in the "catId" extra, with the toolbar title taken
 * from the "title" extra. getTeaRes requests a page through TeaHelper.getMyTeaRes, and setList
 * reads "root" as a Posts array into TeaHelpResAdapter. Rows are appended for a load-more and
 * replaced for a first page. Failures and empty pages both stop the refresh indicator.
 */
package cn.zenmedor.ipad.activity.school.teacher;

import android.support.v7.widget.RecyclerView;

import cn.zenmedor.ipad.adapter.tea.TeaHelpResAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.tea.TeaHelper;
import cn.zenmedor.ipad.pojo.Posts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TeaHelpResActivity extends BaseListActivity  {

    private TeaHelpResAdapter teaHelpResAdapter;
    private String catId;

    @Override
    protected void initData() {
        super.initData();
        catId=getIntent().getStringExtra("catId");
        onRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        String stringExtra = getIntent().getStringExtra("title");
        initToolbar(toolbar, false, true,stringExtra);
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        teaHelpResAdapter = new TeaHelpResAdapter(null);
        teaHelpResAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        teaHelpResAdapter.isFirstOnly(false);
        // The activity is the load-more listener, so end-of-list scrolling calls back into
        // getMoreDataList.
        teaHelpResAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(teaHelpResAdapter);
    }

    @Override
    protected void getNewDataList(boolean isLoadMore) {
        getTeaRes(isLoadMore);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getTeaRes(isLoadMore);
    }

    private void getTeaRes(final boolean isLoadMore) {
        // The page advances before the request and onError takes it back, so a failed load-more
        // retries the same page. Example: page 2 fails, currentPage goes back to 1, and the next
        // scroll requests 2 again.
        if (isLoadMore) {
            currentPage++;
        } else
            currentPage = 1;
        TeaHelper.getMyTeaRes(member,catId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                if (isLoadMore) {
                    currentPage--;
                }
                // Runs for every failure, first page included, together with stopping the refresh.
                teaHelpResAdapter.loadMoreFail();
                setRefreshing(refreshLayout,false);
                super.onError(response);
            }
        });
    }

    private void setList(String json, boolean isLoadMore) {
        try {
            // A missing "root" or bad JSON throws inside the try and is only printed.
            String postsStr = JSONObject.parseObject(json).getString("root").toString();
            List<Posts> list = JSON.parseArray(postsStr, Posts.class);
            // An empty page ends load-more and returns early. The existing rows are left
            // untouched and the refresh indicator is stopped.
            if (list == null || list.size() <= 0) {
                teaHelpResAdapter.loadMoreEnd();
                setRefreshing(refreshLayout,false);
                return;
            }
            if (isLoadMore) {
                // The footer is reset before appending so another load-more can fire.
                teaHelpResAdapter.loadMoreComplete();
                teaHelpResAdapter.addData(list);
            } else {
                teaHelpResAdapter.setNewData(list);
                setRefreshing(refreshLayout,false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
