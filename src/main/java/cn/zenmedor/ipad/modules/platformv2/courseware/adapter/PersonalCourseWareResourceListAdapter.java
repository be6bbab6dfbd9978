/*
 * Binds each Resource to a row of the personal courseware list, with a mode fixed at construction.
 * In selection mode a checkbox mirrors item.isSelected and the delete button is hidden. Otherwise
 * the delete button shows and the checkbox is hidden. Taps on both controls go through the
 * adapter's child-click listener, so the owning screen decides what delete or check does.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.adapter;

import android.text.TextUtils;
import android.view.View;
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

public class PersonalCourseWareResourceListAdapter extends BaseQuickAdapter<Resource, BaseViewHolder> {
	private int measuredWidth = 240;
	/**
	 * Set once in the constructor and read by convert for every row to choose between selection
	 * mode and delete mode.
	 */
	private boolean isSelMyCourse = false;
	public PersonalCourseWareResourceListAdapter(List<Resource> data, boolean isSelMyCourse) {
		super(R.layout.item_platform_resource_course_ware_list_personal, data);
		this.isSelMyCourse = isSelMyCourse;
		setLoadMoreView(new AppLoadMoreView());

		// Returning false leaves long clicks on a row unconsumed.
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
				return false;
			}
		});

		setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
			@Override
			public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
			}
		});
	}

	@Override
	protected void convert(BaseViewHolder helper, Resource item) {
		if(isSelMyCourse){
			View ibDelete = helper.getView(R.id.ib_delete);
			// INVISIBLE rather than GONE keeps the button's space, so the row layout does not
			// shift between modes.
			ibDelete.setVisibility(View.INVISIBLE);
			helper.setVisible(R.id.cb_check, true);
			helper.setChecked(R.id.cb_check, item.isSelected);
		}else {
			helper.setVisible(R.id.ib_delete, true);
			helper.setVisible(R.id.cb_check, false);
		}
		// Both controls are registered in either mode, so the owner's child-click listener
		// receives taps on whichever control is visible.
		helper.addOnClickListener(R.id.ib_delete);
		helper.addOnClickListener(R.id.cb_check);
		TextView tvEpisodeNumber = helper.getView(R.id.tv_episode_number);
		int position = helper.getAdapterPosition();
		tvEpisodeNumber.setBackgroundResource(R.drawable.layer_video_episode_number);
		// The badge shows the adapter position plus one, so the first row shows 1.
		tvEpisodeNumber.setText(String.valueOf(position + 1));
		Attachment attachment = item.attachment;
		// An item without an attachment falls back to an empty path for the thumbnail URL.
		String url = attachment == null ? "" : attachment.getFileRemotePath();
		SimpleDraweeView draweeView = helper.getView(R.id.iv_fresco);
		draweeView.setImageURI(ImageUrlUtils.getImageUrlWithWidth(url, measuredWidth));
		helper.setText(R.id.tv_name, TextUtils.isEmpty(item.title) ? "该课件暂无标题" : item.title);
	}
}
