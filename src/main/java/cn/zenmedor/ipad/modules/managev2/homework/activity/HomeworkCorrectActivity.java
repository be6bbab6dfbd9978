/*
 * Shows one student's submitted homework with its reviews and lets the user add text, voice or
 * per-image corrections, delete entries and toggle an excellent mark. initData registers for
 * EventBus, creates the presenter and starts a refresh; onRefresh asks the presenter for the
 * homework, and the result arrives in showStudentHomework, which fills a header and the comment
 * list. Each action shows the busy dialog and then calls the presenter, and results come back
 * through setExcellentResult or correctResult, which hide that dialog and update or reload the
 * screen. The studentHomework field holds the last loaded record and is shared by all handlers,
 * which check it for null before they act. Dialogs are created on first use and reused, and
 * onDestroy detaches them.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.PlayVideoActivityDialog;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.util.RecorderUtil;
import cn.zenmedor.ipad.modules.managev2.homework.adapter.HomeworkCorrectAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.adapter.HomeworkResourceAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkAttachment;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkComment;
import cn.zenmedor.ipad.modules.managev2.homework.entity.StudentHomework;
import cn.zenmedor.ipad.modules.managev2.homework.presenter.HomeworkCorrectPresenter;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkCorrectView;
import cn.zenmedor.ipad.modules.managev2.homework.widget.CorrectApproachDialog;
import cn.zenmedor.ipad.modules.managev2.homework.widget.HomeworkAttachmentDialog;
import cn.zenmedor.ipad.modules.mine.collect.entity.RefreshEvent;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.holder.AttachmentDataHolder;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.ui.dialog.InputDialog;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.widget.VoiceDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作业点评
 */

public class HomeworkCorrectActivity extends BaseCompatActivity<HomeworkCorrectPresenter> implements HomeworkCorrectView, OnRefreshListener {

    /**
     * Request code for the microphone permission; onRequestPermissionsResult matches it to reopen
     * the recording dialog.
     */
    private static final int REQUEST_PERMISSION_AUDIO = 301;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.tb_correct)
    TextView tbCorrect;
    /**
     * These dialogs are created lazily on first use and released in onDestroy.
     */
    private CorrectApproachDialog correctApproachDialog;
    private RecorderUtil recorderUtil;
    private VoiceDialog voiceDialog;
    private HomeworkAttachmentDialog homeworkAttachmentDialog;
    private InputDialog inputDialog;
    private HomeworkCorrectAdapter homeworkCorrectAdapter;
    /**
     * Stays null until the first load returns a record, or after a load returns null; click
     * handlers check it before using it.
     */
    private StudentHomework studentHomework;
    /**
     * The header is inflated once, on the first non-null result, and the four header view fields
     * below are assigned at that moment.
     */
    private View headerView;
    TextView tvUserInfo, tvContent, tbExcellentHomework;
    ImageView ivFlagExcellentHomework;
    RecyclerView recyclerViewAttachment;
    /**
     * Right-hand icon for the excellent toggle: enableDrawable when isExcellent is 1,
     * disEnableDrawable for any other value.
     */
    private Drawable enableDrawable, disEnableDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_correct;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // setCompoundDrawables draws with the bounds a drawable already has, so each icon is sized
        // here to its minimum size; without bounds it would draw at zero size.
        enableDrawable = getApplicationContext().getResources().getDrawable(R.drawable.icon_open_to_review_homework);
        enableDrawable.setBounds(0, 0, enableDrawable.getMinimumWidth(), enableDrawable.getMinimumHeight());
        disEnableDrawable = getApplicationContext().getResources().getDrawable(R.drawable.icon_close_to_review_homework);
        disEnableDrawable.setBounds(0, 0, disEnableDrawable.getMinimumWidth(), disEnableDrawable.getMinimumHeight());
        // Missing extras fall back to 0 and are still passed to the presenter unchanged.
        homeworkId = getIntent().getIntExtra("homeworkId", 0);
        studentId = getIntent().getIntExtra("studentId", 0);

        // A role id of 2 hides the correct button, and showStudentHomework hides the excellent
        // toggle for the same role.
        if (MemberInfo.getInstance().getRoleId() == 2) {
            tbCorrect.setVisibility(View.GONE);
        } else {
            tbCorrect.setVisibility(View.VISIBLE);
        }

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is filled by showStudentHomework.
        homeworkCorrectAdapter = new HomeworkCorrectAdapter(null);
        recyclerView.setAdapter(homeworkCorrectAdapter);
        homeworkCorrectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    HomeworkComment homeworkComment = homeworkCorrectAdapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.ib_delete:
                            removeCommentOrCorrect(homeworkComment);
                            break;
                        case R.id.iv_video_cover:
                            // Defaults used when no attachment of that type exists. With several
                            // attachments of one type, the last one wins: for image A, video V,
                            // image B the cover is B and the video is V.
                            String videoCoverUrl = "empty";
                            String videoUrl = "";
                            if (homeworkComment.orgAttachments != null) {
                                for (Attachment attachment : homeworkComment.orgAttachments) {
                                    if (attachment.getFileType() == 1) {//图片
                                        videoCoverUrl = attachment.getFileRemotePath();
                                    } else if (attachment.getFileType() == 2) {//视频
                                        videoUrl = attachment.getFileRemotePath();
                                    }
                                }
                            }

                            // Without a video URL the player is not opened; the method still
                            // returns true to mark the click as handled.
                            if (TextUtils.isEmpty(videoUrl)) {
                                showToast("视频不存在");
                                return true;
                            }
                            Intent intent = new Intent();
                            intent.setClass(this, PlayVideoActivityDialog.class);
                            intent.putExtra("url", videoUrl);
                            intent.putExtra("title", "作业点评");
                            intent.putExtra("imgUrl", videoCoverUrl);

                            startActivity(intent);
                            break;
                        case R.id.iv_attachment:
                            if (homeworkComment.attachment != null) {
                                // The single attachment is handed over through
                                // AttachmentDataHolder, and the preview is opened with holderName
                                // "attachment" at position 0.
                                AttachmentDataHolder.getInstance().setData(Collections.singletonList(homeworkComment.attachment));
                                startActivity(new Intent(this, ImageResourcePreviewActivity.class)
                                        .putExtra("holderName", "attachment")
                                        .putExtra("position", 0));
                            }
                            break;
                    }
                    return true;
                }
        );
    }


    @Override
    protected void initData() {
        // EventBus throws if an object registers twice, so registration is skipped when it is
        // already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = new HomeworkCorrectPresenter(this);
        // autoRefresh triggers the listener set in initView, so the first load takes the same path
        // as pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        try {
            onRefresh(refreshLayout);
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The reply arrives at showStudentHomework on success or at errorData on failure.
        mPresenter.getStudentHomework(homeworkId, studentId);
    }

    @Override
    public void errorData(String data, boolean isLoadMore) {
        super.errorData(data, isLoadMore);
        // The spinner is stopped only when isLoadMore is false. The null check covers the field
        // being cleared by unbind.
        if (!isLoadMore && refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Taken from the intent in initView and sent with every reload.
     */
    private int homeworkId, studentId;

    private void removeCommentOrCorrect(HomeworkComment homeworkComment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要删除吗?");
        builder.setNegativeButton("取消", null);
        // Text and voice items are deleted as comments; every other item type is deleted as a
        // correction.
        builder.setPositiveButton("删除", (dialog, which) -> {
            //文字或语音评论
            if (homeworkComment.getItemType() == HomeworkComment.TEXT || homeworkComment.getItemType() == HomeworkComment.VOICE) {
                showDefaultDialog();
                mPresenter.deleteComment(homeworkComment.id);
            } else {
                showDefaultDialog();
                mPresenter.deleteCorrect(homeworkComment.id);
            }
        });
        builder.show();
    }

    @Override
    public void showStudentHomework(StudentHomework studentHomework) {
        // The spinner is stopped before the null check, so it also stops when no record is
        // returned.
        refreshLayout.finishRefresh();
        this.studentHomework = studentHomework;
        if (this.studentHomework == null) {
            return;
        }

        // Later loads reuse the same header views and only rebind their contents.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.header_mamange_v2_student_homework_detail, recyclerView, false);
            homeworkCorrectAdapter.addHeaderView(headerView);
            tvUserInfo = (TextView) headerView.findViewById(R.id.tv_user_info);
            tvContent = (TextView) headerView.findViewById(R.id.tv_content);
            recyclerViewAttachment = (RecyclerView) headerView.findViewById(R.id.recycler_view_attachment);
            tbExcellentHomework = (TextView) headerView.findViewById(R.id.tb_excellent_homework);
            ivFlagExcellentHomework = (ImageView) headerView.findViewById(R.id.iv_flag_excellent_work);
            tbExcellentHomework.setOnClickListener(this::onViewClicked);
            if (MemberInfo.getInstance().getRoleId() == 2) {
                tbExcellentHomework.setVisibility(View.GONE);
            }
            // Attachment thumbnails are laid out in a vertical grid of five columns.
            recyclerViewAttachment.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        }

        // Shows the submitter's name and the formatted delivery time; when member is null the
        // literal text "null" is shown in place of the name.
        tvUserInfo.setText(String.format("%s 提交于 %s", studentHomework.member == null ? "null" : studentHomework.member.trueName, Formatter.formatDate_yyyy_MM_dd_HH_mm(studentHomework.deliveryTime)));
        // With an empty memo, a fixed caption introducing the homework images is shown.
        tvContent.setText(TextUtils.isEmpty(studentHomework.memo) ? "作业图片如下" : studentHomework.memo);

        // A new adapter is built on every load; the click lambda captures this instance, so it
        // always reads the data of the current load.
        final HomeworkResourceAdapter adapter = new HomeworkResourceAdapter(studentHomework.homeworkAttachments, false, true);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            List<HomeworkAttachment> homeworkAttachmentList = adapter.getData();
            List<Attachment> attachments = new ArrayList<>();
            // A null attachment is replaced with an empty Attachment and stored back, so the
            // preview list keeps one entry per item. Example: with three items and the middle one
            // null, the list still has three entries and clicking i = 2 opens the third image.
            for (HomeworkAttachment homeworkAttachment : homeworkAttachmentList) {
                if (homeworkAttachment.attachment == null) {
                    homeworkAttachment.attachment = new Attachment();
                }
                attachments.add(homeworkAttachment.attachment);
            }
            AttachmentDataHolder.getInstance().setData(attachments);
            startActivity(new Intent(this, ImageResourcePreviewActivity.class)
                    .putExtra("holderName", "attachment")
                    .putExtra("position", i));
        });
        recyclerViewAttachment.setAdapter(adapter);

        // An attachment dialog that is already open is given the newly loaded attachments.
        if (homeworkAttachmentDialog != null && homeworkAttachmentDialog.isShowing()) {
            homeworkAttachmentDialog.setNewData(studentHomework.homeworkAttachments);
        }

        tbExcellentHomework.setCompoundDrawables(null, null, (studentHomework.isExcellent == 1) ? enableDrawable : disEnableDrawable, null);
        ivFlagExcellentHomework.setVisibility((studentHomework.isExcellent == 1) ? View.VISIBLE : View.GONE);

        // Reviews and comments are merged into one list, reviewList first, then ordered by
        // HomeworkComment's natural ordering.
        List<HomeworkComment> homeworkComments = new ArrayList<>();
        if (studentHomework.reviewList != null) {
            homeworkComments.addAll(studentHomework.reviewList);
        }
        if (studentHomework.shComments != null) {
            homeworkComments.addAll(studentHomework.shComments);
        }
        // An exception from sorting is ignored, and the list is shown as it stands.
        try {
            Collections.sort(homeworkComments);
        } catch (Exception e) {
        }
        homeworkCorrectAdapter.setNewData(homeworkComments);
    }

    @Override
    public void setExcellentResult(boolean success) {
        hideDefaultDialog();
        // The local flag flips between 1 and 2 only when the call succeeded; the icon and badge
        // are redrawn either way from the current value.
        if (success)
            studentHomework.isExcellent = studentHomework.isExcellent == 1 ? 2 : 1;

        tbExcellentHomework.setCompoundDrawables(null, null, studentHomework.isExcellent == 1 ? enableDrawable : disEnableDrawable, null);
        ivFlagExcellentHomework.setVisibility(studentHomework.isExcellent == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void correctResult(boolean success) {
        hideDefaultDialog();
        if (success) {
            // The input text is cleared after a successful send, so the next open starts empty;
            // the reload then shows the new entry.
            if (inputDialog != null) {
                inputDialog.clearContent();
            }
            try {
                onRefresh(refreshLayout);
            } catch (Exception e) {

            }
        }
    }

    /**
     * The annotation covers the back and correct buttons; tb_excellent_homework lives in the
     * header and is wired by hand in showStudentHomework.
     */
    @OnClick({R.id.ib_back, R.id.tb_correct})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_excellent_homework:
                //标记优秀作业和取消
                if (studentHomework != null) {
                    showDefaultDialog();
                    // Sends the target state: a current value of 1 sends 2, any other value sends
                    // 1. setExcellentResult applies the same flip locally on success.
                    mPresenter.setExcellent(studentHomework.id, studentHomework.isExcellent == 1 ? 2 : 1);
                }
                break;
            case R.id.tb_correct:
                if (studentHomework != null)
                    chooseCorrectApproach();
                break;
        }
    }

    private void chooseCorrectApproach() {
        // The dialog and its listener are built once; after handling any choice the dialog is
        // dismissed.
        if (correctApproachDialog == null) {
            correctApproachDialog = new CorrectApproachDialog(this);
            correctApproachDialog.setOnDialogViewClickListener(view -> {
                switch (view.getId()) {
                    case R.id.tb_text:
                        alertInputDialog();
                        break;
                    case R.id.tb_voice:
                        alertRecordDialog();
                        // The preference is written whenever voice is chosen, including when
                        // alertRecordDialog only requested the permission and returned.
                        setPreRecord();
                        break;
                    case R.id.tb_homework_image:
                        alertHomeworkAttachmentDialog();
                        break;
                }
                correctApproachDialog.dismiss();
            });
        }
        correctApproachDialog.show();
    }

    private void setPreRecord() {
        PrefUtils.putString(getApplicationContext(), "checkper_record_audio", "1");
    }

    private void alertInputDialog() {
        if (inputDialog == null) inputDialog = new InputDialog(this);
        // The listener is set on every open. Empty input shows a toast and returns without calling
        // the presenter.
        inputDialog.setOnDialogViewClickListener(view -> {
            if (studentHomework != null) {
                String content = inputDialog.getContent();
                if (TextUtils.isEmpty(content)) {
                    showToast("您还没有输入点评内容");
                    return;
                }
                showDefaultDialog();
                // A text comment passes an empty file path and a duration of 0.
                mPresenter.comment(studentHomework.id, content, "", 0L);
            }
        });
        inputDialog.show();
    }

    private void alertRecordDialog() {
        // Without the microphone permission the request is made and the method returns;
        // onRequestPermissionsResult calls it again once permission is granted.
        int checkPer = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (checkPer != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_AUDIO);
            return;
        }
        // The recorder and the voice dialog are created once and reused on later opens.
        if (recorderUtil == null) recorderUtil = new RecorderUtil();
        if (voiceDialog == null) {
            voiceDialog = new VoiceDialog(this, "语音录制");
            voiceDialog.setCancelable(false);
            voiceDialog.setOnVoiceRecordListener(new VoiceDialog.OnVoiceRecordListener() {
                @Override
                public void startRecord() {
                    if (recorderUtil != null) {
                        recorderUtil.startRecording();
                    }
                }

                @Override
                public void stopRecord(boolean pressUp) {
                    // Stopping only acts on a recording in progress. With pressUp false or an
                    // empty file path the recording is stopped but nothing is sent.
                    if (recorderUtil != null && recorderUtil.isRecording()) {
                        recorderUtil.stopRecording();
                        String filePath = recorderUtil.getFilePath();
                        if (TextUtils.isEmpty(filePath) || !pressUp) return;
                        showDefaultDialog();
                        // A voice comment passes empty text, the recorded file path and the
                        // interval reported by the recorder.
                        mPresenter.comment(studentHomework.id, "", filePath, recorderUtil.getTimeInterval());
                    }
                }
            });
        }
        voiceDialog.show();
    }

    private void alertHomeworkAttachmentDialog() {
        // A null or empty attachment list shows a toast and opens nothing.
        if (studentHomework.homeworkAttachments == null || studentHomework.homeworkAttachments.size() <= 0) {
            showToast("该作业未提交任何作业图片!");
            return;
        }
        // Any previous dialog is detached and a new one is built, so it always shows the current
        // attachment list.
        if (homeworkAttachmentDialog != null) {
            homeworkAttachmentDialog.detach();
            homeworkAttachmentDialog = null;
        }
        homeworkAttachmentDialog = new HomeworkAttachmentDialog(this, studentHomework.homeworkAttachments);
        homeworkAttachmentDialog.setOnItemClickListener((adapter, view, position) -> {
            // The dialog's adapter is cast to HomeworkResourceAdapter to read the clicked item.
            HomeworkAttachment homeworkAttachment = (HomeworkAttachment) ((HomeworkResourceAdapter) adapter).getItem(position);
            if (homeworkAttachment != null) {
                // The per-image correction screen receives the attachment and the id of the
                // student's homework.
                startActivity(new Intent(this, HomeworkMediaCorrectActivity.class)
                        .putExtra("homeworkAttachment", homeworkAttachment)
                        .putExtra("studentHomeworkId", studentHomework.id));
            }
        });
        homeworkAttachmentDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_AUDIO) {
            // An empty result array is handled as a denial and shows the permission toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                alertRecordDialog();
            } else {
                showToast("该功能需要录音权限,请先开启录音权限!");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each dialog is detached and its field cleared before the base class finishes
        // destruction.
        if (voiceDialog != null) {
            voiceDialog.detach();
            voiceDialog = null;
        }

        if (correctApproachDialog != null) {
            correctApproachDialog.detach();
            correctApproachDialog = null;
        }

        if (homeworkAttachmentDialog != null) {
            homeworkAttachmentDialog.detach();
            homeworkAttachmentDialog = null;
        }

        if (inputDialog != null) {
            inputDialog.detach();
            inputDialog = null;
        }

        super.onDestroy();
    }
}
