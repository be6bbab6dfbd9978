/*
 * Callbacks receiving search results as app-level SystemProfile and SystemGroup lists rather than
 * SDK types.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

import cn.zenmedor.ipad.im.entity.SystemGroup;
import cn.zenmedor.ipad.im.entity.SystemProfile;

import java.util.List;

public interface SearchSystemView {
    void showSystemProfile(List<SystemProfile> profile);
    void showSystemGroup(List<SystemGroup> group);
}
