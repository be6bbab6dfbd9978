package cn.zenmedor.ipad.account.activity;

import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.SchoolSupport.click;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.layOut;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;

/** M5: the account supervision log lists FIND_USER_SUPERVISE_LIST and its filter reloads it. */
@RunWith(RobolectricTestRunner.class)
public class AccountSupervisionActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsTheLogAndFiltersIt() throws Exception {
        logIn(4, 0);
        server.answer(HttpServerURI.FIND_USER_SUPERVISE_LIST, "{\"result\":\"success\",\"root\":[{\"name\":\"李雷\",\"account\":\"lilei\","
                + "\"className\":\"三年级一班\",\"type\":1,\"createTime\":1700000000000,\"creator\":\"系统\",\"remark\":\"异地登录\"}]}");
        AccountSupervisionActivity activity = Robolectric.buildActivity(AccountSupervisionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 1);
        TextView abnormal = layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_abnormal);
        assertEquals("尝试登陆", abnormal.getText().toString());

        server.answer(HttpServerURI.FIND_USER_SUPERVISE_LIST, "{\"result\":\"success\",\"root\":[{\"name\":\"韩梅梅\",\"type\":2,\"createTime\":1700000000000}]}");
        click(activity.findViewById(R.id.ib_filtrate));
        PopupMenu filter = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem reset = filter.getMenu().getItem(2);
        Shadows.shadowOf(filter).getOnMenuItemClickListener().onMenuItemClick(reset);
        StubServerRule.await(() -> {
            TextView name = layOut(list).findViewHolderForAdapterPosition(0) == null ? null
                    : list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
            return name != null && "韩梅梅".equals(name.getText().toString());
        });
    }
}
