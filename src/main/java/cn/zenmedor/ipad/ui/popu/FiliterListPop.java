/*
 * Status filter popup that lists the given strings. A tap sends the row position to the Handler as
 * FILTER_STATE, copies the row's text into the given TextView and dismisses the popup.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;

import java.util.ArrayList;

/**
 * 状态筛选
 */
public class FiliterListPop extends BasePopup {
    public static final int FILTER_STATE = 21;
    ListView lv;
    Context context;
    private TextView textView;
    Handler handler;
    private ArrayAdapter<String> adapter;
    private ArrayList<String> names;


    public FiliterListPop(Context context, View view, int w, int h,
                          TextView textView, Handler handler,ArrayList<String> names) {
        super(view, w, h);
        this.context = context;
        this.names = names;
        this.handler = handler;
        this.textView = textView;
        initView(view);
    }

    private void initView(View view) {
        // The list is looked up in the view passed to the constructor, not in popupPanel.
        lv = (ListView) view.findViewById(R.id.lv);

        adapter = new ArrayAdapter<>(context,R.layout.item_text_only, names);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // obtainMessage(int, Object) boxes i into an Integer in msg.obj, so the receiver
                // reads the position from obj, not arg1. For example, tapping the third row sends
                // 2.
                handler.sendMessage(handler.obtainMessage(FILTER_STATE, i));
                textView.setText(adapter.getItem(i));
                dismiss();

            }
        });
    }
}
