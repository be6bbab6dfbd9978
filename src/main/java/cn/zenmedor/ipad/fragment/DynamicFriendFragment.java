/*
 * Shows a paged list of posts with swipe-to-refresh and load-more, fetching each page through
 * CircleHelper using this fragment's title and the hosting activity's member. A refresh resets
 * pageNum to 1 and replaces the adapter data, while load-more increments pageNum first and
 * appends. Each failure path during load-more rolls the counter back so the next request retries
 * the same page. Tapping a post opens a comment screen for result and remembers the tapped index,
 * so onActivityResult can replace or remove that row.
 */
package cn.zenmedor.ipad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.CircleCommentActivity;
import cn.zenmedor.ipad.activity.mime.MineDynamicActivity;
import cn.zenmedor.ipad.adapter.CircleAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.okgo.CircleHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Posts;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DynamicFriendFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Index of the last tapped row; onActivityResult edits the adapter at this index, so it must
     * still point at that row when the result arrives.
     */
    private int pointPosition;
    private CircleAdapter circleAdapter;
    private CircleHelper circleHelper;
    private boolean canRefresh;
    private List<Posts> circlePosts;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dynamic_friend, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        circleAdapter = new CircleAdapter(getActivity(), null);
        recyclerView.setAdapter(circleAdapter);
        circleAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
        circleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pointPosition = position;
                Posts posts = circleAdapter.getData().get(position);
                //点击某一个
                Intent intent = new Intent(getActivity(), CircleCommentActivity.class);
                intent.putExtra("post", posts);
                startActivityForResult(intent, 1);
            }
        });

        circleHelper = new CircleHelper();
        // Shows the spinner and loads page 1 at once, because the refresh listener fires only on a
        // user swipe.
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getDynamicListByType(1, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: from page 1 this requests page 2, and onError or a parse failure
        // decrements it back to 1.
        getDynamicListByType(++pageNum, true);
    }

    private void getDynamicListByType(final int pageNum, final boolean isLoadMore) {
        // The cast requires the hosting activity to be a MineDynamicActivity, and getTitle() is
        // passed as the type argument.
        circleHelper.getDynamicByType(getTitle(), ((MineDynamicActivity) getActivity()).getMember(), pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setDynamicList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    // The qualified name is needed because the parameter pageNum shadows the
                    // field.
                    DynamicFriendFragment.this.pageNum--;
                }
                setRefreshing(refreshLayout, false);
                // Runs for refresh errors as well as load-more errors.
                circleAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    private void setDynamicList(String result, boolean isLoadMore) {
        try {
            JSONObject object = JSONObject.parseObject(result);
            JSONArray jsonArray = object.getJSONArray("root");
            // Expects an object whose root array holds the posts; if root is missing, getJSONArray
            // returns null, toJSONString throws, and the catch below handles it.
            circlePosts = JSONArray.parseArray(jsonArray.toJSONString(), Posts.class);
        } catch (Exception e) {
            e.printStackTrace();
            setRefreshing(refreshLayout, false);
            if (isLoadMore) {
                pageNum--;
                circleAdapter.loadMoreFail();
            }
            return;
        }

        // Example: a load-more that returns an empty page calls loadMoreEnd and leaves pageNum at
        // its incremented value.
        if (circlePosts != null && circlePosts.size() > 0) {
            if (isLoadMore) {
                circleAdapter.addData(circlePosts);
                circleAdapter.loadMoreComplete();
            } else {
                // Scrolls to the top before the list is replaced, so a refresh starts from the
                // first post.
                recyclerView.scrollToPosition(0);
                circleAdapter.setNewData(circlePosts);
                setRefreshing(refreshLayout, false);
            }
            canRefresh = true;
        } else if (isLoadMore) {
            circleAdapter.loadMoreEnd();
        } else {
            setRefreshing(refreshLayout, false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //接收子页面返回传递过来的消息
        if (requestCode == 1) {
            try {
                // This runs for any result code; if data is null, the exception is caught below
                // and the list stays unchanged.
                Posts posts = (Posts) data.getSerializableExtra("posts");
                //如果是发布人删除该课程/帖子
                if (posts == null) {
                    // A null posts extra removes the row at pointPosition, and otherwise the
                    // returned post replaces it.
                    circleAdapter.getData().remove(pointPosition);
                    circleAdapter.notifyItemRemoved(pointPosition);
                } else {
                    circleAdapter.getData().set(pointPosition, posts);
                    circleAdapter.notifyItemChanged(pointPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
