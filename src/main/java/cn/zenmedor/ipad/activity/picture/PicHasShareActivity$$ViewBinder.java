/*
 * Binds the five views of the picture share screen into the activity's fields and routes clicks on
 * the clear and share buttons to onViewClicked. Each required view is found and then cast, and the
 * quoted name is what the finder reports if the view is missing. The two buttons get debouncing
 * listeners, which ignore rapid repeat taps, so one press starts one action. unbind nulls the same
 * five fields.
 */
package cn.zenmedor.ipad.activity.picture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.HackyViewPager;

public class PicHasShareActivity$$ViewBinder<T extends PicHasShareActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.pager = (HackyViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
        target.indicator = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
        target.ivVisiable = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_visiable, "field 'ivVisiable'"), R.id.iv_visiable, "field 'ivVisiable'");
        // The view is looked up once and used both for the field and for the click listener, and
        // the description names both uses.
        View view1 = (View) finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClicked'");
        target.btnClear = (Button) finder.castView(view1, R.id.btn_clear, "field 'btnClear'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View view = (View) finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = (Button) finder.castView(view, R.id.btn_share, "field 'btnShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the listeners set in bind are left on the
        // views.
        target.pager = null;
        target.indicator = null;
        target.ivVisiable = null;
        target.btnClear = null;
        target.btnShare = null;
    }
}
