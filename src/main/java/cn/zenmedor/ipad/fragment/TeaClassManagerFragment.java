/*
 * Shows one class's teachers and students and lets the user act on each person through pop-up
 * menus. On creation it reads the class from the launching intent or from saved preferences. It
 * then loads the organisation's class list, which the change-class dialog offers, and requests the
 * class's members. Page 1 fills the horizontal teacher row and the five-column student grid, and
 * later pages are appended to the students as the grid reaches its end. The role of the member
 * stored by initClasses decides which student menu opens, and change-class and delete requests
 * remove a student's row only after the server call succeeds.
 */
package cn.zenmedor.ipad.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.StuAdapter;
import cn.zenmedor.ipad.adapter.org.ChangeClassAdapter;
import cn.zenmedor.ipad.adapter.tea.TeaAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.modules.managev2.common.activity.WebActivity;
import cn.zenmedor.ipad.modules.mine.activity.PersonalHomePageActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.okgo.tea.TeaHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Student;
import cn.zenmedor.ipad.pojo.org.Teacher;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMConversationType;

import java.util.HashMap;
import java.util.List;

/**
 * fragment 班级详情教研管理界面
 */
public class TeaClassManagerFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_tea_title)
    TextView tvTeaTitle;
    @Bind(R.id.recyclerViewTea)
    RecyclerView recyclerViewTea;
    @Bind(R.id.tv_stu_title)
    TextView tvStuTitle;
    @Bind(R.id.recyclerViewStu)
    RecyclerView recyclerViewStu;
    /**
     * teaAdapter holds the class's teachers and stuAdapter holds the students; both start empty
     * and are filled by setList.
     */
    private TeaAdapter teaAdapter;
    private StuAdapter stuAdapter;
    /**
     * initDataF sets this before it attaches the load-more listener, so it is set whenever
     * onLoadMoreRequested runs.
     */
    private Integer classId;
    /**
     * Number of the last requested student page. getTeaClassInfo resets it to 1 for a fresh load
     * and steps it for load-more. initClasses also sends its current value as the page of the
     * class-list request.
     */
    int currentPage = 1;

    /**
     * Holds the target classes for the change-class dialog. It stays null until setClassesList
     * parses a response, and while it is null or empty teaClick reports that there is no class to
     * move to.
     */
    private List<OrgClasses> classesList;
    /**
     * Dialog titles for the teacher and student menus. The value here is used when a person has no
     * member, or has neither a true name nor a nick name.
     */
    String teaName = "佚名";
    String stuName = "佚名";

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tea_class_manager_detail, container, false);
        ButterKnife.bind(this, view);
        // initDataF uses the bound views, so it has to run after ButterKnife.bind.
        initDataF();
        return view;
    }

    @Override
    protected void initData() {

    }

    public void initDataF() {
        Intent intent = getActivity().getIntent();
        // The intent extra "orgClass" takes priority, and the object saved in preferences under
        // "classInfo" is only read when that extra is absent.
        OrgClasses classes = (OrgClasses) intent.getSerializableExtra("orgClass");
        if (classes == null)
            classes = PrefUtils.getObject(getActivity(), "classInfo", OrgClasses.class);
        // When no class is found, the method stops before any adapter or listener is attached.
        // Both lists then stay empty and load-more can never fire.
        if (classes == null) {
            return;
        }
        classId = classes.getId();
        // initClasses runs first so that member is set before any click handler below reads it.
        // The two requests deliver their results through callbacks, which use teaAdapter and
        // stuAdapter, both created further down.
        initClasses();
        getTeaClassInfo(classId, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTea.setItemAnimator(new DefaultItemAnimator());
        recyclerViewTea.setLayoutManager(layoutManager);
        teaAdapter = new TeaAdapter(null);
        teaAdapter.openLoadAnimation(2);
        teaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                personMenu(position);
                return true;
            }
        });
        //头像的点击事件，点击查看主页
        teaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Puts the teacher record's memberId into the item's member object and then passes
                // it as viewMemberId. A tap on a teacher with no member does nothing.
                Intent intent = new Intent();
                intent.setClass(getActivity(), PersonalHomePageActivity.class);
                Teacher teacher = teaAdapter.getItem(position);
                if (teacher != null && teacher.getMember() != null) {
                    Member member = teaAdapter.getItem(position).getMember();
                    member.setId(teacher.getMemberId());
                    intent.putExtra("viewMemberId", member.getId());
                    startActivity(intent);
                }
                return true;
            }
        });
        // A long press opens the teacher menu for that row.
        teaAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                personMenu(position);
            }
        });

        teaAdapter.isFirstOnly(false);
        recyclerViewTea.setAdapter(teaAdapter);

        recyclerViewStu.setLayoutManager(new GridLayoutManager(getActivity(), 5, LinearLayoutManager.VERTICAL, false));
        recyclerViewStu.setItemAnimator(new DefaultItemAnimator());

        stuAdapter = new StuAdapter(null);
        stuAdapter.openLoadAnimation(1);
        stuAdapter.isFirstOnly(false);
        // When the student grid reaches its end, stuAdapter calls onLoadMoreRequested, which
        // fetches the next page.
        stuAdapter.setOnLoadMoreListener(this, recyclerViewStu);
        stuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Role 2, or no member, gets the short student menu (chat, archive, home page). Any
                // other role gets the management menu, which also offers class change and delete.
                if (member == null || (member.getRoleId() != null && member.getRoleId() == 2)) {
                    stuClick(position);
                } else {
                    teaClick(position);
                }
                return true;
            }
        });
        stuAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press chooses the menu by the same role rule as a tap.
                if (member == null || (member.getRoleId() != null && member.getRoleId() == 2)) {
                    stuClick(position);
                } else {
                    teaClick(position);
                }
            }
        });
        recyclerViewStu.setAdapter(stuAdapter);
    }

    //教师菜单
    private void personMenu(final int position) {
        // The dialog title is the teacher's true name, else the nick name, else the current
        // teaName value.
        final Teacher currTea = teaAdapter.getItem(position);
        if (currTea.getMember() != null) {
            if (currTea.getMember().getTrueName() != null) {
                teaName = currTea.getMember().getTrueName();
            } else if (currTea.getMember().getNickName() != null) {
                teaName = currTea.getMember().getNickName();
            }
        }
        new MaterialDialog.Builder(getActivity())
                .title(teaName)
                .items(R.array.manager_teacher)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The cases follow the entry order of R.array.manager_teacher: 0 is chat,
                        // 1 is the home page and 2 calls addOrgTeacherExcellent. Reordering that
                        // array changes what each entry does.
                        switch (which) {
                            case 0:
                                if (currTea.getMember() != null) {
                                    // Opens a one-to-one conversation keyed by the member's user
                                    // name. Nothing happens when the teacher has no member.
                                    IMChatActivity.navToChat(getActivity(), currTea.getMember().getUserName(), TIMConversationType.C2C);
                                }
                                break;
                            case 1:
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), PersonalHomePageActivity.class);
                                Teacher teacher = teaAdapter.getItem(position);
                                if (teacher != null && teacher.getMember() != null) {
                                    Member member = teaAdapter.getItem(position).getMember();
                                    member.setId(teacher.getMemberId());
                                    intent.putExtra("viewMemberId", member.getId());
                                    startActivity(intent);
                                }
                                break;
                            case 2:
                                addOrgTeacherExcellent(currTea);
                                break;
                        }

                    }
                })
                .show();
    }

    private void addOrgTeacherExcellent(Teacher teacher) {
        // Sends the teacher's memberId. A reply whose result HttpSee.isSuccess rejects shows the
        // server's message field instead of the snackbar.
        OrgHelper.addOrgTeacherExcellent(teacher.getMemberId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                String result = jsonObject.getString("result");
                if (HttpSee.isSuccess(result)) {
                    Snackbar.make(tvTeaTitle, "添加成功，可到优秀教师列表查看", Snackbar.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showToast(getActivity(), jsonObject.getString("message"));
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Runs for request failures, which are separate from a reply in which the server
                // reports a failed result.
                showToast("添加失败");
                super.onError(response);
            }
        });
    }

    private void stuClick(final int position) {
        // Short student menu in the order of R.array.manager_info: 0 is chat, 1 is the archive
        // page and 2 is the home page. The title uses the same name fallback as personMenu.
        final Student currStu = stuAdapter.getItem(position);
        if (currStu.getMember() != null) {
            if (currStu.getMember().getTrueName() != null) {
                stuName = currStu.getMember().getTrueName();
            } else if (currStu.getMember().getNickName() != null) {
                stuName = currStu.getMember().getNickName();
            }
        }
        new MaterialDialog.Builder(getActivity())
                .items(R.array.manager_info)
                .title(stuName)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        switch (which) {
                            case 0:
                                if (currStu.getMember() != null) {
                                    IMChatActivity.navToChat(getActivity(), currStu.getMember().getUserName(), TIMConversationType.C2C);
                                }
                                break;
                            case 1:
                                if (currStu.getMember() != null) {
                                    HashMap<String, String> map = new HashMap<>();
                                    // The archive web page receives the member's own id as userId,
                                    // while the home-page entry below sends the student record's
                                    // memberId instead.
                                    map.put("userId", String.valueOf(currStu.getMember().getId()));
                                    startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", "/SchoolManage/Studenfiles/includes.html").putExtra("params", map));
                                }
                                break;
                            case 2:
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), PersonalHomePageActivity.class);
                                Student student = stuAdapter.getItem(position);
                                if (student != null && student.getMember() != null) {
                                    Member member = stuAdapter.getItem(position).getMember();
                                    member.setId(student.getMemberId());
                                    intent.putExtra("viewMemberId", member.getId());
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                })
                .show();
    }

    private void teaClick(final int position) {
        // Only the dialog title is set from this lookup; the selection handler reads the student
        // again.
        Student currStu = stuAdapter.getItem(position);
        if (currStu.getMember() != null) {
            if (currStu.getMember().getTrueName() != null) {
                stuName = currStu.getMember().getTrueName();
            } else if (currStu.getMember().getNickName() != null) {
                stuName = currStu.getMember().getNickName();
            }
        }
        new MaterialDialog.Builder(getActivity())
                .items(R.array.manager_class)
                .title(stuName)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Reads the student at the clicked position again at the moment an entry
                        // is chosen.
                        final Student currStu = stuAdapter.getItem(position);
                        // The cases follow R.array.manager_class: 0 is change class, 1 is chat, 2
                        // is the archive page, 3 is delete and 4 is the home page. They must stay
                        // in step with that array's order.
                        switch (which) {

                            case 0:
                                // Lists classesList through ChangeClassAdapter. Choosing a class
                                // passes its id, the student and the row position to
                                // getChangeClass.
                                if (classesList != null && classesList.size() > 0) {
                                    final ChangeClassAdapter changeAdpater = new ChangeClassAdapter(getActivity(), classesList);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setTitle(getString(R.string.change_class));
                                    builder.setAdapter(changeAdpater, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            OrgClasses item = changeAdpater.getItem(which);
                                            getChangeClass(currStu, item.getId(), position);
                                        }
                                    });
                                    builder.show();
                                } else {
                                    Snackbar.make(tvStuTitle, "没有可以调的班级", Snackbar.LENGTH_SHORT).show();
                                }
                                break;
                            case 1:
                                if (currStu.getMember() != null) {
                                    IMChatActivity.navToChat(getActivity(), currStu.getMember().getUserName(), TIMConversationType.C2C);
                                }
                                break;
                            case 2:
                                if (currStu.getMember() != null) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("userId", String.valueOf(currStu.getMember().getId()));
                                    startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", "/SchoolManage/Studenfiles/includes.html").putExtra("params", map));
                                }
                                break;
                            case 3:
                                // Delete goes through a confirmation dialog before any request is
                                // sent.
                                showDelete(position);
                                break;
                            case 4:
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), PersonalHomePageActivity.class);
                                Student student = stuAdapter.getItem(position);
                                if (student != null && student.getMember() != null) {
                                    Member member = stuAdapter.getItem(position).getMember();
                                    member.setId(student.getMemberId());
                                    intent.putExtra("viewMemberId", member.getId());
                                    startActivity(intent);
                                }
                                break;
                        }

                    }
                })
                .show();
    }

    private void getChangeClass(Student student, int classId, final int position) {
        // uiSwitch gets 1 before the request starts, then 2 when it succeeds or 3 when it fails.
        uiSwitch(1);
        OrgHelper.getChangeOrgClass(student, classId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                Snackbar.make(tvStuTitle, "修改班级成功！", Snackbar.LENGTH_SHORT).show();
                // Removes the row by the position captured when the menu opened. Success comes
                // from the callback alone, and the reply body is not read.
                stuAdapter.remove(position);
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(3);
                ToastUtil.showToast(getActivity(), "改变班级失败");
                super.onError(response);
            }
        });
    }

    public void initClasses() {
        // Reads the member stored with state 1 from the local database, and the student click
        // handlers use it to pick a menu. With no stored member, the class list is never requested
        // and classesList stays null.
        member = new DBplayer<>(getActivity(), Member.class).queryByState(1);
        if (member == null) {
            return;
        }
        OrgHelper.getOrgClasses(member.getOrgId(), currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setClassesList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    private void setClassesList(String body) {
        JSONObject jsonObject = JSONObject.parseObject(body);
        try {
            // Expects the class array under "root". If root is missing or the body fails to parse,
            // the exception is printed and classesList keeps its earlier value.
            JSONArray array = jsonObject.getJSONArray("root");
            classesList = JSON.parseArray(array.toJSONString(), OrgClasses.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The name falls back to "匿名" when there is no member or neither true name nor nick name is
     * set.
     */
    private void showDelete(final int position) {
        Student student = stuAdapter.getItem(position);
        String name = "匿名";
        if (student.getMember() != null) {
            if (student.getMember().getTrueName() != null) {
                name = student.getMember().getTrueName();
            } else if (student.getMember().getNickName() != null) {
                name = student.getMember().getNickName();
            }
        }

        new MaterialDialog.Builder(getActivity())
                .title(R.string.delete)
                .content(name)
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Fetches the student at the position again when the user confirms, and
                        // passes both the student and the position to deleteStu.
                        deleteStu(stuAdapter.getItem(position), position);
                    }
                })
                .show();
    }


    /**
     * 获取班级成员信息
     */
    public void getTeaClassInfo(int classId, final boolean isMore) {
        // Example: after pages 1 and 2 are shown, a load-more sets currentPage to 3. If that
        // request fails, onError takes it back to 2, so the next load-more asks for page 3 again.
        // A fresh load always asks for page 1.
        if (isMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        TeaHelper.getTeaClassInfo(classId, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isMore) {
                    stuAdapter.loadMoreComplete();
                }
                setList(response.body(), isMore);

            }

            @Override
            public void onError(Response<String> response) {
                if (isMore) {
                    currentPage--;
                }
                // loadMoreFail is also called when a fresh load fails, not only after a load-more.
                stuAdapter.loadMoreFail();
                showToast("获取数据失败");
                super.onError(response);
            }
        });
    }

    /**
     * 设置列表数据
     */
    private void setList(String body, boolean isMore) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(body);
            String result = jsonObject.getString("result");
            // Only a result of exactly "success" changes anything. Any other result, or an
            // exception caught below, leaves both lists and titles as they were.
            if ("success".equals(result)) {
                // A fresh load puts an object under root that holds teaList, stuList and stuNum. A
                // load-more puts the student array directly under root.
                if (!isMore) {
                    JSONObject rootObj = jsonObject.getJSONObject("root");
                    if (rootObj.containsKey("teaList")) {
                        JSONArray jsonArray = rootObj.getJSONArray("teaList");
                        List<Teacher> teaList = JSON.parseArray(jsonArray.toString(), Teacher.class);
                        // An empty or missing teacher list leaves the teacher adapter and its
                        // title unchanged.
                        if (teaList != null && teaList.size() > 0) {
                            teaAdapter.setNewData(teaList);
                            tvTeaTitle.setText("执教老师:" + teaList.size() + "人");
                        }
                    }
                    if (rootObj.containsKey("stuList")) {
                        JSONArray jsonArray = rootObj.getJSONArray("stuList");
                        List<Student> stuList = JSON.parseArray(jsonArray.toString(), Student.class);
                        // An empty first student page keeps whatever the grid already showed.
                        if (stuList != null && stuList.size() > 0) {
                            stuAdapter.loadMoreComplete();
                            stuAdapter.setNewData(stuList);
                        }
                    }
                    // The student count comes from stuNum, not from the size of stuList.
                    // getIntValue gives 0 when the key is absent, so the title then reads 0.
                    int i = rootObj.getIntValue("stuNum");
                    tvStuTitle.setText("班级学生:" + i + "人");
                } else {
                    JSONArray jsonArray = jsonObject.getJSONArray("root");
                    List<Student> stuList = JSON.parseArray(jsonArray.toString(), Student.class);
                    if (stuList != null && stuList.size() > 0) {
                        stuAdapter.loadMoreComplete();
                        stuAdapter.addData(stuList);
                    } else {
                        stuAdapter.loadMoreComplete();
                        stuAdapter.loadMoreEnd();
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //删除学生信息
    public void deleteStu(Student student, final int position) {
        // Uses the same uiSwitch sequence as getChangeClass, and the row at position is removed
        // only when the request succeeds.
        uiSwitch(1);
        TeaHelper.getDeleteStu(student, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                uiSwitch(2);
                Snackbar.make(tvStuTitle, "删除成功", Snackbar.LENGTH_SHORT).show();
                stuAdapter.remove(position);
            }

            @Override
            public void onError(Response<String> response) {
                uiSwitch(3);
                showToast("删除失败");
                super.onError(response);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        getTeaClassInfo(classId, true);
    }
}
