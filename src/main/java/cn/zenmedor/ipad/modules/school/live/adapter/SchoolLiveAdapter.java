/*
 * Binds each SchoolLive item to the item_school_live row: a cover picture, view and like counts, a
 * record tag, the author's head picture and name, and the title. Missing nested objects leave
 * counts at 0 and text or pictures empty instead of failing.
 */
package cn.zenmedor.ipad.modules.school.live.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.school.live.entity.SchoolLive;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SchoolLiveAdapter extends BaseQuickAdapter<SchoolLive, BaseViewHolder> {

    public SchoolLiveAdapter(Context context, List<SchoolLive> dataList) {
        super(R.layout.item_school_live, dataList);    //adapter的构造函数，第一个参数为已经声明好的item布局，第二个是子项数据列表
        // Uses the app's own footer view for the load-more row that the list fragment drives.
        setLoadMoreView(new AppLoadMoreView());
        mContext = context;                 //声明Context对象，便于使用
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolLive liveInfo) {

        //获取item各控件并设置相应的值
        String image = "";
        // The cover is taken from the attachment path if it is non-empty, otherwise from the
        // member head picture. With neither, image stays "" and an empty Uri is set. Both requests
        // are sized to the display width in pixels.
        if (liveInfo.attachment != null && !TextUtils.isEmpty(liveInfo.attachment.getFileRemotePath())) {
            image = ImageUrlUtils.getImageUrlWithWidth(liveInfo.attachment.getFileRemotePath(), DensityUtil.getDisplayWidthPixels());
        } else if (liveInfo.member != null && !TextUtils.isEmpty(liveInfo.member.headPic)) {
            image = ImageUrlUtils.getImageUrlWithWidth(liveInfo.member.headPic, DensityUtil.getDisplayWidthPixels());
        }
        SimpleDraweeView ivImage = helper.getView(R.id.iv_image);
        ivImage.setImageURI(Uri.parse(image));

        int likeNumber = 0, viewNumber = 0;
        if (liveInfo.liveRecord != null) {
            likeNumber = liveInfo.liveRecord.getLikeNumber();
            viewNumber = liveInfo.liveRecord.getViewNumber();
        }
        helper.setText(R.id.tv_view_num, String.valueOf(viewNumber))
                .setText(R.id.tv_praise_num, String.valueOf(likeNumber))
                .setVisible(R.id.tv_record_tag, liveInfo.state == 2);

        String headPic = "";
        if (liveInfo.member != null) {
            // The head picture is requested at 40dp converted to pixels; without a member an empty
            // Uri is set.
            headPic = ImageUrlUtils.getImageUrlWithWidth(liveInfo.member.headPic, DensityUtil.dip2px(40.0F));
        }
        SimpleDraweeView ivHead = helper.getView(R.id.iv_head);
        ivHead.setImageURI(Uri.parse(headPic));

        String memberName = "";
        if (liveInfo.member != null) {
            memberName = liveInfo.member.getName();
        }

        helper.setText(R.id.tv_author_name, memberName);
        helper.setText(R.id.tv_title, liveInfo.title);

    }
}
