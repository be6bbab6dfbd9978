/*
 * Shows the message thread between one student and one parent, and lets the user post to it or
 * clear it. InteractionMessagePresenter makes the requests and reports back through the
 * InteractionMessageView callbacks here. initView reads the ids and title from the launching
 * Intent and sets up a reversed list, then initData loads the thread with those ids;
 * pull-to-refresh repeats that same load. Send and clear show a progress dialog that the success
 * or error callback hides. Because the list is reversed, index 0 is the newest message and appears
 * at the bottom.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.interaction.adapter.MessageAdapter;
import cn.zenmedor.ipad.modules.managev2.interaction.entity.Message;
import cn.zenmedor.ipad.modules.managev2.interaction.presenter.InteractionMessagePresenter;
import cn.zenmedor.ipad.modules.managev2.interaction.viewfeatures.InteractionMessageView;
import cn.zenmedor.ipad.modules.managev2.interaction.widget.InteractionFunctionDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class InteractionMessageActivity extends BaseCompatActivity<InteractionMessagePresenter> implements InteractionMessageView, OnRefreshListener {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.et_content)
    EditText etContent;
    /**
     * Created on the first tap of the more button, reused after that, and released in onDestroy.
     */
    private InteractionFunctionDialog interactionFunctionDialog;
    private MessageAdapter messageAdapter;
    /**
     * Both ids default to 0 when the extra is missing, and both are passed to every presenter
     * call.
     */
    private int parentId;
    private int studentId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        parentId = getIntent().getIntExtra("parentId", 0);
        studentId = getIntent().getIntExtra("studentId", 0);
        // reversed layout so the newest message sits at the bottom
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        // Starts with no data; rows arrive through showMessage.
        messageAdapter = new MessageAdapter(null);
        recyclerView.setAdapter(messageAdapter);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        mPresenter = new InteractionMessagePresenter(this);
        mPresenter.getMessages(studentId, parentId);
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interaction_message;
    }

    @OnClick({R.id.ib_back, R.id.ib_more, R.id.ib_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_more:
                if (interactionFunctionDialog == null) {
                    interactionFunctionDialog = new InteractionFunctionDialog(this);
                    // The listener is attached only when the dialog is first created, so opening
                    // the dialog again does not stack listeners; only the clear button is acted
                    // on.
                    interactionFunctionDialog.setOnDialogViewClickListener(view1 -> {
                        if (view1.getId() == R.id.tb_clear) {
                            clearMessage();
                        }
                    });
                }
                interactionFunctionDialog.show();
                break;
            case R.id.ib_send:
                sendMessage();
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getMessages(studentId, parentId);
    }


    @Override
    public void errorData(String msg, boolean isLoadMore) {
        super.errorData(msg, isLoadMore);
        hideDefaultDialog();
        if (!isLoadMore) {
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
        } else {
            if (messageAdapter != null)
                messageAdapter.loadMoreFail();
        }
    }

    @Override
    public void showMessage(List<Message> data, Boolean isLoadMore) {
        if (isLoadMore) {
            // A later page holds older messages, so they are appended at the end of the list,
            // which is the top of the screen.
            messageAdapter.loadMoreComplete();
            if (data != null && data.size() > 0) {
                messageAdapter.addData(data);
            }
        } else {
            // A first-page load replaces the whole list and scrolls to index 0, so the newest
            // message shows at the bottom.
            messageAdapter.setNewData(data);
            try {
                recyclerView.scrollToPosition(0);
            } catch (Exception ignored) {

            }
        }
        // Called on both paths so that a pull-to-refresh started by the user always stops
        // spinning.
        refreshLayout.finishRefresh();
    }

    @Override
    public void sendMessageSuccess(Message data, String msg) {
        hideDefaultDialog();
        message(msg);
        messageAdapter.addData(0, data);
        etContent.setText("");
        try {
            recyclerView.scrollToPosition(0);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void clearMessageSuccess(String msg) {
        hideDefaultDialog();
        message(msg);
        // After clearing, the list is emptied locally and the presenter's page number is set back
        // to 1, so later loads start from the first page again.
        messageAdapter.setNewData(null);
        mPresenter.setDataPageNum(1);
    }


    private void sendMessage() {
        // The text is trimmed, so input made only of spaces counts as empty: it shows a prompt and
        // sends no request.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            message("请输入留言内容");
            return;
        }
        showDefaultDialog();
        mPresenter.sendMessage(studentId, parentId, content);
    }

    private void clearMessage() {
        // Clearing cannot be undone, so the request goes out only from the positive button; the
        // negative button just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否清空所有对话(不可恢复)");
        builder.setPositiveButton("清空", (dialog, which) -> {
            showDefaultDialog();
            mPresenter.clearMessage(studentId, parentId);
        }).setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // The dialog is detached and dropped before the activity finishes, so it does not outlive
        // the activity.
        if (interactionFunctionDialog != null) {
            interactionFunctionDialog.detach();
            interactionFunctionDialog = null;
        }
        super.onDestroy();
    }
}
