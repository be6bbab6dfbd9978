/*
 * Shows one homework's details and the class's students, filtered by completion status, for either
 * a teacher or a student as chosen by an intent extra. Pull-to-refresh asks the presenter for the
 * homework and the first page of students. showHomework builds a list header once and refills it
 * on every call, and showStudents replaces or appends pages. The header's radio group changes
 * studentType, clears the list and reloads, and the load-more listener fetches further pages of
 * the same type. Teachers can toggle whether students may view each other's work, and the local
 * flag flips only when the presenter reports success.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.homework.adapter.HomeworkResourceAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.adapter.HomeworkStudentAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.entity.Homework;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkStudent;
import cn.zenmedor.ipad.modules.managev2.homework.presenter.HomeworkCompletionStatusPresenter;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkCompletionStatusView;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.holder.AttachmentDataHolder;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeworkCompletionStatusActivity extends BaseCompatActivity<HomeworkCompletionStatusPresenter> implements HomeworkCompletionStatusView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    RadioGroup radioGroupStudentType;
    private HomeworkStudentAdapter homeworkStudentAdapter;
    private int classId;
    private int homeworkId;
    private Homework homework;

    private boolean isStudent;
    private boolean studentSubmitted = false;//学生是否已经提交作业

    private Drawable enableDrawable;
    private Drawable disEnableDrawable;

    TextView tvHomeworkTitle;
    TextView tvHomeworkCategory;
    TextView tvPublishUser;
    TextView tvContent;
    RecyclerView recyclerViewAttachment;
    TextView tvExcellentNumber;
    RadioButton rbSubmitted;
    RadioButton rbOverTime;
    RadioButton rbCorrected;
    RadioButton rbNotSubmit;

    View headerView;

    @Bind(R.id.tb_button)
    TextView tbButton;
    TextView tbEnableViewEachOther;

    /**
     * Status filter passed to both the presenter and the adapter: one of "submitted", "timeout",
     * "reviewed" or "unsubmitted", starting at "submitted".
     */
    private String studentType = "submitted";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing extras fall back to 0 and false, so an unsupplied class or homework id reaches
        // the presenter as 0.
        classId = getIntent().getIntExtra("classId", 0);
        homeworkId = getIntent().getIntExtra("homeworkId", 0);
        isStudent = getIntent().getBooleanExtra("isStudent", false);
        // studentSubmitted is read only for students; for teachers it stays false and the button
        // always says export.
        if (isStudent) {
            studentSubmitted = getIntent().getBooleanExtra("studentSubmitted", false);
            tbButton.setText(studentSubmitted?"查看批阅详情":"提交作业");
        }else {
            tbButton.setText("导出作业数据");
        }

        enableDrawable = getApplicationContext().getResources().getDrawable(R.drawable.icon_open_to_review_homework);
        // Bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // draws nothing for a drawable without bounds.
        enableDrawable.setBounds(0, 0, enableDrawable.getMinimumWidth(), enableDrawable.getMinimumHeight());
        disEnableDrawable = getApplicationContext().getResources().getDrawable(R.drawable.icon_close_to_review_homework);
        disEnableDrawable.setBounds(0, 0, disEnableDrawable.getMinimumWidth(), disEnableDrawable.getMinimumHeight());

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty with the current type; rows arrive later through showStudents.
        recyclerView.setAdapter(homeworkStudentAdapter = new HomeworkStudentAdapter(null, studentType));
        homeworkStudentAdapter.setOnLoadMoreListener(this, recyclerView);
        homeworkStudentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A student may open a classmate's work only after the homework has loaded and while
            // isShowOther is not 2; teachers skip both checks.
            if (isStudent) {
                if (homework == null) {
                    return;
                }
                if (homework.isShowOther == 2) {
                    ToastUtil.showToast(this, "该作业已禁止互看");
                    return;
                }
            }
            HomeworkStudent homeworkStudent = homeworkStudentAdapter.getItem(position);
            // Only submitted, timeout and reviewed rows open the correction screen; tapping an
            // unsubmitted row does nothing.
            switch (studentType) {
                case "submitted":
                case "timeout":
                case "reviewed":
                    startActivity(new Intent(this, HomeworkCorrectActivity.class)
                            .putExtra("homeworkId", homeworkId)
                            .putExtra("studentId", homeworkStudent.id));
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before autoRefresh, because the refresh it starts calls
        // onRefresh, which uses mPresenter.
        mPresenter = new HomeworkCompletionStatusPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        // A failed page append marks the adapter's load-more as failed so it can be retried, while
        // a failed refresh only stops the spinner.
        if (isLoadMore) {
            if (homeworkStudentAdapter != null) {
                homeworkStudentAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_completion_status;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both requests are sent together, and showHomework and showStudents each call
        // finishRefresh, so whichever answers first ends the spinner.
        mPresenter.getHomework(classId, homeworkId);
        mPresenter.getStudents(classId, homeworkId, studentType, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for more students of the current studentType with the load-more flag set, so the
        // result takes the append path in showStudents.
        mPresenter.getStudents(classId, homeworkId, studentType, true);
    }

    @Override
    public void showHomework(Homework homework) {
        this.homework = homework;
        refreshLayout.finishRefresh();
        // The header is built and its listeners attached only on the first call; later refreshes
        // only update its texts and attachment list.
        if (headerView == null) {
            headerView = LayoutInflater.from(this).inflate(R.layout.header_mamange_v2_homework_detail, recyclerView, false);
            tvHomeworkTitle = headerView.findViewById(R.id.tv_homework_title);
            tvHomeworkCategory = headerView.findViewById(R.id.tv_homework_category);
            tvPublishUser = headerView.findViewById(R.id.tv_publish_user);
            tvContent = headerView.findViewById(R.id.tv_content);
            recyclerViewAttachment = headerView.findViewById(R.id.recycler_view_attachment);
            tvExcellentNumber = headerView.findViewById(R.id.tv_excellent_number);
            tbEnableViewEachOther = headerView.findViewById(R.id.tb_enable_view_each_other);
            // Header views are outside the @OnClick binding, so their clicks are routed to
            // onViewClicked by hand.
            tbEnableViewEachOther.setOnClickListener(this::onViewClicked);
            if (isStudent) {
                tbEnableViewEachOther.setVisibility(View.GONE);
            }
            radioGroupStudentType = headerView.findViewById(R.id.rg_student_type);
            rbSubmitted = headerView.findViewById(R.id.rb_submitted);
            rbOverTime = headerView.findViewById(R.id.rb_overtime);
            rbCorrected = headerView.findViewById(R.id.rb_corrected);
            rbNotSubmit = headerView.findViewById(R.id.rb_not_submit);
            headerView.findViewById(R.id.tv_text_excellent).setOnClickListener(this::onViewClicked);
            // Changing tabs clears the old rows and updates the adapter's type before reloading,
            // so rows of the previous status are not shown under the new tab.
            radioGroupStudentType.setOnCheckedChangeListener((radioGroup, id) -> {
                switch (id) {
                    case R.id.rb_corrected:
                        studentType = "reviewed";
                        break;
                    case R.id.rb_not_submit:
                        studentType = "unsubmitted";
                        break;
                    case R.id.rb_overtime:
                        studentType = "timeout";
                        break;
                    case R.id.rb_submitted:
                        studentType = "submitted";
                        break;
                }
                if (homeworkStudentAdapter != null) {
                    homeworkStudentAdapter.setNewData(null);
                    homeworkStudentAdapter.setType(studentType);
                }
                // Reloads from the first page (isLoadMore false), which replaces the list in
                // showStudents.
                mPresenter.getStudents(classId, homeworkId, studentType, false);
            });

            // Attachments are laid out in a five-column vertical grid.
            recyclerViewAttachment.setLayoutManager(new GridLayoutManager(this, 5, LinearLayoutManager.VERTICAL, false));
            homeworkStudentAdapter.addHeaderView(headerView);
        }

        // The title is built from the current date, not the homework's createTime, followed by the
        // category name and the word for homework.
        tvHomeworkTitle.setText(String.format("%s%s作业", Formatter.formatDate_mm_dd3(System.currentTimeMillis()), homework.artTypeName));
        tvHomeworkCategory.setText(homework.artTypeName);
        // When the publisher is missing, the literal text "null" is shown in its place.
        tvPublishUser.setText(String.format("%s 发布于 %s", homework.member == null ? "null" : homework.member.trueName, Formatter.formatDate_yyyy_MM_dd_HH_mm(homework.createTime)));
        tvContent.setVisibility(TextUtils.isEmpty(homework.memo) ? View.GONE : View.VISIBLE);
        tvContent.setText(homework.memo);
        tvExcellentNumber.setText(String.format("%s个", homework.excellentNum));
        // An isShowOther value of 1 shows the enabled icon; any other value shows the disabled
        // one.
        tbEnableViewEachOther.setCompoundDrawables(null, null, homework.isShowOther == 1 ? enableDrawable : disEnableDrawable, null);
        recyclerViewAttachment.setVisibility(homework.attachments != null && homework.attachments.size() > 0 ? View.VISIBLE : View.GONE);
        // A new attachment adapter is made on each refresh. A click stores the whole attachment
        // list in the shared holder before opening the preview with the holder name and the
        // clicked position.
        HomeworkResourceAdapter attachmentAdapter = new HomeworkResourceAdapter(homework.attachments, false, false);
        attachmentAdapter.setOnItemClickListener((adapter, view, position) -> {
            AttachmentDataHolder.getInstance().setData(attachmentAdapter.getData());
            startActivity(new Intent(this, ImageResourcePreviewActivity.class).putExtra("holderName", "attachment").putExtra("position", position));
        });
        recyclerViewAttachment.setAdapter(attachmentAdapter);
        rbSubmitted.setText(String.format("已交%s", homework.actualNum));
        rbOverTime.setText(String.format("超时%s", homework.timeoutNum));
        rbCorrected.setText(String.format("已批%s", homework.reviewNum));
        rbNotSubmit.setText(String.format("未交%s", homework.unSubmittedNum));
    }

    @Override
    public void showStudents(List<HomeworkStudent> homeworkStudents, boolean isLoadMore) {
        // A load-more result is appended, while a refresh result replaces the whole list.
        if (isLoadMore) {
            homeworkStudentAdapter.loadMoreComplete();
            if (homeworkStudents != null && homeworkStudents.size() > 0) {
                homeworkStudentAdapter.addData(homeworkStudents);
            }
        } else {
            refreshLayout.finishRefresh();
            homeworkStudentAdapter.setNewData(homeworkStudents);
        }
        // The page size is taken as 20. A null list or fewer than 20 rows ends paging; a full page
        // of 20 keeps load-more on, and the next request may then return fewer and end it.
        if (homeworkStudents == null || homeworkStudents.size() < 20) {
            homeworkStudentAdapter.loadMoreEnd();
        }
    }

    @Override
    public void enableViewEachOtherResult(boolean success) {
        // Closes the dialog opened before the request, whether or not it succeeded.
        hideDefaultDialog();
        if (success) {
            // Flips the flag only on success: 1 becomes 2, and any other value becomes 1.
            homework.isShowOther = homework.isShowOther == 1 ? 2 : 1;
        }
        // The icon is redrawn either way so it always matches the current flag.
        tbEnableViewEachOther.setCompoundDrawables(null, null, homework.isShowOther == 1 ? enableDrawable : disEnableDrawable, null);
    }

    @OnClick({R.id.ib_back, R.id.tb_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_button:
                if(isStudent){
                    // A student who has submitted opens the correction screen for their own member
                    // id; otherwise the submission screen opens.
                    if(studentSubmitted){//进入批阅详情
                        startActivity(new Intent(this, HomeworkCorrectActivity.class)
                                .putExtra("homeworkId", homeworkId)
                                .putExtra("studentId", MemberInfo.getInstance().getId()));
                    }else {//进入提交作业页面
                        startActivity(new Intent(this, HomeworkSubmitActivity.class)
                                .putExtra("homeworkId", homeworkId));
                    }
                }else {
                    // For teachers no export happens here; only a toast is shown.
                    showToast("请在后台进行数据导出");
                }
                break;
            // This id is not in the @OnClick list; its clicks come from the listener set in
            // showHomework, so homework has loaded by then. The request asks for the opposite of
            // the current value, and the local flag changes later in enableViewEachOtherResult.
            case R.id.tb_enable_view_each_other:
                if (!isStudent) {
                    showDefaultDialog();
                    mPresenter.enableViewEachOther(homeworkId, classId, homework.isShowOther == 1 ? 2 : 1);
                }
                break;
        }
    }
}
