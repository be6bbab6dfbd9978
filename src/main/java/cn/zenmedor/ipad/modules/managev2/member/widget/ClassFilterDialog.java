/*
 * Bottom-sheet dialog for choosing the classes that members are filtered by. Five radio buttons
 * labelled by graduating year decide which classes fill the main grid. Tapping a class there
 * toggles it into the checked grid, and tapping it in the checked grid removes it. After every
 * change both adapters receive the same list, and the checked grid's data is what getCheckedList
 * returns. The confirm and no-class buttons record the outcome in classType, notify the listener
 * and close the dialog.
 */
package cn.zenmedor.ipad.modules.managev2.member.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.member.adapter.ClassFilterAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class ClassFilterDialog extends BaseDialog {

    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.recycler_view_checked)
    RecyclerView recyclerViewChecked;

    private List<Classes> classesList;
    private ClassFilterAdapter classFilterAdapter;
    private ClassFilterAdapter checkedClassFilterAdapter;
    public int classType; // 0：默认（全部） 1：筛选了班级  2：未设班级
    /**
     * When true, a tap in the main grid replaces the whole selection instead of toggling one
     * class; it is set only through setCheckedList.
     */
    private boolean singleCheck = false;

    public ClassFilterDialog(@NonNull Context context, List<Classes> classesList) {
        super(context);
        this.classesList = classesList;
        //设置 RadioButton 为今年前后两年的届别
        int startYear = Calendar.getInstance().get(Calendar.YEAR) - 2;
        // The views are used right after super(context), so they must already be bound by then,
        // and the group needs RadioButtons at child positions 0 to 4. If the current year is Y,
        // the labels read Y-2届 through Y+2届.
        for (int i = 0; i < 5; i++) {
            RadioButton radioButton = (RadioButton)radioGroup.getChildAt(i);
            radioButton.setText(String.format("%s届", startYear + i));
        }
        // Re-filters the main grid whenever another year is checked; the checked grid is not
        // touched, so the selection survives a change of year.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> updateClasses(group.getCheckedRadioButtonId()));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        classFilterAdapter = new ClassFilterAdapter(null);
        recyclerView.setAdapter(classFilterAdapter);
        classFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            Classes checkedClasses = classFilterAdapter.getItem(position);
            List<Classes> checkedClassesList = checkedClassFilterAdapter.getData();
            if(singleCheck) {
                // A new ArrayList is used instead of the singleton itself so that the list stays
                // mutable, because a tap in the checked grid removes from it in place.
                checkedClassesList = new ArrayList<>(Collections.singletonList(checkedClasses));
            } else {
                if(checkedClassesList == null) {
                    checkedClassesList = new ArrayList<>();
                }
                // Toggles by equality of Classes: an absent class is appended, a present one is
                // removed, so a second tap undoes the first.
                if(!checkedClassesList.contains(checkedClasses)) {
                    checkedClassesList.add(classFilterAdapter.getItem(position));
                } else {
                    checkedClassesList.remove(checkedClasses);
                }
            }
            checkedClassFilterAdapter.setCheckedList(checkedClassesList);
            checkedClassFilterAdapter.setNewData(checkedClassesList);
            classFilterAdapter.setCheckedList(checkedClassesList);
        });

        recyclerViewChecked.setLayoutManager(new GridLayoutManager(context, 3));
        checkedClassFilterAdapter = new ClassFilterAdapter(null);
        recyclerViewChecked.setAdapter(checkedClassFilterAdapter);
        checkedClassFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            Classes checkedClasses = checkedClassFilterAdapter.getItem(position);
            List<Classes> checkedClassesList = checkedClassFilterAdapter.getData();
            // Removes the class from the checked grid's own data list, then passes that list back
            // to both adapters so the main grid drops its mark too.
            checkedClassesList.remove(checkedClasses);
            checkedClassFilterAdapter.setCheckedList(checkedClassesList);
            checkedClassFilterAdapter.setNewData(checkedClassesList);
            classFilterAdapter.setCheckedList(checkedClassesList);
        });
        // Loads the middle year, which is the current year, as the first filter; this only fills
        // the grid and does not check that button.
        updateClasses(radioGroup.getChildAt(2).getId());
    }

    private void updateClasses(int checkId) {
        // The label, such as Y届, is compared with graduateYear by exact string equality, so a
        // class appears only if its graduateYear uses the same form.
        String inSchoolYear = ((RadioButton)radioGroup.findViewById(checkId)).getText().toString();

        List<Classes> filterClasses = new ArrayList<>();
        try {
            for (Classes classes : classesList) {
                if(inSchoolYear.equals(classes.graduateYear)) {
                    filterClasses.add(classes);
                }
            }
        } catch (Exception e) {

        }
        classFilterAdapter.setNewData(filterClasses);
    }

    /**
     * Restores an earlier selection and selection mode by handing the given list to both adapters,
     * in the same way the item clicks do.
     */
    public void setCheckedList(List<Classes> checkIds, boolean singleCheck) {
        this.singleCheck = singleCheck;
        checkedClassFilterAdapter.setCheckedList(checkIds);
        checkedClassFilterAdapter.setNewData(checkIds);
        classFilterAdapter.setCheckedList(checkIds);
    }

    public List<Classes> getCheckedList() {
        return checkedClassFilterAdapter.getData();
    }

    @Override
    @OnClick({R.id.tb_cancel, R.id.tb_sure, R.id.tv_clear_checked, R.id.tv_no_class})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing resets classType to 0 but neither notifies the listener nor closes the
            // dialog.
            case R.id.tv_clear_checked:
                checkedClassFilterAdapter.setCheckedList(null);
                checkedClassFilterAdapter.setNewData(null);
                classFilterAdapter.setCheckedList(null);
                classType = 0;
                break;
            case R.id.tb_cancel:
                dismiss();
                break;
            case R.id.tb_sure:
                // A null or empty selection counts as no filter (0), anything else as 1; classType
                // is set before the listener runs, so the listener can read it.
                classType = checkedClassFilterAdapter.getData() == null || checkedClassFilterAdapter.getData().size() == 0 ? 0 : 1;
                if(viewClickListener != null) {
                    viewClickListener.onDialogViewClick(view);
                }
                dismiss();
                break;
            // Empties the selection and sets classType to 2 before notifying, so the listener sees
            // the no-class mode with nothing checked.
            case R.id.tv_no_class:
                //选择未设置班级
                checkedClassFilterAdapter.setCheckedList(null);
                checkedClassFilterAdapter.setNewData(null);
                classFilterAdapter.setCheckedList(null);
                classType = 2;
                if(viewClickListener != null) {
                    viewClickListener.onDialogViewClick(view);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int initWindowAnimations() {
        return R.style.AppAnim_DialogBottom;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dialog_manage_v2_class_filter;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

}
