/*
 * Shows the user's contact list and routes taps to a chat. It loads the logged-in member (DBplayer
 * state 1) and asks ConcatHelper for contacts. From the JSON reply it caches the whole response in
 * preferences, turns the teacher list into SortModels keyed by pinyin initial, saves them to the
 * local database and binds them, sorted, to a SortAdapter. The side letter bar jumps to a section,
 * the search box filters the list, and a tap opens ChatActivity, after a confirmation dialog when
 * the fragment was opened to forward a message. The student and group-chat lists from the same
 * reply are held for the two header buttons, which hand them to their screens.
 */
package cn.zenmedor.ipad.activity.concat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.ChatActivity;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.ConcatHelper;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.EaseGroupChat;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Result;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.PrefUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ConcatFragment extends BaseFragment implements View.OnClickListener {

    SortAdapter mSortAdapter;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    /**
     * Full sorted contact list from the last reply. filterData always filters from this list, not
     * from what is currently shown. It is null until a reply with teachers arrives.
     */
    private ArrayList<SortModel> sorceDateList;

    /**
     * Forward mode and the message id come from the fragment arguments in onActivityCreated. Both
     * are passed on only when the mode is set and the id is non-empty.
     */
    private boolean isForward;
    private String forwardMsgId;

    LinearLayout llChat;
    LinearLayout llFollow;

    ListView lvSort;
    TextView tvDialog;
    SideBar sideBar;
    ClearEditText mClearEditText;
    /**
     * groupChat and stuMembers are filled from the optional huanxinList and studentList keys. They
     * keep their earlier value, or null, when a reply lacks those keys.
     */
    private ArrayList<EaseGroupChat> groupChat;
    private List<Member> stuMembers;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_concat, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            isForward = getArguments().getBoolean("isForward", false);
            forwardMsgId = getArguments().getString("forward_msg_id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        getConcat();
    }


    protected void initView(View view) {

        DBplayer<Member> play = new DBplayer<>(getActivity(), Member.class);
        member = play.queryByState(1);


        mClearEditText = (ClearEditText) view.findViewById(R.id.cet_filter_edit);
        llFollow = (LinearLayout) view.findViewById(R.id.ll_follow);
        llFollow.setOnClickListener(this);
        lvSort = (ListView) view.findViewById(R.id.lv_concat);
        tvDialog = (TextView) view.findViewById(R.id.tv_dialog);
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);

        llChat = (LinearLayout) view.findViewById(R.id.ll_group_chat);
        llChat.setOnClickListener(this);
        // Members whose roleId is 2 do not get the follow entry that leads to the student list.
        if (member != null && member.getRoleId() != null && member.getRoleId().equals(2)) {
            llFollow.setVisibility(View.GONE);
        }


        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();


        //设置右侧触摸监听
        sideBar.setTextView(tvDialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                try {
                    // The first adapter position whose section matches the touched letter, or -1
                    // when no contact starts with it. Touching before data arrives throws on the
                    // null adapter, which is caught.
                    int position = mSortAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        lvSort.setSelection(position);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        lvSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final SortModel sortModel = mSortAdapter.getItem(position);
                // In forward mode the chat only opens after the user confirms the "send to <name>"
                // dialog; otherwise it opens at once.
                if (isForward) {
                    String warnString = "发送给" + sortModel.getName();
                    DialogUtil.showWarn(getActivity(), warnString, "", new cn.zenmedor.ipad.interfaces.Callback() {
                        @Override
                        public void onResult(Result result) {
                            IntentToChat(sortModel);
                        }
                    });
                } else
                    IntentToChat(sortModel);
            }
        });


        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                try {
                    filterData(s.toString(), sorceDateList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void IntentToChat(SortModel sortModel) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ChatActivity.class);
        // ChatActivity reads "userId" as the key for its local contact lookup and "userName" as
        // the display name, so the member's userName goes under "userId" and the shown name under
        // "userName".
        intent.putExtra("userId", sortModel.getMember().getUserName());
        intent.putExtra("userName", sortModel.getName());
        if (isForward && !TextUtils.isEmpty(forwardMsgId)) {
            intent.putExtra("forward_msg_id", forwardMsgId);
        }
        startActivity(intent);
    }

    public void getConcat() {

        DBplayer<Member> play = new DBplayer<>(getActivity(), Member.class);
        member = play.queryByState(1);
        // Without a logged-in member no request is made and the list stays empty.
        if (member != null) {
            ConcatHelper.getConcat(member, new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    setList(s);
                }

                // A cached reply is handled exactly like a network one, so the list may be built
                // twice, first from cache and then from the server.
                @Override
                public void onCacheSuccess(String s, Call call) {
                    setList(s);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);

                }
            });
        }
    }

    private void setList(String s) {
        JSONObject jsonObject = JSONObject.parseObject(s);
        // When "root" exists but is empty the method returns before caching or touching the list.
        // When "root" is missing nothing is cached, and the lookups below throw and are caught,
        // leaving the list unchanged.
        if (HttpSee.isSuccess(jsonObject.getString("result"))) {
            if (jsonObject.containsKey("root")) {
                JSONObject rootJson = jsonObject.getJSONObject("root");
                if (rootJson.size() <= 0) {
                    return;
                }
                PrefUtils.putString(getActivity(), "contactJsonString", jsonObject.toJSONString());
            }

            try {
                // teacherList is required; if it is missing the exception skips the student and
                // group lists as well.
                List<Member> members = JSON.parseArray(jsonObject.getJSONObject("root").getJSONArray("teacherList").toJSONString(), Member.class);

                if (jsonObject.getJSONObject("root").containsKey("studentList")) {
                    stuMembers = JSON.parseArray(jsonObject.getJSONObject("root").getJSONArray("studentList").toJSONString(), Member.class);
                }

                if (jsonObject.getJSONObject("root").containsKey("huanxinList")) {
                    groupChat = (ArrayList<EaseGroupChat>) JSON.parseArray(jsonObject.getJSONObject("root").getJSONArray("huanxinList").toJSONString(), EaseGroupChat.class);
                }
                // An empty teacher list keeps the previous adapter; otherwise a fresh adapter
                // replaces it on each reply.
                if (members != null && members.size() > 0) {
                    sorceDateList = filledData(members);
                    // 根据a-z进行排序源数据
                    Collections.sort(sorceDateList, pinyinComparator);
                    mSortAdapter = new SortAdapter(getActivity(), sorceDateList, myHandler);
                    lvSort.setAdapter(mSortAdapter);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 为ListView填充数据
     */
    private ArrayList<SortModel> filledData(List<Member> date) {
        DBplayer<SortModel> player = new DBplayer<>(getActivity(), SortModel.class);
        ArrayList<SortModel> mSortList = new ArrayList<>();

        // Each member's display name is the first non-empty value among trueName, nickName and the
        // no_name string.
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            if (date.get(i).getTrueName() != null && !"".equals(date.get(i).getTrueName())) {
                sortModel.setName(date.get(i).getTrueName());
            } else if (date.get(i).getNickName() != null && !"".equals(date.get(i).getNickName())) {
                sortModel.setName(date.get(i).getNickName());
            } else {
                sortModel.setName(getString(R.string.no_name));
            }
            sortModel.setMember(date.get(i));

            sortModel.setAvatar_path(date.get(i).getHeadPic());

            sortModel.setUserName(date.get(i).getUserName());

            //汉字转换成拼音
            try {
                // The section letter is the upper-cased first pinyin character: pinyin starting
                // "w" gives "W", and one starting "3" fails the [A-Z] test and gives "#". If
                // conversion or substring throws, for example on empty pinyin, the contact is left
                // out of the list entirely.
                String pinyin = characterParser.getSelling(sortModel.getName());

                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetters(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetters("#");
                }
                mSortList.add(sortModel);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // Saves the built list so ChatActivity can later find a name and avatar by userName.
        player.insertorUpdateAll(mSortList);
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr, ArrayList<SortModel> sortModels) {
        ArrayList<SortModel> filterDateList = new ArrayList<>();

        // An empty filter reuses the full list object itself, so the sort below reorders
        // sorceDateList in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sortModels;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sortModels) {
                String name = sortModel.getName();
                // A contact matches when the text occurs anywhere in its name or its pinyin starts
                // with the text. The match is case-sensitive, so "zh" matches pinyin starting "zh"
                // but not "ZH".
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        mSortAdapter.updateListView(filterDateList);
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.ll_follow:

                intent = new Intent();
                intent.setClass(getActivity(), StuConcatActivity.class);
                // The student list is handed over through IntentHelper before starting the screen,
                // and it may still be null if no reply has supplied it.
                IntentHelper.setMember(stuMembers);
                startActivity(intent);
                break;
            case R.id.ll_group_chat:
                intent = new Intent();
                intent.setClass(getActivity(), EaseGroupActivity.class);
                // The group list always goes along as a parcelable extra; the forward flag and id
                // are only added in forward mode with a non-empty id.
                if (isForward && !TextUtils.isEmpty(forwardMsgId)) {
                    intent.putExtra("isForward", isForward);
                    intent.putExtra("forward_msg_id", forwardMsgId);
                }
                intent.putParcelableArrayListExtra("group", groupChat);
                startActivity(intent);
                break;
        }
    }
}
