package com.ixvatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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

/**
 * Stand-in for the older version's servers (com.cysabex), which its code names by IP address: the
 * addresses in stubs/server/addresses, which the build puts on the loopback interface, answered
 * here over HTTP on ports 80 and 8080. The user API (/api/v1/{key}/user/...) is a plain sign-in
 * stand-in: any user signs in (a user registered here with its password), sessions are JSESSIONID
 * cookies, a phone code is "sent" by keeping it with the request. The /i/ views answer
 * {"result":{"code","timestamp"},"data"} from stubs/data/cysabex. What the app sends is kept with
 * the main server's posts (Routes), so it is read back on /backend/posts.
 */
final class OldRoutes {
    private static final Pattern USER_API = Pattern.compile("^/api/v1/[^/]+/user/(.+)$");

    private final Routes routes;
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** The last code sent in each session, with its phone: {phone, code}. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final List<byte[]> photos = new ArrayList<>();
    private final Random random = new Random();

    private OldRoutes(Routes routes) {
        this.routes = routes;
    }

    /** Starts listening on every address of stubs/server/addresses, ports 80 and 8080. */
    static List<HttpServer> listen(File data, Routes routes) throws IOException {
        OldRoutes old = new OldRoutes(routes);
        List<HttpServer> servers = new ArrayList<>();
        for (String line : Files.readAllLines(new File(data.getParentFile(), "server/addresses").toPath())) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            for (int port : new int[]{80, 8080}) {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(line.trim()), port), 0);
                server.createContext("/", old::handle);
                server.setExecutor(Executors.newCachedThreadPool());
                server.start();
                servers.add(server);
            }
        }
        return servers;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = BackendServer.form(exchange.getRequestURI().getRawQuery());
        byte[] body = BackendServer.read(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] upload = null;
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(BackendServer.form(new String(body, StandardCharsets.UTF_8)));
        } else if (type != null && type.startsWith("multipart/form-data")) {
            upload = filePart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
            form.put("image", upload == null ? "" : upload.length + " bytes");
        }
        if (path.startsWith("/photo/")) {
            int index = Integer.parseInt(path.substring("/photo/".length()));
            BackendServer.send(exchange, 200, "image/jpeg", photo(index));
            return;
        }
        String session = cookie(exchange.getRequestHeaders().getFirst("Cookie"));
        JsonObject answer;
        Matcher user = USER_API.matcher(path);
        synchronized (this) {
            if (user.matches()) {
                answer = user(user.group(1), form, session, upload, exchange);
            } else {
                answer = view(path, form);
            }
        }
        if (exchange.getRequestMethod().equals("POST") || path.endsWith("/getCode")) {
            routes.keep(exchange.getRequestHeaders().getFirst("Host"), path, form, null);
        }
        if (answer == null) {
            BackendServer.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        if (answer.has("token") && path.endsWith("/login")) {
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + answer.get("token").getAsString() + "; Path=/");
        }
        BackendServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The /i/ views, or null for an unknown path. */
    private JsonObject view(String path, Map<String, String> form) throws UnsupportedEncodingException {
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
            default:
                return null;
        }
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
    private JsonObject user(String op, Map<String, String> form, String session, byte[] upload, HttpExchange exchange) {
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

    private synchronized byte[] photo(int index) {
        return photos.get(index);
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

    /** The bytes of the (first) file part of a multipart body. */
    private static byte[] filePart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=");
        int start = name < 0 ? -1 : text.indexOf("\r\n\r\n", name);
        int end = text.lastIndexOf("\r\n--" + boundary);
        if (start < 0 || end < start) {
            return null;
        }
        return text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private JsonElement file(String name) {
        return routes.file("cysabex/" + name);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
