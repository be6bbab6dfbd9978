/*
 * Connects a CloudObtainErrorView to its inflated layout. bind finds the image view and the retry
 * button by id and stores them in the target's fields, and it routes retry clicks to the target's
 * onViewClicked; unbind clears both fields.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CloudObtainErrorView$$ViewBinder<T extends cn.zenmedor.ipad.cloud.ui.CloudObtainErrorView>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
        target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
        view = finder.findRequiredView(source, R.id.bt_retry, "field 'btRetry' and method 'onViewClicked'");
        target.btRetry = finder.castView(view, R.id.bt_retry, "field 'btRetry'");
        // The debouncing listener filters out rapid repeated taps before they reach the target, so
        // a double tap does not fire two retries.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked();
                }
            });
    }

    @Override
    public void unbind(T target) {
        target.imageView2 = null;
        target.btRetry = null;
    }
}
