/*
 * Bottom-sheet dialog for picking subjects from a fixed list of six. Tapping a subject in the main
 * grid toggles it into the checked grid, or replaces the selection in single-check mode. Tapping a
 * subject in the checked grid removes it. Each adapter then receives its own copy of the resulting
 * list. Confirm only notifies the listener and, unlike cancel, leaves the dialog open.
 */
package cn.zenmedor.ipad.modules.managev2.member.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseDialog;
import cn.zenmedor.ipad.modules.managev2.member.adapter.SubjectFilterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SubjectFilterDialog extends BaseDialog {

    @Bind(R.id.recycler_view_checked)
    RecyclerView recyclerViewChecked;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private SubjectFilterAdapter filterAdapter;
    private SubjectFilterAdapter checkedFilterAdapter;
    private boolean singleCheck = false;

    public SubjectFilterDialog(@NonNull Context context) {
        super(context);
        // Wrapping the list in an ArrayList turns the fixed-size list from Arrays.asList into a
        // resizable one.
        List<String> subjectList = new ArrayList<>(Arrays.asList("素描", "速写", "色彩", "设计", "造型", "其他"));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        filterAdapter = new SubjectFilterAdapter(subjectList);
        recyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener((adapter, view, position) -> {
            String checkedSubject = filterAdapter.getItem(position);
            List<String> checkedSubjectList = checkedFilterAdapter.getData();
            if(singleCheck) {
                // An immutable singleton is acceptable here because only copies of it are passed
                // to the adapters below.
                checkedSubjectList = Collections.singletonList(checkedSubject);
            } else {
                if(checkedSubjectList == null) {
                    checkedSubjectList = new ArrayList<>();
                }
                // In multi-select mode the checked grid's data list is toggled in place by
                // equality and then copied.
                if(!checkedSubjectList.contains(checkedSubject)) {
                    checkedSubjectList.add(filterAdapter.getItem(position));
                } else {
                    checkedSubjectList.remove(checkedSubject);
                }
            }
            // Makes three separate copies, so neither adapter shares a list with the other or with
            // this local variable.
            checkedFilterAdapter.setCheckedList(new ArrayList<>(checkedSubjectList));
            checkedFilterAdapter.setNewData(new ArrayList<>(checkedSubjectList));
            filterAdapter.setCheckedList(new ArrayList<>(checkedSubjectList));
        });

        recyclerViewChecked.setLayoutManager(new GridLayoutManager(context, 3));
        checkedFilterAdapter = new SubjectFilterAdapter(null);
        recyclerViewChecked.setAdapter(checkedFilterAdapter);
        checkedFilterAdapter.setOnItemClickListener((adapter, view, position) -> {
            String checkedSubject = checkedFilterAdapter.getItem(position);
            List<String> checkedSubjectList = checkedFilterAdapter.getData();
            // Removes the tapped subject from the checked data, then gives both adapters fresh
            // copies so the main grid also drops its mark.
            checkedSubjectList.remove(checkedSubject);
            checkedFilterAdapter.setCheckedList(new ArrayList<>(checkedSubjectList));
            checkedFilterAdapter.setNewData(new ArrayList<>(checkedSubjectList));
            filterAdapter.setCheckedList(new ArrayList<>(checkedSubjectList));
        });
    }

    /**
     * Restores an earlier selection and mode. A null list clears all three lists; otherwise each
     * adapter gets its own copy, so later taps never change the caller's list.
     */
    public void setCheckedList(List<String> checkIds, boolean singleCheck) {
        this.singleCheck = singleCheck;
        checkedFilterAdapter.setCheckedList(checkIds == null ? null : new ArrayList<>(checkIds));
        checkedFilterAdapter.setNewData(checkIds == null ? null : new ArrayList<>(checkIds));
        filterAdapter.setCheckedList(checkIds == null ? null : new ArrayList<>(checkIds));
    }

    public List<String> getCheckedList() {
        return checkedFilterAdapter.getData();
    }

    @Override
    @OnClick({R.id.tb_cancel, R.id.tb_sure, R.id.tv_clear_checked})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_checked:
                // Clears the selection but keeps the dialog open and does not notify the listener.
                checkedFilterAdapter.setCheckedList(null);
                checkedFilterAdapter.setNewData(null);
                filterAdapter.setCheckedList(null);
                break;
            case R.id.tb_cancel:
                dismiss();
                break;
            case R.id.tb_sure:
                // Confirm only notifies; closing the dialog is left to the listener or to cancel.
                if(viewClickListener != null) {
                    viewClickListener.onDialogViewClick(view);
                }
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
        return R.layout.dialog_manage_v2_member_subject_filter;
    }

    @Override
    protected int initGravity() {
        return Gravity.BOTTOM;
    }

}
