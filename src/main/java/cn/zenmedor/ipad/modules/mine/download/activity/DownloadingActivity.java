/*
 * Lists the download records returned by DownloadManager.getDownloading. Tapping a row either
 * toggles its task between running and paused, or, in edit mode, checks the row so it can be
 * deleted. The list of checked tags is owned here and shared by reference with the adapter, which
 * reads it when binding rows. Every change to that list is followed by a row refresh and
 * updateCheckedSize, which keeps the check icons and the two labels in step. Rows and checks are
 * keyed by Progress.tag.
 */
package cn.zenmedor.ipad.modules.mine.download.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.download.adapter.DownloadingProgressAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class DownloadingActivity extends BaseCompatActivity implements BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.tb_edit)
    TextView tbEdit;
    @Bind(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tb_check_all)
    TextView tbCheckAll;
    @Bind(R.id.tb_delete)
    TextView tbDelete;
    @Bind(R.id.container_edit)
    ConstraintLayout containerEdit;

    /**
     * Starts false and is flipped only by intoOrOutEditMode; it decides whether a row tap toggles
     * a check or starts and pauses the task.
     */
    private boolean isEditMode = false;
    private DownloadingProgressAdapter progressAdapter;
    /**
     * Tags of checked rows, kept free of duplicates so its size can be compared with the row
     * count. The adapter holds this same instance, so the list must be changed in place and never
     * reassigned.
     */
    private List<String> checkedProgressTags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downloading;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Change animations are turned off so the frequent notifyItemChanged calls from progress
        // updates redraw a row in place instead of cross-fading it.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        progressAdapter = new DownloadingProgressAdapter(DownloadManager.getInstance().getDownloading());
        // Set before the adapter is attached so the first bind already sees the shared list.
        progressAdapter.setCheckedProgressTags(checkedProgressTags);
        recyclerView.setAdapter(progressAdapter);
        progressAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Progress progress = progressAdapter.getItem(position);
        if (progress == null) {
            return;
        }
        if (isEditMode) {
            String tag = progress.tag;
            // A tap on a checked row unchecks it and a tap on an unchecked row checks it, so each
            // tag appears at most once.
            if (checkedProgressTags.contains(tag)) {
                checkedProgressTags.remove(tag);
            } else {
                checkedProgressTags.add(tag);
            }
            try {
                progressAdapter.notifyItemChanged(position);
            } catch (Exception e) {
            }
            updateCheckedSize();
        } else {
            // Restores the task for this record and reads the status from the task's own progress
            // rather than from the row's item, which may be older.
            DownloadTask task = OkDownload.restore(progress);
            if (task == null) {
                return;
            }
            Progress progressTemp = task.progress;
            if (progressTemp == null) {
                return;
            }
            // The tap works as a toggle: paused, not started or failed tasks start, loading or
            // queued tasks pause, and finished ones are ignored.
            switch (progressTemp.status) {
                case Progress.PAUSE:
                case Progress.NONE:
                case Progress.ERROR:
                    task.start();
                    break;
                case Progress.LOADING:
                case Progress.WAITING:
                    task.pause();
                    break;
                case Progress.FINISH:
                    break;
            }
        }
    }

    @OnClick({R.id.ib_back, R.id.tb_edit, R.id.tb_check_all, R.id.tb_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_edit:
                intoOrOutEditMode();
                break;
            case R.id.tb_check_all:
                checkAll();
                break;
            case R.id.tb_delete:
                delete();
                break;
        }
    }

    private void intoOrOutEditMode() {
        isEditMode = !isEditMode;
        tbEdit.setText(isEditMode ? "取消" : "编辑");
        containerEdit.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        // Leaving edit mode drops every check, so entering it again starts with nothing selected.
        if (!isEditMode) {
            try {
                checkedProgressTags.clear();
            } catch (Exception e) {
            }
        }
        // setEditMode rebinds every row so the check icons appear or disappear.
        progressAdapter.setEditMode(isEditMode);
        updateCheckedSize();
    }

    private void updateCheckedSize() {
        if (checkedProgressTags.size() <= 0) {
            tbDelete.setText("删除");
        } else {
            tbDelete.setText(String.format("删除(%s)", checkedProgressTags.size()));
        }
        try {
            if (progressAdapter.getData() != null && progressAdapter.getData().size() > 0) {
                // Compares counts only. With 5 rows and 5 checked tags the label offers to uncheck
                // all; with 4 checked tags it offers to check all.
                tbCheckAll.setText(checkedProgressTags.size() == progressAdapter.getData().size() ? "取消全选" : "全选");
            } else {
                tbCheckAll.setText("全选");
            }
        } catch (Exception e) {
        }
    }

    private void checkAll() {
        List<Progress> progressList = progressAdapter.getData();
        if (progressList == null || progressList.size() <= 0) {
            return;
        }
        // When every row is already checked this clears all checks. Otherwise it adds the missing
        // tags and skips ones already present, so the list stays free of duplicates.
        if (checkedProgressTags.size() == progressList.size()) {
            try {
                checkedProgressTags.clear();
            } catch (Exception e) {
            }
        } else {
            for (Progress progress : progressList) {
                if (!checkedProgressTags.contains(progress.tag)) {
                    checkedProgressTags.add(progress.tag);
                }
            }
        }
        progressAdapter.notifyDataSetChanged();
        updateCheckedSize();
    }

    private void delete() {
        if (checkedProgressTags.size() <= 0) {
            return;
        }
        for (String tag : checkedProgressTags) {
            // Each checked tag is looked up in the download database, restored as a task and
            // removed with true, which in OkDownload also deletes the task's file.
            OkDownload.restore(DownloadManager.getInstance().get(tag)).remove(true);
        }
        try {
            checkedProgressTags.clear();
        } catch (Exception e) {
        }
        updateCheckedSize();
        // Reloads the list from the database so the removed rows disappear.
        progressAdapter.setNewData(DownloadManager.getInstance().getDownloading());
    }
}
