/*
 * Shows a paged, pull-to-refresh list of exam courses for the category held by the base fragment,
 * and opens a tapped course in GRKCourseWebActivity. initData builds the adapter and calls
 * onRefresh. onRefresh and onLoadMoreRequested derive the filters from firstType, secondType and
 * thirdType and send them through findExamContentList, whose callback passes the body to
 * setVideoList. The inherited pageNum is set to 1 on refresh, raised before each load-more and
 * lowered again when that request fails.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.grk.GRKCourseWebActivity;
import cn.zenmedor.ipad.adapter.grk.GRKCourseAdapter;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.grk.ExamCourse;
import cn.zenmedor.ipad.pojo.record.RecordHelper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class GRKCourseFragment extends BaseGRKFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_type_all)
    TextView tvTypeAll;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private GRKCourseAdapter grkCourseAdapter;
    /**
     * Holds only the last parsed page; the adapter keeps every row shown.
     */
    private List<ExamCourse> examCourseList;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grk_course, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; the onRefresh call at the end of initData loads page 1.
        grkCourseAdapter = new GRKCourseAdapter(getActivity(), null);
        grkCourseAdapter.setOnLoadMoreListener(this, recyclerView);
        grkCourseAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(grkCourseAdapter);
        refreshLayout.setOnRefreshListener(this);
        grkCourseAdapter.setEmptyView(R.layout.layout_empty);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Without a first-level type, no request is sent and the spinner stays off.
        if (firstType == null) return;
        int secondId = thirdType != null ? thirdType.getId() : -1;
        // The second-level code wins; otherwise the first-level code is used, unless that type is
        // named '全部' (all), which leaves null. For example, only a firstType with code 'c' gives
        // 'c'. thirdType's id is sent, or -1 when it is unset.
        String firstCode = null;
        if (secondType != null) {
            firstCode = secondType.getCode();
        } else if (firstType != null && !firstType.getName().equals("全部")) {
            firstCode = firstType.getCode();
        }
        setRefreshing(refreshLayout, true);
        // A refresh restarts at page 1 in replace mode.
        pageNum = 1;
        findExamContentList(secondId, firstCode, null, pageNum, false);
    }

    @Override
    public void onLoadMoreRequested() {
        if (firstType == null) return;
        int secondId = thirdType != null ? thirdType.getId() : -1;
        String firstCode = null;
        if (secondType != null) {
            firstCode = secondType.getCode();
        } else if (firstType != null && !firstType.getName().equals("全部")) {
            firstCode = firstType.getCode();
        }
        setRefreshing(refreshLayout, true);
        // Raised before sending; onError steps it back, so the same page is retried on the next
        // scroll.
        pageNum++;
        findExamContentList(secondId, firstCode, null, pageNum, true);
    }

    /**
     * Both callers pass a null searchKey. The pageNum parameter hides the field, hence the
     * qualified decrement in onError.
     */
    private void findExamContentList(int secondId, String firstCode, String searchKey, int pageNum, final boolean isLoadMore) {
        grkHelper.findExamContentList(areaType, type, secondId, firstCode, searchKey, pageNum, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setVideoList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // A failed refresh keeps the current rows; only a load-more rolls back and shows
                // the failed footer.
                if (isLoadMore) {
                    GRKCourseFragment.this.pageNum--;
                    grkCourseAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void setVideoList(String json, boolean isLoadMore) {
        try {
            // A null body or a missing 'root' array throws inside the try and leaves the list
            // null.
            examCourseList = JSONArray.parseArray(JSONObject.parseObject(json).getJSONArray("root").toJSONString(), ExamCourse.class);
        } catch (Exception e) {
            examCourseList = null;
            e.printStackTrace();
        }
        if (isLoadMore) {
            grkCourseAdapter.loadMoreComplete();
            if (examCourseList != null) {
                grkCourseAdapter.addData(examCourseList);
            }
            // An empty or unparsed page marks the end of the list.
            if (examCourseList == null || examCourseList.size() <= 0) {
                grkCourseAdapter.loadMoreEnd();
            }
        } else {
            // A refresh replaces all rows, with null after a parse failure.
            grkCourseAdapter.setNewData(examCourseList);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's full data, not examCourseList.
        ExamCourse examCourse = grkCourseAdapter.getData().get(position);
        RecordHelper.recordDetailsWithGrkCourse(1, 2, examCourse);
        // Passes the whole ExamCourse, with FROM_GRK as fromCode, to the web activity; no offline
        // lookup is made here.
        startActivity(new Intent(getActivity(), GRKCourseWebActivity.class).putExtra("fromCode", CustomMessageBuilder.FROM_GRK).putExtra("examCourse", examCourse));
    }
}
