/*
 * Popup holding a vertical RecyclerView of picture work items, spaced by the x10 dimension. It is
 * backed by a PictureWorkAdapter that starts with no data. recyclerView is public so callers can
 * reach its adapter and fill it.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.homework.PictureWorkAdapter;
import cn.zenmedor.ipad.ui.SpaceItemDecoration;

public class LoadingPicPopup extends BasePopup {
	Context context;
	Handler handler;
	public RecyclerView recyclerView;

	public LoadingPicPopup(Context context, View view, int w, int h, Handler handler) {
		super(view, w, h);
		this.context = context;
		this.handler = handler;
		initView();
		setOutsideTouchable(false);
	}

	private void initView() {
		recyclerView = (RecyclerView) popupPanel.findViewById(R.id.recyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// The spacing is read as a pixel size, so the x10 dimension resource alone sets the gap
		// between items.
		int spacingInPixels = context.getResources().getDimensionPixelSize(R.dimen.x10);
		recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(layoutManager);
		// The adapter is created with null data; content has to be supplied later through the
		// adapter.
		PictureWorkAdapter workAdapter = new PictureWorkAdapter(null);
		workAdapter.isFirstOnly(false);
		recyclerView.setAdapter(workAdapter);
	}

}
