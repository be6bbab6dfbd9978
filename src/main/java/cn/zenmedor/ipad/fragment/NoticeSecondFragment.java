/*
 * Notice screen that puts a school-notice ClassNoticeFragment in one container. Depending on the
 * locally stored member and the cached class info, it may also put a class-notice
 * ClassNoticeFragment in a second container. initView binds the views and then calls initDataF,
 * which takes the child fragment manager before initFragment uses it for the transactions.
 */
package cn.zenmedor.ipad.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.fragment.notice.ClassNoticeFragment;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.PrefUtils;

public class NoticeSecondFragment extends BaseFragment {

    @Bind(R.id.ll_school_notice)
    LinearLayout llSchoolNotice;
    @Bind(R.id.fl_school_contain)
    FrameLayout flSchoolContain;
    @Bind(R.id.ll_class_notice)
    LinearLayout llClassNotice;
    @Bind(R.id.fl_class_notcie)
    FrameLayout flClassNotcie;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice, container, false);
        ButterKnife.bind(this, view);
        initDataF();
        return view;
    }

    /**
     * 实现父类的方法用于加载页面数据
     */
    @Override
    protected void initData() {
    }

    FragmentManager mFragmentManager;


    private void initFragment() {
        DBplayer player = new DBplayer<Member>(getActivity(), Member.class);
        // Without a member stored with state 1, neither notice fragment is added and both
        // containers stay empty.
        member = (Member) player.queryByState(1);
        if (member == null)
            return;
        // 学校通知
        addFragmentToStack(ClassNoticeFragment.newInstance(-1), "SCHOOL_NOTCIE");
        OrgClasses orgClasses = PrefUtils.getObject(getActivity(), "classInfo", OrgClasses.class);
        // Class notices show when class info is cached and reallyorgId is null or at most 0. For
        // example, a reallyorgId of 0 with cached class info shows them and 5 hides them. A null
        // reallyorgId with no cached class info leaves visibility as the layout set it.
        if (orgClasses != null && ((member.getReallyorgId() != null && member.getReallyorgId() <= 0) || member.getReallyorgId() == null)) {
            ClassNoticeFragment fragment = ClassNoticeFragment.newInstance(orgClasses.getId());
            llClassNotice.setVisibility(View.VISIBLE);
            flClassNotcie.setVisibility(View.VISIBLE);
            addClassFragToStack(fragment, "CLASS_NOTCIE");
        } else if (member.getReallyorgId() != null && member.getReallyorgId() > 0) {
            llClassNotice.setVisibility(View.GONE);
            flClassNotcie.setVisibility(View.GONE);
        }
    }


    public void initDataF() {
        // Must be set before initFragment, since both add methods use it.
        mFragmentManager = getChildFragmentManager();
        initFragment();
    }

    void addFragmentToStack(Fragment fr, String name) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mFragmentManager.findFragmentByTag("name") == null) {
            // replace swaps out whatever fragment the container already holds and tags the new one
            // with name.
            ft.replace(R.id.fl_school_contain, fr, name);
            ft.commit();
        }
    }

    void addClassFragToStack(Fragment fr, String name) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mFragmentManager.findFragmentByTag("name") == null) {
            ft.replace(R.id.fl_class_notcie, fr, name);
            ft.commit();
        }
    }
}
