/*
 * Class schedule detail screen that inflates its layout, binds its views with ButterKnife and
 * sends clicks from eight ids to one handler per action. Back closes the screen, and the more
 * button shows a popup menu anchored to itself. The three preview entries each start another
 * activity for a result with a distinct request code. initView, initData and onActivityResult
 * delegate to BasicActivity.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;

public class ClassScheduleDetailActivity extends BasicActivity {
    /**
     * These fields must not be private, because the binder in the same package assigns them
     * directly.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_bt_more)
    TextView tvBtMore;
    @Bind(R.id.tv_class_basic)
    TextView tvClassBasic;
    @Bind(R.id.et_class_schedule_name)
    TextInputEditText etClassScheduleName;
    @Bind(R.id.iv_class_schedule_live)
    ImageView ivClassScheduleLive;
    @Bind(R.id.et_class_schedule_homework_desc)
    TextInputEditText etHomeworkDesc;
    @Bind(R.id.recycler_view_homework_image)
    RecyclerView recyclerViewHomeworkImage;
    @Bind(R.id.et_class_schedule_homework_content)
    TextInputEditText etHomeworkContent;
    @Bind(R.id.recycler_view_class_schedule_preview_images)
    RecyclerView recyclerViewPreviewImages;
    @Bind(R.id.recycler_view_class_schedule_preview_course)
    RecyclerView recyclerViewPreviewCourse;
    @Bind(R.id.recycler_view_class_schedule_preview_videos)
    RecyclerView recyclerViewPreviewVideos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks views up in the
        // inflated layout and fails on a missing required id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_schedule_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.iv_back, R.id.tv_bt_more, R.id.iv_class_schedule_live,
              R.id.tv_class_schedule_homework_images,R.id.tv_bt_class_schedule_homework_more,
              R.id.tv_class_schedule_preview_images, R.id.tv_class_schedule_preview_courses, R.id.tv_class_schedule_preview_videos})
    public void onViewClicked(View view) {
        // Ids with no case are ignored; an action needs both an @OnClick entry and a case here.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_bt_more:
                moreClick(view);
                break;
            case R.id.iv_class_schedule_live:
                liveClassScheduleClick(view);
                break;
            case R.id.tv_class_schedule_preview_images:
                previewImagesClick(view);
                break;
            case R.id.tv_class_schedule_preview_courses:
                previewCourseClick(view);
                break;
            case R.id.tv_class_schedule_preview_videos:
                previewVideosClick(view);
                break;
            case R.id.tv_class_schedule_homework_images:
                homeworkImagesClick(view);
                break;
            case R.id.tv_bt_class_schedule_homework_more:
                homeworkMoreClick(view);
                break;
        }
    }

    /**
     * 作业图片
     */
    private void homeworkImagesClick(View view) {
    }

    /**
     * 作业更多操作
     */
    private void homeworkMoreClick(View view) {
    }

    /**
     * 直播课堂
     */
    private void liveClassScheduleClick(View view) {
    }

    /**
     * 更多操作
     */
    private void moreClick(View view) {
        // Anchored to the clicked view and filled from the menu resource; no listener for item
        // picks is set on it here.
        PopupMenu menu = new PopupMenu(this, view);
        menu.inflate(R.menu.menu_class_schedule_more);
        menu.show();
    }

    /**
     * 预习图片
     */
    private void previewImagesClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this,PreImagesActivity.class);
        // Request codes build on RESULT_FIRST_USER, which is 1: images use 1+3=4, videos 1+2=3 and
        // courses 1, so each result can be told apart.
        startActivityForResult(intent, Activity.RESULT_FIRST_USER+3);
    }

    /**
     * 预习课件
     */
    private void previewCourseClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this,PreViewCourseActivity.class);
        // Courses use the base value of 1 with nothing added.
        startActivityForResult(intent, Activity.RESULT_FIRST_USER);
    }

    /**
     * 预习视频
     */
    private void previewVideosClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this,PreVideoActivity.class);
        startActivityForResult(intent, Activity.RESULT_FIRST_USER+2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only hands results to the base class; results for request codes 1, 3 and 4 from the
        // preview screens arrive here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
