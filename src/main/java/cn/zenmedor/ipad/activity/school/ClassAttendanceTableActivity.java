/*
 * Shows one class's attendance as a table, one row per member with user name, true name, late
 * count, leave count and proportion. onCreate sets the layout and toolbar. initData then hooks the
 * scroll listener and calls getData, which requests the records for the stored class and passes
 * the response body to setTabList. setTabList parses the body into the records field and appends
 * the rows to tableLayout, while tableHead is a separate header table.
 */
package cn.zenmedor.ipad.activity.school;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.OrgPunchCardRecord;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 全班出勤列表
 */
public class ClassAttendanceTableActivity extends BasicActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.table_head)
    TableLayout tableHead;
    @Bind(R.id.table_layout)
    TableLayout tableLayout;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    /**
     * setTabList fills this from the response's root array. If parsing throws, it keeps its
     * earlier value, which is null at first.
     */
    private List<OrgPunchCardRecord> records;
    private final int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_attendance_table);
        initToolbar(toolbar, false, true, "全班出勤列表");
    }

    /**
     * setOnScrollChangeListener on a plain View exists only from API 23, which the annotation
     * records.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initData() {
        super.initData();
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs on every scroll of scrollview. The header table is shown while its Y
                // position is below this fixed threshold, and hidden otherwise.
                if (1.6842924E7f > tableHead.getY()) {
                    tableHead.setVisibility(View.VISIBLE);
                } else {
                    tableHead.setVisibility(View.GONE);
                }
            }
        });
        getData();
    }

    private void getData() {
        // The class comes from the object stored in preferences under classInfo. Its id, together
        // with member, selects the records the server returns.
        OrgClasses classInfo = PrefUtils.getObject(this, "classInfo", OrgClasses.class);
        SchoolHelper.findMemberCheckAttenList(member, classInfo.getId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setTabList(response.body());
            }

            // On error no rows are added, and handling stays with StringHeaderCallback.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setTabList(String body) {
        try {
            // Expects a JSON object whose root key holds an array. The array is serialized back to
            // text and parsed into OrgPunchCardRecord objects.
            JSONObject jsonObject = JSONObject.parseObject(body);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            records = JSONArray.parseArray(jsonArray.toJSONString(), OrgPunchCardRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty list leaves the table unchanged.
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                TableRow tableRow = new TableRow(this);
                tableRow.setBackgroundColor(Color.rgb(222, 220, 210));
                OrgPunchCardRecord record = records.get(i);
                // Five cells per row, one per switch case, in column order: user name, true name,
                // late count, leave count, proportion.
                for (int j = 0; j < 5; j++) {
                    String text = "";
                    switch (j) {
                        case 0:
                            text = record.getMember().getUserName();
                            break;
                        case 1:
                            text = record.getMember().getTrueName();
                            break;
                        case 2:
                            text = record.getLateNum() + "";
                            break;
                        case 3:
                            text = record.getLeaveNum() + "";
                            break;
                        case 4:
                            text = record.getProportion() + "";
                            break;
                    }
                    TextView textView = new TextView(this);
                    textView.setBackgroundResource(R.drawable.table_bg);
                    textView.setGravity(Gravity.CENTER);
                    // Each cell takes a fifth of SCREEN_WIDTH, so five cells span the width. For
                    // example, a width of 1000 gives cells 200 wide, with the fraction dropped by
                    // the int cast.
                    textView.setWidth((int) (SCREEN_WIDTH / 5f));
                    textView.setSingleLine();
                    textView.setText(text);
                    tableRow.addView(textView);
                }
                // Each row is appended below any rows already in tableLayout and spans the table's
                // width.
                tableLayout.addView(tableRow, new TableLayout.LayoutParams(matchParent, wrapContent));
            }
        }
    }
}
