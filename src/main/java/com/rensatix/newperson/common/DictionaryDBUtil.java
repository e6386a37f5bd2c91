/*
 * Reads code tables from the local SQLite database through FinalDb, either returning every row of
 * one category as a JSON string or turning one code into its AAA103 text. getDictionaryInfo maps a
 * mark to a private list method; every list and _byCode method builds a where string, makes a
 * fresh DictionaryDBUtil on the same activity and calls searchDictionaryTable or
 * searchGongZhongTable on it. Those search methods turn each entity into a HashMap and collect it
 * in the instance's resultList, which searchDictionaryTable appends to without clearing, so the
 * new instance is what keeps one lookup's rows apart from another's. Codes pass through escapeSql
 * before being quoted into the where string.
 */
package com.rensatix.newperson.common;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.rensatix.newperson.model.CA11;
import com.rensatix.newperson.model.Dictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;

public class DictionaryDBUtil {
    private Activity act;
    /**
     * Extra argument used only by marks 7 and 12: the AAA102 code for the ACB335 lookup and the
     * parent id for the CA11 lookup.
     */
    private String option;
    private FinalDb fdb;
    /**
     * Filled by the search methods and handed back by reference, so callers get this same list,
     * not a copy.
     */
    private List<Map<String, Object>> resultList;
    /**
     * The marks getDictionaryInfo switches on.
     */
    public static final int DB_MARK_NATION = 1;// 民族
    public static final int DB_MARK_EDUCATION = 2;// 学历
    public static final int DB_MARK_CATEGORY = 3;// 行业类别
    public static final int DB_MARK_TECHNICAL_GRADE = 4;// 技术等级
    public static final int DB_MARK_ACCOUNT_PROPERTIES = 5;// 户口
    public static final int DB_MARK_MARITAL_STATUS = 6;// 婚姻状况
    public static final int DB_MARK_ZPH_TYPE = 7;// 招聘会类型
    public static final int DB_MARK_AREA = 8;// 区域
    public static final int DB_MARK_HANGYE_TYPE = 9;// 行业类型
    public static final int DB_MARK_PUBLISH_DATE = 10;// 发布日期
    public static final int DB_MARK_YUEXIN = 11;// 需求月薪
    public static final int DB_MARK_GONGZHONG = 12;// 工种
    public static final int DB_MARK_ZHUANYE = 13;// 专业
    public static final int DB_MARK_UNIT = 14;// 单位性质

    /**
     * Leaves option null, so marks 7 and 12 on an instance built this way quote the text null into
     * their where strings.
     */
    public DictionaryDBUtil(Activity act) {
        this.act = act;
        this.resultList = new ArrayList<Map<String, Object>>();
        this.fdb = FinalDb.create(act, Resource.DATABASE_NAME, false);
    }

    public DictionaryDBUtil(Activity act, String option) {
        this.act = act;
        this.option = option;
        this.resultList = new ArrayList<Map<String, Object>>();
        this.fdb = FinalDb.create(act, Resource.DATABASE_NAME, false);
    }

    // 单引号加倍，使取值可以放进SQL单引号字符串中
    private static String escapeSql(String value) {
        // Example: a'b becomes a''b, so SQLite reads the quote as part of the literal instead of
        // as its end. Null passes through, and string concatenation then inserts the four
        // characters null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 根据标志，获得数据库字典表详细信息
     */
    public String getDictionaryInfo(int mark) {
        // Known marks yield a JSON array of row maps, or an empty string when the category has no
        // rows; any mark outside 1 to 14 yields NOTHING. Marks 7 and 12 read option from the
        // constructor, not from a parameter.
        String infoStr;
        switch (mark) {
        case DB_MARK_NATION:
            infoStr = getMinZuInfo();
            break;
        case DB_MARK_EDUCATION:
            infoStr = getEducationfo();
            break;
        case DB_MARK_CATEGORY:
            infoStr = getCategoryinfo();
            break;
        case DB_MARK_TECHNICAL_GRADE:
            infoStr = getTechnicalGradefo();
            break;
        case DB_MARK_ACCOUNT_PROPERTIES:
            infoStr = getAccountPropertiesInfo();
            break;
        case DB_MARK_MARITAL_STATUS:
            infoStr = getMaritalStatusInfo();
            break;
        case DB_MARK_ZPH_TYPE:
            infoStr = getZPH_TypeInfo(option);
            break;
        case DB_MARK_AREA:
            infoStr = getAreaInfo();
            break;
        case DB_MARK_HANGYE_TYPE:
            infoStr = getHangYeInfo();
            break;
        case DB_MARK_PUBLISH_DATE:
            infoStr = getPublish_DateInfo();
            break;
        case DB_MARK_YUEXIN:
            infoStr = getYueXinInfo();
            break;
        case DB_MARK_GONGZHONG:
            infoStr = getGZ_Info(option);
            break;
        case DB_MARK_ZHUANYE:
            infoStr = getZhuanye();
            break;
        case DB_MARK_UNIT:
            infoStr = getUnit();
            break;
        default:
            infoStr = "NOTHING";
            break;
        }
        return infoStr;
    }

    /**
     * 获得需求月薪选项
     */
    private String getYueXinInfo() {
        String jsonStr = "";
        // The where string carries an order by clause, so rows come back sorted by AAA102.
        String whereStr = "AAA100='ACB214' order by AAA102";
        // A fresh helper starts with an empty list; searching on this instance instead would
        // append these rows after any left from earlier searches.
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        // The helper's list is never null, so an empty category gives the empty string rather than
        // an empty JSON array.
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }

    /**
     * 根据code码获得薪资String
     * 
     * @param code
     */
    public String getYueXinInfo_byCode(String code) {
        // Returns the AAA103 text of the first row with category ACB214 and the given AAA102, or
        // the empty string for a null, empty or unmatched code. Example: code 3 builds
        // AAA100='ACB214' AND AAA102='3'.
        String educationStr = "";
        if (code != null && code.length() > 0) {
            String whereStr = "AAA100='ACB214' AND AAA102='" + escapeSql(code) + "'";
            DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
            // Points this object's own resultList at the helper's list, so later reads of the
            // field on this instance see these rows.
            this.resultList = dbUtil.searchDictionaryTable(whereStr);
            if (this.resultList != null && this.resultList.size() > 0) {
                // If several rows share the code, only the first one returned is used.
                educationStr = (String) resultList.get(0).get("AAA103");
            }
        }
        return educationStr;
    }

    /**
     * 获得发布日期选项
     */
    private String getPublish_DateInfo() {
        String jsonStr = "";
        // No order by here, so rows keep whatever order the database returns.
        String whereStr = "AAA100='ACC2D7'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }

    /**
     * 获得行业类型选项
     */
    private String getHangYeInfo() {
        String jsonStr = "";
        // Same category as get_HYLX_Info; this returns it as JSON, that one as a list.
        String whereStr = "AAA100='AAB022'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }

    /**
     * 获得区域选项
     */
    private String getAreaInfo() {
        String jsonStr = "";
        // Sorted by AAA102, as in getYueXinInfo.
        String whereStr = "AAA100='ZPQY100' order by AAA102";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }

    /**
     * 获得民族选项
     */
    private String getMinZuInfo() {
        String jsonStr = "";
        // Used by mark 1; getMinZuInfo_byCode below reads the same category one code at a time.
        String whereStr = "AAA100='AAC005'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }

    /**
     * 根据code码获得民族String
     * 
     * @param code
     */
    public String getMinZuInfo_byCode(String code) {
        String educationStr = "";
        // Same lookup pattern as getYueXinInfo_byCode, on category AAC005.
        if (code != null && code.length() > 0) {
            String whereStr = "AAA100='AAC005' AND AAA102='" + escapeSql(code) + "'";
            DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
            this.resultList = dbUtil.searchDictionaryTable(whereStr);
            if (this.resultList != null && this.resultList.size() > 0) {
                educationStr = (String) resultList.get(0).get("AAA103");
            }
        }
        return educationStr;
    }

    /**
     * 获得学历信息
     */
    private String getEducationfo() {
        String jsonStr = "";
        // Used by mark 2; both getEducationfo_byCode and getEducationStr_byCode translate codes
        // from this category.
        String whereStr = "AAA100='AAC011'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }

    /**
     * 根据code码获得学历String
     * 
     * @param code
     */
    public String getEducationfo_byCode(String code) {
        String educationStr = "";
        if (code != null && code.length() > 0) {
            String whereStr = "AAA100='AAC011' AND AAA102='" + escapeSql(code) + "'";
            DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
            this.resultList = dbUtil.searchDictionaryTable(whereStr);
            if (this.resultList != null && this.resultList.size() > 0) {
                educationStr = (String) resultList.get(0).get("AAA103");
            }
        }
        return educationStr;
    }

    /**
     * 获得行业信息
     */
    private String getCategoryinfo() {
        String jsonStr = "";
        // Used by mark 3; the matching translation is getCategoryinfo_byCode.
        String whereStr = "AAA100='ACC20T'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }

    /**
     * 根据code码获得String
     * 
     * @param code
     */
    public String getCategoryinfo_byCode(String code) {
        String educationStr = "";
        if (code != null && code.length() > 0) {
            // An empty string comes back both for a missing code and for a code with no ACC20T
            // row.
            String whereStr = "AAA100='ACC20T' AND AAA102='" + escapeSql(code) + "'";
            DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
            this.resultList = dbUtil.searchDictionaryTable(whereStr);
            if (this.resultList != null && this.resultList.size() > 0) {
                educationStr = (String) resultList.get(0).get("AAA103");
            }
        }
        return educationStr;
    }

    /**
     * 获得专业技术等级信息
     */
    private String getTechnicalGradefo() {
        String jsonStr = "";
        // Used by mark 4, on category JSDJ.
        String whereStr = "AAA100='JSDJ'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }

    /**
     * 根据code码获得专业技术等级String
     * 
     * @param code
     */
    public String getTechnicalGradefo_byCode(String code) {
        String educationStr = "";
        if (code != null && code.length() > 0) {
            String whereStr = "AAA100='JSDJ' AND AAA102='" + escapeSql(code) + "'";
            DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
            this.resultList = dbUtil.searchDictionaryTable(whereStr);
            if (this.resultList != null && this.resultList.size() > 0) {
                educationStr = (String) resultList.get(0).get("AAA103");
            }
        }
        return educationStr;
    }
    
    /**
     * 单位性质
     */
    private String getUnit() {
        String jsonStr = "";
        // Used by mark 14; category UNIT is separate from the AAB019 rows that get_DWLX_Info
        // returns.
        String whereStr = "AAA100='UNIT'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }
    
    /**
     * 根据code码获得单位性质String
     * 
     * @param code
     */
    public String getUnit_byCode(String code) {
        String educationStr = "";
        if (code != null && code.length() > 0) {
            String whereStr = "AAA100='UNIT' AND AAA102='" + escapeSql(code) + "'";
            DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
            this.resultList = dbUtil.searchDictionaryTable(whereStr);
            if (this.resultList != null && this.resultList.size() > 0) {
                educationStr = (String) resultList.get(0).get("AAA103");
            }
        }
        return educationStr;
    }

    /**
     * 获得户口性质信息
     */
    private String getAccountPropertiesInfo() {
        String jsonStr = "";
        // Used by mark 5, on category AAC009.
        String whereStr = "AAA100='AAC009'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }

    /**
     * 根据code码获得户口String
     * 
     * @param code
     */
    public String getAccountPropertiesInfo_byCode(String code) {
        String educationStr = "";
        if (code != null && code.length() > 0) {
            String whereStr = "AAA100='AAC009' AND AAA102='" + escapeSql(code) + "'";
            DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
            this.resultList = dbUtil.searchDictionaryTable(whereStr);
            if (this.resultList != null && this.resultList.size() > 0) {
                educationStr = (String) resultList.get(0).get("AAA103");
            }
        }
        return educationStr;
    }

    /**
     * 获得婚姻状况信息
     */
    private String getMaritalStatusInfo() {
        String jsonStr = "";
        // Used by mark 6; this class has no _byCode counterpart for AAC017.
        String whereStr = "AAA100='AAC017'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }

    /**
     * 获得招聘会类型信息
     * 
     * @param code
     */
    private String getZPH_TypeInfo(String code) {
        String jsonStr = "";
        // Unlike the other list methods it also filters on one AAA102 code, so only rows carrying
        // that code come back; with option null the filter becomes AAA102='null'.
        String whereStr = "AAA100='ACB335' and AAA102='" + escapeSql(code) + "'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }

    /**
     * 获得专业
     */
    public List<Map<String, Object>> getZhuanYeInfo() {
        // Returns the list itself instead of JSON; an empty category gives an empty list, never
        // null.
        String whereStr = "AAA100='SXZY'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        return resultList;
    }
    
    public  List<Map<String, Object>> get_HYLX_Info(){
        // Same AAB022 rows that getHangYeInfo serializes for mark 9.
        String whereStr = "AAA100='AAB022'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        return resultList;
    }
    
    public  List<Map<String, Object>> get_DWLX_Info(){
        // Category AAB019, returned as a list; no mark in getDictionaryInfo reaches it.
        String whereStr = "AAA100='AAB019'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        return resultList;
    }
    /**
     * 根据code码获得学历String
     * 
     * @param code
     */
    public String getEducationStr_byCode(String code) {
        // Runs exactly the same query as getEducationfo_byCode, so both return the same text for
        // any code.
        String educationStr = "";
        if (code != null && code.length() > 0) {
            String whereStr = "AAA100='AAC011' AND AAA102='" + escapeSql(code) + "'";
            DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
            this.resultList = dbUtil.searchDictionaryTable(whereStr);
            if (this.resultList != null && this.resultList.size() > 0) {
                educationStr = (String) resultList.get(0).get("AAA103");
            }
        }
        return educationStr;
    }

    public String getZhuanye() {
        // Same SXZY rows as getZhuanYeInfo, serialized; this is what mark 13 returns.
        String jsonStr = "";
        String whereStr = "AAA100='SXZY'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchDictionaryTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
            jsonStr = JSON.toJSONString(resultList);
        }
        return jsonStr;
    }

    /**
     * 根据code码获得专业String
     * 
     * @param code
     */
    public String getZhuanye_byCode(String code) {
        String educationStr = "";
        if (code != null && code.length() > 0) {
            // Same lookup pattern as the other _byCode methods, on category SXZY.
            String whereStr = "AAA100='SXZY' AND AAA102='" + escapeSql(code) + "'";
            DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
            this.resultList = dbUtil.searchDictionaryTable(whereStr);
            if (this.resultList != null && this.resultList.size() > 0) {
                educationStr = (String) resultList.get(0).get("AAA103");
            }
        }
        return educationStr;
    }

    /**
     * 获得信息详细内容
     */
    public List<Map<String, Object>> searchDictionaryTable(String whereStr) {
        // Adds one map per matching row, keyed dicId and AAA100 to AAA103, to resultList and
        // returns that list. A null or empty where string skips the query and returns the list as
        // it stands; any exception, including one from a malformed where string, clears the list
        // and returns it empty, so a caller sees failure the same way as no rows.
        try {
            if (whereStr != null && whereStr.length() > 0) {
                List<Dictionary> dicList = this.fdb.findAllByWhere(
                        Dictionary.class, whereStr);
                if (dicList != null && dicList.size() > 0) {
                    for (Dictionary dic : dicList) {
                        Map<String, Object> resultMap = new HashMap<String, Object>();
                        resultMap.put("dicId", dic.getDicId());
                        resultMap.put("AAA100", dic.getAAA100());
                        resultMap.put("AAA101", dic.getAAA101());
                        resultMap.put("AAA102", dic.getAAA102());
                        resultMap.put("AAA103", dic.getAAA103());
                        resultList.add(resultMap);
                    }
                }
            }
            return this.resultList;
        } catch (Exception e) {
            // Clearing also drops rows that earlier searches on this instance had appended.
            this.resultList.clear();
            return this.resultList;
        }
    }
    
    /**
     * 获取工种json数组
     * @param code 父级工种的code
     */
    public String getGZ_Info(String code) {
    	// Lists CA11 rows whose parentid equals code, leaving out id 0, as a JSON array with keys
    	// Id, aca110, label, parentid and haschild; the empty string when none match. Mark 12
    	// calls this with option as the code.
    	String  idStr="";
        String whereStr = "id<>0 and parentid='" + escapeSql(code) + "'";
        DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
        List<Map<String, Object>> resultList = dbUtil
                .searchGongZhongTable(whereStr);
        if (resultList != null && resultList.size() > 0) {
        	idStr = JSON.toJSONString(resultList);
        }
        return idStr;
    }
    
    /**
     * 根据工种code码获取工种label--名字
     * @param code
     */
    public String getGZ_Info_byCode(String code) {
        String labelStr = "";
    	// Unlike the Dictionary lookups there is no null or empty guard, so a null code queries id
    	// = 'null' and returns the empty string unless a row has that id.
    	String whereStr = "id = '" + escapeSql(code) + "'";
         DictionaryDBUtil dbUtil = new DictionaryDBUtil(act);
         List<Map<String, Object>> resultList = dbUtil
                 .searchGongZhongTable(whereStr);
         if (resultList != null && resultList.size() > 0) {
         	// Takes the label of the first matching row only.
         	labelStr = (String) resultList.get(0).get("label");
         }
         return labelStr;
    }

    /**
     * 获取工种 详细信息
     * @param whereStr
     */
    private List<Map<String, Object>> searchGongZhongTable(String whereStr) {
        try {
            // Clears first, unlike searchDictionaryTable, so repeated calls on one instance return
            // only the latest rows.
            this.resultList.clear();
            if (whereStr != null && whereStr.length() > 0) {
                List<CA11> ca11List = this.fdb.findAllByWhere(
                		CA11.class, whereStr);
                if (ca11List != null && ca11List.size() > 0) {
                    for (CA11 ca11 : ca11List) {
                        Map<String, Object> resultMap = new HashMap<String, Object>();
                        resultMap.put("Id", ca11.getId());
                        resultMap.put("aca110", ca11.getAca110());
                        resultMap.put("label", ca11.getLabel());
                        resultMap.put("parentid", ca11.getParentid());
                        resultMap.put("haschild", ca11.getHaschild());
                        resultList.add(resultMap);
                    }
                }
            }
            return this.resultList;
        } catch (Exception e) {
            this.resultList.clear();
            return this.resultList;
        }
    }
}
