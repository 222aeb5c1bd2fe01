// Stand-in backend, profile area: profile, referrals, ID card, crash logs, receivers and their events (GIS activation,
// positions, CSV, CORS base), NTRIP checker sessions, map tokens, firmware and app update resolve, home banners.
// For local runs and tests; not the real service.
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.backend.AuthApi.User;
import stubs.backend.BackendServer.Raw;
import stubs.backend.BackendServer.Req;
import stubs.kit.Http;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubs.backend.BackendServer.bad;
import static stubs.backend.BackendServer.conflict;
import static stubs.backend.BackendServer.forbidden;
import static stubs.backend.BackendServer.invalid;
import static stubs.backend.BackendServer.iso;
import static stubs.backend.BackendServer.newId;
import static stubs.backend.BackendServer.notFound;
import static stubs.backend.BackendServer.obj;

final class AccountApi {
    static final class Firmware {
        String version, fileName, notes;
    }

    static final class Model {
        String prefix, productSeries, variantTier, productType, firmwareVersion;
        boolean corsCapable;
        Firmware firmware;
    }

    private static final class App {
        String packageName, track, versionName, notes, fileName;
        int versionCode, minSdk, targetSdk;
        boolean isMandatory;
    }

    private static final class HeroBanner {
        String id, titleEn, titleFa, subtitleEn, subtitleFa, actionLabelEn, actionLabelFa, image, targetUrl, placement;
        int displayOrder;
    }

    private record Event(String id, String type, String data, Instant at) {
    }

    static final class Device {
        String id = newId(), sn, ownerId, secret;
        Model model;
        Instant createdAt = Instant.now(), updatedAt = Instant.now(), secretIssuedAt;
        String corsStatus = "not_submitted", casterName = "Main_Caster", corsCode = "", mountPoint = "";
        String roverUser = "", roverPassword = "", stationPassword = "";
        final List<Event> events = new ArrayList<>();
    }

    private final BackendServer s;
    private final Model[] models;
    private final List<App> apps;
    private final HeroBanner[] heroBanners;
    private final Map<String, Device> devices = new LinkedHashMap<>();
    final List<JsonObject> checkerSessions = new ArrayList<>();
    String casterHost = "127.0.0.1";
    int casterPort = 2101;

    AccountApi(BackendServer s) {
        this.s = s;
        models = s.seed("device-models.json", Model[].class);
        apps = new ArrayList<>(Arrays.asList(s.seed("android-apps.json", App[].class)));
        heroBanners = s.seed("hero-banners.json", HeroBanner[].class);

        s.route("GET", "Users/mine", r -> profile(r.user()));
        s.route("GET", "Users/mine/referrals", this::referrals);
        s.route("GET", "users/me/idcard/status", this::idCardStatus);
        s.route("POST", "users/me/idcard/front", this::uploadIdCard);
        s.route("POST", "users/me/logs", this::uploadLog);
        s.route("GET", "Devices/mine/serial-based", this::myDevices);
        s.route("POST", "DeviceAssignments/mine/by-sn/{sn}", this::addDevice);
        s.route("DELETE", "DeviceAssignments/mine/by-sn/{sn}", this::removeDevice);
        s.route("POST", "deviceevents/cors/client", this::corsClient);
        s.route("POST", "deviceevents/cors/station", this::corsStation);
        s.route("POST", "deviceevents/ingest/{serial}", this::ingest);
        s.route("GET", "deviceevents/last-by-serial/{serial}", this::lastPosition);
        s.route("GET", "deviceevents/mine/{sn}/csv", this::csv);
        s.route("POST", "deviceevents/{serial}/activate/request-otp", this::gisRequestOtp);
        s.route("POST", "deviceevents/{serial}/activate-with-otp", this::gisActivate);
        s.route("POST", "deviceevents/{serial}/{casterName}/generateCorsCode", this::generateCorsCode);
        s.route("POST", "NtripCheckerSession", this::checkerSession);
        s.route("POST", "map-tokens/issue", this::mapToken);
        s.route("GET", "firmwares/resolve", this::firmware);
        s.route("GET", "androidApps/resolve", this::appResolve);
        s.route("GET", "hero-banners", r -> heroBanners());
    }

    // ------------------------------------------------------------------ profile

    private Map<String, Object> profile(User u) {
        return obj("birthday", "", "cityId", u.cityId, "cityName", s.auth.cityName(u.cityId), "companyId", u.companyId,
                "companyName", u.companyName, "createdAt", iso(u.createdAt), "id", u.id, "lastName", u.lastName, "name", u.name,
                "nationalCode", u.nationalCode, "phoneNumber", u.phone, "role", "customer", "username", u.username,
                "gender", u.gender, "isIdentityVerified", "Verified".equals(u.idCardStatus), "referralCode", u.referralCode,
                "credit", 0);
    }

    private Object referrals(Req r) {
        User me = r.user();
        List<Object> items = new ArrayList<>();
        for (User u : s.auth.users.values())
            if (me.id.equals(u.referredBy))
                items.add(obj("createdAt", iso(u.createdAt), "id", u.id, "lastName", u.lastName, "name", u.name,
                        "isIdentityVerified", "Verified".equals(u.idCardStatus)));
        return obj("items", items, "total", items.size());
    }

    private Object idCardStatus(Req r) {
        User u = r.user();
        return obj("backStatus", null, "backUploadedAt", null, "frontStatus", u.idCardStatus, "frontUploadedAt", iso(u.idCardUploadedAt));
    }

    /** The multipart part "file", or the raw body when the request is not multipart. */
    private static Http.Part upload(Req r) {
        Http.Part part = Http.part(Http.multipart(r.body, r.contentType()), "file");
        if (part == null) part = new Http.Part("file", "upload", r.contentType(), r.body);
        if (part.bytes().length == 0) throw bad("No file was received.");
        return part;
    }

    private Object uploadIdCard(Req r) {
        User u = r.user();
        if ("Verified".equals(u.idCardStatus)) throw conflict("Your identity is already verified.");
        Http.Part part = upload(r);
        u.idCard = part.bytes();
        u.idCardContentType = part.contentType() == null ? "application/octet-stream" : part.contentType();
        u.idCardId = newId();
        u.idCardStatus = "Pending";
        u.idCardUploadedAt = Instant.now();
        return obj("contentType", u.idCardContentType, "createdAt", iso(u.idCardUploadedAt), "id", u.idCardId, "kind", "front",
                "sizeBytes", u.idCard.length, "status", u.idCardStatus, "userId", u.id);
    }

    private Object uploadLog(Req r) {
        User u = r.user();
        Http.Part part = upload(r);
        u.logs.add(part.bytes());
        return obj("contentType", part.contentType() == null ? "text/plain" : part.contentType(), "createdAt", iso(Instant.now()),
                "id", newId(), "sizeBytes", part.bytes().length, "status", "Uploaded", "userId", u.id);
    }

    // ------------------------------------------------------------------ receivers

    private Model model(String sn) {
        Model best = null;
        for (Model m : models)
            if (sn.toUpperCase(Locale.ROOT).startsWith(m.prefix.toUpperCase(Locale.ROOT))
                    && (best == null || m.prefix.length() > best.prefix.length())) best = m;
        return best;
    }

    /** The receiver with this serial (known by its model prefix), made on first mention; null for an unknown serial. */
    private Device device(String sn) {
        String key = sn.trim().toUpperCase(Locale.ROOT);
        Device d = devices.get(key);
        if (d == null) {
            Model m = model(key);
            if (m == null) return null;
            d = new Device();
            d.sn = sn.trim();
            d.model = m;
            devices.put(key, d);
        }
        return d;
    }

    private Device mine(User u, String sn) {
        Device d = devices.get(sn.trim().toUpperCase(Locale.ROOT));
        if (d == null || !u.id.equals(d.ownerId)) throw notFound("This receiver is not in your list.");
        return d;
    }

    private Map<String, Object> deviceJson(Device d) {
        return obj("createdAt", iso(d.createdAt), "firmwareVersion", d.model.firmwareVersion, "id", d.id, "isRegistered", d.ownerId != null,
                "model", d.model.productSeries + " " + d.model.variantTier, "productSeries", d.model.productSeries,
                "productType", d.model.productType, "sn", d.sn, "updatedAt", iso(d.updatedAt), "variantTier", d.model.variantTier,
                "eventsSecretIssuedAtUtc", iso(d.secretIssuedAt), "eventsSecretIssued", d.secret != null,
                "corsMountPointStatus", d.corsStatus, "corsCode", d.corsCode);
    }

    private Object myDevices(Req r) {
        User u = r.user();
        List<Object> list = new ArrayList<>();
        for (Device d : devices.values()) if (u.id.equals(d.ownerId)) list.add(deviceJson(d));
        return list;
    }

    private Object addDevice(Req r) {
        User u = r.user();
        if (!"Verified".equals(u.idCardStatus)) throw forbidden("Verify your national ID card before adding a receiver.");
        Device d = device(r.p("sn"));
        if (d == null) throw notFound("No receiver has this serial number.");
        if (u.id.equals(d.ownerId)) throw conflict("This receiver is already in your list.");
        if (d.ownerId != null) throw conflict("This receiver is registered to another account.");
        d.ownerId = u.id;
        d.updatedAt = Instant.now();
        Map<String, Object> out = deviceJson(d);
        out.put("message", "The receiver was added.");
        return out;
    }

    private Object removeDevice(Req r) {
        Device d = mine(r.user(), r.p("sn"));
        d.ownerId = null;
        d.secret = null;
        d.secretIssuedAt = null;
        d.updatedAt = Instant.now();
        return obj("message", "The receiver was removed.");
    }

    // ------------------------------------------------------------------ GIS activation and positions

    private Object gisRequestOtp(Req r) {
        User u = r.user();
        Device d = mine(u, r.p("serial"));
        s.auth.issueOtp("gis", d.sn, u.phone);
        return obj("message", "The code was sent to " + u.phone + ".", "success", true);
    }

    /** A right code issues the receiver's events secret, which the app shows as the GIS code. */
    private Object gisActivate(Req r) {
        Device d = mine(r.user(), r.p("serial"));
        s.auth.checkOtp("gis", d.sn, r.str("otp"));
        d.secret = s.code(8);
        d.secretIssuedAt = Instant.now();
        return obj("message", d.secret, "success", true);
    }

    private Object ingest(Req r) {
        Device d = device(r.p("serial"));
        if (d == null) throw notFound("No receiver has this serial number.");
        if (d.secret == null) throw forbidden("The GIS service is not active for this receiver.");
        String data = r.str("eventData");
        if (data == null || data.isBlank()) throw invalid("eventData", "The eventData field is required.");
        d.events.add(new Event(newId(), r.str("eventType") == null ? "POSITION" : r.str("eventType"), data, Instant.now()));
        return obj("message", "The event was stored.", "success", true);
    }

    private Device tracked(Req r, String sn) {
        Device d = mine(r.user(), sn);
        if (d.secret == null) throw forbidden("The GIS service is not active for this receiver.");
        if (!d.secret.equals(r.header("X-Device-Events-Secret"))) throw forbidden("The access code is wrong.");
        return d;
    }

    private List<Event> positions(Device d) {
        List<Event> out = new ArrayList<>();
        for (Event e : d.events) if (e.type.equals("POSITION")) out.add(e);
        return out;
    }

    private Object lastPosition(Req r) {
        Device d = tracked(r, r.p("serial"));
        List<Event> list = positions(d);
        if (list.isEmpty()) throw notFound("No position has been received from this receiver yet.");
        Event e = list.get(list.size() - 1);
        return obj("createdAt", iso(e.at), "deviceId", d.id, "eventData", e.data, "eventType", e.type, "id", e.id);
    }

    private Object csv(Req r) {
        Device d = tracked(r, r.p("sn"));
        StringBuilder b = new StringBuilder("createdAtUtc,latitude,longitude,altitude,fixQuality,satellites,nmea\n");
        for (Event e : positions(d)) {
            String nmea = nmea(e.data);
            String[] f = nmea.split(",");
            String lat = f.length > 5 ? degrees(f[2], f[3]) : "", lon = f.length > 5 ? degrees(f[4], f[5]) : "";
            b.append(iso(e.at)).append(',').append(lat).append(',').append(lon).append(',')
                    .append(f.length > 9 ? f[9] : "").append(',').append(f.length > 6 ? f[6] : "").append(',')
                    .append(f.length > 7 ? f[7] : "").append(",\"").append(nmea.replace("\"", "\"\"")).append("\"\n");
        }
        return new Raw(200, "text/csv; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8), d.sn + ".csv");
    }

    private static String nmea(String eventData) {
        try {
            return JsonParser.parseString(eventData).getAsJsonObject().get("nmea").getAsString().trim();
        } catch (RuntimeException e) {
            return eventData.trim();
        }
    }

    /** ddmm.mmmm + hemisphere to signed decimal degrees; "" when the field is empty or broken. */
    private static String degrees(String value, String hemi) {
        try {
            double v = Double.parseDouble(value);
            double deg = Math.floor(v / 100) + (v % 100) / 60;
            if (hemi.equals("S") || hemi.equals("W")) deg = -deg;
            return String.format(Locale.ROOT, "%.8f", deg);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    List<String> eventData(String serial) {
        List<String> out = new ArrayList<>();
        Device d = devices.get(serial.trim().toUpperCase(Locale.ROOT));
        if (d != null) for (Event e : d.events) out.add(e.data);
        return out;
    }

    // ------------------------------------------------------------------ CORS internet base

    private Map<String, Object> corsAnswer(Device d, String message) {
        boolean ready = d.corsStatus.equals("verified");
        return obj("agent", obj("autoApply", ready, "message", message, "mountPoint", d.mountPoint, "needsApply", !ready, "note", ""),
                "caster", obj("host", casterHost, "name", d.casterName, "port", casterPort),
                "corsCode", d.corsCode, "message", message, "mountPoint", d.mountPoint, "note", "",
                "rover", obj("password", d.roverPassword, "user", d.roverUser));
    }

    /** First call files the request (pending); after approveCors it answers the code, mount point and rover account. */
    private Object generateCorsCode(Req r) {
        Device d = mine(r.user(), r.p("serial"));
        if (!d.model.corsCapable) throw bad("This receiver model cannot serve as an internet base.");
        d.casterName = r.p("casterName");
        switch (d.corsStatus) {
            case "not_submitted" -> {
                d.corsStatus = "pending";
                d.updatedAt = Instant.now();
                return corsAnswer(d, "Your request was filed and is being reviewed.");
            }
            case "pending" -> {
                return corsAnswer(d, "Your request is still being reviewed.");
            }
            default -> {
                return corsAnswer(d, "Internet base details.");
            }
        }
    }

    boolean approveCors(String serial) {
        Device d = devices.get(serial.trim().toUpperCase(Locale.ROOT));
        if (d == null || !d.model.corsCapable) return false;
        d.corsStatus = "verified";
        d.corsCode = s.digits(6);
        d.mountPoint = "B" + d.sn;
        d.roverUser = "rover" + s.digits(4);
        d.roverPassword = s.code(8);
        d.stationPassword = s.code(8);
        d.updatedAt = Instant.now();
        return true;
    }

    /** The receiver announces itself as a base: answers where to push corrections and with which account. */
    private Object corsStation(Req r) {
        Device d = mine(r.user(), r.str("serial") == null ? "" : r.str("serial"));
        if (!d.corsStatus.equals("verified")) throw forbidden("The internet base is not approved for this receiver.");
        String code = r.str("corsCode");
        if (code != null && !code.isBlank() && !code.trim().equals(d.corsCode)) throw invalid("corsCode", "The CORS code is wrong.");
        d.events.add(new Event(newId(), "CORS_STATION", r.str("eventData") == null ? "" : r.str("eventData"), Instant.now()));
        return obj("message", "CORS station event accepted", "host", casterHost, "port", String.valueOf(casterPort),
                "user", d.mountPoint, "password", d.stationPassword);
    }

    /** A rover asks for the account of a base by its CORS code. */
    private Object corsClient(Req r) {
        r.user();
        String code = r.str("corsCode");
        for (Device d : devices.values())
            if (d.corsStatus.equals("verified") && d.corsCode.equals(code == null ? "" : code.trim()))
                return obj("message", "CORS client accepted", "host", casterHost, "port", String.valueOf(casterPort),
                        "user", d.roverUser, "password", d.roverPassword);
        throw notFound("No internet base has this CORS code.");
    }

    // ------------------------------------------------------------------ checker, maps, firmware, app, banners

    private Object checkerSession(Req r) {
        User u = r.user();
        JsonObject body = r.json().deepCopy();
        body.addProperty("userId", u.id);
        checkerSessions.add(body);
        return obj("message", "The session was recorded.", "id", newId(), "success", true);
    }

    private Object mapToken(Req r) {
        r.user();
        return obj("token", s.code(24), "expiresAt", iso(Instant.now().plus(1, ChronoUnit.HOURS)), "mapUrl", s.origin());
    }

    private Object firmware(Req r) {
        r.user();
        String sn = r.q("sn");
        Model m = sn == null ? null : model(sn.trim());
        if (m == null) throw notFound("No receiver has this serial number.");
        // No firmware published: a 404 with no detail, which the app takes as "the receiver is up to date".
        if (m.firmware == null) throw notFound(null);
        Firmware f = m.firmware;
        String series = m.productSeries.toLowerCase(Locale.ROOT), tier = m.variantTier.toLowerCase(Locale.ROOT);
        return obj("downloadPath", s.baseUrl() + "files/firmware/" + f.fileName,
                "file", obj("build", null, "contentType", "application/octet-stream", "createdAt", iso(s.startedAt), "createdBy", "admin",
                        "fileName", f.fileName, "hardwareVersionCode", null, "hardwareVersionId", null, "id", "fw-" + series + "-" + tier,
                        "minDeviceFw", null, "notes", f.notes, "productSeriesId", "series-" + series, "productSeriesName", m.productSeries,
                        "productTypeId", "type-receiver", "productTypeName", m.productType, "sizeBytes", firmwareBytes(f.fileName).length,
                        "variantTierId", "tier-" + tier, "variantTierName", m.variantTier, "version", f.version),
                "isOverride", false, "serialNumber", sn.trim());
    }

    /** The bytes served for a published firmware file; null when no model names it. */
    byte[] firmwareBytes(String fileName) {
        for (Model m : models)
            if (m.firmware != null && m.firmware.fileName.equals(fileName))
                return ("stand-in firmware " + m.productSeries + " " + m.firmware.version + "\n").repeat(64).getBytes(StandardCharsets.UTF_8);
        return null;
    }

    byte[] appBytes(String fileName) {
        for (App a : apps)
            if (a.fileName.equals(fileName))
                return ("stand-in package " + a.packageName + " " + a.versionName + "\n").repeat(64).getBytes(StandardCharsets.UTF_8);
        return null;
    }

    void publishApp(int versionCode, String versionName, boolean mandatory) {
        App a = new App();
        a.packageName = "com.solmevio.hctracker";
        a.track = "stable";
        a.versionCode = versionCode;
        a.versionName = versionName;
        a.minSdk = 24;
        a.targetSdk = 34;
        a.isMandatory = mandatory;
        a.notes = "Release " + versionName;
        a.fileName = "hctracker-" + versionName + ".apk";
        apps.add(a);
    }

    /** The newest build of the package on the track; the app compares its versionCode itself. */
    private Object appResolve(Req r) {
        App best = null;
        for (App a : apps)
            if (a.packageName.equals(r.q("packageName")) && a.track.equalsIgnoreCase(r.q("track") == null ? "stable" : r.q("track"))
                    && (best == null || a.versionCode > best.versionCode)) best = a;
        if (best == null) throw notFound("No release of this app is published on this track.");
        return obj("file", obj("contentType", "application/vnd.android.package-archive", "createdAt", iso(s.startedAt), "createdBy", "admin",
                        "downloadPath", s.baseUrl() + "files/apps/" + best.fileName, "fileName", best.fileName, "id", "app-" + best.versionCode,
                        "isMandatory", best.isMandatory, "minSdk", best.minSdk, "notes", best.notes, "packageName", best.packageName,
                        "sizeBytes", appBytes(best.fileName).length, "targetSdk", best.targetSdk, "track", best.track,
                        "versionCode", best.versionCode, "versionName", best.versionName),
                "packageName", best.packageName, "track", best.track);
    }

    private Object heroBanners() {
        List<Object> out = new ArrayList<>();
        for (HeroBanner b : heroBanners) {
            String url = s.baseUrl() + b.image;
            out.add(obj("actionLabelEn", b.actionLabelEn, "actionLabelFa", b.actionLabelFa, "displayOrder", b.displayOrder, "id", b.id,
                    "imageUrl", url, "mobileImageUrl", url, "placement", b.placement, "subtitleEn", b.subtitleEn,
                    "subtitleFa", b.subtitleFa, "targetUrl", b.targetUrl, "titleEn", b.titleEn, "titleFa", b.titleFa));
        }
        return out;
    }
}
