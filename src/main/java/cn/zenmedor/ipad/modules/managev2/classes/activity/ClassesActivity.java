/*
 * Shows a paged, searchable list of classes, filtered by an enrollment state picked in a radio
 * group, and lets the user select classes to graduate or dissolve them. The permission code in the
 * launch intent decides which action buttons appear, whether requests are limited to the current
 * member, and which screen an item tap opens. Every load goes through
 * ClassesPresenter.getClassList, and the results come back through showClasses or errorData; an
 * isAppend flag separates a pull-to-refresh from a load-more. Selection lives only in each item's
 * check flag, and updateCheckButton recounts it after every change to set the select-all label and
 * enable or grey out the action buttons.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.adapter.ClassesAdapter;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.ClassesPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassesView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：全部班级
 */
public class ClassesActivity extends BaseCompatActivity<ClassesPresenter> implements ClassesView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.rb_all)
    RadioButton rbAll;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.lb_create)
    LinearLayout lbCreate;
    @Bind(R.id.lb_graduate)
    LinearLayout lbGraduate;
    @Bind(R.id.lb_remove)
    LinearLayout lbRemove;
    @Bind(R.id.tb_check_all)
    TextView tbCheckAll;

    /**
     * Holds the loaded classes; their check flags are the only selection state this screen keeps.
     */
    private ClassesAdapter classesAdapter;
    /**
     * Permission code from the intent. When it is absent or unknown, all action buttons stay
     * hidden and item taps open nothing.
     */
    private String code;
    /**
     * Enrollment filter sent with every list request: 2 for the rb_all tab and 3 for the graduated
     * tab. It starts at 2 to match rb_all.
     */
    private int state = 2;

    private final String CODE_ALL = "manage.adm.class.all";//全校班级权限码
    private final String CODE_CLASS = "manage.adm.class";//任教班级权限码
    /**
     * These two codes only change where an item tap leads; the action buttons stay hidden for
     * them.
     */
    private final String CODE_DISCIPLINARY = "manage.adm.disciplinary";
    private final String CODE_TEACH_COMMENT = "manage.teach.study.comment";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // A missing title is shown as an empty string rather than being passed as null.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        // checkEnable is passed to the adapter and defaults to false when the extra is absent.
        boolean checkEnable = getIntent().getBooleanExtra("checkEnable", false);
        code = getIntent().getStringExtra("code");
        rbAll.setText((CODE_ALL.equals(code)) ? "全校班级" : "任教班级");
        if (CODE_ALL.equals(code)) {
            lbCreate.setVisibility(View.VISIBLE);
            lbGraduate.setVisibility(View.VISIBLE);
            lbRemove.setVisibility(View.VISIBLE);
            tbCheckAll.setVisibility(View.VISIBLE);
        } else if (CODE_CLASS.equals(code)) {
            boolean createClassEnable = MemberInfo.getInstance().createClassEnable();
            // Under the teaching-class code, the create button follows the member's permission.
            // Child 0 must be an ImageView and child 1 a TextView, or these casts throw.
            lbCreate.setClickable(createClassEnable);
            ((ImageView) (lbCreate.getChildAt(0))).setImageResource(createClassEnable ? R.drawable.icon_classes_create_checked : R.drawable.icon_classes_create_unchecked);
            ((TextView) (lbCreate.getChildAt(1))).setTextColor(createClassEnable ? ContextCompat.getColor(this, R.color.colorOrangeFB6F00) : ContextCompat.getColor(this, R.color.colorGray9FA0A0));
            lbCreate.setVisibility(View.VISIBLE);
            lbGraduate.setVisibility(View.GONE);
            lbRemove.setVisibility(View.GONE);
            tbCheckAll.setVisibility(View.GONE);
        } else {
            lbCreate.setVisibility(View.GONE);
            lbGraduate.setVisibility(View.GONE);
            lbRemove.setVisibility(View.GONE);
            tbCheckAll.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first refresh fills it.
        classesAdapter = new ClassesAdapter(null, checkEnable);
        recyclerView.setAdapter(classesAdapter);
        classesAdapter.setOnItemClickListener(this);
        // Only a tap on the check icon is handled. It flips that row's flag, redraws just that
        // row, then recounts the selection.
        classesAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_check_tag) {
                classesAdapter.getItem(position).check = !classesAdapter.getItem(position).check;
                try {
                    classesAdapter.notifyItemChanged(position);
                } catch (Exception e) {
                }
                updateCheckButton();
                return true;
            }
            return false;
        });
        classesAdapter.setOnLoadMoreListener(this, recyclerView);
        // Switching tabs sets the state filter and the button visibility for the new tab. Under
        // CODE_ALL, the graduated tab keeps only the remove button; under CODE_CLASS it hides
        // create.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_all) {//正常在校
                state = 2;
                if (CODE_ALL.equals(code)) {
                    //全校班级
                    lbCreate.setVisibility(View.VISIBLE);
                    lbGraduate.setVisibility(View.VISIBLE);
                    lbRemove.setVisibility(View.VISIBLE);
                } else if (CODE_CLASS.equals(code)) {
                    //任教班级
                    lbCreate.setVisibility(View.VISIBLE);
                }
            } else if (checkedId == R.id.rb_graduated) {//已毕业
                state = 3;
                if (CODE_ALL.equals(code)) {
                    //全校班级
                    lbCreate.setVisibility(View.GONE);
                    lbGraduate.setVisibility(View.GONE);
                    lbRemove.setVisibility(View.VISIBLE);
                } else if (CODE_CLASS.equals(code)) {
                    //任教班级
                    lbCreate.setVisibility(View.GONE);
                }
            }
            // Dropping the old rows before reloading means no selection carries over between tabs,
            // so updateCheckButton sees zero checked items and greys out graduate and remove.
            classesAdapter.setNewData(null);
            updateCheckButton();
            refreshLayout.autoRefresh();
        });

    }

    @Override
    protected void initData() {
        // The presenter must exist before autoRefresh, because the refresh callback calls
        // mPresenter right away.
        mPresenter = new ClassesPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // memberId stays 0 only for CODE_ALL, which requests every class; any other code,
        // including null, limits the request to the current member's id.
        int memberId = 0;
        if (!CODE_ALL.equals(code)) {
            memberId = MemberInfo.getInstance().getId();
        }
        // isAppend false tells the presenter to report a replacement page; the search text is
        // trimmed, so a blank entry searches with an empty string.
        mPresenter.getClassList(memberId, state, etSearch.getText().toString().trim(), false);
    }

    @Override
    public void onLoadMoreRequested() {
        int memberId = 0;
        if (!CODE_ALL.equals(code)) {
            memberId = MemberInfo.getInstance().getId();
        }
        // Uses the same member, state and search text as the refresh, but passes isAppend true so
        // the results are appended.
        mPresenter.getClassList(memberId, state, etSearch.getText().toString().trim(), true);
    }

    @Override
    public void errorData(String msg, boolean isAppend) {
        super.errorData(msg, isAppend);
        // Also closes the progress dialog opened before a remove or graduate request.
        hideDefaultDialog();
        // Ends whichever loading indicator matches the failed request. The null checks cover
        // callbacks that arrive while the fields are unset.
        if (!isAppend) {
            if (refreshLayout != null)
                refreshLayout.finishRefresh();
        } else {
            if (classesAdapter != null)
                classesAdapter.loadMoreFail();
        }
    }

    @OnClick({R.id.ib_back, R.id.lb_create, R.id.lb_remove, R.id.tb_search, R.id.lb_graduate, R.id.tb_check_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back: //返回
                onBackPressed();
                break;
            case R.id.lb_create://开班
                startActivity(new Intent(this, CreateClassesActivity.class));
                break;
            case R.id.lb_graduate://结业
                // Graduation runs only from the positive button; the negative button has no
                // listener, so it just dismisses the dialog.
                AlertDialog.Builder builderGraduate = new AlertDialog.Builder(this);
                builderGraduate.setTitle("是否将选中班级设置为结业状态");
                builderGraduate.setMessage("设置为结业状态,将删除该班级作业、考勤、课程、班级云盘资料,班级内学生全部结业,仅保留学生和教师名单记录.此操作无法恢复,请谨慎操作!");
                builderGraduate.setPositiveButton("确定", (dialog, which) -> {
                    modifyClassesState();
                });
                builderGraduate.setNegativeButton("取消", null);
                builderGraduate.show();
                break;
            case R.id.lb_remove://解散
                AlertDialog.Builder builderRemove = new AlertDialog.Builder(this);
                builderRemove.setTitle("是否将选中班级解散");
                builderRemove.setMessage("设置为解散状态,将删除该班级相关所有资料和记录.此操作无法恢复,请谨慎操作!");
                builderRemove.setPositiveButton("确定", (dialog, which) -> {
                    removeClasses();
                });
                builderRemove.setNegativeButton("取消", null);
                builderRemove.show();
                break;
            case R.id.tb_check_all://全选
                checkOrUncheckAll();
                break;
            case R.id.tb_search:
                // A search drops the current rows and their checks, then reloads with whatever
                // text is in the box.
                etSearch.clearFocus();
                classesAdapter.setNewData(null);
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }


    /**
     * 移除班级
     */
    private void removeClasses() {
        // Collects the checked rows and sends them for removal. It returns silently on an empty
        // list and shows a toast when nothing is checked; with 5 rows and 2 checked, a list of 2
        // is sent. The progress dialog stays up until removeClassesSuccess or errorData hides it.
        List<Classes> list = new ArrayList<>();
        List<Classes> classesList = classesAdapter.getData();
        if (null == classesList || classesList.size() <= 0) return;
        for (Classes classes : classesList) {
            if (classes.check) {
                list.add(classes);
            }
        }
        if (list.size() <= 0) {
            showToast("没有选中任何班级");
            return;
        }
        showDefaultDialog();
        mPresenter.removeClass(list);
    }

    /**
     * 将选中班级设置为结业状态
     */
    private void modifyClassesState() {
        // Same selection rules as removeClasses, but the checked rows are sent to be set to the
        // graduated state.
        List<Classes> list = new ArrayList<>();
        List<Classes> classesList = classesAdapter.getData();
        if (null == classesList || classesList.size() <= 0) return;
        for (Classes classes : classesList) {
            if (classes.check) {
                list.add(classes);
            }
        }
        if (list.size() <= 0) {
            showToast("没有选中任何班级");
            return;
        }
        showDefaultDialog();
        mPresenter.modifyClassState(list);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void checkOrUncheckAll() {
        List<Classes> classesList = classesAdapter.getData();
        if (null == classesList) return;
        if ("全选".equals(tbCheckAll.getText().toString())) {
            for (Classes classes : classesList) {
                classes.check = true;
            }
            tbCheckAll.setText("反选");
        } else {
            for (Classes classes : classesList) {
                classes.check = false;
            }
            tbCheckAll.setText("全选");
        }
        classesAdapter.notifyDataSetChanged();
        updateCheckButton();
    }

    private void updateCheckButton() {
        // Recomputes everything from the check flags rather than tracking changes, so it can be
        // called after any data change.
        int checkCount = 0;
        List<Classes> classesList = classesAdapter.getData();
        if (null != classesList)
            for (Classes classes : classesList) {
                if (classes.check) checkCount++;
            }
        // "反选" appears only when at least one row is checked and all rows are. For example, 3 of 3
        // gives "反选", while 2 of 3 or 0 of 0 gives "全选".
        tbCheckAll.setText((null != classesList && checkCount != 0 && checkCount == classesList.size()) ? "反选" : "全选");
        // Any selection disables create and enables graduate and remove. Each button's icon and
        // label colour are switched along with its clickable state.
        if (checkCount > 0) {
            lbCreate.setClickable(false);
            ((ImageView) lbCreate.getChildAt(0)).setImageResource(R.drawable.icon_classes_create_unchecked);
            ((TextView) lbCreate.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorGray9FA0A0));
            lbGraduate.setClickable(true);
            ((ImageView) lbGraduate.getChildAt(0)).setImageResource(R.drawable.icon_classes_graduate_checked);
            ((TextView) lbGraduate.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorOrangeFB6F00));
            lbRemove.setClickable(true);
            ((ImageView) lbRemove.getChildAt(0)).setImageResource(R.drawable.icon_classes_remove_checked);
            ((TextView) lbRemove.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorOrangeFB6F00));
        } else {
            // With nothing checked, create is re-enabled only if the member may create classes
            // under CODE_CLASS, and always under other codes.
            if (CODE_CLASS.equals(code)) {
                boolean createClassEnable = MemberInfo.getInstance().createClassEnable();
                lbCreate.setClickable(createClassEnable);
                ((ImageView) lbCreate.getChildAt(0)).setImageResource(createClassEnable ? R.drawable.icon_classes_create_checked : R.drawable.icon_classes_create_unchecked);
                ((TextView) lbCreate.getChildAt(1)).setTextColor(createClassEnable ? ContextCompat.getColor(this, R.color.colorOrangeFB6F00) : ContextCompat.getColor(this, R.color.colorGray9FA0A0));
            } else {
                lbCreate.setClickable(true);
                ((ImageView) lbCreate.getChildAt(0)).setImageResource(R.drawable.icon_classes_create_checked);
                ((TextView) lbCreate.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorOrangeFB6F00));
            }
            lbGraduate.setClickable(false);
            ((ImageView) lbGraduate.getChildAt(0)).setImageResource(R.drawable.icon_classes_graduate_unchecked);
            ((TextView) lbGraduate.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorGray9FA0A0));
            lbRemove.setClickable(false);
            ((ImageView) lbRemove.getChildAt(0)).setImageResource(R.drawable.icon_classes_remove_unchecked);
            ((TextView) lbRemove.getChildAt(1)).setTextColor(ContextCompat.getColor(this, R.color.colorGray9FA0A0));
        }
    }

    @Override
    public void showClasses(List<Classes> list, boolean isAppend) {
        // Load-more is marked complete even for an empty page; only non-empty pages are added.
        if (isAppend) {
            classesAdapter.loadMoreComplete();
            if (list != null && list.size() > 0)
                classesAdapter.addData(list);
        } else {
            refreshLayout.finishRefresh();
            classesAdapter.setNewData(list);
        }
        // Pages are treated as 20 rows. A page of 7 rows, or a null list, ends load-more, while a
        // full page of 20 allows another request.
        if (list == null || list.size() < 20) {
            classesAdapter.loadMoreEnd();
        }
        // The row set has changed, so the select-all label and button states are recomputed.
        updateCheckButton();
    }

    @Override
    public void modifyClassesSuccess(String msg) {
        //设置班级状态为毕业成功
        hideDefaultDialog();
        showToast(msg);
        refreshLayout.autoRefresh();
    }

    @Override
    public void removeClassesSuccess(String msg) {
        hideDefaultDialog();
        showToast(msg);
        // Reloads after dissolving, which also clears the selection because the rows are replaced.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ClassesAdapter) {
            Classes classes = classesAdapter.getItem(position);
            if (CODE_ALL.equals(code) || CODE_CLASS.equals(code)) {
                if (radioGroup.getCheckedRadioButtonId() == R.id.rb_all)
                    startActivity(new Intent(this, ClassesDetailActivity.class).putExtra("title", classes.className).putExtra("classId", classes.id));
                else
                    startActivity(new Intent(this, ClassesGraduatedActivity.class).putExtra("title", classes.className).putExtra("classId", classes.id));
            } else if (CODE_DISCIPLINARY.equals(code)) {
                //班级违纪
                startActivity(new Intent(this, ClassDisciplineActivity.class).putExtra("title", classes.className).putExtra("classId", classes.id));
            } else if (CODE_TEACH_COMMENT.equals(code)) {
                //教学点评
                startActivity(new Intent(this, TeachCommentActivity.class).putExtra("title", classes.className).putExtra("classId", classes.id));
            }
        }

    }
}
