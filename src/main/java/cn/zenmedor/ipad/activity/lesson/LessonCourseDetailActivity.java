/*
 * Shows the details of one lesson, fetched by its courseId, and lets the user add it to their
 * lessons or share it. initView sets up four lists: a two-column grid of course posts and three
 * horizontal rows for videos, pictures and work attachments. initData reads courseId from the
 * intent, and the response is handled by setLessonDetail, which stores lessonDetailModel, fills
 * the text views and gives each list an adapter whose item clicks open the matching screen.
 * Sharing reads that stored model, so it only works after a successful load.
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

/**
 * 课程详情
 **/
public class LessonCourseDetailActivity extends BasicActivity {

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

    /**
     * The adapters are created only in setLessonDetail and stay null until a successful response
     * has been handled.
     */
    private CourseListAdapter courseListAdapter;

    private RelateVideoAdapter relateVideoAdapter;

    /**
     * These two are read inside their own click handlers to pass the adapter's whole data list to
     * the next screen.
     */
    LessonPictureAdapter lessonPictureAdapter;

    LessonWorkPicAdapter lessonWorkPicAdapter;

    @Bind(R.id.tv_return)
    TextView tvReturn;

    @Bind(R.id.tv_work_content)
    TextView tvWorkContent;

    /**
     * Holds 0 when the intent has no courseId extra. addMyLesson sends this value whether or not a
     * detail request was made.
     */
    private int courseId;

    /**
     * Stays null until a response passes the success check. onViewClicked tests it to choose
     * between sharing and a no-content toast.
     */
    private LessonDetailModel lessonDetailModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_detail);
        // Binding must follow setContentView so the binder can find the layout's views. The fields
        // are null before this.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra defaults to 0, and any value of 0 or less skips the request. The screen
        // then stays empty and lessonDetailModel stays null.
        courseId = getIntent().getIntExtra("courseId",0);
        if(courseId>0){
            getLessonDetail(courseId);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "课程详情");

        // Each RecyclerView needs its own LayoutManager instance, because one manager cannot be
        // attached to two lists. That is why three separate horizontal managers are built.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager picLinearLayoutManager = new LinearLayoutManager(this);
        picLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager workLinearLayoutManager = new LinearLayoutManager(this);
        workLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // One spacing value, read from the x10 dimension, is used as item spacing for all four
        // lists.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.x10);
        recyclerViewCourse.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerViewCourse.setItemAnimator(new DefaultItemAnimator());
        // Two columns, filled row by row. For example, 5 posts take 3 rows, with the last row
        // holding one item.
        recyclerViewCourse.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));

        recyclerViewVideo.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerViewVideo.setItemAnimator(new DefaultItemAnimator());
        recyclerViewVideo.setLayoutManager(linearLayoutManager);

        reclerViewPic.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        reclerViewPic.setItemAnimator(new DefaultItemAnimator());
        reclerViewPic.setLayoutManager(picLinearLayoutManager);

        recyclerViewWork.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerViewWork.setItemAnimator(new DefaultItemAnimator());
        recyclerViewWork.setLayoutManager(workLinearLayoutManager);
    }

    public void getLessonDetail(int id) {
        // The request sends the lesson id together with the current member's id. All screen
        // updates happen later, in the callback.
        LessonHelper.getLessonDetail(id,member.getId(), new StringHeaderCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                // Any exception while parsing or filling views is only printed. A malformed body
                // therefore leaves whatever was already filled, and shows no message.
                try {
                    setLessonDetail(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                // Shows a toast first, then hands on to the parent callback's own error handling.
                super.onError(response);
            }
        });
    }

    public void setLessonDetail(String json) {
        // The body is an envelope: a result field decides success, and a root object holds the
        // detail. If the check fails, nothing is updated and no message is shown.
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (HttpSee.isSuccess(jsonObject.getString("result"))) {
            // The root object is turned back into text and parsed again, this time into
            // LessonDetailModel.
            lessonDetailModel = JSONObject.parseObject(jsonObject.getJSONObject("root").toString(), LessonDetailModel.class);

            tvUseCount.setText(lessonDetailModel.getUseAccount()+"次");

            // Each section is filled only when its list is non-null. A null list leaves that
            // RecyclerView without an adapter, while an empty list still gets one.
            if (lessonDetailModel.getSyllabuses() != null) {
                this.courseListAdapter = new CourseListAdapter(this, lessonDetailModel.getSyllabuses());
                recyclerViewCourse.setAdapter(courseListAdapter);

                courseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The adapter handed to the listener is the one it was set on, so the cast
                        // holds, and position indexes that adapter's current data.
                        CourseListAdapter cla = (CourseListAdapter) adapter;
                        Posts posts = cla.getData().get(position);
                        Intent intent = new Intent(LessonCourseDetailActivity.this, CourseWebActivity.class);
                        // The tapped post is passed with fromType 1. What that value selects is up
                        // to CourseWebActivity.
                        intent.putExtra("post", posts);
                        intent.putExtra("fromType", 1);
                        startActivity(intent);
                    }
                });
            }

            if (lessonDetailModel.getVideos() != null) {
                this.relateVideoAdapter = new RelateVideoAdapter(this, lessonDetailModel.getVideos());
                recyclerViewVideo.setAdapter(relateVideoAdapter);

                relateVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        RelateVideoAdapter relateVideoAdapter1 = (RelateVideoAdapter) adapter;
                        // Only the single tapped video is passed on, unlike the picture lists,
                        // which pass their whole list.
                        Video video = relateVideoAdapter1.getData().get(position);
                        Intent intent = new Intent(LessonCourseDetailActivity.this, VideoDialogPlayActivity.class);
                        intent.putExtra("video", video);
                        startActivity(intent);
                    }
                });
            }

            if (lessonDetailModel.getImages() != null) {
                lessonPictureAdapter = new LessonPictureAdapter(this, lessonDetailModel.getImages());
                reclerViewPic.setAdapter(lessonPictureAdapter);

                lessonPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(LessonCourseDetailActivity.this, PictureStepDetailActivity.class);
                        // The full image list and the tapped index are sent together. The cast to
                        // Serializable throws ClassCastException at run time if the adapter's list
                        // does not implement it.
                        intent.putExtra("stepAttachments",(Serializable) lessonPictureAdapter.getData());
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
            }

            if(lessonDetailModel.getMemo()!=null){
                tvContent.setText(lessonDetailModel.getMemo());
            }

            if(lessonDetailModel.getContent()!=null){
                // The content field is itself a JSON string nested in the detail. It is parsed,
                // turned back into text and parsed again into LessonWorkModel, which supplies the
                // work memo and attachments.
                JSONObject json2 = JSONObject.parseObject(lessonDetailModel.getContent());
                LessonWorkModel lessonWorkModel = JSONObject.parseObject(json2.toString(), LessonWorkModel.class);

                if(lessonWorkModel.getMemo()!=null){
                    tvWorkContent.setText(lessonWorkModel.getMemo());
                }

                // Unlike the sections above, the work list also needs at least one attachment
                // before an adapter is set. An empty list leaves recyclerViewWork without one.
                if(lessonWorkModel.getAttachments()!=null&&lessonWorkModel.getAttachments().size()>0){
                    lessonWorkPicAdapter = new LessonWorkPicAdapter(this, lessonWorkModel.getAttachments());
                    recyclerViewWork.setAdapter(lessonWorkPicAdapter);

                    lessonWorkPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(LessonCourseDetailActivity.this, PictureStepDetailActivity.class);
                            // Uses the same extras and target screen as the picture list, but with
                            // the work attachments.
                            intent.putExtra("stepAttachments",(Serializable) lessonWorkPicAdapter.getData());
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    });
                }
            }

        }
    }

    @OnClick({R.id.tv_add, R.id.tv_return})
    public void onViewClicked(View view) {
        // The binder routes clicks on both tv_add and tv_return here, so the view id decides the
        // action.
        switch (view.getId()) {
            case R.id.tv_add:
                addMyLesson();
                break;
            case R.id.tv_return:
                // Without a loaded model there is nothing to build a share message from, so a
                // toast is shown instead.
                if(lessonDetailModel!=null){
                    shareLesson(lessonDetailModel);
                }else{
                    ToastUtil.showToast(this,"该课程无内容，无法转发");
                }

                break;
        }
    }

    private void shareLesson(LessonDetailModel lessonDetailModel) {
        // The lesson is wrapped in a one-element list, built into a message list and handed over
        // through MessageBucket before the dialog opens. The dialog's arguments do not carry it.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildGrkLesson(28,CustomMessageBuilder.FROM_SYSTEM, Collections.singletonList(lessonDetailModel)));

        MessageShareChannelsDialog messageDialogFragment = new MessageShareChannelsDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hintNav2Chat", true);
        // The tag identifies this dialog instance in the fragment manager.
        messageDialogFragment.show(this.getSupportFragmentManager(), "MessageShareChannelsDialog");
    }

    public void addMyLesson() {
        // When member is null, nothing happens at all: no request and no toast.
        if (member != null) {
            // Uses courseId, not lessonDetailModel, so this request does not wait for the detail
            // to load. The value 2 is sent as given.
            LessonHelper.addToMyLesson(courseId, member.getId(),2, new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // checkJson receives the activity, the response body and the message to show
                    // when the body reports success.
                    JsonFactory.checkJson(LessonCourseDetailActivity.this, response.body(), "添加到我的课程成功！");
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
