/*
 * Shows a refreshable list of attendance sessions and lets the user sign in to one of them.
 * initData wires up the list, adapter and pull-to-refresh, then starts the first load. onRefresh
 * and findCheckAttendenceList request the list through SchoolHelper, and setList parses the reply
 * and switches between the list and the empty text. Tapping a row opens a confirm dialog whose
 * positive button calls punchCard; on a success reply it stores the session id and removes that
 * row.
 */
package cn.zenmedor.ipad.activity.school;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.school.TeaPunchCardListAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.OrgCheckAttendance;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TeaPunchCardListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {


    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    private TeaPunchCardListAdapter teaPunchCardListAdapter;
    /**
     * Holds the list from the latest parse that reached the assignment; setList checks it after
     * the try block.
     */
    private List<OrgCheckAttendance> attendances;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_punch_card_list);

        initToolbar(toolbar, false, true, "签到");
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 4)));
        // The adapter starts with no data, and setList fills it later through setNewData.
        teaPunchCardListAdapter = new TeaPunchCardListAdapter(null, this);
        recyclerView.setAdapter(teaPunchCardListAdapter);
        refreshLayout.setOnRefreshListener(this);
        teaPunchCardListAdapter.setOnItemClickListener(this);
        // Loads the list once as the screen opens, showing the refresh spinner as a swipe would.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on before the request; both branches of setList and the error
        // callback turn it off.
        setRefreshing(refreshLayout, true);
        findCheckAttendenceList();
    }

    private void findCheckAttendenceList() {

        SchoolHelper.findCheckAttendenceList(member, new StringHeaderCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                setList(result);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    /**
     * Expects a JSON object whose "root" key holds an array of attendance objects. A missing key
     * or a malformed body throws inside the try and is printed. The empty check below then runs on
     * whatever attendances already holds.
     */
    private void setList(String result) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            attendances = JSONObject.parseArray(jsonArray.toJSONString(), OrgCheckAttendance.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty list shows tvEmpty and hides the RecyclerView; otherwise the reverse
        // happens and the adapter gets the new list. Both branches stop the spinner.
        if (attendances == null || attendances.size() <= 0) {
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            setRefreshing(refreshLayout, false);
        } else {
            tvEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            teaPunchCardListAdapter.setNewData(attendances);
            setRefreshing(refreshLayout, false);
        }

    }

    /**
     * Built on the first tap and reused for every later tap. Its positive callback therefore
     * cannot capture a position and reads clickedPosition instead.
     */
    private MaterialDialog.Builder builder;
    // Item the reused dialog currently refers to
    private int clickedPosition;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, final View view, final int position) {
        // Saved before show so the shared dialog's callback acts on the row just tapped. For
        // example, tapping row 2 and then row 5 makes the next confirm use row 5.
        clickedPosition = position;
        if (builder == null) {
            builder = new MaterialDialog.Builder(this)
                    .title("签到")
                    .content("确定签到吗?")
                    .positiveText(R.string.sure)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            OrgCheckAttendance attendance = teaPunchCardListAdapter.getData().get(clickedPosition);
                            punchCard(attendance, clickedPosition);
                        }
                    });
        }
        builder.show();
    }

    /**
     * attendance supplies the id that is sent to the server and stored in preferences. position is
     * used to remove the row from the adapter's list once the server reports success.
     */
    private void punchCard(OrgCheckAttendance attendance, final int position) {
        uiSwitch(1);
        SchoolHelper.studentPunchCard(member, attendance.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                // Counts as success only when the reply has a "result" key equal to success in any
                // letter case. Any other reply shows its "message" text in a long toast.
                if (jsonObject.containsKey("result") && jsonObject.getString("result").toLowerCase().equals("success")) {
                    ToastUtil.showToast(TeaPunchCardListActivity.this, "签到成功!");
                    // Stores the signed-in session id in app preferences under "checkAttenId".
                    PrefUtils.putInt(getApplicationContext(), "checkAttenId", attendance.getId());
                    builder.autoDismiss(true);
                    // Removing from getData and then calling notifyItemRemoved lets the
                    // RecyclerView animate just that row instead of redrawing the whole list.
                    teaPunchCardListAdapter.getData().remove(position);
                    teaPunchCardListAdapter.notifyItemRemoved(position);
                } else {
                    Toast.makeText(TeaPunchCardListActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                super.onError(response);
            }
        });
    }
}
