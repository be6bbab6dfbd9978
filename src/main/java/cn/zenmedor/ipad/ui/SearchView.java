/*
 * Search bar widget that inflates its own layout of an edit field and a cancel button, then
 * reports two events to one OnSearchViewListener: a keyword when the keyboard's search action
 * fires, and a cancel when the button is tapped. Every constructor chain ends in init, so the
 * fields are bound once construction finishes. A listener can be set at any time, and events are
 * dropped while none is set.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;

/**
 * 搜索控件
 */

public class SearchView extends FrameLayout implements TextView.OnEditorActionListener {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.bt_cancel)
    Button btCancel;

    private OnSearchViewListener onSearchViewListener;

    public SearchView(@NonNull Context context) {
        this(context, null);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout and returns this view, so binding
        // against it finds the children inside the widget.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_view, this);
        ButterKnife.bind(this, view);
        // The widget handles the field's editor actions itself, in onEditorAction.
        etSearch.setOnEditorActionListener(this);
    }

    @OnClick(R.id.bt_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                if (null != onSearchViewListener)
                    onSearchViewListener.onSearchViewCancel();
                break;
        }
    }

    /**
     * Returns true for every action id, so the keyboard action is always consumed, but only
     * IME_ACTION_SEARCH is acted on. Input is trimmed first: "  " becomes empty and shows an error
     * on the field, while " tea " is passed on as "tea".
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                etSearch.setError("请输入搜索内容!");
            } else {
                if (null != onSearchViewListener)
                    onSearchViewListener.onSearchViewSearch(keyword);
            }
        }
        return true;
    }

    public void setHint(String hint) {
        if (null != etSearch)
            etSearch.setHint(hint);
    }

    public void setText(String text) {
        if (null != etSearch)
            etSearch.setText(text);
    }

    public void setOnSearchViewListener(OnSearchViewListener onSearchViewListener) {
        this.onSearchViewListener = onSearchViewListener;
    }

    public interface OnSearchViewListener {
        void onSearchViewCancel();

        void onSearchViewSearch(String text);
    }
}
