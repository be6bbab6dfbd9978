/*
 * Lets a teacher fill one timetable slot with a course name, a teacher, a teaching type, a
 * description, a grid of pictures and three preview rows (courseware, videos, images). initData
 * reads the slot ids and the day and period from the launching intent, and prefills the logged-in
 * member as teacher. Changes come back in three ways: from InputInfoDialog through handleMessages,
 * from pickers through onActivityResult keyed by request code, or all at once from getCourseDetail
 * when a history entry is picked. Picked pictures build up in teaUpImageItems, each tagged with a
 * target: local files, attaIds or orgAttaIds. The preview rows keep their selections in each row's
 * object. saveAll checks name and teacher, compresses local pictures, joins ids, serialises the
 * rows to JSON and posts them through TimeTableHelper.getUpCourse, finishing with result code 7 on
 * success.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.PushTaskAddPicFromCollectActivity;
import cn.zenmedor.ipad.activity.SelectFilterActivity;
import cn.zenmedor.ipad.activity.SelectOrgPictureActivity;
import cn.zenmedor.ipad.activity.SelectSingleBookActivity;
import cn.zenmedor.ipad.activity.UpLoadPicToOssActivity;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.activity.school.org.OrgTeaManagerActivity;
import cn.zenmedor.ipad.adapter.PicWorkUploadAdapter;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.picasso.ImagePickerImageLoader;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.ChooseItemNew;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.TeaUpImageItem;
import cn.zenmedor.ipad.pojo.org.Teacher;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.timetable.adapter.PreViewSomethingAdapter;
import cn.zenmedor.ipad.timetable.model.CourseContentsV2;
import cn.zenmedor.ipad.timetable.model.CourseInfo;
import cn.zenmedor.ipad.timetable.model.CourseMain;
import cn.zenmedor.ipad.timetable.model.OutLineId;
import cn.zenmedor.ipad.timetable.model.OutLineMain;
import cn.zenmedor.ipad.timetable.model.PreViewSomeThing;
import cn.zenmedor.ipad.timetable.model.SyllabusModel;
import cn.zenmedor.ipad.timetable.url.TimeTableHelper;
import cn.zenmedor.ipad.timetable.view.InputInfoDialog;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ImageUtil;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TimeTableAddScheduleActivity extends BasicActivity {

    /**
     * Filled by the generated binder when onCreate calls ButterKnife.bind. The ids in these
     * annotations must match those the binder looks up.
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.tv_course_name)
    TextView tvCourseName;
    @Bind(R.id.fl_course_name)
    ConstraintLayout flCourseName;
    @Bind(R.id.tv_course_teacher)
    TextView tvCourseTeacher;
    @Bind(R.id.fl_course_teacher)
    FrameLayout flCourseTeacher;
    @Bind(R.id.tv_course_type)
    TextView tvCourseType;
    @Bind(R.id.fl_course_type)
    FrameLayout flCourseType;
    @Bind(R.id.tv_work_desc)
    TextView tvWorkDesc;
    @Bind(R.id.ib_add)
    ImageButton ibAdd;
    @Bind(R.id.rv_work_pic)
    RecyclerView rvWorkPic;
    @Bind(R.id.rv_preview_something)
    RecyclerView rvPreviewSomething;
    @Bind(R.id.btn_add)
    Button btnAdd;

    /**
     * Only one input dialog is kept at a time. showInputDialog refuses to open another while this
     * one shows, and handleMessages dismisses it.
     */
    private InputInfoDialog mInfoDialog;
    /**
     * Message what values handled in handleMessages, with the edited text in msg.obj.
     * showInputDialog passes the dialog type 1 or 2 and myHandler, not these values.
     */
    private static final int COURSE_DESC = 121312;//修改课程名称
    private static final int WORK_DESC = 122113;//修改内容简介
    /**
     * Outline from the caller. Its id is the project the chosen teacher is added to, and its first
     * entry's teacher list decides whether that add is needed.
     */
    private OutLineMain outLineMain;
    /**
     * Adapter for the three fixed preview rows. Other methods reach rows by fixed index: 0 is
     * courseware, 1 is video and 2 is images.
     */
    PreViewSomethingAdapter adapter;

    /**
     * Slot ids read from intent extras, 0 when absent. orgCourseId and courseId are replaced after
     * a history entry is picked, and projectId after getProjectId answers.
     */
    int orgCourseId;
    int projectId;
    int lessonId;
    int classId;
    private int courseId;
    private int courseOutlineId;
    /**
     * Passed unchanged to getUpCourse as the slot time.
     */
    String time;
    /**
     * Set from the homework of a loaded history course that has attachments.
     */
    int homeWorkId;

    private BottomSheetDialog bottomSheetDialog;
    /**
     * Labels of the bottom sheet. switchFunction branches on this exact text, so a changed label
     * needs its case changed too.
     */
    private List<String> mList;
    private PicWorkUploadAdapter pictureUploadAdapter;//所选照片 的 Adapter
    /**
     * Last batch from the album picker, replaced on each return and then copied into
     * teaUpImageItems.
     */
    private ArrayList<ImageItem> imageItems;//选择本地的 照片
    /**
     * Running list of every chosen picture from all sources. Each picker return and each loaded
     * homework appends to it, then hands the whole list to the grid.
     */
    private ArrayList<TeaUpImageItem> teaUpImageItems = new ArrayList<>();//所选的全部照片

    /**
     * Receives text confirmed in InputInfoDialog. COURSE_DESC updates the course name and
     * WORK_DESC the description. Both close the dialog and hide the keyboard. The super call runs
     * first, so the base class still sees every message.
     */
    @Override
    public void handleMessages(Message msg) {
        super.handleMessages(msg);
        switch (msg.what) {
            case COURSE_DESC:
                String courseName = (String) msg.obj;
                tvCourseName.setText(courseName);
                mInfoDialog.dismiss();
                hintKbTwo();
                break;
            case WORK_DESC:
                String workDesc = (String) msg.obj;
                tvWorkDesc.setText(workDesc);
                mInfoDialog.dismiss();
                hintKbTwo();
                break;
            default:
                break;

        }

    }


    /**
     * The layout has to be set before ButterKnife.bind, because bind looks the views up in it. All
     * view fields stay null until then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_schedule_add);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        rvPreviewSomething.setLayoutManager(new LinearLayoutManager(this));
        // Pixel size of the y10 dimension, used as the gap between preview rows.
        int headerSpace = getResources().getDimensionPixelSize(R.dimen.y10);

        rvPreviewSomething.addItemDecoration(new SpaceItemDecoration(headerSpace));

        adapter = new PreViewSomethingAdapter(this, initPreSomeThing());
        // Lets the adapter's item animation play every time a row comes into view, not only the
        // first time.
        adapter.isFirstOnly(false);
        rvPreviewSomething.setAdapter(adapter);
        // A tap on a child of a preview row opens that row's picker. Returning true marks the
        // click as handled.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startPreActivity(view, position);
                return true;
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


        rvWorkPic.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(this, 0)));
        // Four-column vertical grid for the chosen pictures.
        rvWorkPic.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));

        // Starts with no data. Pictures arrive through setNewData after a picker returns or a
        // history course with homework loads.
        pictureUploadAdapter = new PicWorkUploadAdapter(null);
        rvWorkPic.setAdapter(pictureUploadAdapter);
        pictureUploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                // Builds the path list from what the grid currently shows, including any
                // long-press deletions. The viewer then opens at the tapped position and can page
                // through the rest.
                List<TeaUpImageItem> dataBeen = pictureUploadAdapter.getData();

                ArrayList<String> pictures = new ArrayList<>();

                for (TeaUpImageItem imageItem : dataBeen) {
                    pictures.add(imageItem.getPath());
                }

                Intent intent = new Intent(TimeTableAddScheduleActivity.this, PicLocalShowActivity.class);

                intent.putExtra("imgList", pictures);
                intent.putExtra("position", position);
                intent.putExtra("local", true);

                startActivity(intent);
                return true;
            }
        });

        pictureUploadAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, final int position) {

                // Deletion happens only after the warning dialog confirms. position is the row
                // that was long-pressed when the dialog opened.
                DialogUtil.showWarn(TimeTableAddScheduleActivity.this, getString(R.string.delete), "删除图片?", new Callback() {
                    @Override
                    public void onResult(Result result) {
                        // Removes the item from the adapter's list and animates only that cell
                        // out, instead of redrawing the whole grid.
                        pictureUploadAdapter.getData().remove(position);
                        pictureUploadAdapter.notifyItemRemoved(position);
                    }
                });
            }
        });

        initBottomDialog();

    }

    @Override
    protected void initData() {
        super.initData();
        // Any missing int extra defaults to 0.
        classId = getIntent().getIntExtra("classId", 0);
        projectId = getIntent().getIntExtra("projectId", 0);
        lessonId = getIntent().getIntExtra("lessonId", 0);
        courseOutlineId = getIntent().getIntExtra("courseOutlineId", 0);
        time = getIntent().getStringExtra("time");

        orgCourseId = getIntent().getIntExtra("orgCourseId", 0);
        outLineMain = (OutLineMain) getIntent().getSerializableExtra("courseOutline");

        // day indexes weekName, so it must be 0 to 6 or the lookup throws
        // ArrayIndexOutOfBoundsException. start is printed as the period number. For example, day
        // 2 and start 3 show the third label followed by period 3.
        int day = getIntent().getIntExtra("day", 0);
        int start = getIntent().getIntExtra("start", 0);

        String[] weekName = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

        tvTitle.setText(weekName[day] + "— 第" + start + "节");
        // With no project id from the caller, one is fetched in the background. projectId stays 0
        // until that response arrives.
        if (projectId <= 0) {
            getProjectId();
        }

        // The logged-in member from the base class is the default teacher. The name is shown, and
        // the id goes into the view's tag, which saveAll reads back as teacherId. The member is
        // also added to the outline's project.
        if (member.getTrueName() != null) {
            tvCourseTeacher.setText(member.getTrueName());
            tvCourseTeacher.setTag(member.getId());

            setInOutLins(outLineMain.getId(), String.valueOf(member.getId()));
        }
        // Tag 0 with its label is the default type. moreClick switches the tag between 0 and 1,
        // and saveAll sends the tag as liveCourse.
        tvCourseType.setTag(0);
        tvCourseType.setText("图文教学");


    }

    /**
     * Builds the three rows in the order the rest of the class depends on: index 0 courseware, 1
     * video, 2 images. Each row is created with its own index as the first argument and no object
     * yet.
     */
    public ArrayList<PreViewSomeThing> initPreSomeThing() {
        ArrayList<PreViewSomeThing> preViewSomeThingArrayList = new ArrayList<>();

        PreViewSomeThing preKj = new PreViewSomeThing(0, "课件", "添加课件", 0);
        PreViewSomeThing preSp = new PreViewSomeThing(1, "视频", "添加视频", 0);
        PreViewSomeThing preTp = new PreViewSomeThing(2, "图片", "添加图片", 0);

        preViewSomeThingArrayList.add(preKj);
        preViewSomeThingArrayList.add(preSp);
        preViewSomeThingArrayList.add(preTp);
        return preViewSomeThingArrayList;
    }

    /**
     * Opens the picker for the tapped row and passes the current selection in so it can be edited.
     * Request codes 1, 3 and 4 are mapped back to rows 0, 1 and 2 by onActivityResult. The choice
     * depends only on position.
     */
    public void startPreActivity(View view, int position) {

        switch (position) {
            case 0:
                PreViewSomeThing item0 = adapter.getData().get(position);
                Intent intent1 = new Intent();
                intent1.setClass(this, PreViewCourseActivity.class);
                // A row that has not been filled yet has no object, so no extra is sent and the
                // picker starts empty.
                if (item0.getObject() != null) {
                    intent1.putExtra("chooseItemNew", (ArrayList<ChooseItemNew>) item0.getObject());
                }
                startActivityForResult(intent1, 1);


                break;
            case 1:
                Intent intent2 = new Intent();
                PreViewSomeThing item = adapter.getData().get(position);
                intent2.setClass(this, PreVideoActivity.class);
                if (item.getObject() != null) {
                    intent2.putExtra("videos", (ArrayList<Video>) item.getObject());
                }
                startActivityForResult(intent2, 3);
                break;
            case 2:

                Intent intent3 = new Intent();
                PreViewSomeThing item3 = adapter.getData().get(position);
                intent3.setClass(this, PreImagesActivity.class);
                if (item3.getObject() != null) {
                    intent3.putExtra("chooseItemNew", (ArrayList<ChooseItemNew>) item3.getObject());
                }
                startActivityForResult(intent3, 4);
                break;

            default:
                break;
        }
    }


    /**
     * Each result goes through two passes. The switch updates a preview row, the teacher or the
     * loaded history course by request code. The chain after it adds returned pictures to the
     * grid. Codes 3 and 4 are shared by the preview screens and some bottom-sheet pickers, so a
     * result under them goes through both passes, and each pass acts only on the extras it finds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 1:
                if (data != null) {
                    ArrayList<ChooseItemNew> preViewCourse = (ArrayList<ChooseItemNew>) data.getSerializableExtra("chooseItemNews");

                    // Row 0's object becomes the returned list. notifyItemChanged(0) redraws only
                    // that row.
                    adapter.getData().get(0).setObject(preViewCourse);
                    adapter.notifyItemChanged(0);

                }

                break;
            case 3:
                // The row is updated only when the result actually carries videos. A picture
                // picker that also returns under code 3 leaves row 1 untouched.
                if (data != null && data.hasExtra("videos")) {
                    ArrayList<Video> videos = (ArrayList<Video>) data.getSerializableExtra("videos");
                    adapter.getData().get(1).setObject(videos);
                    adapter.notifyItemChanged(1);
                }
                break;
            case 4:
                if (data != null && data.hasExtra("chooseItemNews")) {
                    ArrayList<ChooseItemNew> preImages = (ArrayList<ChooseItemNew>) data.getSerializableExtra("chooseItemNews");
                    adapter.getData().get(2).setObject(preImages);
                    adapter.notifyItemChanged(2);
                }

                break;

            // Teacher picked in OrgTeaManagerActivity. It is shown, and its id is stored as the
            // tag that saveAll reads.
            case 6:
                if (data != null) {
                    Teacher teacher = (Teacher) data.getSerializableExtra("teacher");

                    tvCourseTeacher.setText(teacher.getTrueName());
                    tvCourseTeacher.setTag(teacher.getId());

                    // The teacher is added to the project only when the first outline does not
                    // already list them. For example, a chosen id 57 against teachers 12 and 57
                    // matches, so no request is sent. Any exception along the way, such as an
                    // empty outline list, is caught and printed, and the add is skipped.
                    boolean isContains = false;
                    try {
                        List<Member> teacherMembers = (outLineMain.getOrgCourseOutlines().get(0).getTeachers());
                        for (Member member2 : teacherMembers) {
                            // intValue unboxes the member id, so ids are compared as numbers, not
                            // as Integer references.
                            if (member2.getId().intValue() == teacher.getId()) {
                                isContains = true;
                                break;
                            }
                        }

                        if (!isContains) {
                            setInOutLins(outLineMain.getId(), String.valueOf(teacher.getId()));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // History entry from TimeTableHastoryActivity. Its ids replace the current ones, and
            // the whole form is reloaded from the server.
            case 8:
                if (data != null) {
                    courseId = data.getIntExtra("courseId", 0);
                    orgCourseId = data.getIntExtra("orgCourseId", 0);
                    getCourseDetail(orgCourseId);
                }

                break;

            default:
                break;

        }

        // Result code 1004 is treated as the album picker's return. It is accepted only together
        // with request 100. Any other request under 1004, or no data, shows the no-pictures toast.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                //添加图片返回
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (imageItems != null && imageItems.size() > 0) {
                    // Local picks get attId -1 and target files. saveAll compresses and uploads
                    // these instead of sending their ids.
                    for (ImageItem imageItem1 : imageItems) {
                        TeaUpImageItem teaUpImageItem = new TeaUpImageItem();
                        teaUpImageItem.setPath(imageItem1.path);
                        teaUpImageItem.setAttId(-1);
                        teaUpImageItem.setTarget("files");
                        teaUpImageItems.add(teaUpImageItem);
                    }
                }

                // The grid is reset to the whole running list, so earlier picks and loaded
                // homework stay visible next to the new ones.
                if (pictureUploadAdapter.getData().size() > 0) {
                    if (pictureUploadAdapter.getData().size() < 9) {
                        pictureUploadAdapter.setNewData(teaUpImageItems);
                    } else {
                        pictureUploadAdapter.setNewData(teaUpImageItems);
                    }

                } else {
                    pictureUploadAdapter.setNewData(teaUpImageItems);
                }

            } else {
                Toast.makeText(getApplicationContext(), "没有图片", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Gallery and collection pickers (3, 4) and the atlas-page picker (103) return posts.
            // Each post becomes an item with target attaIds, taking path and id from the thumbnail
            // attachment first, else the main attachment.
            if (data != null && (requestCode == 4 || requestCode == 3 || requestCode == 103)) {
                try {
                    List<Posts> posts = (List<Posts>) data.getSerializableExtra("posts");

                    if (posts != null && posts.size() > 0) {
                        for (Posts posts1 : posts) {
                            TeaUpImageItem teaUpImageItem = new TeaUpImageItem();
                            // A post with neither attachment still adds an item, with path and id
                            // left unset.
                            if (posts1.getThumbAttachment() != null) {
                                teaUpImageItem.setPath(posts1.getThumbAttachment().getFileRemotePath());
                                teaUpImageItem.setAttId(posts1.getThumbAttachment().getId());
                            } else if (posts1.getAttachment() != null) {
                                teaUpImageItem.setPath(posts1.getAttachment().getFileRemotePath());
                                teaUpImageItem.setAttId(posts1.getAttachment().getId());
                            }
                            teaUpImageItem.setTarget("attaIds");
                            teaUpImageItems.add(teaUpImageItem);
                        }
                    }

                    if (pictureUploadAdapter.getData().size() > 0) {
                        if (pictureUploadAdapter.getData().size() < 9) {
                            pictureUploadAdapter.setNewData(teaUpImageItems);
                        } else {
                            pictureUploadAdapter.setNewData(teaUpImageItems);
                        }

                    } else {
                        pictureUploadAdapter.setNewData(teaUpImageItems);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Internal-material pickers (34, 33) fall back further, to the org attachment.
                // Their items are tagged orgAttaIds, so saveAll lists these ids separately from
                // attaIds.
                if (data != null && (requestCode == 34 || requestCode == 33)) {
                    try {
                        List<Posts> posts = (List<Posts>) data.getSerializableExtra("posts");
                        if (posts != null && posts.size() > 0) {
                            for (Posts posts1 : posts) {
                                TeaUpImageItem teaUpImageItem = new TeaUpImageItem();
                                if (posts1.getThumbAttachment() != null) {
                                    teaUpImageItem.setPath(posts1.getThumbAttachment().getFileRemotePath());
                                    teaUpImageItem.setAttId(posts1.getThumbAttachment().getId());
                                } else if (posts1.getAttachment() != null) {
                                    teaUpImageItem.setPath(posts1.getAttachment().getFileRemotePath());
                                    teaUpImageItem.setAttId(posts1.getAttachment().getId());
                                } else if (posts1.getOrgAttachment() != null) {
                                    teaUpImageItem.setPath(posts1.getOrgAttachment().getFileRemotePath());
                                    teaUpImageItem.setAttId(posts1.getOrgAttachment().getId());
                                }
                                teaUpImageItem.setTarget("orgAttaIds");
                                teaUpImageItems.add(teaUpImageItem);
                            }
                        }
                        if (pictureUploadAdapter.getData().size() > 0) {
                            if (pictureUploadAdapter.getData().size() < 9) {
                                pictureUploadAdapter.setNewData(teaUpImageItems);
                            } else {
                                pictureUploadAdapter.setNewData(teaUpImageItems);
                            }

                        } else {
                            pictureUploadAdapter.setNewData(teaUpImageItems);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


    }

    /**
     * Hides the soft keyboard of the focused view. The focus and window-token checks are needed
     * because hideSoftInputFromWindow needs a token, and there is none without a focused, attached
     * view.
     */
    @Override
    public void hintKbTwo() {
        //收起键盘

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }

    }


    /**
     * One handler for the eight clickable views, chosen by view id. The generated binder sets
     * these listeners, so its list and this annotation must name the same ids.
     */
    @OnClick({R.id.tv_work_desc, R.id.ib_add, R.id.iv_back, R.id.fl_course_name, R.id.fl_course_teacher, R.id.btn_add, R.id.tv_edit, R.id.tv_course_type})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.fl_course_name://课程名称

                // Type 1 edits the course name, starting from its trimmed current text. The result
                // comes back as COURSE_DESC.
                showInputDialog(1, tvCourseName.getText().toString().trim());
                break;
            case R.id.fl_course_teacher://选择老师

                Intent intent1 = new Intent();
                intent1.setClass(this, OrgTeaManagerActivity.class);
                intent1.putExtra("title", "选择任课老师");
                // Request code 6 sends the chosen teacher back to onActivityResult.
                startActivityForResult(intent1, 6);
                break;
            case R.id.btn_add://保存
                saveAll();

                break;

            case R.id.tv_work_desc: //课程描述
                showInputDialog(2, tvWorkDesc.getText().toString().trim());
                break;

            case R.id.ib_add: //添加图片
                // The sheet is built in initView. The null check covers a tap that arrives before
                // that.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
                break;
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.tv_course_type:
                moreClick(view);
                break;
            case R.id.tv_edit://载入历史

                Intent intent3 = new Intent();
                intent3.setClass(this, TimeTableHastoryActivity.class);
                intent3.putExtra("title", "选择任课老师");
                intent3.putExtra("classId", classId);
                // Request 8 returns a history course whose ids drive getCourseDetail.
                startActivityForResult(intent3, 8);
                break;
            default:
                break;
        }
    }

    /**
     * Gathers the form into one upload. It stops with a toast when the name is empty or no teacher
     * tag above 0 is set. Pictures are split by target. Preview rows become the syllabus JSON and
     * the content JSON. The loading dialog covers the request until a callback closes it.
     */
    private void saveAll() {
        String courseName = tvCourseName.getText().toString();
        if (TextUtils.isEmpty(courseName)) {
            ToastUtil.showToast(this, "还没有输入课程名称？");
            return;
        }

        int teacherId = 0;
        if (tvCourseTeacher.getTag() != null) {
            // The tag is the Integer set by initData, the teacher picker or getCourseDetail. The
            // cast unboxes it.
            teacherId = (int) tvCourseTeacher.getTag();
        }

        if (teacherId <= 0) {
            ToastUtil.showToast(this, "还没有选择任课老师？");
            return;
        }

        int liveCourse = 0;
        if (tvCourseType.getTag() != null) {
            liveCourse = (int) tvCourseType.getTag();
        }


        String memo = tvWorkDesc.getText().toString();
        List<File> actUrl = new ArrayList<>();

        String attaIds = "";
        String orgAttaIds = "";
        // Reads the grid's current data, so pictures removed by long-press are not sent.
        List<TeaUpImageItem> teaUpImageItems = pictureUploadAdapter.getData();
        if (teaUpImageItems != null && teaUpImageItems.size() > 0) {
            String fileName = "";
            String filePath = "";
            for (TeaUpImageItem list1 : teaUpImageItems) {
                if ("files".equals(list1.getTarget())) {
                    // Each local picture is compressed, written under a millisecond-timestamp name
                    // and collected as a File for upload.
                    fileName = System.currentTimeMillis() + ".jpg";//时间戳命名法
                    //生成图片
                    filePath = FileUtil.saveBitmap(ImageUtil.compressImageFromFile(list1.getPath()), fileName);
                    actUrl.add(new File(filePath));
                } else {
                    if ("attaIds".equals(list1.getTarget())) {
                        // Ids are joined with a trailing comma: ids 5 and 9 give "5,9,". An empty
                        // selection leaves the string empty.
                        attaIds += list1.getAttId() + ",";
                    } else if ("orgAttaIds".equals(list1.getTarget())) {
                        orgAttaIds += list1.getAttId() + ",";
                    }

                }
            }

        }

        String syllabuses = null;
        String syllabusJson = null;
        // Row 0 can hold mixed types. Every item not of type 11 becomes a SyllabusModel of post
        // ids and type. Items of type 11, which getCourseDetail assigns to courseware, go to the
        // content list below instead.
        PreViewSomeThing preKj = adapter.getItem(0);
        if (preKj.getObject() != null) {
            ArrayList<ChooseItemNew> chooseItemNews = (ArrayList<ChooseItemNew>) adapter.getItem(0).getObject();


            if (chooseItemNews != null && chooseItemNews.size() > 0) {
                ArrayList<SyllabusModel> syllabusModels = new ArrayList<>();

                for (ChooseItemNew chooseItemNew : chooseItemNews) {
                    if (chooseItemNew.getType() != 11) {
                        SyllabusModel syllabusModel = new SyllabusModel(chooseItemNew.getPostIds(), chooseItemNew.getType());
                        syllabusModels.add(syllabusModel);
                    }

                }

                if (syllabusModels.size() > 0) {
                    syllabuses = JSON.toJSONString(syllabusModels);

                    // The JSON is parsed and printed again by fastjson, so syllabusJson holds the
                    // same array in that library's own formatting. It stays null when no item
                    // qualifies.
                    syllabusJson = JSONArray.parseArray(syllabuses).toString();

                }
            }
        }

        PreViewSomeThing preSP = adapter.getItem(1);
        PreViewSomeThing preTP = adapter.getItem(2);

        ArrayList<Video> videos = null;
        ArrayList<ChooseItemNew> chooseItemNewImages = null;
        ArrayList<ChooseItemNew> chooseItemNewCourses = null;
        if (preSP.getObject() != null) {
            videos = (ArrayList<Video>) preSP.getObject();
        }

        if (preTP.getObject() != null) {
            chooseItemNewImages = (ArrayList<ChooseItemNew>) preTP.getObject();
        }
        if (preKj.getObject() != null) {
            chooseItemNewCourses = (ArrayList<ChooseItemNew>) preKj.getObject();
        }

        // Content order is fixed: type-11 courseware, then videos with id, type, path and user
        // name, then image items with the same fields.
        ArrayList<CourseContentsV2> courseContentsList = new ArrayList<>();

        if (chooseItemNewCourses != null && chooseItemNewCourses.size() > 0) {
            for (ChooseItemNew chooseItemNew : chooseItemNewCourses) {
                if (chooseItemNew.getType() == 11) {
                    CourseContentsV2 courseContentsV2 = new CourseContentsV2(chooseItemNew.getPostIds(), chooseItemNew.getType());
                    courseContentsList.add(courseContentsV2);
                }
            }
        }

        if (videos != null && videos.size() > 0) {
            for (Video video : videos) {
                CourseContentsV2 courseContentsV2 = new CourseContentsV2(video.getId(), video.getType(), video.getFileRemotePath(), video.getUserName());
                courseContentsList.add(courseContentsV2);

            }
        }

        if (chooseItemNewImages != null && chooseItemNewImages.size() > 0) {
            for (ChooseItemNew chooseItemNew : chooseItemNewImages) {
                CourseContentsV2 courseContentsV2 = new CourseContentsV2(chooseItemNew.getPostIds(), chooseItemNew.getType(), chooseItemNew.getFileRemotePath(), chooseItemNew.getUserName());
                courseContentsList.add(courseContentsV2);
            }
        }

        String courseContentV2 = null;

        // When all three sources are empty, courseContentV2 stays null and null is passed to the
        // request.
        if (courseContentsList.size() > 0) {

            courseContentV2 = (JSONArray.parseArray(JSON.toJSONString(courseContentsList))).toString();


            LogUtil.d(this, courseContentV2);
        }

        // Both callbacks close this loading dialog.
        showDefaultLoadingDialog("保存中...");
        TimeTableHelper.getUpCourse(courseId, classId, projectId, courseName, teacherId, time, lessonId,
                syllabusJson, courseContentV2, memo, liveCourse, actUrl, attaIds, orgAttaIds, member.getOrgId(), new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        hideDefaultLoadingDialog();
                        JSONObject headJsonObject = JSONObject.parseObject(response.body());
                        // On a success flag the caller gets result code 7 with isAdd true, and the
                        // screen closes. Otherwise the raw body is shown as a toast and the form
                        // stays open for another try.
                        if (HttpSee.isSuccess(headJsonObject.getString("result"))) {
                            ToastUtil.showToast(TimeTableAddScheduleActivity.this, "新增课程成功！");
                            Intent intent = new Intent();
                            intent.putExtra("isAdd", true);
                            setResult(7, intent);
                            finish();
                        } else {
                            ToastUtil.showToast(TimeTableAddScheduleActivity.this, response.body());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        hideDefaultLoadingDialog();
                        showToast("请求失败");
                        super.onError(response);
                    }
                });
    }

    /**
     * 弹窗输入
     *
     * @param type 输入分类
     */
    public void showInputDialog(int type, String content) {
        // A second tap while the dialog is open does nothing, so at most one dialog reports to
        // myHandler at a time.
        if (mInfoDialog != null && mInfoDialog.isShowing()) {
            return;
        }

        // type 1 edits the name and type 2 the description. The dialog reports back through
        // myHandler to handleMessages.
        mInfoDialog = new InputInfoDialog(this, myHandler, type, content);
        mInfoDialog.show();
    }

    /**
     * Popup with the two teaching types. A choice sets both the label and the tag, and saveAll
     * sends only the tag: 0 for picture-and-text, 1 for live.
     */
    private void moreClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.menu_class_schedule_type);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.action_pic:
                        tvCourseType.setText("图文教学");
                        tvCourseType.setTag(0);

                        break;

                    case R.id.action_live:
                        tvCourseType.setText("直播");
                        tvCourseType.setTag(1);
                        break;
                    default:
                        break;

                }

                return true;
            }
        });
    }

    /**
     * 初始化底部弹出窗
     */
    private void initBottomDialog() {
        // Fills the labels only once, then builds a new list-backed bottom sheet. A tap passes the
        // label text to switchFunction, which also closes the sheet. The last label before the
        // cancel entry comes from a string resource, while switchFunction compares against string
        // literals.
        if (mList == null || mList.size() <= 0) {
            mList = new ArrayList<>();
            mList.add("会画了作品");
            mList.add("会画了照片");
            mList.add("收藏的作品");
            mList.add("收藏的照片");
            mList.add("收藏的图集单页");
            mList.add("内部资料的作品");
            mList.add("内部资料的照片");
            mList.add(getString(R.string.alums));
            mList.add("取消");
        }

        RecyclerView rv = new RecyclerView(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // This local adapter shadows the preview-row field of the same name. The listener reads
        // labels from this one.
        final BottomSheetAdapter adapter = new BottomSheetAdapter(mList);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                String text = adapter.getData().get(position);
                switchFunction(text);
            }
        });

        bottomSheetDialog = new BottomSheetDialog(this);

        bottomSheetDialog.setContentView(rv);

    }

    /**
     * Matches the label text and starts the matching picker, with request codes onActivityResult
     * knows: 3 and 4 for gallery and collections, 103 for atlas pages, 34 and 33 for internal
     * material, 100 for the album.
     */
    private void switchFunction(String text) {
        switch (text) {
            case "会画了照片"://选择会画了照片
                Intent imagesIntent = new Intent(this, SelectFilterActivity.class);
                imagesIntent.putExtra("type", 1);
                startActivityForResult(imagesIntent, 3);
                break;

            case "会画了作品": //选择会画了作品
                Intent huihuaIntent = new Intent(this, SelectFilterActivity.class);
                huihuaIntent.putExtra("type", 2);
                startActivityForResult(huihuaIntent, 4);

                break;

            case "下载作品"://下载作品
            case "下载照片":
            case "聊天图片下载":

                Intent download = new Intent(this, UpLoadPicToOssActivity.class);
                download.putExtra("type", 1);
                startActivityForResult(download, 3);

                break;
            case "收藏的作品":
                Intent scWork = new Intent();
                scWork.putExtra("type", 4);
                // catId separates the collected-works list from the collected-photos list. Both
                // return under request 3 and are read as posts.
                scWork.putExtra("catId", "2");
                scWork.putExtra("isShow", true);
                scWork.putExtra("title", "收藏的作品");
                scWork.setClass(this, PushTaskAddPicFromCollectActivity.class);
                startActivityForResult(scWork, 3);

                break;
            case "收藏的照片": //收藏的照片

                Intent scImages = new Intent();
                scImages.putExtra("type", 4);
                scImages.putExtra("catId", "20");
                scImages.putExtra("isShow", true);
                scImages.putExtra("title", "收藏的照片");
                scImages.setClass(this, PushTaskAddPicFromCollectActivity.class);
                startActivityForResult(scImages, 3);

                break;
            case "收藏的图集单页"://收藏的图集单页
                Intent bookIntent = new Intent(this, SelectSingleBookActivity.class);
                bookIntent.putExtra("title", "选择图集单页");
                bookIntent.putExtra("multi", true);
                // The request code is also sent as an extra, next to startActivityForResult with
                // the same value.
                bookIntent.putExtra("requestCode", 103);
                startActivityForResult(bookIntent, 103);
                break;
            case "内部资料的作品"://选择内部资料的作品

                Intent orgImages1 = new Intent(this, SelectOrgPictureActivity.class);

                orgImages1.putExtra("type", 1);
                orgImages1.putExtra("multi", true);
                orgImages1.putExtra("requestCode", 34);

                startActivityForResult(orgImages1, 34);


                break;
            case "内部资料的照片": //选择内部资料的照片

                Intent orgImages2 = new Intent(this, SelectOrgPictureActivity.class);
                orgImages2.putExtra("type", 2);
                orgImages2.putExtra("multi", true);
                orgImages2.putExtra("requestCode", 33);

                startActivityForResult(orgImages2, 33);
                break;
            case "相册": //调用相册
                // ImageUtil.getPremisson is called first. The shared ImagePicker instance is then
                // set for multi-select of up to 20, with the camera tile shown and no crop, before
                // its grid opens under request 100.
                ImageUtil.getPremisson();
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new ImagePickerImageLoader());
                imagePicker.setMultiMode(true);
                imagePicker.setShowCamera(true);
                imagePicker.setSelectLimit(20);
                imagePicker.setCrop(false);

                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 100);
                break;

            case "取消":
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }

                break;

            default:
                break;
        }

        // Runs after every choice, so the sheet closes once a picker starts. For the cancel label
        // the sheet is already closed, and the isShowing check skips it.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.cancel();
        }
    }

    /**
     * Loads a saved course and refills the form from it: name, teacher name and tag, default type,
     * description, homework pictures and all three preview rows. Each row is rebuilt from the
     * server lists, with a type number for each source. Any exception while parsing or filling is
     * caught and printed, leaving whatever was already set in place.
     */
    public void getCourseDetail(int id) {
        TimeTableHelper.getCourseDetail(id, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject headJsonObject = JSONObject.parseObject(response.body());
                    if (HttpSee.isSuccess(headJsonObject.getString("result"))) {
                        CourseMain courseMain = JSON.parseObject(headJsonObject.getJSONObject("root").toString(), CourseMain.class);
                        // orgCourseId is replaced with the loaded course's own id.
                        orgCourseId = courseMain.getId();
                        tvCourseName.setText(courseMain.getOrgCourse().getName());
                        tvCourseTeacher.setText(courseMain.getOrgCourse().getMember().getTrueName());
                        // The teacher tag is set from the course's member id, so saveAll sends
                        // this teacher unless another is picked.
                        tvCourseTeacher.setTag(courseMain.getOrgCourse().getMemberId());
                        // The type goes back to the picture-and-text default. It is not read from
                        // the loaded course.
                        tvCourseType.setTag(0);
                        tvCourseType.setText("图文教学");
                        CourseInfo courseInfo = courseMain.getOrgCourse();


                        // Homework pictures are appended to the running list, next to any pictures
                        // already picked.
                        if (courseInfo.getHomework() != null && courseInfo.getHomework().getAttachments() != null && courseInfo.getHomework().getAttachments().size() > 0) {
                            homeWorkId = courseInfo.getHomework().getId();
                            List<Attachment> attachments = courseInfo.getHomework().getAttachments();
                            getHomeworkPics(attachments);
                        }

                        if (courseInfo != null) {

                            // Row 0 collects three sources tagged 11, 1 and 2. saveAll later sends
                            // type 11 as content and the others as syllabuses.
                            List<ChooseItemNew> chooseItemNewKj = new ArrayList<>();
                            tvWorkDesc.setText(courseInfo.getMemo());


                            //课件
                            if (courseInfo.getOrgMemberCoursewares() != null) {
                                if (courseInfo.getOrgMemberCoursewares() != null) {
                                    List<Posts> posts = courseInfo.getOrgMemberCoursewares();
                                    List<ChooseItemNew> chooseItem = addCourse(posts, 11);
                                    chooseItemNewKj.addAll(chooseItem);
                                }
                            }

                            if (courseInfo.getSyllabuses() != null) {
                                List<Posts> posts = courseInfo.getSyllabuses();
                                List<ChooseItemNew> chooseItem = addCourse(posts, 1);
                                chooseItemNewKj.addAll(chooseItem);
                            }
                            if (courseInfo.getOrgSyllabuses() != null) {
                                List<Posts> posts = courseInfo.getOrgSyllabuses();
                                List<ChooseItemNew> chooseItem = addCourse(posts, 2);
                                chooseItemNewKj.addAll(chooseItem);
                            }

                            // An ArrayList is stored, so the ArrayList casts in startPreActivity
                            // and saveAll hold for this row.
                            adapter.getData().get(0).setObject(chooseItemNewKj);
                            adapter.notifyItemChanged(0);

                            //视频
                            List<Video> videoSp = new ArrayList<>();
                            List<Video> videos = null;
                            List<Video> orgVideos = null;
                            List<Video> allVideos = null;

                            if (courseInfo.getVideos() != null) {
                                videos = courseInfo.getVideos();
                                // addVideosContent changes the server's Video objects in place. It
                                // unchecks them and stamps the source type: 4 for own videos, 8
                                // for org videos, 21 for cloud videos.
                                videos = addVideosContent(videos, 4);
                                videoSp.addAll(videos);
                            }

                            if (courseInfo.getOrgVideos() != null) {
                                orgVideos = courseInfo.getOrgVideos();
                                orgVideos = addVideosContent(orgVideos, 8);
                                videoSp.addAll(orgVideos);

                            }

                            if (courseInfo.getOrgCloudVideos() != null) {
                                allVideos = courseInfo.getOrgCloudVideos();
                                allVideos = addVideosContent(allVideos, 21);
                                videoSp.addAll(allVideos);
                            }


                            adapter.getData().get(1).setObject(videoSp);

                            adapter.notifyItemChanged(1);

                            //图片

                            List<ChooseItemNew> chooseItemNewsPic = new ArrayList<>();
                            // Image row tags by source: works 1, images 3, org works 5, pictures
                            // 2, org pictures 6, cloud pictures 20, org images 7. The list follows
                            // this block order.
                            if (courseInfo.getWorks() != null) {
                                List<Posts> works = courseInfo.getWorks();
                                chooseItemNewsPic.addAll(addPostsContent(works, 1));
                            }

                            // Bare attachments are wrapped in Posts that carry the attachment's
                            // id, so addPostsContent handles them like any other post.
                            if (courseInfo.getImages() != null) {
                                List<Attachment> attachments = courseInfo.getImages();
                                List<Posts> images = new ArrayList<>();
                                for (Attachment attachment : attachments) {
                                    Posts posts = new Posts();
                                    posts.setId(attachment.getId());
                                    posts.setAttachment(attachment);

                                    images.add(posts);
                                }

                                if (images.size() > 0) {
                                    chooseItemNewsPic.addAll(addPostsContent(images, 3));
                                }
                            }
                            if (courseInfo.getOrgWorks() != null) {
                                List<Posts> orgWorks = courseInfo.getOrgWorks();
                                chooseItemNewsPic.addAll(addPostsContent(orgWorks, 5));
                            }


                            if (courseInfo.getPictures() != null) {
                                List<Posts> pics = courseInfo.getPictures();

                                chooseItemNewsPic.addAll(addPostsContent(pics, 2));
                            }

                            if (courseInfo.getOrgPictures() != null) {
                                List<Posts> orgPics = courseInfo.getOrgPictures();

                                chooseItemNewsPic.addAll(addPostsContent(orgPics, 6));
                            }

                            if (courseInfo.getOrgCloudPictures() != null) {
                                List<Posts> allPictures = courseInfo.getOrgCloudPictures();
                                chooseItemNewsPic.addAll(addPostsContent(allPictures, 20));
                            }
                            if (courseInfo.getOrgimages() != null) {

                                List<Posts> orgImages = courseInfo.getOrgimages();
                                chooseItemNewsPic.addAll(addPostsContent(orgImages, 7));

                            }
                            adapter.getData().get(2).setObject(chooseItemNewsPic);
                            adapter.notifyItemChanged(2);

                        }
                    } else {
                        // A failed result flag shows the raw response body as a toast, and the
                        // form keeps its current values.
                        ToastUtil.showToast(TimeTableAddScheduleActivity.this, response.body());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Response<String> response) {
                // No loading dialog was shown for this request, so only the toast appears.
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    /**
     * @param posts 传入的课件集合
     * @param type  细化分类
     */
    private List<ChooseItemNew> addCourse(List<Posts> posts, int type) {
        // Turns posts into ChooseItemNew items of the given type, copying the post id into both
        // postIds and id, along with title, memo and url. Path and attachment id come from the
        // thumbnail attachment, else the org attachment, else stay unset. Null or empty input
        // gives an empty list.
        List<ChooseItemNew> chooseItemNews = new ArrayList<>();
        if (posts != null && posts.size() > 0) {
            for (Posts posts1 : posts) {

                ChooseItemNew chooseItemNew = new ChooseItemNew();

                if (posts1.getThumbAttachment() != null) {
                    chooseItemNew.setAttId(posts1.getThumbAttachment().getId());
                    chooseItemNew.setFileRemotePath(posts1.getThumbAttachment().getFileRemotePath());

                } else if (posts1.getOrgAttachment() != null) {
                    chooseItemNew.setAttId(posts1.getOrgAttachment().getId());
                    chooseItemNew.setFileRemotePath(posts1.getOrgAttachment().getFileRemotePath());
                }
                chooseItemNew.setPostIds(posts1.getId());
                chooseItemNew.setId(posts1.getId());
                chooseItemNew.setName(posts1.getTitle());
                chooseItemNew.setMemo(posts1.getMemo());
                chooseItemNew.setUrl(posts1.getUrl());
                chooseItemNew.setType(type);
                chooseItemNews.add(chooseItemNew);

            }
        }

        return chooseItemNews;
    }

    /**
     * Stamps each video in place with the given source type and clears its checked flag. It
     * returns the same list, so null input returns null.
     */
    private List<Video> addVideosContent(List<Video> list, int type) {

        if (list != null && list.size() > 0) {
            for (Video video : list) {
                video.setChecked(false);
                video.setType(type);
            }
        }

        return list;
    }

    /**
     * Like addCourse, but the fallback order is thumbnail, then main attachment, then the post's
     * own remote path. Only ids, path and type are copied, not title, memo or url.
     */
    private List<ChooseItemNew> addPostsContent(List<Posts> list, int type) {
        List<ChooseItemNew> chooseItemNewList = new ArrayList<>();
        if (list != null && list.size() > 0) {

            for (Posts posts1 : list) {
                ChooseItemNew chooseItemNew = new ChooseItemNew();

                if (posts1.getThumbAttachment() != null) {
                    chooseItemNew.setAttId(posts1.getThumbAttachment().getId());
                    chooseItemNew.setFileRemotePath(posts1.getThumbAttachment().getFileRemotePath());

                } else if (posts1.getAttachment() != null) {
                    chooseItemNew.setAttId(posts1.getAttachment().getId());
                    chooseItemNew.setFileRemotePath(posts1.getAttachment().getFileRemotePath());
                } else {
                    chooseItemNew.setFileRemotePath(posts1.getFileRemotePath());
                }
                chooseItemNew.setPostIds(posts1.getId());
                chooseItemNew.setId(posts1.getId());
                chooseItemNew.setType(type);
                chooseItemNewList.add(chooseItemNew);

            }
        }
        return chooseItemNewList;
    }

    /**
     * 显示作业图片
     *
     * @param attachments 作业图片
     */
    private void getHomeworkPics(List<Attachment> attachments) {
        // Homework pictures count as org material that is already uploaded. Target orgAttaIds
        // makes saveAll send their ids instead of files, and type 1 is set on each. An empty list
        // leaves the grid as it is.
        if (attachments != null && attachments.size() > 0) {
            for (Attachment attachment : attachments) {
                TeaUpImageItem upImageItem = new TeaUpImageItem();
                upImageItem.setPath(attachment.getFileRemotePath());
                upImageItem.setAttId(attachment.getId());
                upImageItem.setTarget("orgAttaIds");
                upImageItem.setType(1);
                teaUpImageItems.add(upImageItem);
            }
            pictureUploadAdapter.setNewData(teaUpImageItems);
        }
    }

    /**
     * Looks up the project for this org and outline. The first entry's id becomes projectId. A
     * failed flag or an empty list leaves projectId unchanged.
     */
    public void getProjectId() {
        TimeTableHelper.getProjectId(member.getOrgId(), courseOutlineId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                if (HttpSee.isSuccess(JSON.parseObject(response.body()).getString("result"))) {

                    // The body is parsed a second time. The root array is turned back into text
                    // and read as OutLineId objects.
                    String json = JSONObject.parseObject(response.body()).getJSONArray("root").toJSONString();
                    List<OutLineId> list = JSONArray.parseArray(json, OutLineId.class);
                    if (list != null && list.size() > 0) {
                        projectId = list.get(0).getId();
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 将老师加入到项目和课程中去
     *
     * @param outLineId 项目id
     * @param memberIds 老师id
     */
    public void setInOutLins(int outLineId, String memberIds) {
        // Adds the given teacher ids to the outline's project under the member's org. Nothing is
        // done on success, and a failure shows a toast. A single id is passed as its decimal text.
        TimeTableHelper.addTeacherToProject(outLineId, member.getOrgId(), memberIds, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }
}
