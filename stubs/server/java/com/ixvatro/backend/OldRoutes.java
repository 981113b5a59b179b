/*
 * Serves the older app's servers from memory behind JDK HTTP and HTTPS servers; one OldRoutes
 * instance handles every address and port. handle reads the query, then the body as a form, as
 * multipart file parts or as JSON. It answers /files/, /photo/ and /upload/ directly and sends
 * every other path to the user, ask, upload, Weibo or view handler while holding the instance's
 * lock, so the shared lists and maps change one request at a time. Data files are read through
 * Routes on each call. POSTs, getCode and favor calls are passed to Routes.keep, and a login
 * answer's token also becomes the JSESSIONID cookie that later requests use to find their session.
 */
package com.ixvatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the older version's servers (com.cysabex), which its code names by IP address: the
 * addresses in stubs/server/addresses, which the build puts on the loopback interface, answered
 * here over HTTP on ports 80 and 8080 and over HTTPS on 8443, where the sign-in, the phone code,
 * the password and the collection calls go. The user API (/api/v1/{key}/user/...) is a plain sign-in
 * stand-in: any user signs in (a user registered here with its password), sessions are JSESSIONID
 * cookies, a phone code is "sent" by keeping it with the request. The /i/ views answer
 * {"result":{"code","timestamp"},"data"} from stubs/data/cysabex: live rooms (live.json), the
 * comments the app posts, tip-offs. The ask API (/appcms/api/ask/...) answers plain JSON beans
 * from ask.json and keeps the questions asked; /uploadimg.php keeps the files it is sent. The
 * Weibo API (/2/..., on the main server's api.weibo.com) answers from weibo.json and keeps the
 * comments and reposts. What the app sends is kept with the main server's posts (Routes), so it
 * is read back on /backend/posts.
 */
final class OldRoutes {
    private static final Pattern USER_API = Pattern.compile("^/api/v1/[^/]+/user/(.+)$");

    private final Routes routes;
    /** The pictures served under /files/ (stubs/data/files). */
    private File pictures;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** The last code sent in each session, with its phone: {phone, code}. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final List<byte[]> photos = new ArrayList<>();
    private final List<byte[]> uploads = new ArrayList<>();
    /** Comments posted, newest last, each with its id, item id and like count. */
    private final List<JsonObject> comments = new ArrayList<>();
    /** Questions asked, oldest first. */
    private final List<JsonObject> questions = new ArrayList<>();
    /** Each user's collection, by user id. */
    private final Map<String, List<JsonObject>> favors = new HashMap<>();
    private final List<JsonObject> weiboComments = new ArrayList<>();
    private final Random random = new Random();

    private OldRoutes(Routes routes) {
        this.routes = routes;
    }

    /**
     * Starts listening on every address of stubs/server/addresses, ports 80 and 8080 and, with the
     * TLS context, 8443, and answers the Weibo API's paths (/2/) on the main servers, where
     * api.weibo.com resolves.
     */
    static List<HttpServer> listen(File data, Routes routes, SSLContext tls, HttpServer... main) throws IOException {
        OldRoutes old = new OldRoutes(routes);
        old.pictures = new File(data, "files");
        for (HttpServer server : main) {
            server.createContext("/2/", old::handle);
        }
        List<HttpServer> servers = new ArrayList<>();
        for (String line : addresses(new File(data.getParentFile(), "server"))) {
            for (int port : new int[]{80, 8080, 8443}) {
                InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(line), port);
                HttpServer server;
                if (port == 8443) {
                    HttpsServer https = HttpsServer.create(address, 0);
                    https.setHttpsConfigurator(new HttpsConfigurator(tls));
                    server = https;
                } else {
                    server = HttpServer.create(address, 0);
                }
                server.createContext("/", old::handle);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
                servers.add(server);
            }
        }
        return servers;
    }

    /** The addresses of the addresses file in the server folder, without its comments and blank lines. */
    static List<String> addresses(File server) throws IOException {
        List<String> addresses = new ArrayList<>();
        for (String line : Files.readAllLines(new File(server, "addresses").toPath())) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                addresses.add(line.trim());
            }
        }
        return addresses;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = BackendServer.form(exchange.getRequestURI().getRawQuery());
        byte[] body = BackendServer.read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        List<byte[]> files = new ArrayList<>();
        JsonElement json = null;
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(BackendServer.form(new String(body, StandardCharsets.UTF_8)));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            files = fileParts(body, type.substring(type.indexOf("boundary=") + "boundary=".length()).split(";")[0]);
            form.put("image", files.isEmpty() ? "" : files.get(0).length + " bytes");
            form.put("files", String.valueOf(files.size()));
        } else if (type != null && type.startsWith("application/json") && body.length > 0) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
        byte[] upload = files.isEmpty() ? null : files.get(0);
        if (path.startsWith("/files/")) {
            File file = new File(pictures, path.substring("/files/".length()));
            if (file.isFile()) {
                BackendServer.send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            } else {
                BackendServer.send(exchange, 404, "text/plain", new byte[0]);
            }
            return;
        }
        if (path.startsWith("/photo/") || path.startsWith("/upload/")) {
            int index = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
            BackendServer.send(exchange, 200, "image/jpeg", stored(path.startsWith("/photo/") ? photos : uploads, index));
            return;
        }
        String session = cookie(exchange.getRequestHeaders().getFirst("Cookie"));
        JsonElement answer;
        Matcher user = USER_API.matcher(path);
        synchronized (this) {
            if (user.matches()) {
                answer = user(user.group(1), form, json, session, upload, exchange);
            } else if (path.startsWith("/appcms/api/ask/")) {
                answer = ask(path.substring("/appcms/api/ask/".length()), form);
            } else if (path.equals("/uploadimg.php")) {
                answer = upload(files, exchange);
            } else if (path.startsWith("/2/")) {
                answer = weibo(path, form);
            } else {
                answer = view(path, form);
            }
        }
        if (exchange.getRequestMethod().equals("POST") || path.endsWith("/getCode") || path.endsWith("/user/favor")) {
            routes.keep(exchange.getRequestHeaders().getFirst("Host"), path, form, json);
        }
        if (answer == null) {
            BackendServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        if (answer.isJsonObject() && answer.getAsJsonObject().has("token") && path.endsWith("/login")) {
            exchange.getResponseHeaders().add("Set-Cookie",
                    "JSESSIONID=" + answer.getAsJsonObject().get("token").getAsString() + "; Path=/");
        }
        BackendServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The /i/ views, or null for an unknown path. */
    private JsonElement view(String path, Map<String, String> form) throws UnsupportedEncodingException {
        switch (path) {
            case "/i/views/feedback.json":
                if (isEmpty(form.get("content"))) {
                    return result("1", "反馈内容不能为空", null);
                }
                return result("0", null, null);
            case "/i/views/version.json": {
                JsonObject latest = file("version.json").getAsJsonObject();
                JsonObject version = new JsonObject();
                version.addProperty("type", Integer.parseInt(form.get("appversion")) < latest.get("versionCode").getAsInt() ? "1" : "0");
                version.addProperty("description", latest.get("description").getAsString());
                version.addProperty("download_url", latest.get("download_url").getAsString());
                return result("0", null, version);
            }
            case "/i/views/apprecommend.json":
                return result("0", null, file("recommend.json"));
            case "/i/search/keyword.json":
                return result("0", null, file("keywords.json"));
            case "/i/search/search.json":
                return result("0", null, search(form.get("keyword"), form.get("maxid")));
            case "/i/views/reported.json":
                if (isEmpty(form.get("title")) || isEmpty(form.get("content"))) {
                    return result("1", "爆料主题和内容不能为空", null);
                }
                return result("0", "爆料成功", null);
            case "/i/live/info.json":
                for (JsonElement room : file("live.json").getAsJsonArray()) {
                    if (room.getAsJsonObject().getAsJsonObject("info").get("id").getAsString().equals(form.get("itemid"))) {
                        return result("0", "", room.getAsJsonObject().get("info"));
                    }
                }
                return result("-1", "没有这个直播", null);
            case "/i/live/live.json":
                return result("0", "", liveData("live", page(liveEntries(form.get("itemid")), form, 15)));
            case "/i/comments/commentlist.json":
            case "/i/comments/hotcomments.json":
            case "/i/comments/getdetailcomments.json": {
                List<JsonObject> found = new ArrayList<>();
                for (int i = comments.size() - 1; i >= 0; i--) {
                    if (comments.get(i).get("itemid").getAsString().equals(form.get("itemid"))) {
                        found.add(comments.get(i));
                    }
                }
                if (path.endsWith("hotcomments.json")) {
                    found.sort((a, b) -> b.get("like_num").getAsInt() - a.get("like_num").getAsInt());
                }
                JsonArray blocks = new JsonArray();
                for (JsonElement comment : page(found, form, 20)) {
                    JsonObject block = new JsonObject();
                    JsonArray items = new JsonArray();
                    items.add(comment);
                    block.add("comments_items", items);
                    blocks.add(block);
                }
                return result("0", "", liveData("newcomments", blocks));
            }
            case "/i/comments/comment.json": {
                if (isEmpty(form.get("content")) || isEmpty(form.get("itemid"))) {
                    return result("-1", "评论内容不能为空", null);
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("comment_id", String.valueOf(comments.size() + 1));
                comment.addProperty("itemid", form.get("itemid"));
                comment.addProperty("content", form.get("content"));
                comment.addProperty("like_num", 0);
                comment.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
                comment.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                JsonObject writer = new JsonObject();
                writer.addProperty("user_id", form.getOrDefault("uid", ""));
                writer.addProperty("name", form.getOrDefault("username", "网友"));
                writer.addProperty("user_type", "GUEST");
                comment.add("user", writer);
                comments.add(comment);
                return result("0", "评论成功", null);
            }
            case "/i/views/coverpages.json":
                return result("0", null, home("cover"));
            case "/i/menu/gettaglist.json":
                return result("0", null, home("channels").getAsJsonObject().get(isEmpty(form.get("parentid")) ? "0" : form.get("parentid")));
            case "/i/content/getcontentlist.json":
                return result("0", null, newsPage(home("lists").getAsJsonObject().get(form.get("tagid")), form.get("maxid")));
            case "/i/topic/topiclist.json": {
                JsonObject topic = result("0", null, newsPage(home("lists").getAsJsonObject().get(form.get("itemid")), form.get("maxid")));
                topic.getAsJsonObject("result").addProperty("topic_title", "专题");
                return topic;
            }
            case "/i/content/getdetail.json": {
                JsonElement detail = home("details").getAsJsonObject().get(form.get("itemid"));
                return detail == null ? result("-1", "没有这条新闻", null) : result("0", null, detail);
            }
            case "/i/content/support.json":
                return isEmpty(form.get("itemid")) ? result("-1", "没有这条新闻", null) : result("0", "点赞成功", null);
            case "/i/paper/getprepaper.json":
                return paper(form).has("history") ? paper(form).get("history") : new JsonArray();
            case "/i/paper/getlist.json":
                return result("0", null, paper(form).get("list"));
            case "/i/paper/getcoordslist.json":
                return result("0", null, paper(form).get("pages"));
            case "/i/comments/support.json":
                for (JsonObject comment : comments) {
                    if (comment.get("comment_id").getAsString().equals(form.get("commentid"))) {
                        comment.addProperty("like_num", comment.get("like_num").getAsInt() + 1);
                        return result("0", "点赞成功", null);
                    }
                }
                return result("-1", "没有这条评论", null);
            default:
                return null;
        }
    }

    /** A part of home.json: the cover, channels by parent, news lists by tag, details, papers. */
    private JsonElement home(String part) {
        return file("home.json").getAsJsonObject().get(part);
    }

    private JsonObject paper(Map<String, String> form) {
        JsonElement paper = home("papers").getAsJsonObject().get(form.get("paperename"));
        return paper == null ? new JsonObject() : paper.getAsJsonObject();
    }

    /**
     * A list's groups with up to 5 of their rows, each row's first news below maxid when given (the
     * app pages on by the last news id it shows); null for an unknown list.
     */
    private static JsonArray newsPage(JsonElement groups, String maxId) {
        if (groups == null) {
            return null;
        }
        long max = isEmpty(maxId) ? Long.MAX_VALUE : Long.parseLong(maxId);
        JsonArray page = new JsonArray();
        int rows = 0;
        for (JsonElement element : groups.getAsJsonArray()) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            JsonArray items = new JsonArray();
            for (JsonElement row : group.getAsJsonArray("items")) {
                long id = Long.parseLong(row.getAsJsonObject().getAsJsonArray("items_sub").get(0).getAsJsonObject().get("id").getAsString());
                if (id < max && rows < 5) {
                    items.add(row);
                    rows++;
                }
            }
            group.add("items", items);
            if (items.size() > 0) {
                page.add(group);
            }
        }
        return page;
    }

    /**
     * Up to 20 news whose title holds the keyword (which the app sends URL-encoded once more), newest
     * first, below maxid when given.
     */
    private JsonArray search(String keyword, String maxId) throws UnsupportedEncodingException {
        String word = URLDecoder.decode(keyword == null ? "" : keyword, "UTF-8");
        JsonArray found = new JsonArray();
        for (JsonElement element : file("news.json").getAsJsonArray()) {
            JsonObject news = element.getAsJsonObject();
            long id = news.get("id").getAsLong();
            if (news.get("title").getAsString().contains(word) && (isEmpty(maxId) || id < Long.parseLong(maxId))
                    && found.size() < 20) {
                found.add(news);
            }
        }
        return found;
    }

    /** One call of the user API. */
    private JsonObject user(String op, Map<String, String> form, JsonElement json, String session, byte[] upload,
            HttpExchange exchange) {
        JsonObject me = session == null ? null : sessions.get(session);
        switch (op) {
            case "login": {
                String name = form.get("username");
                JsonObject found = find(name);
                if (found != null && !found.get("password").getAsString().equals(form.get("password"))) {
                    return status("error", "用户名或密码错误");
                }
                if (found == null) {
                    found = newUser(name, name.contains("@") ? name : "", name.contains("@") ? "" : name, form.get("password"));
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, found);
                JsonObject answer = status("ok", "登录成功");
                answer.addProperty("token", token);
                answer.addProperty("type", "1");
                answer.add("data", signedIn(found, token));
                return answer;
            }
            case "status": {
                if (me == null) {
                    return status("error", "未登录");
                }
                JsonObject answer = status("ok", "已登录");
                answer.add("data", signedIn(me, session));
                return answer;
            }
            case "getCode": {
                String token = session == null || session.isEmpty() ? UUID.randomUUID().toString() : session;
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(token, new String[]{form.get("phone"), code});
                // the SMS that would carry the code: kept with this request
                form.put("code", code);
                JsonObject answer = status("ok", "验证码已发送");
                answer.addProperty("token", token);
                return answer;
            }
            case "register": {
                String email = form.get("email");
                String phone = form.get("phone");
                if (!isEmpty(email)) {
                    if (find(email) != null) {
                        return status("error", "该邮箱已注册");
                    }
                    newUser(email, email, "", form.get("password"));
                    return status("ok", "注册成功，激活邮件已发送至邮箱");
                }
                if (!codeRight(session, phone, form.get("code"))) {
                    return status("error", "验证码错误");
                }
                if (find(phone) != null) {
                    return status("error", "该手机号已注册");
                }
                newUser(phone, "", phone, form.get("password"));
                return status("ok", "注册成功");
            }
            case "forgot/email":
                return find(form.get("email")) == null ? status("error", "该邮箱未注册")
                        : status("ok", "重置密码邮件已发送至邮箱");
            case "forgot/phone":
                if (!codeRight(session, form.get("phone"), form.get("code"))) {
                    return status("error", "验证码错误");
                }
                return find(form.get("phone")) == null ? status("error", "该手机号未注册")
                        : status("ok", "新密码已发送至手机");
            case "checkName":
                return taken("name", form.get("name"), me) ? status("error", "昵称已被使用") : status("ok", "昵称可以使用");
            case "checkEmail":
                return taken("email", form.get("email"), me) ? status("error", "邮箱已被使用") : status("ok", "邮箱可以使用");
            case "checkPhone":
                return taken("phone", form.get("phone"), me) ? status("error", "手机号已被使用") : status("ok", "手机号可以使用");
            default:
                break;
        }
        if (me == null) {
            return status("error", "请先登录");
        }
        switch (op) {
            case "update":
                for (String field : new String[]{"name", "gender", "province"}) {
                    if (form.containsKey(field)) {
                        me.addProperty(field, form.get(field));
                    }
                }
                me.addProperty("namechange", "1");
                return status("ok", "修改成功");
            case "reemail":
                me.addProperty("email", form.get("email"));
                return status("ok", "邮箱修改成功");
            case "rephone":
                if (!codeRight(session, form.get("phone"), form.get("code"))) {
                    return status("error", "验证码错误");
                }
                me.addProperty("phone", form.get("phone"));
                return status("ok", "手机号修改成功");
            case "repassword":
                if (!me.get("password").getAsString().equals(form.get("srcPassword"))) {
                    return status("error", "原密码错误");
                }
                me.addProperty("password", form.get("plainPassword"));
                return status("ok", "密码修改成功");
            case "favor": {
                List<JsonObject> mine = favors.computeIfAbsent(me.get("id").getAsString(), k -> new ArrayList<>());
                if (json != null) {
                    for (JsonElement item : json.isJsonArray() ? json.getAsJsonArray() : new JsonArray()) {
                        mine.add(item.getAsJsonObject());
                    }
                    return status("ok", "同步成功");
                }
                String itemId = form.get("itermids");
                mine.removeIf(item -> item.get("itemid").getAsString().equals(itemId));
                if ("1".equals(form.get("favtype"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", String.valueOf(mine.size() + 1));
                    item.addProperty("itemid", itemId);
                    item.addProperty("tagid", form.getOrDefault("tagids", ""));
                    item.addProperty("source", form.getOrDefault("sources", ""));
                    item.addProperty("title", form.getOrDefault("titles", ""));
                    item.addProperty("redirect", form.getOrDefault("redirects", ""));
                    item.addProperty("timestamp", form.getOrDefault("times", ""));
                    mine.add(item);
                    return status("ok", "收藏成功");
                }
                return status("ok", "已取消收藏");
            }
            case "favor/list": {
                JsonObject answer = status("ok", "");
                JsonArray list = new JsonArray();
                for (JsonObject item : favors.getOrDefault(me.get("id").getAsString(), new ArrayList<>())) {
                    list.add(item);
                }
                answer.add("data", list);
                return answer;
            }
            case "photo": {
                if (upload == null) {
                    return status("error", "请选择图片");
                }
                photos.add(upload);
                String url = "http://" + exchange.getLocalAddress().getAddress().getHostAddress() + ":"
                        + exchange.getLocalAddress().getPort() + "/photo/" + (photos.size() - 1);
                me.addProperty("photo", url);
                JsonObject answer = status("ok", "头像上传成功");
                answer.addProperty("data", url);
                return answer;
            }
            default:
                return null;
        }
    }

    /** The host's entries of a live room, newest first. */
    private List<JsonObject> liveEntries(String itemId) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement room : file("live.json").getAsJsonArray()) {
            if (room.getAsJsonObject().getAsJsonObject("info").get("id").getAsString().equals(itemId)) {
                for (JsonElement entry : room.getAsJsonObject().getAsJsonArray("live")) {
                    entries.add(0, entry.getAsJsonObject());
                }
            }
        }
        return entries;
    }

    /**
     * Up to size of the items (newest first, by their comment ids): those newer than the request's
     * sinceid, or older than its maxid, or the newest.
     */
    private static JsonArray page(List<JsonObject> items, Map<String, String> form, int size) {
        long since = isEmpty(form.get("sinceid")) ? Long.MIN_VALUE : Long.parseLong(form.get("sinceid"));
        long max = isEmpty(form.get("maxid")) ? Long.MAX_VALUE : Long.parseLong(form.get("maxid"));
        JsonArray page = new JsonArray();
        for (JsonObject item : items) {
            long id = Long.parseLong(item.get("comment_id").getAsString());
            if (id > since && id < max && page.size() < size) {
                page.add(item);
            }
        }
        return page;
    }

    private static JsonObject liveData(String key, JsonArray blocks) {
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(blocks.size()));
        data.add(key, blocks);
        return data;
    }

    /** The ask API: topics and types, officials, one question, asking, the user's questions. */
    private JsonElement ask(String op, Map<String, String> form) {
        JsonObject ask = file("ask.json").getAsJsonObject();
        switch (op) {
            case "questions/one":
                for (JsonObject question : allQuestions(ask)) {
                    if (question.get("id").getAsString().equals(form.get("questionId"))) {
                        return question;
                    }
                }
                return JsonNull.INSTANCE;
            case "governments/byPjCode":
                return ask.get("cities");
            case "governments/byParent": {
                JsonArray officials = new JsonArray();
                for (JsonElement official : ask.getAsJsonArray("officials")) {
                    if (official.getAsJsonObject().get("parentId").getAsString().equals(form.get("parentId"))) {
                        officials.add(official);
                    }
                }
                return officials;
            }
            case "questions/add": {
                JsonObject answer = new JsonObject();
                for (String field : new String[]{"governmentId", "domainId", "typeId", "title", "questionContent"}) {
                    if (isEmpty(form.get(field))) {
                        answer.addProperty("code", "0");
                        answer.addProperty("description", "缺少 " + field);
                        answer.addProperty("errCode", "请填写完整的提问");
                        return answer;
                    }
                }
                JsonObject question = new JsonObject();
                question.addProperty("id", String.valueOf(1000 + questions.size() + 1));
                question.addProperty("title", form.get("title"));
                question.addProperty("questionContent", form.get("questionContent"));
                question.addProperty("questionTime", String.valueOf(System.currentTimeMillis()));
                question.addProperty("userName", form.getOrDefault("userName", "网友"));
                question.addProperty("userId", form.getOrDefault("userId", ""));
                question.addProperty("attachment", form.getOrDefault("attachment", ""));
                question.addProperty("typeName", name(ask.getAsJsonArray("types"), form.get("typeId")));
                question.addProperty("governmentName", name(ask.getAsJsonArray("officials"), form.get("governmentId")));
                question.addProperty("status", "0");
                questions.add(question);
                answer.addProperty("code", "1");
                answer.addProperty("description", "提问成功");
                answer.addProperty("errCode", "");
                return answer;
            }
            case "questions/byUser":
            case "questions/byUdid": {
                String userId = op.endsWith("byUser") ? form.get("userId") : "";
                List<JsonObject> mine = new ArrayList<>();
                for (int i = questions.size() - 1; i >= 0; i--) {
                    if (questions.get(i).get("userId").getAsString().equals(userId == null ? "" : userId)) {
                        mine.add(questions.get(i));
                    }
                }
                int size = Integer.parseInt(form.getOrDefault("pageSize", "20"));
                int from = (Integer.parseInt(form.getOrDefault("pageNo", "1")) - 1) * size;
                JsonArray page = new JsonArray();
                for (int i = from; i >= 0 && i < mine.size() && i < from + size; i++) {
                    page.add(mine.get(i));
                }
                return page;
            }
            default:
                return ask.has(op) ? ask.get(op) : null;
        }
    }

    private List<JsonObject> allQuestions(JsonObject ask) {
        List<JsonObject> all = new ArrayList<>(questions);
        for (JsonElement question : ask.getAsJsonArray("questions")) {
            all.add(question.getAsJsonObject());
        }
        return all;
    }

    private static String name(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** Keeps the uploaded files; their addresses, each followed by a comma, are the answer's file_url. */
    private JsonObject upload(List<byte[]> files, HttpExchange exchange) {
        if (files.isEmpty()) {
            return result("-1", "请选择文件", null);
        }
        StringBuilder urls = new StringBuilder();
        for (byte[] file : files) {
            uploads.add(file);
            urls.append("http://").append(exchange.getLocalAddress().getAddress().getHostAddress()).append("/upload/")
                    .append(uploads.size() - 1).append(',');
        }
        JsonObject data = new JsonObject();
        data.addProperty("file_url", urls.toString());
        JsonObject answer = result("0", "上传成功", null);
        answer.getAsJsonObject("result").add("data", data);
        return answer;
    }

    /** The Weibo API: the account's timeline and profile, a post's comments, commenting, reposting. */
    private JsonElement weibo(String path, Map<String, String> form) {
        JsonObject weibo = file("weibo.json").getAsJsonObject();
        // The Weibo API refuses calls that carry no access_token; this stub reads no token and
        // answers every call.
        switch (path) {
            case "/2/statuses/user_timeline.json": {
                JsonObject answer = new JsonObject();
                JsonArray statuses = new JsonArray();
                long max = isEmpty(form.get("max_id")) ? Long.MAX_VALUE : Long.parseLong(form.get("max_id"));
                int count = Integer.parseInt(form.getOrDefault("count", "20"));
                for (JsonElement status : weibo.getAsJsonArray("statuses")) {
                    if (Long.parseLong(status.getAsJsonObject().get("idstr").getAsString()) <= max && statuses.size() < count) {
                        statuses.add(status);
                    }
                }
                answer.add("statuses", statuses);
                return answer;
            }
            // The Weibo API returns the user named by the request's uid or screen_name; this stub
            // ignores both and always returns the one account in weibo.json.
            case "/2/users/show.json":
                return weibo.get("user");
            case "/2/comments/show.json": {
                JsonArray found = new JsonArray();
                for (int i = weiboComments.size() - 1; i >= 0; i--) {
                    if (weiboComments.get(i).get("id").getAsString().equals(form.get("id"))) {
                        found.add(weiboComments.get(i));
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("comments", found);
                answer.addProperty("total_number", found.size());
                return answer;
            }
            case "/2/comments/create.json": {
                // In the Weibo API a new comment gets its own id and the signed-in account as its
                // user. Here the comment takes the post's id, which comments/show.json then
                // matches, and always has the same fixed writer name.
                JsonObject comment = new JsonObject();
                comment.addProperty("id", form.get("id"));
                comment.addProperty("text", form.get("comment"));
                JsonObject writer = new JsonObject();
                writer.addProperty("name", "网友");
                comment.add("user", writer);
                weiboComments.add(comment);
                return comment;
            }
            case "/2/statuses/repost.json": {
                // The Weibo API answers a repost with the new status, which has its own id and the
                // reposted status embedded in it. This stub returns only the text and the reposted
                // id and keeps nothing.
                JsonObject repost = new JsonObject();
                repost.addProperty("text", form.get("status"));
                repost.addProperty("retweeted_id", form.get("id"));
                return repost;
            }
            default:
                return null;
        }
    }

    private boolean codeRight(String session, String phone, String code) {
        String[] sent = session == null ? null : codes.get(session);
        return sent != null && sent[0] != null && sent[0].equals(phone) && sent[1].equals(code);
    }

    /** The user whose login name, e-mail or phone is name. */
    private JsonObject find(String name) {
        for (JsonObject user : users) {
            for (String field : new String[]{"loginName", "email", "phone"}) {
                if (!isEmpty(name) && name.equals(user.get(field).getAsString())) {
                    return user;
                }
            }
        }
        return null;
    }

    private boolean taken(String field, String value, JsonObject me) {
        for (JsonObject user : users) {
            if (user != me && !isEmpty(value) && value.equals(user.get(field).getAsString())) {
                return true;
            }
        }
        return false;
    }

    private JsonObject newUser(String loginName, String email, String phone, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(users.size() + 1));
        user.addProperty("uid", String.valueOf(10000 + users.size() + 1));
        user.addProperty("loginName", loginName);
        user.addProperty("name", loginName);
        user.addProperty("email", email);
        user.addProperty("phone", phone);
        user.addProperty("gender", "n");
        user.addProperty("province", "");
        user.addProperty("namechange", "0");
        user.addProperty("photo", "");
        user.addProperty("type", "1");
        user.addProperty("password", password == null ? "" : password);
        users.add(user);
        return user;
    }

    /** The user as the app sees it: no password, the session as its token. */
    private static JsonObject signedIn(JsonObject user, String token) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("token", token);
        return copy;
    }

    private synchronized byte[] stored(List<byte[]> files, int index) {
        return files.get(index);
    }

    private static JsonObject status(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject result(String code, String message, JsonElement data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        if (message != null) {
            result.addProperty("message", message);
        }
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static String cookie(String header) {
        if (header != null) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("JSESSIONID")) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    /** The bytes of each file part of a multipart body. */
    private static List<byte[]> fileParts(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        List<byte[]> files = new ArrayList<>();
        for (int name = text.indexOf("filename="); name >= 0; name = text.indexOf("filename=", name + 1)) {
            int start = text.indexOf("\r\n\r\n", name);
            int end = start < 0 ? -1 : text.indexOf("\r\n--" + boundary, start);
            if (end > start) {
                files.add(text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return files;
    }

    private JsonElement file(String name) {
        return routes.file("cysabex/" + name);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
