/*
 * Lets the user pick one or several organisation members of a role and returns the choice as an
 * activity result. initView reads the role, the multi-select flag and any preselected ids from the
 * intent, and initData creates the presenter and starts a refresh. The presenter answers through
 * showMembers or errorData. Pull-to-refresh and the search button both reload page one with the
 * current search text, and scrolling to the end requests the next page. Confirming returns either
 * an "ids" list or a single "id".
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.adapter.TeacherMemberAdapter;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.ChooseMemberPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.ChooseMemberView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseMemberActivity extends BaseCompatActivity<ChooseMemberPresenter>
        implements ChooseMemberView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private TeacherMemberAdapter memberAdapter;
    /**
     * Role whose members are listed; it comes from the "chooseRoleId" extra, is 1 when that extra
     * is absent, and is sent with every page request.
     */
    private int chooseRoleId = 1;
    /**
     * 是否允许多选
     */
    private boolean multiChooseEnable = false;
    /**
     * Member picked in single mode; 0 means nothing is chosen, which sure() rejects.
     */
    private int checkedId;
    /**
     * Selected ids; null when the caller passed none. In single mode only the first entry is used,
     * to seed checkedId.
     */
    private ArrayList<Integer> ids;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chooseRoleId = intent.getIntExtra("chooseRoleId", 1);
        multiChooseEnable = intent.getBooleanExtra("multiChooseEnable", false);
        ids = intent.getIntegerArrayListExtra("ids");

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new TeacherMemberAdapter(null, true);
        recyclerView.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        // Only a tap on the check icon changes the selection; the listener returns true for that
        // case and false for any other child view.
        memberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            OrgMember orgMember = memberAdapter.getItem(position);
            int vId = view.getId();
            if (vId == R.id.iv_check_tag) {
                if (multiChooseEnable) {
                    // Multi mode marks the loaded members and keeps the selected ids in "ids", so
                    // a refresh or search re-marks the user's own toggles as well.
                    orgMember.check = !orgMember.check;
                    if (ids == null) {
                        ids = new ArrayList<>();
                    }
                    if (orgMember.check) {
                        if (!ids.contains(orgMember.id)) {
                            ids.add(orgMember.id);
                        }
                    } else {
                        // Wrapping the id in a singleton avoids the List.remove(int) overload,
                        // which would treat the id as an index, and also drops any duplicate
                        // copies.
                        ids.removeAll(Collections.singleton(orgMember.id));
                    }
                    try {
                        memberAdapter.notifyItemChanged(position);
                    } catch (Exception ignored) {
                    }
                } else {
                    // Single mode: the tapped member replaces any earlier pick, and the adapter
                    // receives the new id.
                    checkedId = orgMember.id;
                    memberAdapter.setCheckedId(checkedId);
                }
                return true;
            }
            return false;
        });
        memberAdapter.setOnLoadMoreListener(this, recyclerView);
        // Single mode preselects the first passed-in id; for example, ids [7, 9] gives checkedId
        // 7, and 9 is ignored.
        if (!multiChooseEnable && ids != null && ids.size() > 0) {
            checkedId = ids.get(0);
            memberAdapter.setCheckedId(checkedId);
        }
    }

    @Override
    protected void initData() {
        mPresenter = new ChooseMemberPresenter(this);
        // The presenter must exist before this call, because autoRefresh leads to onRefresh, which
        // uses mPresenter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Requests the first page for the role, using the trimmed search text, which may be empty.
        mPresenter.getOrgMembers(chooseRoleId, etSearch.getText().toString().trim(), false);
    }

    @Override
    public void onLoadMoreRequested() {
        // With isLoadMore set to true, the response goes through the append branch of showMembers
        // or errorData.
        mPresenter.getOrgMembers(chooseRoleId, etSearch.getText().toString().trim(), true);
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        // Hides any progress dialog, then settles whichever loading indicator the failed request
        // started: the pull refresh or the load-more footer.
        hideDefaultDialog();
        if (!isLoadMore) {
            if (null != refreshLayout) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (null != memberAdapter)
                memberAdapter.loadMoreFail();
        }
    }

    @Override
    public void showMembers(List<OrgMember> members, boolean isLoadMore) {
        // Multi mode only: marks members selected in "ids" on every page, including refreshed ones.
        if (null != ids && ids.size() > 0 && multiChooseEnable && null != members && members.size() > 0) {
            for (OrgMember member : members) {
                if (ids.contains(member.id)) {
                    member.check = true;
                }
            }
        }
        if (isLoadMore) {
            memberAdapter.loadMoreComplete();
            if (members != null && members.size() > 0) {
                memberAdapter.addData(members);
            }
        } else {
            refreshLayout.finishRefresh();
            memberAdapter.setNewData(members);
        }
        // Pages are treated as holding 20 members. A short or missing page, for example 15 rows,
        // ends load-more. Exactly 20 rows keeps it on, and an empty next page then ends it.
        if (members == null || members.size() < 20) {
            memberAdapter.loadMoreEnd();
        }
    }

    @OnClick({R.id.ib_back, R.id.tb_search, R.id.tb_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_search:
                // Clearing the list first removes the old results; autoRefresh then reaches
                // onRefresh, which reads the new search text.
                memberAdapter.setNewData(null);
                refreshLayout.autoRefresh();
                break;
            case R.id.tb_sure:
                sure();
                break;
        }
    }

    /**
     * Collects the selected ids, including passed-in ids whose members were never loaded.
     */
    private void sure() {
        if (multiChooseEnable) {
            List<OrgMember> list = memberAdapter.getData();
            if (list == null) {
                return;
            }
            // Works on a copy, so the field is left as it was when the empty check below returns
            // early; checked loaded members missing from the copy are appended once each.
            ArrayList<Integer> ids = null == this.ids ? new ArrayList<>() : new ArrayList<>(this.ids);
            for (OrgMember member : list) {
                if (member.check && !ids.contains(member.id)) {
                    ids.add(member.id);
                }
            }
            if (ids.size() <= 0) {
                showToast("未选择人员");
                return;
            }
            setResult(Activity.RESULT_OK, new Intent().putIntegerArrayListExtra("ids", ids));
        } else {
            // checkedId stays 0 until a row is tapped or an id is passed in, so confirming without
            // a choice only shows a toast and the activity stays open.
            if (checkedId <= 0) {
                showToast("未选择人员");
                return;
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra("id", checkedId));
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_member;
    }
}
