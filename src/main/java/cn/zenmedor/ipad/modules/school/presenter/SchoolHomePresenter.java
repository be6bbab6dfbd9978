/*
 * Fetches the school home page for the current member and splits it up for SchoolHomeView. The
 * notice, banner and teacher data go straight to the view. News and content modules are flattened
 * into one list of header, item and "more" entries for a single list display. The refresh
 * indicator is stopped on every reply: success, server failure or network failure.
 */
package cn.zenmedor.ipad.modules.school.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.entity.EntitySchoolHome;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeDataBean;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeModuleBean;
import cn.zenmedor.ipad.modules.school.viewfeatures.SchoolHomeView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class SchoolHomePresenter extends BasePresenter<SchoolHomeView> {


  public SchoolHomePresenter(@NonNull SchoolHomeView baseView) {
    super(baseView);
  }

  /**
   * 获取首页数据
   */
  public void getOrgHomePageData() {
    HttpParams params = createHttpParams();
    params.put("memberId", MemberInfo.getInstance().getId());
    OkGo.<DataResponse<SchoolHomeDataBean>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ORG_HOME_PAGE))
            .tag(this)
            .params(params)
            .execute(new JsonCallback<DataResponse<SchoolHomeDataBean>>() {
              @Override
              public void onSuccess(Response<DataResponse<SchoolHomeDataBean>> response) {
                DataResponse<SchoolHomeDataBean> dataResponse = response.body();
                // This call comes before the result check, so the refresh ends even when the
                // server reports a failure.
                mView.finishRefresh();
                if (!"success".equals(dataResponse.result)) {
                  mView.errorData(dataResponse.message, false);
                } else {
                  SchoolHomeDataBean dataBean = dataResponse.root;
                  // If root is null, nothing but finishRefresh reaches the view.
                  if (dataBean != null) {
                    //公告
                    mView.showNoticeData(dataBean.notice);
                    //轮播图
                    mView.showBannerData(dataBean.top);
                    //老师圈
                    mView.showTeachersListData(dataBean.teachers);
                    //内容模块
                    List<SchoolHomeModuleBean> moduleBeans = dataBean.modules;
                    // Entries are added in display order: the news block first, then each module
                    // that has items, in the server's order.
                    List<EntitySchoolHome> entityList = new ArrayList<>();
                    //将其他项用一个list装起来
                    if(dataBean.news!=null && dataBean.news.size()>0){
                      // The news header is a synthetic module with contentType 8 and useFor 1, and
                      // its closing entry below uses useFor 2. Example: 2 news items give header,
                      // item, item, more, which is 4 entries.
                      SchoolHomeModuleBean homeModuleBean = new SchoolHomeModuleBean();
                      homeModuleBean.contentType = 8;
                      homeModuleBean.name = "校园资讯";
                      homeModuleBean.useFor = 1;
                      entityList.add(homeModuleBean);
                      entityList.addAll(dataBean.news);
                      SchoolHomeModuleBean newsMoreBean = new SchoolHomeModuleBean();
                      newsMoreBean.contentType = 8;
                      newsMoreBean.name = "校园资讯";
                      newsMoreBean.useFor = 2;
                      entityList.add(newsMoreBean);
                    }
                    // entityList, including any news block, reaches the view only when modules is
                    // non-empty.
                    if (moduleBeans != null && moduleBeans.size() > 0) {
                      for (SchoolHomeModuleBean moduleBean : moduleBeans) {
                        List<SchoolHomeContent> contentList = moduleBean.contentList;
                        int contentType = moduleBean.contentType;
                        // A module whose contentList is null or empty adds no entries at all, not
                        // even its header.
                        if(contentList!=null && contentList.size()>0){
                          entityList.add(moduleBean);
                          for(int i=0; i<contentList.size(); i++){
                            SchoolHomeContent content = contentList.get(i);
                            // Each item takes its module's contentType, so the view can treat it
                            // as a typed entry of its own.
                            content.contentType = contentType;
                            //图片类型顺序数字
                            if(contentType == 1){
                              // Image modules number their items from 1. Example: a module with
                              // contentType 1 and items A and B gives header, A with viewIndex 1,
                              // B with viewIndex 2, then more.
                              content.viewIndex = i + 1;
                            }
                            entityList.add(content);
                          }
                          // The header entry in the list no longer holds the items, which now
                          // stand as separate entries after it.
                          moduleBean.contentList = null;
                          // The "more" entry copies id, name and contentType from its module, so
                          // it identifies which module to open.
                          SchoolHomeModuleBean moduleMoreBean = new SchoolHomeModuleBean();
                          moduleMoreBean.useFor = 2;
                          moduleMoreBean.contentType = moduleBean.contentType;
                          moduleMoreBean.id = moduleBean.id;
                          moduleMoreBean.name = moduleBean.name;
                          entityList.add(moduleMoreBean);
                        }
                      }
                      mView.showModuleListData(entityList);
                    }
                  }
                }
              }

              @Override
              public void onError(Response<DataResponse<SchoolHomeDataBean>> response) {
                expenseErrorData();
                mView.finishRefresh();
                super.onError(response);
              }
            });
  }

}
