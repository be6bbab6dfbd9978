/*
 * Fills one item_report_forbid row per forbidden member, showing the name, a switch icon for the
 * state, the modify time and the head image. Clicks on the switch and on the menu icon go through
 * BaseQuickAdapter's own child-click mechanism.
 */
package cn.zenmedor.ipad.modules.violation.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.violation.entity.ReportForbidEntity;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ReportForbidAdapter extends BaseQuickAdapter<ReportForbidEntity, BaseViewHolder> {


  public ReportForbidAdapter(Context mContext, List<ReportForbidEntity> data) {
    super(R.layout.item_report_forbid, data);
    this.mContext = mContext;

  }


  @Override
  protected void convert(BaseViewHolder helper, ReportForbidEntity item) {

    // Registering these ids routes their clicks to the listener set with the adapter's
    // setOnItemChildClickListener.
    helper.addOnClickListener(R.id.iv_state).addOnClickListener(R.id.iv_menu);

    helper.setText(R.id.tv_name, item.trueName);

    final ImageView ivState = helper.getView(R.id.iv_state);

    // A state of 1 shows the switch-on icon; any other value, including 0, shows it off.
    ivState.setImageResource(item.state == 1 ?
      R.drawable.icon_im_setting_switch_yes
      : R.drawable.icon_im_setting_switch_no);

    helper.setText(R.id.tv_report_time, DateUtil.formatDate(item.modifyTime));


    CircleImageView headView = helper.getView(R.id.cv_head);
    ImageLoaderUtil.displayImage(mContext, headView, item.headPic, ImageLoaderUtil.getHeadImageOption());


  }

}
