/*
 * Wraps an IM image message, built either from a received message or from a local path to send.
 * getImage picks one size from the element's image list, and getImageBody prefers the original's
 * URL and size, else the local file URI. showMessage draws the thumbnail, or that fallback, at a
 * height from the original's aspect ratio and opens the list preview on tap. saveToAlbum downloads
 * the original to the cache, or uses the local path, then copies the file into MediaStore.
 */
package cn.zenmedor.ipad.im.entity.message;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.im.config.MessageMatrix;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatMessageListAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片消息：发送时是本地路径，发出（或收到）后为原图、大图、缩略图三种尺寸
 */
public class IMImageMessage extends IMMessage {

    public IMImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param isOri 是否发原图；这里的图片都不再压缩，原图与否只影响以后的处理
     */
    public IMImageMessage(String path, boolean isOri) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        message.addElement(elem);
    }

    /**
     * The first element must be a TIMImageElem; the cast is unchecked.
     */
    private TIMImageElem getElem() {
        return (TIMImageElem) message.getElement(0);
    }

    /**
     * 指定尺寸的图片，没有时为 null
     */
    private TIMImage getImage(TIMImageType type) {
        // Returns the first image whose type matches, or null when none does.
        for (TIMImage image : getElem().getImageList()) {
            if (image.getType() == type) return image;
        }
        return null;
    }

    /**
     * 预览用的图片：原图的地址和宽高；还没发出时是本地文件
     */
    public ImageBody getImageBody() {
        ImageBody imageBody = new ImageBody();
        TIMImage original = getImage(TIMImageType.Original);
        // Once sent or received, the original's URL and size are used.
        if (original != null) {
            imageBody.imageUrl = original.getUrl();
            imageBody.imageWidth = (int) original.getWidth();
            imageBody.imageHeight = (int) original.getHeight();
        } else if (getElem().getPath() != null) {
            imageBody.imageUrl = Uri.fromFile(new File(getElem().getPath())).toString();
        }
        // Set to 1 on every path.
        imageBody.ossImage = 1;
        return imageBody;
    }

    @Override
    public void showMessage(IMChatMessageListAdapter.ViewHolder viewHolder, final Context context) {
        clearView(viewHolder);
        if (checkRevoke(viewHolder)) return;
        ImageView imageView = new ImageView(context);
        // FIT_CENTER shows the whole image inside the bubble, unlike the custom cover bubbles,
        // which crop.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageBody imageBody = getImageBody();
        int height = MessageMatrix.CUSTOM_IMAGE_HEIGHT;
        // Same sizing as the cover bubbles: aspect height capped at 1.5 times the width, or the
        // fixed height while the size is unknown, as for an unsent local image.
        if (imageBody.imageWidth > 0 && imageBody.imageHeight > 0) {
            height = (int) Math.min(ImageViewUtils.getImageHeightByWidth(MessageMatrix.CUSTOM_IMAGE_WIDTH, imageBody.imageWidth, imageBody.imageHeight), MessageMatrix.CUSTOM_IMAGE_WIDTH * 1.5);
        }
        imageView.setLayoutParams(new FrameLayout.LayoutParams(MessageMatrix.CUSTOM_IMAGE_WIDTH, height));
        TIMImage thumb = getImage(TIMImageType.Thumb);
        // The small thumbnail is loaded when present; otherwise the original URL or the local file
        // URI.
        Glide.with(BasicApplication.getContext()).load(thumb != null ? thumb.getUrl() : imageBody.imageUrl).into(imageView);

        FrameLayout bubbleContainerView = getBubbleContainerView(viewHolder);
        bubbleContainerView.addView(imageView);
        //点击浏览大图
        bubbleContainerView.setOnClickListener(v -> {
            // Preview is only opened from IMChatActivity; in any other context a tap does nothing.
            if (context instanceof IMChatActivity) {
                ((IMChatActivity) context).navToImageListPreview(this, v);
            }
        });
        showStatus(viewHolder);
    }

    @Override
    public void showMessage(BaseViewHolder holder, Context context) {

    }

    @Override
    public String getSummary() {
        String revokeSummary = getRevokeSummary();
        if (revokeSummary != null) return revokeSummary;
        return "[图片]";
    }

    @Override
    public void save() {

    }

    /**
     * 把原图存进相册
     */
    public void saveToAlbum() {
        // A received or sent image is downloaded first; an unsent one is copied from its local
        // path.
        TIMImage original = getImage(TIMImageType.Original);
        if (original != null) {
            final Context appContext = BasicApplication.getContext();
            // A timestamped cache file name, so repeated saves don't collide.
            final String localPath = new File(appContext.getCacheDir(), "im_original_" + System.currentTimeMillis()).getPath();
            original.getImage(localPath, new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    ToastUtil.showToast(appContext, "保存失败");
                }

                @Override
                public void onSuccess() {
                    // The copy runs only after the download has finished.
                    saveFileToAlbum(localPath);
                }
            });
            return;
        }
        // With no original, the element path is used; if it is null, opening the stream throws and
        // the failure toast shows.
        saveFileToAlbum(getElem().getPath());
    }

    private void saveFileToAlbum(String path) {
        Context context = BasicApplication.getContext();
        ContentValues values = new ContentValues();
        // Every saved image is named and typed as JPEG, whatever its real format.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Exceptions from opening the source, inserting the row or copying all end in the single
        // failure toast.
        try (InputStream in = new FileInputStream(path)) {
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            ToastUtil.showToast(context, "已保存到相册");
        } catch (Exception e) {
            ToastUtil.showToast(context, "保存失败");
        }
    }
}
