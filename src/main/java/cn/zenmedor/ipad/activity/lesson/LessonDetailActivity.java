/*
 * Shows the detail of one lesson, identified by the courseId intent extra. initView sets up four
 * lists: a two-column course grid and horizontal rows for videos, pictures and work pictures.
 * initData requests the detail only when courseId is positive, and setLessonDetail fills the views
 * from the JSON reply. Each list gets an adapter and a tap handler only when the reply carries
 * that section, and a tap opens the course page, a video player or a picture viewer.
 * lessonDetailModel stays null until a successful reply is parsed, and the share button depends on
 * it.
 */
package cn.zenmedor.ipad.activity.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.activity.picture.PictureStepDetailActivity;
import cn.zenmedor.ipad.activity.video.VideoDialogPlayActivity;
import cn.zenmedor.ipad.adapter.course.CourseListAdapter;
import cn.zenmedor.ipad.adapter.lesson.LessonPictureAdapter;
import cn.zenmedor.ipad.adapter.lesson.LessonWorkPicAdapter;
import cn.zenmedor.ipad.adapter.relate.RelateVideoAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.okgo.LessonHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.LessonDetailModel;
import cn.zenmedor.ipad.pojo.LessonWorkModel;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.ScrollRecyclerView;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.JsonFactory;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.Collections;

public class LessonDetailActivity extends BasicActivity {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerView_work)
    ScrollRecyclerView recyclerViewWork;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.recyclerView_course)
    RecyclerView recyclerViewCourse;
    @Bind(R.id.reclerView_pic)
    RecyclerView reclerViewPic;
    @Bind(R.id.recyclerView_video)
    RecyclerView recyclerViewVideo;
    @Bind(R.id.tv_use_count)
    TextView tvUseCount;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_return)
    TextView tvReturn;
    @Bind(R.id.tv_work_content)
    TextView tvWorkContent;
    /**
     * 课时详情数据
     */
    private LessonDetailModel lessonDetailModel;
    /**
     * This is 0 when the extra is absent. No detail request is made then, but addMyLesson still
     * sends this value.
     */
    private int courseId;
    private RelateVideoAdapter relateVideoAdapter;
    private CourseListAdapter courseListAdapter;
   /**
    * The picture and work-picture adapters are kept as fields because their tap handlers read the
    * whole data list from the field, not from the adapter passed to the callback.
    */
   LessonPictureAdapter lessonPictureAdapter;
   LessonWorkPicAdapter lessonWorkPicAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_detail);
        // This fills the @Bind fields, so no view may be touched before this line.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Any value of 0 or below, including a missing extra, skips the request and leaves every
        // list empty.
        courseId = getIntent().getIntExtra("courseId", 0);
        if (courseId > 0) {
            getLessonDetail(courseId);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "备课详情");
        // Each horizontal list needs its own LinearLayoutManager, because RecyclerView rejects a
        // layout manager that is already attached to another RecyclerView.
        LinearLayoutManager linearLayoutManagerv = new LinearLayoutManager(this);
        linearLayoutManagerv.setOrientation(LinearLayoutManager.HORIZONTAL) ;
        LinearLayoutManager linearLayoutManagerpic = new LinearLayoutManager(this);
        linearLayoutManagerpic.setOrientation(LinearLayoutManager.HORIZONTAL) ;
        LinearLayoutManager linearLayoutManagerwork= new LinearLayoutManager(this);
        linearLayoutManagerwork.setOrientation(LinearLayoutManager.HORIZONTAL) ;
        // spanCount holds a pixel size read from R.dimen.x10. It is passed as the spacing to all
        // four SpaceItemDecoration instances and is not used as a grid span.
        int spanCount = getResources().getDimensionPixelSize(R.dimen.x10);
        recyclerViewCourse.addItemDecoration(new SpaceItemDecoration(spanCount));
        recyclerViewCourse.setItemAnimator(new DefaultItemAnimator());
        // The course list uses two columns and scrolls vertically, while the other three lists
        // scroll horizontally.
        recyclerViewCourse.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));


        recyclerViewVideo.addItemDecoration(new SpaceItemDecoration(spanCount));
        recyclerViewVideo.setItemAnimator(new DefaultItemAnimator());
        recyclerViewVideo.setLayoutManager(linearLayoutManagerv);

        reclerViewPic.addItemDecoration(new SpaceItemDecoration(spanCount));
        reclerViewPic.setItemAnimator(new DefaultItemAnimator());
        reclerViewPic.setLayoutManager(linearLayoutManagerpic);
        recyclerViewWork.addItemDecoration(new SpaceItemDecoration(spanCount));
        recyclerViewWork.setItemAnimator(new DefaultItemAnimator());
        recyclerViewWork.setLayoutManager(linearLayoutManagerwork);
    }

    public void getLessonDetail(int id) {
        // The request carries the member's id as well as the lesson id, and member comes from
        // BasicActivity.
        LessonHelper.getLessonDetail(id, member.getId(),new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Any exception from setLessonDetail is printed and swallowed, for example a body
                // that is not JSON or a reply without a root object. The screen keeps whatever was
                // filled before the failure.
                try {
                    setLessonDetail(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Response<String> response) {
                // The toast is shown first, then the base callback runs its own error handling.
                showToast("请求失败");
                super.onError(response);
            }
        });

    }

    /**
     * Expects a body shaped like {"result": ..., "root": {...}}. When HttpSee.isSuccess rejects
     * result, nothing on screen changes and lessonDetailModel keeps its previous value, which is
     * null on the first call.
     */
    public void setLessonDetail(String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        String resultText = jsonObject.getString("result");

        if (HttpSee.isSuccess(resultText)) {
            // root is written back to text and parsed again so that fastjson can bind it to
            // LessonDetailModel.
            lessonDetailModel = JSONObject.parseObject(jsonObject.getJSONObject("root").toString(), LessonDetailModel.class);
            // For a use count of 12, the view shows 12 followed by the 次 suffix.
            tvUseCount.setText(lessonDetailModel.getUseAccount() + "次");
            // A null section leaves its list without an adapter, so it shows nothing; an empty but
            // non-null list still gets an adapter.
            if (lessonDetailModel.getSyllabuses() != null) {
                courseListAdapter = new CourseListAdapter(this, lessonDetailModel.getSyllabuses());
                recyclerViewCourse.setAdapter(courseListAdapter);
                courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // The item is read from the adapter handed to the callback, so the
                        // position matches the syllabus list shown in the grid.
                        Posts item = ((CourseListAdapter) baseQuickAdapter).getData().get(i);
                        Intent intent = new Intent(LessonDetailActivity.this, CourseWebActivity.class);
                        intent.putExtra("post", item);
                        intent.putExtra("fromType", 1);
                        startActivity(intent);
                    }
                });
            }

            if (lessonDetailModel.getVideos() != null) {
                relateVideoAdapter = new RelateVideoAdapter(this, lessonDetailModel.getVideos());
                recyclerViewVideo.setAdapter(relateVideoAdapter);
                relateVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // The tapped Video is passed whole in the intent, so the player needs no
                        // further lookup by this screen.
                        Video item = ((RelateVideoAdapter) baseQuickAdapter).getData().get(i);
                        Intent intent = new Intent(LessonDetailActivity.this, VideoDialogPlayActivity.class);
                        intent.putExtra("video", item);
                        startActivity(intent);


                    }
                });
            }

            if (lessonDetailModel.getImages() != null) {
                lessonPictureAdapter = new LessonPictureAdapter(this, lessonDetailModel.getImages());
                reclerViewPic.setAdapter(lessonPictureAdapter);
                lessonPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        Intent intent = new Intent(LessonDetailActivity.this, PictureStepDetailActivity.class);
                        // The whole picture list and the tapped position are sent, so the viewer
                        // can open at that picture. The cast throws ClassCastException at runtime
                        // if the adapter's list object is not Serializable.
                        intent.putExtra("stepAttachments", (Serializable) lessonPictureAdapter.getData());
                        intent.putExtra("position", i);
                        startActivity(intent);
                    }
                });
            }

            // A null memo leaves tvContent with whatever the layout set.
            if (lessonDetailModel.getMemo() != null) {
                tvContent.setText(lessonDetailModel.getMemo());
            }
            if (lessonDetailModel.getContent() != null) {
                // content is itself a JSON string. It is parsed to a JSONObject, written back out
                // and parsed again into LessonWorkModel.
                LessonWorkModel lessonWorkModel = JSONObject.parseObject(JSONObject.parseObject(lessonDetailModel.getContent()).toString(), LessonWorkModel.class);
                if (lessonWorkModel.getMemo() != null) {
                    tvWorkContent.setText(lessonWorkModel.getMemo());
                }
                // Unlike the other sections, work pictures need a non-empty list. With zero
                // attachments, recyclerViewWork gets no adapter.
                if (lessonWorkModel.getAttachments() != null && lessonWorkModel.getAttachments().size()>0) {
                    lessonWorkPicAdapter = new LessonWorkPicAdapter(this, lessonWorkModel.getAttachments());
                    recyclerViewWork.setAdapter(lessonWorkPicAdapter);
                    lessonWorkPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            Intent intent = new Intent(LessonDetailActivity.this, PictureStepDetailActivity.class);
                            // This mirrors the picture row above but reads the work attachments,
                            // and the same Serializable cast rule applies.
                            intent.putExtra("stepAttachments", (Serializable) lessonWorkPicAdapter.getData());
                            intent.putExtra("position", i);
                            startActivity(intent);
                        }
                    });
                }
            }
        }
    }

    /**
     * The ViewBinder attaches debounced listeners to both views that call this method, so it
     * dispatches only on the clicked view's id.
     */
    @OnClick({R.id.tv_add, R.id.tv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                addMyLesson();
                break;
            case R.id.tv_return:
                 // Sharing needs a parsed detail. Before any successful reply, a toast is shown
                 // instead of the dialog.
                 if (lessonDetailModel!=null){
                     shareLesson(lessonDetailModel);
                 }else{
                     ToastUtil.showToast(this,"该课程无内容，无法转发");
                 }
                break;
        }
    }
    private void shareLesson(LessonDetailModel lesson) {
         // The lesson is wrapped in a one-element list and stored in MessageBucket before the
         // dialog is shown, so the message is already set when the share channels appear.
         MessageBucket.setTimMessageList(CustomMessageBuilder.buildGrkLesson(28, CustomMessageBuilder.FROM_SYSTEM, Collections.singletonList(lesson)));
        MessageShareChannelsDialog fragment = new MessageShareChannelsDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hintNav2Chat", true);
        fragment.show(getSupportFragmentManager(), "MessageShareChannelsDialog");
    }
    /**
     * 我的备课
     */
    public void addMyLesson() {
        // When member is null, nothing is sent and no feedback is shown.
        if (member!=null){
            // The request sends courseId as read in initData, so a 0 from a missing extra goes to
            // the server unchanged.
            LessonHelper.addToMyLesson(courseId, member.getId(), 2, new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // JsonFactory.checkJson receives the reply body together with the success text
                    // to show.
                    JsonFactory.checkJson(LessonDetailActivity.this, response.body(), "添加到我的备课成功！");
                }

                @Override
                public void onError(Response<String> response) {
                    showToast("请求失败");
                    super.onError(response);
                }
            });
        }
    }
}
