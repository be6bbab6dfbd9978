/*
 * Shows a paged list of the students in the class saved under "classInfo" and lets the teacher
 * open or delete one. Both list loaders go through getTeaStu, which moves the inherited
 * currentPage counter and sends the request through TeaHelper. The response's root.student array
 * either replaces the adapter's rows or is appended to them. A row tap opens the student's
 * profile. A long press on a row child opens a confirmation dialog whose positive button calls
 * deleteStu, which removes the row once the server reports success.
 */
package cn.zenmedor.ipad.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.PersonInfoAndDymcActivity;
import cn.zenmedor.ipad.adapter.tea.TeaStuManagerAdapter;
import cn.zenmedor.ipad.base.BaseListFragment;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.tea.TeaHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Student;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 学生管理
 */
public class TeaStuManagerFragment extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildLongClickListener {
    /**
     * Created in setRecyclerViewAdapter; every load callback and click handler uses it, so it must
     * exist before any of them runs.
     */
    private TeaStuManagerAdapter teaStuManagerAdapter;
    /**
     * Null when no class has been saved in preferences; it is read once in initView.
     */
    private OrgClasses orgClass;

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Students are loaded only when a class is stored under "classInfo". Both loaders below
        // call orgClass.getId(); the refresh loader only stops the spinner while orgClass is unset.
        orgClass = PrefUtils.getObject(getActivity(), "classInfo", OrgClasses.class);
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.x2);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Given a null list, BaseQuickAdapter starts with an empty list of its own.
        teaStuManagerAdapter = new TeaStuManagerAdapter(null);
        teaStuManagerAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        teaStuManagerAdapter.isFirstOnly(false);
        teaStuManagerAdapter.setOnItemClickListener(this);
        teaStuManagerAdapter.setOnItemChildLongClickListener(this);
        recyclerView.setAdapter(teaStuManagerAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // Shows the spinner before the first request; the load callbacks or the null-class check
        // turn it off.
        setRefreshing(refreshLayout, true);
    }

    @Override
    protected void getNewDataList(boolean isOnRefresh) {
        if (orgClass == null) {
            setRefreshing(refreshLayout, false);
            return;
        }
        getTeaStu(orgClass.getId(), isOnRefresh);
    }

    @Override
    protected void getMoreDataList(boolean isOnLoadMore) {
        getTeaStu(orgClass.getId(), isOnLoadMore);
    }


    /**
     * 班级下的学生
     *
     * @param classId
     * @param isOnLoadMore
     */
    public void getTeaStu(int classId, boolean isOnLoadMore) {
        // A refresh resets currentPage to 1 and a load-more increments it. From page 3, a
        // load-more requests page 4; if that fails, the counter steps back to 3, so the next
        // attempt asks for page 4 again.
        if (isOnLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        TeaHelper.getTeaStu(classId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only a load-more has a loading footer to reset; a plain refresh just stops the
                // spinner on the next line.
                if (isOnLoadMore) teaStuManagerAdapter.loadMoreComplete();
                setRefreshing(refreshLayout, false);
                setListStu(response.body(), isOnLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                if (isOnLoadMore) {
                    currentPage--;
                    teaStuManagerAdapter.loadMoreFail();
                }
                setRefreshing(refreshLayout, false);
                // The adapter shows the fail layout only while it has no rows, so a failure after
                // earlier data leaves those rows visible.
                teaStuManagerAdapter.setEmptyView(R.layout.loading_fail, recyclerView);
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    private void setListStu(String body, boolean isOnLoadMore) {
        try {

            // Expects a body like {"root":{"student":[...]}}. A body without root or student
            // throws a NullPointerException, and the catch turns it into the fail layout.
            JSONObject jsonObject = JSONObject.parseObject(body);
            JSONObject root = jsonObject.getJSONObject("root");

            String jsonString = root.getJSONArray("student").toString();
            List<Student> students = JSON.parseArray(jsonString, Student.class);

            // An empty page ends load-more and sets the fail layout as the empty view. On a
            // refresh, the previous rows stay in the adapter because setNewData is never reached.
            if (students == null || students.size() <= 0) {
                teaStuManagerAdapter.loadMoreEnd();
                teaStuManagerAdapter.setEmptyView(R.layout.loading_fail);
                return;
            }
            // A load-more appends the page after the existing rows; a refresh replaces them all.
            if (isOnLoadMore) {
                teaStuManagerAdapter.addData(students);
            } else {
                teaStuManagerAdapter.setNewData(students);
            }
        } catch (Exception e) {
            e.printStackTrace();
            teaStuManagerAdapter.setEmptyView(R.layout.loading_fail, recyclerView);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PersonInfoAndDymcActivity.class);
        // The student's memberId is copied onto its nested Member before that Member is sent as
        // the "member" extra, so the profile screen gets the id from the student record.
        Student item = teaStuManagerAdapter.getItem(position);
        Member member = teaStuManagerAdapter.getItem(position).getMember();
        member.setId(item.getMemberId());
        intent.putExtra("member", member);
        startActivity(intent);
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        showDelete(position);
    }

    /**
     * position is fixed when the dialog opens. It is used again for the item looked up on confirm
     * and for the row removed after the delete succeeds.
     */
    private void showDelete(final int position) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.delete)
                .content(teaStuManagerAdapter.getItem(position).getMember().getTrueName())
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteStu(teaStuManagerAdapter.getItem(position), position);
                    }
                }).show();
    }

    public void deleteStu(final Student student, final int position) {
        TeaHelper.getDeleteStu(student, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtil.showToast(getActivity(), "删除成功!");
                // The row is removed only after the server reports success; on failure the list is
                // left as it was.
                teaStuManagerAdapter.remove(position);
            }

            @Override
            public void onError(Response<String> response) {
                showToast("删除失败");
                super.onError(response);
            }
        });
    }
}
