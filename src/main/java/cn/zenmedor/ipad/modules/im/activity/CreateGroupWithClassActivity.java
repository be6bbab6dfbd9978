/*
 * Screen that creates a chat group, either ordinary or a class group, chosen by a switch that
 * starts from the launching intent's classGroup extra. Tapping complete checks the trimmed name,
 * shows a loading dialog and asks the presenter to create the group. A failure returns through
 * errorData, which closes the dialog. Success returns through showCreateGroupResult, which closes
 * this screen, fetches the new group's details from the IM SDK to publish a group-add event, and
 * opens the group chat.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.presentation.event.GroupEvent;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.modules.im.presenter.CreateGroupPresenter;
import cn.zenmedor.ipad.modules.im.viewfeatures.CreateGroupView;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.DefaultLoadingDialog;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupWithClassActivity extends BaseCompatActivity<CreateGroupPresenter> implements CreateGroupView {

    @Bind(R.id.et_group_name)
    AppEditTextView etGroupName;
    @Bind(R.id.switch_class_group)
    Switch switchClassGroup;
    @Bind(R.id.tv_title)
    AppTextView tvTitle;

    DefaultLoadingDialog defaultLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group_with_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra means an ordinary chat group, and the same flag picks the title.
        boolean classGroup = getIntent().getBooleanExtra("classGroup", false);
        switchClassGroup.setChecked(classGroup);
        tvTitle.setText(classGroup ? "新建班级群" : "新建聊天群");
    }

    @Override
    protected void initData() {
        mPresenter = new CreateGroupPresenter(this);
    }

    @OnClick({R.id.ib_close, R.id.ib_complete})
    public void onViewClicked(View view) {
        hideSoftInputFromWindow();
        switch (view.getId()) {
            case R.id.ib_close:
                onBackPressed();
                break;
            case R.id.ib_complete:
                createGroup();
                break;
        }
    }

    private void createGroup() {
        String groupName = etGroupName.getText().toString().trim();
        // An empty or whitespace-only name shows an inline error and returns early, so no dialog
        // appears and no request is sent.
        if (TextUtils.isEmpty(groupName)) {
            etGroupName.setError("请输入群名称");
            return;
        }
        boolean checked = switchClassGroup.isChecked();

        // The dialog is created once, then reused on later attempts.
        if (defaultLoadingDialog == null) {
            defaultLoadingDialog = new DefaultLoadingDialog();
        }
        defaultLoadingDialog.show(getSupportFragmentManager(), "DefaultLoadingDialog");
        // The switch state at the moment complete is tapped, not the intent extra, decides which
        // presenter call runs.
        if (checked){
            mPresenter.createClassGroup(groupName);
        }else {
            mPresenter.createGroup(groupName);
        }
    }

    @Override
    public void errorData(String errorMessage, boolean isLoadMore) {
        // The dialog is dismissed only if an attempt ever created it.
        super.errorData(errorMessage, isLoadMore);
        if (defaultLoadingDialog != null){
            defaultLoadingDialog.dismiss();
        }
    }

    @Override
    public void showCreateGroupResult(int groupId) {
        // finish only marks the screen to close, so the code below still runs and this context
        // still starts the chat.
        finish();
        List<String> groupIds = new ArrayList<>();
        // The SDK takes group ids as strings, so the numeric id is converted.
        groupIds.add("" + groupId);
        TIMGroupManager.getInstance().getGroupInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfoResult>>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfoResult> result) {
                // Only the first result is published; a null or empty result, or an error,
                // publishes nothing.
                if (result != null && result.size() > 0){
                    GroupEvent.getInstance().onGroupAdd(result.get(0));
                }
            }
        });
        // The chat opens right away, whether or not the group-info lookup later succeeds.
        IMChatActivity.navToChat(this, String.valueOf(groupId), TIMConversationType.Group);
    }
}
