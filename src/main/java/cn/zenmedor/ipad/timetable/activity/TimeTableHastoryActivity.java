/*
 * Shows a class's past courses as a paged, pull-to-refresh list and returns the course the user
 * taps to the caller. Searches go through getHostoryLesson, which sends the class id, subject
 * outline id, start time, name text and page to TimeTableHelper.searchLesson. setCourseMainList
 * then either replaces the list or appends to it. The query comes from three places: the Enter key
 * in the search box, the filter panel's confirm button, or the plain reload of tv_search. The
 * chosen query is kept in fields so that refresh and load-more repeat it. Subject choices arrive
 * through handleMessages, teacher choices through onActivityResult and dates through a lazily
 * built date picker.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.org.OrgTeaManagerActivity;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.org.Teacher;
import cn.zenmedor.ipad.timetable.adapter.HastoryCourseAdapter;
import cn.zenmedor.ipad.timetable.model.CourseMain;
import cn.zenmedor.ipad.timetable.model.OutLineMain;
import cn.zenmedor.ipad.timetable.model.OutLineTeacher;
import cn.zenmedor.ipad.timetable.url.TimeTableHelper;
import cn.zenmedor.ipad.timetable.view.AddSubjectPopup;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.ui.datepicker.CustomDatePicker;
import cn.zenmedor.ipad.util.AnimationUtils;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimeTableHastoryActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These three fields hold the filters of the last search, and onRefresh and
     * onLoadMoreRequested resend them. An empty string or 0 is what gets sent when no filter is
     * chosen.
     */
    String searchText = "";
    String openTime = "";
    int outlineId = 0;
    /**
     * Read from the launching intent in initData; it defaults to 0 when the extra is absent.
     */
    private int classId;
    private CustomDatePicker customDatePicker;
    /**
     * Filled only by a successful getOutLine response. Until then the subject row click does
     * nothing.
     */
    private ArrayList<OutLineTeacher> subjects;
    /**
     * Holds only the page parsed most recently; the accumulated list lives in the adapter.
     */
    private List<CourseMain> courseMains;
    HastoryCourseAdapter hastoryCourseAdapter;

    @Override
    public void handleMessages(Message msg) {
        super.handleMessages(msg);
        if(msg.what == 1 && msg.obj!= null){
            OutLineTeacher outLineTeacher = (OutLineTeacher) msg.obj;
            tvSubject.setTag(outLineTeacher.getId());
            tvSubject.setText(outLineTeacher.getName());
        }
    }

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.rv_hastory)
    RecyclerView rvHastory;
    @Bind(R.id.tv_course_filter)
    TextView tvCourseFilter;
    @Bind(R.id.tv_close)
    TextView tvClose;
    @Bind(R.id.tv_subject)
    TextView tvSubject;
    @Bind(R.id.ll_subject)
    LinearLayout llSection;
    @Bind(R.id.tv_time_start)
    TextView tvTimeStart;
    @Bind(R.id.ll_time_start)
    LinearLayout llTimeStart;
    @Bind(R.id.tv_teacher)
    TextView tvTeacher;
    @Bind(R.id.ll_teacher)
    LinearLayout llTeacher;
    @Bind(R.id.btn_reset)
    Button btnReset;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.id_filter)
    View filterView;
    @Bind(R.id.fl_title)
    FrameLayout flTitle;
    @Bind(R.id.tv_bg)
    TextView tvbg;
    @Bind(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;

    /**
     * True while the filter panel is shown; filter() flips it on every call.
     */
    boolean isFilter = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_hastory);
        // Binding must follow setContentView, because the views are looked up in the layout
        // inflated there.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        etSearch.setHint("请搜索课程名称或教师姓名");
        tvEdit.setText("筛选");
        tvTitle.setText("历史课程");
        tvSearch.setVisibility(View.VISIBLE);

        rvHastory.setLayoutManager(new LinearLayoutManager(this));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.y10);
        rvHastory.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        // The adapter starts with no data. The first page arrives through onRefresh in initData
        // and is set in setCourseMainList.
        hastoryCourseAdapter = new HastoryCourseAdapter(TimeTableHastoryActivity.this, null);
        rvHastory.setAdapter(hastoryCourseAdapter);
        // When the list is scrolled to its end, the adapter calls onLoadMoreRequested on this
        // activity.
        hastoryCourseAdapter.setOnLoadMoreListener(this, rvHastory);
        hastoryCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping an item ends the screen with result code 8. The extra courseId carries
                // the nested orgCourse id, and orgCourseId carries the item's own id.
                CourseMain courseMain = hastoryCourseAdapter.getItem(position);

                Intent courseIntent = new Intent();
                courseIntent.putExtra("courseId", courseMain.getOrgCourse().getId());
                courseIntent.putExtra("orgCourseId", courseMain.getId());
                setResult(8, courseIntent);
                finish();
            }
        });

        // 0xff888888 is an opaque gray in ARGB.
        refreshLayout.setColorSchemeColors(0xff888888);
        refreshLayout.setOnRefreshListener(this);
        // The spinner is shown before the first load. Either setCourseMainList or a failure path
        // clears it.
        setRefreshing(refreshLayout, true);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP fires one search per key press rather than two. Blank
                // or whitespace-only text is ignored.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){ //修改回车键功能
                    searchText = etSearch.getText().toString().trim();
                    if(searchText != null && !"".equals(searchText)){
                        // An Enter search drops the date and subject filters. The typed text is
                        // then sent as the teacherName argument, and the search always starts
                        // again at page 1.
                        openTime = "";
                        outlineId = 0;
                        setRefreshing(refreshLayout, true);
                        getHostoryLesson(classId, "", searchText, 0, false);
                        hintKbTwo();
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still gets its
                // normal Enter handling.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        classId = getIntent().getIntExtra("classId", 0);
        // onRefresh loads page 1 with the initial empty filters. getOutLine separately loads the
        // subjects for the subject popup.
        onRefresh();
        getOutLine(member.getOrgId());
    }

    @OnClick({R.id.fl_title, R.id.iv_back, R.id.tv_edit, R.id.btn_reset, R.id.btn_sure, R.id.ll_time_start
    , R.id.tv_search, R.id.tv_close, R.id.ll_teacher, R.id.ll_subject, R.id.tv_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                filter();
                break;
            case R.id.fl_title:
                filter();
                break;
            case R.id.tv_close:
                filter();
                break;
            case R.id.tv_bg:
                filter();
                break;
            // This clears all three stored filters and reloads page 1 unfiltered. The text in
            // etSearch is not read here.
            case R.id.tv_search:
                openTime = "";
                searchText = "";
                outlineId = 0;
                getHostoryLesson(classId, openTime, searchText, outlineId, false);
                break;
            case R.id.btn_reset:
                // Only the texts are cleared; the tags remain. btn_sure reads the subject tag only
                // when the subject text is non-empty, so after a reset it sends outline id 0.
                tvSubject.setText("");
                tvTeacher.setText("");
                tvTimeStart.setText("");
                break;
            case R.id.btn_sure:
                // These locals shadow the fields. Once built, they are copied into the fields so
                // that later refresh and load-more calls repeat this filter.
                int outlineId = 0;
                String openTime ="";
                String searchText="";
                if(!TextUtils.isEmpty(tvSubject.getText().toString())){
                    // The tag holds the outline id that handleMessages stored when a subject was
                    // chosen.
                    outlineId = (int)tvSubject.getTag();
                }
                openTime = tvTimeStart.getText().toString();
                // The teacher's display name, not the id stored in the tag, is sent as the name
                // filter.
                searchText = tvTeacher.getText().toString();
                this.openTime = openTime;
                this.searchText = searchText;
                this.outlineId = outlineId;
                getHostoryLesson(classId, openTime, searchText, outlineId, false);
                // After the search is started, filter() toggles the panel's visibility again.
                filter();
                break;
            case R.id.ll_time_start:
                initDateTime();
                break;
            case R.id.ll_teacher:
                Intent memberIntent = new Intent();
                memberIntent.setClass(TimeTableHastoryActivity.this, OrgTeaManagerActivity.class);
                memberIntent.putExtra("title", "选择任课老师");
                startActivityForResult(memberIntent, 6);
                break;
            case R.id.ll_subject:
                // With no subjects loaded yet, the click is ignored.
                if(subjects == null || subjects.size() <= 0){
                }else {
                    AddSubjectPopup subjectPopup = new AddSubjectPopup(this, subjects, myHandler);
                    subjectPopup.createPopup();
                    // This freshly inflated view is used only as the anchor that showAtLocation
                    // needs, placing the popup at the bottom center.
                    View contentView = LayoutInflater.from(this).inflate(R.layout.popup_subject_check, null);
                    subjectPopup.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
    }

    private void filter() {
        // Showing the panel uses the move-to-location animation and hiding it uses the
        // move-to-bottom one. The flag flips only after the branch has read it.
        if (!isFilter) {
            filterView.setVisibility(View.VISIBLE);
            filterView.setAnimation(AnimationUtils.moveToViewLocation());
        } else {
            filterView.setVisibility(View.GONE);
            filterView.setAnimation(AnimationUtils.moveToViewBottom());
        }
        isFilter = !isFilter;
    }

    public void getHostoryLesson(int classId, String timeStart, String teacherName, int subjectId, final boolean isLoadMore){
        // A load-more request advances the page before the request, for example from 2 to 3. Any
        // other request restarts at page 1. The failure paths below undo the advance, so a failed
        // load of page 3 leaves the page at 2.
        if (isLoadMore)
            currentPage++;
        else
            currentPage = 1;
        TimeTableHelper.searchLesson(member.getOrgId(), classId, subjectId, timeStart, teacherName, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                // A result the server does not mark as success counts as a failure. The raw
                // response body is shown as a toast.
                if(HttpSee.isSuccess(jsonObject.getString("result"))){
                    // Marking the load-more complete comes before the list update, which may still
                    // call loadMoreEnd when the page is empty.
                    hastoryCourseAdapter.loadMoreComplete();
                    setCourseMainList(response.body(), isLoadMore);
                }else {
                    ToastUtil.showToast(TimeTableHastoryActivity.this, response.body());
                    if (isLoadMore)
                        currentPage--;
                    hastoryCourseAdapter.loadMoreFail();
                    setRefreshing(refreshLayout, false);
                }
            }
            @Override
            public void onError(Response<String> response) {
                if (isLoadMore)
                    currentPage--;
                hastoryCourseAdapter.loadMoreFail();
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    private void setCourseMainList(String result, boolean isLoadMore){
        try {
            JSONArray jsonArray = JSONObject.parseObject(result).getJSONArray("root");
            courseMains = JSONArray.parseArray(jsonArray.toJSONString(), CourseMain.class);
            // The page number is taken from the server's pageNum, replacing the value set before
            // the request.
            currentPage = JSONObject.parseObject(result).getInteger("pageNum");
            // An empty or absent page on a fresh load shows the empty layout and stops the
            // spinner. On load-more it only marks the end of the data, and the list already shown
            // stays as it was.
            if(courseMains == null || courseMains.size() <= 0){
                if(!isLoadMore){
                    hastoryCourseAdapter.setNewData(courseMains);
                    hastoryCourseAdapter.setEmptyView(R.layout.layout_empty);
                    setRefreshing(refreshLayout, false);
                }
                hastoryCourseAdapter.loadMoreEnd();
            }else {
                if(isLoadMore){
                    hastoryCourseAdapter.addData(courseMains);
                }else {
                    // On a fresh load the existing data is cleared and replaced by the new page.
                    // On load-more the page is appended instead.
                    hastoryCourseAdapter.getData().clear();
                    hastoryCourseAdapter.setNewData(courseMains);
                    setRefreshing(refreshLayout, false);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /*打开时间选择控件*/
    private void initDateTime() {
        timeSwitch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 is the teacher picker started from ll_teacher. The teacher's true name is
        // shown and the teacher's id is stored as the tag.
        if(requestCode == 6 && data != null){
            Teacher teacher = (Teacher) data.getSerializableExtra("teacher");
            tvTeacher.setText(teacher.getTrueName());
            tvTeacher.setTag(teacher.getId());
        }
    }
    public void getOutLine(int orgId) {
        // On success, subjects comes from root's orgCourseOutlines. A parse error is only printed,
        // so subjects stays as it was.
        TimeTableHelper.getOutLine(orgId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject mainJson = JSON.parseObject(response.body());
                if (HttpSee.isSuccess(mainJson.getString("result"))) {
                    try {
                        mainJson = JSONObject.parseObject(response.body());
                        OutLineMain main = JSON.parseObject(mainJson.getJSONObject("root").toString(), OutLineMain.class);
                        subjects = main.getOrgCourseOutlines();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the stored filters from page 1.
        getHostoryLesson(classId, openTime, searchText, outlineId, false);
    }

    @Override
    public void onLoadMoreRequested() {
        getHostoryLesson(classId, openTime, searchText, outlineId, true);
    }

    private void timeSwitch() {
        // The format is the same for the picker's bounds and for the initial time it shows.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The picker is built only once. Its selectable range runs from 2016-01-01 00:00 to the
        // time of the first opening, and that end bound is not moved on later openings.
        if (customDatePicker == null){
            String month = sdf.format(new Date());
            customDatePicker = new CustomDatePicker(TimeTableHastoryActivity.this, new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    showTime(time);
                }
            }, "2016-01-01 00:00", month);
            customDatePicker.showSpecificTime(false);
            customDatePicker.setIsLoop(false); // 不允许循环滚动
        }
        long timeInMillis = System.currentTimeMillis();
        Date date = new Date(timeInMillis);
        String open_time  = sdf.format(date);
        // The picker opens at the current time. The time chosen in it goes to showTime.
        customDatePicker.show(open_time);
    }

    private void showTime(String text) {
        // The chosen time string becomes the start-time filter text that btn_sure reads.
        tvTimeStart.setText("" + text);
    }

    @Override
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only if the input method is active and a focused view with a
        // window token exists.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
}
