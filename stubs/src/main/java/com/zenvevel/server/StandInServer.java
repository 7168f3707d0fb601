/* Stand-in for the app's backend (LEXIK3 and attendance APIs, not available here): a small in-process HTTP server
 * holding tables of JSON records. It answers `POST <path>?op=<Op>` in the app's NetResponse / NetListExt envelope:
 * queries (a numeric 0 filter means "all", as the app sends it), adds, updates and deletes on its tables, login
 * against stored accounts, multipart file upload (served back under /files/), and permission grants. Tables come
 * from the JSON the caller loads; nothing is canned. It also stands in for the EZVIZ camera cloud's pan/tilt form
 * posts (`/api/lapp/device/ptz/start|stop`): it answers success in the cloud's own {code, msg} shape and keeps each
 * command it got (ptzCommands()). */
package com.zenvevel.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    private static final Map<Integer, StandInServer> RUNNING = new HashMap<>();
    private static final String[] VERBS = {"Query", "Upload", "Add", "Insert", "Update", "Deny", "Approval", "Delete", "Del", "Remove"};
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final List<String> PAGING = List.of("page", "page_size", "pageSize");
    private static final String PTZ_PATH = "/api/lapp/device/ptz/";

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Map<String, String>> ptzCommands = new ArrayList<>();
    private final HttpServer http;
    private final int port;
    private String currentAccount;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        this.port = http.getAddress().getPort();
    }

    public static synchronized StandInServer start(int port) {
        StandInServer server = RUNNING.get(port);
        if (server == null) {
            try {
                server = new StandInServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the stand-in server on port " + port, e);
            }
            RUNNING.put(server.port, server);
        }
        return server;
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        server.loadResource("/sample-data.json");
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    public String baseUrl() {
        return "http://localhost:" + port + "/";
    }

    /** Replaces all tables with those of a JSON object {"Table": [records...], ...}. */
    @SuppressWarnings("unchecked")
    public synchronized void load(String json) {
        tables.clear();
        ptzCommands.clear();
        currentAccount = null;
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            if (!entry.getValue().isJsonArray()) {
                continue;
            }
            List<Map<String, Object>> records = new ArrayList<>();
            for (JsonElement e : entry.getValue().getAsJsonArray()) {
                if (e.isJsonObject()) {
                    records.add((Map<String, Object>) toJava(e));
                }
            }
            tables.put(entry.getKey(), records);
        }
    }

    public void loadResource(String classpathName) {
        try (InputStream in = StandInServer.class.getResourceAsStream(classpathName)) {
            if (in == null) {
                throw new IllegalArgumentException("no resource " + classpathName);
            }
            load(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live records of a table (created empty when absent). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The camera cloud's pan/tilt commands got so far: "command" (start or stop) and the posted form fields. */
    public synchronized List<Map<String, String>> ptzCommands() {
        return new ArrayList<>(ptzCommands);
    }

    public void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            if ("POST".equals(method)) {
                byte[] body = ex.getRequestBody().readAllBytes();
                String answer;
                try {
                    answer = answer(ex, body);
                } catch (Exception e) {
                    answer = gson.toJson(failure(e.getMessage() != null ? e.getMessage() : e.toString()));
                }
                send(ex, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && ex.getRequestURI().getPath().startsWith("/files/")) {
                String name = ex.getRequestURI().getPath().substring("/files/".length());
                byte[] bytes = files.get(name);
                if (bytes == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = URLConnection.guessContentTypeFromName(name);
                    send(ex, 200, type != null ? type : "application/octet-stream", bytes);
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private String answer(HttpExchange ex, byte[] body) {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith(PTZ_PATH)) {
            return ptz(path.substring(PTZ_PATH.length()), new String(body, StandardCharsets.UTF_8));
        }
        String op = queryParam(ex.getRequestURI().getRawQuery(), "op");
        if ("UploadFile".equals(op)) {
            return gson.toJson(success(uploadFiles(ex.getRequestHeaders().getFirst("Content-Type"), body)));
        }
        Map<String, Object> request = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            JsonElement parsed = JsonParser.parseString(text);
            if (parsed.isJsonObject()) {
                request = (Map<String, Object>) toJava(parsed);
            }
        }
        synchronized (this) {
            return gson.toJson(operate(op == null ? "" : op, request));
        }
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    // ---- operations ----

    private Map<String, Object> operate(String op, Map<String, Object> request) {
        switch (op) {
            case "Login":
                return login(request);
            case "Logout":
                currentAccount = null;
                return success(null);
            case "UpdatePassword":
                return updatePassword(request);
            case "UpdatePic":
                return updatePic(request);
            case "QueryPrivateAction":
                return privateActions(request);
            case "QueryTunnelMonitoring":
                return tunnelMonitoring(request);
            case "DelAccount":
                // A person is listed from AccountRole (QueryAccountRole) and signs in with Account: both go
                delete(table("Account"), request);
                return success(list(List.of(), 0, delete(table("AccountRole"), request)));
            case "UpdateTunnelDailySituation":
                // The site situation is kept on the day's weather record
                return update(table("TunnelDailyWeather"), request);
            case "QueryTunnelInnerDailyBuild":
                // A saved daily report, by its id
                return query(table("TunnelDailyBuild"), request);
            default:
                break;
        }
        String verb = "";
        for (String v : VERBS) {
            if (op.startsWith(v) && op.length() > v.length()) {
                verb = v;
                break;
            }
        }
        String name = op.substring(verb.length());
        if (verb.equals("Query") && name.endsWith("Info")) {
            // a record's details: the same table as the list
            name = name.substring(0, name.length() - "Info".length());
        }
        List<Map<String, Object>> records = tables.getOrDefault(name, new ArrayList<>());
        switch (verb) {
            case "Upload":
            case "Add":
            case "Insert":
                return success(list(List.of(uploaded(table(name), request)), 1, 1));
            case "Update":
            case "Deny":
            case "Approval":
                return update(records, request);
            case "Delete":
            case "Del":
            case "Remove":
                return success(list(List.of(), 0, delete(records, request)));
            default:
                return query(records, request);
        }
    }

    private Map<String, Object> query(List<Map<String, Object>> records, Map<String, Object> request) {
        List<Map<String, Object>> matched = new ArrayList<>();
        for (Map<String, Object> record : records) {
            if (matches(record, request)) {
                matched.add(record);
            }
        }
        int page = intOf(request.get("page"), -1);
        int size = intOf(request.containsKey("page_size") ? request.get("page_size") : request.get("pageSize"), 0);
        int count = matched.size();
        if (page >= 0 && size > 0) {
            int from = Math.min(page * size, count);
            int to = Math.min(from + size, count);
            return success(list(matched.subList(from, to), (count + size - 1) / size, count));
        }
        return success(list(matched, count > 0 ? 1 : 0, count));
    }

    private static boolean matches(Map<String, Object> record, Map<String, Object> request) {
        for (Map.Entry<String, Object> field : request.entrySet()) {
            String key = field.getKey();
            Object value = field.getValue();
            if (key.endsWith("_search") && !isEmpty(value)) {
                // a keyword search: some text of the record holds the keyword
                if (!containsText(record, text(value))) {
                    return false;
                }
                continue;
            }
            // A numeric 0 is the app's "all"
            if (PAGING.contains(key) || isEmpty(value) || (value instanceof Number && ((Number) value).doubleValue() == 0)
                    || !record.containsKey(key)) {
                continue;
            }
            // A month ("yyyy-MM") matches the dates of that month
            boolean inMonth = value instanceof String && ((String) value).matches("\\d{4}-\\d{2}")
                    && text(record.get(key)).startsWith(value + "-");
            if (!same(record.get(key), value) && !inMonth) {
                return false;
            }
        }
        return true;
    }

    private static boolean containsText(Map<String, Object> record, String keyword) {
        for (Object v : record.values()) {
            if (v instanceof String && ((String) v).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The inserted record, answered with its new id also under "upload_id". */
    private static Map<String, Object> uploaded(List<Map<String, Object>> records, Map<String, Object> request) {
        String idKey = newIdKey(records, request);
        Map<String, Object> answer = new LinkedHashMap<>(insert(records, request));
        if (idKey != null) {
            answer.put("upload_id", answer.get(idKey));
        }
        return answer;
    }

    private static Map<String, Object> insert(List<Map<String, Object>> records, Map<String, Object> request) {
        Map<String, Object> record = new LinkedHashMap<>(request);
        String idKey = newIdKey(records, request);
        if (idKey != null) {
            long max = 0;
            for (Map<String, Object> r : records) {
                if (r.get(idKey) instanceof Number) {
                    max = Math.max(max, ((Number) r.get(idKey)).longValue());
                }
            }
            record.put(idKey, max + 1);
        }
        records.add(record);
        return record;
    }

    /** The first key ending in "_id" that the records hold as distinct numbers and the request lacks or has as 0/null. */
    private static String newIdKey(List<Map<String, Object>> records, Map<String, Object> request) {
        if (records.isEmpty()) {
            return null;
        }
        candidates:
        for (String key : records.get(0).keySet()) {
            Object given = request.get(key);
            if (!key.endsWith("_id") || (given != null && !(given instanceof Number && ((Number) given).doubleValue() == 0))) {
                continue;
            }
            List<Double> seen = new ArrayList<>();
            for (Map<String, Object> r : records) {
                if (!(r.get(key) instanceof Number) || seen.contains(((Number) r.get(key)).doubleValue())) {
                    continue candidates;
                }
                seen.add(((Number) r.get(key)).doubleValue());
            }
            return key;
        }
        return null;
    }

    private Map<String, Object> update(List<Map<String, Object>> records, Map<String, Object> request) {
        String idKey = idKey(records, request);
        List<Map<String, Object>> updated = new ArrayList<>();
        if (idKey != null) {
            for (Map<String, Object> record : records) {
                if (same(record.get(idKey), request.get(idKey))) {
                    for (Map.Entry<String, Object> e : request.entrySet()) {
                        if (e.getValue() != null) {
                            record.put(e.getKey(), e.getValue());
                        }
                    }
                    updated.add(record);
                }
            }
        }
        if (updated.isEmpty()) {
            return failure("记录不存在");
        }
        return success(list(updated, 1, updated.size()));
    }

    private static int delete(List<Map<String, Object>> records, Map<String, Object> request) {
        String idKey = idKey(records, request);
        if (idKey == null) {
            return 0;
        }
        Object wanted = request.get(idKey);
        Collection<?> ids = wanted instanceof Collection ? (Collection<?>) wanted : List.of(wanted);
        int removed = 0;
        for (Iterator<Map<String, Object>> it = records.iterator(); it.hasNext(); ) {
            Object id = it.next().get(idKey);
            for (Object w : ids) {
                if (same(id, w)) {
                    it.remove();
                    removed++;
                    break;
                }
            }
        }
        return removed;
    }

    /** The first request key ending in "_id" with a non-null value that the records also have. */
    private static String idKey(List<Map<String, Object>> records, Map<String, Object> request) {
        for (Map.Entry<String, Object> e : request.entrySet()) {
            if (e.getKey().endsWith("_id") && e.getValue() != null) {
                for (Map<String, Object> record : records) {
                    if (record.containsKey(e.getKey())) {
                        return e.getKey();
                    }
                }
            }
        }
        return null;
    }

    // ---- account and permissions ----

    private Map<String, Object> login(Map<String, Object> request) {
        if (request.get("account") == null || request.get("password") == null) {
            return failure("账号或密码错误");
        }
        for (Map<String, Object> record : table("Account")) {
            if (same(record.get("account"), request.get("account"))
                    && String.valueOf(record.get("password")).equalsIgnoreCase(String.valueOf(request.get("password")))) {
                currentAccount = String.valueOf(record.get("account"));
                Map<String, Object> copy = new LinkedHashMap<>(record);
                copy.remove("password");
                return success(list(List.of(copy), 1, 1));
            }
        }
        return failure("账号或密码错误");
    }

    private Map<String, Object> currentRecord() {
        if (currentAccount == null) {
            return null;
        }
        for (Map<String, Object> record : table("Account")) {
            if (currentAccount.equals(String.valueOf(record.get("account")))) {
                return record;
            }
        }
        return null;
    }

    private Map<String, Object> updatePassword(Map<String, Object> request) {
        Map<String, Object> account = currentRecord();
        if (account == null) {
            return failure("未登录");
        }
        if (!String.valueOf(account.get("password")).equalsIgnoreCase(String.valueOf(request.get("account_password")))) {
            return failure("原密码错误");
        }
        account.put("password", request.get("password"));
        return success(null);
    }

    private Map<String, Object> updatePic(Map<String, Object> request) {
        Map<String, Object> account = currentRecord();
        if (account == null) {
            return failure("未登录");
        }
        account.put("url", request.get("url"));
        return success(null);
    }

    private Map<String, Object> privateActions(Map<String, Object> request) {
        List<Map<String, Object>> grants = new ArrayList<>();
        for (Map<String, Object> record : table("PrivateAction")) {
            if (request.get("account_id") != null && same(record.get("account_id"), request.get("account_id"))) {
                Map<String, Object> grant = new LinkedHashMap<>();
                grant.put("key", record.get("key"));
                grant.put("module", record.get("module"));
                grants.add(grant);
            }
        }
        List<Map<String, Object>> time = table("PrivateActionTime");
        Object updateTime = time.isEmpty() ? null : time.get(0).get("updateTime");
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("authorityList", grants);
        payload.put("updateTime", updateTime == null ? "" : String.valueOf(updateTime));
        return success(payload);
    }

    // ---- camera cloud ----

    private synchronized String ptz(String command, String form) {
        Map<String, String> got = new LinkedHashMap<>();
        got.put("command", command);
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                got.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        ptzCommands.add(got);
        Map<String, Object> answer = new LinkedHashMap<>();
        // Every pan/tilt post gets this success answer whatever its form holds, while the EZVIZ
        // cloud answers an error code when the accessToken is invalid or expired.
        answer.put("code", "200");
        answer.put("msg", "操作成功");
        return gson.toJson(answer);
    }

    // ---- tunnel measurements ----

    /** Measurements newest first, within the day range asked for. */
    private Map<String, Object> tunnelMonitoring(Map<String, Object> request) {
        Map<String, Object> filter = new LinkedHashMap<>(request);
        String start = text(filter.remove("monitoring_date_start"));
        String end = text(filter.remove("monitoring_date_end"));
        List<Map<String, Object>> inRange = new ArrayList<>();
        for (Map<String, Object> record : table("TunnelMonitoring")) {
            String time = text(record.get("monitoring_this_time"));
            String day = time.length() > 10 ? time.substring(0, 10) : time;
            if ((start.equals("null") || start.isEmpty() || day.compareTo(start) >= 0)
                    && (end.equals("null") || end.isEmpty() || day.compareTo(end) <= 0)) {
                inRange.add(record);
            }
        }
        inRange.sort((a, b) -> text(b.get("monitoring_this_time")).compareTo(text(a.get("monitoring_this_time"))));
        return query(inRange, filter);
    }

    // ---- files ----

    private Map<String, Object> uploadFiles(String contentType, byte[] body) {
        String boundary = null;
        for (String param : (contentType == null ? "" : contentType).split(";")) {
            param = param.trim();
            if (param.startsWith("boundary=")) {
                boundary = param.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new IllegalArgumentException("not a multipart request");
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<Map<String, Object>> stored = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) {
                break;
            }
            start += 2;
            int headersEnd = indexOf(body, headerEnd, start);
            int end = headersEnd < 0 ? -1 : indexOf(body, next, headersEnd + 4);
            if (end < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher m = FILENAME.matcher(headers);
            if (m.find()) {
                String original = m.group(1);
                original = original.substring(Math.max(original.lastIndexOf('/'), original.lastIndexOf('\\')) + 1);
                int dot = original.lastIndexOf('.');
                String name = UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? original.substring(dot) : "");
                byte[] bytes = Arrays.copyOfRange(body, headersEnd + 4, end);
                files.put(name, bytes);
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("url", baseUrl() + "files/" + name);
                file.put("org_name", original);
                file.put("file_size", (long) bytes.length);
                stored.add(file);
            }
            pos = end + 2;
        }
        return list(stored, stored.isEmpty() ? 0 : 1, stored.size());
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

    // ---- values and envelopes ----

    private static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) {
                list.add(toJava(item));
            }
            return list;
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            BigDecimal number = e.getAsBigDecimal();
            try {
                return number.longValueExact();
            } catch (ArithmeticException notWhole) {
                return number.doubleValue();
            }
        }
        if (e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean();
        }
        return e.getAsString();
    }

    private static boolean isEmpty(Object value) {
        return value == null
                || (value instanceof String && ((String) value).isEmpty())
                || (value instanceof Collection && ((Collection<?>) value).isEmpty())
                || (value instanceof Map && ((Map<?, ?>) value).isEmpty());
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return text(a).equals(text(b));
    }

    private static String text(Object value) {
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value) && !((Double) value).isInfinite()) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    private static int intOf(Object value, int missing) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return missing;
            }
        }
        return missing;
    }

    private static Map<String, Object> list(List<Map<String, Object>> records, int totalPages, int totalCount) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("result", new ArrayList<>(records));
        payload.put("total_pages", totalPages);
        payload.put("total_count", totalCount);
        return payload;
    }

    private static Map<String, Object> success(Object payload) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 0);
        envelope.put("msg", "");
        envelope.put("result", payload);
        return envelope;
    }

    private static Map<String, Object> failure(String msg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", 1);
        envelope.put("msg", msg);
        envelope.put("result", null);
        return envelope;
    }
}
