/*
 * Stand-in for the app's backends, which can't be had here: api.backend.example and
 * api1.service-host.example (/multi/appmov/), printing.backend.example (/objetosImpresionApi/),
 * the face check of service.example (/verify) and the document reader's database host
 * (/mobile_sdk_db/). The app maps each base URL onto this server through the `url_servidor`
 * setting, keeping the path. Catalogs, configuration and licences come from data.json; enrollment,
 * OTP codes (written to this log instead of being sent), appointments, payments and renewals are
 * kept in memory. Payments always answer unpaid; only a test may mark one paid (POST /pruebas/...).
 */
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves the app's HTTP calls from one JSON data file plus in-memory state. main binds the server,
 * and handle runs each request's route call while holding this object's lock, so requests never
 * touch the shared maps and counters concurrently. A RuntimeException still gets HTTP 200, with
 * failure code 99. A null route result becomes a 404 status object, and only the news page goes
 * out as HTML. Enrollment runs in order: validateLicence maps the phone's uid to an ELicence,
 * sendOtp and verifyOtp set otpVerified, and activate needs that flag before it makes the ELicence
 * ACTIVA and the licence's other ACTIVA enrollments INACTIVA. Payments start unpaid, a test call
 * marks them paid, and renew consumes one paid payment that has not been used.
 */
public class Server {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");

    /** An enrollment of one licence on one phone (idElicencia). */
    static class ELicence {
        int id, phone;
        JsonObject licence;
        String state = "PENDIENTE"; // PENDIENTE, ACTIVA, INACTIVA
        boolean otpVerified;
    }

    static class Otp {
        String code;
        int elicence;
        LocalDateTime expires;
    }

    static class Payment {
        int folio;
        String licenceNumber, captureLine;
        double amount;
        boolean paid, used;
    }

    final JsonObject data;
    final String base;
    final int project;
    final List<JsonObject> licences = new ArrayList<>();
    final Map<String, Integer> phones = new HashMap<>();
    final Map<Integer, ELicence> elicences = new LinkedHashMap<>();
    final Map<Integer, Otp> otps = new HashMap<>();
    final Map<Integer, List<String>> booked = new HashMap<>();
    final Map<Integer, Payment> payments = new LinkedHashMap<>();
    final Map<String, Integer> verificationTokens = new HashMap<>();
    final Map<String, Integer> signatureSequence = new HashMap<>();
    int nextElicence = 1, nextAppointment = 1, nextPayment = 1001, nextProcedure = 5001;

    Server(JsonObject data, String base) {
        this.data = data;
        this.base = base;
        this.project = data.get("idProyecto").getAsInt();
        for (JsonElement e : data.getAsJsonArray("licencias")) {
            JsonObject l = e.getAsJsonObject();
            l.addProperty("fotoFrente", Images.portrait(l.get("nombrePersona").getAsString(), l.get("apellidoPaterno").getAsString()));
            licences.add(l);
        }
        for (JsonElement e : data.getAsJsonArray("citasAgendadas")) {
            JsonObject c = e.getAsJsonObject();
            booked.computeIfAbsent(c.get("idModulo").getAsInt(), k -> new ArrayList<>()).add(c.get("fechaCita").getAsString());
        }
    }

    public static void main(String[] args) throws IOException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        String dataFile = args.length > 2 ? args[2] : "stubs/server/data.json";
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        Server server = new Server(data, "http://" + host + ":" + port + "/");
        HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        log("escuchando en " + server.base + " con datos de " + dataFile);
    }

    static void log(String message) {
        System.out.println(LocalDateTime.now().withNano(0) + " " + message);
        System.out.flush();
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String rawPath = ex.getRequestURI().getRawPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        Object answer;
        try {
            synchronized (this) {
                answer = route(method, rawPath, query(ex.getRequestURI().getRawQuery()), body);
            }
        } catch (RuntimeException e) {
            log("error en " + method + " " + rawPath + ": " + e);
            answer = fail(99, "Solicitud no valida: " + e.getMessage());
        }
        int code = answer == null ? 404 : 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        if (answer instanceof String) {
            type = "text/html; charset=utf-8";
            out = ((String) answer).getBytes(StandardCharsets.UTF_8);
        } else {
            out = GSON.toJson(answer == null ? status(true, 404, "Ruta no encontrada") : (JsonElement) answer).getBytes(StandardCharsets.UTF_8);
        }
        log(method + " " + rawPath + " -> " + code);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
        return q;
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    Object route(String method, String rawPath, Map<String, String> q, byte[] body) {
        List<String> seg = new ArrayList<>();
        for (String s : rawPath.split("/")) if (!s.isEmpty()) seg.add(decode(s));
        if (seg.isEmpty()) return null;
        String first = seg.get(0);
        if (method.equals("POST") && seg.size() == 1 && first.equals("verify")) return faceCheck(json(body));
        if (first.equals("mobile_sdk_db") && seg.size() == 3 && seg.get(2).equals("db.json")) return readerDatabase(seg.get(1));
        if (first.equals("noticias")) return news();
        if (first.equals("verificacion") && seg.size() == 2) return seg.get(1).equals("offline") ? verifyOffline(q.get("d")) : verifyOnline(seg.get(1));
        if (first.equals("pruebas") && method.equals("POST")) return testCall(seg);
        // /multi/appmov/api/... and /objetosImpresionApi/api/...: route on what follows "api"
        int api = seg.indexOf("api");
        if (api < 0 || seg.size() < api + 3) return null;
        String name = seg.get(api + 1) + "/" + seg.get(api + 2);
        List<String> a = seg.subList(api + 3, seg.size());
        switch (method + " " + name) {
            case "GET Configuracion/ValidaConfiguracion": return checkVersion(i(a, 0), a.get(1));
            case "GET Configuracion/ObtieneListadoConfiguraciones": return configurations(i(a, 0));
            case "GET Catalogos/ObtieneTipoLicencias": return catalog(i(a, 0), "tipoLicencias", data.get("tiposLicencia"));
            case "GET Catalogos/ObtieneVigencias": return catalog(i(a, 0), "vigencia", data.get("vigencias"));
            case "GET Catalogos/ObtieneModulos": return catalog(i(a, 0), "modulos", data.get("modulos"));
            case "GET Catalogos/ObtieneCosto": return cost(i(a, 0), i(a, 1), i(a, 2), i(a, 3));
            case "GET Catalogos/ObtieneMunicipios": return towns(i(a, 0), i(a, 1));
            case "GET Catalogos/ObtieneColonias": return suburbs(i(a, 0), i(a, 1), i(a, 2));
            case "GET Catalogos/ListadoHorarioModulo": return schedule(i(a, 0), i(a, 1), i(a, 2));
            case "POST FlujoLicencia/NuevaCita": return newAppointment(json(body));
            case "GET FlujoLicencia/ValidaRenovacion": return validateRenewal(i(a, 0), a.get(1), a.get(2));
            case "GET FlujoLicencia/ValidaPago": return validatePayment(i(a, 0), a.get(1));
            case "POST FlujoLicencia/RenuevaLicencia": return renew(json(body));
            case "POST Pagos/GeneraPagoMovil": return createPayment(json(body));
            case "POST TextImage/GeneraLetterscreen": return letterScreen(json(body));
            case "GET Elicencia/GetElectronicSignature": return signature(Integer.parseInt(q.get("idProyecto")), q.get("licenseNumber"));
            case "POST Elicencia/ValidaLicencia": return validateLicence(json(body));
            case "POST Elicencia/ValidaEnrolamientoLicencia": return checkEnrollment(json(body));
            case "PUT Elicencia/ActivaLicencia": return activate(i(a, 0), i(a, 1), i(a, 2));
            case "PUT Elicencia/DesactivaLicencia": return deactivate(i(a, 0));
            case "GET Elicencia/ObtieneDatosPersona": return personData(i(a, 0), i(a, 1));
            case "GET Elicencia/BuscarLicenciaCosmoID": return searchCosmo(Integer.parseInt(q.get("idProyecto")), q.get("numLicencia"));
            case "GET Elicencia/ObtieneLicenciasActivas": return activeLicences(i(a, 0), i(a, 1));
            case "GET Verificacion/ObtieneUrl": return verificationUrl(i(a, 0), i(a, 1), i(a, 2));
            case "GET Verificacion/EnviaSMS": return sendOtp(i(a, 0), i(a, 1), a.get(2), null);
            case "GET Verificacion/EnviaEmail": return sendOtp(i(a, 0), i(a, 1), a.get(2), a.get(3));
            case "GET Verificacion/VerificaSMS": return verifyOtp(i(a, 0), a.get(1));
            default: return null;
        }
    }

    static int i(List<String> a, int index) {
        return Integer.parseInt(a.get(index));
    }

    static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---------------------------------------------------------------- answers

    static JsonObject status(boolean error, int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("error", error);
        r.addProperty("mensaje", message);
        r.addProperty("codigoError", code);
        return r;
    }

    static JsonObject ok(String message, Object... keyValues) {
        JsonObject r = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) r.add((String) keyValues[k], GSON.toJsonTree(keyValues[k + 1]));
        r.add("respuesta", status(false, 0, message));
        return r;
    }

    static JsonObject fail(int code, String message) {
        JsonObject r = new JsonObject();
        r.add("respuesta", status(true, code, message));
        return r;
    }

    JsonObject wrongProject(int idProyecto) {
        return idProyecto == project ? null : fail(1, "Proyecto " + idProyecto + " no encontrado");
    }

    static JsonObject find(JsonElement list, String key, int id) {
        for (JsonElement e : list.getAsJsonArray()) if (num(e.getAsJsonObject(), key) == id) return e.getAsJsonObject();
        return null;
    }

    // ---------------------------------------------------------------- configuration and catalogs

    JsonObject checkVersion(int idProyecto, String version) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        String current = data.get("versionConfiguracion").getAsString();
        return ok("OK", "respuestaValidacion", current.equals(version), "versionActual", current);
    }

    JsonObject configurations(int idProyecto) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        JsonArray list = new JsonArray();
        int id = 1;
        for (JsonElement e : data.getAsJsonArray("configuraciones")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("id", id++);
            c.addProperty("valorConfiguracion", str(c, "valorConfiguracion").replace("{base}", base));
            c.addProperty("version", data.get("versionConfiguracion").getAsString());
            list.add(c);
        }
        return ok("OK", "configuraciones", list);
    }

    String config(String key) {
        for (JsonElement e : data.getAsJsonArray("configuraciones"))
            if (key.equals(str(e.getAsJsonObject(), "nombreConfiguracion"))) return str(e.getAsJsonObject(), "valorConfiguracion");
        throw new IllegalStateException("falta la configuracion " + key);
    }

    JsonObject catalog(int idProyecto, String key, JsonElement list) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        return ok("OK", key, list);
    }

    /** Price of a movement for a licence type and validity: yearly cost times years, less the movement's discount (also reported). */
    JsonObject cost(int idProyecto, int movement, int document, int validity) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        JsonObject mov = find(data.get("movimientos"), "idMovimiento", movement);
        JsonObject yearly = find(data.get("costosAnuales"), "idTipoLicencia", document);
        JsonObject val = find(data.get("vigencias"), "idVigencia", validity);
        if (mov == null || yearly == null || val == null) return fail(2, "No hay costo para el tramite solicitado");
        JsonObject price = new JsonObject();
        double c = yearly.get("costo").getAsDouble() * num(val, "anios");
        price.addProperty("costo", c - c * mov.get("descuento").getAsDouble() / 100);
        price.addProperty("descuento", mov.get("descuento").getAsDouble());
        price.addProperty("porcentaje", true);
        return ok("OK", "costoLicencia", price);
    }

    double amount(int movement, int document, int validity) {
        JsonObject price = cost(project, movement, document, validity).getAsJsonObject("costoLicencia");
        return price == null ? 0 : price.get("costo").getAsDouble();
    }

    JsonObject state(int idEstado) {
        return find(data.get("estados"), "idEstado", idEstado);
    }

    JsonObject towns(int idProyecto, int idEstado) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        JsonObject st = state(idEstado);
        if (st == null) return fail(2, "Estado " + idEstado + " no encontrado");
        JsonArray list = new JsonArray();
        for (JsonElement e : st.getAsJsonArray("municipios")) {
            JsonObject t = new JsonObject();
            t.add("idMunicipio", e.getAsJsonObject().get("idMunicipio"));
            t.add("descripcion", e.getAsJsonObject().get("descripcion"));
            list.add(t);
        }
        return ok("OK", "municipios", list);
    }

    JsonObject suburbs(int idProyecto, int idEstado, int idMunicipio) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        JsonObject st = state(idEstado);
        JsonObject town = st == null ? null : find(st.get("municipios"), "idMunicipio", idMunicipio);
        if (town == null) return fail(2, "Municipio " + idMunicipio + " no encontrado");
        return ok("OK", "colonias", town.get("colonias"));
    }

    /** Office 0 stands for the first office: the app asks for it before one is picked. */
    JsonObject office(int idModulo) {
        JsonArray all = data.getAsJsonArray("modulos");
        return idModulo == 0 && all.size() > 0 ? all.get(0).getAsJsonObject() : find(all, "idModulo", idModulo);
    }

    /** Slot start ("HH:mm:ss") to slot end, from the office's opening hours and appointment length. */
    static Map<String, String> slots(JsonObject office) {
        Map<String, String> slots = new LinkedHashMap<>();
        LocalTime t = LocalTime.parse(str(office, "apertura"));
        LocalTime close = LocalTime.parse(str(office, "cierre"));
        int minutes = num(office, "duracionCita");
        while (!t.plusMinutes(minutes).isAfter(close)) {
            slots.put(t + ":00", t.plusMinutes(minutes) + ":00");
            t = t.plusMinutes(minutes);
        }
        return slots;
    }

    JsonObject schedule(int idProyecto, int idModulo, int idMovimiento) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        JsonObject office = office(idModulo);
        if (office == null) return fail(2, "Modulo " + idModulo + " no encontrado");
        if (find(data.get("movimientos"), "idMovimiento", idMovimiento) == null) return fail(2, "Movimiento " + idMovimiento + " no encontrado");
        JsonArray days = new JsonArray();
        for (int day = 1; day <= 5; day++) { // lunes a viernes
            JsonObject d = new JsonObject();
            d.addProperty("dia", day);
            d.add("horarios", GSON.toJsonTree(slots(office)));
            days.add(d);
        }
        JsonArray taken = new JsonArray();
        String today = LocalDate.now().toString();
        for (String s : booked.getOrDefault(num(office, "idModulo"), List.of())) if (s.compareTo(today) >= 0) taken.add(s);
        JsonArray holidays = new JsonArray();
        for (JsonElement h : data.getAsJsonArray("diasFestivos")) holidays.add(h.getAsString() + "T00:00");
        JsonObject schedule = new JsonObject();
        schedule.add("horariosDia", days);
        schedule.add("fechaCita", taken);
        schedule.add("fechaFestiva", holidays);
        return ok("OK", "horarioModulo", schedule);
    }

    // ---------------------------------------------------------------- appointments

    JsonObject newAppointment(JsonObject req) {
        if (wrongProject(num(req, "idProyecto")) != null && num(req, "idProyecto") != 0) return wrongProject(num(req, "idProyecto"));
        if (blank(str(req, "nombrePersona")) || blank(str(req, "apellidoPaterno")) || blank(str(req, "curp")))
            return fail(2, "Faltan el nombre, el apellido o la CURP");
        JsonObject office = office(num(req, "idModulo"));
        if (office == null) return fail(2, "Modulo " + num(req, "idModulo") + " no encontrado");
        if (blank(str(req, "fechaCita"))) return fail(2, "Falta la fecha de la cita");
        LocalDateTime when = LocalDateTime.parse(str(req, "fechaCita").replace(' ', 'T').substring(0, 16), SLOT);
        String slot = when.format(SLOT);
        if (when.isBefore(LocalDateTime.now())) return fail(3, "La fecha de la cita ya paso");
        if (when.getDayOfWeek() == DayOfWeek.SATURDAY || when.getDayOfWeek() == DayOfWeek.SUNDAY) return fail(3, "El modulo no atiende en fin de semana");
        for (JsonElement h : data.getAsJsonArray("diasFestivos"))
            if (h.getAsString().equals(when.toLocalDate().toString())) return fail(3, "El " + h.getAsString() + " es dia festivo");
        if (!slots(office).containsKey(when.toLocalTime() + ":00")) return fail(3, "No hay horario de atencion a las " + when.toLocalTime());
        List<String> taken = booked.computeIfAbsent(num(office, "idModulo"), k -> new ArrayList<>());
        if (taken.contains(slot)) return fail(4, "El horario " + slot + " ya esta ocupado");
        taken.add(slot);
        String folio = String.format("CITA-%d-%s-%04d", num(office, "idModulo"), when.toLocalDate().toString().replace("-", ""), nextAppointment++);
        log("cita " + folio + " para " + str(req, "nombrePersona") + " " + str(req, "apellidoPaterno") + " el " + slot + " en " + str(office, "descripcion"));
        JsonObject f = new JsonObject();
        f.addProperty("folioCita", folio);
        return ok("Cita agendada", "folioCita", f);
    }

    // ---------------------------------------------------------------- licences

    JsonObject licence(String number) {
        for (JsonObject l : licences) if (str(l, "numeroLicencia").equalsIgnoreCase(number == null ? "" : number.trim())) return l;
        return null;
    }

    static String normalize(String s) {
        return s == null ? "" : s.trim().replaceAll("\\s+", " ").toUpperCase();
    }

    /** Reads the dates the app sends: dd/MM/yyyy (QR, chip), yyyy-MM-dd[ HH:mm:ss] or yyyyMMdd. */
    static LocalDate date(String s) {
        if (blank(s)) return null;
        s = s.trim();
        try {
            if (s.matches("\\d{2}/\\d{2}/\\d{4}")) return LocalDate.parse(s, DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            if (s.matches("\\d{8}")) return LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE);
            return LocalDate.parse(s.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    JsonObject validateLicence(JsonObject req) {
        if (wrongProject(num(req, "idProyecto")) != null) return wrongProject(num(req, "idProyecto"));
        JsonObject l = licence(str(req, "numeroLicencia"));
        if (l == null) return fail(1, "La licencia " + str(req, "numeroLicencia") + " no existe");
        if (num(req, "idSolicitud") != 0 && num(req, "idSolicitud") != num(l, "idSolicitud"))
            return fail(2, "El codigo QR no corresponde a la licencia");
        String name = normalize(str(req, "nombrePersona"));
        LocalDate birthday = date(str(req, "fechaNacimiento"));
        if (!name.equals(normalize(str(l, "nombreCompleto"))) || birthday == null || !birthday.equals(date(str(l, "fechaNacimiento"))))
            return fail(2, "Los datos no coinciden con la licencia");
        if (blank(str(req, "uid"))) return fail(2, "Falta el identificador del telefono");
        int phone = phones.computeIfAbsent(str(req, "uid"), k -> phones.size() + 1);
        ELicence el = null;
        for (ELicence e : elicences.values())
            if (e.phone == phone && e.licence == l && !e.state.equals("INACTIVA")) el = e;
        if (el == null) {
            el = new ELicence();
            el.id = nextElicence++;
            el.phone = phone;
            el.licence = l;
            elicences.put(el.id, el);
        }
        log("licencia " + str(l, "numeroLicencia") + " registrada: idElicencia " + el.id + ", idTelefono " + phone + " (" + str(req, "marcaTelefono") + ")");
        JsonObject v = new JsonObject();
        v.addProperty("idTelefono", phone);
        v.addProperty("idElicencia", el.id);
        return ok("Licencia valida", "validaLicencia", v);
    }

    /** esActiva with code 3 when active on this phone, 4 when active on another one. */
    JsonObject checkEnrollment(JsonObject req) {
        if (wrongProject(num(req, "idProyecto")) != null) return wrongProject(num(req, "idProyecto"));
        JsonObject l = licence(str(req, "numeroLicencia"));
        if (l == null) return fail(1, "La licencia " + str(req, "numeroLicencia") + " no existe");
        Integer phone = phones.get(str(req, "uid"));
        for (ELicence e : elicences.values()) {
            if (e.licence != l || !e.state.equals("ACTIVA")) continue;
            JsonObject r = e.phone == (phone == null ? -1 : phone)
                    ? ok("La licencia ya esta activa en este telefono") : ok("La licencia esta activa en otro telefono");
            r.addProperty("esActiva", true);
            r.getAsJsonObject("respuesta").addProperty("codigoError", e.phone == (phone == null ? -1 : phone) ? 3 : 4);
            return r;
        }
        return ok("La licencia no esta activa", "esActiva", false);
    }

    ELicence elicence(int idElicencia, int idTelefono) {
        ELicence el = elicences.get(idElicencia);
        return el == null || el.phone != idTelefono || el.state.equals("INACTIVA") ? null : el;
    }

    JsonObject personData(int idElicencia, int idTelefono) {
        ELicence el = elicence(idElicencia, idTelefono);
        if (el == null) return fail(1, "No hay licencia " + idElicencia + " para el telefono " + idTelefono);
        return ok("OK", "personaLicencia", el.licence);
    }

    JsonObject activate(int idElicencia, int idTelefono, int idLicencia) {
        ELicence el = elicence(idElicencia, idTelefono);
        if (el == null) return fail(1, "No hay licencia " + idElicencia + " para el telefono " + idTelefono);
        if (idLicencia != num(el.licence, "idPersona") && idLicencia != num(el.licence, "idLicencia"))
            return fail(2, "La licencia " + idLicencia + " no corresponde");
        if (!el.otpVerified) return fail(3, "El telefono no ha sido verificado");
        for (ELicence other : elicences.values())
            if (other != el && other.licence == el.licence && other.state.equals("ACTIVA")) other.state = "INACTIVA";
        el.state = "ACTIVA";
        log("licencia " + str(el.licence, "numeroLicencia") + " activada: idElicencia " + el.id + " en idTelefono " + el.phone);
        return ok("Licencia activada");
    }

    /** Answers the status object itself, as the app's suspend call reads it. */
    JsonObject deactivate(int idElicencia) {
        ELicence el = elicences.get(idElicencia);
        if (el == null || el.state.equals("INACTIVA")) return status(true, 1, "La licencia " + idElicencia + " no esta activa");
        el.state = "INACTIVA";
        log("licencia " + str(el.licence, "numeroLicencia") + " desactivada: idElicencia " + el.id);
        return status(false, 0, "Licencia desactivada");
    }

    JsonObject activeLicences(int idProyecto, int idTelefono) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        JsonArray list = new JsonArray();
        for (ELicence e : elicences.values()) {
            if (e.phone != idTelefono || !e.state.equals("ACTIVA")) continue;
            JsonObject o = new JsonObject();
            o.addProperty("idElicencia", e.id);
            for (String k : List.of("idLicencia", "numeroLicencia", "nombreCompleto", "fechaVencimiento", "tipoLicencia"))
                o.add(k, e.licence.get(k));
            list.add(o);
        }
        return ok("OK", "listaLicencias", list);
    }

    JsonObject searchCosmo(int idProyecto, String id) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        for (JsonObject l : licences) {
            if (!String.valueOf(num(l, "idSolicitud")).equals(id) && !str(l, "numeroLicencia").equalsIgnoreCase(id)) continue;
            JsonObject p = new JsonObject();
            for (String k : List.of("nombreCompleto", "numeroLicencia", "fechaNacimiento", "fechaVencimiento", "idLicencia", "idSolicitud"))
                p.add(k, l.get(k));
            return ok("OK", "personaLicencia", p);
        }
        return fail(1, "No se encontro la solicitud " + id);
    }

    // ---------------------------------------------------------------- OTP

    JsonObject sendOtp(int idTelefono, int idElicencia, String number, String email) {
        ELicence el = elicence(idElicencia, idTelefono);
        if (el == null) return fail(1, "No hay licencia " + idElicencia + " para el telefono " + idTelefono);
        if (!number.replaceAll("[\\s+-]", "").matches("\\d{10,13}")) return fail(2, "Numero de telefono no valido: " + number);
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail(2, "Correo no valido: " + email);
        Otp otp = new Otp();
        int digits = Integer.parseInt(config("LONGITUD_OTP"));
        otp.code = String.format("%0" + digits + "d", RANDOM.nextInt((int) Math.pow(10, digits)));
        otp.elicence = el.id;
        otp.expires = LocalDateTime.now().plusMinutes(Integer.parseInt(config("MINUTOS_VIGENCIA_OTP")));
        otps.put(idTelefono, otp);
        log("OTP " + otp.code + " para idTelefono " + idTelefono + " (numero " + number + (email == null ? "" : ", correo " + email) + ")");
        return ok(email == null ? "Codigo enviado por SMS" : "Codigo enviado por SMS y correo");
    }

    JsonObject verifyOtp(int idTelefono, String code) {
        Otp otp = otps.get(idTelefono);
        if (otp == null) return fail(1, "No hay un codigo pendiente para este telefono");
        if (otp.expires.isBefore(LocalDateTime.now())) {
            otps.remove(idTelefono);
            return fail(2, "El codigo ha expirado");
        }
        if (!otp.code.equals(code.trim())) return fail(3, "Codigo incorrecto");
        otps.remove(idTelefono);
        ELicence el = elicences.get(otp.elicence);
        if (el != null) el.otpVerified = true;
        log("OTP verificado para idTelefono " + idTelefono);
        return ok("Codigo verificado");
    }

    // ---------------------------------------------------------------- verification

    JsonObject verificationUrl(int idProyecto, int idTelefono, int idElicencia) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        ELicence el = elicence(idElicencia, idTelefono);
        if (el == null || !el.state.equals("ACTIVA")) return fail(1, "La licencia " + idElicencia + " no esta activa en este telefono");
        byte[] t = new byte[12];
        RANDOM.nextBytes(t);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(t);
        verificationTokens.put(token, el.id);
        JsonObject url = new JsonObject();
        url.addProperty("url", base + "verificacion/" + token);
        return ok("OK", "url", url);
    }

    JsonObject verification(ELicence el, String how) {
        JsonObject r = new JsonObject();
        boolean valid = el != null && el.state.equals("ACTIVA");
        r.addProperty("valida", valid);
        r.addProperty("verificacion", how);
        if (el != null) r.addProperty("vigente", date(str(el.licence, "fechaVencimiento")).isAfter(LocalDate.now()));
        if (el != null) for (String k : List.of("numeroLicencia", "nombreCompleto", "tipoLicencia", "fechaVencimiento"))
            r.add(k, el.licence.get(k));
        return r;
    }

    JsonObject verifyOnline(String token) {
        Integer id = verificationTokens.get(token);
        return id == null ? null : verification(elicences.get(id), "en linea");
    }

    /** The offline QR carries AES/CBC(KEY_QR, IV_QR) of "idTelefono/idElicencia/lat/lon/token" in Base64. */
    JsonObject verifyOffline(String d) {
        if (blank(d)) return null;
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(config("KEY_QR").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(config("IV_QR").getBytes(StandardCharsets.UTF_8)));
            String[] parts = new String(c.doFinal(Base64.getMimeDecoder().decode(d.replace(' ', '+'))), StandardCharsets.UTF_8).split("/");
            ELicence el = elicences.get(Integer.parseInt(parts[1]));
            return verification(el != null && el.phone == Integer.parseInt(parts[0]) ? el : null, "sin conexion");
        } catch (Exception e) {
            return verification(null, "sin conexion: " + e.getMessage());
        }
    }

    // ---------------------------------------------------------------- renewal and payment

    JsonObject validateRenewal(int idProyecto, String number, String rfc) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        JsonObject l = licence(number);
        JsonObject result = new JsonObject();
        boolean valid = l != null && str(l, "rfc").equalsIgnoreCase(rfc.trim());
        result.addProperty("esValida", valid);
        result.addProperty("datosLicencia", valid ? str(l, "nombreCompleto") + ", licencia " + str(l, "tipoLicencia")
                + " " + str(l, "numeroLicencia") + ", vence " + date(str(l, "fechaVencimiento")) : null);
        JsonObject r = valid ? ok("Licencia valida para renovacion") : fail(1, l == null ? "La licencia no existe" : "El RFC no corresponde a la licencia");
        r.add("resultado", result);
        return r;
    }

    JsonObject paymentJson(Payment p) {
        JsonObject o = new JsonObject();
        o.addProperty("lineaCaptura", p.captureLine);
        o.addProperty("folioPago", p.folio);
        o.addProperty("comentarios", p.paid ? "Pagado" : "Pendiente de pago");
        return o;
    }

    /** Registers the charge; the card charge itself can't be had here, so the answer is always unpaid. */
    JsonObject createPayment(JsonObject req) {
        if (wrongProject(num(req, "idProyecto")) != null) return wrongProject(num(req, "idProyecto"));
        JsonObject l = null;
        ELicence el = elicences.get(num(req, "idElicencia"));
        if (el != null) l = el.licence;
        for (JsonObject c : licences) if (l == null && num(c, "idLicencia") == num(req, "idLicencia") && num(c, "idLicencia") != 0) l = c;
        if (l == null) l = licence(str(req, "numeroLicencia"));
        if (l == null) return fail(1, "No se encontro la licencia del pago");
        double amount = amount(num(req, "idMovimiento"), num(req, "idDocumento"), num(req, "idVigencia"));
        if (amount <= 0) return fail(2, "No hay costo para el tramite solicitado");
        Payment p = new Payment();
        p.folio = nextPayment++;
        p.licenceNumber = str(l, "numeroLicencia");
        p.amount = amount;
        p.captureLine = String.format("%d%s%06d", project, str(l, "numeroLicencia").replaceAll("\\D", ""), p.folio);
        payments.put(p.folio, p);
        log("pago " + p.folio + " de $" + amount + " para " + p.licenceNumber + ": pendiente (linea " + p.captureLine + ")");
        JsonObject r = fail(5, "El pago no fue realizado: el cargo no fue autorizado");
        r.addProperty("referencia", str(req, "email"));
        r.add("pago", paymentJson(p));
        return r;
    }

    JsonObject validatePayment(int idProyecto, String number) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        JsonObject l = licence(number);
        if (l == null) return fail(1, "La licencia " + number + " no existe");
        Payment last = null;
        int count = 0;
        for (Payment p : payments.values())
            if (p.licenceNumber.equals(str(l, "numeroLicencia")) && p.paid && !p.used) {
                count++;
                last = p;
            }
        JsonObject d = last == null ? new JsonObject() : paymentJson(last);
        d.addProperty("cantidad", count);
        d.addProperty("importe", last == null ? 0 : last.amount);
        return count == 0 ? withData(ok("No hay pagos registrados"), d) : withData(ok("Pago registrado"), d);
    }

    static JsonObject withData(JsonObject r, JsonObject d) {
        r.add("datosPago", d);
        return r;
    }

    JsonObject renew(JsonObject req) {
        if (wrongProject(num(req, "idProyecto")) != null) return wrongProject(num(req, "idProyecto"));
        ELicence el = elicences.get(num(req, "idElicencia"));
        JsonObject l = el == null ? null : el.licence;
        for (JsonObject c : licences) if (l == null && num(c, "idPersona") == num(req, "idPersona")) l = c;
        if (l == null) return fail(1, "No se encontro la licencia a renovar");
        Payment p = payments.get(num(req, "IdRegistroPago"));
        if (p == null || !p.paid || p.used || !p.licenceNumber.equals(str(l, "numeroLicencia")))
            return fail(2, "No hay un pago realizado para esta renovacion");
        if (office(num(req, "idModulo")) == null) return fail(2, "Modulo " + num(req, "idModulo") + " no encontrado");
        p.used = true;
        l.addProperty("idStatusFlujo", 1);
        l.addProperty("refPago", p.captureLine);
        JsonObject d = new JsonObject();
        d.addProperty("idTramite", nextProcedure++);
        d.addProperty("idFlujo", num(req, "idMovimiento"));
        d.addProperty("idPersona", num(l, "idPersona"));
        log("renovacion " + d.get("idTramite") + " de " + str(l, "numeroLicencia") + " con el pago " + p.folio + " (correo " + str(req, "Email") + ")");
        return ok("Renovacion registrada", "datosRenovacion", d);
    }

    // ---------------------------------------------------------------- e-signature, letter screen, face check

    JsonObject signature(int idProyecto, String number) {
        if (wrongProject(idProyecto) != null) return wrongProject(idProyecto);
        JsonObject l = licence(number);
        if (l == null) return fail(1, "La licencia " + number + " no existe");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(data.get("llaveFirma").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String signed = String.join("|", str(l, "numeroLicencia"), str(l, "curp"), str(l, "nombreCompleto"), str(l, "fechaVencimiento"));
            JsonObject es = new JsonObject();
            int sequence = signatureSequence.merge(str(l, "numeroLicencia"), 1, Integer::sum);
            es.addProperty("id", num(l, "idLicencia"));
            es.addProperty("idTramite", num(l, "idStatusFlujo"));
            es.addProperty("numLicencia", str(l, "numeroLicencia"));
            es.addProperty("firmaElectronica", Base64.getEncoder().encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8))));
            es.addProperty("secuencia", sequence);
            es.addProperty("estatus", 1);
            es.addProperty("generado", true);
            es.addProperty("huellasEnviado", 1);
            es.addProperty("fotoEnviado", 1);
            return ok("OK", "objES", es);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject letterScreen(JsonObject req) {
        JsonObject r = new JsonObject();
        boolean error = blank(str(req, "nombre"));
        r.addProperty("esError", error);
        r.addProperty("imagen", error ? null : Images.letterScreen(str(req, "imagen"), Arrays.asList(str(req, "nombre"), str(req, "curp"), str(req, "fecha"))));
        r.addProperty("msg", error ? "Falta el nombre" : "OK");
        return r;
    }

    /**
     * A face-matching service compares the two faces, but this stub reports success whenever
     * Images.decodes accepts both the gallery image and the live image, and this method never
     * compares the two images with each other.
     */
    JsonObject faceCheck(JsonObject req) {
        boolean gallery = Images.decodes(str(req, "galleryImage")), live = Images.decodes(str(req, "liveImage"));
        JsonObject r = new JsonObject();
        r.addProperty("success", gallery && live);
        r.addProperty("mensaje", gallery && live ? "Rostro verificado" : !gallery ? "La imagen de la licencia no es valida" : "La captura del rostro no es valida");
        return r;
    }

    // ---------------------------------------------------------------- reader database, news, tests

    JsonObject readerDatabase(String id) {
        for (JsonElement e : data.getAsJsonArray("basesLectura"))
            if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    String news() {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Noticias</title></head><body>");
        for (JsonElement e : data.getAsJsonArray("noticias")) {
            JsonObject n = e.getAsJsonObject();
            html.append("<h2>").append(str(n, "titulo")).append("</h2><p><i>").append(str(n, "fecha")).append("</i></p><p>")
                    .append(str(n, "texto")).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    /**
     * For tests only: POST /pruebas/pagos/{folio} marks a payment paid; POST /pruebas/qr/{numeroLicencia}
     * answers the QR text printed on that licence (3DES with KEY_DECODE_QR).
     */
    JsonObject testCall(List<String> seg) {
        if (seg.size() != 3) return null;
        JsonObject r = new JsonObject();
        if (seg.get(1).equals("pagos")) {
            Payment p = payments.get(Integer.parseInt(seg.get(2)));
            if (p == null) return null;
            p.paid = true;
            log("pruebas: pago " + p.folio + " marcado como pagado");
            r.addProperty("folioPago", p.folio);
            r.addProperty("pagado", true);
            return r;
        }
        JsonObject l = seg.get(1).equals("qr") ? licence(seg.get(2)) : null;
        if (l == null) return null;
        try {
            String plain = "numeroLicencia=" + str(l, "numeroLicencia") + "&nombre=" + str(l, "nombreCompleto").replace(' ', '+')
                    + "&fechaNacimiento=" + date(str(l, "fechaNacimiento")).format(DateTimeFormatter.ofPattern("dd'%2f'MM'%2f'yyyy"));
            Cipher c = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(config("KEY_DECODE_QR").getBytes(StandardCharsets.UTF_8), "DESede"));
            r.addProperty("qr", base + "consulta?id=" + num(l, "idSolicitud") + "&u="
                    + Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8))));
            return r;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
