/*
 * A read-only popup that lists one class name per school. initAttributes sets the layout and lets
 * the popup take focus and accept outside touches. initViews fills the list from the schools given
 * to the constructor. The handler and org-class arguments are not kept.
 */
package cn.zenmedor.ipad.ui.popu;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.School;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.zyyoona7.lib.BaseCustomPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列出已经备过这节课的班级（只看不选），点外面关闭。
 */
public class ShareToClassHasWhichPopup extends BaseCustomPopup {

    private final List<School> schools;

    public ShareToClassHasWhichPopup(Context context, List<School> schools, Handler handler, OrgClasses orgClasses) {
        super(context);
        this.schools = schools;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.popup_share_class_has_which, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
        ListView listView = view.findViewById(R.id.lv_has_which_class);
        List<String> names = new ArrayList<>();
        // A null list gives an empty ListView instead of an error. Every school adds one row,
        // duplicates included, in list order.
        if (schools != null) {
            for (School school : schools) {
                names.add(school.getClassName());
            }
        }
        // The simple_list_item_1 layout shows each name as one text row, with no selection state.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
