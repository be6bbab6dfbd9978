/*
 * Shows a full-width sheet at the bottom of the screen with four publish channels in a four-column
 * grid, and opens the matching screen when one is tapped. onCreateDialog styles the window,
 * onCreateView inflates the layout, binds the views and fills the grid from
 * initPublishChannelsBean, and onStart sizes and anchors the window. onItemClick switches on each
 * item's id. The dynamic and personal-data screens are started through the host activity for a
 * result, the work and video screens are started directly, and every branch then dismisses the
 * sheet.
 */
package cn.zenmedor.ipad.modules.mine.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.common.release.activity.ReleaseCommonActivity;
import cn.zenmedor.ipad.modules.mine.activity.PersonalDataActivity;
import cn.zenmedor.ipad.modules.mine.activity.PersonalPublishVideoActivity;
import cn.zenmedor.ipad.modules.mine.activity.PersonalPublishWorkActivity;
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DialogPublishChannelsDialog extends DialogFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Request codes passed to the host activity's startActivityForResult, so the host's
     * onActivityResult can tell a returning dynamic post (0x83) from a returning personal-data
     * edit (0x84).
     */
    public static final int RELEASE_DYNAMIC = 0x83;
    public static final int RELEASE_PERSON_DATA = 0x84;
    @Bind(R.id.tv_publish_content)
    AppTextView tvPublishContent;
    @Bind(R.id.iv_take_back)
    ImageView ivTakeBack;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_publish_channels, container);
        ButterKnife.bind(this, view);
        // Four columns with four channels puts every channel on a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        MessageShareChannelAdapter publishChannelsAdapter = new MessageShareChannelAdapter(initPublishChannelsBean());
        recyclerView.setAdapter(publishChannelsAdapter);
        // The fragment itself handles taps, through onItemClick.
        publishChannelsAdapter.setOnItemClickListener(this);
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@NonNull Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A dim amount of 0 leaves the screen behind the sheet undimmed; the white background
            // and the bottom animation style give the sheet its look.
            window.setDimAmount(0f);
            window.setBackgroundDrawableResource(android.R.color.white);
            window.setWindowAnimations(R.style.Anim_Dialog_Bottom);
        }
        return dialog;
    }


    @Override
    public void onStart() {
        // Sizing is done here, once the dialog exists: the window is stretched to full width, its
        // height wraps the content, and its gravity is pinned to the bottom. The null checks cover
        // a fragment that has no dialog.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }


    /**
     * Reports false when no dialog has been created yet, rather than failing.
     */
    public boolean isShowing() {
        if (getDialog() != null) {
            return getDialog().isShowing();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment keeps no reference to the destroyed view
        // hierarchy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast holds because the adapter only holds PublishChannelsBean items. The switch
        // matches the ids set in initPublishChannelsBean, and an id outside 1 to 4 falls through
        // every case and does nothing.
        PublishChannelsBean publishChannelsBean = (PublishChannelsBean) adapter.getItem(position);
        switch (publishChannelsBean.id) {
            case PublishChannelsId.DYNAMIC:  //动态
                Intent intent = new Intent();
                intent.setClass(getContext(), ReleaseCommonActivity.class);
                // Started from the host activity rather than the fragment, so the result arrives
                // in the activity's onActivityResult under RELEASE_DYNAMIC; RELEASE_PERSON_DATA
                // below works the same way.
                getActivity().startActivityForResult(intent, RELEASE_DYNAMIC);
                dismiss();
                break;
            case PublishChannelsId.PERSONAL: //个人资料
                Intent intent2 = new Intent();
                intent2.setClass(getContext(), PersonalDataActivity.class);
                getActivity().startActivityForResult(intent2, RELEASE_PERSON_DATA);
                dismiss();
                break;
            case PublishChannelsId.WORK:  //作品
                Intent intent3 = new Intent();
                intent3.setClass(getContext(), PersonalPublishWorkActivity.class);
                // Started from the fragment with no request code, so nothing comes back for the
                // work screen, nor for the video screen below.
                startActivity(intent3);
                dismiss();
                break;
            case PublishChannelsId.VIDEO:  //视频
                Intent intent4 = new Intent();
                intent4.setClass(getContext(), PersonalPublishVideoActivity.class);
                startActivity(intent4);
                dismiss();
                break;
        }
    }

    @OnClick(R.id.iv_take_back)
    public void onViewClicked() {
        dismiss();
    }


    /**
     * Holds one grid cell: the id that onItemClick switches on, the drawable for the icon, and the
     * label text.
     */
    class PublishChannelsBean {
        int id;
        int iconResId;
        String name;
    }

    class PublishChannelsId {
        final static int DYNAMIC = 1;
        final static int PERSONAL = 2;
        final static int WORK = 3;
        final static int VIDEO = 4;
    }

    /**
     * Builds the four channels in display order. The literal ids 1 to 4 must stay equal to the
     * PublishChannelsId constants, or taps stop reaching their case in onItemClick.
     */
    private List<PublishChannelsBean> initPublishChannelsBean() {
        List<PublishChannelsBean> publishChannelsBeans = new ArrayList<>();

        PublishChannelsBean publishChannelsBean = new PublishChannelsBean();
        publishChannelsBean.id = 1;
        publishChannelsBean.iconResId = R.drawable.icon_publish_dynamic;
        publishChannelsBean.name = "动态";
        publishChannelsBeans.add(publishChannelsBean);

        PublishChannelsBean publishChannelsBean2 = new PublishChannelsBean();
        publishChannelsBean2.id = 2;
        publishChannelsBean2.iconResId = R.drawable.icon_publish_personal;
        publishChannelsBean2.name = "个人资料";
        publishChannelsBeans.add(publishChannelsBean2);

        PublishChannelsBean publishChannelsBean3 = new PublishChannelsBean();
        publishChannelsBean3.id = 3;
        publishChannelsBean3.iconResId = R.drawable.icon_publish_work;
        publishChannelsBean3.name = "作品";
        publishChannelsBeans.add(publishChannelsBean3);

        PublishChannelsBean publishChannelsBean4 = new PublishChannelsBean();
        publishChannelsBean4.id = 4;
        publishChannelsBean4.iconResId = R.drawable.icon_publish_video;
        publishChannelsBean4.name = "视频";
        publishChannelsBeans.add(publishChannelsBean4);

        return publishChannelsBeans;
    }

    class MessageShareChannelAdapter extends BaseQuickAdapter<PublishChannelsBean, BaseViewHolder> {

        MessageShareChannelAdapter(List<PublishChannelsBean> data) {
            super(R.layout.item_publish_channels, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PublishChannelsBean item) {
            ImageView channelIcon = helper.getView(R.id.iv_icon);
            channelIcon.setImageResource(item.iconResId);
            TextView channelName = helper.getView(R.id.tv_name);
            channelName.setText(item.name);
        }
    }
}
