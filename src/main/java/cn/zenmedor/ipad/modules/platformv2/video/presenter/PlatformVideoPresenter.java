/*
 * Ties the platform video view to the shared platform presenter base, passing the view up and
 * adding no behaviour of its own.
 */
package cn.zenmedor.ipad.modules.platformv2.video.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenter;
import cn.zenmedor.ipad.modules.platformv2.video.viewfeatures.PlatformVideoView;

public class PlatformVideoPresenter extends BasePlatformPresenter<PlatformVideoView> {
    public PlatformVideoPresenter(@NonNull PlatformVideoView view) {
        super(view);
    }
}
