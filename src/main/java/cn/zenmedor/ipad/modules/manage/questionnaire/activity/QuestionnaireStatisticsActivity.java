/*
 * Shows a questionnaire's statistics page in a web view and lets the user share that questionnaire
 * as a chat message. After the layout is bound, initView configures the web view, and initData
 * then reads the questionnaire id and object from the intent, fills the title and loads the page.
 * The share button works only when a questionnaire object came with the intent.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.manage.questionnaire.entity.Questionnaire;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.ui.dialog.MessageShareChannelsDialog;

import java.util.Collections;

public class QuestionnaireStatisticsActivity extends BaseCompatActivity {
  @Bind(R.id.ib_back)
  ImageView ibBack;
  @Bind(R.id.ib_share)
  ImageView ibShare;
  @Bind(R.id.tv_title)
  TextView tvTitle;
  @Bind(R.id.title_layout)
  ConstraintLayout titleLayout;
  @Bind(R.id.web_view)
  WebView webView;

  /**
   * Defaults to 0 when the intent has no id, and it is then sent to the page as is.
   */
  int questionnaireId;
  /**
   * Null when the intent carries no questionnaire; both the title and sharing check for that case.
   */
  Questionnaire questionnaire;

  /**
   * Runs before initData, so the settings are in place before any page is loaded.
   */
  @SuppressLint("SetJavaScriptEnabled") @Override protected void initView(Bundle savedInstanceState) {
    //为了适配Android5.0系统
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setAllowFileAccess(false);
    // Each visit reloads from the network instead of showing cached statistics.
    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.getSettings().setDatabaseEnabled(true);
    // DOM storage and database support are enabled for the page's scripts.
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDisplayZoomControls(true);
  }

  @Override protected void initData() {
    questionnaireId = getIntent().getIntExtra("questionnaireId", 0);
    questionnaire = (Questionnaire) getIntent().getSerializableExtra("questionnaire");
    if (questionnaire != null) {
      // State is set to 3 on the object received from the intent before it can be shared.
      questionnaire.state = 3;
    }
    // A missing questionnaire leaves the title empty, not null.
    tvTitle.setText(questionnaire == null ? "" : questionnaire.name);

    // For example, id 42 gives a URL ending in
    // questionnaire_investigation.html?questionnaireId=42.
    String url = NetworkUrlSwitcher.getUrl("http://www.host.example") + "/SchoolManage/investigation/questionnaire_investigation.html?questionnaireId="
        + questionnaireId;
    webView.loadUrl(url);
  }

  @Override protected void onDestroy() {
    // Destroy errors are caught and printed so they cannot stop super.onDestroy from running.
    try {
      webView.destroy();
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }

  @OnClick({ R.id.ib_back, R.id.ib_share }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ib_back:
        onBackPressed();
        break;
      case R.id.ib_share:
        // The message list goes into MessageBucket before the dialog opens; without a
        // questionnaire the tap does nothing.
        if (questionnaire != null) {
          MessageBucket.setTimMessageList(CustomMessageBuilder.buildQuestionnaireMessage(Collections.singletonList(questionnaire)));
          new MessageShareChannelsDialog().show(getSupportFragmentManager(), "MessageShareChannelsDialog");
        }
        break;
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_questionnaire_statistics;
  }
}
