/*
 * Grid adapter for multi-image picking. selectedImages holds the chosen paths in the order they
 * were tapped, and each cell shows its place in that order. Tapping a cell's check frame runs
 * selectedImage. It checks the file size and the limit, updates the list, reports the count to a
 * host that implements MultipleAlbumsView, and rebinds the affected cells.
 */
package cn.zenmedor.ipad.modules.common.album.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.common.album.viewfeatures.MultipleAlbumsView;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选相册图片适配器
 */
public class MultipleAlbumImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Ordered chosen paths. When the caller passes a non-empty list, that same list object is kept
     * and changed in place.
     */
    private List<String> selectedImages;
    private int maxSelectNum;

    public MultipleAlbumImageAdapter(Context mContext, int maxSelectNum, List<String> selectedImages, @Nullable List<String> data) {
        super(R.layout.item_multiple_album_image, data);
        this.mContext = mContext;
        this.maxSelectNum = maxSelectNum;

        // A limit of 0 or below is raised to 1 so that at least one image can be picked.
        if(this.maxSelectNum <= 0) {
            this.maxSelectNum = 1;
        }

        // A null or empty list is replaced by a new list that belongs to this adapter.
        if(selectedImages != null && selectedImages.size() > 0) {
            this.selectedImages = selectedImages;
        } else {
            this.selectedImages = new ArrayList<>();
        }

        // Reports the starting count, for example 2 when two pre-selected paths are passed, so the
        // host's counter is correct before any tap.
        if (mContext != null && mContext instanceof MultipleAlbumsView) {
            ((MultipleAlbumsView)mContext).showSelectNum(getSelectedImages() == null ? 0 : getSelectedImages().size());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView checkImage = helper.getView(R.id.tb_check);
        FrameLayout fbCheck = helper.getView(R.id.fb_check);
        ImageView imageView = helper.getView(R.id.iv_image);

        boolean isSelected = selectedImages.contains(item);
        checkImage.setBackgroundResource(isSelected ? R.drawable.shape_album_check_checked : R.drawable.shape_album_check_unchecked);
        // The badge is the 1-based position in the selection: with [a, b, c] selected, cell b
        // shows "2".
        checkImage.setText(isSelected ? String.valueOf(selectedImages.indexOf(item) + 1) : "");

        Glide.with(BasicApplication.getContext())
                .load(Uri.parse(ImageUrlUtils.getImageUrlWithFile(item)))
                .override(150, 150)
                .placeholder(R.color.colorBackgroundGray4)
                .into(imageView);
        // The listener is set again on every bind, so a recycled cell always acts on its current
        // path.
        fbCheck.setOnClickListener(view -> selectedImage(item));
    }

    /**
     * 选择图片
     */
    private void selectedImage(String path) {
        // Paths that fail this size check are rejected with the toast at the end, and the
        // selection is not changed.
        if (FileUtil.isFileLessThanSize(path, 20)) {
            if (selectedImages.contains(path)) {
                selectedImages.remove(path);
                try {
                    notifyItemChanged(getData().indexOf(path));
                } catch (Exception e) {
                    notifyDataSetChanged();
                }
            } else {
                // When the limit is reached, the toast shows and nothing is added, but the count
                // is still reported and the cells are still rebound.
                if (selectedImages.size() >= maxSelectNum) {
                    Toast.makeText(BasicApplication.getInstance(), "最多只能选择" + maxSelectNum + "张", Toast.LENGTH_SHORT).show();
                } else {
                    selectedImages.add(path);
                }
            }
            // The host counter is refreshed after both removal and addition.
            if (mContext != null && mContext instanceof MultipleAlbumsView) {
                ((MultipleAlbumsView) mContext).showSelectNum(getSelectedImages() == null ? 0 : getSelectedImages().size());
            }

            // Each remaining selected cell is rebound because removing a path shifts the numbers:
            // removing a from [a, b, c] makes b show 1 and c show 2. A newly added path is rebound
            // here as well.
            try {
                for (String selectImage : selectedImages) {
                    notifyItemChanged(getData().indexOf(selectImage));
                }
            } catch (Exception e) {
                notifyDataSetChanged();
            }
        } else {
            Toast.makeText(BasicApplication.getInstance(), "选择的图片过大，请查看图片是否大于20M!", Toast.LENGTH_SHORT).show();
        }
    }

    public List<String> getSelectedImages() {
        return selectedImages;
    }
}
