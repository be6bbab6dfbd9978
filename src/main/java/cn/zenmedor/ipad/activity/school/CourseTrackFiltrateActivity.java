/*
 * Collects course-tracking filter criteria and returns them to the caller in the result intent: a
 * keyword, at most one subject, at most one teacher and a date range. initData requests the
 * subject and teacher options for the member's organisation, and setList parses the reply into two
 * four-column grids. The grids' click listeners keep at most one checked item each, in
 * checkedSubject and checkedTeacher. Both date rows share one CustomDatePicker, and timeType
 * records which row opened it so that showTime writes the result to that row. filtrateSure
 * validates the choices and packs them into HttpParams under the "httpParams" extra.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.CourseTrackFiltrateAdapter;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.pojo.Subject;
import cn.zenmedor.ipad.ui.ScrollGridLayoutManager;
import cn.zenmedor.ipad.ui.datepicker.CustomDatePicker;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述:课程追踪筛选页面
 */
public class CourseTrackFiltrateActivity extends BasicActivity {

    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;

    @Bind(R.id.tv_keyword)
    TextView tvKeyword;

    @Bind(R.id.et_keyword)
    EditText etKeyword;

    @Bind(R.id.tv_bt_filtrate_more)
    TextView tvBtFiltrateMore;

    @Bind(R.id.recycler_view_subject)
    RecyclerView recyclerViewSubject;

    @Bind(R.id.recycler_view_teacher)
    RecyclerView recyclerViewTeacher;

    @Bind(R.id.ll_filtrate_more)
    LinearLayout llFiltrateMore;

    @Bind(R.id.tv_start_year)  //开始时间选择
    TextView tvStartYear;
    @Bind(R.id.tv_start_month)
    TextView tvStartMonth;
    @Bind(R.id.tv_start_day)
    TextView tvStartDay;
    @Bind(R.id.ll_bt_start_time)
    LinearLayout llBtStartTime;

    @Bind(R.id.tv_end_year)  //结束时间选择
    TextView tvEndYear;
    @Bind(R.id.tv_end_month)
    TextView tvEndMonth;
    @Bind(R.id.tv_end_day)
    TextView tvEndDay;
    @Bind(R.id.ll_bt_end_time)
    LinearLayout llBtEndTime;

    @Bind(R.id.bt_sure)
    Button btSure;

    private CustomDatePicker customDatePicker;
    /**
     * Set in onClick just before timeSwitch and read by showTime. The picker's result therefore
     * goes to whichever row was tapped last.
     */
    private TimeType timeType;
    private enum TimeType {START, END}      //点击的时间 开始或结束
    /**
     * Epoch milliseconds, where 0 means not chosen. timeSwitch, showTime and filtrateSure all rely
     * on that meaning of 0.
     */
    private long startTime;        //开始时间
    private long endTime;          //结束时间
    /**
     * Tracks whether the extra filter panel is shown. onClick reads the old value to pick the
     * visibility and then flips it.
     */
    private boolean moreFiltrate = false;  //是否展开更多筛选

    private List<Subject> subjectList;
    private CourseTrackFiltrateAdapter<Subject> subjectAdapter;
    /**
     * Held by identity, not by equality, and null when no subject is selected. The click listener
     * compares with == against it.
     */
    private Subject checkedSubject;

    public SimpleMember checkedTeacher;
    private List<SimpleMember> teacherList;
    private CourseTrackFiltrateAdapter<SimpleMember> teacherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_track_filtrate);
        // Binding has to come after setContentView, because the lookups search the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleLayout.setTitle("筛选");
        recyclerViewSubject.setLayoutManager(new ScrollGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        recyclerViewSubject.setNestedScrollingEnabled(false);
        // The adapter starts without data. setList fills it once the request returns.
        subjectAdapter = new CourseTrackFiltrateAdapter<>(this, null);
        subjectAdapter.bindToRecyclerView(recyclerViewSubject);
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Subject subject = subjectAdapter.getItem(i);
                // Tapping the selected item again clears the selection. Tapping another item
                // checks it and unchecks the old one. Example: tap A and A is checked; tap B and B
                // is checked while A's flag flips off and A's row is redrawn; tap B again and
                // nothing is checked.
                if (checkedSubject == subject) {
                    checkedSubject = null;
                    subject.setChecked(false);
                    subjectAdapter.notifyItemChanged(i);
                } else {
                    subject.setChecked(!subject.isChecked());
                    if (checkedSubject != null) {
                        checkedSubject.setChecked(!checkedSubject.isChecked());
                        // The old item's position is not stored, so it is looked up here. A
                        // negative index means the item is no longer in the adapter's data, for
                        // example after setList replaced it, so there is no row to redraw.
                        int index = subjectAdapter.getData().indexOf(checkedSubject);
                        if (index >= 0) {
                            subjectAdapter.notifyItemChanged(index);
                        }
                    }
                    checkedSubject = subject;
                    subjectAdapter.notifyItemChanged(i);
                }
            }
        });
        recyclerViewTeacher.setLayoutManager(new ScrollGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        recyclerViewTeacher.setNestedScrollingEnabled(false);
        teacherAdapter = new CourseTrackFiltrateAdapter<>(this, null);
        teacherAdapter.bindToRecyclerView(recyclerViewTeacher);
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                SimpleMember simpleMember = teacherAdapter.getItem(position);
                // Same single-selection rule as the subject grid, applied to teachers through
                // checkedTeacher.
                if (checkedTeacher == simpleMember) {
                    checkedTeacher = null;
                    simpleMember.setChecked(false);
                    teacherAdapter.notifyItemChanged(position);
                } else {
                    simpleMember.setChecked(!simpleMember.isChecked());
                    if (checkedTeacher != null) {
                        checkedTeacher.setChecked(!checkedTeacher.isChecked());
                        int index = teacherAdapter.getData().indexOf(checkedTeacher);
                        if (index >= 0) {
                            teacherAdapter.notifyItemChanged(index);
                        }
                    }
                    checkedTeacher = simpleMember;
                    teacherAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //加载学科列表,筛选中的老师
        new SchoolHelper().findMessageSearchTerm(MemberInfo.getInstance().getOrgId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Reads the reply's "root" object. If the text is malformed or has no root, the method returns
     * and neither adapter is touched. The two arrays are parsed in separate try blocks, so a
     * failure in one does not stop the other.
     */
    private void setList(String response) {
        JSONObject root = null;
        try {
            root = JSONObject.parseObject(response).getJSONObject("root");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (root == null) {
            return;
        }
        try {
            // getJSONArray gives null for a missing key, and toJSONString on that null then
            // throws. The catch handles that case, and subjectList keeps its earlier value.
            JSONArray projectJSONArray = root.getJSONArray("projects");
            subjectList = JSONArray.parseArray(projectJSONArray.toJSONString(), Subject.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        subjectAdapter.setNewData(subjectList);

        try {
            JSONArray teacherJSONArray = root.getJSONArray("teachers");
            teacherList = JSONArray.parseArray(teacherJSONArray.toJSONString(), SimpleMember.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        teacherAdapter.setNewData(teacherList);
    }



    @OnClick({R.id.ll_bt_end_time, R.id.ll_bt_start_time, R.id.tv_bt_filtrate_more,R.id.bt_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bt_start_time:
                timeType = TimeType.START;
                timeSwitch();
                break;
            case R.id.ll_bt_end_time:
                timeType = TimeType.END;
                timeSwitch();
                break;
            case R.id.tv_bt_filtrate_more:
                // The visibility is chosen from the value before the flip. The first tap sees
                // false, shows the panel, sets the flag to true and colours the label orange.
                llFiltrateMore.setVisibility(moreFiltrate ? View.GONE : View.VISIBLE);
                moreFiltrate = !moreFiltrate;
                tvBtFiltrateMore.setTextColor(moreFiltrate ? ContextCompat.getColor(this, R.color.color_item_pressed_new) : ContextCompat.getColor(this, R.color.color_text_black));
                Drawable drawable = ContextCompat.getDrawable(this, moreFiltrate ? R.drawable.icon_triangle_down_orange32 : R.drawable.icon_triangle_down_black32);
                if (drawable != null) {
                    // setCompoundDrawables draws using the drawable's own bounds. Without bounds
                    // set to its minimum size, the arrow would have zero size.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvBtFiltrateMore.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.bt_sure:
                filtrateSure();
                break;
        }
    }

    /**
     * The picker is built only once, on first use. Its range runs from the fixed start string to
     * the moment it was built, and later openings keep that same upper limit.
     */
    private void timeSwitch() {
        // This pattern has to match the picker's strings, because showTime parses the picker's
        // result with the same pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        if (customDatePicker == null) {
            final String now = sdf.format(new Date());
            customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    showTime(time);
                }
            }, "2015-01-01 00:00", now); // 初始化日期格式：yyyy-MM-dd HH:mm
            customDatePicker.showSpecificTime(false); // 不显示时和分
            customDatePicker.setIsLoop(false); // 不允许循环滚动
        }
        String time = "";
        switch (timeType) {
            case START:
                // An unset time becomes the current time and is stored right away. Once a row's
                // picker has been opened, that time is non-zero even if its date fields were never
                // filled in.
                if (startTime == 0) startTime = System.currentTimeMillis();
                time = sdf.format(new Date(startTime));
                break;
            case END:
                if (endTime == 0) endTime = System.currentTimeMillis();
                time = sdf.format(new Date(endTime));
                break;
        }
        customDatePicker.show(time);
    }

    /**
     * Turns the picker's string back into milliseconds and year/month/day labels. If parsing
     * fails, date keeps the current time it was created with.
     */
    private void showTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        switch (timeType) {
            case START:
                startTime = date.getTime();
                tvStartYear.setText(String.valueOf(c.get(Calendar.YEAR)));
                // Calendar months start at zero, so 1 is added: March gives MONTH 2 and is shown
                // as 3.
                tvStartMonth.setText(String.valueOf(c.get(Calendar.MONTH) + 1));
                tvStartDay.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
                break;
            case END:
                endTime = date.getTime();
                tvEndYear.setText(String.valueOf(c.get(Calendar.YEAR)));
                tvEndMonth.setText(String.valueOf(c.get(Calendar.MONTH) + 1));
                tvEndDay.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
                break;
        }
    }


    //确定筛选
    private void filtrateSure() {
        String keyword = etKeyword.getText().toString().trim();
        // With no criteria at all, the result intent has no "httpParams" extra.
        if (TextUtils.isEmpty(keyword) && checkedSubject == null && checkedTeacher == null
                && startTime == 0 && endTime == 0) {
            setResult(RESULT_OK, new Intent());
            finish();
        }

        HttpParams httpParams = new HttpParams();
        // A range chosen on only one side is rejected with a toast, and the screen stays open.
        if (startTime != 0 && endTime == 0) {
            ToastUtil.showToast(this, "请选择结束时间");
            return;
        }
        if (startTime == 0 && endTime != 0) {
            ToastUtil.showToast(this, "请选择开始时间");
            return;
        }

        if (startTime != 0 && endTime != 0) {
            long time = endTime - startTime;
            // The end must come strictly after the start. Equal times give a difference of 0 and
            // are rejected, just like a reversed range.
            if (time <= 0) {
                ToastUtil.showToast(this, "请选择正确的时间区间");
                return;
            }
            //追踪筛选使用yyyy-MM-dd
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            httpParams.put("beginTime", sdf.format(new Date(startTime)));
            httpParams.put("endTime", sdf.format(new Date(endTime)));
        }
        // Only criteria that were actually chosen become keys, so the caller can tell which
        // filters apply from which keys are present.
        if (checkedSubject != null) {
            httpParams.put("projectId", checkedSubject.getId());
        }
        if (checkedTeacher != null) {
            httpParams.put("sendId", checkedTeacher.getId());
        }
        if (!TextUtils.isEmpty(keyword)) {
            httpParams.put("searchText", keyword);
        }
        Intent intent = new Intent();
        // The caller reads the filter parameters back from the "httpParams" extra of this result.
        intent.putExtra("httpParams", httpParams);
        setResult(RESULT_OK, intent);
        finish();
    }
}
