/*
 * Copies fifteen views from the bound source into the activity's fields and sends clicks from six
 * row layouts to the activity's single onClick handler. bind must run before the activity touches
 * any of these fields, since they hold nothing until it assigns them. unbind sets every field back
 * to null. Views are looked up by resource id. The string given with each lookup names the field,
 * or the field and method, in the message reported when that id cannot be found.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonDataEditActivity$$ViewBinder<T extends PersonDataEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up and casts every view in the order the fields are written. The lookups are required
     * ones, so a layout without one of these ids fails the whole bind instead of leaving a null
     * field behind.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tvAvatar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_avatar, "field 'tvAvatar'"), R.id.tv_avatar, "field 'tvAvatar'");
        target.ivAvatar = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'"), R.id.iv_avatar, "field 'ivAvatar'");
        target.tvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'"), R.id.tv_nick_name, "field 'tvNickName'");
        target.tvRealName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'"), R.id.tv_real_name, "field 'tvRealName'");
        target.tvPersonAutograph = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_person_autograph, "field 'tvPersonAutograph'"), R.id.tv_person_autograph, "field 'tvPersonAutograph'");
        target.tvSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'"), R.id.tv_sex, "field 'tvSex'");
        target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        // One local is reused for the six clickable rows: each found view is first stored as a
        // LinearLayout field and then given its listener, which saves a second lookup.
        View view;
        // The description names both the field and onClick because this one view serves both, so a
        // failed lookup points at both uses.
        view = (View) finder.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onClick'");
        target.llAvatar = (LinearLayout) finder.castView(view, R.id.ll_avatar, "field 'llAvatar'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous click
        // has been handled, so a fast double tap opens the dialog or screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six rows forward to the same method, which tells them apart by view.getId().
                // A new clickable row therefore needs a case there as well as a block here.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onClick'");
        target.llNickname = (LinearLayout) finder.castView(view, R.id.ll_nickname, "field 'llNickname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.real_name, "field 'realName' and method 'onClick'");
        target.realName = (LinearLayout) finder.castView(view, R.id.real_name, "field 'realName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_person_autograph, "field 'llPersonAutograph' and method 'onClick'");
        target.llPersonAutograph = (LinearLayout) finder.castView(view, R.id.ll_person_autograph, "field 'llPersonAutograph'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onClick'");
        target.llSex = (LinearLayout) finder.castView(view, R.id.ll_sex, "field 'llSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onClick'");
        target.llPhone = (LinearLayout) finder.castView(view, R.id.ll_phone, "field 'llPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears every field that bind set, so the activity no longer holds its views. The click
     * listeners attached in bind stay on the views, and this method does not remove them.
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
        target.llAvatar = null;
        target.llNickname = null;
        target.realName = null;
        target.llPersonAutograph = null;
        target.llSex = null;
        target.llPhone = null;
    }
}
