/*
 * Bottom sheet that lists HomeworkAttachment items in a five-column grid through
 * HomeworkResourceAdapter and is sized to 40% of the screen height. The list passed to the
 * constructor is shown at once, and setNewData replaces it later. setOnItemClickListener hands
 * taps straight to the adapter, so the caller decides what a tap does.
 */
package cn.zenmedor.ipad.modules.managev2.homework.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;
import cn.zenmedor.ipad.modules.managev2.homework.adapter.HomeworkResourceAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkAttachment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HomeworkAttachmentDialog extends BaseDialog {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private HomeworkResourceAdapter<HomeworkAttachment> homeworkResourceAdapter;

    public HomeworkAttachmentDialog(@NonNull Context context, List<HomeworkAttachment> homeworkAttachments) {
        super(context);

        // recyclerView is used right after super(context), so it must already be bound by then.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5, GridLayoutManager.VERTICAL, false));
        homeworkResourceAdapter = new HomeworkResourceAdapter<>(homeworkAttachments, false, true);
        recyclerView.setAdapter(homeworkResourceAdapter);
    }

    public void setOnItemClickListener(@NonNull BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        if (homeworkResourceAdapter != null) {
            homeworkResourceAdapter.setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    protected int initHeight() {
        // Takes 40% of the display height in pixels and truncates it, e.g. 1536 px gives 614.4,
        // returned as 614.
        return (int) (getContext().getResources().getDisplayMetrics().heightPixels*0.4f);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_homework_attachment;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    public void setNewData(List<HomeworkAttachment> homeworkAttachments) {
        // Any exception thrown while replacing the data is caught and discarded, so the caller
        // gets no sign that the update failed.
        try {
            homeworkResourceAdapter.setNewData(homeworkAttachments);
        } catch (Exception e) {
        }
    }
}
