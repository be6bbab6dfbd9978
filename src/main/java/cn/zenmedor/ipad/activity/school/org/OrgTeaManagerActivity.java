/*
 * Shows the organisation's teachers in a paged, pull-to-refresh list, where a long press deletes a
 * teacher and a tap returns one to the caller. initTeather picks the page from currentPage, and
 * setList puts the parsed "root" array into the adapter, replacing the data on refresh and
 * appending it on load-more. Tapping a teacher's child view finishes with result code 6 and the
 * Teacher in the "teacher" extra.
 */
package cn.zenmedor.ipad.activity.school.org;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.org.OrgTeaManagerAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.pojo.org.Teacher;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class OrgTeaManagerActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildLongClickListener
        , BaseQuickAdapter.OnItemChildClickListener {
    OrgTeaManagerAdapter mTeaManagerAdapter;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra("title");
        // The default title is used when no "title" extra is given.
        initToolbar(toolbar, false, true, title == null ? "教师管理" : title);
        // Requests the first page as soon as data setup runs.
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // The adapter starts with no data; setList fills it, and the spinner switched on below
        // stays on until the first page arrives.
        mTeaManagerAdapter = new OrgTeaManagerAdapter(null);
        mTeaManagerAdapter.openLoadAnimation(2);
        mTeaManagerAdapter.isFirstOnly(false);
        mTeaManagerAdapter.setOnLoadMoreListener(this, recyclerView);
        mTeaManagerAdapter.setOnItemChildLongClickListener(this);
        mTeaManagerAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mTeaManagerAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        setRefreshing(refreshLayout, true);
    }

    @Override
    protected void getNewDataList(boolean isLoadMore) {
        initTeather(isLoadMore);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        initTeather(isLoadMore);
    }

    public void initTeather(final boolean isLoadMore) {
        // Load-more advances currentPage before the request, and refresh resets it to 1. onError
        // undoes the increment, so a retry asks for the same page again.
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        OrgHelper.getOrgTea(member.getOrgId(), 1, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(3);
                if (isLoadMore) {
                    currentPage--;
                    mTeaManagerAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });

    }


    private void setList(String s, boolean isLoadMore) {
        try {
            JSONObject object = JSONObject.parseObject(s);
            JSONArray jsonArray = object.getJSONArray("root");
            List<Teacher> teacherList = JSON.parseArray(jsonArray.toString(), Teacher.class);
            // A non-empty page is appended or replaces the data. An empty page on refresh shows
            // the empty layout, and an empty page in either mode ends load-more. Parse errors are
            // only printed.
            if (teacherList != null && teacherList.size() > 0) {
                if (isLoadMore) {
                    mTeaManagerAdapter.loadMoreComplete();
                    mTeaManagerAdapter.addData(teacherList);
                } else {
                    mTeaManagerAdapter.setNewData(teacherList);
                    setRefreshing(refreshLayout, false);
                }
            } else {
                if (!isLoadMore) {
                    mTeaManagerAdapter.setEmptyView(R.layout.layout_empty);
                    setRefreshing(refreshLayout, false);
                }
                mTeaManagerAdapter.loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, final int position) {
        showDelete(position);
    }

    private void showDelete(final int position) {
        try {
            // The dialog shows the teacher's name, and the position from the long press is used
            // again when the delete is confirmed.
            new MaterialDialog.Builder(this).title(R.string.delete)
                    .content(mTeaManagerAdapter.getItem(position).getTrueName())
                    .positiveText(R.string.sure).negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog
                                , @NonNull DialogAction which) {
                            deleteTea(mTeaManagerAdapter.getItem(position), position);
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteTea(Teacher teacher, final int position) {
        uiSwitch(1);
        OrgHelper.getRemoveTea(member, teacher, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                showToast("删除成功");
                // The row at the captured position is removed on any response that reaches
                // onSuccess; the body is not read.
                mTeaManagerAdapter.remove(position);
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(3);
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped teacher from the adapter data and returns it to the caller under result
        // code 6 before closing.
        Teacher teacher = mTeaManagerAdapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("teacher", teacher);
        setResult(6, intent);
        finish();
        return false;
    }
}
