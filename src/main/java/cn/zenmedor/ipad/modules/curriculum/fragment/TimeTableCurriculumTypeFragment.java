/*
 * Control runs from presenter to view to host. initData creates the presenter and asks for the
 * list, showListType fills the adapter, and a row tap calls the host through ConfirmListener and
 * then dismisses. The host is found only in onAttach, by checking whether the activity implements
 * ConfirmListener. A host that does not implement it gets no callback. The add page is started
 * from this fragment with REQUEST_ADD_TYPE, which brings its return to onActivityResult here.
 */
package cn.zenmedor.ipad.modules.curriculum.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialogFragmentMVP;
import cn.zenmedor.ipad.modules.curriculum.activity.TimeTableAddCurriculumTypeActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumTypeChooseAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.presenter.TimeTableCurriculumTypePresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableCurriculumTypeView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**课程类型选择弹框：选中的类型连同 position 交给宿主页面。canAdd 为 true 时可以去添加新类型，回来后重新加载列表。
 */
public class TimeTableCurriculumTypeFragment extends BaseDialogFragmentMVP<TimeTableCurriculumTypePresenter> implements TimeTableCurriculumTypeView {

    /**
     * Request code that marks a return from the add-type page in onActivityResult.
     */
    private static final int REQUEST_ADD_TYPE = 1;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_add)
    TextView tvAdd;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Created in initView with no data and filled later by showListType.
     */
    CurriculumTypeChooseAdapter mCurriculumTypeChooseAdapter;
    /**
     * Null when the host activity does not implement ConfirmListener. Every call through it is
     * guarded.
     */
    ConfirmListener confirmListener;

    /**
     * 宿主页面实现，position 为打开弹框时传入的位置
     */
    public interface ConfirmListener {
        void onClickComplete(CurriculumColorsTypeEntity curriculumColorsTypeEntity, int position);
    }

    /**
     * Both values live in the arguments, not in fields, so they survive recreation. Example:
     * newInstance(3, false) hides the add button and reports 3 along with the chosen type.
     */
    public static TimeTableCurriculumTypeFragment newInstance(int position, boolean canAdd) {
        TimeTableCurriculumTypeFragment fragment = new TimeTableCurriculumTypeFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putBoolean("canAdd", canAdd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_table_curriculum_type;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the activity is checked, so a parent fragment that implements the interface is
        // never picked up.
        if (context instanceof ConfirmListener) {
            confirmListener = (ConfirmListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null checks cover a fragment with no dialog window. Example: on a display 1536
        // pixels high, the sheet is 768 pixels tall.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // 全宽、屏高的一半，贴在底部
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getDisplayHeightPixels() / 2);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void initView() {
        // The add button shows only when canAdd was true.
        tvAdd.setVisibility(getArguments().getBoolean("canAdd") ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mCurriculumTypeChooseAdapter = new CurriculumTypeChooseAdapter(null);
        // bindToRecyclerView attaches the adapter to recyclerView, so no separate setAdapter call
        // is needed.
        mCurriculumTypeChooseAdapter.bindToRecyclerView(recyclerView);
        mCurriculumTypeChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (confirmListener != null) {
                    // The host gets the entity of the tapped row and the original position
                    // argument, not the row index.
                    confirmListener.onClickComplete(mCurriculumTypeChooseAdapter.getItem(position), getArguments().getInt("position"));
                }
                // Dismisses even without a listener, so a tap always closes the sheet.
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter is created here, so a result that arrives before initData skips the reload
        // through the null check in onActivityResult.
        mPresenter = new TimeTableCurriculumTypePresenter(this);
        mPresenter.getCurriculumTypeList();
    }

    @Override
    public void showListType(List<CurriculumColorsTypeEntity> list) {
        // Guards against a list that arrives while the adapter does not exist. The list is dropped
        // in that case.
        if (mCurriculumTypeChooseAdapter != null) {
            // setNewData replaces the whole list, so a reload after adding a type shows the fresh
            // list rather than a doubled one.
            mCurriculumTypeChooseAdapter.setNewData(list);
        }
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        // isLoadMore is not used here. Every error becomes a toast.
        message(message);
    }

    @Override
    public void message(String message) {
        // When mActivity is null, the message is dropped.
        if (mActivity != null) {
            ToastUtil.showToast(mActivity, message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加类型页面没有结果，回来就重新加载
        if (requestCode == REQUEST_ADD_TYPE && mPresenter != null) {
            mPresenter.getCurriculumTypeList();
        }
    }

    @OnClick({R.id.tv_add, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add://添加类型
                // Started from the fragment rather than mActivity, so the result comes back to
                // this fragment's onActivityResult.
                startActivityForResult(new Intent(mActivity, TimeTableAddCurriculumTypeActivity.class), REQUEST_ADD_TYPE);
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
