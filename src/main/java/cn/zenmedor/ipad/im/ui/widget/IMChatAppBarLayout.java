/*
 * Renders the chat screen's top bar: a back button, a title, and per-conversation buttons for
 * profile details, a group track list and a group menu. The constructor inflates the bar layout
 * into itself and binds its views. After that, init must be called with the conversation id and
 * type to choose which buttons show and to fill the title. For one-to-one chats the title comes
 * from the local friend cache or, failing that, from a presenter search that answers through
 * showUserInfo. All clicks enter onClick and branch by view id into navigation, a popup menu or a
 * network lookup.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.ReportFeedbackActivity;
import cn.zenmedor.ipad.activity.school.CourseTrackListActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.entity.ClassGroup;
import cn.zenmedor.ipad.im.entity.FriendProfile;
import cn.zenmedor.ipad.im.entity.FriendshipInfo;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.entity.GroupProfile;
import cn.zenmedor.ipad.im.presentation.presenter.FriendshipManagerPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.FriendInfoView;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.ui.DefaultLoadingDialog;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;

import java.util.List;

public class IMChatAppBarLayout extends LinearLayout implements FriendInfoView {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_bt_group)
    ImageView ivBtGroup;
    @Bind(R.id.iv_bt_single)
    ImageView ivBtSingle;
    @Bind(R.id.iv_bt_group_log)
    ImageView ivBtGroupLog;
    /**
     * Conversation id passed to init. It serves as the title fallback and the group key, and the
     * track list parses it as an integer group id.
     */
    private String identify;
    private Context context;
    private FriendshipManagerPresenter friendshipManagerPresenter;
    /**
     * Set by init from the friend cache, or by showUserInfo from a search result. It stays null
     * until one of these runs, so the single-chat button does nothing before then.
     */
    private FriendProfile friendProfile;
    private GroupProfile groupProfile;

    public IMChatAppBarLayout(@NonNull Context context) {
        this(context, null);
    }

    public IMChatAppBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMChatAppBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflating with this as root attaches the layout directly. The bound views are children of
     * this bar and must exist before init or setTitle is called.
     */
    private void initView() {
        setBackgroundResource(R.color.colorMainWhite);
        View view = LayoutInflater.from(context).inflate(R.layout.layou_im_chat_app_bar, this);
        ButterKnife.bind(this, view);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Invalid and System types leave the buttons in their layout state and the title showing the
     * raw id.
     */
    public void init(String identify, TIMConversationType type) {
        this.identify = identify;
        tvTitle.setText(identify);
        switch (type) {
            case Invalid:
                break;
            case C2C:
                ivBtSingle.setVisibility(VISIBLE);
                ivBtGroupLog.setVisibility(GONE);
                ivBtGroup.setVisibility(GONE);
                // A cached friend gives the title at once, using the nick name unless it is empty,
                // then the id. Otherwise the search result arrives later through showUserInfo.
                if (FriendshipInfo.getInstance().isFriend(identify)) {
                    friendProfile = FriendshipInfo.getInstance().getProfile(identify);
                    tvTitle.setText(TextUtils.isEmpty(friendProfile.getNickName()) ? friendProfile.getIdentify() : friendProfile.getNickName());
                    } else {
                    // The presenter is created once and reused on repeated init calls.
                    if(friendshipManagerPresenter == null)
                        friendshipManagerPresenter = new FriendshipManagerPresenter(this);
                    friendshipManagerPresenter.searchFriendById(identify);
                }
                break;
            case Group:
                ivBtSingle.setVisibility(GONE);
                // The track-list button shows only when the member is allowed to view chat
                // history.
                if(MemberInfo.getInstance().isAllowShowImHistory())
                    ivBtGroupLog.setVisibility(VISIBLE);
                else
                    ivBtGroupLog.setVisibility(GONE);
                ivBtGroup.setVisibility(VISIBLE);
                String groupName = GroupInfo.getInstance().getGroupName(identify);
                // When the group cache has no name, the id is shown as the title.
                tvTitle.setText(!TextUtils.isEmpty(groupName)?groupName: identify);
                break;
            case System:
                break;
        }
    }

    /**
     * Only the first profile is used, and a null or empty list leaves the title and friendProfile
     * unchanged. The tvTitle check covers a callback that arrives while the bound field is null.
     */
    @Override
    public void showUserInfo(List<TIMUserProfile> userProfiles) {
        if (userProfiles != null && userProfiles.size() > 0){
            TIMUserProfile timUserProfile = userProfiles.get(0);
            friendProfile = new FriendProfile(timUserProfile);
            if (tvTitle != null) {
                tvTitle.setText(TextUtils.isEmpty(timUserProfile.getNickName()) ? timUserProfile.getIdentifier() : timUserProfile.getNickName());
            }
        }
    }

    @Override
    public void searchFriendFail() {

    }

    @OnClick({R.id.iv_back, R.id.iv_bt_group, R.id.iv_bt_group_log, R.id.iv_bt_single})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // onBackPressed needs an Activity, so with any other context the back button does
                // nothing.
                if(context != null && context instanceof Activity){
                    ((Activity) context).onBackPressed();
                }
                break;
            case R.id.iv_bt_group:
                navToGroupProfileDetail(view);
                break;
            case R.id.iv_bt_group_log:
                navToGroupTrack();
                break;
            case R.id.iv_bt_single:
                navToFriendProfileDetail();
                break;
        }
    }

    /**
     * Shows a loading dialog, asks the server for the group's record, and opens the course track
     * list filtered by class or by group. The dialog is dismissed first on both success and error.
     */
    private void navToGroupTrack() {
        DefaultLoadingDialog defaultLoadingDialog = new DefaultLoadingDialog(context);
        defaultLoadingDialog.setMessage("正在查询,请稍候···");
        defaultLoadingDialog.show();
        IMOkGo.getInstance().findIMGroup(identify, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                defaultLoadingDialog.dismiss();
                try {
                    // The body must hold a root object. A missing root, bad JSON or a null
                    // classGroup throws into the catch below, which falls back to the group-id
                    // query.
                    String responseString = JSONObject.parseObject(response.body()).getJSONObject("root").toJSONString();
                    ClassGroup classGroup = JSONObject.parseObject(responseString, ClassGroup.class);
                    // Filters by class only when orgType is 3 and classId is positive. For
                    // example, orgType 3 with classId 0 still takes the group-id branch.
                    if (classGroup.orgType == 3 && classGroup.classId > 0) {
                        HttpParams httpParams = new HttpParams();
                        httpParams.put("classId", classGroup.classId);
                        httpParams.put("more", "next");
                        context.startActivity(new Intent(context, CourseTrackListActivity.class).putExtra("httpParams", httpParams));
                    } else {
                        HttpParams httpParams = new HttpParams();
                        // Integer.valueOf throws for a non-numeric id. That lands in the catch,
                        // whose retry throws the same way and ends in the failure toast.
                        httpParams.put("groupId", Integer.valueOf(identify).intValue());
                        httpParams.put("more", "next");
                        context.startActivity(new Intent(context, CourseTrackListActivity.class).putExtra("httpParams", httpParams));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        HttpParams httpParams = new HttpParams();
                        httpParams.put("groupId", Integer.valueOf(identify).intValue());
                        httpParams.put("more", "next");
                        context.startActivity(new Intent(context, CourseTrackListActivity.class).putExtra("httpParams", httpParams));
                    } catch (NumberFormatException nfe) {
                        ToastUtil.showToast(context, "查询失败,请稍候再试!");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                defaultLoadingDialog.dismiss();
                ToastUtil.showToast(context, "查询失败,请稍候再试!");
                // The base callback's onError still runs after the dialog is closed and the toast
                // is shown.
                super.onError(response);
            }
        });
    }

    /**
     * Only an Activity context gets the popup, which is anchored to the tapped button. The
     * listener compares item titles, so each title must match its menu.add text exactly.
     */
    private void navToGroupProfileDetail(View view) {
        if(context != null && context instanceof Activity){
            PopupMenu popupMenu = new PopupMenu(context,view);
            Menu menu = popupMenu.getMenu();
            menu.add("举报");
            menu.add("群组详情");
            popupMenu.setOnMenuItemClickListener(item -> {
                if(item.getTitle().equals("举报")){
                    reportGroup();
                }else if (item.getTitle().equals("举报反馈")) {
                    Intent intent = new Intent(context, ReportFeedbackActivity.class);
                    context.startActivity(intent);
                }else if(item.getTitle().equals("群组详情")){
                    // Looks the group up among public and private groups. A null result makes this
                    // item do nothing.
                    groupProfile = GroupInfo.getInstance().getGroupProfileByPublicAndPrivate(identify);
                    if (groupProfile != null)
                        groupProfile.onClick(context, identify);
                }
                return true;
            });
            popupMenu.show();
        }
    }

    /**
     * Confirming only shows a toast from this method, and cancel just closes the dialog.
     */
    private void reportGroup() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确定举报该群组吗?");
        builder.setPositiveButton("确定", (dialog, which) -> {
            ToastUtil.showToast(context, "感谢您的举报，我们会即刻对该群组进行核查！");
        });
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    private void navToFriendProfileDetail() {
        // Does nothing outside an Activity, or before friendProfile is set by init or
        // showUserInfo.
        if(context != null && context instanceof Activity) {
            if (friendProfile != null)
                friendProfile.onClick(context);
        }
    }

}
