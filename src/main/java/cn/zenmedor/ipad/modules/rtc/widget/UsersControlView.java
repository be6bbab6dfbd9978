/*
 * Shows a dimmed overlay with the room's users in a four-column grid. Tapping a user opens a
 * detail panel that previews that user's stream in a TextureView through ZegoLiveRoom, with mute,
 * kick-out and bring-in buttons that hand the chosen user or stream to RtcRoomTeacherView. The
 * host supplies the users, the room engine and the teacher view through the setters. It then
 * forwards stream changes to onStreamUpdated and per-user state changes to onUserChanged. Only one
 * preview stream is tracked, in currentPlayStream, and it is stopped when the detail panel closes,
 * the overlay is set GONE, or destroy runs.
 */
package cn.zenmedor.ipad.modules.rtc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.rtc.adapter.UsersAdapter;
import cn.zenmedor.ipad.modules.rtc.entity.RoomUser;
import cn.zenmedor.ipad.modules.rtc.viewfeatures.RtcRoomTeacherView;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.List;

public class UsersControlView extends FrameLayout implements View.OnClickListener {
    ZegoLiveRoom zegoLiveRoom;

    RecyclerView recyclerViewUsers;
    UsersAdapter usersAdapter;

    ConstraintLayout containerUsers;
    ConstraintLayout containerUserControl;
    EditText etSearch;
    TextureView textureViewUser;
    TextView tvUserName;
    TextView tbMuteChat;
    TextView tbKickOut;
    TextView tvIsUp;


    /**
     * Full list as given by setUsers; a search only changes what the adapter shows, so this list
     * stays complete and is what onStreamUpdated updates.
     */
    List<RoomUser> users;
    /**
     * Stream now playing in textureViewUser, or null when none; tb_come_in passes it on to the
     * teacher view.
     */
    ZegoStreamInfo currentPlayStream;
    RtcRoomTeacherView teacherView;

    public UsersControlView(@NonNull Context context) {
        this(context, null);
    }

    public UsersControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UsersControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 0.4 * 255 = 102, so the background is black at about 40% opacity.
        setBackgroundColor(Color.argb((int) (0.4f * 255), 0, 0, 0));
        // A tap on the dimmed area reaches onClick with v == this and hides the overlay; being
        // clickable also keeps touches from reaching views underneath.
        setOnClickListener(this);
        setClickable(true);
        LayoutInflater.from(getContext()).inflate(R.layout.item_rtc_room_users_control, this, true);

        recyclerViewUsers = findViewById(R.id.recycler_view_users);
        recyclerViewUsers.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false));
        // Starts with no data; rows appear once setUsers is called.
        recyclerViewUsers.setAdapter(usersAdapter = new UsersAdapter(null));
        // Passing false keeps the grid open beside the detail panel while the tapped user's stream
        // starts.
        usersAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomUser roomUser = usersAdapter.getItem(position);
            playUserStream(roomUser, false);
            showUserInfo(roomUser);
        });

        containerUsers = findViewById(R.id.container_users);
        containerUserControl = findViewById(R.id.container_user_control);
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.tb_search).setOnClickListener(this);
        textureViewUser = findViewById(R.id.texture_view_user);
        tvUserName = findViewById(R.id.tv_name);
        findViewById(R.id.tb_come_in).setOnClickListener(this);
        tbMuteChat = findViewById(R.id.tb_mute_chat);
        tbMuteChat.setOnClickListener(this);
        tbKickOut = findViewById(R.id.tb_kick_out);
        tbKickOut.setOnClickListener(this);
        findViewById(R.id.ib_close_users_container).setOnClickListener(this);
        findViewById(R.id.tb_close).setOnClickListener(this);
        tvIsUp = findViewById(R.id.tv_is_up);
    }

    /**
     * Keeps the reference rather than a copy, and resets the adapter to the full list, dropping
     * any search filter.
     */
    public void setUsers(List<RoomUser> users) {
        this.users = users;
        usersAdapter.setNewData(users);
    }

    public void setZegoLiveRoom(ZegoLiveRoom zegoLiveRoom) {
        this.zegoLiveRoom = zegoLiveRoom;
    }

    public void setTeacherView(RtcRoomTeacherView teacherView) {
        this.teacherView = teacherView;
    }

    public void showUsers() {
        if (containerUsers.getVisibility() == GONE)
            containerUsers.setVisibility(VISIBLE);
        if (containerUserControl.getVisibility() == VISIBLE)
            containerUserControl.setVisibility(GONE);
        if (getVisibility() == GONE)
            setVisibility(VISIBLE);
    }

    /**
     * 播放用户资源
     *
     * @param roomUser 用户
     */
    public void playUserStream(RoomUser roomUser, boolean autoCloseContainer) {
        if (roomUser == null)
            return;
        // Both views are hidden first, so that the branch below shows at most one of them; a user
        // with no streamInfo leaves both hidden.
        textureViewUser.setVisibility(INVISIBLE);
        tvIsUp.setVisibility(GONE);
        // Stops the previous preview before a new one starts, so only one stream plays in this
        // view at a time.
        if (currentPlayStream != null && zegoLiveRoom != null) {
            zegoLiveRoom.stopPlayingStream(currentPlayStream.streamID);
            currentPlayStream = null;
        }
        // With autoCloseContainer only the detail panel stays visible; tb_close then hides the
        // whole overlay because the grid is GONE.
        if (autoCloseContainer && containerUsers.getVisibility() == VISIBLE)
            containerUsers.setVisibility(GONE);
        if (containerUserControl.getVisibility() == GONE) {
            containerUserControl.setVisibility(VISIBLE);
        }
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        if (roomUser.streamInfo != null) {
            ZegoStreamInfo temStreamInfo = null;
            if (teacherView != null) {
                temStreamInfo = teacherView.getCurrentPlayStream();
            }
            // If the teacher view already plays this same stream, the label is shown instead of
            // playing the stream a second time here.
            if (temStreamInfo != null && temStreamInfo.streamID.equals(roomUser.streamInfo.streamID)) {
                tvIsUp.setVisibility(VISIBLE);
            } else {
                textureViewUser.setVisibility(VISIBLE);

                // Records the stream so that later stops and the bring-in action know which stream
                // ID to use.
                zegoLiveRoom.startPlayingStream(roomUser.streamInfo.streamID, textureViewUser);
                currentPlayStream = roomUser.streamInfo;
            }
        }
    }

    /**
     * User shown in the detail panel and target of the mute and kick-out buttons; tb_close clears
     * it.
     */
    RoomUser currentUser;

    public void showUserInfo(RoomUser roomUser) {
        if (roomUser == null)
            return;
        currentUser = roomUser;
        if (roomUser.member != null) {
            // Falls back to a generated name, e.g. memberId 42 gives "用户42", when there is no real
            // name.
            if (TextUtils.isEmpty(roomUser.member.trueName))
                tvUserName.setText(String.format("用户%s", roomUser.memberId));
            else
                tvUserName.setText(roomUser.member.trueName);
        } else {
            tvUserName.setText(String.format("用户%s", roomUser.memberId));
        }
        // The labels name the action a tap would request: kickOut == 1 shows "踢出", and noWords ==
        // 1 shows "禁言" with the speak icon.
        tbKickOut.setText(roomUser.kickOut == 1 ? "踢出" : "允许进入");
        tbMuteChat.setText(roomUser.noWords == 1 ? "禁言" : "取消禁言");
        Drawable top = ContextCompat.getDrawable(BasicApplication.getContext(), roomUser.noWords == 1 ? R.drawable.icon_speak_personal_details : R.drawable.icon_mute_personal_details);
        if (top != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set from its intrinsic minimum size.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        }
        tbMuteChat.setCompoundDrawables(null, top, null, null);

    }

    public void onStreamUpdated(int type, ZegoStreamInfo[] streamList) {
        // Does nothing until users are set; an empty stream list also changes nothing.
        if (usersAdapter != null && usersAdapter.getData() != null && users != null && users.size() > 0) {
            for (ZegoStreamInfo streamInfo : streamList) {
                for (RoomUser roomUser : users) {
                    // Users are matched by comparing the memberId, as a string, with the stream's
                    // userID. Every user is checked against every stream.
                    if (String.valueOf(roomUser.memberId).equals(streamInfo.userID)) {
                        // 2001: stream added, 2002: stream removed
                        if (type == 2001) {
                            roomUser.streamInfo = streamInfo;
                        } else if (type == 2002)
                            roomUser.streamInfo = null;
                        try {
                            // The stored user is always updated, but a row is refreshed only if it
                            // appears in the adapter's current, possibly filtered, list.
                            int indexOf = usersAdapter.getData().indexOf(roomUser);
                            if (indexOf != -1) {
                                usersAdapter.notifyItemChanged(indexOf);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // After hiding here, the switch still runs on this view's own id.
        if (v == this) {
            this.setVisibility(View.GONE);
            this.currentPlayStream = null;
        }
        switch (v.getId()) {
            case R.id.ib_close_users_container:
                this.setVisibility(View.GONE);
                this.currentPlayStream = null;
                break;
            // Closes only the detail panel. The overlay hides too when the grid was already GONE,
            // so the overlay never stays up empty.
            case R.id.tb_close:
                currentUser = null;
                if (zegoLiveRoom != null && currentPlayStream != null) {
                    zegoLiveRoom.stopPlayingStream(currentPlayStream.streamID);
                    currentPlayStream = null;
                }
                if (containerUserControl.getVisibility() == VISIBLE)
                    containerUserControl.setVisibility(GONE);
                if (containerUsers.getVisibility() == GONE)
                    this.setVisibility(View.GONE);
                break;
            case R.id.tb_come_in:
                // Acts only while a preview is playing; the overlay hides and the teacher view
                // receives the stream to show.
                if (currentPlayStream != null && teacherView != null) {
                    this.setVisibility(View.GONE);
                    teacherView.showOtherUserStream(currentPlayStream);
                    currentPlayStream = null;
                }
                break;
            case R.id.tb_mute_chat:
                if (teacherView != null && currentUser != null) {
                    teacherView.changeUserChatState(currentUser);
                }
                break;
            case R.id.tb_kick_out:
                if (teacherView != null && currentUser != null) {
                    teacherView.changeUserKickOutState(currentUser);
                }
                break;
            // Matching is a plain substring test on trueName, e.g. "张" keeps "张三". Users without a
            // member or name never match, and an empty keyword restores the full list.
            case R.id.tb_search:
                try {
                    String keyWord = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyWord)) {
                        usersAdapter.setNewData(users);
                    } else {
                        List<RoomUser> filterUsers = new ArrayList<>();
                        for (RoomUser roomUser : users) {
                            SimpleMember member = roomUser.member;
                            if (member != null && !TextUtils.isEmpty(member.trueName) && member.trueName.contains(keyWord)) {
                                filterUsers.add(roomUser);
                            }
                        }
                        usersAdapter.setNewData(filterUsers);
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Every path that hides the overlay stops the preview here. currentPlayStream itself is
        // not cleared, so the callers that need it cleared do so themselves.
        super.setVisibility(visibility);
        if (visibility == View.GONE) {
            if (currentPlayStream != null && zegoLiveRoom != null) {
                zegoLiveRoom.stopPlayingStream(currentPlayStream.streamID);
            }
        }
    }


    /**
     * Stops the preview and drops the engine and teacher references; the view is not expected to
     * play streams after this.
     */
    public void destroy() {
        if (currentPlayStream != null && zegoLiveRoom != null) {
            zegoLiveRoom.stopPlayingStream(currentPlayStream.streamID);
            currentPlayStream = null;
        }
        teacherView = null;
        zegoLiveRoom = null;
    }

    public void onUserChanged(RoomUser roomUser) {
        try {
            // The row is found through indexOf, so the instance passed in must be equal to the one
            // in the adapter's data.
            int indexOf = usersAdapter.getData().indexOf(roomUser);
            if (indexOf != -1) {
                usersAdapter.notifyItemChanged(indexOf);
            }
        } catch (Exception e) {

        }
        // Matches on memberId rather than identity, so the detail panel refreshes even when a
        // different instance for the same user is passed. The mute and kick labels then reflect
        // the new state.
        if (currentUser != null && currentUser.memberId == roomUser.memberId){
            showUserInfo(roomUser);
        }
    }
}
