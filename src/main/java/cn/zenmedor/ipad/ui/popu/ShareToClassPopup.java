/*
 * Lists schools as checkable rows in a vertical list inside a dimmed, bottom-animated popup.
 * Tapping a row flips that school's checked flag. The select-all button checks or unchecks every
 * row. Both paths rebuild chooseClasses from the checked flags and write its size into the
 * counter. On confirm, the ids of the chosen schools are joined with commas and posted to the
 * caller's Handler as message 10018576, then the popup closes. The checked state lives on the
 * School objects, and chooseClasses is only a snapshot taken after each change.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.ShareToClassAdapter;
import cn.zenmedor.ipad.pojo.School;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zyyoona7.lib.BaseCustomPopup;

import java.util.ArrayList;
import java.util.List;

public class ShareToClassPopup extends BaseCustomPopup implements View.OnClickListener {
    TextView tvCancel;
    TextView tvFinish;
    TextView tvSure;
    TextView tvAll;
    TextView tvCount;

    RecyclerView recyclerView;
    ShareToClassAdapter shareToClassAdapter;
    List<School> schools;

    /**
     * When true, the next select-all tap checks every row; when false, it unchecks them. It flips
     * only after a tap that finds a non-empty list.
     */
    private boolean isAll = true;
    private boolean isShow = false;
    /**
     * Null until the first row tap or select-all tap; after that it is rebuilt from scratch on
     * each change, in list order.
     */
    private ArrayList<School> chooseClasses;
    Handler handler;
    private OrgClasses orgClasses;

    public ShareToClassPopup(Context context, List<School> schools, Handler handler, OrgClasses orgClasses) {
        super(context);
        this.schools = schools;
        this.handler = handler;
        this.orgClasses = orgClasses;
        setShow(true);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_choice_class, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true)
                .setFocusAndOutsideEnable(false)
                .setAnimationStyle(R.style.BottomAnimation)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view) {
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvFinish = view.findViewById(R.id.tv_finish);
        tvSure = view.findViewById(R.id.tv_sure);
        tvAll = view.findViewById(R.id.tv_all);
        tvCount = view.findViewById(R.id.tv_count);
        recyclerView = view.findViewById(R.id.recyclerView);

        tvCancel.setOnClickListener(this);
        tvFinish.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvAll.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        shareToClassAdapter = new ShareToClassAdapter(schools);
        recyclerView.setAdapter(shareToClassAdapter);
        shareToClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter, so it indexes the same list whose flag is
                // flipped and redrawn.
                School schoolClass = shareToClassAdapter.getData().get(position);
                schoolClass.setChecked(!schoolClass.isChecked());
                // Only the tapped row is redrawn; the other rows did not change.
                shareToClassAdapter.notifyItemChanged(position);
                // A new list is built from all checked flags instead of adding or removing just
                // the tapped item. This keeps chooseClasses in display order and always in step
                // with the flags, even after select-all has changed them.
                chooseClasses = new ArrayList<>();
                List<School> data = shareToClassAdapter.getData();
                if (data != null && data.size() > 0) {
                    for (School item : data) {
                        if (item.isChecked()) {
                            chooseClasses.add(item);
                        }
                    }
                }
                // The counter shows how many rows are checked, for example "2" when two schools
                // are ticked.
                tvCount.setText(chooseClasses.size() + "");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_finish:
                // If nothing was ever chosen (null) or everything was unticked (empty), no message
                // is sent and the popup just closes.
                if (chooseClasses != null && chooseClasses.size() > 0) {
                    StringBuffer stringBuffer = new StringBuffer();
                    for (School classes : chooseClasses) {
                        // Every id is followed by a comma, so the string always ends with exactly
                        // one trailing comma.
                        stringBuffer.append(classes.getId());
                        stringBuffer.append(",");
                    }
                    String result = stringBuffer.toString();
                    // Cuts off that trailing comma. For ids 3 and 7 the buffer is "3,7,",
                    // lastIndexOf returns 3, and substring(0, 3) gives "3,7".
                    result = result.substring(0, result.lastIndexOf(","));
                    // obj is the comma-separated id string; the receiver must match on what
                    // 10018576.
                    handler.sendMessage(handler.obtainMessage(10018576, result));
                }

                dismiss();
                break;
            case R.id.tv_all:
                try {
                    // The label is chosen before isAll flips. While isAll is true, this tap checks
                    // everything, so the button then offers to deselect all.
                    if (isAll) {
                        tvAll.setText("取消全选");
                    } else {
                        tvAll.setText("全选");
                    }
                    List<School> data = shareToClassAdapter.getData();
                    // With an empty list the label still changes, but no flag changes and isAll
                    // keeps its value.
                    if (data != null && data.size() > 0) {
                        for (School clazz : data) {
                            // Every row gets the same value, so any earlier individual ticks are
                            // overwritten.
                            clazz.setChecked(isAll);
                        }
                        // Flipped so that the next tap does the opposite.
                        isAll = !isAll;
                        // Every row may have changed, so the whole list is redrawn rather than
                        // single items.
                        shareToClassAdapter.notifyDataSetChanged();
                        // After a select-all tap this always ends up holding either every school
                        // or none, so the counter shows the list size or 0.
                        chooseClasses = new ArrayList<>();
                        if (data != null && data.size() > 0) {
                            for (School item : data) {
                                if (item.isChecked()) {
                                    chooseClasses.add(item);
                                }
                            }
                        }
                        tvCount.setText(chooseClasses.size() + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * Clears the open flag after the base class has closed the window.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setShow(false);
    }
}
