/*
 * Runs one IM conversation screen. The intent's identify and conversationType select the
 * conversation, and a ChatPresenter loads history and pushes messages back through the ChatView
 * callbacks into messageList, the single list the adapter renders. Text, voice, image, file and
 * forwarded messages go through sendMessage, which asks the server for permission before handing
 * them to the presenter; video messages go to the presenter directly. Media and picked files
 * return through startActivityForResult and are dispatched by request code in onActivityResult.
 * onNewIntent reuses the screen for another conversation, onPause saves the draft, and onDestroy
 * cancels tagged requests and releases observers.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.config.IMNotifySwitch;
import cn.zenmedor.ipad.im.config.IMRequestCode;
import cn.zenmedor.ipad.im.config.InputMode;
import cn.zenmedor.ipad.im.entity.ClassGroup;
import cn.zenmedor.ipad.im.entity.IMMessageFactory;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomLeaveContent;
import cn.zenmedor.ipad.im.entity.message.IMCustomCloudFileMediaMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomLeaveMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomWorkPictureMessage;
import cn.zenmedor.ipad.im.entity.message.IMFileMessage;
import cn.zenmedor.ipad.im.entity.message.IMImageMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.IMTextMessage;
import cn.zenmedor.ipad.im.entity.message.IMUGCMessage;
import cn.zenmedor.ipad.im.entity.message.IMVoiceMessage;
import cn.zenmedor.ipad.im.entity.message.resource.ImageBodyMessage;
import cn.zenmedor.ipad.im.presentation.event.GroupEvent;
import cn.zenmedor.ipad.im.presentation.presenter.ChatPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.ChatView;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.im.ui.fragment.ReplyLeaveDialogFragment;
import cn.zenmedor.ipad.im.ui.widget.IMChatAppBarLayout;
import cn.zenmedor.ipad.im.ui.widget.IMChatBubbleMenu;
import cn.zenmedor.ipad.im.ui.widget.IMChatInputView;
import cn.zenmedor.ipad.im.ui.widget.IMChatVoiceSendingView;
import cn.zenmedor.ipad.im.util.FileUtil;
import cn.zenmedor.ipad.im.util.MediaUtil;
import cn.zenmedor.ipad.im.util.RecorderUtil;
import cn.zenmedor.ipad.modules.cloudv2.activity.CloudHomeActivity;
import cn.zenmedor.ipad.modules.common.album.activity.MultipleAlbumsActivity;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.im.widget.ImageMessageUploadDialog;
import cn.zenmedor.ipad.modules.managev2.attendance.activity.AttendanceClassActivity;
import cn.zenmedor.ipad.modules.managev2.attendance.activity.AttendanceScheduleActivity;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkPublishActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ImageBodyDataHolder;
import cn.zenmedor.ipad.modules.rtc.activity.RoomListActivity;
import cn.zenmedor.ipad.modules.rtc.activity.RtcRoomTeacherActivity;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.timetable.activity.MuliteTimeTableFragmentActivity;
import cn.zenmedor.ipad.ui.DefaultLoadingDialog;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.MediaFile;
import cn.zenmedor.ipad.util.PermissionsUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageExt;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as the presenter's view, the adapter's bubble long-click handler, the pull-to-refresh
 * listener and a GroupEvent observer, which lets it close itself when its group is deleted.
 */
public class IMChatActivity extends AppCompatActivity implements ChatView, IMChatMessageListAdapter.OnBubbleLongClickListener, SwipeRefreshLayout.OnRefreshListener, Observer {

    @Bind(R.id.list_view_message)
    ListView listViewMessage;
    @Bind(R.id.view_im_chat_input)
    IMChatInputView viewImChatInput;
    @Bind(R.id.im_chat_voice_sending_view)
    IMChatVoiceSendingView imChatVoiceSendingView;
    @Bind(R.id.im_chat_app_bar)
    IMChatAppBarLayout viewTitleBar;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_new_message_hint)
    TextView tvNewMessageHint;
    @Bind(R.id.container_quick_function)
    ConstraintLayout containerQuickFunction;

    /**
     * Created in initView and replaced in onNewIntent; every other method that uses it assumes one
     * of those has already run.
     */
    private ChatPresenter chatPresenter;

    //数据源
    private List<IMMessage> messageList = new ArrayList<>();
    /**
     * Renders messageList directly, so each change to that list is followed by
     * notifyDataSetChanged.
     */
    private IMChatMessageListAdapter imChatMessageAdapter;
    /**
     * Group id for Group conversations and peer username for C2C; sendMessage posts it as groupId
     * or toUsername to match.
     */
    private String identify;
    private TIMConversationType conversationType;

    //录音工具类
    private RecorderUtil recorder = new RecorderUtil();
    /**
     * Set by sendPhoto right before the camera starts and read back when the capture result
     * arrives.
     */
    private Uri fileUri;
    /**
     * True when the last row is fully in view. It decides whether a new incoming message scrolls
     * the list or shows tvNewMessageHint. It is updated when the scroll state changes and whenever
     * the code itself jumps to the last row.
     */
    private boolean isListBottom;

    /**
     * Both extras are needed: initView and onNewIntent read them back. A null conversationType
     * hides the quick-function row, and sendMessage then adds neither groupId nor toUsername.
     */
    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("conversationType", type);
        context.startActivity(intent);
    }

    /**
     * The layout must be bound before initView, because initView touches every bound view and
     * starts the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.add(this);
        setContentView(R.layout.activity_imchat);
        PrefUtils.putString(getApplicationContext(), "checkper_camera", "");
        PrefUtils.putString(getApplicationContext(), "checkper_record_audio", "");
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
    }

    /**
     * Reached when the running activity receives a new intent instead of being created again. It
     * re-reads both extras and rebuilds the presenter, but keeps the adapter, the listeners and
     * the GroupEvent observer set up by initView.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //在onCreate中初始化 MessageBucket 后关闭 IMChatActivity 再次进入群聊时无法清空MessageBucket的列表, 因此放在 onNewIntent 中.
        MessageBucket.clear();
        identify = intent.getStringExtra("identify");
        conversationType = (TIMConversationType) intent.getSerializableExtra("conversationType");
        // The quick-function row shows only in Group conversations when roleId is 1; in all other
        // cases it is GONE.
        containerQuickFunction.setVisibility(conversationType == TIMConversationType.Group && MemberInfo.getInstance().getRoleId() == 1 ? View.VISIBLE : View.GONE);
        viewImChatInput.setChatView(this);

        // The previous presenter is stopped and dropped before a new one starts, so only the
        // presenter of the new conversation remains attached.
        if (this.chatPresenter != null) {
            this.chatPresenter.stop();
            this.chatPresenter = null;
        }

        // The list is emptied before the new presenter starts, so the new conversation's history
        // fills an empty list.
        messageList.clear();
        imChatMessageAdapter.notifyDataSetChanged();
        if (imChatMessageAdapter != null) {
            imChatMessageAdapter.notifyDataSetChanged();
        }

        viewTitleBar.init(identify, conversationType);

        chatPresenter = new ChatPresenter(this, identify, conversationType);
        chatPresenter.start();
    }

    /**
     * Reads the conversation from the launch intent, then wires the adapter, touch, scroll and
     * refresh listeners. The presenter is started last, so its first callbacks find the adapter in
     * place.
     */
    private void initView() {
        identify = getIntent().getStringExtra("identify");
        conversationType = (TIMConversationType) getIntent().getSerializableExtra("conversationType");
        containerQuickFunction.setVisibility(conversationType == TIMConversationType.Group && MemberInfo.getInstance().getRoleId() == 1 ? View.VISIBLE : View.GONE);
        viewImChatInput.setChatView(this);

        imChatMessageAdapter = new IMChatMessageListAdapter(this, messageList);
        imChatMessageAdapter.setOnBubbleLongClickListener(this);
        imChatMessageAdapter.setListView(listViewMessage);
        listViewMessage.setAdapter(imChatMessageAdapter);
        // Normal transcript mode makes the list follow new rows only while its end is already in
        // view.
        listViewMessage.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listViewMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //将输入法工具条关闭 dis enable 除外.
                        if (InputMode.DIS_ENABLE != viewImChatInput.getInputMode()) {
                            viewImChatInput.setInputMode(InputMode.NONE);
                        }
                        break;
                }
                // Returning false leaves the touch to the list, so scrolling and row clicks still
                // work after the input panel is closed.
                return false;
            }
        });
        listViewMessage.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // The list is at the bottom when the last adapter position is visible and that
                // row's bottom edge lies inside the list height. Example: count 20, last visible
                // 19, first visible 14 gives child index 5; if that child's bottom is 980 and the
                // list is 1000 high, isListBottom becomes true.
                isListBottom = view.getLastVisiblePosition() == view.getCount() - 1 && (view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition()) != null && view.getHeight() >= view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition()).getBottom());
                // Scrolling to the end by hand hides the new-message hint.
                if (isListBottom && tvNewMessageHint.getVisibility() == View.VISIBLE) {
                    tvNewMessageHint.setVisibility(View.GONE);
                }
            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        refreshLayout.setOnRefreshListener(this);
        viewTitleBar.init(identify, conversationType);
        chatPresenter = new ChatPresenter(this, identify, conversationType);
        chatPresenter.start();

        GroupEvent.getInstance().addObserver(this);
    }

    /**
     * IMNotifySwitch is marked foreground between onStart and onStop, so it is set only while this
     * screen is visible.
     */
    @Override
    protected void onStart() {
        IMNotifySwitch.setIsImChatActivityForeground(true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        IMNotifySwitch.setIsImChatActivityForeground(false);
        super.onStop();
    }

    /**
     * Pull-to-refresh passes the oldest shown message, at index 0, as the anchor for loading more
     * history; with an empty list it passes null. The reply arrives in showMessage(List) or
     * showMessageError, and both stop the spinner.
     */
    @Override
    public void onRefresh() {
        chatPresenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
    }

    /**
     * A null message only refreshes the list and jumps to the last row. Otherwise IMMessageFactory
     * wraps the message, and a null result drops it. The wrapped message gets the current last
     * message for setHasTime and is appended. The list then either follows it or shows the
     * new-message hint.
     */
    @Override
    public void showMessage(TIMMessage message) {

        LogUtil.d(this, "showMessage message:" + message);
        if (message == null) {
            imChatMessageAdapter.notifyDataSetChanged();
            try {
                listViewMessage.setSelection(imChatMessageAdapter.getCount() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            IMMessage imMessage = IMMessageFactory.getMessage(message);
            if (imMessage != null) {
                // Leave messages also open the reply dialog, and are still appended below like any
                // other message.
                if (imMessage instanceof IMCustomLeaveMessage) {
                    showLeaveDialogView(imMessage);
                }
                // The first message in an empty list gets null; every later one gets the message
                // that was last before it.
                if (messageList.size() == 0) {
                    imMessage.setHasTime(null);
                } else {
                    imMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                }
                messageList.add(imMessage);
                imChatMessageAdapter.notifyDataSetChanged();
                // Messages for which isSelf() holds always scroll to the end. Other messages
                // scroll only when the user was already at the bottom; otherwise the hint appears
                // and the position is kept.
                if (isListBottom || message.isSelf()) {
                    try {
                        listViewMessage.setSelection(imChatMessageAdapter.getCount() - 1);
                        isListBottom = true;
                        tvNewMessageHint.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (tvNewMessageHint.getVisibility() == View.GONE) {
                        tvNewMessageHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Shows the reply dialog only for teachers whose im_notify_leave preference is on (it defaults
     * to true), and only when the message has leave content; otherwise it returns without doing
     * anything.
     */
    private void showLeaveDialogView(IMMessage message) {
        if (!MemberInfo.getInstance().isTeacher()) return;
        if (!PrefUtils.getBoolean(this, "im_notify_leave", true)) return;
        CustomLeaveContent customLeaveContent = ((IMCustomLeaveMessage) message).getCustomLeaveContent();
        if (customLeaveContent == null) return;
        ReplyLeaveDialogFragment replyLeaveDialogFragment = new ReplyLeaveDialogFragment();
        replyLeaveDialogFragment.setLeaveContent(customLeaveContent);
        replyLeaveDialogFragment.setNotify(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);//设置动画效果
        replyLeaveDialogFragment.show(transaction, "replyLeaveDialogFragment");//显示碎片对话框
    }

    /**
     * Receives a page of history. Items are walked forward and each is inserted at index 0, so the
     * page's last item ends up on top. Items that IMMessageFactory cannot wrap, and items with
     * status HasDeleted, are skipped and not counted.
     */
    @Override
    public void showMessage(List<TIMMessage> messages) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Counts only the rows actually inserted, so the selection below can find the row that was
        // first before the load.
        int messagesCount = 0;
        for (int i = 0; i < messages.size(); i++) {
            IMMessage message = IMMessageFactory.getMessage(messages.get(i));
            if (message != null && messages.get(i).status() != TIMMessageStatus.HasDeleted) {
                messagesCount++;
                if (i != messages.size() - 1) {
                    // Each item is timed against the next page item, which ends up directly above
                    // it. Example: page [m3, m2, m1] becomes rows m1, m2, m3 above the older rows;
                    // m3 gets m2, m2 gets m1, and m1 gets null as the new top row.
                    message.setHasTime(messages.get(i + 1));
                    messageList.add(0, message);
                    imChatMessageAdapter.notifyDataSetChanged();
                } else {
                    message.setHasTime(null);
                    messageList.add(0, message);
                    imChatMessageAdapter.notifyDataSetChanged();
                }
            }


        }

        imChatMessageAdapter.notifyDataSetChanged();

        try {
            // Example: 3 of 4 items are kept, so the selection is 3, the row that was on top
            // before loading, and the view stays where the user was reading.
            listViewMessage.setSelection(messagesCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stops the refresh spinner; code and desc are not shown to the user.
     */
    @Override
    public void showMessageError(int code, String desc) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Redraws the list once for each row whose message matches the locator; the row itself stays
     * in messageList.
     */
    @Override
    public void showRevokeMessage(TIMMessageLocator locator) {
        for (IMMessage message : messageList) {
            TIMMessageExt ext = new TIMMessageExt(message.getMessage());
            if (ext.checkEquals(locator)) {
                imChatMessageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void clearAllMessage() {
        messageList.clear();
        imChatMessageAdapter.notifyDataSetChanged();
    }

    /**
     * A sent message is appended like an incoming one; when its isSelf() holds, showMessage
     * scrolls to it.
     */
    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        showMessage(message);
    }

    /**
     * Rows are matched by the message's unique id, and every matching row is handled. Code 80001
     * sets a description on the row, 10017 only shows a toast, and any other code only redraws the
     * list.
     */
    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        long uniqueId = message.getMsgUniqueId();
        for (IMMessage imMessage : messageList) {
            if (imMessage.getMessage().getMsgUniqueId() == uniqueId) {
                switch (code) {
                    case 80001:
                        //发送内容包含敏感词.
                        imMessage.setDesc(getString(R.string.message_content_bad));
                        break;
                    case 10017:
                        ToastUtil.showToast(this, "禁言中,无法发送消息!");
                        break;
                }
            }
        }
        imChatMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public String getConversationIdentify() {
        return identify;
    }

    @Override
    public TIMConversationType getConversationType() {
        return conversationType;
    }

    @Override
    public void inputRequestFocus() {

    }

    @Override
    public void sending() {

    }


    @Override
    public void cancelSendVoice() {

    }

    /**
     * Request code for the album picker; the picked paths come back as the images string list in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 3456;

    /**
     * One pick may hold at most 30 pictures, passed as maxNum.
     */
    @Override
    public void sendImage() {
        startActivityForResult(new Intent(this, MultipleAlbumsActivity.class).putExtra("maxNum", 30), REQUEST_CODE_CHOOSE);
    }

    /**
     * Permission request code for the camera flow; onRequestPermissionsResult resumes sendPhoto
     * when all entries of sendPhotoPermisson are granted.
     */
    private int REQUEST_CODE = 0x61;
    private String[] sendPhotoPermisson = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void videoAction() {
    }

    /**
     * The permission dialog is hidden first for every request code. Code 100 belongs to the
     * save-to-album item of the bubble menu; only a denial is reported there, and the save is not
     * retried after a grant. Unknown codes go to super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PermissionsUtils.hidePermissionsDialog();
        if (requestCode == REQUEST_CODE) {
            // The result must have exactly the three requested entries, all granted, before
            // sendPhoto runs again. A shorter array, such as from an interrupted request, or any
            // denial returns silently.
            if (grantResults.length == sendPhotoPermisson.length) {
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED)
                        return;
                }
                sendPhoto();
            }
        } else if (requestCode == 100) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showToast("需要权限!");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The camera needs camera and both storage permissions. If any is missing, sendPhoto only
     * requests them and the capture starts from onRequestPermissionsResult instead.
     */
    @Override
    public void sendPhoto() {
        int permissionrecord = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int permissionStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int permissionWriteStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionrecord != PackageManager.PERMISSION_GRANTED ||
                permissionStorage != PackageManager.PERMISSION_GRANTED ||
                permissionWriteStorage != PackageManager.PERMISSION_GRANTED) {
            PermissionsUtils.checkAndRequestPermissions(this, sendPhotoPermisson, REQUEST_CODE);
        } else {
            // create Intent to take a picture and return control to the calling application
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no installed app can handle the capture intent, nothing happens.
            if (intent.resolveActivity(getPackageManager()) != null) {
                File tempFile = FileUtil.getTempFile(FileUtil.FileType.IMG);
                if (tempFile != null) {
                    // The parent folder of the temp file is created when absent, so the camera app
                    // has a place to write.
                    if (!tempFile.getParentFile().exists()) {
                        LogUtil.d(this, "sendPhoto tempFile is not exists");
                        tempFile.getParentFile().mkdirs();
                    }
                    LogUtil.d(this, "sendPhoto tempFile:" + tempFile.getAbsolutePath());

                    // Installs a newly built VM policy before a file Uri is handed to the camera
                    // app.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());
                        builder.detectFileUriExposure();
                    }

                    // With EXTRA_OUTPUT the photo is read from fileUri, not from the result
                    // intent. fileUri is kept in the saved instance state, so a recreated activity
                    // still finds it in case 100.
                    fileUri = Uri.fromFile(tempFile); // create a file to save the image
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // set the image file name

                    // start the image capture Intent
                    startActivityForResult(intent, IMRequestCode.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
                } else {
                    LogUtil.d(this, "sendPhoto tempFile is null");
                }
            }
        }
    }

    /**
     * IMCaptureActivity returns under CAPTURE_UGC_ACTIVITY_REQUEST_CODE with videoPath, coverPath
     * and duration extras.
     */
    @Override
    public void sendUGC() {
        startActivityForResult(new Intent(this, IMCaptureActivity.class), IMRequestCode.CAPTURE_UGC_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Works only in groups, with the group id passed as groupId. roleId 1 opens the teacher room
     * and roleId 2 opens the room list; other roles and C2C conversations do nothing.
     */
    @Override
    public void navToClassLiveRoom() {
        if (conversationType == TIMConversationType.Group) {
            if (MemberInfo.getInstance().getRoleId() == 1) {
                //班级直播
                startActivity(new Intent(this, RtcRoomTeacherActivity.class).putExtra("groupId", identify));
            } else if (MemberInfo.getInstance().getRoleId() == 2) {
                startActivity(new Intent(this, RoomListActivity.class).putExtra("groupId", identify));

            }

        }
    }

    /**
     * Outside a group, a toast is shown. Inside a group, only roleId 1 or 4 opens the class
     * attendance screen; other roles get no feedback.
     */
    @Override
    public void navToAttendance() {
        if (conversationType != TIMConversationType.Group) {
            showToast("只有在群组中才能使用签到功能");
            return;
        }
        if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4) {
            startActivity(new Intent(this, AttendanceClassActivity.class));
        }
    }


    /**
     * Wraps the current input as a text message and clears the box at once, before the server
     * check in sendMessage answers, so the box is empty even if the send is later refused.
     */
    @Override
    public void sendText() {
        if (viewImChatInput == null) return;

        Editable text = viewImChatInput.getText();
        sendMessage(new IMTextMessage(text).getMessage());
        viewImChatInput.setText("");
    }

    //请求选择文件
    @Override
    public void sendFile() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }


        // Opens a picker for any content type; onActivityResult resolves the chosen Uri to a path
        // and picks the message kind from it.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, IMRequestCode.CAPTURE_FILE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * Paired with endSendVoice: this shows the recording view and starts recorder, and
     * endSendVoice always stops both.
     */
    @Override
    public void startSendVoice() {
        imChatVoiceSendingView.setVisibility(View.VISIBLE);
        imChatVoiceSendingView.showRecording();
        recorder.startRecording();
    }


    /**
     * Hands timMessage to the presenter's conversation with a null callback, so the outcome is not
     * observed; chatPresenter must already exist.
     */
    public void redMessage(TIMMessage timMessage) {
        chatPresenter.getConversation().setReadMessage(timMessage, null);
    }

    /**
     * Recording stops in every case, and send false discards it. The interval must lie from 1 to
     * 60 inclusive: 0 gives the too-short toast, 61 the too-long toast, and 45 is sent with the
     * recorder's file path.
     */
    @Override
    public void endSendVoice(boolean send) {
        imChatVoiceSendingView.release();
        imChatVoiceSendingView.setVisibility(View.GONE);
        recorder.stopRecording();
        if (send) {
            if (recorder.getTimeInterval() < 1) {
                Toast.makeText(this, getResources().getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show();
            } else if (recorder.getTimeInterval() > 60) {
                Toast.makeText(this, getResources().getString(R.string.chat_audio_too_long), Toast.LENGTH_SHORT).show();
            } else {
                //发送语音
                sendMessage(new IMVoiceMessage(recorder.getTimeInterval(), recorder.getFilePath()).getMessage());
            }
        }
    }

    /**
     * The draft's elements are appended to whatever is already in the box rather than replacing
     * it.
     */
    @Override
    public void showDraft(TIMMessageDraft draft) {
        viewImChatInput.getText().append(IMTextMessage.getString(draft.getElems(), this));
    }

    /**
     * Empty or null text shows nothing, so server messages can be passed in without a check.
     */
    @Override
    public void showToast(String text) {
        if(!TextUtils.isEmpty(text)){
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a gallery from the image-like rows in list order and opens the preview at the tapped
     * image's index. The index falls back to 0 when the tapped message is not in the gallery. The
     * gallery reaches the preview screen through ImageBodyDataHolder; the intent carries only
     * position and holderName.
     */
    public void navToImageListPreview(IMMessage imMessage, View view) {
        List<ImageBody> imageBodyList = new ArrayList<>();
        ImageBody targetImageBody = null;
        for (IMMessage message : messageList) {
            // Only rows of the four image-like types whose message status is SendSucc are
            // collected.
            if ((message instanceof IMImageMessage || message instanceof IMCustomWorkPictureMessage
                    || message instanceof IMCustomCloudFileMediaMessage || message instanceof ImageBodyMessage)
                    && message.getMessage().status() == TIMMessageStatus.SendSucc
                    && message.getMessage().status() != TIMMessageStatus.HasRevoked) {
                ImageBody imageBody = null;
                if (message instanceof IMImageMessage) {
                    imageBody = ((IMImageMessage) message).getImageBody();
                }
                if (message instanceof IMCustomCloudFileMediaMessage) {
                    IMCustomCloudFileMediaMessage customCloudFileMediaMessage = (IMCustomCloudFileMediaMessage) message;
                    // A cloud-file row counts only when its content type is image, compared
                    // case-insensitively; any other cloud file is skipped.
                    if (!"image".equalsIgnoreCase(customCloudFileMediaMessage.getContentType())) continue;
                    imageBody = customCloudFileMediaMessage.getImageBody();
                }
                if (message instanceof IMCustomWorkPictureMessage) {
                    IMCustomWorkPictureMessage workPictureMessage = (IMCustomWorkPictureMessage) message;
                    int typeCode = workPictureMessage.getTypeCode();
                    //表情包图片不参与预览.
                    if (typeCode == 7 || typeCode == 6 || typeCode == 666){
                        continue;
                    }
                    imageBody = workPictureMessage.getImageBody();
                }
                if (message instanceof ImageBodyMessage) {
                    imageBody = ((ImageBodyMessage) message).getImageBody();
                }
                // The tapped message is matched by reference, so its index is found only when
                // imMessage is the same object held in messageList. Example: tapping the third
                // collected image gives position 2.
                if (imageBody != null) {
                    if (imMessage == message) {
                        targetImageBody = imageBody;
                    }
                    imageBodyList.add(imageBody);
                }
            }
        }
        // When there is no image to show, no preview opens.
        if (imageBodyList.size() <= 0) return;
        int position = 0;
        if (targetImageBody != null && imageBodyList.indexOf(targetImageBody) >= 0){
            position = imageBodyList.indexOf(targetImageBody);
        }

        ImageBodyDataHolder.getInstance().setData(imageBodyList);
        this.startActivity(new Intent(this, ImageResourcePreviewActivity.class).putExtra("position", position).putExtra("holderName", "imageBody"));
    }

    //发送图片对话框显示
    private ImageMessageUploadDialog imageMessageUploadDialog;

    /**
     * Dispatches each finished activity by request code. Files within the size limits become
     * messages through sendMessage, while video goes straight to the presenter. Album and camera
     * pictures are not sent here; they go to an upload dialog that is created once, attached to
     * this view and reused until onDestroy detaches it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE://相册选择图片
                // A cancelled pick returns at once; a result without an intent or without paths
                // does nothing.
                if (resultCode != RESULT_OK) return;
                if (intent == null) break;
                ArrayList<String> imageArr = intent.getStringArrayListExtra("images");
                if (imageArr != null && imageArr.size() > 0) {
                    if(imageMessageUploadDialog == null){
                        imageMessageUploadDialog = new ImageMessageUploadDialog(this);
                        imageMessageUploadDialog.attachChatView(this);
                    }
                    imageMessageUploadDialog.show();
                    imageMessageUploadDialog.sendImages(imageArr);
                }
                break;

            case IMRequestCode.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE://拍照
                // fileUri was set by sendPhoto or restored after recreation; the single photo path
                // goes to the upload dialog as a one-element list.
                if (resultCode == RESULT_OK) {
                    if (fileUri != null) {
                        if (fileUri.getPath() == null) return;
                        String filePath = fileUri.getPath();
                        File file = new File(filePath);
                        LogUtil.e("onActivityResult", "path:" + filePath + ",file exists:" + file.exists());
                        if(imageMessageUploadDialog == null){
                            imageMessageUploadDialog = new ImageMessageUploadDialog(this);
                            imageMessageUploadDialog.attachChatView(this);
                        }
                        imageMessageUploadDialog.show();
                        imageMessageUploadDialog.sendImages(Collections.singletonList(filePath));
                    }
                }
                break;

            // Resolves the picked Uri to a path and opens the preview screen, whose answer comes
            // back as CODE_IMAGE_PREVIEW.
            case IMRequestCode.IMAGE_STORE://进入图片预览
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        String filePath = FileUtil.getFilePath(IMChatActivity.this, intent.getData());
                        if (filePath == null) return;
                        startActivityForResult(new Intent(this, IMChatImagePreviewActivity.class).putExtra("path", filePath), IMRequestCode.CODE_IMAGE_PREVIEW);
                    }
                }
                break;

            case IMRequestCode.CODE_IMAGE_PREVIEW://预览后的图片结果
                if (resultCode == RESULT_OK) {
                    // isOri and path come from the preview screen and are passed unchanged to
                    // IMImageMessage; the file must still exist.
                    boolean isOri = intent.getBooleanExtra("isOri", false);
                    String path = intent.getStringExtra("path");
                    File file = new File(path);
                    if (!file.exists()) {
                        ToastUtil.showToast(this, "文件不存在,发送失败");
                        return;
                    }

                    // With inJustDecodeBounds only the image size is read and no pixels are
                    // decoded; outWidth stays 0 when the file cannot be read as an image.
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, opts);

                    // The image is refused when it is empty and has no readable width, or when it
                    // is larger than 10 MB (10 * 1024 * 1024 = 10,485,760 bytes).
                    if (file.length() == 0 && opts.outWidth == 0) {
                        Toast.makeText(this, "文件不存在,发送失败", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (file.length() > 1024 * 1024 * 10) {
                        Toast.makeText(this, "图片太大,发送失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendMessage(new IMImageMessage(path, isOri).getMessage());
                }
                break;

            case IMRequestCode.CAPTURE_FILE_ACTIVITY_REQUEST_CODE://选择文件
                // The picked Uri is mapped to a filesystem path. Any exception leaves path null,
                // and a null or empty path ends with a toast.
                if (resultCode != RESULT_OK || intent == null || intent.getData() == null) {
                    return;
                }

                Uri uri = intent.getData();

                String path = null;
                try {
                    path = FileUtil.getFilePath(BasicApplication.getContext(), uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.showToast(this, "文件不存在,发送失败");
                    return;
                }
                File file = new File(path);
                if (!file.exists()) {
                    ToastUtil.showToast(this, "文件不存在,发送失败");
                    return;
                }
                String fileName = file.getName();
                // 获取文件后缀
                String fileSuffix = fileName.substring(fileName.lastIndexOf(".") + 1);
                MediaFile.MediaFileType type = MediaFile.getFileType(path);

                // Files that MediaFile types as images are sent as images if they are non-empty
                // and up to 10 MB. The suffixes 3gp and mp4 go as video. Everything else is sent
                // as a file if it is non-empty and up to 28 MB (29,360,128 bytes).
                if (type != null && MediaFile.isImageFileType(type.fileType)) {
                    if (file.length() > 1024 * 1024 * 10) {//超过10M
                        ToastUtil.showToast(this, "图片太大,发送失败");
                    } else if (file.length() <= 0) {
                        ToastUtil.showToast(this, "不能发送空文件!");
                    } else {
                        sendMessage(new IMImageMessage(path, false).getMessage());
                    }
                } else if ("3gp".equalsIgnoreCase(fileSuffix) || "mp4".equalsIgnoreCase(fileSuffix)) {
                    sendUGCMessageWithFile(file);
                } else {
                    if (file.length() > 1024 * 1024 * 28) {//超过28M
                        Toast.makeText(this, "文件太大,不能超过28M", Toast.LENGTH_SHORT).show();
                    } else if (file.length() <= 0) {
                        ToastUtil.showToast(this, "不能发送空文件!");
                    } else {
                        sendMessage(new IMFileMessage(path).getMessage());
                    }
                }
                break;

            case IMRequestCode.CAPTURE_UGC_ACTIVITY_REQUEST_CODE://发送UGC
                // duration defaults to 0 when the extra is missing. This video message goes to the
                // presenter without the server check in sendMessage.
                if (resultCode != RESULT_OK) return;
                if (intent == null) return;
                String videoPath = intent.getStringExtra("videoPath");
                String coverPath = intent.getStringExtra("coverPath");
                long duration = intent.getLongExtra("duration", 0l);

                IMMessage message = new IMUGCMessage(videoPath, coverPath, duration);
                chatPresenter.sendMessage(message.getMessage());
                LogUtil.i("IMChatActivity onActivityResult()", "videoPath:" + videoPath + "\ncoverPath:" + coverPath + "\nduration:" + duration);
                break;
            // Every message held in MessageBucket is sent, then the bucket is cleared so a later
            // result cannot send the same messages again.
            case IMRequestCode.REQUEST_SHARE_MESSAGE: //发送 MessageBucket 中暂存的消息
                List<TIMMessage> timMessages = MessageBucket.getTimMessageList();
                if (timMessages != null && timMessages.size() > 0) {
                    for (TIMMessage mess : timMessages) {
                        sendMessage(mess);
                    }
                    MessageBucket.clear();
                }
                break;
        }
    }

    /**
     * A video needs a thumbnail first. The thumbnail name is the file name without its extension
     * plus .jpg, in the app's external Movies folder; lesson.mp4 gives lesson.jpg. An existing
     * thumbnail is reused, and otherwise one is rendered from the video. Nothing is sent when the
     * file is missing or over 28 MB, the folder is unavailable, or no thumbnail could be written.
     */
    private void sendUGCMessageWithFile(File file) {
        if (!file.exists()) {
            ToastUtil.showToast(BasicApplication.getContext(), "文件不存在");
            return;
        }
        if (file.length() > 1024 * 1024 * 28) {//超过28M
            ToastUtil.showToast(this, "文件太大,不能超过28M");
            return;
        }
        String filePath = file.getAbsolutePath();
        // Only the last dot is cut, so a.b.mp4 gives a.b.jpg.
        String name = file.getName().substring(0, file.getName().lastIndexOf("."));
        name += ".jpg";
        String thumbfile = "";
        // 获得缩略图路径
        File filesDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (filesDir != null) {
            thumbfile = filesDir.getAbsolutePath() + File.separator + name;
        } else {
            return;
        }
        if (TextUtils.isEmpty(thumbfile)) {
            return;
        }
        // 创建缩略图文件
        File thumbFile = new File(thumbfile);
        if (!thumbFile.exists()) {
            String videoPath = filePath;
            // MINI_KIND asks for a small frame. A null bitmap writes no file, and the exists check
            // below then skips sending.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap != null) {
                try {
                    FileOutputStream fos = new FileOutputStream(thumbFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (thumbFile.exists()) {
            long duration = 0l;
            // The duration comes from preparing a MediaPlayer on the file; if that fails, it stays
            // 0 and the video is still sent.
            MediaPlayer mp = new MediaPlayer();
            try {
                mp.setDataSource("file://" + filePath);
                mp.prepare();
                duration = mp.getDuration();
            } catch (Exception e) {
                e.printStackTrace();
            }
            IMMessage messageEntity = new IMUGCMessage(filePath, thumbfile, duration);
            chatPresenter.sendMessage(messageEntity.getMessage());
        }
    }


    /**
     * 获取允许 发送 状态
     *
     * @return 发送状态
     */
    private int getEnabledState() {
        // Roles 1 and 4 always get 0, and so does any conversation type other than C2C or Group.
        // Other roles read the matching preference, defaulting to -1. Any nonzero value shows a
        // toast, disables the input with the same text, and is returned. Example:
        // disabledGroupChat 2 in a group shows the disabled text and returns 2.
        int roleId = MemberInfo.getInstance().getRoleId();
        if ((roleId != 1) && (roleId != 4)) {
            //配置值为 -1 表示尚未取到, 同样禁止聊天
            if (TIMConversationType.C2C == conversationType) {
                //单聊.
                int memberChatState = PrefUtils.getInt(BasicApplication.getContext(), "disabledMemberChat", -1);
                if (memberChatState == 0) {
                    return 0;
                } else {
                    if (-1 == memberChatState) {
                        ToastUtil.showToast(BasicApplication.getContext(), "暂无法使用单聊功能");
                        if (viewImChatInput != null) {
                            viewImChatInput.disEnableInputView("暂无法使用单聊功能");
                        }
                    } else {
                        ToastUtil.showToast(BasicApplication.getContext(), "单聊已被禁用");
                        if (viewImChatInput != null) {
                            viewImChatInput.disEnableInputView("单聊已被禁用");
                        }
                    }
                    return memberChatState;
                }
            } else if (TIMConversationType.Group == conversationType) {
                //群聊.
                int groupChatState = PrefUtils.getInt(BasicApplication.getContext(), "disabledGroupChat", -1);
                if (groupChatState == 0) {
                    return 0;
                } else {
                    if (-1 == groupChatState) {
                        ToastUtil.showToast(BasicApplication.getContext(), "暂无法使用群聊功能");
                        if (viewImChatInput != null) {
                            viewImChatInput.disEnableInputView("暂无法使用群聊功能");
                        }
                    } else {
                        ToastUtil.showToast(BasicApplication.getContext(), "群聊已被禁用");
                        if (viewImChatInput != null) {
                            viewImChatInput.disEnableInputView("群聊已被禁用");
                        }
                    }
                    return groupChatState;
                }
            }
        }
        return 0;
    }

    /**
     * Non-empty input is saved as the draft, and empty input clears it with null. Then the
     * presenter's readMessages runs and media playback stops, each time the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (viewImChatInput.getText().length() > 0) {
            IMTextMessage timTextMessage = new IMTextMessage(viewImChatInput.getText());
            chatPresenter.saveDraft(timTextMessage.getMessage());
        } else {
            chatPresenter.saveDraft(null);
        }
        chatPresenter.readMessages();
        MediaUtil.getInstance().stop();
    }


    /**
     * An out-of-range position is ignored. Otherwise a menu is built for the message, and each
     * choice is handled by its label text.
     */
    @Override
    public void onBubbleLongClick(View itemView, int position) {
        if (messageList != null && messageList.size() > position) {
            final IMMessage imMessage = messageList.get(position);
            IMChatBubbleMenu imChatBubbleMenu = new IMChatBubbleMenu(this);
            imChatBubbleMenu.showPopupListWithIMMessage(itemView, imMessage, position, new IMChatBubbleMenu.PopupListListener() {
                @Override
                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                    return true;
                }

                @Override
                public void onPopupListClick(View contextView, int contextPosition, int position) {
                    // Choices are matched by label string, so these case labels must match the
                    // strings IMChatBubbleMenu puts in its list.
                    String item = imChatBubbleMenu.getPopupItemList().get(position);
                    switch (item) {
                        case "删除":
                            // Delete removes the message through its own remove, then drops the
                            // row at contextPosition from the list.
                            imMessage.remove();
                            messageList.remove(contextPosition);
                            imChatMessageAdapter.notifyDataSetChanged();
                            break;
                        case "复制":
                            TIMMessage timMessage = imMessage.getMessage();
                            List<TIMElem> timElemList = new ArrayList<>();
                            //标志消息中是否含有文本元素,没有时在开头补一个空格.
                            boolean isHasElem = false;
                            for (int i = 0; i < timMessage.getElementCount(); i++) {
                                timElemList.add(timMessage.getElement(i));
                                if (timMessage.getElement(i).getType() == TIMElemType.Text) {
                                    isHasElem = true;
                                }
                            }
                            SpannableStringBuilder sb = IMTextMessage.getString(timElemList, IMChatActivity.this);
                            if (!isHasElem) {
                                sb.insert(0, " ");
                            }
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(sb);
                            break;
                        case "转发":
                            // Forward places the message in MessageBucket before opening the
                            // conversation chooser; the REQUEST_SHARE_MESSAGE branch of
                            // onActivityResult sends whatever that bucket holds.
                            MessageBucket.setTimMessageList(Collections.singletonList(imMessage.getMessage()));
                            startActivity(new Intent(IMChatActivity.this, ChooseConversationActivity.class));
                            break;
                        case "重发":
                            // Resend drops the old row and sends the same message again through
                            // the server check; on success it comes back as a new row at the
                            // bottom.
                            messageList.remove(imMessage);
                            imChatMessageAdapter.notifyDataSetChanged();
                            sendMessage(imMessage.getMessage());
                            break;
                        case "撤回":
                            chatPresenter.revokeMessage(imMessage.getMessage());
                            break;
                        case "保存到相册":
                            // Saving needs write storage. Without it only the request with code
                            // 100 is made, and the user has to pick save again after granting.
                            // Only IMImageMessage rows are saved; others do nothing.
                            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            int permission = ContextCompat.checkSelfPermission(IMChatActivity.this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (permission != PackageManager.PERMISSION_GRANTED) {
                                PermissionsUtils.checkAndRequestPermissions(IMChatActivity.this, perms, 100);
                            } else {
                                if (imMessage instanceof IMImageMessage) {
                                    ((IMImageMessage) imMessage).saveToAlbum();
                                }
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Finishes this screen when GroupEvent reports DEL for the group with this identify; other
     * commands and other observables are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof GroupEvent) {
            LogUtil.d(this, "update GroupEvent：" + o);
            if (arg instanceof GroupEvent.NotifyCmd) {
                GroupEvent.NotifyCmd notifyCmd = (GroupEvent.NotifyCmd) arg;
                LogUtil.d(this, "update:" + notifyCmd.type.name());
                switch (notifyCmd.type) {
                    case DEL:
                        String identify = (String) notifyCmd.data;
                        // The local identify hides the field, so this.identify is the current
                        // conversation; it must not be null here.
                        if (this.identify.equals(identify)) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Every send first posts memberId, plus groupId for groups or toUsername for C2C, to the check
     * endpoint. Only a result of success lets the presenter send. A refusal shows the server's
     * message if there is one, and a network error shows a generic toast; in both cases the
     * message is dropped. Requests are tagged with this activity so onDestroy can cancel them.
     */
    @Override
    public void sendMessage(final TIMMessage timMessage) {
        //发送前向服务端确认是否允许发送
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        if (conversationType == TIMConversationType.Group) {
            httpParams.put("groupId", identify);
        }
        if (conversationType == TIMConversationType.C2C) {
            httpParams.put("toUsername", identify);
        }
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHECK_SEND_TIM_MESSAGE))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            //可以继续发送当前消息
                            chatPresenter.sendMessage(timMessage);
                        } else {
                            if(!TextUtils.isEmpty(dataResponse.message)){
                                showToast(dataResponse.message);
                            }
                            return;
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        showToast("消息发送失败,请检查网络链接!");
                        super.onError(response);
                    }
                });
    }

    /**
     * fileUri is the only field saved; onRestoreInstanceState reads it back under the same key so
     * a capture result still finds its file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("fileUri", fileUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("fileUri");
    }

    /**
     * Pending tagged requests are cancelled first, so their callbacks no longer reach this
     * destroyed screen. Then the observer is removed, the presenter is stopped and the upload
     * dialog is detached.
     */
    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        GroupEvent.getInstance().deleteObserver(this);
        chatPresenter.stop();
        if(imageMessageUploadDialog != null){
            imageMessageUploadDialog.detach();
            imageMessageUploadDialog = null;
        }
        super.onDestroy();
    }


    /**
     * One handler serves the hint and the four quick buttons, told apart by view id.
     */
    @OnClick({R.id.tv_new_message_hint, R.id.tb_quick_homework, R.id.tb_quick_attendance, R.id.tb_quick_course, R.id.tb_class_cloud})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_new_message_hint:
                try {
                    listViewMessage.setSelection(imChatMessageAdapter.getCount() - 1);
                    isListBottom = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list jumps to the last row first, and the hint is hidden 100 ms later.
                tvNewMessageHint.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvNewMessageHint.setVisibility(View.GONE);
                    }
                }, 100);
                break;
            case R.id.tb_quick_homework:
                quickFunction("homework");
                break;
            case R.id.tb_quick_attendance:
                quickFunction("attendance");
                break;
            case R.id.tb_quick_course:
                quickFunction("course");

                break;
            case R.id.tb_class_cloud:
                quickFunction("cloud");
                break;
        }
    }

    //跳转到相应的功能
    private void quickFunction(String type) {
        // Every quick function first asks the server which class belongs to this group, with a
        // loading dialog that is dismissed on both success and error. A non-success result shows
        // the server message. A missing class or a classId of 0 or less shows a toast instead of
        // opening anything.
        DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog(this);
        loadingDialog.setMessage("请稍候···");
        loadingDialog.show();

        HttpParams httpParams = new HttpParams();
        httpParams.put("groupId", identify);
        OkGo.<DataResponse<ClassGroup>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_IM_GROUP))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<ClassGroup>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<ClassGroup>> response) {
                        loadingDialog.dismiss();
                        DataResponse<ClassGroup> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            showToast(dataResponse.message);
                            return;
                        }
                        ClassGroup classGroup = dataResponse.root;
                        if (classGroup == null || classGroup.classId <= 0) {
                            showToast("本群不是班级群,无法使用相关功能");
                            return;
                        }
                        // type selects the target screen. homework and course pass an OrgClasses,
                        // while attendance and cloud pass classId. Example: classId 12 with type
                        // course opens the timetable for an OrgClasses with id 12.
                        switch (type) {
                            case "homework":
                                OrgClasses orgClass = new OrgClasses();
                                orgClass.setId(classGroup.classId);
                                orgClass.setClassName(classGroup.name);
                                startActivity(new Intent(IMChatActivity.this, HomeworkPublishActivity.class).putExtra("orgClass", orgClass));
                                break;
                            case "attendance":
                                startActivity(new Intent(IMChatActivity.this, AttendanceScheduleActivity.class).putExtra("classId", classGroup.classId).putExtra("className", classGroup.name));
                                break;
                            case "course":
                                OrgClasses orgClasses = new OrgClasses();
                                orgClasses.setId(classGroup.classId);
                                orgClasses.setClassName(classGroup.name);
                                startActivity(new Intent(IMChatActivity.this, MuliteTimeTableFragmentActivity.class).putExtra("orgClass", orgClasses));
                                break;
                            case "cloud":
                                startActivity(new Intent(IMChatActivity.this, CloudHomeActivity.class).putExtra("classId", classGroup.classId));
                                break;
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<ClassGroup>> response) {
                        showToast("请求失败");
                        loadingDialog.dismiss();
                        super.onError(response);
                    }
                });
    }
}
