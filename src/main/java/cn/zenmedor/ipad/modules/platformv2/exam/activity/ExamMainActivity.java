/*
 * Shows the exam screen as two tab-linked pages, joint exams and school exams, with a province
 * label visible only on the first page. On start, a province dialog opens and the presenter
 * fetches province tags, which showProvinceTags hands to the dialog. Confirming a province stores
 * it, updates the label and passes it to the joint-exam fragment as an argument. Cancelling before
 * any province is confirmed leaves the screen. Tapping the label reopens the dialog with the
 * current province preselected, and onDestroy detaches the dialog.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.exam.fragment.SchoolExamFragment;
import cn.zenmedor.ipad.modules.platformv2.exam.fragment.UnitedExamFragment;
import cn.zenmedor.ipad.modules.platformv2.exam.presenter.ExamMainPresenter;
import cn.zenmedor.ipad.modules.platformv2.exam.viewfeatures.ExamMainView;
import cn.zenmedor.ipad.modules.platformv2.exam.widget.ChooseProvinceDialog;

import java.util.ArrayList;
import java.util.List;

public class ExamMainActivity extends BaseCompatActivity<ExamMainPresenter> implements ExamMainView {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tb_province)
    TextView tbProvince;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Kept so that a confirmed province can be handed to this fragment. The school fragment is not
     * kept.
     */
    UnitedExamFragment unitedExamFragment;
    ChooseProvinceDialog chooseProvinceDialog;
    /**
     * The confirmed province. It stays null until the first confirmation, and while it is null,
     * cancel in the dialog leaves the screen.
     */
    Tag provinceTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        MainFragmentPagerAdapter mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragment());
        viewPager.setAdapter(mainFragmentPagerAdapter);
        // The limit equals the page count, 2, so both fragments stay alive when switching tabs.
        viewPager.setOffscreenPageLimit(mainFragmentPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The province applies only to the joint-exam page at index 0, so the label is
                // hidden on the school page.
                tbProvince.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private List<Fragment> initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        unitedExamFragment = new UnitedExamFragment();
        unitedExamFragment.setTitle("联考");
        // Insertion order fixes the page indices: joint exams are 0 and school exams are 1, which
        // onPageSelected relies on.
        fragments.add(unitedExamFragment);

        SchoolExamFragment schoolExamFragment = new SchoolExamFragment();
        schoolExamFragment.setTitle("校考");
        fragments.add(schoolExamFragment);
        return fragments;
    }

    @Override
    protected void initData() {
        // The dialog and its listener are created only once and reused if initData runs again.
        if (null == chooseProvinceDialog) {
            // 选择省份
            chooseProvinceDialog = new ChooseProvinceDialog(this);
            chooseProvinceDialog.setOnDialogViewClickListener(v -> {
                switch (v.getId()) {
                    case R.id.tb_sure:
                        Tag chosenTag = chooseProvinceDialog.getCurrentProvinceTag();
                        if (chosenTag == null) {
                            showToast("请先选择省份!");
                            return;
                        }
                        // This compares references, so confirming the object already stored skips
                        // the update and only dismisses.
                        if (chosenTag != provinceTag) {
                            provinceTag = chosenTag;
                            tbProvince.setText(provinceTag.name);
                            if (unitedExamFragment != null) {
                                Bundle args = new Bundle();
                                args.putSerializable("provinceTag", provinceTag);
                                // The province reaches the fragment only as an argument bundle
                                // under the key provinceTag.
                                unitedExamFragment.setArguments(args);
                            }
                        }
                        chooseProvinceDialog.dismiss();
                        break;
                    case R.id.tb_cancel:
                        // With no province confirmed, cancel leaves the activity. Once one is set,
                        // cancel only closes the dialog and keeps the choice.
                        if (provinceTag == null) {
                            onBackPressed();
                        } else {
                            chooseProvinceDialog.dismiss();
                        }
                        break;
                }
            });
        }
        // The dialog shows before tags arrive, and showProvinceTags fills it when the presenter
        // answers.
        chooseProvinceDialog.show();
        mPresenter = new ExamMainPresenter(this);
        mPresenter.findProvinceTags();
    }

    @Override
    public void showProvinceTags(List<Tag> provinceTags) {
        // The guard covers tags that arrive after onDestroy has cleared the dialog.
        if (chooseProvinceDialog != null) {
            chooseProvinceDialog.showProvinceTags(provinceTags);
        }
    }

    @OnClick({R.id.ib_back, R.id.tb_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_province:
                if (chooseProvinceDialog != null) {
                    chooseProvinceDialog.show();
                    // Preselecting after show makes the reopened dialog reflect the stored choice,
                    // and is skipped while none exists.
                    if (provinceTag != null) {
                        chooseProvinceDialog.setCurrentProvinceTag(provinceTag);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Once the field is cleared, later showProvinceTags calls and label taps do nothing.
        if (chooseProvinceDialog != null) {
            chooseProvinceDialog.detach();
            chooseProvinceDialog = null;
        }
        super.onDestroy();
    }
}
