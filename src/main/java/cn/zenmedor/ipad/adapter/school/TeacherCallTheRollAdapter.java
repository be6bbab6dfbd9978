/*
 * Binds roll-call rows: the member's name, the avatar, and a checkbox that is ticked when the
 * record's state is 2 and cleared for any other state.
 */
package cn.zenmedor.ipad.adapter.school;

import android.content.Context;
import android.net.Uri;
import android.widget.CheckBox;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.OrgPunchCardRecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TeacherCallTheRollAdapter extends BaseQuickAdapter<OrgPunchCardRecord, BaseViewHolder> {
    public TeacherCallTheRollAdapter(Context context, List<OrgPunchCardRecord> list) {
        super(R.layout.item_call_the_roll, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgPunchCardRecord item) {
        helper.setText(R.id.tv_name, item.getMember().getTrueName());

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_icon);
        // Any exception from parsing or loading the avatar URI is caught and printed. The image
        // keeps whatever it showed before, and the rest of the row still binds.
        try {
            simpleDraweeView.setImageURI(Uri.parse(item.getMember().getHeadPic()));
        } catch (Exception e){
            e.printStackTrace();
        }

        // getState returns a boxed Byte, so the comparison below unboxes it.
        Byte state = item.getState();
        CheckBox checkBox = helper.getView(R.id.cb);

        // Both branches set the checkbox, because a recycled row would otherwise keep the previous
        // record's tick.
        if (state == 2) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

    }
}
