/*
 * Shows a cover image for each personal work, taken from the attachment's remote path at 300
 * pixels wide.
 */
package cn.zenmedor.ipad.modules.mine.adapter;

import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.mine.entity.DetailsDataBean;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PersonalWorkAdapter extends BaseQuickAdapter<DetailsDataBean,BaseViewHolder> {
    public PersonalWorkAdapter( List<DetailsDataBean> data) {
        super(R.layout.item_personal_work, data);
    }


    @Override
    protected void convert(final BaseViewHolder holder, DetailsDataBean item) {
        SimpleDraweeView mSimpleDraweeView=holder.getView(R.id.iv_work_cover);
        // Skips the image request when there is no attachment or its remote path is empty.
        if(item.attachment!=null&&!TextUtils.isEmpty(item.attachment.getFileRemotePath())){
            // Requests a 300-pixel-wide version of the attachment through the image URL helper.
            mSimpleDraweeView.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(item.attachment.getFileRemotePath(),300)));
        }
    }

}
