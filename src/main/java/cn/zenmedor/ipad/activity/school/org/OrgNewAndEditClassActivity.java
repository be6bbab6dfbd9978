/*
 * Lets an organisation create a class or edit an existing one (its name, head teacher, subject
 * teachers and enrollment state) and also end a class. initData reads the "isEdit" flag and, when
 * editing, fills the views and the teachers list from the passed OrgClasses. Teacher choices come
 * back from OrgTeacherChooseActivity through onActivityResult, and the state buttons update state
 * and the highlight. The toolbar save action validates with checkClassStauts, then sends a create
 * or modify request with the teacher ids joined by getTeachers. A successful save or end posts an
 * EventBus event and closes the screen.
 */
package cn.zenmedor.ipad.activity.school.org;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.teacher.AddOrgStuToClassActivity;
import cn.zenmedor.ipad.adapter.org.TeacherAdapter;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.event.EditClassEvent;
import cn.zenmedor.ipad.pojo.event.OverClassEvent;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Teacher;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrgNewAndEditClassActivity extends BasicActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.tv_stu_num)
    TextView tvStuNum;
    @Bind(R.id.ll_stus)
    LinearLayout llStus;
    @Bind(R.id.et_class_name)
    EditText etClassName;
    @Bind(R.id.gridview)
    GridView gridView;
    @Bind(R.id.teacher_ly)
    LinearLayout teacherLy;
    @Bind(R.id.tv_head_tea)
    TextView tvHeadTea;
    @Bind(R.id.tv_joining)
    TextView tvJoining;
    @Bind(R.id.tv_un_start)
    TextView tvUnStart;
    @Bind(R.id.tv_start)
    TextView tvStart;

    /**
     * Rebuilt each time a chooser result grows the teachers list; long-press deletion goes through
     * its getRemove.
     */
    TeacherAdapter mAdapter;

    /**
     * Backing list shared with the adapter and handed to the chooser; its order is the order of
     * the ids that getTeachers sends to the server.
     */
    private List<Teacher> teachers = new ArrayList<Teacher>();
    private List<Teacher> newTeas;
    /**
     * 0 means no head teacher is chosen, and checkClassStauts refuses to save while it is 0.
     */
    private int teaHeadId = 0;//班主任id
    /**
     * Only 0, 1 and 2 change the highlight in setBg; the value is sent as is with create and
     * modify.
     */
    private int state = 0;//报读状态0正常1未报2结业
    /**
     * Stays 0 unless editing; it is the id sent when modifying or ending the class.
     */
    private int classId = 0;
    private boolean isEdit;
    /**
     * Teacher names of the edited class joined by "、", which initData splits back into Teacher
     * entries.
     */
    private String teaString;
    private OrgClasses orgClasses;
    /**
     * Set by checkClassStauts just before a save, so create and modify send the name text as it
     * was read at validation.
     */
    private String className;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organ_new_edit_class);
        // Must follow setContentView so the bound ids resolve in this layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the teacher count, one past the last teacher, opens the
                // subject-teacher chooser with type ONE; taps on the teacher cells themselves do
                // nothing.
                if (teachers.size() == position) {
                    startChooseActivity(AppConst.ONE);
                }
            }
        });

        //删除老师
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Any teacher cell asks for confirmation and then removes that teacher through the
                // adapter; the cell one past the end is ignored.
                if (teachers.size() != position) {
                    DialogUtil.showWarn(OrgNewAndEditClassActivity.this, "删除",
                            "删除该任课老师", new Callback() {
                                @Override
                                public void onResult(Result result) {
                                    Teacher teacher = mAdapter.getItem(position);
                                    mAdapter.getRemove(teacher);
                                }
                            });
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    private void startChooseActivity(int type) {
        // The current teachers go through IntentHelper rather than as an extra. type is both the
        // extra and the request code, and onActivityResult tells the replies apart by result code.
        IntentHelper.setIntentTeachers(teachers);
        Intent intent = new Intent();
        intent.setClass(this, OrgTeacherChooseActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, type);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            // The create title is set first and is replaced by the class name when editing.
            initToolbar(toolbar, false, true, getString(R.string.create_class));

            //修改
            if (isEdit) {
                orgClasses = (OrgClasses) getIntent().getSerializableExtra("orgClasses");
                tvHeadTea.setText(orgClasses.getHeadteacher());
                etClassName.setText(orgClasses.getClassName());

                // A null stuNum is shown as "0人".
                if (orgClasses.stuNum != null) {
                    tvStuNum.setText(orgClasses.getStuNum() + "人");
                } else {
                    tvStuNum.setText("0人");
                }
                initToolbar(toolbar, false, true, orgClasses.getClassName());

                // Names are read only when teacher ids exist, so a non-empty teaString means
                // getTeacherIds() is non-null for the split below.
                if (orgClasses.getTeacherIds() != null) {
                    teaString = orgClasses.getTeacherName();
                } else {
                    teaString = "";
                }

                teaHeadId = orgClasses.getTeacherId();
                classId = orgClasses.getId();
                state = orgClasses.getState();
                // Names split on "、" and ids split on "," are paired by index up to the shorter
                // list. For example, names "A、B、C" with ids "4,7" give A=4 and B=7, and C keeps
                // the id a new Teacher starts with.
                if (teaString != null && !"".equals(teaString)) {
                    String[] teaName = teaString.split("、");
                    for (int i = 0; i < teaName.length; i++) {
                        Teacher teacher = new Teacher();
                        teacher.setTrueName(teaName[i]);
                        teachers.add(teacher);
                    }

                    String[] teaIds = orgClasses.getTeacherIds().split(",");
                    int len = teaName.length > teaIds.length ? teaIds.length : teaName.length;
                    for (int i = 0; i < len; i++) {
                        // Integer.valueOf throws on a non-numeric id. The catch below prints the
                        // exception and skips the remaining steps, including the adapter setup.
                        teachers.get(i).setId(Integer.valueOf(teaIds[i]));
                    }
                    // Called inside the teacher branch, so it runs only when teacher names were
                    // found.
                    setBg(orgClasses.getState());
                }
            }

            // The adapter wraps the same teachers list, so in create mode it starts empty.
            mAdapter = new TeacherAdapter(this, teachers);
            gridView.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btn_cancel, R.id.tv_head_tea, R.id.tv_joining, R.id.tv_un_start, R.id.tv_start, R.id.ll_stus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_stus:
                // Opening the student list needs a class that has an id, so this does nothing
                // while creating.
                if (orgClasses != null && orgClasses.getId() != null) {
                    Intent intent = new Intent().setClass(this, AddOrgStuToClassActivity.class);
                    intent.putExtra("orgClass", orgClasses);
                    startActivity(intent);
                }
                break;

            case R.id.btn_cancel:    //结业
                // Ending runs only after the warning is confirmed; setRemove then asks the server
                // to close classId.
                DialogUtil.showWarn(OrgNewAndEditClassActivity.this, "结业",
                        "结业后班级会解散！", new Callback() {
                            @Override
                            public void onResult(Result result) {
                                setRemove();
                            }
                        });
                break;
            case R.id.tv_head_tea:    //班主任
                // Opens the chooser with type TWO; the picked head teacher returns through
                // onActivityResult.
                startChooseActivity(AppConst.TWO);
                break;
            case R.id.tv_joining:    //正常
                // The three state buttons change only the local state and the highlight; nothing
                // is sent until save.
                state = 0;
                setBg(state);
                break;
            case R.id.tv_un_start:    //未开班
                state = 1;
                setBg(state);
                break;
            case R.id.tv_start:    //结业
                state = 2;
                setBg(state);
                break;
        }
    }

    //结业
    public void setRemove() {
        // uiSwitch(1) is raised before the request, and both callbacks call uiSwitch(2), so the
        // busy state ends whether the request succeeds or fails.
        uiSwitch(1);
        OrgHelper.getOverClass(member, classId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                JSONObject objects = JSONObject.parseObject(response.body());
                String resultCode = objects.getString("result");
                boolean isSuccess = HttpSee.isSuccess(resultCode);

                // OverClassEvent is posted and the screen closed only when HttpSee accepts the
                // result code; any other code leaves the screen open with no message.
                if (isSuccess) {
                    OverClassEvent over = new OverClassEvent();
                    over.setOver(true);
                    EventBus.getDefault().post(over);
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(2);
                showToast("请求失败");
                super.onError(response);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode rather than requestCode: the chooser replies ONE for subject
        // teachers and TWO for a head teacher.
        if (resultCode == AppConst.ONE) {
            newTeas = (List<Teacher>) data.getSerializableExtra("teacherName");

            // Walking from the end keeps the indices still to be visited valid as entries are
            // removed. contains uses Teacher.equals to decide which picks are already present.
            for (int i = newTeas.size() - 1; i >= 0; i--) {
                Teacher jstring = newTeas.get(i);
                if (teachers.contains(jstring)) {
                    newTeas.remove(jstring);
                }
            }

            teachers.addAll(newTeas);
            // A fresh adapter over the grown list replaces the old one, so mAdapter and the grid
            // stay in step.
            mAdapter = new TeacherAdapter(this, teachers);
            gridView.setAdapter(mAdapter);
        }

        if (resultCode == AppConst.TWO) {    //班主任
            // Shows the head teacher's name and keeps the id in teaHeadId, which then passes the
            // non-zero check on save.
            Teacher headTercher = (Teacher) data.getSerializableExtra("teacherName");
            tvHeadTea.setText(headTercher.getTrueName());
            teaHeadId = headTercher.getId();
        }
    }

    /**
     * The chosen state gets the gray background and the other two get the stroke drawable; values
     * outside 0 to 2 leave all three unchanged.
     */
    public void setBg(int state) {
        switch (state) {
            case 0:
                tvJoining.setBackgroundResource(R.color.yi_juan_gray2);
                tvUnStart.setBackgroundResource(R.drawable.stroke_button);
                tvStart.setBackgroundResource(R.drawable.stroke_button);
                break;
            case 1:
                tvUnStart.setBackgroundResource(R.color.yi_juan_gray2);
                tvJoining.setBackgroundResource(R.drawable.stroke_button);
                tvStart.setBackgroundResource(R.drawable.stroke_button);
                break;
            case 2:
                tvStart.setBackgroundResource(R.color.yi_juan_gray2);
                tvUnStart.setBackgroundResource(R.drawable.stroke_button);
                tvJoining.setBackgroundResource(R.drawable.stroke_button);
                break;
        }
    }

    //创建班级
    private void createClassInfo() {
        // className is passed twice, along with state, the head teacher id, the org id from
        // member, the joined teacher ids and the member id.
        OrgHelper.getOrgCreateClasses(className, state, teaHeadId, className,
                member.getOrgId(), getTeachers(), member.getId(), new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        uiSwitch(2);
                        if (response != null) {
                            JSONObject objects = JSONObject.parseObject(response.body());
                            // Whatever message the server returns is shown. On success the same
                            // OverClassEvent as ending a class is posted, then the screen closes.
                            ToastUtil.showToast(OrgNewAndEditClassActivity.this, objects.getString("message"));
                            if (HttpSee.isSuccess(objects.getString("result"))) {
                                OverClassEvent over = new OverClassEvent();
                                over.setOver(true);
                                EventBus.getDefault().post(over);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The error path uses uiSwitch(3), while the success path uses
                        // uiSwitch(2).
                        uiSwitch(3);
                        showToast("创建班级失败");
                        super.onError(response);
                    }
                });
    }

    //修改班级信息
    private void modifyClassInfo() {
        // Sends the same fields as create plus classId, without the member id.
        OrgHelper.getOrgModifyClasses(className, classId, state, teaHeadId, className,
                member.getOrgId(), getTeachers(), new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        uiSwitch(2);
                        if (response != null) {
                            JSONObject objects = JSONObject.parseObject(response.body());
                            // On success, sets result ONE for the caller and also posts
                            // EditClassEvent, so listeners of either are updated.
                            if (HttpSee.isSuccess(objects.getString("result"))) {
                                setResult(AppConst.ONE);

                                EditClassEvent edit = new EditClassEvent();
                                edit.setEdit(true);
                                EventBus.getDefault().post(edit);

                                finish();
                            }
                            // The server message is shown whether or not the save succeeded,
                            // including after finish has been called.
                            ToastUtil.showToast(OrgNewAndEditClassActivity.this, objects.getString("message"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        uiSwitch(3);
                        showToast("修改失败");
                        super.onError(response);
                    }
                });
    }

    public boolean checkClassStauts() {
        // Checks run in order and stop at the first failure: first a name that is blank after
        // trimming, then a head teacher id of 0. Only these two return false, and on a pass
        // className takes the untrimmed text.
        if (TextUtils.isEmpty(etClassName.getText().toString().trim())) {
            ToastUtil.showToast(OrgNewAndEditClassActivity.this,
                    getString(R.string.toast_class_name));
            return false;
        } else if (teaHeadId == 0) {
            ToastUtil.showToast(OrgNewAndEditClassActivity.this,
                    getString(R.string.toast_point_head_teacher));
            return false;
        } else if (getTeachers() == null) {
            ToastUtil.showToast(OrgNewAndEditClassActivity.this,
                    getString(R.string.toast_point_generic_tea));
        }
        className = etClassName.getText().toString();
        return true;
    }

    /**
     * Joins teacher ids with commas and no trailing comma: ids 3, 5 and 9 give "3,5,9", and an
     * empty list gives "".
     */
    public String getTeachers() {
        String teaIds = "";
        if (teachers != null && teachers.size() != 0) {
            for (int i = 0; i < teachers.size(); i++) {
                if ((teachers.size() - 1) == i) {
                    teaIds += teachers.get(i).getId();

                } else {
                    teaIds += teachers.get(i).getId() + ",";
                }
            }
        }
        return teaIds;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_text, menu);
        //保存操作
        menu.findItem(R.id.action_save).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    //修改班级信息
                    if (checkClassStauts()) {
                        // Raises the busy state before the request; modifyClassInfo clears it in
                        // either callback.
                        uiSwitch(1);
                        modifyClassInfo();
                    }
                } else {
                    if (checkClassStauts()) {
                        //创建班级
                        createClassInfo();
                    }
                }
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

}
