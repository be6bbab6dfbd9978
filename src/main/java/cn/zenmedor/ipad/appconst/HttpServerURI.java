/*
 * Holds, as static fields of one class with no methods, the server addresses the client requests.
 * A few roots are plain literals: OUTURL, INNERURL and some fully written hosts. Most other fields
 * join an endpoint name to one of five base prefixes built from OUTURL. Every field is set once,
 * in the order it is declared, when the class is first initialised. OUTURL is not final, so the
 * fields built from it are not compile-time constants and do not follow a later assignment to
 * OUTURL. Paths that begin with '/' carry no host, and several fields under different names hold
 * the same string.
 */
package cn.zenmedor.ipad.appconst;

/**
 * Turns off unused-member warnings for the whole class, so an endpoint field that no caller
 * references any more still compiles without a warning here.
 */
@SuppressWarnings("unused")
public class HttpServerURI {

    /**
     * 如果开启校内服务器，将INNERURL改成对应局域网ip
     */
    public static String INNERURL = "http://192.168.1.20:8080";


    /**
     * Root host for most of the fields below. It has no trailing slash because every base prefix
     * appends a path that begins with '/', and adding one would give '//' in each derived address.
     * The field is not final, yet BASEURL and the other bases copy its value once during class
     * initialisation, so assigning a new host at run time only changes code that reads OUTURL
     * itself. Keep the text 'interface' out of the host, because WEBBASEURL runs a replace over
     * the whole BASEURL string.
     */
    public static String OUTURL = "https://www.app-server.example";

    /**
     * Read right after OUTURL because static initialisers run in source order, so it resolves to
     * OUTURL followed by ':8083' and keeps the https scheme. Moving this line above OUTURL would
     * not compile, because Java rejects a forward reference by simple name inside a field
     * initialiser.
     */
    public static String OUTURL_8083 = OUTURL + ":8083";
    /**
     * Written out in full with the http scheme instead of being built from OUTURL, so changing
     * OUTURL leaves it untouched. It differs from TEXT_OUTURL_3 only in the port number.
     */
    public static String TEXT_OUTURL_1 = "http://www.app-server.example:8081";
    /**
     * Uses the same port as OUTURL_8083 but the http scheme, so the two strings are not
     * interchangeable even though they name the same port.
     */
    public static String TEXT_OUTURL_3 = "http://www.app-server.example:8083";


    /**
     * Also non-final and independent of OUTURL. No field in this class appends a path to it, so
     * any image path must be joined to it by the caller, and it has no trailing slash.
     */
    public static String PIC_URL = "http://pic.app-server.example";

    /**
     * A literal final String, so it is a compile-time constant. javac copies its value into every
     * calling class, and those classes must be recompiled if it changes. It points at a separate
     * host and does not follow OUTURL.
     */
    public static final String ISNEEDUPDATE = "http://www.update-server.example/u/isNeedUpdate";
    /**
     * Absolute and written by hand instead of built from BASEPADURL. It uses http where BASEPADURL
     * inherits https from OUTURL, so the two strings differ even though both paths sit under
     * /pad/interface/.
     */
    public static final String NEWSCLASS = "http://www.app-server.example/pad/interface/listNewsClass.do";
    /**
     * Relative path with no host. Since it begins with '/', it must be joined to a host that does
     * not end with a slash, such as OUTURL or INNERURL. Being a literal constant, it is inlined
     * into callers.
     */
    public static final String JIAN_DAO_YUN = "/pad/interface/pageJiandaoyun.do";
    /**
     * Relative form of the page that COURSE_CONTENT_NEW_EDIT reaches in full. OUTURL + this path
     * gives the same string as BASEURL + "pageOrgNewsEdit.do", because BASEURL is OUTURL +
     * "/mobile/interface/".
     */
    public static final String ORG_NEWS_DETAIL = "/mobile/interface/pageOrgNewsEdit.do";

    // 校内管理网页路径
    public static final String INNER_CHECK_TAGS = "/SchoolManage/Studenfiles/Classifiedlabel.html";
    /**
     * Like the other SchoolManage paths in this group, it holds no host. It only becomes a full
     * address once joined to OUTURL or INNERURL.
     */
    public static final String STU_INFO = "/SchoolManage/Studenfiles/include.html";
    /**
     * Host-less web page path. It is a compile-time constant, so callers keep the copied value
     * until they are recompiled.
     */
    public static final String TEA_TIME_TABLE = "/SchoolManage/class-manage/views/schoolTimetable.html";
    /**
     * Host-less editing page that sits in the same folder as TEA_TIME_TABLE, class-manage/views,
     * so both move together if that folder changes.
     */
    public static final String TEA_TIME_TABLE_EDIT = "/SchoolManage/class-manage/views/editCourse.html";
    /**
     * Host-less page under Studenfiles. The folder spelling must match the server path exactly,
     * because URL paths are case- and character-sensitive.
     */
    public static final String WEB_STUDENT_FILE_CLASS_MANAGEMENT = "/SchoolManage/Studenfiles/classManagement.html";
    /**
     * Host-less page whose file name is includes.html, not the include.html used by STU_INFO. The
     * two fields point at different pages.
     */
    public static final String WEB_STUDENT_FILE_INCLUDE = "/SchoolManage/Studenfiles/includes.html";
    /**
     * Ends with '?', so the caller appends query pairs directly, for example 'page=1&size=20',
     * with no leading '?' or '&' on the first pair.
     */
    public static final String WEB_URL_NOTICE_LIST = "/SchoolManage/SchoolHomePage/AnnunciateList.html?";
    /**
     * Also ends with '?' and carries no host. The full address is host + this path + the caller's
     * query pairs.
     */
    public static final String WEB_URL_PUBLIC_NOTICE = "/SchoolManage/teachingNotice/IssueNotice.html?";


    /**
     * Base for the mobile interface endpoints: OUTURL + "/mobile/interface/". It ends in '/', so
     * endpoint names below are appended bare. For example, REGISTER becomes OUTURL +
     * "/mobile/interface/register.do". It is computed from a non-final field, so it is read at run
     * time and not inlined.
     */
    public static final String BASEURL = OUTURL + "/mobile/interface/";
    /**
     * Version-2 folder of the mobile interface. For example, RESET_PASSWORD resolves to OUTURL +
     * "/mobile/interface/v2/resetPassword.do". Fields written as BASEURL + "v2/…" reach the same
     * folder by a different route.
     */
    public static final String BASEURLV2 = OUTURL + "/mobile/interface/v2/";
    /**
     * Base for the pad interface. For example, LOGIN resolves to OUTURL +
     * "/pad/interface/padLogin.do". Endpoints with the same file name under BASEURL and BASEPADURL
     * are different addresses.
     */
    public static final String BASEPADURL = OUTURL + "/pad/interface/";
    /**
     * Version-2 folder of the pad interface. It is used by the class, attendance and comment
     * fields further down, for example OUTURL + "/pad/interface/v2/findClass.do".
     */
    public static final String BASEPADURL_V2 = OUTURL + "/pad/interface/v2/";
    /**
     * Base for the pad service folder, used by the lesson and timetable fields.
     * ADD_ORG_COURSE_TRANSCRIBE_VIDEO writes OUTURL + "/pad/service/" inline and lands in the same
     * folder.
     */
    public static final String BASELESSONURL = OUTURL + "/pad/service/";

    /**
     * HttpServerURI.BASEURL is the same field as a bare BASEURL. It is already set here because it
     * is declared earlier in the class.
     */
    public static final String POTHOMARK = HttpServerURI.BASEURL + "findCatsForIndexPicture.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/findTDPhotoCategoryList.do". The path is
     * case-sensitive, so the upper-case 'TD' must stay as written.
     */
    public static final String POTHOMARK3D = HttpServerURI.BASEURL + "findTDPhotoCategoryList.do";
    /**
     * Built through the qualified base name like its neighbours. The value is the same as writing
     * BASEURL + "listWorksWithMember.do".
     */
    public static final String LISTWORKSTEACHER = HttpServerURI.BASEURL + "listWorksWithMember.do";
    /**
     * Mobile interface endpoint, resolved once at class initialisation from the OUTURL value in
     * effect at that moment.
     */
    public static final String INDEXWORKS = HttpServerURI.BASEURL + "indexWorks.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/viewOrgNotice.do". It is distinct from the
     * organisation notice fields that FIND_ORG_NOTICE and MODIFY_ORG_NOTICE name further down.
     */
    public static final String VIEWORGNOTICE = HttpServerURI.BASEURL + "viewOrgNotice.do";

    /**
     * Holds exactly the same string as SEARCH further down, so editing one of the two leaves the
     * other pointing at the old path.
     */
    public static final String SEACHERBOOKS = HttpServerURI.BASEURL + "foundBySort.do";
    /**
     * Mobile interface endpoint paired with COLLECTBOOK and COLLECTBOOKLIST. All three share the
     * BASEURL prefix, so a base change moves them together.
     */
    public static final String COLLECTBOOKDELETE = HttpServerURI.BASEURL + "recallCollectBookProduct.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/findCollectBookProducts.do". It is read-side partner
     * to COLLECTBOOK.
     */
    public static final String COLLECTBOOKLIST = HttpServerURI.BASEURL + "findCollectBookProducts.do";
    /**
     * Comment list endpoint for products. It is distinct from LISTCOMMENTS, which resolves to
     * listComments.do under the same base.
     */
    public static final String BOOKCOMMENTLIST = HttpServerURI.BASEURL + "listProductComments.do";
    /**
     * Endpoint name is commentBookProduct.do, appended bare to BASEURL's trailing slash.
     */
    public static final String BOOKCOMMENT = HttpServerURI.BASEURL + "commentBookProduct.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/collectBookProduct.do". It is the write-side partner
     * to COLLECTBOOKLIST.
     */
    public static final String COLLECTBOOK = HttpServerURI.BASEURL + "collectBookProduct.do";
    /**
     * Mobile interface picture list. It is distinct from PICTURE_LIST, which lives in the v2
     * folder as findPictureList.do.
     */
    public static final String PHOTOLIST = HttpServerURI.BASEURL + "listPicture.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/listMemberAddress.do".
     */
    public static final String ADDRESSLIST = HttpServerURI.BASEURL + "listMemberAddress.do";
    /**
     * Holds the same string as WORK_FILTRATE_ALL, BASEURL + "findAllTags.do". The two names share
     * one address but are separate fields.
     */
    public static final String PHOTOSEARCH = HttpServerURI.BASEURL + "findAllTags.do";
    /**
     * Derived by text substitution. BASEURL is OUTURL + "/mobile/interface/", and replacing
     * "interface" with "service" gives OUTURL + "/mobile/service/". String.replace changes every
     * occurrence, so the result stays right only while "interface" appears once in BASEURL. It
     * must stay below BASEURL to see its value.
     */
    public static final String WEBBASEURL = BASEURL.replace("interface", "service");//网页
    /**
     * Strips the whole "mobile/interface/" segment from BASEURL, leaving OUTURL + "/". Files
     * appended to it, such as about.html, therefore sit directly under the host root. If the
     * segment were not found, replace would return BASEURL unchanged.
     */
    public static final String XXBASEURL = BASEURL.replace("mobile/interface/", "");//信息接口

    /**
     * Ends with "?orgId=", so the caller appends only the id value. For example, id 42 gives
     * OUTURL + "/mobile/service/pageOrganizationIntroduce.do?orgId=42". A value holding '&' or
     * spaces would need URL encoding first.
     */
    public static final String PAGEORGANIZATIONINTRODUCE = WEBBASEURL + "pageOrganizationIntroduce.do?orgId=";
    /**
     * Same pattern as the organisation page: the goods id is appended straight after "goodsId=",
     * under the service folder that WEBBASEURL supplies.
     */
    public static final String PAGEORGGOODSBOOKINFO = WEBBASEURL + "pageOrgGoodsBookInfo.do?goodsId=";//书详情

    /**
     * Resolves to OUTURL + "/downloadScan.html", because XXBASEURL reduces to the host root
     * followed by a single slash.
     */
    public static final String SHARURL = XXBASEURL + "downloadScan.html";//分享
    /**
     * Host-root page: OUTURL + "/about.html". It is declared as final static, which has the same
     * meaning as static final.
     */
    public final static String ABOUT = XXBASEURL + "about.html";//关于繁星
    /**
     * Resolves to OUTURL + "/helpFeature.html", a sibling of ABOUT at the host root.
     */
    public final static String FUNCTION_INTRODUCE_URL = XXBASEURL + "helpFeature.html";
    /**
     * Built on BASEPADURL instead of XXBASEURL, so the pad help page lives at OUTURL +
     * "/pad/interface/helpFeaturePad.html", not at the host root like FUNCTION_INTRODUCE_URL.
     */
    public final static String FUNCTION_INTRODUCE_URL_PAD = BASEPADURL + "helpFeaturePad.html";

    /**
     * Unlike its XXBASEURL neighbours, this is a host-less path starting with '/'. It is a
     * compile-time constant, and a caller must prepend a host.
     */
    public final static String DAYDAYQUESTION = "/SchoolManage/helpAndFeedback/views/helpAndFeedback.html";          //酷学问答
    public final static String UERAGREEMENTURL = XXBASEURL + "zenmedor.html";//用户协议
    /**
     * Resolves to OUTURL + "/pact.html" through the root-level XXBASEURL.
     */
    public final static String PACT = XXBASEURL + "pact.html";//约定


    /**
     * Service-folder page: OUTURL + "/mobile/service/pageMyBooks.do", by way of WEBBASEURL.
     */
    public static final String PAGEMYBOOKS = WEBBASEURL + "pageMyBooks.do";//书本下载地址

    /**
     * Resolves to OUTURL + "/mobile/service/pageIndex.do". It sits in the service folder, not the
     * interface folder.
     */
    public static final String PAGEINDEX = WEBBASEURL + "pageIndex.do";      //网页版 app下载地址

    /**
     * Mobile interface endpoint written in lower case, forgetpassword.do. The case must be kept
     * because URL paths are case-sensitive.
     */
    public static final String FORGETPASSWORD = BASEURL + "forgetpassword.do";

    /**
     * Resolves to OUTURL + "/mobile/interface/pageNewsContent.do".
     */
    public static final String PAGE_NEWS_CONTENT = BASEURL + "pageNewsContent.do";
    /**
     * Uses the pad base, so it resolves under /pad/interface/ although most neighbouring fields
     * use BASEURL.
     */
    public static final String ADD_ORG_ATTACHMENTS = BASEPADURL + "addOrgAttachments.do";


    /**
     * Mobile interface registration endpoint. BUY_MEMBER_BY_MOBILE further down is a separate v2
     * endpoint.
     */
    public static final String REGISTER = BASEURL + "register.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/checkCode.do".
     */
    public static final String CHECKCODE = BASEURL + "checkCode.do";
    /**
     * Mobile interface endpoint, initialised after BASEURL like every BASEURL-based field.
     */
    public static final String CHECKDONE = BASEURL + "checkDone.do";
    /**
     * Holds the same string as MODIFYMEMBERINFO, BASEURL + "changeUserData.do", so the two names
     * reach one address.
     */
    public static final String CHANGEUSERDATA = BASEURL + "changeUserData.do";

    /**
     * The file name contains an underscore, draw_code.do, unlike the camel-case names around it.
     * It is appended to BASEURL exactly as written.
     */
    public static final String DRAWCODE = BASEURL + "draw_code.do";
    /**
     * Login goes through the pad base: OUTURL + "/pad/interface/padLogin.do".
     */
    public static final String LOGIN = BASEPADURL + "padLogin.do";//登录
    /**
     * Pad interface endpoint, resolved as OUTURL + "/pad/interface/getTouristInfo.do".
     */
    public static final String GET_TOURIST_INFO = BASEPADURL + "getTouristInfo.do";//获取游客信息

    /**
     * Appends a sub-folder as well as the file, giving OUTURL +
     * "/mobile/interface/newHomePage/findListForProblem.do". The slash between them is part of the
     * appended text.
     */
    public static final String FIND_LIST_FOR_PROBLEM = BASEURL + "newHomePage/findListForProblem.do";//游客第一次使用应用评价
    /**
     * Resolves to OUTURL + "/mobile/interface/pageAboutNew.do". It is separate from ABOUT, which
     * lives at the host root.
     */
    public static final String PAGE_ABOUT_NEW = BASEURL + "pageAboutNew.do";//关于繁星app
    /**
     * Mobile interface endpoint set once from BASEURL during class initialisation.
     */
    public static final String PAGE_CUSTOMER_SERVICE_CENTER = BASEURL + "pageCustomerServiceCenter.do";//客服中心列表
    /**
     * Resolves to OUTURL + "/mobile/interface/pageYunpanHelp.do".
     */
    public static final String PAGE_YUNPAN_HELP = BASEURL + "pageYunpanHelp.do";//云盘详情

    /**
     * First of a group of order and payment endpoints that all hang off BASEURL, so a base change
     * moves the whole group.
     */
    public static final String SUBMITORDERS = BASEURL + "submitOrders.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/addOrder.do". It is distinct from SUBMITORDERS,
     * which names submitOrders.do.
     */
    public static final String ADDORDER = BASEURL + "addOrder.do";
    /**
     * The field name is mixed case, unlike its neighbours. The value still follows the same
     * BASEURL + file pattern.
     */
    public static final String FastPay = BASEURL + "fastPay.do";
    /**
     * Also mixed case in the field name. It resolves to OUTURL +
     * "/mobile/interface/defaultAddress.do".
     */
    public static final String DeFaultAddress = BASEURL + "defaultAddress.do";
    /**
     * Mobile interface endpoint in the order group.
     */
    public static final String RECALLORDER = BASEURL + "recallOrder.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/payOrder.do".
     */
    public static final String PAYORDER = BASEURL + "payOrder.do";
    /**
     * Mobile interface endpoint in the payment group, built the same way as its neighbours.
     */
    public static final String LISTRECHARGE = BASEURL + "listRecharge.do";

    /**
     * Names artTypes.do. It is a different endpoint from LISTARTTYPES, which names
     * listArtTypes.do, though both sit under BASEURL.
     */
    public static final String ARTTYPES = BASEURL + "artTypes.do";

    /**
     * Resolves to OUTURL + "/mobile/interface/listArtTypes.do".
     */
    public static final String LISTARTTYPES = BASEURL + "listArtTypes.do";

    /**
     * Mobile interface endpoint, paired with AREAS.
     */
    public static final String CITYS = BASEURL + "citys.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/areas.do".
     */
    public static final String AREAS = BASEURL + "areas.do";
    /**
     * Same string as CHANGEUSERDATA. Both fields must be edited together if the path changes,
     * because neither is derived from the other.
     */
    public static final String MODIFYMEMBERINFO = BASEURL + "changeUserData.do";
    /**
     * Endpoint file is accountInfo.do, not a name derived from the field name.
     */
    public static final String MEMBERACCOUNT = BASEURL + "accountInfo.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/sendMsgOfChangeInfo.do".
     */
    public static final String SENDMOBILECODE = BASEURL + "sendMsgOfChangeInfo.do";
    /**
     * Mobile interface upload endpoint. UPLOADHEAD_BG further down names a different file,
     * uploadBackgroundImg.do.
     */
    public static final String UPLOADHEAD = BASEURL + "uploadPhoto.do";
    /**
     * File is bundPhone.do under the v1 base. It is a separate address from BIND_MOBILE_V2, which
     * names bindMobile.do in the v2 folder.
     */
    public static final String BOUNDPHONE = BASEURL + "bundPhone.do";

    /**
     * Resolves to OUTURL + "/mobile/interface/indexWithBookAndCarousel.do".
     */
    public static final String INDEX = BASEURL + "indexWithBookAndCarousel.do";
    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String LISTNEWSBYPARAM = BASEURL + "listNewsByParam.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/indexPicture.do".
     */
    public static final String INDEXPICTURE = BASEURL + "indexPicture.do";
    /**
     * Points at listNewsClassWithSeries.do under BASEURL. It differs from NEWSCLASS, which is a
     * fixed http address under /pad/interface/.
     */
    public static final String LISTNEWSCLASS = BASEURL + "listNewsClassWithSeries.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/listNewsSeries.do".
     */
    public static final String LISTNEWSSERIES = BASEURL + "listNewsSeries.do";
    /**
     * Mobile interface endpoint built the same way as the index group around it.
     */
    public static final String INDEXTECHNIQUE = BASEURL + "indexTechniqueWithSeries.do";
    /**
     * File name recommenNewsRamdom.do is appended exactly as written. Any change to its spelling
     * changes the requested path.
     */
    public static final String RECOMMENNEWSRAMDOM = BASEURL + "recommenNewsRamdom.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/indexBooksProduct.do".
     */
    public static final String INDEXBOOKSPRODUCT = BASEURL + "indexBooksProduct.do";
    /**
     * Mobile interface endpoint. BOOK_DETAIL further down names a different file, findGoodById.do.
     */
    public static final String FIND_BOOK_PRODUCT = BASEURL + "findBookProduct.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/synchroGPS.do". The upper-case 'GPS' is part of the
     * path.
     */
    public static final String SYNCHROGPS = BASEURL + "synchroGPS.do";
    /**
     * Mobile interface list endpoint, set once from BASEURL.
     */
    public static final String LISTPOSTS = BASEURL + "listPosts.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/listWorksSort.do".
     */
    public static final String LISTWORKSSORT = BASEURL + "listWorksSort.do";
    /**
     * Mobile interface endpoint built like its neighbours.
     */
    public static final String LISTALLWORKSWITHOUTARTTYPE = BASEURL + "listAllWorksWithoutArtType.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/detailPosts.do".
     */
    public static final String DETAILPOSTS = BASEURL + "detailPosts.do";
    /**
     * Generic comment list. It is separate from BOOKCOMMENTLIST and from the content and video
     * comment endpoints further down.
     */
    public static final String LISTCOMMENTS = BASEURL + "listComments.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/addLikes.do".
     */
    public static final String ADDLIKES = BASEURL + "addLikes.do";
    /**
     * Field name and file differ: the file is addMyComments.do.
     */
    public static final String ADDCOMMENTS = BASEURL + "addMyComments.do";
    /**
     * Paired with REMOVEINTEREST, and both share the BASEURL prefix.
     */
    public static final String ADDINTEREST = BASEURL + "addInterest.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/removeInterest.do".
     */
    public static final String REMOVEINTEREST = BASEURL + "removeInterest.do";
    /**
     * One of three separate dynamic-removal addresses. This one is BASEURL + "removeDynamic.do",
     * REMOVE_MY_DYNAMIC names removeMyDynamic.do, and REMOVE_DYNAMIC uses the v2 folder.
     */
    public static final String REMOVEDYNAMIC = BASEURL + "removeDynamic.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/removeMyWorks.do".
     */
    public static final String REMOVEMYWORKS = BASEURL + "removeMyWorks.do";

    /**
     * File uses an underscore, message_list.do, as do the next two message fields.
     */
    public static final String MESSAGELIST = BASEURL + "message_list.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/message_number.do".
     */
    public static final String MESSAGENUMBER = BASEURL + "message_number.do";
    /**
     * Underscored file name message_see.do, appended bare to BASEURL.
     */
    public static final String MESSAGESEE = BASEURL + "message_see.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/msgToMemberId.do".
     */
    public static final String MSGTOMEMBER = BASEURL + "msgToMemberId.do";

    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String MEMBERBUSINESSINFO = BASEURL + "memberBusinessInfo.do";
    /**
     * Same string as DYNAMIC further down. The file begins with a capital D, and that case must be
     * kept because URL paths are case-sensitive.
     */
    public static final String DYNAMICLIST = BASEURL + "Dynamic.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/myLikeDynamic.do".
     */
    public static final String LIKEDYNAMICLIST = BASEURL + "myLikeDynamic.do";
    /**
     * Mobile interface endpoint in the dynamic group.
     */
    public static final String FRIENDSDYNAMICLIST = BASEURL + "myFriendAndMeDynamic.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/changePassword.do". RESET_PASSWORD and
     * CHECK_PASSWORD are v2 endpoints with other files.
     */
    public static final String CHANGEPASSWORD = BASEURL + "changePassword.do";

    /**
     * Holds the same string as MYMATERIALLIBLIST, so either name reaches myMaterialLibList.do.
     */
    public static final String MATERIALLIBLIST = BASEURL + "myMaterialLibList.do";
    /**
     * Same string as MYINTERESTLIST, BASEURL + "myInterestList.do".
     */
    public static final String INTERESTLIST = BASEURL + "myInterestList.do";
    /**
     * File is myFirendList.do, appended exactly as written.
     */
    public static final String FRIENDSLIST = BASEURL + "myFirendList.do";
    /**
     * Same string as MYFANSLIST. Editing one does not update the other.
     */
    public static final String FANSLIST = BASEURL + "myFansList.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/findMyCheckList.do".
     */
    public static final String CHECKLIST = BASEURL + "findMyCheckList.do";
    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String CHECKQUESTIONLIST = BASEURL + "myChecksQuestionList.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/myCommentsList.do".
     */
    public static final String COMMENTSLIST = BASEURL + "myCommentsList.do";
    /**
     * Mobile interface endpoint for the school list.
     */
    public static final String SCHOOLLIST = BASEURL + "findSchoolList.do";
    /**
     * Field name and file differ: the file is listMemberLevel.do.
     */
    public static final String LISTMEMBERLIST = BASEURL + "listMemberLevel.do";
    /**
     * First of the search group. Every SEARCH_ field appends a found… or find… file to BASEURL.
     */
    public static final String SEARCH_FOUNDALL = BASEURL + "foundAll.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/foundTeachers.do".
     */
    public static final String SEARCH_TEACHERS = BASEURL + "foundTeachers.do";
    /**
     * Search endpoint built the same way as SEARCH_TEACHERS.
     */
    public static final String SEARCH_STUDENTS = BASEURL + "foundStudents.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/foundOrganizations.do".
     */
    public static final String SEARCH_ORGANIZATIONS = BASEURL + "foundOrganizations.do";
    /**
     * Uses findOrganizationList.do, not a found… file, unlike the other search fields.
     */
    public static final String SEARCH_ORGANIZATIONSLIST = BASEURL + "findOrganizationList.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/foundSkills.do".
     */
    public static final String SEARCH_SKILLS = BASEURL + "foundSkills.do";
    /**
     * Holds the same string as FOUNDPOSTS, BASEURL + "foundPosts.do".
     */
    public static final String SEARCH_DYNAMICS = BASEURL + "foundPosts.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/foundProximity.do".
     */
    public static final String SEARCH_PROXIMITYS = BASEURL + "foundProximity.do";

    /**
     * First of the organisation group. Each field appends an organization… file to BASEURL.
     */
    public static final String ORGANAZITION_TEACHERS = BASEURL + "organizationTeachers.do";
    /**
     * File is organizationSpace.do. The field name does not follow the file name.
     */
    public static final String ORGANAZITION_DATAS = BASEURL + "organizationSpace.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/organizationPosts.do".
     */
    public static final String ORGANAZITION_WORKS = BASEURL + "organizationPosts.do";
    /**
     * File is organizationGoods.do under BASEURL.
     */
    public static final String ORGANAZITION_BOOKS = BASEURL + "organizationGoods.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/organizationIntroduction.do".
     * PAGEORGANIZATIONINTRODUCE is a separate service-folder page.
     */
    public static final String ORGANAZITION_DETAIL = BASEURL + "organizationIntroduction.do";
    /**
     * Mobile interface endpoint in the organisation group.
     */
    public static final String ORGANAZITION_ENV = BASEURL + "organizationEnvironment.do";
    /**
     * Same string as DYNAMICLIST, including the capital D in Dynamic.do.
     */
    public static final String DYNAMIC = BASEURL + "Dynamic.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/worksList.do".
     */
    public static final String WORKSLIST = BASEURL + "worksList.do";
    /**
     * Same string as MATERIALLIBLIST.
     */
    public static final String MYMATERIALLIBLIST = BASEURL + "myMaterialLibList.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/myCollectionList.do".
     */
    public static final String MYCOLLECTIONLIST = BASEURL + "myCollectionList.do";
    /**
     * Same string as PICTURE_COLLECTION, BASEURL + "addCollection.do".
     */
    public static final String ADDCOLLECTION = BASEURL + "addCollection.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/removeMyCollections.do". REMOVE_COLLECTIONS names a
     * different file, removeCollections.do.
     */
    public static final String REMOVEMYCOLLECTIONS = BASEURL + "removeMyCollections.do";
    /**
     * Field name and file differ: the file is addPosts.do.
     */
    public static final String UPLOADING = BASEURL + "addPosts.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/onLineTeacher.do". The capital L is part of the
     * path.
     */
    public static final String ONLINETEACHER = BASEURL + "onLineTeacher.do";
    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String ADD_CHECK_LIST = BASEURL + "addCheckList.do";
    /**
     * File is famousTeacherTop.do, not derived from the field name.
     */
    public static final String RECOMMEND_TEACHER = BASEURL + "famousTeacherTop.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/famousTeacherNormal.do".
     */
    public static final String NORMAL_TEACHER = BASEURL + "famousTeacherNormal.do";
    /**
     * Paging companion file famousTeacherNormalMore.do under the same base.
     */
    public static final String NORMAL_TEACHER_MORE = BASEURL + "famousTeacherNormalMore.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/addWorkProblems.do".
     */
    public static final String ADD_WORK_PROBLEMS = BASEURL + "addWorkProblems.do";
    /**
     * File is listWorkCheckQuestion.do, paired with ADD_CHECK_QUESTION.
     */
    public static final String LIST_CHECK_QUESTIONS = BASEURL + "listWorkCheckQuestion.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/addWorkCheckQuestion.do".
     */
    public static final String ADD_CHECK_QUESTION = BASEURL + "addWorkCheckQuestion.do";


    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String CHECK_LIST_FOR_TEACHER = BASEURL + "checkListForTeacher.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/memberInfo.do". FIND_MEMBER_INFO names
     * findMemberInfo.do instead.
     */
    public static final String MEMBERINFO = BASEURL + "memberInfo.do";
    /**
     * Mobile interface endpoint paired with ADDINTEREST.
     */
    public static final String ISINTEREST = BASEURL + "isInterest.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/findCheckDetail.do".
     */
    public static final String FIND_CHECK_DETAIL = BASEURL + "findCheckDetail.do";
    /**
     * File is addInterestOrgnization.do, appended exactly as written.
     */
    public static final String ADDINTERESTORGNIZATION = BASEURL + "addInterestOrgnization.do";

    /**
     * Same string as SEARCH_DYNAMICS.
     */
    public static final String FOUNDPOSTS = BASEURL + "foundPosts.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/dataAddViewNumber.do".
     */
    public static final String DATAADDVIEWNUMBER = BASEURL + "dataAddViewNumber.do";
    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String FOUNDKEYWORDS = BASEURL + "foundKeywords.do";
    /**
     * Same string as FANSLIST.
     */
    public static final String MYFANSLIST = BASEURL + "myFansList.do";
    /**
     * Same string as INTERESTLIST.
     */
    public static final String MYINTERESTLIST = BASEURL + "myInterestList.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/interestOrgnizationList.do".
     */
    public static final String INTERESTORGNIZATIONLIST = BASEURL + "interestOrgnizationList.do";
    /**
     * First of the bank group. All five append a …Bank.do file to BASEURL.
     */
    public static final String BANKDISCERN = BASEURL + "bankDiscern.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/findBank.do".
     */
    public static final String FINDBANK = BASEURL + "findBank.do";
    /**
     * Mobile interface endpoint in the bank group.
     */
    public static final String MODIFYBANK = BASEURL + "modifyBank.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/deleteBank.do".
     */
    public static final String DELETEBANK = BASEURL + "deleteBank.do";
    /**
     * Mobile interface endpoint in the bank group.
     */
    public static final String ADDBANK = BASEURL + "addBank.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/getVersion.do". It is separate from the
     * dataCheckUpdateApp fields.
     */
    public static final String GETVERSION = BASEURL + "getVersion.do";
    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String ADDMYMATERIALLIB = BASEURL + "addMyMaterialLib.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/resetPayPwd.do".
     */
    public static final String RESETPAYPWD = BASEURL + "resetPayPwd.do";
    /**
     * Mobile interface endpoint in the order group.
     */
    public static final String LISTORDER = BASEURL + "listOrder.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/orderDetail.do".
     */
    public static final String ORDERDETAIL = BASEURL + "orderDetail.do";
    /**
     * Service-folder page ending in '?', so the caller appends its query pairs directly, first
     * pair without '&'.
     */
    public static final String PAGECHOOSEADDRESS = WEBBASEURL + "pageChooseAddress.do?";//(等级、地区) 选择页面
    /**
     * Also ends in '?', under OUTURL + "/mobile/service/". Query pairs follow with no extra
     * separator.
     */
    public static final String PAGEADDRESSMANAGE = WEBBASEURL + "pageAddressManage.do?";//(等级、地区) 管理页面
    /**
     * Resolves to OUTURL + "/mobile/interface/dataAddSuggestion.do".
     */
    public static final String DATAADDSUGGESTION = BASEURL + "dataAddSuggestion.do";

    /**
     * Adds a "system/" sub-folder, giving OUTURL +
     * "/mobile/interface/system/dataCheckUpdateApp.do". VERSION_ADDRESS names the same file
     * without that sub-folder, so the two strings differ.
     */
    public static final String DATACHECKUPDATEAPP = BASEURL + "system/dataCheckUpdateApp.do";

    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String LISTMYCHECKS = BASEURL + "listMyChecks.do";

    /**
     * Resolves to OUTURL + "/mobile/interface/purseDetails.do".
     */
    public static final String PURSEDETAILS = BASEURL + "purseDetails.do";
    /**
     * Mobile interface endpoint built like its neighbours.
     */
    public static final String FINDCHECKSBYWORKS = BASEURL + "findChecksByWorks.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/worksVisibility.do".
     */
    public static final String WORKSVISIBILITY = BASEURL + "worksVisibility.do";

    /**
     * File is listDynamic.do, separate from the Dynamic.do and v2 findDynamicList.do fields.
     */
    public static final String LISTDYNAMIC = BASEURL + "listDynamic.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/listTopic.do".
     */
    public static final String LISTTOPIC = BASEURL + "listTopic.do";
    /**
     * Mobile interface endpoint paired with LISTTOPIC.
     */
    public static final String DETAILTOPIC = BASEURL + "detailTopic.do";

    /**
     * Resolves to OUTURL + "/mobile/interface/myViewHistory.do".
     */
    public static final String MYVIEWHISTORY = BASEURL + "myViewHistory.do";
    /**
     * Field name and file differ: the file is myCollectionNum.do.
     */
    public static final String MYCOLLECTNUMBER = BASEURL + "myCollectionNum.do";

    /**
     * File is listProduct.do, not a name derived from the field name.
     */
    public static final String ARTSBOKKS = BASEURL + "listProduct.do";

    /**
     * Resolves to OUTURL + "/mobile/interface/organizationInfo.do".
     */
    public static final String ORGANIZATIONINFO = BASEURL + "organizationInfo.do";
    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String FOUNDORGANIZATIONMEMBER = BASEURL + "foundOrganizationMember.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/inviteMember.do".
     */
    public static final String INVITEMEMBER = BASEURL + "inviteMember.do";
    /**
     * Mobile interface endpoint paired with INVITEMEMBER.
     */
    public static final String SETINVITECODE = BASEURL + "setInviteCode.do";

    /**
     * Same string as THE_WHOLE_SCHOOL_CLASS_LIST further down. FIND_CLASS_LIST_V2 is a separate
     * pad v2 address.
     */
    public static final String FINDCLASSLIST = BASEURL + "findClassList.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/addClass.do".
     */
    public static final String ADDCLASS = BASEURL + "addClass.do";
    /**
     * File is modifyClassState.do. The pad v2 counterpart MODIFY_CLASS_STATE_V2 names
     * modifyOrgClassState.do.
     */
    public static final String MODIFYCLASS = BASEURL + "modifyClassState.do";
    /**
     * DELETE_STU holds exactly this string too, so the removal path and this state change reach
     * one address.
     */
    public static final String MODIFYSTUDENTORTEACHER = BASEURL + "modifyStudentOrTeacherState.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/updateOrganizationMember.do".
     */
    public static final String UPDATEORGANIZATIONMEMBER = BASEURL + "updateOrganizationMember.do";
    /**
     * File is findOrgContentList.do, appended bare to BASEURL.
     */
    public static final String FINDORCONTENTLIST = BASEURL + "findOrgContentList.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/modifyContent.do".
     */
    public static final String MODIFYCONTENT = BASEURL + "modifyContent.do";
    /**
     * Mobile interface endpoint paired with MODIFYCONTENT.
     */
    public static final String ADDCONTENT = BASEURL + "addContent.do";

    /**
     * Resolves to OUTURL + "/mobile/interface/listExams.do".
     */
    public static final String LISTEXAMS = BASEURL + "listExams.do";
    /**
     * File is listDisOfClassess.do, one character longer than LISTDISOFCLASS's file, so the two
     * are separate addresses.
     */
    public static final String LISTDISOFCLASSES = BASEURL + "listDisOfClassess.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/listDisOfClass.do".
     */
    public static final String LISTDISOFCLASS = BASEURL + "listDisOfClass.do";
    /**
     * Field name and file differ: the file is listAllDisOfClass.do.
     */
    public static final String LISTEXAMSALLDISOFCLASS = BASEURL + "listAllDisOfClass.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/msgToGroup.do".
     */
    public static final String MSGGROUP = BASEURL + "msgToGroup.do";

    /**
     * File is addNotice.do. MODIFY_ORG_NOTICE and REMOVE_NOTICE_ID are separate endpoints.
     */
    public static final String PUBLISH_NOTICE = BASEURL + "addNotice.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/findNoticeList.do".
     */
    public static final String NEW_FIND_NOTICE = BASEURL + "findNoticeList.do";
    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String FINDORGMESSAGE = BASEURL + "findOrgMessage.do";

    /**
     * Resolves to OUTURL + "/mobile/interface/findClassListByTeacher.do".
     */
    public static final String FIND_CLASS_LIST_BY_TEACHER = BASEURL + "findClassListByTeacher.do";
    /**
     * Mobile interface endpoint for class information.
     */
    public static final String CLASSINFO = BASEURL + "classInfo.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/findClassMember.do". TEA_CLASS_MAN_INFO names
     * findClassMemberList.do instead.
     */
    public static final String FINDCLASSMEMBER = BASEURL + "findClassMember.do";

    /**
     * v1 homework list. HOMEWORK_LIST_STUDENT reaches a file of the same name in the v2 folder.
     */
    public static final String FINDHOMEWORKLIST = BASEURL + "findHomeworkList.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/findHomeworkListWithNum.do". HOMEWORK_LIST_TEACHER
     * is its v2 counterpart.
     */
    public static final String FIND_HOMEWORK_LIST_NUM = BASEURL + "findHomeworkListWithNum.do";
    /**
     * v1 homework detail. HOMEWORK_DETAIL_V2 uses the same file name under BASEURLV2.
     */
    public static final String FINDHOMEWORK = BASEURL + "findHomework.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/removeHomework.do".
     */
    public static final String REMOVEHOMEWORK = BASEURL + "removeHomework.do";
    /**
     * Mobile interface endpoint in the score group.
     */
    public static final String LISTSCORESOFEXAM = BASEURL + "listScoresOfExam.do";

    /**
     * Same string as STU_HOME_WORK_DETAIL, BASEURL + "findStudentHomeworkSecond.do".
     */
    public static final String FINDSTUDENTHOMEWORK = BASEURL + "findStudentHomeworkSecond.do";

    /**
     * v1 list. HOMEWORK_STUDENT_LIST_V2 names the same file in the v2 folder.
     */
    public static final String FINDHOMEWORKSTUDENTLIST = BASEURL + "findHomeworkStudentList.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/modifyStudentHomework.do".
     */
    public static final String MODIFYSTUDENTHOMEWORK = BASEURL + "modifyStudentHomework.do";


    /**
     * v1 add endpoint. HOMEWORK_ADD_V2 is the v2 folder's addHomework.do.
     */
    public static final String ADDHOMEWORK = BASEURL + "addHomework.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/addStudentHomework.do". HOMEWORK_SUBMIT_V2 is its v2
     * counterpart.
     */
    public static final String ADDSTUDENTHOMEWORK = BASEURL + "addStudentHomework.do";
    /**
     * File is listScoresOfStudent.do, appended bare to BASEURL.
     */
    public static final String LISTSCOREOFSTUDENT = BASEURL + "listScoresOfStudent.do";

    /**
     * Resolves to OUTURL + "/mobile/interface/getChildrenSyllabus.do".
     */
    public static final String GETCHIDRENSYLLABUS = BASEURL + "getChildrenSyllabus.do";
    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String LISTNEWSBYSYLLABUS = BASEURL + "listNewsBySyllabus.do";

    /**
     * Uses the pad base: OUTURL + "/pad/interface/schoolIndex.do".
     */
    public static final String SCHOOLINDEX = BASEPADURL + "schoolIndex.do";

    /**
     * File is addTeachingContentsBySystem.do, with a plural 'Contents'.
     */
    public static final String ADDTEACHINGCONTENTBYSYSTEM = BASEURL + "addTeachingContentsBySystem.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/findTeachingContentList.do".
     */
    public static final String FINDTEACHINGCONTENTLIST = BASEURL + "findTeachingContentList.do";
    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String FINDCONTENT = BASEURL + "findContent.do";

    /**
     * Resolves to OUTURL + "/mobile/interface/listScoresOfClass.do".
     */
    public static final String LISTSCORESOFCLASS = BASEURL + "listScoresOfClass.do";

    /**
     * Mobile interface endpoint for class membership changes.
     */
    public static final String MODIFYMEMBERCLASS = BASEURL + "modifyMemberClass.do";
    /**
     * Same string as STU_ADD_TO_CLASS, so both names reach addClassStudentByTeacher.do.
     */
    public static final String ADDCLASSSTUDENTBYTEACHER = BASEURL + "addClassStudentByTeacher.do";
    /**
     * Same string as ACCESS_CLASS, BASEURL + "joinOrgWithInvite.do".
     */
    public static final String JOINORWITHINVITE = BASEURL + "joinOrgWithInvite.do";//加入班级
    /**
     * Built on the pad base, so it resolves to OUTURL + "/pad/interface/findOrgMaterialList.do".
     */
    public static final String FindORMATERIALLIST = BASEPADURL + "findOrgMaterialList.do";


    // PAD 班级图书
    public static final String LISTBOOKS = BASEPADURL + "listBooks.do";


    // 编辑附件，增加课程
    public static final String COURSEEDIT = BASEURL + "pageNewsEdit.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/uploadNewsImg.do".
     */
    public static final String COURSEEDIT_IMAGE_UPLOAD = BASEURL + "uploadNewsImg.do";
    /**
     * File is addSyllabusByUser.do. The field name does not follow it.
     */
    public static final String COURSEEDIT_UPDATE = BASEURL + "addSyllabusByUser.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/updateSyllabusByUser.do".
     */
    public static final String UPDATE_SYLL_ABUS_BY_USER = BASEURL + "updateSyllabusByUser.do";


    /**
     * Mobile interface page, set once from BASEURL.
     */
    public static final String COURSE_CONTENT = BASEURL + "pageOrgSyllabusContent.do";
    /**
     * Reaches the same full address as the host-less ORG_NEWS_DETAIL once OUTURL is prepended to
     * that path.
     */
    public static final String COURSE_CONTENT_NEW_EDIT = BASEURL + "pageOrgNewsEdit.do";

    //老带班 删除学生
    public static final String DELETE_STU = BASEURL + "modifyStudentOrTeacherState.do";
    /**
     * Built on the pad base: OUTURL + "/pad/interface/findExcellentStudentList.do".
     */
    public static final String OLD_STU_WORK = BASEPADURL + "findExcellentStudentList.do";
    /**
     * File is findChildArtTypeList.do under BASEURL.
     */
    public static final String WORK_LEFT = BASEURL + "findChildArtTypeList.do";

    /**
     * First of three review endpoints. The others name replyStuHomeworkSecond.do and
     * reviewHomework.do.
     */
    public static final String REPLAY_STU_WORK = BASEURL + "replyStuHomework.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/replyStuHomeworkSecond.do".
     */
    public static final String REPLAY_STU_WORK_SECOND = BASEURL + "replyStuHomeworkSecond.do";
    /**
     * v1 review file. HOMEWORK_CORRECT_V2 reaches the same file name in the v2 folder.
     */
    public static final String REPLAY_STU_WORK_THRID = BASEURL + "reviewHomework.do";


    /**
     * Same string as FINDSTUDENTHOMEWORK.
     */
    public static final String STU_HOME_WORK_DETAIL = BASEURL + "findStudentHomeworkSecond.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/findPictureById.do".
     */
    public static final String WORK_PHOTO_DETAIL = BASEURL + "findPictureById.do";

    /**
     * 作品筛选
     */
    public static final String WORK_FILTRATE_TEACHER = BASEURL + "findTagsByType.do";
    /**
     * Same string as PHOTOSEARCH.
     */
    public static final String WORK_FILTRATE_ALL = BASEURL + "findAllTags.do";
    /**
     * Uses the v2 folder: OUTURL + "/mobile/interface/v2/findWorkList.do".
     */
    public static final String WORK_FILTRATE_LIST = BASEURLV2 + "findWorkList.do";


    /**
     * 图片筛选
     */
    public static final String PICTURE_LIST = BASEURLV2 + "findPictureList.do";

    /**
     * Built on the pad base, giving OUTURL + "/pad/interface/listMiniBooks.do".
     */
    public static final String MINE_BOOK = BASEPADURL + "listMiniBooks.do";//绘本
    /**
     * File is findThreeDPhotoList.do under BASEURL. LIST_TD_PHOTO names listTdPhoto.do instead.
     */
    public static final String PICTURE_ABBR = BASEURL + "findThreeDPhotoList.do"; // 三维图片_3D 摄影
    /**
     * Resolves to OUTURL + "/pad/interface/artTypeWithBook.do".
     */
    public static final String ART_TYPE_WITH_BOOK = BASEPADURL + "artTypeWithBook.do";

    /**
     * Same string as ADDCOLLECTION.
     */
    public static final String PICTURE_COLLECTION = BASEURL + "addCollection.do"; // 图片收藏

    // 机构 获取内部, 系统课程
    public static final String TEA_CURSE = BASEURL + "getOrgSysllabusByMember.do";

    // 机构传入首字母搜索, 老带班 不用首字母 自行更改
    public static final String SEARCH = BASEURL + "foundBySort.do";


    //请假
    public static final String FIND_ORG_LEAVE_LIST = BASEPADURL + "findOrgLeaveList.do";
    /**
     * Pad endpoint in the leave group. All five leave fields use BASEPADURL.
     */
    public static final String FIND_ORG_LEAVE = BASEPADURL + "findOrgLeave.do";
    /**
     * Resolves to OUTURL + "/pad/interface/addOrgLeave.do".
     */
    public static final String ADD_APPLY_LEAVE = BASEPADURL + "addOrgLeave.do";
    /**
     * File is removeOrgLeave.do. The field name does not follow it.
     */
    public static final String DELETE_APPLY_LEAVE = BASEPADURL + "removeOrgLeave.do";
    /**
     * Resolves to OUTURL + "/pad/interface/modifyOrgLeave.do".
     */
    public static final String MODIFY_LEAVE = BASEPADURL + "modifyOrgLeave.do";


    /**
     * v1 pad attendance. ATTENDANCE_PUBLISH reaches the same file name under BASEPADURL_V2.
     */
    public static final String ADD_CHECK_ATTENDANCE = BASEPADURL + "addCheckAttendance.do";
    /**
     * Resolves to OUTURL + "/pad/interface/endCheckAttendance.do". END_ATTENDANCE_V2 is its v2
     * counterpart.
     */
    public static final String END_CHECK_ATTENDANCE = BASEPADURL + "endCheckAttendance.do";
    /**
     * Pad attendance endpoint, set once from BASEPADURL.
     */
    public static final String ADD_PUNCH_CARD = BASEPADURL + "addPunchCard.do";
    /**
     * v1 file findOrgPunchCardList.do. ATTENDANCE_DETAIL names the same file in the pad v2 folder.
     */
    public static final String FIND_ORG_PUNCH_CARDLIST = BASEPADURL + "findOrgPunchCardList.do";
    /**
     * File is findOrgPunchCardListSecond.do. The field name does not follow it.
     */
    public static final String PUNCH_CARD_DETAIL = BASEPADURL + "findOrgPunchCardListSecond.do";
    /**
     * Resolves to OUTURL + "/pad/interface/findOrgPunchCardListSecondOne.do".
     */
    public static final String PUNCH_CARD_DETAIL_ONE = BASEPADURL + "findOrgPunchCardListSecondOne.do";
    /**
     * v1 pad list. ATTENDANCE_RECORD_LIST is the pad v2 findCheckAttendanceList.do.
     */
    public static final String FIND_CHECK_ATTENDANCELIST = BASEPADURL + "findCheckAttendanceList.do";
    /**
     * Resolves to OUTURL + "/pad/interface/findAttendanceRateList.do".
     */
    public static final String FIND_ATTENDANCE_RATELIST = BASEPADURL + "findAttendanceRateList.do";
    /**
     * File is findMemberCheckAttenList.do, appended bare to BASEPADURL.
     */
    public static final String FIND_MEMEBER_CHECKATTENLIST = BASEPADURL + "findMemberCheckAttenList.do";

    /**
     * Same file as DATACHECKUPDATEAPP but without its "system/" sub-folder: OUTURL +
     * "/mobile/interface/dataCheckUpdateApp.do".
     */
    public static final String VERSION_ADDRESS = BASEURL + "dataCheckUpdateApp.do";//（返回下载地址）
    /**
     * A literal compile-time constant on the same host as OUTURL but not built from it. Changing
     * OUTURL does not move this address, and callers hold an inlined copy.
     */
    public static final String APK_UPDATE_ADDRESS = "https://www.app-server.example/app/cn.zenmedor.ipad.apk";


    /**
     * Same string as JOINORWITHINVITE.
     */
    public static final String ACCESS_CLASS = BASEURL + "joinOrgWithInvite.do";  //    加入学校

    /**
     * The annotation makes javac warn wherever this field is referenced. The field is still
     * initialised and still returns its address.
     */
    @Deprecated
    public static final String FIND_REPLY = BASEURL + "findReplyStuHomeworkList.do";       // 已经不用


    /**
     * Resolves to OUTURL + "/pad/interface/checkUser.do".
     */
    public static final String CHECK_USER_AUTHOR = BASEPADURL + "checkUser.do";//判断用户是否有权限


    /**
     * Same string as ORGANIZATION_INDEX_V2 despite that field's name, because both use BASEPADURL,
     * not the v2 pad base.
     */
    public static final String SCHOOL_HOME_PAGE = BASEPADURL + "indexOrganization.do";

    /**
     * Resolves to OUTURL + "/pad/interface/indexFunction.do".
     */
    public static final String MAIN_HOME = BASEPADURL + "indexFunction.do";

    //视频
    public static final String VIDEO_INDEX = BASEURL + "videoIndex.do";
    /**
     * Mobile interface endpoint in the video group.
     */
    public static final String VIDEO_LIST = BASEURL + "listVideos.do";
    /**
     * Resolves to OUTURL + "/mobile/interface/foundVideos.do".
     */
    public static final String FOUND_VIDEOS = BASEURL + "foundVideos.do";

    /**
     * Same string as GET_EXAM_VIDEO_INFO, BASEURL + "getVideoInfo.do".
     */
    public static final String GET_VIDEO_INFO = BASEURL + "getVideoInfo.do";
    /**
     * File is selectOrgVideoById.do. SELECT_VIDEO_BY_ID names selectVideoById.do instead.
     */
    public static final String SELECT_ORG_VIDEO_BY_ID = BASEURL + "selectOrgVideoById.do";

    /**
     * Resolves to OUTURL + "/mobile/interface/addVideoComment.do".
     */
    public static final String ADD_VIDEO_COMMENT = BASEURL + "addVideoComment.do";

    /**
     * File is getCommentsByVideo.do, separate from FIND_COMMENTS_BY_VIDEO's
     * findCommentsByVideo.do.
     */
    public static final String VIDEO_COMMENT = BASEURL + "getCommentsByVideo.do";

    /**
     * Resolves to OUTURL + "/mobile/interface/findCommentsByVideo.do".
     */
    public static final String FIND_COMMENTS_BY_VIDEO = BASEURL + "findCommentsByVideo.do";

    /**
     * Same string as MY_CURSE, BASEURL + "listMemberCollection.do".
     */
    public static final String COLLECT_VIDEO = BASEURL + "listMemberCollection.do";

    // 机构 首页 菜单
    public static final String SCHOOL_FRAGMENT_MENU = BASEPADURL + "indexOrgFunction.do";

    //阅读-- 拉取数字版本图书
    public static final String BOOK_READ = OUTURL + "/SchoolManage/class-manage/lineread.html?bookId=";

    /**
     * 班级管理 查看班级详情 老师
     */
    public static final String TEA_CLASS_MAN_INFO = BASEURL + "findClassMemberList.do";

    // 我的页面

    public static final String MY_CURSE = BASEURL + "listMemberCollection.do"; //-我的课程 search / get

    /**
     * File is removeMyDynamic.do, separate from REMOVEDYNAMIC and from the v2 REMOVE_DYNAMIC.
     */
    public static final String REMOVE_MY_DYNAMIC = BASEURL + "removeMyDynamic.do"; // 删除动态

    /**
     * Resolves to OUTURL + "/mobile/interface/uploadBackgroundImg.do".
     */
    public static final String UPLOADHEAD_BG = BASEURL + "uploadBackgroundImg.do"; // 更换背景图片

    /**
     * Built on the pad base: OUTURL + "/pad/interface/getMemberInformationById.do".
     */
    public static final String CONCAT_INFO = BASEPADURL + "getMemberInformationById.do"; //通讯录

    /**
     * Resolves to OUTURL + "/mobile/interface/updateToken.do". CHECK_CURRENT_TOEKN is a separate
     * check endpoint.
     */
    public static final String UPDATE_TOKEN = BASEURL + "updateToken.do";//更换token


    /**
     * Mobile interface endpoint, set once from BASEURL.
     */
    public static final String COLLECTION_TO_ORG = BASEURL + "collectionToOrg.do"; //收藏到科室

    /**
     * Same string as FIND_AD_IMG, BASEURL + "findAdImg.do".
     */
    public static final String SPLASH_AD = BASEURL + "findAdImg.do";  // 开屏页广告

    /**
     * Resolves to OUTURL + "/mobile/interface/findCommitHomework.do".
     */
    public static final String PIC_HOME_WROK_OVER = BASEURL + "findCommitHomework.do"; //已完成作品

    // 班级添加人
    public static final String STU_ADD_TO_CLASS = BASEURL + "addClassStudentByTeacher.do";

    // 作品信息
    // 注 id 学生id， classId 班级id
    public static final String STU_PIC_WORK = BASEURL + "findReviewHomework.do";

    // 一键查阅
    public static final String ONE_KEY_REVIEW = BASEURL + "oneKeyReview.do";

    /**
     *  作品详情 根据学生id查询布置的作业信息列表
     */
    public static final String ASK_HOME_WORK_INFO = BASEURL + "findReviewHomework.do";
    /**
     * 作品详情 点评回复 作品id required:workId 交流内容 required: commentContent 文字未传递图片：多文件 （多图片后要求传递格式， 图片的 长，宽的大小）: picture
     */
    public static final String ASK_HOME_WROK = BASEURL + "addStuHomeworkComment.do";
    /**
     * 评论列表
     */
    public static final String HOME_WORK_COMMENT = BASEURL + "findStuHomeworkComment.do";

    /**
     * 退出登录
     */
    public static final String LOG_OUT = BASEURL + "logout.do";

    // 作品分享
    public static final String HOME_WORK_SHARE = BASEPADURL + "shareHomework.do";

    // 快速发起考勤
    public static final String QUICK_POINTS = BASEPADURL + "fastAddCheckAttendance.do";

    // 一键布置作业
    public static final String QUICK_PUBLISH = BASEURL + "fastPublishHomework.do";

    // 老带班 去掉点评,如果点评意见没有传递采用 为空删除点评
    public static final String TEA_REMOVE_POINT = BASEURL + "removeReview.do";

    /**
     *  教师端 根据老师id 获取老师布置的作业信息
     */
    public static final String FIND_HOMEWORK_BY_MEMBER = BASEURL + "findHomeworkByMemberId.do";

    /**
     * 根据 组 id 找班级id
     */
    public static final String FIND_CLASS_BY_GROUP_ID = BASEPADURL + "findClassIdByGroupId.do";

    /**
     *  查找机构电子书列表
     */
    public static final String INNER_DATA_BOOK = BASEPADURL + "findOrgBookList.do";

    /**
     * 获取电子书标签
     */
    public static final String INNER_TAGS = BASEPADURL + "findOrgTagList.do";


    /**
     * 机构电子书 上传
     */
    public static final String INNER_ADD_BOOK = BASEPADURL + "addOrgBook.do";

    /**
     * 机构作品筛选标签
     */
    public static final String FIND_ORG_WORK_PICTURE_TAG = BASEPADURL + "findOrgTagListWithChildren.do";

    /**
     * 机构作品筛选后的作品
     */
    public static final String FIND_ORG_WORK_PICTURE_LIST = BASEPADURL + "findOrgPictureList.do";

    /**
     * 根据图片标题查找图片详情
     */
    public static final String FIND_ORG_PICTURE = BASEPADURL + "findOrgPicture.do";

    /**
     * 根据电子书ID，查看电子书详情
     */
    public static final String INNER_BOOK_DETAIL = BASEPADURL + "findOrgBook.do";

    /**
     * 获取视频筛选标签
     */
    public static final String FIND_ORG_VIDEO_TAG = BASEPADURL + "findOrgVideoTags.do";

    /**
     * 根据视频标签 筛选视频
     */
    public static final String FIND_ORG_VIDEO_BY_TAG = BASEPADURL + "findOrgVideoByTag.do";

    /**
     * 机构 获取内部课程 PAD 端
     */
    public static final String FIND_ORG_COURSE_BY_TAG = BASEURL + "getOrgSysllabusByMember.do";

    /**
     * 机构  图片上传
     */
    public static final String ADD_ORG_PICTURE = BASEPADURL + "addOrgPicture.do";

    /**
     * 图片导入机构
     */
    public static final String ADD_ORG_PICTURES_BY_SYSTEM = BASEPADURL + "addOrgPictureBySystem.do";

    /**
     * 机构  视频上传
     */
    public static final String ADD_ORG_VIDEO = BASEPADURL + "addOrgVideo.do";

    /**
     * 机构电子书 删除
     */
    public static final String DELETE_INNER_BOOK = BASEPADURL + "removeOrgBooks.do";


    /**
     * 机构电子书 修改
     */
    public static final String MODIFY_INNER_BOOK = BASEPADURL + "modifyOrgBook.do";


    /**
     *  获取机构课程列表
     */
    public static final String FIND_ORG_COURSE_LIST = BASEURL + "getOrgSysllabus.do";

    /**
     *  删除图片
     */
    public static final String REMOVE_ORG_PICTURE = BASEPADURL + "removeOrgPictures.do";

    /**
     *  修改图片
     */
    public static final String EDIT_ORG_PICTURE = BASEPADURL + "modifyOrgPicture.do";

    /**
     *  删除视频
     */
    public static final String REMOVE_ORG_VIDEO = BASEPADURL + "removeOrgVideo.do";

    /**
     *  修改视频
     */
    public static final String MODIFY_ORG_VIDEO = BASEPADURL + "modifyOrgVideo.do";

    /**
     *  获取 3D 摄影列表
     */
    public static final String FIND_MULTI_THREE_D_LIST = BASEURL + "findThreeDPhotoAttaList.do";

    /**
     *  根据id查找视频
     */
    public static final String SELECT_VIDEO_BY_ID = BASEURL + "selectVideoById.do";


    /**
     *  每个等级下各自的权限
     */

    public static final String IS_LEVEL_NUM = BASEPADURL + "check.do";

    /**
     *  根据ID  查询3D 摄影
     */
    public static final String FIND_3D_PHOTO_BY_ID = BASEURL + "findThreeDPhoto.do";


    /**
     *  删除机构视频
     */

    public static final String DELETE_ORG_VIDEO = BASEPADURL + "deleteOrgVideo.do";

    /**
     *  系统视频 收藏到机构
     */

    public static final String COLLECT_VIDEO_TO_ORG = BASEPADURL + "collectSysVideo.do";


    /**
     * 核对当前token
     */

    public static final String CHECK_CURRENT_TOEKN = BASEURL + "checkCurrentToken.do";


    /**
     *  删除个人教学课程
     */

    public static final String DELETE_SYLLABUS_BY_USER = BASEURL + "deleteSyllabusByUser.do";


    /**
     *  设置地理围栏
     */
    public static final String ADD_GEO_FENCE = BASEPADURL + "modifyAddressMassage.do";

    /**
     *  获取地理围栏
     */
    public static final String SET_GEO_FENCE = BASEPADURL + "findAddressMassage.do";

    /**
     *  视频 首页
     */
    public static final String VIDEO_INDEX_V2 = BASEURL + "videoIndexV2.do";

    /**
     *  切换机构
     */
    public static final String CHANGE_ORG_ID = BASEURL + "changeMemberOrg.do";

    /**
     *  教学方案标题
     */
    public static final String VIDEO_TITLE = BASEURL + "videoTitle.do";


    /**
     *  删除通知
     */
    public static final String REMOVE_NOTICE_ID = BASEURL + "removeNotice.do";

    /**
     *  经典场景
     */
    public static final String CHECK_APPS = BASEPADURL + "findAllAbandons.do";

    /**
     *  校内置顶
     */
    public static final String TOP_ORG_INTERNAL = BASEPADURL + "topOrgInternal.do";

    /**
     *  直播列表，含回放
     */
    public static final String FIND_LIVE_HOME_LIST = BASEURL + "findLiveHomeListWithRecord.do";


    /**
     * Pad endpoint: OUTURL + "/pad/interface/addAbandonRecord.do".
     */
    public static final String ADD_ABANDONRECORD = BASEPADURL + "addAbandonRecord.do";


    /**
     *  查看视频中标签信息的详情
     */
    public static final String VIDEO_INFO = BASEURL + "videoInfo.do";


    /**
     *  首页直播
     */
    public static final String INDEX_LIVE = BASEURL + "indexLive.do";

    /**
     *  图书收藏到机构
     */
    public static final String COLLECT_BOOK_TO_ORG = BASEPADURL + "addOrgBookBySystem.do";

    /**
     *  星图列表
     */
    public static final String FIND_All_BOOKS = BASEURL + "listBookImgs.do";

    /**
     *  按入组码后4位验证
     */
    public static final String INPUT_ORG_PASSWORD = BASEPADURL + "checkOrgKey.do";


    /**
     *  逐卷评分列表
     */
    public static final String FIDN_ORG_PAPER_TO_SCORING = BASEPADURL + "findOrgPaperListToScoring.do";


    /**
     *  设置试卷评分，轮评分新阅卷
     */
    public static final String SET_ORG_EXAM_GRADES = BASEPADURL + "setOrgSubjectExamGrades.do";

    /**
     *  阅卷列表
     */
    public static final String ORG_PAPAER_TO_GRADE = BASEPADURL + "findOrgPaperListToGrade.do";

    /**
     *  设置考试状态
     */
    public static final String SET_SUBJECT_EXAM_STATE = BASEPADURL + "setSubjectExamState.do";

    /**
     *  成绩报告单考试列表
     */
    public static final String ORG_EXAM_GRADE_LIST = BASEPADURL + "findOrgSubjectExamGradeList.do";

    /**
     *  逐卷评分
     */
    public static final String SCORING_ORG_PAPER = BASEPADURL + "scoringOrgPaper.do";


    /**
     *  轮评分
     */
    public static final String GRADE_ORG_PAPER = BASEPADURL + "gradeOrgPaper.do";

    /**
     *  评分小结
     */
    public static final String DISCUSS_PAPERS = BASEPADURL + "findDiscussPaperList.do";

    /**
     *  成绩修改
     */
    public static final String DISCUSS_PAPERS_SCORE = BASEPADURL + "modifyOrgPaper.do";

    /**
     *  获取所有考试类型
     */
    public static final String FIND_ALL_EXAM_TYPES = BASEURL + "findAllExamTypes.do";

    /**
     *  晒课点评保存
     */
    public static final String ADD_DISCUSS_PAPERS = BASEPADURL + "addDiscussPaper.do";

    /**
     *  微课名片
     */
    public static final String FIND_EXAM_CONTENT_LIST = BASEURL + "findExamContentList.do";

    /**
     *  获取视频信息
     */
    public static final String GET_EXAM_VIDEO_INFO = BASEURL + "getVideoInfo.do";

    /**
     *  获取考试内容
     */
    public static final String FIND_EXAM_CONTENT = BASEURL + "findExamContent.do";

    /**
     *  晒课收藏
     */
    public static final String COLLECT_EXAM_CONTENT = BASEURL + "collectExamContent.do";

    /**
     *  考试课件详情页
     */
    public static final String PAGE_EXAM_COURSE_DETAIL = BASEURL + "pageExamCourseware.do";

    /**
     *  收藏的考试内容列表
     */
    public static final String FIND_COLLECTION_EXAM_CONTENT_LIST = BASEURL + "findCollectionExamContentList.do";

    /**
     *  老师发消息给机构
     */
    public static final String SHARE_MSG_TO_HUANXIN = BASEURL + "msgToOrgHuanxin.do";
    
    /**
     *   图片 获取标签
     */
    public static final String FIND_ART_TYPES_WITH_CHILDREN = BASEURL + "findArtTypesWithChildren.do";

    /**
     *  分享搜索
     */
    public static final String FOUND_RELATED = BASEURL + "foundRelated.do";


    /**
     *  课程收藏到机构
     */
    public static final String ADD_COURSE_TO_ORG = BASEURL + "interOrgSysllabus.do";
    /**
     *  自制课程删除
     */
    public static final String DELETE_SYLLABUS_BY_ORG = BASEURL + "deleteSyllabusByOrg.do";


    /**
     *  直播列表
     */
    public static final String ORG_LIVE = BASEURL + "findOrgLiveHomeList.do";


    /**
     *  教学方案详情
     */
    public static final String FIND_SINGLE_COURSE = BASEURL + "findSyllabusPostById.do";


    /**
     *  直播详情
     */
    public static final String FIND_LIVE_DETAIL = BASEURL + "findLiveHomeToMemberId.do";

    /**
     *  学生拍照上传作业
     */
    public static final String STU_TAKE_PHOTO_WORK = BASEURL + "addHomeworkByTakePhotos.do";

    /**
     *  开屏页广告
     */
    public static final String FIND_AD_IMG = BASEURL + "findAdImg.do";

    /**
     *  直播功能日志
     */
    public static final String FIND_LIVE_FUNCTION = BASEURL + "findLiveFunction.do";

    /**
     *  机构通知
     */
    public static final String ORG_NEWS = BASEURL + "jsonNewsList.do";

    /**
     * 添加需要转写的音频
     */
    public static final String ADD_ORG_COURSE_TRANSCRIBE_VIDEO = OUTURL + "/pad/service/addOrgCourseTranscribeVideo.do";

    /**
     *  系统通知
     */
    public static final String ORG_SYS_NEWS = BASEURL + "jsonSystemNewsList.do";

    /**
     * 查找直播详情
     */
    public static final String FIND_LIVE_HOME = BASEURL + "findLiveHome.do";

    /**
     * oss
     */
    public static final String OSS_POLICY = OUTURL + "/oss/getPolicy.do?";

    /**
     * 欢迎页
     */
    public static final String WELCOME_PAGE = BASEURL + "findAppUpdateByVersion.do";

    /**
     * 直播报名
     */
    public static final String LIVE_SIGN_UP = OUTURL + "/SchoolManage/SignUp/SignUp.html?";

    /**
     * 创建群聊
     */
    public static final String CREATE_IM_GROUP = BASEURL + "addIMGroup.do";


    /**
     * 书详情
     */
    public static final String BOOK_DETAIL = BASEURL + "findGoodById.do";


    /**
     * 查找班级群
     */
    public static final String FIND_IM_CLASS_LIST = BASEURL + "findIMClassList.do";

    /**
     * 查找机构成员
     */
    public static final String FIND_IM_ORG_MEMBER_LIST = BASEURL + "findIMOrgMemberList.do";


    /**
     * 添加群成员
     */
    public static final String ADD_GROUP_MEMBER_LIST = BASEURL + "addGroupMembers.do";


    /**
     *  获取 IM 用户签名
     */
    public static final String IM_USER_SIG = BASEPADURL + "getIMSignature.do";

    /**
     *  PAD 任务状态
     */
    public static final String ADD_ORG_IMG_RECORD = BASEPADURL + "addOrgImgRecord.do";


    /**
     *  获取历史记录
     */
    public static final String FIND_IM_GROUP_MSG_GROUP_BY_DATE = BASEURL + "findIMGroupMsgGroupByDate.do";


    /**
     *  获取历史记录
     */
    public static final String FIND_IM_GROUP_MSG_LIST = BASEURL + "findIMGroupMsgList.do";


    /**
     *  获取消息搜索条件
     */
    public static final String FIND_MESSAGE_SEARCH_TERM = BASEURL + "findMessageSearchTerm.do";

    /**
     *  获取 3D 模型 标  签和对应条件
     */
    public static final String FIND_THR_D_MODEL_TYPE_LIST = BASEURL + "findThrDModelTypeList.do";

    /**
     *  获取 3D 模型 标 获取3D 模型列表
     */
    public static final String FIND_THR_D_MODEL_LIST = BASEURL + "findThrDModelList.do";

    /**
     *  3DWeb url
     */
    public static final String MODEL_3D_WEB_URL = OUTURL + "/SchoolManage/three.js-dev/examples/threeModel.html?";


    /** 课程包 首页 列表 */
    public static final String COURSE_PACK_LIST = BASEPADURL + "findCoursePackList.do";

    /** 课程列表 */
    public static final String FIND_COURSE_LIST = BASEPADURL + "findCourseList.do";

    /** 获取课程信息 */
    public static final String FIND_COURSE = BASEPADURL + "findCourse.do";

    /** pad 课程收藏 */
    public static final String ADD_COURSE_COLLECT = BASEPADURL + "addCourseCollect.do";

    /** pad 取消收藏 */
    public static final String REMOVE_COURSE_COLLECT = BASEPADURL + "removeCourseCollect.do";
    /** pad 课程收藏列表 */
    public static final String FIND_COURSE_COLLECT_LIST = BASEPADURL + "findCourseCollectList.do";

    /** pad 获取课程类型列表 */
    public static final String FIND_COURSE_TYPE_LIST = BASEPADURL + "findCourseTypeList.do";

    /**
     *  添加行为信息到 pgls
     */

    public static final String RECORD_ACTION = BASEURL + "recordAction.do";



    /**
     * 集团 和 校长端 切换班级 获取 对应的 群 id
     */
    public static final String FIND_IM_GROUP = BASEURL + "findIMGroup.do";
    /**
     *   没有用 ,进入 app 自动弹出加群弹框
     */
    public static final String SET_QUICKLY_JOIN_INFO = BASEURL + "setQuicklyJoinInfo.do";

    /** 需要 memberIds, orgId */

    public static final String FIND_ORG_USER = BASEURL + "findOrgUser.do";

    /**
     *   没有用 ,拉取 机构群 组
     */
    public static final String FIND_ORG_IM_GROUP = BASEURL + "findOrgImGroup.do";

    /**
     * 获取 整合 课程列表 PAD
     */

    public static final String FIND_INTEGRATION_TEACH_LIST = BASEURL + "findIntegrationTeachList.do";

    /**
     *  获取 整合 课程 详情 PAD
     */

    public static final String FIND_INTEGRATION_TEACH_BY_ID = BASEURL + "findIntegrationTeachById.do";


    /**
     *  获取 整合 课程 收藏到课程列表
     *  教学素材
     */

    public static final String ADD_INTEGRATION_COLLECT = BASEURL + "addIntegrationCollect.do";

    /**
     *  整合 课程 收藏到自有课程
     *  教学素材
     */

    public static final String COPY_ORG_INTEGRATION_TEACH = BASEURL + "copyOrgIntegrationTeach.do";

    // 获取机构的课程

    public static final String FIND_ORG_CLASS_COURSE = BASELESSONURL + "findOrgClassCourse.do";

    /**
     * 获取 整合 课程 列表
     *  校长模式
     */
    public static final String FIND_BAK_FUNCTIONS = BASEURL + "findBakFunctions.do";

    /**
     * 重置机构人员 密码，成员与机构关系
     */
    public static final String RESET_MEMBERBY_ORG = BASEURL + "resetMemberByOrg.do";

    /**
     * 禁用或者启用
     */
    public static final String DISABLED_ACCOUNT = BASEURL + "disabledAccount.do";

    /**
     * 更新综合课程 图片
     */

    public static final String UPDATE_ORG_INT_TEA_CON_PIC = BASEURL + "updateOrgIntTeaConPic.do";

    /**
     * 更新综合课程 课件
     */

    public static final String UPDATE_ORG_INT_TEA_CON_COURSE_WARE = BASEURL + "updateOrgIntTeaConCourseware.do";


    /**
     * 更新综合课程 视频
     */

    public static final String UPDATE_ORG_INT_TEA_CON_VIDEO = BASEURL + "updateOrgIntTeaConVideo.do";

    /**
     * 更新综合三维摄影
     */

    public static final String UPDATE_ORG_INT_TEA_CON_THR_D_PHOTO = BASEURL + "updateOrgIntTeaConThrDPhoto.do";

    /**
     * 更新综合 3D 模型
     */

    public static final String UPDATE_ORG_INT_TEA_CON_THR_D_MODEL = BASEURL + "updateOrgIntTeaConThrDModel.do";

    /**
     * 更新综合 删除 图片集合
     */

    public static final String REMOVE_ORG_INT_TEA_CON_PIC_IMAGE = BASEURL + "removeOrgIntTeaConPicImage.do";

    /**
     * 删除整体课程表
     */

    public static final String REMOVE_ORG_INTEGRATION_TEACH_CONTENT = BASEURL + "removeOrgIntegrationTeachContent.do";

    /**
     * 更新 整体课程表
     */

    public static final String UPDATE_ORG_INTEGRATION_TEACH_CONTENT = BASEURL + "updateOrgIntegrationTeachContent.do";

    /**
     * 给视频评论点赞
     */

    public static final String LIKE_VIDEO_COMMENT = BASEURL + "likeVideoComment.do";

    /**
     *  推荐视频
     */
    public static final String RECOMMEND_VIDEO = BASEURL + "recommendVideo.do";

    /**
     *  往期视频
     */
    public static final String PAST_PERIODVIDEO = BASEURL + "pastPeriodVideo.do";

    /**
     *  获取机构班级和成员待布置作业信息
     */
    public static final String FIND_ORG_CLASS_LIST_FOR_HOMEWORK = BASEURL + "findOrgClassListForHomework.do";

    /**
     * 打卡
     */
    public static String MODIFY_PUNCH_CARD_SECOND = BASEPADURL + "modifyPunchCardThird.do";

    /**
     *  点名
     */

    public static String FIND_ORG_CLASS_LIST_FOR_ROLL_CALL = BASEPADURL + "findOrgClassListForRollcall.do";

    /**
     * Like the fields around it, this is static but not final, so any code can assign it a new
     * value at run time. Its initial value is OUTURL + "/pad/interface/addOrgRollcallRecord.do".
     */
    public static String ADD_ORG_ROLL_CALL_RECORD = BASEPADURL + "addOrgRollcallRecord.do";

    /**
     * Non-final pad endpoint. It resolves to OUTURL + "/pad/interface/findCheckAttendanceThird.do"
     * until something reassigns it.
     */
    public static String FIND_CHECK_ATTENDANCE_THIRD = BASEPADURL + "findCheckAttendanceThird.do";

    /**
     * Non-final pad endpoint paired with ADD_ORG_ROLL_CALL_RECORD. Its initial value ends in
     * endOrgRollcallRecord.do.
     */
    public static String END_ORG_ROLL_CALL_RECORD = BASEPADURL + "endOrgRollcallRecord.do";

    /**
     * 整合课堂系列接口
     */


    public static String INTEGRA_TIONTEACH_INDEX = BASEURL + "integrationTeachIndex.do";

    /**
     * Non-final mobile interface field: OUTURL +
     * "/mobile/interface/listIntegrationTeachTypeByParentId.do".
     */
    public static String LIST_INTEGRATION_TEACH_TYPE_BY_PARENTID = BASEURL + "listIntegrationTeachTypeByParentId.do";

    /**
     * Non-final, under BASEURL. It names listIntegrationTeachType.do, without the ByParentId
     * suffix of the field above.
     */
    public static String LIST_INTEGRATION_TEACH_TYPE = BASEURL + "listIntegrationTeachType.do";

    /**
     * 返回首页菜单列表
     */
    public static String INDEX_HOME_TYPE = BASEPADURL + "indexHomeType.do";

    /**
     * Non-final pad field: OUTURL + "/pad/interface/listHomeTypeByParentId.do". It is read
     * wherever referenced, never inlined.
     */
    public static String LIST_HOME_TYPE_BY_PARENT_ID = BASEPADURL + "listHomeTypeByParentId.do";


    /**
     * 搜索分享接口
     */

    public static String JSON_LIST_HOME_TYPE_FOR_SEARCH = BASEPADURL + "jsonListHomeTypeForSearch.do";


    /**
     * 返回当前机构在使用班级
     */

    public static String FIND_ORG_CLASS = BASEURL + "findOrgCLass.do";

    /**
     *添加班牌作业收藏
     */
    public static String ADD_BOOK_SHEET_COLLECT = BASEURL + "addBookSheetCollect.do";
    /**
     *添加班牌作业列表
     */
    public static String FIND_BOOK_SHEET_COLLECT_LIST = BASEURL + "findBookSheetCollectList.do";
    /**
     * 删除收藏
     */
    public static String REMOVE_COLLECTIONS = BASEURL + "removeCollections.do";

    /**
     * 获取更多课程，含直播回放内容
     */
    public static String FIND_LIVE_HOME_LIST_WITH_RECORD = BASEURL + "findLiveHomeListWithRecord.do";

    /**
     * 直播回放列表
     */
    public static String FIND_LIVE_RECORD_LIST = BASEURL + "findLiveRecordList.do";

    /**
     * 获取直播回放相关内容
     */
    public static String FIND_LIVE_RECORD_RELATED_CONTENT = BASEURL + "findLiveRecordRelatedContent.do";

    /**
     * 关注群
     */
    public static String JOIN_GROUP_WITH_GROUP_ID = BASEURL + "joinGroupWithGroupId.do";

    /**
     * 获取聊天禁用信息
     */
    public static String FIND_DISABLE_CHAT = BASEPADURL + "findDisableChat.do";

    /**
     * 修改聊天禁用信息
     */
    public static String MODIFY_DISABLE_CHAT = BASEPADURL + "modifyDisableChat.do";


    /**
     * 整合课程收藏列表
     */
    public static String FIND_INTEGRATION_COLLECT_LIST = BASEURL + "findIntegrationCollectList.do";

    /**
     * 添加机构班级课程
     */
    public static String ADD_ORG_CLASS_COURSE = BASELESSONURL + "addOrgClassCourse.do";

    /**
     * 剔除课程
     */
    public static String REMOVE_ORG_CLASS_COURSE = BASELESSONURL + "removeOrgClassCourse.do";

    /**
     * 获取机构课程
     */
    public static String FIND_ORG_COURSE = BASELESSONURL + "findOrgCourse.do";
    /**
     * 获取所有机构课程
     */
    public static String FIND_COURSE_LIST_FOR_TEM = BASELESSONURL + "findCourseListForTem.do";

    /**
     * 查看班级课程
     */
    public static String FIND_ORG_CLASS_COURSE_LIST = BASELESSONURL + "findOrgClassCourseList.do";
    /**
     * 查找当前机构使用的学年
     */
    public static String FIND_USE_ORG_SCHOOL_YEAR = BASELESSONURL + "findUseOrgSchoolYear.do";

    /**
     * 机构初始化学年信息
     */
    public static String ADD_DEFAULT_ORG_SCHOOL_YEAR = BASELESSONURL + "addDefaultOrgSchoolYear.do";
    /**
     * 查找机构节次表
     */
    public static String FIND_ORG_LESSON_LIST = BASEPADURL + "findOrgLessonList.do";
    /**
     * 机构可使用的学年列表
     */
    public static String FIND_ORG_SCHOOL_YEAR = BASELESSONURL + "findOrgSchoolYear.do";

    /**
     * 线上判卷
     */
    public static String SET_PAPER_SCORE_BY_SCAN = BASEPADURL + "setPaperScoreByScan.do";
    /**
     * 编辑时间表
     */
    public static String MODIFY_ORG_COURSE = BASELESSONURL + "modifyOrgCourse.do";
    /**
     * 添加时间表
     */

    public static String ADD_ORG_LESSONS = BASELESSONURL + "addOrgLesson.do";

    /**
     * 查看系统课程
     */
    public static String FIND_COURSE_LIST_FORTEM = BASELESSONURL + "findCourseListForTem.do";
    /**
     * 课程调整
     */
    public static String CHANGE_ORG_CLASS_COURSE_ORDER = BASELESSONURL + "changeOrgClassCourseOrder.do";
    /**
     * 分享作业
     */
    public static String SHARE_HOME_WORK = BASEURL + "shareHomework.do";
    /**
     * 修改班级课程
     */
    public static String MODIFY_ORG_CLASS_COURSE = BASELESSONURL + "modifyOrgClassCourse.do";
    /**
     * 设置当前在使用班级
     */
    public static String SET_TEACHER_CLASSES = BASEPADURL + "setTeacherClasses.do";
    /**
     * 添加截屏截图
     */
    public static String ADD_SCREEN_CAPTURE_RECORD = BASEPADURL + "addScreenCaptureRecord.do";
    /**
     * 批量添加截屏截图
     */
    public static String ADD_SCREEN_CAPTURE_RECORDS = BASEPADURL + "addScreenCaptureRecords.do";
    /**
     * 获取备课列表
     */
    public static String
            FIND_ORG_COURSE_PROJECT_LIST = BASELESSONURL + "findOrgCourseProjectList.do";
    /**
     * 修改备课
     */
    public static String MODIFY_ORG_COURSE_OUTLINE = BASELESSONURL + "modifyOrgCourseOutline.do";
    /**
     * 检查手机号
     */
    public static String CHECK_MOBILE = BASEURL + "checkMobile.do";

    /**
     * 手机号注册
     */

    public static String BUY_MEMBER_BY_MOBILE = BASEURLV2 +"buyMemberByMobile.do";

    /**
     * 发送短信
     */
    public static String SEND_SMS_CODE_V2 = BASEURLV2 +"sendSmsCode.do";
    /**
     * 获取首页消息列表
     */
    public static String FIND_NEWS_LIST = BASEURL +"v2/findNewsList.do";
    /**
     * oss sts token
     */
    public static String OSS_STS = BASEURL +"getOssStsToken.do";

    /**
     * 查询苹果支付状态
     */
    public static String GET_APPLE_PAY_STATE = BASEURL +"getApplePayState.do";

    /**
     * 获取机构首页数据
     */
    public static String INDEX_ORG_MANAGE = BASEURL +"indexOrgManage.do";
    /**
     * 获取个人首页数据列表
     */
    public static String INDEX_PERSONAL = BASEURL +"indexPersonal.do";
    /**
     * 添加动态内容列表
     */
    public static String ADD_DYNAMIC = BASEURLV2 +"addDynamic.do";
    /**
     * 修改机构通知列表
     */
    public static String MODIFY_ORG_NOTICE = BASEURL +"modifyOrgNotice.do";
    /**
     * 查看机构通知列表
     */
    public static String FIND_ORG_NOTICE_LIST = BASEURL +"findOrgNoticeList.do";
    /**
     * 查看机构督导列表
     */
    public static String FIND_USER_SUPERVISE_LIST = BASEPADURL_V2 +"findUserSuperviseList.do";
    /**
     * 查看机构通知详情
     */
    public static String FIND_ORG_NOTICE = BASEURL +"findOrgNotice.do";
    /**
     * 删除机构通知
     */
    public static String REMOVE_ORG_NOTICE = BASEURL +"removeOrgNotice.do";
    /**
     * 查看机构首页通知列表
     */
    public static String ORG_HOME_PAGE = BASEURL +"orgHomePage.do";
    /**
     * 查看动态列表
     */
    public static String FIND_DYNAMIC_LIST = BASEURLV2 +"findDynamicList.do";
    /**
     * 获取动态内容详情
     */
    public static String FIND_DYNAMIC = BASEURLV2 +"findDynamic.do";
    /**
     * 查询内容评论
     */
    public static String FIND_CONTENT_COMMENT_LIST = BASEURL +"findContentCommentList.do";
    /**
     * 添加内容评论
     */
    public static String ADD_CONTENT_COMMENT = BASEURL +"addContentComment.do";
    /**
     * 删除评论内容
     */
    public static String REMOVE_CONTENT_COMMENT = BASEURL +"removeContentComment.do";
    /**
     * 教师删除评论内容
     */
    public static String REMOVE_CONTENT_COMMENT_BY_TEACHER = BASEURL +"removeContentCommentByTeacher.do";
    /**
     * 给内容点赞
     */
    public static String LIKE_CONTENT = BASEURL +"likeContent.do";
    /**
     * 取消内容点赞
     */
    public static String CANCEL_LIKE_CONTENT = BASEURL +"cancelLikeContent.do";
    /**
     * 给评论点赞
     */
    public static String LIKE_COMMENT = BASEURL +"likeContentComment.do";
    /**
     * 取消评论点赞
     */
    public static String CANCEL_LIKE_COMMENT = BASEURL +"cancelLikeContentComment.do";
    /**
     * 评论置顶
     */
    public static String TOP_CONTENT_COMMENT = BASEURL +"topContentComment.do";
    /**
     * 取消评论置顶
     */
    public static String CANCEL_TOP_CONTENT_COMMENT = BASEURL +"cancelTopContentComment.do";
    /**
     * 动态内容置顶
     */
    public static String TOP_CONTENT = BASEURL +"topContent.do";
    /**
     * 取消内容置顶
     */
    public static String CANCEL_TOP_CONTENT = BASEURL +"cancelTopContent.do";

    /**
     * 获取个人空间资料
     */
    public static String FIND_PERSON_RESOURCE_LIST = BASEURL +"findPersonResourceList.do";
    /**
     * 修改个人基本信息
     */
    public static String MODIFY_MEMBER_BASE_INFO = BASEURLV2 +"modifyMemberBaseInfo.do";
    /**
     * 绑定手机
     */
    public static String BIND_MOBILE_V2 = BASEURLV2 +"bindMobile.do";
    /**
     * 获取修改个人资料信息
     */
    public static String FIND_MEMBER_INFO = BASEURL +"findMemberInfo.do";
    /**
     * 修改个人资料
     */
    public static String EDIT_MEMBER_INFO = BASEURLV2 +"modifyMemberInfo.do";
    /**
     * 获取隐私协议版本
     */
    public static String GET_MEMBER_INFO_VERSION = BASEURL +"getPrivacyPolicyVersion.do";
    /**
     * 下载条款记录
     */
    public static String GET_MEMBER_INFO_GETFILES = BASEURL +"addMemberDownloadRecord.do";
    /**
     * 获取下载条款记录
     */
    public static String GET_MEMBER_INFO_RECORD = BASEURL +"findMemberDownloadRecordList.do";
    /**
     * 保存个人空间资料图片
     */
    public static String ADD_PERSON_RESOURCE_PICTURES = BASEURL +"addPersonResourcePictures.do";
    /**
     * 保存个人空间资料文件
     */
    public static String ADD_PERSONRE_SOURCE = BASEURL +"addPersonResource.do";

    /**
     * 获取模块内容详情
     */
    public static String FIND_MODULE_CONTENT = BASEURL +"findModuleContent.do";
    /**
     * 收藏师生风采
     */
    public static String COLLECT_ORG_TEACHER_EXCELLENT = BASEURLV2 +"collectMember.do";
    /**
     * 添加班级或者小组群
     */
    public static String ADD_IM_CLASS_GROUP = BASEURL +"addImClassGroup.do";
    /**
     * 取消收藏师生风采
     */
    public static String CANCEL_LIKE_ORG_TEACHER_EXCELLENT = BASEURLV2 +"cancelCollectMember.do";
    /**
     * 用户重置密码
     */
    public static String RESET_PASSWORD = BASEURLV2 +"resetPassword.do";
    /**
     * 动态内容点赞 成员点赞
     */
    public static String LIKE_MEMBER = BASEURLV2 +"likeMember.do";
    /**
     * 动态内容取消点赞 成员点赞
     */
    public static String CANCEL_LIKE_MEMBER = BASEURLV2 +"cancelLikeMember.do";
    /**
     * 校验密码
     */
    public static String CHECK_PASSWORD = BASEURLV2 +"checkPassword.do";
    /**
     * 获取重置密码信息，并进行校验
     */
    public static String CHECKRESETPASSWORDCODE = BASEURLV2 +"checkResetPasswordCode.do";

    /**
     * 查看模块列表接口，用于返回所有模块是否开启的情况，
     * 0:未开启
     */
    public final static String FIND_ORG_INDEX_MODULE_LIST = BASEURL + "findOrgIndexModuleList.do";

    /**
     * 修改和新增模块接口，新增内容+模块id+模块排序，根据是否传模块id判断是新增还是修改，其他内容相同
     */
    public final static String MODIFY_ORG_INDEX_MODULE = BASEURL + "modifyOrgIndexModule.do";

    /**
     * 删除模块接口
     */
    public final static String REMOVE_ORG_INDEX_MODULE = BASEURL + "removeOrgIndexModule.do";

    /**
     * 开启关闭模块接口
     */
    public final static String SET_ORG_INDEX_MODULE_STATE = BASEURL + "setOrgIndexModuleState.do";

    /**
     * 模块排序
     */
    public final static String SORT_ORG_INDEX_MODULES = BASEURL + "sortOrgIndexModules.do";

    /**
     * 添加模块内容接口
     */
    public final static String ADD_MODULE_CONTENT = BASEURL + "addModuleContent.do";

    /**
     * 删除模块内容接口
     */
    public final static String REMOVE_MANY_MODULE_CONTENT = BASEURL + "removeManyModuleContent.do";

    /**
     * 添加内容到校内或者班级
     */
    public final static String ADD_MODULE_CONTENT_BY_SHARE = BASEURL + "addIndexModuleContentByShare.do";

    /**
     * 查看模块内容列表
     */
    public final static String FIND_ORG_INDEX_MODULE_CONTENT_LIST = BASEURL + "findOrgIndexModuleContentList.do";

    /**
     * 查看模块内容
     */
    public final static String FIND_ORG_INDEX_MODULE_CONTENT = BASEURL + "findOrgIndexModuleContent.do";

    /**
     * 查看臵顶接口列表数据
     */
    public final static String FIND_ORG_INDEX_TOP_LIST = BASEURL + "findOrgIndexTopList.do";

    /**
     * 删除臵顶接口列表数据
     */
    public final static String REMOVE_MANY_ORG_INDEX_TOP = BASEURL + "removeManyOrgIndexTop.do";

    /**
     * 内容置顶
     */
    public final static String TOP_MODULE_CONTENT = BASEURL + "topModuleContent.do";

    /**
     * 取消置顶
     */
    public final static String CANCEL_TOP_MODULE_CONTENT = BASEURL + "cancelTopModuleContent.do";

    /**
     * 评论举报
     */
    public final static String REPORT_CONTENT_COMMENT = BASEURL + "reportContentComment.do";

    /**
     * 查看评论举报理由
     */
    public final static String FIND_REPORT_CONTENT_COMMENT = BASEURL + "findReportContentComment.do";

    /**
     * 点赞举报
     */
    public final static String REPORT_CONTENT = BASEURL + "reportContent.do";

    /**
     * 屏蔽改期
     */
    public final static String DISABLE_ORG_MEMBER_DYNAMIC = BASEURL + "disableOrgMemberDynamic.do";

    /**
     * 删除动态
     */
    public final static String REMOVE_DYNAMIC = BASEURLV2 + "removeDynamic.do";

    /**
     * 教师删除动态
     */
    public final static String REMOVE_DYNAMIC_BY_TEACHER = BASEURLV2 + "removeDynamicByTeacher.do";


    /**
     * 查看师生风采列表
     */
    public final static String FIND_ORG_TEACHER_EXCELLENT_LIST = BASEURL + "findOrgTeacherExcellentList.do";

    /**
     * 内容举报列表
     */
    public final static String FIND_REPORT_DYNAMIC_LIST = BASEURLV2 + "findReportDynamicList.do";

    /**
     * 评论举报列表
     */
    public final static String FIND_REPORT_CONTENT_COMMENT_LIST = BASEURL + "findReportContentCommentList.do";

    /**
     * 查看屏蔽列表用户
     */
    public final static String FIND_DISABLED_DYNAMIC_MEMBER_LIST = BASEURL + "findDisabledDynamicMemberList.do";

    /**
     * 取消评论举报
     */
    public final static String CANCEL_REPORT_CONTENT_COMMENT = BASEURL + "cancelReportContentComment.do";

    /**
     * 取消内容举报
     */
    public final static String CANCEL_REPORT_CONTENT = BASEURL + "cancelReportContent.do";

    /**
     * 取消屏蔽用户
     */
    public final static String ENABLE_ORG_MEMBER_DYNAMIC = BASEURL + "enableOrgMemberDynamic.do";

    /**
     * 添加师生风采
     */
    public final static String ADD_ORG_TEACHER_EXCELLENT = BASEURL + "addOrgTeacherExcellent.do";

    /**
     * 删除按师生风采
     */
    public final static String REMOVE_MANY_ORG_TEACHER_EXCELLENT = BASEURL + "removeManyOrgTeacherExcellent.do";

    /**
     * 查看管理员在亲亲班群使用的群组和用户id
     */
    public static final String FIND_CLASS_IM_GROUP = BASEURL + "findCLassImGroup.do";

    /**
     * 查看机构配置项列表
     */
    public final static String FIND_ORG_CONFIG_LIST = BASEURL + "findOrgConfigList.do";

    /**
     * 批量添加用户到班级
     */
    public final static String ADD_CLASS_MEMBERS = BASEURL + "addClassMembers.do";

    /**
     * 获取直播回放详情
     */
    public final static String FIND_LIVE_RECORD = BASEURLV2 + "findLiveRecord.do";

    /**
     * 查看直播回放列表，后台调用
     */
    public final static String FIND_LIVE_RECORD_LIST_V2 = BASEURLV2 + "findLiveRecordList.do";

    /**
     * 查看直播回放评论
     */
    public final static String FIND_LIVE_RECORD_COMMENT_LIST = BASEURL + "findLiveRecordCommentList.do";

    /**
     * 加直播回放评论
     */
    public final static String ADD_LIVE_RECORD_COMMENT = BASEURL + "addLiveRecordComment.do";

    /**
     * 删除直播回放评论
     */
    public final static String REMOVE_LIVE_RECORD_COMMENT = BASEURL + "removeLiveRecordComment.do";

    /**
     * 给评论点赞
     */
    public final static String LIKE_LIVE_RECORD_COMMENT = BASEURL + "likeLiveRecordComment.do";

    /**
     * 取消给评论点赞
     */
    public final static String CANCEL_LIKE_LIVE_RECORD_COMMENT = BASEURL + "cancelLikeLiveRecordComment.do";

    /**
     * 直播回放动态评论置顶
     */
    public final static String TOP_LIVE_RECORD_COMMENT = BASEURL + "topLiveRecordComment.do";

    /**
     * 查看直播页面列表，根据是否是校长模式加上校长模式的筛选
     */
    public final static String FIND_LIVE_HOME_BY_MEMBER_ID = BASEURLV2 +"findLiveHomeByMemberId.do";

    /**
     * 添加或修改直播
     */
    public final static String ADD_ORG_LIVE_HOME = BASEURLV2 + "addOrgLiveHome.do";

    /**
     * 修改直播
     */
    public final static String MODIFY_ORG_LIVE_HOME = BASEURLV2 + "modifyOrgLiveHome.do";

    /**
     * 查看当前使用的视频
     */
    public final static String FIND_ORG_LIVE_HOME_USE_COUNT = BASEURLV2 + "findOrgLiveHomeUseCount.do";
    /**
     * 给动态点赞
     */
    public final static String LIKE_LIVE_RECORD = BASEURLV2 + "likeLiveRecord.do";

    /**
     * 取消点赞动态
     */
    public final static String CANCEL_LIKE_LIVE_RECORD = BASEURLV2 + "cancelLikeLiveRecord.do";
    /**
     * 取消动态评论置顶
     */
    public final static String CANCEL_TOP_LIVE_RECORD_COMMENT = BASEURL + "cancelTopLiveRecordComment.do";
    /**
     * 根据手机查找机构用户信息
     */
    public final static String FIND_MEM_BY_ACCOUNT_INFO = BASEURL + "findMemByAccountInfo.do";
    /**
     * 查找机构归档文件
     */
    public final static String FIND_TEACHER_DEL_ORG_FILE = BASEPADURL + "findTeacherDelOrgFile.do";
    /**
     * 检查消息是否是tim
     */
    public final static String CHECK_SEND_TIM_MESSAGE = BASEURL + "checkSendTimMessage.do";
    
    /**
     * 修改配置信息
     */
    public final static String MODIFY_CONFIG = BASEPADURL + "modifyConfig.do";

    /**
     * 机构课程  返回课程时间列表
     */
    public final static String TIME_TABLE_TIME_LIST = BASELESSONURL + "v2/findOrgLessonList.do";

    /**
     * 机构课程  保存课程时间列表
     */
    public final static String TIME_TABLE_TIME_LIST_SAVE = BASELESSONURL + "v2/batchSaveOrgLesson.do";

    /**
     * 机构课程  返回课程类型列表
     */
    public final static String TIME_TABLE_CURRICULUM_TYPE_LIST = BASELESSONURL + "findOrgCourseTypeList.do";

    /**
     * 机构课程  添加组织类型列表
     */
    public final static String TIME_TABLE_CURRICULUM_ADD_TYPE = BASELESSONURL + "addOrgCourseType.do";
    /**
     * 机构课程  批量添加机构班级课程
     */
    public final static String TIME_TABLE_CURRICULUM_ADD_LIST = BASELESSONURL + "v2/batchAddOrgClassCourse.do";
    /**
     * 机构课程 按时间查询机构班级课程
     */
    public final static String TIME_TABLE_CURRICULUM_QUERY_BY_TIME = BASELESSONURL + "v2/findOrgClassCourseByMonth.do";
    /**
     * 机构课程  批量删除节次表
     */
    public final static String TIME_TABLE_CURRICULUM_DELETE_TIME = BASELESSONURL + "v2/batchRemoveOrgLesson.do";
    /**
     * 机构课程  按时间查询班级全部节次课程
     */
    public final static String TIME_TABLE_CURRICULUM_DAY_LIST = BASELESSONURL + "v2/findOrgClassCourseListByDay.do";
    /**
     * 机构课程  查询课程纪要内容
     */
    public final static String TIME_TABLE_CURRICULUM_DAY_CONTENT = BASELESSONURL + "v2/findOrgCourse.do";
    /**
     * 机构课程  保存课程记录
     */
    public final static String TIME_TABLE_CURRICULUM_DAY_CONTENT_SUBMIT = BASELESSONURL + "v2/modifyOrgCourse.do";
    /**
     * 机构课程  历史记录列表
     */
    public final static String TIME_TABLE_CURRICULUM_HISTORY_RECORDS_LIST = BASELESSONURL + "v2/findOrgClassCourseList.do";
    /**
     * 机构课程  获取木月份课程的颜色列表
     */
    public final static String TIME_TABLE_CURRICULUM_COLORS_LIST = BASELESSONURL + "findCourseTypeColorByMonth.do";
    /**
     * 课堂调查  查询机构发布调查问卷列表
     */
    public final static String FIND_ORG_QUESTIONNAIRE_LIST = BASEPADURL + "findOrgQuestionnaireList.do";

    /**
     * 机构课程  最大时间步长
     */
    public final static String TIME_TABLE_CURRICULUM_MAX_TIME_STEP = BASELESSONURL + "v2/findMaxOrgLessonCount.do";
    /**
     * 课堂调查 全校班级列表
     */
    public final static String THE_WHOLE_SCHOOL_CLASS_LIST = BASEURL + "findClassList.do";

    /**
     * 课堂调查   查找问题，选项，图片
     */
    public final static String FIND_QUESTIONNAIRE_PROBLEM_LIST = BASEPADURL + "findQuestionnaireProblemList.do";
    /**
     * 课堂调查   添加问卷回答
     */
    public final static String ADD_PROBLEM_ANSWER = BASEPADURL + "addProblemAnswer.do";
    /**
     * 课堂调查   查看机构问卷信息
     */
    public final static String FIND_ORG_QUESTIONNAIRE = BASEPADURL + "findOrgQuestionnaire.do";
    /**
     * 课堂调查   开始答题
     */
    public final static String START_ANSWER_QUESTIONNAIRE = BASEPADURL + "startAnswerQuestionnaire.do";
    /**
     * 课堂调查   机构老师列表
     */
    public final static String FIND_ORG_TEACHER_LIST = BASEPADURL + "findOrgTeacherList.do";
    /**
     * 机构课程  查看是否有重复添加课程
     */
    public final static String TIME_TABLE_CURRICULUM_HAS_REPEAT = BASELESSONURL + "v2/checkIfHasOrgClassCourse.do";
    /**
     * 课堂报到 返回点名列表
     */
    public final static String ROLL_CALL_LIST = BASEPADURL + "modifyPunchCardListThird.do";

    /**
     * 机构课程  删除课程记录
     */
    public final static String TIME_TABLELE_CURRICULUM_DLETE = BASELESSONURL + "removeOrgClassCourse.do";

    /**
     * 机构新闻列表
     */
    public final static String GET_ORG_NEWS_LIST = BASEURL + "getOrgNewsList.do";
    /**
     * 添加直播回放
     */
    public final static String ADD_LIVE_RECORD = BASEURLV2 + "addLiveRecord.do";
    /**
     * 新课程  父类别列表
     */
    public final static String LIST_PARENTS_CATEGORY = BASEURL + "listParentsCategory.do";
    /**
     * 新课程  课程类别下课程列表
     */
    public final static String LIST_HOME_PAGE_INFO = BASEURL + "listHomePageInfo.do";
    /**
     * 新课程  获取标签列表
     */
    public final static String FIND_HOME_PAGE_TAG = BASEURL + "newHomePage/findHomePageTag.do";
    /**
     * 新课程  获取课程内容列表
     */
    public final static String FIND_CONTENT_LIST_HOME_PAGE = BASEURL + "newHomePage/findContentListHomePage.do";
    /**
     * 查看课程包或单个课程详情
     */
    public final static String FIND_PACKAGE_DETAIL = BASEURL + "findPackageDetail.do";
    /**
     * 添加课程包或单个课程收藏
     */
    public final static String ADD_PUBLIC_COLLECTION = BASEURL +"addPublicCollection.do";
    /**
     * 取消课程包或单个课程收藏
     */
    public final static String REMOVE_PUBLIC_COLLECTION = BASEURL +"removePublicCollection.do";
    /**
     * 新课程- 添加浏览记录
     */
    public final static String ADD_BROWSING_RECORD = BASEURL +"newHomePage/addBrowsingRecord.do";
    /**
     * 新课程- 获取浏览历史列表
     */
    public final static String FIND_LIST_FOR_BROWSING_RECORD = BASEURL +"newHomePage/findListForBrowsingRecord.do";
    /**
     * 新课程- 根据id删除浏览记录
     */
    public final static String DEL_BROWSING_RECORD = BASEURL +"newHomePage/delBrowsingRecord.do";
    /**
     * 新课程- 获取教师的班级群列表
     */
    public final static String FIND_ROOM_FOR_TEACHER = BASEURL +"findRoomForTeacher.do";
    /**
     * 新课程- 获取学生的在直播和可预约的
     */
    public final static String FIND_ROOM_FOR_STUDENT = BASEURL +"findRoomForStudent.do";
    /**
     * 新课程- 教师操作右侧时间步骤
     */
    public final static String MODIFY_CLASSROOM_STUDENT_STATE = BASEURL +"modifyClassroomStudentState.do";
    /**
     * 新课程- 查找主线下子标签
     */
    public final static String FIND_CLASSROOM_TAG_LIST = BASEURL +"findClassroomTagList.do";
    /**
     * 新课程- 展示课件右侧列表
     */
    public final static String FIND_CLASSROOM_COURSE_WARE_LIST = BASEURL +"findClassroomCoursewareList.do";
    /**
     * 新课程- 获取班级群所用的直播方案
     */
    public final static String FIND_ROOM_LIST_BY_GROUP_ID = BASEURL +"findRoomListByGroupId.do";
    /**
     * 新课程- 开始上课结束上课
     */
    public final static String MODIFY_ROOM = BASEURL +"modifyRoom.do";
    /**
     * 收藏夹全部列表接口
     */
    public final static String LIST_PUBLIC_COLLECTION = BASEURL +"listPublicCollection.do";
    /**
     * 分享课程之前获得相关列表
     */
    public final static String LIST_RELATIVE_CONTENT = BASEURL +"listRelativeContent.do";
    /**
     * 查找内容列表
     */
    public final static String FIND_CONTENT_LIST = BASEURL +"findContentList.do";
    /**
     * 查找搜索记录列表
     */
    public final static String LIST_SEARCH_RECORD = BASEURL +"listSearchRecord.do";
    /**
     * 删除搜索记录列表
     */
    public final static String REMOVE_SEARCH_RECORD = BASEURL +"removeSearchRecord.do";
    /**
     * 添加附件收藏
     */
    public final static String ADD_ATTACHMENT_COLLECTION = BASEURL +"addAttachmentCollection.do";
    /**
     * 查询标记列表
     */
    public final static String LIST_PUBLIC_MARK = BASEURL +"listPublicMark.do";
    /**
     * 修改收藏绑定的标签列表
     */
    public final static String MODIFY_PUBLIC_COLLECTION_MARKS = BASEURL +"modifyPublicCollectionMarks.do";
    /**
     * 添加新标记
     */
    public final static String ADD_PUBLIC_MARK = BASEURL +"addPublicMark.do";

    /**
     * 图书模块- 获取首页列表接口
     */
    public final static String LIST_BOOK_HOME_PAGE = BASEURL +"listBookHomePage.do";
    /**
     * 获取子章节信息
     */
    public final static String LIST_SUB_CONTENT = BASEURL +"listSubContent.do";
    /**
     * 查看个人收藏详情
     */
    public final static String FIND_PUBLIC_COLLECTION = BASEURL +"findPublicCollection.do";
    /**
     * 获取课程信息
     */
    public final static String FIND_CONTENT_BASE_INFO = BASEURL +"findContentBaseInfo.do";

    /**
     * 查找主线下子标签
     */
    public final static String FIND_TAG_LIST = BASEURL +"findTagList.do";
    /**
     * 按类别编码获取内容列表
     */
    public final static String LIST_CONTENT_BY_CAT_CODE = BASEURL +"listContentByCatCode.do";

    /**
     * 课程包接口
     */
    public final static String LIST_PUBLIC_PACKAGE = BASEURL +"listPublicPackage.do";

    /**
     * 宣教活动- 培训签到接口
     */
    public final static String ADD_ORG_SIGN_TEACHER = BASEURL +"addOrgSignTeacher.do";
    /**
     * 宣教活动- 学生添加签到
     */
    public final static String ADD_ORG_SIGN_STUDENT = BASEURL +"addOrgSignStudent.do";
    /**
     * 宣教活动- 查询签到列表
     */
    public final static String FIND_ORG_SIGN_LIST = BASEURL + "findOrgSignList.do";
    /**
     * 宣教活动- 查询签到详情
     */
    public final static String FIND_ORG_SIGN_DETAIL = BASEURL + "findOrgSignDetail.do";
    /**
     * 宣教活动- 查询签到学生列表
     */
    public final static String FIND_ORG_SIGN_STUDENT_LIST = BASEURL + "findOrgSignStudentList.do";
    /**
     * 根据标签父级id，获取所有标签
     */
    public final static String FIND_TAG_BY_TYPE = BASEURL + "findTagByType.do";
    /**
     * 根据条件查找省市考试，列表
     */
    public final static String LIST_PUBLIC_EXAM = BASEURL + "listPublicExam.do";
    /**
     * 添加直播浏览记录
     */
    public final static String ADD_PUBLIC_VIDEO_HISTORY = BASEURL + "addPublicVideoHistory.do";
    /**
     * 根据条件查找历史记录，列表
     */
    public final static String LIST_PUBLIC_VIDEO_HISTORY = BASEURL + "listPublicVideoHistory.do";
    /**
     * 批量删除历史浏览记录接口
     */
    public final static String REMOVE_BATCH_VIDEO_HISTORY = BASEURL + "removeBatchVideoHistory.do";
    /**
     * 单个删除历史浏览记录
     */
    public final static String REMOVE_PUBLIC_VIDEO_HISTORY = BASEURL + "removePublicVideoHistory.do";
    /**
     * 获取三维图片列表----专为androidPAD
     */
    public final static String LIST_TD_PHOTO =BASEURL + "listTdPhoto.do";
    /**
     * 查看课程信息详情
     */
    public final static String FIND_CONTENT_DETAIL_WITH_SUB_LIST = BASEURL + "findContentDetailWithSubList.do";
    /**
     * 按标签获取内容列表
     */
    public final static String LIST_CONTENT_BY_TAG_ID = BASEURL + "listContentByTagId.do";
    /**
     * 作业模块-添加作业
     */
    public final static String HOMEWORK_ADD_V2 =BASEURLV2 + "addHomework.do";
    /**
     * 作业模块-老师端作业列表
     */
    public final static String HOMEWORK_LIST_TEACHER =BASEURLV2 + "findHomeworkListWithNum.do";
    /**
     * 作业模块-学生端作业列表
     */
    public final static String HOMEWORK_LIST_STUDENT =BASEURLV2 + "findHomeworkList.do";
    /**
     * 作业模块-班级列表
     */
    public final static String HOMEWORK_CLASS_LIST=BASEURLV2 + "findMemberClassList.do";
    /**
     * 学生端作业提交
     */
    public final static String HOMEWORK_SUBMIT_V2=BASEURLV2 + "addStudentHomework.do";
    /**
     * 作业详情
     */
    public final static String HOMEWORK_DETAIL_V2=BASEURLV2 + "findHomework.do";
    /**
     * 作业学生列表
     */
    public final static String HOMEWORK_STUDENT_LIST_V2=BASEURLV2 + "findHomeworkStudentList.do";
    /**
     * 根据作业id，查看作业学生列表
     */
    public final static String HOMEWORK_FIND_STUDENT_HOMEWORK=BASEURLV2 + "findStuHomeworkByHomeworkId.do";
    /**
     * 设置作业优秀
     */
    public final static String HOMEWORK_SET_EXCELLENT=BASEURLV2 + "setStuHomeworkExcellent.do";
    /**
     * 作业修改
     */
    public final static String HOMEWORK_MODIFY=BASEURLV2 + "modifyHomework.do";
    /**
     * 批改作业
     */
    public final static String HOMEWORK_CORRECT_V2=BASEURLV2 + "reviewHomework.do";
    /**
     * 不批改作业
     */
    public final static String HOMEWORK_CORRECT_REMOVE_V2=BASEURLV2 + "removeReview.do";
    /**
     * 添加点评
     */
    public final static String HOMEWORK_ADD_COMMENT_V2=BASEURLV2 + "addStuHomeworkComment.do";
    /**
     * 删除点评
     */
    public final static String HOMEWORK_REMOVE_COMMENT_V2=BASEURLV2 + "removeStuHomeworkComment.do";

    /**
     * 查看作业类型列表
     */
    public final static String HOMEWORK_TYPE=BASEURLV2 + "findHomeworkTypeList.do";
    /**
     * 查看作业附件
     */
    public final static String HOMEWORK_ATTACHMENTS=BASEURLV2 + "findStuHomeworkAttachmentList.do";
    /**
     * 获取机构信息
     */
    public final static String ORGANIZATION_INDEX_V2=BASEPADURL + "indexOrganization.do";

    /**
     * 机构考勤列表
     */
    public final static String ATTENDANCE_CLASS=BASEPADURL_V2 + "findCheckClassList.do";
    /**
     * 考勤发布
     */
    public final static String ATTENDANCE_PUBLISH=BASEPADURL_V2 + "addCheckAttendance.do";
    /**
     * 考勤记录列表
     */
    public final static String ATTENDANCE_RECORD_LIST=BASEPADURL_V2 + "findCheckAttendanceList.do";
    /**
     * 考勤详情
     */
    public final static String ATTENDANCE_DETAIL=BASEPADURL_V2 + "findOrgPunchCardList.do";
    /**
     * 考勤提交
     */
    public final static String ATTENDANCE_MODIFY=BASEPADURL_V2 + "modifyPunchCard.do";
    /**
     * 删除考勤
     */
    public final static String REMOVE_CHECK_ATTENDANCE=BASEPADURL_V2 + "removeCheckAtten.do";
    /**
     * 结束考勤
     */
    public final static String END_ATTENDANCE_V2=BASEPADURL_V2 + "endCheckAttendance.do";


    /**
     * 机构云盘获取各种云资源列表
     */
    public static final  String FIND_ORG_CLOUD_LIST =BASEPADURL+ "findOrgCloudList.do";
    /**
     * 记录课程的动作 课本打开
     */
    public static final  String RECORD_CONTENT_ACTION =BASEURL+ "recordContentAction.do";

    // 个人课件 api
    /**
     * 个人备课列表
     */
    public static final String MEMBER_COURSEWARE_LIST = BASEPADURL + "findMemberCoursewareList.do";

    /**
     * 删除个人备课课件
     */
    public final static String REMOVE_MEMBER_COURSEWARE = BASEPADURL + "removeMemberCourseware.do";

    /**
     * 根据课件id 移动到新的备课
     */

    public final static String MODIFY_MEMBER_COURSEWARE = BASEPADURL + "modifyMemberCourseware.do";

    /**
     * 查个人备课单个课件信息 修改
     */

    public final static String FIND_MEMBER_COURSEWARE_RESOURCE = BASEPADURL + "findMemberCourseware.do";

    /**
     * 个人备课操作
     */

    public final static String FIND_MEMBER_COURSEWARE = BASEPADURL + "findMemberCoursewareContent.do";
   /**
     * 新增个人课件
     */

    public final static String ADD_MEMBER_COURSEWARE = BASEPADURL + "addMemberCourseware.do";

    /**
     *  编辑或者新建的地址
     */
    public static final String EDIT_MEMBER_COURSEWARE = BASEPADURL + "pageMemberCoursewareContentEdit.do";
   /**
     *  个人课件详情
     */
    public static final String MEMBER_COURSEWARE_CONTENT = BASEPADURL + "pageMemberCoursewareContent.do";

    /**
     * 获取媒资库需要的标签
     */
    public static final String GET_RESOURCE_TAG = BASEURL + "findTagListWithChildren.do";

    /**
     *  根据旧 id 查找内容
     */

    public static final String FIND_CONTENT_BY_OLD_ID = BASEURL + "findContentByOld.do";

    // 班级 API
    /**
     * 班级列表
     */

    public static final String FIND_CLASS_LIST_V2=BASEPADURL_V2 + "findClassList.do";
    /**
     * 查看班级详情
     */
    public static final String FIND_CLASS_V2=BASEPADURL_V2 + "findClass.do";
    /**
     * 启用班级
     */
    public static final String MODIFY_CLASS_STATE_V2=BASEPADURL_V2 + "modifyOrgClassState.do";
    /**
     * 删除班级
     */
    public static final String REMOVE_CLASS_V2=BASEPADURL_V2 + "removeOrgClass.do";
    /**
     * 创建班级
     */
    public static final String ADD_ORG_CLASS_V2=BASEPADURL_V2 + "addOrgClass.do";
    /**
     * 机构成员列表
     */
    public static final String FIND_ORG_MEMBER_LIST_V2=BASEPADURL_V2 + "findOrgMemberListForPadV2.do";
    /**
     * 修改班级
     */
    public static final String MODIFY_CLASSES_V2=BASEPADURL_V2 + "modifyOrgClass.do";
    /**
     * 添加班级校内人脉
     */
    public static final String FIND_ORG_CLASS_MEMBER_LIST_V2=BASEPADURL_V2 + "findOrgClassMemberList.do";
    /**
     * 班级管理  选择老师
     */
    public static final String MODIFY_ORG_CLASS_TEACHER_ID_V2=BASEPADURL_V2 + "modifyOrgClassTeacherId.do";
    /**
     * 班级管理  选择管理老师
     */
    public static final String MODIFY_ORG_CLASS_ADMIN_TEACHER_ID_V2=BASEPADURL_V2 + "modifyOrgClassAdminTeacherId.do";
    /**
     * 移除班级人员
     */
    public static final String REMOVE_CLASS_MEMBERS_V2=BASEPADURL_V2 + "removeClassMembers.do";

    /**
     * 前端操分列表
     */
    public static final String FIND_MEMBER_OPERATE_POINTS_LIST_V2=BASEPADURL_V2 + "findMemberOperatePointsList.do";
    /**
     * 学生违规记录列表
     */
    public static final String FIND_ORG_DISCIPLINARY_RECORD_LIST_V2=BASEPADURL_V2 + "findOrgDisciplinaryRecordList.do";
    /**
     * 违规记录信息
     */
    public static final String FIND_ORG_DISCIPLINARY_RECORD_TO_MODIFY_V2=BASEPADURL_V2 + "findOrgDisciplinaryRecordToModify.do";
    /**
     * 添加违规记录
     */
    public static final String ADD_ORG_DISCIPLINARY_RECORD_V2=BASEPADURL_V2 + "addOrgDisciplinaryRecord.do";
    /**
     * 违规题目（各种违规类型）
     */
    public static final String FIND_ORG_DISCIPLINARY_TYPE_LIST_V2=BASEPADURL_V2 + "findOrgDisciplinaryTypeList.do";
    /**
     * 哪些人有分数
     */
    public static final String FIND_HAS_OPERATE_POINTS_V2=BASEPADURL_V2 + "findHasOperatePoints.do";
    /**
     * 学期评语列表
     */
    public static final String FIND_STUDY_COMMENT_LIST_V2=BASEPADURL_V2 + "findStudyCommentList.do";
    /**
     * 添加学期评语
     */
    public static final String ADD_STUDY_COMMENT=BASEPADURL_V2 + "addStudyComment.do";
    /**
     * 学期评语模板
     */
    public static final String FIND_STUDY_COMMENT_V2=BASEPADURL_V2 + "findStudyComment.do";
    /**
     * 学期评语 学生列表
     */
    public static final String FIND_COMMENT_MEMBER_LIST_V2=BASEPADURL_V2 + "findCommentMemberList.do";
    /**
     * 添加 学期评语 学生
     */
    public static final String ADD_STUDENT_STUDY_COMMENT_V2=BASEPADURL_V2 + "addStudentStudyComment.do";
    /**
     * 查看 学期评语 学生
     */
    public static final String FIND_STUDENT_STUDY_COMMENT_V2=BASEPADURL_V2 + "findStudentStudyComment.do";

    /**
     * 修改 学期评语
     */
    public static final String MODIFY_STUDENT_STUDY_COMMENT_V2=BASEPADURL_V2 + "modifyStudentStudyComment.do";
    /**
     * 查看学生禁用列表
     */
    public static final String FIND_ORG_MEMBER_LIST_FOR_PAD_V2=BASEPADURL_V2 + "findOrgMemberListForPadV2.do";
    /**
     * 部分老师请求解禁
     */
    public static final String MODIFY_START_MEMBERS_V2=BASEPADURL_V2 + "modifyStartMembers.do";
    /**
     * 批量请求禁用人员
     */
    public static final String MODIFY_PAUSE_MEMBERS_V2=BASEPADURL_V2 + "modifyPauseMembers.do";
    /**
     * 批量解除学生密码
     */
    public static final String MODIFY_RESET_MANY_MEMBER_V2=BASEPADURL_V2 + "modifyResetManyMember.do";
    /**
     * 重置学生信息
     */
    public static final String RESET_MEMBER_INFO_V2=BASEPADURL_V2 + "resetMemberInfo.do";

    /**
     * 设置学生信息
     */
    public static final String MODIFY_SET_LEARNING_STATE_V2=BASEPADURL_V2 + "modifySetLearningState.do";
    /**
     * 添加人员到班级
     */
    public static final String ADD_CLASS_MEMBERS_V2=BASEPADURL_V2 + "addClassMembers.do";
    /**
     * 设置教授科目
     */
    public static final String MODIFY_SET_TEACHING_SUBJECTS_V2=BASEPADURL_V2 + "modifySetTeachingSubjects.do";

    /**
     * 获取带有未读消息的家长列表
     */
    public static final String FIND_PARENTS_WITH_MSG_NUM=BASEURL + "findMemberParentListWithMsgNum.do";
    /**
     * 添加家校通信列表
     */
    public static final String ADD_HOME_SCHOOL_MESSAGE=BASEURLV2 + "addHomeSchoolMessage.do";
    /**
     * 查看家长通信列表
     */
    public static final String FIND_HOME_SCHOOL_MESSAGE_LIST=BASEURLV2 + "findHomeSchoolMessageList.do";
    /**
     * 结束家校通信
     */
    public static final String EMPTY_HOME_SCHOOL_MESSAGE=BASEURLV2 + "emptyHomeSchoolMessage.do";
    /**
     * 家校通信班级人员列表
     */
    public static final String FIND_MEMBER_LIST_FOR_CLASS_V2=BASEPADURL_V2 + "findMemberListForClassV2.do";

    /**
     * 获取教学内容顶级标签
     */
    public static final String FIND_TOP_TAG_LIST=BASEURL + "findTopTagList.do";


}
