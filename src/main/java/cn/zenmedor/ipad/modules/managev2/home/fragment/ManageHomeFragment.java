/*
 * Shows an organization's home screen: its name, a banner shown when the learn state is 2, a
 * header with a cover image and the latest notice, and a list of function groups. initView builds
 * the list adapter, header and listeners, and initData then creates the presenter and starts a
 * refresh. The refresh calls the presenter, which answers through showOrganizationIndex or
 * errorData, and both of these end the refresh spinner. Taps on functions inside the groups are
 * routed in onItemClick. The route depends on the function's content type, its type characters,
 * its code, and the member's role and class.
 */
package cn.zenmedor.ipad.modules.managev2.home.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.account.activity.AccountSupervisionActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.common.release.activity.ReleaseCommonActivity;
import cn.zenmedor.ipad.modules.manage.notice.activity.NoticeListActivity;
import cn.zenmedor.ipad.modules.manage.questionnaire.activity.QuestionnaireListActivity;
import cn.zenmedor.ipad.modules.managev2.attendance.activity.AttendanceClassActivity;
import cn.zenmedor.ipad.modules.managev2.classes.activity.ClassesActivity;
import cn.zenmedor.ipad.modules.managev2.classes.activity.HaveNoClassActivity;
import cn.zenmedor.ipad.modules.managev2.classes.activity.StudentClassDetailActivity;
import cn.zenmedor.ipad.modules.managev2.common.activity.WebActivity;
import cn.zenmedor.ipad.modules.managev2.home.adapter.ManageFunctionAdapter;
import cn.zenmedor.ipad.modules.managev2.home.adapter.ManageFunctionRootAdapter;
import cn.zenmedor.ipad.modules.managev2.home.eneity.OrganizationFunction;
import cn.zenmedor.ipad.modules.managev2.home.eneity.OrganizationIndex;
import cn.zenmedor.ipad.modules.managev2.home.presenter.ManageHomePresenter;
import cn.zenmedor.ipad.modules.managev2.home.viewfeatures.ManageHomeView;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkClassActivity;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkListStudentActivity;
import cn.zenmedor.ipad.modules.managev2.interaction.activity.ParentsActivity;
import cn.zenmedor.ipad.modules.managev2.member.activity.StudentManageActivity;
import cn.zenmedor.ipad.modules.managev2.member.activity.TeacherManageActivity;
import cn.zenmedor.ipad.modules.school.activity.SchoolContentListActivity;
import cn.zenmedor.ipad.modules.school.live.activity.SchoolLiveListActivity;
import cn.zenmedor.ipad.timetable.activity.MuliteTimeTableFragmentActivity;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManageHomeFragment extends BaseFragmentLazy<ManageHomePresenter> implements ManageHomeView, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    @Bind(R.id.container_graduated)
    ConstraintLayout containerGraduated;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Header views, not bound by id; they are taken from the inflated header in initView and must
     * exist before showOrganizationIndex runs.
     */
    SimpleDraweeView ivCover;
    TextView tvNotice;


    /**
     * Root list adapter holding one row per function group; its data is replaced on every
     * successful load.
     */
    private ManageFunctionRootAdapter functionRootAdapter;

    @Override
    protected void initView() {
        tvTitle.setText(MemberInfo.getInstance().getOrgName());
        // The graduated container is only ever made visible here; nothing in this class hides it
        // again.
        if (MemberInfo.getInstance().getLearnState() == 2) {
            containerGraduated.setVisibility(View.VISIBLE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows arrive later through setNewData in showOrganizationIndex.
        functionRootAdapter = new ManageFunctionRootAdapter(null);
        recyclerView.setAdapter(functionRootAdapter);

        // Inflated against recyclerView without attaching, so the header gets list layout params
        // but is added only through addHeaderView.
        View headerView = getLayoutInflater().inflate(R.layout.layout_header_manage_home_v2, recyclerView, false);
        tvNotice = headerView.findViewById(R.id.tv_notice);
        tvNotice.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), NoticeListActivity.class));
        });
        ivCover = headerView.findViewById(R.id.iv_cover);
        functionRootAdapter.addHeaderView(headerView);
        functionRootAdapter.setOnItemClickListener(this);

        // Pull-to-refresh and the automatic refresh in initData both end up in onRefresh.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The presenter is created before autoRefresh because the refresh callback calls
        // mPresenter at once.
        mPresenter = new ManageHomePresenter(this);
        // Triggers onRefresh through the listener set in initView, so the first load takes the
        // same path as a manual pull.
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_home_v2;
    }

    @Override
    public int getTabResId() {
        return R.layout.tab_navigation_main_school;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The result comes back asynchronously through showOrganizationIndex or errorData, which
        // stop the spinner.
        mPresenter.getOrganizationIndexData();
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        // refreshLayout is null after unbind, so a late error callback skips the spinner instead
        // of failing.
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
    }

    @Override
    public void showOrganizationIndex(OrganizationIndex organizationIndex) {
        // The spinner is stopped before the null check, so an empty response still ends the
        // refresh.
        if (refreshLayout != null)
            refreshLayout.finishRefresh();
        if (organizationIndex == null) {
            return;
        }
        String orgLogo = "null";
        // The logo URL is built only for a non-empty logo; otherwise the fixed placeholder string
        // is passed to the image view.
        if (!TextUtils.isEmpty(organizationIndex.logo)) {
            orgLogo = ImageUrlUtils.getImageUrlWithWidth(organizationIndex.logo, 1080);
        }
        ivCover.setImageURI(orgLogo);

        // Without a latest notice the header keeps whatever text it showed before.
        if (organizationIndex.latestNotice != null) {
            tvNotice.setText(organizationIndex.latestNotice.content);
        }

        List<OrganizationFunction> orgFunctions = organizationIndex.orgFunctions;
        // A missing list is replaced by an empty one so the modules group can still be added.
        if (orgFunctions == null) {
            orgFunctions = new ArrayList<>();
        }
        OrganizationFunction orgModules = organizationIndex.orgModules;
        // The campus modules are turned into a group of their own and put first. Its name is fixed
        // and its indexModules become its functions. For example, groups [A, B] plus modules M
        // give [M, A, B]. The server's list is changed in place.
        if (orgModules != null) {
            orgModules.name = "校园展示";
            orgModules.functions = orgModules.indexModules;
            orgFunctions.add(0, orgModules);
        }

        functionRootAdapter.setNewData(orgFunctions);
    }

    /**
     * Only taps reported by a ManageFunctionAdapter are handled, so taps on rows of the root
     * adapter return here. The tapped item is then routed first by content type, then by type,
     * then by code.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!(adapter instanceof ManageFunctionAdapter)) {
            return;
        }
        OrganizationFunction organizationFunction = ((ManageFunctionAdapter) adapter).getItem(position);
        // Content types 1, 2 and 4 open the content list with the function's id, name and type.
        // This check runs before the code check, so these items work even with an empty code.
        if (organizationFunction.contentType == 1 || organizationFunction.contentType == 2 || organizationFunction.contentType == 4) {
            //活动 论坛 班级圈
            startActivity(new Intent(getContext(), SchoolContentListActivity.class)
                    .putExtra("moduleId", organizationFunction.id)
                    .putExtra("moduleName", organizationFunction.name)
                    .putExtra("contentType", organizationFunction.contentType));
            return;
        }
        // Every later branch depends on code, so an empty code stops here with a toast.
        if (TextUtils.isEmpty(organizationFunction.code)) {
            showToast("功能代码异常");
            return;
        }


        // The first two characters of type are read one by one. A null type or a too-short string
        // leaves that character null, because the exception is swallowed. For example, "22" gives
        // "2" and "2", "2" gives "2" and null, and null gives null for both.
        String firstChar = null;
        String secondChar = null;
        try {
            firstChar = String.valueOf(organizationFunction.type.charAt(0));
        } catch (Exception e) {
        }
        try {
            secondChar = String.valueOf(organizationFunction.type.charAt(1));
        } catch (Exception e) {
        }

        // A type starting with "2" opens a web page and never reaches the code switch.
        if (!TextUtils.isEmpty(firstChar) && "2".equals(firstChar)) {
            // A type starting with "22" opens the fixed page path and passes the function id as a
            // request parameter. Any other type starting with "2" opens the function's own url.
            if (!TextUtils.isEmpty(secondChar) && "2".equals(secondChar)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("functionId", String.valueOf(organizationFunction.id));
                //jiandaoyun
                startActivity(new Intent(getContext(), WebActivity.class)
                        .putExtra("url", "/pad/interface/pageJiandaoyun.do")
                        .putExtra("params", params));
            } else {
                // For course settings, role 1 needs a class id above zero, otherwise the no-class
                // screen is shown. All other roles go straight to the url.
                if ("manage.teach.course.set".equals(organizationFunction.code)) {
                    if (MemberInfo.getInstance().getRoleId() == 1) {//教师
                        if (MemberInfo.getInstance().getClassId() <= 0) {
                            //don't have class
                            startActivity(new Intent(getContext(), HaveNoClassActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), WebActivity.class)
                                    .putExtra("url", organizationFunction.url));
                        }
                    } else {//其他角色
                        startActivity(new Intent(getContext(), WebActivity.class)
                                .putExtra("url", organizationFunction.url));
                    }
                } else {
                    startActivity(new Intent(getContext(), WebActivity.class)
                            .putExtra("url", organizationFunction.url));
                }
            }
            return;
        }
        // code is non-empty here, so the switch cannot get null. An unknown code, or a case with
        // no body, does nothing and shows no message.
        switch (organizationFunction.code) {
            case "manage.adm.student":
                //学生管理
                startActivity(new Intent(getContext(), StudentManageActivity.class));
                break;
            case "manage.adm.teacher":
                //教师管理
                startActivity(new Intent(getContext(), TeacherManageActivity.class));
                break;
            // Class and disciplinary share this branch. Role 1 without a class id above zero sees
            // the no-class screen. Everyone else opens the class list with checking turned off.
            case "manage.adm.class":
            case "manage.adm.disciplinary"://班级纪律
                //班级（教研组）
                if (MemberInfo.getInstance().getRoleId() == 1) {//教师
                    if (MemberInfo.getInstance().getClassId() <= 0) {
                        //don't have class
                        startActivity(new Intent(getContext(), HaveNoClassActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), ClassesActivity.class)
                                .putExtra("title", organizationFunction.name)
                                .putExtra("code", organizationFunction.code)
                                .putExtra("checkEnable", false));
                    }
                    break;
                } else {//其他角色
                    startActivity(new Intent(getContext(), ClassesActivity.class)
                            .putExtra("title", organizationFunction.name)
                            .putExtra("code", organizationFunction.code)
                            .putExtra("checkEnable", false));
                }
                break;
            case "manage.adm.class.all"://年级组长管理-班级记评
                // Only roles 1 and 4 may open the class list with checking turned on. Other roles
                // get the toast.
                if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4) {
                    //教务 OR 班主任（年级组长）
                    startActivity(new Intent(getContext(), ClassesActivity.class)
                            .putExtra("title", organizationFunction.name)
                            .putExtra("code", organizationFunction.code)
                            .putExtra("checkEnable", true));
                } else {
                    showToast("当前角色不允许此操作");
                }


                break;
            case "manage.adm.class.student":
                //修改为班级详情页
                int classId = MemberInfo.getInstance().getClassId();
                if (classId <= 0) {
                    //don't have class
                    startActivity(new Intent(getContext(), HaveNoClassActivity.class));
                } else {
                    startActivity(new Intent(getContext(), StudentClassDetailActivity.class)
                            .putExtra("classId", classId));
                }
                break;
            case "manage.adm.home.scholl.link":
                //家校联动
                startActivity(new Intent(getContext(), ParentsActivity.class));
                break;
            case "manage.adm.add.schoolnotice":
                //添加校园公告
                if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4) {
                    //教务 OR 班主任
                    startActivity(new Intent(getContext(), ReleaseCommonActivity.class)
                            .putExtra("releaseType", 2)
                            .putExtra("noticeType", 1));
                } else {
                    showToast("当前角色不允许此操作");
                }
                break;
            case "manage.adm.add.notice":
                //添加班级通知
                if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4) {
                    //教务 OR 班主任
                    startActivity(new Intent(getContext(), ReleaseCommonActivity.class)
                            .putExtra("releaseType", 2)
                            .putExtra("noticeType", 2));
                } else {
                    showToast("当前角色不允许此操作");
                }
                break;
            case "manage.adm.notice":
                //通知查询
                startActivity(new Intent(getContext(), NoticeListActivity.class));
                break;
            case "manage.adm.atten":
                //考勤查询
                if (MemberInfo.getInstance().getRoleId() == 1 || MemberInfo.getInstance().getRoleId() == 4) {
                    //教务 OR 班主任
                    startActivity(new Intent(getContext(), AttendanceClassActivity.class));
                }
                break;
            case "manage.adm.sign":
                //体检记录
                break;
            case "manage.adm.out.leave":
                //请假审批
                break;
            case "manage.adm.campus.leave":
                //外出审批
                break;
            case "manage.adm.member.supervise":
                //账号监管
                startActivity(new Intent(mActivity, AccountSupervisionActivity.class));
                break;
            case "manage.adm.complete":
                //资料填报
                break;
            case "manage.adm.account.process":
                //成效分析
                break;
            case "manage.teach.course"://课程表
                // Roles 1 and 2 need a class id above zero. In that branch isAllSchool is always
                // false because the role cannot be 4. In the other branch it is true only for role
                // 4.
                if (MemberInfo.getInstance().getRoleId() == 2 || MemberInfo.getInstance().getRoleId() == 1) {
                    //学生 OR 教师
                    if (MemberInfo.getInstance().getClassId() <= 0) {
                        //don't have class
                        startActivity(new Intent(getContext(), HaveNoClassActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), MuliteTimeTableFragmentActivity.class)
                                .putExtra("isAllSchool", MemberInfo.getInstance().getRoleId() == 4));
                    }
                } else {
                    //其他角色
                    startActivity(new Intent(getContext(), MuliteTimeTableFragmentActivity.class)
                            .putExtra("isAllSchool", MemberInfo.getInstance().getRoleId() == 4));
                }
                break;
            case "manage.teach.live"://直播记录
                startActivity(new Intent(getContext(), SchoolLiveListActivity.class));
                break;
            case "manage.teach.score"://成绩
                break;
            case "manage.teach.homework": {
                // Role 1 and role 2 each need a class id above zero. Role 1 opens the class
                // homework screen and role 2 opens the student list. Any other role opens the
                // class homework screen with no class check.
                if (MemberInfo.getInstance().getRoleId() == 1) {//教师
                    if (MemberInfo.getInstance().getClassId() <= 0) {
                        //don't have class
                        startActivity(new Intent(getContext(), HaveNoClassActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), HomeworkClassActivity.class));
                    }
                } else if (MemberInfo.getInstance().getRoleId() == 2) {//学生
                    if (MemberInfo.getInstance().getClassId() <= 0) {
                        //don't have class
                        startActivity(new Intent(getContext(), HaveNoClassActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), HomeworkListStudentActivity.class));
                    }
                } else {
                    startActivity(new Intent(getContext(), HomeworkClassActivity.class));
                }
            }

            break;
            case "manage.teach.study.comment":
                //学习点评
                if (MemberInfo.getInstance().getRoleId() == 1
                        || MemberInfo.getInstance().getRoleId() == 4) {
                    //教师
                    startActivity(new Intent(getContext(), ClassesActivity.class)
                            .putExtra("title", organizationFunction.name)
                            .putExtra("code", organizationFunction.code)
                            .putExtra("checkEnable", false));
                } else {
                    showToast("当前角色不允许此操作");
                }
                break;
            case "manage.teach.exam":
                //考试安排
                break;
            case "manage.report.education":
                //学科成绩
                break;
            case "manage.report.score":
                //考试成绩
                break;
            case "manage.report.atten":
                //考勤
                break;
            case "manage.report.finance":
                //财务
                break;
            // The three poll cases open the same list screen and differ only in pollType: 1, 2 or
            // 3.
            case "manage.poll.poll":
                //投票选举
                startActivity(new Intent(mActivity, QuestionnaireListActivity.class)
                        .putExtra("pollType", 1));
                break;
            case "manage.poll.sign":
                //报名表
                startActivity(new Intent(mActivity, QuestionnaireListActivity.class)
                        .putExtra("pollType", 2));
                break;
            case "manage.poll.question":
                //调查问卷
                startActivity(new Intent(mActivity, QuestionnaireListActivity.class)
                        .putExtra("pollType", 3));
                break;
        }
    }
}
