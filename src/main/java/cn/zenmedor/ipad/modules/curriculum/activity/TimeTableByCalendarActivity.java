/*
 * Shows a class timetable month by month and lets any role other than 2 edit curriculum time
 * ranges and save them as a batch. A ViewPager of month fragments opens on page MIDDLE. Each page
 * change sends the page index and MIDDLE to the presenter, which answers through the show* view
 * callbacks. The state field switches between viewing (0) and editing (1). Editing hides the day
 * list, shows the range list with tab filters, and loads labels and locally stored entries. Saving
 * sends the adapter's map of edited ranges to the presenter; on success the local data is cleared
 * and viewing resumes.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumDayAdapter;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumTimeRangeAdapter;
import cn.zenmedor.ipad.modules.curriculum.adapter.TimeTableCalendarAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.BatchTimeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumDayEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumTimeRangeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.LabelTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.SaveTimeRangeEvent;
import cn.zenmedor.ipad.modules.curriculum.fragment.TimeTableByCalendarFragment;
import cn.zenmedor.ipad.modules.curriculum.presenter.TimeTableByCalendarPresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableByCalendarView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.CalendarDateUtil;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.widget.OnTabSelectedListener;
import cn.zenmedor.ipad.widget.WeekView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按日历 查看课表
 */
public class TimeTableByCalendarActivity extends BaseCompatActivity<TimeTableByCalendarPresenter> implements TimeTableByCalendarView, TimeTableByCalendarFragment.CalendarHandler {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.weekView)
    WeekView weekView;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Page index of the visible month. It starts at MIDDLE, is updated on every page change, and
     * is passed to the presenter together with MIDDLE.
     */
    public int currentMothPosition = MIDDLE;
    @Bind(R.id.recycler_view_day)
    RecyclerView recyclerViewDay;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    CurriculumDayAdapter mCurriculumDayAdapter;
    List<LabelTypeEntity> mLabelTypeList;
    //状态 0 查看
    private int state = 0;
    /**
     * Read from preferences in initView; queryDayCurriculumList uses its id for every day query.
     */
    OrgClasses orgClasses;
    TimeTableCalendarAdapter timeTableCalendarAdapter;
    @Bind(R.id.iv_rotate)
    ImageView ivRotate;
    /**
     * Chooses which half-turn the rotate icon makes next; rotation flips it on each call.
     */
    boolean isFirst = true;
    /**
     * True while the range panel is attached to the title bar with the card hidden; moveToTop
     * flips it.
     */
    boolean isMatch = false;
    @Bind(R.id.recycler_view_days)
    RecyclerView recyclerViewDays;
    @Bind(R.id.constraint_days)
    ConstraintLayout constraintDays;
    @Bind(R.id.card_view)
    CardView cardView;
    CurriculumTimeRangeAdapter mCurriculumTimeRangeAdapter;
    /**
     * Ranges last delivered by showCurriculumTimeRangeEntity. The "全部" filter, back-press check
     * and save path all read it.
     */
    List<CurriculumTimeRangeEntity> mRangeList;
    @Bind(R.id.tv_batch_curriculum)
    AppCompatTextView tvBatchCurriculum;
    @Bind(R.id.tv_batch_setting)
    AppCompatTextView tvBatchSetting;
    /**
     * Date of the last day query; it is sent as openTime when a day item is opened.
     */
    String selectDate;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_table_canlendar;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so this guard keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        orgClasses = PrefUtils.getObject(this, "TIME_TABLE_CLASS", OrgClasses.class);
        timeTableCalendarAdapter = new TimeTableCalendarAdapter(getSupportFragmentManager());
        viewPager.setAdapter(timeTableCalendarAdapter);
        // Keeps neighbouring month pages alive; getRegisteredFragment(currentMothPosition) relies
        // on the current page's fragment being registered.
        viewPager.setOffscreenPageLimit(1);
        // The page is set before the listener is added, so this first selection does not reach
        // onPageSelected; initData makes the first getDate call instead.
        viewPager.setCurrentItem(currentMothPosition);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TimeTableByCalendarActivity.this.currentMothPosition = position;
                mPresenter.getDate(currentMothPosition, MIDDLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Role id 2 cannot edit; for the same role, tapping a day item opens the history screen
        // with isStudent set.
        tvEdit.setVisibility(MemberInfo.getInstance().getRoleId() != 2 ? View.VISIBLE : View.GONE);

        /*
         * 横向需要LinearLayoutManager.HORIZONTAL
         */
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewDays.setLayoutManager(linearLayoutManager);
        // Starts with no data; showCurriculumTimeRangeEntity and showDateRangeList fill it later.
        mCurriculumTimeRangeAdapter = new CurriculumTimeRangeAdapter(this, null);
        mCurriculumTimeRangeAdapter.bindToRecyclerView(recyclerViewDays);
        recyclerViewDays.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@Nullable RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This completes the two-step scroll from smoothMoveToPosition. When the target
                // lay below the visible rows, the first scroll only brings it on screen. Once
                // scrolling goes idle, this call aligns it to the top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    if (recyclerView != null) {
                        smoothMoveToPosition(recyclerView, mToPosition);
                    }
                }
            }
        });
        mCurriculumTimeRangeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CurriculumTimeRangeEntity curriculumTimeRangeEntity = mCurriculumTimeRangeAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.constraint:
                        // Looks up the edited copy stored in the adapter's sparse map under this
                        // row's position; it is null when the row has not been edited yet.
                        CurriculumTimeRangeEntity entity = mCurriculumTimeRangeAdapter.getDataBase().get(position, null);
                        Intent intent = new Intent();
                        intent.setClass(TimeTableByCalendarActivity.this, TimeTableRangeDaysContentEditActivity.class);
                        List<BatchTimeEntity> list = new ArrayList<>();
                        // A single-entry batch list lets the edit screen treat one range the same
                        // way as a multi-select batch.
                        list.add(new BatchTimeEntity(curriculumTimeRangeEntity.startDate, curriculumTimeRangeEntity.endDate));
                        if (entity != null) {
                            intent.putExtra("selectTimeRangEntity", entity);
                        }
                        // onMainEventBus later refreshes the row named by a SaveTimeRangeEvent's
                        // position.
                        intent.putExtra("position", position);
                        intent.putParcelableArrayListExtra("BatchTimeEntity", (ArrayList<? extends Parcelable>) list);
                        startActivity(intent);
                        break;
                    case R.id.iv_delete:
                        // Only a range with a positive id is deleted through the presenter; a
                        // range without one is only removed from the list. Both branches remove
                        // the row from the adapter.
                        if (curriculumTimeRangeEntity.id > 0) {
                            mPresenter.deleteCurriculumDataBase(TimeTableByCalendarActivity.this, curriculumTimeRangeEntity);
                            mCurriculumTimeRangeAdapter.remove(position);
                            mCurriculumTimeRangeAdapter.notifyItemRemoved(position);
                        } else {
                            mCurriculumTimeRangeAdapter.remove(position);
                            mCurriculumTimeRangeAdapter.notifyItemRemoved(position);
                        }
                        break;
                    case R.id.iv_tag:
                        // Marks or unmarks the row for the batch edit started by
                        // tv_batch_curriculum.
                        mCurriculumTimeRangeAdapter.toggleSelection(curriculumTimeRangeEntity, position);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        mCurriculumTimeRangeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                return false;
            }
        });
        // Only the layout manager is set here; showDayCurriculumList creates and attaches the
        // adapter on its first call.
        recyclerViewDay.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        if (mPresenter == null) {
            mPresenter = new TimeTableByCalendarPresenter(this);
        }
        // Requests the initial page's date; later requests come from onPageSelected.
        mPresenter.getDate(currentMothPosition, MIDDLE);
    }

    /**
     * Target row remembered for the second scroll step; it is only meaningful while mShouldScroll
     * is true.
     */
    private int mToPosition;
    /*
     * 滚动停止后是否需要继续定位到 mToPosition
     */
    private boolean mShouldScroll;


    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(RecyclerView recyclerView, final int position) {
        // 第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Example with rows 3 to 8 visible: position 2 scrolls up directly. Position 5 gives
        // movePosition 2, and the list scrolls by the third child's top so row 5 lands at the top.
        // Position 12 scrolls down and then sets the pending target for the idle callback.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                // smoothScrollBy 滑动到具体的像素位置
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            recyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            // 这里这个变量是用在RecyclerView滚动监听里面的
            mShouldScroll = true;
        }
    }

    /**
     * Starting page index of the month pager; it is also passed to the presenter with every page
     * position.
     */
    private static final int MIDDLE = 150;

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.iv_rotate, R.id.tv_batch_curriculum, R.id.tv_batch_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
                // In edit mode the edit button acts as save; otherwise it enters edit mode.
                if (state == 1) {
                    //保存
                    saveCurriculumRangeList(false);
                } else {
                    setEditState();
                }
                break;
            case R.id.iv_rotate:
                // Each tap flips both the icon's half-turn and the panel's anchor, so the two
                // flags stay in step.
                rotation(isFirst);
                moveToTop(isMatch);
                break;
            case R.id.tv_batch_curriculum: {
                // Only acts in multi-select mode, which is the only mode where tv_batch_setting
                // makes this button visible.
                if (mCurriculumTimeRangeAdapter != null && mCurriculumTimeRangeAdapter.isMultiple()) {
                    ArrayList<CurriculumTimeRangeEntity> selectList = mCurriculumTimeRangeAdapter.getSelectList();
                    if (selectList != null && selectList.size() > 0) {
                        List<BatchTimeEntity> list = new ArrayList<>();
                        for (CurriculumTimeRangeEntity curriculumTimeRangeEntity : selectList) {
                            // Only start and end dates go to the edit screen; unlike a single-row
                            // tap, no position or stored entity is passed.
                            list.add(new BatchTimeEntity(curriculumTimeRangeEntity.startDate, curriculumTimeRangeEntity.endDate));
                        }
                        Intent intent = new Intent();
                        intent.putParcelableArrayListExtra("BatchTimeEntity", (ArrayList<? extends Parcelable>) list);
                        intent.setClass(TimeTableByCalendarActivity.this, TimeTableRangeDaysContentEditActivity.class);
                        startActivity(intent);
                    } else {
                        showToast("未选择要编辑的课程");
                    }
                }
                break;
            } case R.id.tv_batch_setting: {
                // Toggles multi-select mode together with the button label. Leaving the mode also
                // clears every selection.
                if (!mCurriculumTimeRangeAdapter.isMultiple()) {
                    mCurriculumTimeRangeAdapter.setMultiple(true);
                    tvBatchCurriculum.setVisibility(View.VISIBLE);
                    tvBatchSetting.setText(getResources().getString(R.string.cancel_settings));
                } else {
                    mCurriculumTimeRangeAdapter.setMultiple(false);
                    tvBatchCurriculum.setVisibility(View.GONE);
                    tvBatchSetting.setText(getResources().getString(R.string.batch_settings));
                    mCurriculumTimeRangeAdapter.cleanSelectList();
                }
                break;
            }
            default:
                break;
        }
    }

    public void rotation(boolean isFirst) {
        ObjectAnimator animator;
        // When true, the icon turns from 0 to 180 degrees; when false, from 180 to 360. Two taps
        // therefore bring it back upright, each with a 500 ms bounce.
        if (isFirst) {
            animator = ObjectAnimator.ofFloat(ivRotate, "rotation",
                    0f, 180f);
            this.isFirst = false;
        } else {
            animator = ObjectAnimator.ofFloat(ivRotate, "rotation",
                    180f, 360f);
            this.isFirst = true;
        }
        animator.setInterpolator(new BounceInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    public void moveToTop(boolean isMatch) {
        // When false, the card is hidden and the range panel is anchored under the title bar to
        // take the card's space; when true, the card and the anchor are restored.
        if (!isMatch) {
            cardView.setVisibility(View.GONE);
            rangLayout(R.id.layout_title);
            this.isMatch = true;
        } else {
            cardView.setVisibility(View.VISIBLE);
            rangLayout(R.id.card_view);
            this.isMatch = false;
        }
    }

    public void saveCurriculumRangeList(boolean ignore) {
        // When the stored list is empty, the adapter's current data is used instead.
        if (mRangeList.size() == 0) {
            mRangeList = mCurriculumTimeRangeAdapter.getData();
        }
        List<CurriculumTimeRangeEntity> mRangeList = this.mRangeList;
        SparseArray<CurriculumTimeRangeEntity> dataBase = mCurriculumTimeRangeAdapter.getDataBase();
        // isAll means more ranges exist than edited entries, and the caller did not ask to ignore
        // that. Example: 5 ranges with 3 edited gives the dialog; choosing ignore calls again with
        // true and saves the 3. With no edited entries, edit mode is simply toggled off.
        boolean isAll = mRangeList.size() > dataBase.size() && !ignore;
        if (dataBase.size() > 0) {
            if (!isAll) {
                if (dataBase.size() > 0) {
                    List<CurriculumTimeRangeEntity> list = new ArrayList<>();
                    for (int index = 0; index < dataBase.size(); index++) {
                        list.add(dataBase.valueAt(index));
                    }
                    // The edited entries are sent under the member id; the result comes back
                    // through showBatch.
                    mPresenter.saveCurriculumRangeList(MemberInfo.getInstance().getId(), list);
                } else {
                    showToast("没有可以保存的课程");
                }
            } else {
                unEdited();
            }
        } else {
            setEditState();
        }
    }

    private void unEdited() {
        // The positive button has an empty handler, so the dialog closes and editing continues;
        // the negative button saves while ignoring the unedited ranges.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("有课程未编辑，是否编辑后一起上传?")
                .setPositiveButton(R.string.edit_bj, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNegativeButton(R.string.now_ignore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveCurriculumRangeList(true);
                    }
                })
                .show();
    }

    private void setEditState() {
        //编辑态
        setState(state == 0 ? 1 : 0);
        tvEdit.setText(getResources().getString(state == 0 ? R.string.edit_bj : R.string.save));
        cardView.setVisibility(View.VISIBLE);
        if (state == 1) {
            tvEdit.setBackgroundResource(R.drawable.shape_corners_blue_3b7);
            tvEdit.setTextColor(ContextCompat.getColor(this, R.color.white));
            recyclerViewDay.setVisibility(View.GONE);
            constraintDays.setVisibility(View.VISIBLE);
            // Entering edit mode anchors the panel under the visible card, and isMatch is reset to
            // match, so the next rotate tap hides the card.
            rangLayout(R.id.card_view);
            isMatch = false;
        } else {
            tvEdit.setTextColor(ContextCompat.getColor(this, R.color.black_222));
            tvEdit.setBackground(null);
            recyclerViewDay.setVisibility(View.VISIBLE);
            constraintDays.setVisibility(View.GONE);
        }
        ((TimeTableByCalendarFragment)timeTableCalendarAdapter.getRegisteredFragment(currentMothPosition)).setState(state);

        // Labels and local entries are loaded only while mLabelTypeList is still null, so later
        // edit sessions skip these requests once showLabelTypeList has run.
        if (mLabelTypeList == null && state == 1) {
            //获取标签
            mPresenter.getLabelType();
            //获取本地数据库数据
            mPresenter.getCurriculumDataBase(this);
        }
    }

    private void rangLayout(int topToBottom) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) constraintDays.getLayoutParams();
        // In ConstraintLayout a size of 0 means match constraints, so the panel stretches from the
        // new top anchor to its bottom constraint.
        layoutParams.height = 0;
        layoutParams.topToBottom = topToBottom;
        constraintDays.requestLayout();
    }


    @Override
    public void showDate(String date) {
        tvTitle.setText(date);
    }

    @Override
    public void showLabelTypeList(List<LabelTypeEntity> labelTypeEntities) {
        this.mLabelTypeList = labelTypeEntities;
        // Existing tabs are removed before rebuilding so a repeated label response does not add
        // duplicate tabs.
        tabLayout.removeAllTabs();
        initTabLayout();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(SaveTimeRangeEvent event) {
        if (event.isSave && mCurriculumTimeRangeAdapter != null) {
            // A position above 0 refreshes that one row; 0 or below refreshes the whole list,
            // which also covers row 0.
            if (event.position > 0) {
                mCurriculumTimeRangeAdapter.notifyItemChanged(event.position);
            } else {
                mCurriculumTimeRangeAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void showDayCurriculumList(List<CurriculumDayEntity> curriculumDayEntityList) {
        // The first call creates and binds the adapter with its empty view; later calls only swap
        // the data.
        if (mCurriculumDayAdapter == null) {
            mCurriculumDayAdapter = new CurriculumDayAdapter(this, curriculumDayEntityList);
            mCurriculumDayAdapter.bindToRecyclerView(recyclerViewDay);
            mCurriculumDayAdapter.setEmptyView(R.layout.layout_empty);
            mCurriculumDayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CurriculumDayEntity curriculumDayEntity = mCurriculumDayAdapter.getItem(position);
                    if (curriculumDayEntity != null) {
                        Intent intent = new Intent();
                        // Role 2 opens the history screen flagged isStudent; every other role
                        // opens the content screen.
                        if (MemberInfo.getInstance().getRoleId() != 2) {
                            intent.setClass(TimeTableByCalendarActivity.this, TimeTableDayCurriculumContentActivity.class);
                        } else {
                            intent.setClass(TimeTableByCalendarActivity.this, TimeTableDayCurriculumHistoryRecordsContentActivity.class);
                            intent.putExtra("isStudent", true);
                        }
                        intent.putExtra("courseId", curriculumDayEntity.courseId);
                        intent.putExtra("lessonId", curriculumDayEntity.lessonId);
                        intent.putExtra("openTime", selectDate);
                        intent.putExtra("id", curriculumDayEntity.id);
                        startActivity(intent);
                    }
                }
            });
        } else {
            mCurriculumDayAdapter.setNewData(curriculumDayEntityList);
        }

    }

    private void initTabLayout() {
        for (LabelTypeEntity labelTypeEntity : mLabelTypeList) {
            tabLayout.addTab(tabLayout.newTab().setText(labelTypeEntity.name).setTag(labelTypeEntity));
        }
        // Custom views are set after all tabs exist. getTabView indexes mLabelTypeList by tab
        // index, which matches because the tabs were just added in list order after removeAllTabs.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
        try {
            // Highlights the tab selected at start; requireNonNull throws when no tab is selected,
            // for example with an empty label list, and the catch swallows that.
            updateTabTextView(Objects.requireNonNull(tabLayout.getTabAt(tabLayout.getSelectedTabPosition())), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tabLayout.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabTextView(tab, true);
                if (tab.getText() != null) {
                    // The tab's trimmed text chooses the filter; tabFilter acts only on "全部" and
                    // "未编辑" and ignores any other label.
                    tabFilter(tab.getText().toString().trim());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabTextView(tab, false);
            }
        });
    }

    /**
     * 根据标签来过滤课程
     */
    public void tabFilter(String text) {
        switch (text) {
            case "全部":
                //显示全部课程
                mCurriculumTimeRangeAdapter.setTabFilter(true, mRangeList);
                break;
            case "未编辑":
                //获取未编辑的课程
                DBplayer dbPlayer = new DBplayer<>(this, CurriculumTimeRangeEntity.class);
                List<CurriculumTimeRangeEntity> data = mCurriculumTimeRangeAdapter.getData();
                List<CurriculumTimeRangeEntity> list = new ArrayList<>();
                for (CurriculumTimeRangeEntity curriculumTimeRangeEntity : data) {
                    CurriculumTimeRangeEntity storedRange = (CurriculumTimeRangeEntity) dbPlayer.
                            queryByStartDateAndEndDate(curriculumTimeRangeEntity.startDate, curriculumTimeRangeEntity.endDate);
                    if (storedRange == null) {
                        list.add(curriculumTimeRangeEntity);
                    }
                }
                mCurriculumTimeRangeAdapter.setTabFilter(false, list);
                break;
            default:
                break;
        }
    }

    private void updateTabTextView(TabLayout.Tab tab, boolean selected) {
        if (tab.getCustomView() == null) {
            return;
        }
        if (selected) {
            TextView tv = tab.getCustomView().findViewById(R.id.tv_label);
            // The selected tab uses size 34 in the accent colour; the unselected branch uses size
            // 30 in black, the same as getTabView's starting style.
            tv.setTextSize(DensityUtil.px2dip(34));
            tv.setText(tab.getText());
            tv.setTextColor(ContextCompat.getColor(this, R.color.colorBlue3b7));
        } else {
            TextView tv = tab.getCustomView().findViewById(R.id.tv_label);
            tv.setTextSize(DensityUtil.px2dip(30));
            tv.setText(tab.getText());
            tv.setTextColor(ContextCompat.getColor(this, R.color.black_222));
        }
    }

    @SuppressLint("InflateParams")
    private View getTabView(int position) {
        // Inflates with no parent, which the SuppressLint on this method accepts, because the tab
        // takes the view as its custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.item_table_curriculm_type, null);
        TextView tv_name = view.findViewById(R.id.tv_label);
        tv_name.setText(mLabelTypeList.get(position).name);
        tv_name.setTextColor(ContextCompat.getColor(this, R.color.black_222));
        tv_name.setTextSize(DensityUtil.px2dip(30));
        return view;
    }

    @Override
    public void showDateRangeList(List<CurriculumTimeRangeEntity> curriculumTimeRangeEntities) {
        mCurriculumTimeRangeAdapter.setNewData(curriculumTimeRangeEntities);
        // With more than one range, the list scrolls to the last one; a single range needs no
        // scrolling.
        if (curriculumTimeRangeEntities.size() > 1) {
            smoothMoveToPosition(recyclerViewDays, curriculumTimeRangeEntities.size() - 1);
        }
    }

    @Override
    public void showCurriculumTimeRangeEntity(List<CurriculumTimeRangeEntity> curriculumTimeRangeEntities) {
        mCurriculumTimeRangeAdapter.setNewData(curriculumTimeRangeEntities);
        this.mRangeList = curriculumTimeRangeEntities;
        timeTableCalendarAdapter.getRegisteredFragment(currentMothPosition).setUserVisibleHint(true);
    }

    @Override
    public void showBatch(boolean success) {
        // Runs only when the presenter reports a successful save. It toggles the edit state, reloads
        // the day list for the stored click date (or today), then clears the local database, the
        // edit map and the range list.
        if (success) {
            // Saving happens in edit mode, so this toggle returns the screen to viewing.
            setEditState();
            // The stored click date is converted through the two date utilities; an empty value
            // falls back to today in yyyy-MM-dd.
            String date = PrefUtils.getString(this, "TIME_TABLE_CLICK_DATE", "");
            if (!TextUtils.isEmpty(date)) {
                queryDayCurriculumList(DateUtil.getDate(CalendarDateUtil.getDate(date)));
            } else {
                queryDayCurriculumList(DateUtil.getCurrentTime("yyyy-MM-dd"));
            }

            timeTableCalendarAdapter.getRegisteredFragment(currentMothPosition).setUserVisibleHint(true);
            ((TimeTableByCalendarFragment) timeTableCalendarAdapter.getRegisteredFragment(currentMothPosition)).reset();
            // Clearing the stored rows, the edit map and the range list makes the next edit
            // session start empty.
            mPresenter.clearDataBase(this);
            mCurriculumTimeRangeAdapter.setDataBase(new SparseArray<CurriculumTimeRangeEntity>());
            mRangeList.clear();
            mCurriculumTimeRangeAdapter.setNewData(null);

        }
    }

    @Override
    public void queryDayCurriculumList(String date) {
        // An empty date is ignored. The presenter is created here if still null, so a call that
        // arrives before initData still works.
        if (!TextUtils.isEmpty(date)) {
            this.selectDate = date;
            if (mPresenter == null) {
                mPresenter = new TimeTableByCalendarPresenter(this);
            }
            mPresenter.getCurriculumDayList(orgClasses.getId(), date);
        }
    }

    public List<CurriculumTimeRangeEntity> getDateRangeList() {
        // When both are set, this returns the adapter's live data. Otherwise it installs a new
        // empty list, so mRangeList is no longer null for later checks.
        if (mRangeList != null && mCurriculumTimeRangeAdapter != null) {
            return mCurriculumTimeRangeAdapter.getData();
        }
        mRangeList = new ArrayList<>();
        return mRangeList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode with ranges loaded, the user is asked to save. Without ranges the screen
        // finishes without clearing the stored click date. In view mode the date is cleared before
        // the default back handling.
        if (state == 1) {
            if ((mRangeList != null && mRangeList.size() > 0)) {
                alertEdit();
            } else {
                finish();
            }
        } else {
            PrefUtils.putString(this, "TIME_TABLE_CLICK_DATE", "");
            super.onBackPressed();
        }
    }

    public void alertEdit() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("有课程未保存，是否保存？")
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Saving keeps the screen open; on success showBatch leaves edit mode.
                        saveCurriculumRangeList(false);
                    }
                })
                .setNegativeButton(R.string.without_end, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Discarding clears the stored click date the same way view-mode back
                        // does, then closes the screen.
                        PrefUtils.putString(TimeTableByCalendarActivity.this, "TIME_TABLE_CLICK_DATE", "");
                        finish();
                    }
                })
                .show();
    }

}
