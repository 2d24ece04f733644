/*
 * Builds each server request as an ordered parameter map and hands it to HttpApi. Calls that need
 * no login start from params() and calls for the logged-in number from userParams(). Both end in
 * sign(), which appends the call's own pairs, then the signature, then the app key. Reads go
 * through get(), which puts the map in the query string, and writes through post(), which sends it
 * to postParams. buildForwardUrl only returns a signed address, and loadPhoto uses no parameter
 * map at all.
 */
package com.bravaren.lingyang.api;

import com.bravaren.lingyang.common.AppConfig;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.bean.BaiduVoiceTokenResult;
import com.bravaren.lingyang.http.bean.CallinSetResult;
import com.bravaren.lingyang.http.bean.CheckExistResultBean;
import com.bravaren.lingyang.http.bean.CreateOrderResult;
import com.bravaren.lingyang.http.bean.FunctionBean;
import com.bravaren.lingyang.http.bean.GetBindLingTingResult;
import com.bravaren.lingyang.http.bean.GetBlackListResult;
import com.bravaren.lingyang.http.bean.GetSafeNumResult;
import com.bravaren.lingyang.http.bean.NumQueryBean;
import com.bravaren.lingyang.http.bean.OrderProductResult;
import com.bravaren.lingyang.http.bean.ProductListResult;
import com.bravaren.lingyang.http.bean.QueryTagResult;
import com.bravaren.lingyang.http.bean.SelAiResult;
import com.bravaren.lingyang.http.bean.SelTextVoiceResult;
import com.bravaren.lingyang.http.bean.YuBalanceResult;
import com.bravaren.lingyang.http.data.BaseResult;
import com.bravaren.lingyang.http.resultbean.CheckUpdateResult;
import com.bravaren.lingyang.http.resultbean.LoginInfoResult;
import com.bravaren.lingyang.http.resultbean.LoginResult;
import com.bravaren.lingyang.http.resultbean.QueryCallLogsResult;
import com.bravaren.lingyang.http.resultbean.QueryInnerNumberResult;
import com.bravaren.lingyang.http.resultbean.QueryTimeResult;
import com.bravaren.lingyang.http.resultbean.SelectStopByOid;

import java.util.LinkedHashMap;

/**
 * Every server call of the app, built like HttpApi.submitAnswer: signed parameters (timer first,
 * then the call's values, sign over those, appKey unsigned) sent to HttpApi.getBaseUrl() + path.
 * Calls for the logged-in number put outerNumber and innerNumber right after timer. The last
 * argument of each call is the request tag for HttpApi.cancelRequest.
 */
public class ApiClient {

    /**
     * keyValues is read in pairs, key then value: ("mobile", "138", "code", "1234") adds
     * mobile=138 and then code=1234 after what the map already holds. An odd count makes
     * keyValues[i + 1] run past the end and throws ArrayIndexOutOfBoundsException. A key already
     * in the map, such as timer, keeps its first position but takes the new value.
     */
    private static LinkedHashMap<String, String> sign(LinkedHashMap<String, String> params, String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        // The signature covers everything put so far, in insertion order; sign itself and appKey
        // come after it and are not covered, so a value that must be signed has to arrive through
        // keyValues, not be added to the map later.
        params.put("sign", HttpApi.signParams(params));
        params.put("appKey", AppConfig.appId);
        return params;
    }

    /** Parameters of a call that needs no login. */
    private static LinkedHashMap<String, String> params(String... keyValues) {
        // A fresh map per call keeps the insertion order the signature depends on. timer is the
        // current time in milliseconds as a decimal string, so two otherwise equal requests differ
        // in timer and sign.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("timer", System.currentTimeMillis() + "");
        return sign(params, keyValues);
    }

    /** Parameters of a call for the logged-in number (ChatManager's calls too). */
    public static LinkedHashMap<String, String> userParams(String... keyValues) {
        // The numbers are read from UserPrefs at call time, so after a switch of numbers new
        // requests carry the new ones; the map order is timer, outerNumber, innerNumber, then the
        // call's pairs.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("timer", System.currentTimeMillis() + "");
        params.put("outerNumber", UserPrefs.getOuterNumber());
        params.put("innerNumber", UserPrefs.getInnerNumber());
        return sign(params, keyValues);
    }

    /**
     * The map becomes the query string, built by HttpApi.buildUrl from the base URL, the path, a
     * trailing "?" and the parameters. clazz is a raw Class, so nothing checks that it matches the
     * callback's type; each caller pairs them itself.
     */
    private static void get(String path, LinkedHashMap<String, String> params, ResultCallback callback, Class clazz, String tag) {
        HttpApi.getWithTag(HttpApi.buildUrl(HttpApi.getBaseUrl() + path + "?", params), tag, callback, clazz);
    }

    /**
     * postParams takes its arguments as url, params, tag, callback and class, an order different
     * from getWithTag's.
     */
    private static void post(String path, LinkedHashMap<String, String> params, ResultCallback callback, Class clazz, String tag) {
        HttpApi.postParams(HttpApi.getBaseUrl() + path, params, tag, callback, clazz);
    }

    // ---- account: login, codes, registration, password ----

    public static void loginByPassword(String phone, String password, ResultCallback<LoginResult> callback, String tag) {
        // Password and code logins need no session and both reply with LoginResult; only the path
        // and the second field differ.
        post("api/v1/login/password", params("mobile", phone, "password", password), callback, LoginResult.class, tag);
    }

    public static void unifyLogin(String phone, String code, ResultCallback<LoginResult> callback, String tag) {
        post("api/v1/login/code", params("mobile", phone, "code", code), callback, LoginResult.class, tag);
    }

    /** Fetches the number list of the phone again, for switching numbers. */
    public static void checkLogin(String phone, ResultCallback<LoginResult> callback, String tag) {
        post("api/v1/login/check", params("mobile", phone), callback, LoginResult.class, tag);
    }

    /**
     * The account login replies with LoginInfoResult, a different bean from the phone logins.
     */
    public static void loginByAccount(String account, String password, ResultCallback<LoginInfoResult> callback, String tag) {
        post("api/v1/login/account", params("account", account, "password", password), callback, LoginInfoResult.class, tag);
    }

    /**
     * Login codes and registration codes both need no login and differ only by path.
     */
    public static void sendAccountCode(String phone, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/code/login", params("mobile", phone), callback, BaseResult.class, tag);
    }

    public static void sendPhoneCode(String phone, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/code/register", params("mobile", phone), callback, BaseResult.class, tag);
    }

    /**
     * teamName goes to the server under the key customName.
     */
    public static void registerFamily(String teamName, String phone, String code, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/register", params("customName", teamName, "mobile", phone, "code", code), callback, BaseResult.class, tag);
    }

    /** First password, right after a code login. */
    public static void setPwd(String phone, String password, ResultCallback<BaseResult> callback, String tag) {
        // setPwd and setPassword send the same fields and differ only by path.
        post("api/v1/password/set", params("mobile", phone, "password", password), callback, BaseResult.class, tag);
    }

    /** Password change from the settings. */
    public static void setPassword(String phone, String password, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/password/change", params("mobile", phone, "password", password), callback, BaseResult.class, tag);
    }

    // ---- user ----

    public static void queryLoginInfo(ResultCallback<QueryTimeResult> callback, String tag) {
        get("api/v1/user/loginInfo", userParams(), callback, QueryTimeResult.class, tag);
    }

    /**
     * Same reply bean as queryLoginInfo, from a different path.
     */
    public static void getUserInfo(ResultCallback<QueryTimeResult> callback, String tag) {
        get("api/v1/user/info", userParams(), callback, QueryTimeResult.class, tag);
    }

    public static void uploadRegistrationId(String registrationId, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/user/pushId", userParams("registrationId", registrationId), callback, BaseResult.class, tag);
    }

    /** On coming back to the foreground; code 1 or 2 in the reply means the session ended. */
    public static void onBackEnter(ResultCallback<NumQueryBean> callback, String tag) {
        get("api/v1/user/backEnter", userParams(), callback, NumQueryBean.class, tag);
    }

    public static void getYunAppBalance(ResultCallback<YuBalanceResult> callback, String tag) {
        get("api/v1/user/balance", userParams(), callback, YuBalanceResult.class, tag);
    }

    /**
     * A post with no values of its own: timer, the two numbers, sign and appKey make up the whole
     * request.
     */
    public static void pushToDevice(ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/user/pushTest", userParams(), callback, BaseResult.class, tag);
    }

    // ---- app ----

    public static void checkUpdate(ResultCallback<CheckUpdateResult> callback, String tag) {
        get("api/v1/app/checkUpdate", params("version", UserPrefs.getAppVersion()), callback, CheckUpdateResult.class, tag);
    }

    public static void getFunctionConfig(ResultCallback<FunctionBean> callback, String tag) {
        get("api/v1/app/functions", userParams(), callback, FunctionBean.class, tag);
    }

    /** Address of the "find" H5 page: the server forwards the signed request to it. */
    public static String buildForwardUrl() {
        // Nothing is sent here. The returned URL carries a timer and sign fixed when it is built,
        // so it is built again on each call.
        return HttpApi.buildUrl(HttpApi.getBaseUrl() + "api/v1/app/forward?", userParams());
    }

    /**
     * One of the reads that needs no login: only timer, sign and appKey are sent.
     */
    public static void getBaiduVoiceToken(ResultCallback<BaiduVoiceTokenResult> callback, String tag) {
        get("api/v1/speech/token", params(), callback, BaiduVoiceTokenResult.class, tag);
    }

    /** Downloads a picture; with save set it becomes the photo file named fileName. */
    public static void loadPhoto(String url, String fileName, boolean save) {
        // Goes to HttpApi without signed parameters. fileName is both the saved file's name and
        // the request tag, so cancelRequest(fileName) applies to this download.
        HttpApi.executeWithCallback(url, new BitmapSaveCallback(save, fileName), fileName);
    }

    // ---- numbers and calls ----

    public static void bindOutNumber(String number, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/number/bindOut", userParams("number", number), callback, BaseResult.class, tag);
    }

    public static void getSafeNumber(ResultCallback<GetSafeNumResult> callback, String tag) {
        get("api/v1/number/safe", userParams(), callback, GetSafeNumResult.class, tag);
    }

    public static void getBindLingTing(ResultCallback<GetBindLingTingResult> callback, String tag) {
        get("api/v1/number/lingTing", userParams(), callback, GetBindLingTingResult.class, tag);
    }

    /**
     * outerNumberId comes from UserPrefs, not from the caller, so it is the one stored at call
     * time.
     */
    public static void selectStopByOid(ResultCallback<SelectStopByOid> callback, String tag) {
        get("api/v1/number/stop", userParams("outerNumberId", UserPrefs.getOuterNumberId()), callback, SelectStopByOid.class, tag);
    }

    /**
     * page and size become decimal strings: page 2 and size 20 go out as "2" and "20", after the
     * two dates.
     */
    public static void queryCallLogs(String startDate, String endDate, int page, int size, ResultCallback<QueryCallLogsResult> callback, String tag) {
        get("api/v1/callLog/query", userParams("startDate", startDate, "endDate", endDate, "page", page + "", "size", size + ""),
                callback, QueryCallLogsResult.class, tag);
    }

    // ---- smart phone: cards, tags, answer settings ----

    public static void selectTextVoice(int type, ResultCallback<SelTextVoiceResult> callback, String tag) {
        get("api/v1/smartPhone/textVoice", userParams("type", type + ""), callback, SelTextVoiceResult.class, tag);
    }

    public static void selectAiVoice(ResultCallback<SelAiResult> callback, String tag) {
        get("api/v1/smartPhone/aiVoice", userParams(), callback, SelAiResult.class, tag);
    }

    public static void queryTag(String number, ResultCallback<QueryTagResult> callback, String tag) {
        get("api/v1/smartPhone/tag", userParams("number", number), callback, QueryTagResult.class, tag);
    }

    /** Sends the card oid to number, shown on the called phone. */
    public static void signCall(String oid, String number, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/smartPhone/signCall", userParams("oid", oid, "number", number), callback, BaseResult.class, tag);
    }

    public static void getReceiveSet(ResultCallback<CallinSetResult> callback, String tag) {
        get("api/v1/smartPhone/receiveSet", userParams(), callback, CallinSetResult.class, tag);
    }

    public static void saveReceiveSetting(String reciveOption, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/smartPhone/saveReceiveSet", userParams("reciveOption", reciveOption), callback, BaseResult.class, tag);
    }

    // ---- contacts, black and white lists, messages ----

    public static void queryInnerNumber(ResultCallback<QueryInnerNumberResult> callback, String tag) {
        get("api/v1/contact/innerNumbers", userParams(), callback, QueryInnerNumberResult.class, tag);
    }

    public static void addContact(String number, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/contact/add", userParams("number", number), callback, BaseResult.class, tag);
    }

    /**
     * A contact is added by number but deleted by its oid.
     */
    public static void deleteContact(String oid, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/contact/delete", userParams("oid", oid), callback, BaseResult.class, tag);
    }

    public static void checkNumberExist(String number, ResultCallback<CheckExistResultBean> callback, String tag) {
        get("api/v1/contact/exist", userParams("number", number), callback, CheckExistResultBean.class, tag);
    }

    /** type 1 black list, 2 white list; the reply is a bare array of members. */
    public static void getBlacklist(int type, ResultCallback<GetBlackListResult> callback, String tag) {
        get("api/v1/blacklist/list", userParams("type", type + ""), callback, GetBlackListResult.class, tag);
    }

    /**
     * Add and delete send the same fields, number then type as a decimal string; 1 and 2 pick the
     * list as in getBlacklist.
     */
    public static void addBlackWhiteList(String number, int type, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/blacklist/add", userParams("number", number, "type", type + ""), callback, BaseResult.class, tag);
    }

    public static void deleteBlackWhiteByMainNumber(String number, int type, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/blacklist/delete", userParams("number", number, "type", type + ""), callback, BaseResult.class, tag);
    }

    public static void sendShortMessage(String receiver, String content, ResultCallback<BaseResult> callback, String tag) {
        post("api/v1/message/sms", userParams("receiver", receiver, "content", content), callback, BaseResult.class, tag);
    }

    // ---- products and orders ----

    public static void getProductList(ResultCallback<ProductListResult> callback, String tag) {
        get("api/v1/product/list", userParams(), callback, ProductListResult.class, tag);
    }

    /**
     * price is taken as a string and sent unchanged, so its format is up to the caller.
     */
    public static void orderProduct(String productId, String price, ResultCallback<OrderProductResult> callback, String tag) {
        post("api/v1/order/create", userParams("productId", productId, "price", price), callback, OrderProductResult.class, tag);
    }

    /**
     * Replies with CreateOrderResult, a different bean from orderProduct's, and sends orderId and
     * price after the user's numbers.
     */
    public static void createWeChatOrder(String orderId, String price, ResultCallback<CreateOrderResult> callback, String tag) {
        post("api/v1/order/wechat", userParams("orderId", orderId, "price", price), callback, CreateOrderResult.class, tag);
    }
}
