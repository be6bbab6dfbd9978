/*
 * Chat row that shows a text message with a remote picture whose address is carried in the
 * message's "picUrl" attribute. The base row drives the steps: inflation picks a layout by message
 * direction, view lookup binds the text and image views, setup fills them, and a bubble click may
 * open the full-size image screen. A missing attribute is caught and only logged, so the row still
 * shows its text without a picture.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.ui.EaseShowBigImageActivity;
import com.hyphenate.easeui.utils.GlideUtils;
import com.hyphenate.exceptions.HyphenateException;

/**
 * 带网络图片的消息行
 */
public class EaseHttpImgChatRow extends EaseChatRow {
    private ImageView ivHttp;
    private TextView tvDesc;
    /**
     * Set in onSetUpView; onBubbleClick reads the attribute again instead of using this field.
     */
    String picUrl;
    public EaseHttpImgChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Only received messages use the received layout; every other direction uses the other
        // one, so both layouts must define tv_desc and iv_http_img.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_img_http
                : R.layout.ease_http_img_chatrow, this);
    }

    @Override
    protected void onFindViewById() {
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        ivHttp = (ImageView) findViewById(R.id.iv_http_img);
    }

    @Override
    protected void onUpdateView() {
        // Redraws the whole list through the adapter rather than just this row.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        tvDesc.setText(txtBody.getMessage());

        // If picUrl is absent, getStringAttribute throws, the catch logs it, and the image view is
        // left as it was.
        try {

            picUrl = message.getStringAttribute("picUrl");
            // The thumbnail loads the stored URL with a fixed suffix at 120 by 120, while the
            // full-size viewer receives the plain URL.
            String showUrl = picUrl + "@200w_0e_1c";
            GlideUtils.LoadImageWithSize(getContext(), showUrl, 120, 120, ivHttp);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * shareType 为 0 时,单击打开大图
     */
    @Override
    protected void onBubbleClick() {
        // The outer catch covers a missing shareType, in which case nothing opens; any value other
        // than 0 also does nothing.
        try {
            int shareType = message.getIntAttribute("shareType");
            if (shareType == 0) {
                Intent intent = new Intent(context, EaseShowBigImageActivity.class);
                String artistImageUrl = null;

                // A missing picUrl is tolerated here, so the viewer still starts, just without the
                // extra.
                try {
                    artistImageUrl = message.getStringAttribute("picUrl");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
                // A null or empty URL leaves the artistImageUrl extra unset.
                if (!TextUtils.isEmpty(artistImageUrl)) {
                    intent.putExtra("artistImageUrl", artistImageUrl);
                }
                context.startActivity(intent);
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }
}
