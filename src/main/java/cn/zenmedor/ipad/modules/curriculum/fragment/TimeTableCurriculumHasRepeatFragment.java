/*
 * Bottom dialog that lists, per class, the open times held by CurriculumIntentHelper and lets the
 * user choose batch setting or cancel. onAttach takes the host as ReplaceType, initData expands
 * each entry into a class header row followed by one row per comma-separated open time, and
 * onViewClicked reports the choice as a code to the host before dismissing. Dim, background and
 * animation are set in onCreateDialog, size and position in onStart.
 */
package cn.zenmedor.ipad.modules.curriculum.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialogFragmentMVP;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumHasRepeatAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHasRepeatEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumIntentHelper;
import cn.zenmedor.ipad.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**替换时间段或制定新的课程时间段弹框
 */
public class TimeTableCurriculumHasRepeatFragment extends BaseDialogFragmentMVP {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_batch_setting)
    AppCompatTextView tvBatchSetting;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;

    CurriculumHasRepeatAdapter mCurriculumHasRepeatAdapter;
    /**
     * Receives 1 for batch setting and 2 for cancel; stays null when the attaching context does
     * not implement ReplaceType.
     */
    ReplaceType replaceType;

    public interface ReplaceType {
        void onClickComplete(int type);
    }

    public static TimeTableCurriculumHasRepeatFragment newInstance() {
        return new TimeTableCurriculumHasRepeatFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_table_curriculum_has_repeat;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // mActivity is assigned first, so it is set even when the ReplaceType cast fails and
            // is only logged.
            mActivity = (Activity) context;
            replaceType = (ReplaceType) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Full width and 60% of the display height, anchored to the bottom; a 2048-pixel-high
            // display gives 1228 pixels after truncation.
            double height = DensityUtil.getDisplayHeightPixels() * 0.6;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Half dim behind the dialog and a transparent window background, so only the layout
            // itself is drawn.
            window.setDimAmount(0.5f);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            window.setWindowAnimations(R.style.Anim_Dialog_Bottom);      // 添加动画
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called once the bound views exist, since initData needs recyclerView.
        initData();
    }

    @Override
    protected void initView() {
        // A touch outside the dialog does not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initData() {
        if (mActivity != null) {
            // Without an activity no layout manager is set, and a RecyclerView without one lays
            // out no rows.
            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        }
        List<CurriculumHasRepeatEntity> curriculumHasRepeatEntities = CurriculumIntentHelper.getIntentCurriculumHasRepeatEntity();
        List<CurriculumHasRepeatEntity> curriculumHasRepeatEntityList = new ArrayList<>();
        // Example: class A with openTimes "x,y" yields a header row for A, then rows (A, classId,
        // x) and (A, classId, y); entries with empty openTimes add no rows.
        for (CurriculumHasRepeatEntity curriculumHasRepeatEntity : curriculumHasRepeatEntities) {
            if (!TextUtils.isEmpty(curriculumHasRepeatEntity.openTimes)) {
                curriculumHasRepeatEntityList.add(new CurriculumHasRepeatEntity(curriculumHasRepeatEntity.className));
                String[] openTimes = curriculumHasRepeatEntity.openTimes.split(",");
                for (String openTime : openTimes) {
                    curriculumHasRepeatEntityList.add(new CurriculumHasRepeatEntity(curriculumHasRepeatEntity.className, curriculumHasRepeatEntity.classId, openTime));
                }
            }
        }

        mCurriculumHasRepeatAdapter = new CurriculumHasRepeatAdapter(curriculumHasRepeatEntityList);
        mCurriculumHasRepeatAdapter.bindToRecyclerView(recyclerView);
    }

    @OnClick({R.id.tv_batch_setting, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Each button reports its code before dismiss, so the host reacts while the dialog is
        // still showing.
        switch (view.getId()) {
            case R.id.tv_batch_setting://批量设置
                replaceType.onClickComplete(1);
                dismiss();
                break;
            case R.id.tv_cancel://取消
                replaceType.onClickComplete(2);
                dismiss();
                break;
        }
    }
}
