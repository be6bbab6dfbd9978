/*
 * Marker view type for the platform video screen, declaring nothing itself.
 */
package cn.zenmedor.ipad.modules.platformv2.video.viewfeatures;

import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformView;

public interface PlatformVideoView extends BasePlatformView {
}
