/*
 * Shows a list of upload tasks and lets the user start, pause or delete each one, or pause them
 * all. initData reads the task list from the launching intent, gives it to both the adapter and a
 * new CollectUploadTaskPresenter, and asks the presenter to begin. The presenter reports changes
 * through onTaskUpdated, which redraws the matching row. Row buttons change the UploadTask object
 * in place and then call the presenter, so adapter rows and presenter share the same task objects.
 */
package cn.zenmedor.ipad.modules.mine.collect.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.collect.adapter.UploadTaskAdapter;
import cn.zenmedor.ipad.modules.mine.collect.entity.RecreateEvent;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadTask;
import cn.zenmedor.ipad.modules.mine.collect.presenter.CollectUploadTaskPresenter;
import cn.zenmedor.ipad.modules.mine.collect.viewfeatures.CollectUploadTaskView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectUploadTaskActivity extends BaseCompatActivity<CollectUploadTaskPresenter> implements CollectUploadTaskView {
    UploadTaskAdapter uploadTaskAdapter;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tb_cancel)
    TextView tbCancel;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tb_pause_all)
    TextView tbPauseAll;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(uploadTaskAdapter = new UploadTaskAdapter(null));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, each notifyItemChanged redraws the row in place instead of
        // cross-fading on every update.
        if (itemAnimator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        uploadTaskAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        uploadTaskAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UploadTask uploadTask = uploadTaskAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.ib_status:
                    // Status 0, 3 or 4 is set to 1 and the presenter is asked to start the next
                    // task. Status 1 or 2 goes to pauseTask instead. Any other value changes
                    // nothing, but the row is still redrawn.
                    switch (uploadTask.status) {
                        case 0:
                            uploadTask.status = 1;
                            mPresenter.startNext();
                            break;
                        case 4:
                        case 3:
                            uploadTask.status = 1;
                            mPresenter.startNext();
                            break;
                        case 1:
                        case 2:
                            mPresenter.pauseTask(uploadTask);
                            break;

                    }
                    uploadTaskAdapter.notifyItemChanged(position);
                    break;
                case R.id.ib_delete:
                    try {
                        mPresenter.removeTask(uploadTask);
                        uploadTaskAdapter.notifyDataSetChanged();
                    }catch (Exception e){}
                    break;
            }
            return true;
        });
    }

    @Override
    protected void initData() {
        List<UploadTask> tasks = (List<UploadTask>) getIntent().getSerializableExtra("tasks");
        // If the intent has no "tasks" extra, the count shows 0 and the adapter receives null.
        tvNum.setText(String.format("正在上传(%s)", tasks == null ? 0 : tasks.size()));
        uploadTaskAdapter.setNewData(tasks);
        mPresenter = new CollectUploadTaskPresenter(this, tasks);
        // startNext runs as soon as the screen has its data. The row handler calls the same method
        // after setting a task's status to 1.
        mPresenter.startNext();
    }

    @OnClick({R.id.tb_cancel, R.id.tb_pause_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_pause_all:
                mPresenter.pauseAll();
                break;
            case R.id.tb_cancel:
                // Subscribers receive a RecreateEvent before the screen closes through the normal
                // back handling.
                EventBus.getDefault().post(new RecreateEvent());
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_upload_task;
    }

    @Override
    public void onTaskUpdated(final UploadTask task) {
        // Work is posted to the UI thread, so the adapter is only touched there, whatever thread
        // calls this method. indexOf relies on UploadTask equality. A task not in the list gives
        // -1, and the resulting exception is caught and ignored.
        runOnUiThread(() -> {
            try {
                List<UploadTask> data = uploadTaskAdapter.getData();
                int index = data.indexOf(task);
                uploadTaskAdapter.notifyItemChanged(index);
            } catch (Exception e) {

            }
        });
    }
}
