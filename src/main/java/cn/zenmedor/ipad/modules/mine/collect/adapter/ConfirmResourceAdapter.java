/*
 * Lists resources waiting for confirmation. Each row shows a thumbnail requested at width 200, the
 * title, a type label and a delete button whose click goes out through the item-child click
 * callback. The label comes from one adapter-wide type set by setType, not from the item, so all
 * rows show the same label.
 */
package cn.zenmedor.ipad.modules.mine.collect.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.mine.collect.entity.CollectContent;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 收藏确认页面资源的adapter
 *
 */

public class ConfirmResourceAdapter extends BaseQuickAdapter<CollectContent, BaseViewHolder> {
    /**
     * 资源类型, 0 未知 1 图片, 2 视频, 3 连接, 4 图集, 5 资源包
     */
    private int type;

    public ConfirmResourceAdapter(List<CollectContent> data) {
        super(R.layout.item_collect_confirm_resource, data);
        //统一处理长按事件
        setOnItemLongClickListener((adapter, view, position) -> false);

        setOnItemChildLongClickListener((adapter, view, position) -> {
        });
    }

    /**
     * Only stores the value. Rows already bound keep their old label until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectContent item) {
        helper.addOnClickListener(R.id.ib_delete);

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_fresco);
        String resourceTitle = "";
        String resourceUrl = "";
        if (item.content != null && item.content.attachment != null) {
            resourceUrl = item.content.attachment.getFileRemotePath();
            resourceTitle = item.content.title;
        }
        simpleDraweeView.setImageURI(ImageUrlUtils.getImageUrlWithWidth(resourceUrl, 200));
        helper.setText(R.id.tv_name, resourceTitle);
        String typeStr = "";
        // Values 1 to 5 give the image, video, link, album and resource-pack labels. 0, the
        // default before setType is called, or any other value leaves the label empty.
        switch (type) {
            case 1:
                typeStr = "图片";
                break;
            case 2:
                typeStr = "视频";
                break;
            case 3:
                typeStr = "连接";
                break;
            case 4:
                typeStr = "图集";
                break;
            case 5:
                typeStr = "资源包";
                break;
        }
        helper.setText(R.id.tb_type, typeStr);
    }
}
