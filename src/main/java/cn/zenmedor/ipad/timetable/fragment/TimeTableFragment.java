/*
 * Shows one page of a class timetable and lets the user add, copy, move, swap, delete or edit
 * lessons through server calls. Loading runs as a chain of async callbacks: initDataF picks a
 * class and a date, getOutLine fetches the outline, setLessonTime builds the time column and calls
 * getSubjects, and getSubjects turns the courses into MySubject items that setTimeTable renders.
 * Copy and change requests are held in IntentHelper across taps, and isAdjustment decides which of
 * the two an empty-cell tap acts on. Each successful edit ends by calling getSubjects again to
 * redraw the page.
 */
package cn.zenmedor.ipad.timetable.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.live.activity.AliLivePushActivity;
import cn.zenmedor.ipad.live.activity.LivePlayActivityV2;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.timetable.activity.MuliteTimeTableFragmentActivity;
import cn.zenmedor.ipad.timetable.activity.TimeTableAddScheduleActivity;
import cn.zenmedor.ipad.timetable.activity.TimeTableEditScheduleActivity;
import cn.zenmedor.ipad.timetable.listener.ISchedule;
import cn.zenmedor.ipad.timetable.listener.OnSlideBuildAdapter;
import cn.zenmedor.ipad.timetable.model.CourseMain;
import cn.zenmedor.ipad.timetable.model.LessonTime;
import cn.zenmedor.ipad.timetable.model.MuliteTimeTabel;
import cn.zenmedor.ipad.timetable.model.MySubject;
import cn.zenmedor.ipad.timetable.model.OutLineMain;
import cn.zenmedor.ipad.timetable.model.PutCourseInfo;
import cn.zenmedor.ipad.timetable.model.Schedule;
import cn.zenmedor.ipad.timetable.model.ScheduleSupport;
import cn.zenmedor.ipad.timetable.url.TimeTableHelper;
import cn.zenmedor.ipad.timetable.view.TimetableView;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Its host activity must be a MuliteTimeTableFragmentActivity, because several methods cast
 * getActivity() to it for the selected class, the current-page position and the loading dialog.
 */
public class TimeTableFragment extends BaseFragment {

    /**
     * Filled in initView and set back to null by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.timetableView)
    TimetableView mTimetableView;

    /**
     * Lesson periods from the outline, in time-column order. A tapped cell's 1-based start indexes
     * this list as start - 1 to find the lesson id.
     */
    private List<LessonTime> lessonTimes;
    /**
     * Last outline loaded by getOutLine. It is passed whole to the add and edit screens, and its
     * first course outline id is sent when adding.
     */
    private OutLineMain outLineMain;
    /**
     * Lesson period count recorded by setLessonTime and read back through getSeciotn.
     */
    private int section;
    /**
     * Number of lesson periods, set in setLessonTime and used as the timetable's maxSlideItem.
     */
    private int maxStep;
    /**
     * setLessonTime overwrites this once per lesson, so it ends up holding the last lesson's
     * school year id.
     */
    private int schoolYearId;
    /**
     * Date this page shows: the chosen or current date shifted by pageNum - 150. Reloads after
     * edits use it.
     */
    private long time;
    /**
     * Date last tapped in the header. It is also stored under the "time" preference, so pages
     * created later start from it.
     */
    private long choiceTime;
    private OrgClasses orgClasses;
    /**
     * Member row with state 1 in the local database. When there is none, initDataF returns before
     * anything is loaded.
     */
    private Member member;
    /**
     * Set true after "change" is picked in the long-press menu and false after copy or delete. It
     * chooses which pending IntentHelper schedule an empty-cell tap applies.
     */
    private boolean isAdjustment = false;

    /**
     * Stores the page number under "pagNum". initDataF reads it back to offset the shown date from
     * page 150.
     */
    public static TimeTableFragment newInstance(int num) {
        Bundle args = new Bundle();
        args.putInt("pagNum", num);
        TimeTableFragment fragment = new TimeTableFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_table, container, false);
        mTimetableView = (TimetableView) view.findViewById(R.id.timetableView);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Runs the whole load chain each time the base class asks for data.
        initDataF();
    }

    /**
     * Starts loading. Without a member nothing happens. With a selected class it goes straight to
     * getOutLine; otherwise getAllSchoolClass picks the organization's first class first.
     */
    public void initDataF() {
        DBplayer<Member> mDBplayer = new DBplayer<Member>(getActivity(), Member.class);
        member = mDBplayer.queryByState(1);
        if(member == null)
            return;

        orgClasses = ((MuliteTimeTableFragmentActivity) getActivity()).getOrgClass();
        // pageNum falls back to 0 when the argument is missing.
        pageNum = getArguments().getInt("pagNum", 0);
        choiceTime = PrefUtils.getLong(getActivity(), "time", 0);
        // Page 150 is the base page. Page 150 passes an offset of 0 to getNextDate, page 148
        // passes -2 and page 153 passes 3. The base date is the remembered choice, or the current
        // time when none was stored (0).
        if (choiceTime <= 0) {//堆上次选择的日期进行位移
            time = DateUtil.getNextDate(DateUtil.getLongTime(), pageNum - 150);
        } else {
            time = DateUtil.getNextDate(choiceTime, pageNum - 150);
        }

        if (orgClasses != null) {
            getOutLine(member.getOrgId(), orgClasses.getId(), time);
        } else {
            getAllSchoolClass(); //没有选中班级时取机构的第一个班级
        }
    }

    /**
     * Only used when no class is selected. It takes the first class in the response and continues
     * to getOutLine with it. A non-success result does nothing, and an empty list shows a snackbar
     * on the timetable view instead of loading.
     */
    public void getAllSchoolClass(){
        TimeTableHelper.getOrgAllClass( member.getOrgId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());

                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    List<OrgClasses> orgClas = JSON.parseArray(jsonObject.get("root").toString(), OrgClasses.class);

                    if (orgClas != null && orgClas.size() > 0) {
                        orgClasses = orgClas.get(0);
                        getOutLine(member.getOrgId(), orgClasses.getId(),time);
                    }else{
                        // Any exception while building the snackbar, for example when the view is
                        // already gone, is only printed.
                        try {
                            Snackbar.make(mTimetableView,"该机构没有班级，请联系管理员创建班级",Snackbar.LENGTH_SHORT).show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches one class's courses for checkTime's date, formatted by DateUtil.getYYMMDDh.
     * setSubjects converts them and setTimeTable draws them. The loading dialog is hidden after
     * both success and error, even when the result is not a success or parsing throws, so callers
     * that show it can count on it closing.
     */
    public void getSubjects(int orgId, int classId, final long checkTime) {
        TimeTableHelper.getCourseList( orgId, classId, DateUtil.getYYMMDDh(checkTime), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());

                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    try {
                        String jsonSubject = jsonObject.getJSONArray("root").toJSONString();
                        List<CourseMain> infosList = JSONArray.parseArray(jsonSubject, CourseMain.class);
                        MuliteTimeTabel muliteTimeTabel = setSubjects(infosList, checkTime);
                        setTimeTable(muliteTimeTabel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ((MuliteTimeTableFragmentActivity) getActivity()).hideDefaultLoadingDialog();
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
                ((MuliteTimeTableFragmentActivity) getActivity()).hideDefaultLoadingDialog();
            }
        });
    }


    /**
     * Fetches the organization's outline (lesson periods and course outlines) and hands it to
     * setLessonTime, which goes on to getSubjects. classId and checkTime are only passed through.
     * Unlike getSubjects, this call does not touch the loading dialog.
     */
    public void getOutLine(int orgId, final int classId, final long checkTime) {
        TimeTableHelper.getOutLine( orgId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                final String js = jsonObject.getString("result");
                if (HttpSee.isSuccess(js)) {
                    try {
                        JSONObject jsonOutLine = jsonObject.getJSONObject("root");
                        // Kept in outLineMain for the add and edit intents built later.
                        outLineMain = JSON.parseObject(jsonOutLine.toString(), OutLineMain.class);
                        setLessonTime(outLineMain, classId, checkTime);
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

    /**
     * Maps each CourseMain to one MySubject that fills a single period (step 1), starting at its
     * lesson's sequence. The weekday comes from the course's open time. Every subject gets the
     * week list [1], which matches curWeek(1) in setTimeTable, so all of them show. The teacher's
     * true name fills both the room and the teacher fields. An empty list gives a table with no
     * subjects.
     */
    public MuliteTimeTabel setSubjects(List<CourseMain> infosList, long checkTime) {
        List<MySubject> mySubjects = new ArrayList<>();
        for (int i = 0; i < infosList.size(); i++) {
            CourseMain orgCourse = infosList.get(i);

            List<Integer> weekList = new ArrayList<>();

            weekList.add(1);
            MySubject subject = new MySubject();
            subject.setId(orgCourse.getId());
            subject.setColorRandom(-1);
            subject.setName(orgCourse.getOrgCourse().getName());
            subject.setRoom(orgCourse.getOrgCourse().getMember().getTrueName());
            subject.setStep(1);
            subject.setStart(orgCourse.getOrgLesson().getSequence());
            subject.setTeacher(orgCourse.getOrgCourse().getMember().getTrueName());
            subject.setDay(DateUtil.dateToWeek(DateUtil.timeStamp2Date(orgCourse.getOpenTime(), null)));
            subject.setTime(orgCourse.getOpenTime());
            subject.setCheckTime(checkTime);
            subject.setAttachment(orgCourse.getAttachment());
            subject.setTerm("第一学期");
            subject.setWeekList(weekList);
            // Keeps the full course on the subject. setTimeTable's empty-cell handler reads the
            // project id from the first subject's course.
            subject.setCourseMain(orgCourse);
            mySubjects.add(subject);
        }

        MuliteTimeTabel muliteTimeTabel = new MuliteTimeTabel();
        muliteTimeTabel.setMySubjects(mySubjects);
        muliteTimeTabel.setCheckTime(checkTime);
        return muliteTimeTabel;
    }


    /**
     * Renders the subjects and wires all touch handling. Members with role id 2 get no flag layout
     * and are blocked from the long-press menu and from empty-cell actions; every other member can
     * copy, change, delete and add. showView runs last, after all callbacks are set, with the
     * table's check time.
     */
    public void setTimeTable(final MuliteTimeTabel muliteTimeTabel) {
        boolean showFlag = false;

        if(member != null && member.getRoleId() != null && member.getRoleId() == 2){
            showFlag = true;
        }

        mTimetableView
                .source(muliteTimeTabel.getMySubjects())
                .curWeek(1)
                .curTerm("大三下学期")
                .maxSlideItem(maxStep)
                .setShowFlaglayout(showFlag)
                .alpha(0.3f, 0.1f, 0.6f)
                .callback(new ISchedule.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, List<Schedule> scheduleList) {
                        display(v, scheduleList);
                    }
                })
                .callback(new ISchedule.OnItemLongClickListener() {
                    @Override
                    public void onLongClick(View v, Schedule mySubjects) {
                        if(member.getRoleId() != null && member.getRoleId() == 2){
                            return;
                        }

                        moreClick(v, mySubjects);
                    }
                })
                .callback(new ISchedule.OnWeekChangedListener() {
                    @Override
                    public void onWeekChanged(int curWeek) {
                    }
                })
                .callback(new ISchedule.onDateItemClickListener() {
                    @Override
                    public void onDateItemClick(long time) {
                        // The tapped date is saved to the preference so pages built later offset
                        // from it. The activity is told to update its position, and that date's
                        // courses are loaded into this page. time itself is not changed here.
                        choiceTime = time;
                        PrefUtils.putLong(getActivity(), "time", choiceTime);
                        ((MuliteTimeTableFragmentActivity) getActivity()).setCurrPosition();
                        getSubjects(member.getOrgId(), orgClasses.getId(), choiceTime);
                    }
                })
                .callback(new ISchedule.OnFlaglayoutClickListener() { // 点击空白格：粘贴、调课或添加课程
                    @Override
                    public void onFlaglayoutClick(int day, int start) {
                        if (member.getRoleId() != null && member.getRoleId() == 2) {
                            mTimetableView.hideFlaglayout();
                            return;
                        }

                        // projectId comes from the first course on the page and stays 0 when the
                        // page is empty. v stays 0 when start is past the last lesson.
                        int projectId = 0;
                        int v = 0;

                        List<MySubject> mySubjects = muliteTimeTabel.getMySubjects();
                        if(mySubjects != null && mySubjects.size()>0){
                            projectId = mySubjects.get(0).getCourseMain().getOrgCourse().getOrgCourseProject().getId();
                        }

                        // start is 1-based. With 8 lessons, start 3 takes the id at lessonTimes
                        // index 2, and start 9 leaves v at 0.
                        if (lessonTimes != null && lessonTimes.size() > 0 && start <= lessonTimes.size())
                            v = lessonTimes.get(start - 1).getId();


                        // Uses the page's time rather than choiceTime. calTime picks the date
                        // string for the tapped day within that week.
                        long time = TimeTableFragment.this.time;
                        final String time1 = calTime(time, day);

                        mTimetableView.hideFlaglayout();

                        //如果已经将某个课程复制
                        if (IntentHelper.getCopySchedule() != null && isAdjustment == false) {
                            // A copied course is pasted as a new course in the tapped slot. It
                            // keeps its course id and name but takes this slot's lesson id and
                            // date.
                            Schedule schedule = IntentHelper.getCopySchedule();
                            final CourseMain orgCourse = (CourseMain) schedule.getExtras().get("extras_id");
                            final PutCourseInfo putCourseInfo = new PutCourseInfo();

                            putCourseInfo.projectId = projectId;
                            putCourseInfo.classId = orgClasses.getId();
                            putCourseInfo.courseId = orgCourse.getOrgCourse().getId();
                            putCourseInfo.lessonId = v;
                            putCourseInfo.memberId = member.getId();
                            putCourseInfo.name = schedule.getName();
                            putCourseInfo.openTime = time1;

                            final int finalDay = day;
                            final int finalStart = start;
                            // Positive calls copyCourse, negative opens the add screen for this
                            // slot instead, and neutral drops the pending copy. A positive answer
                            // leaves the copy pending, so it can be pasted again.
                            DialogUtil.show(getActivity(), "复制课程", "检测到有复制课程是否复制？", putCourseInfo, new cn.zenmedor.ipad.interfaces.Callback() {
                                @Override
                                public void onResult(Result result) {
                                    int which = result.which;
                                    PutCourseInfo putCourseInfo1 = result.putCourseInfo;
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            //确定
                                            copyCourse(putCourseInfo1.courseId, orgClasses.getId(), putCourseInfo1.projectId, putCourseInfo1.name, putCourseInfo1.memberId, putCourseInfo1.lessonId, putCourseInfo1.openTime);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            //添加
                                            addOrgCourse(finalDay, finalStart, putCourseInfo1.projectId, putCourseInfo1.lessonId, putCourseInfo1.openTime);
                                            break;
                                        case DialogInterface.BUTTON_NEUTRAL:
                                            IntentHelper.setCopySchedule(null);
                                            break;
                                    }
                                }
                            });

                        } else if (IntentHelper.getChangeSchedule() != null && isAdjustment == true) {
                            // A pending change moves that existing class course (classCourseId) to
                            // the tapped empty slot's lesson and date.
                            Schedule schedule = IntentHelper.getChangeSchedule();
                            final CourseMain orgCourse = (CourseMain) schedule.getExtras().get("extras_id");
                            final PutCourseInfo putCourseInfo = new PutCourseInfo();

                            putCourseInfo.classCourseId = orgCourse.getId();
                            putCourseInfo.classId = orgClasses.getId();
                            putCourseInfo.courseId = orgCourse.getOrgCourse().getId();
                            putCourseInfo.lessonId = v;
                            putCourseInfo.memberId = member.getId();
                            putCourseInfo.name = schedule.getName();
                            putCourseInfo.openTime = time1;

                            final int finalDay = day;
                            final int finalStart = start;
                            // Positive sends modifyClassTime and clears the pending change.
                            // Negative opens the add screen. Neutral only clears the pending
                            // change.
                            DialogUtil.showChange(getActivity(), "调课", "是否将已选择课程，调换至当前课程？", putCourseInfo, new cn.zenmedor.ipad.interfaces.Callback() {
                                @Override
                                public void onResult(Result result) {
                                    int which = result.which;
                                    PutCourseInfo putCourseInfo1 = result.putCourseInfo;
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            //确定
                                            modifyClassTime(putCourseInfo);
                                            IntentHelper.setChangeSchedule(null);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            //添加
                                            addOrgCourse(finalDay, finalStart, putCourseInfo1.projectId, putCourseInfo1.lessonId, putCourseInfo1.openTime);
                                            break;
                                        case DialogInterface.BUTTON_NEUTRAL:
                                            IntentHelper.setChangeSchedule(null);
                                            break;
                                    }
                                }
                            });
                        } else {//添加

                            // With nothing pending, the tap opens the add screen for this slot.
                            addOrgCourse(day, start, projectId, v, time1);
                        }
                    }
                })
                .showView(muliteTimeTabel.getCheckTime());
    }

    /**
     * Opens the add screen with the slot's day, start, lesson id, date string, class and the whole
     * outline. Request code 7 makes onActivityResult reload the courses. The first course outline
     * id is sent only when the outline has any.
     */
    private void addOrgCourse(int day, int start, int projectId, int v, String time1) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TimeTableAddScheduleActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("lessonId", v);
        intent.putExtra("time", time1);
        intent.putExtra("day", day);
        intent.putExtra("start", start);
        intent.putExtra("classId", orgClasses.getId());
        if (outLineMain.getOrgCourseOutlines() != null && outLineMain.getOrgCourseOutlines().size() > 0)
            intent.putExtra("courseOutlineId", outLineMain.getOrgCourseOutlines().get(0).getId());
        intent.putExtra("courseOutline", outLineMain);
        startActivityForResult(intent, 7);
    }

    /**
     * Handles a tap on an existing course and uses only the first schedule in the list. With a
     * change pending, the tap swaps order between the pending course and the tapped one through
     * changeCourse. Otherwise, a course with a live home opens the live menu for its own member,
     * or the player when another member's live home has state 1. Every other case opens the edit
     * screen.
     */
    private void display(View v, List<Schedule> scheduleList) {
        if (scheduleList != null && scheduleList.size() > 0) {
            Schedule schedule = scheduleList.get(0);

            if (IntentHelper.getChangeSchedule() != null) {
                Schedule pendingSchedule = IntentHelper.getChangeSchedule();
                CourseMain pendingCourse = (CourseMain) pendingSchedule.getExtras().get("extras_id");
                CourseMain clickedCourse = (CourseMain) schedule.getExtras().get("extras_id");
                // Order matters: the pending course id comes first and the tapped course id
                // second.
                int[] params = new int[]{pendingCourse.getId(), clickedCourse.getId()};
                changeCourse(params);

            } else {
                CourseMain orgCourse = (CourseMain) schedule.getExtras().get("extras_id");
                if (orgCourse.getLiveHomeId() > 0 && orgCourse.getLiveHome() != null) {
                    if(orgCourse.getMemberId() == member.getId())
                        moreLive(v,schedule);
                    else if (orgCourse.getMemberId() != member.getId() && orgCourse.getLiveHome().getState() == 1) {//直播中
                        Intent intent = new Intent();
                        intent.putExtra("liveHomeId", orgCourse.getLiveHomeId());
                        intent.setClass(getActivity(), LivePlayActivityV2.class);
                        startActivity(intent);
                    } else {
                        editSchedule(schedule, orgCourse);
                    }
                } else {
                    editSchedule(schedule, orgCourse);
                }
            }
        }
    }

    /**
     * Opens the edit screen with the course's project, lesson, open time, ids and member, plus the
     * slot position, class and outline. It shares request code 7 with the add screen, so returning
     * from either one triggers a reload.
     */
    private void editSchedule(Schedule schedule, CourseMain orgCourse) {
        Intent intent = new Intent();
        intent.putExtra("projectId", orgCourse.getOrgCourse().getOrgCourseProject().getId());
        intent.putExtra("lessonId", orgCourse.getLessonId());
        intent.putExtra("time", orgCourse.getOpenTime());
        intent.putExtra("orgCourseId", orgCourse.getId());
        intent.putExtra("courseId", orgCourse.getOrgCourse().getId());
        intent.putExtra("day", schedule.getDay());
        intent.putExtra("start", schedule.getStart());
        intent.putExtra("classId", orgClasses.getId());
        intent.putExtra("orgClass", orgClasses);
        intent.putExtra("courseOutline", outLineMain);
        intent.putExtra("memberId", orgCourse.getMemberId());
        intent.setClass(getActivity(), TimeTableEditScheduleActivity.class);
        startActivityForResult(intent, 7);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets mTimetableView back to null.
        ButterKnife.unbind(this);
    }

    /**
     * Builds the time column. Each lesson becomes its begin and end time, formatted by
     * DateUtil.getEndTime, on two lines. Only when there is at least one lesson are the texts
     * pushed into the slide adapter, maxStep set to the count and getSubjects started. With no
     * lessons the chain stops here, and section keeps the previous maxStep (0 at first).
     */
    public void setLessonTime(OutLineMain outLineMain, int classId, long checkTime) {
        lessonTimes = outLineMain.getOrgLessons();
        List<String> mTimes = new ArrayList<>();

        for (LessonTime lt : lessonTimes) {
            this.setSchoolYearId(lt.getSchoolYearId());
            String st = DateUtil.getEndTime(Long.valueOf(lt.getBeginTime())) + "\n" + DateUtil.getEndTime(Long.valueOf(lt.getEndTime()));
            mTimes.add(st);
        }

        if (mTimes.size() > 0) {
            String[] array = new String[mTimes.size()];
            for (int i = 0; i < mTimes.size(); i++) {
                array[i] = mTimes.get(i);
            }

            // The cast requires the timetable's slide listener to be an OnSlideBuildAdapter.
            // updateSlideView then redraws the column with the new texts.
            OnSlideBuildAdapter onSlideBuildAdapter = (OnSlideBuildAdapter) mTimetableView.onSlideBuildListener();
            onSlideBuildAdapter.setTimes(array).setTimeTextColor(Color.BLACK);
            mTimetableView.updateSlideView();

            maxStep = mTimes.size();
            getSubjects(member.getOrgId(), classId, checkTime);
        }

        setLessonStepCount(maxStep);
    }

    public void setLessonStepCount(int step) {
        section = step;
    }

    /**
     * Returns the lesson count stored by setLessonStepCount.
     */
    public int getSeciotn() {
        return section;
    }

    /**
     * Changes the slide column's row count and redraws it. maxStep is not updated.
     */
    protected void setMaxItem(int step) {
        mTimetableView.maxSlideItem(step).updateSlideView();
    }


    /**
     * Returns the date string at index day in ScheduleSupport.getWeekYYMMDDDate's list for the
     * week of currMills. day must be a valid index into that list.
     */
    public String calTime(long currMills, int day) {
        return ScheduleSupport.getWeekYYMMDDDate(currMills).get(day);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 7 covers both the add and the edit screen. Any returned data triggers a
        // reload with the loading dialog, whether or not anything was added. A screen that returns
        // no data causes no reload.
        if (requestCode == 7 && data != null) {
            data.getBooleanExtra("isAdd", false);
            ((MuliteTimeTableFragmentActivity) getActivity()).showDefaultLoadingDialog();
            getSubjects(member.getOrgId(), orgClasses.getId(), time);
        }
    }

    /**
     * Reloads the page's date with the loading dialog shown; getSubjects' callback hides it.
     */
    public void getSubjects() {
        ((MuliteTimeTableFragmentActivity) getActivity()).showDefaultLoadingDialog();
        getSubjects(member.getOrgId(), orgClasses.getId(), time);
    }

    /**
     * Switches the class and reloads its courses for the same date. The outline and time column
     * are not fetched again.
     */
    public void setClassId(OrgClasses orgClasses) {
        this.orgClasses = orgClasses;
        getSubjects(member.getOrgId(), orgClasses.getId(), time);
    }

    public void setSchoolYearId(int schoolYearId) {
        this.schoolYearId = schoolYearId;
    }

    public int getSchoolYearId() {
        return schoolYearId;
    }

    /**
     * Refetches the outline, so the time column is rebuilt first and the courses after it.
     */
    public void updateLessonStep() {
        getOutLine(member.getOrgId(), orgClasses.getId(), time);
    }

    /**
     * Long-press menu for a course. Copy and change store the schedule in IntentHelper and set
     * isAdjustment, so the next empty-cell tap knows which one to apply. Delete removes the course
     * at once. Setting copy or change does not clear the other.
     */
    private void moreClick(View view, final Schedule schedule) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.inflate(R.menu.menu_class_schedule_delete);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_copy:
                        isAdjustment = false;
                        IntentHelper.setCopySchedule(schedule);
                        ToastUtil.showToast(getContext(), "课程已复制，点击其他课程栏，即可以粘贴！");
                        break;
                    case R.id.action_change:
                        isAdjustment = true;
                        IntentHelper.setChangeSchedule(schedule);
                        ToastUtil.showToast(getContext(), "课程已复制，点击已有课程进行调课");
                        break;
                    case R.id.action_delete:
                        isAdjustment = false;
                        CourseMain orgCourse = (CourseMain) schedule.getExtras().get("extras_id");
                        removeOrgCourse(orgCourse.getId());
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Deletes a course by id and reloads the page on success. A failed result shows a toast.
     */
    private void removeOrgCourse(final int orgCourseId) {
        TimeTableHelper.removeOrgCourse( orgCourseId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());

                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    getSubjects(member.getOrgId(), orgClasses.getId(), time);
                } else {
                    ToastUtil.showToast(getActivity(), "删除失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * Creates a new course from the copied one. Only course, class, project, name, member, date
     * and lesson are filled; the other arguments are passed as empty strings, 0 or null.
     */
    public void copyCourse(final int courseId, final int classId, int projectId, String name, int memberId, int lessonId, String openTime) {
        TimeTableHelper.getUpCourse( courseId, classId, projectId, name, memberId, openTime, lessonId, "", "", "", 0, null, "", "", member.getOrgId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());

                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    ToastUtil.showToast(getActivity(), "复制课程成功！");

                    // Recomputes the page date from the current choiceTime with the same pageNum -
                    // 150 offset as initDataF, so after a header tap the reload follows the tapped
                    // date. The field time is not updated.
                    long time = 0;

                    if (choiceTime <= 0) {//堆上次选择的日期进行位移
                        time = DateUtil.getNextDate(DateUtil.getLongTime(), pageNum - 150);
                    } else {
                        time = DateUtil.getNextDate(choiceTime, pageNum - 150);
                    }
                    getSubjects(member.getOrgId(), orgClasses.getId(), time);
                } else {
                    ToastUtil.showToast(getActivity(), "复制失败了QAQ!");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }


    /**
     * Sends the two course ids to swap their order. The pending change is cleared only on success,
     * so after a failure the next tap on a course sends the swap again.
     */
    public void changeCourse(int[] params) {
        TimeTableHelper.changeOrgClassCourseOrder( params, member,  new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    ToastUtil.showToast(getActivity(), "调换课程成功！");
                    getSubjects(member.getOrgId(), orgClasses.getId(), time);
                    IntentHelper.setChangeSchedule(null);
                } else {
                    ToastUtil.showToast(getActivity(), "调换课程成功失败了!");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }


    /**
     * Moves a class course to the lesson and date in putCourseInfo and reloads the page on
     * success.
     */
    public void modifyClassTime(final PutCourseInfo putCourseInfo) {
        TimeTableHelper.modifyClassCourse( putCourseInfo.classCourseId, member, putCourseInfo.classId, putCourseInfo.openTime, putCourseInfo.lessonId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());

                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    getSubjects(member.getOrgId(), orgClasses.getId(), time);
                } else {
                    ToastUtil.showToast(getActivity(), "调课失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }


    /**
     * Menu for the member's own course that has a live home: start a live push, or open the edit
     * screen.
     */
    private void moreLive(View view, final Schedule schedule) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.inflate(R.menu.menu_class_schedule_live);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_live:
                        startActivity(new Intent(getActivity(), AliLivePushActivity.class));
                        break;
                    case R.id.action_edit:
                        CourseMain orgCourse = (CourseMain) schedule.getExtras().get("extras_id");
                        editSchedule(schedule, orgCourse);
                        break;
                }
                return true;
            }
        });
    }
}
