/*
 * Binds course entries to rows with a title, a memo and up to three attachment thumbnails. All
 * three images are cleared first and then filled from the attachments in list order. An exception
 * while building a URL is printed and leaves the remaining slots empty.
 */
package cn.zenmedor.ipad.adapter.tea;

import android.net.Uri;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.CurseModel;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class TeaCurseAdapter extends BaseQuickAdapter<CurseModel, BaseViewHolder> {

    public TeaCurseAdapter(List<CurseModel> curseList) {
        super(R.layout.item_tea_cursesss, curseList);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurseModel posts) {
        helper.setText(R.id.tv_title, posts.getTitle())
                .setText(R.id.tv_memo,posts.getMemo())
                ;

        final SimpleDraweeView sdwFirstImg = helper.getView(R.id.sdw_one);
        final SimpleDraweeView sdwSecondImg = helper.getView(R.id.sdw_two);
        final SimpleDraweeView sdwThirdedImg = helper.getView(R.id.sdw_three);
        List<Attachment> attachmentList = posts.getAttachments();
        int w = sdwFirstImg.getLayoutParams().width;
        int h = sdwFirstImg.getLayoutParams().height;
        // Clearing all slots first keeps a reused row from showing images from an earlier entry
        // that had more attachments.
        sdwFirstImg.setImageURI((Uri) null);
        sdwSecondImg.setImageURI((Uri) null);
        sdwThirdedImg.setImageURI((Uri) null);
        try {
            if (attachmentList != null && attachmentList.size() > 0) {
                // Images are set for as many attachments as there are, up to three.
                if (attachmentList.size() > 0) {
                    // The loop visits every attachment, but indexes above 2 match no slot and
                    // change nothing.
                    for (int i = 0; i < attachmentList.size(); i++) {
                        if (i == 0) {
                            // Each image is requested at one third of the screen width, so a
                            // SCREEN_WIDTH of 1200 requests a width of 400.
                            sdwFirstImg.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(attachmentList.get(i).getFileRemotePath(),(int)(BasicActivity.SCREEN_WIDTH/3.0f))));
                        }
                        if (i == 1) {
                            sdwSecondImg.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(attachmentList.get(i).getFileRemotePath(),(int)(BasicActivity.SCREEN_WIDTH/3.0f))));
                        }
                        if (i == 2) {
                            sdwThirdedImg.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(attachmentList.get(i).getFileRemotePath(),(int)(BasicActivity.SCREEN_WIDTH/3.0f))));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
