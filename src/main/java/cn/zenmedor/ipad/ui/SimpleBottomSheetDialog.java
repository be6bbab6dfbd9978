/*
 * Bottom sheet that lists strings and reports the picked one. init must run before the sheet is
 * shown: it builds a vertical RecyclerView over the given list and makes it the content view. A
 * tap dismisses the sheet and then passes the item's text and position to the listener. That
 * listener can be set before or after init, because the click handler reads the field when the tap
 * happens. Both setters return this for chaining.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.adapter.tag.BottomSheetAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 底部弹出列表
 */

public class SimpleBottomSheetDialog extends BottomSheetDialog {

    private Context context;

    private List<String> mList;

    private OnItemClickListener onItemClickListener;

    public SimpleBottomSheetDialog(@NonNull Context context) {
        // A theme id of 0 leaves the choice of theme to BottomSheetDialog.
        this(context, 0);
    }

    public SimpleBottomSheetDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public SimpleBottomSheetDialog init(@NonNull List<String> list) {

        // The adapter is built over this list, and click positions are used to index it.
        this.mList = list;
        RecyclerView recyclerView = new RecyclerView(context);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        BottomSheetAdapter adapter = new BottomSheetAdapter(mList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismiss is requested before the listener runs.
                dismiss();
                if (null != onItemClickListener)
                    onItemClickListener.onItemClick(mList.get(position), position);
            }
        });

        setContentView(recyclerView);
        return this;
    }

    public SimpleBottomSheetDialog setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(String content, int position);
    }
}
