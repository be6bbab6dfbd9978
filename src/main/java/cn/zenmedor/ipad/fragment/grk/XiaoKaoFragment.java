/*
 * Hosts the 校考 screen: a TabLayout tied to a ViewPager holding five BaseGRKFragment pages titled
 * 作品, 照片, 视频, 课件 and 图集. It differs from LianKaoFragment in its layout and in giving each page
 * area type 2. The pages exist only after initView, so setExamTypeL1, setExamTypeL2 and
 * setExamTypeL2L3 must not be called earlier. A first-level type reaches all pages, while
 * lower-level types reach only the page on screen.
 */
package cn.zenmedor.ipad.fragment.grk;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.GRKPagerAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.pojo.grk.ExamType;

import java.util.ArrayList;
import java.util.List;

/**
 * 校考
 */
public class XiaoKaoFragment extends BaseFragment {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private GRKPagerAdapter<BaseGRKFragment> grkPagerAdapter;
    /**
     * Insertion order below fixes the tab order, and the pager's current position is used as an
     * index into this list.
     */
    private List<BaseGRKFragment> baseGRKFragments;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xiao_kao, container, false);
        ButterKnife.bind(this, view);

        baseGRKFragments = new ArrayList<>();

        GRKWorkFragment grkWorkFragment = new GRKWorkFragment();
        grkWorkFragment.setAreaType(2);
        grkWorkFragment.setTitle("作品");
        GRKPictureFragment grkPictureFragment = new GRKPictureFragment();
        grkPictureFragment.setAreaType(2);
        grkPictureFragment.setTitle("照片");
        GRKVideoFragment grkVideoFragment = new GRKVideoFragment();
        grkVideoFragment.setAreaType(2);
        grkVideoFragment.setTitle("视频");
        GRKCourseFragment grkCourseFragment = new GRKCourseFragment();
        grkCourseFragment.setAreaType(2);
        grkCourseFragment.setTitle("课件");
        GRKBookFragment grkBookFragment = new GRKBookFragment();
        grkBookFragment.setAreaType(2);
        grkBookFragment.setTitle("图集");

        baseGRKFragments.add(grkWorkFragment);
        baseGRKFragments.add(grkPictureFragment);
        baseGRKFragments.add(grkVideoFragment);
        baseGRKFragments.add(grkCourseFragment);
        baseGRKFragments.add(grkBookFragment);
        // The child fragment manager keeps the page fragments scoped to this fragment.
        grkPagerAdapter = new GRKPagerAdapter<>(getChildFragmentManager(), baseGRKFragments);
        viewPager.setAdapter(grkPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    protected void initData() {

    }

    public void setExamTypeL1(ExamType examType) {
        // Loops over all five pages, so hidden pages also switch to the new first-level type.
        for (BaseGRKFragment base : baseGRKFragments) {
            base.setNewType(examType);
        }
    }

    public void setExamTypeL2(ExamType examType) {
        // Only the visible page takes the second-level type; the others keep what they had.
        baseGRKFragments.get(viewPager.getCurrentItem()).setL2NewType(examType);
    }

    public void setExamTypeL2L3(ExamType level2Type,ExamType typeChirdren) {
        // Sends the second-level type and its third-level child together to the visible page only.
        baseGRKFragments.get(viewPager.getCurrentItem()).setL2L3NewType(level2Type,typeChirdren);

    }
}
