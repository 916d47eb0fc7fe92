package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One parsed HTTP request: the path without its leading slash, and the parameters taken from the
 * query string and from a urlencoded or multipart form body (body values win over query values).
 * Multipart parts that carry a filename are kept as files.
 */
final class Request {

    /** An uploaded file part. */
    record FilePart(String fileName, String contentType, byte[] bytes) {}

    static final int MAX_BODY = 20 * 1024 * 1024;

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?:^|;)\\s*filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"[^\"]+\"|[^;\\s]+)");

    final String path;
    final Map<String, String> params;
    final Map<String, FilePart> files;

    private Request(String path, Map<String, String> params, Map<String, FilePart> files) {
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.files = Collections.unmodifiableMap(files);
    }

    /** The trimmed value of a parameter, or "" when it is absent. */
    String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    static Request read(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, FilePart> files = new LinkedHashMap<>();
        parseUrlEncoded(fixRawEncoding(ex.getRequestURI().getRawQuery()), params);

        byte[] body = readBody(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lowerType = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (body.length > 0) {
            if (lowerType.startsWith("multipart/form-data")) {
                parseMultipart(body, type, params, files);
            } else if (lowerType.startsWith("application/x-www-form-urlencoded") || lowerType.isEmpty()) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            }
        }
        return new Request(path, params, files);
    }

    private static byte[] readBody(InputStream in) throws IOException {
        byte[] bytes = in.readNBytes(MAX_BODY + 1);
        if (bytes.length > MAX_BODY) {
            throw new IOException("request body larger than " + MAX_BODY + " bytes");
        }
        return bytes;
    }

    /**
     * The JDK server reads the request line byte by byte, so raw (unencoded) UTF-8 in a query
     * arrives as Latin-1 characters; turn those back into the text the client sent.
     */
    private static String fixRawEncoding(String raw) {
        if (raw == null) {
            return "";
        }
        boolean high = false;
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c > 0xFF) {
                return raw;
            }
            high |= c > 0x7F;
        }
        return high ? new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : raw;
    }

    private static void parseUrlEncoded(String text, Map<String, String> out) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!name.isEmpty()) {
                out.put(name, value);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException malformed) {
            return s;
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
                                       Map<String, FilePart> files) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return;
        }
        String boundary = m.group(1);
        if (boundary.startsWith("\"")) {
            boundary = boundary.substring(1, boundary.length() - 1);
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);

        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int afterDelimiter = pos + delimiter.length;
            if (afterDelimiter + 1 < body.length && body[afterDelimiter] == '-' && body[afterDelimiter + 1] == '-') {
                return; // closing delimiter
            }
            int headersStart = afterDelimiter + 2; // skip CRLF
            int headersStop = indexOf(body, headerEnd, headersStart);
            if (headersStop < 0) {
                return;
            }
            int contentStart = headersStop + headerEnd.length;
            int next = indexOf(body, delimiter, contentStart);
            if (next < 0) {
                return;
            }
            int contentStop = next - 2; // the CRLF before the next delimiter belongs to the delimiter
            if (contentStop < contentStart) {
                contentStop = contentStart;
            }
            String headers = new String(body, headersStart, headersStop - headersStart, StandardCharsets.UTF_8);
            addPart(headers, java.util.Arrays.copyOfRange(body, contentStart, contentStop), params, files);
            pos = next;
        }
    }

    private static void addPart(String headers, byte[] content, Map<String, String> params,
                                Map<String, FilePart> files) {
        String disposition = null;
        String partType = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                disposition = value;
            } else if (key.equals("content-type")) {
                partType = value;
            }
        }
        if (disposition == null) {
            return;
        }
        Matcher name = NAME.matcher(disposition);
        if (!name.find()) {
            return;
        }
        Matcher fileName = FILENAME.matcher(disposition);
        if (fileName.find()) {
            files.put(name.group(1), new FilePart(fileName.group(1), partType, content));
        } else {
            params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
