/*
 * Shows and edits one course placed in a timetable slot. getCourseDetail loads the course by
 * orgCourseId and fills the labels, the homework picture grid and the three preview rows of
 * adapter (courseware, video, pictures). The owner changes them through input dialogs, popup
 * menus, a picker sheet and preview screens whose results come back in onActivityResult. saveAll
 * reads the same labels, tags, rows and grid to send one modify request. Copy and share in the
 * more menu read courseMain, so they rely on the detail request having succeeded.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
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
import cn.zenmedor.ipad.activity.school.homework.TeaHomeWorkActivity;
import cn.zenmedor.ipad.adapter.PicWorkUploadAdapter;
import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomCoverAttachment;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.picasso.ImagePickerImageLoader;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.ChooseItemNew;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.TeaUpImageItem;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Teacher;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.timetable.adapter.PreViewSomethingAdapter;
import cn.zenmedor.ipad.timetable.model.CourseContents;
import cn.zenmedor.ipad.timetable.model.CourseInfo;
import cn.zenmedor.ipad.timetable.model.CourseMain;
import cn.zenmedor.ipad.timetable.model.OutLineMain;
import cn.zenmedor.ipad.timetable.model.OutLineTeacher;
import cn.zenmedor.ipad.timetable.model.PreViewSomeThing;
import cn.zenmedor.ipad.timetable.model.Schedule;
import cn.zenmedor.ipad.timetable.model.ShareClassScheduleContent;
import cn.zenmedor.ipad.timetable.model.SyllabusModel;
import cn.zenmedor.ipad.timetable.model.TimeTableContentModel;
import cn.zenmedor.ipad.timetable.url.TimeTableHelper;
import cn.zenmedor.ipad.timetable.view.InputInfoDialog;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.DateUtil;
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
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * On a successful save or delete, the caller receives result code 7 with the extra isAdd set to
 * true before this screen finishes.
 */
public class TimeTableEditScheduleActivity extends BasicActivity {

    /**
     * Handler what code for a message whose obj carries the new course name as a String; see
     * handleMessages.
     */
    private static final int COURSE_DESC = 121312;

    /**
     * Handler what code for a message whose obj carries the new work description as a String.
     */
    private static final int WORK_DESC = 122113;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_more)
    ImageView ivMore;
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
    @Bind(R.id.tv_pigai_work)
    TextView tvPigaiWork;
    @Bind(R.id.ib_add)
    ImageButton ibAdd;
    @Bind(R.id.rv_work_pic)
    RecyclerView rvWorkPic;
    @Bind(R.id.rv_preview_something)
    RecyclerView rvPreviewSomething;
    @Bind(R.id.btn_add)
    Button btnAdd;
    @Bind(R.id.rl_work)
    RelativeLayout rlWork;
    /**
     * Backing list of the homework picture grid. Loaded homework pictures and every picker result
     * are appended here, and the whole list is then passed to pictureUploadAdapter.setNewData.
     * Each item's target of 'files', 'attaIds' or 'orgAttaIds' later tells saveAll whether to
     * upload the file or send its attachment id.
     */
    private ArrayList<TeaUpImageItem> teaUpImageItems = new ArrayList<>();
    private PicWorkUploadAdapter pictureUploadAdapter;
    /**
     * Holds the three preview rows built by initPreSomeThing: position 0 is courseware, 1 is video
     * and 2 is pictures. Each row's object is its current selection list. Loading, the preview
     * results and saveAll all address the rows by these fixed positions.
     */
    PreViewSomethingAdapter adapter;
    /**
     * Labels of the picker sheet, built in initBottomDialog; switchFunction dispatches on the
     * clicked label text.
     */
    private List<String> mList;
    /**
     * Current input dialog; showInputDialog replaces it and handleMessages dismisses it.
     */
    private InputInfoDialog mInfoDialog;
    private BottomSheetDialog bottomSheetDialog;
    private ArrayList<ImageItem> imageItems;
    private OrgClasses orgClass;
    int classId;
    int projectId;
    int lessonId;
    String time;
    private CourseMain courseMain;
    /**
     * Id of the slot's owner, taken from the intent. Most edit actions in onViewClicked run only
     * when the logged-in member has this id. In share mode it is never read from the intent and
     * keeps 0.
     */
    int memberId;
    /**
     * Attachment ids removed from the grid, each followed by a comma; deleting ids 12 then 15
     * gives '12,15,'. It is passed as is to the modify request.
     */
    String removeIds = "";

    /**
     * Course id used to load and to delete; it is replaced by the id returned in the detail
     * response.
     */
    int orgCourseId;
    private OutLineMain outLineMain;
    /**
     * Homework id of the loaded course, 0 until then; it is sent with both the save and the
     * publish request.
     */
    int homeWorkId;
    /**
     * Course id put into every SyllabusModel and CourseContents built in saveAll; it is 0 unless
     * the intent or setInit supplies it.
     */
    private int courseId = 0;
    /**
     * When true, the screen was opened from a share, and most ids come from the server response
     * through setInit instead of from the intent.
     */
    private boolean isShare = false;
    private String className = "";

    @Override
    public void handleMessages(Message msg) {
        super.handleMessages(msg);
        // Both cases set the text and then dismiss mInfoDialog, so these messages are only
        // expected while a dialog from showInputDialog exists. Any other what value is left to the
        // base class call above.
        switch (msg.what) {
            case WORK_DESC:
                String workDesc = (String) msg.obj;
                tvWorkDesc.setText(workDesc);
                mInfoDialog.dismiss();
                break;
            case COURSE_DESC:
                String courseName = (String) msg.obj;
                tvCourseName.setText(courseName);
                mInfoDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table_schedule_edit);
        // ButterKnife.bind fills the @Bind fields and routes the listed clicks to onViewClicked;
        // initView and initData read those fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Vertical list of the three preview rows, spaced by the y10 dimension.
        rvPreviewSomething.setLayoutManager(new LinearLayoutManager(this));
        int space = getResources().getDimensionPixelSize(R.dimen.y10);
        rvPreviewSomething.addItemDecoration(new SpaceItemDecoration(space));
        adapter = new PreViewSomethingAdapter(this, initPreSomeThing());
        adapter.isFirstOnly(false);

        rvPreviewSomething.setAdapter(adapter);
        // A click on a child view of a row opens that row's editor; only the position is used, and
        // the view is not inspected.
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

        // Homework pictures are shown in a vertical grid of four columns with no spacing. The
        // adapter starts without data and is filled by getHomeworkPics or by picker results.
        rvWorkPic.addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(TimeTableEditScheduleActivity.this, 0)));
        rvWorkPic.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        pictureUploadAdapter = new PicWorkUploadAdapter(null);
        rvWorkPic.setAdapter(pictureUploadAdapter);

        pictureUploadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The viewer gets the paths of all grid items plus the tapped position, so it can
                // page through all of them starting at the tapped one.
                List<TeaUpImageItem> data = pictureUploadAdapter.getData();
                ArrayList<String> paths = new ArrayList<>();
                for (TeaUpImageItem item : data) {
                    paths.add(item.getPath());
                }
                Intent intent = new Intent(TimeTableEditScheduleActivity.this, PicLocalShowActivity.class);
                intent.putExtra("imgList", paths);
                intent.putExtra("position", position);
                intent.putExtra("local", true);
                startActivity(intent);
                return true;
            }
        });

        pictureUploadAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // After the user confirms, the item is removed from the grid. Only items whose
                // type is above 1 have their attachment id added to removeIds; getHomeworkPics
                // marks loaded homework pictures with type 1.
                DialogUtil.showWarn(TimeTableEditScheduleActivity.this,
                        getString(R.string.delete), "删除图片?", new Callback() {
                            @Override
                            public void onResult(Result result) {
                                // The item is read by the position captured at the long press when
                                // the confirmation fires, so that position must still be valid
                                // then.
                                TeaUpImageItem item = pictureUploadAdapter.getItem(position);
                                if (item.getType() > 1) {
                                    removeIds = removeIds + String.valueOf(item.getAttId()) + ",";
                                }
                                pictureUploadAdapter.getData().remove(position);
                                pictureUploadAdapter.notifyItemRemoved(position);
                            }
                        });
            }
        });

        // The sheet is built here; ib_add only shows it, and onViewClicked skips the show while it
        // is null.
        initBottomDialog();
    }

    @Override
    protected void initData() {
        super.initData();
        // Members with role id 2 lose every editing control, including the more menu. The null
        // check comes first so that a null role id is never unboxed for the comparison with 2.
        if (member.getRoleId() != null && member.getRoleId() == 2) {
            btnAdd.setVisibility(View.GONE);
            rlWork.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
            ibAdd.setVisibility(View.GONE);
        }
        // In share mode only share, orgCourseId and courseOutline are read here. The other ids,
        // the time, the class and the title come from the detail response in setInit.
        isShare = getIntent().getBooleanExtra("share", false);
        orgCourseId = getIntent().getIntExtra("orgCourseId", 0);
        outLineMain = (OutLineMain) getIntent().getSerializableExtra("courseOutline");
        if (!isShare) {
            classId = getIntent().getIntExtra("classId", 0);
            projectId = getIntent().getIntExtra("projectId", 0);
            lessonId = getIntent().getIntExtra("lessonId", 0);
            time = getIntent().getStringExtra("time");
            courseId = getIntent().getIntExtra("courseId", 0);
            orgClass = (OrgClasses) getIntent().getSerializableExtra("orgClass");
            memberId = getIntent().getIntExtra("memberId", 0);
            // day runs from 1 for Monday to 7 for Sunday and indexes weeks[day - 1]; for example,
            // day 3 and start 2 give the title '周三— 第2节'.
            int day = getIntent().getIntExtra("day", 0);
            int start = getIntent().getIntExtra("start", 0);
            String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            tvTitle.setText(weeks[day - 1] + "— 第" + start + "节");
        }
        // The course is loaded in both modes; the response fills the form and, in share mode, the
        // fields skipped above.
        getCourseDetail(orgCourseId);

    }

    /**
     * The list order fixes the row positions used everywhere else: 0 courseware, 1 video, 2
     * pictures.
     */
    public ArrayList<PreViewSomeThing> initPreSomeThing() {
        ArrayList<PreViewSomeThing> list = new ArrayList<>();
        PreViewSomeThing pre0 = new PreViewSomeThing(0, "课件", "添加课件", 0);
        PreViewSomeThing pre1 = new PreViewSomeThing(1, "视频", "添加视频", 0);
        PreViewSomeThing pre2 = new PreViewSomeThing(2, "图片", "添加图片", 0);
        list.add(pre0);
        list.add(pre1);
        list.add(pre2);
        return list;
    }


    /**
     * Opens the editor for the tapped row and passes its current selection so the editor can start
     * from it. Row 0 opens PreViewCourseActivity with request 1, row 1 PreVideoActivity with 3,
     * and row 2 PreImagesActivity with 4. memberId goes along in every case; the selection extra
     * is left out while the row has no object.
     */
    public void startPreActivity(View view, int position) {
        switch (position) {
            case 0:
                //课件
                PreViewSomeThing preViewSomeThing = adapter.getData().get(0);
                Intent intent = new Intent();
                intent.putExtra("memberId", memberId);
                intent.setClass(TimeTableEditScheduleActivity.this, PreViewCourseActivity.class);
                if (preViewSomeThing.getObject() != null) {
                    intent.putExtra("chooseItemNew", (ArrayList<ChooseItemNew>) preViewSomeThing.getObject());
                }
                startActivityForResult(intent, 1);

                break;
            case 1:
                //视频
                Intent intent2 = new Intent();
                PreViewSomeThing preViewSomeThing2 = adapter.getData().get(1);
                intent2.putExtra("memberId", memberId);
                intent2.setClass(TimeTableEditScheduleActivity.this, PreVideoActivity.class);
                if (preViewSomeThing2.getObject() != null) {
                    intent2.putExtra("videos", (ArrayList<Video>) preViewSomeThing2.getObject());
                }
                startActivityForResult(intent2, 3);

                break;
            case 2:
                Intent intent3 = new Intent();
                intent3.putExtra("memberId", memberId);
                PreViewSomeThing preViewSomeThing3 = adapter.getData().get(2);
                intent3.setClass(TimeTableEditScheduleActivity.this, PreImagesActivity.class);
                if (preViewSomeThing3.getObject() != null) {
                    intent3.putExtra("chooseItemNew", (ArrayList<ChooseItemNew>) preViewSomeThing3.getObject());
                }
                startActivityForResult(intent3, 4);

                break;
        }

    }


    /**
     * 功  能：
     * 返回数据
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch handles the preview editors by request code, and code 6 carries a chosen
        // Teacher. Codes 3 and 4 are also used by the picker sheet, so such results pass through
        // the switch and again through the posts branch below. Each part only changes data when
        // its own extra ('videos', 'chooseItemNews' or 'posts') is present.
        switch (requestCode) {
            case 1:
                if (data != null) {
                    // Row 0 takes whatever chooseItemNews holds, including null when the extra is
                    // absent.
                    ArrayList<ChooseItemNew> chooseItemNew = (ArrayList<ChooseItemNew>) data.getSerializableExtra("chooseItemNews");
                    PreViewSomeThing preViewSomeThing = adapter.getData().get(0);
                    preViewSomeThing.setObject(chooseItemNew);
                    adapter.notifyItemChanged(0);
                }
                break;
            case 6:
                if (data != null) {
                    // The teacher's id goes into the label's tag, which saveAll reads as the
                    // teacher to send.
                    Teacher teacher = (Teacher) data.getSerializableExtra("teacher");
                    tvCourseTeacher.setText(teacher.getTrueName());
                    tvCourseTeacher.setTag(teacher.getId());

                    // If the teacher is not among the first outline's teachers, setInOutLins adds
                    // them to the project. A missing outline or teacher list throws inside the try
                    // and is only logged, leaving the already updated label in place.
                    try {
                        boolean isContains = false;
                        OutLineTeacher outLineTeacher = outLineMain.getOrgCourseOutlines().get(0);
                        List<Member> ms = outLineTeacher.getTeachers();
                        for (Member m : ms) {
                            if (m.getId() == teacher.getId()) {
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
            case 3:
                if (data != null && data.hasExtra("videos")) {
                    ArrayList<Video> videos = (ArrayList<Video>) data.getSerializableExtra("videos");
                    PreViewSomeThing preViewSomeThing = adapter.getData().get(1);
                    preViewSomeThing.setObject(videos);
                    adapter.notifyItemChanged(1);
                }
                break;
            case 4:
                if (data != null && data.hasExtra("chooseItemNews")) {
                    ArrayList<ChooseItemNew> chooseItemNews = (ArrayList<ChooseItemNew>) data.getSerializableExtra("chooseItemNews");
                    PreViewSomeThing preViewSomeThing2 = adapter.getData().get(2);
                    preViewSomeThing2.setObject(chooseItemNews);
                    adapter.notifyItemChanged(2);
                }

                break;
            default:
                break;
        }

        //上传作品
        if (resultCode == 1004) {
            // Album result: result code 1004 with request 100 brings the 'extra_result_items'
            // list. Each picture becomes a 'files' item with attId -1, which saveAll compresses
            // and uploads. Any other result with code 1004 only shows the no-pictures toast.
            if (data != null && requestCode == 100) {
                imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (imageItems != null && imageItems.size() > 0) {
                    for (ImageItem item : imageItems) {
                        TeaUpImageItem teaUpImageItem = new TeaUpImageItem();
                        teaUpImageItem.setPath(item.path);
                        teaUpImageItem.setAttId(-1);
                        teaUpImageItem.setTarget("files");
                        teaUpImageItems.add(teaUpImageItem);
                    }
                }

                if (pictureUploadAdapter.getData().size() > 0 && pictureUploadAdapter.getData().size() < 9) {
                    pictureUploadAdapter.setNewData(teaUpImageItems);
                } else {
                    pictureUploadAdapter.setNewData(teaUpImageItems);
                }

            } else {
                Toast.makeText(getApplicationContext(), "没有图片", Toast.LENGTH_SHORT).show();
            }
        } else if (data != null && (requestCode == 4 || requestCode == 3 || requestCode == 103)) {
            try {
                List<Posts> posts = (List<Posts>) data.getSerializableExtra("posts");
                if (posts != null && posts.size() > 0) {
                    for (Posts p : posts) {
                        TeaUpImageItem teaUpImageItem = new TeaUpImageItem();
                        if (p.getThumbAttachment() != null) {
                            teaUpImageItem.setPath(p.getThumbAttachment().getFileRemotePath());
                            teaUpImageItem.setAttId(p.getThumbAttachment().getId());
                        } else if (p.getAttachment() != null) {
                            teaUpImageItem.setPath(p.getAttachment().getFileRemotePath());
                            teaUpImageItem.setAttId(p.getAttachment().getId());
                        }
                        teaUpImageItem.setTarget("attaIds");
                        teaUpImageItems.add(teaUpImageItem);
                    }
                }
                if (pictureUploadAdapter.getData().size() > 0 && pictureUploadAdapter.getData().size() < 9) {
                    pictureUploadAdapter.setNewData(teaUpImageItems);
                } else {
                    pictureUploadAdapter.setNewData(teaUpImageItems);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (data != null && (requestCode == 34 || requestCode == 33)) {
            try {
                List<Posts> posts = (List<Posts>) data.getSerializableExtra("posts");
                if (posts != null && posts.size() > 0) {
                    for (Posts p : posts) {
                        TeaUpImageItem teaUpImageItem = new TeaUpImageItem();
                        if (p.getThumbAttachment() != null) {
                            teaUpImageItem.setPath(p.getThumbAttachment().getFileRemotePath());
                            teaUpImageItem.setAttId(p.getThumbAttachment().getId());
                        } else if (p.getAttachment() != null) {
                            teaUpImageItem.setPath(p.getAttachment().getFileRemotePath());
                            teaUpImageItem.setAttId(p.getAttachment().getId());
                        } else if (p.getOrgAttachment() != null) {
                            teaUpImageItem.setPath(p.getOrgAttachment().getFileRemotePath());
                            teaUpImageItem.setAttId(p.getOrgAttachment().getId());
                        }
                        teaUpImageItem.setTarget("orgAttaIds");
                        teaUpImageItems.add(teaUpImageItem);
                    }
                }
                if (pictureUploadAdapter.getData().size() > 0 && pictureUploadAdapter.getData().size() < 9) {
                    pictureUploadAdapter.setNewData(teaUpImageItems);
                } else {
                    pictureUploadAdapter.setNewData(teaUpImageItems);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The same ten ids are wired by the view binder; each click lands in the switch below by view
     * id.
     */
    @OnClick({R.id.tv_pigai_work, R.id.iv_back, R.id.tv_course_type, R.id.tv_work_desc, R.id.ib_add, R.id.btn_add,
            R.id.fl_course_name, R.id.fl_course_teacher, R.id.iv_more, R.id.tv_publish_work})

    public void onViewClicked(View view) {
        // Every case except back and the more menu runs only when the logged-in member is the slot
        // owner memberId; for anyone else the click is silently ignored.
        switch (view.getId()) {
            case R.id.tv_pigai_work:
                if (member.getId() == memberId) {
                    Intent intent = new Intent();
                    intent.setClass(TimeTableEditScheduleActivity.this, TeaHomeWorkActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_course_type:
                if (member.getId() == memberId) {
                    moreClick(view);
                }

                break;
            case R.id.tv_work_desc:
                if (member.getId() == memberId) {
                    showInputDialog(2, tvWorkDesc.getText().toString().trim());
                }
                break;
            case R.id.ib_add:
                if (member.getId() == memberId) {
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.show();
                    }
                }

                break;

            // The loading dialog is shown before saveAll, which hides it on a failed check or when
            // the request returns.
            case R.id.btn_add:
                if (member.getId() == memberId) {
                    showDefaultLoadingDialog("保存中...");
                    saveAll();
                }

                break;

            case R.id.fl_course_name:
                if (member.getId() == memberId) {
                    showInputDialog(1, tvCourseName.getText().toString().trim());
                }
                break;

            // The more menu opens for any member who can see it; its copy, delete and share
            // actions are not owner-checked.
            case R.id.iv_more:
                moreChanceClick(view);
                break;
            case R.id.tv_publish_work:
                if (member.getId() == memberId) {
                    shareHomeWork();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Validates the form, then sends one modify request built from the labels and their tags, the
     * upload grid and the three preview rows. Course name and teacher are required: each failed
     * check shows a toast, hides the loading dialog and stops before any request. On success the
     * caller gets result 7 with isAdd and the screen closes; on failure the screen stays open.
     */
    private void saveAll() {
        String courseName = tvCourseName.getText().toString();
        if (TextUtils.isEmpty(courseName)) {
            ToastUtil.showToast(this, "还没有输入课程名称？");
            hideDefaultLoadingDialog();
            return;
        }
        // This local memberId is the teacher chosen for the course, read from the teacher label's
        // tag. It hides the field memberId, which holds the slot owner. A missing tag counts as 0
        // and fails the check.
        int memberId = tvCourseTeacher.getTag() != null ? (int) tvCourseTeacher.getTag() : 0;
        if (memberId <= 0) {
            ToastUtil.showToast(this, "还没有选择任课老师？");
            hideDefaultLoadingDialog();
            return;

        }
        // The course type comes from the type label's tag: 1 or 0 when picked in moreClick, or the
        // loaded liveHomeId. With no tag, 0 is sent.
        int courseType = tvCourseType.getTag() != null ? (int) tvCourseType.getTag() : 0;
        String workDesc = tvWorkDesc.getText().toString();

        List<File> files = new ArrayList<>();
        String attaIds = "", orgAttaIds = "";
        List<TeaUpImageItem> data = pictureUploadAdapter.getData();
        if (data != null && data.size() > 0) {
            for (TeaUpImageItem item : data) {
                // 'files' items are local pictures that are compressed and saved before upload.
                // Attachment items are only referenced by id with a comma after each, so 'attaIds'
                // items 7 and 9 give '7,9,'.
                if ("files".equals(item.getTarget())) {
                    String imageName = System.currentTimeMillis() + ".jpg";
                    // ImageUtil compresses the picture at the item's path and FileUtil writes the
                    // bitmap under a millisecond-time name; the returned path becomes the file to
                    // upload.
                    Bitmap bitmap = ImageUtil.compressImageFromFile(item.getPath());
                    String path = FileUtil.saveBitmap(bitmap, imageName);
                    files.add(new File(path));
                } else if ("attaIds".equals(item.getTarget())) {
                    attaIds = attaIds + String.valueOf(item.getAttId()) + ",";
                } else if ("orgAttaIds".equals(item.getTarget())) {
                    orgAttaIds = orgAttaIds + String.valueOf(item.getAttId()) + ",";
                }
            }
        }

        // Row 0 is split by type: courseware of type 11 goes into the contents list below, and
        // every other type becomes a SyllabusModel. For example, selected items of types 1, 2 and
        // 11 give two syllabus entries and one content entry. With no non-11 items, syllabusJson
        // stays null.
        PreViewSomeThing typeThing = adapter.getItem(0);
        ArrayList<ChooseItemNew> chooseItemNew = (ArrayList<ChooseItemNew>) typeThing.getObject();
        String syllabusJson = null;
        if (chooseItemNew != null && chooseItemNew.size() > 0) {
            ArrayList<SyllabusModel> list = new ArrayList<>();
            for (ChooseItemNew chooseItem : chooseItemNew) {
                if (chooseItem.getType() != 11) {
                    list.add(new SyllabusModel(chooseItem.getPostIds(), chooseItem.getType(), courseId));
                }
            }
            if (list.size() > 0) {
                // Serializing to a string and parsing it back into a JSONArray yields the JSON
                // array text sent as the syllabus parameter.
                JSONArray syllabusJsonArray = JSONArray.parseArray(JSON.toJSONString(list));
                syllabusJson = syllabusJsonArray.toString();
            }
        }

        PreViewSomeThing typeThing1 = adapter.getItem(1);
        PreViewSomeThing typeThing2 = adapter.getItem(2);
        ArrayList<Video> videos = (ArrayList<Video>) typeThing1.getObject();
        ArrayList<ChooseItemNew> chooseItemNews = (ArrayList<ChooseItemNew>) typeThing2.getObject();
        // Contents combine type-11 courseware, every video and every picture-row item, each
        // keeping the type code it was given when loaded or chosen.
        ArrayList<CourseContents> list2 = new ArrayList<>();
        if (chooseItemNew != null && chooseItemNew.size() > 0) {
            for (ChooseItemNew chooseItem : chooseItemNew) {
                if (chooseItem.getType() == 11) {
                    list2.add(new CourseContents(chooseItem.getPostIds(), chooseItem.getType(), courseId,
                            chooseItem.getFileRemotePath(), chooseItem.getUserName()));
                }
            }
        }
//        视频
        if (videos != null && videos.size() > 0) {
            for (Video chooseItem : videos) {
                list2.add(new CourseContents(chooseItem.getId(), chooseItem.getType(), courseId,
                        chooseItem.getFileRemotePath(), chooseItem.getUserName()));
            }
        }
//        图片
        if (chooseItemNews != null && chooseItemNews.size() > 0) {
            for (ChooseItemNew chooseItem : chooseItemNews) {
                list2.add(new CourseContents(chooseItem.getPostIds(), chooseItem.getType(), courseId,
                        chooseItem.getFileRemotePath(), chooseItem.getUserName()));
            }
        }
        // Stays null when no content was selected.
        String contentsJson = null;
        if (list2.size() > 0) {
            JSONArray contentsJsonArray = JSONArray.parseArray(JSON.toJSONString(list2));
            contentsJson = contentsJsonArray.toString();
            LogUtil.d(TimeTableEditScheduleActivity.this, contentsJson);
        }
        // homeWorkId, removeIds and the member's org id go along; removeIds carries the
        // attachments deleted from the grid.
        TimeTableHelper.getModifyCourse(courseId, classId, projectId, courseName, memberId, time, lessonId, syllabusJson,
                contentsJson, workDesc, courseType, files, attaIds, orgAttaIds, homeWorkId, removeIds, member.getOrgId(),
                new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideDefaultLoadingDialog();
                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                        if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                            ToastUtil.showToast(TimeTableEditScheduleActivity.this, "修改课程成功！");
                            Intent intent = new Intent();
                            intent.putExtra("isAdd", true);
                            setResult(7, intent);
                            finish();
                        } else {
                            ToastUtil.showToast(TimeTableEditScheduleActivity.this, "修改失败了QAQ!");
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
     * Opens an input dialog prefilled with tips, unless one is already showing. The callers use
     * resultType 1 for the course name and 2 for the work description. The dialog receives
     * myHandler, and handleMessages writes back the text for the two what codes above.
     */
    public void showInputDialog(int resultType, String tips) {

        if (mInfoDialog != null && mInfoDialog.isShowing()) return;

        mInfoDialog = new InputInfoDialog(this, myHandler, resultType, tips);
        mInfoDialog.show();

    }

    /**
     * Picks the course type from a popup anchored on the clicked view. The live item sets the
     * label tag to 1 and the picture-and-text item sets 0; saveAll sends this tag as the course
     * type.
     */
    private void moreClick(View view) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.menu_class_schedule_type);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_live:
                        tvCourseType.setText("直播");
                        tvCourseType.setTag(1);
                        break;
                    case R.id.action_pic:
                        tvCourseType.setText("图文教学");
                        tvCourseType.setTag(0);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Popup for copying, deleting and sharing the loaded course. Copy and share read courseMain,
     * which only a successful detail response sets; delete works on orgCourseId.
     */
    private void moreChanceClick(View view) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.menu_class_schedule_more3);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_copy:
                        // 复制课程
                        Schedule courseSchedule = new Schedule();
                        // Copy stores a Schedule named after the course, with courseMain under
                        // 'extras_id', through IntentHelper.setCopySchedule. As the toast says, it
                        // is pasted by tapping another course slot.
                        courseSchedule.setName(courseMain.getOrgCourse().getName());
                        courseSchedule.putExtras("extras_id", courseMain);
                        IntentHelper.setCopySchedule(courseSchedule);
                        ToastUtil.showToast(TimeTableEditScheduleActivity.this, "课程已复制，点击其他课程栏，即可以粘贴！");

                        break;
                    case R.id.action_delete:

                        // Deletion runs only after the warning dialog's callback fires.
                        DialogUtil.showWarn(TimeTableEditScheduleActivity.this, "警告？", "确定要删除本课程吗", new Callback() {
                            @Override
                            public void onResult(Result result) {
                                //删除课程
                                removeOrgCourse();
                            }
                        });
                        break;
                    case R.id.action_share:
                        // 分享课表
                        CustomContentRoot customContentRoot = new CustomContentRoot();
                        // Share builds one custom message with type code 10 on both the root and
                        // the content. The cover is taken from the course attachment and then
                        // replaced by the homework attachment when a homework exists.
                        ShareClassScheduleContent classScheduleContent = new ShareClassScheduleContent();
                        classScheduleContent.typeCode = 10;
                        classScheduleContent.id = courseMain.getId();
                        CustomCoverAttachment customCoverAttachment = new CustomCoverAttachment();
                        if (courseMain.getAttachment() != null) {
                            Attachment coverAttachment = courseMain.getAttachment();
                            customCoverAttachment.coverId = coverAttachment.getId();
                            customCoverAttachment.coverUrl = coverAttachment.getFileRemotePath();
                            customCoverAttachment.height = coverAttachment.getImageHeightInteger();
                            customCoverAttachment.width = coverAttachment.getImageWidthInteger();
                        }

                        // The homework's attachment is read without a null check, so a homework is
                        // expected to carry one here.
                        if (courseMain.getOrgCourse().getHomework() != null) {
                            Attachment coverAttachment = courseMain.getOrgCourse().getHomework().getAttachment();
                            customCoverAttachment.coverId = coverAttachment.getId();
                            customCoverAttachment.coverUrl = coverAttachment.getFileRemotePath();
                            customCoverAttachment.height = coverAttachment.getImageHeightInteger();
                            customCoverAttachment.width = coverAttachment.getImageWidthInteger();
                        }

                        classScheduleContent.coverAttachment = customCoverAttachment;

                        TimeTableContentModel content = new TimeTableContentModel();
                        content.classId = courseMain.getClassId();
                        // orgClass is set from the intent or, in share mode, by setInit.
                        content.className = orgClass.getClassName();
                        content.courseName = courseMain.getOrgCourse().getName();
                        content.courseDesc = courseMain.getOrgCourse().getName();
                        // time must be a string that parses as a long here; courseDesc repeats the
                        // course name.
                        content.Day = Long.valueOf(time);
                        content.teacherName = courseMain.getOrgCourse().getMember().getTrueName();
                        // Start and end come from the lesson's begin and end times through
                        // DateUtil.getHhTime, narrowed to int.
                        content.startTime = (int) DateUtil.getHhTime(courseMain.getOrgLesson().getBeginTime());
                        content.endTime = (int) DateUtil.getHhTime(courseMain.getOrgLesson().getEndTime());
                        content.contentId = courseMain.getId();
                        // The type in the shared card depends on lessonId being positive, while
                        // the screen's type label depends on liveHomeId.
                        content.type = courseMain.getLessonId() > 0 ? "直播" : "图文教学";
                        classScheduleContent.contentAttachment = content;
                        String json = JSON.toJSONString(classScheduleContent);
                        customContentRoot.typeCode = 10;
                        customContentRoot.content = json;
                        List<CustomContentRoot> list = new ArrayList<>();
                        list.add(customContentRoot);
                        // The single root is sent as a one-item list to shareClassScheduleMessage.
                        shareClassScheduleMessage((ArrayList<CustomContentRoot>) list);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Deletes by orgCourseId, which getCourseDetail replaces with the loaded course id. Success
     * returns result 7 with isAdd, like a save; a failed result shows a toast and keeps the screen
     * open.
     */
    private void removeOrgCourse() {
        TimeTableHelper.removeOrgCourse(orgCourseId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    ToastUtil.showToast(TimeTableEditScheduleActivity.this, "删除成功");
                    Intent intent = new Intent();
                    intent.putExtra("isAdd", true);
                    setResult(7, intent);
                    finish();
                } else {
                    ToastUtil.showToast(TimeTableEditScheduleActivity.this, "删除失败");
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
     * Builds the picker sheet: a vertical list of labels whose click passes the label text to
     * switchFunction. The labels are created only when mList is empty, so a second call reuses
     * them but still builds a new list view and a new sheet.
     */
    private void initBottomDialog() {
        if (mList == null || mList.size() <= 0) {
            mList = new ArrayList<>();
            mList.add("会画了作品");
            mList.add("会画了照片");
            mList.add("收藏的作品");
            mList.add("收藏的照片");
            mList.add("收藏的图集单页");
            mList.add("内部资料的作品");
            mList.add("内部资料的照片");

            // switchFunction compares label text, so this resource's text has to equal one of its
            // case labels to start anything.
            mList.add(this.getString(R.string.alums));
            mList.add("取消");
        }
        RecyclerView contentView = new RecyclerView(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentView.setLayoutManager(linearLayoutManager);
        BottomSheetAdapter sheetAdapter = new BottomSheetAdapter(mList);
        contentView.setAdapter(sheetAdapter);
        sheetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> data = adapter.getData();
                switchFunction(data.get(position));
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(contentView);
    }

    /**
     * Maps a sheet label to the picker it opens and the request code onActivityResult later
     * matches. The codes are: album 100, collected works and photos 3, '会画了作品' 4, '会画了照片' 3, album
     * single pages 103, internal works 34, internal photos 33. The code decides the target given
     * to returned items, so changing a code here also changes how saveAll sends those pictures.
     */
    private void switchFunction(String title) {
        switch (title) {
            case "相册":
                // The album picker allows multiple selection of up to 20 pictures, shows the
                // camera and skips cropping; these settings are applied to the shared ImagePicker
                // instance before each launch.
                ImageUtil.getPremisson();
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setImageLoader(new ImagePickerImageLoader());
                imagePicker.setMultiMode(true);
                imagePicker.setShowCamera(true);
                imagePicker.setSelectLimit(20);
                imagePicker.setCrop(false);
                startActivityForResult(new Intent(this, ImageGridActivity.class), 100);
                break;
            case "收藏的作品":
                // Collected works and collected photos open the same screen and differ only in
                // catId ('2' or '20') and title.
                Intent intent = new Intent();
                intent.putExtra("type", 4);
                intent.putExtra("catId", "2");
                intent.putExtra("isShow", true);
                intent.putExtra("title", "收藏的作品");
                intent.setClass(TimeTableEditScheduleActivity.this, PushTaskAddPicFromCollectActivity.class);
                startActivityForResult(intent, 3);

                break;
            case "收藏的照片":
                Intent intent1 = new Intent();
                intent1.putExtra("type", 4);
                intent1.putExtra("catId", "20");
                intent1.putExtra("isShow", true);
                intent1.putExtra("title", "收藏的照片");
                intent1.setClass(TimeTableEditScheduleActivity.this, PushTaskAddPicFromCollectActivity.class);
                startActivityForResult(intent1, 3);
                break;
            case "会画了作品":
                Intent intent2 = new Intent(this, SelectFilterActivity.class);
                intent2.putExtra("type", 2);
                startActivityForResult(intent2, 4);

                break;
            case "会画了照片":
                Intent intent3 = new Intent(this, SelectFilterActivity.class);
                intent3.putExtra("type", 1);
                startActivityForResult(intent3, 3);
                break;
            case "收藏的图集单页":
                Intent intent4 = new Intent(this, SelectSingleBookActivity.class);
                intent4.putExtra("title", "选择图集单页");
                intent4.putExtra("multi", true);
                // These pickers also get their request code as an extra, matching the code used to
                // start them.
                intent4.putExtra("requestCode", 103);
                startActivityForResult(intent4, 103);
                break;
            case "内部资料的作品":
                Intent intent5 = new Intent(this, SelectOrgPictureActivity.class);
                intent5.putExtra("type", 1);
                intent5.putExtra("multi", true);
                intent5.putExtra("requestCode", 34);
                startActivityForResult(intent5, 34);
                break;
            case "内部资料的照片":
                Intent intent6 = new Intent(this, SelectOrgPictureActivity.class);
                intent6.putExtra("type", 2);
                intent6.putExtra("multi", true);
                intent6.putExtra("requestCode", 33);
                startActivityForResult(intent6, 33);
                break;

            case "下载作品":
            case "下载照片":
            case "聊天图片下载":
                Intent intent7 = new Intent(this, UpLoadPicToOssActivity.class);
                intent7.putExtra("type", 1);
                startActivityForResult(intent7, 3);
                break;

            case "取消":
                if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                }
                break;
        }
        // Runs after every label, including unknown ones, so the sheet closes whether or not a
        // picker was started.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.cancel();
        }
    }

    /**
     * Loads one course and fills the whole screen from it. On success the body's root is parsed
     * into courseMain, and setInit applies share mode. Then the labels, tags, homework grid and
     * three preview rows are set in that order. Any exception is caught and only logged, so a
     * failure partway leaves only the fields set so far; a failed result shows the raw body as a
     * toast.
     */
    public void getCourseDetail(int orgCourseId) {

        TimeTableHelper.getCourseDetail(orgCourseId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Editing controls are hidden for anyone but the owner as soon as a response
                    // arrives, before the result is checked.
                    if (member.getId() != memberId) {
                        btnAdd.setVisibility(View.GONE);
                        rlWork.setVisibility(View.GONE);
                        ibAdd.setVisibility(View.GONE);
                    }
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    if (HttpSee.isSuccess(jsonObject.getString("result"))) {

                        courseMain = JSON.parseObject(jsonObject.getJSONObject("root").toString(), CourseMain.class);
                        // setInit only acts in share mode, where it fills classId, time, courseId
                        // and the title from this response.
                        setInit(isShare, courseMain);
                        // From here on, orgCourseId is the loaded course's id, which
                        // removeOrgCourse deletes.
                        TimeTableEditScheduleActivity.this.orgCourseId = courseMain.getId();
                        tvCourseName.setText(courseMain.getOrgCourse().getName());
                        tvCourseTeacher.setText(courseMain.getOrgCourse().getMember().getTrueName());
                        tvCourseTeacher.setTag(courseMain.getOrgCourse().getMemberId());
                        // The type tag is the raw liveHomeId. 0 shows '图文教学', while any positive
                        // id shows '直播' and keeps that id as the tag; for example, liveHomeId 57
                        // sends 57 as the course type on save. A negative id leaves the text
                        // unchanged.
                        tvCourseType.setTag(courseMain.getLiveHomeId());
                        if (courseMain.getLiveHomeId() == 0) {
                            tvCourseType.setText("图文教学");
                        } else if (courseMain.getLiveHomeId() > 0) {
                            tvCourseType.setText("直播");
                        }
                        CourseInfo courseInfo = courseMain.getOrgCourse();
                        tvWorkDesc.setText(courseInfo.getMemo());
                        //获取作业
                        if (courseInfo.getHomework() != null) {
                            // A homework sets homeWorkId and, when it has attachments, fills the
                            // grid; with no homework, the homework section is hidden.
                            homeWorkId = courseInfo.getHomework().getId();
                            int type = homeWorkId;
                            if (member.getRoleId() != null && member.getRoleId() == 2) {
                                rlWork.setVisibility(View.GONE);
                            }
                            if (courseInfo.getHomework().getAttachments() != null
                                    && courseInfo.getHomework().getAttachments().size() > 0) {
                                homeWorkId = courseInfo.getHomework().getId();
                                getHomeworkPics(courseInfo.getHomework().getAttachments());
                            }
                        } else {
                            rlWork.setVisibility(View.GONE);
                        }


                        if (courseInfo != null) {
                            // Row 0 mixes three sources tagged by type: member coursewares 11,
                            // syllabuses 1 and org syllabuses 2. saveAll relies on type 11 to send
                            // coursewares as contents instead of syllabus entries.
                            List<ChooseItemNew> list = new ArrayList<>();
                            if (courseInfo.getOrgMemberCoursewares() != null) {
                                if (courseInfo.getOrgMemberCoursewares() != null) {
                                    list.addAll(addCourse(courseInfo.getOrgMemberCoursewares(), 11));
                                }
                            }
                            if (courseInfo.getSyllabuses() != null) {
                                List<Posts> courseware = courseInfo.getSyllabuses();
                                list.addAll(addCourse(courseware, 1));
                            }
                            if (courseInfo.getOrgSyllabuses() != null) {
                                List<Posts> courseware2 = courseInfo.getOrgSyllabuses();
                                list.addAll(addCourse(courseware2, 2));
                            }

                            PreViewSomeThing preViewSomeThing = adapter.getData().get(0);
                            preViewSomeThing.setObject(list);
                            adapter.notifyItemChanged(0);
                            // 视频
                            List<Video> video = new ArrayList<>();

                            // Videos are typed 4, org videos 8 and org cloud videos 21;
                            // addVideosContent changes the lists from courseInfo in place.
                            if (courseInfo.getVideos() != null) {
                                List<Video> v1 = courseInfo.getVideos();
                                video.addAll(addVideosContent(v1, 4));
                            }
                            if (courseInfo.getOrgVideos() != null) {
                                List<Video> v2 = courseInfo.getOrgVideos();
                                video.addAll(addVideosContent(v2, 8));
                            }
                            if (courseInfo.getOrgCloudVideos() != null) {
                                List<Video> v3 = courseInfo.getOrgCloudVideos();
                                video.addAll(addVideosContent(v3, 21));
                            }

                            PreViewSomeThing preViewSomeThing1 = adapter.getData().get(1);
                            preViewSomeThing1.setObject(video);
                            adapter.notifyItemChanged(1);
                            //图片
                            List<ChooseItemNew> pictureChoose = new ArrayList<>();
                            List<Posts> list3;
                            // Picture sources and their types: works 1, pictures 2, images 3, org
                            // works 5, org pictures 6, org images 7, org cloud pictures 20.
                            if (courseInfo.getWorks() != null) {
                                list3 = courseInfo.getWorks();
                                pictureChoose.addAll(addPostsContent(list3, 1));
                            }
                            if (courseInfo.getImages() != null) {
                                List<Attachment> attachments = courseInfo.getImages();
                                List<Posts> posts = new ArrayList<>();
                                // Images arrive as bare attachments, so each is wrapped in a Posts
                                // carrying the attachment's id, letting addPostsContent read it
                                // like the other sources.
                                for (Attachment a : attachments) {
                                    Posts p = new Posts();
                                    p.setId(a.getId());
                                    p.setAttachment(a);
                                    posts.add(p);
                                }
                                if (posts.size() > 0) {
                                    pictureChoose.addAll(addPostsContent(posts, 3));
                                }
                            }
                            if (courseInfo.getOrgWorks() != null) {
                                List<Posts> list31 = courseInfo.getOrgWorks();
                                pictureChoose.addAll(addPostsContent(list31, 5));

                            }
                            if (courseInfo.getPictures() != null) {
                                List<Posts> list5 = courseInfo.getPictures();
                                pictureChoose.addAll(addPostsContent(list5, 2));
                            }
                            if (courseInfo.getOrgPictures() != null) {
                                List<Posts> list6 = courseInfo.getOrgPictures();
                                pictureChoose.addAll(addPostsContent(list6, 6));
                            }
                            if (courseInfo.getOrgCloudPictures() != null) {
                                List<Posts> list7 = courseInfo.getOrgCloudPictures();
                                pictureChoose.addAll(addPostsContent(list7, 20));
                            }
                            if (courseInfo.getOrgimages() != null) {
                                List<Posts> list7 = courseInfo.getOrgimages();
                                pictureChoose.addAll(addPostsContent(list7, 7));
                            }
                            PreViewSomeThing preViewSomeThing2 = adapter.getData().get(2);
                            preViewSomeThing2.setObject(pictureChoose);
                            adapter.notifyItemChanged(2);

                        }
                    } else {
                        ToastUtil.showToast(TimeTableEditScheduleActivity.this, response.body());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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
     * Turns posts into courseware items of one type. The path and attachment id come from the
     * first present of thumbnail, org attachment and plain attachment. Post id, title, memo and
     * url are copied as they are. A null or empty list gives an empty list.
     */
    private List<ChooseItemNew> addCourse(List<Posts> list, int type2) {
        List<ChooseItemNew> chooseItemNew = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Posts posts : list) {
                ChooseItemNew chooseItemNew1 = new ChooseItemNew();
                if (posts.getThumbAttachment() != null) {
                    chooseItemNew1.setAttId(posts.getThumbAttachment().getId());
                    chooseItemNew1.setFileRemotePath(posts.getThumbAttachment().getFileRemotePath());
                } else if (posts.getOrgAttachment() != null) {
                    chooseItemNew1.setAttId(posts.getOrgAttachment().getId());
                    chooseItemNew1.setFileRemotePath(posts.getOrgAttachment().getFileRemotePath());
                } else if (posts.getAttachment() != null) {
                    chooseItemNew1.setAttId(posts.getAttachment().getId());
                    chooseItemNew1.setFileRemotePath(posts.getAttachment().getFileRemotePath());
                }
                chooseItemNew1.setPostIds(posts.getId());
                chooseItemNew1.setId(posts.getId());
                chooseItemNew1.setName(posts.getTitle());
                chooseItemNew1.setMemo(posts.getMemo());
                chooseItemNew1.setUrl(posts.getUrl());
                chooseItemNew1.setType(type2);
                chooseItemNew.add(chooseItemNew1);
            }
        }
        return chooseItemNew;
    }

    /**
     * 视频内容
     */
    private List<Video> addVideosContent(List<Video> list, int type2) {
        // Marks each video unchecked and sets its type, changing the given objects, then returns
        // the same list. A null list is returned as null, which is why callers check first.
        if (list != null && list.size() > 0) {
            for (Video video : list) {
                video.setChecked(false);
                video.setType(type2);
            }
        }
        return list;
    }

    /**
     * 图片内容
     */
    private List<ChooseItemNew> addPostsContent(List<Posts> list, int type2) {
        // Works like addCourse for pictures, but the fallback order is thumbnail, then plain
        // attachment, then the post's own path without an attachment id. The user name is kept
        // instead of title, memo and url.
        List<ChooseItemNew> chooseItemNew = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Posts posts : list) {
                ChooseItemNew chooseItemNew1 = new ChooseItemNew();
                if (posts.getThumbAttachment() != null) {
                    chooseItemNew1.setAttId(posts.getThumbAttachment().getId());
                    chooseItemNew1.setFileRemotePath(posts.getThumbAttachment().getFileRemotePath());
                } else if (posts.getAttachment() != null) {
                    chooseItemNew1.setAttId(posts.getAttachment().getId());
                    chooseItemNew1.setFileRemotePath(posts.getAttachment().getFileRemotePath());
                } else if (!TextUtils.isEmpty(posts.getFileRemotePath())) {
                    chooseItemNew1.setFileRemotePath(posts.getFileRemotePath());
                }
                chooseItemNew1.setPostIds(posts.getId());
                chooseItemNew1.setId(posts.getId());
                chooseItemNew1.setType(type2);
                chooseItemNew1.setUserName(posts.getUserName());

                chooseItemNew.add(chooseItemNew1);
            }
        }
        return chooseItemNew;
    }

    /**
     * 获取作业图片
     */
    private void getHomeworkPics(List<Attachment> attachments) {
        // Adds each homework attachment to the grid as an 'orgAttaIds' item of type 1 and resets
        // the adapter to the whole list; a null or empty list changes nothing.
        if (attachments == null || attachments.size() <= 0) return;
        for (Attachment attachment : attachments) {
            TeaUpImageItem teaUpImageItem = new TeaUpImageItem();
            teaUpImageItem.setPath(attachment.getFileRemotePath());
            teaUpImageItem.setAttId(attachment.getId());
            teaUpImageItem.setTarget("orgAttaIds");
            teaUpImageItem.setType(1);
            teaUpImageItems.add(teaUpImageItem);
        }
        pictureUploadAdapter.setNewData(teaUpImageItems);
    }

    /**
     * Converts each root into a TIMMessage with one custom element and keeps only those whose
     * addElement returned 0. The list is stored in MessageBucket for the next step. If
     * SHARE_MESSAGE is set, this screen returns RESULT_OK and closes; otherwise a dialog lets the
     * user pick the share channel.
     */
    public void shareClassScheduleMessage(ArrayList<CustomContentRoot> customContentRootList) {
        List<TIMMessage> timMessageList = new ArrayList<>();
        if (customContentRootList != null && customContentRootList.size() > 0) {
            for (CustomContentRoot customContentRoot2 : customContentRootList) {
                TIMMessage timMessage = new TIMMessage();
                if (timMessage.addElement(CustomMessageBuilder.buildTimCustomElem(customContentRoot2)) == 0) {
                    timMessageList.add(timMessage);
                }
            }
        }


        MessageBucket.setTimMessageList(timMessageList);
        if (SHARE_MESSAGE) {
            setResult(RESULT_OK);
            finish();
        } else {
            // 选择分享的方式
            MessageShareChannelsDialog dialog = new MessageShareChannelsDialog();
            dialog.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
        }
    }

    /**
     * Publishes the loaded homework to classId for the current member and reports the result in a
     * toast; homeWorkId stays 0 until a course with a homework has loaded.
     */
    public void shareHomeWork() {
        TimeTableHelper.shareHomework(member, homeWorkId, classId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                    ToastUtil.showToast(TimeTableEditScheduleActivity.this, "作业发布成功");
                } else {
                    ToastUtil.showToast(TimeTableEditScheduleActivity.this, "作业发布失败！");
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
     * Acts only in share mode. className comes from the intent, and classId, projectId, lessonId,
     * time and courseId come from the loaded course; orgClass is rebuilt with just the class name.
     * DateUtil.dateToWeek(time) indexes weeks with week - 1, so it must be 1 to 7. For example,
     * week 5 and lesson sequence 3 give '周五— 第3节'.
     */
    public void setInit(boolean isShare, CourseMain courseMain) {
        if (isShare) {
            className = getIntent().getStringExtra("className");
            classId = courseMain.getClassId();
            projectId = courseMain.getOrgCourse().getOrgCourseProject().getId();
            lessonId = courseMain.getLessonId();
            time = courseMain.getOpenTime();
            courseId = courseMain.getOrgCourse().getId();
            orgClass = new OrgClasses();
            orgClass.setClassName(className);
            int week = DateUtil.dateToWeek(time);
            int lessonSequence = courseMain.getOrgLesson().getSequence();
            String[] weeks = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
            tvTitle.setText(weeks[week - 1] + "— 第" + lessonSequence + "节");
        }

    }

    /***
     * 添加老师到本项目
     * @param outLineId
     * @param memberId 老师ID
     */
    public void setInOutLins(int outLineId, String memberId) {
        // Adds the teacher to the outline's project within the member's organization. Success is
        // neither checked nor reported; only a failed request shows a toast.
        TimeTableHelper.addTeacherToProject(outLineId, member.getOrgId(), memberId, new StringHeaderCallback() {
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
