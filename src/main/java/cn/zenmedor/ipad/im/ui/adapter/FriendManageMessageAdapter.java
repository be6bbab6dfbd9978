/*
 * Binds each friend-request entry to a row showing a name, an identifier, an avatar and a status
 * button whose look and behaviour depend on the entry's type. Only type 1 gets a click handler. It
 * asks the friendship presenter to accept the request and, on success, changes the entry's type to
 * 8 and refreshes the list, so the same row redraws as accepted. Types 2, 8 and every other value
 * render a grey, non-clickable label.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.entity.FriendFuture;
import cn.zenmedor.ipad.im.presentation.presenter.FriendshipManagerPresenter;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.List;

public class FriendManageMessageAdapter extends BaseQuickAdapter<FriendFuture, BaseViewHolder> {

    public FriendManageMessageAdapter(Context context, List<FriendFuture> datas) {
        super(R.layout.item_friend_manage_message, datas);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendFuture item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_sub, item.getIdentify());
        SimpleDraweeView iv = (SimpleDraweeView) helper.getView(R.id.iv_fresco_head);
        // With no face URL the entry's local avatar resource is used; otherwise the URL is
        // rewritten for a 45dp image, converted to pixels for the current screen density.
        if (TextUtils.isEmpty(item.getFaceUrl())) {
            iv.setImageResource(item.getAvatarRes());
        } else {
            iv.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item.getFaceUrl(), DensityUtil.dip2px(BasicApplication.getContext(), 45))));
        }

        //实现不同的状态
        final Button bt = (Button) helper.getView(R.id.bt_status);
        // Rows are recycled, so the listener from an earlier binding is dropped before the switch
        // decides whether this row gets a new one.
        bt.setOnClickListener(null);
        switch (item.getType()) {
            case 2:
                bt.setClickable(false);
                bt.setText("等待验证");
                bt.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.color_text_gray));
                bt.setBackgroundResource(R.drawable.bt_no_background);
                break;
            case 1:
                bt.setClickable(true);
                bt.setText("同意");
                bt.setTextColor(Color.WHITE);
                bt.setBackgroundResource(R.drawable.bt_yes_background);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //接收对方的好友请求消息
                        FriendshipManagerPresenter.acceptFriendRequest(item.getIdentify(), new TIMValueCallBack<TIMFriendResult>() {
                            // A failed accept is ignored, so the button stays an active 同意 button
                            // and can be pressed again.
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess(TIMFriendResult timFriendResult) {
                                // Changing the item in place and calling notifyDataSetChanged
                                // rebinds every row, and this row then falls into case 8.
                                item.setType(8);
                                //更新数据刷新界面，显示已接受
                                FriendManageMessageAdapter.this.notifyDataSetChanged();
                            }
                        });
                    }
                });
                break;
            case 8:
                bt.setClickable(false);
                bt.setText("已接受");
                bt.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.color_text_gray));
                bt.setBackgroundResource(R.drawable.bt_no_background);
                break;
            // Any type not matched above, including 0 or negative values, falls here.
            default:
                bt.setClickable(false);
                bt.setText("未决");
                bt.setTextColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.color_text_gray));
                bt.setBackgroundResource(R.drawable.bt_no_background);
                break;
        }

    }
}
