/*
 * Builds and sends the network requests of the works module: category lists, filtered and paged
 * work lists, keyword search, single-work detail, an organization's internal pictures and the
 * home-type configuration. Each method fills an OkGo HttpParams, resolves its endpoint with
 * NetworkUrlSwitcher.getUrl on an HttpServerURI constant, and posts with
 * CacheMode.FIRST_CACHE_THEN_REQUEST, so the caller's callback can be handed a cached response
 * before the network one. Module ids 164 to 168, created by getWorkModels, are turned into type
 * id, category id and art type code by three parallel switch lookups. Many paged requests also
 * store their params, page number and endpoint through the static
 * HttpParamsHelper.setHttpParamsBean just before sending. The organization id comes from the
 * MemberInfo singleton and is added only when it is positive.
 */
package cn.zenmedor.ipad.okgo.work;

import android.text.TextUtils;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.ArtType;
import cn.zenmedor.ipad.pojo.ArtTypeV2;
import cn.zenmedor.ipad.pojo.HttpParamsBean;
import cn.zenmedor.ipad.pojo.HttpParamsHelper;
import cn.zenmedor.ipad.pojo.InternalTag;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.NextHomePicItemModel;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.util.LogUtil;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/*
* 作品模块帮助类
 */
public class WorkHelper {

    /**
     * Page size sent by the internal-tag, home-type and organization-picture requests; other
     * requests hard-code 10, and the V2 search uses 20 as its pageSize.
     */
    public static final int COUNT = 20;

    /*
    * 获得作品类型列表
     */
    public static void getWorkLeftTypeData(NextHomePicItemModel nextHomePicItemModel, StringCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        // The id is the module's parent type id from getId, e.g. module 166 sends id 30; an
        // unmapped module sends 0.
        httpParams.put("id", getId(nextHomePicItemModel));
        httpParams.put("count", 10);
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_LEFT);
        // With FIRST_CACHE_THEN_REQUEST the callback may run twice, first with the cached body for
        // these params and then with the fresh network body, so handlers must tolerate both
        // deliveries.
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of getWorkLeftTypeData*/

    /*
    * 获得作品列表(获取P端作品列表数据)
     */
    public static void getWorkListData(NextHomePicItemModel nextHomePicItemModel, ArtType workLeftDefaultArtType, int pageNum, int count, StringCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        int moduleId = nextHomePicItemModel.getModuleId();
        // A null art type adds no artTypeCode or artTypeId, leaving the list filtered only by
        // catId, optional orgId and paging.
        if (workLeftDefaultArtType != null) {
            // The name "所有" marks the all entry; only modules 166 and 167 then fall back to their
            // module-level type, e.g. 167 sends artTypeCode "08" and artTypeId 31, while the other
            // modules send no art type at all.
            if (workLeftDefaultArtType.getName().equals("所有")) {
                if (moduleId == 166 || moduleId == 167) {
                    httpParams.put("artTypeCode", getArtTypeCode(nextHomePicItemModel));
                    httpParams.put("artTypeId", getId(nextHomePicItemModel));

                }
            } else {
                httpParams.put("artTypeCode", workLeftDefaultArtType.getCode());
                // The concrete type's own code and id are sent; getId() must be non-null here
                // because intValue() is called on it.
                httpParams.put("artTypeId", workLeftDefaultArtType.getId().intValue());
            }
        }
        // The organization id is read twice from the singleton and sent only when it is above 0,
        // so members without an organization get the unscoped list.
        if (MemberInfo.getInstance().getOrgId() > 0) {
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        }
        // catId comes from the module, e.g. 164 gives 5 and both 166 and 167 give 64.
        httpParams.put("catId", getCatId(nextHomePicItemModel));
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", count);
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_FILTRATE_LIST);
        // The caller-supplied count is used as is, unlike the sibling methods that fix it at COUNT
        // or 10.
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of getWorkListData*/

    /*
    * 根据内部资源标签，获得相对应作品列表(机构作品)
     */
    public void getWorkListByInternalTag(NextHomePicItemModel nextHomePicItemModel, InternalTag internalTag, int pageNum, StringHeaderCallback stringHeaderCallback) {
    /*基本参数*/
        HttpParams httpParams = new HttpParams();
        int moduleId = nextHomePicItemModel.getModuleId();
        if (internalTag != null) {
            // Both "所有" and "全部" are treated as the all entry here, whereas the InternalTag search
            // overload only recognises "全部".
            if (internalTag.getName().equals("所有") || internalTag.getName().equals("全部")) {
                if (moduleId == 166 || moduleId == 167) {
                    httpParams.put("artTypeCode", getArtTypeCode(nextHomePicItemModel));
                    httpParams.put("artTypeId", getId(nextHomePicItemModel));
                }
            } else {
                httpParams.put("artTypeCode", internalTag.getCode());
                // The tag id is passed as its boxed value without intValue(), unlike the ArtType
                // branches.
                httpParams.put("artTypeId", internalTag.getId());
            }
        }

        httpParams.put("catId", getCatId(nextHomePicItemModel));
        httpParams.put("pageNum", pageNum);
        // Page size is fixed at COUNT (20) rather than taken from the caller.
        httpParams.put("count", COUNT);
        if (MemberInfo.getInstance().getOrgId() > 0) {
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        }
        /*拦截器数据*/
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        // The same HttpParams object that is posted below is stored along with pageNum and the
        // endpoint constant, before execute is called.
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(httpParams);
        httpParamsBean.setInterfaceStr(HttpServerURI.WORK_FILTRATE_LIST);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_FILTRATE_LIST);
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of getWorkListByInternalTag */


    /*
    *  根据 子分类 获得首页配置项下的作品列表（机构教师、国外大师、国内名家、其它经典、高分试卷）
     * @param:artTypeId 首页配置子类型Id（除作品分类Id）
     * @param:artTypeWholeId 首页配置子类型Id (作品分类Id)
     * @param:pageNum  分页页面
     * @param:stringHeaderCallback
     */
    public void findWorkListByArtTypeId(ArtTypeV2 artTypeId, ArtTypeV2 artTypeWholeId, int pageNum, StringHeaderCallback stringHeaderCallback) {
    /*基本参数*/
        HttpParams params = new HttpParams();
        // The whole-category id takes precedence: homeTypeId is sent only when artTypeWholeId is
        // null, and with both null neither key is sent.
        if (artTypeWholeId != null) {
            params.put("homeTypeIdWhole", artTypeWholeId.id);
        } else {
            if (artTypeId != null) {
                params.put("homeTypeId", artTypeId.id);
            }
        }
        if (MemberInfo.getInstance().getOrgId() > 0) {
            params.put("orgId", MemberInfo.getInstance().getOrgId());
        }
        params.put("pageNum", pageNum);
        params.put("count", COUNT);
        /*拦截器数据*/
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(params);
        // The stored endpoint is WORK_FILTRATE_LIST, the same one the request below is posted to.
        httpParamsBean.setInterfaceStr(HttpServerURI.WORK_FILTRATE_LIST);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);
        String work_filtrate_list_url = NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_FILTRATE_LIST);
        OkGo.<String>post(work_filtrate_list_url).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    }/*End of findWorkListByArtTypeId*/


    /*
    * 获得作品页面下筛选的教师列表和标签列表
     */
    public static void getWorkTeacherTagData(StringCallback stringHeaderCallback) {
        // The request carries no parameters, so there is only one cache entry for this endpoint.
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_FILTRATE_TEACHER);
        OkGo.<String>post(itemUrl).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of getWorkTeacherTagData*/

    /*
    *  根据作品分类和二级标签、三级标签，获得相对应作品列表
     */
    public void getWorkListByArtTypeAndTags(NextHomePicItemModel nextHomePicItemModel, ArtType workLeftDefaultArtType, Tags defaultTag, Tags defaultThirdTag, int pageNum, StringHeaderCallback stringHeaderCallback) {
    /*基本参数*/
        HttpParams httpParams = new HttpParams();
        if (workLeftDefaultArtType != null) {
            // Selecting "所有" deliberately adds nothing, and unlike getWorkListData there is no
            // module-based fallback for 166 or 167.
            if (workLeftDefaultArtType.getName().equals("所有")) {

            } else {
                httpParams.put("artTypeCode", workLeftDefaultArtType.getCode());
                httpParams.put("artTypeId", workLeftDefaultArtType.getId().intValue());
            }
        }

        // tagIds stays empty unless both tag objects are present, so a lone second-level or
        // third-level tag sends no tag filter at all.
        String tagIds = "";
        if (defaultTag != null && defaultThirdTag != null) {
            // String concatenation renders a null id as the text "null", which the following
            // replacements strip out.
            tagIds = defaultTag.getId() + "," + defaultThirdTag.getId();
        }
        LogUtil.e("tagIds:", "tagIds:" + tagIds);
        if (defaultTag == null || defaultTag.getId() == null) {
            // Removes a leading null id, e.g. "null,7" becomes "7".
            tagIds = tagIds.replace("null,", "");
        }

        if (defaultThirdTag == null || defaultThirdTag.getId() == null) {
            // Removes a trailing null id, e.g. "12,null" becomes "12".
            tagIds = tagIds.replace(",null", "");
        }

        // When both ids are null, "null,null" loses "null," at the first replacement and leaves
        // "null", which the second replacement cannot match, so it is reset to empty here.
        if ("null".equals(tagIds)) {
            tagIds = "";
        }
        // An empty tag string is omitted rather than sent as an empty tagIds parameter.
        if (!TextUtils.isEmpty(tagIds)) {
            httpParams.put("tagIds", tagIds);
            LogUtil.e("tagIds", "tagIds:" + tagIds);
        }
        httpParams.put("catId", getCatId(nextHomePicItemModel));

        httpParams.put("pageNum", pageNum);
        // Page size here is 10, not COUNT.
        httpParams.put("count", 10);
        if (MemberInfo.getInstance().getOrgId() > 0) {
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        }
        /*拦截器数据*/
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(httpParams);
        httpParamsBean.setInterfaceStr(HttpServerURI.WORK_FILTRATE_LIST);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_FILTRATE_LIST);
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of getWorkListByArtTypeAndTags*/

    /*
    * 根据选中标签获取该标签的作品列表
     */
    public static void getTagWorkListByTag(Tags selectedThirdTag, int currentPageNum, StringCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        // selectedThirdTag and its id must be non-null; a single tag id is sent as an int under
        // tagIds.
        httpParams.put("tagIds", selectedThirdTag.getId().intValue());
        // This request filters by the fixed category code "02" instead of a module-derived catId,
        // and it stores no HttpParamsBean.
        httpParams.put("catCode", "02");
        httpParams.put("pageNum", currentPageNum);
        httpParams.put("count", 10);
        if (MemberInfo.getInstance().getOrgId() > 0) {
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        }
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_FILTRATE_LIST);
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of getTagWorkListByTag*/


    /*
    * 根据搜索关键词和类型，获取相应的作品
     */
    public static void getWorkListBySearch(NextHomePicItemModel nextHomePicItemModel, ArtType workLeftDefaultArtType, String searchText, int pageNum, StringCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        // A null art type or a blank name skips the type filter entirely, as does the "所有" entry
        // below.
        if (workLeftDefaultArtType != null && !TextUtils.isEmpty(workLeftDefaultArtType.getName())) {
            if (workLeftDefaultArtType.getName().equals("所有")) {

            } else {
                httpParams.put("artTypeCode", workLeftDefaultArtType.getCode());
                // The id is sent as text by concatenating with an empty string, unlike the int
                // sent by the list requests.
                httpParams.put("artTypeId", workLeftDefaultArtType.getId() + "");
            }
        }
        httpParams.put("catId", getCatId(nextHomePicItemModel));

        httpParams.put("searchText", searchText);
        // The search endpoint takes sort and pageSize rather than count, and no orgId is added for
        // search.
        httpParams.put("sort", "works");
        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", 10);
        /*拦截器数据*/
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(httpParams);
        // The stored endpoint is SEARCH, matching the URL the request is posted to.
        httpParamsBean.setInterfaceStr(HttpServerURI.SEARCH);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);

        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.SEARCH)).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of getWorkListBySearch*/

    /**
     *
     * 根据搜索关键词，获取相应的作品
     * @param searchText
     * @param pageNum
     * @param stringHeaderCallback
     */
    public void getWorkListBySearchV2(String searchText, int pageNum, StringHeaderCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        // Only the keyword and paging are sent: no category, art type or organization filter, with
        // a page size of 20.
        httpParams.put("searchText", searchText);
        httpParams.put("sort", "works");
        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", 20);
        /*拦截器数据*/
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(httpParams);
        httpParamsBean.setInterfaceStr(HttpServerURI.SEARCH);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);

        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.SEARCH)).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*End of getWorkListBySearchV2*/

    /*
     * 根据搜索关键词和类型，获取相应的作品（机构作品）
     */
    public static void getWorkListBySearch(NextHomePicItemModel nextHomePicItemModel, InternalTag internalTag, String searchText, int pageNum, StringHeaderCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        if (internalTag != null && !TextUtils.isEmpty(internalTag.getName()) ) {
            // The all entry is matched only as "全部"; modules 166 and 167 then send the codes "07"
            // and "08", the same values getArtTypeCode gives, but without an artTypeId.
            if (internalTag.getName().equals("全部")) {
                if (nextHomePicItemModel != null) {
                    if (nextHomePicItemModel.getModuleId() == 166) {
                        httpParams.put("artTypeCode", "07");
                    } else if (nextHomePicItemModel.getModuleId() == 167) {
                        httpParams.put("artTypeCode", "08");
                    }
                }
            } else {
                httpParams.put("artTypeCode", internalTag.getCode());
                httpParams.put("artTypeId", internalTag.getId() + "");
            }
        } else {
            if (nextHomePicItemModel != null) {
                if (nextHomePicItemModel.getModuleId() == 166) {
                    httpParams.put("artTypeCode", "07");
                } else if (nextHomePicItemModel.getModuleId() == 167) {
                    httpParams.put("artTypeCode", "08");
                }
            }
        }
        // getCatId dereferences nextHomePicItemModel, so the model has to be non-null by the time
        // this line runs.
        httpParams.put("catId", getCatId(nextHomePicItemModel));
        httpParams.put("searchText", searchText);
        httpParams.put("sort", "works");
        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", 10);
        /*拦截器数据*/
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(httpParams);
        httpParamsBean.setInterfaceStr(HttpServerURI.SEARCH);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.SEARCH)).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of getWorkListBySearch*/

    /*
    * 根据作品Id，获得对应作品详情
     */
    public static void getWorkDetailData(Posts workCurrentPosts, StringHeaderCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        // workCurrentPosts and its id must be non-null; the id goes out as postId for the photo
        // detail endpoint.
        httpParams.put("postId", workCurrentPosts.getId().intValue());
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_PHOTO_DETAIL);
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    }/*End of getWorkDetailData*/

    /*
       * 根据内部资源id 获取当前的信息（接口）
        */
    public static void getInternalDataDetail(Posts workCurrentPosts, StringHeaderCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        // The same Posts id is sent as orgPictureId, so this overload expects a post that
        // represents an organization picture.
        httpParams.put("orgPictureId", workCurrentPosts.getId().intValue());
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_PICTURE);
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    }/*End of getInternalDataDetail*/

    /*
  * 根据标签列表, 获得相应的作品列表
   */
    public static void getWorkListByTags(int currentPageNum, List<Tags> workMarkTagsTwoList, StringCallback stringHeaderCallback) {
        String tagIds = "";
        // Joins the ids with commas and no trailing comma, e.g. ids 3, 5 and 9 give "3,5,9"; a
        // null or empty list leaves the string empty.
        if (workMarkTagsTwoList != null && workMarkTagsTwoList.size() > 0) {
            for (int i = 0; i < workMarkTagsTwoList.size(); i++) {
                if (i != workMarkTagsTwoList.size() - 1) {
                    tagIds += workMarkTagsTwoList.get(i).getId() + ",";
                } else {
                    tagIds += workMarkTagsTwoList.get(i).getId();
                }
            }
        }
        LogUtil.e("tagIds:", "tagIds:" + tagIds);
        HttpParams httpParams = new HttpParams();
        // An empty id string omits tagIds, so the request then returns the unfiltered "02"
        // category list.
        if (!TextUtils.isEmpty(tagIds)) {
            httpParams.put("tagIds", tagIds);
        }
        httpParams.put("catCode", "02");
        httpParams.put("pageNum", currentPageNum);
        httpParams.put("count", 10);
        if (MemberInfo.getInstance().getOrgId() > 0) {
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        }
        /*拦截器数据*/
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(currentPageNum);
        httpParamsBean.setHttpParams(httpParams);
        httpParamsBean.setInterfaceStr(HttpServerURI.WORK_FILTRATE_LIST);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);
        /*网络请求*/
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_FILTRATE_LIST);
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of getWorkListByTags*/

    /*
    * 根据标签列表, 获得相应的作品列表
     */
    public void getWorkListByTags(int currentPageNum, String tagIds, StringHeaderCallback stringHeaderCallback) {
        // Logs the endpoint constant with the query; the request itself is a POST with params, not
        // this logged URL.
        LogUtil.e("getWorkListByTags:", "url:" + HttpServerURI.WORK_FILTRATE_LIST + "?tagIds=" + tagIds);
        HttpParams httpParams = new HttpParams();
        // tagIds is passed exactly as given, including an empty string, and this overload stores
        // no HttpParamsBean.
        httpParams.put("tagIds", tagIds);
        httpParams.put("catCode", "02");
        httpParams.put("pageNum", currentPageNum);
        httpParams.put("count", 10);
        if (MemberInfo.getInstance().getOrgId() > 0) {
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        }
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_FILTRATE_LIST);
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of getWorkListByTags*/

    /**
     * 查询所有标签
     */
    public void getWorkFiltrateTagsData(Member member,StringHeaderCallback stringHeaderCallback){
        HttpParams httpParams = new HttpParams();
        // type 2 selects this tag query; orgId is added only when both the member and its
        // organization id are present, so a null member is accepted.
        httpParams.put("type",2);
        if (null != member && member.getOrgId() != null){
            httpParams.put("orgId",member.getOrgId().intValue());
        }
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_FILTRATE_ALL)).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    }

    /*
 * 获得作品模块下的子栏目模型
  */
    public List<NextHomePicItemModel> getWorkModels() {
        // Returns five models in the fixed order teacher, high-score papers, foreign masters,
        // domestic masters, other classics.
        List<NextHomePicItemModel> workList = new ArrayList<>();
        /** 教师作品：164 */
        NextHomePicItemModel teacherWorksModel = new NextHomePicItemModel();
        teacherWorksModel.setModuleId(164);
        // Each parentId equals what getId returns for the same module id, e.g. 164 and 28, so a
        // new module must be added to getId, getCatId and getArtTypeCode as well.
        teacherWorksModel.setParentId(28);
        teacherWorksModel.setName("教师作品");


        /** 高分试卷：165 */
        NextHomePicItemModel highScorePapersModel = new NextHomePicItemModel();
        highScorePapersModel.setModuleId(165);
        highScorePapersModel.setParentId(29);
        highScorePapersModel.setName("高分试卷");

        /** 国外大师：166 */
        NextHomePicItemModel foreignMastersModel = new NextHomePicItemModel();
        foreignMastersModel.setModuleId(166);
        foreignMastersModel.setParentId(30);
        foreignMastersModel.setName("国外大师");


        /** 国内名家:167 */
        NextHomePicItemModel domesticMastersModel = new NextHomePicItemModel();
        domesticMastersModel.setModuleId(167);
        domesticMastersModel.setParentId(31);
        domesticMastersModel.setName("国内名家");


        /** 其它经典：168 */
        NextHomePicItemModel otherClassicsModel = new NextHomePicItemModel();
        otherClassicsModel.setModuleId(168);
        otherClassicsModel.setParentId(32);
        otherClassicsModel.setName("其他经典");

        workList.add(teacherWorksModel);
        workList.add(highScorePapersModel);
        workList.add(foreignMastersModel);
        workList.add(domesticMastersModel);
        workList.add(otherClassicsModel);

        return workList;
    } /*end of getWorkModels*/

    /*
    * 得到作品标签（第一层标签列表，指高分试卷下的素描、速写、色彩、设计/创作标签）
     */
    public List<Tags> getWorkMarkTagsOne(List<Tags> tagList) {
        Tags examPaperTag = new Tags();
        List<Tags> simpleDrawingList = new ArrayList<>();
        // Any exception in the search below, for example a null tagList or a tag with a null name,
        // is caught and the method returns null instead of a list.
        try {

            // The names are trimmed before comparing, and if several tags match, the last one is
            // kept.
            for (Tags tempTag : tagList) {
                if ("高分试卷".equals(tempTag.getName().trim())) {
                    examPaperTag = tempTag;
                }
            }
            for (Tags tag : examPaperTag.getSecondTags()) {
                String tagName = tag.getName();
                // Only these four second-level names are kept, in the order the server lists them,
                // and exact string equality is used without trimming.
                if ("素描".equals(tagName) || "速写".equals(tagName) || "色彩".equals(tagName) || "设计/创作".equals(tagName)) {
                    simpleDrawingList.add(tag);
                }
            }

      /*end of for*/
            Tags allTag = new Tags();
            allTag.setName("全部");
            allTag.setChecked(true);
            // A synthetic "全部" tag, marked checked, is put at index 0, e.g. server tags 素描 and 色彩
            // yield [全部, 素描, 色彩].
            simpleDrawingList.add(0, allTag);
            return simpleDrawingList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }  /*End of getWorkMarkTagsOne*/

    /*
    * 获得高分试卷下的年份标签列表
     */
    public List<Tags> getWorkMarkTagsTwo(List<Tags> tagList) {
        Tags examPaperTag = new Tags();
        List<Tags> yearList = new ArrayList<>();
        try {

            // Finds the "高分试卷" tag exactly as getWorkMarkTagsOne does, keeping the last match.
            for (Tags tempTag : tagList) {
                if ("高分试卷".equals(tempTag.getName().trim())) {
                    examPaperTag = tempTag;
                }
            }
            for (Tags tag : examPaperTag.getSecondTags()) {
                if ("年份".equals(tag.getName())) {
                    // The third-level list of the "年份" entry replaces the empty default; without
                    // such an entry the result contains only the "全部" tag.
                    yearList = tag.getThirdTags();
                }
            }
      /*end of for*/
            Tags allTag = new Tags();
            allTag.setName("全部");
            allTag.setChecked(true);
            // The checked "全部" tag is inserted at index 0 of whatever list the lookup produced.
            yearList.add(0, allTag);
            return yearList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }  /*End of getWorkMarkTagsTwo*/

    /**
     * Maps a module id to its parent type id, 164 to 28 up to 168 to 32; any other module id gives
     * 0. The model must be non-null.
     */
    public static int getId(NextHomePicItemModel nextHomePicItemModel) {
        int id = 0;
        switch (nextHomePicItemModel.getModuleId()) {
            case 164:
                id = 28;
                break;
            case 165:
                id = 29;
                break;
            case 166:
                id = 30;
                break;
            case 167:
                id = 31;
                break;
            case 168:
                id = 32;
                break;
        }
        return id;
    }

    /**
     * Maps a module id to its category id; 166 and 167 share 64, and an unmapped module gives 0.
     */
    public static int getCatId(NextHomePicItemModel nextHomePicItemModel) {
        int catId = 0;
        switch (nextHomePicItemModel.getModuleId()) {
            case 164:
                catId = 5;
                break;
            case 165:
                catId = 65;
                break;
            case 166:
            case 167:
                catId = 64;
                break;
            case 168:
                catId = 8;
                break;
        }
        return catId;
    }

    /**
     * Maps a module id to a two-digit art type code, 164 to "05" up to 168 to "09"; an unmapped
     * module gives an empty string.
     */
    public static String getArtTypeCode(NextHomePicItemModel nextHomePicItemModel) {
        String artTypeCode = "";
        switch (nextHomePicItemModel.getModuleId()) {
            case 164:
                artTypeCode = "05";
                break;
            case 165:
                artTypeCode = "06";
                break;
            case 166:
                artTypeCode = "07";
                break;
            case 167:
                artTypeCode = "08";
                break;
            case 168:
                artTypeCode = "09";
                break;
        }
        return artTypeCode;
    }

    /*获取内部资源标签列表*/
    public void findInternalWorkTags(Member member, StringHeaderCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        // type 1 selects this tag list; unlike getWorkFiltrateTagsData, member and its
        // organization id must be non-null here because intValue() is called.
        httpParams.put("type", 1);
        httpParams.put("orgId", member.getOrgId().intValue());
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_WORK_PICTURE_TAG);
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of findInternalWorkTags*/

    /*分页获取内部资源数据*/
    public void findInternalWorks(Member member, InternalTag internalTag, int currentPageNum, StringHeaderCallback stringHeaderCallback) {
    /*基本参数*/
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", 1);
        // member and its organization id must be non-null; the organization id is always sent for
        // internal resources.
        httpParams.put("orgId", member.getOrgId().intValue());
        if (internalTag != null) {
            // Internal works are filtered by the tag's code under tagCode, whereas
            // findInternalPicturesWorks filters by tag id under tagIds.
            httpParams.put("tagCode", internalTag.getCode());
        }

        httpParams.put("pageNum", currentPageNum);
        httpParams.put("count", COUNT);
        /*拦截器数据*/
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(currentPageNum);
        httpParamsBean.setHttpParams(httpParams);
        // The stored endpoint is FIND_ORG_WORK_PICTURE_LIST, the same one the request is posted
        // to.
        httpParamsBean.setInterfaceStr(HttpServerURI.FIND_ORG_WORK_PICTURE_LIST);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_WORK_PICTURE_LIST);
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of findInternalWorks*/

    /*根据标签列表, 获得相应的内部资源图片作品列表*/
    public void findInternalPicturesWorks(Member member, InternalTag internalTag, int picType, int currentPageNum, StringHeaderCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        // The caller chooses the type value, where findInternalWorks fixes it at 1; this variant
        // stores no HttpParamsBean.
        httpParams.put("type", picType);
        httpParams.put("orgId", member.getOrgId().intValue());
        if (internalTag != null) {
            httpParams.put("tagIds", internalTag.getId());
        }
        httpParams.put("pageNum", currentPageNum);
        httpParams.put("count", COUNT);
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_WORK_PICTURE_LIST);
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of findInternalPicturesWorks*/

    /*批量移除内部资源*/
    public void removeOrgPicture(String ids, StringHeaderCallback stringHeaderCallback) {
    /*基本参数*/
        HttpParams httpParams = new HttpParams();
        // The ids string is sent unchanged as orgPictureIds, so the caller is responsible for its
        // format.
        httpParams.put("orgPictureIds", ids);
        String itemUrl = NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_ORG_PICTURE);
        OkGo.<String>post(itemUrl).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of removeOrgPicture*/

    /*更新内部资源*/
    public void editOrgPicture(Member member, Posts workCurrentPosts, String tags, StringHeaderCallback stringHeaderCallback) {
        HttpParams params = new HttpParams();
        // The post, the member, the member's organization id and the member id must all be
        // non-null; the type is fixed at 1 and the tags string is sent unchanged as tagIds.
        params.put("id", workCurrentPosts.getId().intValue());
        params.put("orgId", member.getOrgId().intValue());
        params.put("memberId", member.getId().intValue());
        params.put("type", 1);
        params.put("tagIds", tags);
        String url = NetworkUrlSwitcher.getUrl(HttpServerURI.EDIT_ORG_PICTURE);
        OkGo.<String>post(url).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    }/*end of editOrgPicture*/

    /*
    * 根据 父级类型 获得所有子类型列表和第一子类型的列表数据
     * @param:parentId 父类型id，如国内名家类型的Id：31
     * @param:stringHeaderCallback
     */
    public void findArtTypesWithChildren(int parentId, StringHeaderCallback stringHeaderCallback) {
    /*基本参数*/
        HttpParams params = new HttpParams();
        // parentId is a parent type id such as the values getId returns, e.g. 31 for the domestic
        // masters module.
        params.put("parentId", parentId);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ART_TYPES_WITH_CHILDREN)).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    }/*End of findArtTypesWithChildren*/

    /*获取首页类型对应的配置模块*/
    public void indexHomeType(int type, StringHeaderCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        // The type value is passed straight through; this method adds no paging or organization
        // filter.
        httpParams.put("type", type);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.INDEX_HOME_TYPE)).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of indexHomeType*/

    /*根据父类型分页获取首页搜索类型*/
    public void listHomeTypeByParentId(int parentId, int pageNum,StringHeaderCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("parentId", parentId);
        httpParams.put("pageNum",pageNum);
        // Paging uses the caller's pageNum and the fixed page size COUNT.
        httpParams.put("count",COUNT);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_HOME_TYPE_BY_PARENT_ID)).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    } /*end of listHomeTypeByParentId*/

    /*获取用于搜索的首页类型列表*/
    public void jsonListHomeTypeForSearch(int type, StringHeaderCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        // Only the type value is sent; responses are cached per type value under the same cache
        // mode as every other request here.
        httpParams.put("type", type);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.JSON_LIST_HOME_TYPE_FOR_SEARCH)).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(stringHeaderCallback);
    }/*end of jsonListHomeTypeForSearch*/

}
