/*
 * Shows exam content posts in a three-column grid with pull-to-refresh and paged loading, filtered
 * by the category levels from BaseGRKFragment. onRefresh and onLoadMoreRequested derive the same
 * filters and call findExamContentList, which passes areaType, type and the page to GRKHelper. The
 * "root" array of the response JSON replaces or extends the adapter's data. The inherited pageNum
 * is shared: it is set to 1 on refresh, raised on load-more and lowered again when a load-more
 * fails. Tapping an item hands the adapter's list to IntentHelper, records the view and opens
 * PictureDetailVersion2Activity at that position.
 */
package cn.zenmedor.ipad.fragment.grk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureDetailVersion2Activity;
import cn.zenmedor.ipad.adapter.grk.GRKPictureAdapter;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.HttpParamsHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GRKWorkFragment extends BaseGRKFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set by ButterKnife.bind in initView through the generated ViewBinder.
     */
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_type_all)
    TextView tvTypeAll;

    private GRKPictureAdapter grkPictureAdapter;
    private List<Posts> postsList;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_grk_work, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(getActivity(), 1.0F)));
        grkPictureAdapter = new GRKPictureAdapter(getActivity(), null);
        grkPictureAdapter.setOnItemClickListener(this);
        grkPictureAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(grkPictureAdapter);
        refreshLayout.setOnRefreshListener(this);
        grkPictureAdapter.setEmptyView(R.layout.layout_empty);
        // Loads nothing until a first-level type has been set.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // With no first level, no request is made and the refresh spinner is not started.
        if (firstType == null) {
            return;
        }
        // subjectId is -1 without a third level. subjectType is the second level's code if one is
        // set, otherwise the first level's code unless its name is "全部". For example, first "全部"
        // with no second gives a null subjectType and -1.
        int subjectId = thirdType != null ? thirdType.getId() : -1;
        String subjectType = null;
        if (secondType != null) {
            subjectType = secondType.getCode();
        } else if (firstType != null && !firstType.getName().equals("全部")) {
            subjectType = firstType.getCode();
        }
        setRefreshing(refreshLayout, true);
        // A refresh always restarts from page 1.
        pageNum = 1;
        findExamContentList(subjectId, subjectType, null, pageNum, false);
    }

    @Override
    public void onLoadMoreRequested() {
        if (firstType == null) {
            return;
        }
        int subjectId = thirdType != null ? thirdType.getId() : -1;
        String subjectType = null;
        if (secondType != null) {
            subjectType = secondType.getCode();
        } else if (firstType != null && !firstType.getName().equals("全部")) {
            subjectType = firstType.getCode();
        }
        // The page is raised before the request, and onError lowers it again so a retry asks for
        // the same page.
        pageNum++;
        findExamContentList(subjectId, subjectType, null, pageNum, true);
    }

    private void findExamContentList(int subjectId, String subjectType, String contentYear, int pageNum, boolean loadMore) {
        // Both callers pass a null contentYear.
        grkHelper.findExamContentList(areaType, type, subjectId, subjectType, contentYear, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setPostsList(response.body(), loadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // Only a failed load-more rolls the page back; a failed refresh leaves the current
                // list in place.
                if (loadMore) {
                    GRKWorkFragment.this.pageNum--;
                    grkPictureAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void setPostsList(String body, boolean loadMore) {
        try {
            // A parse failure or a missing "root" array leaves postsList null.
            JSONObject jsonObject = JSONObject.parseObject(body);
            postsList = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), Posts.class);
        } catch (Exception e) {
            postsList = null;
            e.printStackTrace();
        }
        if (loadMore) {
            grkPictureAdapter.loadMoreComplete();
            if (postsList != null) {
                grkPictureAdapter.addData(postsList);
            }
            // Both a null and an empty page end paging, after the current load-more has been
            // marked complete.
            if (postsList == null || postsList.size() <= 0) {
                grkPictureAdapter.loadMoreEnd();
            }
        } else {
            grkPictureAdapter.setNewData(postsList);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen gets the whole list, and position indexes into it.
        IntentHelper.setPosts(adapter.getData());
        RecordHelper.recordDetailsWithPost(1, 2, type == 2 ? 3 : 1, grkPictureAdapter.getData().get(position));
        Intent starter = new Intent(getActivity(), PictureDetailVersion2Activity.class);
        starter.putExtra("position", position);
        starter.putExtra("fromCode", CustomMessageBuilder.FROM_GRK);
        // The content and type extras are added only for type 1 or 2; other types send neither.
        if (type == 1) {
            starter.putExtra("contentType", 4021);
            starter.putExtra("typeCode", 1);
        } else if (type == 2) {
            starter.putExtra("contentType", 4022);
            starter.putExtra("typeCode", 2);
        }
        starter.putExtra("httpParamsBean", HttpParamsHelper.getHttpParamsBean());
        startActivity(starter);
    }
}
