/*
 * Binds one downloaded record as a grid cell. It picks a thumbnail URL, a title and badges from
 * the type of progress.extra1, loads the thumbnail with Glide at 200 by 200, and shows a check
 * icon in edit mode. Edit mode and the checked-tag list are fixed at construction and have no
 * setters, so the owning code must build a new adapter to reflect a change. The list itself is
 * read by reference at each bind.
 */
package cn.zenmedor.ipad.modules.mine.download.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.custom.CustomCloudFileContent;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.util.FileUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Progress;

import java.io.Serializable;
import java.util.List;

public class DownloadedProgressAdapter extends BaseQuickAdapter<Progress, BaseViewHolder> {

    private boolean isEditMode;
    private List<String> checkedProgressTags;

    public DownloadedProgressAdapter(List<Progress> data, boolean isEditMode, List<String> checkedProgressTags) {
        super(R.layout.item_downloaded_resource, data);
        this.isEditMode = isEditMode;
        this.checkedProgressTags = checkedProgressTags;

        setOnItemChildClickListener((adapter, view, position) -> false);
        setOnItemChildLongClickListener((adapter, view, position) -> {
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Progress progress) {
        Serializable extra = progress.extra1;

        String url = "";
        String flag = "";
        String title = "";
        boolean isVideo = false;
        ImageView imageView = helper.getView(R.id.iv_image);
        // Reset on every bind because cells are recycled; only the catId 4 branch below switches
        // it to CENTER_INSIDE.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (extra instanceof ImageBody) {
            // For ImageBody the thumbnail comes from the downloaded local file path, not from a
            // remote URL.
            url = ImageUrlUtils.getImageUrlWithFile(progress.filePath);
        } else if (extra instanceof Resource) {
            Resource resource = (Resource) extra;
            url = ImageUrlUtils.getImageUrlWithWidth(resource.getImageUrl(), 200);
            // Each catId sets its own mix. 3 shows the video badge and title, 4 fits the image
            // inside and shows the title, 17 and 25 set the flag text, and 2 or any other value
            // adds nothing.
            if (resource.catId == 2) {

            } else if (resource.catId == 3) {
                isVideo = true;
                title = resource.title;
            } else if (resource.catId == 4) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                title = resource.title;
            } else if (resource.catId == 17) {
                flag = "3D";
            } else if (resource.catId == 25) {
                flag = "动态";
            }
        } else if (extra instanceof CustomCloudFileContent) {
            CustomCloudFileContent cloudFileContent = (CustomCloudFileContent) extra;
            String fileName = cloudFileContent.fileName;
            // Falls back to the key when the file name is empty, so an icon can still be chosen.
            if (TextUtils.isEmpty(fileName)) {
                fileName = cloudFileContent.key;
            }
            int resId = FileUtil.getFileIconResId(fileName, "1:1");
            url = ImageUrlUtils.getImageUrlWithRes(resId);
            title = progress.fileName;
        }

        // An empty URL is replaced by the literal text null so Uri.parse always gets a non-empty
        // string; records with any other extra type reach this point with an empty URL.
        if (TextUtils.isEmpty(url)) {
            url = "null";
        }
        Glide.with(imageView.getContext())
                .load(Uri.parse(url))
                .override(200,200)
                .into(imageView);

        TextView textViewName = helper.getView(R.id.tv_name);
        textViewName.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        textViewName.setText(title);

        ImageView imageViewFlagVideo = helper.getView(R.id.iv_flag_video);
        imageViewFlagVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);

        TextView textViewFlag = helper.getView(R.id.tv_flag);
        textViewFlag.setVisibility(TextUtils.isEmpty(flag) ? View.GONE : View.VISIBLE);
        textViewFlag.setText(flag);

        ImageView ivFlagCheck = helper.getView(R.id.iv_flag_check);
        ivFlagCheck.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        // A null tag list shows every cell as unchecked.
        ivFlagCheck.setImageResource(checkedProgressTags != null && checkedProgressTags.contains(progress.tag) ? R.drawable.icon_pitch_on_download : R.drawable.icon_unselected_download);
    }

}
