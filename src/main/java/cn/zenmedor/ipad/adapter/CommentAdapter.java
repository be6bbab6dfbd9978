/*
 * Binds comment items into list rows: the author's nick name, the time of day, the comment text
 * (falling back to the content field) and the author's avatar, which Fresco loads from the
 * head-picture URL.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Comments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comments, BaseViewHolder> {

    public CommentAdapter(Context mContext, List<Comments> list) {
        super(R.layout.item_topic_comment, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comments item) {
        try {
            // Any exception here, such as a null member, is caught. The row stays on screen with
            // whatever fields were already set.
            helper.setText(R.id.tv_name, item.getMember().getNickName()).setText(R.id.tv_time, timeFormat(item.getCreateTime()));
            if (!TextUtils.isEmpty(item.getComment())) {
                helper.setText(R.id.tv_comment, item.getComment());
            } else {
                helper.setText(R.id.tv_comment, item.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            SimpleDraweeView iconView = (SimpleDraweeView) helper.getView(R.id.iv_icon);
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // This sits in its own try block, so a failing avatar lookup does not affect the text
            // set above.
            iconView.setImageURI(Uri.parse(item.getMember().getHeadPic()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only hours and minutes in 24-hour form, e.g. 21:05. A new formatter is built on each
     * call.
     */
    private String timeFormat(Date value) {
        SimpleDateFormat sd = new SimpleDateFormat("HH:mm");
        return sd.format(value);
    }
}
