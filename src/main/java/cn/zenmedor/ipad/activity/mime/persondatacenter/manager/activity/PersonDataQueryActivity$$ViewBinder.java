/*
 * Binds nine view fields of the profile query activity to views looked up by id in the source,
 * casting each view to its field's type, and clears them all on unbind. The layout must contain
 * every one of these ids, because findRequiredView fails with the quoted field name when an id is
 * missing. ivAvatar's view must also be a CircleImageView, since castView converts each view to
 * its field's type.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class PersonDataQueryActivity$$ViewBinder<T extends PersonDataQueryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // tvAvatar and ivAvatar fill the same avatar slot: the activity shows the text when no
        // picture is set and the image otherwise.
        target.tvAvatar = finder.castView(finder.findRequiredView(source, R.id.tv_avatar, "field 'tvAvatar'"), R.id.tv_avatar, "field 'tvAvatar'");
        target.ivAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
        target.tvNickName = finder.castView(finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'"), R.id.tv_nick_name, "field 'tvNickName'");
        target.tvRealName = finder.castView(finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'"), R.id.tv_real_name, "field 'tvRealName'");
        target.tvPersonAutograph = finder.castView(finder.findRequiredView(source, R.id.tv_person_autograph, "field 'tvPersonAutograph'"), R.id.tv_person_autograph, "field 'tvPersonAutograph'");
        target.tvSex = finder.castView(finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'"), R.id.tv_sex, "field 'tvSex'");
        target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    }

    /**
     * Nulls every field that bind assigns, so the target drops its view references; this list has
     * to match the fields in bind.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvAvatar = null;
        target.ivAvatar = null;
        target.tvNickName = null;
        target.tvRealName = null;
        target.tvPersonAutograph = null;
        target.tvSex = null;
        target.tvPhone = null;
    }
}
