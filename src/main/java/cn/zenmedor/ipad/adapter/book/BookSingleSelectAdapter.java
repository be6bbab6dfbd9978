/*
 * Lays out Attachment pictures in two columns. Each image is sized to half the usable screen
 * width, and its height keeps the attachment's aspect ratio. A selected mark follows the
 * attachment's checked flag.
 */
package cn.zenmedor.ipad.adapter.book;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BookSingleSelectAdapter extends BaseQuickAdapter<Attachment, BaseViewHolder> {
    public BookSingleSelectAdapter(List<Attachment> data) {
        super(R.layout.item_picture_checkbox, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Attachment item) {
        // The cast covers the difference, and integer division then halves it. For example, a 2048
        // width less a 10 px gap gives 1019.
        int width = (int) (BasicActivity.SCREEN_WIDTH - mContext.getResources().getDimensionPixelSize(R.dimen.y10)) / 2;
        SimpleDraweeView iv = (SimpleDraweeView) helper.getView(R.id.iv_icon);
        String url =null;
        // If building the url throws, url stays null and no image is requested.
        try {
            url = ImageViewUtils.getAutoImageSizeUrlByWidth(item.getFileRemotePath(), width);
        } catch (Exception e) {
            e.printStackTrace();
        }


        iv.setLayoutParams(new RelativeLayout.LayoutParams(width, getImageHeight(item,width)));

        LogUtil.e("setImageURI","setImageURI:"+url);
        if (!TextUtils.isEmpty(url)) {

            iv.setImageURI(Uri.parse(url));
        }

        View ivSelect = helper.getView(R.id.iv_selected);

        ivSelect.setVisibility(item.isChecked()?View.VISIBLE:View.GONE);

    }

    /**
     * 根据显示的宽度计算实际高度
     */
    private int getImageHeight(Attachment item,int width){

        // A missing item or source width falls back to a height of 270 px. A known width with a
        // missing height falls back to 500.
        if(item==null||item.getImageWidthInteger()==null){

            return 270;
        }
        // Example: a width of 1019 over an 800 by 600 source gives a scale of 1.27375 and a height
        // of 764.
        float scale = (float)width/item.getImageWidthInteger().intValue();

        return item.getImageHeightInteger()==null?500:(int) (item.getImageHeightInteger().intValue()*scale);


    }
}
