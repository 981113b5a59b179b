/*
 * Builds analytics records and posts them as JSON to HOST. A UserAction is filled with the device
 * id and the router's user id, then wrapped in TableContent rows inside an AnslysisBody. The body
 * is stamped with APP_NAME and APP_ID, serialized with Gson and sent asynchronously with OkHttp.
 * The outcome only reaches the log. HOST, APP_ID and APP_NAME are mutable statics, so any change
 * to them affects every later request.
 */
package com.ixvatro.commonsdk.utils.recommend;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvatro.arms.utils.DeviceParameter;
import com.ixvatro.arms.utils.MLog;
import com.ixvatro.router.RouterDataManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RecommendAnalysisUtils {

    private static final boolean isOpen = false;

    /**
     * Endpoint that every upload posts to, read when each request is built.
     */
    public static String HOST = "https://analytics.example/api/data/receive";

    /**
     * Copied into each AnslysisBody by upload(AnslysisBody) just before serialization, together
     * with APP_NAME.
     */
    public static String APP_ID = "YOUR_APP_ID";

    public static String APP_NAME = "sample_news";

    /**
     * Set as scene_type by getDetailUserAction only when its type argument is non-empty.
     */
    public static String SCENE_TYPE = "android_detail";

    public static void init(Application application) {

    }

    public static void eventView(Context context, String itemid, String cid) {
    }

    public static void eventSearch(Context context, String keyword, String cid, String reqId) {
    }


    public static void eventLike(Context context, String itemid, String cid) {
    }

    public static void eventComment(Context context, String itemid, String cid) {
    }

    public static void eventShare(Context context, String itemid, String cid) {
    }

    public static void eventCollect(Context context, String itemid, String cid) {
    }


    /**
     * 点击搜索结果
     */
    public static void eventSearchClick(Context context, String itemid) {
    }

    /**
     * Starts from getUserAction and adds the item id. Only the emptiness of type matters, not its
     * value: a null or "" type leaves scene_type null, and Gson omits null fields by default.
     */
    private static UserAction getDetailUserAction(Context context, String itemid, String type) {
        UserAction userAction = getUserAction(context);
        userAction.setItemid(itemid);
        if (!TextUtils.isEmpty(type)) {
            userAction.setScene_type(SCENE_TYPE);
        }
        return userAction;

    }


    /**
     * imei comes from DeviceParameter.getUUID, and userid from the router's getOpenId user method
     * cast to String. A non-String result would throw ClassCastException, while null passes
     * through.
     */
    private static UserAction getUserAction(Context context) {
        UserAction userAction = new UserAction();
        userAction.setImei(DeviceParameter.getUUID(context));
        userAction.setUserid((String) RouterDataManager.doUserMethod(context, "getOpenId", null));
        return userAction;
    }


    /**
     * 更新用户数据部分表
     */
    private static void uploadUserAction(UserAction userAction) {
        upload(AnslysisBody.TALE_USER_ACTION, userAction);
    }

    /**
     * 更新用户数据部分表
     */
    private static void uploadMultiUserAction(UserAction... userAction) {
        // A UserAction[] is passed on directly as the Object varargs array, so two actions produce
        // two table_content rows in a single POST.
        uploadMultiAction(AnslysisBody.TALE_USER_ACTION, userAction);
    }

    /**
     * Always produces a table_content list with exactly one row, whose cmd is "add".
     */
    private static void upload(String table_type, Object fiels) {
        AnslysisBody anslysisBody = new AnslysisBody();
        anslysisBody.setDataType(table_type);
        ArrayList<TableContent> tableContents = new ArrayList<>();
        TableContent tableContent = new TableContent();
        tableContent.setFields(fiels);
        tableContents.add(tableContent);
        anslysisBody.setTable_content(tableContents);
        upload(anslysisBody);
    }

    private static void uploadMultiAction(String table_type, Object... fiels) {
        AnslysisBody anslysisBody = new AnslysisBody();
        anslysisBody.setDataType(table_type);
        ArrayList<TableContent> tableContents = new ArrayList<>();
        // With no arguments, the list stays empty and is still posted.
        for (Object fiel : fiels) {
            TableContent tableContent = new TableContent();
            tableContent.setFields(fiel);
            tableContents.add(tableContent);
        }
        anslysisBody.setTable_content(tableContents);
        upload(anslysisBody);
    }

    /**
     * Returns as soon as the call is enqueued, before any response arrives.
     */
    private static void upload(AnslysisBody anslysisBody) {

        // This null check only guards the stamping step; a null body still reaches toJson, which
        // yields the text null.
        if (anslysisBody != null) {
            anslysisBody.setApp_name(APP_NAME);
            anslysisBody.setAppid(APP_ID);
        }

        // A new client is built for each upload, with 60-second connect and write timeouts; the
        // read timeout keeps the library default.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // The charset in the media type decides how the JSON string is encoded, UTF-8 here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(anslysisBody));
        Request request = new Request.Builder()
                .addHeader("Content-Encoding", "gzip")
                .url(HOST)
                .post(requestBody)
                .build();
        // The callbacks run on an OkHttp background thread, not on the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MLog.s("Recommend onFailure" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it.
                MLog.s("Recommend onResponse" + response.body().string());
            }
        });
    }
}
