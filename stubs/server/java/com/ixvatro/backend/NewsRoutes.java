package com.ixvatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The news module's search, topic, short-video, video, audio, service and gov-content endpoints
 * of the stand-in backend, from keywords.json, articles.json, subjects.json, films.json,
 * videos.json, audio.json, service.json and gov.json. A subject's blocks list article ids (of
 * articles.json or audio.json) and are paged by size and the index in pageToken.
 */
final class NewsRoutes {
    private static final String GOV_HOST = "gov-content.example";

    private final Routes routes;

    NewsRoutes(Routes routes) {
        this.routes = routes;
    }

    /** The answer, or null when the path is none of these endpoints. */
    JsonObject answer(String method, String host, String path, Map<String, String> query, JsonElement body) {
        if (GOV_HOST.equals(host)) {
            return gov(path, query);
        }
        if (path.equals("/api/keywords/keywordsList")) {
            return Routes.ok("item", Routes.array(routes.items("keywords.json", null, null)));
        }
        if (path.equals("/api/serve/serveIndexPage")) {
            return Routes.ok("item", routes.file("service.json").getAsJsonObject().get("item"));
        }
        if (path.startsWith("/api/v2/subjects/")) {
            JsonObject subject = find(routes.items("subjects.json", null, null), path.substring("/api/v2/subjects/".length()));
            if (subject == null) {
                return null;
            }
            JsonObject item = subject.deepCopy();
            JsonArray blocks = new JsonArray();
            for (JsonElement element : Routes.array(subject.get("blocks"))) {
                JsonObject block = element.getAsJsonObject().deepCopy();
                JsonObject page = block(block, 0, Routes.number(query.get("size"), 5));
                block.add("articles", page.remove("list"));
                block.add("page", page);
                blocks.add(block);
            }
            item.add("blocks", blocks);
            return Routes.ok("item", item);
        }
        if (path.startsWith("/api/v2/blocks/")) {
            String id = path.substring("/api/v2/blocks/".length());
            for (JsonObject subject : routes.items("subjects.json", null, null)) {
                JsonObject block = find(Routes.array(subject.get("blocks")), id);
                if (block != null) {
                    JsonObject page = block(block, Routes.number(query.get("pageToken"), 0), Routes.number(query.get("size"), 20));
                    JsonObject answer = Routes.ok("items", page.remove("list"));
                    answer.add("page", page);
                    return answer;
                }
            }
            return null;
        }
        if (!path.startsWith("/api/v2/articles/") || !method.equals("GET")) {
            return null;
        }
        String name = path.substring("/api/v2/articles/".length());
        if (name.equals("searchArticle")) {
            return search(query.get("keyWord"), query.get("type"), query.get("pageToken"), query.get("size"));
        }
        if (name.equals("film")) {
            return Routes.news(routes.items("films.json", null, null), query.get("pageToken"), query.get("size"), null);
        }
        if (name.equals("ex")) {
            return Routes.news(routes.items("videos.json", null, null), query.get("pageToken"), query.get("size"), null);
        }
        if (name.startsWith("audioAddHits/")) {
            routes.keep(host, path, query, body);
            return Routes.ok("item", null);
        }
        JsonObject audio = routes.file("audio.json").getAsJsonObject();
        List<JsonObject> audioItems = routes.items("audio.json", null, null);
        if (name.equals("getListening")) {
            JsonObject recommend = new JsonObject();
            recommend.add("list", Routes.array(Routes.slice(audioItems, 1, 5)));
            recommend.addProperty("count", audioItems.size());
            recommend.add("categoryInfo", audio.get("recommend"));
            JsonObject category = new JsonObject();
            category.add("list", Routes.array(routes.items("articles.json", "type", "audio_subject")));
            JsonObject listening = new JsonObject();
            listening.add("recommend", recommend);
            listening.add("category", category);
            return Routes.ok("item", listening);
        }
        if (name.equals(audio.getAsJsonObject("recommend").get("id").getAsString())) {
            return Routes.news(audioItems, query.get("pageToken"), query.get("size"), null);
        }
        return null;
    }

    /** Titles of articles.json that hold the keyword, of the type when one is asked, the keyword marked. */
    private JsonObject search(String keyWord, String type, String pageText, String sizeText) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : routes.items("articles.json", null, null)) {
            String title = article.get("listTitle").getAsString();
            if (keyWord != null && !keyWord.isEmpty() && title.contains(keyWord)
                    && (type == null || type.isEmpty() || type.equals(article.get("type").getAsString()))) {
                JsonObject item = article.deepCopy();
                item.addProperty("listTitle", title.replace(keyWord, "<em>" + keyWord + "</em>"));
                found.add(item);
            }
        }
        int page = Routes.number(pageText, 1);
        int size = Routes.number(sizeText, 20);
        JsonObject answer = Routes.ok("item", Routes.array(Routes.slice(found, page, size)));
        answer.add("page", Routes.paging(page, size, found.size()));
        return answer;
    }

    /**
     * size articles of a block from index from: {list, next (the index after them, empty at the
     * end), count, more}.
     */
    private JsonObject block(JsonObject block, int from, int size) {
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> known = routes.items("articles.json", null, null);
        known.addAll(routes.items("audio.json", null, null));
        for (JsonElement id : Routes.array(block.get("articles"))) {
            JsonObject article = find(known, id.getAsString()).deepCopy();
            // a block's articles are listed under the block
            article.add("categoryId", block.get("id"));
            all.add(article);
        }
        int to = Math.min(from + size, all.size());
        JsonObject page = new JsonObject();
        page.add("list", Routes.array(all.subList(Math.min(from, to), to)));
        page.addProperty("next", to < all.size() ? String.valueOf(to) : "");
        page.addProperty("count", all.size());
        page.addProperty("more", to < all.size());
        return page;
    }

    /** gov-content.example: organisations and their news, paged by pageNum and pageSize. */
    private JsonObject gov(String path, Map<String, String> query) {
        List<JsonObject> records;
        if (path.equals("/api/v2/organize/list") || path.startsWith("/api/v2/organize/unsubscib/")) {
            records = new ArrayList<>();
            for (JsonElement org : Routes.array(routes.file("gov-content.json").getAsJsonObject().get("orgs"))) {
                records.add(org.getAsJsonObject());
            }
        } else if (path.equals("/api/v2/articles/list")) {
            records = routes.items("gov-content.json", "categoryId", query.get("categoryId"));
        } else if (path.equals("/api/v2/sub/list") || path.equals("/api/v2/sub/head")
                || path.equals("/api/v2/articles/recommend/list") || path.equals("/api/v2/articles/newRecommend/list")) {
            records = routes.items("gov-content.json", null, null);
        } else {
            return null;
        }
        int page = Routes.number(query.get("pageNum"), 1);
        int size = Routes.number(query.get("pageSize"), 20);
        JsonObject data = new JsonObject();
        data.add("records", Routes.array(Routes.slice(records, page, size)));
        data.addProperty("total", records.size());
        data.addProperty("size", size);
        data.addProperty("current", page);
        data.addProperty("pages", (records.size() + size - 1) / size);
        return Routes.ok("data", data);
    }

    private static JsonObject find(Iterable<? extends JsonElement> items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
