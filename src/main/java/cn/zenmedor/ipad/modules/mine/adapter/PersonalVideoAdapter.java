/*
 * Shows a cover image for each personal video, taken from the attachment's remote path at 300
 * pixels wide.
 */
package cn.zenmedor.ipad.modules.mine.adapter;

import android.net.Uri;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.mine.entity.PersonalDataVideoBean;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class PersonalVideoAdapter extends BaseQuickAdapter<PersonalDataVideoBean,BaseViewHolder> {
    public PersonalVideoAdapter( List<PersonalDataVideoBean> data) {
        super(R.layout.item_personal_video, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, PersonalDataVideoBean item) {
        SimpleDraweeView videoCover=holder.getView(R.id.iv_video_cover);
        // A cover is requested only when the attachment exists and its remote path is not empty.
        if(item.attachment!=null&&!TextUtils.isEmpty(item.attachment.getFileRemotePath())){
            // Loads a 300-pixel-wide version of the remote file as the cover.
            videoCover.setImageURI(Uri.parse(ImageUrlUtils.getImageUrlWithWidth(item.attachment.getFileRemotePath(),300)));
        }
    }

}
