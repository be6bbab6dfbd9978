/*
 * Popup listing organisations. Picking a row posts the adapter's item at that position to the
 * Handler as a FILTER_ORG message and dismisses the popup.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.org.OrgsPopupAdapter;
import cn.zenmedor.ipad.pojo.org.Orgs;

import java.util.List;

public class OrgPopup extends BasePopup {
	/**
	 * what code the receiving Handler uses to recognise an organisation pick.
	 */
	public static final int FILTER_ORG = 32;
	Context context;
	TextView tView;
	Handler handler;
	private List<Orgs> list;
	private ListView listView;
	private OrgsPopupAdapter filterPopuAdapter;

	public OrgPopup(Context context, View view, List<Orgs> list, int w, int h,
	                TextView tView, Handler handler) {
		super(view, w, h);
		this.context = context;
		this.list = list;
		this.tView = tView;
		this.handler = handler;
		initView();
		setOutsideTouchable(false);
	}

	private void initView() {
		listView = (ListView) popupPanel.findViewById(R.id.lv_class_info);
		filterPopuAdapter = new OrgsPopupAdapter(context, list);
		listView.setAdapter(filterPopuAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
				int index = (int) l;
				// A pick goes through only when the row id is below the list size and a TextView
				// was given; the TextView itself is not changed.
				if (list.size() > index && tView != null) {
					handler.sendMessage(handler.obtainMessage(FILTER_ORG, filterPopuAdapter.getItem(i)));
					dismiss();
				}
			}
		});
	}

}
