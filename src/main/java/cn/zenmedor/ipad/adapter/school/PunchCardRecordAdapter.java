/*
 * Lists punch-card records, showing each member's real name and avatar.
 */
package cn.zenmedor.ipad.adapter.school;

import android.content.Context;
import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.OrgPunchCardRecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PunchCardRecordAdapter extends BaseQuickAdapter<OrgPunchCardRecord, BaseViewHolder> {

    public PunchCardRecordAdapter(Context context, List<OrgPunchCardRecord> datas) {
        super(R.layout.item_punch_card_record, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrgPunchCardRecord model) {

        // Read outside any try block, so an exception from the member lookup here stops the bind.
        baseViewHolder.setText(R.id.tv_name, model.getMember().getTrueName());

        SimpleDraweeView simpleDraweeView = baseViewHolder.getView(R.id.iv_icon);

        try {
            // Uri.parse throws on a null head picture. The catch prints it and leaves the image
            // view as it was.
            simpleDraweeView.setImageURI(Uri.parse(model.getMember().getHeadPic()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
