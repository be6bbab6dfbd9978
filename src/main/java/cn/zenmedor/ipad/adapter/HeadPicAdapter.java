/*
 * Binds each Member's head picture into a SimpleDraweeView on the item_head_pic layout, parsing
 * the stored head picture string as a Uri.
 */
package cn.zenmedor.ipad.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Member;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HeadPicAdapter extends BaseQuickAdapter<Member, BaseViewHolder> {

    public HeadPicAdapter(Context mContext, List<Member> list) {
        super(R.layout.item_head_pic, list);
        // Stores the given context in the base adapter's mContext field.
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Member item) {
        SimpleDraweeView iv = helper.getView(R.id.iv_icon);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("member", item);
            }
        });
        // A head picture string that makes the parse or the load throw is printed, and the image
        // is not set for that row.
        try {
            iv.setImageURI(Uri.parse(item.getHeadPic()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
