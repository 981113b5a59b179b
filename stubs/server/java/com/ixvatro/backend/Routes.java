/*
 * Answers each request by trying handlers in a fixed order (user centre, gov and live, fixed
 * endpoints, article detail, news routes, article categories, live pages, question threads, mine
 * screens, the /backend/posts listing) and returns null when none claims the path. The
 * article-detail check must come before the catch-all GET under /api/v2/articles/, which would
 * otherwise take detail paths as category ids. The in-memory posts list is shared state: keep
 * appends to it, and later answers read it back. Questions posted to addThreads become extra
 * threads, like posts raise an article's like count, and uploaded bytes are served by name. List
 * endpoints page through slice and paging, with pages numbered from 1 and twenty items a page
 * unless the request says otherwise.
 */
package com.ixvatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The endpoints of the stand-in backend (see BackendServer). Each answer is built from the data
 * files, read at every request, and from the request; posts are kept in arrival order.
 */
final class Routes {
    /** The liveStatus of a live item in live-home.json: coming, live now, over. */
    private static final String LIVE_COMING = "1", LIVE_NOW = "2", LIVE_OVER = "3";

    private final File data;
    private final List<JsonObject> posts = new ArrayList<>();
    private final UserCentre userCentre;
    private final Map<String, byte[]> uploaded = new HashMap<>();
    private final GovLive govLive = new GovLive(this);
    private final NewsRoutes newsRoutes = new NewsRoutes(this);

    Routes(File data) {
        this.data = data;
        this.userCentre = new UserCentre(this);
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
        JsonObject govOrLive = govLive.answer(path, query);
        if (govOrLive != null) {
            return govOrLive;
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
        if (path.equals("/api/v2/floatingImgs/getLastFloatingImgs")) {
            return ok("item", file("floating.json"));
        }
        if (path.equals("/api/v2/menus/getCityMenus")) {
            return ok("item", file("cities.json").getAsJsonObject().get("items"));
        }
        if (path.equals("/api/v2/menus") || path.startsWith("/api/v2/menus/")) {
            String parent = path.length() > "/api/v2/menus/".length() ? path.substring("/api/v2/menus/".length()) : null;
            return ok("items", channels(parent, query.get("tabType")));
        }
        if (path.startsWith("/api/v2/articles/getRecommentData/")) {
            return articles(null, query.get("pageNo"), query.get("pageSize"), UUID.randomUUID().toString());
        }
        if (path.equals("/api/v2/articles/cardArticleList")) {
            return news(items("cards.json", "cardId", query.get("cardId")), query.get("pageToken"), query.get("size"), null);
        }
        if (path.startsWith("/api/v2/articles/fast/list/")) {
            return ok("item", array(items("fast.json", "categoryId", path.substring("/api/v2/articles/fast/list/".length()))));
        }
        JsonObject detail = detail(method, host, path, query, body);
        if (detail != null) {
            return detail;
        }
        JsonObject news = newsRoutes.answer(method, host, path, query, body);
        if (news != null) {
            return news;
        }
        if (path.startsWith("/api/v2/articles/") && method.equals("GET")) {
            return articles(path.substring("/api/v2/articles/".length()), query.get("pageToken"), query.get("size"), null);
        }
        if (path.equals("/api/v2/live/liveHomePage")) {
            return ok("item", liveHome());
        }
        if (path.equals("/api/v2/live/predictionPage")) {
            return paged(items("live-home.json", "liveStatus", LIVE_COMING), query.get("pageNum"), query.get("pageSize"));
        }
        if (path.equals("/api/v2/live/reviewPage")) {
            return paged(items("live-home.json", "liveStatus", LIVE_OVER), query.get("pageNum"), query.get("pageSize"));
        }
        if (path.equals("/api/columnFixedLocation/list")) {
            return paged(items("dangjian.json", null, null), query.get("pageNumber"), query.get("pageSize"));
        }
        if (path.startsWith("/api/v2/threads/")) {
            return threads(method, host, path.substring("/api/v2/threads/".length()), query, body);
        }
        JsonObject mine = mine(method, host, path, query, body);
        if (mine != null) {
            return mine;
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
    synchronized void keep(String host, String path, Map<String, String> form, JsonElement body) {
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

    /**
     * Questions to officials (ask.json): the departments, cities and their leaders a question goes
     * to, its types and domains, and the threads, with the ones posted here after them. "Latest"
     * threads were asked, "latest" replies given, on or after the data's latestSince.
     */
    private JsonObject threads(String method, String host, String name, Map<String, String> query, JsonElement body) {
        JsonObject ask = file("ask.json").getAsJsonObject();
        List<JsonObject> threads = threads(ask);
        String since = ask.get("latestSince").getAsString();
        if (name.equals("addThreads") && method.equals("POST")) {
            keep(host, "/api/v2/threads/addThreads", query, body);
            JsonObject leader = leader(ask, body.getAsJsonObject().get("fid").getAsInt());
            if (leader == null) {
                JsonObject answer = ok("item", null);
                answer.addProperty("code", -1);
                answer.addProperty("msg", "no such leader");
                return answer;
            }
            List<JsonObject> now = threads(ask);
            JsonObject code = new JsonObject();
            code.addProperty("question_code", "Q" + now.get(now.size() - 1).get("id").getAsString());
            return ok("item", code);
        }
        if (name.equals("home")) {
            JsonObject home = counts(threads, since);
            JsonArray hot = new JsonArray();
            for (JsonObject thread : threads) {
                if (thread.has("hot") && thread.get("hot").getAsBoolean()) {
                    hot.add(thread);
                }
            }
            home.add("hotList", hot);
            home.add("lasAsList", array(slice(select(threads, "4", null, null, null, null, since), 1, 3)));
            home.add("cityStatisticVOList", cityStatistics(ask, threads, since));
            return ok("item", home);
        }
        if (name.equals("search")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject thread : threads) {
                String title = query.get("title");
                if (title == null || thread.get("subject").getAsString().contains(title)) {
                    found.add(thread);
                }
            }
            return paged(found, query.get("pageNumber"), query.get("pageSize"));
        }
        if (name.equals("lastThreads")) {
            return paged(select(threads, query.get("type"), query.get("cityId"), query.get("domainId"), query.get("typeId"),
                    query.get("state"), since), query.get("pageNo"), query.get("pageSize"));
        }
        if (name.equals("myThreads")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject thread : threads) {
                if (thread.get("userId").getAsString().equals(query.get("userId"))) {
                    mine.add(0, thread);
                }
            }
            return paged(mine, query.get("pageNo"), query.get("pageSize"));
        }
        if (name.equals("randomList")) {
            List<JsonObject> replied = select(threads, "2", null, null, null, null, since);
            java.util.Collections.shuffle(replied);
            return ok("item", array(slice(replied, 1, 3)));
        }
        if (name.equals("statisticCityData")) {
            return ok("item", cityStatistics(ask, threads, since));
        }
        if (name.equals("getForumListById/10")) {
            return ok("item", ask.get("cities"));
        }
        if (name.equals("getLocalMinistryListById/10")) {
            return ok("item", ask.get("departments"));
        }
        if (name.startsWith("getLocalMinistryListById/")) {
            return ok("item", leaders(ask, name.substring("getLocalMinistryListById/".length())));
        }
        if (name.equals("getTopForum")) {
            return ok("item", leaders(ask, query.get("fid")));
        }
        if (name.equals("getTypeList")) {
            return ok("item", ask.get("types"));
        }
        if (name.equals("domainList")) {
            return ok("item", ask.get("domains"));
        }
        if (name.startsWith("getThreadsById/")) {
            for (JsonObject thread : threads) {
                if (thread.get("id").getAsString().equals(name.substring("getThreadsById/".length()))) {
                    JsonObject detail = thread.deepCopy();
                    detail.add("dateline", thread.get("createTime"));
                    detail.addProperty("organization", thread.has("asOrgName") ? thread.get("asOrgName").getAsString() : "");
                    detail.addProperty("replyTime", thread.has("asDateline") ? thread.get("asDateline").getAsString() : "");
                    return ok("item", detail);
                }
            }
            JsonObject answer = ok("item", null);
            answer.addProperty("code", -1);
            return answer;
        }
        return null;
    }

    /** The data's threads, then each question posted here to a leader of the data, newest last. */
    private List<JsonObject> threads(JsonObject ask) {
        List<JsonObject> threads = new ArrayList<>();
        for (JsonElement thread : array(ask.get("threads"))) {
            threads.add(thread.getAsJsonObject());
        }
        for (JsonObject post : posts("/api/v2/threads/addThreads")) {
            JsonObject sent = post.getAsJsonObject("body");
            JsonObject leader = leader(ask, sent.get("fid").getAsInt());
            if (leader != null) {
                JsonObject thread = sent.deepCopy();
                thread.addProperty("id", String.valueOf(10000 + threads.size()));
                thread.addProperty("cityId", cityOf(ask, leader));
                thread.addProperty("domainId", sent.get("domainId").getAsString());
                thread.addProperty("typeId", sent.get("typeId").getAsString());
                thread.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(post.get("time").getAsLong())));
                thread.addProperty("handleState", 0);
                thread.addProperty("threadState", 1);
                threads.add(thread);
            }
        }
        return threads;
    }

    /**
     * The threads of a list type (1 all questions, 2 all replied, 3 latest questions, 4 latest
     * replies, newest reply first), of a city, domain, type and state (1 replied, 0 not) when given.
     */
    private static List<JsonObject> select(List<JsonObject> threads, String type, String cityId, String domainId,
                                           String typeId, String state, String since) {
        List<JsonObject> found = new ArrayList<>();
        boolean replies = "2".equals(type) || "4".equals(type);
        boolean latest = "3".equals(type) || "4".equals(type);
        for (JsonObject thread : threads) {
            boolean replied = thread.get("handleState").getAsInt() == 1;
            String date = replies ? (replied ? thread.get("asDateline").getAsString() : "") : thread.get("createTime").getAsString();
            if ((!replies || replied) && (!latest || date.compareTo(since) >= 0)
                    && matches(thread, "cityId", cityId) && matches(thread, "domainId", domainId)
                    && matches(thread, "typeId", typeId) && matches(thread, "handleState", state)) {
                found.add(thread);
            }
        }
        java.util.Collections.sort(found, (a, b) -> replies
                ? b.get("asDateline").getAsString().compareTo(a.get("asDateline").getAsString())
                : b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return found;
    }

    private static boolean matches(JsonObject thread, String field, String value) {
        return value == null || value.isEmpty() || value.equals(thread.get(field).getAsString());
    }

    /** The totals of the square's header: all and latest questions and replies. */
    private static JsonObject counts(List<JsonObject> threads, String since) {
        JsonObject counts = new JsonObject();
        counts.addProperty("threadsTotal", select(threads, "1", null, null, null, null, since).size());
        counts.addProperty("asTotal", select(threads, "2", null, null, null, null, since).size());
        counts.addProperty("lastThreadsTotal", select(threads, "3", null, null, null, null, since).size());
        counts.addProperty("lastAsTotal", select(threads, "4", null, null, null, null, since).size());
        return counts;
    }

    /** Each city with its questions and replies. */
    private static JsonArray cityStatistics(JsonObject ask, List<JsonObject> threads, String since) {
        JsonArray cities = new JsonArray();
        for (JsonElement element : array(ask.get("cities"))) {
            String id = element.getAsJsonObject().get("id").getAsString();
            JsonObject city = element.getAsJsonObject().deepCopy();
            city.addProperty("id", id);
            city.addProperty("threadsTotal", String.valueOf(select(threads, "1", id, null, null, null, since).size()));
            city.addProperty("asTotal", String.valueOf(select(threads, "2", id, null, null, null, since).size()));
            cities.add(city);
        }
        return cities;
    }

    /** The leaders of a department or city. */
    private static JsonArray leaders(JsonObject ask, String of) {
        JsonArray found = new JsonArray();
        for (JsonElement leader : array(ask.get("leaders"))) {
            if (leader.getAsJsonObject().get("of").getAsString().equals(of)) {
                found.add(leader);
            }
        }
        return found;
    }

    private static JsonObject leader(JsonObject ask, int id) {
        for (JsonElement leader : array(ask.get("leaders"))) {
            if (leader.getAsJsonObject().get("id").getAsInt() == id) {
                return leader.getAsJsonObject();
            }
        }
        return null;
    }

    /** The city a leader belongs to, or "" for a department's leader. */
    private static String cityOf(JsonObject ask, JsonObject leader) {
        for (JsonElement city : array(ask.get("cities"))) {
            if (city.getAsJsonObject().get("id").getAsInt() == leader.get("of").getAsInt()) {
                return city.getAsJsonObject().get("id").getAsString();
            }
        }
        return "";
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

    /**
     * The channels under parent (top-level ones when null), of one tabType when given; a channel
     * that others name as their parentId carries them as its children.
     */
    private JsonArray channels(String parent, String tabType) {
        return channels(array(file("channels.json").getAsJsonObject().get("items")), parent, tabType);
    }

    private static JsonArray channels(JsonArray all, String parent, String tabType) {
        JsonArray found = new JsonArray();
        for (JsonElement element : all) {
            JsonObject channel = element.getAsJsonObject();
            String parentId = channel.has("parentId") ? channel.get("parentId").getAsString() : null;
            boolean under = parent == null ? parentId == null : parent.equals(parentId);
            if (under && (tabType == null || tabType.equals(channel.get("tabType").getAsString()))) {
                JsonObject item = channel.deepCopy();
                JsonArray children = channels(all, channel.get("id").getAsString(), null);
                if (children.size() > 0) {
                    item.add("children", children);
                }
                found.add(item);
            }
        }
        return found;
    }

    /**
     * One page (numbered from 1) of the articles of a category, or of all of them when categoryId
     * is null; a recommendation (requestId set) marks each item with the request's id.
     */
    private JsonObject articles(String categoryId, String pageText, String sizeText, String requestId) {
        return news(items("articles.json", "categoryId", categoryId), pageText, sizeText, requestId);
    }

    /** One page of news as the app's lists read it: item {list, count}, and the paging. */
    static JsonObject news(List<JsonObject> all, String pageText, String sizeText, String requestId) {
        int page = number(pageText, 1);
        int size = number(sizeText, 20);
        JsonArray list = new JsonArray();
        for (JsonObject article : slice(all, page, size)) {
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
        JsonObject answer = ok("item", group);
        answer.add("page", paging(page, size, all.size()));
        return answer;
    }

    /** One page of a plain list: item [...], and the paging. */
    private static JsonObject paged(List<JsonObject> all, String pageText, String sizeText) {
        int page = number(pageText, 1);
        int size = number(sizeText, 20);
        JsonObject answer = ok("item", array(slice(all, page, size)));
        answer.add("page", paging(page, size, all.size()));
        return answer;
    }

    /**
     * The live home: what is live now, all that is coming, and the first page of the past ones
     * (the app asks reviewPage for the next).
     */
    private JsonObject liveHome() {
        List<JsonObject> over = items("live-home.json", "liveStatus", LIVE_OVER);
        JsonObject reviews = new JsonObject();
        reviews.add("list", array(slice(over, 1, 20)));
        reviews.add("page", paging(1, 20, over.size()));
        JsonObject home = new JsonObject();
        home.add("livingList", array(items("live-home.json", "liveStatus", LIVE_NOW)));
        home.add("predictionList", array(items("live-home.json", "liveStatus", LIVE_COMING)));
        home.add("reviewQueryResult", reviews);
        return home;
    }

    /** The items of a data file whose field has the value, or all of them when value is null. */
    List<JsonObject> items(String name, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : array(file(name).getAsJsonObject().get("items"))) {
            JsonObject item = element.getAsJsonObject();
            if (value == null || item.has(field) && value.equals(item.get(field).getAsString())) {
                found.add(item);
            }
        }
        return found;
    }

    static int number(String text, int otherwise) {
        return text == null || text.isEmpty() ? otherwise : Integer.parseInt(text);
    }

    /** Page page (from 1) of size items; in long, as the party-building rows ask for Integer.MAX_VALUE. */
    static List<JsonObject> slice(List<JsonObject> all, int page, int size) {
        int from = (int) Math.min((page - 1L) * size, all.size());
        int to = (int) Math.min((long) from + size, all.size());
        return all.subList(from, to);
    }

    static JsonObject paging(int page, int size, int total) {
        JsonObject paging = new JsonObject();
        paging.addProperty("next", String.valueOf(page + 1));
        paging.addProperty("count", total);
        paging.addProperty("more", (long) page * size < total);
        return paging;
    }

    /**
     * The article screens' endpoints, or null for any other path: an article's detail, a like
     * (kept, on either host, and counted into the detail's likes) and a paper article's detail.
     * An id that articles.json does not hold answers code -1.
     */
    private JsonObject detail(String method, String host, String path, Map<String, String> query, JsonElement body) {
        if (path.startsWith("/api/v2/articles/detail/") && method.equals("GET")) {
            String id = path.substring("/api/v2/articles/detail/".length());
            JsonObject article = article(id);
            if (article == null) {
                return failed("no article " + id);
            }
            JsonObject item = article.deepCopy();
            JsonObject category = new JsonObject();
            category.addProperty("name", article.get("categoryName").getAsString());
            item.add("categoryInfo", category);
            String title = article.get("title").getAsString();
            fill(item, "description", new JsonPrimitive(title));
            fill(item, "content", new JsonPrimitive("<p>" + title + "</p>"));
            fill(item, "shareUrl", new JsonPrimitive(shareUrl(id)));
            fill(item, "images", new JsonArray());
            fill(item, "comments", new JsonPrimitive(0));
            fill(item, "isVoice", new JsonPrimitive(false));
            fill(item, "medias", new JsonArray());
            int likes = article.has("likes") ? article.get("likes").getAsInt() : 0;
            for (JsonObject like : posts("/api/v2/articles/likeArticleOrNot")) {
                JsonObject form = like.getAsJsonObject("form");
                if (id.equals(form.get("articleId").getAsString()) && "1".equals(form.get("likeOrNot").getAsString())) {
                    likes++;
                }
            }
            item.addProperty("likes", likes);
            return ok("item", item);
        }
        if (path.equals("/api/v2/articles/likeArticleOrNot") && method.equals("POST")) {
            keep(host, path, query, body);
            return ok("item", null);
        }
        if (path.equals("/api/v2/paper/detail")) {
            JsonObject article = article(query.get("articleId"));
            if (article == null || !"paper".equals(article.get("sysCode").getAsString())) {
                return failed("no paper article " + query.get("articleId"));
            }
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "articleId", "sysCode", "title"}) {
                item.add(key, article.get(key));
            }
            item.add("shortTitle", article.get("listTitle"));
            item.addProperty("shareUrl", shareUrl(article.get("id").getAsString()));
            item.add("cover", array(article.get("images")).size() > 0 ? array(article.get("images")).get(0) : null);
            try {
                item.addProperty("newsTimestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
                        .parse(article.get("date").getAsString()).getTime());
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
            return ok("item", item);
        }
        return null;
    }

    /**
     * The mine screens' endpoints, or null for any other path: feedback (a contact, when given,
     * must be a phone number or an e-mail address) and news tips are kept; the life-service page
     * comes from lifeservice.json; an upload of files answers one entry a part.
     */
    private JsonObject mine(String method, String host, String path, Map<String, String> query, JsonElement body) {
        if (path.equals("/api/v2/guestbook/saveGuestBook") && method.equals("POST")) {
            JsonElement contact = body.getAsJsonObject().get("contactInfo");
            String text = contact == null || contact.isJsonNull() ? "" : contact.getAsString();
            if (!text.isEmpty() && !text.matches("\\+?[0-9-]{5,20}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return failed("contact is neither a phone number nor an e-mail address");
            }
            keep(host, path, query, body);
            return ok("item", null);
        }
        if (path.equals("/api/revelation/add") && method.equals("POST")) {
            keep(host, path, query, body);
            return ok("item", null);
        }
        if (path.equals("/api/v2/lifeService/list")) {
            return ok("item", file("lifeservice.json"));
        }
        if (path.equals("/api/upload/files") && method.equals("POST") && body != null && body.isJsonArray()) {
            return uploadFiles(host, path, body.getAsJsonArray());
        }
        return null;
    }

    /**
     * Keeps each part's bytes, served back under /files/, and answers one entry a part with its
     * url; an empty part fails the whole upload. The post kept lists the parts without their bytes.
     */
    private synchronized JsonObject uploadFiles(String host, String path, JsonArray parts) {
        JsonArray items = new JsonArray();
        JsonArray kept = new JsonArray();
        Map<String, byte[]> files = new HashMap<>();
        for (JsonElement element : parts) {
            JsonObject part = element.getAsJsonObject().deepCopy();
            byte[] bytes = Base64.getDecoder().decode(part.remove("data").getAsString());
            String original = part.has("filename") ? part.get("filename").getAsString() : "file";
            if (bytes.length == 0) {
                throw new IllegalArgumentException("empty file " + original);
            }
            String name = "upload-" + (uploaded.size() + files.size() + 1) + "-" + original.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(name, bytes);
            JsonObject item = new JsonObject();
            item.addProperty("mediaInfoId", name);
            item.addProperty("fileUrl", "https://upload.example/files/" + name);
            item.addProperty("original", original);
            item.add("type", part.get("type"));
            items.add(item);
            part.addProperty("size", bytes.length);
            kept.add(part);
        }
        uploaded.putAll(files);
        keep(host, path, new HashMap<>(), kept);
        return ok("item", items);
    }

    /** The bytes of a file uploaded under that name, or null. */
    synchronized byte[] uploaded(String name) {
        return uploaded.get(name);
    }

    /** The articles.json entry with that id, or null. */
    private JsonObject article(String id) {
        for (JsonElement element : array(file("articles.json").getAsJsonObject().get("items"))) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** An article's page on the share host. */
    private static String shareUrl(String id) {
        return "https://share.newsapp.example/news/" + id + ".html";
    }

    private static void fill(JsonObject item, String key, JsonElement value) {
        if (!item.has(key)) {
            item.add(key, value);
        }
    }

    static JsonObject failed(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", -1);
        answer.addProperty("msg", msg);
        return answer;
    }

    JsonElement file(String name) {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(new File(data, name)), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    static JsonArray array(JsonElement element) {
        return element == null || element.isJsonNull() ? new JsonArray() : element.getAsJsonArray();
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    static JsonObject ok(String key, JsonElement payload) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "");
        answer.add(key, payload);
        return answer;
    }
}
