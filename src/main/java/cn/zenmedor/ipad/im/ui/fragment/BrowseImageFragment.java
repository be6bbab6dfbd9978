/*
 * Shows one chat message's picture full-size in a plain image view. newInstance works out the
 * picture's URL from the message and keeps only that URL in the fragment's arguments. A fragment
 * the system rebuilds after recreating its screen therefore still has the URL, though it never
 * gets the message back. onCreateView loads the URL with Glide. onViewCreated then calls the
 * listener's onInit, if a listener has been set.
 */
package cn.zenmedor.ipad.im.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zenmedor.ipad.im.entity.message.IMCustomCloudFileMediaMessage;
import cn.zenmedor.ipad.im.entity.message.IMCustomWorkPictureMessage;
import cn.zenmedor.ipad.im.entity.message.IMImageMessage;
import cn.zenmedor.ipad.im.entity.message.IMMessage;
import cn.zenmedor.ipad.im.entity.message.resource.ImageBodyMessage;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;

import com.bumptech.glide.Glide;

/**
 * 图片浏览页中的一张：图片消息、作品图片、云空间图片或图片分享消息的大图
 */
public class BrowseImageFragment extends Fragment {

    /**
     * Set by newInstance and read only by getImageBody during that call; a fragment the system
     * rebuilds through the default constructor has it null.
     */
    private IMMessage message;
    /**
     * Kept outside the arguments, so a rebuilt fragment has no listener until one is set again,
     * and onInit is skipped until then.
     */
    private OnImageListener onImageListener;

    public interface OnImageListener {
        /**
         * 图片视图已建好
         */
        void onInit();
    }

    public static BrowseImageFragment newInstance(IMMessage message) {
        BrowseImageFragment fragment = new BrowseImageFragment();
        fragment.message = message;
        // Resolved here, while message is still set; any other message kind, or a null body,
        // stores a null URL and leaves the view empty.
        ImageBody imageBody = fragment.getImageBody();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageBody != null ? imageBody.imageUrl : null);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnImageListener(OnImageListener onImageListener) {
        this.onImageListener = onImageListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Read from the arguments rather than from message, because only the arguments survive a
        // recreation.
        String imageUrl = getArguments().getString("imageUrl");
        if (imageUrl != null) {
            // Glide.with(this) binds the load to this fragment's lifecycle.
            Glide.with(this).load(imageUrl).into(imageView);
        }
        return imageView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (onImageListener != null) onImageListener.onInit();
    }

    /**
     * The checks run in order and the first matching kind supplies the body.
     */
    private ImageBody getImageBody() {
        if (message instanceof IMImageMessage) return ((IMImageMessage) message).getImageBody();
        if (message instanceof IMCustomWorkPictureMessage) return ((IMCustomWorkPictureMessage) message).getImageBody();
        if (message instanceof IMCustomCloudFileMediaMessage) return ((IMCustomCloudFileMediaMessage) message).getImageBody();
        if (message instanceof ImageBodyMessage) return ((ImageBodyMessage) message).getImageBody();
        return null;
    }
}
