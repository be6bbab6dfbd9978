/*
 * Shows a paged, four-column grid of course track messages for the member's organization, with
 * date header items inserted between time groups, and lets the user select tracks and forward them
 * through a share dialog. initView sets up the title bar, grid and adapter, and initData reads
 * optional filter parameters from the launching intent and starts the first load. Refreshes and
 * load-more requests both go through findIMGroupMsgList, which keeps currentPage and passes the
 * response to setMultipleItemList to build header and track items. The selection list
 * checkCourseTrackList is used by the forward button, the check toggle, onRefresh and
 * changCheckItem, and is cleared on reload or when selection mode ends.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.CourseTrackMultiEntriesAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrack;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrackFactory;
import cn.zenmedor.ipad.pojo.coursetrack.CourseTrackMsgBean;
import cn.zenmedor.ipad.pojo.coursetrack.ItemInterface;
import cn.zenmedor.ipad.pojo.coursetrack.ItemTimeUtil;
import cn.zenmedor.ipad.pojo.coursetrack.TimeItem;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CourseTrackListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in initData; every list request goes through it.
     */
    private SchoolHelper schoolHelper;
    /**
     * Beans parsed from the most recent response's root array.
     */
    private List<CourseTrackMsgBean> courseTrackMsgBeanList;
    /**
     * Tracks the user has checked, in check order; created lazily by changCheckItem, so it can be
     * null until the first check.
     */
    private List<CourseTrack> checkCourseTrackList;
    private CourseTrackMultiEntriesAdapter<ItemInterface> courseTrackMultiEntriesAdapter;
    /**
     * Filter parameters sent with every list request: taken from the launching intent, replaced by
     * the filter screen's result, or created empty on the first request.
     */
    private HttpParams filtrateParams;
    /**
     * Whether selection mode is on; setCheckStatus changes it together with the button label.
     */
    private boolean checkStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_track_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView imageView = (ImageView) titleLayout.getMenuButtonView();

        titleLayout.getSureButtonView().setText("转发");
        titleLayout.getCheckButtonView().setVisibility(View.VISIBLE);

        imageView.setImageResource(R.drawable.icon_main_search_black45);
        imageView.setVisibility(View.VISIBLE);

        // The menu button opens the filter screen; the sure button forwards the current selection,
        // or shows a toast when nothing is checked.
        titleLayout.setOnTitleMenuClickListener(new IMChatSummaryTitleLayout.OnTitleMenuClickListener() {
            @Override
            public void onMenuClick(View v) {
                navToFiltrate();
            }

            @Override
            public void onSureClick(View v) {
                if (checkCourseTrackList != null && checkCourseTrackList.size() > 0) {
                    // The built message list is stored in MessageBucket first, then the share
                    // dialog is shown.
                    MessageBucket.setTimMessageList(CustomMessageBuilder.buildCouseTrackList(checkCourseTrackList));
                    new MessageShareChannelsDialog().show(getSupportFragmentManager(), "MessageShareChannelsDialog");
                } else {
                    ToastUtil.showToast(BasicApplication.getContext(), "没有选择要分享的内容");
                }
            }
        });
        titleLayout.setOnTitleCheckClickListener(new IMChatSummaryTitleLayout.OnTitleCheckClickListener() {
            @Override
            public void onCheckClick(View v) {
                // Each tap flips selection mode; turning it off clears all checks through
                // setCheckStatus.
                setCheckStatus(!isCheckStatus());
            }
        });
        titleLayout.setTitle("教学轨迹");

        // Four columns; the span lookup below decides how many of them each item fills.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(BasicApplication.getContext(), 5)));
        recyclerView.requestFocus();

        refreshLayout.setOnRefreshListener(this);

        // Starts with no data; items arrive through setNewData or addData after each request.
        courseTrackMultiEntriesAdapter = new CourseTrackMultiEntriesAdapter<>(this, null);
        courseTrackMultiEntriesAdapter.bindToRecyclerView(recyclerView);
        // Registers this activity for load-more callbacks when the list scrolls to its end.
        courseTrackMultiEntriesAdapter.setOnLoadMoreListener(this, recyclerView);
        // The adapter shows this layout whenever its data list is empty, as after a refresh that
        // returns no records.
        courseTrackMultiEntriesAdapter.setEmptyView(R.layout.layout_empty);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 1: full row, 2: single cell, others: whole span
                switch (courseTrackMultiEntriesAdapter.getItemViewType(position)) {
                    case 1:
                        return 4;
                    case 2:
                        return 1;
                    // Any other view type also fills the row, since getSpanCount() returns the 4
                    // set above.
                    default:
                        return gridLayoutManager.getSpanCount();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        schoolHelper = new SchoolHelper();
        // Filters passed by the caller as a serializable HttpParams; null is allowed and handled
        // in findIMGroupMsgList.
        filtrateParams = (HttpParams) getIntent().getSerializableExtra("httpParams");
        // The first load reuses the pull-to-refresh path, with the indicator switched on by hand.
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Old selections refer to items the reload replaces, so their check flags are reset and
        // the list emptied before fetching.
        if (checkCourseTrackList != null && checkCourseTrackList.size() > 0) {
            for (CourseTrack courseTrack : checkCourseTrackList) {
                courseTrack.setCheck(false);
            }
            checkCourseTrackList.clear();
        }
        // With nothing selected, the forward button is hidden.
        titleLayout.getSureButtonView().setVisibility(View.GONE);
        findIMGroupMsgList(false);
    }

    /**
     * Called by the adapter when the list reaches its end; fetches the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        findIMGroupMsgList(true);
    }

    private void findIMGroupMsgList(final boolean isLoadMore) {
        // A refresh restarts at page 1; load-more asks for the page after the last one loaded.
        // currentPage is an inherited field shared by both paths.
        currentPage = isLoadMore ? currentPage + 1 : 1;
        if (filtrateParams == null) {
            filtrateParams = new HttpParams();
        }
        // The true flag replaces any earlier orgId instead of adding a second value, so reusing
        // the same params for later requests keeps one orgId.
        filtrateParams.put("orgId", MemberInfo.getInstance().getOrgId(), true);
        schoolHelper.findIMGroupMsgList(filtrateParams, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The indicator is cleared in both callbacks.
                setRefreshing(refreshLayout, false);
                setMultipleItemList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // A failed load-more rolls the page back: with page 3 loaded, the request for 4
                // fails, currentPage returns to 3 and the next retry asks for 4 again.
                if (isLoadMore) {
                    currentPage--;
                    courseTrackMultiEntriesAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    /**
     * Parses the root array and turns it into display items: each bean becomes a CourseTrack
     * through CourseTrackFactory, beans that yield null are skipped, and a TimeItem header goes
     * before a track whenever a new time group starts.
     */
    private void setMultipleItemList(String json, boolean isLoadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            courseTrackMsgBeanList = JSONArray.parseArray(jsonObject.getJSONArray("root").toJSONString(), CourseTrackMsgBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or missing list ends paging on load-more, or leaves an empty list, and so the
        // empty view, on refresh.
        if (courseTrackMsgBeanList != null && courseTrackMsgBeanList.size() > 0) {
            List<ItemInterface> itemInterfaceList = new ArrayList<>();
            for (CourseTrackMsgBean courseTrackMsgBean : courseTrackMsgBeanList) {
                CourseTrack courseTrack = CourseTrackFactory.create(courseTrackMsgBean);
                if (courseTrack == null)
                    continue;

                // 检查数据是否可以进行时间分组
                List<ItemInterface> dateList = isLoadMore ? courseTrackMultiEntriesAdapter.getData() : null;
                // Only on load-more is the adapter's current data used. For the first new track, a
                // header is added only when checkItemTimeInterval returns false for the last shown
                // item and this bean; if that last item is not a CourseTrack, no header is added.
                if (dateList != null && dateList.size() > 0 && itemInterfaceList.size() <= 0) {
                    ItemInterface _temp = dateList.get(dateList.size() - 1);
                    if (_temp instanceof CourseTrack) {
                        boolean timeFlag = ItemTimeUtil.checkItemTimeInterval(((CourseTrack) _temp).getTrackMsg(), courseTrackMsgBean);
                        if (!timeFlag) {
                            TimeItem timeItem = new TimeItem();
                            timeItem.setGroupTime(courseTrackMsgBean.createTime);
                            itemInterfaceList.add(timeItem);
                        }
                    }
                } else if (itemInterfaceList.size() <= 0) {
                    TimeItem timeItem = new TimeItem();
                    timeItem.setGroupTime(courseTrackMsgBean.createTime);
                    itemInterfaceList.add(timeItem);
                } else {
                    // Later items are compared with the previous item in this batch, which is
                    // always a CourseTrack because each header is followed by its track in the
                    // same pass. Example on refresh with beans A, B, C, where the check is true
                    // for A to B and false for B to C: [Time(A), A, B, Time(C), C].
                    ItemInterface _temp = itemInterfaceList.get(itemInterfaceList.size() - 1);
                    if (_temp instanceof CourseTrack) {
                        boolean timeFlag = ItemTimeUtil.checkItemTimeInterval(((CourseTrack) _temp).getTrackMsg(), courseTrackMsgBean);
                        if (!timeFlag) {
                            TimeItem timeItem = new TimeItem();
                            timeItem.setGroupTime(courseTrackMsgBean.createTime);
                            itemInterfaceList.add(timeItem);
                        }
                    }
                }
                itemInterfaceList.add(courseTrack);
            }
            // Load-more appends and ends the loading footer; refresh replaces all items.
            if (isLoadMore) {
                courseTrackMultiEntriesAdapter.addData(itemInterfaceList);
                courseTrackMultiEntriesAdapter.loadMoreComplete();
            } else {
                courseTrackMultiEntriesAdapter.setNewData(itemInterfaceList);
            }
        } else {
            if (isLoadMore) {
                courseTrackMultiEntriesAdapter.loadMoreEnd();
            } else {
                courseTrackMultiEntriesAdapter.setNewData(new ArrayList<ItemInterface>());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 matches the request code used by navToFiltrate; only an OK result carrying params
        // replaces the filters and reloads.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            HttpParams httpParams = (HttpParams) data.getSerializableExtra("httpParams");
            if (httpParams == null) {
                return;
            }
            filtrateParams = httpParams;
            setRefreshing(refreshLayout, true);
            onRefresh();
        }
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    /**
     * Updates the check button label; turning selection off also unchecks every selected track,
     * redraws the list so the check marks go away, and hides the forward button.
     */
    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
        titleLayout.getCheckButtonView().setText(checkStatus ? "取消" : "选择");
        if (!checkStatus) {
            if (checkCourseTrackList != null && checkCourseTrackList.size() > 0) {
                for (CourseTrack courseTrack : checkCourseTrackList) {
                    courseTrack.setCheck(false);
                }
                checkCourseTrackList.clear();
            }
            courseTrackMultiEntriesAdapter.notifyDataSetChanged();
            titleLayout.getSureButtonView().setVisibility(View.GONE);
        }
    }

    /**
     * Receives a track whose check flag has already been set or cleared and mirrors that in the
     * selection list; the forward button is visible only while at least one track is selected.
     */
    public void changCheckItem(CourseTrack courseTrack) {
        if (checkCourseTrackList == null) {
            checkCourseTrackList = new ArrayList<>();
        }
        if (courseTrack.isCheck()) {
            checkCourseTrackList.add(courseTrack);
        } else {
            checkCourseTrackList.remove(courseTrack);
        }
        titleLayout.getSureButtonView().setVisibility(checkCourseTrackList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void navToFiltrate() {
        // The result comes back to onActivityResult under request code 200.
        startActivityForResult(new Intent(this, CourseTrackFiltrateActivity.class), 200);
    }
}
