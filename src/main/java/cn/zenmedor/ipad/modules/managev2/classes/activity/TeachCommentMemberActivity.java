/*
 * Lists the members for one evaluation, split into two tabs: not yet evaluated ("no") and already
 * evaluated ("yes"). The evaluation id comes from the intent. The presenter loads the header
 * (title, creator, date, the two counts) and pages of members; results come back through
 * showCommentInfo and showCommentMembers. Pull-to-refresh and tab switches reload the first page,
 * and scrolling to the end asks for the next page. Row buttons open the submit screen (new or
 * edit) or the detail screen. On return, onRestart reloads both the header and the first page.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.adapter.TeachCommentMemberAdapter;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachComment;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.TeachCommentMemberPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.TeachCommentMemberView;
import cn.zenmedor.ipad.util.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 发表的评价的会员
 */
public class TeachCommentMemberActivity extends BaseCompatActivity<TeachCommentMemberPresenter>
        implements TeachCommentMemberView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.rb_not_comment)
    RadioButton rbNotComment;
    @Bind(R.id.rb_had_comment)
    RadioButton rbHadComment;


    private int studyCommentId;
    /**
     * Sent to the presenter on every member request. It starts as "no", so the first load lists
     * members still waiting for an evaluation.
     */
    private String isComment = "no";

    private TeachCommentMemberAdapter teachCommentMemberAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_comment_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        studyCommentId = getIntent().getIntExtra("studyCommentId", 0);

        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive with the first refresh.
        recyclerView.setAdapter(teachCommentMemberAdapter = new TeachCommentMemberAdapter(null));
        teachCommentMemberAdapter.setOnItemChildClickListener(this);
        // Registers with the RecyclerView so reaching the list's end calls onLoadMoreRequested.
        teachCommentMemberAdapter.setOnLoadMoreListener(this, recyclerView);
        // Switching tabs clears the old rows before the refresh, so rows from the other tab never
        // show under the new one. setCommentComplete is true only on the evaluated tab. An unknown
        // id keeps the current isComment but still sets the flag to false and refreshes.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            boolean modify = false;
            if (checkedId == R.id.rb_not_comment) {
                isComment = "no";
            } else if (checkedId == R.id.rb_had_comment) {
                isComment = "yes";
                modify = true;
            }
            teachCommentMemberAdapter.setNewData(null);
            teachCommentMemberAdapter.setCommentComplete(modify);
            // autoRefresh triggers onRefresh, which reads the isComment just set.
            refreshLayout.autoRefresh();
        });
    }

    @Override
    protected void initData() {
        mPresenter = new TeachCommentMemberPresenter(this);
        mPresenter.getClassCommentInfo(studyCommentId);
        // The header request and the first member page are separate calls; either may answer
        // first.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // false asks for the first page, which replaces the list in showCommentMembers.
        mPresenter.getCommentMembers(studyCommentId, isComment, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // true asks for the next page, which is appended.
        mPresenter.getCommentMembers(studyCommentId, isComment, true);
    }

    // -------------------------- 接口回调 ------------------------
    @Override
    public void showCommentInfo(TeachComment teachComment) {
        if (teachComment != null) {
            tvCommentTitle.setText(teachComment.title);
            // Falls back to an empty name when the creator is missing. Otherwise trueName is
            // preferred, with userName used when trueName is empty.
            String userName = "";
            if (teachComment.member != null) {
                userName = TextUtils.isEmpty(teachComment.member.trueName) ? teachComment.member.userName : teachComment.member.trueName;
            }
            tvDesc.setText(String.format("%s 创建于 %s", userName, Formatter.formatDate_yyyy_MM_dd_HH_mm(teachComment.createTime)));
            // The counts go into the tab labels, e.g. "待评数 5" and "已评数 12".
            rbNotComment.setText(String.format("待评数 %s", teachComment.noCommentNum));
            rbHadComment.setText(String.format("已评数 %s", teachComment.commentNum));
        }
    }

    @Override
    public void showCommentMembers(List<OrgMember> list, boolean loadMore) {
        // Load-more results are appended and the load-more spinner is stopped. An empty or null
        // page adds nothing.
        if (loadMore) {
            teachCommentMemberAdapter.loadMoreComplete();
            if (list != null && list.size() > 0) {
                teachCommentMemberAdapter.addData(list);
            }
        } else {
            // A first-page result stops the pull spinner and replaces all rows, including with
            // null.
            refreshLayout.finishRefresh();
            teachCommentMemberAdapter.setNewData(list);
        }
        // A page with fewer than 20 rows is treated as the last one. For example, 13 rows calls
        // loadMoreEnd, while exactly 20 keeps load-more active. In that case the next request may
        // return 0 rows, which then ends paging.
        if (list == null || list.size() < 20) {
            teachCommentMemberAdapter.loadMoreEnd();
        }
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrgMember item = teachCommentMemberAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.tv_start_comment:
                // New evaluation: complete=false, so the submit screen starts blank and calls
                // addComment.
                startActivity(new Intent(this, TeachCommentSubmitActivity.class)
                        .putExtra("title", TextUtils.isEmpty(item.trueName) ? item.userName : item.trueName)
                        .putExtra("studyCommentId", studyCommentId)
                        .putExtra("studentId", item.id)
                        .putExtra("complete", false));
                break;
            case R.id.tv_re_comment:
                // Re-evaluation: complete=true, so the submit screen loads the stored evaluation
                // and calls modifyComment.
                startActivity(new Intent(this, TeachCommentSubmitActivity.class)
                        .putExtra("title", TextUtils.isEmpty(item.trueName) ? item.userName : item.trueName)
                        .putExtra("studyCommentId", studyCommentId)
                        .putExtra("studentId", item.id)
                        .putExtra("complete", true));
                break;
            case R.id.tv_comment_detail:
                // The detail screen gets this screen's header text, so it shows the same title and
                // description without fetching them again.
                startActivity(new Intent(this, TeachCommentDetailActivity.class)
                        .putExtra("title", TextUtils.isEmpty(item.trueName) ? item.userName : item.trueName)
                        .putExtra("studyCommentId", studyCommentId)
                        .putExtra("studentId", item.id)
                        .putExtra("commentTitle", tvCommentTitle.getText().toString())
                        .putExtra("commentDesc", tvDesc.getText().toString()));
                break;
        }
        // The click is always reported as handled, including for ids not matched above.
        return true;
    }

    @Override
    protected void onRestart() {
        // After returning from the submit screen, the counts and the current tab's first page are
        // fetched again, so a just-saved evaluation moves rows and updates the numbers.
        super.onRestart();
        mPresenter.getClassCommentInfo(studyCommentId);
        mPresenter.getCommentMembers(studyCommentId, isComment, false);
    }
}
