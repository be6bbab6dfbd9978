/*
 * Lets the user build the list of lesson time slots for a timetable and save it through
 * TimeTableTimeSettingPresenter. Rows are kept in TimeTableTimeSettingAdapter. Tapping a row's
 * begin or end time opens TimeTableTimeChooseFragment, whose answer comes back through
 * onClickComplete, where it is checked against the row and the other complete rows before it is
 * stored. The presenter answers through showTimeList, modifyTimeList, deleteTime, showTimeMaxStep
 * and errorData, and each successful save or delete reloads the list. isEdit records that
 * something changed, so onBackPressed can report it to the caller.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.TimeTableTimeSettingAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.TimeTableTimeEntity;
import cn.zenmedor.ipad.modules.curriculum.fragment.TimeTableTimeChooseFragment;
import cn.zenmedor.ipad.modules.curriculum.presenter.TimeTableTimeSettingPresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableTimeSettingView;
import cn.zenmedor.ipad.util.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yinghe.whiteboardlib.Utils.BtnQuickClickUtil;

import java.util.List;

/**
 * 课表时间设置页面
 */
public class TimeTableTimeSettingActivity extends BaseCompatActivity<TimeTableTimeSettingPresenter> implements TimeTableTimeSettingView, TimeTableTimeChooseFragment.ConfirmListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initView with no data; rows arrive through showTimeList or through the add
     * button.
     */
    TimeTableTimeSettingAdapter mTimeTableTimeSettingAdapter;

    /**
     * Target row for a second scroll step, kept together with mShouldScroll while a first smooth
     * scroll brings the row into view; the scroll listener uses both once scrolling goes idle.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    /**
     * Upper limit on rows the add button allows; it stays 7 until showTimeMaxStep delivers the
     * presenter's value.
     */
    int maxStep = 7;

    /**
     * Set by any delete tap and by any successful save, and never reset, so leaving afterwards
     * returns RESULT_OK.
     */
    boolean isEdit = false;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTimeTableTimeSettingAdapter = new TimeTableTimeSettingAdapter(this, null);
        mTimeTableTimeSettingAdapter.bindToRecyclerView(recyclerView);
        mTimeTableTimeSettingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap rejected by BtnQuickClickUtil.isNotQuickClick does nothing, and the method
                // still returns true.
                if (BtnQuickClickUtil.isNotQuickClick()) {
                    if (mTimeTableTimeSettingAdapter != null) {
                        TimeTableTimeEntity timeTableTimeEntity = mTimeTableTimeSettingAdapter.getItem(position);
                        switch (view.getId()) {
                            case R.id.iv_delete:
                                isEdit = true;
                                // An id of 0 marks a row not yet stored, so it is removed only
                                // from the adapter; a stored row is deleted through the presenter,
                                // and the list reloads in deleteTime.
                                if (timeTableTimeEntity.id == 0) {
                                    mTimeTableTimeSettingAdapter.remove(position);
                                    mTimeTableTimeSettingAdapter.notifyItemRemoved(position);
                                } else {
                                    mPresenter.deleteTime(MemberInfo.getInstance().getOrgId(), MemberInfo.getInstance().getId(), timeTableTimeEntity.id);
                                }
                                break;
                            case R.id.tv_begin_time:
                                // A time of 0 means not chosen yet, so the dialog opens with an
                                // empty string instead of a formatted time.
                                String curBT = timeTableTimeEntity.beginTime != 0 ? DateUtil.getCurHHmm(timeTableTimeEntity.beginTime) : "";
                                // The same begin flag and row position go to the adapter and to
                                // the dialog, so the chosen time can be matched back to this row's
                                // begin field in onClickComplete.
                                mTimeTableTimeSettingAdapter.setSelected(true, position);
                                TimeTableTimeChooseFragment
                                        .newInstance(true, curBT, position)
                                        .show(getSupportFragmentManager(), "timeChooseFragment");
                                break;
                            case R.id.tv_end_time:
                                String curET = timeTableTimeEntity.endTime != 0 ? DateUtil.getCurHHmm(timeTableTimeEntity.endTime) : "";
                                mTimeTableTimeSettingAdapter.setSelected(false, position);
                                TimeTableTimeChooseFragment
                                        .newInstance(false, curET, position)
                                        .show(getSupportFragmentManager(), "timeChooseFragment");
                                break;

                            default:
                                break;
                        }
                    }
                }
                return true;
            }
        });
        mTimeTableTimeSettingAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@Nullable RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs the deferred second step of smoothMoveToPosition's third case. Example:
                // rows 0 to 4 are visible and the target is 7, so the first scroll brings row 7 to
                // the bottom; when scrolling goes idle, row 7 is visible and the second call
                // scrolls by its top offset.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    if (recyclerView != null) {
                        smoothMoveToPosition(recyclerView, mToPosition);
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        mPresenter = new TimeTableTimeSettingPresenter(this);
        // The list is loaded only when the member's organisation id is above 0; the row limit is
        // requested in every case.
        if (MemberInfo.getInstance().getOrgId() > 0) {
            showDefaultDialog();
            mPresenter.initTimeList();
        }
        mPresenter.getTimeMaxTime();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_table_time_setting;
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        // The loading dialog is hidden here as well, so a failed request does not leave it
        // showing.
        hideDefaultDialog();
        showToast(message);
    }

    @Override
    public void showTimeList(List<TimeTableTimeEntity> entityList) {
        hideDefaultDialog();
        // A null result leaves the rows already shown in place.
        if (entityList != null) {
            mTimeTableTimeSettingAdapter.setNewData(entityList);
        }
    }

    @Override
    public void modifyTimeList(boolean isSuccess) {
        hideDefaultDialog();
        if (isSuccess) {
            // A successful save marks the page as edited and reloads the rows, so the local rows
            // are replaced by the list the presenter returns.
            isEdit = true;
            mPresenter.initTimeList();
        }
    }

    @Override
    public void deleteTime(boolean isSuccess) {
        // A failed delete leaves the row in the list unchanged.
        if (isSuccess) {
            mPresenter.initTimeList();
        }
    }

    @Override
    public void showTimeMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

    @OnClick({R.id.tv_sure, R.id.iv_cancel, R.id.tv_add_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.tv_add_time:
                // Example: with maxStep 7, a list of 6 rows gets a seventh row, and a list of 7
                // rows shows the limit toast instead.
                if (mTimeTableTimeSettingAdapter.getData().size() < maxStep) {
                    List<TimeTableTimeEntity> timeTableTimeEntityList = mTimeTableTimeSettingAdapter.getData();
                    // The new sequence follows the last row's. For example, last sequence 3 gives 4,
                    // and the first row of an empty list gets 1.
                    if (timeTableTimeEntityList != null) {
                        int lastSequence = timeTableTimeEntityList.size() > 0 ? timeTableTimeEntityList.get(timeTableTimeEntityList.size() - 1).sequence : 0;
                        TimeTableTimeEntity timeTableTimeEntity = new TimeTableTimeEntity(lastSequence + 1);
                        mTimeTableTimeSettingAdapter.addData(timeTableTimeEntity);
                        // Scrolls to the new last row once the list holds more than one row; a
                        // single row needs no scrolling.
                        if (timeTableTimeEntityList.size() > 1) {
                            smoothMoveToPosition(recyclerView, timeTableTimeEntityList.size() - 1);
                        }
                    }
                } else {
                    showToast(String.format("抱歉当前最大支持%s节课", maxStep));
                }
                break;
            case R.id.tv_sure:
                List<TimeTableTimeEntity> timeTableTimeEntityList = mTimeTableTimeSettingAdapter.getData();
                if (timeTableTimeEntityList != null && timeTableTimeEntityList.size() > 0) {
                    boolean isSuccessCommit = true;
                    for (TimeTableTimeEntity timeTableTimeEntity : timeTableTimeEntityList) {
                        // Any row whose begin or end is still 0 blocks the whole save; an empty
                        // list makes the button do nothing.
                        if (timeTableTimeEntity.beginTime == 0 || timeTableTimeEntity.endTime == 0) {
                            isSuccessCommit = false;
                            break;
                        }
                    }
                    if (isSuccessCommit) {
                        showDefaultDialog();
                        mPresenter.postTimeList(timeTableTimeEntityList);
                    } else {
                        showToast("还有课程未选择时间!");
                    }
                }
                break;

        }
    }

    @Override
    public void onClickComplete(boolean isBeginTime, String time, int adapterPosition) {
        TimeTableTimeEntity timeTableTimeEntity = mTimeTableTimeSettingAdapter.getItem(adapterPosition);
        if (mTimeTableTimeSettingAdapter != null) {
            boolean isLegal = true;
            List<TimeTableTimeEntity> timeTableTimeEntityList = mTimeTableTimeSettingAdapter.getData();
            // The chosen string is converted once with DateUtil.getLongHHMMTime, so it compares
            // directly with the stored beginTime and endTime values.
            long curTime = DateUtil.getLongHHMMTime(time);
            for (TimeTableTimeEntity tempEntity : timeTableTimeEntityList) {
                // Only rows that have both times set, other than the row being edited, are
                // checked, and both bounds count as a clash. Example: another row set from 08:00
                // to 08:45 rejects 08:45 but accepts 08:46.
                if (tempEntity.beginTime != 0 && tempEntity.endTime != 0 && timeTableTimeEntityList.indexOf(tempEntity) != adapterPosition &&
                        curTime >= tempEntity.beginTime && curTime <= tempEntity.endTime) {
                    isLegal = false;
                    break;
                }
            }

            if (!isLegal) {
                showToast("当前选择时间与已选时间冲突，请确定后再选择!");
                return;
            }

            if (isBeginTime) {
                // Within the row, the begin time must be strictly before an end time that is
                // already set. Example: an end time of 09:00 refuses a begin time of 09:00.
                if (timeTableTimeEntity.endTime != 0 && curTime >= timeTableTimeEntity.endTime) {
                    showToast("课程开始时间不能大于课程结束时间");
                    return;
                }

                timeTableTimeEntity.beginTime = DateUtil.getLongHHMMTime(time);
            } else {
                // Mirrors the begin check: a set begin time must be strictly earlier, so an equal
                // end time is refused too.
                if (timeTableTimeEntity.beginTime != 0 && curTime <= timeTableTimeEntity.beginTime) {
                    showToast("课程结束时间不能小于课程开始时间");
                    return;
                }
                timeTableTimeEntity.endTime = DateUtil.getLongHHMMTime(time);
            }
            // Only this row is redrawn; nothing is sent to the presenter until the confirm button
            // is pressed.
            mTimeTableTimeSettingAdapter.notifyItemChanged(adapterPosition);
        }
    }

    /**
     * 滚动RecyclerView到指定位置
     *
     * @param mRecyclerView
     * @param position      滚动到底部，position传adapter.getItemCount()-1
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // firstItem and lastItem are the layout positions of the first and last attached children,
        // and the three cases depend on them.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // movePosition is the target's child index among the attached views. Example: first
            // visible is 3 and the target is 5, so child 2 is used and the list scrolls by its top
            // so the row lines up with the list's top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // The target is recorded for the scroll listener, which makes the second call when the
            // list stops.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public void onBackPressed() {
        // After any change, the activity finishes with RESULT_OK and editTime set to true;
        // otherwise the default back runs and no result is set.
        if (isEdit) {
            Intent intent = new Intent();
            intent.putExtra("editTime", isEdit);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
