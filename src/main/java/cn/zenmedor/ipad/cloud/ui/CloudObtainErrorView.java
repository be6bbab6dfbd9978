/*
 * A frame layout that inflates the obtain-error layout into itself when it is built and offers a
 * retry button. Callers register one or both cloud views through the two setPersonCloudView
 * overloads. A retry click calls retry on each view that is registered, so the same widget serves
 * both the older and the newer cloud screens.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.presentation.viewfeatures.CloudView;

public class CloudObtainErrorView extends FrameLayout {

    @Bind(R.id.imageView2)
    ImageView imageView2;
    @Bind(R.id.bt_retry)
    Button btRetry;

    private CloudView cloudView;
    private cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudView cloudViewV2;

    public CloudObtainErrorView(@NonNull Context context) {
        this(context, null);
    }

    public CloudObtainErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate to this one, so the layout is inflated and bound once per
     * instance whichever constructor the framework calls.
     */
    public CloudObtainErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public void setPersonCloudView(CloudView cloudView) {
        this.cloudView = cloudView;
    }

    public void setPersonCloudView(cn.zenmedor.ipad.modules.cloudv2.viewfeatures.CloudView cloudViewV2) {
        this.cloudViewV2 = cloudViewV2;
    }

    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_obtain_error, this));
    }

    @OnClick(R.id.bt_retry)
    public void onViewClicked() {
        // Each view is checked on its own: with none registered the click does nothing, and with
        // both registered both of them retry.
        if (null != cloudView) cloudView.retry();
        if (null != cloudViewV2) cloudViewV2.retry();
    }
}
