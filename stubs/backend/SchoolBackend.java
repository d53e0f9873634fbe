// Stand-in for the app's PHP backend, which can't be had here: a small HTTP server on loopback
// that does the work of the endpoints the app calls (sign-in, topics, questions, marks, classes,
// notices, students and attendance) over data it holds, seeded from stubs/backend/seed.json.
// What is posted is stored, so later reads return it. Replies keep the forms the app parses:
// JSON objects whose first key is "error" (false on success).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SchoolBackend {
    private final HttpServer server;
    private final String seed;
    private JSONObject data;

    public SchoolBackend(File seedFile) throws IOException {
        seed = new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8);
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address the app's Config_URL takes as its "school.server" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        try {
            data = new JSONObject(seed);
        } catch (JSONException e) {
            throw new IllegalStateException("bad seed data", e);
        }
    }

    /** One table of the held data: users, classes, topics, subtopics, questions, marks, notices, attendance. */
    public synchronized JSONArray table(String name) {
        return data.optJSONArray(name);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> form = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            form.putAll(parseMultipart(body, type.substring(type.indexOf("boundary=") + 9)));
        }
        JSONObject reply;
        try {
            reply = answer(endpoint, form);
        } catch (JSONException | RuntimeException e) {
            reply = null;
        }
        byte[] out = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String endpoint, Map<String, String> form) throws JSONException {
        switch (endpoint) {
            case "user_login.php": {
                JSONObject user = find("users", "Mobile", form.get("mobile"));
                if (user == null || !user.getString("Password").equals(form.get("password"))) {
                    return error("Wrong mobile number or password");
                }
                return ok().put("name", user.getString("Name")).put("mobile", user.getString("Mobile"))
                        .put("who", user.getInt("Who")).put("section", user.getString("Section"));
            }
            case "get_topics.php":
                return ok().put("Topics", table("topics")).put("Subtopics", table("subtopics"));
            case "post_topic.php": {
                JSONObject user = find("users", "Mobile", form.get("mobile"));
                String name = form.get("name");
                int topic = Integer.parseInt(form.get("topic"));
                if (user == null || user.getInt("Who") == 1) {
                    return error("Only faculty can add to the course");
                }
                if (name == null || name.trim().isEmpty()) {
                    return error("The name is empty");
                }
                if (topic == 0) {
                    return ok().put("ID", add("topics", new JSONObject().put("Name", name.trim())));
                }
                if (find("topics", "ID", String.valueOf(topic)) == null) {
                    return error("No such topic");
                }
                return ok().put("ID", add("subtopics", new JSONObject().put("Topic_ID", topic).put("Name", name.trim())));
            }
            case "get_all_user.php":
                return ok().put("Questions", table("questions"));
            case "add_marks.php": {
                if (find("users", "Mobile", form.get("email")) == null) {
                    return error("Unknown student");
                }
                JSONObject mark = new JSONObject().put("Date", today());
                for (String key : Arrays.asList("email", "topic", "subtopic", "marks", "totalq", "attempt", "IP")) {
                    mark.put(key, form.get(key));
                }
                add("marks", mark);
                return ok();
            }
            case "get_classes.php":
                return ok().put("Classes", table("classes"));
            case "sent_message.php": {
                if (find("users", "Mobile", form.get("mobile")) == null) {
                    return error("Unknown sender");
                }
                String section = form.get("section");
                JSONArray classes = new JSONArray();
                if ("1".equals(form.get("checked"))) {
                    classes.put("all");
                } else {
                    for (String c : section == null ? new String[0] : section.split(",")) {
                        classes.put(c.trim());
                    }
                }
                add("notices", new JSONObject().put("mobile", form.get("mobile")).put("classes", classes)
                        .put("title", form.get("title")).put("message", form.get("message"))
                        .put("image", form.containsKey("image.filename") ? form.get("image.filename") : "")
                        .put("image_bytes", form.containsKey("image.filename") ? form.get("image").length() : 0)
                        .put("Date", today()));
                return ok();
            }
            case "get_students.php": {
                JSONArray students = new JSONArray();
                JSONArray users = table("users");
                for (int i = 0; i < users.length(); i++) {
                    JSONObject u = users.getJSONObject(i);
                    if (u.getInt("Who") == 1 && u.getString("Section").equals(form.get("section"))) {
                        students.put(u);
                    }
                }
                return ok().put("Students", students);
            }
            case "update_attendence.php": {
                JSONArray students = answer("get_students.php", form).getJSONArray("Students");
                if (students.length() == 0) {
                    return error("No students in this class");
                }
                String absent = "," + form.get("absent") + ",";
                String date = today();
                String time = new SimpleDateFormat("HH:mm").format(new Date());
                JSONArray attendance = table("attendance");
                for (int i = 0; i < students.length(); i++) {
                    int id = students.getJSONObject(i).getInt("ID");
                    for (int j = attendance.length() - 1; j >= 0; j--) {
                        JSONObject a = attendance.getJSONObject(j);
                        if (a.getInt("Student_ID") == id && a.getString("Date_of_Attendence").equals(date)) {
                            attendance.remove(j);
                        }
                    }
                    add("attendance", new JSONObject().put("Student_ID", id).put("Date_of_Attendence", date)
                            .put("Time_of_Attendence", time).put("Faculty_ID", form.get("faculty"))
                            .put("Attendence", absent.contains("," + id + ",") ? 0 : 1));
                }
                return ok();
            }
            case "get_attendence.php": {
                JSONObject user = find("users", "Mobile", form.get("mobile"));
                if (user == null) {
                    return error("Unknown student");
                }
                JSONArray records = new JSONArray();
                JSONArray attendance = table("attendance");
                for (int i = 0; i < attendance.length(); i++) {
                    if (attendance.getJSONObject(i).getInt("Student_ID") == user.getInt("ID")) {
                        records.put(attendance.getJSONObject(i));
                    }
                }
                return ok().put("Attendence", records);
            }
            default:
                return null;
        }
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("error", false);
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("error", true).put("message", message);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private JSONObject find(String table, String key, String value) throws JSONException {
        JSONArray rows = table(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** Adds a row with the next ID and returns that ID. */
    private int add(String table, JSONObject row) throws JSONException {
        JSONArray rows = table(table);
        int id = 1;
        for (int i = 0; i < rows.length(); i++) {
            id = Math.max(id, rows.getJSONObject(i).optInt("ID") + 1);
        }
        rows.put(row.put("ID", id));
        return id;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** Text parts by name; a file part also gives "name.filename", its content kept as Latin-1 text. */
    private static Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> form = new HashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (name == null) {
                continue;
            }
            if (filename != null) {
                form.put(name + ".filename", filename);
                form.put(name, value);
            } else {
                form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }
}
