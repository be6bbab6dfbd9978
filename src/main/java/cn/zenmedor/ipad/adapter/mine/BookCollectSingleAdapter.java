/*
 * Binds each Attachment to a grid cell as a picture two cells per screen width wide, with its
 * height scaled from the attachment's stored dimensions. convert asks ImageViewUtils for a URL
 * sized to that width, sets the view's layout size through getImageHeight, then loads the URL into
 * the SimpleDraweeView. When the adapter's context is a PhotoCollectActivity, the selection marker
 * is shown or hidden according to whether the item is in that activity's share list.
 */
package cn.zenmedor.ipad.adapter.mine;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.PhotoCollectActivity;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookCollectSingleAdapter extends BaseQuickAdapter<Attachment, BaseViewHolder> {

    //收藏单页图集
    public BookCollectSingleAdapter(List<Attachment> data) {
        super(R.layout.item_picture_checkbox,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, final Attachment item) {
        // Cell width is (screen width minus the y10 dimension) halved with integer division, e.g.
        // 1536 and 10 px give 1526 / 2 = 763.
        int imageWidth=(int)(BasicActivity.SCREEN_WIDTH-mContext.getResources().getDimensionPixelSize(R.dimen.y10))/2;
        final SimpleDraweeView simpleDraweeView= helper.getView(R.id.iv_icon);
        // Taps and long presses on the image are reported through the base adapter's child-click
        // callbacks, not handled here.
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnLongClickListener(R.id.iv_icon);
        String iconUrl=null;
        // A failed URL lookup only logs the exception; iconUrl stays null, and the cell is still
        // sized below.
        try {
            iconUrl=ImageViewUtils.getAutoImageSizeUrlByWidth(item.getFileRemotePath(), imageWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //计算图片尺寸
        RelativeLayout.LayoutParams imageParam= new RelativeLayout.LayoutParams(imageWidth, getImageHeight(item,imageWidth));
        simpleDraweeView.setLayoutParams(imageParam);
        LogUtil.e("setImageURI","setImageURI:"+iconUrl);
        // With no URL the view is left without a new image request.
        if(!TextUtils.isEmpty(iconUrl)){
            simpleDraweeView.setImageURI(Uri.parse(iconUrl));
        }

        View view=helper.getView(R.id.iv_selected);
        //对于PhotoCollectActivity，显示已经选中的部分
        if(mContext!=null && mContext instanceof PhotoCollectActivity){
            List<Posts> list=((PhotoCollectActivity)mContext).getSharePostsList();
            boolean isShare=list!=null && list.contains(item);
            if(isShare){               //选中了设置为 显示，否则设置为不显示
                view.setVisibility(View.VISIBLE);
            }else {
                view.setVisibility(View.GONE);
            }
        }
    }

    //按图片的长宽比例计算显示高度
    private int getImageHeight(Attachment item, int imageWidth){
        // Height is the stored height times imageWidth divided by the stored width, e.g. width 763
        // and an attachment of 1000 x 1500 give scale 0.763 and height 1144. With no stored width
        // it stays 270, and with a width but no height it is 500.
        int imageHeight=270;        //没有宽度信息时的默认高度
        if(item!=null && item.getImageWidthInteger()!=null ){
            float scale=((float)imageWidth)/item.getImageWidthInteger();
            imageHeight=item.getImageHeightInteger()==null?500:(int)(item.getImageHeightInteger()*scale);
        }

        return imageHeight;
    }

}
