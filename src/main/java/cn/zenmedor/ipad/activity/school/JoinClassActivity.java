/*
 * Shows the organisation's classes in a searchable list, lets the user tick several and submit
 * them, or create a new class, and reports the outcome with an event on the EventBus. onCreate
 * binds the views, then initView wires the search box and initData starts the class download; the
 * response fills orgClassesList and builds the adapter. Item taps toggle a class's checked flag
 * and keep selectOrgClassesList in step, and the join button sends that list. Joining, creating
 * and a confirmed back press each post a JoinClassEvent before finishing, with join true after
 * success and false after leaving without joining.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.school.ClassChooseAdapter;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.pojo.event.JoinClassEvent;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.ui.CreateClassDialog;
import cn.zenmedor.ipad.ui.DefaultLoadingDialog;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JoinClassActivity extends AppCompatActivity {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_bt_close)
    TextView tvBtClose;
    @Bind(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.bt_join_class)
    Button btJoinClass;
    @Bind(R.id.tv_class_num)
    TextView tvClassNum;
    @Bind(R.id.tv_bt_create_class)
    TextView tvBtCreateClass;
    /**
     * Full class list parsed from the server; searches read from it and never change it, and it
     * stays null until the first successful parse.
     */
    private List<OrgClasses> orgClassesList;
    /**
     * Built on the first response only, so a search typed before then finds it null and updates
     * nothing.
     */
    private ClassChooseAdapter classChooseAdapter;
    /**
     * Classes the user has ticked, kept in step with each item's checked flag by selectItem; null
     * until the first tap.
     */
    private List<OrgClasses> selectOrgClassesList;

    /**
     * Set while a search runs; a search called while it is true returns at once.
     */
    private boolean isSearching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_class);
        ButterKnife.bind(this);

        // Pads the title layout below the status bar and switches the status bar to dark icons and
        // text.
        ImmersionBar.with(this).titleBar(R.id.layout_title).statusBarDarkFont(true).init();
        initView();
        initData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters at once, with surrounding spaces removed from the key.
                String key = s.toString().trim();
                searchOrgClassList(key);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        getOrgClasses();
    }

    /**
     * Keeps the classes whose name contains the key as a case-sensitive substring and hands that
     * new list to the adapter, leaving orgClassesList untouched; for example key "3" over "Class
     * 3A" and "Class 2B" shows only "Class 3A".
     */
    private void searchOrgClassList(String key) {
        if(isSearching){
            return;
        }

        isSearching = true;
        // With no list loaded yet there is nothing to filter, so only the flag is cleared.
        if(orgClassesList!= null && orgClassesList.size() > 0){
            if (TextUtils.isEmpty(key)) {
                if (classChooseAdapter != null) {
                    classChooseAdapter.setNewData(orgClassesList);
                }
                isSearching = false;
            }

            List<OrgClasses> searchList = new ArrayList<>();
            for (OrgClasses orgClasses : orgClassesList) {
                // A class with a null or empty name never matches.
                if (!TextUtils.isEmpty(orgClasses.getClassName()) && orgClasses.getClassName().contains(key)) {
                    searchList.add(orgClasses);
                }
            }

            if (classChooseAdapter != null) {
                classChooseAdapter.setNewData(searchList);
            }
            isSearching = false;
        }else {
            isSearching = false;
        }
    }

    private void getOrgClasses() {
        // A new dialog is made for each request; it can't be cancelled, so the list can't be
        // touched until the request ends.
        final DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog(this);
        loadingDialog.setMessage("正在获取班级列表···");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        OrgHelper.getOrgClasses(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                setOrgClassesList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // On error the list stays as it was; the dialog is closed here before the base
                // callback handles the error.
                super.onError(response);
            }
        });
    }

    /**
     * Expects a JSON object whose "root" member is an array of class objects, such as
     * {"root":[{...},{...}]}. On any parse failure the stack trace is printed and orgClassesList
     * keeps its previous value, which is null on the first load.
     */
    private void setOrgClassesList(String response) {

        try {
            JSONObject jsonObject = JSONObject.parseObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            orgClassesList = JSONArray.parseArray(jsonArray.toJSONString(), OrgClasses.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is created once; later responses replace its data through setNewData.
        if (classChooseAdapter == null) {
            classChooseAdapter = new ClassChooseAdapter(this, orgClassesList);
            recyclerView.setAdapter(classChooseAdapter);
            // setEmptyView with a layout id inflates that layout against the bound RecyclerView,
            // so the bind has to come first.
            classChooseAdapter.bindToRecyclerView(recyclerView);
            classChooseAdapter.setEmptyView(R.layout.layout_empty_no_classes);
            classChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A filtered list holds the same OrgClasses objects as orgClassesList, so
                    // ticking a class during a search also marks it in the full list and keeps the
                    // tick when the filter is cleared.
                    selectItem(classChooseAdapter.getItem(position));
                    // Only the tapped row is redrawn to show its new checked state.
                    classChooseAdapter.notifyItemChanged(position);
                }
            });
        } else {
            classChooseAdapter.setNewData(orgClassesList);
        }
        // Counter text "共N个班级 已选0个班级", meaning N classes in total and 0 selected; the selected
        // count is written as 0 here whatever selectOrgClassesList holds.
        tvClassNum.setText(String.format("%s%s%s%s%s", "共", orgClassesList == null ? 0 : orgClassesList.size(), "个班级 已选", 0, "个班级"));
    }

    /**
     * Toggles one class: an unchecked class is added to the selection and a checked one removed,
     * and only then is its flag flipped, so the membership test reads the old state. With 12
     * classes, tapping two gives "共12个班级 已选2个班级", and tapping one of them again gives 1.
     */
    private void selectItem(OrgClasses orgClasses) {
        if (selectOrgClassesList == null) {
            selectOrgClassesList = new ArrayList<>();
        }
        if (!orgClasses.isChecked()) {
            selectOrgClassesList.add(orgClasses);
        } else {
            selectOrgClassesList.remove(orgClasses);
        }
        orgClasses.setChecked(!orgClasses.isChecked());
        tvClassNum.setText(String.format("%s%s%s%s%s", "共", orgClassesList == null ? 0 : orgClassesList.size(), "个班级 已选",
                selectOrgClassesList == null ? 0 : selectOrgClassesList.size(), "个班级"));
    }

    @OnClick({R.id.tv_bt_close, R.id.bt_join_class, R.id.tv_bt_create_class})
    public void onViewClicked(View view) {
        // All three buttons share this handler, and the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.tv_bt_close:
                // The close button goes through the same confirmation dialog as the system back
                // key.
                onBackPressed();
                break;
            case R.id.bt_join_class:
                joinClass();
                break;
            case R.id.tv_bt_create_class:
                showCreateClassDialog();
                break;
            default:
                break;
        }
    }

    private void joinClass() {
        // With nothing selected no request is sent; a toast asks the user to choose a class first.
        if (selectOrgClassesList != null && selectOrgClassesList.size() > 0) {
            final DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog(this);
            loadingDialog.setMessage("正在加入班級···");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // The whole selection is sent in one request.
            OrgHelper.setTeacherClasses(selectOrgClassesList, new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    JSONObject jsonObject = null;
                    try {
                        // A body that fails to parse leaves jsonObject null, which counts as
                        // failure below.
                        jsonObject = JSONObject.parseObject(response.body());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a "result" field equal to "success", ignoring case, counts as joined;
                    // anything else shows the failure toast and keeps the screen open for another
                    // try.
                    if (jsonObject != null && jsonObject.containsKey("result")
                            && "success".equalsIgnoreCase(jsonObject.getString("result"))) {
                        ToastUtil.showToast(BasicApplication.getContext(),"加入班级成功!");
                        showJoinSuccessDialog();
                    } else {
                        ToastUtil.showToast(BasicApplication.getContext(),"加入班级失败");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    ToastUtil.showToast(BasicApplication.getContext(),"请求失败!");
                    super.onError(response);
                }
            });
        }else {
            ToastUtil.showToast(BasicApplication.getContext(),"您还没有选择要加入的班级!");
        }
    }

    /**
     * The dialog can't be cancelled, so its button is the only way out; that button posts
     * JoinClassEvent with join true and closes the activity. It follows both a successful join and
     * a successful create.
     */
    private void showJoinSuccessDialog() {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this);
        mAlertDialog.setTitle("提示");
        mAlertDialog.setCancelable(false);
        mAlertDialog.setMessage("加入班级成功!");
        mAlertDialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JoinClassEvent joinClassEvent = new JoinClassEvent();
                joinClassEvent.setJoin(true);
                EventBus.getDefault().post(joinClassEvent);
                finish();
            }
        });
        mAlertDialog.show();
    }

    /**
     * The dialog only collects the name and calls back; the request itself is made by createClass
     * in this activity.
     */
    private void showCreateClassDialog() {
        CreateClassDialog createClassDialog = new CreateClassDialog();
        createClassDialog.setOnCreateClassListener(new CreateClassDialog.OnCreateClassListener() {
            @Override
            public void createClass(String className) {
                JoinClassActivity.this.createClass(className);
            }
        });
        createClassDialog.show(getSupportFragmentManager(), "CreateClassDialog");
    }

    /**
     * Creates a class named className using ids taken from MemberInfo. Success is judged as in
     * joinClass, by a "result" of "success", and leads to the same success dialog.
     */
    private void createClass(String className) {
        final DefaultLoadingDialog loadingDialog = new DefaultLoadingDialog(this);
        loadingDialog.setMessage("正在创建班级···");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        OrgHelper.getOrgCreateClasses(className, 2, MemberInfo.getInstance().getId(), "", MemberInfo.getInstance().getOrgId(), String.valueOf(MemberInfo.getInstance().getId()),
                MemberInfo.getInstance().getId(), new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = JSONObject.parseObject(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null && jsonObject.containsKey("result")
                                && "success".equalsIgnoreCase(jsonObject.getString("result"))) {
                            ToastUtil.showToast(BasicApplication.getContext(),"创建班级成功!");
                            showJoinSuccessDialog();
                        } else {
                            ToastUtil.showToast(BasicApplication.getContext(),"创建班级失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showToast(BasicApplication.getContext(),"创建班级失败");
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(this);
        mAlertDialog.setTitle("提示");
        mAlertDialog.setCancelable(false);
        mAlertDialog.setMessage("您还没有加入班级,确定退出吗?");
        mAlertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JoinClassEvent joinClassEvent = new JoinClassEvent();
                joinClassEvent.setJoin(false);
                EventBus.getDefault().post(joinClassEvent);
                finish();
            }
        });
        mAlertDialog.setNegativeButton("取消", null);
        mAlertDialog.show();
    }
}
