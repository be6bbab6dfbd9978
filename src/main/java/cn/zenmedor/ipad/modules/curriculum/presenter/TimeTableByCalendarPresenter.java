/*
 * Drives the calendar view of the timetable. It formats the month title for a pager position,
 * supplies fixed label tabs, and fetches one class's day list from the server. It also manages
 * course time ranges stored in a local database: reads and clears run in Bolts tasks on a
 * background thread and deliver results on the UI thread, tied to a cancellation token whose
 * source detach can cancel. saveCurriculumRangeList turns the stored ranges into batch entities
 * and posts them as one JSON string.
 */
package cn.zenmedor.ipad.modules.curriculum.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.curriculum.entity.BatchCourseEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.BatchTempEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumDayEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumTimeRangeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.LabelTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableByCalendarView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.CalendarDateUtil;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 功能描述： 日历视图的p层
 */
public class TimeTableByCalendarPresenter extends BasePresenter<TimeTableByCalendarView> {
    /**
     * Replaced on every getCurriculumDataBase or clearDataBase call, so detach cancels only the
     * tasks of the latest such call.
     */
    private CancellationTokenSource cancellationTokenSource;

    public TimeTableByCalendarPresenter(@NonNull TimeTableByCalendarView rootView) {
        super(rootView);
    }

    /**
     * 获取日期
     */
    public void getDate(int monthPosition, int middlePosition) {
        Date date1 = new Date();
        CalendarDateUtil dateUtil = new CalendarDateUtil();
        String currentMonth = dateUtil.getMonthStr(date1);
        Calendar calendar = null;
        // The offset is measured from the current month, so the middle position asks for an offset
        // of 0. For example, monthPosition 14 with middlePosition 12 gives 2, two months ahead,
        // while 10 gives -2, which is passed to getPreMonth still negative.
        int nextCount = monthPosition - middlePosition;
        if (nextCount > 0 || nextCount == 0) {
            calendar = dateUtil.getNextMonth(currentMonth, nextCount);
        }
        if (nextCount < 0) {//代表上个月
            calendar = dateUtil.getPreMonth(currentMonth, nextCount);
        }
        // If the util returns no calendar, no title is shown.
        if (calendar == null) return;
        // Calendar.MONTH counts from 0, so a value of 0 becomes 1 in the title.
        int month = calendar.get(Calendar.MONTH) + 1;//当前月份
        String result = calendar.get(Calendar.YEAR) + "年" + month + "月";
        mView.showDate(result);

    }

    /**
     * 获取课数标签
     */
    public void getLabelType(){
        // Built locally with no request; the two tabs keep ids 1 and 2 in this order.
        ArrayList<LabelTypeEntity> list = new ArrayList<>();
        list.add(new LabelTypeEntity(1,"全部",0));
        list.add(new LabelTypeEntity(2,"未编辑",0));
        mView.showLabelTypeList(list);
    }

    /**
     * @param classesId 班级Id
     * @param openTime  开课时间
     */
    public void getCurriculumDayList(int classesId, String openTime) {
        HttpParams params = createHttpParams();
        params.put("classId", classesId);
        params.put("openTime", openTime);
        final PostRequest<DataResponse<List<CurriculumDayEntity>>> postRequest = OkGo.<DataResponse<List<CurriculumDayEntity>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_CURRICULUM_DAY_LIST)).params(params);
        postRequest.execute(new JsonCallback<DataResponse<List<CurriculumDayEntity>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<CurriculumDayEntity>>> response) {
                DataResponse<List<CurriculumDayEntity>> dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showDayCurriculumList(dataResponse.root);
                } else {
                    // Only server-side rejections reach the view here; a network failure goes only
                    // to the shared error handling below.
                    mView.errorData(dataResponse.message, false);
                }

            }

            @Override
            public void onError(Response<DataResponse<List<CurriculumDayEntity>>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });

    }

    /**
     * 在数据库获取之前已保存的，的课程时间段
     */
    public void getCurriculumDataBase(final Context context) {
        // Each call creates a new token source, and this assignment overwrites any earlier one.
        cancellationTokenSource = new CancellationTokenSource();
        CancellationToken cancellationToken = cancellationTokenSource.getToken();
        final DBplayer<CurriculumTimeRangeEntity> dbPlayer = new DBplayer<>(context, CurriculumTimeRangeEntity.class);
        // The query runs off the UI thread. The onSuccess step below runs on the UI thread only if
        // the query neither failed nor was cancelled.
        Task.callInBackground(new Callable<List<CurriculumTimeRangeEntity>>() {
            @Override
            public List<CurriculumTimeRangeEntity> call() throws Exception {
                return dbPlayer.queryAll();
            }
        }, cancellationToken).onSuccess(new Continuation<List<CurriculumTimeRangeEntity>, Void>() {
            @Override
            public Void then(Task<List<CurriculumTimeRangeEntity>> task) throws Exception {
                List<CurriculumTimeRangeEntity> result = task.getResult();
                mView.showCurriculumTimeRangeEntity(result);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                // Reached whether the query or the view update failed, so an error from either is
                // printed here rather than passed to the view.
                if (task.isFaulted()) {
                    task.getError().printStackTrace();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    /**
     * 删除DataBase 里面的数据
     */
    public void deleteCurriculumDataBase(final Context context, CurriculumTimeRangeEntity curriculumTimeRangeEntity) {
        // Runs synchronously on the calling thread, unlike the task-based read and clear.
        DBplayer<CurriculumTimeRangeEntity> dbPlayer = new DBplayer<>(context, CurriculumTimeRangeEntity.class);
        dbPlayer.delete(curriculumTimeRangeEntity);
    }

    /**
     * 批量保存课程
     *
     * @param memberId            会员ID
     * @param curriculumTimeRanges 选中之后的，生成的时间 段对象
     */
    public void saveCurriculumRangeList(int memberId, List<CurriculumTimeRangeEntity> curriculumTimeRanges) {
        List<BatchCourseEntity> data = new ArrayList<>();
        // Ends up as the type of the last range in the list, even if that range is skipped for an
        // empty courseStr. The starting 2 is never sent, because an empty list sends no request.
        int courseType = 2;
        for (CurriculumTimeRangeEntity curriculumTimeRange : curriculumTimeRanges) {
            courseType = curriculumTimeRange.type;
            // A range without a stored course string adds nothing to the batch.
            if (!TextUtils.isEmpty(curriculumTimeRange.courseStr)) {
                BatchCourseEntity batchCourseEntity = new BatchCourseEntity();
                // courseStr holds a JSON array of course entries. Each range becomes one batch
                // entity, with its entries' lesson ids, type ids and names joined into three
                // parallel strings.
                List<BatchTempEntity> list = JSONArray.parseArray(curriculumTimeRange.courseStr, BatchTempEntity.class);
                List<String> lessonIdListStr = new ArrayList<>();
                List<String> typeIdListStr = new ArrayList<>();
                List<String> nameListStr = new ArrayList<>();
                //循环取出对象
                for (BatchTempEntity batchTempEntity : list) {
                    lessonIdListStr.add(String.valueOf(batchTempEntity.lessonId));
                    typeIdListStr.add(String.valueOf(batchTempEntity.typeId));
                    // String.valueOf turns a null name into the text null.
                    nameListStr.add(String.valueOf(batchTempEntity.name));
                }
                String batchLessonIds = lessonIdListStr.toString();
                // List.toString gives e.g. [12, 15], and dropping the first and last characters
                // leaves 12, 15, joined by a comma and a space; the type ids and names are handled
                // the same way.
                batchLessonIds = batchLessonIds.substring(1, batchLessonIds.length() - 1);

                String batchTypeIds = typeIdListStr.toString();
                batchTypeIds = batchTypeIds.substring(1, batchTypeIds.length() - 1);

                String batchNames = nameListStr.toString();
                batchNames = batchNames.substring(1, batchNames.length() - 1);

                batchCourseEntity.lessonIds = batchLessonIds;
                batchCourseEntity.typeIds = batchTypeIds;
                batchCourseEntity.names = batchNames;
                batchCourseEntity.openTimes = curriculumTimeRange.openTimes;
                batchCourseEntity.classIds = curriculumTimeRange.classIds;
                data.add(batchCourseEntity);
            }
        }
        // If no range had a course string, the request is skipped and the view gets an error
        // message instead.
        if (data.size() > 0) {
            // The whole batch goes out as a single JSON array string in one request.
            String courseStr = JSONArray.toJSON(data).toString();
            HttpParams params = createHttpParams();
            params.put("memberId", memberId);// 会员ID
            params.put("type", courseType);// 课程类型
            params.put("courseStr", courseStr);//批量课程的json字符串
            final PostRequest<DataResponse> postRequest = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TIME_TABLE_CURRICULUM_ADD_LIST)).params(params);
            postRequest.execute(new JsonCallback<DataResponse>() {
                @Override
                public void onSuccess(Response<DataResponse> response) {
                    DataResponse dataResponse = response.body();
                    if ("success".equals(dataResponse.result)) {
                        mView.showBatch(true);
                    } else {
                        mView.errorData(dataResponse.message, false);
                    }
                }

                @Override
                public void onError(Response<DataResponse> response) {
                    expenseErrorData();
                    super.onError(response);
                }
            });
        } else {
            mView.errorData("未选择任何课程", false);
        }
    }

    /**
     * 清空数据库中保存的课程时间段
     */
    public void clearDataBase(final Context context) {
        // Follows the same task pattern as the read: the delete runs on a background thread, and
        // errors are printed in the final step.
        cancellationTokenSource = new CancellationTokenSource();
        CancellationToken cancellationToken = cancellationTokenSource.getToken();
        final DBplayer<CurriculumTimeRangeEntity> dbPlayer = new DBplayer<>(context, CurriculumTimeRangeEntity.class);
        Task.callInBackground(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                List<CurriculumTimeRangeEntity> list = dbPlayer.queryAll();
                // Deletes whatever the query returned in one call; the returned count is only
                // logged.
                int count = dbPlayer.deleteList(list);
                LogUtil.e("okGo", "count+=" + count);
                return null;
            }
        }, cancellationToken).onSuccess(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                if (task.isFaulted()) {
                    task.getError().printStackTrace();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR, cancellationToken);
    }

    @Override
    public void detach() {
        // Cancelling the latest source means its continuations that have not yet run are skipped,
        // so their results do not reach a view that is being detached.
        if (cancellationTokenSource != null) {
            cancellationTokenSource.cancel();
        }
        super.detach();
    }
}
