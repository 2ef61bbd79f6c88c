/*
 * Working replacement for the app's backend, which can't be had here. It is not that server: one
 * HTTP service on loopback that takes the app's form POSTs, picks the command from "clienttype",
 * and answers from its own store. The store starts from backend-seed.json and keeps in memory what
 * requests change (accounts, carts, orders, reviews, appraisals, messages).
 */
package com.telrimex.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
	private final HttpServer server;
	private final JSONObject store;

	/** Starts on 127.0.0.1 at the given port (0 picks a free one). */
	public BackendServer(int port) throws Exception {
		try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
			store = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The address to give HttpUtil's "telrimex.server" setting. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/MobileService";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws Exception {
		BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend at " + backend.url());
	}

	private void handle(HttpExchange exchange) {
		try {
			Map<String, String> p = new HashMap<String, String>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			Object reply;
			synchronized (store) {
				reply = answer(p.getOrDefault("clienttype", ""), p);
			}
			byte[] bytes = (reply instanceof String ? (String) reply : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	private Object answer(String command, Map<String, String> p) {
		switch (command) {
		case "USERREGISTER":
			return register(p);
		case "USERLOGIN": {
			JSONObject user = find("users", "LoginName", p.get("loginname"));
			if (user == null || !user.getString("Password").equals(p.get("password")))
				return "null";
			JSONObject reply = new JSONObject(user);
			reply.remove("Password");
			return reply;
		}
		case "GETNEWS": {
			List<JSONObject> rows = all("news", "TypeID", p.get("typeid"));
			rows.sort((a, b) -> a.getIntValue("ThisTop") != b.getIntValue("ThisTop")
					? b.getIntValue("ThisTop") - a.getIntValue("ThisTop")
					: b.getString("BeginTime").compareTo(a.getString("BeginTime")));
			return rows;
		}
		case "GETTRANSPORTINFO":
			return store.getJSONObject("transport");
		case "GETSTATIONANDTIMEBYSTATIONNAME":
			return trains(null, p.get("startstation"), p.get("arrivestation"));
		case "GETSTATIONANDTIMEBYLIKETRAINCODE":
			return trains(p.get("traincode"), null, null);
		case "GETGOODSLIST":
			return all("goods", "SaleID", p.get("saleid"));
		case "GETGOODSDETAIL": {
			JSONObject goods = find("goods", "GoodsID", p.get("goodsid"));
			if (goods == null)
				return new JSONObject();
			JSONObject reply = new JSONObject(goods);
			reply.put("ShoppingCartNum", cartCount(p.get("userid")));
			return reply;
		}
		case "GETGOODSREPLY":
			return all("replies", "GoodsID", p.get("goodsid"));
		case "ADDSHOPPINGCART":
			return addToCart(p);
		case "GETSHOPPINGCARTGOODS": {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			JSONObject cart = cart(p.get("userid"), false);
			if (cart != null) {
				for (JSONObject line : all("orderGoods", "OrderID", cart.getString("OrderID"))) {
					JSONObject row = new JSONObject();
					copy(row, line, "OrderID", "GoodsID", "GoodsNumber");
					copy(row, find("goods", "GoodsID", line.getString("GoodsID")), "GoodsName", "TitleImage", "GoodsPrice", "DiscountPrice");
					rows.add(row);
				}
			}
			return rows;
		}
		case "GOODSNUMBERCHANGED":
		case "DELETESHOPPINGCART": {
			JSONObject cart = cart(p.get("userid"), false);
			JSONObject line = cart == null ? null : cartLine(cart, p.get("goodsid"));
			if (line == null)
				return em(1, "购物车中没有此商品");
			if (command.equals("DELETESHOPPINGCART"))
				store.getJSONArray("orderGoods").remove(line);
			else if (number(p.get("goodsnumber")) < 1)
				return em(1, "商品数量不能少于 1");
			else
				line.put("GoodsNumber", number(p.get("goodsnumber")));
			return em(-1, String.valueOf(cartCount(p.get("userid"))));
		}
		case "GETDISPATCHINFO": {
			JSONObject seat = find("seats", "QRCode", p.get("qrcode"));
			return seat == null ? new JSONObject() : seat;
		}
		case "UPDATEORDERINFO":
			return placeOrder(p);
		case "GETUSERORDERLIST": {
			List<JSONObject> rows = placed(p.get("userid"));
			rows.sort((a, b) -> b.getString("OrderTime").compareTo(a.getString("OrderTime")));
			return rows;
		}
		case "GETUSERORDERGOODS": {
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject order : placed(p.get("userid")))
				rows.addAll(all("orderGoods", "OrderID", order.getString("OrderID")));
			return rows;
		}
		case "GETUSERORDERGOODSREPLY":
			return all("replies", "UserID", p.get("userid"));
		case "ENDORDER": {
			JSONObject order = find("orders", "OrderID", p.get("orderid"));
			if (order == null || order.getIntValue("IsSign") != 2 || order.getIntValue("IsEnd") == 1
					|| order.getIntValue("IsClose") != 0)
				return em(1, "只有已送达的订单才能结单");
			order.put("IsEnd", 1);
			order.put("OrderState", 4);
			order.put("EndReplyInfo", p.getOrDefault("replyinfo", ""));
			return em(-1, "结单成功");
		}
		case "REPLYORDERGOODS": {
			JSONObject order = find("orders", "OrderID", p.get("orderid"));
			if (order == null || order.getIntValue("IsEnd") != 1 || cartLine(order, p.get("goodsid")) == null)
				return em(1, "订单中没有此商品");
			int praise = number(p.get("praise"));
			if (praise < 1 || praise > 5 || p.getOrDefault("replycontent", "").isEmpty())
				return em(1, "请打分并填写评价");
			JSONObject reply = new JSONObject();
			reply.put("ReplyID", UUID.randomUUID().toString());
			reply.put("OrderID", p.get("orderid"));
			reply.put("GoodsID", p.get("goodsid"));
			reply.put("UserID", p.get("userid"));
			reply.put("ReplyContent", p.get("replycontent"));
			reply.put("Praise", praise);
			reply.put("CreateTime", now());
			store.getJSONArray("replies").add(reply);
			JSONObject goods = find("goods", "GoodsID", p.get("goodsid"));
			goods.put("ReplyCount", goods.getIntValue("ReplyCount") + 1);
			return em(-1, "评价成功");
		}
		case "GETTRAINUSERINFO": {
			JSONObject crew = find("crew", "QRCode", p.get("qrcode"));
			return crew == null ? new JSONObject() : crew;
		}
		case "GETTRAINUSERAPPRAISE":
			return all("appraisals", "UserID", p.get("userid"));
		case "APPRAISETRAINUSER": {
			int whole = number(p.get("wholepraise"));
			if (find("crew", "UserID", p.get("userid")) == null || whole < 2 || whole > 5)
				return em(1, "评价信息不完整");
			JSONObject appraisal = new JSONObject();
			for (Map.Entry<String, String> e : p.entrySet())
				appraisal.put(e.getKey(), e.getValue());
			appraisal.put("UserID", p.get("userid"));
			appraisal.put("WholePraise", whole);
			appraisal.put("AppraiseContent", p.get("appraisecontent"));
			appraisal.put("AppraiseTime", now());
			store.getJSONArray("appraisals").add(appraisal);
			return em(-1, "评价成功");
		}
		case "GETTRAINCONDUCTOR": {
			JSONObject seat = find("seats", "QRCode", p.get("qrcode"));
			return seat == null ? "" : seat;
		}
		case "PASSENGERWORDSADD": {
			String content = p.getOrDefault("appraisecontent", "");
			if (p.get("dispatchid") == null || p.get("dispatchid").isEmpty() || content.length() < 10 || content.length() > 500)
				return em(1, "留言信息不完整");
			store.getJSONArray("messages").add(new JSONObject(new HashMap<String, Object>(p)));
			return em(-1, "留言成功");
		}
		default:
			return "";
		}
	}

	private Object register(Map<String, String> p) {
		String name = p.getOrDefault("loginname", "").trim().toLowerCase();
		if (name.isEmpty() || p.getOrDefault("password", "").isEmpty())
			return em(1, "帐号和密码不能为空");
		if (!p.get("password").equals(p.get("password_v")))
			return em(1, "两次输入的密码不一致");
		if (find("users", "LoginName", name) != null)
			return em(1, "帐号已被注册");
		JSONObject user = new JSONObject();
		user.put("UserID", UUID.randomUUID().toString());
		user.put("LoginName", name);
		user.put("Password", p.get("password"));
		user.put("Email", p.getOrDefault("email", ""));
		user.put("Nickname", name);
		user.put("UserName", "");
		user.put("HeadImage", "");
		store.getJSONArray("users").add(user);
		return em(-1, "注册成功");
	}

	/** Rows of trains stopping at start and later at arrive, or whose code contains code. */
	private List<JSONObject> trains(String code, String start, String arrive) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object t : store.getJSONArray("trains")) {
			JSONObject train = (JSONObject) t;
			JSONArray stops = train.getJSONArray("Stops");
			int from = -1, to = -1;
			if (code != null) {
				if (code.trim().isEmpty() || !train.getString("TrainCode").toUpperCase().contains(code.trim().toUpperCase()))
					continue;
				from = 0;
				to = stops.size() - 1;
			} else {
				for (int i = 0; i < stops.size(); i++) {
					String station = stops.getJSONObject(i).getString("Station");
					if (station.equals(start) && from < 0)
						from = i;
					else if (station.equals(arrive) && from >= 0)
						to = i;
				}
				if (from < 0 || to < 0)
					continue;
			}
			JSONObject row = new JSONObject();
			row.put("TrainCode", train.get("TrainCode"));
			row.put("FirstStation", stops.getJSONObject(0).get("Station"));
			row.put("LastStation", stops.getJSONObject(stops.size() - 1).get("Station"));
			row.put("StartStation", stops.getJSONObject(from).get("Station"));
			row.put("StartTime", stops.getJSONObject(from).get("Time"));
			row.put("ArriveStation", stops.getJSONObject(to).get("Station"));
			row.put("ArriveTime", stops.getJSONObject(to).get("Time"));
			row.put("KM", stops.getJSONObject(to).getIntValue("KM") - stops.getJSONObject(from).getIntValue("KM"));
			rows.add(row);
		}
		return rows;
	}

	private Object addToCart(Map<String, String> p) {
		JSONObject goods = find("goods", "GoodsID", p.get("goodsid"));
		int count = number(p.get("goodsnumber"));
		if (find("users", "UserID", p.get("userid")) == null || goods == null || count < 1)
			return em(1, "无法加入购物车");
		JSONObject cart = cart(p.get("userid"), true);
		JSONObject line = cartLine(cart, p.get("goodsid"));
		if (line == null) {
			line = new JSONObject();
			line.put("OrderID", cart.get("OrderID"));
			copy(line, goods, "GoodsID", "TypeID", "TypeName", "GoodsName", "TitleImage");
			line.put("BuyPrice", goods.get("DiscountPrice"));
			line.put("GoodsNumber", 0);
			store.getJSONArray("orderGoods").add(line);
		}
		line.put("GoodsNumber", line.getIntValue("GoodsNumber") + count);
		return em(-1, String.valueOf(cartCount(p.get("userid"))));
	}

	/** Places the user's pending order (the cart) with its seat, contact and meal type. */
	private Object placeOrder(Map<String, String> p) {
		JSONObject cart = cart(p.get("userid"), false);
		if (cart == null || !cart.getString("OrderID").equals(p.get("orderid")))
			return em(1, "购物车中没有商品");
		List<JSONObject> lines = all("orderGoods", "OrderID", cart.getString("OrderID"));
		if (lines.isEmpty())
			return em(1, "购物车中没有商品");
		if (p.getOrDefault("seatcode", "").isEmpty() || p.getOrDefault("mobilephone", "").isEmpty())
			return em(1, "请填写座位号和电话");
		double price = 0;
		for (JSONObject line : lines) {
			line.put("BuyPrice", find("goods", "GoodsID", line.getString("GoodsID")).get("DiscountPrice"));
			price += line.getDoubleValue("BuyPrice") * line.getIntValue("GoodsNumber");
		}
		String[][] fields = { { "OrderContent", "ordercontent" }, { "SeatCode", "seatcode" }, { "UserName", "username" },
				{ "MobilePhone", "mobilephone" }, { "DispatchID", "dispatchid" }, { "TrainNumberID", "trainnumberid" },
				{ "BodyID", "bodyid" }, { "TeamID", "teamid" }, { "CoachID", "coachid" }, { "CoachName", "coachname" },
				{ "TrainUserID", "trainuserid" }, { "JobNumber", "jobnumber" } };
		for (String[] f : fields)
			cart.put(f[0], p.getOrDefault(f[1], ""));
		JSONObject seat = find("seats", "DispatchID", p.get("dispatchid"));
		cart.put("TrainNumberName", seat == null ? "" : seat.get("TrainNumberName"));
		cart.put("MealType", number(p.get("mealtype")));
		cart.put("OrderPrice", Math.round(price * 100) / 100.0);
		cart.put("OrderCode", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.getJSONArray("orders").size());
		cart.put("OrderTime", now());
		cart.put("OrderState", 1);
		return em(-1, "下单成功");
	}

	/** The user's pending order (OrderState 0), made when create is set and there is none. */
	private JSONObject cart(String userId, boolean create) {
		for (JSONObject order : all("orders", "UserID", userId))
			if (order.getIntValue("OrderState") == 0)
				return order;
		if (!create)
			return null;
		JSONObject order = new JSONObject();
		for (String key : new String[] { "OrderCode", "CheckCode", "OrderContent", "UserName", "MobilePhone", "DispatchID",
				"TrainNumberID", "TrainNumberName", "TeamID", "BodyID", "TrainUserID", "JobNumber", "CoachID", "CoachName",
				"SeatCode", "CloseReason", "CloseTime", "SignTime", "OrderTime", "ArrivedUserName" })
			order.put(key, "");
		for (String key : new String[] { "OrderState", "MealType", "IsGet", "IsEnd", "IsClose", "IsSign", "OrderPrice" })
			order.put(key, 0);
		order.put("OrderID", UUID.randomUUID().toString());
		order.put("UserID", userId);
		order.put("CheckCode", String.valueOf(1000 + store.getJSONArray("orders").size()));
		store.getJSONArray("orders").add(order);
		return order;
	}

	/** The user's placed orders: all but the cart. */
	private List<JSONObject> placed(String userId) {
		List<JSONObject> orders = all("orders", "UserID", userId);
		orders.removeIf(order -> order.getIntValue("OrderState") == 0);
		return orders;
	}

	private JSONObject cartLine(JSONObject order, String goodsId) {
		for (JSONObject line : all("orderGoods", "OrderID", order.getString("OrderID")))
			if (line.getString("GoodsID").equals(goodsId))
				return line;
		return null;
	}

	private int cartCount(String userId) {
		JSONObject cart = cart(userId, false);
		int count = 0;
		if (cart != null)
			for (JSONObject line : all("orderGoods", "OrderID", cart.getString("OrderID")))
				count += line.getIntValue("GoodsNumber");
		return count;
	}

	private List<JSONObject> all(String table, String key, String value) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (Object row : store.getJSONArray(table))
			if (String.valueOf(((JSONObject) row).get(key)).equals(value))
				rows.add((JSONObject) row);
		return rows;
	}

	private JSONObject find(String table, String key, String value) {
		List<JSONObject> rows = all(table, key, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private static void copy(JSONObject to, JSONObject from, String... keys) {
		for (String key : keys)
			to.put(key, from.get(key));
	}

	private static JSONObject em(int type, String info) {
		JSONObject em = new JSONObject();
		em.put("ErrorType", type);
		em.put("ErrorInfo", info);
		return em;
	}

	private static int number(String text) {
		try {
			return (int) Double.parseDouble(text.trim());
		} catch (Exception ex) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
