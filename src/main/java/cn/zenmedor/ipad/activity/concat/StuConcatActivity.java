/*
 * Builds the student contact list from the members held by IntentHelper. Each member becomes a
 * SortModel with a display name and a letter taken from its pinyin, and the list is sorted by that
 * letter for a SortAdapter to show. The SideBar's letter callback asks the adapter for that
 * letter's first row and scrolls there. A tap opens ChatActivity for the member behind the row.
 */
package cn.zenmedor.ipad.activity.concat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.ChatActivity;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.Member;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The student contacts ConcatFragment hands over through IntentHelper, sorted by pinyin with the
 * letter index; a tap opens the chat with that student.
 */
public class StuConcatActivity extends BasicActivity {
    private SortAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_concat);
        // The shared contact layout is reused with the follow and group-chat entries and the
        // filter field hidden, so this list can't be filtered.
        findViewById(R.id.ll_follow).setVisibility(View.GONE);
        findViewById(R.id.ll_group_chat).setVisibility(View.GONE);
        findViewById(R.id.cet_filter_edit).setVisibility(View.GONE);
        final ListView lvSort = (ListView) findViewById(R.id.lv_concat);
        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setTextView((TextView) findViewById(R.id.tv_dialog));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's char is the section code; -1 means no student has that
                // letter, and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvSort.setSelection(position);
                }
            }
        });
        // The list is built once here, so later changes to IntentHelper's members don't show until
        // the screen is created again.
        adapter = new SortAdapter(this, sortModels(IntentHelper.getMember()), myHandler);
        lvSort.setAdapter(adapter);
        lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SortModel sortModel = adapter.getItem(position);
                Intent intent = new Intent(StuConcatActivity.this, ChatActivity.class);
                // The chat is addressed by the member's account name, while the title uses the
                // display name, which may be the placeholder.
                intent.putExtra("userId", sortModel.getMember().getUserName());
                intent.putExtra("userName", sortModel.getName());
                startActivity(intent);
            }
        });
    }

    private List<SortModel> sortModels(List<Member> members) {
        List<SortModel> list = new ArrayList<>();
        // No members gives an empty list and an empty screen.
        if (members == null) {
            return list;
        }
        CharacterParser parser = CharacterParser.getInstance();
        for (Member m : members) {
            SortModel model = new SortModel();
            // A null or empty real name falls back to the no_name string, so every row has a name
            // to sort by.
            model.setName(m.getTrueName() != null && !"".equals(m.getTrueName()) ? m.getTrueName() : getString(R.string.no_name));
            model.setMember(m);
            model.setAvatar_path(m.getHeadPic());
            model.setUserName(m.getUserName());
            String pinyin = parser.getSelling(model.getName());
            // "张三" gives "zhangsan" and then "Z"; an empty pinyin gives "#".
            String letter = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
            // Anything but A to Z after upper-casing, such as a digit or a symbol, is filed under
            // "#".
            model.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            list.add(model);
        }
        // Sorting groups the rows by letter, which getPositionForSection needs; the sort is
        // stable, so rows within a letter keep the members' order.
        Collections.sort(list, new PinyinComparator());
        return list;
    }
}
