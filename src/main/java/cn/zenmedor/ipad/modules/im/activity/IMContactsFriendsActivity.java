/*
 * Screen whose back button closes it through onBackPressed. During data setup it finds the
 * fragment tagged contactsTIMFragment and marks it as visible to the user.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;

public class IMContactsFriendsActivity extends BaseCompatActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_contacts_friends;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        // The lookup yields null when no fragment with this tag is attached, and in that case the
        // hint is skipped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("contactsTIMFragment");
        if (fragment!=null)
            fragment.setUserVisibleHint(true);
    }

}
