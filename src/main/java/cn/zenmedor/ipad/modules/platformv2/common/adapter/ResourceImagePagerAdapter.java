/*
 * A ViewPager adapter that builds one zoomable page per EntityImage. Each page picks an image
 * source (a local download file, a width-sized remote URL, or the raw URL) and loads it with
 * Glide, adding blur, sketch or grayscale filters as needed. It then shows or hides the grid,
 * divide-line and guideline overlays from the entry's flags. instantiateItem adds the inflated
 * view to the container and returns that same view as the page key. isViewFromObject matches keys
 * by identity, and destroyItem removes them. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged rebuilds every page, so edits to an entry's rotation, filters or overlays
 * show up then.
 */
package cn.zenmedor.ipad.modules.platformv2.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.ui.DivideLineView;
import cn.zenmedor.ipad.ui.GridSurfaceView;
import cn.zenmedor.ipad.ui.GuidelinesView;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.widget.glide.GrayScaleTransformation;
import cn.zenmedor.ipad.widget.glide.SketchFilterTransformation;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ResourceImagePagerAdapter<T extends EntityImage> extends PagerAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied; getData hands back this same list, so changes made through it
     * affect what the pager shows.
     */
    private List<T> data;

    public ResourceImagePagerAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.pager_resource_image, container, false);
        PhotoView photoView = itemView.findViewById(R.id.photo_view);
        // Pinch zoom goes up to 4x, and a double tap steps to the 2x medium scale.
        photoView.setMaximumScale(4);
        photoView.setMediumScale(2);
        final ProgressBar progressBar = itemView.findViewById(R.id.progress_bar);
        EntityImage entityImage = data.get(position);
        String imageUrl = entityImage.getImageUrl();
        // Download records are looked up by the entry's original URL, before any resizing. A
        // record with status 5 makes the page load its local filePath, and that path skips the
        // width resizing below.
        Progress progress = DownloadManager.getInstance().get(imageUrl);
        if (progress != null && progress.status == 5) {
            imageUrl = progress.filePath;
        } else if (entityImage.ossImage()) {
            // The requested width is 1920 when loadHd() is true, else 1280.
            imageUrl = ImageUrlUtils.getImageUrlWithWidth(imageUrl, entityImage.loadHd() ? 1920 : 1280);
        }
        DrawableRequestBuilder drawableRequestBuilder = Glide.with(container.getContext())
                .load(imageUrl);
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        // Blur applies only for radii from 1 to 25 inclusive. The default radius 0 means no blur,
        // and a radius of 30 is ignored rather than clamped.
        if (entityImage.getBlurRadius() >= EntityImage.MIN_BLUE_RADIUS && entityImage.getBlurRadius() <= EntityImage.MAX_BLUE_RADIUS) {
            transformations.add(new BlurTransformation(mContext, entityImage.getBlurRadius()));
        }
        drawableRequestBuilder.crossFade();
        // transType 1 adds a sketch filter and 2 adds grayscale; any other value adds neither.
        // Either filter sits after the blur in the list.
        if (entityImage.transType() == 1) {
            transformations.add(new SketchFilterTransformation());
        } else if (entityImage.transType() == 2) {
            transformations.add(new GrayScaleTransformation());
        }
        // bitmapTransform is called only when at least one filter was collected.
        if (!transformations.isEmpty()) {
            drawableRequestBuilder.bitmapTransform(transformations.toArray(new Transformation[0]));
        }
        // The progress bar is hidden only from onResourceReady, which runs when a load succeeds.
        drawableRequestBuilder.into(new GlideDrawableImageViewTarget(photoView) {
            @Override
            public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(drawable, animation);
                progressBar.setVisibility(View.GONE);
            }
        });
        // Sets the entry's orientation as the attacher's base rotation, so a rotated entry appears
        // turned on a rebuilt page.
        photoView.getAttacher().setBaseRotation(entityImage.orientation());
        GridSurfaceView gridSurfaceView = itemView.findViewById(R.id.grid_surface_view);
        gridSurfaceView.setVisibility(entityImage.showGrid() ? View.VISIBLE : View.GONE);
        DivideLineView divideLineView = itemView.findViewById(R.id.divide_line_view);
        divideLineView.setVisibility(entityImage.showDivideLine() ? View.VISIBLE : View.GONE);
        GuidelinesView guidelinesView = itemView.findViewById(R.id.guidelineView);
        LogUtil.d(this, "guidelinesView setMode:" + 2);
        guidelinesView.setMode(2, photoView);
        // Guideline rectangles are drawn only when the list is non-null and non-empty.
        if (entityImage.getShowGuidelines() != null && entityImage.getShowGuidelines().size() > 0) {
            guidelinesView.setVisibility(View.VISIBLE);
            guidelinesView.setRatioRects(entityImage.getShowGuidelines());
            guidelinesView.invalidate();
        } else {
            guidelinesView.setVisibility(View.GONE);
        }
        // Guidelines are redrawn on every zoom or pan so they follow the image matrix.
        photoView.getAttacher().setOnMatrixChangeListener(new OnMatrixChangedListener() {
            @Override
            public void onMatrixChanged(RectF rect) {
                guidelinesView.invalidate();
            }
        });
        // The page must be in the container before its key is returned, or ViewPager has nothing
        // to show.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Keys are always the page View returned by instantiateItem.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, so a data change recreates all pages instead of reusing
        // stale ones.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }


}
