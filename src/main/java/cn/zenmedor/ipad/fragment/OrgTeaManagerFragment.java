/*
 * Shows the organization's teachers as a pageable, pull-to-refresh list and lets a long press open
 * a menu of account actions on one teacher. Refresh and load-more both go through initTeather,
 * which sets the page counter, requests that page for the member's organization, and hands the
 * JSON to setList to replace or append rows. Tapping an item's child view opens that teacher's
 * home page, while the long-press dialog maps the chosen index to delete, reset, disable,
 * mark-excellent or the home page. Each action reports the server's "result"; delete and disable
 * also remove the row at the position captured when the dialog opened.
 */
package cn.zenmedor.ipad.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.org.OrgTeaManagerAdapter;
import cn.zenmedor.ipad.base.BaseListFragment;
import cn.zenmedor.ipad.modules.mine.activity.PersonalHomePageActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.pojo.org.Teacher;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 机构设置 教师管理
 */
public class OrgTeaManagerFragment extends BaseListFragment implements
        BaseQuickAdapter.OnItemChildLongClickListener {
    /**
     * Created in setRecyclerViewAdapter; every load and click handler below reads rows from it by
     * position, so that method must run before any of them.
     */
    OrgTeaManagerAdapter mTeaManagerAdapter;

    @Override
    protected void initView() {
        super.initView();
        // Starts the first page load as soon as the view is set up, without waiting for a pull
        // gesture.
        onRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        // Starts with no data; rows arrive only through setList.
        mTeaManagerAdapter = new OrgTeaManagerAdapter(null);
        mTeaManagerAdapter.openLoadAnimation(2);
        // With false, items replay the load animation each time they scroll into view, not just
        // the first time.
        mTeaManagerAdapter.isFirstOnly(false);
        // Ties load-more to this fragment, which ends up in getMoreDataList and then initTeather
        // with isLoadMore true.
        mTeaManagerAdapter.setOnLoadMoreListener(this, recyclerView);
        mTeaManagerAdapter.setOnItemChildLongClickListener(this);
        // A child click opens the teacher's home page, passing the row's id under "viewMemberId",
        // the same extra that menu item 4 uses.
        mTeaManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getContext(), PersonalHomePageActivity.class);
                intent.putExtra("viewMemberId", mTeaManagerAdapter.getItem(position).getId());
                startActivity(intent);
                return true;
            }
        });

        recyclerView.setAdapter(mTeaManagerAdapter);
        refreshLayout.setColorSchemeColors(Color.GRAY);
        refreshLayout.setOnRefreshListener(this);
        // The spinner stays on until setList or the error callback turns it off for a non-paging
        // load.
        setRefreshing(refreshLayout, true);
    }

    @Override
    protected void getNewDataList(boolean isLoadMore) {
        // Refresh and load-more share one loader; only the flag tells them apart.
        initTeather(isLoadMore);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        initTeather(isLoadMore);
    }

    /**
     * The page counter is moved before the request. Refresh resets it to 1; load-more from page 3
     * asks for page 4, and if that fails the counter drops back to 3 so the next load-more asks
     * for 4 again.
     */
    public void initTeather(final boolean isLoadMore) {
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        // Sends the member's organization id and the current page. The reply body is only read in
        // setList.
        OrgHelper.getOrgTea(member.getOrgId(), 1, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                // A failed load-more undoes the page increment and marks the footer failed. A
                // failed refresh only hides the spinner and keeps the rows already shown.
                if (isLoadMore) {
                    currentPage--;
                    mTeaManagerAdapter.loadMoreFail();
                } else {
                    setRefreshing(refreshLayout, false);
                }
                super.onError(response);
            }
        });
    }

    /**
     * Parses the "root" array of the reply into Teacher objects. Then, by case: empty on refresh
     * shows the empty layout; empty on load-more only ends paging; a non-empty page is appended or
     * replaces the list.
     */
    private void setList(String json, boolean isLoadMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(json);
            List<Teacher> orgTeas = JSON.parseArray(jsonObject.getJSONArray("root").toString(),
                    Teacher.class);
            // A null or empty page counts as the end of the data.
            if (orgTeas == null || orgTeas.size() <= 0) {
                if (!isLoadMore) {
                    mTeaManagerAdapter.setEmptyView(R.layout.layout_empty);
                    setRefreshing(refreshLayout, false);
                }
                // Runs for refresh too, so an empty first page also disables further load-more.
                mTeaManagerAdapter.loadMoreEnd();
            } else {
                if (isLoadMore) {
                    // Load-more is marked complete before the new page is appended to the existing
                    // rows.
                    mTeaManagerAdapter.loadMoreComplete();
                    mTeaManagerAdapter.addData(orgTeas);
                } else {
                    // On refresh the whole list is replaced, dropping any rows from earlier pages.
                    mTeaManagerAdapter.setNewData(orgTeas);
                    setRefreshing(refreshLayout, false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A body that fails to parse, or has no "root" array, is handled like a network error,
            // including the page rollback for load-more.
            if (isLoadMore) {
                currentPage--;
                mTeaManagerAdapter.loadMoreFail();
            } else {
                setRefreshing(refreshLayout, false);
            }
        }
    }

    /**
     * A long press on an item's child view opens the action menu for that row.
     */
    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        show(position);
    }

    private void show(final int position) {

        // The menu entries come from R.array.modify_tea; the index chosen, not the text, picks the
        // action.
        new MaterialDialog.Builder(getActivity())
                .items(R.array.modify_tea)
                .title(mTeaManagerAdapter.getItem(position).getTrueName() != null ?
                        mTeaManagerAdapter.getItem(position).getTrueName() : "佚名")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which,
                                            CharSequence text) {
                        // Index 0 deletes, 1 resets, 2 disables, 3 marks as excellent and 4 opens
                        // the home page. Any other index does nothing.
                        switch (which) {
                            case 0:
                                delete(position);
                                break;
                            case 1:
                                reset(position);
                                break;
                            case 2:
                                disabled(position);
                                break;
                            case 3:
                                addOrgTeacherExcellent(position);
                                break;
                            case 4:
                                Intent intent = new Intent();
                                intent.setClass(getContext(), PersonalHomePageActivity.class);
                                intent.putExtra("viewMemberId",
                                        mTeaManagerAdapter.getItem(position).getId());
                                startActivity(intent);
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Asks the server to add the teacher to the excellent list. The local list is left unchanged
     * whatever the result.
     */
    private void addOrgTeacherExcellent(int position) {
        OrgHelper.addOrgTeacherExcellent(mTeaManagerAdapter.getItem(position).getId(),
                new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject object = JSONObject.parseObject(response.body());
                        // A success flag in "result" shows a snackbar; otherwise the server's
                        // "message" is shown as a toast.
                        if (HttpSee.isSuccess(object.getString("result"))) {
                            Snackbar.make(recyclerView, "添加成功，可到优秀教师列表查看", Snackbar.LENGTH_SHORT)
                                    .show();
                        } else {
                            ToastUtil.showToast(getActivity(), object.getString("message"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("添加失败");
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends both the current member and the selected teacher. Only a message is shown; the row
     * stays in the list.
     */
    private void reset(int position) {
        OrgHelper.resetAccount(member, mTeaManagerAdapter.getItem(position),
                new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject object = JSONObject.parseObject(response.body());
                        if (HttpSee.isSuccess(object.getString("result"))) {
                            Snackbar.make(recyclerView, "重置成功！", Snackbar.LENGTH_SHORT).show();
                        } else {
                            ToastUtil.showToast(getActivity(), object.getString("message"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("重置失败");
                        super.onError(response);
                    }
                });
    }

    /**
     * Disables the teacher's account. On success the row is removed from the list.
     */
    private void disabled(final int postion) {
        OrgHelper.disabledAccount(member, mTeaManagerAdapter.getItem(postion),
                new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject object = JSONObject.parseObject(response.body());
                        if (HttpSee.isSuccess(object.getString("result"))) {
                            Snackbar.make(recyclerView, "停用成功！", Snackbar.LENGTH_SHORT).show();
                            // Removes by the index captured when the menu opened, so it assumes
                            // the list has not shifted in the meantime.
                            mTeaManagerAdapter.remove(postion);
                        } else {
                            ToastUtil.showToast(getActivity(), object.getString("message"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showToast("停用失败");
                        super.onError(response);
                    }
                });
    }

    /**
     * Any exception from reading the row or starting the request is caught here and only printed,
     * so the menu closes without feedback.
     */
    private void delete(final int position) {
        try {
            deleteTea(mTeaManagerAdapter.getItem(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the removal request for the member and teacher. On success the row at the captured
     * position is removed.
     */
    private void deleteTea(Teacher teacher, final int position) {

        OrgHelper.getRemoveTea(member, teacher, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSONObject.parseObject(response.body());
                // The same "result"/"message" check as the other actions: a snackbar on success,
                // otherwise a toast with the server's message.
                if (HttpSee.isSuccess(object.getString("result"))) {
                    Snackbar.make(recyclerView, "删除成功！", Snackbar.LENGTH_SHORT).show();
                    mTeaManagerAdapter.remove(position);
                } else {
                    ToastUtil.showToast(getActivity(), object.getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("删除失败");
                super.onError(response);
            }
        });
    }


}
