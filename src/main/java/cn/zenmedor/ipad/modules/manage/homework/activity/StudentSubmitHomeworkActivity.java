/*
 * Shows one homework, fetched through the presenter by homework id and class id, and lets a
 * student attach picked images and text and submit them. initView sets up two three-column image
 * grids with tap-to-preview handlers, and initData creates the presenter and requests the
 * homework. The presenter answers through showHomeworkData and showSubmitResult. The picked-image
 * list lives only in the native image adapter, and submitting, previewing, re-picking and the
 * leave prompt all read it from there. A successful submit posts a CommitWorkEvent and closes the
 * screen without showing the leave prompt.
 */
package cn.zenmedor.ipad.modules.manage.homework.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PicLocalShowActivity;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.manage.homework.adapter.HomeworkAttachmentAdapter;
import cn.zenmedor.ipad.modules.manage.homework.adapter.HomeworkNativeImageAdapter;
import cn.zenmedor.ipad.modules.manage.homework.entity.Homework;
import cn.zenmedor.ipad.modules.manage.homework.presenter.StudentSubmitHomeworkPresenter;
import cn.zenmedor.ipad.modules.manage.homework.viewfeatures.StudentSubmitHomeworkView;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.pojo.event.CommitWorkEvent;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 暂时没用的类
 */
@Deprecated
public class StudentSubmitHomeworkActivity extends BaseCompatActivity<StudentSubmitHomeworkPresenter> implements StudentSubmitHomeworkView {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tb_end)
    TextView tbEnd;
    @Bind(R.id.iv_head_author)
    SimpleDraweeView ivHeadAuthor;
    @Bind(R.id.tv_name_author)
    AppTextView tvNameAuthor;
    @Bind(R.id.tv_date)
    AppTextView tvDate;
    @Bind(R.id.tv_hint_not_submit)
    AppTextView tvHintNotSubmit;
    @Bind(R.id.tv_homework_content)
    AppTextView tvHomeworkContent;
    @Bind(R.id.recycler_view_homework_image)
    RecyclerView recyclerViewHomeworkImage;
    @Bind(R.id.et_complete_content)
    EditText etCompleteContent;
    @Bind(R.id.ib_nav_image)
    ImageView ibNavImage;
    @Bind(R.id.recycler_view_submit_image)
    RecyclerView recyclerViewSubmitImage;
    /**
     * Read from the "id" extra, or from the saved "noticeId" preference when that extra is missing
     * or 0.
     */
    int homeworkId;
    int classId;
    Homework homework;
    HomeworkAttachmentAdapter homeworkAttachmentAdapter;
    HomeworkNativeImageAdapter homeworkNativeImageAdapter;
    /**
     * Request code for the album picker; onActivityResult accepts a result only when it comes back
     * under this code.
     */
    int REQUEST_IMAGE_CODE = 200;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_submit_homework;
    }

    @Override
    protected void initView(Bundle state) {
        tvTitle.setText(getString(R.string.student_homework));
        tbEnd.setText(getString(R.string.submit));
        // The submit action stays hidden until the homework loads; showHomeworkData then shows it
        // unless onlineSubmit is 2.
        tbEnd.setVisibility(View.GONE);
        /**
         * 作业的图片
         */
        recyclerViewHomeworkImage.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));
        /**
         * 学生提交的作业图片
         */
        recyclerViewSubmitImage.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));

        // Both adapters start with no data. The attachment grid is filled by showHomeworkData, and
        // the submit grid is filled by the album picker result.
        homeworkAttachmentAdapter = new HomeworkAttachmentAdapter(null);
        recyclerViewHomeworkImage.setAdapter(homeworkAttachmentAdapter);
        // Nested scrolling is turned off so the grid does not scroll on its own inside the page.
        recyclerViewHomeworkImage.setNestedScrollingEnabled(false);
        homeworkAttachmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Attachment> attachments = homeworkAttachmentAdapter.getData();
                if (attachments != null && attachments.size() > 0) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (Attachment att : attachments) {
                        // An attachment without a remote path still gets a "null" entry so the url
                        // list stays index-aligned with the adapter. For example, three
                        // attachments with an empty second path give [a, "null", c], and tapping
                        // position 2 still opens c.
                        if (!TextUtils.isEmpty(att.getFileRemotePath())) {
                            urls.add(att.getFileRemotePath());
                        } else {
                            urls.add("null");
                        }
                    }
                    Intent intent = new Intent(StudentSubmitHomeworkActivity.this, PicLocalShowActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("imgList", urls);
                    intent.putExtra("type", 4);
                    startActivity(intent);
                }
            }
        });

        homeworkNativeImageAdapter = new HomeworkNativeImageAdapter(null);
        recyclerViewSubmitImage.setAdapter(homeworkNativeImageAdapter);
        recyclerViewSubmitImage.setNestedScrollingEnabled(false);
        homeworkNativeImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<String> images = homeworkNativeImageAdapter.getData();
                if (images != null && images.size() > 0) {
                    // Copies the picked paths and flags them as local files for the viewer, along
                    // with the tapped position.
                    ArrayList<String> urls = new ArrayList<>(images);
                    Intent intent = new Intent(StudentSubmitHomeworkActivity.this, PicLocalShowActivity.class);
                    intent.putExtra("imgList", urls);
                    intent.putExtra("position", position);
                    intent.putExtra("local", true);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // mPresenter is assigned here, before the data request that uses it.
        mPresenter = new StudentSubmitHomeworkPresenter(this);
        homeworkId = getIntent().getIntExtra("id", 0);
        // A 0 id means the extra was absent; the code falls back to the stored notice id, which is
        // also 0 if no notice id was ever saved.
        if (homeworkId == 0) {
            homeworkId = PrefUtils.getInt(this, "noticeId", 0);
        }
        classId = getIntent().getIntExtra("classId", 0);
        mPresenter.getHomeworkData(homeworkId, classId);
    }

    @Override
    public void showHomeworkData(Homework homework) {
        this.homework = homework;
        // When onlineSubmit is 2, the submit action, the answer field and the picker button are
        // hidden and the not-submit hint is shown. Any other value does the reverse.
        tbEnd.setVisibility(homework.onlineSubmit != 2 ? View.VISIBLE : View.GONE);
        tvHintNotSubmit.setVisibility(homework.onlineSubmit == 2 ? View.VISIBLE : View.GONE);
        tvHomeworkContent.setText(homework.memo);
        etCompleteContent.setVisibility(homework.onlineSubmit != 2 ? View.VISIBLE : View.GONE);
        ibNavImage.setVisibility(homework.onlineSubmit == 2 ? View.GONE : View.VISIBLE);
        // The author avatar and name stay blank when the homework has no member; the avatar URL is
        // built with a width of 50.
        if (homework.member != null) {
            SimpleMember member = homework.member;
            ivHeadAuthor.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(member.headPic, 50)));
            tvNameAuthor.setText(homework.member.trueName);
        }
        tvDate.setText(DateUtil.formatDate(homework.createTime));
        homeworkAttachmentAdapter.setNewData(homework.attachments);
    }

    @Override
    public void showSubmitResult(boolean isSuccess, String msg) {
        // The toast and the dialog dismissal happen on failure as well, so a failed submit leaves
        // the user on the screen with their images and text intact.
        showToast(msg);
        hideDefaultDialog();
        if (isSuccess) {
            CommitWorkEvent event = new CommitWorkEvent();
            event.setCommit(true);
            EventBus.getDefault().post(event);
            // Calls the superclass directly to skip this class's onBackPressed, which would
            // otherwise ask the user to confirm discarding the work just submitted.
            super.onBackPressed();
        }
    }

    /**
     * At least one image is required; text alone is not submitted. The progress dialog shown here
     * is hidden again in showSubmitResult.
     */
    private void submitHomework() {
        String completeContent = etCompleteContent.getText().toString().trim();
        List<String> images = homeworkNativeImageAdapter == null ? null : homeworkNativeImageAdapter.getData();
        if (images != null && images.size() > 0) {
            showDefaultDialog();
            mPresenter.submitHomework(homeworkId, images, completeContent);
        } else {
            showToast("请选择要提交的作业图片!");
        }
    }

    /**
     * Single handler for all three clickable views, dispatched by view id; the view binder
     * attaches it to each of them.
     */
    @OnClick({R.id.ib_back, R.id.ib_nav_image, R.id.tb_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_end:
                submitHomework();
                break;
            case R.id.ib_nav_image:
                // Passes the current picks so the album opens with them already selected, with at
                // most 20 allowed.
                ArrayList<String> selectedImages = homeworkNativeImageAdapter == null ? null : (ArrayList<String>) homeworkNativeImageAdapter.getData();
                Intent intent = new Intent(StudentSubmitHomeworkActivity.this, MultipleAlbumsActivity.class)
                        .putExtra("maxNum", 20)
                        .putStringArrayListExtra("selectedImages", selectedImages);
                startActivityForResult(intent, REQUEST_IMAGE_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks and results without data are ignored. A
        // valid result replaces the whole picked list rather than appending to it.
        if (requestCode == REQUEST_IMAGE_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("images");
            if (homeworkNativeImageAdapter != null) {
                homeworkNativeImageAdapter.setNewData(images);
            }
        }
    }

    /**
     * The empty override does nothing in place of the base class's version.
     */
    @Override
    protected void initImmersionBar() {
    }

    @Override
    public void onBackPressed() {
        // Both reads guard against the adapter or the text field being null.
        List<String> images = homeworkNativeImageAdapter == null ? null : homeworkNativeImageAdapter.getData();
        String completeContent = etCompleteContent == null ? null : etCompleteContent.getText().toString().trim();
        /**
         * 用户需要提交作业的时候才会去提醒用户是否放弃访问
         */
        if ((images != null && images.size() > 0) || !TextUtils.isEmpty(completeContent)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("您的作业尚未提交,确定要退出吗?");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    StudentSubmitHomeworkActivity.super.onBackPressed();
                }
            });
            builder.setNegativeButton("取消", null);
            builder.show();
        } else {
            super.onBackPressed();
        }
    }
}
