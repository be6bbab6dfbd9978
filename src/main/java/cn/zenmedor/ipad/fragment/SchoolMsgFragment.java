/*
 * Fetches the organization's school news feed and turns it into a banner of top activities plus a
 * list of section cards. In the response's "root" object, "topActivitys" is posted to the handler
 * as a TOP_ACTIVITY message and fills the banner in setTop. Activities, teacher works, student
 * works and students each become a SchoolMsgOrgModle with a title and type 3, 1, 2 or 4. Tapping a
 * card's child view maps that type back to a category id and title and opens the picture list
 * screen. initView loads the member from the local database before the request, since getSchoolMsg
 * reads its organization id.
 */
package cn.zenmedor.ipad.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureHttpShowActivity;
import cn.zenmedor.ipad.activity.picture.PictureSchoolListActivity;
import cn.zenmedor.ipad.adapter.school.SchoolMsgSingleAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.school.SchoolHelper;
import cn.zenmedor.ipad.pojo.ExcellentStudent;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OrgMaterial;
import cn.zenmedor.ipad.pojo.SchoolMsgOrgModle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 校园播报
 */
public class SchoolMsgFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Filled by SchoolMsgFragment$$ViewBinder when ButterKnife.bind runs in initView.
     */
    @Bind(R.id.banner_main_zoom)
    BGABanner bannerMainZoom;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The what value used to route the parsed top-activity list from setList to handleMessages.
     */
    private static final int TOP_ACTIVITY = 12;
    private SchoolMsgSingleAdapter schoolMsgSingleAdapter;
    /**
     * Written only in onItemChildClick right before being put into the intent; both keep the last
     * value assigned.
     */
    private String title;
    private int catId;

    @Override
    public void handleMessages(Message msg) {
        // Only TOP_ACTIVITY messages are acted on; others are ignored.
        switch (msg.what) {
            case TOP_ACTIVITY:

                // A message with no list leaves the banner unchanged.
                if (msg.obj != null) {
                    setTop((List<OrgMaterial>) msg.obj);
                }

                break;

            default:
                break;
        }
    }
    private void setTop(final List<OrgMaterial> top_list) {
        List<String> list = new ArrayList<>();
        for (OrgMaterial orgMaterial : top_list) {
            list.add(orgMaterial.getAttachment().getFileRemotePath());
        }
        // Each banner page loads its model's remote file path with Glide, using the loading
        // drawable both as placeholder and on error.
        bannerMainZoom.setAdapter(new BGABanner.Adapter<ImageView, OrgMaterial>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, OrgMaterial model,
                                       final int position) {
                Glide.with(getActivity())
                        .load(model.getAttachment().getFileRemotePath())
                        .placeholder(R.drawable.sample_footer_loading)
                        .error(R.drawable.sample_footer_loading)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });
        // Uses R.layout.item_img_baner for each page, one page per OrgMaterial in top_list.
        bannerMainZoom.setData(R.layout.item_img_baner, top_list, null);
        // A click opens the full-screen viewer with the whole top list and the clicked index, so
        // it can start on that image.
        bannerMainZoom.setDelegate(new BGABanner.Delegate<ImageView, OrgMaterial>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, OrgMaterial model,int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PictureHttpShowActivity.class);
                intent.putExtra("imgList", (Serializable) top_list);
                intent.putExtra("position", position);
                startActivity(intent);

            }
        });

    }




    @Override
    protected void initData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_school_news, container, false);
        // Must run before recyclerView is used below, since the fields are null until bound.
        ButterKnife.bind(this, rootView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        schoolMsgSingleAdapter = new SchoolMsgSingleAdapter(null, getActivity());
        schoolMsgSingleAdapter.isFirstOnly(false);

        schoolMsgSingleAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(schoolMsgSingleAdapter);

        DBplayer<Member> dBplayer = new DBplayer<>(getActivity(), Member.class);
        // The member must be set here because getSchoolMsg reads its organization id right after.
        member = dBplayer.queryByState(1);

        getSchoolMsg();
        return rootView;
    }


    public void getSchoolMsg() {
        // Both the cached and the network reply go through setList, so the list may be filled
        // twice. setNewData replaces rows each time, so entries do not duplicate. Parse exceptions
        // are printed and leave the current content in place.
        SchoolHelper.getSchoolMsg(member.getOrgId(), new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    setList(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                try {
                    setList(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds one card per section key present and replaces the list with them. Sections always
     * come in the order activities, teacher works, student works, students, whatever the key order
     * in the JSON.
     */
    private void setList(String json) {
        JSONObject jsonObject = JSONObject.parseObject(json);
        List<SchoolMsgOrgModle> modles = new ArrayList<>();
        SchoolMsgOrgModle schoolMsgOrgModle;
        List<OrgMaterial> list;
        // If "root" is absent this is null, and the resulting exception goes to the catch in
        // getSchoolMsg before any row changes.
        JSONObject object = jsonObject.getJSONObject("root");
        if (object.containsKey("topActivitys")) {
            // The try here lets a bad top list fail without stopping the sections below.
            try {
                list = JSON.parseArray(object.getJSONArray("topActivitys").toString(),
                        OrgMaterial.class);
                // The banner is not set here; it updates when handleMessages processes this
                // message.
                myHandler.sendMessage(myHandler.obtainMessage(TOP_ACTIVITY, list));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (object.containsKey("activitys")) {

            list = JSON.parseArray(object.getJSONArray("activitys").toJSONString(),
                    OrgMaterial.class);
            schoolMsgOrgModle = new SchoolMsgOrgModle();
            schoolMsgOrgModle.setOrgMaterial(list);
            schoolMsgOrgModle.setTitle(getString(R.string.school_acitivity));
            schoolMsgOrgModle.setType(3);
            modles.add(schoolMsgOrgModle);
        }
        if (object.containsKey("teacherWorks")) {

            list = JSON.parseArray(object.getJSONArray("teacherWorks").toJSONString(),
                    OrgMaterial.class);
            schoolMsgOrgModle = new SchoolMsgOrgModle();
            schoolMsgOrgModle.setOrgMaterial(list);
            schoolMsgOrgModle.setTitle(getString(R.string.good_tea_work));
            schoolMsgOrgModle.setType(1);
            modles.add(schoolMsgOrgModle);
        }
        if (object.containsKey("studentWorks")) {

            list = JSON.parseArray(object.getJSONArray("studentWorks").toJSONString(),
                    OrgMaterial.class);
            schoolMsgOrgModle = new SchoolMsgOrgModle();
            schoolMsgOrgModle.setOrgMaterial(list);
            schoolMsgOrgModle.setTitle(getString(R.string.good_stu_work));
            schoolMsgOrgModle.setType(2);
            modles.add(schoolMsgOrgModle);
        }
        if (object.containsKey("students")) {

            // Students are parsed as ExcellentStudent rather than OrgMaterial but stored through
            // the same setter; type 4 marks the difference.
            List listhot = JSON.parseArray(object.getJSONArray("students")
                    .toJSONString(), ExcellentStudent.class);
            schoolMsgOrgModle = new SchoolMsgOrgModle();
            schoolMsgOrgModle.setOrgMaterial(listhot);
            schoolMsgOrgModle.setTitle(getString(R.string.old_stu));
            schoolMsgOrgModle.setType(4);
            modles.add(schoolMsgOrgModle);
        }

        setLayoutData(modles);
    }


    public void setLayoutData(List<SchoolMsgOrgModle> list) {
        // Replaces all rows, so a section missing from a later reply disappears from the list.
        schoolMsgSingleAdapter.setNewData(list);
    }


    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Maps the card type to a category id and title. For example, a teacher-works card (type
        // 1) sends catId 60 with the good_tea_work title. A type outside 1 to 4 reuses the values
        // from the previous click, or 0 and null if there was none.
        switch (schoolMsgSingleAdapter.getItem(position).getType()) {
            //教师作品
            case 1:
                catId = 60;
                title = getString(R.string.good_tea_work);
                break;
            //学生作品
            case 2:
                catId = 61;
                title = getString(R.string.good_stu_work);
                break;
            //校园活动
            case 3:
                catId = 62;
                title = getString(R.string.school_acitivity);
                break;
            //老学生新期待
            case 4:
                // The students card sends catId 0 together with its title.
                catId = 0;
                title = getString(R.string.old_stu);
                break;
        }
        intent.setClass(getActivity(), PictureSchoolListActivity.class);
        intent.putExtra("catId", catId);
        intent.putExtra("title", title);
        startActivity(intent);
        return true;
    }



}
