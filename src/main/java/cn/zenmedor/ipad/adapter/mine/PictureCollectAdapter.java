/*
 * Binds each Posts to a grid cell showing its thumbnail attachment, with a width of half the
 * screen and a height scaled from the thumbnail's stored dimensions. convert builds a width-sized
 * URL through ImageViewUtils, sizes the SimpleDraweeView through getImageHeight and loads the
 * image. In a PhotoCollectActivity it also shows the selection marker for posts found in that
 * activity's share list.
 */
package cn.zenmedor.ipad.adapter.mine;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.mime.PhotoCollectActivity;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PictureCollectAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    /**
     * Relies on mContext being set by the base adapter before convert runs, since convert reads
     * resources from it.
     */
    public PictureCollectAdapter(List<Posts> data) {
        super(R.layout.item_picture_checkbox,data);
    }

    /**
     * Sets mContext at construction, so it is available from the first bind.
     */
    public PictureCollectAdapter(Context mContext,List<Posts> data) {
        super(R.layout.item_picture_checkbox,data);
        this.mContext = mContext;
    }
    @Override
    protected void convert(BaseViewHolder helper, final Posts item) {
        // Cell width is (screen width minus the y10 dimension) halved with integer division, e.g.
        // 1526 / 2 = 763.
        int imageWidth=(int)(BasicActivity.SCREEN_WIDTH-mContext.getResources().getDimensionPixelSize(R.dimen.y10))/2;
        final SimpleDraweeView simpleDraweeView= helper.getView(R.id.iv_icon);
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnLongClickListener(R.id.iv_icon);
        String iconUrl=null;
        try {
            // A post without a thumbnail throws here; the exception is only logged and iconUrl
            // stays null, so no image is requested but the cell is still sized.
            iconUrl=ImageViewUtils.getAutoImageSizeUrlByWidth(item.getThumbAttachment().getFileRemotePath(), imageWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //计算图片尺寸
        RelativeLayout.LayoutParams imageParam= new RelativeLayout.LayoutParams(imageWidth, getImageHeight(item,imageWidth));
        simpleDraweeView.setLayoutParams(imageParam);
        LogUtil.e("setImageURI","setImageURI:"+iconUrl);
        if(!TextUtils.isEmpty(iconUrl)){
            simpleDraweeView.setImageURI(Uri.parse(iconUrl));
        }

        View view=helper.getView(R.id.iv_selected);
        //对于PhotoCollectActivity，显示已经选中的部分
        if(mContext!=null && mContext instanceof PhotoCollectActivity){
            // Membership uses Posts.equals on the share list; a null list counts as not selected
            // and hides the marker.
            List<Posts> list=((PhotoCollectActivity)mContext).getSharePostsList();
            boolean isShare=list!=null && list.contains(item);
            if(isShare){               //选中了设置为 显示，否则设置为不显示
                view.setVisibility(View.VISIBLE);
            }else {
                view.setVisibility(View.GONE);
            }
        }
    }

    //按缩略图的长宽比例计算显示高度
    private int getImageHeight(Posts item, int imageWidth){
        // Height is the thumbnail's height times imageWidth divided by its width, e.g. width 763
        // and a 600 x 400 thumbnail give scale about 1.2717 and height 508. With no thumbnail or
        // no stored width it stays 270, and with a width but no height it is 500.
        int imageHeight=270;        //没有宽度信息时的默认高度
        if(item.getThumbAttachment() !=null && item.getThumbAttachment().getImageWidthInteger()!=null ){
            float scale=((float)imageWidth)/item.getThumbAttachment().getImageWidthInteger();
            imageHeight=item.getThumbAttachment().getImageHeightInteger()==null?500:(int)(item.getThumbAttachment().getImageHeightInteger()*scale);
        }


        return imageHeight;
    }


}
