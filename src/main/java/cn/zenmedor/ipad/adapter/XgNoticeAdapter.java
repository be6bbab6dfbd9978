package cn.zenmedor.ipad.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.MemberMessages;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Notice rows showing sender nickname, content, creation time and sender head image.
 */
public class XgNoticeAdapter extends BaseQuickAdapter<MemberMessages, BaseViewHolder> {
    public XgNoticeAdapter(List<MemberMessages> data) {
        super(R.layout.item_xg_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberMessages item) {


        // Any exception is printed; a missing sender leaves the name and head image empty. Fields
        // set before it stay, and the rest of the row is left as it was.
        try {

            helper.setText(R.id.tv_name, item.getFromMember() != null ? item.getFromMember().getNickName() : "");
            helper.setText(R.id.tv_content, item.getContent());
            // Time is shown to the minute, without seconds.
            helper.setText(R.id.tv_time, DataCompareUtil.getDateTimeString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
            CircleImageView civ_head = helper.getView(R.id.civ_head);
            ImageLoader.getInstance().displayImage(item.getFromMember() != null ? item.getFromMember().getHeadPic() : null, civ_head, ImageLoaderUtil.getHeadImageOption());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
