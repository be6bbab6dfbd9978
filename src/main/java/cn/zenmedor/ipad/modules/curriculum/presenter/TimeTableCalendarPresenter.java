/*
 * Builds the day grid for one month page of a calendar and fetches per-day course colors for a
 * class over a date range, reporting both to the view in mView. getCalendarList works from the
 * device clock and CalendarDateUtil, picking the month by the page index's offset from 150. It
 * hands the view the cell list, the 1-based month and the row count. getCurriculumColorList posts
 * a request and, on success, passes the parsed colors together with the caller's cell list so the
 * view can pair them.
 */
package cn.zenmedor.ipad.modules.curriculum.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumCalendarEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.MonthColorsEntity;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableCalendarView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.CalendarDateUtil;
import cn.zenmedor.ipad.util.DateUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeTableCalendarPresenter extends BasePresenter<TimeTableCalendarView> {
   
    /**
     * 月份管理中心计算点
     */
    private  int MIDDLE = 150;

    private Context context;
    public TimeTableCalendarPresenter(Context context,@NonNull TimeTableCalendarView view) {
        super(view);
        this.context = context;

    }
    /**
     * 获取日历列表
     * @param monthNumer 月份序列号
     */
    public void getCalendarList(int monthNumer) {
        List<CurriculumCalendarEntity> curriculumCalendarEntities = new ArrayList<>();
        Date date = new Date();
        CalendarDateUtil dateUtil = new CalendarDateUtil();
        String dateStr = dateUtil.getMonthStr(date);
        Calendar calendar = null;
        Calendar c = Calendar.getInstance();
        int todayYear = c.get(Calendar.YEAR);
        int todayMonth = c.get(Calendar.MONTH);
        int todayDay = c.get(Calendar.DATE);
        // Page 150 is the current month: index 152 asks getNextMonth for two months ahead, and 148
        // passes -2 to getPreMonth.
        if (monthNumer - MIDDLE > 0 || monthNumer - MIDDLE == 0) {
            calendar = dateUtil.getNextMonth(dateStr, monthNumer - MIDDLE);
        }
        if (monthNumer - MIDDLE < 0) {
            calendar = dateUtil.getPreMonth(dateStr, monthNumer - MIDDLE);
        }
        // With no month resolved, the view is not updated at all.
        if (calendar == null) {
            return;
        }
        int month = calendar.get(Calendar.MONTH) + 1;
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);


        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so w is the number of cells before the calendar's
        // day in a Sunday-first row, and weeks is the number of cells left in that row. For a
        // Wednesday, w = 3 and weeks = 4.
        int w = (calendar.get(Calendar.DAY_OF_WEEK)-1);
        int weeks = 7-w;

        // Step back w days so the leading cells show the tail of the previous month; the loop then
        // advances one day per cell, which returns calendar to the day it started from. Leading
        // cells get no id and are never marked as today.
        calendar.add(Calendar.DATE, -w);
        for (int j = 0; j < w; j++) {
            CurriculumCalendarEntity curriculumCalendarEntity = new CurriculumCalendarEntity();
            curriculumCalendarEntity.day = calendar.get(Calendar.DATE);
            curriculumCalendarEntity.month = (calendar.get(Calendar.MONTH)+1);
            curriculumCalendarEntity.year = calendar.get(Calendar.YEAR);
            curriculumCalendarEntity.date = String.format("%s年%s月%s日", curriculumCalendarEntity.year,curriculumCalendarEntity.month,curriculumCalendarEntity.day);
            curriculumCalendarEntities.add(curriculumCalendarEntity);
            calendar.add(Calendar.DATE, 1);
        }

        for (int j = 0; j < daysInMonth; j++) {
            CurriculumCalendarEntity curriculumCalendarEntity = new CurriculumCalendarEntity();
            curriculumCalendarEntity.id = j + 1;
            curriculumCalendarEntity.day = calendar.get(Calendar.DATE);
            curriculumCalendarEntity.month = (calendar.get(Calendar.MONTH)+1);
            curriculumCalendarEntity.year = calendar.get(Calendar.YEAR);
            curriculumCalendarEntity.date = String.format("%s年%s月%s日", curriculumCalendarEntity.year,curriculumCalendarEntity.month,curriculumCalendarEntity.day);

            // isToday needs the day, month and year all to match the device date, so the same day
            // number in another month stays false.
            curriculumCalendarEntity.isToday = curriculumCalendarEntity.day == todayDay && todayYear == calendar.get(Calendar.YEAR) && todayMonth == calendar.get(Calendar.MONTH);
            curriculumCalendarEntities.add(curriculumCalendarEntity);
            calendar.add(Calendar.DATE, 1);
        }

        // The first row plus one row for each further run of up to seven days. For 31 days
        // starting on a Wednesday, days = 27, the loop brings it down to 6 with lineRow 4, and the
        // if below makes it 5. Stopping the loop at 7 lets the if count an exact multiple, so the
        // result is the same ceiling.
        int lineRow = 1;
        int days = daysInMonth - weeks;
        for (; days > 7; days -= 7) {
            lineRow++;
        }
        if (days > 0) {
            lineRow++;
        }
        // Pads the last row to seven cells with days of the following month, their ids restarting
        // at 1; when rem is 0, nothing is added.
        int rem = curriculumCalendarEntities.size() % 7;
        int surplusWeeks = 0;
        if (rem != 0) {
            surplusWeeks = 7 - rem;
        }
        for (int j = 0; j < surplusWeeks; j++) {
            CurriculumCalendarEntity curriculumCalendarEntity = new CurriculumCalendarEntity();
            curriculumCalendarEntity.id = j + 1;
            curriculumCalendarEntity.day = calendar.get(Calendar.DATE);
            curriculumCalendarEntity.month = (calendar.get(Calendar.MONTH)+1);
            curriculumCalendarEntity.year = calendar.get(Calendar.YEAR);
            curriculumCalendarEntity.date = String.format("%s年%s月%s日", curriculumCalendarEntity.year,curriculumCalendarEntity.month,curriculumCalendarEntity.day);
            curriculumCalendarEntities.add(curriculumCalendarEntity);
            calendar.add(Calendar.DATE, 1);
        }
        mView.showCalendarList(curriculumCalendarEntities, month, lineRow);
    }

    /**
     * 获取月份颜色列表
     * @param classId 班级id
     * @param startDay 开始时间
     * @param endDay 结束时间
     * @param calendarList
     */
    public void getCurriculumColorList(int classId, String startDay, String endDay, List<CurriculumCalendarEntity> calendarList) {
        // Both bounds pass through CalendarDateUtil.getDate and then DateUtil.getDate before being
        // sent as startTime and endTime.
        String startTime = DateUtil.getDate(CalendarDateUtil.getDate(startDay));
        String endTime = DateUtil.getDate(CalendarDateUtil.getDate(endDay));
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        OkGo.<DataResponse<List<MonthColorsEntity>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_CURRICULUM_COLORS_LIST))
                .params(params)
                .execute(new JsonCallback<DataResponse<List<MonthColorsEntity>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<MonthColorsEntity>>> response) {
                        DataResponse<List<MonthColorsEntity>> data = response.body();
                        // Comparing from the literal means a null result falls through to
                        // errorData with the server message instead of throwing.
                        if ("success".equals(data.result)) {

                            List<MonthColorsEntity> monthColorsEntities = data.root;
                            for (MonthColorsEntity entity : monthColorsEntities) {
                                // typeColor is split on commas; a null or empty value leaves
                                // curriculumColorsList untouched. Arrays.asList gives a fixed-size
                                // list, so later adds or removes throw.
                                if (!TextUtils.isEmpty(entity.typeColor)) {
                                    entity.curriculumColorsList = Arrays.asList(entity.typeColor.split(","));
                                }
                            }
                            // calendarList is not read here; it is passed through unchanged for
                            // the view to match against the colors.
                            mView.showMonthColorsList(monthColorsEntities, calendarList);
                            return;
                        }
                        mView.errorData(data.message, false);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<MonthColorsEntity>>> response) {
                        expenseErrorData();
                        // Transport failures send the exception message to the view before the
                        // base callback's own onError runs.
                        mView.errorData(response.getException().getMessage(), false);
                        super.onError(response);
                    }
                });
    }
}
