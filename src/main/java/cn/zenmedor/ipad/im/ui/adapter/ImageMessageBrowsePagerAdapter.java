/*
 * Full-screen pager for browsing image messages from a chat. instantiateItem reuses a layout from
 * mViewCache or inflates one, then finds the image URL according to the message subtype and loads
 * it into a DragPhotoView with Glide. destroyItem takes a page out of the container and puts it
 * back in the cache, so the two calls together recycle views. Drag-to-exit and tap events from
 * every page go to the one listener set through setOnDragPhotoViewListener.
 */
package cn.zenmedor.ipad.im.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.im.entity.custom.CustomContentRoot;
import cn.zenmedor.ipad.im.entity.custom.CustomNormalContent;
import cn.zenmedor.ipad.im.entity.message.IMCustomCloudFileMediaMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomWorkPictureMessage;
import cn.zenmedor.ipad.im.entity.message.IMImageMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.ui.DragPhotoView;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;

import java.util.LinkedList;
import java.util.List;

public class ImageMessageBrowsePagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Holds pages removed by destroyItem; instantiateItem takes from the front, and each cached
     * view carries its ViewHolder as its tag.
     */
    private LinkedList<View> mViewCache = null;
    /**
     * May stay null; both forwarding callbacks check it before calling.
     */
    private OnDragPhotoViewListener onDragPhotoViewListener;
    /**
     * The caller's list is stored by reference, and a null list gives a count of zero.
     */
    private List<IMMessage> imMessageList;
    private int indexPosition;
    private Activity activity;

    public ImageMessageBrowsePagerAdapter(Context context, @Nullable List<IMMessage> data) {
        this.context = context;
        this.imMessageList = data;
        layoutInflater = LayoutInflater.from(context);
        mViewCache = new LinkedList<>();
    }

    /**
     * Sets things up like the other constructor, and also stores an activity and an index
     * position.
     */
    public ImageMessageBrowsePagerAdapter(Context context,Activity activity,int indexPosition, @Nullable List<IMMessage> data) {
        this.context = context;
        this.activity = activity;
        this.indexPosition = indexPosition;
        this.imMessageList = data;
        layoutInflater = LayoutInflater.from(context);
        mViewCache = new LinkedList<>();
    }

    @Override
    public int getItemPosition(Object object) {
        // Delegates to the PagerAdapter default, which reports POSITION_UNCHANGED, so
        // notifyDataSetChanged does not rebuild pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return imMessageList == null ? 0 : imMessageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page layout itself, so a page matches its key by identity.
        return view == object;
    }

    public List<IMMessage> getData() {
        return imMessageList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View imageLayout;
        ImageMessageBrowsePagerAdapter.ViewHolder holder;
        // An empty cache means inflating a new layout and tagging it with a fresh holder;
        // otherwise the first cached view and its tagged holder are reused.
        if (mViewCache.size() == 0) {
            imageLayout = layoutInflater.inflate(R.layout.pager_message_image, container, false);
            DragPhotoView imageView = (DragPhotoView) imageLayout.findViewById(R.id.photo_view);
            holder = new ImageMessageBrowsePagerAdapter.ViewHolder();
            holder.photoView = imageView;
            imageLayout.setTag(holder);
        } else {
            imageLayout = mViewCache.removeFirst();
            holder = (ImageMessageBrowsePagerAdapter.ViewHolder) imageLayout.getTag();
        }
        // Listeners are set again on each bind because a recycled view still holds the ones from
        // its previous page. The field is read when the event fires, so a listener set later still
        // takes effect.
        holder.photoView.setOnExitListener(new DragPhotoView.OnExitListener() {
            @Override
            public void onExit(DragPhotoView dragPhotoView, float translateX, float translateY, float scaleX, float scaleY) {
                if (onDragPhotoViewListener != null) {
                    onDragPhotoViewListener.onExit(dragPhotoView, translateX, translateY, scaleX, scaleY);
                }
            }
        });

        holder.photoView.setOnTapListener(new DragPhotoView.OnTapListener() {
            @Override
            public void onTap(DragPhotoView dragPhotoView) {
                if (onDragPhotoViewListener != null) {
                    // A tap is forwarded as onTop.
                    onDragPhotoViewListener.onTop(dragPhotoView);
                }
            }
        });

        IMMessage imMessage = getData().get(position);
        // url stays empty when the message matches none of the three types or when parsing throws.
        String url = "";
        boolean isResize = false;
        if (imMessage instanceof IMImageMessage) {
            // Element 0 is cast as an image element. The loop keeps the URL of the Original-type
            // image, and if several are Original, the last one wins.
            TIMImageElem imImageElem = (TIMImageElem) imMessage.getMessage().getElement(0);

            for (TIMImage timImage : imImageElem.getImageList()) {
                if (timImage.getType() == TIMImageType.Original) {
                    url = timImage.getUrl();
                }
            }
        } else if (imMessage instanceof IMCustomWorkPictureMessage) {
            IMCustomWorkPictureMessage imCustomWorkPictureMessage = (IMCustomWorkPictureMessage) imMessage;
            // Custom messages carry JSON in element 0, and their URLs are later resized to the
            // screen width.
            isResize = true;

            TIMElem timElem = imCustomWorkPictureMessage.getMessage().getElement(0);
            if (timElem != null && timElem instanceof TIMCustomElem) {
                TIMCustomElem timElemCustom = (TIMCustomElem) timElem;
                byte[] data = timElemCustom.getData();
                String jsonStr = new String(data);
                try {
                    CustomContentRoot customContentRoot = JSONObject.parseObject(jsonStr, CustomContentRoot.class);
                    // The root's content field is itself a JSON string, so it is parsed a second
                    // time into the work-picture content, whose cover attachment supplies the URL.
                    CustomNormalContent customNormalContent = JSONObject.parseObject(customContentRoot.content, CustomNormalContent.class);
                    url = customNormalContent.coverAttachment.coverUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (imMessage instanceof IMCustomCloudFileMediaMessage) {

            IMCustomCloudFileMediaMessage imCustomFileMessage = (IMCustomCloudFileMediaMessage) imMessage;
            // Cloud-file messages follow the same two-step JSON parse, but the file key is used as
            // the image URL.
            isResize = true;
            TIMElem timElem = imCustomFileMessage.getMessage().getElement(0);
            if (timElem != null && timElem instanceof TIMCustomElem) {
                TIMCustomElem timElemCustom = (TIMCustomElem) timElem;
                byte[] data = timElemCustom.getData();
                String jsonStr = new String(data);
                try {
                    CustomContentRoot customContentRoot = JSONObject.parseObject(jsonStr, CustomContentRoot.class);
                    CustomCloudFileContent customCloudFileContent = JSONObject.parseObject(customContentRoot.content, CustomCloudFileContent.class);
                    url = customCloudFileContent.key;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String newUrl = url;
        // Only custom-message URLs are rewritten for the screen width; plain image messages load
        // their Original URL unchanged.
        if (isResize) {
            newUrl = ImageViewUtils.getAutoImageSizeUrl(url, (int) BasicActivity.SCREEN_WIDTH);
        }
        // Loads with the application context, a black placeholder and no fade animation.
        Glide.with(BasicApplication.getContext()).load(newUrl).placeholder(R.color.black).dontAnimate().into(holder.photoView);

        // The page must be added to the container before it is returned, because isViewFromObject
        // matches on that same view.
        container.addView(imageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // The removed view goes to the end of the cache, ready for the next instantiateItem.
        container.removeView(view);
        mViewCache.add(view);
    }

    /**
     * Stored as the page layout's tag so a recycled page finds its photo view without another
     * lookup.
     */
    public final class ViewHolder {
        public DragPhotoView photoView;
    }

    /**
     * Receives every page's drag-exit with its translation and scale values, and onTop for taps.
     */
    public interface OnDragPhotoViewListener {
        void onExit(DragPhotoView dragPhotoView, float translateX, float translateY, float scaleX, float scaleY);

        void onTop(DragPhotoView dragPhotoView);
    }

    public void setOnDragPhotoViewListener(OnDragPhotoViewListener onDragPhotoViewListener) {
        this.onDragPhotoViewListener = onDragPhotoViewListener;
    }
}
