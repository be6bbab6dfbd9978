/*
 * Searches organisation members by text and adds the selected ones to a class. Nothing loads until
 * the search button stores non-empty text in searchText and triggers a refresh; later refreshes
 * and load-more requests reuse that stored text, not the live box. Tapping a row toggles its check
 * flag. add collects the checked loaded rows, confirms with a dialog and asks the presenter to
 * join them to the class. On success modifySuccess shows the message and reloads page one.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.adapter.ClassesMemberAddAdapter;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.ClassAddMemberOperationPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassAddMemberOperationView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级新增成员操作页面
 */
public class ClassAddMemberOperationActivity extends BaseCompatActivity<ClassAddMemberOperationPresenter>
        implements ClassAddMemberOperationView, OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private ClassesMemberAddAdapter classesMemberAddAdapter;
    private int classId;
    /**
     * Last submitted search; it is null until the first non-empty search, and edits in the box
     * take effect only after pressing search.
     */
    private String searchText;
    /**
     * Shown in the add confirmation; it comes from the "className" extra.
     */
    private String className;

    @Override
    protected void initView(Bundle savedInstanceState) {
        classId = getIntent().getIntExtra("classId", 0);
        className = getIntent().getStringExtra("className");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        classesMemberAddAdapter = new ClassesMemberAddAdapter(null);
        recyclerView.setAdapter(classesMemberAddAdapter);
        classesMemberAddAdapter.setOnItemClickListener(this);
        classesMemberAddAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // There is no initial request, so the list stays empty until the user searches.
        mPresenter = new ClassAddMemberOperationPresenter(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a submitted search a pull only stops the spinner; for example, pulling on first
        // open sends no request.
        if (TextUtils.isEmpty(searchText)) {
            refreshLayout.finishRefresh();
            return;
        }
        mPresenter.getOrgMembers(searchText, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the load as finished without sending a request when no query has been submitted.
        if (TextUtils.isEmpty(searchText)) {
            if (null != classesMemberAddAdapter) classesMemberAddAdapter.loadMoreComplete();
            return;
        }
        mPresenter.getOrgMembers(searchText, true);
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        // Settles the indicator the failed request started: the pull refresh for page one, or the
        // load-more footer otherwise.
        if (!isLoadMore) {
            if (null != refreshLayout) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (null != classesMemberAddAdapter)
                classesMemberAddAdapter.loadMoreFail();
        }
    }

    @Override
    public void showMembers(List<OrgMember> members, boolean isLoadMore) {
        if (isLoadMore) {
            classesMemberAddAdapter.loadMoreComplete();
            if (members != null && members.size() > 0) {
                classesMemberAddAdapter.addData(members);
            }
        } else {
            refreshLayout.finishRefresh();
            classesMemberAddAdapter.setNewData(members);
        }
        // Same 20-per-page rule: a result under 20, for example 12 members, ends paging, while a
        // full page of 20 leaves load-more on.
        if (members == null || members.size() < 20) {
            classesMemberAddAdapter.loadMoreEnd();
        }
    }

    @Override
    public void modifySuccess(String message) {
        // Closes the dialog opened by the add confirmation, then re-requests page one for the same
        // searchText without going through autoRefresh.
        hideDefaultDialog();
        message(message);
        mPresenter.getOrgMembers(searchText, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrgMember member = classesMemberAddAdapter.getItem(position);
        // Toggles selection on the row model only; add later reads these flags, and any exception
        // from the redraw is ignored.
        member.check = !member.check;
        try {
            classesMemberAddAdapter.notifyItemChanged(position);
        } catch (Exception ignored) {
        }
    }

    @OnClick({R.id.ib_back, R.id.tb_search, R.id.tb_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_search:
                // search ignores blank text, so pressing with an empty box only closes the
                // keyboard.
                hideKeyboard(etSearch.getWindowToken());
                search();
                break;
            case R.id.tb_add:
                add();
                break;
        }
    }

    private void search() {
        String text = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        searchText = text;
        // Clears the old results first; autoRefresh then leads to onRefresh, which sees the new
        // searchText.
        classesMemberAddAdapter.setNewData(null);
        refreshLayout.autoRefresh();
    }

    private void add() {
        List<OrgMember> members = classesMemberAddAdapter.getData();
        // Returns without a dialog when the list is empty, and again below when no loaded row is
        // checked.
        if (members == null || members.size() <= 0) return;
        List<OrgMember> checkMember = new ArrayList<>();
        for (OrgMember member : members) {
            if (member.check) checkMember.add(member);
        }
        if (checkMember.size() <= 0) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(String.format("是否将选中角色添加进入班级:%s", className));
        // The request starts only on confirm, and the progress dialog shown here is closed in
        // modifySuccess.
        builder.setPositiveButton("确定", (dialog, which) -> {
            showDefaultDialog();
            mPresenter.joinClass(classId, checkMember);
        }).setNegativeButton("取消", null).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_add_member_operation;
    }
}
