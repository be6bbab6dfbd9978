/*
 * Runs a two-step password reset in a pager: a phone-verification page, then a new-password page.
 * initView reads an optional phone extra, builds the pages and hides the previous button. The next
 * button forwards to the current page's next method. showLoading and switchPage are public hooks
 * that lock the buttons during work and then either advance or show an error.
 */
package cn.zenmedor.ipad.modules.account.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.account.entity.AccountEntity;
import cn.zenmedor.ipad.modules.account.fragment.InputNewPasswordByPhoneFragment;
import cn.zenmedor.ipad.modules.account.fragment.VerifyPhoneFragment;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.ui.NoSlideViewpager;
import cn.zenmedor.ipad.widget.AppTextView;

import java.util.ArrayList;
import java.util.List;

public class ForgetPasswordActivity extends BaseCompatActivity {

	@Bind(R.id.ib_close)
	ImageView ibClose;
	@Bind(R.id.view_pager)
	NoSlideViewpager viewPager;
	@Bind(R.id.loading_progress)
	ProgressBar loadingProgress;
	@Bind(R.id.ib_next)
	AppTextView ibNext;
	@Bind(R.id.ll_next)
	LinearLayout llNext;
	@Bind(R.id.tv_previous)
	AppTextView tvPrevious;
	private MainFragmentPagerAdapter fragmentPagerAdapter;
	List<Fragment> fragmentList;
	private AccountEntity accountEntity;
	String phone;

	@Override
	protected void initData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_password_base;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// phone must be assigned before initFragment runs, because initFragment reads it to decide
		// whether the first page gets arguments.
		phone = getIntent().getStringExtra("phone");
		fragmentPagerAdapter = new MainFragmentPagerAdapter(
				getSupportFragmentManager(), initFragment());
		viewPager.setAdapter(fragmentPagerAdapter);
		// A limit equal to the page count (two) keeps both page fragments alive while the pager
		// moves.
		viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
		tvPrevious.setVisibility(View.GONE);
	}

	private List<Fragment> initFragment() {
		fragmentList = new ArrayList<>();
		VerifyPhoneFragment verifyPhoneFragment = new VerifyPhoneFragment();
		// A null or empty phone leaves the verification page without arguments; otherwise the page
		// receives the number under the key "phone".
		if(!TextUtils.isEmpty(phone)) {
			Bundle bundle = new Bundle();
			bundle.putString("phone", phone);
			verifyPhoneFragment.setArguments(bundle);
		}
		fragmentList.add(verifyPhoneFragment);
		InputNewPasswordByPhoneFragment inputNewPasswordFragment = new InputNewPasswordByPhoneFragment();
		fragmentList.add(inputNewPasswordFragment);
		return fragmentList;
	}

	@OnClick({R.id.ib_close, R.id.ll_next, R.id.tv_previous})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.ib_close:
			finish();
			break;
		case R.id.ll_next:
			// The casts rely on the order set in initFragment: index 0 is the verification page
			// and index 1 is the new-password page.
			switch (viewPager.getCurrentItem()) {
			case 0:
				((VerifyPhoneFragment) fragmentList.get(viewPager
						.getCurrentItem())).next();
				break;
			case 1:
				((InputNewPasswordByPhoneFragment) fragmentList.get(viewPager
						.getCurrentItem())).next();
				break;
			}
			break;
		}
	}

	public void showLoading(boolean show, String buttonText) {
		if (show) {
			loadingProgress.setVisibility(View.VISIBLE);
			ibNext.setText(buttonText);
		} else {
			loadingProgress.setVisibility(View.GONE);
			ibNext.setText(buttonText);
		}
		// While show is true, close, previous and next are all disabled, so no other action starts
		// until loading is switched off.
		ibClose.setEnabled(!show);
		tvPrevious.setEnabled(!show);
		llNext.setEnabled(!show);
	}

	public void switchPage(boolean isSuccess, String message) {
		if (isSuccess) {
			// Advances by one page but never past the last: page 0 moves to 1, and on page 1 the
			// candidate 2 equals the count 2, so the pager stays on 1.
			int currentPage = viewPager.getCurrentItem() + 1;
			if(currentPage >= fragmentPagerAdapter.getCount()) {
				currentPage = viewPager.getCurrentItem();
			}
			viewPager.setCurrentItem(currentPage);
		} else {
			showToast(message);
		}
	}

	public void setAccountEntity(AccountEntity accountEntity) {
		this.accountEntity = accountEntity;
	}

	public AccountEntity getAccountEntity() {
		return accountEntity;
	}
}
