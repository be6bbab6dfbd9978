/*
 * Settings screen for a ZenmeDor conversation partner, holding a single do-not-disturb switch that
 * is stored per member in preferences. initView reads identify from the intent and sets the switch
 * from the stored flag. Tapping the row flips the stored flag and the switch together.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.util.PrefUtils;

public class ZenmeDorMemberProfileActivity extends BaseCompatActivity {


    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.switch_no_disturbing)
    Switch switchNoDisturbing;
    String identify;

    @Override
    protected void initView(Bundle savedInstanceState) {
        identify = getIntent().getStringExtra("identify");
        // A missing identify still forms a key, MEMBER_DISTURB_null, because string concatenation
        // turns null into "null".
        boolean noDisturbing = PrefUtils.getBoolean(this, "MEMBER_DISTURB_" + identify, false);
        switchNoDisturbing.setChecked(noDisturbing);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean whiteBackground() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zenmedor_member_profile;
    }

    @OnClick({R.id.ib_back, R.id.layout_no_disturbing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.layout_no_disturbing:
                // The current stored value is read on each tap rather than the switch state, so
                // the stored flag decides the new value.
                boolean noDisturbing = PrefUtils.getBoolean(this, "MEMBER_DISTURB_" + identify, false);
                PrefUtils.putBoolean(this, "MEMBER_DISTURB_" + identify, !noDisturbing);
                switchNoDisturbing.setChecked(!noDisturbing);
                break;
        }
    }
}
