package com.ixvatro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a multipart/form-data body into its parts, for the stand-in backend's routes: one object a
 * part with its field name, file name, content type and its bytes in base64 ("data").
 */
final class Multipart {
    private Multipart() {
    }

    static JsonArray parts(String contentType, byte[] body) {
        String boundary = find(contentType, "boundary=\"?([^\";]+)\"?");
        JsonArray parts = new JsonArray();
        if (boundary == null) {
            return parts;
        }
        // ISO-8859-1 keeps every byte as one char, so the file bytes come back unchanged
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String[] pieces = text.split(Pattern.quote("--" + boundary));
        for (int i = 1; i < pieces.length && !pieces[i].startsWith("--"); i++) {
            int split = pieces[i].indexOf("\r\n\r\n");
            if (split < 0 || !pieces[i].endsWith("\r\n")) {
                continue;
            }
            String headers = new String(pieces[i].substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = pieces[i].substring(split + 4, pieces[i].length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            JsonObject part = new JsonObject();
            part.addProperty("name", find(headers, ";\\s*name=\"([^\"]*)\""));
            part.addProperty("filename", find(headers, "filename=\"([^\"]*)\""));
            part.addProperty("type", find(headers, "(?i)content-type:\\s*(\\S+)"));
            part.addProperty("data", Base64.getEncoder().encodeToString(content));
            parts.add(part);
        }
        return parts;
    }

    private static String find(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }
}
