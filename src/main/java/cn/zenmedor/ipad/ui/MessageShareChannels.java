/*
 * Dialog where the user picks who receives a message: group, class, teacher, admin or friend. Each
 * choice opens a member-choosing screen and closes the dialog. When built with isBook, it also
 * shows a book/page toggle that highlights the chosen side and posts a message code to the
 * caller's Handler. Every constructor ends in initView. A click sets clearMessage to false, so
 * dismiss empties the shared MessageBucket only when the dialog closes without a selection.
 */
package cn.zenmedor.ipad.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.ui.activity.ChooseMemberActivity;
import cn.zenmedor.ipad.im.ui.activity.ChooseMemberFromClassActivity;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.DensityUtil;

public class MessageShareChannels extends Dialog implements View.OnClickListener {

    private View contentView;
    private Context context;

    private TextView tvBook;
    private TextView tvPage;
    private boolean isBook;
    /**
     * Stays true until a click reaches onClick; while it is true, dismiss empties MessageBucket.
     */
    private boolean clearMessage = true;
    /**
     * Passed unchanged to the member-choosing screens; it is false when the constructor doesn't
     * take it.
     */
    private boolean hintNav2Chat;

    /**
     * Only the constructors that take isBook set it, and the toggles that use it get listeners
     * only when isBook is true.
     */
    Handler handler;

    public MessageShareChannels(@NonNull Context context) {
        super(context);
        initView(context, false);
    }

    public MessageShareChannels(@NonNull Context context, boolean hintNav2Chat) {
        super(context);
        this.hintNav2Chat = hintNav2Chat;
        initView(context, false);
    }

    public MessageShareChannels(@NonNull Context context, boolean isBook, Handler handler) {
        super(context);
        this.handler = handler;
        initView(context, isBook);
    }

    public MessageShareChannels(@NonNull Context context, boolean isBook, boolean hintNav2Chat, Handler handler) {
        super(context);
        this.handler = handler;
        this.hintNav2Chat = hintNav2Chat;
        initView(context, isBook);
    }

    /**
     * requestWindowFeature runs before setContentView because Android rejects window features once
     * content has been added.
     */
    private void initView(@NonNull Context context, boolean isBook) {
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        contentView = View.inflate(context, R.layout.dialog_message_share_channels, null);
        setContentView(contentView);

        tvBook  = (TextView) findViewById(R.id.tv_share_book);
        tvPage  = (TextView) findViewById(R.id.tv_share_page);


        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is a fixed 300dp converted to pixels for the screen density, and the
            // height wraps the content.
            lp.width = DensityUtil.dip2px(context, 300.0F);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        DBplayer<Member> memberPlayer = new DBplayer<>(BasicApplication.getContext(), Member.class);
        // Stored member with state 1; this may be null, which is why the check below tests it
        // first.
        Member member = memberPlayer.queryByState(1);

        findViewById(R.id.tv_group).setOnClickListener(this);
        findViewById(R.id.tv_class).setOnClickListener(this);
        // The null checks come first because == against a null boxed Integer would throw on
        // unboxing. A role id of 2 hides the teacher option, so it never gets a listener.
        if(member != null && member.getRoleId() != null && member.getRoleId() == 2){
            findViewById(R.id.tv_teacher).setVisibility(View.GONE);
        }else{
            findViewById(R.id.tv_teacher).setOnClickListener(this);
        }
        findViewById(R.id.tv_admin).setOnClickListener(this);
        findViewById(R.id.tv_my_friend).setOnClickListener(this);

        if(isBook){
            findViewById(R.id.ll_share).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_share_book).setOnClickListener(this);
            findViewById(R.id.tv_share_page).setOnClickListener(this);
        }else{
            findViewById(R.id.ll_share).setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        if (context == null) {
            return;
        }
        // This is set on every handled click, including the book/page toggles, so a later dismiss
        // keeps MessageBucket contents.
        clearMessage = false;
        switch (v.getId()) {
            case R.id.tv_share_page:{
                // Page is highlighted and book is reset before the handler is notified; the book
                // case below mirrors this with its own code.
                tvPage.setBackgroundColor(context.getResources().getColor(R.color.color_orange));
                tvPage.setTextColor(context.getResources().getColor(R.color.white));
                tvBook.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvBook.setTextColor(context.getResources().getColor(R.color.black));
                handler.sendEmptyMessage(10018578);
            } break;

            case R.id.tv_share_book:{
                tvBook.setBackgroundColor(context.getResources().getColor(R.color.color_orange));
                tvBook.setTextColor(context.getResources().getColor(R.color.white));
                tvPage.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvPage.setTextColor(context.getResources().getColor(R.color.black));
                handler.sendEmptyMessage(10018577);
            } break;

            // Each recipient option opens the chooser with its own integer argument plus
            // hintNav2Chat, then dismisses with clearMessage already false.
            case R.id.tv_group:{
                ChooseMemberActivity.navToChooseMemberSendMessage(context, 5, hintNav2Chat);
                dismiss();
            } break;

            case R.id.tv_class:{
                ChooseMemberFromClassActivity.navToChooseMemberSendMessage(context, hintNav2Chat);
                dismiss();
            } break;

            case R.id.tv_teacher:{
               ChooseMemberActivity.navToChooseMemberSendMessage(context, 3, hintNav2Chat);
               dismiss();
            } break;

            case R.id.tv_admin:{
                ChooseMemberActivity.navToChooseMemberSendMessage(context, 4, hintNav2Chat);
                dismiss();
            } break;

            case R.id.tv_my_friend:{
                ChooseMemberActivity.navToChooseMemberSendMessage(context, 1, hintNav2Chat);
                dismiss();
            } break;

            default: break;
        }
    }

    @Override
    public void dismiss() {
        if (clearMessage) {
            // 清空资源
            MessageBucket.getInstance().clear();
        }
        super.dismiss();
    }
}
