/*
 * Binds each Notice to a card with its content, title, author name, time, author avatar, attached
 * images and a visibility icon. The avatar falls back to a bundled default head picture,
 * attachment paths go to a nine-grid image layout, and the icon's visibility is decided from the
 * notice's class id and the member passed in at construction. Taps and long presses on the icon
 * are reported through the base adapter's child-click callbacks.
 */
package cn.zenmedor.ipad.adapter.notice;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.Notice;
import cn.zenmedor.ipad.ui.NineGridPicLayout;
import cn.zenmedor.ipad.util.DataCompareUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<Notice, BaseViewHolder> {
    Member member;
    /**
     * Rebuilt on each bind that has attachments; a bind without attachments leaves the previous
     * row's list here.
     */
    ArrayList<String> urls;
    int classId;
    /**
     * The member must be non-null, since every bind reads its role and organisation id.
     */
    public NoticeAdapter(List<Notice> data, Member member) {
        super(R.layout.item_notice, data);
        this.member = member;
    }

    @Override
    protected void convert(BaseViewHolder helper, Notice item) {
        helper.setText(R.id.tv_content, item.getContent());
        ImageView ivVisiable = helper.getView(R.id.iv_visiable);
        helper.addOnClickListener(R.id.iv_visiable);
        helper.addOnLongClickListener(R.id.iv_visiable);

        SimpleDraweeView sdwHead = helper.getView(R.id.sdw_head);
        NineGridPicLayout imageLayout = helper.getView(R.id.ngp_baby_state_pic);

        if (item.getHeadPic() != null) {
            // Avatar URL is sized to a width of 200; without a head picture the default drawable
            // is loaded by the app's package name and resource id through a res URI.
            sdwHead.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrlByWidth(item.getHeadPic(), 200)));
        } else {
            sdwHead.setImageURI(Uri.parse("res://cn.zenmedor.ipad/" + R.drawable.icon_default_head));
        }



        // Attachment paths keep their list order; with none the grid is hidden, so a recycled row
        // shows no stale images.
        if (item.getAttachments() != null && item.getAttachments().size() > 0) {
            urls = new ArrayList<>();

            for (Attachment attachment : item.getAttachments()) {
                urls.add(attachment.getFileRemotePath());
            }
            imageLayout.setVisibility(View.VISIBLE);
            imageLayout.setUrlList(urls,0);
        } else {
            imageLayout.setVisibility(View.GONE);
        }



        // A class notice shows the icon unless the member's role id is 2; a positive organisation
        // id below then shows it anyway. For example class id 3, role 2 and no organisation id
        // hide it, while class id 0 and organisation id 5 show it.
        if (item.getClassId() > 0) {
            ivVisiable.setVisibility(View.VISIBLE);
            if (member.getRoleId() != null && member.getRoleId().equals(2)) {
                ivVisiable.setVisibility(View.GONE);
            }
        } else {
            ivVisiable.setVisibility(View.GONE);
        }
        if (member.getReallyorgId() != null && member.getReallyorgId() > 0) {
            ivVisiable.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_title, item.getTitle());


        helper.setText(R.id.tv_name, item.getCreateName());
        // With no creation time, tv_time keeps whatever text the recycled row last held.
        if (item.getCreateTime() != null) {
            helper.setText(R.id.tv_time, DataCompareUtil.getDateTimeString(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        }


    }
}
