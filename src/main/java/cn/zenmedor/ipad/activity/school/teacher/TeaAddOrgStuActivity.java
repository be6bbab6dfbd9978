/*
 * Lets a teacher assign registered students to a class. initData reads the target class from the
 * "orgClass" extra and starts the paged student load. Only when no class was passed does it also
 * fetch the teacher's class list into classesList. Student pages go through getTeaOrgStu and
 * setStuList into the adapter. A tapped row opens either a class picker backed by classesList
 * (addToClass) or a confirm dialog for the passed class (addToWhichClass), and a successful
 * assignment removes that row from this list.
 */
package cn.zenmedor.ipad.activity.school.teacher;

import android.content.DialogInterface;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.org.ChangeClassAdapter;
import cn.zenmedor.ipad.adapter.tea.TeaAddStuAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.interfaces.Callback;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.org.OrgHelper;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.okgo.tea.TeaHelper;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Student;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.HttpSee;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * @desc:添加在册学生到班级
 */
@Deprecated
public class TeaAddOrgStuActivity extends BaseListActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Holds the student rows; setRecyclerViewAdapter creates it, so every later call here relies
     * on that method having run first.
     */
    private TeaAddStuAdapter teaStuManagerAdapter;
    /**
     * Class passed by the caller; when it is null, taps use the picker once classesList has
     * loaded.
     */
    private OrgClasses orgClass;
    private Integer classId;//跳转的班级id
    /**
     * Filled only by setList from the class-list response; it stays null when a class was passed
     * in, which sends taps to the confirm dialog instead.
     */
    private List<OrgClasses> classesList;

    /**
     * Sent unchanged as the state argument of every student-page request; nothing here reassigns
     * it.
     */
    private int state=1;


    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        teaStuManagerAdapter = new TeaAddStuAdapter(null);
        teaStuManagerAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        teaStuManagerAdapter.isFirstOnly(false);
        // Taps reach onItemChildClick through this child-click listener, not through an item-click
        // listener.
        teaStuManagerAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(teaStuManagerAdapter);
    }


    @Override
    protected void getNewDataList(boolean isRefresh) {
        // The flag is forwarded as getTeaOrgStu's load-more flag, so true asks for the next page
        // and false restarts at page 1.
        getTeaOrgStu(isRefresh);
    }

    @Override
    protected void getMoreDataList(boolean isRefresh) {
        getTeaOrgStu(isRefresh);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, getString(R.string.point_class));
    }

    @Override
    protected void initData() {
        super.initData();
        orgClass = (OrgClasses) getIntent().getSerializableExtra("orgClass");
        //获取学生列表
        onRefresh();
        // The class list is needed only when no class came with the intent; otherwise the passed
        // class is the only target.
        if (orgClass == null)//如果班级不存在
        {
            getClassList();
        }

    }

    /**
     * 获取当前老师教授的在册学生
     */
    public void getTeaOrgStu(final boolean isLoadMore) {
        // currentPage is bumped before the request and rolled back in onError, so a failed page is
        // asked for again. Example: page 3 fails, currentPage returns to 2, and the next load-more
        // requests 3 again.
        if (isLoadMore) {
            currentPage++;
        } else {
            currentPage = 1;
        }
        TeaHelper.getTeaOrgStu(2, member, state,0, currentPage, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isLoadMore) {
                    // Only a load-more needs the footer reset here; a first page replaces the data
                    // and stops the refresh inside setStuList.
                    teaStuManagerAdapter.loadMoreComplete();
                    setStuList(response.body(), isLoadMore);
                } else {
                    setStuList(response.body(), isLoadMore);
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) {
                    currentPage--;
                    teaStuManagerAdapter.loadMoreFail();
                }
                showToast("请求失败");
                super.onError(response);
            }
        });
    }

    public void setStuList(String json, boolean isLoadMore) {
        JSONObject object = JSONObject.parseObject(json);
        try {
            // The student array sits under "root"; a missing field or body throws inside the try
            // and is only printed, leaving the adapter and refresh indicator as they were.
            List<Student> list = JSON.parseArray(object.getJSONArray("root").toString(), Student.class);
            if (isLoadMore) {
                teaStuManagerAdapter.addData(list);
            } else {
                // The snackbar appears only for an empty first page; an empty later page just ends
                // load-more below.
                if (list != null&&list.size()<=0)
                {
                    Snackbar.make(toolbar, "暂无数据",Snackbar.LENGTH_LONG).show();
                }
                teaStuManagerAdapter.setNewData(list);
                setRefreshing(refreshLayout, false);

            }
            // An empty page, first or later, marks the end so the adapter stops asking for more.
            if (list==null||list.size() <= 0) {
                teaStuManagerAdapter.loadMoreEnd();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 点击item：把学生分配到班级
     */
    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final int memberIds=teaStuManagerAdapter.getItem(position).getId();
        Student item = teaStuManagerAdapter.getItem(position);
        // Fallback names keep the confirm text readable when the student or class has no name.
        final String studentName= (item!=null&&item.getTrueName()!=null)?item.getTrueName():"无名氏";
        String className=(orgClass!=null&&orgClass.getClassName()!=null)?orgClass.getClassName():"班级";
        // Path order: a loaded class list wins, then a passed class with a positive id, else the
        // teacher has no class. Example: opened without a class after the list returned two
        // classes, the picker opens; opened with a class, classesList stays null and the confirm
        // dialog shows.
        if(classesList!=null&&classesList.size()>0)//可能多个班级
        {
            addToClass(memberIds,position);
        }else if(orgClass!=null&&orgClass.getId() > 0)//有且只有一个班级
        {
            DialogUtil.showWarn(this, "分配班级", "分配-"+studentName+"-到-"+className, new Callback() {
                @Override
                public void onResult(Result data) {
                    // An id of 0 is treated as no student and sends no request.
                    if(memberIds!=0) {
                        addToWhichClass(memberIds,position);
                    }
                }
            });
        }else
        {
            Snackbar.make(toolbar, "你没有任教的班级！", Snackbar.LENGTH_SHORT).show();
        }


        return true;
    }

    private void addToClass(final int memberIds,final int position)
    {
        // The dialog rows are classesList in order, so the clicked index maps straight to a class
        // through the adapter.
        final ChangeClassAdapter changeAdpater=new ChangeClassAdapter(this,classesList);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("分配班级");
        builder.setAdapter(changeAdpater, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen id is kept in the classId field, which holds the last class picked.
                classId=changeAdpater.getItem(which).getId();
                if(memberIds!=0) {
                    OrgHelper.getAddStuToClass(member, classId, String.valueOf(memberIds), new StringHeaderCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JSONObject object = JSONObject.parseObject(response.body());
                            String result=object.getString("result");
                            // The row captured at tap time is removed only when the result field
                            // passes HttpSee.isSuccess; any other result leaves it shown without a
                            // message.
                            if (HttpSee.isSuccess(result)) {
                                showToast("分配成功");
                                teaStuManagerAdapter.remove(position);
                            }
                        }
                        @Override
                        public void onError(Response<String> response) {
                            showToast("分配失败");
                            super.onError(response);
                        }
                    });
                }
            }
        });
        builder.show();
    }

        public void addToWhichClass(int memberId,final int position){
        //添加到指定班级列表
        if (orgClass.getId() != null) {
            classId = orgClass.getId();
            OrgHelper.getAddStuToClass(member, classId, String.valueOf(memberId), new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject object = JSONObject.parseObject(response.body());
                    String result=object.getString("result");
                    if (HttpSee.isSuccess(result)) {
                        showToast("分配成功");
                        teaStuManagerAdapter.remove(position);
                    }
                }
                @Override
                public void onError(Response<String> response) {
                    showToast("分配失败");
                    super.onError(response);
                }
            });
        } else {
            Snackbar.make(toolbar, "没有班级！", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取左侧的班级列表
     */
    public void getClassList() {
        SchoolHelper.getLeftMenu(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setList(response.body());
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                setList(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setList(String json) {
        try {
            JSONObject object = JSON.parseObject(json);
            String result = object.getString("result");
            // Only a "success" result replaces classesList, read from root.classes; any other
            // result keeps the earlier list, and a missing result field throws inside the try.
            if (result.equals("success")) {
                JSONObject root = object.getJSONObject("root");
                //把json格式的数组转为list
                classesList = JSONArray.parseArray(root.getJSONArray("classes").toJSONString(), OrgClasses.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
