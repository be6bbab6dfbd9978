/*
 * Lists the organisation's teachers page by page and hands the choice back through setResult. The
 * mode is read in initView before the base class builds the list, so the adapter and click
 * handling already know it. initData then sets the toolbar and calls onRefresh for the first page.
 * Both refresh and load-more go through getTeachers, which moves the inherited currentPage and
 * fills the one adapter.
 */
package cn.zenmedor.ipad.activity.school.org;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.org.OrgTeaChooseAdapter;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.pojo.org.Teacher;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Chooses teachers of the organisation for a class. The "type" extra is also the result code:
 * AppConst.ONE ticks any number of teachers and returns the list under "teacherName" with the
 * sure action; AppConst.TWO returns the tapped teacher (the head teacher) at once.
 */
public class OrgTeacherChooseActivity extends BaseListActivity {
    private OrgTeaChooseAdapter adapter;
    /**
     * Holds AppConst.ONE (also the default when the extra is missing) or AppConst.TWO. Every check
     * here tests only for TWO, so any other value behaves like ONE.
     */
    private int type;

    @Override
    protected void initView() {
        // Set ahead of super.initView() so that type is already known if the base class builds the
        // adapter there.
        type = getIntent().getIntExtra("type", AppConst.ONE);
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(toolbar, true, true, type == AppConst.TWO ? "选择班主任" : "选择任课老师");
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrgTeaChooseAdapter(null, type == AppConst.TWO ? 2 : 1);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (type == AppConst.TWO) {
                    // The result code equals the mode, so the caller can tell a single head
                    // teacher from a list. Both answers travel under the same "teacherName" key.
                    setResult(AppConst.TWO, new Intent().putExtra("teacherName", adapter.getItem(position)));
                    finish();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getNewDataList(boolean isRefresh) {
        getTeachers(false);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getTeachers(true);
    }

    private void getTeachers(final boolean isLoadMore) {
        // A load-more after page 2 asks for page 3. A refresh always asks for page 1.
        currentPage = isLoadMore ? currentPage + 1 : 1;
        OrgHelper.getOrgTea(member.getOrgId(), 1, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                List<Teacher> teachers = null;
                try {
                    // The body's "root" field holds the teacher array. A parse error is printed
                    // and leaves teachers null, which is then treated like an empty page.
                    teachers = JSON.parseArray(JSON.parseObject(response.body()).getString("root"), Teacher.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty or unreadable page ends paging. A load-more page is appended after the
                // loading footer is cleared, and a refresh page replaces the list.
                if (teachers == null || teachers.isEmpty()) {
                    adapter.loadMoreEnd();
                } else if (isLoadMore) {
                    adapter.loadMoreComplete();
                    adapter.addData(teachers);
                } else {
                    adapter.setNewData(teachers);
                }
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                adapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (type == AppConst.TWO) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.menu_sure_text, menu);
        // The sure item shows an action view, so its click goes to a listener on that view rather
        // than through onOptionsItemSelected.
        menu.findItem(R.id.action_sure).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(AppConst.ONE, new Intent().putExtra("teacherName", adapter.getChoiceTeas()));
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
