package cn.zenmedor.ipad.im.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.config.IMNotifySwitch;
import cn.zenmedor.ipad.im.ui.fragment.IMContactsFragment;
import cn.zenmedor.ipad.im.ui.fragment.IMConversationFragment;
import cn.zenmedor.ipad.im.ui.fragment.IMSettingFragment;
import cn.zenmedor.ipad.im.ui.widget.IMChatSearchView;

import java.lang.reflect.Method;

public class IMChatConversationActivity extends AppCompatActivity {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
      @Bind(R.id.im_chat_search_view)
    IMChatSearchView imChatSearchView;
   private boolean isSearchViewShow;
   private IMConversationFragment imConversationFragment;
   private IMContactsFragment imContactsFragment;
    private IMSettingFragment imSettingFragment;
    @Bind(R.id.iv_bt_back)
    ImageView mIvBtBack;
    @Bind(R.id.rb_message)
    RadioButton rbMessage;
    @Bind(R.id.rb_contacts)
    RadioButton rbContacts;
    @Bind(R.id.rg_chat_conversation)
    RadioGroup rgChatConversation;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;
    @Bind(R.id.fl_bt_search)
    FrameLayout flBtSearch;
    @Bind(R.id.tv_unread)
    TextView tvUnread;
    @Bind(R.id.view_line)
    View viewLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imchat_conversation);
        // ADJUST_NOTHING keeps the layout fixed when the soft keyboard opens, so the tab bar and
        // container are neither resized nor panned.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Binding has to follow setContentView and come before initView, which puts a listener on
        // rgChatConversation.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        initView();
        initData();
    }

    /**
     * All three fragments are added once and are then only shown or hidden, so each keeps its
     * state across tab switches. The conversation tab is the one visible at start.
     */
    private void initView() {
        imConversationFragment = new IMConversationFragment();
                imContactsFragment = new IMContactsFragment();
               imSettingFragment = new IMSettingFragment();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_container, imConversationFragment);
        fragmentTransaction.add(R.id.fl_container, imContactsFragment);
        fragmentTransaction.add(R.id.fl_container,imSettingFragment);
        fragmentTransaction.hide(imContactsFragment);
        fragmentTransaction.hide(imSettingFragment);
        fragmentTransaction.commit();
        rgChatConversation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // This must run before the per-tab visibility below. It sets flBtSearch back to
                // VISIBLE, so calling it after the settings branch would bring the search button
                // back on that tab.
                disEnableSearchView();
                fragmentTransaction = fragmentManager.beginTransaction();
                switch (checkedId) {
                    case R.id.rb_message:
                        flBtSearch.setVisibility(View.VISIBLE);
                        viewLine.setVisibility(View.VISIBLE);
                        fragmentTransaction.show(imConversationFragment);
                        fragmentTransaction.hide(imContactsFragment);
                        fragmentTransaction.hide(imSettingFragment);
                        break;
                    case R.id.rb_contacts:
                        flBtSearch.setVisibility(View.VISIBLE);
                        viewLine.setVisibility(View.VISIBLE);
                        fragmentTransaction.show(imContactsFragment);
                        fragmentTransaction.hide(imConversationFragment);
                        fragmentTransaction.hide(imSettingFragment);
                        break;
                    case R.id.rb_setting:
                        flBtSearch.setVisibility(View.GONE);
                        viewLine.setVisibility(View.GONE);
                        fragmentTransaction.show(imSettingFragment);
                        fragmentTransaction.hide(imContactsFragment);
                        fragmentTransaction.hide(imConversationFragment);
                        // A failure in showSetting is only logged. The transaction is still
                        // committed, so the settings tab shows anyway.
                        try {
                            imSettingFragment.showSetting();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                fragmentTransaction.commit();
            }
        });
    }

    private void initData() {

    }
    /**
     * Back, search and more-function clicks all arrive here, wired by the view binder.
     */
    @OnClick({R.id.iv_bt_back, R.id.fl_bt_search, R.id.bt_more_function})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_bt_back:
                this.onBackPressed();
             break;
            case R.id.fl_bt_search:
                enableSearchView();
                break;
            case R.id.bt_more_function:
                moreFunctionClick(view);
                break;
        }
    }

    @SuppressLint("PrivateApi")
    private void moreFunctionClick(View iv_bt_more_function) {
        PopupMenu pop = new PopupMenu(this, iv_bt_more_function);
        //强制显示menu图标
        Class<?> mMenuBuilder;
        // Forces icons to show in the popup through a hidden framework method. Any failure is only
        // logged, and the menu then shows without icons.
        try {
            mMenuBuilder = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method m = mMenuBuilder.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            m.setAccessible(true);
            m.invoke(pop.getMenu(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pop.inflate(R.menu.im_more_function);
        pop.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.join_group:
                        startActivity(new Intent(IMChatConversationActivity.this, ImFastJoinGroupActivity.class));
                        break;
                    case R.id.create_group:
                        startActivity(new Intent(IMChatConversationActivity.this, IMChatCreateGroupActivity.class));
                        break;
                    case R.id.find:
                        startActivity(new Intent(IMChatConversationActivity.this, IMChatSearchActivity.class));
                        break;
                    default:
                }
                return false;
            }
        });

        pop.show();
    }

    /**
     * While the search view is open, Back closes it instead of leaving the activity.
     * enableSearchView toggles, so with the flag set it hides the view.
     */
    @Override
    public void onBackPressed() {
        if (isSearchViewShow){
            enableSearchView();
        }else
        super.onBackPressed();
    }

    /**
     * Hides the search view only when it is open, and does nothing otherwise. The null checks
     * cover calls after unbind has cleared the views.
     */
    public void disEnableSearchView() {
        if (isSearchViewShow){
            if (imChatSearchView!=null) {
                imChatSearchView.setVisibility(View.GONE);
            }
            if (flBtSearch!=null) {
                flBtSearch.setVisibility(View.VISIBLE);
            }
            isSearchViewShow =!isSearchViewShow;
        }
    }

    /**
     * Toggles the search view and the flag. While searching, the button is made INVISIBLE rather
     * than GONE, so it keeps its space in the layout.
     */
    public void enableSearchView() {
        if (isSearchViewShow){
            if (imChatSearchView!=null) {
                imChatSearchView.setVisibility(View.GONE);
            }
            if (flBtSearch!=null) {
                flBtSearch.setVisibility(View.VISIBLE);
            }
        }else {
            if (imChatSearchView!=null) {
                imChatSearchView.setVisibility(View.VISIBLE);
            }
            if (flBtSearch!=null) {
                flBtSearch.setVisibility(View.INVISIBLE);
            }

        }
            isSearchViewShow =!isSearchViewShow;
    }

    /**
     * Zero or negative counts hide the badge. For example, 5 shows "5" and 100 shows "99+".
     */
    public void setMsgUnread(long unReadNum) {
        if(unReadNum<=0){
            tvUnread.setVisibility(View.GONE);
        }else{
            tvUnread.setVisibility(View.VISIBLE);
            String body = String.valueOf(unReadNum);
            if (unReadNum > 99) {
                body = "99+";
            }
            tvUnread.setText(body);
        }
    }

    @Override
    protected void onStart() {
        // The flag is true only between onStart and onStop, while this activity is visible.
        IMNotifySwitch.setIsConversationActivityForeground(true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        IMNotifySwitch.setIsConversationActivityForeground(false);
        super.onStop();
    }
}
