/*
 * Stands in as a ProfileSummary that carries no person or group. Every text getter and getIdentify
 * return null, it is never selectable or selected, and its setters and both onClick overloads do
 * nothing. Its one piece of data is the fixed drawable from getAvatarRes.
 */
package cn.zenmedor.ipad.modules.im.entity;

import android.content.Context;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.entity.ProfileSummary;

public class DeleteProfileSummary implements ProfileSummary {
    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getNickName() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public int getAvatarRes() {
        // Differs from the matching add summary only in this drawable, so this value alone tells
        // the two apart on screen.
        return R.drawable.shape_radius6_stroke1_orange3;
    }

    @Override
    public String getIdentify() {
        // Null rather than an id, so id comparisons that call equals on it will throw.
        return null;
    }

    @Override
    public boolean isCanSelect() {
        return false;
    }

    @Override
    public void setCanSelect(boolean canSelect) {

    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelected(boolean select) {

    }

    @Override
    public void onClick(Context context) {

    }

    @Override
    public void onClick(Context context, String userId) {

    }
}
