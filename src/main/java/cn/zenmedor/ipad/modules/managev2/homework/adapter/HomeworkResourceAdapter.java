/*
 * Grid tiles for EntityImage items. Each tile loads its image through Fresco, decoded at about
 * 150x150. Both flags are fixed in the constructor. With deleteEnable, every item except an
 * AddButton shows a delete button, whose taps go to the adapter's child-click listener. With
 * showCorrectState, a HomeworkAttachment in state 2 shows the corrected label.
 */
package cn.zenmedor.ipad.modules.managev2.homework.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.managev2.homework.entity.AddButton;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkAttachment;
import cn.zenmedor.ipad.modules.platformv2.common.entity.EntityImage;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class HomeworkResourceAdapter<T extends EntityImage> extends BaseQuickAdapter<T, BaseViewHolder> {

    private boolean deleteEnable;
    private boolean showCorrectState;

    public HomeworkResourceAdapter(List<T> data, boolean deleteEnable, boolean showCorrectState) {
        super(R.layout.item_manage_v2_homework_publish_resource, data);
        // Long presses are not consumed; the child long-click handler does nothing.
        setOnItemLongClickListener((adapter, view, position) -> {
            return false;
        });
        setOnItemChildLongClickListener((adapter, view, position) -> {

        });
        this.deleteEnable = deleteEnable;
        this.showCorrectState = showCorrectState;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {

        helper.addOnClickListener(R.id.ib_delete);
        ImageView ibDelete = helper.getView(R.id.ib_delete);
        ibDelete.setVisibility(deleteEnable && !(item instanceof AddButton)? View.VISIBLE : View.GONE);
        SimpleDraweeView ivFresco = helper.getView(R.id.iv_fresco);


        // An item whose ossImage is true gets a 200-wide remote URL; for other items getImageUrl
        // is parsed unchanged.
        Uri uri = Uri.parse( item.ossImage()? ImageUrlUtils.getImageUrlWithWidth(item.getImageUrl()
                , 200):item.getImageUrl());

        // Resize options make Fresco decode near tile size instead of full resolution, which keeps
        // grid memory low.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(150, 150))
                .build();

        DraweeController controller =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .build();

        ivFresco.setController(controller);

        TextView tvCorrected = helper.getView(R.id.tv_corrected);
        // Only state 2 shows the label; other states, and items that are not HomeworkAttachment,
        // hide it.
        tvCorrected.setVisibility(showCorrectState && item instanceof HomeworkAttachment && ((HomeworkAttachment) item).state == 2? View.VISIBLE : View.GONE);
    }
}
