/*
 * Shows other students' homework images, each with the student's true name. Images load through
 * Universal Image Loader at half the screen width, using the remote path with an appended size
 * suffix.
 */
package cn.zenmedor.ipad.adapter.homework;

import android.content.Context;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.StudentsHomework;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @Description 功能描述 查看其它同学的作业
 */
public class OtherStuWorkAdapter extends BaseQuickAdapter<StudentsHomework, BaseViewHolder> {

    Context context;

    public OtherStuWorkAdapter(Context ctx, List<StudentsHomework> date) {
        super(R.layout.item_other_stu_work, date);
        context = ctx;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentsHomework item) {

        // The whole bind sits in one try block. A null member or attachment, or a context that is
        // not a BasicActivity, is only logged and leaves the row partly bound.
        try {
            helper.setText(R.id.tv_name, item.getMember().getTrueName());

            ImageView mIvItem = helper.getView(R.id.iv_item);

            BasicActivity basicActivity = (BasicActivity) context;
            // Example: a SCREEN_WIDTH of 1536 puts a width of 768 in the suffix.
            int width = (int) basicActivity.SCREEN_WIDTH / 2;

            // Rows whose attachment has no remote path load nothing and keep any recycled image.
            if (item.getAttachment().getFileRemotePath() != null) {
                ImageLoader.getInstance().displayImage(item.getAttachment().getFileRemotePath() + "@" + width + "w_0e_1c", mIvItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
