/*
 * A bottom-anchored dialog fragment that lists share channels in a horizontal row. The arguments
 * decide whether a book/page radio group is shown and whether whole-book sharing is assumed at
 * start. The channel list is built from the member's role id and the contentBook flag, and it is
 * rebuilt whenever the radio selection changes; each change also posts a message to an optional
 * Handler. Tapping a channel starts the matching activity and dismisses. Any other way of closing
 * clears MessageBucket in onDestroyView.
 */
package cn.zenmedor.ipad.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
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
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.school.edit.activity.ModulesOptionShareActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageShareChannelsHomeDialog extends DialogFragment implements BaseQuickAdapter.OnItemClickListener
        , RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rg_book)
    RadioGroup rgBook;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private boolean hintNav2Chat;
    /**
     * Created in onCreateView, so it is still null if a radio callback arrives before the view
     * exists; onCheckedChanged checks for that.
     */
    MessageShareChannelAdapter messageShareChannelAdapter;
    /**
     * Supplied by the caller through setHandler; while it is null, radio changes update the list
     * but post nothing.
     */
    private Handler handler;


    /**
     * While true, onDestroyView clears MessageBucket. Only onItemClick sets it to false, so
     * closing after a channel tap leaves the bucket as it is.
     */
    private boolean clearMessage = true;

    /**
     * True means whole-book content. In that state initMessageShareChannelBeans omits the home
     * channel. It starts true only when the isBookView argument is set; after that the radio
     * buttons flip it.
     */
    private boolean contentBook = false;
    private boolean isBookView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys default to false, and with no arguments at all both flags stay false.
            // In that case the radio group is hidden and page sharing is assumed.
            hintNav2Chat = bundle.getBoolean("hintNav2Chat", false);
            isBookView = bundle.getBoolean("isBookView", false);
            if (isBookView) {
                contentBook = true;
            }
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the inflated layout draw its own shape, and the
            // style gives the bottom enter/exit animation.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setWindowAnimations(R.style.Anim_Dialog_Bottom);
        }

        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_message_share_channels_home, container);
        ButterKnife.bind(this, view);

        // The listener is attached even when the group is hidden, but a hidden group cannot be
        // checked by the user.
        rgBook.setVisibility(isBookView ? View.VISIBLE : View.GONE);
        rgBook.setOnCheckedChangeListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The first list reflects contentBook as set in onCreate, before any radio change.
        messageShareChannelAdapter = new MessageShareChannelAdapter(initMessageShareChannelBeans());
        recyclerView.setAdapter(messageShareChannelAdapter);
        messageShareChannelAdapter.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Applied in onStart, once the dialog and its window exist, so the window spans the
            // full width, wraps its content height and sits at the bottom of the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public boolean isShowing() {
        // False before the dialog is created and after it has been torn down, when getDialog()
        // returns null.
        return getDialog() != null && getDialog().isShowing();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The bucket is cleared before the views are unbound; only a channel tap turns this off.
        if (clearMessage) {
            MessageBucket.clear();
        }

        ButterKnife.unbind(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each branch sets contentBook and rebuilds the list. For a user with role id 1, choosing
        // page gives two channels (home, IM) and choosing book gives one (IM). Each branch also
        // sends its own message code; any other id changes nothing.
        switch (checkedId) {
            case R.id.rb_share_book:
                contentBook = true;
                if (messageShareChannelAdapter != null) {
                    messageShareChannelAdapter.setNewData(initMessageShareChannelBeans());
                }
                if (handler != null) {
                    handler.sendEmptyMessage(10018577);
                }
                break;
            case R.id.rb_share_page:
                contentBook = false;
                if (messageShareChannelAdapter != null) {
                    messageShareChannelAdapter.setNewData(initMessageShareChannelBeans());
                }
                if (handler != null) {
                    handler.sendEmptyMessage(10018578);
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Set before dismiss(), because dismissing leads to onDestroyView, which reads this flag
        // to decide whether to clear MessageBucket.
        clearMessage = false;

        MessageShareChannelBean messageShareChannelBean = (MessageShareChannelBean) adapter.getItem(position);

        // An id matching neither constant starts no activity, but the dialog is still dismissed
        // below.
        switch (messageShareChannelBean.id) {
            case MessageShareChannelId.HOME:
                getContext().startActivity(new Intent(getContext(), ModulesOptionShareActivity.class));
                break;
            case MessageShareChannelId.IM:
                Intent intent = new Intent(getContext(), ChooseConversationActivity.class);
                getContext().startActivity(intent);
                break;
        }

        dismiss();
    }


    /**
     * One channel row: an id matched against MessageShareChannelId, a drawable for the icon and
     * the label text.
     */
    class MessageShareChannelBean {
        int id;
        int iconResId;
        String name;
    }

    class MessageShareChannelId {
        final static int HOME = 1;
        final static int IM = 2;
    }


    /**
     * Binds each bean's icon and name into the item layout; click handling is registered on it by
     * onCreateView.
     */
    class MessageShareChannelAdapter extends BaseQuickAdapter<MessageShareChannelBean, BaseViewHolder> {

        MessageShareChannelAdapter(List<MessageShareChannelBean> messageShareChannelBeans) {
            super(R.layout.item_message_share_channel, messageShareChannelBeans);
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
     * Builds a new list on each call, reading the role id and contentBook at that moment.
     */
    private List<MessageShareChannelBean> initMessageShareChannelBeans() {

        List<MessageShareChannelBean> messageShareChannelBeans = new ArrayList<>();

        // home channel only for role ids 4 and 1, and not when sharing a whole book
        if ((MemberInfo.getInstance().getRoleId() == 4 || MemberInfo.getInstance().getRoleId() == 1) && !contentBook) {

            // Added before the IM entry, so when present it is the first item in the horizontal
            // row.
            MessageShareChannelBean MessageShareChannelBeanHome = new MessageShareChannelBean();
            MessageShareChannelBeanHome.id = MessageShareChannelId.HOME;
            MessageShareChannelBeanHome.iconResId = R.drawable.icon_share_channels_home;
            MessageShareChannelBeanHome.name = "学校首页";

            messageShareChannelBeans.add(MessageShareChannelBeanHome);
        }

        // The IM channel is added in every case, so the list never comes back empty.
        MessageShareChannelBean MessageShareChannelBeanIm = new MessageShareChannelBean();
        MessageShareChannelBeanIm.id = MessageShareChannelId.IM;
        MessageShareChannelBeanIm.iconResId = R.drawable.icon_share_channels_im;
        MessageShareChannelBeanIm.name = "通讯";

        messageShareChannelBeans.add(MessageShareChannelBeanIm);

        return messageShareChannelBeans;
    }

}
