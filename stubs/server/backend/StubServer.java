/*
 * Stand-in for the app's servers (the backend), which cannot be had: see the class comment below.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's servers (every placeholder host the app names, mapped to 127.0.0.1 by stubs/hosts): a JDK
 * HTTP server on ports 80 and 81 of that address that answers by the end of the request path, whatever the host or prefix, doing the
 * account work in memory (Store) and serving the content of stubs/server/data.json and stubs/server/img/. Every
 * request is logged on System.out, and so are the SMS and captcha codes, since no phone is here.
 */
public class StubServer implements HttpHandler {

	/** Starts the server once per JVM; a start from another class loader counts (system property backend.started). */
	public static synchronized void ensureStarted() {
		if (Boolean.getBoolean("backend.started")) {
			return;
		}
		try {
			// The address the hosts file gives the app's hosts (127.0.0.1 as committed).
			final InetAddress address = InetAddress.getByName("service.example");
			final HttpServer server = HttpServer.create(new InetSocketAddress(address, 80), 0);
			server.createContext("/", new StubServer());
			server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "backend");
					t.setDaemon(true);
					return t;
				}
			}));
			// Port 81 too, with the same handler: the radio screen's stream address names it.
			final HttpServer radio = HttpServer.create(new InetSocketAddress(address, 81), 0);
			radio.createContext("/", new StubServer());
			radio.setExecutor(server.getExecutor());
			// Started from a daemon thread, so that the server's own dispatcher thread is a daemon too.
			Thread starter = new Thread(new Runnable() {
				@Override
				public void run() {
					server.start();
					radio.start();
				}
			});
			starter.setDaemon(true);
			starter.start();
			starter.join();
		} catch (Exception e) {
			throw new IllegalStateException("backend: cannot serve on ports 80 and 81", e);
		}
		System.setProperty("backend.started", "true");
		System.out.println("backend: listening on ports 80 and 81");
	}

	/** Runs the server alone (java -Djdk.net.hosts.file=stubs/hosts backend.StubServer, from the project root). */
	public static void main(String[] args) throws InterruptedException {
		ensureStarted();
		Thread.sleep(Long.MAX_VALUE);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
			if ("POST".equals(ex.getRequestMethod())) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				InputStream in = ex.getRequestBody();
				for (int n; (n = in.read()) != -1;) {
					body.write(n);
				}
				params.putAll(parse(new String(body.toByteArray(), StandardCharsets.UTF_8)));
			}
			String path = ex.getRequestURI().getRawPath();
			System.out.println("backend: " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path + " " + params);
			route(ex, path.substring(path.lastIndexOf('/') + 1), path, params);
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** Query (GET) and form (POST) values are URL-decoded. */
	static Map<String, String> parse(String text) {
		Map<String, String> params = new TreeMap<String, String>();
		for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				value = URLDecoder.decode(value, "UTF-8");
			} catch (Exception e) {
				// kept as sent
			}
			params.put(key, value);
		}
		return params;
	}

	private void route(HttpExchange ex, String name, String path, Map<String, String> p) throws IOException {
		if (path.contains("/img/")) {
			File file = new File(Store.DIR, "img/" + name);
			if (file.isFile()) {
				send(ex, 200, "image/png", Files.readAllBytes(file.toPath()));
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
			return;
		}
		if (name.endsWith(".html")) {
			String key = name.substring(0, name.length() - 5);
			JsonElement title = Store.DATA.getAsJsonObject("pages").get(key);
			String t = title == null ? key : title.getAsString();
			send(ex, 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"UTF-8\"><title>" + t + "</title></head><body><h1>" + t
					+ "</h1><p>本页面由测试服务器提供。</p></body></html>").getBytes(StandardCharsets.UTF_8));
			return;
		}
		if (name.endsWith(".apk") && Store.version().get("downloadUrl").endsWith(path)) {
			send(ex, 200, "application/vnd.android.package-archive", "PK\u0003\u0004 fake apk for tests".getBytes(StandardCharsets.ISO_8859_1));
			return;
		}
		if (name.endsWith(".m3u8") && lists(Store.DATA, path)) {
			send(ex, 200, "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
			return;
		}
		JsonObject r;
		Map<String, String> u;
		String phone = p.get("username");
		switch (name) {
		case "appLogin":
			u = Store.user(phone);
			if (u == null) {
				r = fail(phone, "用户不存在");
			} else if (needsCaptcha(phone) && (p.get("verifyCode") == null || !p.get("verifyCode").equals(Store.captcha(p.get("uuid"))))) {
				r = fail(phone, "验证码错误");
			} else if (!u.get("password").equals(plain(p.get("password")))) {
				r = fail(phone, "用户名或密码错误");
			} else {
				Store.codes("failures").remove(phone);
				r = startSession(ex, phone, "登录成功");
			}
			break;
		case "needVerfiyCode":
			r = reply("code", "1", "");
			r.addProperty("data", String.valueOf(needsCaptcha(phone)));
			break;
		case "getVerifyCode":
			send(ex, 200, "image/png", captcha(Store.newCode("captchas", String.valueOf(p.get("uuid")), 4)));
			return;
		case "getMemberInfo":
			u = who(ex, p, false);
			r = reply("code", u == null ? "0" : "1", u == null ? "请先登录" : "");
			if (u != null) {
				JsonObject data = new JsonObject();
				for (String key : new String[] { "user_id", "username", "nickName", "gender", "phone", "registerTime" }) {
					data.addProperty(key, u.get(key));
				}
				r.add("data", data);
			}
			break;
		case "toGetSms":
			if ("2".equals(p.get("type"))) {
				u = Store.user(p.get("mobile"));
				r = reply("code", u == null ? "400" : "200", u == null ? "该手机号未注册" : "验证码已发送");
				if (u != null) {
					JsonObject obj = new JsonObject();
					obj.addProperty("mCode", Store.newCode("sms", u.get("phone"), 6));
					obj.addProperty("uid", u.get("user_id"));
					JsonObject data = new JsonObject();
					data.add("obj", obj);
					r.add("data", data);
				}
			} else if (phone == null || !phone.matches("1\\d{10}")) {
				r = reply("code", "0", "请输入正确的手机号码");
			} else if (Store.user(phone) != null) {
				r = reply("code", "500", "该手机号已注册");
			} else {
				Store.newCode("sms", phone, 6);
				r = reply("code", "1", "验证码已发送");
			}
			break;
		case "register":
			if (path.endsWith("login/register")) {
				// the second register screen's form: no SMS code, plain password, result-style reply
				phone = p.containsKey("phone") ? p.get("phone") : phone;
				String taken = phone == null || Store.user(phone) != null ? "该手机号已注册" : Store.user(p.get("username")) != null ? "该用户名已注册" : null;
				r = reply("result", taken != null ? "0" : "1", taken != null ? taken : "注册成功");
				r.add("data", new JsonObject());
				if (taken == null) {
					u = Store.addUser(phone, plain(p.get("password")));
					u.put("username", p.get("username") == null ? phone : p.get("username"));
					u.put("email", p.get("email") == null ? "" : p.get("email"));
					r.add("data", member(u));
				}
			} else if (Store.user(phone) != null) {
				r = reply("code", "0", "该手机号已注册");
			} else if (Store.smsCode(phone) == null || !Store.smsCode(phone).equals(p.get("smsCode"))) {
				r = reply("code", "0", "验证码错误");
			} else if (plain(p.get("password")).length() < 6) {
				r = reply("code", "0", "密码至少6位");
			} else {
				Store.codes("sms").remove(phone);
				Store.addUser(phone, plain(p.get("password")));
				r = startSession(ex, phone, "注册成功");
			}
			break;
		case "updateUserNick":
		case "updateUserSex":
			u = who(ex, p, false);
			String value = name.equals("updateUserNick") ? p.get("nick") : p.get("gender");
			if (u == null) {
				r = reply("code", "0", "请先登录");
			} else if (name.equals("updateUserNick") ? value == null || value.trim().isEmpty() : !"100".equals(value) && !"101".equals(value)) {
				r = reply("code", "0", name.equals("updateUserNick") ? "昵称不能为空" : "请选择性别");
			} else {
				u.put(name.equals("updateUserNick") ? "nickName" : "gender", value);
				r = reply("code", "1", "修改成功");
			}
			break;
		case "editLoginPassword":
			String pw = p.get("new_password") != null ? p.get("new_password") : p.get("password");
			String again = p.get("new_password") != null ? p.get("confirm_password") : p.get("rePassword");
			String problem = pw == null || pw.length() < 6 || pw.length() > 16 ? "密码须为6-16位" : !pw.equals(again) ? "两次输入的密码不一致" : null;
			if (p.containsKey("new_password")) {
				// change password (logged in): result-style reply
				u = who(ex, p, true);
				problem = u == null ? "请先登录" : !u.get("password").equals(p.get("password")) ? "原密码错误" : problem;
				r = reply("result", problem == null ? "1" : "0", problem == null ? "密码修改成功" : problem);
			} else {
				// forgotten password, after the SMS step: code 200 and a data object, only with the code sent to the user's phone
				u = Store.userById(p.get("uid"));
				problem = u == null ? "用户不存在" : Store.smsCode(u.get("phone")) == null || !Store.smsCode(u.get("phone")).equals(p.get("mcode")) ? "验证码错误" : problem;
				r = reply("code", problem == null ? "200" : "400", problem == null ? "密码重置成功" : problem);
				r.add("data", new JsonObject());
			}
			if (problem == null) {
				u.put("password", pw);
			}
			break;
		case "appLogout":
			Store.codes("sessions").remove(String.valueOf(cookies(ex).get("SESSIONID")));
			ex.getResponseHeaders().add("Set-Cookie", "SESSIONID=; Max-Age=0; Path=/");
			r = reply("code", "1", "退出成功");
			r.addProperty("data", "true");
			break;
		case "userQiandao":
			u = Store.userById(p.get("user_id"));
			r = reply("result", u == null ? "0" : "1", u == null ? "用户不存在" : "签到成功");
			break;
		case "feedBack":
			String content = p.get("content");
			if (content == null || content.trim().isEmpty()) {
				r = reply("code", "1", "请输入反馈内容");
			} else {
				u = who(ex, p, false);
				Map<String, String> item = new HashMap<String, String>();
				item.put("mobile", p.get("mobile") == null ? "" : p.get("mobile"));
				item.put("content", content);
				item.put("yyt", String.valueOf(p.get("yyt")));
				item.put("sign", String.valueOf(p.get("sign")));
				item.put("user", u == null ? "" : u.get("phone"));
				Store.feedbacks().add(item);
				r = reply("code", "0", "提交成功，感谢您的反馈");
			}
			break;
		case "mymessage":
		case "mymessageView":
			u = who(ex, p, true);
			r = reply("result", u == null ? "0" : "1", u == null ? "请先登录" : "");
			if (u != null && name.equals("mymessage")) {
				r.add("data", Store.list("messages", p));
			} else if (u != null) {
				JsonArray found = p.get("id") == null || p.get("id").isEmpty() ? new JsonArray() : Store.list("messages", p, "id", "id");
				r = found.size() == 0 ? reply("result", "0", "消息不存在") : r;
				if (found.size() > 0) {
					JsonObject data = new JsonObject();
					data.add("contents", found.get(0).getAsJsonObject().get("contents"));
					r.add("data", data);
				}
			}
			break;
		case "contact":
			r = reply("result", "1", "");
			r.add("data", Store.list("contacts", p));
			break;
		case "getNewPackage":
			r = version(p);
			break;
		case "getInfo4HomePage":
			if (p.containsKey("sort_id")) {
				r = reply("result", "1", "");
				break;
			}
			r = reply("code", "1", "");
			JsonObject home = new JsonObject();
			home.add("banners", Store.DATA.get("banners"));
			JsonArray menus = new JsonArray();
			JsonArray all = menuGroup("home");
			for (int i = 0; i < 9 && i < all.size(); i++) {
				menus.add(all.get(i));
			}
			home.add("functionMenus", menus);
			JsonObject news = new JsonObject();
			String[] floors = { "commonNews", "hotNews", "activeNews" };
			for (int i = 0; i < 3; i++) {
				Map<String, String> q = new HashMap<String, String>();
				q.put("type", String.valueOf(i + 1));
				q.put("pageSize", "3");
				news.add(floors[i], Store.list("news", q, "type", "type"));
			}
			home.add("news", news);
			r.add("data", home);
			break;
		case "getAllFnMenusInfo":
			r = reply("code", "1", "");
			JsonArray groups = new JsonArray();
			for (JsonElement e : Store.DATA.getAsJsonArray("menuGroups")) {
				JsonObject group = new JsonObject();
				group.add("typeName", e.getAsJsonObject().get("typeName"));
				group.add("fnMenuDetail", e.getAsJsonObject().get("items"));
				groups.add(group);
			}
			r.add("data", groups);
			break;
		case "getAllFnMenusInfoByMoudelId":
			r = reply("code", "1", "");
			r.add("data", menuGroup(String.valueOf(p.get("moudelId"))));
			break;
		case "getInfo4HomePageByPageNoSize":
			r = reply("code", "1", "");
			r.add("data", Store.list("news", p, "type", "type"));
			break;
		case "getAdInfo":
			r = reply("code", "1", "");
			r.add("data", Store.DATA.get("bootAd"));
			break;
		case "baseData_aboutUs":
			r = reply("code", "1", "");
			JsonObject about = new JsonObject();
			about.add("weburl", Store.DATA.get("aboutUs"));
			r.add("data", about);
			break;
		case "getTvPageInfo":
			r = reply("code", "1", "");
			r.add("data", Store.DATA.get("2".equals(p.get("type")) ? "radio" : "tv"));
			break;
		case "getVodsInfo":
		case "getVideosInfo":
			r = reply("code", "1", "");
			JsonObject items = new JsonObject();
			if (name.equals("getVodsInfo")) {
				items.add("vods", Store.list("vods", p, "id", "columnId"));
			} else {
				items.add("videos", Store.list("videos", p));
			}
			r.add("data", items);
			break;
		case "getGovAffairListByType":
		case "getAgricultureListByType":
			r = reply("code", "1", "");
			r.add("data", Store.list(name.startsWith("getGov") ? "gov" : "agri", p, "type", "type"));
			break;
		case "getLotteryClassList":
			r = reply("code", "1", "");
			r.add("data", Store.list("lotteryClasses", p));
			break;
		case "getLotteryListByType":
			r = reply("code", "1", "");
			r.add("data", Store.list("lotteries", p, "lotteryClassCode", "classCode"));
			break;
		case "invest":
			r = reply("result", "1", "");
			r.add("data", new JsonArray());
			break;
		default:
			send(ex, 404, "text/plain", ("no such service: " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, 200, "application/json;charset=UTF-8", r.toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The version reply. The app shows its update dialog when isNewVersion is false and downloadUrl is set, so
	 * isNewVersion here means "the client is already the newest". AppUpdater's form (app=appVersion) only gets the
	 * server's version, which it compares itself.
	 */
	private static JsonObject version(Map<String, String> p) {
		Map<String, String> v = Store.version();
		JsonObject data = new JsonObject();
		if ("appVersion".equals(p.get("app"))) {
			data.addProperty("code", v.get("versionname"));
			data.addProperty("description", v.get("desc"));
			data.addProperty("url", v.get("downloadUrl"));
			data.addProperty("date", v.get("date"));
			JsonObject r = reply("result", "1", "");
			r.add("data", data);
			return r;
		}
		int client = Store.number(p.get("versioncode"), -1);
		boolean newer = client >= 0 ? Store.number(v.get("versioncode"), 0) > client : !v.get("versionname").equals(p.get("versionname"));
		data.addProperty("isNewVersion", !newer);
		data.addProperty("versionname", v.get("versionname"));
		data.addProperty("versioncode", v.get("versioncode"));
		data.addProperty("desc", v.get("desc"));
		data.addProperty("downloadUrl", newer ? v.get("downloadUrl") : "");
		JsonObject r = reply("code", "1", newer ? "发现新版本" : "已是最新版本");
		r.add("data", data);
		return r;
	}

	/** Whether some text in the content ends with this path: the streams the data lists. */
	private static boolean lists(JsonElement e, String path) {
		if (e.isJsonPrimitive()) {
			return e.getAsString().endsWith(path);
		}
		for (JsonElement child : e.isJsonArray() ? e.getAsJsonArray() : e.isJsonObject() ? e.getAsJsonObject().asMap().values() : new JsonArray()) {
			if (lists(child, path)) {
				return true;
			}
		}
		return false;
	}

	/** The captcha picture: the code drawn dark on light. */
	private static byte[] captcha(String code) throws IOException {
		BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 100, 40);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
		g.drawString(code, 14, 30);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	private static JsonArray menuGroup(String moudelId) {
		for (JsonElement e : Store.DATA.getAsJsonArray("menuGroups")) {
			if (e.getAsJsonObject().get("moudelId").getAsString().equals(moudelId)) {
				return e.getAsJsonObject().getAsJsonArray("items");
			}
		}
		return new JsonArray();
	}

	private static JsonObject reply(String key, String code, String msg) {
		JsonObject r = new JsonObject();
		r.addProperty(key, code);
		r.addProperty("msg", msg);
		return r;
	}

	private static JsonObject member(Map<String, String> u) {
		JsonObject data = new JsonObject();
		data.addProperty("user_id", u.get("user_id"));
		data.addProperty("username", u.get("username"));
		return data;
	}

	/** A failed login: counted for the captcha rule. */
	private static JsonObject fail(String name, String msg) {
		if (name != null) {
			Store.codes("failures").put(name, String.valueOf(Store.number(Store.codes("failures").get(name), 0) + 1));
		}
		return reply("code", "0", msg);
	}

	/** A captcha is asked after three failed logins for that name. */
	private static boolean needsCaptcha(String name) {
		return name != null && Store.number(Store.codes("failures").get(name), 0) >= 3;
	}

	private static JsonObject startSession(HttpExchange ex, String phone, String msg) {
		String id = UUID.randomUUID().toString().replace("-", "");
		Store.codes("sessions").put(id, phone);
		ex.getResponseHeaders().add("Set-Cookie", "SESSIONID=" + id + "; Path=/");
		return reply("code", "1", msg);
	}

	/** The password as typed: the app sends it through CryptoUtils.encrypt on login and register. */
	private static String plain(String sent) {
		String plain = sent == null ? "" : Store.decrypt(sent);
		return plain == null ? sent : plain;
	}

	/** The user of the session cookie, else of the remember-me cookie id_reme, else (byId) of the user_id parameter. */
	private static Map<String, String> who(HttpExchange ex, Map<String, String> p, boolean byId) {
		Map<String, String> cookies = cookies(ex);
		Map<String, String> u = cookies.containsKey("SESSIONID") ? Store.user(Store.codes("sessions").get(cookies.get("SESSIONID"))) : null;
		if (u == null && cookies.containsKey("id_reme")) {
			u = Store.remembered(cookies.get("id_reme"));
		}
		return u == null && byId ? Store.userById(p.get("user_id")) : u;
	}

	private static Map<String, String> cookies(HttpExchange ex) {
		Map<String, String> cookies = new HashMap<String, String>();
		List<String> headers = ex.getRequestHeaders().get("Cookie");
		for (String header : headers == null ? new String[0] : headers.toArray(new String[0])) {
			for (String part : header.split(";")) {
				int eq = part.indexOf('=');
				if (eq > 0) {
					cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
				}
			}
		}
		return cookies;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
