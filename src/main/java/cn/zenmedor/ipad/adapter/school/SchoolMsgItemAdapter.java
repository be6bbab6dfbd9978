/*
 * Binds OrgMaterial items as image tiles whose captions depend on the section type given to the
 * constructor. Taps on the image and its container are registered as child clicks, so a parent's
 * OnItemChildClickListener handles them.
 */
package cn.zenmedor.ipad.adapter.school;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.OrgMaterial;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SchoolMsgItemAdapter extends BaseQuickAdapter<OrgMaterial, BaseViewHolder> {
    int type;
    Context context;

    public SchoolMsgItemAdapter(Context context, List<OrgMaterial> workList, int type) {
        super(R.layout.item_school_img, workList);
        this.context = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgMaterial item) {
        SimpleDraweeView iv = helper.getView(R.id.iv);
        int width = iv.getWidth();
        int height = iv.getHeight();
        // Without these registrations, taps on these views would not reach the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.iv);
        helper.addOnClickListener(R.id.ll_img);
        // Always requests a 220-wide image. The attachment is dereferenced without a null check.
        iv.setImageURI(Uri.parse(ImageViewUtils.getAutoImageSizeUrl(item.getAttachment().getFileRemotePath(),220)));
        // Type 1 shows only a teacher caption. Type 2 adds a "class:student" line under a
        // point-teacher caption. Type 3 shows a title with a start date. Any other type sets no
        // text. Captions are only ever made visible here, so their hidden state comes from the
        // layout.
        switch (type) {
            case 1:
                helper.getView(R.id.tv_big_title).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_big_title,context.getString(R.string.teacher)+item.getTeacherName());

                break;
            case 2:

                helper.getView(R.id.tv_big_title).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_liitle_title).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_big_title,context.getString(R.string.point_tea) + item.getTeacherName());
                helper.setText(R.id.tv_liitle_title, item.getClassName() + ":" + item.getStudentName());


                break;
            case 3:

                helper.getView(R.id.tv_big_title).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_liitle_title).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_big_title, item.getTitle());
                helper.setText(R.id.tv_liitle_title, DateUtil.getYYMMDD(item.getStartTime()));
                break;

        }
    }
}
