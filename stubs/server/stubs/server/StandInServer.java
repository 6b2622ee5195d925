// Stand-in for the app's remote hosts (question banks, update, sign-in, registration, feedback, licence server), not the real services.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer implements HttpHandler {
	static final Path DIR = Paths.get("stubs"), DATA = DIR.resolve("data");
	static final byte[] KEY = "YOUR_AES_KEY_16B".getBytes(UTF_8); // key and IV of the bank file format
	static final Pattern SORT = Pattern.compile("/tikujiekou/(\\d+)\\.txt"), BANK = Pattern.compile("/exam/(\\d+)/exam\\.db");
	static StandInServer instance;

	/** Registered users: loginname -> {md5 password, nameid, name, email, mobile}; one map for every class loader (Robolectric sandboxes). */
	public final Map<String, String[]> users;

	StandInServer(Map<String, String[]> users) {
		this.users = users;
	}

	/** Starts the stand-in on port 80 and 443 once per JVM; later calls return the running one. */
	@SuppressWarnings("unchecked")
	public static synchronized StandInServer start() throws Exception {
		if (instance != null)
			return instance;
		Properties sys = System.getProperties();
		synchronized (sys) {
			Object shared = sys.get(StandInServer.class.getName());
			StandInServer s = new StandInServer(shared != null ? (Map<String, String[]>) shared : new ConcurrentHashMap<>());
			if (shared == null) {
				s.listen();
				sys.put(StandInServer.class.getName(), s.users);
			}
			return instance = s;
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stand-in server on ports 80 and 443");
	}

	void listen() throws Exception {
		InetAddress lo = InetAddress.getLoopbackAddress();
		HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
		KeyStore ks = KeyStore.getInstance("PKCS12");
		char[] pw = "changeit".toCharArray();
		try (InputStream in = Files.newInputStream(DIR.resolve("login.p12"))) {
			ks.load(in, pw);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pw);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer srv : new HttpServer[] {HttpServer.create(new InetSocketAddress(lo, 80), 0), https}) {
			srv.createContext("/", this);
			srv.setExecutor(Executors.newCachedThreadPool());
			srv.start();
		}
	}

	/** Adds a user as /logon does; returns the new nameid, or null when the login name is taken. */
	public String register(String login, String md5Password, String name, String email, String mobile) {
		synchronized (users) {
			String id = String.valueOf(1001 + users.size());
			return users.putIfAbsent(login, new String[] {md5Password, id, name, email, mobile}) == null ? id : null;
		}
	}

	public void handle(HttpExchange x) throws IOException {
		int code = 200;
		byte[] out;
		try {
			out = answer(x);
		} catch (NoSuchElementException e) {
			code = 404;
			out = ("not found: " + x.getRequestURI()).getBytes(UTF_8);
		} catch (Exception e) {
			code = 500;
			out = String.valueOf(e).getBytes(UTF_8);
		}
		x.sendResponseHeaders(code, out.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(out);
		}
	}

	byte[] answer(HttpExchange x) throws Exception {
		String p = x.getRequestURI().getPath();
		Map<String, String> f = form(x);
		Map<String, String> ver = new HashMap<>();
		for (String[] r : rows("version.txt"))
			ver.put(r[0], r[1]);
		Matcher m;
		String json = null;
		boolean tls = x instanceof HttpsExchange; // sign-up and bank files are served over https only
		if (p.equals("/tikujiekou/examsort.txt")) {
			List<String> l = new ArrayList<>();
			for (String[] r : rows("sorts.txt"))
				l.add("{\"name\":" + q(r[1]) + ",\"id\":" + Integer.parseInt(r[0]) + "}");
			json = "{\"examsort\":[" + String.join(",", l) + "]}";
		} else if ((m = SORT.matcher(p)).matches()) {
			String sort = m.group(1);
			if (rows("sorts.txt").stream().noneMatch(r -> r[0].equals(sort)))
				throw new NoSuchElementException();
			List<String> l = new ArrayList<>();
			for (String[] r : rows("banks.txt"))
				if (r[0].equals(sort))
					l.add("{\"name\":" + q(r[2]) + ",\"id\":" + q(r[1]) + "}");
			json = "{\"tiku\":[" + String.join(",", l) + "]}";
		} else if ((m = BANK.matcher(p)).matches() && tls) {
			for (String[] r : rows("banks.txt"))
				if (r[1].equals(m.group(1)))
					return examDb(r[3]);
		} else if (p.equals("/version/examapp_question.txt")) {
			json = "{\"newVerNameA\":" + q(ver.get("version")) + ",\"newVermessageA\":" + q(ver.get("message"))
					+ ",\"newVerdesignationA\":" + q(ver.get("designation")) + ",\"newuirA\":"
					+ q("http://" + x.getRequestHeaders().getFirst("Host") + "/version/" + ver.get("package")) + "}";
		} else if (p.equals("/version/" + ver.get("package"))) {
			return Files.readAllBytes(DATA.resolve(ver.get("package")));
		} else if (p.equals("/login")) {
			String login = f.getOrDefault("loginname", "");
			String[] u = users.get(login);
			json = u == null || !u[0].equalsIgnoreCase(f.get("password")) ? "{\"arg\":0}"
					: "{\"arg\":1,\"nameid\":" + q(u[1]) + ",\"loginname\":" + q(login) + ",\"num\":" + q(u[4])
							+ ",\"amount\":0,\"integral\":0,\"cash\":0}";
		} else if (p.equals("/logon") && tls) {
			String login = f.get("loginname"), pw = f.get("password");
			json = "{\"arg\":" + (login == null || login.isEmpty() || pw == null || pw.isEmpty() ? 0
					: register(login, pw, f.get("name"), f.get("email"), f.get("mobile")) != null ? 1 : 2) + "}";
		} else if (p.equals("/centerfeed")) {
			String mess = f.getOrDefault("mess", ""), id = f.getOrDefault("nameid", "");
			int arg = 0;
			try {
				arg = !id.isEmpty() && Base64.getMimeDecoder().decode(mess).length > 0 ? 1 : 0;
			} catch (IllegalArgumentException e) {
				// not Base64 text
			}
			json = "{\"arg\":" + arg + "}";
		} else if (p.equals("/QueryAction")) {
			// No code is ever issued, so every lookup finds an empty record: the app says the code is wrong.
			json = "{\"zhucema\":\"\",\"zhuanye\":\"\",\"distinction\":0}";
		} else if (p.equals("/AmendAction")) {
			json = "{\"arg\":0}"; // nothing to amend: registration failed
		}
		if (json == null)
			throw new NoSuchElementException();
		return json.getBytes(UTF_8);
	}

	/** Builds the bank's SQLite file from a data file: "@table" lines declare columns, other lines are rows. */
	static byte[] examDb(String file) throws Exception {
		Path db = Files.createTempFile("exam", ".db");
		try (Connection c = new org.sqlite.JDBC().connect("jdbc:sqlite:" + db, new Properties())) {
			c.setAutoCommit(false);
			String table = null;
			List<String> cols = new ArrayList<>();
			for (String[] r : rows(file)) {
				if (r[0].startsWith("@")) {
					table = r[0].substring(1);
					cols.clear();
					for (int i = 1; i < r.length; i++)
						cols.add(r[i].split(" ")[0]);
					c.createStatement().execute("CREATE TABLE " + table + " (" + String.join(", ", Arrays.asList(r).subList(1, r.length)) + ")");
					continue;
				}
				try (PreparedStatement ps = c.prepareStatement("INSERT INTO " + table + " (" + String.join(", ", cols.subList(0, r.length))
						+ ") VALUES (" + "?, ".repeat(r.length - 1) + "?)")) {
					for (int i = 0; i < r.length; i++)
						ps.setString(i + 1, r[i].isEmpty() ? null : cols.get(i).matches("body|statement") ? encrypt(r[i]) : r[i]);
					ps.executeUpdate();
				}
			}
			c.commit();
		}
		try {
			return Files.readAllBytes(db);
		} finally {
			Files.delete(db);
		}
	}

	/** AES/CBC/NoPadding with KEY as key and IV over the UTF-8 text padded with spaces, then Base64. */
	static String encrypt(String text) throws Exception {
		byte[] b = text.getBytes(UTF_8), padded = Arrays.copyOf(b, (b.length + 15) / 16 * 16);
		Arrays.fill(padded, b.length, padded.length, (byte) ' ');
		Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(KEY));
		return Base64.getEncoder().encodeToString(c.doFinal(padded));
	}

	static List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String line : Files.readAllLines(DATA.resolve(file), UTF_8))
			if (!line.isEmpty() && !line.startsWith("#"))
				rows.add(line.split("\t", -1));
		return rows;
	}

	static Map<String, String> form(HttpExchange x) throws IOException {
		Map<String, String> f = new HashMap<>();
		for (String kv : new String(x.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			int i = kv.indexOf('=');
			if (i > 0)
				f.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
		}
		return f;
	}

	static String q(String s) {
		if (s == null)
			return "null";
		StringBuilder b = new StringBuilder("\"");
		for (char ch : s.toCharArray())
			b.append(ch == '"' || ch == '\\' ? "\\" + ch : ch < ' ' ? String.format("\\u%04x", (int) ch) : String.valueOf(ch));
		return b.append('"').toString();
	}
}
