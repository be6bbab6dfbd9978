/*
 * Hosts one PersonalDynamicFragment that fills the whole content area and passes it the id of the
 * member whose posts to show.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.activity;

import android.os.Bundle;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.mine.fragment.PersonalDynamicFragment;

/**
 * 动态列表：我的页打开（extra mine 为 true）时是自己的动态，否则是 extra memberId 的动态；
 * 列表、点赞、举报、删除都在 PersonalDynamicFragment 里
 */
public class DynamicListActivity extends BaseCompatActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs only on first creation. After recreation the fragment manager restores the existing
        // fragment, so adding another here would duplicate it.
        if (savedInstanceState == null) {
            int memberId = getIntent().getBooleanExtra("mine", false)
                    ? MemberInfo.getInstance().getId()
                    : getIntent().getIntExtra("memberId", MemberInfo.getInstance().getId());
            PersonalDynamicFragment fragment = new PersonalDynamicFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("memberId", memberId);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
