/*
 * Shows one day's curriculum and lets the user take it for reuse, with the editing controls hidden
 * because records is always true here. initData reads the Intent extras and asks the presenter for
 * the day content and the content types, and the presenter answers through the show* methods,
 * which fill the header and the preview list. Tapping a preview item puts its list into the static
 * CurriculumIntentHelper holders and opens a child screen. onActivityResult then writes the
 * holder's list back into the item remembered in lastPosition. uploadTask and submit flatten all
 * items into the presenter's request lists, and showDayContentSubmit clears the holders and
 * finishes.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.homework.TeaHomeWorkActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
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
import cn.zenmedor.ipad.modules.curriculum.fragment.TimeTableCurriculumTypeFragment;
import cn.zenmedor.ipad.modules.curriculum.fragment.TimeTableTaskDescribeFragment;
import cn.zenmedor.ipad.modules.curriculum.presenter.TimeTableDayCurriculumContentPresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableDayCurriculumContentView;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.widget.RoundTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the listener for both picker fragments, whose results arrive
 * in the two onClickComplete overloads.
 */
public class TimeTableDayCurriculumHistoryRecordsContentActivity extends BaseCompatActivity<TimeTableDayCurriculumContentPresenter> implements TimeTableDayCurriculumContentView
        , TimeTableTaskDescribeFragment.ConfirmListener, TimeTableCurriculumTypeFragment.ConfirmListener {

    @Bind(R.id.tv_sure)
    TextView tvSure;

    @Bind(R.id.recycler_view_content)
    RecyclerView recyclerViewContent;

    @Bind(R.id.recycler_view_content_type)
    RecyclerView recyclerViewContentType;

    @Bind(R.id.layout_bottom)
    ConstraintLayout constraintLayout;

    AppCompatTextView tvTitleContent;
    CurriculumPreviewAdapter mCurriculumPreviewAdapter;
    CurriculumContentTypeAdapter mCurriculumContentTypeAdapter;


    /**
     * Task images to upload or submit. The presenter sets them through initReleaseImage, and the
     * task picture screen's result replaces them in onActivityResult (request 101).
     */
    private List<ReleaseImage> releaseImageList;
    /**
     * Adapter position of the preview item tapped last. onActivityResult and the task-description
     * callback write into the item at this position, so it must still point to the same item when
     * the child screen returns.
     */
    public int lastPosition;
    private CurriculumColorsTypeEntity selectCurriculumColorsEntity;


    private static final String RECORDS = "RECORDS";

    public CurriculumColorsTypeEntity getSelectCurriculumColorsEntity() {
        return selectCurriculumColorsEntity;
    }

    public void setSelectCurriculumColorsEntity(CurriculumColorsTypeEntity selectCurriculumColorsEntity) {
        this.selectCurriculumColorsEntity = selectCurriculumColorsEntity;
    }


    AppCompatTextView tvTitleSub;

    /**
     * tvType and tvAdd live in the adapter header inflated by initView, so they are null until it
     * has run; initData and the show* callbacks use them.
     */
    private RoundTextView tvType;
    private RoundTextView tvAdd;

    /**
     * courseId defaults to -1 and id to 0 when the Intent lacks them. The sure button returns
     * courseId, and both values go into the submit request.
     */
    int courseId;
    int id;
    String openTime;

    /**
     * Nothing in this class changes records, so initData always hides the editing controls and
     * every child screen receives true under RECORDS.
     */
    private boolean records = true;
    private boolean share;
    private boolean isStudent = false;

    @Override
    protected void initView(Bundle savedInstanceState) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewContentType.setLayoutManager(linearLayoutManager);

        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; showPreViewList fills it once the presenter answers.
        mCurriculumPreviewAdapter = new CurriculumPreviewAdapter(null, true);
        mCurriculumPreviewAdapter.bindToRecyclerView(recyclerViewContent);


        View header = View.inflate(TimeTableDayCurriculumHistoryRecordsContentActivity.this, R.layout.layout_time_table_day_curriculum_content_header, null);

        tvType = header.findViewById(R.id.tv_type);
        tvAdd = header.findViewById(R.id.tv_add);

        // Role id 2 loses the add button, and the click handler checks the role again, so the type
        // picker never opens for that role.
        if (MemberInfo.getInstance().getRoleId() == 2) {
            tvAdd.setVisibility(View.GONE);
        }

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MemberInfo.getInstance().getRoleId() != 2) {
                    TimeTableCurriculumTypeFragment.newInstance(0, true).show(getSupportFragmentManager(), "timeTableCurriculumTypeFragment");
                }

            }
        });

        tvTitleSub = header.findViewById(R.id.tv_title_sub);
        tvTitleContent = header.findViewById(R.id.tv_title_content);
        tvTitleContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mCurriculumPreviewAdapter.addHeaderView(header);

        // The switch picks the screen by the item's id field. For item 1 (the task item), iv_add
        // opens the task pictures with request 101, and tv_correct opens the homework screen
        // without waiting for a result. Items 2, 3 and 4 open the picture, video and courseware
        // screens with requests 102 to 104, and each request code selects the matching branch in
        // onActivityResult.
        mCurriculumPreviewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int lastPosition) {
                CurriculumPreViewEntity curriculumPreViewEntity = mCurriculumPreviewAdapter.getItem(lastPosition);
                // The parameter shadows the field, hence the qualified this; the stored position
                // tells onActivityResult which item to update.
                TimeTableDayCurriculumHistoryRecordsContentActivity.this.lastPosition = lastPosition;
                Intent intent;


                switch (curriculumPreViewEntity.id) {
                    case 1:

                        switch (view.getId()) {

                            case R.id.iv_add:

                                // Lists reach the child screens through static holders in
                                // CurriculumIntentHelper, not Intent extras. When the item's list
                                // is null or empty the holder is cleared; showDayContentSubmit
                                // resets all four to null.
                                if (curriculumPreViewEntity.images != null && curriculumPreViewEntity.images.size() > 0) {
                                    CurriculumIntentHelper.setIntentTaskPictures(curriculumPreViewEntity.images);
                                } else {
                                    CurriculumIntentHelper.setIntentTaskPictures(null);
                                }

                                intent = new Intent();
                                intent.setClass(TimeTableDayCurriculumHistoryRecordsContentActivity.this, CurriculumTaskPictureActivity.class);
                                intent.putExtra(RECORDS, records);
                                startActivityForResult(intent, 101);
                                break;
                            case R.id.tv_correct:

                                intent = new Intent();
                                intent.setClass(TimeTableDayCurriculumHistoryRecordsContentActivity.this,TeaHomeWorkActivity.class);
                                startActivity(intent);

                                break;
                            default:
                        }
                        break;
                    case 2:
                        if (curriculumPreViewEntity.posts != null && curriculumPreViewEntity.posts.size() > 0) {
                            CurriculumIntentHelper.setIntentPictures(curriculumPreViewEntity.posts);
                        } else {
                            CurriculumIntentHelper.setIntentPictures(null);
                        }
                        intent = new Intent();
                        intent.setClass(TimeTableDayCurriculumHistoryRecordsContentActivity.this, CurriculumPictureActivity.class);
                        intent.putExtra(RECORDS, records);
                        startActivityForResult(intent, 102);
                        break;
                    case 3:
                        if (curriculumPreViewEntity.videos != null && curriculumPreViewEntity.videos.size() > 0) {
                            CurriculumIntentHelper.setIntentVideos(curriculumPreViewEntity.videos);
                        } else {
                            CurriculumIntentHelper.setIntentVideos(null);
                        }
                        intent = new Intent();
                        intent.setClass(TimeTableDayCurriculumHistoryRecordsContentActivity.this, CurriculumVideoActivity.class);
                        intent.putExtra(RECORDS, records);
                        startActivityForResult(intent, 103);
                        break;
                    case 4:

                        // Courseware also comes from the item's posts list, like pictures, but
                        // goes through the separate courseware holder.
                        if (curriculumPreViewEntity.posts != null && curriculumPreViewEntity.posts.size() > 0) {
                            CurriculumIntentHelper.setIntentCourseWare(curriculumPreViewEntity.posts);
                        } else {
                            CurriculumIntentHelper.setIntentCourseWare(null);
                        }
                        intent = new Intent();
                        intent.setClass(TimeTableDayCurriculumHistoryRecordsContentActivity.this, CurriculumCourseWareActivity.class);
                        intent.putExtra(RECORDS, records);
                        startActivityForResult(intent, 104);
                        break;
                }
                return true;
            }
        });

        mCurriculumPreviewAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }


    @Override
    protected void initData() {
        // The presenter must exist before the requests below; it calls back into this activity as
        // its view.
        mPresenter = new TimeTableDayCurriculumContentPresenter(this, this);
        courseId = getIntent().getIntExtra("courseId", -1);
        openTime = getIntent().getStringExtra("openTime");
        share = getIntent().getBooleanExtra("share", false);
        isStudent = getIntent().getBooleanExtra("isStudent", false);
        id = getIntent().getIntExtra("id", 0);

        // With the default -1 or any other non-positive id the day content is not fetched, so
        // showCurriculumDayContent does not run and the header stays as inflated.
        if (courseId > 0) {
            mPresenter.getDayContent(courseId);
        }

        mPresenter.getDayContentTypeList();

        if (records) {
            constraintLayout.setVisibility(View.GONE);
            recyclerViewContentType.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);

            // In share or student mode the sure button is hidden; otherwise it is relabelled, and
            // tapping it returns the course id.
            if (share || isStudent) {
                tvSure.setVisibility(View.GONE);
            } else {
                tvSure.setText("使用该课程");
            }

        }
    }

    @Override
    public void showPreViewList(List<CurriculumPreViewEntity> list) {

        // The adapter is created in initView; the check only guards against a callback arriving
        // before that.
        if (mCurriculumPreviewAdapter != null) {
            mCurriculumPreviewAdapter.setNewData(list);
        }
    }

    @Override
    public void initReleaseImage(List<ReleaseImage> list) {
        releaseImageList = list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. For each request code, the holder's current list, which
        // may be null, replaces the matching list of the item at lastPosition, and the whole list
        // is redrawn.
        switch (requestCode) {
            case 101:
                //返回作业结果
                List<ReleaseImage> intentTaskPictures = CurriculumIntentHelper.getIntentTaskPictures();
                mCurriculumPreviewAdapter.getItem(lastPosition).images = intentTaskPictures;

                // The returned task pictures also become the images that uploadTask will send.
                releaseImageList = intentTaskPictures;

                mCurriculumPreviewAdapter.notifyDataSetChanged();
                break;
            case 102:
                //返回课程图片结果

                List<Posts> intentPictures = CurriculumIntentHelper.getIntentPictures();
                mCurriculumPreviewAdapter.getItem(lastPosition).posts = intentPictures;

                mCurriculumPreviewAdapter.notifyDataSetChanged();
                break;
            case 103:
                //返回课程视频结果

                List<Video> intentVideos = CurriculumIntentHelper.getIntentVideos();
                mCurriculumPreviewAdapter.getItem(lastPosition).videos = intentVideos;

                mCurriculumPreviewAdapter.notifyDataSetChanged();
                break;
            case 104:
                //返回课程课件结果

                List<Posts> intentCourseWare = CurriculumIntentHelper.getIntentCourseWare();
                // Courseware results go into posts, the same field the picture screen fills; the
                // item's id keeps the two apart.
                mCurriculumPreviewAdapter.getItem(lastPosition).posts = intentCourseWare;
                mCurriculumPreviewAdapter.notifyDataSetChanged();

                break;

            default:
        }
    }

    /**
     * Result from the task-description fragment: type 2 sets the description on the item at
     * lastPosition, type 1 sets the header title, and other types are ignored.
     */
    @Override
    public void onClickComplete(String taskDescribe, int type) {
        if (type == 2) {
            mCurriculumPreviewAdapter.getItem(lastPosition).taskDescribe = taskDescribe;
            mCurriculumPreviewAdapter.notifyDataSetChanged();
        }

        if (type == 1) {
            tvTitleContent.setText(taskDescribe);
        }

    }

    /**
     * Result from the curriculum-type picker. A null choice leaves the label and the stored
     * selection unchanged. Color.parseColor throws on a colour string it cannot read, so the
     * colour must be in a format it accepts.
     */
    @Override
    public void onClickComplete(CurriculumColorsTypeEntity curriculumColorsEntity, int type) {
        if (curriculumColorsEntity != null) {

            tvType.setVisibility(View.VISIBLE);

            tvType.setText(curriculumColorsEntity.name);
            if (!TextUtils.isEmpty(curriculumColorsEntity.color)) {
                tvType.setBackgroundColor(Color.parseColor(curriculumColorsEntity.color));
            }
            setSelectCurriculumColorsEntity(curriculumColorsEntity);
        }
    }

    /**
     * Single entry for all six bound clicks, told apart by view id; share, copy and delete do
     * nothing here.
     */
    @OnClick({R.id.iv_cancel, R.id.tv_share, R.id.tv_copy, R.id.tv_history_records, R.id.tv_delete, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.tv_share:
                break;
            case R.id.tv_copy:
                break;
            case R.id.tv_history_records:
                Intent intent = new Intent();
                intent.setClass(this, CurriculumHistoryRecordsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                break;
            case R.id.tv_sure:
                //使用该课程
                Intent resultIntent = new Intent();
                // A caller that started this screen for a result receives the course id under
                // history_courseId; with the default that value is -1.
                resultIntent.putExtra("history_courseId", courseId);
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            default:
                break;

        }
    }


    /**
     * Starts a submit. The dialog opened here is closed by showDayContentSubmit, uploadError or
     * errorData. When there are task images, the presenter uploads them first and then calls
     * allUploadComplete, which submits. With a null or empty list, submit runs at once.
     */
    public void uploadTask() {

        showDefaultDialog();

        if (releaseImageList != null && releaseImageList.size() > 0) {
            mPresenter.uploadTaskImages(releaseImageList);
        } else {
            submit(releaseImageList);
        }
    }


    /**
     * Builds the request from the preview items by their type field. Task items supply the
     * homework id and description and split the images: an image with id 5 marked artist goes to
     * artistImageIds, one with id 7 goes to imageIds, and one with id 0 is passed whole in images.
     * Picture, video and courseware items become typed id entries.
     */
    public void submit(List<ReleaseImage> releaseImageList) {
        // -1 when no curriculum type has been chosen or loaded.
        int colorId = getSelectCurriculumColorsEntity() != null ? getSelectCurriculumColorsEntity().id : -1;
        String name = tvTitleContent.getText().toString().trim();
        List<CurriculumPreViewEntity> curriculumPreViewList = mCurriculumPreviewAdapter.getData();

        int homeworkId = -1;
        String taskDescribe = "";

        //课件
        List<CourseSyllabusesEntity> syllabuses = new ArrayList<>();

        //课程内容
        List<CourseContentsEntity> courseContentsEntityVideo = new ArrayList<>();
        List<CourseContentsEntity> courseContentsEntityPictures = new ArrayList<>();
        List<CourseContentsEntity> courseContents = new ArrayList<>();
        //任务图 ID
        List<Integer> artistImageIds = new ArrayList<Integer>();
        List<Integer> imageIds = new ArrayList<Integer>();
        List<ReleaseImage> images = new ArrayList<ReleaseImage>();


        // Each type is expected at most once, which the type chooser enforces. If a type repeated,
        // a later task item would overwrite homeworkId and taskDescribe, and the other lists would
        // accumulate.
        for (CurriculumPreViewEntity c : curriculumPreViewList) {
            switch (c.type) {
                case 1:
                    if (c.homework != null) {
                        homeworkId = c.homework.getId();
                    }
                    // Copied even when null, so a task item without a description sends null
                    // rather than the empty default.
                    taskDescribe = c.taskDescribe;

                    if (releaseImageList != null && releaseImageList.size() > 0) {

                        for (ReleaseImage imageItem : releaseImageList) {
                            // Only a positive id lets an image be sent by id; any other image is
                            // sent as a whole object.
                            if (imageItem.id > 0) {
                                if (imageItem.isArtist) {
                                    artistImageIds.add(imageItem.id);
                                } else {
                                    imageIds.add(imageItem.id);
                                }
                            } else {
                                images.add(imageItem);
                            }
                        }
                    }

                    break;
                case 2:

                    List<Posts> posts = c.posts;
                    if (posts != null && posts.size() > 0) {
                        for (Posts posts1 : posts) {
                            int type;
                            if (posts1.isArtist()) {
                                //艺研院
                                type = 3;
                            } else {
                                //老师图库图片
                                type = 7;
                            }
                            // Pictures are identified by getImageId, while courseware below uses
                            // getId.
                            courseContentsEntityPictures.add(new CourseContentsEntity(posts1.getImageId(), type));
                        }
                    }
                    break;
                case 3:
                    List<Video> videos = c.videos;
                    if (videos != null && videos.size() > 0) {
                        for (Video v : videos) {

                            int type;
                            if (v.isArtist()) {
                                //艺研院上传的
                                type = 4;
                            } else {
                                //老师上传
                                type = 8;
                            }

                            courseContentsEntityVideo.add(new CourseContentsEntity(v.getId().intValue(), type));
                        }
                    }
                    break;
                case 4:
                    List<Posts> postCourseWareList = c.posts;
                    if (postCourseWareList != null && postCourseWareList.size() > 0) {
                        for (Posts p : postCourseWareList) {

                            int type;
                            if (p.isArtist()) {
                                //艺研院课件
                                type = 1;
                            } else {
                                //老师课件
                                type = 2;
                            }

                            syllabuses.add(new CourseSyllabusesEntity(p.getId().intValue(), type));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        //视频和图片放一起
        courseContents.addAll(courseContentsEntityVideo);
        // Videos always come before pictures in courseContents, whatever the order of items in the
        // list.
        courseContents.addAll(courseContentsEntityPictures);


        // The presenter reports the outcome through showDayContentSubmit, or through errorData on
        // failure.
        mPresenter.submitDayContent(MemberInfo.getInstance().getId(), id, courseId, colorId, name, syllabuses, courseContents, images, artistImageIds
                , imageIds
                , taskDescribe
                , homeworkId, -1, null);


    }

    @Override
    public void errorData(String errorMsg, boolean isLoadMore) {
        super.errorData(errorMsg, isLoadMore);
        // Besides the base handling, also closes the dialog that uploadTask opened.
        hideDefaultDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_table_day_curriculum_content;
    }


    @Override
    public void showCurriculumTypeList(List<CurriculumColorsTypeEntity> list) {

    }

    @Override
    public void showCurriculumDayContent(CurriculumDayContentEntity curriculumDayContentEntity) {
        // The type is shown only when present with a positive id. Otherwise the label is hidden
        // and the stored selection is left as it was.
        if (curriculumDayContentEntity.type != null && curriculumDayContentEntity.type.id > 0) {
            CurriculumColorsTypeEntity t = curriculumDayContentEntity.type;
            tvType.setText(t.name);
            if (!TextUtils.isEmpty(t.color)) {
                tvType.setBackgroundColor(Color.parseColor(t.color));
            }
            setSelectCurriculumColorsEntity(curriculumDayContentEntity.type);
            tvType.setVisibility(View.VISIBLE);
        } else {
            tvType.setVisibility(View.GONE);
        }

        // A null or empty name shows as an empty title.
        tvTitleContent.setText(TextUtils.isEmpty(curriculumDayContentEntity.name) ? "" : curriculumDayContentEntity.name);

    }

    @Override
    public void showDayContentSubmit(boolean success, String msg) {
        // Runs for success and failure alike: it shows the message, resets all four holders so
        // later screens start without stale lists, and closes the activity.
        hideDefaultDialog();
        showToast(msg);
        CurriculumIntentHelper.setIntentTaskPictures(null);
        CurriculumIntentHelper.setIntentVideos(null);
        CurriculumIntentHelper.setIntentCourseWare(null);
        CurriculumIntentHelper.setIntentPictures(null);
        finish();
    }

    @Override
    public void showHomework(Homework homework) {

    }

    @Override
    public void showDeleteCurriculum(boolean success, String msg) {

    }

    @Override
    public void showDayContentTypeList(List<CurriculumContentTypeEntity> list) {

        // The adapter and its click listener are created on the first call; later calls only
        // replace the data.
        if (mCurriculumContentTypeAdapter == null) {
            mCurriculumContentTypeAdapter = new CurriculumContentTypeAdapter(list);
            mCurriculumContentTypeAdapter.bindToRecyclerView(recyclerViewContentType);
            mCurriculumContentTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // There are four types and each may appear once, so four items means nothing
                    // can be added. For example, with items of types 2 and 3, tapping position 2
                    // does nothing and position 4 appends a courseware item.
                    List<CurriculumPreViewEntity> list = mCurriculumPreviewAdapter.getData();
                    CurriculumContentTypeEntity curriculumContentTypeEntity = mCurriculumContentTypeAdapter.getItem(position);
                    List<Integer> haveList = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        int size = list.size();

                        if (size >= 4) {
                            showToast("所有预习类型都已添加");
                            return;
                        } else {
                            for (CurriculumPreViewEntity curriculumPreViewEntity : list) {
                                haveList.add(curriculumPreViewEntity.type);
                            }
                        }
                    }


                    // The tapped position is used as the content type: positions 1 to 4 add task,
                    // picture, video and courseware items, and position 0 adds nothing. Each new
                    // item gets equal id and type, because the child-click handler switches on id
                    // while submit switches on type.
                    switch (position) {
                        case 1:
                            //点击作业

                            if (haveList.size() > 0 && haveList.contains(1)) {
                                return;
                            }

                            CurriculumPreViewEntity curriculumPreViewEntity = new CurriculumPreViewEntity();
                            curriculumPreViewEntity.id = 1;
                            curriculumPreViewEntity.type = 1;
                            curriculumPreViewEntity.name = getResources().getString(R.string.curriculum_task);

                            mCurriculumPreviewAdapter.addData(curriculumPreViewEntity);

                            break;
                        case 2:
                            //点击图片

                            if (haveList.size() > 0 && haveList.contains(2)) {
                                return;
                            }

                            CurriculumPreViewEntity curriculumPreViewEntity2 = new CurriculumPreViewEntity();
                            curriculumPreViewEntity2.id = 2;
                            curriculumPreViewEntity2.type = 2;
                            curriculumPreViewEntity2.name = getResources().getString(R.string.curriculum_picture);
                            mCurriculumPreviewAdapter.addData(curriculumPreViewEntity2);

                            break;
                        case 3:
                            //点击视频

                            if (haveList.size() > 0 && haveList.contains(3)) {
                                return;
                            }

                            CurriculumPreViewEntity curriculumPreViewEntity3 = new CurriculumPreViewEntity();
                            curriculumPreViewEntity3.id = 3;
                            curriculumPreViewEntity3.type = 3;
                            curriculumPreViewEntity3.name = getResources().getString(R.string.curriculum_video);
                            mCurriculumPreviewAdapter.addData(curriculumPreViewEntity3);

                            break;
                        case 4:
                            //点击课件

                            if (haveList.size() > 0 && haveList.contains(4)) {
                                return;
                            }

                            CurriculumPreViewEntity curriculumPreViewEntity4 = new CurriculumPreViewEntity();
                            curriculumPreViewEntity4.id = 4;
                            curriculumPreViewEntity4.type = 4;
                            curriculumPreViewEntity4.name = getResources().getString(R.string.curriculum_course_ware);
                            mCurriculumPreviewAdapter.addData(curriculumPreViewEntity4);
                            break;
                        default:

                    }

                }
            });
        } else {
            mCurriculumContentTypeAdapter.setNewData(list);
        }


    }

    @Override
    public void updateItem(int position) {

    }

    @Override
    public void showShare(CustomContentRoot customContentRoot) {

    }

    @Override
    public void allUploadComplete() {
        // Called by the presenter after the task images upload; submits with releaseImageList as
        // it stands at that moment.
        submit(releaseImageList);
    }

    @Override
    public void uploadError() {
        // Closes the dialog from uploadTask but, unlike showDayContentSubmit, leaves the screen
        // open.
        hideDefaultDialog();
        showToast("作业图片上传失败,稍后重试!");
    }
}
