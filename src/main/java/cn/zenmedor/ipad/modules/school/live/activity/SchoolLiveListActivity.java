/*
 * Screen that hosts the school live list fragment and offers a back button and a start-live
 * button. Only members whose role id is 1 see that button, and it opens SchoolLiveHomeActivity.
 */
package cn.zenmedor.ipad.modules.school.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;

public class SchoolLiveListActivity extends BaseCompatActivity {

    @Bind(R.id.tb_start_live)
    TextView tbStartLive;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_live_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The button is only ever made visible here, never hidden, so its default visibility in
        // the layout applies to every other role.
        if (MemberInfo.getInstance().getRoleId() == 1) tbStartLive.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        //显示默认展示的页面
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SchoolLiveListFragment");
        if (fragment != null) fragment.setUserVisibleHint(true);
    }

    @OnClick({R.id.ib_back, R.id.tb_start_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_start_live:
                startActivity(new Intent(this, SchoolLiveHomeActivity.class));
                break;
            default:
                break;
        }
    }
}
