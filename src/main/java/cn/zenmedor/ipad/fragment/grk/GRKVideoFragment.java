/*
 * Shows a paged, pull-to-refresh list of exam videos for the category held by the base fragment,
 * and opens a tapped video in GRKVideoPlayActivity by its id. initData builds the adapter and
 * calls onRefresh. onRefresh and onLoadMoreRequested derive the filters from firstType, secondType
 * and thirdType and send them through findExamContentList, whose callback passes the body to
 * setVideoList. The inherited pageNum restarts at 1 on refresh, is raised before each load-more
 * and is lowered again when that request fails.
 */
package cn.zenmedor.ipad.fragment.grk;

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
import cn.zenmedor.ipad.activity.grk.GRKVideoPlayActivity;
import cn.zenmedor.ipad.adapter.grk.GRKVideoAdapter;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.grk.ExamVideo;
import cn.zenmedor.ipad.pojo.record.RecordHelper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GRKVideoFragment extends BaseGRKFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private GRKVideoAdapter grkVideoAdapter;
    /**
     * Holds only the page parsed last; the adapter accumulates all rows.
     */
    private List<ExamVideo> examVideoList;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grk_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with a null list; the onRefresh call at the end of initData fetches page 1.
        grkVideoAdapter = new GRKVideoAdapter(getActivity(), null);
        grkVideoAdapter.setOnLoadMoreListener(this, recyclerView);
        grkVideoAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(grkVideoAdapter);
        refreshLayout.setOnRefreshListener(this);
        grkVideoAdapter.setEmptyView(R.layout.layout_empty);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // With no first-level type, nothing is requested and the spinner is not started.
        if (firstType == null) return;
        int videoTypeId = thirdType != null ? thirdType.getId() : -1;
        // Takes the second-level code if it is set; else the first-level code, unless that type is
        // named '全部' (all), which leaves null. For example, firstType with code 'v' and no
        // secondType gives 'v'. videoTypeId is thirdType's id, or -1 when it is unset.
        String firstTypeLevel = null;
        if (secondType != null) {
            firstTypeLevel = secondType.getCode();
        } else if (firstType != null && !firstType.getName().equals("全部")) {
            firstTypeLevel = firstType.getCode();
        }

        setRefreshing(refreshLayout, true);
        // A refresh restarts at page 1 and replaces the rows.
        pageNum = 1;
        findExamContentList(videoTypeId, firstTypeLevel, null, pageNum, false);
    }

    @Override
    public void onLoadMoreRequested() {
        if (firstType == null) return;
        int videoTypeId = thirdType != null ? thirdType.getId() : -1;
        String firstTypeLevel = null;
        if (secondType != null) {
            firstTypeLevel = secondType.getCode();
        } else if (firstType != null && !firstType.getName().equals("全部")) {
            firstTypeLevel = firstType.getCode();
        }
        setRefreshing(refreshLayout, true);
        // Raised before the request; if it fails, onError steps back, so after pages 1 and 2 a
        // failed page 3 returns pageNum to 2.
        pageNum++;
        findExamContentList(videoTypeId, firstTypeLevel, null, pageNum, true);
    }

    /**
     * Both callers pass a null searchKey. The pageNum parameter hides the field, so onError writes
     * through GRKVideoFragment.this.
     */
    private void findExamContentList(int videoTypeId, String firstTypeLevel, String searchKey, int pageNum, final boolean isLoadMore) {
        grkHelper.findExamContentList(areaType, type, videoTypeId, firstTypeLevel, searchKey, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setVideoList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                // Here super.onError runs first, before the spinner is stopped and the page is
                // rolled back.
                super.onError(response);
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    GRKVideoFragment.this.pageNum--;
                    grkVideoAdapter.loadMoreFail();
                }
            }
        });
    }

    private void setVideoList(String json, boolean isLoadMore) {
        try {
            // A null body or a missing 'root' array throws inside the try and leaves the list
            // null.
            examVideoList = JSONArray.parseArray(JSONObject.parseObject(json).getJSONArray("root").toJSONString(), ExamVideo.class);
        } catch (Exception e) {
            examVideoList = null;
            e.printStackTrace();
        }
        if (isLoadMore) {
            grkVideoAdapter.loadMoreComplete();
            if (examVideoList != null) {
                grkVideoAdapter.addData(examVideoList);
            }
            // An empty or unparsed page calls loadMoreEnd to mark the end of the list.
            if (examVideoList == null || examVideoList.size() <= 0) {
                grkVideoAdapter.loadMoreEnd();
            }
        } else {
            // A refresh replaces all rows, with null after a parse failure.
            grkVideoAdapter.setNewData(examVideoList);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's accumulated data, not examVideoList.
        ExamVideo examVideo = grkVideoAdapter.getData().get(position);
        RecordHelper.recordDetailsWithGrkVideo(1, 2, examVideo);
        // Only the video's id is passed, with FROM_GRK as fromCode.
        startActivity(new Intent(getActivity(), GRKVideoPlayActivity.class).putExtra("fromCode", CustomMessageBuilder.FROM_GRK).putExtra("intentExamVideoId", examVideo.getId()));
    }
}
