/*
 * Shows teacher accounts in a pull-to-refresh list that loads further pages on scroll, and runs
 * bulk and single-account operations on them. A radio group picks active (state 1) or paused
 * (state 2) accounts, and that state, the trimmed search text and a single optional subject go
 * with every list request to TeacherManagePresenter. The presenter answers through showMembers,
 * errorData, modifySuccess, resetAccountInfoSuccess and showClasses. Selection lives in each
 * OrgMember's check flag, and updateButtonState counts it to set the check-all label and recolour
 * the action buttons. Bulk actions confirm in a dialog, gather the checked rows, show a busy
 * dialog and call the presenter, and a successful change empties and reloads the list.
 */
package cn.zenmedor.ipad.modules.managev2.member.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.common.activity.WebActivity;
import cn.zenmedor.ipad.modules.managev2.member.adapter.TeacherMemberAdapter;
import cn.zenmedor.ipad.modules.managev2.member.presenter.TeacherManagePresenter;
import cn.zenmedor.ipad.modules.managev2.member.viewfetures.TeacherManageView;
import cn.zenmedor.ipad.modules.managev2.member.widget.ClassFilterDialog;
import cn.zenmedor.ipad.modules.managev2.member.widget.ResetOperationDialog;
import cn.zenmedor.ipad.modules.managev2.member.widget.SubjectFilterDialog;
import cn.zenmedor.ipad.util.AesUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TeacherManageActivity extends BaseCompatActivity<TeacherManagePresenter> implements TeacherManageView,
        OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tb_check_all)
    TextView tbCheckAll;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.lb_dis_enable)
    LinearLayout lbDisEnable;
    @Bind(R.id.lb_join_class)
    LinearLayout lbJoinClass;
    @Bind(R.id.lb_subject)
    LinearLayout lbSubject;
    @Bind(R.id.lb_reset)
    LinearLayout lbReset;

    @Bind(R.id.lb_dis_enable_recover)
    LinearLayout lbDisEnableRecover;
    @Bind(R.id.lb_dis_enable_reset)
    LinearLayout lbDisEnableReset;

    /**
     * List filter passed to the presenter: 1 for active accounts, 2 for paused ones. It only
     * changes when one of the two radio buttons is checked.
     */
    private int state = 1;
    /**
     * The one subject chosen in the filter dialog, or null for no subject filter.
     */
    private String subjects;
    private TeacherMemberAdapter teacherMemberAdapter;
    /**
     * The filter and reset dialogs are each detached in onDestroy. The subject dialog is made in
     * initView, the class dialog only when showClasses delivers classes, and the reset dialog on
     * the first menu tap.
     */
    private SubjectFilterDialog subjectFilterDialog;
    private ClassFilterDialog classFilterDialog;
    private ResetOperationDialog resetOperationDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and onRefresh fills the first page.
        recyclerView.setAdapter(teacherMemberAdapter = new TeacherMemberAdapter(null));
        teacherMemberAdapter.setOnItemClickListener(this);
        teacherMemberAdapter.setOnItemChildClickListener(this);
        // Passing recyclerView lets the adapter call onLoadMoreRequested when its load-more footer
        // scrolls into view.
        teacherMemberAdapter.setOnLoadMoreListener(this, recyclerView);

        // Changing tabs sets state, shows that tab's buttons and empties the list so rows from the
        // other state disappear. autoRefresh then triggers onRefresh with the new state.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_using) {
                state = 1;
            } else if (checkedId == R.id.rb_dis_enabled) {
                state = 2;
            }
            updateButtonVisibility();
            teacherMemberAdapter.setNewData(null);
            refreshLayout.autoRefresh();
        });

        // This one dialog serves both the list filter and subject assignment, and each of them
        // installs its own listener before showing it.
        subjectFilterDialog = new SubjectFilterDialog(this);
    }

    @Override
    protected void initData() {
        // mPresenter is assigned here, and every handler below calls it.
        mPresenter = new TeacherManagePresenter(this);
        // The class list comes back through showClasses, and until it does joinClass does nothing.
        mPresenter.getClassList();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // false asks for the first page. The search text is trimmed, so a field holding only
        // spaces searches with an empty string.
        mPresenter.getOrgMembers(subjects, etSearch.getText().toString().trim(), state, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // true asks for the page after the rows already loaded, using the same subject, search
        // text and state as a refresh.
        mPresenter.getOrgMembers(subjects, etSearch.getText().toString().trim(), state, true);
    }

    @Override
    public void errorData(String s, boolean isLoadMore) {
        // Stops the indicator that matches the failed request: the refresh spinner for a first
        // page, or the footer's failed state for a further page, where the user can retry. The
        // null checks skip views or an adapter that are not set.
        super.errorData(s, isLoadMore);
        hideDefaultDialog();
        if (!isLoadMore) {
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
        } else {
            if (teacherMemberAdapter != null)
                teacherMemberAdapter.loadMoreFail();
        }
    }

    @Override
    public void showMembers(List<OrgMember> members, boolean isLoadMore) {
        // Rows from a further page are appended after the footer is reset, and an empty or null
        // page adds nothing.
        if (isLoadMore) {
            teacherMemberAdapter.loadMoreComplete();
            if (members != null && members.size() > 0)
                teacherMemberAdapter.addData(members);
        } else {
            refreshLayout.finishRefresh();
            // A refresh replaces all rows, so any earlier check flags go with the old rows.
            teacherMemberAdapter.setNewData(members);
        }
        // Pages hold up to 20 rows. For example, a first page of 20 keeps loading open, and a next
        // page of 7 is appended and then marked as the end.
        if (members == null || members.size() < 20)
            teacherMemberAdapter.loadMoreEnd();
        // Recounts the checked rows after new rows arrive, so the label and button colours match
        // the list.
        updateButtonState();
    }

    @Override
    public void modifySuccess(String msg) {
        message(msg);
        hideDefaultDialog();
        // Empties the list before the reload, so rows changed by the operation and their checks
        // are not shown stale.
        teacherMemberAdapter.setNewData(null);
        refreshLayout.autoRefresh();
    }

    @Override
    public void resetAccountInfoSuccess(OrgMember member, String action, String msg) {
        hideDefaultDialog();
        message(msg);
        // Only the password reset shows a value. The member's password field is decrypted with
        // AesUtil and shown in a dialog, while the other actions only show the message.
        if ("resetPassword".equals(action)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("新密码");
            builder.setMessage(AesUtil.decrypt(member.password, "YOUR_AES_KEY"));
            builder.setPositiveButton("确定", null);
            builder.show();
        }
    }

    @Override
    public void showClasses(List<Classes> classList) {
        // Each delivered class list replaces the dialog, and joinClass stays inert until this has
        // run once.
        classFilterDialog = new ClassFilterDialog(this, classList);
    }

    @OnClick({R.id.ib_back, R.id.tb_search, R.id.tb_check_all, R.id.tb_filter,
            R.id.lb_dis_enable, R.id.lb_join_class, R.id.lb_subject, R.id.lb_reset,
            R.id.lb_dis_enable_recover, R.id.lb_dis_enable_reset})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;

            case R.id.tb_search:
                /* 搜索逻辑 */
                teacherMemberAdapter.setNewData(null);
                refreshLayout.autoRefresh();
                break;

            case R.id.tb_check_all:
                /* 全选和反选逻辑 */
                checkOrUncheckAll();
                break;

            case R.id.tb_filter:
                if (subjectFilterDialog == null) return;
                // The current subject, if any, is preselected as a one-item list.
                subjectFilterDialog.setCheckedList(subjects != null ? Collections.singletonList(subjects) : null, true);
                subjectFilterDialog.setOnDialogViewClickListener(view -> {
                    if (view.getId() == R.id.tb_sure) {
                        List<String> checkedList = subjectFilterDialog.getCheckedList();
                        // Exactly one chosen subject becomes the filter. Choosing none or two sets
                        // subjects to null, and the refresh then loads unfiltered.
                        if (checkedList != null && checkedList.size() == 1)
                            subjects = checkedList.get(0);
                        else
                            subjects = null;
                        refreshLayout.autoRefresh();
                        subjectFilterDialog.dismiss();
                    }
                });
                subjectFilterDialog.show();
                break;

            case R.id.lb_dis_enable:
                disEnableAccount();
                break;

            case R.id.lb_join_class:
                joinClass();
                break;

            case R.id.lb_subject:
                setSubjects();
                break;

            case R.id.lb_reset:
                resetAccounts();
                break;

            case R.id.lb_dis_enable_recover:
                enableAccounts();
                break;

            // The paused tab's reset button runs the same reset confirmation as the active tab's.
            case R.id.lb_dis_enable_reset:
                resetAccounts();
                break;
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private void checkOrUncheckAll() {
        List<OrgMember> members = teacherMemberAdapter.getData();
        if (members == null) return;

        if ("全选".equals(tbCheckAll.getText().toString())) {
            for (OrgMember member : members)
                member.check = true;
            tbCheckAll.setText("反选");
        } else {
            for (OrgMember member : members)
                member.check = false;
            tbCheckAll.setText("全选");
        }
        // Every row's flag may have changed, so the whole list is redrawn.
        teacherMemberAdapter.notifyDataSetChanged();
        updateButtonState();
    }

    private void disEnableAccount() {
        // Pauses the checked accounts after a confirmation. The checked rows are collected when
        // the user confirms.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("暂停使用");
        builder.setMessage("暂停使用后,账号无法正常登录使用,登录时会提示<该账号已暂停使用!>,账号相关资料及内容不会清空,重新启用后可继续使用");
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<OrgMember> checkedList = new ArrayList<>();
            List<OrgMember> members = teacherMemberAdapter.getData();
            // With no rows the dialog just closes. With rows but none checked, a toast appears and
            // no request is sent.
            if (members == null || members.size() <= 0) return;
            for (OrgMember teacher : members) {
                if (teacher.check) checkedList.add(teacher);
            }
            if (checkedList.size() <= 0) {
                showToast("未选中任何学生");
                return;
            }
            // modifySuccess and errorData are the callbacks here that hide this busy dialog.
            showDefaultDialog();
            mPresenter.disEnableAccount(checkedList);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void joinClass() {
        // The class list may not have been loaded yet
        if (classFilterDialog == null) return;
        // No class is preselected.
        classFilterDialog.setCheckedList(null, true);
        classFilterDialog.setOnDialogViewClickListener(view -> {
            if (view.getId() == R.id.tb_sure) {
                List<Classes> classesList = classFilterDialog.getCheckedList();
                // Only a single chosen class goes on to the second confirmation; choosing none or
                // several does nothing.
                if (classesList != null && classesList.size() == 1)
                    joinClassEnsure(classesList.get(0));
            }
        });
        classFilterDialog.show();
    }

    private void joinClassEnsure(Classes classes) {
        // Second confirmation naming the class, and on confirm the class id and the checked rows
        // go to the presenter.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提醒");
        builder.setMessage(String.format("是否将选中角色添加进入班级:%s", classes.className));
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<OrgMember> checkedList = new ArrayList<>();
            List<OrgMember> members = teacherMemberAdapter.getData();
            if (members == null || members.size() <= 0) return;
            for (OrgMember teacher : members) {
                if (teacher.check) checkedList.add(teacher);
            }
            if (checkedList.size() <= 0) {
                showToast("未选中任何学生");
                return;
            }
            showDefaultDialog();
            mPresenter.joinClass(classes.id, checkedList);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public void setSubjects() {
        // Assigns subjects to the checked accounts. Nothing is preselected, and unlike the list
        // filter, several subjects can be sent.
        if (subjectFilterDialog == null) return;
        subjectFilterDialog.setCheckedList(null, false);
        subjectFilterDialog.setOnDialogViewClickListener(view -> {
            if (view.getId() == R.id.tb_sure) {
                List<OrgMember> checkedList = new ArrayList<>();
                List<OrgMember> members = teacherMemberAdapter.getData();
                // Rows are checked before subjects, and on either toast the dialog stays open so
                // the user can fix the choice.
                if (members == null || members.size() <= 0) return;
                for (OrgMember teacher : members) {
                    if (teacher.check) checkedList.add(teacher);
                }
                if (checkedList.size() <= 0) {
                    showToast("未选中任何学生");
                    return;
                }
                List<String> subjectList = subjectFilterDialog.getCheckedList();
                if (subjectList == null || subjectList.size() <= 0) {
                    showToast("未选择任何科目");
                    return;
                }
                // The dialog is dismissed only once a request is actually sent.
                subjectFilterDialog.dismiss();
                showDefaultDialog();
                mPresenter.modifySubjects(checkedList, subjectList);
            }
        });
        subjectFilterDialog.show();
    }

    private void enableAccounts() {
        // Restores the checked paused accounts after a confirmation, gathering the rows in the
        // same way as the pause action.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("恢复使用");
        builder.setMessage("是否恢复使用选中账号?");
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<OrgMember> checkedList = new ArrayList<>();
            List<OrgMember> members = teacherMemberAdapter.getData();
            if (members == null || members.size() <= 0) return;
            for (OrgMember teacher : members) {
                if (teacher.check) checkedList.add(teacher);
            }
            if (checkedList.size() <= 0) {
                showToast("未选中任何学生");
                return;
            }
            showDefaultDialog();
            mPresenter.enableAccount(checkedList);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void resetAccounts() {
        // Resets every checked account after a warning that lists what is cleared, gathering the
        // rows in the same way as the other bulk actions.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("初始化");
        builder.setMessage("慎用!!!此操作不可逆!切记三思而后行!\n" +
                "1.清除该账号所有绑定手机号码、昵称、真实姓名、头像等全部相关档案信息.\n" +
                "2.清除账号相关班级信息、群信息,退出群组.(如被重置的账号为群主,则自动解散该群组)\n" +
                "3.清空账号作业、考勤.\n" +
                "4.下载记录、收藏记录.\n" +
                "5.解除设备绑定、解除截图锁定.\n" +
                "6.密码统一改成@hhl112233"
        );
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<OrgMember> checkedList = new ArrayList<>();
            List<OrgMember> members = teacherMemberAdapter.getData();
            if (members == null || members.size() <= 0) return;
            for (OrgMember teacher : members) {
                if (teacher.check) checkedList.add(teacher);
            }
            if (checkedList.size() <= 0) {
                showToast("未选中任何学生");
                return;
            }
            showDefaultDialog();
            mPresenter.resetAccount(checkedList);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrgMember item = teacherMemberAdapter.getItem(position);
        if (view.getId() == R.id.iv_check_tag) {
            item.check = !item.check;
            // Any exception from redrawing the row is ignored, so the flag stays toggled and the
            // button state is still updated.
            try {
                teacherMemberAdapter.notifyItemChanged(position);
            } catch (Exception ignored) {
            }
            updateButtonState();
        } else if (view.getId() == R.id.iv_menu) {
            // The reset dialog is made on the first menu tap and reused after that.
            if (resetOperationDialog == null) {
                resetOperationDialog = new ResetOperationDialog(this);
            }
            // The listener captures the clicked member, so it is replaced each time the menu opens
            resetOperationDialog.setOnDialogViewClickListener(v -> {
                // Each reset option sends one action name with the member id.
                // resetAccountInfoSuccess gets that name back and shows a value only for the
                // password reset.
                switch (v.getId()) {
                    case R.id.tv_edit_archives:
                        // Opens the same archive page as a row tap, but adds modifyFlag so the
                        // page can be edited.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("memberId", String.valueOf(item.id));
                        params.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
                        params.put("modifyFlag", "true");
                        startActivity(new Intent(TeacherManageActivity.this, WebActivity.class)
                                .putExtra("url", "/SchoolManage/personalFile/teacherFile.html")
                                .putExtra("params", params)
                                .putExtra("appendDefaultParams", false));
                        break;

                    case R.id.tv_reset_bind:
                        showDefaultDialog();
                        mPresenter.resetAccountInfo(item.id, "resetUid");
                        break;

                    case R.id.tv_reset_password:
                        showDefaultDialog();
                        mPresenter.resetAccountInfo(item.id, "resetPassword");
                        break;

                    case R.id.tv_reset_phone:
                        showDefaultDialog();
                        mPresenter.resetAccountInfo(item.id, "resetMobile");
                        break;

                    case R.id.tv_reset_name:
                        showDefaultDialog();
                        mPresenter.resetAccountInfo(item.id, "resetTrueName");
                        break;

                    case R.id.tv_reset_capture_count:
                        showDefaultDialog();
                        mPresenter.resetAccountInfo(item.id, "resetScreenShot");
                        break;

                    case R.id.tv_reset_error_password_count:
                        showDefaultDialog();
                        mPresenter.resetAccountInfo(item.id, "resetPasswordError");
                        break;

                    default:
                        break;
                }
            });
            // The member is set on the dialog before it is shown.
            resetOperationDialog.setMemberInfo(item);
            resetOperationDialog.show();
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrgMember item = teacherMemberAdapter.getItem(position);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(item.id));
        params.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
        startActivity(new Intent(TeacherManageActivity.this, WebActivity.class)
                .putExtra("url", "/SchoolManage/personalFile/teacherFile.html")
                .putExtra("params", params)
                .putExtra("appendDefaultParams", false));
    }

    private void updateButtonVisibility() {
        // Reads the radio group directly rather than state. The active tab shows four buttons and
        // the paused tab shows two.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        lbDisEnable.setVisibility(checkedRadioButtonId == R.id.rb_using ? View.VISIBLE : View.GONE);
        lbJoinClass.setVisibility(checkedRadioButtonId == R.id.rb_using ? View.VISIBLE : View.GONE);
        lbSubject.setVisibility(checkedRadioButtonId == R.id.rb_using ? View.VISIBLE : View.GONE);
        lbReset.setVisibility(checkedRadioButtonId == R.id.rb_using ? View.VISIBLE : View.GONE);
        lbDisEnableRecover.setVisibility(checkedRadioButtonId == R.id.rb_dis_enabled ? View.VISIBLE : View.GONE);
        lbDisEnableReset.setVisibility(checkedRadioButtonId == R.id.rb_dis_enabled ? View.VISIBLE : View.GONE);
    }

    private void updateButtonState() {
        // The label shows the deselect text only when at least one row exists and every row is
        // checked. For example, 3 of 3 checked gives the deselect text, while 2 of 3 or an empty
        // list gives the select-all text.
        List<OrgMember> members = teacherMemberAdapter.getData();
        int checkedCount = 0;

        if (members != null) {
            for (OrgMember member : members) {
                if (member.check) checkedCount += 1;
            }
        }
        tbCheckAll.setText(members != null && checkedCount != 0 && checkedCount == members.size() ? "反选" : "全选");

        // Only the visible tab's buttons are styled: grey when nothing is checked, orange
        // otherwise. Each button must have an ImageView as child 0 and a TextView as child 1, or
        // the casts throw.
        if (radioGroup.getCheckedRadioButtonId() == R.id.rb_using) {
            ((ImageView) lbDisEnable.getChildAt(0)).setImageResource(checkedCount <= 0 ? R.drawable.icon_member_manage_enable_unchecked : R.drawable.icon_member_manage_enable_checked);
            ((TextView) lbDisEnable.getChildAt(1)).setTextColor(checkedCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this ,R.color.colorOrangeFB6F00));

            ((ImageView) lbJoinClass.getChildAt(0)).setImageResource(checkedCount <= 0 ? R.drawable.icon_classes_create_unchecked : R.drawable.icon_classes_create_checked);
            ((TextView) lbJoinClass.getChildAt(1)).setTextColor(checkedCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this ,R.color.colorOrangeFB6F00));

            ((ImageView) lbSubject.getChildAt(0)).setImageResource(checkedCount <= 0 ? R.drawable.icon_member_manage_subject_unchecked : R.drawable.icon_member_manage_subject_checked);
            ((TextView) lbSubject.getChildAt(1)).setTextColor(checkedCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this ,R.color.colorOrangeFB6F00));

            ((ImageView) lbReset.getChildAt(0)).setImageResource(checkedCount <= 0 ? R.drawable.icon_member_manage_reset_unchecked : R.drawable.icon_member_manage_reset_checked);
            ((TextView) lbReset.getChildAt(1)).setTextColor(checkedCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this ,R.color.colorOrangeFB6F00));
        } else if (radioGroup.getCheckedRadioButtonId() == R.id.rb_dis_enabled) {
            ((ImageView) lbDisEnableRecover.getChildAt(0)).setImageResource(checkedCount <= 0 ? R.drawable.icon_member_manage_enable_recover_unchecked : R.drawable.icon_member_manage_enable_recover_checked);
            ((TextView) lbDisEnableRecover.getChildAt(1)).setTextColor(checkedCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this ,R.color.colorOrangeFB6F00));

            ((ImageView) lbDisEnableReset.getChildAt(0)).setImageResource(checkedCount <= 0 ? R.drawable.icon_member_manage_reset_unchecked : R.drawable.icon_member_manage_reset_checked);
            ((TextView) lbDisEnableReset.getChildAt(1)).setTextColor(checkedCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this ,R.color.colorOrangeFB6F00));
        }
    }

    @Override
    protected void onDestroy() {
        // Each dialog is detached and its reference dropped before the base class tears down the
        // activity.
        if (resetOperationDialog != null) {
            resetOperationDialog.detach();
            resetOperationDialog = null;
        }
        if (classFilterDialog != null) {
            classFilterDialog.detach();
            classFilterDialog = null;
        }
        if (subjectFilterDialog != null) {
            subjectFilterDialog.detach();
            subjectFilterDialog = null;
        }
        super.onDestroy();
    }
}
