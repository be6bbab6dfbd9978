/*
 * Shows an incoming IM message as a full-width banner dialog at the top of the screen that closes
 * itself after AT_TIME milliseconds. showNotifyMessage builds the title and content from the
 * conversation type, shows the dialog if needed and restarts the timeout on dismissHandler. Touch
 * handling lets the user drag the banner contents upward. A tap opens the chat conversation
 * activity, an upward drag past a third of the height closes the banner, and any other gesture
 * restarts the timeout. The timer, the swipe and the tap all close through the overridden dismiss,
 * which resets the scroll and cancels pending timeouts.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.GroupInfo;
import cn.zenmedor.ipad.im.entity.IMMessageFactory;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.ui.activity.IMChatConversationActivity;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMMessage;

public class NotifyBannerDialog extends Dialog {

    /**
     * The what code of the delayed auto-close message posted to dismissHandler.
     */
    private final int CODE_CANCEL = 4;

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.fl_title)
    FrameLayout flTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;

    /**
     * startY tracks the last touch position during a drag. moveY is the last step's delta,
     * positive downward, and is read again on ACTION_UP to get the final direction.
     */
    private float startY, moveY;

    public final long AT_TIME = 5000;

    private int attributeHeight = 0;

    private Context context;
    private View contentView;

    public NotifyBannerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        getContext().setTheme(android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        if (getWindow() != null) {
            // Not-touch-modal lets touches outside the banner reach the window below, while
            // watch-outside-touch still reports them to this dialog as ACTION_OUTSIDE.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            );
        }

        setContentView(R.layout.dialog_im_banner_notify_view);
        // The decor view is both the binding root and the view scrolled while dragging, so the
        // whole banner content moves with the finger.
        contentView = getWindow().getDecorView();
        ButterKnife.bind(this, contentView);
        initOptions();
    }

    public void showNotifyMessage(TIMMessage timMessage) {
        IMMessage imMessage = IMMessageFactory.getMessage(timMessage);
        // Messages the factory cannot map are dropped and nothing is shown.
        if (imMessage == null) {
            return;
        }
        TIMConversation opConversation = timMessage.getConversation();
        TIMConversationType conversationType = opConversation.getType();

        String title;
        String content;
        // For a group, the title is the group name. The sender prefix prefers the group name card,
        // then the nickname when both the sender id and the nickname are non-empty, and otherwise
        // the raw sender id.
        if (conversationType == TIMConversationType.Group) {
            String groupId = opConversation.getPeer();
            title = GroupInfo.getInstance().getGroupName(groupId);
            TIMGroupMemberInfo imGroupMemberInfo = timMessage.getSenderGroupMemberProfile();
            if (imGroupMemberInfo != null && !TextUtils.isEmpty(imGroupMemberInfo.getNameCard())) {
                content = imGroupMemberInfo.getNameCard() + " : " + imMessage.getSummary();
            } else if (!TextUtils.isEmpty(timMessage.getSender()) && !TextUtils.isEmpty(timMessage.getSenderNickname())) {
                content = timMessage.getSenderNickname() + " : " + imMessage.getSummary();
            } else {
                content = timMessage.getSender() + " : " + imMessage.getSummary();
            }
        } else if (conversationType == TIMConversationType.C2C) {
            title = imMessage.getSender();
            content = imMessage.getSummary();
        } else {
            // Conversation types other than group and C2C get fixed text.
            title = "消息";
            content = "您有一条新消息";
        }

        tvTitle.setText(title);
        tvContent.setText(content);

        // Cancelling before rescheduling gives each new message a full AT_TIME from now. For
        // example, a second message 4 s after the first keeps the banner open 5 s longer instead
        // of closing it after 1 s.
        dismissHandler.removeMessages(CODE_CANCEL);
        if (!isShowing()) {
            show();
        }
        dismissHandler.sendEmptyMessageDelayed(CODE_CANCEL, AT_TIME);
    }


    @SuppressLint("HandlerLeak")
    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CODE_CANCEL && isShowing()) {
                dismiss();
            }
        }
    };

    private void initOptions() {
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Anim_Dialog_NoticeInfo);  //添加动画
            window.setGravity(Gravity.TOP);
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // The width is set to the display's pixel width so the banner spans the screen, and a
            // dim of 0 leaves the content behind it undarkened.
            lp.width = outMetrics.widthPixels;
            lp.dimAmount = 0f;  // 黑暗度
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);

            attributeHeight = window.getAttributes().height;
        }
    }

    private float downY, upY;

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Any touch cancels the pending timeout. ACTION_UP then either navigates, closes, or
        // schedules the timeout again.
        dismissHandler.removeMessages(CODE_CANCEL);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolling by the negated delta moves the content with the finger. For example, a
                // finger moving up 20 px gives moveY -20 and raises scrollY by 20. Clamping at 0
                // stops the banner from being pulled downward.
                moveY = event.getY() - startY;
                contentView.scrollBy(0, -(int) moveY);    // dialog跟随触摸滑动
                startY = event.getY();
                if (contentView.getScrollY() < 0) {
                    contentView.scrollTo(0, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                upY = event.getY();
                // Movement under 6 pixels between down and up counts as a tap and opens the
                // conversation.
                if (Math.abs(upY - downY) < 6) {
                    navToConversation();
                    return false;
                }
                if (getWindow() != null) {
                    // Closing needs a scroll beyond a third of the height and a last step upward;
                    // for example, a height of 150 needs a scroll above 50. The zero-height check
                    // stops a view that has not been laid out from closing at once.
                    if (Math.abs(contentView.getScrollY()) > contentView.getHeight() / 3 && moveY < 0 && contentView.getHeight() != 0) {
                        dismiss();
                    } else {
                        dismissHandler.sendEmptyMessageDelayed(CODE_CANCEL, AT_TIME);
                    }
                }
                // Snaps the content back to rest after the gesture.
                contentView.scrollTo(0, 0);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The banner is closed first. The intent is started from the context returned by
     * BasicApplication, and NEW_TASK allows the start from outside an Activity.
     */
    private void navToConversation() {
        dismissHandler.removeMessages(CODE_CANCEL);
        dismiss();
        Intent intent = new Intent(BasicApplication.getContext(), IMChatConversationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BasicApplication.getContext().startActivity(intent);
    }

    @Override
    public void dismiss() {
        contentView.scrollTo(0, 0);      //初始化contentView位置
        dismissHandler.removeMessages(CODE_CANCEL);
        super.dismiss();
    }
}
