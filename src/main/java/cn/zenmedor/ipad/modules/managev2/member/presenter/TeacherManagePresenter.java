/*
 * Sends the teacher-management requests over OkGo and passes each result to the attached
 * TeacherManageView. Every method builds form parameters, posts to a URL resolved through
 * NetworkUrlSwitcher, and tags the request with this presenter. Each callback treats a body whose
 * result is "success" as done and passes its root or message to the view. Any other result goes to
 * errorData, and a failed request goes to expenseErrorData before the inherited onError. The
 * member list keeps its page number between calls in the inherited mDataPageNum.
 */
package cn.zenmedor.ipad.modules.managev2.member.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.member.viewfetures.TeacherManageView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * Holds the view given at construction through BasePresenter; the callbacks reach it as mView.
 */
public class TeacherManagePresenter extends BasePresenter<TeacherManageView> {
  public TeacherManagePresenter(@NonNull TeacherManageView view) {
    super(view);
  }

  /**
   * Loads one page of up to 20 members, sending state, teachingSubjects and searchText only when
   * they are set. loadMore picks whether the next page is fetched or the list restarts at page
   * one, and the same flag is passed to showMembers with the rows.
   */
  public void getOrgMembers(String teachingSubjects, String searchText, int state, boolean loadMore) {
    HttpParams httpParams = new HttpParams();
    // roleId is always sent as 1 for this list; callers cannot change it.
    httpParams.put("roleId", 1);
    // A state of zero or below leaves the filter off, so the request carries no state field at
    // all.
    if (state > 0) httpParams.put("state", state);
    if (!TextUtils.isEmpty(teachingSubjects)) {
      httpParams.put("teachingSubjects", teachingSubjects);
    }
    if (!TextUtils.isEmpty(searchText)) {
      httpParams.put("searchText", searchText);
    }

    // The counter is pre-incremented and then assigned. From page 3, loadMore gives 4; without
    // loadMore the counter resets to 1. It moves before the reply arrives, so it advances even
    // when the request fails.
    mDataPageNum = loadMore ? ++mDataPageNum : 1;
    httpParams.put("pageNum", mDataPageNum);
    // Page size; the server is asked for at most 20 rows per page.
    httpParams.put("count", 20);

    // tag(this) marks the request with this presenter, so OkGo can cancel all of its pending calls
    // by that tag.
    OkGo.<DataResponse<List<OrgMember>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_MEMBER_LIST_FOR_PAD_V2)).tag(this)
            .params(httpParams).execute(new JsonCallback<DataResponse<List<OrgMember>>>() {
      @Override
      public void onSuccess(Response<DataResponse<List<OrgMember>>> response) {
        DataResponse<List<OrgMember>> responseData = response.body();
        // Putting the constant first keeps a null result from throwing. Any value other than
        // "success" counts as a server-side failure, and its message is shown.
        if ("success".equals(responseData.result)) {
          mView.showMembers(responseData.root, loadMore);
        } else {
          mView.errorData(responseData.message, false);
        }
      }

      @Override
      public void onError(Response<DataResponse<List<OrgMember>>> response) {
        // Runs when the request itself fails, as opposed to a reply whose result is not "success".
        expenseErrorData(false);
        super.onError(response);
      }
    });
  }

  /**
   * Enables the given members in one request by sending their ids as a single comma-separated
   * string.
   */
  public void enableAccount(List<OrgMember> orgMembers) {
    //get modifyMember ids
    StringBuilder orgMemberIds = new StringBuilder();
    // Joins ids with commas and no trailing comma: ids 4, 7 and 9 give "4,7,9". A null or empty
    // list leaves the builder empty, so memberIds is still sent, as an empty string.
    if (orgMembers != null && orgMembers.size() > 0) {
      for (int i = 0; i < orgMembers.size(); i++) {
        orgMemberIds.append(orgMembers.get(i).id);
        if (i != orgMembers.size() - 1) {
          orgMemberIds.append(",");
        }
      }
    }

    HttpParams httpParams = new HttpParams();
    httpParams.put("memberIds", orgMemberIds.toString());
    OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_START_MEMBERS_V2)).tag(this).params(httpParams)
            .execute(new JsonCallback<DataResponse>() {
              @Override
              public void onSuccess(Response<DataResponse> response) {
                DataResponse responseData = response.body();
                if ("success".equals(responseData.result)) {
                  // The view gets only the server's message, not any updated member data.
                  mView.modifySuccess(responseData.message);
                } else {
                  mView.errorData(responseData.message, false);
                }
              }

              @Override
              public void onError(Response<DataResponse> response) {
                expenseErrorData(false);
                super.onError(response);
              }
            });
  }

  /**
   * Same flow as enableAccount, but posts to the pause endpoint. Both outcomes reach the view
   * through the same modifySuccess and errorData callbacks.
   */
  public void disEnableAccount(List<OrgMember> orgMembers) {
    //get modifyMember ids
    StringBuilder orgMemberIds = new StringBuilder();
    // Same id joining as in enableAccount; a null or empty list gives an empty memberIds.
    if (orgMembers != null && orgMembers.size() > 0) {
      for (int i = 0; i < orgMembers.size(); i++) {
        orgMemberIds.append(orgMembers.get(i).id);
        if (i != orgMembers.size() - 1) {
          orgMemberIds.append(",");
        }
      }
    }

    HttpParams httpParams = new HttpParams();
    httpParams.put("memberIds", orgMemberIds.toString());
    OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_PAUSE_MEMBERS_V2)).tag(this).params(httpParams)
            .execute(new JsonCallback<DataResponse>() {
              @Override
              public void onSuccess(Response<DataResponse> response) {
                DataResponse responseData = response.body();
                if ("success".equals(responseData.result)) {
                  mView.modifySuccess(responseData.message);
                } else {
                  mView.errorData(responseData.message, false);
                }
              }

              @Override
              public void onError(Response<DataResponse> response) {
                expenseErrorData(false);
                super.onError(response);
              }
            });
  }

  /**
   * Resets several members at once through the batch reset endpoint, with the same id string and
   * callbacks as enableAccount.
   */
  public void resetAccount(List<OrgMember> orgMembers) {
    //get modifyMember ids
    StringBuilder orgMemberIds = new StringBuilder();
    if (orgMembers != null && orgMembers.size() > 0) {
      for (int i = 0; i < orgMembers.size(); i++) {
        orgMemberIds.append(orgMembers.get(i).id);
        if (i != orgMembers.size() - 1) {
          orgMemberIds.append(",");
        }
      }
    }

    HttpParams httpParams = new HttpParams();
    httpParams.put("memberIds", orgMemberIds.toString());
    OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_RESET_MANY_MEMBER_V2)).tag(this).params(httpParams)
            .execute(new JsonCallback<DataResponse>() {
              @Override
              public void onSuccess(Response<DataResponse> response) {
                DataResponse responseData = response.body();
                if ("success".equals(responseData.result)) {
                  mView.modifySuccess(responseData.message);
                } else {
                  mView.errorData(responseData.message, false);
                }
              }

              @Override
              public void onError(Response<DataResponse> response) {
                expenseErrorData(false);
                super.onError(response);
              }
            });
  }

  /**
   * Resets one detail of a single member. action is sent as type and is also handed back to
   * resetAccountInfoSuccess with the returned member, so the view learns which reset the reply
   * belongs to.
   */
  public void resetAccountInfo(int orgMemberId, String action) {
    HttpParams httpParams = new HttpParams();
    httpParams.put("memberId", orgMemberId);
    httpParams.put("type", action);
    OkGo.<DataResponse<OrgMember>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.RESET_MEMBER_INFO_V2)).tag(this)
            .params(httpParams).execute(new JsonCallback<DataResponse<OrgMember>>() {
      @Override
      public void onSuccess(Response<DataResponse<OrgMember>> response) {
        DataResponse<OrgMember> responseData = response.body();
        if ("success".equals(responseData.result)) {
          mView.resetAccountInfoSuccess(responseData.root, action, responseData.message);
        } else {
          mView.errorData(responseData.message, false);
        }
      }

      @Override
      public void onError(Response<DataResponse<OrgMember>> response) {
        expenseErrorData(false);
        super.onError(response);
      }
    });
  }

  /**
   * Fetches classes in a single request for page 1 with a count of 2000. Classes beyond the first
   * 2000 are not returned, and mDataPageNum is not touched.
   */
  public void getClassList() {
    HttpParams httpParams = new HttpParams();
    // The state filter is fixed at 2; unlike getOrgMembers, no argument changes it.
    httpParams.put("state", 2);
    httpParams.put("pageNum", 1);
    httpParams.put("count", 2000);

    OkGo.<DataResponse<List<Classes>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_LIST_V2)).tag(this)
            .params(httpParams).execute(new JsonCallback<DataResponse<List<Classes>>>() {
      @Override
      public void onSuccess(Response<DataResponse<List<Classes>>> response) {
        DataResponse<List<Classes>> responseData = response.body();
        if ("success".equals(responseData.result)) {
          mView.showClasses(responseData.root);
        } else {
          mView.errorData(responseData.message, false);
        }
      }

      @Override
      public void onError(Response<DataResponse<List<Classes>>> response) {
        expenseErrorData(false);
        super.onError(response);
      }
    });
  }

  /**
   * Adds the given members to class classId. The parameters go straight onto the request instead
   * of through an HttpParams object, with the same comma-joined ids.
   */
  public void joinClass(int classId, List<OrgMember> orgMembers) {
    //get modifyMember ids
    StringBuilder orgMemberIds = new StringBuilder();
    if (orgMembers != null && orgMembers.size() > 0) {
      for (int i = 0; i < orgMembers.size(); i++) {
        orgMemberIds.append(orgMembers.get(i).id);
        if (i != orgMembers.size() - 1) {
          orgMemberIds.append(",");
        }
      }
    }

    OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_CLASS_MEMBERS_V2)).tag(this)
            .params("memberIds", orgMemberIds.toString())
            .params("classId", classId)
            .execute(new JsonCallback<DataResponse>() {
              @Override
              public void onSuccess(Response<DataResponse> response) {
                DataResponse responseData = response.body();
                if ("success".equals(responseData.result)) {
                  mView.modifySuccess(responseData.message);
                } else {
                  mView.errorData(responseData.message, false);
                }
              }

              @Override
              public void onError(Response<DataResponse> response) {
                // Uses the no-argument form of expenseErrorData, while the earlier methods pass
                // false.
                expenseErrorData();
                super.onError(response);
              }
            });
  }

  /**
   * Sets teaching subjects for many members at once. Both members and subjects are comma-joined;
   * for example, subjects math and art become "math,art".
   */
  public void modifySubjects(List<OrgMember> orgMembers, List<String> subjects) {
    //get modifyMember ids
    StringBuilder orgMemberIds = new StringBuilder();
    if (orgMembers != null && orgMembers.size() > 0) {
      for (int i = 0; i < orgMembers.size(); i++) {
        orgMemberIds.append(orgMembers.get(i).id);
        if (i != orgMembers.size() - 1) {
          orgMemberIds.append(",");
        }
      }
    }

    //get subjects
    StringBuilder subcriptsStr = new StringBuilder();
    // A null or empty subjects list yields an empty string.
    if (subjects != null && subjects.size() > 0) {
      for (int i = 0; i < subjects.size(); i++) {
        subcriptsStr.append(subjects.get(i));
        if (i != subjects.size() - 1) {
          subcriptsStr.append(",");
        }
      }
    }

    HttpParams httpParams = new HttpParams();
    // memberIds is left out entirely when no ids were built, whereas the other batch methods send
    // it empty.
    if (!TextUtils.isEmpty(orgMemberIds.toString())) {
      httpParams.put("memberIds", orgMemberIds.toString());
    }
    if (!TextUtils.isEmpty(orgMemberIds.toString())) {
      httpParams.put("teachingSubjects", subcriptsStr.toString());
    }

    // Success and failure reach the view through the same modifySuccess and errorData as the other
    // batch edits.
    OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_SET_TEACHING_SUBJECTS_V2)).tag(this).params(httpParams)
            .execute(new JsonCallback<DataResponse>() {
              @Override
              public void onSuccess(Response<DataResponse> response) {
                DataResponse responseData = response.body();
                if ("success".equals(responseData.result)) {
                  mView.modifySuccess(responseData.message);
                } else {
                  mView.errorData(responseData.message, false);
                }
              }

              @Override
              public void onError(Response<DataResponse> response) {
                expenseErrorData();
                super.onError(response);
              }
            });
  }
}
