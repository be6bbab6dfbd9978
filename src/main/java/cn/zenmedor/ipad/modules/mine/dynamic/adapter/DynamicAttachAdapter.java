/*
 * Shows a post's attachments in a multi-type list, picking a row layout by each item's type and
 * opening a viewer on tap. Types 0, 3 and 4 share the link layout, 1 is a grid image, 5 a single
 * large image and 2 a video cover. convert fills in types 4, 1, 5 and 2. Tapping an image gathers
 * every type 1 or 5 item in list order and opens DynamicImagePreviewActivity at the tapped image's
 * place in that sub-list. Tapping a video opens VideoSharePlayActivity with its path.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.mine.dynamic.activity.DynamicImagePreviewActivity;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicAttachmentBean;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicBean;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is its own item click listener and registers itself in the constructor.
 */
public class DynamicAttachAdapter extends BaseMultiItemQuickAdapter<DynamicAttachmentBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Supplies the post id passed to the preview screen. While it is null, taps are ignored.
     */
    private DynamicBean dynamicBean;

    public DynamicAttachAdapter(Context mContext, DynamicBean dynamicBean, List<DynamicAttachmentBean> data) {
        super(data);
        this.mContext = mContext;
        this.dynamicBean = dynamicBean;
        setOnItemClickListener(this);
        addItemType(0, R.layout.item_dynamic_notice_attach_link);

        addItemType(1, R.layout.item_dynamic_notice_attach_image);
        addItemType(2, R.layout.item_dynamic_notice_attach_video);

        addItemType(3, R.layout.item_dynamic_notice_attach_link);
        addItemType(4, R.layout.item_dynamic_notice_attach_link);
        addItemType(5, R.layout.item_dynamic_notice_attach_single_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicAttachmentBean item) {
        switch (item.getItemType()) {
            case 4:
                helper.setText(R.id.tv_name, item.url);
                // indexOf returns the first equal item. If equal items repeat, a later copy is
                // judged by the first copy's neighbour.
                int currentPosition = getData().indexOf(item);
                boolean isShow = true;
                // The type label shows only on the first item of a run of links. With item types
                // [1,4,4,2,4], it shows at indexes 1 and 4 and is hidden at index 2.
                if (currentPosition > 0 ){
                    isShow = getData().get(currentPosition - 1).getItemType() != item.getItemType();
                }
                ImageView iv_icon = helper.getView(R.id.iv_icon);
                iv_icon.setImageResource(R.drawable.icon_link_gray);
                AppTextView tv_type = helper.getView(R.id.tv_type);
                tv_type.setText(BasicApplication.getContext().getString(R.string.attachment_lj));
                tv_type.setVisibility(isShow ? View.VISIBLE : View.GONE);
                break;
            case 1:
                SimpleDraweeView iv_image = helper.getView(R.id.iv_image);
                // Grid thumbnails are requested 150 wide.
                iv_image.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(item.fileRemotePath, 150)));
                break;
            case 5:
                SimpleDraweeView iv_image_single = helper.getView(R.id.iv_image);
                int imageWidth;
                // Images wider than tall get 60% of the display width; portrait and square ones
                // get 30%. On a 1000px display, an 800x600 image is shown 600px wide.
                if (item.imageWidth > item.imageHeight){
                    imageWidth = (int) (DensityUtil.getDisplayWidthPixels() * 0.6f);
                }else{
                    imageWidth = (int) (DensityUtil.getDisplayWidthPixels() * 0.3f);
                }
                int imageHeight = ImageViewUtils.getImageHeightByWidth(imageWidth, item.imageWidth, item.imageHeight);
                // Height is capped at three times the width. With a width of 300, a computed
                // height of 1200 becomes 900.
                int max = imageWidth * 3;
                if (imageHeight > max){
                    imageHeight = max;
                }
                // The row's existing layout params are changed in place and set back, so a
                // recycled view is resized for this image.
                ViewGroup.LayoutParams layoutParams = iv_image_single.getLayoutParams();
                layoutParams.width = imageWidth;
                layoutParams.height = imageHeight;
                iv_image_single.setLayoutParams(layoutParams);
                // The image is fetched at the width it is shown at, not at full size.
                iv_image_single.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(item.fileRemotePath, imageWidth)));
                break;
            case 2:
                String coverUrl = "";
                SimpleDraweeView sdv_image = helper.getView(R.id.iv_image);
                // With no path, the cover URL stays empty.
                if (!TextUtils.isEmpty(item.fileRemotePath)){
                    // the cover is the video path with its extension replaced by .png
                    String videoUrl = item.fileRemotePath;
                    // The path must contain a dot: with none, lastIndexOf gives -1 and
                    // substring(0, -1) throws. For example, "v/clip.mp4" gives "v/clip.png".
                    coverUrl = videoUrl.substring(0, videoUrl.lastIndexOf(".")) + ".png";
                }
                sdv_image.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(coverUrl, 300)));
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps do nothing until both the post and a context are present.
        if (dynamicBean == null || mContext == null)
            return;
        DynamicAttachmentBean imageAttachmentBean = getItem(position);
        List<DynamicAttachmentBean> data = getData();
        switch (imageAttachmentBean.getItemType()) {
            case 1:
            case 5:
                // The image list is rebuilt from the current data on every tap, so it always
                // matches what is shown.
                List<DynamicAttachmentBean> imageAttachments = new ArrayList<>();
                for (DynamicAttachmentBean attachmentBean : data) {
                    if (attachmentBean.getItemType() == 1 || attachmentBean.getItemType() == 5){
                        imageAttachments.add(attachmentBean);
                    }
                }
                // The position sent is the index within the images only. With data [link, image,
                // video, image], tapping position 3 sends index 1. The extra keys match what
                // DynamicImagePreviewActivity reads.
                mContext.startActivity(new Intent(mContext, DynamicImagePreviewActivity.class).putExtra("dynamicId", dynamicBean.id).putExtra("position", imageAttachments.indexOf(imageAttachmentBean)).putExtra("imageAttachments", (Serializable) imageAttachments));
                break;
            // Link types 0, 3 and 4 fall through the switch and do nothing on tap.
            case 2:
                mContext.startActivity(new Intent(mContext, VideoSharePlayActivity.class).putExtra("videoUrl", imageAttachmentBean.fileRemotePath));
                break;
        }
    }
}
