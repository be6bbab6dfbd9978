/*
 * Turns a type code plus content into a ready View. Both buildView overloads dispatch by type to a
 * private builder. That builder creates an ImageView, a paged PhotoView pager, a video player or
 * an Alone3DView, and starts loading into it through Glide or through the view itself. The String
 * overload parses json with fastjson first, while the other takes beans that are already parsed.
 * The caller owns the returned View and hands it back to destroy when removing it.
 */
package cn.zenmedor.ipad.pojo.onet2e;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zenmedor.ipad.pojo.CoverAttachment;
import cn.zenmedor.ipad.ui.HackyViewPager;
import cn.zenmedor.ipad.ui.oneT2E.Alone3DView;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;
import cn.zenmedor.ipad.video.TxVideoPlayerController;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 按一体化菜单项的类型生成展示内容的 View：1 图片（可左右翻看、缩放），2 课件（封面图），3 视频（播放器），
 * 5 3D 图片，6 3D 模型（封面图）。其他类型或没有内容时返回 null。destroy 在移除内容时释放播放器和 3D 下载。
 */
public class OneT2EBuilder {

    /**
     * Both buildView overloads return null for any typeId not listed among these constants.
     */
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_COURSE = 2;
    private static final int TYPE_VIDEO = 3;
    private static final int TYPE_3D = 5;
    private static final int TYPE_3D_MODEL = 6;

    /**
     * content 是该类型内容的 json（图片、课件、视频、3D 各自的结构）。
     */
    public static View buildView(Context context, int typeId, String content) {
        // Null or empty content stops here, before any parsing.
        if (context == null || TextUtils.isEmpty(content)) {
            return null;
        }
        // Exceptions from parsing or building are caught below and become a null View instead of
        // propagating to the caller.
        try {
            switch (typeId) {
                case TYPE_PICTURE:
                    OneT2EItemPicture picture = JSON.parseObject(content, OneT2EItemPicture.class);
                    // This json form holds a single picture, so the pager gets a one-item list. A
                    // null fileRemotePath is added as it is.
                    List<String> urls = new ArrayList<>();
                    urls.add(picture.fileRemotePath);
                    return buildPictures(context, urls);
                case TYPE_COURSE:
                    OneT2EItemCourse course = JSON.parseObject(content, OneT2EItemCourse.class);
                    // A course without a thumbAttachment passes null, which buildImage turns into
                    // a null View.
                    return buildImage(context, course.thumbAttachment == null ? null : course.thumbAttachment.fileRemotePath);
                case TYPE_VIDEO:
                    OneT2EItemVideo video = JSON.parseObject(content, OneT2EItemVideo.class);
                    // The json form supplies no title, so the controller ends up with an empty
                    // title.
                    return buildVideo(context, video.videoAtta == null ? null : video.videoAtta.fileRemotePath,
                            video.coverAtta == null ? null : video.coverAtta.fileRemotePath, null);
                case TYPE_3D:
                    OneT2EItem3D item3D = JSON.parseObject(content, OneT2EItem3D.class);
                    // A missing attachment passes 0 as the thumb. The zipUrl is passed even when
                    // null, since build3D performs no checks.
                    return build3D(context, item3D.attachment == null ? 0 : item3D.attachment.id, item3D.zipUrl);
                // Here TYPE_3D_MODEL is not matched and returns null; only the bean overload
                // builds it.
                default:
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * content 是单个内容，contents 是图片类的全部图片。
     */
    public static View buildView(Context context, int typeId, ContentBean content, List<CoverAttachment> contents) {
        if (context == null) {
            return null;
        }
        switch (typeId) {
            case TYPE_PICTURE:
                // Pictures come from contents, not from content. Each CoverAttachment's
                // getImageUrl becomes one page, kept in list order.
                if (contents == null || contents.isEmpty()) {
                    return null;
                }
                List<String> urls = new ArrayList<>();
                for (CoverAttachment attachment : contents) {
                    urls.add(attachment.getImageUrl());
                }
                return buildPictures(context, urls);
            // Course and 3D model share the cover-image path, so a null content or a missing cover
            // gives null.
            case TYPE_COURSE:
            case TYPE_3D_MODEL:
                return content == null || content.cover == null ? null : buildImage(context, content.cover.fileRemotePath);
            case TYPE_VIDEO:
                if (content == null || content.video == null) {
                    return null;
                }
                // Unlike the json overload, this one shows the video's title. A null cover still
                // builds a player, only without a cover image.
                return buildVideo(context, content.video.fileRemotePath,
                        content.cover == null ? null : content.cover.fileRemotePath, content.video.title);
            case TYPE_3D:
                // Here content.thumb and content.path go to build3D without any check.
                return content == null ? null : build3D(context, content.thumb, content.path);
            default:
                return null;
        }
    }

    /**
     * Cleanup is chosen only by the View's class. A player the manager holds as its current one is
     * released through the manager, while any other player releases itself. Views of other
     * classes, such as ImageView or the pager, get no cleanup here.
     */
    public static void destroy(int typeId, View contentView) {
        if (contentView instanceof NiceVideoPlayer) {
            NiceVideoPlayer player = (NiceVideoPlayer) contentView;
            if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == player) {
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            } else {
                player.release();
            }
        } else if (contentView instanceof Alone3DView) {
            ((Alone3DView) contentView).destroy();
        }
    }

    /**
     * An empty url gives null instead of a blank ImageView. FIT_CENTER scales the whole image into
     * the view without cropping it.
     */
    private static View buildImage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(url).into(imageView);
        return imageView;
    }

    private static View buildPictures(final Context context, final List<String> urls) {
        // Each page is a PhotoView inside a HackyViewPager. Pages are created only when the pager
        // asks for them and are removed when it drops them.
        HackyViewPager viewPager = new HackyViewPager(context);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count comes from the list captured at build time, which is built
                // locally and not changed afterwards.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Since instantiateItem returns the page View itself as its key, the page matches
                // its key only when both are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(context);
                Glide.with(context).load(urls.get(position)).into(photoView);
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pairs with the addView in instantiateItem; without it, dropped pages would stay
                // in the container.
                container.removeView((View) object);
            }
        });
        return viewPager;
    }

    private static View buildVideo(Context context, String url, String coverUrl, String title) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        NiceVideoPlayer player = new NiceVideoPlayer(context);
        TxVideoPlayerController controller = new TxVideoPlayerController(context);
        controller.setTitle(title == null ? "" : title);
        controller.setShowBack(false);
        // The cover is loaded into the controller's image view only when a cover url exists;
        // otherwise that view is left as the controller set it.
        if (!TextUtils.isEmpty(coverUrl)) {
            Glide.with(context).load(coverUrl).into(controller.imageView());
        }
        player.setController(controller);
        player.setUp(url, null);
        return player;
    }

    private static View build3D(Context context, int thumb, String path) {
        // No checks here, so thumb 0 or a null path reaches start unchanged. Because start runs
        // before the view is returned, its work may already be going when the caller receives the
        // view, and only destroy ends it through Alone3DView.destroy.
        Alone3DView alone3DView = new Alone3DView(context);
        alone3DView.start(thumb, path);
        return alone3DView;
    }
}
