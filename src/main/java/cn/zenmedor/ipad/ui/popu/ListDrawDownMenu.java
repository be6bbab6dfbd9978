/*
 * Drop-down menu built on PopupWindow, two thirds of the screen wide and full screen high, showing
 * a RecyclerView driven by a caller-supplied BaseQuickAdapter T over items of type D. Callers
 * construct it, call initView with the adapter, optionally set a click listener, then show it
 * under an anchor. setNewData swaps the adapter's data. Tapping an item hands the item to the
 * listener and closes the menu, and any touch on the content view closes it as well.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 下拉菜单
 */
@SuppressWarnings("unchecked")
public class ListDrawDownMenu<T extends BaseQuickAdapter, D> extends PopupWindow {

    private Context context;

    private T tabAdapter;
    private RecyclerView recyclerView;
    private OnTabItemClickListener tabItemClickListener;

    private View mContentView;

    public ListDrawDownMenu(Context context) {
        this(context, null);
    }

    public ListDrawDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListDrawDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.layout_list_draw_down_menu, null);

        this.setContentView(mContentView);

        // The int cast applies to SCREEN_WIDTH before dividing, so integer division follows: a
        // width of 1024 gives 1024 / 3 = 341, then 341 * 2 = 682.
        this.setWidth((int) BasicActivity.SCREEN_WIDTH / 3 * 2);
        this.setHeight((int) BasicActivity.SCREEN_HEIGHT);

        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.pop_anim_style);
        // A BitmapDrawable with no bitmap gives the window an empty, non-null background.
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        mContentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the content view dismisses the menu. Returning false
                // leaves the event unconsumed by this listener.
                dismiss();
                return false;
            }
        });
    }


    /**
     * Must be called before setNewData, because tabAdapter stays null until this runs.
     */
    public void initView(T tabAdapter) {
        recyclerView = (RecyclerView) mContentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.tabAdapter = tabAdapter;
        recyclerView.setAdapter(this.tabAdapter);
        this.tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, a click does nothing and the menu stays open.
                if (tabItemClickListener != null) {
                    // The cast to D is unchecked, which the class-level SuppressWarnings covers. A
                    // wrong D only fails when the listener uses the value.
                    tabItemClickListener.onTabClick((D) ListDrawDownMenu.this.tabAdapter.getData().get(position));
                    dismiss();
                }
            }
        });

    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 exactly, y is computed by hand as the anchor's window top plus its height plus
        // 2 dp. For example, top 100, height 48 and 2 dp as 4 px give y = 152. Other levels use
        // the normal drop-down with the same 2 dp gap.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] a = new int[2];
            anchor.getLocationInWindow(a);
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, a[1] + anchor.getHeight() + DensityUtil.dip2px(context, 2));
        } else {
            super.showAsDropDown(anchor, 0, DensityUtil.dip2px(context, 2));
        }
    }

    public void setDrawDownMenuWidth(int width) {
        // Non-positive widths are ignored, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) cannot be
        // set through this method.
        if (width > 0)
            setWidth(width);
    }

    /**
     * 设置新的数据
     */
    public void setNewData(List<D> data) {
        // Throws if initView has not supplied an adapter yet.
        tabAdapter.setNewData(data);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnTabItemClickListener<D> {
        void onTabClick(D t);
    }

    /**
     * item点击事件
     */
    public void setTabItemClickListener(OnTabItemClickListener tabItemClickListener) {
        this.tabItemClickListener = tabItemClickListener;
    }

}
