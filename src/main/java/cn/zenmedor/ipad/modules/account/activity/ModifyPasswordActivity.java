/*
 * Runs a password change in a pager: an old-password page, then a new-password page. The previous
 * button becomes a forgot-password route. The next button forwards to the current page's next
 * method, and showLoading and switchPage are public hooks for locking the buttons and for
 * advancing or showing an error. From initView until onDestroy the activity is registered with the
 * default EventBus to receive BindPhoneEvent on the main thread.
 */
package cn.zenmedor.ipad.modules.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.account.entity.AccountEntity;
import cn.zenmedor.ipad.modules.account.fragment.InputNewPasswordByOldPasswordFragment;
import cn.zenmedor.ipad.modules.account.fragment.InputOldPasswordFragment;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.pojo.event.BindPhoneEvent;
import cn.zenmedor.ipad.ui.NoSlideViewpager;
import cn.zenmedor.ipad.widget.AppTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifyPasswordActivity extends BaseCompatActivity {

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

	@Override
	protected void initData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_password_base;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// The isRegistered check stops a repeated initView from registering a second time, which
		// EventBus rejects.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		fragmentPagerAdapter = new MainFragmentPagerAdapter(
				getSupportFragmentManager(), initFragment());
		viewPager.setAdapter(fragmentPagerAdapter);
		// A limit equal to the page count (two) keeps both page fragments alive as the pager moves
		// between them.
		viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
		// The previous button is relabelled as a forgot-password prompt; its click handler
		// branches on whether the member has a mobile number.
		tvPrevious.setText("忘记密码?");
	}

	private List<Fragment> initFragment() {
		fragmentList = new ArrayList<>();
		InputOldPasswordFragment inputOldPasswordFragment = new InputOldPasswordFragment();
		fragmentList.add(inputOldPasswordFragment);
		InputNewPasswordByOldPasswordFragment inputNewPasswordFragment = new InputNewPasswordByOldPasswordFragment();
		fragmentList.add(inputNewPasswordFragment);
		return fragmentList;
	}

	@OnClick({R.id.ib_close,R.id.ll_next,R.id.tv_previous})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.ib_close:
			finish();
			break;
		case R.id.ll_next:
			// The casts rely on the order set in initFragment: index 0 is the old-password page
			// and index 1 is the new-password page.
			switch (viewPager.getCurrentItem()) {
			case 0:
				((InputOldPasswordFragment) fragmentList.get(viewPager
						.getCurrentItem())).next();
				break;
			case 1:
				((InputNewPasswordByOldPasswordFragment) fragmentList
						.get(viewPager.getCurrentItem())).next();
				break;
			}
			break;
		case R.id.tv_previous:
		      //判断是否绑定手机
			if(MemberInfo.getInstance().getMember().getMobile()!=null){
				startActivity(new Intent(ModifyPasswordActivity.this,ForgetPasswordActivity.class).putExtra("phone", MemberInfo.getInstance().getMember().getMobile()));
			}else{
				showToast("未绑定手机，需先绑定手机");
				Intent bindPhone = new Intent();
				bindPhone.setClass(ModifyPasswordActivity.this, BindPhoneActivity.class);
				startActivity(bindPhone);
			}
			break;
		}
	}

	public void showLoading(boolean show, String buttonText) {
		if (show) {
			loadingProgress.setVisibility(View.VISIBLE);
		} else {
			loadingProgress.setVisibility(View.GONE);
		}
		// While show is true, close, previous and next are disabled, so the forgot-password route
		// and repeat submits are blocked until loading ends.
		ibClose.setEnabled(!show);
		tvPrevious.setEnabled(!show);
		llNext.setEnabled(!show);
	}

	public void switchPage(boolean isSuccess, String message) {
		if (isSuccess) {
			// Success on page 0 moves to page 1; on page 1 the candidate 2 reaches the count 2, so
			// the pager stays where it is.
			int currentPage = viewPager.getCurrentItem() + 1;
			if (currentPage >= fragmentPagerAdapter.getCount()) {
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
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainEventBus(BindPhoneEvent event) {
		if (event != null && event.isBind) {
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the registration in initView, so the bus stops delivering
		// events to this activity after it is destroyed.
		EventBus.getDefault().unregister(this);
	}
}
