/*
 * Looks up the required true-name input in the inflated layout and puts it into the fragment's
 * etTrueName field; a missing view fails the bind, and unbind clears the field again.
 */
package cn.zenmedor.ipad.modules.mine.profile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;

public class ProfileSetTrueNameFragment$$ViewBinder<T extends ProfileSetTrueNameFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_true_name, "field 'etTrueName'");
        target.etTrueName = finder.castView(view, R.id.et_true_name, "field 'etTrueName'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view reference so the fragment stops holding it.
        target.etTrueName = null;
    }
}
