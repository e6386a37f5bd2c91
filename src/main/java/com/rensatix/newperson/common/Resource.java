/*
 * Holds the app's server base URLs, the relative action paths used with them, interface login
 * values and the local database location, all as public static strings. The two base URLs are
 * built once, when the class is first loaded, by calling host(). For the newperson.server system
 * property to take effect, it must therefore be set before any member of this class is first
 * touched.
 */
package com.rensatix.newperson.common;

public class Resource {

    /**
     * The action names below contain no host; each is a relative path meant to be joined to a base
     * URL.
     */
    public static String WEB_URL = host("http://203.0.113.10:10013") + "/Jyet/";
    public static String BASE_URL = host("http://203.0.113.10:10013") + "/whzlsi/";

    // 服务器地址：系统属性 newperson.server 设置时指向它，否则用给定地址
    public static String host(String given) {
        // When the property is unset, the given default is returned unchanged.
        return System.getProperty("newperson.server", given);
    }

    //登录
    public static String LOGIN = "cc20Action_login.do";
    public static String SEARCH_ALL = "cc22Action_penSearch.do";
    // 简历列表
    public static String RESUME_LIST = "cc21Action_list.do";
    public static String QZDJ_URL = "cc20Action_update.do";
    // 招聘会列表信息
    public static String ZPH_LIST_INFO = "cb33Action_zphxx.do";
    // 简历详情
    public static String JLXQ = "cc20Action_getOne.do";
    // 简历更新
    public static String JLGX = "cc21Action_update.do";
    // 修改时根据ID查询简历信息
    public static String GET_JL_BYID = "cc21Action_findById.do";
    //简历学历信息列表
    public static String EDUCATIONAL_LIST = "cc0fAction_list.do";
    //添加学历信息
    public static String NEW_EDUCATIONAL = "cc0fAction_add.do";
    //修改学历信息
    public static String UPDATE_EDUCATIONAL = "cc0fAction_update.do";
    //简历工作经历信息
    public static String RESUME_JINGLI_INFO = "cc0bAction_list.do";
    //简历新增任职经历
    public static String RESUME_JINGLI_ADD = "cc0bAction_add.do";
    //修改任职经历
    public static String RESUME_JINGLI_UPDATE = "cc0bAction_update.do";
    //申请职位列表
    public static String SQJL_LIST = "cc22Action_list.do";
    // 面试通知（通过/不通过）
    public static String MSTZ_LIST = "cc22Action_interviewList.do";
    // 收藏职位列表
    public static String SCZW_LIST = "cc2cAction_sclist.do";
    // 根据ID查询职位
    public static String JOB_BYID = "cb21Action_getCb21Info.do";
    // 根据ID查询公司
    public static String COMPANY_BYID = "cb20Action_getInfo.do";
    // 申请职位
    public static String ADD_SQZW_URL = "cc22Action_addCc22.do";
    // 收藏职位
    public static String ADD_SCZW_URL = "cc2cAction_add.do";
    // 附近公司列表
    public static String NEAR_COMPANY = "cb20Action_getCb20ByZb.do";
    // 附近职位列表
    public static String GETJOB_BYID = "cb21Action_list.do";
    //新增简历
    public static String NEW_RESUME = "cc21Action_add.do";
    //谁看过我的简历
    public static String WHO_SEE = "viewresumeAction_list.do";
    //五险中心账户信息
    public static String WUXIAN_ACCOUNT_INFO = "ybAction_findAccount.do";
    //五险中心缴费基数
    public static String WUXIAN_JFJE_INFO = "ybAction_jfje.do";
    //五险中心明细查询
    public static String WUXIAN_JFMX_INFO = "ybAction_jfmx.do";
    //五险中心扣款
    public static String WUXIAN_SKMX_INFO = "ybAction_skmx.do";
    //获取全部岗位列表链接
    public static String JIAZ_ALL_POSITION_LIST_URL = "cb24Action_getAllList.do";
    //获取全部简历列表链接
    public static String JIAZ_ALL_RESUME_LIST_URL = "cc24Action_getAllList.do";
    public static String JSYDJ = "queryAction_listJy.do";
    public static String SJYDJ = "queryAction_listSy.do";
    public static String DACX = "queryAction_listDa.do";
    public static String YHZC = "queryAction_listSbbt.do";
    //检查更新app
    public static String APPJC = "apkeditionAction_apksearch.do";

    /**
     * Like every field in this class it is non-final, so reassigning it changes the value for
     * every later reader.
     */
    public static String INTERFACE_LOGINNAME = "jyet";

    public static String INTERFACE_LOGINPWD = "YOUR_INTERFACE_PASSWORD";

    public static String DATABASE_NAME = "dbjyet.db";

    /**
     * This path has no leading slash, so it is resolved against the process's current directory
     * when used as a file path.
     */
    public static String DATABASE_PATH = "data/data/com.rensatix.newperson/databases";

    /**
     * Computed once at class load from the two fields above; reassigning DATABASE_PATH or
     * DATABASE_NAME later does not update it.
     */
    public static String DATABASE_FILENAME = DATABASE_PATH + "/" + DATABASE_NAME;
    // 企业信息
    public static String ENTERPRISE_INFO = "cb35Action_getCb21s.do";

}
