// StubServer: a stand-in for the clock-in app's PHP back end, which can't be had.
// It serves the /appmobile/*.php contract and the two picture folders (/Entreprise/assets/img/ and
// /Administrator/assets/img/, both from stubs/img/) over HTTPS on 127.0.0.1. It holds the seed data
// (stubs/seed.txt) in memory and keeps what the app sends (clockings, task statuses and photos,
// messages) while it runs; nothing is written to disk.
// Run from the repo root: java stubs/StubServer.java [port] [keystore.p12] [storepass] [seedfile]
// (defaults: 443 target/stub/stub.p12 changeit stubs/seed.txt). Only the JDK is used.
// This file is kept ASCII; the one non-ASCII JSON key is written with a unicode escape.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    // JSON fields of each reply, in order.
    static final String[] EMPLOYEE = {"id", "firstname", "lastname", "username", "image", "company", "logcompany"};
    static final String[] PROFILE = {"id", "nemp", "firstname", "lastname", "username", "email", "password",
            "adress", "city", "company", "phone", "service", "categories", "image", "commun", "logcompany"};
    static final String[] PROJECT = {"id", "d\u00e9signation", "adresse", "longtitude", "latitude", "type",
            "Contact_Name", "Contact_Email", "Contact_Phone", "ME_Project"};
    static final String[] CATEGORY = {"id", "title", "idcompan"};
    static final String[] TASK = {"id", "name_task", "date_d", "date_f", "delay", "status", "category",
            "id_next_task", "id_pec_task", "id_project", "idsouitem", "completed"};
    static final String[] POINTAGE = {"id", "id_emp", "datej", "he", "gpsin", "hs", "gpsout"};
    static final String[] PICTURE_FOLDERS = {"/Entreprise/assets/img/", "/Administrator/assets/img/"};
    static final String TEXT = "text/html; charset=UTF-8";

    final Map<String, List<Map<String, String>>> data; // seed section name -> rows (field -> value)
    final Path imgDir;
    final List<Map<String, String>> clockings = new ArrayList<>();
    final Map<String, byte[]> photos = new HashMap<>();                      // task id -> photo bytes
    final Map<String, List<Map<String, String>>> messages = new HashMap<>(); // company -> messages
    int nextClockingId = 1;

    StubServer(Path seed) throws IOException {
        data = load(seed);
        imgDir = seed.toAbsolutePath().getParent().resolve("img");
        for (Map<String, String> t : rows("tasks")) Long.parseLong(t.get("id")); // task ids go out as JSON numbers
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        String keystore = args.length > 1 ? args[1] : "target/stub/stub.p12";
        char[] pass = (args.length > 2 ? args[2] : "changeit").toCharArray();
        StubServer stub = new StubServer(Path.of(args.length > 3 ? args[3] : "stubs/seed.txt"));

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(keystore))) { ks.load(in, pass); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", stub::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("stub listening on " + port);
    }

    // ---- seed file: [section], then a header line of field names, then rows; '|' separated, '#' comments
    static Map<String, List<Map<String, String>>> load(Path file) throws IOException {
        Map<String, List<Map<String, String>>> sections = new HashMap<>();
        List<Map<String, String>> rows = null;
        String[] header = null;
        for (String line : Files.readAllLines(file, UTF_8)) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("[") && line.endsWith("]")) {
                rows = sections.computeIfAbsent(line.substring(1, line.length() - 1).strip(), k -> new ArrayList<>());
                header = null;
                continue;
            }
            if (rows == null) throw new IOException("seed line outside a section: " + line);
            String[] cells = line.split("\\|", -1);
            if (header == null) { header = cells; continue; }
            if (cells.length != header.length) throw new IOException("seed row has wrong field count: " + line);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < cells.length; i++) row.put(header[i].strip(), cells[i].strip());
            rows.add(row);
        }
        return sections;
    }

    List<Map<String, String>> rows(String section) {
        return data.getOrDefault(section, List.of());
    }

    Map<String, String> find(String section, String field, String value) {
        for (Map<String, String> r : rows(section)) if (value.equals(r.get(field))) return r;
        return null;
    }

    static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T x : list) if (keep.test(x)) out.add(x);
        return out;
    }

    // ---- HTTP
    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            for (String folder : PICTURE_FOLDERS) {
                if (path.startsWith(folder)) { picture(ex, path.substring(folder.length())); return; }
            }
            String reply = null;
            if (path.startsWith("/appmobile/")) {
                Map<String, String> p = params(ex);
                synchronized (this) { reply = route(path.substring("/appmobile/".length()), p); }
            }
            if (reply == null) send(ex, 404, TEXT, "not found".getBytes(UTF_8));
            else send(ex, 200, TEXT, reply.getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, TEXT, "server error".getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    void picture(HttpExchange ex, String name) throws IOException {
        Path file = imgDir.resolve(name);
        if (name.matches("[A-Za-z0-9_-][A-Za-z0-9._-]*") && Files.isRegularFile(file))
            send(ex, 200, "image/png", Files.readAllBytes(file));
        else send(ex, 404, TEXT, "not found".getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    // Query string parameters, then form-urlencoded body parameters (UTF-8).
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
        return p;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    static String v(Map<String, String> p, String name) {
        return p.getOrDefault(name, "");
    }

    // ---- the /appmobile contract; null means 404
    String route(String endpoint, Map<String, String> p) {
        switch (endpoint) {
            case "log.php": {
                Map<String, String> e = find("employees", "username", v(p, "username"));
                return e != null && e.get("password").equals(v(p, "password")) ? "success" : "failure";
            }
            case "getemployee.php": return employee(v(p, "id"), EMPLOYEE);
            case "getData.php": return employee(v(p, "id"), PROFILE);
            case "getstatus.php": {
                Map<String, String> c = clocking(v(p, "idemp"), v(p, "date"));
                return c == null ? "inexistant" : c.get("out");
            }
            case "pointermatin.php": {
                String id = v(p, "id"), date = v(p, "Date");
                if (id.isEmpty() || date.isEmpty() || clocking(id, date) != null) return "failure";
                Map<String, String> c = new LinkedHashMap<>();
                c.put("id", String.valueOf(nextClockingId++));
                c.put("id_emp", id);
                c.put("datej", date);
                c.put("he", v(p, "he"));
                c.put("gpsin", v(p, "gpsin"));
                c.put("imagein", v(p, "imagein"));
                c.put("longitude_in", v(p, "longtitude"));
                c.put("latitude_in", v(p, "latitude"));
                for (String k : new String[]{"hs", "gpsout", "imageout", "longitude_out", "latitude_out"}) c.put(k, "");
                c.put("out", "0");
                clockings.add(c);
                return "success";
            }
            case "pointersoir.php": {
                Map<String, String> c = clocking(v(p, "id"), v(p, "Date"));
                if (c == null || c.get("out").equals("1")) return "failure";
                c.put("hs", v(p, "hs"));
                c.put("gpsout", v(p, "gpsout"));
                c.put("imageout", v(p, "imageout"));
                c.put("longitude_out", v(p, "longtitude"));
                c.put("latitude_out", v(p, "latitude"));
                c.put("out", "1");
                return "success";
            }
            case "gethistorypointage.php": {
                List<Map<String, String>> l = filter(clockings, c -> c.get("id_emp").equals(v(p, "idemp")));
                return l.isEmpty() ? "yapastask" : "{\"pointage\":" + array(l, POINTAGE) + "}";
            }
            case "getproject.php": {
                String company = companyId(v(p, "companyname"));
                return "{\"projects\":" + array(filter(rows("projects"), r -> r.get("idcompan").equals(company)), PROJECT) + "}";
            }
            case "getcategory.php": {
                String company = companyId(v(p, "companyname"));
                return "{\"categorie\":" + array(filter(rows("categories"), r -> r.get("idcompan").equals(company)), CATEGORY) + "}";
            }
            case "users.php":
                return tasks(t -> t.get("id_project").equals(v(p, "idprojet")) && t.get("idemp").equals(v(p, "idemp")),
                        v(p, "idprojet"), v(p, "idemp"));
            case "taskbycateg.php":
                return tasks(t -> t.get("id_project").equals(v(p, "id")) && t.get("category").equals(v(p, "title"))
                        && t.get("idemp").equals(v(p, "idemp")), v(p, "id"), v(p, "title"), v(p, "idemp"));
            case "alltasks.php":
                return tasks(t -> t.get("idemp").equals(v(p, "idemp")), v(p, "idemp"));
            case "updatestatus.php": {
                Map<String, String> t = find("tasks", "id", v(p, "idtask"));
                if (t == null) return "erreur";
                t.put("status", v(p, "status"));
                return "success";
            }
            case "traitement.php": {
                Map<String, String> t = find("tasks", "id", v(p, "idtask"));
                byte[] photo;
                try { photo = Base64.getMimeDecoder().decode(v(p, "encoded1")); }
                catch (IllegalArgumentException e) { photo = new byte[0]; }
                if (photo.length == 0 || t == null) return "failure";
                if (t.get("completed").equals("1")) return "completed";
                photos.put(t.get("id"), photo);
                t.put("completed", "1");
                return "success";
            }
            case "companynumber.php": {
                Map<String, String> c = find("company", "name", v(p, "companyname"));
                return c == null || c.get("phone").isEmpty() ? "failedphone" : c.get("phone");
            }
            case "sendEmail.php": {
                Map<String, String> m = new LinkedHashMap<>();
                for (String k : new String[]{"fullname", "object", "contenu", "company"}) {
                    if (v(p, k).isEmpty()) return "failure";
                    m.put(k, v(p, k));
                }
                messages.computeIfAbsent(m.get("company"), k -> new ArrayList<>()).add(m);
                return "success";
            }
            default: return null;
        }
    }

    // The employee with that username, with its company's name and logo added; [] when unknown.
    String employee(String username, String[] fields) {
        Map<String, String> e = find("employees", "username", username);
        if (e == null) return "[]";
        Map<String, String> out = new LinkedHashMap<>(e);
        Map<String, String> c = find("company", "name", e.get("company"));
        out.put("logcompany", c == null ? "" : c.get("logo"));
        return array(List.of(out), fields);
    }

    String companyId(String name) {
        Map<String, String> c = find("company", "name", name);
        return c == null ? null : c.get("id");
    }

    Map<String, String> clocking(String employee, String date) {
        for (Map<String, String> c : clockings)
            if (c.get("id_emp").equals(employee) && c.get("datej").equals(date)) return c;
        return null;
    }

    // Tasks matching keep: "vide" when a required parameter is empty, "yapastask" when none match.
    String tasks(Predicate<Map<String, String>> keep, String... required) {
        for (String r : required) if (r.isEmpty()) return "vide";
        List<Map<String, String>> l = filter(rows("tasks"), keep);
        return l.isEmpty() ? "yapastask" : "{\"task\":" + array(l, TASK) + "}";
    }

    // ---- JSON: every field a string, except a task's id (a number)
    static String array(List<Map<String, String>> rows, String[] fields) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, String> r : rows) {
            if (sb.length() > 1) sb.append(',');
            sb.append('{');
            for (int i = 0; i < fields.length; i++) {
                String value = r.getOrDefault(fields[i], "");
                if (i > 0) sb.append(',');
                sb.append(quote(fields[i])).append(':');
                sb.append(fields == TASK && fields[i].equals("id") ? value : quote(value));
            }
            sb.append('}');
        }
        return sb.append(']').toString();
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch == '\n') sb.append("\\n");
            else if (ch == '\r') sb.append("\\r");
            else if (ch == '\t') sb.append("\\t");
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }
}
