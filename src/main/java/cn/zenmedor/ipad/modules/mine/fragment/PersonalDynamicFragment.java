/*
 * Shows one member's list of dynamics, taken from the memberId argument, and lets the viewer like,
 * open, delete, report or disable entries. DynamicListPresenter loads pages and calls back into
 * showDynamicListData. The first result builds the adapter and wires every click listener once,
 * and later results replace or extend its data depending on isLoadMore. Row actions change the
 * shared dynamicBean and requestChangePosition fields, which the confirm dialogs and
 * onActivityResult read later. Detail and publish screens report back through request codes, so
 * the list is updated without a full reload after a like change.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.common.release.activity.ReleaseCommonActivity;
import cn.zenmedor.ipad.modules.mine.activity.PersonalHomePageActivity;
import cn.zenmedor.ipad.modules.mine.dynamic.activity.DynamicDetailActivity;
import cn.zenmedor.ipad.modules.mine.dynamic.adapter.DynamicCommentAdapter;
import cn.zenmedor.ipad.modules.mine.dynamic.adapter.DynamicItemAdapter;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicBean;
import cn.zenmedor.ipad.modules.mine.dynamic.presenter.DynamicListPresenter;
import cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures.DynamicListView;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PersonalDynamicFragment extends BaseFragmentLazy<DynamicListPresenter> implements DynamicListView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Request code for DynamicDetailActivity; its result carries the like state back for the row
     * at requestChangePosition.
     */
    final int REQUEST_CHANGE_MAKER = 2;
    /**
     * Request code for ReleaseCommonActivity; any result with this code reloads the first page.
     */
    public static final int RELEASE_DYNAMIC = 131;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private int memberId;
    private DynamicItemAdapter dynamicItemAdapter;
    /**
     * Item from the most recent child click. The delete, report and disable dialogs read it when
     * confirmed, so they act on whichever row was tapped last.
     */
    DynamicBean dynamicBean;
    /**
     * Adapter position of the row opened in the detail screen, kept until its result arrives.
     */
    int requestChangePosition;
    View noDataView;
    Button btnPublishRight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_resource_base;
    }

    @Override
    protected void getBundle(Bundle bundle) {
        super.getBundle(bundle);
        // With no bundle, or no "memberId" key, the id is 0.
        memberId = bundle == null ? 0 : bundle.getInt("memberId");
    }

    @Override
    protected void initView() {
        // Vertical list that refuses horizontal scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Turning off change animations lets notifyItemChanged after a like toggle redraw the row
        // in place without a cross-fade.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // The parent is passed only so layout params resolve, and the view is not attached. The
        // adapter takes it later as its empty view.
        noDataView = getLayoutInflater().inflate(R.layout.layout_personal_empty, (ViewGroup) recyclerView.getParent(), false);
        btnPublishRight = (Button) noDataView.findViewById(R.id.btn_publish_right);
        btnPublishRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ReleaseCommonActivity.class);
                // The result comes back through onActivityResult under RELEASE_DYNAMIC, which
                // refetches the list.
                startActivityForResult(intent, RELEASE_DYNAMIC);
            }
        });
    }

    @Override
    protected void initData() {
        // The publish button is made visible only when the viewer owns this profile. Otherwise it
        // keeps whatever visibility the empty layout gives it.
        if (MemberInfo.getInstance().getId() == memberId) {
            btnPublishRight.setVisibility(View.VISIBLE);
        }
        // The presenter exists only from here on, which is why onActivityResult checks it for
        // null.
        mPresenter = new DynamicListPresenter(this);
        // A third argument of false asks for a fresh first page, which arrives in
        // showDynamicListData with isLoadMore false.
        mPresenter.findDynamicListData(memberId, false, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // A third argument of true marks a follow-up page. The answer arrives with isLoadMore
        // true, or errorData reports a failure for it.
        mPresenter.findDynamicListData(memberId, false, true);
    }

    @Override
    public void showDynamicListData(List<DynamicBean> result, boolean isLoadMore) {
        // The adapter and its listeners are created only on the first result. Later calls reuse
        // them and only change the data.
        if (dynamicItemAdapter == null) {
            dynamicItemAdapter = new DynamicItemAdapter(getContext(), result);
            dynamicItemAdapter.bindToRecyclerView(recyclerView);
            dynamicItemAdapter.setOnLoadMoreListener(this, recyclerView);
            dynamicItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DynamicBean bean = dynamicItemAdapter.getItem(position);
                    int dynamicId = bean.id;
                    // Saved so the detail screen's result can be applied to the same row.
                    requestChangePosition = position;
                    startActivityForResult(new Intent(getContext(), DynamicDetailActivity.class).putExtra("dynamicId", dynamicId), REQUEST_CHANGE_MAKER);
                }
            });
            dynamicItemAdapter.setItemChildClickListener(new DynamicCommentAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(View view, final int position) {
                    dynamicBean = dynamicItemAdapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.iv_head_author: {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), PersonalHomePageActivity.class);
                            intent.putExtra("viewMemberId", dynamicBean.member.id);
                            startActivity(intent);
                            break;
                        }
                        case R.id.tv_praise_num: {
                            // The like is toggled optimistically before the server answers. For
                            // example, likeMark "yes" with likeNumber 5 sends a cancel and shows
                            // "no" with 4. Any mark other than "yes", null included, counts as not
                            // liked.
                            if ("yes".equals(dynamicBean.likeMark)) {
                                mPresenter.cancelLikeContent(dynamicBean.id);
                                dynamicBean.likeMark = "no";
                                dynamicBean.likeNumber--;
                            } else {
                                mPresenter.likeContent(dynamicBean.id);
                                dynamicBean.likeMark = "yes";
                                dynamicBean.likeNumber++;
                            }
                            dynamicItemAdapter.notifyItemChanged(position);
                            break;
                        }
                        case R.id.iv_dynamic_more: {
                            PopupMenu popupMenu = new PopupMenu(getContext(), view);
                            Menu menu = popupMenu.getMenu();
                            //删除
                            if ((dynamicBean.member != null && dynamicBean.member.id == MemberInfo.getInstance().getId()) || MemberInfo.getInstance().getRoleId() == 1) {
                                menu.add("删除");
                            }
                            menu.add("举报");
                            //禁用
                            if (!MemberInfo.getInstance().isStudent() && dynamicBean.member != null && dynamicBean.member.roleId == 2) {
                                menu.add("禁用");
                            }
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    String title = item.getTitle().toString();
                                    // Menu items are matched by their title text, so these cases
                                    // must use exactly the strings added above.
                                    switch (title) {
                                        case "删除":
                                            // The position is captured when the menu opens and is
                                            // passed on so the dialog removes that row.
                                            showDeleteDynamic(position);
                                            break;
                                        case "举报":
                                            showReportDynamic();
                                            break;
                                        case "禁用":
                                            showDisableDynamic();
                                            break;
                                    }
                                    return false;
                                }
                            });
                            popupMenu.show();
                            break;
                        }
                    }
                }
            });
        }
        // For a follow-up page, the loading footer is cleared first. Then the rows are appended,
        // or, when nothing came back, the adapter is told there are no more pages.
        if (isLoadMore) {
            dynamicItemAdapter.loadMoreComplete();
            if (result != null && result.size() > 0) {
                dynamicItemAdapter.addData(result);
            } else {
                dynamicItemAdapter.loadMoreEnd();
            }
        } else {
            // A first page replaces everything, and an empty or null result switches the list to
            // noDataView.
            dynamicItemAdapter.setNewData(result);
            if (result == null || result.size() <= 0) {
                dynamicItemAdapter.setEmptyView(noDataView);
            }
        }
    }

    @Override
    public void showPersonalInfo(SimpleMember personalInfo) {

    }

    @Override
    public void showDisableResult(boolean result, String message) {
        // Only a message is shown; the list is not changed here.
        showToast(message);
    }

    @Override
    public void showDeleteDynamicResult(boolean result, String message) {
        // The row has already been removed locally when the delete was confirmed, so only the
        // server's message is shown.
        showToast(message);
    }

    @Override
    public void showReportResult(String message) {
        showToast(message);
    }

    private void showDeleteDynamic(final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确定是否删除该条动态?");
        alertDialog.setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row leaves the list before the server call is made, and no callback restores
                // it.
                dynamicItemAdapter.remove(position);
                mPresenter.deleteDynamic(dynamicBean);
            }
        });
        alertDialog.setNegativeButton("取消", null);
        alertDialog.show();
    }

    private void showDisableDynamic() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("提示");
        alertDialog.setMessage("禁用后，该用户不能再发新动态");
        alertDialog.setPositiveButton("确定禁用", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Disabling targets the author by member id and org id, not the single entry.
                mPresenter.disableDynamic(dynamicBean.member.id, dynamicBean.member.orgId);
            }
        });
        alertDialog.setNegativeButton("取消", null);
        alertDialog.show();
    }

    private void showReportDynamic() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("提示");
        alertDialog.setMessage("确定是否举报该条动态?");
        alertDialog.setPositiveButton("确定举报", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.reportDynamic(dynamicBean.id);
            }
        });
        alertDialog.setNegativeButton("取消", null);
        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result can arrive before initData has created the presenter, and in that case it is
        // ignored.
        if (mPresenter == null) return;
        switch (requestCode) {
            case RELEASE_DYNAMIC: {
                mPresenter.findDynamicListData(memberId, false, false);
                break;
            }
            case REQUEST_CHANGE_MAKER: {
                // Only a RESULT_OK with data is applied. The returned "likeMaker" is compared with
                // the row's mark, and the count changes only on a difference: "no" with 3, then
                // "yes" returned, gives 4. Any returned value other than "yes" takes the decrement
                // branch.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    String likeMaker = data.getStringExtra("likeMaker");
                    // This local variable shadows the dynamicBean field and reads the row saved in
                    // requestChangePosition.
                    DynamicBean dynamicBean = dynamicItemAdapter.getItem(requestChangePosition);
                    if (!dynamicBean.likeMark.equals(likeMaker)) {
                        dynamicBean.likeMark = likeMaker;
                        if ("yes".equals(likeMaker)) {
                            dynamicBean.likeNumber++;
                        } else {
                            dynamicBean.likeNumber--;
                        }
                        dynamicItemAdapter.notifyItemChanged(requestChangePosition);
                    }
                }
                break;
            }
        }

    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        // Only a failed follow-up page moves the footer to its failed state. First-page errors are
        // handled by the base class.
        if (isLoadMore && dynamicItemAdapter != null)
            dynamicItemAdapter.loadMoreFail();
    }
}
