/*
 * Normalizes a reply body. Null becomes an empty string, one leading byte-order mark is removed,
 * and surrounding whitespace is trimmed. decode, handlePOSTResponse and parseResult are aliases of
 * parse.
 */
package com.example.utx;

/**
 * Reads the body of a Volley reply. Callers compare the result with the exact literal the server
 * sends (bare 1, quoted "1", JSON), so the body comes back as sent: never null, one leading BOM
 * dropped and the ends trimmed.
 */
public class ResponseParser {

    public static String parse(String body) {
        if (body == null) {
            return "";
        }
        // Only one mark is dropped, and before trimming, so a mark that follows leading spaces
        // stays.
        if (body.length() > 0 && body.charAt(0) == '\uFEFF') {
            body = body.substring(1);
        }
        return body.trim();
    }

    public static String decode(String body) {
        return parse(body);
    }

    public static String handlePOSTResponse(String body) {
        return parse(body);
    }

    public static String parseResult(String body) {
        return parse(body);
    }
}
