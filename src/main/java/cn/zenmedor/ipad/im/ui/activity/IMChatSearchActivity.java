/*
 * Search screen for finding users or groups on the server by id. initView reads the starting
 * search type and text from the intent, selects the matching tab and, if text was given, runs the
 * search at once. After that, releasing Enter in the search box searches with the current tab's
 * type. SearchSystemPresenter calls back showSystemProfile or showSystemGroup; each keeps its own
 * lazily created adapter and swaps it into the shared RecyclerView. searchType is the shared
 * state: the tab listener writes it, and the key handler and the startup search read it.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.SystemGroup;
import cn.zenmedor.ipad.im.entity.SystemProfile;
import cn.zenmedor.ipad.im.presentation.presenter.SearchSystemPresenter;
import cn.zenmedor.ipad.im.presentation.viewfeatures.SearchSystemView;
import cn.zenmedor.ipad.im.ui.adapter.IMChatProfileSummaryAdapter;
import cn.zenmedor.ipad.im.ui.widget.IMChatSummaryTitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class IMChatSearchActivity extends BasicActivity implements SearchSystemView, View.OnKeyListener{
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.title_layout)
    IMChatSummaryTitleLayout titleLayout;
    @Bind(R.id.et_search)
    EditText etSearch;
    private SearchSystemPresenter searchSystemPresenter;
    private IMChatProfileSummaryAdapter<SystemProfile> imChatSystemProfileAdapter;
    private IMChatProfileSummaryAdapter<SystemGroup> imChatSystemGroupAdapter;
    private String searchContent;
    // 1: search friends, 2: search groups
    private int searchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imchat_search);

        // initView dereferences the bound fields, so binding must happen before it runs.
        ButterKnife.bind(this);

    }

    @Override
    public void immersionBarOptions() {
        super.immersionBarOptions();
    }

    @Override
    protected void initView() {
        super.initView();
        titleLayout.setTitle("查找");

        // Defaults to 1 when the extra is absent. Any value other than 1 or 2 selects no tab and
        // makes Enter do nothing but consume the key.
        searchType = getIntent().getIntExtra("searchType",1);//默认添加好友
        searchContent = getIntent().getStringExtra("searchContent");

        etSearch.setOnKeyListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        searchSystemPresenter = new SearchSystemPresenter(this);

        // getTabAt returns null if the layout has fewer tabs, hence the null checks before
        // selecting.
        final TabLayout.Tab profile = tabLayout.getTabAt(0);
        final  TabLayout.Tab group = tabLayout.getTabAt(1);

        if(searchType == 1){
            if(profile != null){
                profile.select();
            }
        }else if(searchType == 2){
            if(group != null){
                group.select();
            }
        }

        // A startup search runs only for non-empty text. The text is then copied into the box so
        // Enter repeats the same query.
        if(!TextUtils.isEmpty(searchContent)){
            if(searchType == 1){
                searchSystemPresenter.searchFriendByIdWithServer(searchContent);
            }else if(searchType == 2){
                searchSystemPresenter.searchGroupByIdWithServer(searchContent);
            }

            etSearch.setText(searchContent);
        }

        // The listener is attached after the initial tab selection above. That selection therefore
        // does not run the clearing code below and wipe the text just set.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                //切换搜索后清空搜索
                etSearch.setText("");
                // Switching tabs only empties the box and updates searchType. No new search starts
                // until Enter is pressed, so the list keeps the previous results.
                etSearch.clearFocus();

                switch (tab.getPosition()) {
                    case 0:
                        searchType = 1;
                        break;
                    case 1:
                        searchType = 2;
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only key release acts. Returning false for the down event lets the EditText still handle
        // it, and Enter triggers one search per press.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }

        switch (keyCode){

            case KeyEvent.KEYCODE_ENTER:

                String content = etSearch.getText().toString();
                // An empty box consumes Enter without calling the presenter.
                if(content.equals("")){
                    return true;
                }

                if(searchType == 1){
                    searchSystemPresenter.searchFriendByIdWithServer(content);
                }else if(searchType == 2){
                    searchSystemPresenter.searchGroupByIdWithServer(content);
                }
                break;

            default:

                // Any other key goes to the activity's onKeyUp, and its result decides whether the
                // event counts as handled.
                return super.onKeyUp(keyCode,event);
        }
        return true;
    }

    @Override
    public void showSystemProfile(List<SystemProfile> profiles) {
        // The adapter is created on the first result and reused afterwards, with setNewData
        // replacing its list. setAdapter is called again on reuse because a group search may have
        // put the other adapter on the same RecyclerView in between.
        if(imChatSystemProfileAdapter == null){
            imChatSystemProfileAdapter = new IMChatProfileSummaryAdapter<SystemProfile>(this,profiles);
            // bindToRecyclerView comes before setEmptyView because setEmptyView with a layout id
            // inflates the empty view against the bound RecyclerView.
            imChatSystemProfileAdapter.bindToRecyclerView(recyclerView);
            recyclerView.setAdapter(imChatSystemProfileAdapter);
            imChatSystemProfileAdapter.setEmptyView(R.layout.layout_empty);
            imChatSystemProfileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item handles the click itself and is given this activity as context.
                    SystemProfile profile = imChatSystemProfileAdapter.getItem(position);

                    profile.onClick(IMChatSearchActivity.this);
                }
            });

        }else{
            imChatSystemProfileAdapter.setNewData(profiles);
            recyclerView.setAdapter(imChatSystemProfileAdapter);
        }

    }

    @Override
    public void showSystemGroup(List<SystemGroup> groups) {

        // Same pattern as showSystemProfile but for groups. Alternating between friend and group
        // searches swaps the two adapters on the one RecyclerView.
        if(imChatSystemGroupAdapter == null){
            imChatSystemGroupAdapter = new IMChatProfileSummaryAdapter<SystemGroup>(this,groups);
            recyclerView.setAdapter(imChatSystemGroupAdapter);
            imChatSystemGroupAdapter.bindToRecyclerView(recyclerView);
            imChatSystemGroupAdapter.setEmptyView(R.layout.layout_empty);
            imChatSystemGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    SystemGroup group = imChatSystemGroupAdapter.getItem(position);

                    // As with profiles, the group item reacts to the click itself, using this
                    // activity.
                    group.onClick(IMChatSearchActivity.this);
                }
            });

        }else{
            imChatSystemGroupAdapter.setNewData(groups);
            recyclerView.setAdapter(imChatSystemGroupAdapter);
        }

    }
}
