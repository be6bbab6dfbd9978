/*
 * Binds the student rows of a roll-call list, where each row shows a name, a head picture and four
 * attendance buttons (come, later, leave, no come). Each bind sets the text and picture, registers
 * the four buttons for child click and long-click events, then hands the item's state to
 * addNaming, which draws the left icon of each button. A set of adapter positions is shared by
 * convert, toggleSelection, selectRange and getSelection. selectRange also writes a state into the
 * items, and the row refresh it triggers redraws their icons from that state.
 */
package cn.zenmedor.ipad.modules.manage.naming.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.StuNamingModel;
import cn.zenmedor.ipad.util.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashSet;
import java.util.List;

public class RollCallAdapter extends BaseQuickAdapter<StuNamingModel, BaseViewHolder> {
    /**
     * Holds adapter positions, not items. toggleSelection and selectRange change it, and
     * getSelection returns this same set rather than a copy, so a caller's changes show up here.
     */
    private HashSet<Integer> mSelected = new HashSet<>();
    private int state;

    /**
     * Every row inflates the item_naming layout, and addNaming relies on the four button ids found
     * in it.
     */
    public RollCallAdapter(List<StuNamingModel> data) {
        super(R.layout.item_naming, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StuNamingModel item) {
        // Any exception while binding is printed and the rest of that row's binding is skipped, so
        // the list keeps running with a partly filled row.
        try {
            // The name is set on every bind; a missing true name shows the fallback text.
            if (item.getMember() != null) {
                helper.setText(R.id.tv_name, TextUtils.isEmpty(item.getMember().getTrueName()) ? "无真实姓名" : item.getMember().getTrueName());
            } else {
                helper.setText(R.id.tv_name, "无真实姓名");
            }
            // With a member and a head picture, the image URL is requested at width 200. Otherwise
            // the view is pointed at the default head drawable.
            SimpleDraweeView simpleDraweeView = helper.getView(R.id.iv_head);
            if (item.getMember() != null && item.getMember().getHeadPic() != null) {
                simpleDraweeView.setImageURI(ImageUrlUtils.getImageUrlWithWidth(item.getMember().getHeadPic(), 200));
            } else {
                simpleDraweeView.setImageURI(Uri.parse("file://" + R.drawable.icon_default_head));
            }

            final TextView rb_come = helper.getView(R.id.rb_come);
            final TextView rb_later = helper.getView(R.id.rb_later);
            final TextView rb_leave = helper.getView(R.id.rb_leave);
            final TextView rb_no_come = helper.getView(R.id.rb_no_come);

            // BaseQuickAdapter passes clicks on these child views to the adapter's item-child
            // click listener. The screen that owns the adapter reacts there and changes the item
            // state.
            helper.addOnClickListener(R.id.rb_come);
            helper.addOnClickListener(R.id.rb_later);
            helper.addOnClickListener(R.id.rb_leave);
            helper.addOnClickListener(R.id.rb_no_come);

            // Long clicks on the same four buttons go to the item-child long-click listener in the
            // same way.
            helper.addOnLongClickListener(R.id.rb_come);
            helper.addOnLongClickListener(R.id.rb_later);
            helper.addOnLongClickListener(R.id.rb_leave);
            helper.addOnLongClickListener(R.id.rb_no_come);

            // Both branches call addNaming with the same arguments, so the icons follow
            // item.getState() whether or not the position is in the set.
            if (mSelected.contains(helper.getAdapterPosition())) {
                addNaming(rb_come, rb_later, rb_leave, rb_no_come, item);

            } else {
                addNaming(rb_come, rb_later, rb_leave, rb_no_come, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * States 2, 3, 4 and 6 check exactly one button (come, later, leave, no come), state 35 shows
     * no icon on any of them, and any other state unchecks all four.
     */
    private void addNaming(TextView rb_come, TextView rb_later, TextView rb_leave, TextView rb_no_come, StuNamingModel item) {
        // Drawables are loaded on each call, so every row gets its own instances.
        // setCompoundDrawables uses a drawable's own bounds, which is why both get their bounds
        // set to their minimum size below.
        Drawable rb_naming_checked = mContext.getResources().getDrawable(R.drawable.ic_rb__naming_checked);
        Drawable rb_naming_unchecked = mContext.getResources().getDrawable(R.drawable.ic_rb_naming_unchecked);
        rb_naming_checked.setBounds(0, 0, rb_naming_checked.getMinimumWidth(), rb_naming_checked.getMinimumHeight()); // 这一步必须要做,否则不会显示.
        rb_naming_unchecked.setBounds(0, 0, rb_naming_unchecked.getMinimumWidth(), rb_naming_unchecked.getMinimumHeight()); // 这一步必须要做,否则不会显示.

        // For example, state 3 checks only the later button, state 35 removes every icon, and
        // state 5 falls to default, which unchecks all four buttons.
        switch (item.getState()) {
            case 2:
                /**
                 当状态为已到时，改变对应的图标状态
                 textview.setCompoundDrawables（Drawable left, Drawable top,
                 Drawable right, Drawable bottom）
                 图标一一对应画到文字的左上右下四个位置，位置不画的写入null。
                 */

                rb_come.setCompoundDrawables(rb_naming_checked, null, null, null);
                rb_later.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                rb_leave.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                rb_no_come.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                break;
            case 3:
                rb_come.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                rb_later.setCompoundDrawables(rb_naming_checked, null, null, null);
                rb_leave.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                rb_no_come.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                break;
            case 4:
                rb_come.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                rb_later.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                rb_leave.setCompoundDrawables(rb_naming_checked, null, null, null);
                rb_no_come.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                break;
            case 6:
                rb_come.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                rb_later.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                rb_leave.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                rb_no_come.setCompoundDrawables(rb_naming_checked, null, null, null);
                break;
            case 35:
                // 此状态下不显示图标，与新建的行一样
                rb_come.setCompoundDrawables(null, null, null, null);
                rb_later.setCompoundDrawables(null, null, null, null);
                rb_leave.setCompoundDrawables(null, null, null, null);
                rb_no_come.setCompoundDrawables(null, null, null, null);
                break;
            default:
                rb_come.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                rb_later.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                rb_leave.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                rb_no_come.setCompoundDrawables(rb_naming_unchecked, null, null, null);
                break;
        }
    }

    /**
     * Flips one position in or out of the set and refreshes only that row. No item state is
     * touched here.
     */
    public void toggleSelection(int position) {
        if (mSelected.contains(position)) {
            mSelected.remove(position);
        } else {
            mSelected.add(position);
        }
        notifyItemChanged(position);
    }

    /**
     * 选中范围
     *
     * @param positionStart 范围的初始位置
     * @param itemCount     范围的结束位置（包含）
     * @param isChecked     选中还是取消选中
     * @param state         选中时设置给item的状态
     */
    public void selectRange(int positionStart, int itemCount, boolean isChecked, int state) {
        // itemCount is used as the last index and is included. For example, selectRange(2, 5,
        // true, 3) sets state 3 on items 2 to 5 that exist, adds positions 2 to 5, and refreshes 4
        // rows starting at 2. Positions past the end of the data are still added to the set, just
        // with no state set. Unchecking removes the positions and leaves the item states as they
        // were.
        for (int i = positionStart; i <= itemCount; i++) {
            if (isChecked) {
                if (i < getData().size()) {
                    getItem(i).setState(state);
                }
                mSelected.add(i);
            } else {
                mSelected.remove(i);
            }
        }
        notifyItemRangeChanged(positionStart, itemCount - positionStart + 1);
    }

    /**
     * Returns the live set itself, for example so the caller can find out which positions were
     * chosen.
     */
    public HashSet<Integer> getSelection() {
        return mSelected;
    }

}
