/*
 * Holds shared key names and result codes, and reads a fixed account's timeline, profile and
 * comments from the api.weibo.com endpoints, parsing the JSON replies into WeiboContent,
 * WeiboUser, WeiboComments and UserInfo objects. Every timeline and profile request embeds the
 * URL-encoded screen name that is computed once when the class loads. The two timeline readers and
 * the comment reader swallow every exception and return whatever they parsed before the failure,
 * while the two profile readers let exceptions reach the caller. Both profile readers overwrite
 * the shared isFollowing flag, and getUserInfo also replaces the shared userInfo field. shareWeibo
 * posts a repost and reports the outcome through toasts run on the main thread.
 */
package com.cysabex.utils;

import android.content.Context;
import android.widget.Toast;

import com.cysabex.activity.mypub.UserInfo;
import com.cysabex.http.HttpRequestUtils;
import com.ixvatro.commonsdk.utils.MainHandler;
import com.ixvatro.commonsdk.utils.StringUtils;
import com.cysabex.entry.WeiboComments;
import com.cysabex.entry.WeiboContent;
import com.cysabex.entry.WeiboUser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static-only helper: it holds no per-instance state, so every member is reached through the class
 * name.
 */
public class WeiboUtil {
    /**
     * Map and bundle key names; note that NEWSDATE and NSDATE share the value "NSDATE", and
     * ABSTRACT and NEWSABSTRACT share "ABSTRACT", so a value stored under one is read back under
     * the other.
     */
    public static String NEWSID = "NSID";
    public static String TITLE = "TITLE";
    public static String ABSTRACT = "ABSTRACT";// 摘要
    public static String PICURL = "PICURL";
    public static String NEWSDATE = "NSDATE";
    public static String PERIODNUM = "PERIODNUM";
    public static String PAGENUM = "PAGENUM";
    public static String PAGENANME = "PAGENAME";
    public static String THUMBAIL_PIC = "THUMBAIL_PIC";
    public static String COMMENTCOUNT = "COMMENTCOUNT";
    public static String ROWNUMBER = "ROWNUMBER";
    public static String COMPOSING = "COMPOSING";
    public static String VIDEOURL = "VIDEOURL";
    /**
     * The numbered VIDEOURL and VIDEOTHUMBAIL keys pair up by suffix, from the unnumbered pair
     * through 5.
     */
    public static String VIDEOTHUMBAIL = "VIDEOTHUMBAIL";
    public static String VIDEOURL1 = "VIDEOURL1";
    public static String VIDEOTHUMBAIL1 = "VIDEOTHUMBAIL1";
    public static String VIDEOURL2 = "VIDEOURL2";
    public static String VIDEOTHUMBAIL2 = "VIDEOTHUMBAIL2";
    public static String VIDEOURL3 = "VIDEOURL3";
    public static String VIDEOTHUMBAIL3 = "VIDEOTHUMBAIL3";
    public static String VIDEOURL4 = "VIDEOURL4";
    public static String VIDEOTHUMBAIL4 = "VIDEOTHUMBAIL4";
    public static String VIDEOURL5 = "VIDEOURL5";
    public static String VIDEOTHUMBAIL5 = "VIDEOTHUMBAIL5";

    public static String ITEM = "ITEM";
    public static String CHANNELNAME = "CHANNELNAME";
    public static String NEWSABSTRACT = "ABSTRACT";
    public static String INTROTITLE = "INTROTITLE";
    public static String SUBTITLE = "SUBTITLE";
    public static String AUTHOR = "AUTHOR";
    public static String CONTENT = "CONTENT";
    public static String NSDATE = "NSDATE";
    public static String SOURCE = "SOURCE";
    public static String WEBURL = "WEBURL";
    public static String SHAREURL = "SHAREURL";
    public static String PUBLISH = "PUBLISH";
    public static String PICCOUNT = "PICCOUNT";
    public static String PICNAME = "PICNAME";
    public static String PICTXT = "PICTXT";
    public static String ALLOWREPLY = "ALLOWREPLY";
    public static String DATE = "DATE";
    public static String WEEK = "WEEK";
    public static String COVERIMAGEURL = "COVERIMAGEURL";

    public static String READFLAG = "READFLAG";


    public static String APPID = "APPID";

    public static String APPNAME = "APPNAME";
    public static String APPORDER = "APPORDER";

    public static String APPDESCRIPTION = "APPDESCRIPTION";
    public static String APPLINK = "APPLINK";
    public static String APPICON = "APPICON";

    public static String READINGURL = "READINGURL";
    public static String ATTR_PACKAGE_STATS = "PackageStats";

    public static final String CHANNELID = "channel_id";
    public static final String CHANNELEN = "channel_en";
    public static final String CHANNELPIC = "channel_pic";
    public static final String CHANNELURL = "channel_url";



    public static String WEIBO_LIST_URL_NEW = "http://api.weibo.com/2/statuses/user_timeline.json";
    public static String Weibo_PEOPLE_LOAD_URL = "http://microblog.example/phonelogin.action";
    public static String Weibo_PEOPLE_SEND_URL = "http://microblog.example/phonepublishMB.action";
    /**
     * Outcome strings; OPTION__FAIL has a double underscore and differs from OPTION_CONNECT_FAIL,
     * so callers must compare against the exact constant.
     */
    public static String OPTION_CONNECT_FAIL = "connect_fail";

    public static String PDFPAGE_LIST_URL = "http://paper.example:81/paper_ipad/paper.php";
    public static String OPTION__FAIL = "fail";
    public static String OPTION_SUCCESS = "success";
    /**
     * Brightness bounds, giving an allowed range of 30 to 255 inclusive.
     */
    public static int MaxBrightness = 255;
    public static int MinBrightness = 30;

    /**
     * Result codes, distinct consecutive values, so a receiver can switch on them without overlap.
     */
    public static final int LOAD_SUCCESS = 35;
    public static final int LOAD_FAIL = 36;
    public static final int CONNECT_FAIL = 37;

    /**
     * Shared by both profile readers and overwritten on each successful reply, so it reflects only
     * the most recent lookup.
     */
    private static boolean isFollowing;
    /**
     * Written only by getUserInfo; getUserInfoByToken declares its own local of the same name and
     * leaves this field untouched.
     */
    private static UserInfo userInfo;

    public static final String WAP_URL = "http://www.baidu.com";

    /**
     * Encoded once with UTF-8 at class load; the same encoded text is appended as screen_name to
     * every timeline and profile query.
     */
    private static String format_screen_nameString = StringUtils.encodeURL("中国人大", "UTF-8");

    public static String getTitle() {
        return "中国人大";
    }

    /**
     * Reads the newest conunt statuses. For conunt = 20 the query ends in "&count=20&source=...",
     * and indices 0 to 19 are parsed. If the reply holds fewer entries, or any required key is
     * missing, the exception is caught and the statuses already added are returned; a failed
     * connection gives an empty list.
     */
    public static List<WeiboContent> getWeiboList(int conunt) {

        String url = WEIBO_LIST_URL_NEW;
        url += "?screen_name=" + format_screen_nameString;
        url += "&count=" + conunt;
        url += "&source=" + "YOUR_WEIBO_APP_KEY";

        List<WeiboContent> list = new ArrayList<WeiboContent>();
        try {
            URL urlContent = new URL(url);
            // Proxy.NO_PROXY bypasses any system proxy, and the 15-second connect and read
            // timeouts bound how long the calling thread blocks.
            HttpURLConnection conn = (HttpURLConnection)urlContent.openConnection(Proxy.NO_PROXY);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            InputStream is = conn.getInputStream();

            byte[] dessource = HttpRequestUtils.readInputStream(is);
            // Decodes with the platform default charset, which on Android is UTF-8.
            String json = new String(dessource);
            JSONObject jsonobj = new JSONObject(json);
            JSONArray statuses = jsonobj.getJSONArray("statuses");

            for (int i = 0; i < conunt; i++) {
                JSONObject jsonobj2 = (JSONObject)statuses.get(i);
                WeiboContent content = new WeiboContent();
                content.setCreated_at(jsonobj2.getString("created_at"));
                content.setIdstr(jsonobj2.getString("idstr"));
                content.setText(jsonobj2.getString("text"));
                content.setSource(jsonobj2.getString("source"));

                JSONArray pic_urls = jsonobj2.getJSONArray("pic_urls");
                if (pic_urls != null) {

                    // The list is attached before it is filled, so the content sees every URL
                    // added below; opt returns null for an entry without thumbnail_pic, so the
                    // list may hold null elements.
                    List<String> picList = new ArrayList<String>();
                    content.setPic_urls(picList);
                    for (int j = 0; j < pic_urls.length(); j++) {
                        JSONObject picObj = (JSONObject)pic_urls.get(j);
                        picList.add((String)picObj.opt("thumbnail_pic"));
                    }
                }
                // -------------------获取用户信息---------------
                JSONObject jsonobj3 = jsonobj2.getJSONObject("user");
                // Numeric user counters are kept as strings through optString, which yields an
                // empty string for a missing key instead of throwing.
                if (jsonobj3 != null) {
                    WeiboUser user = new WeiboUser();
                    content.setUser(user);
                    user.setId(jsonobj3.optString("id"));
                    user.setScreen_name(jsonobj3.optString("screen_name"));
                    user.setFollowers_count(jsonobj3.optString("followers_count"));
                    user.setFriends_count(jsonobj3.optString("friends_count"));
                    user.setStatuses_count(jsonobj3.optString("statuses_count"));
                    user.setFavourites_count(jsonobj3.optString("favourites_count"));

                    user.setAvatar_hd(jsonobj3.optString("avatar_hd"));

                }

                // isNull is true both for a missing key and for JSON null; the else branch stores
                // empty strings so readers can test for "" rather than null.
                if (!jsonobj2.isNull("thumbnail_pic")) {

                    content.setThumbnail_pic(jsonobj2.getString("thumbnail_pic"));
                    content.setBmiddle_pic(jsonobj2.getString("bmiddle_pic"));
                    content.setOriginal_pic(jsonobj2.getString("original_pic"));

                } else {
                    content.setThumbnail_pic("");
                    content.setBmiddle_pic("");
                    content.setOriginal_pic("");
                }

                // Retweet fields are only set when a retweeted status exists; the three retweet
                // picture fields stay unset when the retweet has no thumbnail.
                if (!jsonobj2.isNull("retweeted_status")) {
                    JSONObject jsonobj_retweet = jsonobj2.getJSONObject("retweeted_status");

                    content.setRetweeted_status_content(jsonobj_retweet.getString("text"));

                    // ----------------获取转发作者信息-----------------
                    JSONObject jsonobj_retweet_user = jsonobj_retweet.getJSONObject("user");
                    content.setRetweeted_status_screen_name(jsonobj_retweet_user.getString("screen_name"));

                    if (!jsonobj_retweet.isNull("thumbnail_pic")) {
                        content.setRetweeted_status_thumbnail_pic(jsonobj_retweet.getString("thumbnail_pic"));
                        content.setRetweeted_status_bmiddle_pic(jsonobj_retweet.getString("bmiddle_pic"));
                        content.setRetweeted_status_original_pic(jsonobj_retweet.getString("original_pic"));

                    }
                }
                // 转发数
                content.setReposts_count(jsonobj2.getInt("reposts_count"));
                // 评论数
                content.setComments_count(jsonobj2.getInt("comments_count"));

                list.add(content);
            }
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * Pages backwards from max_id. The server reply includes the status at max_id itself, so
     * conunt + 1 entries are requested and the first is dropped: for conunt = 10 the query asks
     * for 11, indices 0 to 10 are parsed, and 10 are returned. Unlike getWeiboList, this path
     * fills no WeiboUser and no retweeted screen name.
     */
    public static List<WeiboContent> getWeiboListUpdate(int conunt, String accessToken, long max_id) {

        String url = WEIBO_LIST_URL_NEW;
        url += "?screen_name=" + format_screen_nameString;
        url += "&count=" + (conunt + 1);
        url += "&max_id=" + max_id;
        url += "&source=" + "YOUR_WEIBO_APP_KEY";

        List<WeiboContent> list = new ArrayList<WeiboContent>();
        try {
            URL urlContent = new URL(url);
            HttpURLConnection conn = (HttpURLConnection)urlContent.openConnection();

            InputStream is = conn.getInputStream();

            byte[] dessource = HttpRequestUtils.readInputStream(is);
            String json = new String(dessource);
            JSONObject jsonobj = new JSONObject(json);

            JSONArray statuses = jsonobj.getJSONArray("statuses");
            // The upper bound must match the count + 1 sent in the query; with a shorter reply,
            // get throws and the caught exception returns the entries collected so far.
            for (int i = 0; i < conunt + 1; i++) {
                JSONObject jsonobj2 = (JSONObject)statuses.get(i);
                WeiboContent content = new WeiboContent();
                content.setCreated_at(jsonobj2.getString("created_at"));
                content.setIdstr(jsonobj2.getString("idstr"));
                content.setText(jsonobj2.getString("text"));
                content.setSource(jsonobj2.getString("source"));
                JSONArray pic_urls = jsonobj2.getJSONArray("pic_urls");
                if (pic_urls != null) {
                    List<String> picList = new ArrayList<String>();
                    content.setPic_urls(picList);
                    for (int j = 0; j < pic_urls.length(); j++) {
                        JSONObject picObj = (JSONObject)pic_urls.get(j);
                        picList.add((String)picObj.opt("thumbnail_pic"));
                    }
                }
                if (!jsonobj2.isNull("thumbnail_pic")) {

                    content.setThumbnail_pic(jsonobj2.getString("thumbnail_pic"));
                    content.setBmiddle_pic(jsonobj2.getString("bmiddle_pic"));
                    content.setOriginal_pic(jsonobj2.getString("original_pic"));

                } else {
                    content.setThumbnail_pic("");
                    content.setBmiddle_pic("");
                    content.setOriginal_pic("");
                }
                if (!jsonobj2.isNull("retweeted_status")) {
                    JSONObject jsonobj_retweet = jsonobj2.getJSONObject("retweeted_status");
                    content.setRetweeted_status_content(jsonobj_retweet.getString("text"));
                    if (!jsonobj_retweet.isNull("thumbnail_pic")) {
                        content.setRetweeted_status_thumbnail_pic(jsonobj_retweet.getString("thumbnail_pic"));
                        content.setRetweeted_status_bmiddle_pic(jsonobj_retweet.getString("bmiddle_pic"));
                        content.setRetweeted_status_original_pic(jsonobj_retweet.getString("original_pic"));

                    }
                }
                content.setReposts_count(jsonobj2.getInt("reposts_count"));
                content.setComments_count(jsonobj2.getInt("comments_count"));
                // the first status is the one at max_id, already shown
                if (i > 0) {
                    list.add(content);
                }
            }
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Looks up the fixed account's profile. Network and JSON exceptions propagate to the caller.
     * On a non-200 reply the shared userInfo field is returned unchanged: null before any
     * successful call, otherwise the previous result.
     */
    public static UserInfo getUserInfo() throws Exception {
        String url_short = "https://api.weibo.com/2/users/show.json";

        HttpGet get = new HttpGet();
        String url = url_short;
        url += "?screen_name=" + format_screen_nameString;
        url += "&source=" + "YOUR_WEIBO_APP_KEY";

        get.setURI(URI.create(url));
        HttpResponse response = new DefaultHttpClient().execute(get);

        int statusCode = response.getStatusLine().getStatusCode();

        if (200 == statusCode) {

            InputStream is = response.getEntity().getContent();

            byte[] buf = HttpRequestUtils.readInputStream(is);
            String json = new String(buf);
            JSONObject jsonobj = new JSONObject(json);

            // The shared field is replaced before parsing, so if a getInt below throws, the field
            // is left holding a fresh, unfilled UserInfo.
            userInfo = new UserInfo();

            String profile_image_url = jsonobj.getString("profile_image_url");
            int followers_count = jsonobj.getInt("followers_count");
            int friends_count = jsonobj.getInt("friends_count");
            int statuses_count = jsonobj.getInt("statuses_count");

            // getString turns a JSON boolean into its text, so a boolean true compares equal to
            // "true"; any other value, including false, clears the flag.
            String following = jsonobj.getString("following");
            if (following.equals("true")) {
                isFollowing = true;
            } else {
                isFollowing = false;
            }

            userInfo.setFollowers_count(followers_count);
            userInfo.setFriends_count(friends_count);
            userInfo.setProfile_image_url(profile_image_url);
            userInfo.setStatuses_count(statuses_count);
            userInfo.setFollowing(isFollowing);

            return userInfo;
        }

        return userInfo;
    }


    /**
     * Same profile lookup authorised by an access token instead of the app key. The returned
     * object is local, so a non-200 reply gives null, yet the shared isFollowing flag is still
     * updated on success.
     */
    public static UserInfo getUserInfoByToken(String accessToken) throws Exception {

        String url_short = "https://api.weibo.com/2/users/show.json";

        HttpGet get = new HttpGet();
        String url = url_short;
        url += "?screen_name=" + format_screen_nameString;
        url += "&access_token=" + accessToken;

        get.setURI(URI.create(url));
        HttpResponse response = new DefaultHttpClient().execute(get);

        int statusCode = response.getStatusLine().getStatusCode();

        UserInfo userInfo = null;
        if (200 == statusCode) {

            InputStream is = response.getEntity().getContent();

            byte[] buf = HttpRequestUtils.readInputStream(is);
            String json = new String(buf);
            JSONObject jsonobj = new JSONObject(json);
            userInfo = new UserInfo();
            String profile_image_url = jsonobj.getString("profile_image_url");
            int followers_count = jsonobj.getInt("followers_count");
            int friends_count = jsonobj.getInt("friends_count");
            int statuses_count = jsonobj.getInt("statuses_count");

            String following = jsonobj.getString("following");
            if (following.equals("true")) {
                isFollowing = true;
            } else {
                isFollowing = false;
            }

            userInfo.setFollowers_count(followers_count);
            userInfo.setFriends_count(friends_count);
            userInfo.setProfile_image_url(profile_image_url);
            userInfo.setStatuses_count(statuses_count);
            userInfo.setFollowing(isFollowing);
        }
        return userInfo;
    }

    /**
     * Fetches up to count comments for one status and keeps only each comment's text and its
     * author's name. Exactly count entries are read: a shorter reply, a null count (which unboxes
     * in the loop test) or any missing key ends in the catch, returning the comments added so far.
     */
    public static List<WeiboComments> getCommentLists(String accessToken, String weiboId, Integer count) {

        List<WeiboComments> lists = new ArrayList<WeiboComments>();
        try {
            String statuses = "?";
            String weiboContentUrl = "https://api.weibo.com/2/comments/show.json";

            // weiboId, accessToken and count are joined into the query as given, without URL
            // encoding.
            URL url =
                    new URL(weiboContentUrl + statuses + "id=" + weiboId + "&access_token=" + accessToken + "&count="
                            + count);

            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            InputStream is = connection.getInputStream();

            byte[] dessource = HttpRequestUtils.readInputStream(is);
            String json = new String(dessource);
            JSONObject jsonobj = new JSONObject(json);

            JSONArray commentArray = jsonobj.getJSONArray("comments");

            for (int i = 0; i < count; i++) {
                WeiboComments mComment = new WeiboComments();
                JSONObject obj = (JSONObject)commentArray.get(i);
                String text = obj.getString("text");
                JSONObject user = obj.getJSONObject("user");
                String userName = user.getString("name");

                mComment.setText(text);
                mComment.setUserName(userName);

                lists.add(mComment);
            }
        } catch (Exception e) {

        }

        return lists;

    }

    /**
     * Returns the HTTP status code, or 0 when repostContent is null or the request throws. A
     * non-200 reply is returned without any toast. The network call runs off the main thread;
     * the toasts are shown on the main thread.
     */
    public static int shareWeibo(Context context, String access_token, String weiboId, String repostContent) {
        String shareWeiboUrl = "https://api.weibo.com/2/statuses/repost.json";

        // A null repostContent skips the request entirely and falls through to return 0.
        if (repostContent != null) {

            try {
                HttpPost httpPost = new HttpPost(shareWeiboUrl);

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("access_token", access_token));
                params.add(new BasicNameValuePair("id", weiboId));
                params.add(new BasicNameValuePair("status", repostContent));
                // The form body is encoded as UTF-8 so that non-ASCII repost text reaches the
                // server intact.
                httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));

                HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
                int state = httpResponse.getStatusLine().getStatusCode();

                // Only a 200 shows the success toast; the toast is posted through MainHandler
                // because Toast must be shown from the main thread.
                if (state == 200) {
                    MainHandler.runOnUiThread(() -> Toast.makeText(context, "转发成功", Toast.LENGTH_SHORT).show());
                }
                return state;
            } catch (Exception e) {
                // After the failure toast, control leaves the catch and reaches the final return
                // 0.
                MainHandler.runOnUiThread(() -> Toast.makeText(context, "转发失败，请稍后再试", Toast.LENGTH_SHORT).show());
            }
        }

        return 0;
    }

}
