/*
 * A stand-in for the app's web API (api.php), which is not available here, for running and
 * testing the app's ZwaApi client against a real HTTP server. It answers every apiAction ZwaApi
 * sends, with the JSON keys ZwaApi reads. Users, sessions and history are kept in memory only and
 * are lost when the server stops. Facebook's sign-in service is not rebuilt: any non-empty access
 * token is trusted, and no Facebook profile data is known (needsRegistration answers nulls).
 *
 * Run alone:  java stubs/api/com/meldevia/zwaapi/server/ZwaApiServer.java PORT
 * In-process: ZwaApiServer s = ZwaApiServer.start(0); ... s.url() ...; s.stop();
 * Only the JDK is used; JSON is written by hand. The server listens on 127.0.0.1 only.
 */
package com.meldevia.zwaapi.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZwaApiServer {
	/** Calls whose appVersion is below this answer {"result":"needAppUpdate"}; the app sends 4. */
	public static final int MIN_APP_VERSION = 4;

	/*
	 * Savings per unit of quantity, by category (rows) and savings type (columns). Categories, as
	 * the app sends them: 1 recycle, 2 reuse, 3 reduce, 4 dispose, 5 compost. The quantity is in
	 * kilos, litres or units, as the action's unit (recycle mixes all three; reuse and reduce count
	 * units; dispose and compost weigh kilos). Savings types and their units, as the progress cards
	 * show them: 1 trees, 2 CO2 (m3), 3 water (litres), 4 energy (watts), 5 petroleum (litres).
	 * Savings with factor 0 are left out of the answers, so dispose saves nothing.
	 */
	private static final double[][] FACTORS = {
		//  trees  CO2   water  energy  petroleum
		{ 0.017, 0.5, 26, 4000, 1.5 }, // 1 recycle
		{ 0.01, 1.5, 400, 1000, 0.5 }, // 2 reuse
		{ 0, 0.02, 2, 50, 0.05 }, // 3 reduce
		{ 0, 0, 0, 0, 0 }, // 4 dispose
		{ 0, 0.25, 0, 0, 0 }, // 5 compost
	};
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** getprogress sums over rolling windows ending now: the last 1, 7, 30 and 365 days. */
	private static final String[] PERIODS = { "Day", "Week", "Month", "Year" };
	private static final long[] PERIOD_DAYS = { 1, 7, 30, 365 };

	private record User(int id, String fbId, String firstName, String lastName, String country,
			String city, String birthdate, String email, String password, String gender) {}
	private record Entry(int id, int userId, int category, int type, float quantity, long time,
			double[] savings) {}

	private final HttpServer server;
	private final ExecutorService executor;
	private final int minAppVersion;
	private final SecureRandom random = new SecureRandom();
	private final List<User> users = new ArrayList<>();
	private final Map<String, Integer> sessions = new HashMap<>(); // apiSession -> UserID
	private final List<Entry> history = new ArrayList<>();
	/** Each request's method and URL, as a web server's access log records them. */
	public final List<String> accessLog = new CopyOnWriteArrayList<>();

	private ZwaApiServer(int port, int minAppVersion) throws IOException {
		this.minAppVersion = minAppVersion;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "zwa-api");
			t.setDaemon(true); // the server's own dispatcher thread keeps a standalone run alive
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/api.php", this::handle);
		server.start();
	}

	/** Starts a server on 127.0.0.1; port 0 picks a free port. */
	public static ZwaApiServer start(int port) throws IOException {
		return start(port, MIN_APP_VERSION);
	}

	/** As start(port), answering needAppUpdate to calls with an appVersion below minAppVersion. */
	public static ZwaApiServer start(int port, int minAppVersion) throws IOException {
		return new ZwaApiServer(port, minAppVersion);
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php";
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		ZwaApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(s.url());
	}

	private void handle(HttpExchange ex) throws IOException {
		accessLog.add(ex.getRequestMethod() + " " + ex.getRequestURI());
		String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		byte[] body = answer(parseQuery(form)).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** Form-urlencoded parameters of the POST body, as ZwaApi writes them with URLEncoder. */
	private static Map<String, String> parseQuery(String query) {
		Map<String, String> into = new HashMap<>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return into;
	}

	private synchronized String answer(Map<String, String> p) {
		if (toInt(p.get("appVersion"), 0) < minAppVersion) return result("needAppUpdate");
		String action = p.getOrDefault("apiAction", "");
		switch (action) {
			case "register": return register(p);
			case "login": return login(p);
			case "emailexists": return "{\"result\":" + (byEmail(p.get("email")) != null) + "}";
			case "facebooklogin": return facebookLogin(p);
			case "checksession": return "{\"status\":\"" + (sessionUser(p) != null ? "active" : "inactive") + "\"}";
		}
		User user = sessionUser(p);
		if (user == null) return result("invalidlogin");
		switch (action) {
			case "destroysession": sessions.remove(p.get("apiSession")); return result("ok");
			case "addhistory": return addHistory(user, p);
			case "gethistory": return getHistory(user);
			case "getprogress": return getProgress(user);
			default: return result("unknownaction");
		}
	}

	private String register(Map<String, String> p) {
		String email = p.getOrDefault("UserEmail", "").trim();
		String fbId = p.getOrDefault("UserFbId", "0");
		if (email.isEmpty() || p.getOrDefault("UserPassword", "").isEmpty()) return result("missingfields");
		if (byEmail(email) != null) return result("emailexists");
		if (byFbId(fbId) != null) return result("fbidexists");
		String gender = p.getOrDefault("UserGender", "");
		User u = new User(users.size() + 1, fbId, p.getOrDefault("UserFirstName", ""),
				p.getOrDefault("UserLastName", ""), p.getOrDefault("UserCountry", ""),
				p.getOrDefault("UserCity", ""), p.getOrDefault("UserBirthdate", ""), email,
				p.get("UserPassword"), gender.isEmpty() ? "" : gender.substring(0, 1));
		users.add(u);
		return profile(u, newSession(u));
	}

	private String login(Map<String, String> p) {
		User u = byEmail(p.get("email"));
		if (u == null || !u.password().equals(p.get("password"))) return result("invalidlogin");
		return profile(u, newSession(u));
	}

	private String facebookLogin(Map<String, String> p) {
		String fbId = p.getOrDefault("fbUserId", "");
		if (p.getOrDefault("fbAccessToken", "").isEmpty() || fbId.isEmpty()) return result("invalidtoken");
		User u = byFbId(fbId);
		if (u != null) return "{\"result\":\"ok\",\"data\":" + profile(u, newSession(u)) + "}";
		return "{\"result\":\"needsRegistration\",\"data\":{\"UserFirstName\":null,\"UserLastName\":null,"
				+ "\"UserBirthdate\":null,\"UserEmail\":null,\"UserGender\":null}}";
	}

	private String addHistory(User user, Map<String, String> p) {
		int category = toInt(p.get("Category"), 0);
		float quantity;
		try {
			quantity = Float.parseFloat(p.getOrDefault("Quantity", ""));
		} catch (NumberFormatException e) {
			return result("invalidquantity");
		}
		if (category < 1 || category > FACTORS.length) return result("invalidcategory");
		if (!(quantity > 0) || Float.isInfinite(quantity)) return result("invalidquantity");
		double[] savings = new double[5];
		for (int t = 0; t < 5; t++) savings[t] = quantity * FACTORS[category - 1][t];
		Entry e = new Entry(history.size() + 1, user.id(), category, toInt(p.get("Type"), 0), quantity,
				System.currentTimeMillis(), savings);
		history.add(e);
		StringBuilder s = new StringBuilder("{\"progress\":[");
		for (int t = 0; t < 5; t++) {
			if (savings[t] == 0) continue;
			if (s.charAt(s.length() - 1) != '[') s.append(',');
			s.append("{\"HistoryID\":").append(e.id()).append(",\"UserID\":").append(user.id())
					.append(",\"Type\":").append(t + 1).append(",\"Quantity\":").append(num(savings[t])).append('}');
		}
		return s.append("]}").toString();
	}

	private String getHistory(User user) {
		StringBuilder s = new StringBuilder("{\"history\":[");
		for (Entry e : history) {
			if (e.userId() != user.id()) continue;
			if (s.charAt(s.length() - 1) != '[') s.append(',');
			String date = DATE.format(Instant.ofEpochMilli(e.time()).atZone(ZoneId.systemDefault()));
			s.append("{\"HistoryID\":").append(e.id()).append(",\"UserID\":").append(e.userId())
					.append(",\"Category\":").append(e.category()).append(",\"Type\":").append(e.type())
					.append(",\"Quantity\":").append(num(e.quantity())).append(",\"CreationDate\":")
					.append(str(date)).append('}');
		}
		return s.append("]}").toString();
	}

	private String getProgress(User user) {
		long now = System.currentTimeMillis();
		StringBuilder s = new StringBuilder("{");
		for (int i = 0; i < PERIODS.length; i++) {
			double[] sums = new double[5];
			for (Entry e : history) {
				if (e.userId() != user.id() || e.time() < now - PERIOD_DAYS[i] * 86_400_000L) continue;
				for (int t = 0; t < 5; t++) sums[t] += e.savings()[t];
			}
			s.append(i == 0 ? "" : ",").append(str(PERIODS[i])).append(":[");
			String sep = "";
			for (int t = 0; t < 5; t++) {
				if (sums[t] == 0) continue;
				s.append(sep).append("{\"Type\":").append(t + 1).append(",\"Quantity\":").append(num(sums[t])).append('}');
				sep = ",";
			}
			s.append(']');
		}
		return s.append('}').toString();
	}

	private String profile(User u, String session) {
		return "{\"UserID\":" + u.id() + ",\"UserFirstName\":" + str(u.firstName()) + ",\"UserLastName\":"
				+ str(u.lastName()) + ",\"UserCountry\":" + str(u.country()) + ",\"UserCity\":" + str(u.city())
				+ ",\"UserBirthdate\":" + str(u.birthdate()) + ",\"UserEmail\":" + str(u.email())
				+ ",\"UserGender\":" + str(u.gender()) + ",\"UserActive\":1,\"apiSession\":" + str(session) + "}";
	}

	private String newSession(User u) {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b) s.append(String.format("%02x", x));
		sessions.put(s.toString(), u.id());
		return s.toString();
	}

	/** The user whose session apiSession is, if UserID names that same user; else null. */
	private User sessionUser(Map<String, String> p) {
		Integer id = sessions.get(p.getOrDefault("apiSession", ""));
		return id != null && id == toInt(p.get("UserID"), -1) ? users.get(id - 1) : null;
	}

	private User byEmail(String email) {
		for (User u : users) if (email != null && u.email().equalsIgnoreCase(email.trim())) return u;
		return null;
	}

	/** "0" and "" mean "no Facebook account" and never match. */
	private User byFbId(String fbId) {
		if (fbId == null || fbId.isEmpty() || fbId.equals("0")) return null;
		for (User u : users) if (u.fbId().equals(fbId)) return u;
		return null;
	}

	private static int toInt(String s, int fallback) {
		try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return fallback; }
	}

	private static String result(String value) {
		return "{\"result\":" + str(value) + "}";
	}

	/** A JSON number with at most 7 significant digits, without exponent or trailing zeros. */
	private static String num(double d) {
		return new BigDecimal(d).round(new MathContext(7)).stripTrailingZeros().toPlainString();
	}

	/** A JSON string literal, or null. */
	private static String str(String s) {
		if (s == null) return "null";
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') b.append('\\').append(c);
			else if (c < 0x20 || c == '\u2028' || c == '\u2029') b.append(String.format("\\u%04x", (int) c));
			else b.append(c);
		}
		return b.append('"').toString();
	}
}
