/*
 * A tappable search bar that holds one TextView labelled 搜索 and opens IMChatSearchActivity from
 * its own context when clicked.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.im.ui.activity.IMChatSearchActivity;

/**
 * 会话页顶部的搜索入口，点击打开搜索页
 */
public class IMChatSearchView extends FrameLayout {

    public IMChatSearchView(Context context) {
        this(context, null);
    }

    public IMChatSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView tvSearch = new TextView(context);
        tvSearch.setText("搜索");
        addView(tvSearch);
        // The listener sits on the FrameLayout itself, so a tap anywhere in the bar, including on
        // the text, starts the search page.
        setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), IMChatSearchActivity.class)));
    }
}
