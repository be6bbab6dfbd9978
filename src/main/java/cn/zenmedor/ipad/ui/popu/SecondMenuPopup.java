/*
 * Dimmed popup listing second-level menu entries from a list of SchoolLeftMenuBean. A tap sends a
 * message with what 1290, the tapped item in obj and its position in arg1, then closes the popup.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.PopupSecondMenuAdapter;
import cn.zenmedor.ipad.pojo.SchoolLeftMenuBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zyyoona7.lib.BaseCustomPopup;

import java.util.List;

public class SecondMenuPopup extends BaseCustomPopup {
	List<SchoolLeftMenuBean> schoolLeftMenuBean;
	RecyclerView recyclerView;
	PopupSecondMenuAdapter popupSecondMenuAdapter;
	Handler handler;

	public SecondMenuPopup(Context context, List<SchoolLeftMenuBean> schoolLeftMenuBean, Handler handler) {
		super(context);
		this.schoolLeftMenuBean = schoolLeftMenuBean;
		this.handler = handler;
	}

	@Override
	protected void initAttributes() {
		setContentView(R.layout.popup_second_menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// The flag is first set to false and then set back to true by the second
		// setFocusAndOutsideEnable call in the same chain.
		setFocusAndOutsideEnable(false)
				.setBackgroundDimEnable(true)
				.setFocusAndOutsideEnable(true)
				.setDimValue(0.5f);
	}

	@Override
	protected void initViews(View view) {
		recyclerView = (RecyclerView) view.findViewById(R.id.rv_second_menu);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(layoutManager);
		// The adapter is built from the list passed to the constructor.
		popupSecondMenuAdapter = new PopupSecondMenuAdapter(schoolLeftMenuBean);
		recyclerView.setAdapter(popupSecondMenuAdapter);
		popupSecondMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
				// The item and its position travel together. For example, tapping the first row
				// sends arg1 0 with that row's bean as obj.
				Message msg = new Message();
				msg.what = 1290;
				msg.obj = adapter.getItem(i);
				msg.arg1 = i;
				handler.sendMessage(msg);
				dismiss();
			}
		});

	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

}
