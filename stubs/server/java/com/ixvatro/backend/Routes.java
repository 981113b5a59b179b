package com.ixvatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The endpoints of the stand-in backend (see BackendServer). Each answer is built from the data
 * files, read at every request, and from the request; posts are kept in arrival order.
 */
final class Routes {
    private final File data;
    private final List<JsonObject> posts = new ArrayList<>();
    private final UserCentre userCentre;

    Routes(File data) {
        this.data = data;
        this.userCentre = new UserCentre(data);
    }

    synchronized List<JsonObject> posts(String pathPrefix) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts) {
            if (post.get("path").getAsString().startsWith(pathPrefix)) {
                found.add(post);
            }
        }
        return found;
    }

    /** The answer to one request, or null when no endpoint has that path. */
    JsonObject answer(String method, String host, String path, Map<String, String> query, JsonElement body) {
        // the user centre, comments, points and help posts (before the article categories): what
        // the app sends them is kept too
        JsonObject user = userCentre.answer(method, path, query, body);
        if (user != null) {
            if (!method.equals("GET")) {
                keep(host, path, query, body);
            }
            return user;
        }
        if (path.equals("/api/v2/loadingImgs/getLastLoadingImgs")) {
            return ok("item", splashAd());
        }
        if (path.equals("/api/client/backGround/getImageInfo")) {
            return ok("item", file("navimage.json"));
        }
        if (path.equals("/api/v2/version/getVersion")) {
            return ok("item", version(query.get("appversion")));
        }
        if (path.equals("/api/v2/menus") || path.startsWith("/api/v2/menus/")) {
            String parent = path.length() > "/api/v2/menus/".length() ? path.substring("/api/v2/menus/".length()) : null;
            return ok("items", channels(parent, query.get("tabType")));
        }
        if (path.startsWith("/api/v2/articles/getRecommentData/")) {
            return articles(null, query.get("pageNo"), query.get("pageSize"), UUID.randomUUID().toString());
        }
        if (path.startsWith("/api/v2/articles/") && method.equals("GET")) {
            return articles(path.substring("/api/v2/articles/".length()), query.get("pageToken"), query.get("size"), null);
        }
        if (path.equals("/backend/posts")) {
            JsonArray found = new JsonArray();
            for (JsonObject post : posts(query.containsKey("path") ? query.get("path") : "/")) {
                found.add(post);
            }
            return ok("items", found);
        }
        if (method.equals("POST") && (path.equals("/api/v2/loadingImgs/click") || path.startsWith("/event/"))) {
            keep(host, path, query, body);
            return ok("item", null);
        }
        return null;
    }

    /**
     * Keeps one post. An analytics batch (/event/batchcommit, form field "data" holding
     * {"columnClick":[{...}],...}) is also kept as one post per event, under that event's own
     * path, as a direct send of it would be.
     */
    private synchronized void keep(String host, String path, Map<String, String> form, JsonElement body) {
        JsonObject post = new JsonObject();
        post.addProperty("host", host);
        post.addProperty("path", path);
        post.addProperty("time", System.currentTimeMillis());
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, String> field : form.entrySet()) {
            fields.addProperty(field.getKey(), field.getValue());
        }
        post.add("form", fields);
        if (body != null) {
            post.add("body", body);
        }
        posts.add(post);
        if (path.equals("/event/batchcommit") && form.containsKey("data")) {
            for (Map.Entry<String, JsonElement> event : JsonParser.parseString(form.get("data")).getAsJsonObject().entrySet()) {
                for (JsonElement item : event.getValue().getAsJsonArray()) {
                    JsonObject one = new JsonObject();
                    one.addProperty("host", host);
                    one.addProperty("path", "/event/" + event.getKey().toLowerCase());
                    one.addProperty("time", post.get("time").getAsLong());
                    one.add("form", item);
                    one.addProperty("batch", true);
                    posts.add(one);
                }
            }
        }
    }

    /** The last ad of splash.json whose days (begin to end, yyyy-MM-dd) hold today; null if none. */
    private JsonElement splashAd() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject found = null;
        for (JsonElement element : array(file("splash.json").getAsJsonObject().get("items"))) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("begin").getAsString().compareTo(today) <= 0 && ad.get("end").getAsString().compareTo(today) >= 0) {
                found = ad.deepCopy();
                found.remove("begin");
                found.remove("end");
            }
        }
        return found;
    }

    /**
     * Type "2" (must update) below forceBelow, "1" (may update) below versionCode, else "0", for
     * the version code that the app sends.
     */
    private JsonObject version(String appVersion) {
        JsonObject latest = file("version.json").getAsJsonObject();
        int current = Integer.parseInt(appVersion);
        JsonObject item = new JsonObject();
        item.addProperty("type", current < latest.get("forceBelow").getAsInt() ? "2"
                : current < latest.get("versionCode").getAsInt() ? "1" : "0");
        item.addProperty("description", latest.get("description").getAsString());
        item.addProperty("download_url", latest.get("download_url").getAsString());
        return item;
    }

    /** The channels under parent (top-level ones when null), of one tabType when given. */
    private JsonArray channels(String parent, String tabType) {
        JsonArray found = new JsonArray();
        for (JsonElement element : array(file("channels.json").getAsJsonObject().get("items"))) {
            JsonObject channel = element.getAsJsonObject();
            String parentId = channel.has("parentId") ? channel.get("parentId").getAsString() : null;
            boolean under = parent == null ? parentId == null : parent.equals(parentId);
            if (under && (tabType == null || tabType.equals(channel.get("tabType").getAsString()))) {
                found.add(channel);
            }
        }
        return found;
    }

    /**
     * One page (numbered from 1) of the articles of a category, or of all of them when categoryId
     * is null; a recommendation (requestId set) marks each item with the request's id.
     */
    private JsonObject articles(String categoryId, String pageText, String sizeText, String requestId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : array(file("articles.json").getAsJsonObject().get("items"))) {
            JsonObject article = element.getAsJsonObject();
            if (categoryId == null || categoryId.equals(article.get("categoryId").getAsString())) {
                all.add(article);
            }
        }
        int page = pageText == null || pageText.isEmpty() ? 1 : Integer.parseInt(pageText);
        int size = sizeText == null || sizeText.isEmpty() ? 20 : Integer.parseInt(sizeText);
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        JsonArray list = new JsonArray();
        for (JsonObject article : all.subList(from, to)) {
            JsonObject item = article.deepCopy();
            if (requestId != null) {
                item.addProperty("request_id", requestId);
            }
            list.add(item);
        }
        JsonObject group = new JsonObject();
        group.add("list", list);
        group.addProperty("count", list.size());
        if (requestId != null) {
            group.addProperty("request_id", requestId);
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("next", String.valueOf(page + 1));
        paging.addProperty("count", all.size());
        paging.addProperty("more", to < all.size());
        JsonObject answer = ok("item", group);
        answer.add("page", paging);
        return answer;
    }

    private JsonElement file(String name) {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(new File(data, name)), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    private static JsonArray array(JsonElement element) {
        return element == null || element.isJsonNull() ? new JsonArray() : element.getAsJsonArray();
    }

    private static JsonObject ok(String key, JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add(key, payload);
        return answer;
    }
}
