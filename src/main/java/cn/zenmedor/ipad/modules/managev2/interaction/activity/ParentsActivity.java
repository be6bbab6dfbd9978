/*
 * Lists the parents linked to the current student and opens the message thread with the parent who
 * is tapped. initData creates the presenter and asks for the parents, and the presenter hands the
 * list to showParents. A tap on a row first checks whether the school has messaging enabled in
 * MemberInfo. Only then does it start InteractionMessageActivity with the "studentId", "parentId"
 * and "title" extras that activity reads.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.interaction.adapter.ParentsAdapter;
import cn.zenmedor.ipad.modules.managev2.interaction.entity.Parent;
import cn.zenmedor.ipad.modules.managev2.interaction.presenter.ParentsPresenter;
import cn.zenmedor.ipad.modules.managev2.interaction.viewfeatures.ParentsView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ParentsActivity extends BaseCompatActivity<ParentsPresenter> implements ParentsView, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tv_no_parents)
    TextView tvNoParents;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private ParentsAdapter parentsAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        parentsAdapter = new ParentsAdapter(null);
        recyclerView.setAdapter(parentsAdapter);
        parentsAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter = new ParentsPresenter(this);
        mPresenter.getParents();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parents;
    }


    @Override
    public void showParents(List<Parent> data) {
        // A null or empty list shows the no-parents label; the adapter still receives the same
        // value, which clears any earlier rows.
        tvNoParents.setVisibility(data == null || data.size() <= 0 ? View.VISIBLE : View.GONE);
        parentsAdapter.setNewData(data);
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // When the school has messaging turned off, a notice is shown and no screen is opened.
        if (!MemberInfo.getInstance().schoolLinkEnable()) {
            message("机构暂未开通学生与家长互动留言服务");
            return;
        }
        Parent parent = parentsAdapter.getItem(position);
        // The student id comes from the current member, not from the row, and the parent's
        // relation text becomes the title of the thread screen.
        startActivity(new Intent(this, InteractionMessageActivity.class).putExtra("studentId", MemberInfo.getInstance().getId())
                .putExtra("parentId", parent.id)
                .putExtra("title", parent.relation));
    }
}
