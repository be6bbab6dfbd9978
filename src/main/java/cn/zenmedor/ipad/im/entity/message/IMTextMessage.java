/*
 * Wraps an IM text message, built either from a received message or from a CharSequence to send.
 * The static getString flattens a list of elements into one string, joining text elements and a
 * placeholder for faces. That string fills the bubble and serves as the summary.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本消息（含表情文字）
 */
public class IMTextMessage extends IMMessage {

    public IMTextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * toString drops any spans, so only plain text is sent.
     */
    public IMTextMessage(CharSequence text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text.toString());
        message.addElement(elem);
    }

    /**
     * 各文本元素的内容连起来；表情元素为 "[表情]"
     */
    public static SpannableStringBuilder getString(List<TIMElem> elems, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (elems == null) return builder;
        for (TIMElem elem : elems) {
            if (elem.getType() == TIMElemType.Text) {
                builder.append(((TIMTextElem) elem).getText());
            } else if (elem.getType() == TIMElemType.Face) {
                builder.append("[表情]");
            }
        }
        return builder;
    }

    /**
     * Reads every element in order, not just the first.
     */
    private String getText() {
        List<TIMElem> elems = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); i++) {
            elems.add(message.getElement(i));
        }
        return getString(elems, null).toString();
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;
        TextView tv = new TextView(context);
        // Gives the bubble text a fixed id so it can be found by that id.
        tv.setId(R.id.tv_content);
        tv.setText(getText());
        FrameLayout bubbleContainerView = getBubbleContainerView(viewHolder);
        bubbleContainerView.addView(tv);
        showStatus(viewHolder);
    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }

    @Override
    public String getSummary() {
        String revokeSummary = getRevokeSummary();
        if (revokeSummary != null) return revokeSummary;
        // A revoked message returned above; otherwise the summary is the full joined text.
        return getText();
    }

    @Override
    public void save() {

    }
}
