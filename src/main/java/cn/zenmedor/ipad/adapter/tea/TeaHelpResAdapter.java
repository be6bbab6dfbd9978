/*
 * Binds posts to resource rows with a title, a thumbnail loaded through ImageLoader, the author's
 * name and the keywords.
 */
package cn.zenmedor.ipad.adapter.tea;

import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Posts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TeaHelpResAdapter extends BaseQuickAdapter<Posts, BaseViewHolder> {

    public TeaHelpResAdapter(List<Posts> teaScrollList) {
        super(R.layout.item_my_teach_res, teaScrollList);
    }

    @Override
    protected void convert(BaseViewHolder helper, Posts posts) {
        // A single catch covers the whole row, so a null author stops the later
        // fields from being set.
        try {
            helper.setText(R.id.name, posts.getTitle())
                    ;
            ImageView img = helper.getView(R.id.img);
            // Without a thumbnail attachment, a null path is passed to ImageLoader.
            ImageLoader.getInstance().displayImage(posts.getThumbAttachment() != null ? posts.getThumbAttachment().getFileRemotePath() : null, img);
            // The true name is preferred, and the nickname is used only when the true name is
            // null.
            if (posts.getAuthor().getTrueName()!= null){
                helper.setText(R.id.username,posts.getAuthor().getTrueName());
            }else {
                helper.setText(R.id.username,posts.getAuthor().getNickName());
            }

            helper.setText(R.id.keywords,posts.getKeywords());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
