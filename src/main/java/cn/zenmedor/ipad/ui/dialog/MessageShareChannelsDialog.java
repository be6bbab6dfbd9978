/*
 * Bottom-sheet DialogFragment that lets the user pick where to share pending messages: group,
 * class, teacher, manager or friend, each opening a member-chooser screen. Options come from
 * arguments read in onCreate. When isBookView is set, a radio group is shown, and its changes are
 * reported to an optional Handler. The channel list is built for each view and drops the teacher
 * entry for role id 2. When the view is destroyed, MessageBucket is cleared unless a channel was
 * picked, which leaves its contents in place after navigation.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.ui.activity.ChooseMemberActivity;
import cn.zenmedor.ipad.im.ui.activity.ChooseMemberFromClassActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息分享渠道
 */
public class MessageShareChannelsDialog extends DialogFragment implements BaseQuickAdapter.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.tv_share_screenshot)
    TextView tvShareScreenshot;
    @Bind(R.id.rb_share_book)
    RadioButton rbShareBook;
    @Bind(R.id.rb_share_page)
    RadioButton rbSharePage;
    @Bind(R.id.rg_book)
    RadioGroup rgBook;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set from the isBookView argument; controls whether rgBook is visible.
     */
    private boolean isBookView;
    /**
     * Passed unchanged to every member-chooser launch.
     */
    private boolean hintNav2Chat;
    /**
     * Starts true and turns false only when a channel item is clicked; it decides whether
     * onDestroyView clears MessageBucket.
     */
    private boolean clearMessage = true;
    /**
     * Optional and set through setHandler; radio changes are dropped while it is null.
     */
    private Handler handler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, both flags keep their false default.
        if (bundle != null) {
            hintNav2Chat = bundle.getBoolean("hintNav2Chat", false);
            isBookView = bundle.getBoolean("isBookView", false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show, and the
            // animation style is applied to the window itself.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.Anim_Dialog_Bottom);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message_share_channels, container);
        // Fields must be bound before they are used below, and they stay valid until onDestroyView
        // unbinds them.
        ButterKnife.bind(this, view);
        rgBook.setVisibility(isBookView ? View.VISIBLE : View.GONE);
        rgBook.setOnCheckedChangeListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        MessageShareChannelAdapter messageShareChannelAdapter = new MessageShareChannelAdapter(initMessageShareChannelBeans());
        recyclerView.setAdapter(messageShareChannelAdapter);
        // The listener dispatches on each bean's id, not its position, so the optional teacher
        // entry does not shift the other channels.
        messageShareChannelAdapter.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Applied in onStart, when the dialog window exists, to make it full width and pinned
            // to the bottom instead of the default centred size.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public boolean isShowing() {
        // False before the dialog is created or after it is gone.
        return getDialog() != null && getDialog().isShowing();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbinding. Skipping the clear keeps queued messages after a channel was
        // chosen.
        if (clearMessage) MessageBucket.clear();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // tells the handler whether the whole book or the current page is shared
        int what;
        switch (checkedId) {
            case R.id.rb_share_book:
                what = 10018577;
                if (handler != null) handler.sendEmptyMessage(what);
                break;
            case R.id.rb_share_page:
                what = 10018578;
                if (handler != null) handler.sendEmptyMessage(what);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Set before dismiss so that the resulting onDestroyView keeps MessageBucket.
        clearMessage = false;
        switch (((MessageShareChannelBean) adapter.getItem(position)).id) {
            case MessageShareChannelId.GROUP:
                // The int passed to the chooser is not the channel id: GROUP (1) passes 5 and
                // FRIEND (5) passes 1.
                ChooseMemberActivity.navToChooseMemberSendMessage(getContext(), 5, hintNav2Chat);
                break;
            case MessageShareChannelId.CLASS:
                ChooseMemberFromClassActivity.navToChooseMemberSendMessage(getContext(), hintNav2Chat);
                break;
            case MessageShareChannelId.TEACHER:
                ChooseMemberActivity.navToChooseMemberSendMessage(getContext(), 3, hintNav2Chat);
                break;
            case MessageShareChannelId.MANAGER:
                ChooseMemberActivity.navToChooseMemberSendMessage(getContext(), 4, hintNav2Chat);
                break;
            case MessageShareChannelId.FRIEND:
                ChooseMemberActivity.navToChooseMemberSendMessage(getContext(), 1, hintNav2Chat);
                break;
            default:
                break;
        }
        // Any click closes the dialog, even one whose id matches no case.
        dismiss();
    }


    private List<MessageShareChannelBean> initMessageShareChannelBeans() {
        List<MessageShareChannelBean> beans = new ArrayList<>();
        MessageShareChannelBean bean;
        bean = new MessageShareChannelBean();
        bean.id = MessageShareChannelId.GROUP;
        bean.iconResId = R.drawable.icon_share_channels_group;
        bean.name = "群组";
        beans.add(bean);
        bean = new MessageShareChannelBean();
        bean.id = MessageShareChannelId.CLASS;
        bean.iconResId = R.drawable.icon_share_channels_class;
        bean.name = "班级";
        beans.add(bean);
        // Role id 2 gets four channels and any other role gets five, in the order group, class,
        // teacher, manager, friend.
        if (MemberInfo.getInstance().getRoleId() != 2) {
            bean = new MessageShareChannelBean();
            bean.id = MessageShareChannelId.TEACHER;
            bean.iconResId = R.drawable.icon_share_channels_teacher;
            bean.name = "老师";
            beans.add(bean);
        }
        bean = new MessageShareChannelBean();
        bean.id = MessageShareChannelId.MANAGER;
        bean.iconResId = R.drawable.icon_share_channels_manager;
        bean.name = "管理员";
        beans.add(bean);
        bean = new MessageShareChannelBean();
        bean.id = MessageShareChannelId.FRIEND;
        bean.iconResId = R.drawable.icon_share_channels_friend;
        bean.name = "好友";
        beans.add(bean);
        return beans;
    }


    /**
     * Renders each channel as its icon and name from item_message_share_channel.
     */
    class MessageShareChannelAdapter extends BaseQuickAdapter<MessageShareChannelBean, BaseViewHolder> {
        MessageShareChannelAdapter(List<MessageShareChannelBean> data) {
            super(R.layout.item_message_share_channel, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageShareChannelBean item) {
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            ivIcon.setImageResource(item.iconResId);
            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(item.name);
        }
    }

    /**
     * Distinct ids that onItemClick uses to pick the target screen.
     */
    class MessageShareChannelId {
        static final int GROUP = 1, CLASS = 2, TEACHER = 3, MANAGER = 4, FRIEND = 5;
    }

    class MessageShareChannelBean {
        int id;
        int iconResId;
        String name;
    }

}
