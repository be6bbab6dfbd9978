/*
 * Bottom dialog that lets the user pick one province tag from a list. The owner fills the list
 * with showProvinceTags, may preselect a tag with setCurrentProvinceTag, and reads the choice back
 * through getCurrentProvinceTag. Tapping a row only moves the highlighted selection, while both
 * buttons go to the inherited viewClickListener. currentProvinceTag is the single selection state
 * shared by all of these.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.exam.adapter.ProvinceTagAdapter;

import java.util.List;

public class ChooseProvinceDialog extends BaseDialog {
    @Bind(R.id.tb_cancel)
    TextView tbCancel;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tb_sure)
    TextView tbSure;
    @Bind(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private ProvinceTagAdapter provinceTagAdapter;

    private Tag currentProvinceTag;

    public ChooseProvinceDialog(@NonNull Context context) {
        super(context);
        // Back presses and outside taps cannot cancel the dialog, so closing it is left to whoever
        // handles the button clicks.
        setCancelable(false);
        // The bound fields are used right after super returns, so the base dialog must already
        // have inflated and bound the layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, a row redraws in place when its selection state changes
        // instead of cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        provinceTagAdapter = new ProvinceTagAdapter(null);
        provinceTagAdapter.bindToRecyclerView(recyclerView);
        provinceTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            Tag newProvinceTag = provinceTagAdapter.getItem(position);
            // Tags are compared by reference, so tapping the row that is already selected does
            // nothing.
            if (newProvinceTag != null && newProvinceTag != currentProvinceTag) {
                currentProvinceTag = newProvinceTag;
                provinceTagAdapter.setCurrent(currentProvinceTag);
            }
        });
    }

    public void showProvinceTags(List<Tag> data) {
        if (provinceTagAdapter != null) {
            provinceTagAdapter.setNewData(data);
        }
    }

    public void setCurrentProvinceTag(Tag currentProvinceTag) {
        try {
            // A null tag or the same instance is ignored. The scroll index comes from indexOf,
            // which uses equals. Any exception is swallowed, and by then the selection may already
            // have changed.
            if (currentProvinceTag != null && currentProvinceTag != this.currentProvinceTag) {
                this.currentProvinceTag = currentProvinceTag;
                provinceTagAdapter.setCurrent(this.currentProvinceTag);
                int scrollIndex = provinceTagAdapter.getData().indexOf(currentProvinceTag);
                recyclerView.scrollToPosition(scrollIndex);
            }
        } catch (Exception e) {
        }
    }

    public Tag getCurrentProvinceTag(){
        return currentProvinceTag;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_exam_choose_province;
    }

    @Override
    protected int initHeight() {
        // Example: a screen 2048 pixels tall gives 716.8, truncated to 716 pixels.
        return (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.35f);
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

    @OnClick({R.id.tb_cancel, R.id.tb_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_cancel:
            // Both buttons take the same path; the listener tells them apart by view id, and
            // nothing happens if no listener is set.
            case R.id.tb_sure:
                if (viewClickListener != null) {
                    viewClickListener.onDialogViewClick(view);
                }
                break;
        }
    }
}
