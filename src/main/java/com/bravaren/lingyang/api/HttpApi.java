/*
 * Builds and sends the app's HTTP requests and turns response bodies into beans. The GET, POST and
 * upload helpers attach a tag and a wrapper callback that parses the body with parseBody and
 * reports to a ResultCallback. Endpoint methods fill an ordered parameter map, sign its values
 * with signParams, and render it as a query string with buildUrl on top of getBaseUrl.
 * cancelRequest takes the same tag strings used when a request was sent.
 */
package com.bravaren.lingyang.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.bravaren.lingyang.common.AppConfig;
import com.bravaren.lingyang.common.AppLog;
import com.bravaren.lingyang.common.UserPrefs;
import com.bravaren.lingyang.http.bean.BaiduVoiceText;
import com.bravaren.lingyang.http.bean.GetBlackListResult;
import com.bravaren.lingyang.http.data.BaseResult;

import okhttp3.MediaType;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统一封装网络请求接口
 */

public class HttpApi {
    public static String BASE_URL = "http://203.0.113.1:8070/ipcboss/";
    public static String BACKUP_BASE_URL = "http://203.0.113.2:8070/ipcboss/";
    public static String SECOND_BASE_URL="http://203.0.113.3:8200/";
    public static String EXTRA_BASE_URL="http://api.example/ipcboss/";
    /**
     * Empty until setCustomBaseUrl is called; while null or empty, getBaseUrl falls back to
     * BASE_URL.
     */
    public static String customBaseUrl="";

    public static String LOG_TAG = "HttpUtils";

    /**
     * 以下为get和post请求
     */

    public static void getWithTag(String url, String TAG, ResultCallback callback, Class clazz) {
        // The tag is what cancelRequest later matches, and ParsedJsonCallback parses the body into
        // clazz before onSuccess.
        b.c.a.b_2.a(url)//
                .tag(TAG)//
                .execute(new ParsedJsonCallback(callback, url, clazz));
    }


    public static void setCustomBaseUrl(String customBaseUrl) {
        HttpApi.customBaseUrl = customBaseUrl;
    }

    /**
     * The root path stored from the login (rootPath), else BASE_URL.
     */
    public static String getBaseUrl() {
        // TextUtils.isEmpty counts null as empty, so setting null or "" returns every endpoint to
        // BASE_URL.
        return TextUtils.isEmpty(customBaseUrl) ? BASE_URL : customBaseUrl;
    }

    public static void postParams(String url, Map<String, String> params, String TAG, ResultCallback callback, Class clazz) {
        b.c.a.b_2.b(url)//
                .params(params, true)
                .tag(TAG)
                .execute(new ParsedBodyCallback(callback, url, clazz));
    }


    /**
     * Unlike getWithTag, this hands the raw response to the caller's callback, with no parsing or
     * logging here.
     */
    public static void executeWithCallback(String url, b.c.a.c.c_2 callback, String TAG) {
        b.c.a.b_2.a(url)//
                .tag(TAG)//
                .execute(callback);
    }

    public static <T> T parseBody(String url, String json, Class<T> pojoClass) {
        T returnPojo=null;
        // A new Gson is built on every call, with the custom adapters registered for both boxed
        // and primitive int, double and long fields.
        Gson gson = new GsonBuilder().
                registerTypeAdapter(Integer.class, new com.bravaren.lingyang.common.json.IntegerTypeAdapter()).
                registerTypeAdapter(int.class, new com.bravaren.lingyang.common.json.IntegerTypeAdapter()).
                registerTypeAdapter(Double.class, new com.bravaren.lingyang.common.json.DoubleTypeAdapter()).
                registerTypeAdapter(double.class, new com.bravaren.lingyang.common.json.DoubleTypeAdapter()).
                registerTypeAdapter(Long.class, new com.bravaren.lingyang.common.json.LongTypeAdapter()).
                registerTypeAdapter(long.class, new com.bravaren.lingyang.common.json.LongTypeAdapter())
                .create();
        try {
            // Bodies for GetBlackListResult are wrapped so the whole reply sits under rows. For
            // example, [1,2] becomes {"rows":[1,2]} before parsing.
            if (pojoClass == GetBlackListResult.class) {
                json = "{\"rows\":" + json + "}";
            }

            returnPojo=gson.fromJson(json, pojoClass);
            if (returnPojo != null) {
                AppLog.warn(HttpApi.LOG_TAG, "request_url:" + url + "\njsonString: " + returnPojo.toString());
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is only printed, so null is returned and a wrapper may pass null to
            // onSuccess.
            e.printStackTrace();

        }
        return returnPojo;
    }

    /*
     *取消网络请求
     */
    public static void cancelRequest(String TAG) {
        AppLog.error(HttpApi.LOG_TAG, "cancleRequest_TAG=" + TAG);
        b.c.a.b_2.g().a((Object) TAG);
    }

    public static String buildUrl(String url, Map<String, String> params) {
        StringBuffer stringBuffer = new StringBuffer(url);
        for (String key : params.keySet()) {
            String paramValue = params.get(key);
            if (!TextUtils.isEmpty(paramValue)) {
                // Each non-empty value is appended as key=encoded value& in map order, directly
                // onto url, so callers end url with "?". For example, "a?" with {x:"1 2", y:""}
                // gives "a?x=1+2&", trailing & included.
                stringBuffer.append(key + "=" + URLEncoder.encode(paramValue) + "&");
            }
        }

        String url_build = stringBuffer.toString();
        AppLog.info(HttpApi.LOG_TAG, "request_url:" + url_build);
        return url_build;
    }


    /**
     * 根据参数计算签名
     */

    public synchronized static String signParams(LinkedHashMap<String,String> params){

        // A null map yields no signature at all.
        if(params==null){
            return null;
        }
        StringBuffer paramString=new StringBuffer();
        // The signed text is uuid followed by every non-empty value in insertion order, with no
        // keys or separators. For example, {timer:"5", a:"", b:"x"} yields uuid+"5x"; the
        // LinkedHashMap keeps that order fixed.
        paramString.append(AppConfig.uuid);
        AppLog.info(HttpApi.LOG_TAG,"params="+params.toString());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String paramValue =  entry.getValue();
            if (!TextUtils.isEmpty(paramValue)) {
                paramString.append(paramValue);
            } else {
                continue;
            }

        }
        String signStr = paramString.toString();

        if (!TextUtils.isEmpty(signStr)){
            String returnSign=mlxy.utils.SignUtils.sign(signStr);
            return returnSign;

        }
        return null;
    }



    /**
     * 文件的下载
     */
    public static void downloadFile(String url, String destFileDir, String destFileName, String TAG, b.c.a.c.d_2 callback) {
        b.c.a.b_2.a(url)//
                .tag(TAG)//
                .execute(new FileDownloadCallback(destFileDir, destFileName, callback));
    }


    /*
     *应答请求
     */
    public static void submitAnswer(String calledNumber,  int recordkey, ResultCallback<BaseResult> callback,String TAG) {
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        params.put("timer",System.currentTimeMillis() + "");
        params.put("outerNumber",UserPrefs.getOuterNumber());
        params.put("innerNumber",UserPrefs.getInnerNumber());
        params.put("called",calledNumber);
        params.put("recordkey",recordkey + "");
        // Order matters here: the signature covers only the five values already put, while appKey
        // is added after it and sent unsigned.
        params.put("sign", HttpApi.signParams(params));
        params.put("appKey", AppConfig.appId);
        getWithTag(buildUrl(getBaseUrl() + "api/v1/smartPhone/answer?", params), TAG, callback, BaseResult.class);
    }

    /*
     *recordSet接口请求
     */
    public static void getRecordSet(int reciveType, ResultCallback<BaseResult> callback, String tag) {
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        params.put("reciveType",reciveType + "");
        // Here the signature covers reciveType alone, and no appKey is sent.
        params.put("sign", HttpApi.signParams(params));
        getWithTag(buildUrl(getBaseUrl() + "api/v1/smartPhone/recordSet?", params), tag, callback, BaseResult.class);

    }



    /*
     *语音识别
     */
    public static void recognizeVoice(ResultCallback<BaiduVoiceText> callback,byte[] bitmap, String tag){
        String url = "https://vop.baidu.com/pro_api?" + "token=" + UserPrefs.getBaiduVoiceToken() + "&cuid=YOUR_CUID" + "&dev_pid=80001";
        // The token from UserPrefs is appended unencoded, and the reply is parsed into
        // BaiduVoiceText.
        uploadBytes(url, bitmap, tag, callback, BaiduVoiceText.class);
    }

    public static void uploadBytes(String url, byte[] bitmap, String tag, ResultCallback callback, Class clazz){
        // Every uploadBytes call is labelled as 16 kHz WAV audio, whatever the url or clazz.
        MediaType postImage = MediaType.parse("audio/wav;rate=16000");
        b.c.a.b_2.b(url)//
                .upBytes_3(bitmap, postImage)
                .tag(tag)//
                .execute(new LoggingJsonCallback(callback, url, clazz));
    }

}
