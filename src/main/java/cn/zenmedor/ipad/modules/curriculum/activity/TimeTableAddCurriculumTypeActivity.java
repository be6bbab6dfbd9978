/*
 * Lets the user type a name for a new curriculum type and pick one color from a four-column grid,
 * then sends both to the presenter. initData creates the presenter and requests the color list.
 * showColorList builds the adapter when the first list arrives and refreshes it afterwards.
 * onItemClick moves the checked mark between color entries, and the confirm click checks the name
 * and color, shows a loading dialog and calls the presenter. addResult closes the dialog and shows
 * the returned message.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumTypeColorAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumColorsTypeEntity;
import cn.zenmedor.ipad.modules.curriculum.presenter.TimeTableAddCurriculumTypePresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableAddCurriculumTypeView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TimeTableAddCurriculumTypeActivity extends BaseCompatActivity<TimeTableAddCurriculumTypePresenter> implements TimeTableAddCurriculumTypeView, BaseQuickAdapter.OnItemClickListener{

    /**
     * The layout returned here must contain every id bound below.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_table_add_curriculum_type;
    }

    @Bind(R.id.tv_sure)
    TextView tvSure;

    @Bind(R.id.iv_cancel)
    ImageView ivCancel;

    //标题
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.et_type)
    TextInputEditText etType;

    @Bind(R.id.tv_tip)
    TextView tvTip;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Stays null until showColorList first runs; addType and onItemClick read it, so they rely on
     * the color list having arrived.
     */
    CurriculumTypeColorAdapter mCurriculumTypeColorAdapter;


    /**
     * Only the four-column grid is set up here; the adapter is attached once data arrives.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initData() {
        // mPresenter is assigned before the request because addType later calls it for the add
        // request.
        mPresenter = new TimeTableAddCurriculumTypePresenter(this);
        mPresenter.getColorList(this);
    }


    @OnClick({R.id.iv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                onBackPressed();
                break;
            case R.id.tv_sure:
                addType();
                break;
        }
    }


    /**
     * The name is checked first and the color second, so a missing name is the only message shown
     * when both are missing.
     */
    private void addType(){
        String name = etType.getText().toString().trim();

        if (TextUtils.isEmpty(name)){
            showToast("课程类型未填写");

            return;
        }

        // entity is reassigned on each pass and the loop stops at the first checked entry, so it
        // ends as that entry or null; for flags [false, true, true] it ends as element 1.
        CurriculumColorsTypeEntity entity = null;
        List<CurriculumColorsTypeEntity> list = mCurriculumTypeColorAdapter.getData();
        for (CurriculumColorsTypeEntity curriculumColorsTypeEntity : list) {
            entity = curriculumColorsTypeEntity.isChecked?curriculumColorsTypeEntity:null;

            if (curriculumColorsTypeEntity.isChecked) break;
        }
        
        

        if (entity == null){
            showToast("请选择一个颜色标识一下");
            return;
        }
        
        // The dialog opens before the request and is closed in addResult.
        showDefaultDialog();

        mPresenter.addCurriculumType(name,entity.color);
    }
    

    @Override
    public void showColorList(List<CurriculumColorsTypeEntity> data) {
        // The first call creates the adapter, binds it to the grid and registers this activity as
        // the item listener; later calls skip straight to setNewData.
        if (mCurriculumTypeColorAdapter == null){
            mCurriculumTypeColorAdapter = new CurriculumTypeColorAdapter(data);
            mCurriculumTypeColorAdapter.bindToRecyclerView(recyclerView);
            mCurriculumTypeColorAdapter.setOnItemClickListener(this);
        }

        // On the first call this sets the same list the constructor already received.
        mCurriculumTypeColorAdapter.setNewData(data);
    }

    @Override
    public void addResult(boolean isSuccess, String msg) {
        // The dialog is hidden and msg shown whether or not isSuccess is true; the screen stays
        // open either way.
        hideDefaultDialog();

        showToast(msg);
    }

    /**
     * Index of the last tapped color, -1 before any tap.
     */
    int lastPosition = -1;
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping 2 and then 5 unchecks entry 2, checks 5, calls setChecked(5, 2) and leaves
        // lastPosition at 5; tapping the same entry again keeps it checked.
        if (lastPosition >= 0 && lastPosition != position){
            mCurriculumTypeColorAdapter.getData().get(lastPosition).isChecked = false;
        }
        mCurriculumTypeColorAdapter.getData().get(position).isChecked = true;

        mCurriculumTypeColorAdapter.setChecked(position, lastPosition);
        lastPosition = position;
    }
}
