/*
 * Copies the views of a MineInfoActivity's inflated layout into the activity's fields and wires
 * their click listeners, then clears those fields again in unbind. bind looks up each id in source
 * through the finder, casts the view to the field's type and assigns it. Five of the views also
 * get a listener that forwards to the single target.onViewClicked method. bind therefore needs the
 * layout to be in place already, and unbind is the matching step for when the views are no longer
 * wanted.
 */
package cn.zenmedor.ipad.activity.mime;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T may be MineInfoActivity or any subclass, because every assignment touches only
 * fields and the one method declared on MineInfoActivity.
 */
public class MineInfoActivity$$ViewBinder<T extends MineInfoActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * If an id is absent from source, findRequiredView fails with an error built from the
     * description string, so binding stops at that view. Fields assigned before it keep their
     * values.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.civHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.civ_head, "field 'civHead'"), R.id.civ_head, "field 'civHead'");
        // Reused for every view that needs both a field and a click listener, so the same found
        // instance is cast into the field and also receives the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_head_pic, "field 'rlHeadPic' and method 'onViewClicked'");
        target.rlHeadPic = (RelativeLayout) finder.castView(view, R.id.rl_head_pic, "field 'rlHeadPic'");
        // The debouncing base class ignores a click that comes right after an earlier one from any
        // debounced view, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                // All five listeners pass the clicked view itself, and the activity tells them
                // apart by its id. A new clickable view therefore also needs a matching case
                // there.
                target.onViewClicked(p0);
            }
        });
        target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.etName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
        target.etNickName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_nick_name, "field 'etNickName'"), R.id.et_nick_name, "field 'etNickName'");
        target.title1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title1, "field 'title1'"), R.id.title1, "field 'title1'");
        target.tvAccountInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_account_info, "field 'tvAccountInfo'"), R.id.tv_account_info, "field 'tvAccountInfo'");
        target.tvSex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'"), R.id.tv_sex, "field 'tvSex'");
        target.man = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.man, "field 'man'"), R.id.man, "field 'man'");
        target.woman = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.woman, "field 'woman'"), R.id.woman, "field 'woman'");
        // tvLocation and tvLocationClick each get their own listener, but both reach the same
        // handler.
        view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_location_click, "field 'tvLocationClick' and method 'onViewClicked'");
        target.tvLocationClick = (TextView) finder.castView(view, R.id.tv_location_click, "field 'tvLocationClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlLocation is only stored. Unlike the head picture and interest rows, it gets no
        // listener here.
        target.rlLocation = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation'"), R.id.rl_location, "field 'rlLocation'");
        view = (View) finder.findRequiredView(source, R.id.rl_interst, "field 'rlInterst' and method 'onViewClicked'");
        target.rlInterst = (RelativeLayout) finder.castView(view, R.id.rl_interst, "field 'rlInterst'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlName = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_name, "field 'rlName'"), R.id.rl_name, "field 'rlName'");
        target.tvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'"), R.id.tv_nick_name, "field 'tvNickName'");
        target.rlNickName = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_nick_name, "field 'rlNickName'"), R.id.rl_nick_name, "field 'rlNickName'");
        target.userinfoSex = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.userinfo_sex, "field 'userinfoSex'"), R.id.userinfo_sex, "field 'userinfoSex'");
        target.tvInterst = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_interst, "field 'tvInterst'"), R.id.tv_interst, "field 'tvInterst'");
        // The last view that gets both a field and a listener. Its clicks start the location
        // lookup in the activity.
        view = (View) finder.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
        target.ivLocation = (ImageView) finder.castView(view, R.id.iv_location, "field 'ivLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets every bound field back to null so the target no longer holds these views. Listeners
     * already set on the views stay in place, so a click on a view that is still alive would still
     * reach the target.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.civHead = null;
        target.rlHeadPic = null;
        target.tvName = null;
        target.etName = null;
        target.etNickName = null;
        target.title1 = null;
        target.tvAccountInfo = null;
        target.tvSex = null;
        target.man = null;
        target.woman = null;
        target.tvLocation = null;
        target.tvLocationClick = null;
        target.rlLocation = null;
        target.rlInterst = null;
        target.rlName = null;
        target.tvNickName = null;
        target.rlNickName = null;
        target.userinfoSex = null;
        target.tvInterst = null;
        target.ivLocation = null;
    }
}
