/*
 * Shows an organization's members in a paged, pull-to-refresh list split into three tabs, with
 * search, a class filter, and batch or per-member account actions run through
 * StudentManagePresenter. initData creates the presenter, asks for the class list and starts the
 * first refresh. onRefresh and onLoadMoreRequested hand the current tab, search text and class
 * filter to the presenter, whose results come back through the StudentManageView callbacks below.
 * Selection lives in each OrgMember's check flag inside the adapter's data: batch actions collect
 * checked rows when their confirm button is pressed, and updateButtonState recomputes the
 * check-all label and button colors from the same flags. Changing tab, searching or finishing a
 * batch action clears the list and calls autoRefresh, which leads back into onRefresh.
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
import cn.zenmedor.ipad.modules.managev2.member.adapter.StudentMemberAdapter;
import cn.zenmedor.ipad.modules.managev2.member.presenter.StudentManagePresenter;
import cn.zenmedor.ipad.modules.managev2.member.viewfetures.StudentManageView;
import cn.zenmedor.ipad.modules.managev2.member.widget.ClassFilterDialog;
import cn.zenmedor.ipad.modules.managev2.member.widget.ResetOperationDialog;
import cn.zenmedor.ipad.util.AesUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own refresh, load-more, row-click and row-child-click listener, so every
 * list event lands in methods of this class.
 */
public class StudentManageActivity extends BaseCompatActivity<StudentManagePresenter> implements StudentManageView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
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
    @Bind(R.id.lb_graduate)
    LinearLayout lbGraduate;
    @Bind(R.id.lb_reset)
    LinearLayout lbReset;
    @Bind(R.id.lb_graduate_recover)
    LinearLayout lbGraduateRecover;
    @Bind(R.id.lb_graduate_reset)
    LinearLayout lbGraduateReset;
    @Bind(R.id.lb_dis_enable_recover)
    LinearLayout lbDisEnableRecover;
    @Bind(R.id.lb_dis_enable_reset)
    LinearLayout lbDisEnableReset;

    /**
     * Created in initView with no rows. Its data list is the one source for both the rows shown
     * and which members are checked.
     */
    private StudentMemberAdapter studentMemberAdapter;
    /**
     * Null until the class filter dialog is confirmed, and passed to the presenter as it stands on
     * every page request.
     */
    private List<Classes> filterClasses;
    /**
     * Set only by showClasses. Until the class list arrives, the filter and join-class buttons
     * return without doing anything.
     */
    private ClassFilterDialog classFilterDialog;
    /**
     * At most one menu dialog is kept; opening the menu on another row dismisses and replaces it.
     */
    private ResetOperationDialog resetOperationDialog;
    //标记当前查看的类型 1在用 0已毕业 2已停用
    private int state = 1;
    //在学状态搜索
    private int learningState = 0;

    /**
     * Copied from the filter dialog's classType field when the filter is confirmed, and sent with
     * every member request alongside filterClasses.
     */
    private int classType = 0;

    /**
     * The adapter is attached before its listeners, so setOnLoadMoreListener binds to the
     * RecyclerView that already holds it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(studentMemberAdapter = new StudentMemberAdapter(null));
        studentMemberAdapter.setOnItemClickListener(this);
        studentMemberAdapter.setOnItemChildClickListener(this);
        studentMemberAdapter.setOnLoadMoreListener(this, recyclerView);
        // Each tab sets a (state, learningState) pair: in use gives (1, 0), graduated gives (0, 2)
        // and disabled gives (2, 0). An unmatched id leaves both values as they were but still
        // refreshes.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            if (i == R.id.rb_using) {
                state = 1;
                learningState = 0;
            } else if (i == R.id.rb_graduated) {
                state = 0;
                learningState = 2;
            } else if (i == R.id.rb_dis_enabled) {
                state = 2;
                learningState = 0;
            }
            updateButtonVisibility();
            // Clearing before autoRefresh removes the old tab's rows and their check flags, so a
            // batch action cannot pick up members from the previous tab while the new page loads.
            studentMemberAdapter.setNewData(null);
            refreshLayout.autoRefresh();
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before autoRefresh, because the refresh callback calls straight
        // into mPresenter.
        mPresenter = new StudentManagePresenter(this);
        // The class list comes back through showClasses, separately from the member refresh
        // started next.
        mPresenter.getClassList();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // false marks a first-page load, which showMembers answers by replacing the data. The
        // search text is trimmed, so input made only of spaces is sent as an empty string.
        mPresenter.getOrgMembers(filterClasses, etSearch.getText().toString().trim(), state, learningState, classType, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Same query as onRefresh but with true, so showMembers appends the page instead of
        // replacing the list.
        mPresenter.getOrgMembers(filterClasses, etSearch.getText().toString().trim(), state, learningState, classType, true);
    }

    /**
     * Ends only the indicator that matches the failed request: the pull-to-refresh spinner for a
     * first page, or the adapter's load-more footer, set to its fail state, for a later page.
     */
    @Override
    public void errorData(String data, boolean isLoadMore) {
        super.errorData(data, isLoadMore);
        // Also hides the loading dialog opened before batch and per-member actions, so a failed
        // action does not leave it on screen.
        hideDefaultDialog();
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (studentMemberAdapter != null) {
                studentMemberAdapter.loadMoreFail();
            }
        }
    }

    /**
     * After a batch change the list is emptied and reloaded from the first page, so both the rows
     * and the check flags match the server again.
     */
    @Override
    public void modifySuccess(String message) {
        message(message);
        hideDefaultDialog();
        studentMemberAdapter.setNewData(null);
        refreshLayout.autoRefresh();
    }

    @Override
    public void resetAccountInfoSuccess(OrgMember orgMember, String type, String message) {
        hideDefaultDialog();
        message(message);
        // Only a password reset shows a dialog: the returned member's password field is decrypted
        // with AesUtil and shown as its message. Every other reset type just shows the text
        // message.
        if ("resetPassword".equals(type)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("新密码");
            builder.setMessage(AesUtil.decrypt(orgMember.password, "YOUR_AES_KEY_HERE"));
            builder.setPositiveButton("确定", null);
            builder.show();
        }
    }

    @Override
    public void showClasses(List<Classes> classesList) {
        // Replaces any earlier dialog, so a second class list discards whatever classes were
        // checked in the first.
        classFilterDialog = new ClassFilterDialog(this, classesList);
    }

    @Override
    public void showMembers(List<OrgMember> orgMembers, boolean isLoadMore) {
        // loadMoreComplete runs even for an empty page, so the footer always leaves its loading
        // state before rows are added.
        if (isLoadMore) {
            studentMemberAdapter.loadMoreComplete();
            if (orgMembers != null && orgMembers.size() > 0) {
                studentMemberAdapter.addData(orgMembers);
            }
        } else {
            refreshLayout.finishRefresh();
            studentMemberAdapter.setNewData(orgMembers);
        }
        // A page shorter than 20 rows ends paging. For example, a 20-row page leaves load-more on,
        // while a 7-row or null page calls loadMoreEnd. The check also runs for first pages, so a
        // refresh with fewer than 20 rows shows no load-more footer.
        if (orgMembers == null || orgMembers.size() < 20) {
            studentMemberAdapter.loadMoreEnd();
        }
        // Recomputes the check-all label and button colors, since the row set has just changed.
        updateButtonState();
    }

    /**
     * Dispatches by view id. The reset buttons of all three tabs lead to the same resetAccounts.
     */
    @OnClick({R.id.ib_back, R.id.tb_search, R.id.tb_check_all, R.id.tb_filter, R.id.lb_dis_enable, R.id.lb_join_class, R.id.lb_graduate, R.id.lb_reset, R.id.lb_graduate_recover, R.id.lb_graduate_reset, R.id.lb_dis_enable_recover, R.id.lb_dis_enable_reset})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_back) {
            onBackPressed();
        } else if (id == R.id.tb_search) {
            // Search reloads from page one, using whatever is in the search box when the refresh
            // runs.
            studentMemberAdapter.setNewData(null);
            refreshLayout.autoRefresh();
        } else if (id == R.id.tb_check_all) {
            checkOrUncheckAll();
        } else if (id == R.id.tb_filter) {
            if (classFilterDialog == null) {
                return;
            }
            // Preloads the dialog with the current filter. Confirming with tb_sure or tv_no_class
            // stores the dialog's checked list and classType and reloads; any other click leaves
            // the old filter in place.
            classFilterDialog.setCheckedList(filterClasses, false);
            classFilterDialog.setOnDialogViewClickListener(view1 -> {
                if (view1.getId() == R.id.tb_sure || view1.getId() == R.id.tv_no_class) {
                    filterClasses = classFilterDialog.getCheckedList();
                    classType = classFilterDialog.classType;
                    refreshLayout.autoRefresh();
                }
            });
            classFilterDialog.show();
        } else if (id == R.id.lb_dis_enable) {
            disEnableAccount();
        } else if (id == R.id.lb_join_class) {
            joinClass();
        } else if (id == R.id.lb_graduate) {
            setAccountGraduated();
        } else if (id == R.id.lb_reset) {
            resetAccounts();
        } else if (id == R.id.lb_graduate_recover) {
            recoverAccountGraduated();
        } else if (id == R.id.lb_graduate_reset) {
            resetAccounts();
        } else if (id == R.id.lb_dis_enable_recover) {
            enableAccounts();
        } else if (id == R.id.lb_dis_enable_reset) {
            resetAccounts();
        }
    }

    /**
     * The current label decides the direction: 全选 checks every loaded row and switches the label,
     * and any other label unchecks them all.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void checkOrUncheckAll() {
        List<OrgMember> data = studentMemberAdapter.getData();
        if (data == null) {
            return;
        }
        if ("全选".equals(tbCheckAll.getText().toString())) {
            for (OrgMember orgMember : data) {
                orgMember.check = true;
            }
            tbCheckAll.setText("反选");
        } else {// 反选
            for (OrgMember orgMember : data) {
                orgMember.check = false;
            }
            tbCheckAll.setText("全选");
        }
        // Every row's flag changed, so the whole list is redrawn. updateButtonState then
        // recomputes the label from the flags: with zero rows, for example, the label is set to 反选
        // here but reset to 全选 there, because nothing is checked.
        studentMemberAdapter.notifyDataSetChanged();
        updateButtonState();
    }

    /**
     * Selection is read when 确定 is pressed, not when the dialog opens. An empty list returns with
     * no message; loaded rows with none checked show a toast and send nothing.
     */
    private void disEnableAccount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("暂停使用");
        builder.setMessage("暂停使用后,账号无法正常登录使用,登录时会提示<该账号已暂停使用!>,账号相关资料及内容不会清空,重新启用后可继续使用");
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<OrgMember> memberList = new ArrayList<>();
            List<OrgMember> data = studentMemberAdapter.getData();
            if (data != null && data.size() > 0) {
                for (OrgMember orgMember : data) {
                    if (orgMember.check) {
                        memberList.add(orgMember);
                    }
                }
            } else {
                return;
            }
            if (memberList.size() <= 0) {
                showToast("未选中任何学生");
                return;
            }
            // The loading dialog opened here is closed by modifySuccess or errorData.
            showDefaultDialog();
            mPresenter.disEnableAccount(memberList);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void joinClass() {
        // 班级列表尚未加载时无法选择班级
        if (classFilterDialog == null) {
            return;
        }
        classFilterDialog.setCheckedList(null, true);
        classFilterDialog.setOnDialogViewClickListener(view -> {
            if (view.getId() == R.id.tb_sure) {
                List<Classes> checkedList = classFilterDialog.getCheckedList();
                // Only exactly one checked class goes on to the confirmation step. With none or
                // several checked, tb_sure does nothing here.
                if (checkedList != null && checkedList.size() == 1) {
                    joinClassEnsure(checkedList.get(0));
                }
            }
        });
        classFilterDialog.show();
    }

    /**
     * Asks the user to confirm the chosen class by its name, then sends the class id with the
     * members checked at the moment 确定 is pressed. The same empty-list and no-selection rules
     * apply as in disEnableAccount.
     */
    private void joinClassEnsure(Classes classes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提醒");
        builder.setMessage(String.format("是否将选中角色添加进入班级:%s", classes.className));
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<OrgMember> memberList = new ArrayList<>();
            List<OrgMember> data = studentMemberAdapter.getData();
            if (data != null && data.size() > 0) {
                for (OrgMember orgMember : data) {
                    if (orgMember.check) {
                        memberList.add(orgMember);
                    }
                }
            } else {
                return;
            }
            if (memberList.size() <= 0) {
                showToast("未选中任何学生");
                return;
            }
            showDefaultDialog();
            mPresenter.joinClass(classes.id, memberList);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Same gathering rules as disEnableAccount. The presenter gets 2, the same value the graduated
     * tab sends as learningState.
     */
    private void setAccountGraduated() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("结业");
        builder.setMessage("结业后,账号可以继续使用<会画了>和<我的>两个板块,但无法使用查看<学校><学校云><消息>界面,保留作业等信息,清空账号考勤、班级等数据.恢复后,将可正常使用");
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<OrgMember> memberList = new ArrayList<>();
            List<OrgMember> data = studentMemberAdapter.getData();
            if (data != null && data.size() > 0) {
                for (OrgMember orgMember : data) {
                    if (orgMember.check) {
                        memberList.add(orgMember);
                    }
                }
            } else {
                return;
            }
            if (memberList.size() <= 0) {
                showToast("未选中任何学生");
                return;
            }
            showDefaultDialog();
            mPresenter.setAccountGraduated(memberList, 2);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Mirror of setAccountGraduated, passing 1 to the same presenter call.
     */
    private void recoverAccountGraduated() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("恢复学业");
        builder.setMessage("是否取消选中账号结业状态?");
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<OrgMember> memberList = new ArrayList<>();
            List<OrgMember> data = studentMemberAdapter.getData();
            if (data != null && data.size() > 0) {
                for (OrgMember orgMember : data) {
                    if (orgMember.check) {
                        memberList.add(orgMember);
                    }
                }
            } else {
                return;
            }
            if (memberList.size() <= 0) {
                showToast("未选中任何学生");
                return;
            }
            showDefaultDialog();
            mPresenter.setAccountGraduated(memberList, 1);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Same gathering rules as the other batch actions; reached only from the disabled tab's
     * recover button.
     */
    private void enableAccounts() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("恢复使用");
        builder.setMessage("是否恢复使用选中账号?");
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<OrgMember> memberList = new ArrayList<>();
            List<OrgMember> data = studentMemberAdapter.getData();
            if (data != null && data.size() > 0) {
                for (OrgMember orgMember : data) {
                    if (orgMember.check) {
                        memberList.add(orgMember);
                    }
                }
            } else {
                return;
            }
            if (memberList.size() <= 0) {
                showToast("未选中任何学生");
                return;
            }
            showDefaultDialog();
            mPresenter.enableAccount(memberList);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Shared by the reset buttons of all three tabs, so it acts on whichever members are checked
     * in the tab being shown.
     */
    private void resetAccounts() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("初始化");
        builder.setMessage("慎用!!!此操作不可逆!切记三思而后行!\n1.清除该账号所有绑定手机号码、昵称、真实姓名、头像等全部相关档案信息.\n2.清除账号相关班级信息、群信息,退出群组.(如被重置的账号为群主,则自动解散该群组)\n3.清空账号作业、考勤.\n4.下载记录、收藏记录.\n5.解除设备绑定、解除截图锁定.\n6.密码统一改成@hhl112233");
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<OrgMember> memberList = new ArrayList<>();
            List<OrgMember> data = studentMemberAdapter.getData();
            if (data != null && data.size() > 0) {
                for (OrgMember orgMember : data) {
                    if (orgMember.check) {
                        memberList.add(orgMember);
                    }
                }
            } else {
                return;
            }
            if (memberList.size() <= 0) {
                showToast("未选中任何学生");
                return;
            }
            showDefaultDialog();
            mPresenter.resetAccount(memberList);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * position indexes the adapter's data, and returning true marks the child click as handled.
     */
    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrgMember item = studentMemberAdapter.getItem(position);
        if (view.getId() == R.id.iv_check_tag) {
            // Toggling the flag in place is what marks the member for batch actions. A failed
            // redraw of the row is ignored, and the button state is still recomputed.
            item.check = !item.check;
            try {
                studentMemberAdapter.notifyItemChanged(position);
            } catch (Exception ignore) {
            }
            updateButtonState();
        } else if (view.getId() == R.id.iv_menu) {
            // Dismisses any menu that is already open, so only one menu dialog exists at a time.
            if (resetOperationDialog != null) {
                resetOperationDialog.dismiss();
                resetOperationDialog = null;
            }
            resetOperationDialog = new ResetOperationDialog(this);
            // The listener keeps this row's member, so every option acts on the member whose menu
            // was opened.
            resetOperationDialog.setOnDialogViewClickListener(view1 -> {
                int id1 = view1.getId();
                if (id1 == R.id.tv_edit_archives) {// 编辑档案
                    HashMap<String, String> valueMap = new HashMap<>();
                    valueMap.put("memberId", String.valueOf(item.id));
                    valueMap.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
                    valueMap.put("modifyFlag", "true");
                    // Opens the same page as onItemClick, adding modifyFlag=true to the params the
                    // row click sends.
                    startActivity(new Intent(this, WebActivity.class).putExtra("url", "/SchoolManage/personalFile/studentFile.html").putExtra("params", valueMap).putExtra("appendDefaultParams", false));
                } else if (id1 == R.id.tv_reset_bind) {// 重置绑定账号
                    // Each reset option opens the loading dialog and passes a reset type.
                    // resetAccountInfoSuccess or errorData closes the dialog, and only
                    // resetPassword gets a follow-up dialog.
                    showDefaultDialog();
                    mPresenter.resetAccountInfo(item.id, "resetUid");
                } else if (id1 == R.id.tv_reset_password) {// 重置密码
                    showDefaultDialog();
                    mPresenter.resetAccountInfo(item.id, "resetPassword");
                } else if (id1 == R.id.tv_reset_phone) {// 重置绑定的电话号码
                    showDefaultDialog();
                    mPresenter.resetAccountInfo(item.id, "resetMobile");
                } else if (id1 == R.id.tv_reset_name) {// 重置用户真实姓名
                    showDefaultDialog();
                    mPresenter.resetAccountInfo(item.id, "resetTrueName");
                } else if (id1 == R.id.tv_reset_capture_count) {// 重置允许截图次数
                    showDefaultDialog();
                    mPresenter.resetAccountInfo(item.id, "resetScreenShot");
                } else if (id1 == R.id.tv_reset_error_password_count) {// 重置错误密码次数
                    showDefaultDialog();
                    mPresenter.resetAccountInfo(item.id, "resetPasswordError");
                } else if (id1 == R.id.tb_cancel) {
                    resetOperationDialog.dismiss();
                    resetOperationDialog = null;
                }
            });
            resetOperationDialog.setMemberInfo(item);
            resetOperationDialog.show();
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the member's file page in WebActivity with memberId and the current organization
        // id, without the modifyFlag entry that the menu's edit option adds.
        OrgMember item = studentMemberAdapter.getItem(position);
        HashMap<String, String> valueMap = new HashMap<>();
        valueMap.put("memberId", String.valueOf(item.id));
        valueMap.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
        startActivity(new Intent(this, WebActivity.class).putExtra("url", "/SchoolManage/personalFile/studentFile.html").putExtra("params", valueMap).putExtra("appendDefaultParams", false));
    }

    /**
     * Shows only the current tab's buttons: four in the in-use tab and two each in the graduated
     * and disabled tabs. All the others are set to GONE.
     */
    private void updateButtonVisibility() {
        int checkedId = radioGroup.getCheckedRadioButtonId();
        lbDisEnable.setVisibility(checkedId == R.id.rb_using ? View.VISIBLE : View.GONE);
        lbJoinClass.setVisibility(checkedId == R.id.rb_using ? View.VISIBLE : View.GONE);
        lbGraduate.setVisibility(checkedId == R.id.rb_using ? View.VISIBLE : View.GONE);
        lbReset.setVisibility(checkedId == R.id.rb_using ? View.VISIBLE : View.GONE);

        lbGraduateRecover.setVisibility(checkedId == R.id.rb_graduated ? View.VISIBLE : View.GONE);
        lbGraduateReset.setVisibility(checkedId == R.id.rb_graduated ? View.VISIBLE : View.GONE);

        lbDisEnableRecover.setVisibility(checkedId == R.id.rb_dis_enabled ? View.VISIBLE : View.GONE);
        lbDisEnableReset.setVisibility(checkedId == R.id.rb_dis_enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Counts the checked rows, which drive both the label and the active or inactive look of the
     * visible buttons.
     */
    private void updateButtonState() {
        List<OrgMember> data = studentMemberAdapter.getData();
        int count = data != null ? data.size() : 0;
        int selectCount = 0;
        if (data != null) {
            for (OrgMember o : data) {
                if (o.check) {
                    selectCount++;
                }
            }
        }
        // 反选 appears only when at least one row exists and every row is checked. For example, 5 of
        // 5 gives 反选, while 3 of 5 or 0 of 0 gives 全选.
        tbCheckAll.setText(data == null || selectCount == 0 || selectCount != count ? "全选" : "反选");


        // Each button is expected to hold an ImageView at child 0 and a TextView at child 1. With
        // no row checked, both switch to the unchecked icon and gray text; otherwise they switch
        // to the checked icon and orange text. Only the current tab's buttons are restyled,
        // because the others are hidden.
        int checkedId = radioGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_using) {
            ((ImageView) lbDisEnable.getChildAt(0)).setImageResource(selectCount <= 0 ? R.drawable.icon_member_manage_enable_unchecked : R.drawable.icon_member_manage_enable_checked);
            ((TextView) lbDisEnable.getChildAt(1)).setTextColor(selectCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this, R.color.colorOrangeFB6F00));

            ((ImageView) lbJoinClass.getChildAt(0)).setImageResource(selectCount <= 0 ? R.drawable.icon_classes_create_unchecked : R.drawable.icon_classes_create_checked);
            ((TextView) lbJoinClass.getChildAt(1)).setTextColor(selectCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this, R.color.colorOrangeFB6F00));

            ((ImageView) lbGraduate.getChildAt(0)).setImageResource(selectCount <= 0 ? R.drawable.icon_classes_graduate_unchecked : R.drawable.icon_classes_graduate_checked);
            ((TextView) lbGraduate.getChildAt(1)).setTextColor(selectCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this, R.color.colorOrangeFB6F00));

            ((ImageView) lbReset.getChildAt(0)).setImageResource(selectCount <= 0 ? R.drawable.icon_member_manage_reset_unchecked : R.drawable.icon_member_manage_reset_checked);
            ((TextView) lbReset.getChildAt(1)).setTextColor(selectCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this, R.color.colorOrangeFB6F00));
        } else if (checkedId == R.id.rb_graduated) {
            ((ImageView) lbGraduateRecover.getChildAt(0)).setImageResource(selectCount <= 0 ? R.drawable.icon_member_manage_graduate_reset_unchecked : R.drawable.icon_member_manage_graduate_reset_checked);
            ((TextView) lbGraduateRecover.getChildAt(1)).setTextColor(selectCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this, R.color.colorOrangeFB6F00));

            ((ImageView) lbGraduateReset.getChildAt(0)).setImageResource(selectCount <= 0 ? R.drawable.icon_member_manage_reset_unchecked : R.drawable.icon_member_manage_reset_checked);
            ((TextView) lbGraduateReset.getChildAt(1)).setTextColor(selectCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this, R.color.colorOrangeFB6F00));
        } else if (checkedId == R.id.rb_dis_enabled) {
            ((ImageView) lbDisEnableRecover.getChildAt(0)).setImageResource(selectCount <= 0 ? R.drawable.icon_member_manage_enable_recover_unchecked : R.drawable.icon_member_manage_enable_recover_checked);
            ((TextView) lbDisEnableRecover.getChildAt(1)).setTextColor(selectCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this, R.color.colorOrangeFB6F00));

            ((ImageView) lbDisEnableReset.getChildAt(0)).setImageResource(selectCount <= 0 ? R.drawable.icon_member_manage_reset_unchecked : R.drawable.icon_member_manage_reset_checked);
            ((TextView) lbDisEnableReset.getChildAt(1)).setTextColor(selectCount <= 0 ? ContextCompat.getColor(this, R.color.colorGray9FA0A0) : ContextCompat.getColor(this, R.color.colorOrangeFB6F00));
        }
    }


    @Override
    protected void onDestroy() {
        // Detaches both dialogs and drops the references to them before the activity is torn down.
        if (resetOperationDialog != null) {
            resetOperationDialog.detach();
            resetOperationDialog = null;
        }
        if (classFilterDialog != null) {
            classFilterDialog.detach();
            classFilterDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_manage;
    }
}
