package com.ixvatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gov pages' and the live rooms' endpoints of the stand-in backend (see Routes), from gov.json
 * (organisations and their articles) and live.json (rooms with their hosts' feed, "talk", and
 * their chat, "comments"). A room plays out from the first time its entries are asked for: an
 * entry with a "delay" appears that many seconds later, dated then, and a room with "endsAfter"
 * ends (status "3") that many seconds later; until then it is live (status "2").
 */
final class GovLive {
    private static final String ORG = "/api/orgs/", GOV_ARTICLE = "/api/articles/", LIVE = "/api/v2/live/";

    private final Routes routes;
    /** When each room was first asked for, in milliseconds. */
    private final Map<String, Long> started = new HashMap<>();

    GovLive(Routes routes) {
        this.routes = routes;
    }

    /** The answer, or null for a path that is not one of these (or a room that is not there). */
    JsonObject answer(String path, Map<String, String> query) {
        if (path.startsWith(ORG)) {
            JsonObject org = find(routes.file("gov.json").getAsJsonObject().get("orgs"), path.substring(ORG.length()));
            return org == null ? Routes.failed("no organisation") : Routes.ok("item", org);
        }
        if (path.startsWith(GOV_ARTICLE) && path.endsWith("/detail")) {
            String id = path.substring(GOV_ARTICLE.length(), path.length() - "/detail".length());
            JsonObject article = find(routes.file("gov.json").getAsJsonObject().get("articles"), id);
            return article == null ? Routes.failed("no article " + id) : Routes.ok("item", article);
        }
        if (!path.startsWith(LIVE)) {
            return null;
        }
        String name = path.substring(LIVE.length());
        String id = name.startsWith("detail/") ? name.substring("detail/".length()) : query.get("articleId");
        JsonObject room = find(routes.file("live.json").getAsJsonObject().get("items"), id);
        if (room == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        long start;
        synchronized (started) {
            if (!name.startsWith("detail/")) {
                started.putIfAbsent(id, now);
            }
            start = started.containsKey(id) ? started.get(id) : now;
        }
        boolean live = !room.has("endsAfter") || now < start + room.get("endsAfter").getAsLong() * 1000;
        if (name.startsWith("detail/")) {
            JsonObject detail = room.deepCopy();
            detail.remove("talk");
            detail.remove("comments");
            detail.remove("endsAfter");
            detail.addProperty("status", live ? 2 : 3);
            return Routes.ok("item", detail);
        }
        boolean talk = name.endsWith("RoomTalk");
        List<JsonObject> entries = entries(room.getAsJsonArray(talk ? "talk" : "comments"), start, now);
        JsonObject answer;
        if (name.startsWith("new")) {
            // what appeared after the time of the last answer; the feed's pinned entries come with
            // every answer, as they lead the feed
            long after = Long.parseLong(query.get("time"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject entry : entries) {
                if (talk && entry.has("isTop") && entry.get("isTop").getAsBoolean() || appeared(entry, start) > after) {
                    found.add(entry);
                }
            }
            answer = Routes.ok("items", array(found, start));
        } else {
            int page = query.get("pageToken") == null || query.get("pageToken").isEmpty() ? 1 : Integer.parseInt(query.get("pageToken"));
            int size = Integer.parseInt(query.get("size"));
            answer = Routes.ok("items", array(Routes.slice(entries, page, size), start));
            answer.add("page", Routes.paging(page, size, entries.size()));
        }
        JsonObject status = new JsonObject();
        status.addProperty("hits", room.get("hits").getAsInt());
        status.addProperty("status", live ? "2" : "3");
        status.addProperty("time", String.valueOf(now));
        answer.add("item", status);
        return answer;
    }

    /** The entries that have appeared by now: pinned ones first, then the newest first. */
    private static List<JsonObject> entries(JsonArray all, long start, long now) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : all) {
            if (appeared(element.getAsJsonObject(), start) <= now) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject entry) -> !(entry.has("isTop") && entry.get("isTop").getAsBoolean()))
                .thenComparing(entry -> -appeared(entry, start)));
        return found;
    }

    private static long appeared(JsonObject entry, long start) {
        return entry.has("delay") ? start + entry.get("delay").getAsLong() * 1000
                : OffsetDateTime.parse(entry.get("date").getAsString()).toInstant().toEpochMilli();
    }

    /** The entries as the app reads them, a delayed one dated when it appeared. */
    private static JsonArray array(List<JsonObject> entries, long start) {
        JsonArray array = new JsonArray();
        for (JsonObject entry : entries) {
            JsonObject item = entry.deepCopy();
            if (item.has("delay")) {
                item.remove("delay");
                item.addProperty("date", Instant.ofEpochMilli(appeared(entry, start)).toString());
            }
            array.add(item);
        }
        return array;
    }

    private static JsonObject find(JsonElement items, String id) {
        for (JsonElement element : items.getAsJsonArray()) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
