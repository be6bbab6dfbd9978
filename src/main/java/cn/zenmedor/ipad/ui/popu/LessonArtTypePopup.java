/*
 * Popup listing art types whose list is forced to the popup width w. On a pick it posts the
 * adapter item as a FILTER_ART message and dismisses, leaving the TextView's text unchanged.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.lesson.ArtTypePopupAdapter;
import cn.zenmedor.ipad.pojo.ArtType;

import java.util.List;

public class LessonArtTypePopup extends BasePopup {
	public static final int FILTER_ART = 333;
	Context context;
	TextView tView;
	Handler handler;
	/**
	 * Keeps the width w from the constructor so initView can apply it to the list's layout params.
	 */
	int weight;
	private List<ArtType> list;
	private ListView listView;
	private ArtTypePopupAdapter filterPopuAdapter;

	public LessonArtTypePopup(Context context, View view, List<ArtType> list, int w, int h,
	                          TextView tView, Handler handler) {
		super(view, w, h);
		this.context = context;
		this.list = list;
		this.tView = tView;
		this.handler = handler;
		this.weight = w;
		initView();
		setOutsideTouchable(false);
	}

	private void initView() {
		listView = (ListView) popupPanel.findViewById(R.id.lv_class_info);
		// The params come from the inflated layout. Changing their width and setting them back
		// makes the list exactly w pixels wide.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.width = weight;
		listView.setLayoutParams(params);
		filterPopuAdapter = new ArtTypePopupAdapter(context, list);
		listView.setAdapter(filterPopuAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
				int index = (int) l;
				// A pick goes through only when the row id is below the list size and a TextView
				// was given, even though this popup never writes to the TextView.
				if (list.size() > index && tView != null) {
					handler.sendMessage(handler.obtainMessage(FILTER_ART, filterPopuAdapter.getItem(i)));
					dismiss();
				}
			}
		});
	}

}
