/*
 * Frame layout that shows the chat input's main extra menu as a four-column grid. Tapping an item
 * runs one of four kinds of action. Image, photo and live-room actions are handed to the attached
 * IMChatInputView. Id 115 opens IMChatExtraDialog with the item's id and name. A few ids start
 * activities directly, but only when the context is an IMChatActivity. Id 119 starts the
 * downloaded-resources screen for a result with IMRequestCode.REQUEST_SHARE_MESSAGE.
 */
package cn.zenmedor.ipad.modules.im.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.ui.OrganizationCloudActivity;
import cn.zenmedor.ipad.im.config.IMRequestCode;
import cn.zenmedor.ipad.im.entity.ExtraMenuFactory;
import cn.zenmedor.ipad.im.entity.ExtraMenuItem;
import cn.zenmedor.ipad.im.ui.activity.IMChatActivity;
import cn.zenmedor.ipad.im.ui.adapter.IMChatExtraMenuAdapter;
import cn.zenmedor.ipad.im.ui.widget.IMChatInputView;
import cn.zenmedor.ipad.modules.mine.collect.activity.CollectActivity;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.platformv2.main.activity.PlatformMainActivity;
import cn.zenmedor.ipad.widget.SpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class IMChatInputExtraView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener {
  public IMChatInputExtraView(Context context) {
    this(context, null);
  }

  public IMChatInputExtraView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Every constructor ends here. The layout is inflated into this frame, and the recycler view is
   * looked up before init configures it.
   */
  public IMChatInputExtraView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.layout_im_chat_input_extra, this).findViewById(R.id.recycler_view);
    init();
  }

  RecyclerView recyclerView;
  /**
   * Stays null until setImChatInputView is called. Until then, ids 101, 102, 121 and the dialog's
   * 207 callback do nothing.
   */
  IMChatInputView imChatInputView;

  public void setImChatInputView(IMChatInputView imChatInputView) {
    this.imChatInputView = imChatInputView;
  }

  /**
   * The grid uses four columns with 25 spacing and is filled from
   * ExtraMenuFactory.createMainExtraMenu.
   */
  private void init() {
    recyclerView.addItemDecoration(new SpacingItemDecoration(25));
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
    IMChatExtraMenuAdapter adapter = new IMChatExtraMenuAdapter(getContext(), ExtraMenuFactory.createMainExtraMenu());
    adapter.bindToRecyclerView(recyclerView);
    adapter.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    IMChatExtraMenuAdapter contactsExtendAdapter = (IMChatExtraMenuAdapter) adapter;
    ExtraMenuItem menuItem = contactsExtendAdapter.getItem(position);
    // Ids with no case are ignored. Only 115 goes through IMChatExtraDialog, while 116, 117 and
    // 118 start their screens directly.
    switch (menuItem.id) {
      case 101:
        if (imChatInputView != null) {
          imChatInputView.sendImage();
        }
        break;
      case 102:
        if (imChatInputView != null) {
          imChatInputView.sendPhoto();
        }
        break;
      case 121:
        if (imChatInputView != null) {
          imChatInputView.navToClassLiveRoom();
        }
        break;
      case 118: //我的收藏
        if (getContext() instanceof IMChatActivity) {
          getContext().startActivity(new Intent(getContext(), CollectActivity.class));
        }
        break;
      case 115:  //OA
        showExtraDialog(menuItem.id, menuItem.name);
        break;
      case 116:  //平台
        if (getContext() instanceof IMChatActivity) {
          getContext().startActivity(new Intent(getContext(), PlatformMainActivity.class));
        }
        break;
      case 117:  //内部资源
        if (getContext() instanceof IMChatActivity) {
          getContext().startActivity(new Intent(getContext(), OrganizationCloudActivity.class));
        }
        break;
      case 119:    //已下载资源
        // The result returns to the IMChatActivity, tagged with the shared request code for
        // message sharing.
        if (getContext() instanceof IMChatActivity) {
          Intent intent = new Intent(getContext(), DownloadedActivity.class);
          intent.putExtra("itemId", "downloadCompleted");
          ((IMChatActivity) getContext()).startActivityForResult(intent, IMRequestCode.REQUEST_SHARE_MESSAGE);
        }
        break;
    }
  }

  /**
   * The id and name travel as the "extraId" and "extraName" arguments, which the dialog reads in
   * onCreateView to choose its menu and title.
   */
  private void showExtraDialog(int extraId, String extraName) {
    Bundle bundle = new Bundle();
    bundle.putInt("extraId", extraId);
    bundle.putString("extraName", extraName);
    IMChatExtraDialog dialog = new IMChatExtraDialog();
    dialog.setArguments(bundle);
    // Of all the ids the dialog reports, only 207 is acted on here; it forwards to the input
    // view's attendance navigation.
    dialog.setOnMenuItemClickListener(id -> {
      if (id == 207) {
        if (imChatInputView != null) {
          imChatInputView.navToAttendance();
        }
      }
    });
    // Unlike the guarded branches in onItemClick, this cast assumes the context is an
    // IMChatActivity in order to reach its fragment manager.
    dialog.show(((IMChatActivity) getContext()).getSupportFragmentManager(), "IMChatExtraDialog");
  }

}
