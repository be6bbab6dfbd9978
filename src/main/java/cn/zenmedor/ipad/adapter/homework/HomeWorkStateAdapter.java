/*
 * Shows each Member as a head picture and a true name, and always hides the state text in this
 * layout.
 */
package cn.zenmedor.ipad.adapter.homework;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Member;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * @Description 功能描述 成员作业状态适配器
 */
public class HomeWorkStateAdapter extends BaseQuickAdapter<Member, BaseViewHolder> {

    public HomeWorkStateAdapter(List<Member> data) {
        super(R.layout.item_homework_state, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Member item) {

        TextView mTvState = helper.getView(R.id.tv_state);
        TextView mTvName = helper.getView(R.id.tv_name);

        SimpleDraweeView mSdwHead = helper.getView(R.id.sdw_head);

        mTvState.setVisibility(View.GONE);

        if (item.getHeadPic() != null) {
            Uri uri = Uri.parse(item.getHeadPic());
            mSdwHead.setImageURI(uri);
        } else {
            Uri uri = Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head);
            mSdwHead.setImageURI(uri);
        }

        // A null true name leaves the name view unchanged.
        if (item.getTrueName() != null) {
            mTvName.setText(item.getTrueName());
        }

    }
}
