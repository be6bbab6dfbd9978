/*
 * Builds the data for a timetable that spans a range of days. It fetches the school's lesson
 * periods and pairs them with course entries, and it expands start/end date pairs into lists of
 * dates. It also saves range records to the local database and asks the server whether a course
 * clashes with existing ones. Server calls are asynchronous OkGo posts whose callbacks report back
 * through mView, while the date expansion and the database save run on the calling thread.
 * getTotalSection feeds its response into getCurriculumContent, and addCurriculumListToDataBase
 * uses the single-range getDateList for each range it stores.
 */
package cn.zenmedor.ipad.modules.curriculum.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.curriculum.entity.BatchTempEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.BatchTimeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHasRepeatEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumListEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumRepeatEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumTimeRangeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.SectionEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.TimeTableTimeEntity;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableRangeDaysContentView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.CalendarDateUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class TimeTableRangeDaysPresenter extends BasePresenter<TimeTableRangeDaysContentView> {

    public TimeTableRangeDaysPresenter(@NonNull TimeTableRangeDaysContentView baseView) {
        super(baseView);
    }

    /**
     * 获取当前有的节次
     */
    public void getTotalSection(final CurriculumTimeRangeEntity timeRangeEntity) {
        HttpParams httpParams = createHttpParams();
        OkGo.<DataResponse<List<TimeTableTimeEntity>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_TIME_LIST)).params(httpParams)
                .execute(new JsonCallback<DataResponse<List<TimeTableTimeEntity>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<TimeTableTimeEntity>>> response) {
                        DataResponse<List<TimeTableTimeEntity>> data = response.body();
                        // Any result other than "success" shows the server message and returns, so
                        // getCurriculumContent is not called and no sections reach the view.
                        if (!"success".equals(data.result)) {
                            mView.errorData(data.message, false);
                            return;
                        }
                        // The server's period list and the range given to getTotalSection are
                        // passed on together; if that range is null, the sections get no course.
                        getCurriculumContent(data.root, timeRangeEntity);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<TimeTableTimeEntity>>> response) {
                        // Transport failures go to the shared error handler before the parent
                        // callback's own onError runs.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    //获取课程内容
    public void getCurriculumContent(List<TimeTableTimeEntity> timeList, CurriculumTimeRangeEntity timeRangeEntity) {
        // Course entries come from the range's courseStr, a JSON array of BatchTempEntity; each
        // one becomes a CurriculumColorsTypeEntity holding its typeId, typeName and name, in array
        // order.
        List<CurriculumColorsTypeEntity> colorsTypeEntityList = new ArrayList<>();
        //课程名字集合解析
        if (timeRangeEntity != null) {
            List<BatchTempEntity> batchTempEntityList = JSONArray.parseArray(timeRangeEntity.courseStr, BatchTempEntity.class);
            for (BatchTempEntity batchTempEntity : batchTempEntityList) {
                colorsTypeEntityList.add(new CurriculumColorsTypeEntity(batchTempEntity.typeId, batchTempEntity.typeName, batchTempEntity.name));
            }
        }

        // Each period becomes a SectionEntity carrying its begin and end times, its sequence as
        // section, and its id. Periods are matched to course entries by position: with 8 periods
        // and 5 courses, periods 0–4 get courses 0–4 as their colour entry and title, and periods
        // 5–7 get none.
        List<SectionEntity> sectionEntityList = new ArrayList<>();
        for (TimeTableTimeEntity timeEntity : timeList) {
            SectionEntity entity = new SectionEntity();
            entity.beginTime = timeEntity.beginTime;
            entity.endTime = timeEntity.endTime;
            entity.section = timeEntity.sequence;
            entity.id = timeEntity.id;
            if (colorsTypeEntityList.size() > 0) {
                // The position comes from indexOf, which returns the first element equal to
                // timeEntity; it is not a running counter.
                int index = timeList.indexOf(timeEntity);
                if (index < colorsTypeEntityList.size()) {
                    entity.curriculumColorsEntity = colorsTypeEntityList.get(index);
                    entity.title = colorsTypeEntityList.get(index).title;
                }
            }
            sectionEntityList.add(entity);
        }
        // Sections reach the view in the same order as the server's period list.
        mView.showSection(sectionEntityList);
    }

    //批量课程时间的获取当前的日期和参数
    public void getDateList(List<BatchTimeEntity> timeEntityList) {
        // Dates from all ranges are appended in input order into one list, and nothing removes
        // duplicates, so overlapping ranges add the same date more than once.
        List<String> dateList = new ArrayList<>();
        for (BatchTimeEntity timeEntity : timeEntityList) {
            int interval = CalendarDateUtil.getDateInterval(timeEntity.startDate, timeEntity.endDate);
            // When getDateInterval returns 0, only the start date is added, formatted by
            // getLongDateTime; any other value hands the start date string, the interval and the
            // parsed start Date to CalendarDateUtil.getDateList.
            if (interval == 0) {
                dateList.add(CalendarDateUtil.getLongDateTime(CalendarDateUtil.getDate(timeEntity.startDate)));
            } else {
                Date date = CalendarDateUtil.getDate(timeEntity.startDate);
                List<String> dateListTemp = CalendarDateUtil.getDateList(timeEntity.startDate, interval, date);
                dateList.addAll(dateListTemp);
            }
        }
        mView.showDateList(dateList);
    }

    //获取单个时间段内的日期列表
    public List<String> getDateList(BatchTimeEntity timeEntity) {
        // This is the same expansion as the list overload, but for one range, and it returns the
        // dates instead of passing them to the view.
        List<String> dateList = new ArrayList<>();
        int interval = CalendarDateUtil.getDateInterval(timeEntity.startDate, timeEntity.endDate);
        if (interval == 0) {
            dateList.add(CalendarDateUtil.getLongDateTime(CalendarDateUtil.getDate(timeEntity.startDate)));
        } else {
            Date date = CalendarDateUtil.getDate(timeEntity.startDate);
            List<String> dateListTemp = CalendarDateUtil.getDateList(timeEntity.startDate, interval, date);
            dateList.addAll(dateListTemp);
        }
        return dateList;
    }

    public void addCurriculumListToDataBase(Context context, Integer[] classIdsArr, ArrayList<CurriculumListEntity> curriculumList, List<BatchTimeEntity> dateTimeList, int timeRangeType) {

        // A null or empty range list saves nothing, yet showSaveSuccess(true) is still called
        // below.
        if (dateTimeList != null && dateTimeList.size() > 0) {

            for (BatchTimeEntity batchTimeEntity : dateTimeList) {
                // Each range gets its own record; the course JSON and the class id string are the
                // same for every range, and only the dates and start/end differ.
                List<String> dateList = getDateList(batchTimeEntity);
                //课程
                String curriculumStr = JSON.toJSONString(curriculumList);
                String classIdsStr = "";
                if (classIdsArr.length > 0) {
                    // Arrays.toString gives "[3, 7]", and cutting off the first and last character
                    // leaves "3, 7"; an empty array leaves classIdsStr empty.
                    String classIds = Arrays.toString(classIdsArr);
                    classIdsStr = classIds.substring(1, classIds.length() - 1);
                }
                String dateStr = "";
                if (dateList.size() > 0) {
                    // List.toString is trimmed the same way, so openTimes holds the dates joined
                    // by ", ".
                    String dates = dateList.toString();
                    dateStr = dates.substring(1, dates.length() - 1);
                }

                CurriculumTimeRangeEntity timeRangeEntity = new CurriculumTimeRangeEntity();
                timeRangeEntity.classIds = classIdsStr;//班级id集合
                timeRangeEntity.openTimes = dateStr;//日期集合
                timeRangeEntity.courseStr = curriculumStr;//课程数据集合
                timeRangeEntity.startDate = batchTimeEntity.startDate;
                timeRangeEntity.endDate = batchTimeEntity.endDate;
                timeRangeEntity.type = timeRangeType;
                // The record's typeName and typeId come from the first course only; with no
                // courses they stay unset.
                if (curriculumList != null && curriculumList.size() > 0) {
                    timeRangeEntity.typeName = curriculumList.get(0).typeName;
                    timeRangeEntity.typeId = curriculumList.get(0).typeId;
                }

                DBplayer<CurriculumTimeRangeEntity> dBplayer = new DBplayer<>(context, CurriculumTimeRangeEntity.class);
                // If a stored record has the same start and end date, the new record takes that
                // record's id before insert; otherwise it is inserted with the id it was created
                // with.
                CurriculumTimeRangeEntity timeRangeEntityCache = dBplayer.queryByStartDateAndEndDate(batchTimeEntity.startDate, batchTimeEntity.endDate);
                if (timeRangeEntityCache != null) {
                    timeRangeEntity.id = timeRangeEntityCache.id;
                    dBplayer.insert(timeRangeEntity);
                } else {
                    dBplayer.insert(timeRangeEntity);
                }
            }
        }
        // Success is reported whatever happened above; no result from the database calls is
        // checked here.
        mView.showSaveSuccess(true);
    }

    public void checkHasRepeat(CurriculumRepeatEntity repeatEntity) {
        // A null entity returns without any view callback.
        if (repeatEntity == null) {
            return;
        }
        List<CurriculumRepeatEntity> repeatList = new ArrayList<>();
        // The single entity is wrapped in a list so that courseStr is sent as a JSON array such as
        // [{...}], not as a bare object.
        repeatList.add(repeatEntity);
        String courseStr = JSONArray.toJSONString(repeatList);
        HttpParams httpParams = createHttpParams();
        httpParams.put("courseStr", courseStr);
        OkGo.<DataResponse<List<CurriculumHasRepeatEntity>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_CURRICULUM_HAS_REPEAT)).params(httpParams)
                .execute(new JsonCallback<DataResponse<List<CurriculumHasRepeatEntity>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<CurriculumHasRepeatEntity>>> response) {
                        DataResponse<List<CurriculumHasRepeatEntity>> data = response.body();
                        if (!"success".equals(data.result)) {
                            mView.errorData(data.message, false);
                        } else {
                            // A non-empty root is passed on as the list of clashing courses; a
                            // null or empty root means no clash, and showRepeat(false) is called.
                            if (data.root != null && data.root.size() > 0) {
                                //有重复的
                                mView.showRepeatList(data.root);
                            } else {
                                //没有重复的
                                mView.showRepeat(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<CurriculumHasRepeatEntity>>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
