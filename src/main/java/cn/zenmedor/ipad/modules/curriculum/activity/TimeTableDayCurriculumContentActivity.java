/*
 * A screen for editing one day's lesson in a class timetable: a lesson type badge, a title, and a
 * list of preview sections of four kinds (task, pictures, video, courseware), plus actions to
 * submit, delete, copy, paste, share or reuse a past lesson. initData creates the presenter and
 * asks it for the lesson and for the section kinds, and the presenter answers through view
 * callbacks such as showCurriculumDayContent, showDayContentTypeList and showPreViewList. Section
 * picker screens exchange their selections through static setters and getters on
 * CurriculumIntentHelper rather than intent extras, and lastPosition tells each returning result
 * which row it belongs to. Submitting first uploads task images when there are any, and only
 * afterwards calls submit, which flattens the rows into request lists for the presenter.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.homework.TeaHomeWorkActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseImage;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumContentTypeAdapter;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumPreviewAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.CourseContentsEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CourseSyllabusesEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumContentTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumDayContentEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumIntentHelper;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumPreViewEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.Homework;
import cn.zenmedor.ipad.modules.curriculum.entity.SaveDayContentEvent;
import cn.zenmedor.ipad.modules.curriculum.fragment.TimeTableCurriculumTypeFragment;
import cn.zenmedor.ipad.modules.curriculum.fragment.TimeTableTaskDescribeFragment;
import cn.zenmedor.ipad.modules.curriculum.presenter.TimeTableDayCurriculumContentPresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableDayCurriculumContentView;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.widget.RoundTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TimeTableDayCurriculumContentActivity extends BaseCompatActivity<TimeTableDayCurriculumContentPresenter> implements TimeTableDayCurriculumContentView, TimeTableTaskDescribeFragment.ConfirmListener, TimeTableCurriculumTypeFragment.ConfirmListener {

    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view_content)
    RecyclerView recyclerViewContent;
    @Bind(R.id.recycler_view_content_type)
    RecyclerView recyclerViewContentType;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    @Bind(R.id.tv_history_records)
    TextView tvHistoryRecords;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.layout_bottom)
    ConstraintLayout constraintLayout;

    /**
     * Horizontal list of section kinds; it is created lazily in showDayContentTypeList, because
     * the kinds only arrive from the presenter.
     */
    CurriculumContentTypeAdapter mCurriculumContentTypeAdapter;

    /**
     * Vertical list of the chosen sections. Its header view holds the type badge, the add button
     * and the title, so those scroll together with the rows.
     */
    CurriculumPreviewAdapter mCurriculumPreviewAdapter;

    //记录最近点击的条目位置
    public int lastPosition;

    /**
     * Lesson type currently chosen. It is set from loaded content or from the type picker and read
     * by submit, which sends -1 while it is still null.
     */
    private CurriculumColorsTypeEntity selectCurriculumColorsEntity;

    /**
     * The header views are looked up by hand in initView because they live in the inflated list
     * header, not in the activity layout the binder reads.
     */
    private RoundTextView tvType;
    private RoundTextView tvAdd;
    AppCompatTextView tvTitleContent;
    AppCompatTextView tvTitleSub;
    /**
     * Task images that came back from the task picture screen (request 101) or were handed over by
     * initReleaseImage. uploadTask uses this list to decide whether to upload before submitting.
     */
    private List<ReleaseImage> releaseImageList;

    /**
     * Lesson to load, and the value sent as courseId. It comes from the intent with -1 when
     * absent, only a positive value triggers loading, and it is also the value actionCopy stores.
     */
    int courseId;
    /**
     * Second identifier from the intent, defaulting to 0. It is passed to submit, delete and
     * share.
     */
    int id;
    /**
     * 选择历史课程的请求码
     */
    private static final int USE_HISTORY_RECORD_COURSE = 0x83;

    /**
     * Set from the history screen's result. -1 means nothing was chosen, in which case courseId is
     * reloaded instead.
     */
    int historyRecordCourseId = -1;

    /**
     * Read from the openTime extra and only passed on when sharing.
     */
    private String openTimes;

    /**
     * Class read from preferences under TIME_TABLE_CLASS; it is used only when sharing.
     */
    private OrgClasses orgClasses;

    /**
     * 作业Id
     */
    private int hwId = -1;

    public CurriculumColorsTypeEntity getSelectCurriculumColorsEntity() {
        return selectCurriculumColorsEntity;
    }

    public void setSelectCurriculumColorsEntity(CurriculumColorsTypeEntity selectCurriculumColorsEntity) {
        this.selectCurriculumColorsEntity = selectCurriculumColorsEntity;
    }

    /**
     * 是否修改
     */
    private boolean isEdit = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_table_day_curriculum_content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Section kinds scroll sideways, while the chosen sections below stack vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewContentType.setLayoutManager(linearLayoutManager);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; rows arrive through showPreViewList or are appended by tapping a
        // section kind.
        mCurriculumPreviewAdapter = new CurriculumPreviewAdapter(null, false);
        mCurriculumPreviewAdapter.bindToRecyclerView(recyclerViewContent);

        // The header is added to the adapter rather than to the layout, so it scrolls with the
        // section rows.
        View headerView = View.inflate(this, R.layout.layout_time_table_day_curriculum_content_header, null);
        //Header头
        tvType = (RoundTextView) headerView.findViewById(R.id.tv_type);
        tvAdd = (RoundTextView) headerView.findViewById(R.id.tv_add);

        //角色为2时隐藏添加和提交
        if (MemberInfo.getInstance().getRoleId() == 2) {
            tvAdd.setVisibility(View.GONE);
            tvSure.setVisibility(View.GONE);
        }
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MemberInfo.getInstance().getRoleId() != 2) {
                    // isEdit makes the back press ask before leaving. It is set only for roles
                    // other than 2, matching the check in onBackPressed.
                    isEdit = true;
                    // The chosen type comes back through
                    // onClickComplete(CurriculumColorsTypeEntity, int).
                    TimeTableCurriculumTypeFragment timeTableCurriculumTypeFragment = TimeTableCurriculumTypeFragment.newInstance(
                            0, true);
                    timeTableCurriculumTypeFragment.show(getSupportFragmentManager(), "timeTableCurriculumTypeFragment");
                }
            }
        });
        tvTitleSub = (AppCompatTextView) headerView.findViewById(R.id.tv_title_sub);
        tvTitleContent = (AppCompatTextView) headerView.findViewById(R.id.tv_title_content);

        tvTitleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MemberInfo.getInstance().getRoleId() != 2) {
                    isEdit = true;
                    // Type 1 marks the title editor: onClickComplete(String, int) sends type 1 to
                    // the title and type 2 to a row's task description.
                    TimeTableTaskDescribeFragment timeTableTaskDescribeFragment = TimeTableTaskDescribeFragment.newInstance(
                            "课程标题", 1, tvTitleContent.getText().toString().trim());
                    timeTableTaskDescribeFragment.show(getSupportFragmentManager(), "timeTableTaskDescribeFragment");
                }
            }
        });

        mCurriculumPreviewAdapter.addHeaderView(headerView);

        mCurriculumPreviewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child tap on a row by a role other than 2 counts as an edit, even one that
                // only opens a picker.
                if (MemberInfo.getInstance().getRoleId() != 2) {
                    isEdit = true;
                }
                CurriculumPreViewEntity curriculumPreViewEntity = mCurriculumPreviewAdapter.getItem(position);
                // Recorded before any picker opens, so onActivityResult and onClickComplete can
                // write their result back into this row.
                lastPosition = position;
                // Editing roles remove the row here. For role 2 a tap on iv_delete falls through
                // to the switch below like any other child view.
                if (view.getId() == R.id.iv_delete && MemberInfo.getInstance().getRoleId() != 2) {
                    mCurriculumPreviewAdapter.getData().remove(curriculumPreViewEntity);
                    mCurriculumPreviewAdapter.notifyDataSetChanged();
                } else
                    switch (curriculumPreViewEntity.id) {
                        case 1:
                            switch (view.getId()) {
                                case R.id.iv_add:
                                    //跳转到任务图片
                                    if (curriculumPreViewEntity.images != null && curriculumPreViewEntity.images.size() > 0) {
                                        CurriculumIntentHelper.setIntentTaskPictures(curriculumPreViewEntity.images);
                                    } else {
                                        CurriculumIntentHelper.setIntentTaskPictures(null);
                                    }
                                    Intent intentTaskPictures = new Intent();
                                    intentTaskPictures.setClass(TimeTableDayCurriculumContentActivity.this, CurriculumTaskPictureActivity.class);
                                    // Request codes 101 to 104 map to task images, pictures, video
                                    // and courseware in onActivityResult.
                                    startActivityForResult(intentTaskPictures, 101);
                                    break;
                                case R.id.tv_task_content:
                                    //描述
                                    String taskDescribe = mCurriculumPreviewAdapter.getItem(position).taskDescribe;
                                    // Opened as type 2, so the edited text goes back into the row
                                    // at lastPosition.
                                    TimeTableTaskDescribeFragment timeTableTaskDescribeFragment = TimeTableTaskDescribeFragment.newInstance(
                                            getString(R.string.class_schedule_homework_desc), 2, taskDescribe);
                                    timeTableTaskDescribeFragment.show(getSupportFragmentManager(), "timeTableTaskDescribeFragment");
                                    break;
                                case R.id.tv_correct: //作业批改
                                    Intent TeaHomeWork = new Intent();
                                    TeaHomeWork.setClass(TimeTableDayCurriculumContentActivity.this, TeaHomeWorkActivity.class);
                                    startActivity(TeaHomeWork);
                                    break;
                                default:
                                    break;
                            }
                            break;
                        case 2:
                            // Picture and courseware rows both keep their items in posts, but each
                            // uses its own helper slot and request code.
                            if (curriculumPreViewEntity.posts != null && curriculumPreViewEntity.posts.size() > 0) {
                                CurriculumIntentHelper.setIntentPictures(curriculumPreViewEntity.posts);
                            } else {
                                CurriculumIntentHelper.setIntentPictures(null);
                            }
                            //跳转到 图片选择器
                            Intent intent = new Intent();
                            intent.setClass(TimeTableDayCurriculumContentActivity.this, CurriculumPictureActivity.class);
                            startActivityForResult(intent, 102);
                            break;
                        case 3:
                            if (curriculumPreViewEntity.videos != null && curriculumPreViewEntity.videos.size() > 0) {
                                CurriculumIntentHelper.setIntentVideos(curriculumPreViewEntity.videos);
                            } else {
                                CurriculumIntentHelper.setIntentVideos(null);
                            }
                            //跳转到 视频选择器
                            Intent intentVideo = new Intent();
                            intentVideo.setClass(TimeTableDayCurriculumContentActivity.this, CurriculumVideoActivity.class);
                            startActivityForResult(intentVideo, 103);
                            break;
                        case 4:
                            if (curriculumPreViewEntity.posts != null && curriculumPreViewEntity.posts.size() > 0) {
                                CurriculumIntentHelper.setIntentCourseWare(curriculumPreViewEntity.posts);
                            } else {
                                CurriculumIntentHelper.setIntentCourseWare(null);
                            }
                            //跳转到 课件选择器
                            Intent intentCourseWare = new Intent();
                            intentCourseWare.setClass(TimeTableDayCurriculumContentActivity.this, CurriculumCourseWareActivity.class);
                            startActivityForResult(intentCourseWare, 104);
                            break;
                    }
                return true;
            }
        });
        mCurriculumPreviewAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // The presenter must exist before any of the loads below; it reports back through this
        // activity's view methods.
        mPresenter = new TimeTableDayCurriculumContentPresenter(this, this);
        courseId = getIntent().getIntExtra("courseId", -1);
        id = getIntent().getIntExtra("id", 0);
        openTimes = getIntent().getStringExtra("openTime");
        orgClasses = PrefUtils.getObject(this, "TIME_TABLE_CLASS", OrgClasses.class);
        // A new lesson has no positive courseId, so only the section kinds are fetched and the
        // list starts empty.
        if (courseId > 0) {
            mPresenter.getDayContent(courseId);
        }
        //获取课程内容种类
        mPresenter.getDayContentTypeList();
        //check Copy
        doCopy();
    }

    @Override
    public void showCurriculumTypeList(List<CurriculumColorsTypeEntity> curriculumColorsEntityList) {

    }

    @Override
    public void updateItem(int position) {

    }

    @Override
    public void showDayContentTypeList(List<CurriculumContentTypeEntity> curriculumContentTypeEntityList) {
        // The first call creates and binds the adapter and sets its click handler; later calls
        // only replace its data, so the handler is attached once.
        if (mCurriculumContentTypeAdapter == null) {
            mCurriculumContentTypeAdapter = new CurriculumContentTypeAdapter(curriculumContentTypeEntityList);
            mCurriculumContentTypeAdapter.bindToRecyclerView(recyclerViewContentType);
            mCurriculumContentTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<CurriculumPreViewEntity> curriculumPreViewEntityList = mCurriculumPreviewAdapter.getData();
                    CurriculumContentTypeEntity curriculumContentTypeEntity = mCurriculumContentTypeAdapter.getItem(position);
                    List<Integer> typeList = new ArrayList<>();
                    // An empty list skips both checks. With four or more rows nothing can be
                    // added, since each of the four kinds is allowed once.
                    if (curriculumPreViewEntityList != null && curriculumPreViewEntityList.size() > 0) {
                        if (curriculumPreViewEntityList.size() >= 4) {
                            showToast("所有预习类型都已添加");
                            return;
                        }
                        // Types already present are collected so that each kind is added at most
                        // once.
                        for (CurriculumPreViewEntity curriculumPreViewEntity1 : curriculumPreViewEntityList) {
                            typeList.add(curriculumPreViewEntity1.type);
                        }
                    }
                    // The tapped position, not the tapped entity's fields, picks the kind, and
                    // position 0 matches no case. Example: tapping position 3 while rows of types
                    // 1 and 2 exist appends a video row with id 3 and type 3.
                    switch (position) {
                        case 1: {
                            if (typeList.size() > 0 && typeList.contains(1)) {
                                return;
                            }
                            CurriculumPreViewEntity curriculumPreViewEntity2 = new CurriculumPreViewEntity();
                            curriculumPreViewEntity2.id = 1;
                            curriculumPreViewEntity2.type = 1;
                            curriculumPreViewEntity2.name = getResources().getString(R.string.curriculum_task);
                            mCurriculumPreviewAdapter.addData(curriculumPreViewEntity2);
                        }
                        break;
                        case 2: {
                            if (typeList.size() > 0 && typeList.contains(2)) {
                                return;
                            }
                            CurriculumPreViewEntity curriculumPreViewEntity2 = new CurriculumPreViewEntity();
                            curriculumPreViewEntity2.id = 2;
                            curriculumPreViewEntity2.type = 2;
                            curriculumPreViewEntity2.name = getResources().getString(R.string.curriculum_picture);
                            mCurriculumPreviewAdapter.addData(curriculumPreViewEntity2);
                        }
                        break;
                        case 3: {
                            if (typeList.size() > 0 && typeList.contains(3)) {
                                return;
                            }
                            CurriculumPreViewEntity curriculumPreViewEntity2 = new CurriculumPreViewEntity();
                            curriculumPreViewEntity2.id = 3;
                            curriculumPreViewEntity2.type = 3;
                            curriculumPreViewEntity2.name = getResources().getString(R.string.curriculum_video);
                            mCurriculumPreviewAdapter.addData(curriculumPreViewEntity2);
                        }
                        break;
                        case 4: {
                            if (typeList.size() > 0 && typeList.contains(4)) {
                                return;
                            }
                            CurriculumPreViewEntity curriculumPreViewEntity2 = new CurriculumPreViewEntity();
                            curriculumPreViewEntity2.id = 4;
                            curriculumPreViewEntity2.type = 4;
                            curriculumPreViewEntity2.name = getResources().getString(R.string.curriculum_course_ware);
                            mCurriculumPreviewAdapter.addData(curriculumPreViewEntity2);
                        }
                        break;
                    }
                }
            });
        } else {
            mCurriculumContentTypeAdapter.setNewData(curriculumContentTypeEntityList);
        }
    }

    @Override
    public void showCurriculumDayContent(CurriculumDayContentEntity curriculumDayContentEntity) {
        // A missing type, or one with id 0 or less, hides the badge but does not reset
        // selectCurriculumColorsEntity.
        if (curriculumDayContentEntity.type != null && curriculumDayContentEntity.type.id > 0) {
            CurriculumColorsTypeEntity curriculumColorsTypeEntity = curriculumDayContentEntity.type;
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(curriculumColorsTypeEntity.name);
            if (!TextUtils.isEmpty(curriculumColorsTypeEntity.color)) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse;
                // only an empty string is skipped here.
                tvType.setBackgroundColor(Color.parseColor(curriculumColorsTypeEntity.color));
            }
            setSelectCurriculumColorsEntity(curriculumDayContentEntity.type);
        } else {
            tvType.setVisibility(View.GONE);
        }
        //预习标题
        tvTitleContent.setText(TextUtils.isEmpty(curriculumDayContentEntity.name) ? "" : curriculumDayContentEntity.name);
    }

    @Override
    public void showDayContentSubmit(boolean success, String info) {
        // Closes the progress dialog opened by uploadTask on either outcome; on failure the screen
        // stays open with its data so the user can retry.
        hideDefaultDialog();
        showToast(info);
        if (success) {
            //清除
            CurriculumIntentHelper.setIntentTaskPictures(null);
            CurriculumIntentHelper.setIntentVideos(null);
            CurriculumIntentHelper.setIntentCourseWare(null);
            CurriculumIntentHelper.setIntentPictures(null);
            CurriculumIntentHelper.setIntentRemoveImageIds(null);
            EventBus.getDefault().post(new SaveDayContentEvent());
            finish();
        }
    }

    @Override
    public void allUploadComplete() {
        // Second half of uploadTask, reached once the presenter has uploaded the task images. It
        // submits with releaseImageList as it now stands, which initReleaseImage may have
        // replaced.
        submit(releaseImageList);
    }

    @Override
    public void uploadError() {
        // Closes the dialog opened by uploadTask; nothing is submitted.
        hideDefaultDialog();
        showToast("作业图片上传失败,稍后重试!");
    }

    @Override
    public void showPreViewList(List<CurriculumPreViewEntity> curriculumPreViewEntityList) {
        if (mCurriculumPreviewAdapter != null) {
            // Replaces every row at once, so any unsaved section edits are dropped.
            mCurriculumPreviewAdapter.setNewData(curriculumPreViewEntityList);
        }
    }

    @Override
    public void initReleaseImage(List<ReleaseImage> releaseImageList) {
        // Lets the presenter supply the task image list that uploadTask and submit read.
        this.releaseImageList = releaseImageList;
    }

    @Override
    public void showShare(CustomContentRoot customContentRoot) {
        // Wraps the single share payload in a list for shareClassScheduleMessage.
        ArrayList<CustomContentRoot> customContentRoots = new ArrayList<>();
        customContentRoots.add(customContentRoot);
        shareClassScheduleMessage(customContentRoots);
    }

    @Override
    public void showDeleteCurriculum(boolean success, String info) {
        // Same flow as a successful submit, but the helper slots are left as they are.
        hideDefaultDialog();
        showToast(info);
        if (success) {
            EventBus.getDefault().post(new SaveDayContentEvent());
            finish();
        }
    }

    @Override
    public void showHomework(Homework homework) {
        // A null homework leaves hwId at -1, which is the value actionDelete then passes on.
        if (homework != null) {
            hwId = homework.getId();
        }
    }

    /*
     各选择页面的返回结果
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For 101 to 104, neither resultCode nor data is checked: the row at lastPosition simply
        // takes whatever list the helper slot holds.
        switch (requestCode) {
            case 101:
                List<ReleaseImage> releaseImageList = CurriculumIntentHelper.getIntentTaskPictures();
                mCurriculumPreviewAdapter.getItem(lastPosition).images = releaseImageList;
                // Task images are also kept on the activity, because uploadTask and submit read
                // this.releaseImageList, not the row.
                this.releaseImageList = releaseImageList;
                mCurriculumPreviewAdapter.notifyDataSetChanged();
                break;
            case 102:
                List<Posts> curriculumPictureEntityList = CurriculumIntentHelper.getIntentPictures();
                mCurriculumPreviewAdapter.getItem(lastPosition).posts = curriculumPictureEntityList;
                mCurriculumPreviewAdapter.notifyDataSetChanged();
                break;
            case 103:
                List<Video> videos = CurriculumIntentHelper.getIntentVideos();
                mCurriculumPreviewAdapter.getItem(lastPosition).videos = videos;
                mCurriculumPreviewAdapter.notifyDataSetChanged();
                break;
            case 104:
                List<Posts> courseWarePostList = CurriculumIntentHelper.getIntentCourseWare();
                mCurriculumPreviewAdapter.getItem(lastPosition).posts = courseWarePostList;
                mCurriculumPreviewAdapter.notifyDataSetChanged();
                break;
            case USE_HISTORY_RECORD_COURSE://使用历史的课程
                // A null result intent leaves the lesson as it is.
                if (data != null) {
                    // 有选中的历史课程则加载它，否则重新加载当前课程
                    historyRecordCourseId = data.getIntExtra("history_courseId", -1);
                    // Only a negative id falls back to courseId. Example: history_courseId 0 still
                    // loads lesson 0, while a missing extra gives -1 and reloads courseId.
                    if (historyRecordCourseId >= 0) {
                        mPresenter.getDayContent(historyRecordCourseId);
                    } else {
                        mPresenter.getDayContent(courseId);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClickComplete(String content, int type) {
        // Type 2 writes into the row at lastPosition, type 1 sets the title, and any other type is
        // ignored.
        if (type == 2) {
            mCurriculumPreviewAdapter.getItem(lastPosition).taskDescribe = content;
            mCurriculumPreviewAdapter.notifyDataSetChanged();
        }
        if (type == 1) {
            tvTitleContent.setText(content);
        }
    }

    @Override
    public void onClickComplete(CurriculumColorsTypeEntity curriculumColorsTypeEntity, int type) {
        // A null choice leaves both the badge and the selection unchanged.
        if (curriculumColorsTypeEntity != null) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(curriculumColorsTypeEntity.name);
            if (!TextUtils.isEmpty(curriculumColorsTypeEntity.color)) {
                tvType.setBackgroundColor(Color.parseColor(curriculumColorsTypeEntity.color));
            }
            setSelectCurriculumColorsEntity(curriculumColorsTypeEntity);
        }
    }


    /**
     * 按钮点击
     */
    @OnClick({R.id.tv_sure, R.id.iv_cancel, R.id.tv_copy, R.id.tv_history_records, R.id.tv_share, R.id.tv_delete})
    public void onViewClicked(View view) {
        // Delete passes hwId, which stays -1 unless showHomework supplied a homework.
        switch (view.getId()) {
            case R.id.tv_share:
                actionShare();
                break;
            case R.id.tv_sure:
                uploadTask();
                break;
            case R.id.tv_delete:
                actionDelete(hwId);
                break;
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.tv_copy:
                actionCopy();
                break;
            case R.id.tv_history_records:
                Intent intent = new Intent();
                intent.setClass(this, CurriculumHistoryRecordsActivity.class);
                // The chosen lesson comes back in onActivityResult under
                // USE_HISTORY_RECORD_COURSE.
                startActivityForResult(intent, USE_HISTORY_RECORD_COURSE);
                break;
            default:
                break;
        }
    }

    private void actionCopy() {
        // Storing the id in preferences lets any later instance of this screen offer it in doCopy.
        // When courseId is -1, -1 is stored, which doCopy treats as nothing to paste.
        PrefUtils.putInt(this, "copy_courseId", courseId);
        showToast("课程已复制，点击其他课程，粘贴");
    }

    private void doCopy() {
        // Runs on every start. The neutral button clears the stored id, the positive button loads
        // the copied lesson and marks the screen edited, and the negative button keeps the id for
        // the next screen.
        final int copyCourseId = PrefUtils.getInt(this, "copy_courseId", -1);
        //复制
        if (copyCourseId > 0) {
            new AlertDialog.Builder(this)
                    .setTitle("复制课程")
                    .setMessage("有课程可以复制,是否复制")
                    .setNeutralButton(R.string.no_more_prompts, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PrefUtils.putInt(TimeTableDayCurriculumContentActivity.this, "copy_courseId", -1);
                        }
                    })
                    .setPositiveButton(R.string.paste, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            isEdit = true;
                            // Only the content is loaded; courseId is unchanged, so a later submit
                            // saves the pasted content under this lesson.
                            mPresenter.getDayContent(copyCourseId);
                        }
                    })
                    .setNegativeButton(R.string.without_end, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Asks for confirmation first; the presenter's answer comes back through showDeleteCurriculum.
     */
    private void actionDelete(final int hwId) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否删除本课程？")
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        showDefaultDialog();
                        // The click parameter named id shadows the field, so the field is reached
                        // through the outer instance.
                        mPresenter.deleteCurriculum(TimeTableDayCurriculumContentActivity.this.id, hwId);
                    }
                })
                .setNegativeButton(R.string.without_end_think_again, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
                .show();
    }


    private void actionShare() {
        // Shares the current rows and title rather than the saved ones; the built payload arrives
        // in showShare.
        List<CurriculumPreViewEntity> curriculumPreViewList = mCurriculumPreviewAdapter == null ? null : mCurriculumPreviewAdapter.getData();
        String courseIntroduce = tvTitleContent.getText().toString().trim();
        mPresenter.actionShare(id, curriculumPreViewList, orgClasses, openTimes, courseId, courseIntroduce);
    }


    /**
     * 构建分享消息并弹出分享渠道
     */
    public void shareClassScheduleMessage(ArrayList<CustomContentRoot> customContentRoots) {
        // Each payload becomes one message. A message is kept only when addElement returns 0, so
        // the list can be empty.
        List<TIMMessage> timMessageList = new ArrayList<>();
        if (customContentRoots != null && customContentRoots.size() > 0) {
            for (CustomContentRoot customContentRoot : customContentRoots) {
                TIMMessage msg = new TIMMessage();
                if (msg.addElement(CustomMessageBuilder.buildTimCustomElem(customContentRoot)) == 0) {
                    timMessageList.add(msg);
                }
            }
        }
        // The messages are handed over through MessageBucket, since the dialog is created without
        // arguments.
        MessageBucket.setTimMessageList(timMessageList);
        MessageShareChannelsDialog messageShareChannelsDialog = new MessageShareChannelsDialog();
        messageShareChannelsDialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
    }

    public void uploadTask() {
        // Opens the progress dialog that showDayContentSubmit, uploadError or errorData later
        // closes. With task images present, the presenter uploads them and answers with
        // allUploadComplete or uploadError; otherwise the content is submitted directly.
        showDefaultDialog();
        //有作业图片时先上传，再提交
        List<ReleaseImage> releaseImageList = this.releaseImageList;
        if (releaseImageList != null && releaseImageList.size() > 0) {
            mPresenter.uploadTaskImages(this.releaseImageList);
        } else {
            submit(this.releaseImageList);
        }

    }

    public void submit(List<ReleaseImage> releaseImageList) {
        // -1 stands for no lesson type chosen.
        int typeId = getSelectCurriculumColorsEntity() != null ? getSelectCurriculumColorsEntity().id : -1;
        String introduce = tvTitleContent.getText().toString().trim();
        List<CurriculumPreViewEntity> curriculumPreViewList = mCurriculumPreviewAdapter.getData();

        //装预览数据
        List<CourseSyllabusesEntity> syllabuses = new ArrayList<>();
        List<CourseContentsEntity> contentsVideo = new ArrayList<>();
        List<CourseContentsEntity> contentsImage = new ArrayList<>();
        List<CourseContentsEntity> contentAll = new ArrayList<>();
        List<Integer> publicImg = new ArrayList<>();
        List<Integer> systemImg = new ArrayList<>();
        List<ReleaseImage> newImg = new ArrayList<>();
        // This local shadows the hwId field and is filled only from a task row's homework,
        // otherwise it stays -1.
        int hwId = -1;
        String taskDescribe = "";
        // ord keeps -1 in every call.
        int ord = -1;
        for (CurriculumPreViewEntity curriculumPreViewEntity : curriculumPreViewList) {
            switch (curriculumPreViewEntity.type) {
                case 1://任务
                    if (curriculumPreViewEntity.homework != null) {
                        hwId = curriculumPreViewEntity.homework.getId();
                    }
                    taskDescribe = curriculumPreViewEntity.taskDescribe;
                    // Task images come from the activity's list, not from the row, and are split
                    // by id. Example: images with ids 5 (isArtist), 9 and 0 give publicImg [5],
                    // systemImg [9] and newImg holding the image with id 0.
                    if (releaseImageList != null && releaseImageList.size() > 0) {
                        for (ReleaseImage releaseImage : releaseImageList) {
                            if (releaseImage.id > 0) {
                                if (releaseImage.isArtist) {
                                    publicImg.add(releaseImage.id);
                                } else {
                                    systemImg.add(releaseImage.id);
                                }
                            } else {
                                newImg.add(releaseImage);
                            }
                        }
                    }
                    break;
                case 2://图片
                    if (curriculumPreViewEntity.posts != null && curriculumPreViewEntity.posts.size() > 0) {
                        for (Posts posts : curriculumPreViewEntity.posts) {
                            // Each kind maps isArtist to its own pair of archive codes, so the
                            // same flag yields different codes for pictures, videos and
                            // courseware.
                            int archiveType = posts.isArtist() ? 3 : 7;
                            contentsImage.add(new CourseContentsEntity(posts.getImageId(), archiveType));
                        }
                    }
                    break;
                case 3://视频
                    if (curriculumPreViewEntity.videos != null && curriculumPreViewEntity.videos.size() > 0) {
                        for (Video video : curriculumPreViewEntity.videos) {
                            int archiveType = video.isArtist() ? 4 : 8;
                            contentsVideo.add(new CourseContentsEntity(video.getId(), archiveType));
                        }
                    }
                    break;
                case 4://课件
                    if (curriculumPreViewEntity.posts != null && curriculumPreViewEntity.posts.size() > 0) {
                        for (Posts posts : curriculumPreViewEntity.posts) {
                            int archiveType = posts.isArtist() ? 1 : 2;
                            syllabuses.add(new CourseSyllabusesEntity(posts.getId(), archiveType));
                        }
                    }
                    break;
            }
        }
        // Videos come before images in contentAll, whatever the order of the rows.
        contentAll.addAll(contentsVideo);
        contentAll.addAll(contentsImage);

        // Removed image ids are read from the helper slot, which showDayContentSubmit clears on
        // success.
        mPresenter.submitDayContent(MemberInfo.getInstance().getId(),
                id, courseId, typeId, introduce, syllabuses, contentAll, newImg,
                publicImg, systemImg, taskDescribe, hwId, ord,
                CurriculumIntentHelper.getIntentRemoveImageIds());

    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        // Also closes the progress dialog, so a failed load or submit does not leave it on screen.
        super.errorData(msg, isLoadMore);
        hideDefaultDialog();
    }

    @Override
    public void onBackPressed() {
        // Role 2 and screens without edits leave at once; otherwise the user is asked first.
        if (!isEdit || MemberInfo.getInstance().getRoleId() == 2) {
            super.onBackPressed();
        } else {
            showEditWarn();
        }
    }

    /**
     * 弹框提示
     */
    public void showEditWarn() {
        // The positive button submits through uploadTask, which closes the screen only on success;
        // the negative button drops the changes and finishes.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("课程有新内容是否提交？")
                .setPositiveButton(R.string.copy, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        uploadTask();
                    }
                })
                .setNegativeButton(R.string.without_end, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .show();
    }


}
