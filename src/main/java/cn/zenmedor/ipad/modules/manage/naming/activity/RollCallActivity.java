/*
 * Runs a roll-call screen. It loads the classes of one roll-call record and shows the students of
 * the selected class. The teacher marks each student's state by tapping, or by long-pressing and
 * dragging over a range, and the marks are submitted through the presenter. Results come back
 * through showOrgClassList, the two showRollCallList overloads, showRollCall and showRollCallEnd.
 * Shared fields track the current class, the highlighted class index, the state code a drag
 * applies, and whether edits are still unsubmitted. The class list must arrive first, because
 * paging and post-submit reloads read the current class it sets.
 */
package cn.zenmedor.ipad.modules.manage.naming.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.manage.naming.adapter.RollCallAdapter;
import cn.zenmedor.ipad.modules.manage.naming.adapter.RollCallClassListAdapter;
import cn.zenmedor.ipad.modules.manage.naming.entity.StudentNamingEntity;
import cn.zenmedor.ipad.modules.manage.naming.presenter.RollCallPresenter;
import cn.zenmedor.ipad.modules.manage.naming.viewfeatures.RollCallView;
import cn.zenmedor.ipad.pojo.NamingModel;
import cn.zenmedor.ipad.pojo.StuNamingModel;
import cn.zenmedor.ipad.pojo.TeaNamingModel;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.widget.DragSelectTouchListener;
import cn.zenmedor.ipad.widget.DragSelectionProcessor;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements RequestLoadMoreListener so the student list fetches further pages as it scrolls.
 */
public class RollCallActivity extends BaseCompatActivity<RollCallPresenter> implements RollCallView, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.rv_classes)
    RecyclerView rvClasses;
    @Bind(R.id.rv_naming)
    RecyclerView rvNaming;
    @Bind(R.id.tv_later_num)
    TextView tvLaterNum;
    @Bind(R.id.tv_leave_early_num)
    TextView tvLeaveEarlyNum;
    @Bind(R.id.tv_absenteeism_num)
    TextView tvAbsenteeismNum;
    @Bind(R.id.tv_leave_num)
    TextView tvLeaveNum;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    RollCallAdapter rollCallAdapter;
    /**
     * Created lazily by the first non-empty showOrgClassList; later class lists replace its data.
     */
    RollCallClassListAdapter rollCallClassListAdapter;
    /**
     * Read from the launching intent and handed back unchanged in the result intent whenever the
     * screen closes through a dialog.
     */
    private String mWebURL;
    /**
     * Currently selected class. It stays null until a non-empty class list arrives, yet
     * onLoadMoreRequested and showRollCall call getId on it.
     */
    private OrgClasses orgClasses;
    /**
     * Identifies the roll-call record for every presenter request; 0 when the intent lacks the
     * extra.
     */
    private int orgRollcallRecordId;

    DragSelectionProcessor mDragSelectionProcessor;
    DragSelectTouchListener mDragSelectTouchListener; // to handle drag selection
    private DragSelectionProcessor.Mode mMode = DragSelectionProcessor.Mode.FirstItemDependent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_roll_call;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvName.setText("点名");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvClasses.setLayoutManager(linearLayoutManager);
        rvNaming.setLayoutManager(new LinearLayoutManager(this));

        // Starts with no data; showRollCallList fills it page by page.
        rollCallAdapter = new RollCallAdapter(null);
        rollCallAdapter.bindToRecyclerView(rvNaming);
        rollCallAdapter.setOnLoadMoreListener(this, rvNaming);
        // A long press on a state button clears isSubmit and stores that button's state code, then
        // starts a drag from that row. The processor applies the stored code to the dragged range,
        // so state must be set before startDragSelection. Ids matching no case still clear
        // isSubmit.
        rollCallAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                isSubmit = false;
                switch (view.getId()) {
                    case R.id.rb_come:
                        state = 2;
                        mDragSelectTouchListener.startDragSelection(position, null);
                        break;
                    case R.id.rb_later:
                        state = 3;
                        mDragSelectTouchListener.startDragSelection(position, null);
                        break;
                    case R.id.rb_leave:
                        state = 4;
                        mDragSelectTouchListener.startDragSelection(position, null);
                        break;
                    case R.id.rb_no_come:
                        state = 6;
                        mDragSelectTouchListener.startDragSelection(position, null);
                        break;
                }
            }
        });
        // Returns false and does nothing on a long press of the row itself.
        rollCallAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
        // A tap writes the state code straight into that row's model and toggles the row's
        // selection. Example: tapping rb_later on row 3 sets that model's state to 3. It returns
        // true for every id, including ones matching no case.
        rollCallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                isSubmit = false;
                StuNamingModel stuNamingModel = rollCallAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rb_come:
                        stuNamingModel.setState(2);
                        rollCallAdapter.toggleSelection(position);
                        break;
                    case R.id.rb_later:
                        stuNamingModel.setState(3);
                        rollCallAdapter.toggleSelection(position);
                        break;
                    case R.id.rb_leave:
                        stuNamingModel.setState(4);
                        rollCallAdapter.toggleSelection(position);
                        break;
                    case R.id.rb_no_come:
                        stuNamingModel.setState(6);
                        rollCallAdapter.toggleSelection(position);
                        break;
                }
                return true;
            }
        });

        // Selection queries read the adapter's selection set. updateSelection ignores
        // calledFromOnStart and applies the current state field to the whole start..end range
        // through selectRange.
        mDragSelectionProcessor = new DragSelectionProcessor(new DragSelectionProcessor.ISelectionHandler() {
            @Override
            public Set<Integer> getSelection() {
                return rollCallAdapter.getSelection();
            }

            @Override
            public boolean isSelected(int index) {
                return rollCallAdapter.getSelection().contains(index);
            }

            @Override
            public void updateSelection(int start, int end, boolean isSelected, boolean calledFromOnStart) {
                rollCallAdapter.selectRange(start, end, isSelected, state);
            }
        }).withMode(mMode);
        // The touch listener reports drag ranges to the processor; it only takes effect once added
        // to rvNaming below.
        mDragSelectTouchListener = new DragSelectTouchListener()
                .withSelectListener(mDragSelectionProcessor);
        updateSelectionListener();
        rvNaming.addOnItemTouchListener(mDragSelectTouchListener);
    }

    private void updateSelectionListener() {
        mDragSelectionProcessor.withMode(mMode);
    }

    @Override
    protected void initData() {
        mPresenter = new RollCallPresenter(this);
        // Both extras are read before the first request, which needs the record id.
        orgRollcallRecordId = getIntent().getIntExtra("orgRollcallRecordId", 0);
        mWebURL = getIntent().getStringExtra("WebURL");
        mPresenter.findOrgClassListForRollCall(MemberInfo.getInstance().getId(), orgRollcallRecordId);
    }

    @Override
    public void showOrgClassList(List<OrgClasses> orgClassesArrayList) {
        // A null or empty list changes nothing, so orgClasses keeps its previous value.
        if (orgClassesArrayList != null && orgClassesArrayList.size() > 0) {
            if (rollCallClassListAdapter == null) {
                rollCallClassListAdapter = new RollCallClassListAdapter(this, orgClassesArrayList);
                rollCallClassListAdapter.bindToRecyclerView(rvClasses);
                rollCallClassListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // With nothing unsubmitted, the tap switches classes directly; otherwise a
                        // dialog offers to submit or ignore first.
                        if (isSubmit) {
                            switchingClasses(position);
                        } else {
                            unEdited(position);
                        }
                    }
                });
            } else {
                rollCallClassListAdapter.setNewData(orgClassesArrayList);
            }
            // Each new class list selects its first class. lastPosition is passed as the previous
            // highlight before being reset: first load gives toggleSelection(c, 0, -1); after
            // switching to class 2, a reload gives toggleSelection(c, 0, 2).
            orgClasses = orgClassesArrayList.get(0);
            // The false flag requests the first page, which arrives in showRollCallList with
            // isGotMore false.
            mPresenter.findCheckAttendanceThird(MemberInfo.getInstance().getId(),
                    orgClasses.getId(), orgRollcallRecordId, false);
            rollCallClassListAdapter.toggleSelection(orgClasses, 0, lastPosition);
            lastPosition = 0;
        }
    }

    @Override
    public void showRollCallList(TeaNamingModel teaNamingModel, boolean isGotMore) {
        // Ends the loading state for both first pages and later pages.
        rollCallAdapter.loadMoreComplete();
        if (isGotMore) {
            ArrayList<StuNamingModel> stuData = teaNamingModel.getOpcs();
            if (stuData != null && stuData.size() > 0) {
                rollCallAdapter.addData(stuData);
            }
            // A null page, or one shorter than AppConst.PAGE_COUNT_NUM, is taken as the last page.
            // Example: if the page size is 20, a page of 12 rows is appended and then paging
            // stops.
            if (stuData == null || stuData.size() < AppConst.PAGE_COUNT_NUM) { // 没有更多数据了
                rollCallAdapter.loadMoreEnd();
            }
        } else {
            // A first page replaces the list and the counters. When opcs is null, both the old
            // rows and the old counts stay.
            if (teaNamingModel.getOpcs() != null) {
                rollCallAdapter.setNewData(teaNamingModel.getOpcs());
                setNum(teaNamingModel.getCheckAtten());
            }
        }
    }

    @Override
    public void showRollCall(boolean isSuccess, String msg) {
        hideDefaultDialog();
        showToast(msg);
        if (isSuccess) {
            // Marks the edits as saved, then reloads the first page of the current class so the
            // rows and counters show what the server now holds.
            isSubmit = true;
            mPresenter.findCheckAttendanceThird(MemberInfo.getInstance().getId(),
                    orgClasses.getId(), orgRollcallRecordId, false);
        }
    }

    @Override
    public void showRollCallEnd(boolean isSuccess, String msg) {
        hideDefaultDialog();
        // On success the screen returns WebURL with result code 12118 and closes. The toast is
        // shown whether or not the call succeeded.
        if (isSuccess) {
            Intent intent = new Intent();
            intent.putExtra("WebURL", mWebURL);
            setResult(12118, intent);
            finish();
            showToast(msg);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showRollCallList(boolean isSuccess, String msg) {
        // Only a failure is handled here: the list is cleared, the empty layout is shown and the
        // message appears.
        if (!isSuccess) {
            rollCallAdapter.setNewData(null);
            rollCallAdapter.setEmptyView(R.layout.layout_empty);
            showToast(msg);
        }
    }

    /**
     * Fills three counters with "%s" plus a suffix, so a late count of 5 shows as "5人".
     * tvLeaveEarlyNum is not set here.
     */
    private void setNum(NamingModel namingModel) {
        tvLaterNum.setText(String.format("%s人", namingModel.getLateNum()));
        tvLeaveNum.setText(String.format("%s人", namingModel.getLeaveNum()));
        tvAbsenteeismNum.setText(String.format("%s人", namingModel.getAbsentNum()));
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.findCheckAttendanceThird(MemberInfo.getInstance().getId(),
                orgClasses.getId(), orgRollcallRecordId, true);
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_submit:
                postRollCallList();
                break;
        }
    }

    /**
     * Sends one entity per row loaded so far, changed or not; rows on pages not yet fetched are
     * not included. The loading dialog opened here is closed in showRollCall.
     */
    public void postRollCallList() {
        showDefaultDialog();
        List<StuNamingModel> stuNamingModels = rollCallAdapter.getData();
        List<StudentNamingEntity> studentNamingEntityArrayList = new ArrayList<>();
        for (StuNamingModel stuNamingModel : stuNamingModels) {
            studentNamingEntityArrayList.add(
                    new StudentNamingEntity(stuNamingModel.getMemberId(),
                            stuNamingModel.getCheckAttenId(), stuNamingModel.getState()));
        }
        mPresenter.postRollCall(studentNamingEntityArrayList);
    }

    /**
     * Index of the highlighted class; -1 until the first class list is shown.
     */
    int lastPosition = -1;

    /**
     * Submit posts the current rows and stays on the class. Ignore switches class and reloads its
     * rows, discarding the edits. isSubmit stays false after ignoring, so the next class tap
     * prompts again.
     */
    private void unEdited(final int position) {
        new AlertDialog.Builder(this)
                .setTitle("提示").setMessage("点名数据未提交")
                .setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postRollCallList();
                    }
                })
                .setNegativeButton(R.string.ignore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switchingClasses(position);
                    }
                }).show();
    }

    /**
     * Set only by the back-press dialog and never cleared, so once the user ignores, later back
     * presses go straight to the end dialog.
     */
    private boolean ignore = false;

    /**
     * Back-press variant. Ignore only sets the flag; the user must press back again to reach the
     * end dialog.
     */
    private void unEdited() {
        new AlertDialog.Builder(this)
                .setTitle("提示").setMessage("有点名数据未提交")
                .setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postRollCallList();
                    }
                })
                .setNegativeButton(R.string.ignore, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ignore = true;
                    }
                }).show();
    }

    private void switchingClasses(int position) {
        orgClasses = rollCallClassListAdapter.getItem(position);
        // The old lastPosition is passed as the previous highlight before it is overwritten with
        // the new index.
        rollCallClassListAdapter.toggleSelection(orgClasses, position, lastPosition);
        lastPosition = position;
        mPresenter.findCheckAttendanceThird(MemberInfo.getInstance().getId(),
                orgClasses.getId(), orgRollcallRecordId, false);
    }

    /**
     * True at start and after a successful submit. Any tap or long press on a state button sets it
     * to false.
     */
    private boolean isSubmit = true;

    @Override
    public void onBackPressed() {
        // Pending edits block the end dialog unless the user already chose ignore.
        if (isSubmit || ignore){
            endRollCallRecord();
        }else {
            unEdited();
        }
    }

    /**
     * End opens the loading dialog and asks the presenter to close the record; the reply arrives
     * in showRollCallEnd. Not over yet returns the same result as a successful end, without
     * closing the record.
     */
    public void endRollCallRecord() {
        new AlertDialog.Builder(this)
                .setTitle("提示").setMessage("是否结束本次点名？")
                .setPositiveButton(R.string.end, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDefaultDialog();
                        mPresenter.endOrgRollcallRecord(orgRollcallRecordId);
                    }
                })
                .setNegativeButton(R.string.not_over_yet, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("WebURL", mWebURL);
                        setResult(12118, intent);
                        finish();
                    }
                }).show();
    }

    /**
     * State code for drag selection. It starts at 1 and the long-press handler overwrites it with
     * 2, 3, 4 or 6 before a drag begins.
     */
    int state = 1;
}
