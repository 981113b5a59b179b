/*
 * Sends each request by path from the synchronized answer method to its handler, and returns null
 * for paths it doesn't serve. Handlers read the JSON data through routes.file and lay in-memory
 * state over it. tokens maps access tokens to openids, users holds each openid's overrides, and
 * loggedOff hides users. The favour, comment, like and exchange maps add to, remove from or adjust
 * what the data files list. Every list is cut into pages by page, which reads the page token as a
 * start index.
 */
package com.ixvatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The user centre's endpoints of the stand-in backend: a stand-in sign-in service (not the real
 * one) that accepts only the captcha text and SMS code of users.json and issues its own tokens,
 * the user's profile and collections, comments (comments.json), points and gifts (points.json)
 * and the user's help posts. What the app changes is kept in memory while the server runs; the
 * password endpoints (/user/login, /user/reg, findPwd, changePwd) are not answered, as no private
 * key is here to read their passwords.
 */
final class UserCentre {
    /** The salt that UserRequestBody signs a verify-code request with. */
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    private final Routes routes;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Set<String> loggedOff = new HashSet<>();
    private final Map<String, Map<String, JsonObject>> favors = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Set<String> deletedComments = new HashSet<>();
    private final Map<String, Integer> likes = new HashMap<>();
    private final Map<String, Integer> exchanged = new HashMap<>();
    private final List<JsonObject> exchanges = new ArrayList<>();
    private int uploads;

    UserCentre(Routes routes) {
        this.routes = routes;
    }

    /** The answer to a user-centre, comment or points request, or null when the path is none of theirs. */
    synchronized JsonObject answer(String method, String path, Map<String, String> query, JsonElement body) {
        if (path.equals("/user/getVerifyCode")) {
            return verifyCode(body.getAsJsonObject());
        }
        if (path.equals("/user/phone/login")) {
            return phoneLogin(body.getAsJsonObject());
        }
        if (path.equals("/user/refresh_token")) {
            JsonObject user = userWhere("refreshToken", string(body.getAsJsonObject(), "refresh_token"));
            return user == null ? error(-2, "refresh token expired") : Routes.ok("data", oauthOf(user));
        }
        if (path.startsWith("/user/people/")) {
            String openid = tokens.get(query.get("access_token"));
            if (openid == null || loggedOff.contains(openid)) {
                return error(-2, "access token expired");
            }
            return people(path.substring("/user/people/".length()), openid, body);
        }
        if (path.equals("/api/upload/file")) {
            JsonObject file = new JsonObject();
            file.addProperty("fileUrl", "https://upload.example/files/upload-" + (++uploads) + ".png");
            return Routes.ok("item", file);
        }
        if (path.startsWith("/api/comments")) {
            return comments(method, path, query, body);
        }
        if (path.startsWith("/api/score/") || path.startsWith("/api/goods/")) {
            return points(path, query);
        }
        if (path.equals("/api/v2/articles/myHelpList")) {
            JsonObject user = user(query.get("userId"));
            return page(user == null ? new ArrayList<>() : list(user.getAsJsonArray("helps")), query.get("pageToken"), query.get("size"), "list");
        }
        return null;
    }

    /** The image captcha's text must be the data's; the sign is MD5(phone + salt + flag + timestamp). */
    private JsonObject verifyCode(JsonObject request) {
        String sign = md5(string(request, "phone") + SIGN_SALT + string(request, "flag") + string(request, "timestamp"));
        if (!sign.equalsIgnoreCase(string(request, "sign"))) {
            return error(-1, "签名错误");
        }
        if (!file("users.json").get("captcha").getAsString().equalsIgnoreCase(string(request, "validateCode"))) {
            return error(-1010, "图形验证码错误");
        }
        return Routes.ok("data", null);
    }

    /** The data's SMS code signs in that phone's user, or a new one; anything else is -1005. */
    private JsonObject phoneLogin(JsonObject request) {
        if (!file("users.json").get("smsCode").getAsString().equals(string(request, "phoneValidateCode"))) {
            return error(-1005, "验证码错误");
        }
        String phone = string(request, "loginName");
        JsonObject user = userWhere("phone", phone);
        boolean known = user != null;
        if (!known) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("openid", "u-" + phone);
            user.addProperty("loginName", phone);
            user.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("type", 2);
            user.addProperty("refreshToken", "refresh-" + UUID.randomUUID());
            users.put("u-" + phone, user);
            loggedOff.remove("u-" + phone);
        }
        JsonObject answer = profile(user);
        answer.addProperty("hasRegister", known ? "yes" : "no");
        answer.add("oauth", oauthOf(user).get("oauth"));
        return Routes.ok("data", answer);
    }

    private JsonObject people(String call, String openid, JsonElement body) {
        JsonObject user = user(openid);
        if (call.equals("userinfo")) {
            return Routes.ok("data", profile(user));
        }
        if (call.equals("change_nick_name") || call.equals("change_head")) {
            boolean name = call.equals("change_nick_name");
            changed(openid).addProperty(name ? "nickName" : "avatar", string(body.getAsJsonObject(), name ? "nickname" : "avatar"));
            return Routes.ok("data", null);
        }
        if (call.equals("handle_favor")) {
            for (JsonElement element : body.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                favorsOf(openid).put(string(item, "articleId"), item.get("flag").getAsInt() == 1 ? null : item);
            }
        }
        if (call.equals("favor") || call.equals("handle_favor")) {
            JsonObject found = new JsonObject();
            found.add("favors", collections(openid));
            found.addProperty("time", System.currentTimeMillis());
            return Routes.ok("data", found);
        }
        if (call.equals("logoff")) {
            loggedOff.add(openid);
            users.remove(openid);
            favors.remove(openid);
            return Routes.ok("data", null);
        }
        if (call.equals("subscribeOrNot")) {
            return Routes.ok("data", null);
        }
        if (call.equals("bind_phone")) {
            JsonObject request = body.getAsJsonObject();
            if (!file("users.json").get("smsCode").getAsString().equals(string(request, "code"))) {
                return error(-1005, "验证码错误");
            }
            changed(openid).addProperty("phone", string(request, "phone"));
            JsonObject bound = new JsonObject();
            bound.addProperty("reLogin", "no");
            return Routes.ok("data", bound);
        }
        return null;
    }

    /** The data's favors of the user, with those the app added and less those it removed. */
    private JsonArray collections(String openid) {
        Map<String, JsonObject> all = new LinkedHashMap<>();
        JsonObject user = user(openid);
        for (JsonObject item : list(user == null ? null : user.getAsJsonArray("favors"))) {
            all.put(string(item, "articleId"), item);
        }
        for (Map.Entry<String, JsonObject> change : favorsOf(openid).entrySet()) {
            all.remove(change.getKey());
            if (change.getValue() != null) {
                all.put(change.getKey(), change.getValue());
            }
        }
        JsonArray found = new JsonArray();
        all.values().forEach(found::add);
        return found;
    }

    private JsonObject comments(String method, String path, Map<String, String> query, JsonElement body) {
        String[] parts = path.substring("/api/comments".length()).split("/");
        if (method.equals("POST") && parts.length == 1) {
            JsonObject posted = body.getAsJsonObject();
            if (!tokens.containsKey(string(posted, "userToken"))) {
                return error(-2, "access token expired");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", "c-" + UUID.randomUUID());
            for (String field : new String[]{"articleId", "sysCode", "categoryId", "content", "userOpenId", "userIcon"}) {
                comment.addProperty(field, string(posted, field));
            }
            comment.addProperty("username", string(posted, "userName"));
            comment.addProperty("userSysType", posted.has("userSysType") ? posted.get("userSysType").getAsInt() : 0);
            comment.addProperty("likes", 0);
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            comment.addProperty("date", utc.format(new Date()));
            for (JsonObject other : allComments()) {
                if (string(other, "id").equals(string(posted, "replyCommentId"))) {
                    comment.add("parent", other);
                    comment.addProperty("replyTo", string(other, "username"));
                }
            }
            comments.add(0, comment);
            return Routes.ok("data", comment);
        }
        if (method.equals("PUT") && parts.length == 3 && parts[2].equals("like")) {
            likes.merge(parts[1], "1".equals(query.get("likeOrNot")) ? 1 : -1, Integer::sum);
            return Routes.ok("data", null);
        }
        if (method.equals("DELETE") && parts.length == 2) {
            for (JsonObject comment : allComments()) {
                if (string(comment, "id").equals(parts[1]) && string(comment, "userOpenId").equals(query.get("openId"))) {
                    deletedComments.add(parts[1]);
                    return Routes.ok("data", null);
                }
            }
            return error(-1, "不能删除他人的评论");
        }
        if (method.equals("GET") && parts.length == 3) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject comment : allComments()) {
                JsonObject parent = comment.has("parent") ? comment.getAsJsonObject("parent") : null;
                boolean match = parts[2].equals("myComments") ? string(comment, "userOpenId").equals(parts[1])
                        : parts[2].equals("reply_comments") ? parent != null && string(parent, "userOpenId").equals(parts[1])
                        : string(comment, "sysCode").equals(parts[1]) && string(comment, "articleId").equals(parts[2]);
                if (match) {
                    found.add(comment);
                }
            }
            return page(found, query.get("pageToken"), query.get("size"), "items");
        }
        return null;
    }

    /** Kept comments first, then the data's, less the deleted ones, each with its likes. */
    private List<JsonObject> allComments() {
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> source = new ArrayList<>(comments);
        source.addAll(list(file("comments.json").getAsJsonArray("items")));
        for (JsonObject comment : source) {
            if (!deletedComments.contains(string(comment, "id"))) {
                JsonObject copy = comment.deepCopy();
                copy.addProperty("likes", comment.get("likes").getAsInt() + likes.getOrDefault(string(comment, "id"), 0));
                all.add(copy);
            }
        }
        return all;
    }

    private JsonObject points(String path, Map<String, String> query) {
        JsonObject points = file("points.json");
        JsonObject mine = points.getAsJsonObject("users").getAsJsonObject(String.valueOf(query.get("userOpenId")));
        if (path.equals("/api/score/myScore")) {
            JsonObject score = new JsonObject();
            score.addProperty("score", mine == null ? "0" : string(mine, "score"));
            score.addProperty("scoreDesc", mine == null ? "" : string(mine, "scoreDesc"));
            score.add("dailyList", mine == null ? new JsonArray() : mine.get("dailyList"));
            return Routes.ok("item", score);
        }
        if (path.equals("/api/score/logList")) {
            return page(list(mine == null ? null : mine.getAsJsonArray("logs")), query.get("pageNo"), query.get("pageSize"), "item");
        }
        List<JsonObject> goods = list(points.getAsJsonArray("goods"));
        for (JsonObject gift : goods) {
            gift.addProperty("exchangeAmount", gift.get("exchangeAmount").getAsInt() - exchanged.getOrDefault(string(gift, "id"), 0));
        }
        if (path.equals("/api/goods/goodsList")) {
            return page(goods, query.get("pageNo"), query.get("pageSize"), "item");
        }
        JsonObject gift = null;
        for (JsonObject one : goods) {
            if (string(one, "id").equals(query.containsKey("id") ? query.get("id") : query.get("goodsId"))) {
                gift = one;
            }
        }
        if (path.equals("/api/goods/goodsDetail")) {
            return gift == null ? error(-1, "礼品不存在") : Routes.ok("item", gift);
        }
        if (path.equals("/api/goods/exchangeGoods")) {
            if (gift == null || gift.get("exchangeAmount").getAsInt() < 1) {
                return error(-1, "礼品已兑换完");
            }
            exchanged.merge(string(gift, "id"), 1, Integer::sum);
            String code = "EX" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
            JsonObject exchange = new JsonObject();
            exchange.addProperty("userOpenId", query.get("userOpenId"));
            exchange.addProperty("goodsId", string(gift, "id"));
            exchange.addProperty("goodsName", string(gift, "name"));
            exchange.addProperty("exchangeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            exchange.addProperty("score", string(gift, "score"));
            exchange.addProperty("exchangeCode", code);
            exchange.addProperty("exchangeUrl", "https://share.example/exchange/" + code);
            exchange.addProperty("status", "2");
            exchanges.add(0, exchange);
            JsonObject answer = Routes.ok("data", null);
            answer.addProperty("exchangeCode", code);
            answer.addProperty("exchangeUrl", string(exchange, "exchangeUrl"));
            return answer;
        }
        if (path.equals("/api/goods/exchangeLog")) {
            List<JsonObject> all = new ArrayList<>(exchanges);
            all.addAll(list(mine == null ? null : mine.getAsJsonArray("exchanges")));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject exchange : all) {
                if (string(exchange, "status").equals(query.get("status"))
                        && (!exchange.has("userOpenId") || string(exchange, "userOpenId").equals(query.get("userOpenId")))) {
                    found.add(exchange);
                }
            }
            return page(found, query.get("pageNo"), query.get("pageSize"), "item");
        }
        return null;
    }

    /** The user of that openid, the data's with the app's changes, or a signed-up one; null if none. */
    private JsonObject user(String openid) {
        if (openid == null || loggedOff.contains(openid)) {
            return null;
        }
        JsonObject found = users.get(openid);
        for (JsonObject user : list(file("users.json").getAsJsonArray("users"))) {
            if (string(user, "openid").equals(openid)) {
                JsonObject merged = user.deepCopy();
                if (found != null) {
                    found.entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
                }
                return merged;
            }
        }
        return found;
    }

    private JsonObject userWhere(String field, String value) {
        List<String> openids = new ArrayList<>(users.keySet());
        for (JsonObject user : list(file("users.json").getAsJsonArray("users"))) {
            openids.add(string(user, "openid"));
        }
        for (String openid : openids) {
            JsonObject user = user(openid);
            if (user != null && value != null && value.equals(string(user, field))) {
                return user;
            }
        }
        return null;
    }

    /** The app's changes of a user (all of a user that signed up here). */
    private JsonObject changed(String openid) {
        return users.computeIfAbsent(openid, k -> new JsonObject());
    }

    private Map<String, JsonObject> favorsOf(String openid) {
        return favors.computeIfAbsent(openid, k -> new LinkedHashMap<>());
    }

    /** A new access token for the user, with the user's refresh token. */
    private JsonObject oauthOf(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, string(user, "openid"));
        JsonObject oauth = new JsonObject();
        oauth.addProperty("access_token", token);
        oauth.addProperty("refresh_token", string(user, "refreshToken"));
        oauth.addProperty("expires_in", 7200);
        JsonObject data = new JsonObject();
        data.add("oauth", oauth);
        return data;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String field : new String[]{"loginName", "nickName", "openid", "type", "avatar", "gender", "regionName"}) {
            if (user.has(field)) {
                profile.add(field, user.get(field));
            }
        }
        profile.addProperty("bindPhone", string(user, "phone"));
        return profile;
    }

    /**
     * One page under key ("list": an item holding the list, as the news lists have it): the token
     * is the index to start from (empty or "1" for the first page).
     */
    private static JsonObject page(List<JsonObject> all, String token, String sizeText, String key) {
        int from = token == null || token.isEmpty() || token.equals("1") ? 0 : Math.min(Integer.parseInt(token), all.size());
        int to = Math.min(from + (sizeText == null || sizeText.isEmpty() ? 20 : Integer.parseInt(sizeText)), all.size());
        JsonArray items = new JsonArray();
        all.subList(from, to).forEach(items::add);
        JsonElement payload = items;
        if (key.equals("list")) {
            JsonObject group = new JsonObject();
            group.add("list", items);
            group.addProperty("count", items.size());
            payload = group;
        }
        JsonObject answer = Routes.ok(key.equals("list") ? "item" : key, payload);
        JsonObject paging = new JsonObject();
        paging.addProperty("next", String.valueOf(to));
        paging.addProperty("count", all.size());
        paging.addProperty("more", to < all.size());
        answer.add("page", paging);
        return answer;
    }

    private JsonObject file(String name) {
        return routes.file(name).getAsJsonObject();
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> found = new ArrayList<>();
        if (array != null) {
            array.forEach(element -> found.add(element.getAsJsonObject().deepCopy()));
        }
        return found;
    }

    private static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }
}
