/*
 * Shows a list of classes in a popup. Picking a row writes that class name into the supplied
 * TextView, posts the adapter's item for the row to the Handler as a FILTER_CLASS message, and
 * closes the popup.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.org.FilterPopupAdapter;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

public class ClassPopup extends BasePopup {
	/**
	 * The receiving Handler uses this what code to tell a class pick apart from the other filter
	 * popups' codes (21, 32, 333).
	 */
	public static final int FILTER_CLASS = 22;
	Context context;
	TextView tView;
	Handler handler;
	private List<OrgClasses> list;
	private ListView listView;
	private FilterPopupAdapter
			filterPopuAdapter;

	public ClassPopup(Context context, View view, List<OrgClasses> list, int w, int h,
	                  TextView tView, Handler handler) {
		super(view, w, h);
		this.context = context;
		this.list = list;
		this.tView = tView;
		this.handler = handler;
		// initView reads popupPanel, so it has to run after super has set up the panel.
		initView();
		setOutsideTouchable(false);
	}

	private void initView() {
		listView = (ListView) popupPanel.findViewById(R.id.lv_class_info);
		filterPopuAdapter = new FilterPopupAdapter(context, list);
		listView.setAdapter(filterPopuAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
				// The text is looked up in the list by row id, while the message carries the
				// adapter item at position i. A click does nothing unless the id is below the list
				// size and a TextView was given.
				int index = (int) l;
				if (list.size() > index && tView != null) {
					tView.setText(list.get(index).getClassName());
					handler.sendMessage(handler.obtainMessage(FILTER_CLASS, filterPopuAdapter.getItem(i)));
					dismiss();
				}
			}
		});
	}

}
