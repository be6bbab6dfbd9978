/*
 * Shows each answer option of a choice question as a row with a check icon and the option text.
 * The icon follows the option's own checked flag, so a caller toggles that flag and refreshes the
 * row to change what is drawn.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.ProblemOption;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProblemOptionAdapter extends BaseQuickAdapter<ProblemOption, BaseViewHolder> {

	/**
	 * Set once in the constructor: true draws the single-choice icons and false the multi-choice
	 * ones, whatever the option holds.
	 */
	private boolean single;
	public ProblemOptionAdapter(Context mContext, boolean single, List<ProblemOption> data) {
		super(R.layout.item_questionnaire_problem_option, data);
		this.mContext = mContext;
		this.single = single;
	}

	@Override
	protected void convert(BaseViewHolder holder, ProblemOption item) {
		ImageView ivTag = holder.getView(R.id.iv_tag);
		if (single) {	//单选
			ivTag.setImageResource(item.checked? R.drawable.icon_questionnaire_option_check:R.drawable.icon_questionnaire_option_uncheck);
		} else {		//多选
			ivTag.setImageResource(item.checked? R.drawable.icon_questionnaire_option_multi_check:R.drawable.icon_questionnaire_option_multi_uncheck);
		}
		holder.setText(R.id.tv_memo, item.memo);
	}
}
