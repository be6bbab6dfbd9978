/*
 * Renders each ChatMessage as one text line: the sender's name and a colon in orange, followed by
 * the plain message body.
 */
package cn.zenmedor.ipad.modules.rtc.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.rtc.entity.ChatMessage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<ChatMessage, BaseViewHolder> {
    public MessageAdapter(List<ChatMessage> data) {
        super(R.layout.item_rtc_room_message,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMessage item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        // Clearing is needed because the two appends below add to whatever text a reused view
        // already holds.
        tvContent.setText("");
        SpannableString name = new SpannableString(String.format("%s: ",item.name));
        // The span covers the whole "name: " prefix, so the colon and space are orange too. The
        // exclusive flags stop the color from spreading onto the message appended after it.
        name.setSpan(new ForegroundColorSpan(Color.rgb(0xfb,0x6f,0)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.append(name);
        tvContent.append(item.message);
    }
}
