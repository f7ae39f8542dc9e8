// Stand-in for the app's web API (a server this project cannot have), written from the app's
// callers. Plain JDK HTTP on this machine's loopback, port 51707 by default. Every answer is
// {"d":{"RetInt":n,"RETData":"<DES text>"}}, RETData encrypted as the app decrypts it. Estates are
// the shipped database's (read with sqlite3 from target/db/mango.sqlite, which the build makes);
// houses, estate facts and photos, agent extras and ads come from seed.json beside this file; users, favourites, history, saved conditions, reports and feedback are kept in memory;
// the database version file and update zip, and the update package, are served too. As the tests'
// HTTP proxy it also stands for the image and package hosts that the app names: a request for
// another host is answered by its path, an image path with a placeholder picture.
// Start: mvn -q test-compile exec:java -Dexec.mainClass=apistub.ApiServer -Dexec.classpathScope=test
package apistub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ApiServer {
	static final String KEY = "DES_KEY_1_PLACEHOLDER", IV = "DES_KEY_2_PLACEHOLDER";
	public static final int PORT = 51707;

	private final JSONObject seed;
	private final List<JSONObject> houses = new ArrayList<JSONObject>();
	private final Map<Integer, JSONObject> cells = new HashMap<Integer, JSONObject>();
	private final Map<Integer, JSONObject> agents = new HashMap<Integer, JSONObject>();
	/** phone -> {UserId, phone, md5} */
	public final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	/** Favourites and history: {Id, Class, MapId, UserId}, in the order added. */
	public final List<int[]> favourites = new ArrayList<int[]>(), history = new ArrayList<int[]>();
	public final List<JSONObject> conditions = new ArrayList<JSONObject>();
	public final List<String> reports = new ArrayList<String>(), feedback = new ArrayList<String>(),
			weiboStatuses = new ArrayList<String>();
	private int nextId = 1;
	private HttpServer http;

	public ApiServer() throws IOException, JSONException {
		seed = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8));
		JSONArray a = estates();
		for (int i = 0; i < a.length(); i++) {
			cells.put(a.getJSONObject(i).getInt("XqId"), a.getJSONObject(i));
		}
		a = seed.getJSONArray("cells");
		for (int i = 0; i < a.length(); i++) {
			JSONObject c = cells.get(a.getJSONObject(i).getInt("XqId")), facts = a.getJSONObject(i);
			for (Iterator<String> k = facts.keys(); k.hasNext();) {
				String key = k.next();
				c.put(key, facts.get(key));
			}
		}
		a = seed.getJSONArray("agents");
		for (int i = 0; i < a.length(); i++) {
			agents.put(a.getJSONObject(i).getInt("UserId"), a.getJSONObject(i));
		}
		a = seed.getJSONArray("houses");
		for (int i = 0; i < a.length(); i++) {
			houses.add(a.getJSONObject(i));
		}
	}

	/** The shipped database's estates, with their business area, subway, school and bus ids. */
	private static JSONArray estates() throws IOException, JSONException {
		String links = "";
		for (String[] l : new String[][] { { "SqIds", "SqId", "sqlink" }, { "SubwayIds", "SubwayId", "subwaylink" },
				{ "SchoolIds", "SchoolId", "schoollink" }, { "BusIds", "BusId", "buslink" } }) {
			links += ", ifnull((select group_concat(" + l[1] + ") from " + l[2] + " k where k.XqId = x.XqId), '') " + l[0];
		}
		Process p = new ProcessBuilder("sqlite3", "-json", "target/db/mango.sqlite", "select XqId, XqName, AreaId, Address, "
				+ "BuildingAge, SellAvgPrice, ImageUrl, Map_BD_Lat lat, Map_BD_Lng lng" + links + " from xq_List x").start();
		return new JSONArray(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
	}

	public static void main(String[] args) throws Exception {
		new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
		System.out.println("API stand-in listening on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/");
	}

	public ApiServer start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", exchange -> {
			try {
				handle(exchange);
			} catch (Exception e) {
				e.printStackTrace();
				send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
			}
		});
		http.start();
		return this;
	}

	public void stop() {
		http.stop(0);
	}

	private synchronized void handle(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath().substring(1);
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		if (ex.getRequestMethod().equals("POST")) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			ex.getRequestBody().transferTo(body);
			q.putAll(query(body.toString("UTF-8")));
		}
		if (path.equals("db/UpdateTime.txt")) {
			send(ex, 200, "text/plain", seed.getString("version").getBytes(StandardCharsets.UTF_8));
			return;
		}
		if (path.equals("db/sqlite.zip")) {
			send(ex, 200, "application/zip", databaseZip());
			return;
		}
		if (path.startsWith("apk/") && new File("target/resources.ap_").exists()) {
			// The update package: the app package the build makes.
			send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(new File("target/resources.ap_").toPath()));
			return;
		}
		if (path.matches("(?i).*\\.(jpe?g|png|gif)")) {
			send(ex, 200, "image/png", placeholder(path));
			return;
		}
		if (path.startsWith("weibo/")) {
			send(ex, 200, "application/json", weibo(path.substring(6), q).getBytes(StandardCharsets.UTF_8));
			return;
		}
		Object[] r = answer(path, q);
		if (r == null) {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		JSONObject d = new JSONObject().put("RetInt", r[0]).put("RETData", encrypt(String.valueOf(r[1])));
		send(ex, 200, "application/json", new JSONObject().put("d", d).toString().getBytes(StandardCharsets.UTF_8));
	}

	/** {RetInt, RETData text} for an API path, or null when there is no such path. */
	private Object[] answer(String path, Map<String, String> q) throws Exception {
		switch (path) {
		case "house/sale/list":
		case "house/rent/list": {
			List<JSONObject> found = filter(path.startsWith("house/sale") ? 1 : 2, q);
			return page(found, q, this::listItem);
		}
		case "house/good/list":
		case "house/recommend/list": {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject h : houses) {
				if (h.getInt(path.startsWith("house/good") ? "good" : "recommend") == 1) {
					found.add(h);
				}
			}
			return page(found, q, this::listItem);
		}
		case "house/count":
			return new Object[] { filter("78".equals(q.get("dealType")) ? 2 : 1, q).size(), "[]" };
		case "house/detail": {
			JSONObject h = house(num(q.get("id")));
			return h == null ? new Object[] { 0, "{}" } : new Object[] { 1, detail(h) };
		}
		case "cell/detail": {
			JSONObject c = cells.get(num(q.get("id")));
			return c == null ? new Object[] { 0, "{}" } : new Object[] { 1, cell(c) };
		}
		case "agent/detail": {
			JSONObject a = agents.get(num(q.get("id")));
			if (a == null) {
				return new Object[] { 0, "{}" };
			}
			return new Object[] { 1, new JSONObject().put("JianJie", a.getString("JianJie")).put("IsJYH", a.getInt("IsJYH"))
					.put("SellCount", count("UserId", a.getInt("UserId"), 1)).put("RentCount", count("UserId", a.getInt("UserId"), 2)) };
		}
		case "ad/list":
			return new Object[] { seed.getJSONArray("ads").length(), seed.getJSONArray("ads") };
		case "user/exists": {
			JSONObject u = users.get(q.get("phone"));
			return new Object[] { u == null ? 0 : u.getInt("UserId"), "[]" };
		}
		case "user/register": {
			if (users.containsKey(q.get("phone")) || !md5(q.get("pwd")).equals(q.get("md5"))) {
				return new Object[] { 0, "[]" };
			}
			int id = nextId++;
			users.put(q.get("phone"), new JSONObject().put("UserId", id).put("md5", q.get("md5")));
			return new Object[] { id, "[]" };
		}
		case "user/login": {
			JSONObject u = users.get(q.get("phone"));
			if (u == null || !u.getString("md5").equals(md5(q.get("pwd")))) {
				return new Object[] { 0, "[]" };
			}
			return new Object[] { 1, new JSONArray().put(new JSONObject().put("UserId", u.getInt("UserId"))) };
		}
		case "user/password": {
			for (JSONObject u : users.values()) {
				if (u.getInt("UserId") == num(q.get("userId")) && md5(q.get("pwd")).equals(q.get("md5"))) {
					u.put("md5", q.get("md5"));
					return new Object[] { 1, "[]" };
				}
			}
			return new Object[] { 0, "[]" };
		}
		case "fav/add":
		case "history/add": {
			int id = nextId++;
			(path.startsWith("fav") ? favourites : history)
					.add(new int[] { id, num(q.get("type")), num(q.get("mapId")), num(q.get("userId")) });
			return new Object[] { id, "[]" };
		}
		case "fav/delete":
		case "history/delete":
			return new Object[] { remove(path.startsWith("fav") ? favourites : history, q.get("ids")), "[]" };
		case "fav/batch":
		case "history/batch": {
			List<int[]> store = path.startsWith("fav") ? favourites : history;
			int stored = 0;
			for (String item : q.getOrDefault("items", "").split(",")) {
				if (item.contains(":")) {
					String[] cm = item.split(":");
					store.add(new int[] { nextId++, num(cm[0]), num(cm[1]), num(q.get("userId")) });
					stored++;
				}
			}
			return new Object[] { stored, "[]" };
		}
		case "fav/list":
		case "history/list": {
			boolean fav = path.startsWith("fav");
			List<JSONObject> mine = new ArrayList<JSONObject>();
			List<int[]> store = fav ? favourites : history;
			for (int i = store.size() - 1; i >= 0; i--) {
				int[] f = store.get(i);
				if (f[3] == num(q.get("userId"))) {
					mine.add(fav ? new JSONObject().put("FavId", f[0]).put("FavClass", f[1]).put("MapId", f[2]).put("UserId", f[3])
							: new JSONObject().put("HisID", f[0]).put("HisType", f[1]).put("MapID", f[2]).put("UserId", f[3]));
				}
			}
			return page(mine, q, o -> o);
		}
		case "condition/list": {
			List<JSONObject> mine = new ArrayList<JSONObject>();
			for (JSONObject c : conditions) {
				if (c.getInt("UserId") == num(q.get("userId"))) {
					mine.add(c);
				}
			}
			return page(mine, q, o -> o);
		}
		case "condition/add": {
			int id = nextId++;
			conditions.add(new JSONObject().put("SearchConditionId", id).put("UserId", num(q.get("userId")))
					.put("addtime", "/Date(" + System.currentTimeMillis() + "+0800)/").put("ConditionUrl", q.get("condition")));
			return new Object[] { id, "[]" };
		}
		case "condition/update":
			for (JSONObject c : conditions) {
				if (c.getInt("SearchConditionId") == num(q.get("id"))) {
					c.put("ConditionUrl", q.get("condition"));
					return new Object[] { 1, "[]" };
				}
			}
			return new Object[] { 0, "[]" };
		case "condition/delete": {
			List<String> ids = Arrays.asList(q.getOrDefault("ids", "").split(","));
			int before = conditions.size();
			conditions.removeIf(c -> ids.contains(String.valueOf(c.optInt("SearchConditionId"))));
			return new Object[] { before - conditions.size(), "[]" };
		}
		case "house/report":
			reports.add(q.get("houseId") + "\t" + q.get("content"));
			return new Object[] { 1, "[]" };
		case "feedback":
			feedback.add(q.get("phone") + "\t" + q.get("content"));
			return new Object[] { 1, "[]" };
		}
		return null;
	}

	/** Houses of a deal type that pass every filter the app sends. */
	private List<JSONObject> filter(int deal, Map<String, String> q) throws JSONException {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int age = Math.max(num(q.get("age")), num(q.get("buildYear")));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject h : houses) {
			JSONObject c = cells.get(h.getInt("XqID"));
			String kw = q.get("kw");
			if (h.getInt("DealType") == deal
					&& match(q, "xqId", h.getInt("XqID")) && match(q, "agentId", h.getInt("UserId"))
					&& match(q, "areaId", c.getInt("AreaId")) && listed(q, "sqId", c.getString("SqIds"))
					&& listed(q, "subwayId", c.getString("SubwayIds")) && match(q, "orient", h.getInt("DicChaoXiang"))
					&& match(q, "houseType", h.getInt("DicHouseType"))
					&& within(h.getDouble("PriceSum"), q.get("priceMin"), q.get("priceMax"))
					&& within(h.getDouble("Mianji"), q.get("areaMin"), q.get("areaMax"))
					&& within(h.getInt("Floor"), q.get("floorMin"), q.get("floorMax"))
					&& (age == 0 || h.getInt("BuildYear") >= year - age)
					&& (kw == null || h.getString("Title").contains(kw) || c.getString("XqName").contains(kw)
							|| c.getString("Address").contains(kw))) {
				found.add(h);
			}
		}
		return found;
	}

	private static boolean match(Map<String, String> q, String key, int value) {
		return !q.containsKey(key) || num(q.get(key)) == value;
	}

	private static boolean listed(Map<String, String> q, String key, String ids) {
		return !q.containsKey(key) || Arrays.asList(ids.split(",")).contains(q.get(key));
	}

	private static boolean within(double v, String min, String max) {
		return (min == null || v >= Double.parseDouble(min)) && (max == null || v <= Double.parseDouble(max));
	}

	interface Render {
		JSONObject of(JSONObject o) throws JSONException;
	}

	/** Sorted by "Field$bc$0|1" (ascending 0, descending 1; newest first when none), then paged. */
	private Object[] page(List<JSONObject> found, Map<String, String> q, Render render) throws JSONException {
		String order = q.get("order");
		if (order != null && order.contains("$")) {
			String[] o = order.split("\\$");
			String field = o[0].equalsIgnoreCase("mianji") ? "Mianji" : o[0].equals("PriceUnit") ? "PriceUnit" : "PriceSum";
			Comparator<JSONObject> by = Comparator.comparingDouble(h -> field.equals("PriceUnit") ? unitPrice(h) : h.optDouble(field));
			Collections.sort(found, o.length > 2 && o[2].equals("1") ? by.reversed() : by);
		} else if (!found.isEmpty() && found.get(0).has("addtime")) {
			// addtime is a number on houses and "/Date(ms+0800)/" on saved conditions.
			found.sort(Comparator.comparingLong((JSONObject h) -> Long.parseLong(h.opt("addtime").toString().replaceAll("\\D*(\\d+).*", "$1")))
					.reversed());
		}
		int size = Math.max(num(q.get("size")), 1), page = Math.max(num(q.get("page")), 1);
		JSONArray out = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
			out.put(render.of(found.get(i)));
		}
		return new Object[] { found.size(), out };
	}

	private static int unitPrice(JSONObject h) {
		double sum = h.optDouble("PriceSum"), area = h.optDouble("Mianji");
		return (int) Math.round(h.optInt("DealType") == 1 ? sum * 10000 / area : sum / area);
	}

	private JSONObject house(int id) throws JSONException {
		for (JSONObject h : houses) {
			if (h.getInt("HouseId") == id) {
				return h;
			}
		}
		return null;
	}

	private int count(String key, int value, int deal) throws JSONException {
		int n = 0;
		for (JSONObject h : houses) {
			if (h.getInt(key) == value && h.getInt("DealType") == deal) {
				n++;
			}
		}
		return n;
	}

	private String cover(JSONObject h) throws JSONException {
		return h.getInt("images") > 0 ? "imageupload/house/" + h.getInt("HouseId") + "_1_big.jpg" : "images/none.gif";
	}

	private JSONObject listItem(JSONObject h) throws JSONException {
		JSONObject c = cells.get(h.getInt("XqID"));
		return new JSONObject().put("CoverImg", cover(h)).put("DicChaoXiang", String.valueOf(h.getInt("DicChaoXiang")))
				.put("HouseId", h.getInt("HouseId")).put("CountRoom", h.getInt("CountRoom")).put("CountHall", h.getInt("CountHall"))
				.put("CountBathroom", h.getInt("CountBathroom")).put("PicCount", h.getInt("images")).put("Floor", h.getInt("Floor"))
				.put("FloorHighest", h.getInt("FloorHighest")).put("Title", h.getString("Title"))
				.put("Mianji", String.valueOf(h.getInt("Mianji"))).put("PriceSum", String.valueOf(h.getInt("PriceSum")))
				.put("PriceUnit", String.valueOf(unitPrice(h))).put("XqName", c.getString("XqName")).put("XqID", h.getInt("XqID"))
				.put("DicZhuangXiu", h.getInt("DicZhuangXiu")).put("BuildYear", h.getInt("BuildYear")).put("CityId", 1)
				.put("AreaId", c.getInt("AreaId")).put("DicHouseType", h.getInt("DicHouseType")).put("DicJieGou", h.getInt("DicJieGou"))
				.put("Map_BD_Lat", c.getDouble("lat")).put("Map_BD_Lng", c.getDouble("lng")).put("UserId", h.getInt("UserId"));
	}

	private JSONObject detail(JSONObject h) throws JSONException {
		JSONObject c = cells.get(h.getInt("XqID"));
		JSONObject a = agents.get(h.getInt("UserId"));
		JSONArray images = new JSONArray();
		for (int i = 1; i <= h.getInt("images"); i++) {
			images.put(new JSONObject().put("ImageUrl", "imageupload/house/" + h.getInt("HouseId") + "_" + i + "_big.jpg")
					.put("ImageName", "室内图" + i).put("DicImageType", 1));
		}
		JSONObject user = new JSONObject().put("UserId", a.getInt("UserId")).put("orgid", a.getInt("orgid"))
				.put("HeadImg", a.getString("HeadImg")).put("qq", a.getString("qq")).put("UserName2", a.getString("UserName2"))
				.put("mobile", a.getString("mobile"));
		return listItem(h).put("PriceUnit", unitPrice(h)).put("DicChaoXiang", h.getInt("DicChaoXiang"))
				.put("PriceSum", h.getInt("PriceSum")).put("Mianji", h.getInt("Mianji"))
				.put("Floor", String.valueOf(h.getInt("Floor"))).put("FloorHighest", String.valueOf(h.getInt("FloorHighest")))
				.put("DealType", h.getInt("DealType")).put("Memo", h.getString("Memo")).put("Address", c.getString("Address"))
				.put("SchoolIds", c.getString("SchoolIds")).put("SqIds", c.getString("SqIds")).put("SubwayIds", c.getString("SubwayIds"))
				.put("BusIds", c.getString("BusIds")).put("User", user).put("HouseImages", images).put("CommentCount", 0)
				.put("CommentList", new JSONArray());
	}

	private JSONObject cell(JSONObject c) throws JSONException {
		int id = c.getInt("XqId");
		JSONObject show = new JSONObject(c.getJSONObject("XqShow").toString()).put("ImageUrl", c.getString("ImageUrl"))
				.put("BuildingAge", c.getString("BuildingAge")).put("Address", c.getString("Address"));
		JSONArray images = c.getJSONArray("XqImages");
		return new JSONObject().put("XqId", id).put("XqName", c.getString("XqName")).put("CityID", 1).put("ImageCount", images.length())
				.put("SchoolIds", c.getString("SchoolIds")).put("SubwayIds", c.getString("SubwayIds")).put("AreaId", c.getInt("AreaId"))
				.put("SqIds", c.getString("SqIds")).put("BusIds", c.getString("BusIds")).put("SellCount", count("XqID", id, 1))
				.put("RentCount", count("XqID", id, 2)).put("SellAvgPrice", c.getInt("SellAvgPrice")).put("Map_BD_Lng", c.getDouble("lng"))
				.put("Map_BD_Lat", c.getDouble("lat")).put("Growth", c.getDouble("Growth")).put("XqShow", show).put("XqImages", images)
				.put("HouseTypeImages", c.get("HouseTypeImages"));
	}

	private static int remove(List<int[]> store, String ids) {
		List<String> list = Arrays.asList(ids == null ? new String[0] : ids.split(","));
		int before = store.size();
		store.removeIf(f -> list.contains(String.valueOf(f[0])));
		return before - store.size();
	}

	/** Sina Weibo sign-in and status calls (a sign-in service): a code for a token, a token for a post. */
	private String weibo(String path, Map<String, String> q) throws JSONException {
		if (path.equals("oauth2/access_token")) {
			return new JSONObject().put("access_token", "token-" + q.get("code")).put("expires_in", 3600).toString();
		}
		if (path.equals("2/statuses/update.json") && q.getOrDefault("access_token", "").startsWith("token-")) {
			weiboStatuses.add(q.get("status"));
			return new JSONObject().put("id", weiboStatuses.size()).put("user", new JSONObject().put("name", "芒果用户")).toString();
		}
		return new JSONObject().put("error", "invalid request").toString();
	}

	/** A picture of one solid colour that follows from the image's path. */
	private static byte[] placeholder(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = path.hashCode() & 0xffffff;
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	/** The shipped database as the app downloads an update: mango.sqlite, zipped with the version text as password. */
	private byte[] databaseZip() throws Exception {
		File dir = Files.createTempDirectory("dbzip").toFile();
		File zip = new File(dir, "sqlite.zip");
		ZipParameters p = new ZipParameters();
		p.setEncryptFiles(true);
		p.setEncryptionMethod(EncryptionMethod.ZIP_STANDARD);
		p.setFileNameInZip("mango.sqlite");
		new ZipFile(zip, seed.getString("version").toCharArray()).addFile(new File("target/db/mango.sqlite"), p);
		return Files.readAllBytes(zip.toPath());
	}

	public static String encrypt(String text) throws Exception {
		Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(Arrays.copyOf(KEY.getBytes(StandardCharsets.UTF_8), 8))),
				new IvParameterSpec(Arrays.copyOf(IV.getBytes(StandardCharsets.UTF_8), 8)));
		return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}

	static String md5(String s) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	private static int num(String s) {
		try {
			return s == null ? 0 : (int) Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0) {
					q.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
