/*
 * Lists the attendance checks a student can sign in to and lets the student sign in by tapping
 * one. onRefresh serves both the first load from initData and pull-to-refresh. It asks
 * SchoolHelper for the list, and setList parses the "root" array into the adapter or shows an
 * empty-state message. A tap sends the item's id through SchoolHelper. On success the id is saved
 * in preferences and the row is removed in place.
 */
package cn.zenmedor.ipad.activity.school;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.CallTheRollListAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.OrgCheckAttendance;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class StudentManualPunchCardActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener {

  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.recycler_view) RecyclerView recyclerView;
  @Bind(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
  @Bind(R.id.tv_no_data) TextView tvNoData;
  /**
   * Created in initData before its first onRefresh, because getCallTheRollList calls through this
   * instance.
   */
  private SchoolHelper schoolHelper;
  private CallTheRollListAdapter callTheRollListAdapter;
  /**
   * Holds the last list parsed without error; a later parse failure leaves it unchanged, so the
   * previous rows are shown again.
   */
  private List<OrgCheckAttendance> attendances;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_student_manual_punch_card);
  }

  @Override protected void initView() {
    super.initView();
    initToolbar(toolbar, false, true, "学生签到");
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // Starts with no data; setList fills it through setNewData.
    callTheRollListAdapter = new CallTheRollListAdapter(this, null);
    callTheRollListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which punchCard later edits by the same
        // index.
        punchCard(position, callTheRollListAdapter.getData().get(position));
      }
    });
    recyclerView.setAdapter(callTheRollListAdapter);
    refreshLayout.setOnRefreshListener(this);
  }

  @Override protected void initData() {
    super.initData();
    schoolHelper = new SchoolHelper();
    // onRefresh is called directly here rather than by a swipe, so the indicator is switched on
    // first.
    setRefreshing(refreshLayout, true);
    onRefresh();
  }

  @Override public void onRefresh() {
    // Without a member no request is made, so the indicator must be stopped here or it would keep
    // spinning.
    if (member == null) {
      ToastUtil.showToast(this, "用户信息异常!");
      setRefreshing(refreshLayout, false);
      return;
    }
    getCallTheRollList();
  }

  private void getCallTheRollList() {
    schoolHelper.getCallTheRollList(member, new StringHeaderCallback() {
      @Override public void onSuccess(Response<String> response) {
        setList(response.body());
      }

      @Override public void onError(Response<String> response) {
        // On failure the list is hidden and the shared empty-state label shows a network message
        // instead.
        recyclerView.setVisibility(View.GONE);
        setRefreshing(refreshLayout, false);
        tvNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("网络异常!");
        super.onError(response);
      }
    });
  }

  private void setList(String response) {
    setRefreshing(refreshLayout, false);
    try {
      JSONObject jsonObject = JSONObject.parseObject(response);
      // A response without "root" makes jsonArray null, so toJSONString throws. The catch only
      // logs, and attendances keeps its earlier value.
      JSONArray jsonArray = jsonObject.getJSONArray("root");
      attendances = JSONArray.parseArray(jsonArray.toJSONString(), OrgCheckAttendance.class);
    } catch (Exception e) {
      LogUtil.e("TeaPunchCardListActivity", "parse data error!");
    }
    // Both a null list and an empty list show the "no check started" placeholder.
    if (attendances != null && attendances.size() > 0) {
      recyclerView.setVisibility(View.VISIBLE);
      tvNoData.setVisibility(View.GONE);
    } else {
      recyclerView.setVisibility(View.GONE);
      tvNoData.setVisibility(View.VISIBLE);
      tvNoData.setText("暂时没有老师发起打卡");
    }
    callTheRollListAdapter.setNewData(attendances);
  }

  private void punchCard(final int position, final OrgCheckAttendance attendance) {
    // uiSwitch(1) before the request is paired with uiSwitch(2) in both callbacks.
    uiSwitch(1);
    SchoolHelper.studentPunchCard(member, attendance.getId(), new StringHeaderCallback() {
      @Override public void onSuccess(Response<String> response) {
        uiSwitch(2);
        // The signed-in check's id is stored under "checkAttenId" in preferences.
        PrefUtils.putInt(getApplicationContext(), "checkAttenId", attendance.getId());
        ToastUtil.showToast(StudentManualPunchCardActivity.this, "签到成功!");
        // The row is removed from the adapter's own list with a removal animation, without
        // reloading the list from the server.
        callTheRollListAdapter.getData().remove(position);
        callTheRollListAdapter.notifyItemRemoved(position);
      }

      @Override public void onError(Response<String> response) {
        uiSwitch(2);
        ToastUtil.showToast(StudentManualPunchCardActivity.this, "签到失败!");
        super.onError(response);
      }
    });
  }
}
