/*
 * Binds each Resource to one row of the courseware list. Each row shows a 1-based position badge,
 * a thumbnail loaded from the attachment's remote path at a fixed width, and the title, with a
 * fixed fallback text when the title is blank.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.AppLoadMoreView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CourseWareResourceListAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {
	/**
	 * Width passed to ImageUrlUtils when it builds the thumbnail URL. It stays 240 because nothing
	 * in this class updates it.
	 */
	private int measuredWidth = 240;

	public CourseWareResourceListAdapter(List<Resource> data) {
		super(R.layout.item_platform_resource_course_ware_list, data);
		// Puts the app's own footer view in the load-more row.
		setLoadMoreView(new AppLoadMoreView());
	}

	@Override
	protected void convert(BaseViewHolder helper, Resource item) {
		TextView tvEpisodeNumber = helper.getView(R.id.tv_episode_number);
		// getAdapterPosition counts from 0, so the first row's badge shows 1.
		int position = helper.getAdapterPosition();
		tvEpisodeNumber.setBackgroundResource(R.drawable.layer_video_episode_number);
		tvEpisodeNumber.setText(String.valueOf(position + 1));
		Attachment attachment = item.attachment;

		// A resource with no attachment gives an empty path, and that empty path is still passed
		// to ImageUrlUtils.
		String url = attachment == null ? "" : attachment.getFileRemotePath();
		SimpleDraweeView draweeView = helper.getView(R.id.iv_fresco);
		draweeView.setImageURI(ImageUrlUtils.getImageUrlWithWidth(url, measuredWidth));
		// An empty or null title shows the fixed fallback text instead.
		helper.setText(R.id.tv_name, TextUtils.isEmpty(item.title) ? "该课件暂无标题" : item.title);
	}
}
