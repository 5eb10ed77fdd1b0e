/*
 * Stand-in for the app's backend, which cannot be reached here: the API that Volley/Request posts to
 * (https://app.backend.example/ct-app/api/<c>/), the server check (https://ctapp.example/ct-app/api/server), the
 * vehicle catalogue (https://vehicles.example/css-sdk/vehicle/brand and /model) and the images under
 * <profile.url>img/. Written from the app's callers: each endpoint and action the tree sends, answering with the
 * keys those callers read. The state lives in memory, starts from seed.json beside this file (classpath
 * /backend/seed.json) and every answer is computed from that state and the request. Seed pictures are drawn at
 * start (java.awt, headless), so no binary file is shipped.
 * Uses only the JDK's HTTP server (bound to 127.0.0.1) and org.json. Tests: Backend.start(0), url(), stop(), and
 * the public state below; standalone: main(port), default 8123.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class Backend {
    static final String API = "/ct-app/api/";
    /**
     * Face box [left, right, top, bottom] of every seed face picture (240x240), as the app sends it in "rect".
     */
    static final int[] FACE = {60, 180, 50, 190};

    interface Action {
        JSONObject run(Map<String, String> p) throws Exception;
    }

    interface Fn {
        Object apply(JSONObject o) throws Exception;
    }

    interface Test {
        boolean test(JSONObject o) throws Exception;
    }

    /**
     * The whole state: the seed file as loaded, plus the records added since. The arrays below live in it.
     */
    public final JSONObject seed;
    public final JSONArray hosts, officials, keyUsers, keys, loans, points, schedule, vehicles, visits, programmed,
            drivers, trips, formats, rounds, packages, tokens;
    /**
     * Stored images by their path under img/ (e.g. "test/uploads/visit/3/visit.jpg"): seed pictures and uploads.
     */
    public final Map<String, byte[]> images = new ConcurrentHashMap<>();
    /**
     * Every call received, in order: {"c": "<c>", "params": {...}}.
     */
    public final List<JSONObject> requests = Collections.synchronizedList(new ArrayList<JSONObject>());
    public final String server;
    private final Map<String, Action> actions = new LinkedHashMap<>();
    private HttpServer http;
    private int sessions;

    static {
        System.setProperty("java.awt.headless", "true");
    }

    public static Backend start(int port) throws Exception {
        Backend backend = new Backend();
        backend.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        backend.http.createContext("/", backend::handle);
        backend.http.start();
        return backend;
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("Backend stand-in on " + backend.url() + API + " (server name \"" + backend.server + "\")");
        Thread.currentThread().join();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    Backend() throws Exception {
        InputStream in = Backend.class.getResourceAsStream("/backend/seed.json");
        seed = new JSONObject(new String(read(in), "UTF-8"));
        in.close();
        server = seed.getString("server");
        hosts = list("hosts");
        officials = list("officials");
        keyUsers = list("keyUsers");
        keys = list("keys");
        loans = list("loans");
        points = seed.getJSONObject("rondin").getJSONArray("points");
        schedule = seed.getJSONObject("rondin").getJSONArray("schedule");
        vehicles = list("vehicles");
        visits = list("visits");
        programmed = list("programmed");
        drivers = list("drivers");
        trips = list("trips");
        formats = list("formats");
        rounds = list("rounds");
        packages = list("packages");
        tokens = list("tokens");
        drawSeed();
        routes();
    }

    /**
     * What the host's own app does with a pending visit (the tablet cannot): access 1 accepts it, 2 refuses it;
     * schedule 1 (with access 0) reschedules it to tomorrow at the same time. message is the host's reason.
     * Over HTTP (as the host's app would send it): visit answer&id=..&access=..[&schedule=1][&message=..].
     */
    public synchronized void hostAnswer(int id, int access, int schedule, String message) throws Exception {
        JSONObject visit = find(visits, "id", id);
        visit.put("access", access).put("schedule", schedule).put("view", 1).put("messageReject", message == null ? "" : message)
                .put("tracing", access == 1 ? "1" : "0");
        if (schedule == 1) {
            visit.put("dateSchedule", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L)))
                    .put("timeSchedule", visit.optString("time"));
        }
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        on("server", "check", p -> server.equals(p.get("check"))
                ? data(obj("server", server, "app", seed.getString("app"), "id", String.valueOf(++sessions), "url", url() + API))
                : fail("unknown server"));
        on("config", "get", p -> data(seed.getJSONObject("config")));
        on("list", "get", p -> data(seed.getJSONObject("lists").optJSONObject(p.containsKey("lang") ? p.get("lang") : "es")));
        on("list/lines", "get", p -> data(seed.getJSONArray("lines")));
        on("list/client", "get", p -> data(seed.getJSONArray("clients")));
        on("user", "getAll", p -> data(map(hosts, h -> obj("id", h.get("id"), "name", h.get("name"), "job", h.get("job")), null)));
        on("token", "post", p -> {
            tokens.put(fields(p, "post").put("date", stamp()));
            return ok();
        });
        on("vehicle/brand", "getAll", p -> data(map(vehicles, v -> obj("brand", v.get("brand")), null)));
        on("vehicle/brand", "search", p -> data(map(vehicles, v -> obj("brand", v.get("brand")),
                v -> v.getString("brand").contains(p.get("brand").trim().toUpperCase()))));
        on("vehicle/model", "get", p -> {
            JSONObject vehicle = find(vehicles, "brand", p.get("brand").trim().toUpperCase());
            JSONArray models = new JSONArray();
            for (int i = 0; vehicle != null && i < vehicle.getJSONArray("models").length(); i++) {
                models.put(obj("model", vehicle.getJSONArray("models").getString(i)));
            }
            return data(models.length() == 0 ? "No data" : models);
        });
        on("upload", "save", p -> {
            byte[] image = decode(p.get("image"));
            if (image == null || image.length == 0) return fail("no image");
            images.put(normalize(p.get("path") + "/" + p.get("name") + ".jpg"), image);
            return ok();
        });
        on("qr/scan", "get", this::scan);

        // visits ("answer" first: its request also holds "access")
        on("visit", "answer", p -> {
            hostAnswer(Integer.parseInt(p.get("id")), Integer.parseInt(p.get("access")), "1".equals(p.get("schedule")) ? 1 : 0, p.get("message"));
            return ok();
        });
        on("visit", "get", this::visitList);
        on("visit", "avaible", p -> {
            JSONObject host = find(hosts, "id", p.get("host"));
            if (host == null || host.optInt("available") == 0) return fail("host not available");
            JSONArray black = host.getJSONArray("blacklist");
            for (int i = 0; i < black.length(); i++) {
                if (black.getString(i).equalsIgnoreCase(p.get("name").trim())) return obj("fail_black", host.get("name"));
            }
            return ok();
        });
        on("visit", "addVisit", this::addVisit);
        on("visit", "initProgrammed", this::initProgrammed);
        on("visit", "notifyVisit", p -> visitStep(p, v -> pending(v) && v.optInt("access") == 0 && v.optInt("schedule") == 0,
                v -> v.put("notified", v.optInt("notified") + 1)));
        on("visit", "access", p -> visitStep(p, v -> pending(v) && v.optInt("access") == 1,
                v -> v.put("status", "active").put("statusDepartment", "0").put("dateAccess", stamp())));
        on("visit", "notifyReject", p -> visitStep(p, v -> pending(v) && v.optInt("access") == 2, v -> v.put("status", "refused")));
        on("visit", "notifySchedule", p -> visitStep(p, v -> pending(v) && v.optInt("access") == 0 && v.optInt("schedule") == 1,
                v -> v.put("status", "rescheduled")));
        on("visit", "cancelVisit", p -> visitStep(p, this::pending, v -> v.put("status", "cancelled").put("dateCancel", stamp())));
        on("visit", "exit", p -> visitStep(p, v -> "active".equals(v.optString("status")),
                v -> v.put("status", "finished").put("statusDepartment", "2").put("dateExit", stamp())));
        on("visit", "updateTools", this::updateTools);
        on("visit/programed", "getList", p -> data(map(programmed, v -> visitOut(v, "programed"),
                v -> "programmed".equals(v.optString("status")))));

        // trips and 18-point formats
        on("trip", "get", p -> data(map(trips, this::tripOut, t -> "waiting".equals(t.optString("status")) && today(p, t.optString("date")))));
        on("trip", "getTrip", p -> {
            JSONObject trip = find(trips, "id", p.get("id"));
            return data(trip == null ? "" : tripOut(trip));
        });
        on("trip", "grantAccess", p -> {
            JSONObject trip = find(trips, "id", p.get("id"));
            if (trip == null || trip.optInt("access") != 0) return fail("trip not waiting");
            trip.put("access", 1).put("dateAccess", stamp());
            return ok();
        });
        on("format/cvt", "postDriver", this::postDriver);
        on("format/cvt", "post", this::postFormat);
        on("format/cvt/get", "get", p -> data(map(formats, f -> {
            JSONObject driver = tripOut(find(trips, "id", f.get("idTrip"))).getJSONObject("driver");
            return obj("id", f.get("id"), "idDriver", f.get("idDriver"), "idTrip", f.get("idTrip"),
                    "driver", obj("name", driver.get("name"), "image", driver.get("image"), "license", driver.get("license")));
        }, f -> "1".equals(f.optString("tripType")) && today(p, f.optString("date"))
                && "in".equals(find(trips, "id", f.get("idTrip")).optString("status")))));
        on("format/cvt/get", "getById", p -> {
            JSONObject format = find(formats, "id", p.get("id"));
            return data(format == null ? "" : formatOut(format));
        });

        // patrol rounds
        on("rondin/schedule", "getRondinNow", p -> {
            JSONObject due = dueRound();
            return data(due == null ? JSONObject.NULL : obj("name", due.get("name"), "time", due.get("time")));
        });
        on("rondin", "listPoints", p -> {
            JSONArray data = map(points, this::pointOut, null);
            return obj("md5", md5(data.toString()), "plain", img(server + "/config/plan_general.jpg"), "data", data);
        });
        on("rondin", "postRondin", p -> {
            JSONObject due = dueRound();
            JSONObject round = fields(p, "postRondin").put("id", nextId(rounds)).put("received", stamp())
                    .put("schedule", due == null ? "" : due.getString("name"));
            rounds.put(round);
            return obj("success", round.getInt("id"));
        });

        // keys
        on("keys", "get", p -> obj("plain", img(server + "/config/plan_keys.jpg"), "data", map(keys, this::keyOut, null)));
        on("keys", "getByQR", p -> {
            JSONObject key = find(keys, "qr", p.get("qr"));
            return data(key == null ? new JSONObject() : obj("id", key.get("id"), "qr", key.get("qr"), "code", key.get("code"),
                    "name", key.get("name"), "delivered", key.optInt("delivered"), "loss", key.optInt("loss")));
        });
        on("keys", "delivered", p -> {
            JSONObject key = find(keys, "qr", p.get("qr")), user = find(keyUsers, "id", p.get("idUser"));
            if (key == null || user == null || key.optInt("delivered") != 0 || key.optInt("loss") != 0
                    || find(keyUserOut(user).getJSONArray("keys"), "id", key.get("id")) == null) {
                return fail("key not available to this user");
            }
            JSONObject loan = obj("id", nextId(loans), "idKey", key.get("id"), "idUser", user.get("id"), "idSecurity", p.get("idSecurity"),
                    "idSecurityReception", "", "dateDelivered", stamp(), "dateReception", "", "notify", 0, "dateNotify", "", "status", "open");
            loans.put(loan);
            key.put("delivered", loan.getInt("id"));
            return ok();
        });
        on("keys", "reception", p -> {
            JSONObject key = find(keys, "qr", p.get("qr"));
            if (key == null || key.optInt("delivered") == 0 || key.optInt("loss") != 0) return fail("key not lent");
            find(loans, "id", key.get("delivered")).put("status", "returned").put("dateReception", stamp())
                    .put("idSecurityReception", p.get("idSecurity"));
            key.put("delivered", 0);
            return ok();
        });
        on("keys", "notifyUser", p -> {
            JSONObject key = find(keys, "id", p.get("id"));
            if (key == null || key.optInt("delivered") == 0) return fail("key not lent");
            find(loans, "id", key.get("delivered")).put("notify", 1).put("dateNotify", stamp());
            return ok();
        });
        on("keys", "keyLoss", p -> {
            JSONObject key = find(keys, "id", p.get("id"));
            if (key == null || key.optInt("delivered") == 0 || key.optInt("loss") != 0) return fail("key not lent");
            find(loans, "id", key.get("delivered")).put("status", "lost");
            key.put("loss", 1).put("dateLoss", stamp());
            return ok();
        });
        on("keys/users", "listAll", p -> {
            JSONArray data = map(keyUsers, this::keyUserOut, null);
            return obj("md5", md5(data.toString()), "data", data);
        });
        on("keys/users", "updateRecognition", p -> recognition(p, keyUsers, server + "/uploads/keys/users/"));
        on("oauth", "getAllOfficers", p -> {
            JSONArray data = map(officials, this::officialOut, null);
            return obj("md5", md5(data.toString()), "data", data);
        });
        on("oauth", "updateRecognition", p -> recognition(p, officials, server + "/uploads/security/"));

        // parcels
        on("package", "post", p -> {
            JSONObject officer = find(officials, "id", p.get("officerInt"));
            JSONObject parcel = fields(p, "post").put("id", nextId(packages)).put("dateInt", stamp()).put("personReceiver", "")
                    .put("observations", "").put("officerOut", "").put("dateOut", "").put("isWeb", 0).put("status", 1)
                    .put("officerIntName", officer == null ? "" : officer.getString("name"));
            packages.put(parcel);
            return data(parcel);
        });
        on("package", "out", p -> parcelStep(p, 2));
        on("package", "cancel", p -> parcelStep(p, 0));
        on("package", "get", p -> data(map(packages, parcel -> parcel, parcel -> parcel.getString("dateInt").startsWith(today()))));
    }

    private JSONObject scan(Map<String, String> p) throws Exception {
        String code = p.get("code");
        String kind = code.contains("_") ? code.substring(0, code.indexOf('_')) : "", id = code.substring(code.indexOf('_') + 1);
        JSONObject found = find(kind.equals("vs") ? visits : kind.equals("vp") ? programmed : kind.equals("trip") ? trips : new JSONArray(), "id", id);
        if (found == null) return obj("error", "QR not found");
        if (kind.equals("trip")) return data(obj("type", "trip", "data", tripOut(found)));
        return data(kind.equals("vs") ? obj("type", "visit", "data", visitOut(found, "visit"))
                : obj("type", "programed", "data", visitOut(found, "programed")));
    }

    private JSONObject visitList(Map<String, String> p) throws Exception {
        JSONArray data = new JSONArray();
        int day = 0, active = 0;
        for (int i = 0; i < visits.length(); i++) {
            JSONObject visit = visits.getJSONObject(i);
            if (!today(p, visit.optString("date")) && !today(p, visit.optString("dateSchedule"))) continue;
            String status = visit.optString("status");
            day++;
            active += status.equals("active") ? 1 : 0;
            if (p.containsKey("pending") ? status.equals("pending")
                    : p.containsKey("schedule") ? visit.optInt("schedule") == 1 && visit.optInt("access") == 0
                    && (status.equals("pending") || status.equals("rescheduled"))
                    : p.containsKey("cancel") ? visit.optInt("access") == 2
                    : !p.containsKey("actives") || status.equals("active")) {
                data.put(visitOut(visit, "visit"));
            }
        }
        JSONObject answer = data(data);
        return p.containsKey("actives") ? answer.put("day", String.valueOf(day)).put("status", String.valueOf(active)) : answer;
    }

    JSONObject addVisit(Map<String, String> p) throws Exception {
        JSONObject visit = fields(p, "addVisit");
        visit.put("id", nextId(visits)).put("date", today()).put("time", clock()).put("access", 0).put("schedule", 0)
                .put("view", 0).put("tracing", "0").put("status", "pending").put("statusDepartment", "0")
                .put("messageReject", "").put("dateSchedule", "").put("timeSchedule", "")
                .put("vehicle", "1".equals(p.get("vehicle")) ? obj("brand", visit.optString("brand"), "model", visit.optString("model"),
                        "plates", visit.optString("plates"), "color", visit.optString("color"), "type", visit.optString("type")) : JSONObject.NULL);
        for (String list : new String[]{"companion", "tool", "team"}) {
            if (visit.optJSONArray(list) == null) visit.put(list, new JSONArray());
        }
        visits.put(visit);
        return data(obj("id", visit.get("id")));
    }

    /**
     * A programmed visit is authorized beforehand: once its evidence is taken it is inside (active).
     */
    private JSONObject initProgrammed(Map<String, String> p) throws Exception {
        JSONObject program = find(programmed, "id", p.get("id"));
        if (program == null || !"programmed".equals(program.optString("status"))) return fail("no programmed visit");
        JSONObject visit = new JSONObject(program.toString());
        visit.put("id", nextId(visits)).put("idProgrammed", program.get("id")).put("date", today()).put("time", clock())
                .put("access", 1).put("schedule", 0).put("view", 1).put("tracing", "1").put("status", "active")
                .put("statusDepartment", "0").put("dateAccess", stamp()).put("messageReject", "").put("dateSchedule", "")
                .put("timeSchedule", "").put("tool", new JSONArray()).put("team", new JSONArray());
        visits.put(visit);
        program.put("status", "started").put("idVisit", visit.get("id"));
        return data(obj("id", visit.get("id")));
    }

    private JSONObject visitStep(Map<String, String> p, Test allowed, Fn change) throws Exception {
        JSONObject visit = find(visits, "id", p.get("id"));
        if (visit == null || !allowed.test(visit)) return fail("visit not in that state");
        change.apply(visit);
        return ok();
    }

    /**
     * The whole tool list replaces the old one; with "position" (the row removed) the stored "<i>_Tools" pictures
     * after it move up one place, so each stays with its tool.
     */
    private JSONObject updateTools(Map<String, String> p) throws Exception {
        JSONObject visit = find(visits, "id", p.get("id"));
        if (visit == null) return fail("no visit");
        String dir = server + "/uploads/visit/" + visit.get("id") + "/";
        int old = visit.getJSONArray("tool").length();
        if (p.containsKey("position")) {
            for (int i = Integer.parseInt(p.get("position")); i < old; i++) {
                byte[] next = images.remove(dir + (i + 1) + "_Tools.jpg");
                if (next != null) images.put(dir + i + "_Tools.jpg", next);
                else images.remove(dir + i + "_Tools.jpg");
            }
        }
        Object tools = fields(p, "updateTools").opt("tool");
        visit.put("tool", tools instanceof JSONArray ? tools : new JSONArray());
        return ok();
    }

    private JSONObject postDriver(Map<String, String> p) throws Exception {
        JSONObject form = fields(p, "postDriver");
        // AddOperator URL-encodes each value itself (a name "Juan Pérez" comes as "Juan+P%C3%A9rez").
        for (int i = 0; i < form.names().length(); i++) form.put(form.names().getString(i), decodeUrl(form.getString(form.names().getString(i))));
        int driver = nextId(drivers), trip = nextId(trips);
        drivers.put(obj("id", driver, "name", form.optString("name"), "user", ""));
        trips.put(obj("id", trip, "idDriver", driver, "business", "", "access", 0, "status", "waiting", "date", today(), "time", clock(),
                "truck", obj("id", trip, "eco", form.optString("truckEco"), "plates", form.optString("truckPlates"),
                        "type", form.optString("truckType"), "brand", form.optString("truckBrand"), "model", form.optString("truckModel")),
                "container", box(form, "container"), "container2", p.containsKey("full") ? box(form, "container2") : JSONObject.NULL));
        return data(obj("id", trip, "driver", String.valueOf(driver), "trip", String.valueOf(trip)));
    }

    private static JSONObject box(JSONObject form, String prefix) throws Exception {
        JSONObject box = new JSONObject();
        for (String field : new String[]{"Eco", "Type", "Color", "Plates", "Capacity", "Large", "Width", "Heigth"}) {
            box.put(field.toLowerCase(), form.optString(prefix + field));
        }
        return box;
    }

    /**
     * An entry format (tripType 1) puts the trip inside, where it waits for its exit format (tripType 2).
     * The answer is the new format id, under which the app then uploads the format's pictures (cvt/<id>/...).
     */
    private JSONObject postFormat(Map<String, String> p) throws Exception {
        JSONObject trip = find(trips, "id", p.get("idTrip"));
        if (trip == null) return fail("no trip");
        JSONObject format = fields(p, "post").put("id", nextId(formats)).put("idDriver", trip.get("idDriver")).put("received", stamp());
        formats.put(format);
        trip.put("status", "2".equals(p.get("tripType")) ? "out" : "in");
        return obj("success", format.getInt("id"));
    }

    private JSONObject recognition(Map<String, String> p, JSONArray people, String dir) throws Exception {
        JSONObject person = find(people, "id", p.get("id"));
        byte[] image = decode(p.get("image"));
        if (person == null || image == null || image.length == 0) return fail("no person or image");
        images.put(dir + person.get("id") + "/recognition.jpg", image);
        person.put("arrayRect", new JSONArray(p.get("rect")));
        return ok();
    }

    private JSONObject parcelStep(Map<String, String> p, int status) throws Exception {
        JSONObject parcel = find(packages, "id", p.get("id"));
        if (parcel == null || parcel.getInt("status") != 1) return fail("parcel not pending");
        JSONObject officer = find(officials, "id", p.get("officerOut"));
        parcel.put("status", status).put("observations", p.containsKey("observations") ? p.get("observations") : "")
                .put("officerOut", p.get("officerOut")).put("dateOut", stamp()).put("officerOutName", officer == null ? "" : officer.getString("name"));
        if (status == 2) parcel.put("personReceiver", p.get("person"));
        return ok();
    }

    /**
     * The round due now: the last scheduled time of today already reached, unless a round was received since.
     */
    private JSONObject dueRound() throws Exception {
        JSONObject due = null;
        for (int i = 0; i < schedule.length(); i++) {
            if (schedule.getJSONObject(i).getString("time").compareTo(clock()) <= 0) due = schedule.getJSONObject(i);
        }
        for (int i = 0; due != null && i < rounds.length(); i++) {
            if (rounds.getJSONObject(i).getString("received").compareTo(today() + " " + due.getString("time")) >= 0) return null;
        }
        return due;
    }

    // ---------------------------------------------------------------- answers built from records

    /**
     * A visit as UserVisite and the list models read it. folder is "visit" (its uploads) or "programed" (none).
     */
    private JSONObject visitOut(JSONObject visit, String folder) throws Exception {
        String dir = server + "/uploads/" + folder + "/" + visit.get("id") + "/";
        JSONObject out = new JSONObject(visit.toString());
        JSONObject host = find(hosts, "id", visit.opt("host"));
        out.put("host", host == null ? obj("id", "", "name", "", "job", "") : obj("id", host.get("id"), "name", host.get("name"), "job", host.get("job")));
        out.put("image", photo(dir + "visit.jpg")).put("documentImage", photo(dir + "identification.jpg"));
        if (visit.optJSONObject("vehicle") != null) {
            out.put("vehicle", new JSONObject(visit.getJSONObject("vehicle").toString())
                    .put("image", photo(dir + "vehicle.jpg")).put("platesImage", photo(dir + "plates.jpg")));
        }
        JSONArray names = visit.optJSONArray("companion"), companions = new JSONArray();
        for (int i = 0; names != null && i < names.length(); i++) {
            companions.put(obj("idVisit", visit.get("id"), "name", names.getString(i),
                    "image", photo(dir + i + "_companion.jpg"), "documentImage", photo(dir + i + "_identification.jpg")));
        }
        JSONArray teamPhotos = new JSONArray();
        for (String path : new TreeSet<>(images.keySet())) {
            if (path.startsWith(dir + "team/")) teamPhotos.put(url() + API + "img/" + path);
        }
        return out.put("companion", companions).put("team_photos", teamPhotos);
    }

    private JSONObject tripOut(JSONObject trip) throws Exception {
        JSONObject driver = find(drivers, "id", trip.get("idDriver"));
        String dir = "driver/" + driver.get("id") + "/";
        JSONObject truck = trip.getJSONObject("truck");
        return new JSONObject(trip.toString()).put("idTruck", truck.get("id"))
                .put("remision", img(dir + "trip/" + trip.get("id") + "/remision.jpg"))
                .put("arrived", obj("idTrip", trip.get("id"), "date", trip.get("date"), "time", trip.get("time")))
                .put("business", obj("business", trip.getString("business")))
                .put("driver", obj("id", driver.get("id"), "name", driver.get("name"), "user", driver.get("user"),
                        "image", img(dir + "profile.jpg"), "document", img(dir + "document.jpg"), "license", img(dir + "license.jpg")))
                .put("truck", new JSONObject(truck.toString()).put("insurance", img("truck/" + truck.get("id") + "/insurance.jpg")));
    }

    /**
     * An entry format as the exit screen (Operator) reads it: the vehicle flat under "driver", and its pictures.
     */
    private JSONObject formatOut(JSONObject format) throws Exception {
        JSONObject trip = tripOut(find(trips, "id", format.get("idTrip"))), driver = trip.getJSONObject("driver");
        JSONObject truck = trip.getJSONObject("truck"), box = trip.optJSONObject("container"), box2 = trip.optJSONObject("container2");
        driver.put("truckEco", truck.get("eco")).put("truckPlates", truck.get("plates"))
                .put("containerEco", box == null ? "" : box.get("eco")).put("containerPlates", box == null ? "" : box.get("plates"))
                .put("container2Eco", box2 == null ? "" : box2.get("eco")).put("container2Plates", box2 == null ? "" : box2.get("plates"));
        String dir = server + "/uploads/cvt/" + format.get("id") + "/";
        JSONArray pictures = new JSONArray();
        for (String path : new TreeSet<>(images.keySet())) {
            if (path.startsWith(dir) && path.indexOf('/', dir.length()) < 0) pictures.put(obj("image", url() + API + "img/" + path));
        }
        return new JSONObject(format.toString()).put("driver", driver).put("imageLoad", pictures);
    }

    private JSONObject pointOut(JSONObject point) throws Exception {
        JSONArray inspections = new JSONArray(), pictures = new JSONArray();
        for (int i = 0; i < point.getJSONArray("inspection").length(); i++) {
            JSONObject inspection = point.getJSONArray("inspection").getJSONObject(i);
            String picture = img(server + "/config/inspection/" + inspection.get("id") + ".jpg");
            pictures.put(picture);
            inspections.put(obj("id", inspection.get("id"), "idPoint", point.get("id"), "name", inspection.get("name"),
                    "enabled", 1, "status", 1, "img", new JSONArray().put(picture)));
        }
        return new JSONObject(point.toString()).put("inspection", inspections).put("img", pictures);
    }

    /**
     * A lent key counts its loan time: past "limit" minutes the user is to be notified, past "lossLimit" the key
     * may be reported lost.
     */
    private JSONObject keyOut(JSONObject key) throws Exception {
        JSONObject out = new JSONObject(key.toString()).put("delivered", key.optInt("delivered")).put("loss", key.optInt("loss"))
                .put("dateLoss", key.optString("dateLoss")).put("enabled", 1).put("time", 0).put("toDelivered", JSONObject.NULL);
        if (key.optInt("delivered") == 0) return out;
        JSONObject loan = find(loans, "id", key.get("delivered"));
        long minutes = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(loan.getString("dateDelivered")).getTime()) / 60000;
        JSONObject user = find(keyUsers, "id", loan.get("idUser")), guard = find(officials, "id", loan.get("idSecurity"));
        return out.put("time", minutes).put("toDelivered", new JSONObject(loan.toString())
                .put("timeElapsedStr", String.format("%02d Horas %02d minutos", minutes / 60, minutes % 60))
                .put("notifyToUser", minutes >= key.getInt("limit") ? 1 : 0)
                .put("notifyLost", minutes >= key.getInt("lossLimit") && key.optInt("loss") == 0 ? 1 : 0)
                .put("user", user == null ? JSONObject.NULL : obj("id", user.get("id"), "name", user.get("name")))
                .put("security", guard == null ? JSONObject.NULL : obj("id", guard.get("id"), "name", guard.get("name"))));
    }

    /**
     * A holder without a "keys" list comes with keys null.
     */
    private JSONObject keyUserOut(JSONObject user) throws Exception {
        String dir = server + "/uploads/keys/users/" + user.get("id") + "/";
        JSONArray codes = user.optJSONArray("keys"), userKeys = codes == null ? null : new JSONArray();
        for (int i = 0; codes != null && i < codes.length(); i++) {
            JSONObject key = find(keys, "code", codes.get(i));
            userKeys.put(obj("id", key.get("id"), "code", key.get("code"), "name", key.get("name"), "qr", key.get("qr")));
        }
        return obj("id", user.get("id"), "name", user.get("name"), "image", img(dir + "profile.jpg"),
                "isRecognition", images.containsKey(dir + "recognition.jpg") ? 1 : 0, "arrayRect", user.opt("arrayRect"),
                "recognition", img(dir + "recognition.jpg"), "keys", userKeys);
    }

    private JSONObject officialOut(JSONObject official) throws Exception {
        String dir = server + "/uploads/security/" + official.get("id") + "/";
        int recognized = images.containsKey(dir + "recognition.jpg") ? 1 : 0;
        return obj("id", official.get("id"), "name", official.get("name"), "status", official.get("status"), "rol", official.get("rol"),
                "rolName", official.get("rolName"), "user", official.get("user"), "password", official.get("password"),
                "reconigtion", recognized, "hasImage", recognized, "arrayRect", official.opt("arrayRect"),
                "recognition", img(dir + "recognition.jpg"), "image", img(dir + "profile.jpg"));
    }

    // ---------------------------------------------------------------- transport

    private void on(String c, String action, Action run) {
        actions.put(c + " " + action, run);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            synchronized (this) {
                if (path.startsWith(API + "img/")) {
                    String image = normalize(path.substring(API.length() + 4));
                    body = images.get(image);
                    type = image.endsWith(".png") ? "image/png" : "image/jpeg";
                    if (body == null) {
                        status = 404;
                        body = new byte[0];
                    }
                } else {
                    String c = normalize(path.startsWith(API) ? path.substring(API.length()) : path.replaceFirst("^/css-sdk/", ""));
                    Map<String, String> p = new HashMap<>();
                    parse(exchange.getRequestURI().getRawQuery(), p);
                    parse(new String(read(exchange.getRequestBody()), "UTF-8"), p);
                    requests.add(obj("c", c, "params", new JSONObject(p)));
                    JSONObject answer = null;
                    for (Map.Entry<String, Action> entry : actions.entrySet()) {
                        String[] route = entry.getKey().split(" ");
                        if (route[0].equals(c) && p.containsKey(route[1])) {
                            answer = entry.getValue().run(p);
                            break;
                        }
                    }
                    if (answer == null) {
                        status = 404;
                        answer = obj("error", "no action of " + c + " in " + p.keySet());
                    }
                    body = answer.toString().getBytes("UTF-8");
                }
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes("UTF-8");
            type = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void parse(String form, Map<String, String> p) throws Exception {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int cut = pair.indexOf('=');
            String key = decodeUrl(cut < 0 ? pair : pair.substring(0, cut));
            if (!key.isEmpty()) p.put(key, cut < 0 ? "" : decodeUrl(pair.substring(cut + 1)));
        }
    }

    private static String decodeUrl(String text) throws Exception {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    // ---------------------------------------------------------------- helpers

    private JSONArray list(String name) throws Exception {
        if (!seed.has(name)) seed.put(name, new JSONArray());
        return seed.getJSONArray(name);
    }

    static JSONObject obj(Object... pairs) throws Exception {
        JSONObject object = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1] == null ? JSONObject.NULL : pairs[i + 1]);
        }
        return object;
    }

    static JSONObject data(Object data) throws Exception {
        return obj("data", data);
    }

    static JSONObject ok() throws Exception {
        return obj("success", "success");
    }

    static JSONObject fail(String reason) throws Exception {
        return obj("fail", reason);
    }

    /**
     * The request's own fields, without the action, app, sessionId and agent; JSON-looking values are parsed.
     */
    static JSONObject fields(Map<String, String> p, String action) throws Exception {
        JSONObject fields = new JSONObject();
        for (Map.Entry<String, String> entry : p.entrySet()) {
            String key = entry.getKey(), value = entry.getValue();
            if (key.equals(action) || key.equals("app") || key.equals("sessionId") || key.equals("agent")) continue;
            Object parsed = value;
            if (value.startsWith("[") || value.startsWith("{")) {
                try {
                    parsed = new JSONTokener(value).nextValue();
                } catch (Exception e) {
                    parsed = value;
                }
            }
            fields.put(key, parsed);
        }
        return fields;
    }

    static JSONObject find(JSONArray array, String key, Object value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).optString(key).equals(String.valueOf(value))) return array.getJSONObject(i);
        }
        return null;
    }

    static int nextId(JSONArray array) throws Exception {
        int max = 0;
        for (int i = 0; i < array.length(); i++) max = Math.max(max, array.getJSONObject(i).optInt("id"));
        return max + 1;
    }

    static JSONArray map(JSONArray array, Fn fn, Test keep) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < array.length(); i++) {
            if (keep == null || keep.test(array.getJSONObject(i))) out.put(fn.apply(array.getJSONObject(i)));
        }
        return out;
    }

    private boolean pending(JSONObject visit) {
        return "pending".equals(visit.optString("status"));
    }

    /**
     * With "now" in the request only today's records count.
     */
    private static boolean today(Map<String, String> p, String date) {
        return !p.containsKey("now") || date.startsWith(today());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String clock() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    static String stamp() {
        return today() + " " + clock();
    }

    /**
     * URL of a stored image, or of the default thumbnail the app treats as "no picture".
     */
    private String img(String path) {
        return url() + API + "img/" + (images.containsKey(path) ? path : "thumbDefault.png");
    }

    /**
     * Same for visit pictures, whose "no picture" is default.jpg.
     */
    private String photo(String path) {
        return url() + API + "img/" + (images.containsKey(path) ? path : "default.jpg");
    }

    static String normalize(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    /**
     * Base64 as the app sends it: '=' padding may be cut off by Request.urlToMapp, line breaks may be left in.
     */
    static byte[] decode(String base64) {
        try {
            return base64 == null ? null : Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- seed pictures

    /**
     * Officials and key users get a profile picture, and those marked "recognition" also a recognition picture
     * (the face crop, as the app uploads it) with its face box; the seed trip gets its driver's and trip's
     * pictures; inspections get a reference picture; plus the plans and the two "no picture" images.
     */
    private void drawSeed() throws Exception {
        people(officials, server + "/uploads/security/");
        people(keyUsers, server + "/uploads/keys/users/");
        for (int i = 0; i < drivers.length(); i++) {
            JSONObject driver = drivers.getJSONObject(i);
            String dir = "driver/" + driver.get("id") + "/";
            images.put(dir + "profile.jpg", picture(face(driver.getString("color"), driver.getString("shape")), "jpg"));
            images.put(dir + "document.jpg", picture(paper(new Color(30, 80, 160)), "jpg"));
            images.put(dir + "license.jpg", picture(paper(new Color(40, 130, 60)), "jpg"));
        }
        for (int i = 0; i < trips.length(); i++) {
            JSONObject trip = trips.getJSONObject(i);
            if (!trip.has("date")) trip.put("date", today()).put("time", clock());
            images.put("driver/" + trip.get("idDriver") + "/trip/" + trip.get("id") + "/remision.jpg", picture(paper(Color.DARK_GRAY), "jpg"));
            images.put("truck/" + trip.getJSONObject("truck").get("id") + "/insurance.jpg", picture(paper(new Color(110, 40, 140)), "jpg"));
        }
        for (int i = 0; i < programmed.length(); i++) {
            if (!programmed.getJSONObject(i).has("date")) programmed.getJSONObject(i).put("date", today()).put("time", clock());
        }
        for (int i = 0; i < points.length(); i++) {
            JSONArray inspections = points.getJSONObject(i).getJSONArray("inspection");
            for (int j = 0; j < inspections.length(); j++) {
                BufferedImage swatch = canvas(320, 240, Color.decode(inspections.getJSONObject(j).getString("color")));
                Graphics2D g = swatch.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(40 + 60 * j, 60, 80, 120);
                g.dispose();
                images.put(server + "/config/inspection/" + inspections.getJSONObject(j).get("id") + ".jpg", picture(swatch, "jpg"));
            }
        }
        images.put(server + "/config/plan_general.jpg", picture(plan(3), "jpg"));
        images.put(server + "/config/plan_keys.jpg", picture(plan(4), "jpg"));
        images.put("thumbDefault.png", picture(canvas(64, 64, Color.LIGHT_GRAY), "png"));
        images.put("default.jpg", picture(canvas(64, 64, Color.LIGHT_GRAY), "jpg"));
    }

    private void people(JSONArray people, String folder) throws Exception {
        for (int i = 0; i < people.length(); i++) {
            JSONObject person = people.getJSONObject(i);
            BufferedImage face = face(person.getString("color"), person.getString("shape"));
            images.put(folder + person.get("id") + "/profile.jpg", picture(face, "jpg"));
            if (person.optInt("recognition") == 1) {
                BufferedImage crop = canvas(FACE[1] - FACE[0], FACE[3] - FACE[2], Color.WHITE);
                Graphics2D g = crop.createGraphics();
                g.drawImage(face, -FACE[0], -FACE[2], null);
                g.dispose();
                images.put(folder + person.get("id") + "/recognition.jpg", picture(crop, "jpg"));
                person.put("arrayRect", new JSONArray().put(FACE[0]).put(FACE[1]).put(FACE[2]).put(FACE[3]));
            }
        }
    }

    /**
     * A face as the face-recognition stand-in sees one: on a pale background, the person's own shape in their own
     * colour, with two eyes and a mouth, filling the box FACE of a 240x240 picture.
     */
    public static BufferedImage face(String color, String shape) {
        BufferedImage image = canvas(240, 240, new Color(236, 236, 230));
        Graphics2D g = image.createGraphics();
        int x = FACE[0], y = FACE[2], w = FACE[1] - FACE[0], h = FACE[3] - FACE[2];
        Shape outline;
        if (shape.equals("circle")) outline = new Ellipse2D.Double(x, y, w, h);
        else if (shape.equals("triangle")) outline = new Polygon(new int[]{x + w / 2, x + w, x}, new int[]{y, y + h, y + h}, 3);
        else if (shape.equals("diamond")) outline = new Polygon(new int[]{x + w / 2, x + w, x + w / 2, x}, new int[]{y, y + h / 2, y + h, y + h / 2}, 4);
        else if (shape.equals("hexagon")) outline = new Polygon(new int[]{x + w / 4, x + 3 * w / 4, x + w, x + 3 * w / 4, x + w / 4, x},
                new int[]{y, y, y + h / 2, y + h, y + h, y + h / 2}, 6);
        else outline = new Rectangle(x, y, w, h);
        g.setColor(Color.decode(color));
        g.fill(outline);
        g.setColor(Color.WHITE);
        g.fillOval(92, 96, 22, 22);
        g.fillOval(126, 96, 22, 22);
        g.setColor(Color.BLACK);
        g.fillOval(98, 102, 10, 10);
        g.fillOval(132, 102, 10, 10);
        g.fillRect(102, 152, 36, 8);
        g.dispose();
        return image;
    }

    private static BufferedImage paper(Color ink) {
        BufferedImage image = canvas(320, 220, Color.WHITE);
        Graphics2D g = image.createGraphics();
        g.setColor(ink);
        g.fillRect(0, 0, 320, 40);
        for (int line = 70; line < 200; line += 25) g.fillRect(20, line, 200 + line % 60, 6);
        g.dispose();
        return image;
    }

    private static BufferedImage plan(int rooms) {
        BufferedImage image = canvas(800, 600, new Color(245, 245, 238));
        Graphics2D g = image.createGraphics();
        g.setColor(Color.GRAY);
        g.setStroke(new BasicStroke(6));
        g.drawRect(40, 40, 720, 520);
        for (int room = 0; room < rooms; room++) g.drawRect(40 + room * 720 / rooms, 40, 720 / rooms, 200);
        g.dispose();
        return image;
    }

    private static BufferedImage canvas(int width, int height, Color background) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        g.dispose();
        return image;
    }

    static byte[] picture(BufferedImage image, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }
}
