/*
 * Shows class attendance for the signed-in member: four shortcut buttons to attendance screens,
 * and two charts drawn from a server summary. The member is the database row with state 1, and its
 * role id both decides which buttons appear and maps to the type value of the summary request.
 * That request, for the class stored in preferences under "classInfo", fills rateList and
 * lateSituations. setLineChart then draws the attendance ratio per day, and setBarChart draws late
 * and leave counts per day. Both chart methods reverse their list in place before plotting, so the
 * x axis runs in the opposite order to the records received.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OrgPunchCardRecord;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClassAttendanceActivity extends BasicActivity implements View.OnClickListener {
    @Bind(R.id.ll_call_the_roll)
    LinearLayout mBtnCallTheRoll;
    @Bind(R.id.ll_pubch_card)
    LinearLayout mBtnPunchCard;
    @Bind(R.id.ll_leave)
    LinearLayout mBtnLeave;
    @Bind(R.id.ll_attendance_list)
    LinearLayout mBtnattendanceList;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.lineChart)
    LineChart mLineChart;//折线图
    @Bind(R.id.barChart)
    BarChart mBarChart;//柱状图
    private Member mMember;
    /**
     * Per-day records read from "rateList"; each one supplies a proportion and a check day for the
     * line chart.
     */
    private List<OrgPunchCardRecord> rateList;//出勤率
    /**
     * Per-day records read from "lateSituation"; each one supplies late and leave counts and a
     * check day for the bar chart.
     */
    private List<OrgPunchCardRecord> lateSituations;//迟到请假情况

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_attendance);
        initToolbar(toolbar, false, true, "班级考勤");
    }

    @Override
    protected void initView() {
        // Loads the member whose state column is 1, since the role checks below read its role id.
        DBplayer<Member> DB = new DBplayer<>(getApplicationContext(), Member.class);
        mMember = DB.queryByState(1);
        // Call-the-roll stays visible only for role id 1; a null role id hides it too.
        if (mMember.getRoleId() == null || mMember.getRoleId() != 1) {
            mBtnCallTheRoll.setVisibility(View.GONE);
        }
        // Punch-card is made visible only for role id 2, and for any other role it keeps the
        // visibility set in the layout.
        if (mMember.getRoleId() != null && mMember.getRoleId() == 2) {
            mBtnPunchCard.setVisibility(View.VISIBLE);
        }

        initListener();

    }

    @Override
    protected void initData() {
        super.initData();
        // Queries the member afresh, so the role used for the request does not depend on the field
        // set in initView.
        mMember = new DBplayer<>(getApplicationContext(), Member.class).queryByState(1);
        // Maps role id to request type as follows: 2 gives 1, 1 gives 2, and 4 gives 3. A null or
        // any other role id sends no request, so both charts stay empty.
        if (mMember.getRoleId() != null && mMember.getRoleId() == 2) {
            getProportionData(1);
        } else if (mMember.getRoleId() != null && mMember.getRoleId() == 1) {
            getProportionData(2);
        } else if (mMember.getRoleId() != null && mMember.getRoleId() == 4) {
            getProportionData(3);
        }
    }

    protected void initListener() {
        mBtnCallTheRoll.setOnClickListener(this);
        mBtnLeave.setOnClickListener(this);
        mBtnattendanceList.setOnClickListener(this);
        mBtnPunchCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // This single listener serves all four buttons, so it matches on view id; each shortcut
        // opens its own screen with no extras.
        switch (view.getId()) {
            case R.id.ll_call_the_roll://点名
                startActivity(new Intent(ClassAttendanceActivity.this, TeaStartPunchCardActivity.class));
                break;
            case R.id.ll_leave://请假
                startActivity(new Intent(ClassAttendanceActivity.this, LeaveListActivity.class));
                break;
            case R.id.ll_pubch_card://打卡
                startActivity(new Intent(ClassAttendanceActivity.this, TeaPunchCardListActivity.class));
                break;
            case R.id.ll_attendance_list://全班出勤列表
                startActivity(new Intent(ClassAttendanceActivity.this, ClassAttendanceTableActivity.class));
                break;
        }
    }

    private void getProportionData(int type) {
        // Takes the class id from the OrgClasses object saved in preferences under "classInfo".
        // Only success is handled here: the two arrays in the "root" object are parsed into
        // records, and both charts are rebuilt from them.
        SchoolHelper.getClassProportionData(type, PrefUtils.getObject(this, "classInfo", OrgClasses.class).getId(), mMember, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                JSONObject root = jsonObject.getJSONObject("root");
                rateList = JSONArray.parseArray(root.getJSONArray("rateList").toJSONString(), OrgPunchCardRecord.class);
                lateSituations = JSONArray.parseArray(root.getJSONArray("lateSituation").toJSONString(), OrgPunchCardRecord.class);
                setLineChart();
                setBarChart();
            }
        });
    }

    //出勤比例
    private void setLineChart() {
        if (rateList != null && rateList.size() > 0) {
            mLineChart.setDescription("出勤比率");
            mLineChart.setDrawGridBackground(false);//表格线
            //可触摸，不可缩放
            mLineChart.setTouchEnabled(true);
            mLineChart.setScaleEnabled(false);
            mLineChart.setDoubleTapToZoomEnabled(false);
            XAxis xAxis = mLineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTypeface(Typeface.DEFAULT_BOLD);
            ArrayList<LineDataSet> lineDataSets = new ArrayList<>();
            // Reverses the list in place, so x index 0 holds the last record received; records
            // received as [c, b, a] are plotted a, b, c from left to right.
            Collections.reverse(rateList);
            ArrayList<Entry> lineEntries = new ArrayList<>();
            ArrayList<String> lineLabels = new ArrayList<>();
            for (int j = 0; j < rateList.size(); j++) {
                // In this chart API an Entry is (value, x index), so the ratio sets the point's
                // height and j sets its position. The label at the same index is the check day,
                // formatted as month-day.
                Entry entry = new Entry(rateList.get(j).getProportion().floatValue(), j);
                lineEntries.add(entry);
                lineLabels.add(DataCompareUtil.getDateTimeString(rateList.get(j).getCheckDay(), "MM-dd"));
            }
            LineDataSet lineDataSet = new LineDataSet(lineEntries, "出勤比率");
            lineDataSet.setLineWidth(5);
            // A zero circle size and no value text leave a plain thick line.
            lineDataSet.setCircleSize(0f);
            lineDataSet.setHighLightColor(Color.BLACK);
            lineDataSet.setDrawValues(false);
            lineDataSet.setValueTextColor(Color.GREEN);
            lineDataSet.setValueTextSize(24);
            lineDataSets.add(lineDataSet);
            LineData lineData = new LineData(lineLabels, lineDataSets);
            mLineChart.setData(lineData);
            // Feeds the chart a down event and then an up event at its own x/y position, one
            // second apart, as if it had been tapped once after the data was set.
            setSimulateClick(mLineChart, mLineChart.getX(), mLineChart.getY());
        }
    }

    /**
     * Builds two MotionEvents from the current uptime, with the up event stamped 1000 ms after the
     * down. It hands both straight to the view's onTouchEvent, then recycles them, because obtain
     * takes them from a shared pool.
     */
    private void setSimulateClick(View v, float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, x, y, 0);
        downTime += 1000;
        final MotionEvent upEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_UP, x, y, 0);
        v.onTouchEvent(downEvent);
        v.onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }

    //迟到请假
    private void setBarChart() {
        if (lateSituations != null && lateSituations.size() > 0) {
            mBarChart.setDescription("出勤比率");
            mBarChart.setDrawGridBackground(false);//表格线
            //不可缩放
            mBarChart.setScaleEnabled(false);
            mBarChart.setDoubleTapToZoomEnabled(false);
            mBarChart.setDrawValueAboveBar(true);
            XAxis xAxis = mBarChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setEnabled(true);//X轴
            xAxis.setDrawAxisLine(true);//x轴的线
            xAxis.setDrawGridLines(true);//x轴网格线
            xAxis.setDrawAxisLine(true);
            YAxis yAxis = mBarChart.getAxisLeft();
            // Asks for five labels on the left axis; the right axis line and labels are hidden
            // below, so only the left scale shows.
            yAxis.setLabelCount(5);
            YAxis rightAxis = mBarChart.getAxisRight();//右侧Y轴
            rightAxis.setDrawAxisLine(false);//右侧Y轴的线
            rightAxis.setDrawLabels(false);//右侧Y轴标签


            // Reversed in place like rateList, so the first record received ends up at the right
            // edge.
            Collections.reverse(lateSituations);
            ArrayList<BarEntry> lateEntries = new ArrayList<>();
            ArrayList<BarEntry> LearEntries = new ArrayList<>();
            ArrayList<String> lineLabels = new ArrayList<String>();
            for (int j = 0; j < lateSituations.size(); j++) {
                // Both series use the same index j, so each day gets a late bar and a leave bar
                // under one "yyyy-MM-dd" label. For example, 3 late and 1 leave at index 0 give
                // bars of 3 and 1 at the first label.
                BarEntry entry = new BarEntry(lateSituations.get(j).getLateNum(), j);
                lateEntries.add(entry);
                BarEntry entry1 = new BarEntry(lateSituations.get(j).getLeaveNum(), j);
                LearEntries.add(entry1);
                lineLabels.add(DataCompareUtil.getDateTimeString(lateSituations.get(j).getCheckDay(), "yyyy-MM-dd"));
            }

            BarDataSet barDataSet1 = new BarDataSet(lateEntries, "迟到人次");
            // Leaves 20 percent of each slot as space between bars.
            barDataSet1.setBarSpacePercent(20f);
            barDataSet1.setColor(Color.GRAY);
            barDataSet1.setHighLightAlpha(255);
            barDataSet1.setHighLightColor(Color.GREEN);
            BarDataSet barDataSet2 = new BarDataSet(LearEntries, "请假人次");
            barDataSet2.setBarSpacePercent(20f);
            barDataSet2.setColor(Color.YELLOW);
            barDataSet2.setHighLightAlpha(255);
            barDataSet2.setHighLightColor(Color.GREEN);
            ArrayList<BarDataSet> dataSets= new ArrayList<>();
            dataSets.add(barDataSet1);
            dataSets.add(barDataSet2);
            BarData lineData = new BarData(lineLabels, dataSets);
            mBarChart.setData(lineData);
            // The bars grow upward over four seconds when the data is shown.
            mBarChart.animateY(4000);
        }
    }

}
