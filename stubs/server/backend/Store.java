/*
 * Part of the stand-in for the app's servers (the backend): its state and content.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * State of the backend stand-in: users, sessions, SMS and captcha codes, failed logins and feedback, kept in JDK
 * collections under one system property so that every class loader of the JVM (Robolectric's and the plain one)
 * sees the same; plus the read-only content of stubs/server/data.json. The public methods are for the tests.
 */
public final class Store {
	static final File DIR = new File("stubs/server");
	static final JsonObject DATA = load();
	private static final Random RANDOM = new Random();

	private Store() {
	}

	private static JsonObject load() {
		try (Reader in = new InputStreamReader(Files.newInputStream(new File(DIR, "data.json").toPath()), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(in).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException("backend: cannot read " + DIR + "/data.json", e);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> shared() {
		Map<String, Object> root = (Map<String, Object>) System.getProperties().get("backend.store");
		if (root == null) {
			root = new ConcurrentHashMap<String, Object>();
			Map<String, Map<String, String>> users = new ConcurrentHashMap<String, Map<String, String>>();
			for (JsonElement e : DATA.getAsJsonArray("users")) {
				JsonObject seed = e.getAsJsonObject();
				Map<String, String> u = addUser(users, seed.get("phone").getAsString(), seed.get("password").getAsString());
				u.put("nickName", seed.get("nickName").getAsString());
				u.put("gender", seed.get("gender").getAsString());
			}
			root.put("users", users);
			Map<String, String> version = new ConcurrentHashMap<String, String>();
			for (Map.Entry<String, JsonElement> e : DATA.getAsJsonObject("version").entrySet()) {
				version.put(e.getKey(), e.getValue().getAsString());
			}
			root.put("version", version);
			root.put("feedbacks", new CopyOnWriteArrayList<Map<String, String>>());
			for (String name : new String[] { "sessions", "sms", "captchas", "failures" }) {
				root.put(name, new ConcurrentHashMap<String, String>());
			}
			Object earlier = System.getProperties().putIfAbsent("backend.store", root);
			root = earlier == null ? root : (Map<String, Object>) earlier;
		}
		return root;
	}

	@SuppressWarnings("unchecked")
	static <T> T part(String name) {
		return (T) shared().get(name);
	}

	static Map<String, Map<String, String>> users() {
		return part("users");
	}

	/** Map of named codes: sessions (id to phone), sms (phone to code), captchas (uuid to code), failures. */
	static Map<String, String> codes(String name) {
		return part(name);
	}

	private static Map<String, String> addUser(Map<String, Map<String, String>> users, String phone, String password) {
		Map<String, String> u = new ConcurrentHashMap<String, String>();
		synchronized (users) {
			u.put("user_id", String.valueOf(10001 + users.size()));
			u.put("username", phone);
			u.put("phone", phone);
			u.put("password", password);
			u.put("nickName", "");
			u.put("gender", "100");
			u.put("registerTime", String.format("%tF %<tT", System.currentTimeMillis()));
			users.put(phone, u);
		}
		return u;
	}

	/** Registers a user (as register does, without the SMS step), for tests that need one. */
	public static Map<String, String> addUser(String phone, String password) {
		return addUser(users(), phone, password);
	}

	/**
	 * The user registered under this phone or account name (live map: user_id, username, phone, password, nickName,
	 * gender, registerTime, and email when the second register form gave one), or null.
	 */
	public static Map<String, String> user(String name) {
		if (name == null) {
			return null;
		}
		for (Map<String, String> u : users().values()) {
			if (name.equals(u.get("phone")) || name.equals(u.get("username"))) {
				return u;
			}
		}
		return null;
	}

	static Map<String, String> userById(String uid) {
		for (Map<String, String> u : users().values()) {
			if (u.get("user_id").equals(uid)) {
				return u;
			}
		}
		return null;
	}

	/** The user whose name begins the plain text of a remember-me token (username + device id), or null. */
	static Map<String, String> remembered(String token) {
		String plain = decrypt(token);
		Map<String, String> found = null;
		for (Map<String, String> u : users().values()) {
			if (plain != null && plain.startsWith(u.get("username"))
					&& (found == null || u.get("username").length() > found.get("username").length())) {
				found = u;
			}
		}
		return found;
	}

	/** The app's CryptoUtils.encrypt reversed: AES/ECB/PKCS5Padding, URL-safe Base64; null when it is not such a text. */
	static String decrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("xyonline-app-key".getBytes(StandardCharsets.UTF_8), "AES"));
			return new String(cipher.doFinal(Base64.getUrlDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/** A new random code of the given length, kept under key in the named map and written to the log. */
	static String newCode(String map, String key, int digits) {
		String code = String.format("%0" + digits + "d", RANDOM.nextInt((int) Math.pow(10, digits)));
		codes(map).put(key, code);
		System.out.println("backend: " + map + " code for " + key + " is " + code);
		return code;
	}

	/** The last SMS code sent to this phone, or null. */
	public static String smsCode(String phone) {
		return phone == null ? null : codes("sms").get(phone);
	}

	/** The code of the captcha image last served for this uuid, or null. */
	public static String captcha(String uuid) {
		return uuid == null ? null : codes("captchas").get(uuid);
	}

	/** Every feedback received, oldest first: mobile, content, yyt, sign, user (phone of the logged-in user or ""). */
	public static List<Map<String, String>> feedbacks() {
		return part("feedbacks");
	}

	/** The server's own version (versioncode, versionname, desc, downloadUrl, date), first from data.json. */
	static Map<String, String> version() {
		return part("version");
	}

	/** Sets the version the server offers, e.g. to the client's own to see that no update is offered. */
	public static void setVersion(String versioncode, String versionname) {
		version().put("versioncode", versioncode);
		version().put("versionname", versionname);
	}

	/** Sets where the offered package is downloaded from, e.g. a missing file to see a failed download. */
	public static void setDownloadUrl(String url) {
		version().put("downloadUrl", url);
	}

	/**
	 * The items of a data.json list whose fields match the request's parameters (pairs: parameter, field; an absent
	 * or empty parameter does not filter), paged by pageNo/p (from 1) and pageSize/num when given.
	 */
	static JsonArray list(String name, Map<String, String> params, String... filters) {
		JsonArray out = new JsonArray();
		for (JsonElement e : DATA.getAsJsonArray(name)) {
			boolean match = true;
			for (int i = 0; i < filters.length; i += 2) {
				String want = params.get(filters[i]);
				JsonElement have = e.getAsJsonObject().get(filters[i + 1]);
				match &= want == null || want.isEmpty() || (have != null && want.equals(have.getAsString()));
			}
			if (match) {
				out.add(e);
			}
		}
		int size = number(params.containsKey("pageSize") ? params.get("pageSize") : params.get("num"), 0);
		if (size <= 0) {
			return out;
		}
		int from = (Math.max(number(params.containsKey("pageNo") ? params.get("pageNo") : params.get("p"), 1), 1) - 1) * size;
		JsonArray page = new JsonArray();
		for (int i = from; i < Math.min(from + size, out.size()); i++) {
			page.add(out.get(i));
		}
		return page;
	}

	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return otherwise;
		}
	}
}
