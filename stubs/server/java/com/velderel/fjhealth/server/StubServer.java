/*
 * Stand-in for the app's server (/service/index.php?controller=...), which cannot be had: a JDK
 * HttpServer that answers every call the app makes from what it holds in memory, seeded from
 * seed.json. Calls are routed on the query's controller and action; the answer is always HTTP 200
 * with the envelope {"code","message","resultCode"}. Uploaded files are kept and served back
 * under /upload/.
 * Run alone: see README.md.
 */
package com.velderel.fjhealth.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

	/** One call of the app: the merged query and form parameters, and the uploaded files. */
	public static class Req {
		public final Map<String, String> params = new HashMap<String, String>();
		public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

		/** A missing value, "" and "null" all read as null. */
		public String get(String name) {
			String v = params.get(name);
			return v == null || v.isEmpty() || "null".equals(v) ? null : v;
		}
	}

	public interface Call {
		Map<String, Object> answer(Req req);
	}

	public static final Gson GSON = new Gson();
	private final Map<String, Call> mCalls = new HashMap<String, Call>();
	private final Map<String, byte[]> mUploads = new ConcurrentHashMap<String, byte[]>();
	private final HttpServer mHttp;
	/** Seeded read-only lists: provinces, hospitals, divisions, professions, guidance, ads, ... */
	public final Map<String, List<Map<String, Object>>> seed;
	/** Tables the app writes: users, requirements, applies, feedback, news. */
	public final Map<String, List<Map<String, Object>>> tables = new HashMap<String, List<Map<String, Object>>>();
	public final Map<String, String> tokens = new HashMap<String, String>();
	public final Map<String, String> codes = new HashMap<String, String>();
	private int mNextId = 1;

	public StubServer(int port) throws IOException {
		InputStream in = StubServer.class.getResourceAsStream("/seed.json");
		seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
				new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
		in.close();
		for (String t : new String[] { "users", "requirements", "applies", "feedback", "news" }) {
			tables.put(t, new ArrayList<Map<String, Object>>());
		}
		AccountCalls.register(this);
		RequirementCalls.register(this);
		FriendCalls.register(this);
		MemberCalls.register(this);
		ListCalls.register(this);
		mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mHttp.createContext("/", this::handle);
		mHttp.start();
	}

	public int port() {
		return mHttp.getAddress().getPort();
	}

	public void stop() {
		mHttp.stop(0);
	}

	/** Registers a call under "controller" or "controller&action=action". */
	public void on(String route, Call call) {
		mCalls.put(route, call);
	}

	public synchronized String nextId() {
		return String.valueOf(mNextId++);
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static Map<String, Object> ok(Object resultCode) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("code", "10000");
		m.put("message", "成功");
		m.put("resultCode", resultCode);
		return m;
	}

	public static Map<String, Object> fail(String message) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("code", "20000");
		m.put("message", message);
		m.put("resultCode", null);
		return m;
	}

	/** The user that the call's token belongs to, or null. */
	public synchronized Map<String, Object> user(Req req) {
		String uid = req.get("token") == null ? null : tokens.get(req.get("token"));
		return uid == null ? null : find("users", "id", uid);
	}

	public synchronized Map<String, Object> find(String table, String key, Object value) {
		List<Map<String, Object>> rows = tables.containsKey(table) ? tables.get(table) : seed.get(table);
		for (Map<String, Object> row : rows) {
			if (value != null && value.equals(row.get(key))) {
				return row;
			}
		}
		return null;
	}

	/** The value of key in the seed list's row whose id is id, or "". */
	public String seedName(String list, Object id) {
		Map<String, Object> row = find(list, "id", id);
		return row == null ? "" : String.valueOf(row.get("name"));
	}

	/** Keeps an uploaded file and gives back the path it is served under. */
	public String saveUpload(String field, byte[] data) {
		String name = nextId() + "_" + field.replaceAll("[^A-Za-z0-9_]", "_") + ".jpg";
		mUploads.put(name, data);
		return "/upload/" + name;
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] out;
		String type = "application/json; charset=utf-8";
		int status = 200;
		if (path.contains("/upload/")) {
			String name = path.substring(path.lastIndexOf('/') + 1);
			out = mUploads.get(name);
			if (out == null) {
				InputStream in = StubServer.class.getResourceAsStream("/upload/" + name);
				out = in == null ? null : in.readAllBytes();
			}
			type = "image/png";
			if (out == null) {
				out = new byte[0];
				status = 404;
			}
		} else {
			Req req = new Req();
			parseForm(ex.getRequestURI().getRawQuery(), req);
			byte[] body = ex.getRequestBody().readAllBytes();
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("multipart/form-data")) {
				parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9), req);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), req);
			}
			String route = req.get("controller") + (req.get("action") == null ? "" : "&action=" + req.get("action"));
			Call call = mCalls.get(route);
			Map<String, Object> answer;
			synchronized (this) {
				answer = call == null ? fail("未知接口：" + route) : call.answer(req);
			}
			out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static void parseForm(String s, Req req) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			req.params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static void parseMultipart(byte[] body, String boundary, Req req) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int headEnd = part.indexOf("\r\n\r\n");
			if (headEnd < 0) {
				continue;
			}
			String head = part.substring(0, headEnd);
			String data = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			int n = head.indexOf("name=\"");
			String name = head.substring(n + 6, head.indexOf('"', n + 6));
			if (head.contains("filename=\"")) {
				req.files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
			} else {
				req.params.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	/** Serves on the port that -Dport gives, 8090 by default. */
	public static void main(String[] args) throws IOException {
		StubServer s = new StubServer(Integer.getInteger("port", 8090));
		System.out.println("stand-in server on 127.0.0.1:" + s.port());
	}
}
