package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN, not the real service: a small server on this machine, written from the app's own
 * calls, for the backend that can't be had here. It plays the BLMS backend (/api/blms/v1/...), the
 * scanplatform (api/scanners/v1/...) and CollectGo (under /collectgo/) from the data in
 * stubs/data.json: it checks PINs, serves each employee's routes, stores the reports, statuses and
 * GPS fixes it receives (and answers with their ids), moves CMR statuses on as signatures arrive
 * and makes the PDF it serves. Its licence endpoints always refuse.
 *
 * Start: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.StandInServer -Dexec.args="8080"
 */
public final class StandInServer {
    private static final String[] CMR_STATUS_NAMES = {"", "Created", "Ready for Signing", "Signed by Shipper",
            "Signed by Driver", "Signed by Receiver", "Mailing", "Closed", "Removed", "Unfinished"};

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final JsonObject data;
    private final HttpServer server;
    private final AtomicInteger nextId = new AtomicInteger(1);

    /** What the server received, by kind: requests (every method and path), licenceRequests, stopActionReports, stopReports, dumpLogdata, scans, gpsLocationTrackings, signatures. */
    private final Map<String, List<JsonObject>> received = new HashMap<>();

    public StandInServer(int port, String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        Matcher day = Pattern.compile("\\{day([+-]\\d+)\\}").matcher(text);
        StringBuffer dated = new StringBuffer();
        while (day.find())
            day.appendReplacement(dated, LocalDate.now(ZoneOffset.UTC).plusDays(Integer.parseInt(day.group(1))).toString());
        day.appendTail(dated);
        data = JsonParser.parseString(dated.toString()).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public StandInServer start() {
        server.start();
        data.getAsJsonObject("deviceSettings").addProperty("collectGoBaseUrl", url() + "/collectgo/");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, without a trailing "/", as the app's scanplatform URL setting holds it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public JsonObject data() {
        return data;
    }

    public synchronized List<JsonObject> received(String kind) {
        return new ArrayList<>(received.computeIfAbsent(kind, k -> new ArrayList<>()));
    }

    private synchronized void store(String kind, JsonObject body) {
        received.computeIfAbsent(kind, k -> new ArrayList<>()).add(body);
        System.out.println("stand-in received " + kind + ": " + body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean post = exchange.getRequestMethod().equals("POST");
            synchronized (this) {
                received.computeIfAbsent("requests", k -> new ArrayList<>()).add(object("request", exchange.getRequestMethod() + " " + path));
            }
            if (path.startsWith("/collectgo/"))
                collectGo(exchange, path.substring("/collectgo/".length()), query, body);
            else if (path.equals("/api/scanners/v1/licence")) {
                if (post)
                    store("licenceRequests", JsonParser.parseString(body).getAsJsonObject());
                send(exchange, 403, "text/plain", "No licence for this device");
            } else if (path.equals("/generate_204")) {
                // The connectivity probe (BLMSUtils.isInternetAvailable), when a test points it here.
                exchange.sendResponseHeaders(204, -1);
                exchange.close();
            } else if (path.equals("/api/scanners/v1/version"))
                json(exchange, object("version", data.get("version")));
            else if (path.equals("/api/scanners/v1/download"))
                send(exchange, 200, "application/vnd.android.package-archive", data.get("apk").getAsString());
            else if (path.equals("/api/blms/v1/employee/checkpin"))
                json(exchange, checkPin(query.get("id"), query.get("pincodehash")));
            else if (path.equals("/api/blms/v1/deviceSettings/" + data.get("organisationGLN").getAsString()))
                json(exchange, data.get("deviceSettings"));
            else if (path.startsWith("/api/blms/v1/routes/employee/"))
                json(exchange, routes(Long.parseLong(path.substring(path.lastIndexOf('/') + 1))));
            else if (post && path.matches("/api/blms/v1/(stopActionReports|stopReports|dumpLogdata)")) {
                store(path.substring(path.lastIndexOf('/') + 1), JsonParser.parseString(body).getAsJsonObject());
                json(exchange, new JsonObject());
            } else if (post && path.equals("/api/scanners/v1/scans"))
                json(exchange, object("scans", accept("scans", JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("scans"), "scanId")));
            else if (post && path.equals("/api/scanners/v1/gpsLocationTracking"))
                json(exchange, object("gpsLocationTrackings", accept("gpsLocationTrackings",
                        JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("gpsLocationTrackings"), "gpsLocationTrackingId")));
            else
                send(exchange, 404, "text/plain", "Not found: " + path);
        } catch (Exception e) {
            send(exchange, 400, "text/plain", "Bad request: " + e);
        }
    }

    private JsonObject checkPin(String employeeNumber, String pincodeHash) throws Exception {
        JsonObject check = object("valid", false);
        for (JsonElement element : data.getAsJsonArray("employees")) {
            JsonObject employee = element.getAsJsonObject();
            // The app hashes the employee number, "|226688|" and the PIN (LoginActivity).
            String number = employee.get("employeeNumber").getAsString();
            if (number.equals(employeeNumber) && sha256(number + "|226688|" + employee.get("pincode").getAsString()).equals(pincodeHash)) {
                check = object("valid", true);
                check.add("relationId", employee.get("relationId"));
                check.add("employeeNumber", employee.get("employeeNumber"));
                check.add("name", employee.get("name"));
            }
        }
        return check;
    }

    /** The employee's trips, with the named locations and load units written out. */
    private JsonObject routes(long relationId) {
        JsonArray trips = new JsonArray();
        for (JsonElement trip : data.getAsJsonArray("trips"))
            if (trip.getAsJsonObject().get("employeeRelationId").getAsLong() == relationId)
                trips.add(resolve(trip.deepCopy()));
        return object("trips", trips);
    }

    private JsonElement resolve(JsonElement element) {
        if (element.isJsonObject())
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                String key = entry.getKey();
                if (value.isJsonPrimitive() && key.matches("location|origin|destination"))
                    entry.setValue(data.getAsJsonObject("locations").get(value.getAsString()));
                else if (value.isJsonPrimitive() && key.matches("loadunit|accessory\\dLoadunit"))
                    entry.setValue(data.getAsJsonObject("loadunits").get(value.getAsString()));
                else
                    resolve(value);
            }
        else if (element.isJsonArray())
            element.getAsJsonArray().forEach(this::resolve);
        return element;
    }

    /** Stores each item and answers with the ids that it sent along. */
    private JsonArray accept(String kind, JsonArray items, String idKey) {
        JsonArray ids = new JsonArray();
        for (JsonElement item : items) {
            store(kind, item.getAsJsonObject());
            ids.add(item.getAsJsonObject().get(idKey));
        }
        return ids;
    }

    private void collectGo(HttpExchange exchange, String path, Map<String, String> query, String body) throws Exception {
        JsonObject settings = data.getAsJsonObject("deviceSettings");
        String credentials = settings.get("collectGoClientId").getAsString() + ":" + settings.get("collectGoClientSecret").getAsString();
        if (!("Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8))).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "text/plain", "Unauthorized");
            return;
        }
        JsonObject cmrs = data.getAsJsonObject("cmrs");
        if (path.equals("api/CMR/status") || path.equals("pdf")) {
            String code = query.get("code");
            if (!cmrs.has(code))
                send(exchange, 404, "text/plain", "CMR " + code + " not found");
            else if (path.equals("pdf"))
                send(exchange, 200, "application/pdf", pdf(code + " - " + CMR_STATUS_NAMES[cmrs.get(code).getAsInt()]));
            else {
                JsonObject status = object("code", code);
                status.add("status", cmrs.get(code));
                json(exchange, status);
            }
            return;
        }
        // A signature moves the CMR one status on: shipper 2 -> 3, driver 3 -> 4, receiver 4 -> 5.
        int from = path.equals("signature-shipper") ? 2 : path.equals("signature-driver") ? 3 : path.equals("signature-receiver") ? 4 : 0;
        if (from == 0 || !exchange.getRequestMethod().equals("POST")) {
            send(exchange, 404, "text/plain", "Not found: " + path);
            return;
        }
        JsonObject signature = JsonParser.parseString(body).getAsJsonObject();
        String code = signature.has("code") ? signature.get("code").getAsString() : "";
        synchronized (this) {
            if (!cmrs.has(code))
                send(exchange, 404, "text/plain", "CMR " + code + " not found");
            else if (!signature.has("signature") || signature.get("signature").getAsString().isEmpty())
                send(exchange, 400, "text/plain", "CMR " + code + ": signature is missing");
            else if (cmrs.get(code).getAsInt() != from)
                send(exchange, 400, "text/plain", "CMR " + code + " is in the '" + CMR_STATUS_NAMES[cmrs.get(code).getAsInt()] + "' status");
            else {
                cmrs.addProperty(code, from + 1);
                signature.addProperty("endpoint", path);
                store("signatures", signature);
                send(exchange, 200, "application/json", "{}");
            }
        }
    }

    /** A one-page PDF that shows the given line. */
    static String pdf(String line) {
        String stream = "BT /F1 18 Tf 72 720 Td (CMR " + line.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }

    private static JsonObject object(String key, Object value) {
        JsonObject object = new JsonObject();
        if (value instanceof JsonElement)
            object.add(key, (JsonElement) value);
        else if (value instanceof Boolean)
            object.addProperty(key, (Boolean) value);
        else
            object.addProperty(key, String.valueOf(value));
        return object;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        return query;
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private void json(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json", gson.toJson(body));
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/data.json").start();
        System.out.println("Stand-in server at " + server.url() + " (collectGoBaseUrl " + server.url() + "/collectgo/)");
    }
}
