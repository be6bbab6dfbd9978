/*
 * Shows one class's members in a pull-to-refresh, paged list, and lets the user select rows to
 * add, remove or promote members. initView reads classId, memberRoleId and checkEnable from the
 * intent and decides which action buttons appear. initData creates the presenter and starts a
 * refresh. Refresh and load-more both ask the presenter for members with the current search text,
 * and its callbacks showMembers, errorData and modifySuccess update the list. Selection lives in
 * each OrgMember's check flag, and updateCheckButton rebuilds the select-all label and the button
 * states from those flags after every change.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.adapter.ClassesMemberAdapter;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.ClassesMemberPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassesMemberView;
import cn.zenmedor.ipad.modules.managev2.common.activity.WebActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassesMemberActivity extends BaseCompatActivity<ClassesMemberPresenter> implements ClassesMemberView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tb_check_all)
    TextView tbCheckAll;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.lb_add)
    LinearLayout lbAdd;
    @Bind(R.id.lb_set_head)
    LinearLayout lbSetHead;
    @Bind(R.id.lb_set_admin)
    LinearLayout lbSetAdmin;
    @Bind(R.id.lb_remove)
    LinearLayout lbRemove;

    /**
     * Created in initView with no data; it holds every loaded page of members and their check
     * flags.
     */
    private ClassesMemberAdapter classesMemberAdapter;

    /**
     * Read once from the intent: classId defaults to 0, memberRoleId to 1, and checkEnable to
     * false.
     */
    private int classId;
    private int memberRoleId;
    private boolean checkEnable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classes_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        classId = getIntent().getIntExtra("classId", 0);
        memberRoleId = getIntent().getIntExtra("memberRoleId", 1);
        checkEnable = getIntent().getBooleanExtra("checkEnable", false);

        // With checkEnable, select-all and add/remove show, and head/admin show only when
        // memberRoleId is 1. Without checkEnable, all four action buttons are hidden.
        tbCheckAll.setVisibility(checkEnable ? View.VISIBLE : View.GONE);
        if (checkEnable) {
            if (memberRoleId != 1) {
                lbSetHead.setVisibility(View.GONE);
                lbSetAdmin.setVisibility(View.GONE);
            }
        } else {
            lbAdd.setVisibility(View.GONE);
            lbSetAdmin.setVisibility(View.GONE);
            lbSetHead.setVisibility(View.GONE);
            lbRemove.setVisibility(View.GONE);
        }

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        classesMemberAdapter = new ClassesMemberAdapter(null, checkEnable);
        recyclerView.setAdapter(this.classesMemberAdapter);

        // A row tap opens a web personal-file page with memberId and orgId as params. memberRoleId
        // 1 uses the teacher page, 2 uses the student page, and any other value does nothing.
        classesMemberAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // members with role 2 cannot open personal files
            if (MemberInfo.getInstance().getRoleId() == 2) return;
            OrgMember orgMember = (OrgMember) baseQuickAdapter.getItem(position);
            if (memberRoleId == 1) {
                HashMap<String, String> params = new HashMap<>();
                params.put("memberId", String.valueOf(orgMember.id));
                params.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
                startActivity(new Intent(this, WebActivity.class).putExtra("url", "/SchoolManage/personalFile/teacherFile.html")
                        .putExtra("params", params).putExtra("appendDefaultParams", false));
            } else if (memberRoleId == 2) {
                HashMap<String, String> params = new HashMap<>();
                params.put("memberId", String.valueOf(orgMember.id));
                params.put("orgId", String.valueOf(MemberInfo.getInstance().getOrgId()));
                startActivity(new Intent(this, WebActivity.class).putExtra("url", "/SchoolManage/personalFile/studentFile.html")
                        .putExtra("params", params).putExtra("appendDefaultParams", false));
            }
        });

        // Only taps on the check icon toggle selection and report the event as handled; other
        // child views return false.
        classesMemberAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            if (view.getId() == R.id.iv_check_tag) {
                OrgMember orgMember = (OrgMember) baseQuickAdapter.getItem(position);
                orgMember.check = !orgMember.check;
                // An exception from the redraw is swallowed, so the toggled flag still stands and
                // the buttons are still recomputed.
                try {
                    baseQuickAdapter.notifyItemChanged(position);
                } catch (Exception ignored) {
                }
                updateCheckButton();
                return true;
            }
            return false;
        });

        classesMemberAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        // The presenter must exist before autoRefresh, because the refresh calls onRefresh, which
        // uses mPresenter at once.
        mPresenter = new ClassesMemberPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // loadMore=false asks for a fresh first batch; the search text is trimmed, so
        // whitespace-only input acts as an empty search.
        mPresenter.getClassesMembers(classId, memberRoleId, etSearch.getText().toString().trim(), false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getClassesMembers(classId, memberRoleId, etSearch.getText().toString().trim(), true);
    }

    @Override
    public void errorData(String message, boolean loadMore) {
        super.errorData(message, loadMore);
        hideDefaultDialog();
        if (!loadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (classesMemberAdapter != null) {
                classesMemberAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showMembers(List<OrgMember> members, boolean loadMore) {
        if (loadMore) {
            classesMemberAdapter.loadMoreComplete();
            if (members != null && members.size() > 0) {
                classesMemberAdapter.addData(members);
            }
        } else {
            refreshLayout.finishRefresh();
            classesMemberAdapter.setNewData(members);
        }

        // A short batch ends paging. For example, 20 rows keep load-more open, while 13 rows or
        // null call loadMoreEnd.
        if (members == null || members.size() < 20) {
            classesMemberAdapter.loadMoreEnd();
        }
        // Rows were added or replaced, so the check counts and button states must be recomputed.
        updateCheckButton();
    }

    @Override
    public void modifySuccess(String message) {
        hideDefaultDialog();
        message(message);
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.ib_back, R.id.tb_search, R.id.tb_check_all, R.id.lb_add, R.id.lb_set_head, R.id.lb_set_admin, R.id.lb_remove})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_search:
                etSearch.clearFocus();
                // Old rows are cleared first so they do not stay on screen while the new search
                // loads; onRefresh then reads the current search text.
                classesMemberAdapter.setNewData(null);
                refreshLayout.autoRefresh();
                break;
            case R.id.tb_check_all:
                checkOrUncheckAll();
                break;
            case R.id.lb_add:
                startActivity(new Intent(this, ClassAddMemberActivity.class).putExtra("classId", classId));
                break;
            case R.id.lb_set_head:
                setHeadTeacher();
                break;
            case R.id.lb_set_admin:
                setAdminTeacher();
                break;
            case R.id.lb_remove:
                removeMember();
                break;
        }
    }

    /**
     * Acts on the first checked row in list order. updateCheckButton makes this button clickable
     * only when exactly one row is checked, so in normal use that is the only selected member.
     */
    private void setHeadTeacher() {
        List<OrgMember> orgMembers = classesMemberAdapter.getData();
        if (orgMembers == null || orgMembers.size() <= 0) return;
        OrgMember checkedMember = null;
        for (OrgMember orMember : orgMembers) {
            if (orMember.check) {
                checkedMember = orMember;
                break;
            }
        }
        if (checkedMember == null) return;
        final OrgMember selectedMember = checkedMember;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提醒");
        // The shown name falls back to userName when trueName is empty. For example, an empty
        // trueName with userName "abc" gives "abc(abc)".
        builder.setMessage(String.format("是否将 %s(%s) 设置为班主任", (TextUtils.isEmpty(selectedMember.trueName) ? selectedMember.userName : selectedMember.trueName), selectedMember.userName));
        builder.setPositiveButton("确定", (dialog, which) -> {
            // The request is sent only after confirmation; showDefaultDialog stays up until
            // modifySuccess or errorData hides it.
            showDefaultDialog();
            mPresenter.modifyHeadTeacher(classId, selectedMember.id);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Same flow as setHeadTeacher: first checked member, a confirm dialog, then
     * modifyAdminTeacher.
     */
    private void setAdminTeacher() {
        List<OrgMember> orgMembers = classesMemberAdapter.getData();
        if (orgMembers == null || orgMembers.size() <= 0) return;
        OrgMember checkedMember = null;
        for (OrgMember orMember : orgMembers) {
            if (orMember.check) {
                checkedMember = orMember;
                break;
            }
        }
        if (checkedMember == null) return;
        final OrgMember selectedMember = checkedMember;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提醒");
        builder.setMessage(String.format("是否将 %s(%s) 设置为行政老师", (TextUtils.isEmpty(selectedMember.trueName) ? selectedMember.userName : selectedMember.trueName), selectedMember.userName));
        builder.setPositiveButton("确定", (dialog, which) -> {
            showDefaultDialog();
            mPresenter.modifyAdminTeacher(classId, selectedMember.id);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Gathers every checked member, and the confirm lambda sends that captured list to the
     * presenter.
     */
    private void removeMember() {
        List<OrgMember> orgMembers = classesMemberAdapter.getData();
        if (orgMembers == null || orgMembers.size() <= 0) return;
        List<OrgMember> selectedMembers = new ArrayList<>();
        for (OrgMember orMember : orgMembers) {
            if (orMember.check) {
                selectedMembers.add(orMember);
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提醒");
        builder.setMessage("是否将选中角色移除班级");
        builder.setPositiveButton("确定", (dialog, which) -> {
            showDefaultDialog();
            mPresenter.removeMembers(classId, selectedMembers);
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void checkOrUncheckAll() {
        List<OrgMember> orgMembers = classesMemberAdapter.getData();
        if (orgMembers == null) return;
        String buttonText = tbCheckAll.getText().toString();
        if ("全选".equals(buttonText)) {
            for (OrgMember member : orgMembers) {
                member.check = true;
            }
            tbCheckAll.setText("反选");
        } else {
            for (OrgMember member : orgMembers) {
                member.check = false;
            }
            tbCheckAll.setText("全选");
        }
        // Every row may have changed, so the whole list is redrawn instead of single items.
        classesMemberAdapter.notifyDataSetChanged();
        // The label is recomputed from the flags afterwards. For example, on an empty list
        // checking all leaves checkedCount at 0, so the label goes back to "全选".
        updateCheckButton();
    }

    /**
     * The label reads "反选" only when the list is non-null, non-empty and every row is checked. For
     * example, with three rows and two checked, checkedAll is false, so it shows "全选". Each action
     * layout must have its ImageView at child 0 and its TextView at child 1 for the casts below to
     * work.
     */
    private void updateCheckButton() {
        List<OrgMember> orgMembers = classesMemberAdapter.getData();
        boolean checkedAll = true;
        int checkedCount = 0;
        if (orgMembers != null) {
            for (OrgMember member : orgMembers) {
                if (member.check) {
                    checkedCount++;
                } else {
                    checkedAll = false;
                }
            }
        }
        tbCheckAll.setText((orgMembers == null || checkedCount == 0 || !checkedAll) ? "全选" : "反选");
        // Any selection disables add and enables remove; with 2 of 3 rows checked, remove is
        // active while head/admin stay off.
        if (checkedCount > 0) {
            lbAdd.setClickable(false);
            ((ImageView) lbAdd.getChildAt(0)).setImageResource(R.drawable.icon_classes_create_unchecked);
            ((TextView) lbAdd.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorGray9FA0A0));
            lbRemove.setClickable(true);
            ((ImageView) lbRemove.getChildAt(0)).setImageResource(R.drawable.icon_classes_remove_checked);
            ((TextView) lbRemove.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorOrangeFB6F00));
            // Head and admin need exactly one checked row, because setHeadTeacher and
            // setAdminTeacher act on a single member.
            if (checkedCount == 1) {
                lbSetHead.setClickable(true);
                ((ImageView) lbSetHead.getChildAt(0)).setImageResource(R.drawable.icon_classes_head_teacher_checked);
                ((TextView) lbSetHead.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorOrangeFB6F00));
                lbSetAdmin.setClickable(true);
                ((ImageView) lbSetAdmin.getChildAt(0)).setImageResource(R.drawable.icon_classes_admin_teacher_checked);
                ((TextView) lbSetAdmin.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorOrangeFB6F00));
            } else {
                lbSetHead.setClickable(false);
                ((ImageView) lbSetHead.getChildAt(0)).setImageResource(R.drawable.icon_classes_head_teacher_unchecked);
                ((TextView) lbSetHead.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorGray9FA0A0));
                lbSetAdmin.setClickable(false);
                ((ImageView) lbSetAdmin.getChildAt(0)).setImageResource(R.drawable.icon_classes_admin_teacher_unchecked);
                ((TextView) lbSetAdmin.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorGray9FA0A0));
            }
        } else {
            // With nothing checked, add is the only action left clickable; head, admin and remove
            // are greyed out and made unclickable.
            lbAdd.setClickable(true);
            ((ImageView) lbAdd.getChildAt(0)).setImageResource(R.drawable.icon_classes_create_checked);
            ((TextView) lbAdd.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorOrangeFB6F00));
            lbSetHead.setClickable(false);
            ((ImageView) lbSetHead.getChildAt(0)).setImageResource(R.drawable.icon_classes_head_teacher_unchecked);
            ((TextView) lbSetHead.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorGray9FA0A0));
            lbSetAdmin.setClickable(false);
            ((ImageView) lbSetAdmin.getChildAt(0)).setImageResource(R.drawable.icon_classes_admin_teacher_unchecked);
            ((TextView) lbSetAdmin.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorGray9FA0A0));
            lbRemove.setClickable(false);
            ((ImageView) lbRemove.getChildAt(0)).setImageResource(R.drawable.icon_classes_remove_unchecked);
            ((TextView) lbRemove.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorGray9FA0A0));
        }
    }
}
