/*
 * Keeps a three-level exam category choice (firstType, then secondType and thirdType below it) and
 * reloads content when it changes. Subclasses override onRefresh to do the loading, since the base
 * onRefresh does nothing. setNewType picks a new top level, clears the lower levels and marks data
 * stale; if the fragment is hidden, the reload waits for the next setUserVisibleHint(true). The "
 * · "-joined category label is drawn by showTypeStr only while visible. The lazily built drop-down
 * menu lists the children of the first or second level so the user can pick the next level.
 */
package cn.zenmedor.ipad.fragment.grk;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.grk.ExamTypeListAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.grk.GRKHelper;
import cn.zenmedor.ipad.pojo.grk.ExamType;
import cn.zenmedor.ipad.ui.popu.ListDrawDownMenu;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import java.util.List;

/**
 * 描述：国省市考试结合类
 */
public abstract class BaseGRKFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled in onCreateView from the fragment title through GRKHelper.getType, and sent with
     * every content request by subclasses.
     */
    protected int type;
    protected GRKHelper grkHelper;
    /**
     * Set only by setNewType, and read and cleared by the next setUserVisibleHint call.
     */
    protected boolean updateData;//是否需要更新数据
    protected boolean visible;
    /**
     * Stored only, with no refresh; the new value takes effect on the next request a subclass
     * makes.
     */
    protected int areaType;

    /**
     * Each level's setter clears the levels below it, so a lower level always belongs to the
     * current higher one.
     */
    protected ExamType firstType;
    protected ExamType secondType;
    protected ExamType thirdType;

    /**
     * Built on the first filter call; its width is set only then, so the autoWidth of later calls
     * does not resize it.
     */
    private ListDrawDownMenu<ExamTypeListAdapter, ExamType> listDrawDownMenu;
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showTypeStr();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created once and kept when the view is recreated.
        if (grkHelper == null) {
            grkHelper = new GRKHelper();
        }
        type = GRKHelper.getType(getTitle());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Fragment显示都会调用此方法
     *
     * @param isVisibleToUser 是否显示出来了
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Guards showTypeStr and the immediate refresh in setNewType.
        visible = isVisibleToUser;
        //显示属性改变，view还没被创建用handler发消息，通过消息更新分类显示
        if (visible) {
            // The 300 ms delay gives the view time to be created before showTypeStr looks up the
            // label.
            handler.sendEmptyMessageDelayed(1, 300);
        }
        //显示改变，view被创建，数据或者参数发生变化
        if (visible && updateData) {
            onRefresh();
        }
        // The flag is cleared on every visibility change, whether or not a refresh ran.
        updateData = false;
    }

    public void setNewType(ExamType examType) {
        this.firstType = examType;
        this.secondType = null;
        this.thirdType = null;
        // While hidden no refresh runs here, and the flag triggers one when the fragment is shown.
        updateData = true;
        showTypeStr();
        if (visible) {
            onRefresh();
        }
    }

    public void setL2NewType(ExamType examType) {
        this.secondType = examType;
        this.thirdType = null;
        showTypeStr();
        // Unlike setNewType, the level 2 and level 3 setters refresh whether or not the fragment
        // is visible.
        onRefresh();
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public void setL3NewType(ExamType examType) {
        this.thirdType = examType;
        showTypeStr();
        onRefresh();
    }

    public void setL2L3NewType(ExamType second, ExamType third) {
        this.secondType = second;
        this.thirdType = third;
        showTypeStr();
        onRefresh();
    }

    @Override
    public void onRefresh() {

    }

    @Deprecated
    public void showTwoExamTypeFiltrate(View view, boolean autoWidth) {
        if (listDrawDownMenu == null) {
            initDrawDownMenu(autoWidth);
        }
        if (firstType != null) {
            List<ExamType> examTypeList = firstType.getChildren();
            // With no children it shows a toast and returns without opening the menu; with
            // firstType null it opens the menu with whatever data it already held.
            if (examTypeList != null && examTypeList.size() > 0) {
                listDrawDownMenu.setNewData(examTypeList);
            } else {
                ToastUtil.showToast(getActivity(), "没有分类信息!");
                return;
            }
        }
        listDrawDownMenu.setTabItemClickListener(new ListDrawDownMenu.OnTabItemClickListener<ExamType>() {
            @Override
            public void onTabClick(ExamType examType) {
                BaseGRKFragment.this.secondType = examType;
                BaseGRKFragment.this.thirdType = null;
                showTypeStr();
                onRefresh();
            }
        });
        showDrawDownMenu(view, autoWidth);
    }

    @Deprecated
    public void showThreeExamTypeFiltrate(View view, boolean autoWidth) {
        if (listDrawDownMenu == null) {
            initDrawDownMenu(autoWidth);
        }
        // The third level needs a chosen second level, so with none the menu is not shown.
        if (secondType != null) {
            List<ExamType> examTypeList = secondType.getChildren();
            if (examTypeList != null && examTypeList.size() > 0) {
                listDrawDownMenu.setNewData(examTypeList);
            } else {
                ToastUtil.showToast(getActivity(), "没有分类信息!");
                return;
            }
        } else {
            ToastUtil.showToast(getActivity(), "没有分类信息!");
            return;
        }
        listDrawDownMenu.setTabItemClickListener(new ListDrawDownMenu.OnTabItemClickListener<ExamType>() {
            @Override
            public void onTabClick(ExamType examType) {
                BaseGRKFragment.this.thirdType = examType;
                showTypeStr();
                onRefresh();
            }
        });
        showDrawDownMenu(view, autoWidth);
    }

    private void showDrawDownMenu(View view, boolean autoWidth) {
        // autoWidth anchors the menu below the view; otherwise the menu's top-left corner is
        // placed at the view's own screen position, over the view.
        if (autoWidth) {
            listDrawDownMenu.showAsDropDown(view);
        } else {
            Rect rect = new Rect();
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            rect.left = location[0];
            rect.top = location[1];
            rect.right = rect.left + view.getWidth();
            rect.bottom = rect.top + view.getHeight();
            LogUtil.e("111111111111", "X:" + location[0] + ",Y:" + location[1]);
            listDrawDownMenu.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]);
        }
    }

    private void initDrawDownMenu(boolean autoWidth) {
        listDrawDownMenu = new ListDrawDownMenu<>(getActivity());
        if (autoWidth) {
            listDrawDownMenu.setWidth((int) BasicActivity.SCREEN_WIDTH);
        }
        listDrawDownMenu.initView(new ExamTypeListAdapter(getActivity(), null));
    }

    /**
     * Example: first "A", second "B", third null gives " · A · B". Errors from the view lookup,
     * such as getView() returning null before the view exists, are caught and printed.
     */
    private void showTypeStr() {
        if (!visible) {
            return;
        }
        try {
            TextView textView = (TextView) getView().findViewById(R.id.tv_type_all);
            String tag = "";
            if (firstType != null) {
                tag += " · " + firstType.getName();
            }
            if (secondType != null) {
                tag += " · " + secondType.getName();
            }
            if (thirdType != null) {
                tag += " · " + thirdType.getName();
            }
            textView.setText(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
