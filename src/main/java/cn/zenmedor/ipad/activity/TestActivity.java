/*
 * Toggles a panel between shown and hidden, with a slide animation each time the test text view is
 * clicked.
 */
package cn.zenmedor.ipad.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.util.AnimationUtils;

public class TestActivity extends BasicActivity {

    @Bind(R.id.ll_show)
    LinearLayout llShow;
    /**
     * Starts false, so the first click reveals the panel and the second hides it.
     */
    boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.tv_test)
    public void onViewClicked() {
        if (!isShow) {
            llShow.setVisibility(View.VISIBLE);
            llShow.setAnimation(AnimationUtils.moveToViewLocation());
        } else {
            llShow.setVisibility(View.GONE);
            llShow.setAnimation(AnimationUtils.moveToViewBottom());
        }
        // Flipped after the branch has run, so the next click takes the opposite path.
        isShow = !isShow;
    }


}
