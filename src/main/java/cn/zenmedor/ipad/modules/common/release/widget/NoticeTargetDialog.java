/*
 * Shows notice targets in a bottom-anchored dialog fragment where the user checks several of them
 * under exclusivity rules. On confirm, the chosen list goes back to the ReleaseView.
 * setReleaseView must be called before the view is created, because onCreateView reads the target
 * list from it. Check state lives on the NoticeTarget objects themselves (check and checkable),
 * and checkNoticeTargetList mirrors the checked ones. Each tap in onItemClick updates both, then
 * refreshes the adapter.
 */
package cn.zenmedor.ipad.modules.common.release.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.common.release.adapter.NoticeTargetAdapter;
import cn.zenmedor.ipad.modules.common.release.entity.NoticeTarget;
import cn.zenmedor.ipad.modules.common.release.viewfeatures.ReleaseView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoticeTargetDialog extends DialogFragment implements BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_notice_targets)
    AppTextView tvNoticeTargets;
    private NoticeTargetAdapter noticeTargetAdapter;
    /**
     * Must be non-null by the time onCreateView runs. onViewClicked tolerates null but
     * onCreateView does not.
     */
    private ReleaseView releaseView;
    public void setReleaseView(ReleaseView releaseView) {
        this.releaseView = releaseView;
    }

    /**
     * Holds the targets whose check flag is true. checkItem and the exclusivity branches in
     * onItemClick keep it in step, and onCreateView rebuilds it from the flags each time the view
     * is created.
     */
    private List<NoticeTarget> checkNoticeTargetList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notice_target, container);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        List<NoticeTarget> noticeTargetList = releaseView.getNoticeTargetList();
        // Rebuilding from the flags means targets checked in an earlier showing of the dialog
        // start out selected again.
        checkNoticeTargetList = new ArrayList<>();
        if (noticeTargetList != null && noticeTargetList.size() > 0) {
            for (NoticeTarget noticeTarget : noticeTargetList) {
                if (noticeTarget.check) {
                    checkNoticeTargetList.add(noticeTarget);
                }
            }
        }
        noticeTargetAdapter = new NoticeTargetAdapter(getContext(), noticeTargetList);
        recyclerView.setAdapter(noticeTargetAdapter);
        noticeTargetAdapter.setOnItemClickListener(this);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background show. The
            // AppAnim_DialogBottom style supplies the enter and exit animations.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.AppAnim_DialogBottom);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Sizing is done in onStart, once the dialog window exists: full width, and 70% of the
            // display height truncated to int. For example, 2048 px gives 1433 px (2048 * 0.7 =
            // 1433.6). The window is pinned to the bottom edge.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getDisplayHeightPixels() * 0.7));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the ButterKnife fields before the fragment's view is torn down.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final NoticeTarget noticeTarget = noticeTargetAdapter.getItem(position);
        //不可点击的不处理
        if (!noticeTarget.checkable)
            return;
        // The toggle happens first, so the branches below read the new check state of the tapped
        // target.
        checkItem(noticeTarget);
        // A type 1, root 1 target is exclusive. Checking it unchecks and disables every other row
        // and cuts the list down to just this target. Unchecking it re-enables all others, all
        // left unchecked, so the list ends empty.
        if (noticeTarget.type == 1 && noticeTarget.root == 1) {
            if (noticeTarget.check) {
                //勾选后，其他目标都不能勾选
                for (NoticeTarget target : noticeTargetAdapter.getData()) {
                    if (target != noticeTarget) {
                        target.check = false;
                        target.checkable = false;
                    }
                }
                checkNoticeTargetList.clear();
                checkNoticeTargetList.add(noticeTarget);
            } else {
                //取消之后，其他目标可以勾选
                for (NoticeTarget target : noticeTargetAdapter.getData()) {
                    if (target != noticeTarget) {
                        target.check = false;
                        target.checkable = true;
                    }
                }
            }
        } else if (noticeTarget.type == 1 && noticeTarget.root == 2) {
            if (noticeTarget.check) {
                //勾选后，类型为 2 的目标不能勾选
                for (NoticeTarget target : noticeTargetAdapter.getData()) {
                    if (target != noticeTarget && target.type == 2) {
                        target.check = false;
                        target.checkable = false;
                        checkNoticeTargetList.remove(target);
                    }
                }
            } else {
                //取消之后，类型为 2 的目标可以勾选
                for (NoticeTarget target : noticeTargetAdapter.getData()) {
                    if (target != noticeTarget && target.type == 2) {
                        target.check = false;
                        target.checkable = true;
                    }
                }
            }
        }
        // A full refresh is used because one tap can change flags on many rows, not just the
        // tapped position.
        noticeTargetAdapter.notifyDataSetChanged();
    }

    /**
     * Adds or removes the target according to its current flag, and only then flips the flag.
     * Removal goes through List.remove(Object), so it matches by equals.
     */
    private void checkItem(NoticeTarget target) {
        if (target.check) {
            checkNoticeTargetList.remove(target);
        } else {
            checkNoticeTargetList.add(target);
        }
        target.check = !target.check;
    }

    @OnClick({R.id.bt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                if (releaseView != null) {
                    // The dialog's own list instance is handed over. The dialog is dismissed
                    // whether or not a ReleaseView was set.
                    releaseView.setSelectedTargetList(checkNoticeTargetList);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
