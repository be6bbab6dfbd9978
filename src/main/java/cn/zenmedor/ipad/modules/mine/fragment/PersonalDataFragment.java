/*
 * Shows one member's personal description, with the member chosen by the bundle's memberId.
 * initData creates PersonalDataDescPresenter and requests the member's info; the answer arrives
 * through showPersonalData or errorData, which switch between the text and an empty layout. When
 * MemberInfo's id matches, a publish button opens PersonalDataActivity, and coming back with
 * RELEASE_PERSON_DATA requests the info again.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.mine.activity.PersonalDataActivity;
import cn.zenmedor.ipad.modules.mine.presenter.PersonalDataDescPresenter;
import cn.zenmedor.ipad.modules.mine.viewfeatures.PersonalDataDescView;
import cn.zenmedor.ipad.pojo.SimpleMember;
import cn.zenmedor.ipad.widget.AppTextView;

public class PersonalDataFragment extends BaseFragmentLazy<PersonalDataDescPresenter> implements PersonalDataDescView {
	public static final int RELEASE_PERSON_DATA = 132;
	@Bind(R.id.tv_personal_data)
	AppTextView tvPersonalData;
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;
	@Bind(R.id.tv_tip)
	AppTextView tvTip;
	@Bind(R.id.btn_publish_right)
	Button btnPublishRight;
	@Bind(R.id.layout_personal_empty)
	View layoutPersonalEmpty;
	private int memberId;

	@Override
	protected void getBundle(Bundle bundle) {
		super.getBundle(bundle);
		// A null bundle gives memberId 0, and a missing key also yields 0 through getInt's
		// default.
		memberId = bundle == null ? 0:bundle.getInt("memberId");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_personal_single;
	}

	@Override
	protected void initData() {
		// The button keeps its layout state unless MemberInfo's id equals memberId; for example,
		// 42 against 42 shows it.
		if (MemberInfo.getInstance().getId() == memberId) {
			btnPublishRight.setVisibility(View.VISIBLE);
		}
		mPresenter = new PersonalDataDescPresenter(this);
		mPresenter.getPersonalInfo(memberId);
	}

	@Override
	protected void initView() {

	}

	@OnClick(R.id.btn_publish_right)
	public void onViewClicked() {
		Intent intent = new Intent();
		intent.setClass(getContext(), PersonalDataActivity.class);
		startActivityForResult(intent, RELEASE_PERSON_DATA);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void showPersonalData(SimpleMember member) {
		// A null member or empty information shows the empty layout and leaves any earlier text in
		// tvPersonalData.
		if (member == null || TextUtils.isEmpty(member.information)) {
			layoutPersonalEmpty.setVisibility(View.VISIBLE);
			return;
		}
		layoutPersonalEmpty.setVisibility(View.GONE);
		tvPersonalData.setText(member.information);
	}

	@Override
	public void errorData(String msg, boolean isLoadMore) {
		super.errorData(msg, isLoadMore);
		// The error message replaces the tip text inside the empty layout.
		layoutPersonalEmpty.setVisibility(View.VISIBLE);
		tvTip.setText(msg);
	}
	//如果添加了数据需要重新调用更新接口

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result code, cancel included, triggers a reload, provided initData has already
		// created the presenter.
		if(requestCode==RELEASE_PERSON_DATA && mPresenter!=null){
			mPresenter.getPersonalInfo(memberId);
		}
	}
}
