/*
 * Stand-in for the delivery service's backend: the ASP.NET pages under api/ that the app's
 * ApiInterface calls, served by a small in-memory HTTP server on 127.0.0.1. It also holds the parts of
 * other programs the runs need, as plain methods: the SMS gateway's outbox, the online payment gateway
 * (pages answering unpaid; only the tests' backend.Payments marks a payment paid), the rider's app
 * (order stages), the admin (bank recharge approval) and the support user (app user id 3) chatting
 * through the same store as Chat.aspx.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

public final class Backend {

    /** Date-time text of every reply, the pattern Validation's parsers read. */
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /** The support user AccountFragment chats with. */
    public static final int SUPPORT_USER_ID = 3;

    /** Rider stages in order, as the app compares them. */
    public static final List<String> STAGES = Arrays.asList("Active", "go to pickup", "arrived at pickup",
            "start delivery", "arrived at drop", "Delivered");
    private static final List<String> ONGOING = Arrays.asList("OrderPlaced", "Active", "go to pickup",
            "arrived at pickup", "start delivery", "arrived at drop");
    private static final String[] VEHICLES = {"Bike", "Car", "Lorry"};
    private static final double[] BASE_FARE = {5.0, 10.0, 30.0};
    private static final double[] RATE_PER_KM = {1.0, 1.5, 3.0};
    private static final double TAX_RATE = 0.06;

    static final class Customer {
        int id, appUserId;
        String firstName, lastName, email, mobile, password, loginMode;
        String address = "", city = "", countryId = "MY", countryName = "Malaysia";
        boolean verified;
        double wallet;
    }

    static final class Order {
        int id, customerId, vehicleTypeId;
        String orderNo, groupNo, orderDate, goodsDesc, goodsWeight, remarks;
        String paymentType, paymentStatus, status;
        String fromAddress, fromLat, fromLong, fromLandmark, pickupFrom, pickupTo;
        String toAddress, toLat, toLong, toLandmark, toPerson, toMobile, dropFrom;
        double distance, charges, tax, total;
        Integer riderUserId;
        String riderName, riderMobile, pickupImage, dropImage;
        /** Per stage date and position: accept, start, pickup, drop. */
        final String[][] track = new String[4][3];
    }

    static final class Recharge {
        int id, customerId;
        double amount;
        String mode, status, date;
    }

    static final class Transaction {
        int customerId;
        double amount;
        String date, status, type;
        Recharge recharge;
    }

    static final class Favourite {
        int customerId;
        String latitude, longitude, address, name, type;
    }

    static final class Notice {
        int id, appUserId;
        String title, text, date, readStatus = "U", readDate = "";
    }

    static final class Chat {
        int from, to;
        String message, date;
    }

    private final HttpServer server;
    private final Random random = new Random();
    private final List<Customer> customers = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Recharge> recharges = new ArrayList<>();
    private final List<Transaction> transactions = new ArrayList<>();
    private final List<Favourite> favourites = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Chat> chats = new ArrayList<>();
    private final Map<String, List<String>> outbox = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private int nextCustomerId = 1, nextAppUserId = 11, nextOrderId = 1001, nextGroupNo = 5001, nextRechargeId = 1,
            nextNoticeId = 1;

    private Backend(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1 at the given port (0 picks a free one). */
    public static Backend start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Backend backend = new Backend(server);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    /** "http://127.0.0.1:PORT/": the app's ApiService.base_url (base_url_api is url() + "api/"). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in listening at " + backend.url());
    }

    // ---------------------------------------------------------------- other programs, as methods

    /** SMS gateway: every text sent to a mobile number, oldest first. */
    public synchronized List<String> outbox(String mobile) {
        return new ArrayList<>(outbox.getOrDefault(mobile, new ArrayList<>()));
    }

    /** SMS gateway: the 4-digit code in the last text sent to a mobile number, or null. */
    public synchronized String lastCode(String mobile) {
        List<String> box = outbox.get(mobile);
        if (box == null) return null;
        String text = box.get(box.size() - 1);
        return text.substring(text.length() - 4);
    }

    /** Admin: approves the customer's oldest pending bank recharge and credits the wallet. */
    public synchronized boolean approveRecharge(String customerId) {
        for (Recharge r : recharges) {
            if (String.valueOf(r.customerId).equals(customerId) && r.mode.equals("bank") && r.status.equals("Pending")) {
                credit(r, "Approved");
                return true;
            }
        }
        return false;
    }

    /**
     * Rider's app: moves an order (customer_order_id or order number) to the next stage of STAGES, the
     * rider at (lat, lng). photo is the package photo path at "start delivery" and "Delivered", else
     * ignored. False when the order is unknown or not at the stage before.
     */
    public synchronized boolean riderStage(String order, String stage, String riderName, String riderMobile,
                                           int riderUserId, double lat, double lng, String photo) {
        Order o = null;
        for (Order x : orders) {
            if (String.valueOf(x.id).equals(order) || x.orderNo.equals(order)) o = x;
        }
        int next = STAGES.indexOf(stage);
        if (o == null || next < 0 || !o.status.equals(next == 0 ? "OrderPlaced" : STAGES.get(next - 1))) return false;
        o.status = stage;
        o.riderUserId = riderUserId;
        o.riderName = riderName;
        o.riderMobile = riderMobile;
        int slot = stage.equals("Active") ? 0 : stage.equals("go to pickup") ? 1
                : stage.equals("start delivery") ? 2 : stage.equals("Delivered") ? 3 : -1;
        if (slot >= 0) o.track[slot] = new String[]{now(), String.valueOf(lat), String.valueOf(lng)};
        if (stage.equals("start delivery")) o.pickupImage = photo;
        if (stage.equals("Delivered")) o.dropImage = photo;
        notify(customer(o.customerId).appUserId, "Order " + o.orderNo, "Order " + o.orderNo + ": " + stage + ".");
        return true;
    }

    /** Riders, the admin and the support user send chat messages into the same store as Chat.aspx. */
    public synchronized void sendChat(int fromUserId, int toUserId, String message) {
        addChat(fromUserId, toUserId, message);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = contentType.startsWith("multipart/") ? multipart(body, contentType)
                : contentType.startsWith("application/x-www-form-urlencoded")
                ? params(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
        // a form's fields count as the request's own, as the server reads them from query or body alike
        if (!contentType.startsWith("multipart/")) q.putAll(form);
        String page = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
        Object reply;
        synchronized (this) {
            try {
                reply = route(page, q.getOrDefault("type", ""), q, form);
            } catch (RuntimeException e) {
                reply = reply("500", "Server error: " + e);
            }
        }
        if (reply == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        boolean html = reply instanceof String;
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String page, String type, Map<String, String> q, Map<String, String> form) {
        switch (page) {
            case "CustomerRegistration.aspx":
                return type.equals("VerifyOtp") ? verifyRegistration(q) : register(q);
            case "Logins.aspx":
                if (type.equals("SendOtpforLogin")) return sendLoginCode(q.get("username"));
                if (type.equals("Loginwithotp")) return loginWithCode(q);
                return passwordLogin(q);
            case "NewLogins.aspx":
                if (type.equals("sendotp")) return sendMobileCode(q);
                if (type.equals("verifymobile")) return verifyMobile(q);
                return socialLogin(q);
            case "DeviceInfo.aspx":
                return updateDevice(q);
            case "DriverRegistration.aspx":
                return vehicleTypes();
            case "CustomerOrder_Latest.aspx":
                return orderPage(type, q, form);
            case "Locations.aspx":
                return type.equals("AddFavouriteLocation") ? addFavourite(q) : favourites(q);
            case "TrackOrder.aspx":
                return track(q);
            case "WalletRecharge.aspx":
                return walletPage(type, q, form);
            case "Notifications.aspx":
                return q.containsKey("notification_id") ? markRead(q) : notifications(q);
            case "Chat.aspx":
                return type.equals("Chat") ? chat(q) : loadChats(q);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- accounts and logins

    private JsonObject register(Map<String, String> q) {
        String mobile = q.getOrDefault("mobile_no", ""), email = q.getOrDefault("email", "");
        if (mobile.isEmpty() || email.isEmpty() || q.getOrDefault("password", "").isEmpty())
            return reply("401", "Mobile number, email and password are required");
        for (Customer c : customers) {
            if (c.mobile.equals(mobile)) return reply("401", "Mobile number already registered");
            if (c.email.equalsIgnoreCase(email)) return reply("401", "Email already registered");
        }
        Customer c = newCustomer(q.getOrDefault("first_name", ""), q.getOrDefault("last_name", ""), email, mobile);
        c.password = q.get("password");
        c.loginMode = "mobile";
        sendCode(mobile);
        return reply("200", "Registered successfully. Verification code sent to " + mobile);
    }

    private JsonObject verifyRegistration(Map<String, String> q) {
        String mobile = q.getOrDefault("mobile_no", "");
        Customer c = byMobile(mobile);
        if (c == null) return reply("401", "Mobile number not registered");
        if (!takeCode(mobile, q.get("otp"))) return reply("401", "Invalid verification code");
        c.verified = true;
        notify(c.appUserId, "Welcome", "Your account is verified.");
        return reply("200", "Mobile number verified successfully");
    }

    private JsonObject sendLoginCode(String mobile) {
        Customer c = byMobile(mobile);
        if (c == null || !c.verified) return reply("401", "Mobile number not registered");
        sendCode(mobile);
        return reply("200", "Code sent to " + mobile);
    }

    private JsonObject loginWithCode(Map<String, String> q) {
        Customer c = byMobile(q.get("username"));
        if (c == null || !c.verified) return reply("401", "Mobile number not registered");
        if (!takeCode(c.mobile, q.get("otp"))) return reply("401", "Invalid code");
        return login(c);
    }

    /** The password login getLogin sends (any other type on Logins.aspx): mobile as username. */
    private JsonObject passwordLogin(Map<String, String> q) {
        Customer c = byMobile(q.get("username"));
        if (c == null || !c.verified || c.password == null || !c.password.equals(q.get("password")))
            return reply("401", "Incorrect mobile number or password");
        return login(c);
    }

    private JsonObject socialLogin(Map<String, String> q) {
        String email = q.getOrDefault("email", "");
        if (email.isEmpty()) return reply("401", "Email is required");
        Customer c = null;
        for (Customer x : customers) if (x.email.equalsIgnoreCase(email)) c = x;
        if (c == null) {
            String name = q.getOrDefault("name", "").trim();
            int space = name.indexOf(' ');
            c = newCustomer(space < 0 ? name : name.substring(0, space), space < 0 ? "" : name.substring(space + 1), email, "-1");
            c.verified = true;
            c.loginMode = q.getOrDefault("account_type", "Google");
        }
        return login(c);
    }

    private JsonObject login(Customer c) {
        JsonObject l = new JsonObject();
        l.addProperty("ref_table", "customer");
        l.addProperty("appuser_id", c.appUserId);
        l.addProperty("user_name", (c.firstName + " " + c.lastName).trim());
        l.addProperty("customer_id", c.id);
        l.addProperty("first_name", c.firstName);
        l.addProperty("last_name", c.lastName);
        l.addProperty("email", c.email);
        l.addProperty("mobile_no", c.mobile);
        l.addProperty("address", c.address);
        l.addProperty("city_name", c.city);
        l.addProperty("efinpay_balance", c.wallet);
        l.addProperty("country_id", c.countryId);
        l.addProperty("country_name", c.countryName);
        l.addProperty("login_mode", c.loginMode);
        return list(reply("200", "Login successful"), "login_data", l);
    }

    private JsonObject sendMobileCode(Map<String, String> q) {
        Customer c = customer(q.get("customer_id"));
        String mobile = q.getOrDefault("mobile_no", "");
        if (c == null) return reply("401", "Customer not found");
        if (mobile.isEmpty()) return reply("401", "Enter mobile number");
        Customer other = byMobile(mobile);
        if (other != null && other != c) return reply("401", "Mobile number already registered");
        sendCode(mobile);
        return reply("200", "Code sent to " + mobile);
    }

    private JsonObject verifyMobile(Map<String, String> q) {
        Customer c = customer(q.get("customer_id"));
        String mobile = q.getOrDefault("mobile_no", "");
        if (c == null) return reply("401", "Customer not found");
        if (!takeCode(mobile, q.get("otp"))) return reply("401", "Invalid code");
        c.mobile = mobile;
        return reply("200", "Mobile number verified successfully");
    }

    private JsonObject updateDevice(Map<String, String> q) {
        for (Customer c : customers) {
            if (String.valueOf(c.appUserId).equals(q.get("user_id"))) {
                return reply("200", "Device info updated");
            }
        }
        return reply("401", "User not found");
    }

    private JsonObject vehicleTypes() {
        JsonObject r = reply("200", "Vehicle types");
        JsonArray a = new JsonArray();
        for (int i = 0; i < VEHICLES.length; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("vehicle_type_id", i + 1);
            v.addProperty("vehicle_type", VEHICLES[i]);
            a.add(v);
        }
        r.add("vehicle_types", a);
        return r;
    }

    // ---------------------------------------------------------------- orders

    private Object orderPage(String type, Map<String, String> q, Map<String, String> form) {
        switch (type) {
            case "calculateamount":
                return calculate(q, form);
            case "CreateOrder":
            case "UpdateOrder":
                return saveOrder(type, q, form);
            case "remove":
                return cancel(q);
            case "Orders":
            case "ordersbystatus":
            case "SingleOrder":
            case "editorder":
                return orderList(type, q);
            case "draftorders":
                return drafts(q);
            case "payment":
                return paymentPage(q);
            default:
                return reply("401", "Unknown type");
        }
    }

    /** The drops of a request: Drop_address, then the Multi_drop_address list. */
    private List<JsonObject> drops(Map<String, String> form) {
        List<JsonObject> drops = new ArrayList<>();
        if (form.containsKey("Drop_address")) drops.add(json(form.get("Drop_address")));
        if (form.containsKey("Multi_drop_address")) {
            JsonElement multi = json(form.get("Multi_drop_address")).get("multi_drop_address");
            if (multi != null && multi.isJsonArray())
                for (JsonElement e : multi.getAsJsonArray()) drops.add(e.getAsJsonObject());
        }
        return drops;
    }

    /** Builds (unsaved) one order per drop, priced; null with the reason in error[0] when refused. */
    private List<Order> build(Map<String, String> q, Map<String, String> form, String[] error) {
        Customer c = customer(q.get("customer_id"));
        int vehicle = number(q.get("vehicle_type_id"), 0);
        JsonObject pickup = form.containsKey("Pickup_address") ? json(form.get("Pickup_address")) : null;
        List<JsonObject> drops = drops(form);
        if (c == null) error[0] = "Customer not found";
        else if (vehicle < 1 || vehicle > VEHICLES.length) error[0] = "Select vehicle type";
        else if (pickup == null || coordinate(str(pickup, "latitude")) == null || coordinate(str(pickup, "longitude")) == null)
            error[0] = "Pickup details missing";
        else if (drops.isEmpty()) error[0] = "Drop details missing";
        if (error[0] != null) return null;
        List<Order> list = new ArrayList<>();
        String now = now();
        for (JsonObject d : drops) {
            if (coordinate(str(d, "latitude")) == null || coordinate(str(d, "longitude")) == null
                    || str(d, "address").isEmpty() || str(d, "contact_no").isEmpty()) {
                error[0] = "Drop details missing";
                return null;
            }
            Order o = new Order();
            o.customerId = c.id;
            o.vehicleTypeId = vehicle;
            o.orderDate = now;
            o.goodsDesc = q.getOrDefault("goods_desc", "");
            o.goodsWeight = q.getOrDefault("goods_weight", "");
            o.remarks = q.getOrDefault("spl_remarks", "");
            o.paymentType = q.getOrDefault("payment_type", "");
            o.fromAddress = str(pickup, "address");
            o.fromLat = str(pickup, "latitude");
            o.fromLong = str(pickup, "longitude");
            o.fromLandmark = str(pickup, "landmark");
            o.pickupFrom = orNow(str(pickup, "from_time"), now);
            o.pickupTo = orNow(str(pickup, "to_time"), now);
            o.toAddress = str(d, "address");
            o.toLat = str(d, "latitude");
            o.toLong = str(d, "longitude");
            o.toLandmark = str(d, "landmark");
            o.toPerson = str(d, "contact_person");
            o.toMobile = str(d, "contact_no");
            o.dropFrom = orNow(str(d, "from_time"), now);
            o.distance = round(km(coordinate(o.fromLat), coordinate(o.fromLong), coordinate(o.toLat), coordinate(o.toLong)));
            o.charges = round(BASE_FARE[vehicle - 1] + RATE_PER_KM[vehicle - 1] * o.distance);
            o.tax = round(o.charges * TAX_RATE);
            o.total = round(o.charges + o.tax);
            list.add(o);
        }
        return list;
    }

    private JsonObject calculate(Map<String, String> q, Map<String, String> form) {
        String[] error = new String[1];
        List<Order> list = build(q, form, error);
        if (list == null) return reply("401", error[0]);
        double charges = 0, tax = 0;
        for (Order o : list) {
            charges += o.charges;
            tax += o.tax;
        }
        JsonObject price = new JsonObject();
        price.addProperty("delivery_charges", money(charges));
        price.addProperty("tax_amount", money(tax));
        price.addProperty("total_charges", money(charges + tax));
        JsonObject r = reply("200", "Order amount calculated");
        r.add("order_price", price);
        return r;
    }

    /** CreateOrder stores a new group; UpdateOrder replaces the drafts of group_order_no. */
    private JsonObject saveOrder(String type, Map<String, String> q, Map<String, String> form) {
        String[] error = new String[1];
        List<Order> list = build(q, form, error);
        if (list == null) return reply("401", error[0]);
        Customer c = customer(list.get(0).customerId);
        String group = q.getOrDefault("group_order_no", "");
        List<Order> old = new ArrayList<>();
        if (type.equals("UpdateOrder")) {
            for (Order o : orders) if (o.groupNo.equals(group)) old.add(o);
            if (old.isEmpty() || old.get(0).customerId != c.id) return reply("401", "Order not found");
            for (Order o : old) if (!o.status.equals("Hold")) return reply("401", "This order can no longer be edited");
        }
        double total = 0;
        for (Order o : list) total += o.total;
        boolean wallet = "ezipay".equals(list.get(0).paymentType);
        if (wallet && c.wallet < round(total)) return reply("401", "Your ezipay balance is low");
        if (old.isEmpty()) group = "GRP" + nextGroupNo++;
        for (int i = 0; i < list.size(); i++) {
            Order o = list.get(i);
            o.groupNo = group;
            if (i < old.size()) {
                o.id = old.get(i).id;
                o.orderNo = old.get(i).orderNo;
                o.orderDate = old.get(i).orderDate;
            } else {
                o.id = nextOrderId++;
                o.orderNo = "ORD" + o.id;
            }
            o.status = wallet ? "OrderPlaced" : "Hold";
            o.paymentStatus = wallet ? "Paid" : "Unpaid";
            if (wallet) {
                c.wallet = round(c.wallet - o.total);
                Transaction t = new Transaction();
                t.customerId = c.id;
                t.amount = o.total;
                t.date = now();
                t.status = "Paid";
                t.type = "Order Payment-" + o.orderNo;
                transactions.add(t);
            }
        }
        orders.removeAll(old);
        orders.addAll(list);
        notify(c.appUserId, wallet ? "Order placed" : "Order awaiting payment", wallet
                ? "Order " + group + " is placed and paid from your ezipay wallet."
                : "Order " + group + " is saved. It is placed once the online payment goes through.");
        JsonObject r = reply("200", type.equals("UpdateOrder") ? "Order updated successfully" : "Order created successfully");
        r.addProperty("grouporderno", group);
        return r;
    }

    private JsonObject cancel(Map<String, String> q) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(q.get("customer_order_id")) && String.valueOf(o.customerId).equals(q.get("customer_id"))) {
                if (o.status.equals("Delivered") || o.status.equals("Cancel"))
                    return reply("401", "This order cannot be cancelled");
                o.status = "Cancel";
                notify(customer(o.customerId).appUserId, "Order cancelled", "Order " + o.orderNo + " is cancelled.");
                return reply("200", "Order cancelled successfully");
            }
        }
        return reply("401", "Order not found");
    }

    private JsonObject orderList(String type, Map<String, String> q) {
        String customerId = q.get("customer_id"), filter = q.getOrDefault("delivery_status", "");
        JsonArray a = new JsonArray();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            boolean take;
            if (type.equals("editorder")) {
                take = o.groupNo.equals(q.get("group_order_no"));
            } else if (!String.valueOf(o.customerId).equals(customerId)) {
                take = false;
            } else if (type.equals("SingleOrder")) {
                take = String.valueOf(o.id).equals(q.get("customer_order_id"));
            } else if (type.equals("ordersbystatus")) {
                take = filter.equals("delivered") ? o.status.equals("Delivered")
                        : filter.equals("cancel") ? o.status.equals("Cancel")
                        : filter.equals("ongoing") && ONGOING.contains(o.status);
            } else {
                take = true;
            }
            if (take) a.add(orderJson(o));
        }
        if (type.equals("editorder")) a = reversed(a);
        if (a.size() == 0) return reply("401", "No orders found");
        JsonObject r = reply("200", "Orders");
        r.add("order_details", a);
        return r;
    }

    private JsonObject orderJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("customer_order_id", o.id);
        j.addProperty("order_no", o.orderNo);
        j.addProperty("grouporderno", o.groupNo);
        j.addProperty("Order_date", o.orderDate);
        j.addProperty("delivery_status", o.status);
        j.addProperty("payment_type", o.paymentType);
        j.addProperty("payment_status", o.paymentStatus);
        j.addProperty("vehicle_type_id", o.vehicleTypeId);
        j.addProperty("vehicle_type", VEHICLES[o.vehicleTypeId - 1]);
        j.addProperty("goods_desc", o.goodsDesc);
        j.addProperty("goods_weight", o.goodsWeight);
        j.addProperty("spl_remarks", o.remarks);
        j.addProperty("total_charges", o.total);
        j.addProperty("distance", money(o.distance));
        j.addProperty("from_address", o.fromAddress);
        j.addProperty("from_latitude", o.fromLat);
        j.addProperty("from_longitude", o.fromLong);
        j.addProperty("from_landmark", o.fromLandmark);
        j.addProperty("pickup_from_time", o.pickupFrom);
        j.addProperty("to_address", o.toAddress);
        j.addProperty("to_latitude", o.toLat);
        j.addProperty("to_longitude", o.toLong);
        j.addProperty("to_landmark", o.toLandmark);
        j.addProperty("to_contact_person", o.toPerson);
        j.addProperty("to_contact_mobile", o.toMobile);
        j.addProperty("drop_from_time", o.dropFrom);
        j.addProperty("driver_user_id", o.riderUserId);
        j.addProperty("drivername", o.riderName);
        j.addProperty("drivermobile", o.riderMobile);
        return j;
    }

    /** One row per unpaid group, newest first. */
    private JsonObject drafts(Map<String, String> q) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!String.valueOf(o.customerId).equals(q.get("customer_id")) || !o.status.equals("Hold")) continue;
            JsonObject d = groups.get(o.groupNo);
            if (d == null) {
                Customer c = customer(o.customerId);
                d = new JsonObject();
                d.addProperty("customer_id", o.customerId);
                d.addProperty("grouporderno", o.groupNo);
                d.addProperty("Order_date", o.orderDate);
                d.addProperty("payment_type", o.paymentType);
                d.addProperty("vehicle_type_id", o.vehicleTypeId);
                d.addProperty("vehicle_type", VEHICLES[o.vehicleTypeId - 1]);
                d.addProperty("pickup_from_time", o.pickupFrom);
                d.addProperty("pickup_to_time", o.pickupTo);
                d.addProperty("from_address", o.fromAddress);
                d.addProperty("from_contact_person", (c.firstName + " " + c.lastName).trim());
                d.addProperty("from_contact_mobile", c.mobile);
                d.addProperty("from_latitude", o.fromLat);
                d.addProperty("from_longitude", o.fromLong);
                d.addProperty("delivery_status", o.status);
                d.addProperty("from_landmark", o.fromLandmark);
                d.addProperty("Amount", 0.0);
                d.addProperty("goods_desc", o.goodsDesc);
                d.addProperty("goods_weight", o.goodsWeight);
                d.addProperty("payment_status", o.paymentStatus);
                groups.put(o.groupNo, d);
            }
            d.addProperty("Amount", round(d.get("Amount").getAsDouble() + o.total));
        }
        if (groups.isEmpty()) return reply("401", "No draft orders");
        JsonObject r = reply("200", "Draft orders");
        JsonArray a = new JsonArray();
        for (JsonObject d : groups.values()) a.add(d);
        r.add("draft_orders", a);
        return r;
    }

    private JsonObject track(Map<String, String> q) {
        for (Order o : orders) {
            if (!String.valueOf(o.id).equals(q.get("customer_order_id"))) continue;
            JsonObject t = new JsonObject();
            t.addProperty("delivery_status", o.status);
            String[] names = {"accept", "start", "pickup", "drop"};
            for (int i = 0; i < names.length; i++) {
                t.addProperty("rider_" + names[i] + "_date", o.track[i][0]);
                t.addProperty("rider_" + names[i] + "_lat", o.track[i][1]);
                t.addProperty("rider_" + names[i] + "_long", o.track[i][2]);
            }
            t.addProperty("pickup_image", o.pickupImage);
            t.addProperty("drop_image", o.dropImage);
            return list(reply("200", "Order tracking"), "track_order_details", t);
        }
        return reply("401", "Order not found");
    }

    private Object paymentPage(Map<String, String> q) {
        String group = q.getOrDefault("group_order_no", "");
        double total = 0;
        boolean found = false, paid = true;
        for (Order o : orders) {
            if (!o.groupNo.equals(group)) continue;
            found = true;
            total += o.total;
            paid &= !o.status.equals("Hold");
        }
        if (!found) return page("Online payment", "Order " + group + " not found.");
        return page("Online payment", "Order " + group + "<br/>Amount: RM " + money(total)
                + "<br/>Payment status: " + (paid ? "paid" : "unpaid"));
    }

    // ---------------------------------------------------------------- favourites

    private JsonObject addFavourite(Map<String, String> q) {
        Customer c = customer(q.get("customer_id"));
        if (c == null) return reply("401", "Customer not found");
        if (coordinate(q.get("latitude")) == null || coordinate(q.get("longitude")) == null || q.getOrDefault("fav_name", "").isEmpty())
            return reply("401", "Favourite details missing");
        Favourite f = new Favourite();
        f.customerId = c.id;
        f.latitude = q.get("latitude");
        f.longitude = q.get("longitude");
        f.address = q.getOrDefault("address", "");
        f.name = q.get("fav_name");
        f.type = q.getOrDefault("fav_type", "");
        favourites.add(f);
        return reply("200", "Added to favourites");
    }

    private JsonObject favourites(Map<String, String> q) {
        JsonArray a = new JsonArray();
        for (Favourite f : favourites) {
            if (!String.valueOf(f.customerId).equals(q.get("customer_id"))) continue;
            JsonObject j = new JsonObject();
            j.addProperty("address", f.address);
            j.addProperty("fav_name", f.name);
            j.addProperty("latitude", f.latitude);
            j.addProperty("longitude", f.longitude);
            a.add(j);
        }
        JsonObject r = reply("200", a.size() == 0 ? "No favourite locations" : "Favourite locations");
        r.add("favourite_locations", a);
        return r;
    }

    // ---------------------------------------------------------------- wallet

    private Object walletPage(String type, Map<String, String> q, Map<String, String> form) {
        Customer c = customer(q.get("customer_id"));
        if (type.equals("recharge")) return rechargePage(c, q.get("amount"));
        if (c == null) return reply("401", "Customer not found");
        switch (type) {
            case "balanceandlastrecharge": {
                String last = "";
                for (Recharge r : recharges)
                    if (r.customerId == c.id && (r.status.equals("Paid") || r.status.equals("Approved")))
                        last = "RM " + money(r.amount) + ", " + r.date;
                JsonObject b = new JsonObject();
                b.addProperty("LastRecharge", last);
                b.addProperty("WalletAmount", c.wallet);
                return list(reply("200", "Wallet balance"), "ezipay_balance", b);
            }
            case "rechargehistory":
                return history(c, q.getOrDefault("trans_date", ""));
            case "rechargebybank":
                return rechargeByBank(c, q, form);
            default:
                return reply("401", "Unknown type");
        }
    }

    private JsonObject history(Customer c, String day) {
        String ymd;
        try {
            ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(day));
        } catch (ParseException e) {
            return reply("401", "Invalid date");
        }
        JsonArray a = new JsonArray();
        for (Transaction t : transactions) {
            if (t.customerId != c.id || !t.date.startsWith(ymd)) continue;
            JsonObject j = new JsonObject();
            j.addProperty("amount", t.amount);
            j.addProperty("time", t.date.substring(11));
            j.addProperty("status", t.recharge != null ? t.recharge.status : t.status);
            j.addProperty("type", t.type);
            a.add(j);
        }
        JsonObject r = reply("200", a.size() == 0 ? "No transactions" : "Transactions");
        r.add("transaction_history", a);
        return r;
    }

    private JsonObject rechargeByBank(Customer c, Map<String, String> q, Map<String, String> form) {
        double amount = amount(q.get("amount"));
        byte[] receipt;
        try {
            receipt = Base64.getMimeDecoder().decode(form.getOrDefault("bank_receipt_image", ""));
        } catch (IllegalArgumentException e) {
            receipt = new byte[0];
        }
        if (amount <= 0) return reply("401", "Enter a valid amount");
        if (receipt.length == 0) return reply("401", "Upload the bank receipt");
        recordRecharge(newRecharge(c, amount, "bank", "Pending"));
        notify(c.appUserId, "Recharge requested", "Your bank recharge of RM " + money(amount) + " is waiting for approval.");
        return reply("200", "Recharge request submitted. It is credited once approved.");
    }

    /** The page the app's WebView opens to top up online: records an unpaid top-up and says so. */
    private Object rechargePage(Customer c, String amountText) {
        double amount = amount(amountText);
        if (c == null || amount <= 0) return page("Ezipay recharge", "Invalid recharge request.");
        Recharge r = newRecharge(c, amount, "online", "Unpaid");
        return page("Ezipay recharge", "Recharge " + r.id + "<br/>Amount: RM " + money(amount) + "<br/>Payment status: unpaid");
    }

    private Recharge newRecharge(Customer c, double amount, String mode, String status) {
        Recharge r = new Recharge();
        r.id = nextRechargeId++;
        r.customerId = c.id;
        r.amount = round(amount);
        r.mode = mode;
        r.status = status;
        r.date = now();
        recharges.add(r);
        return r;
    }

    /** The wallet history's row of a top-up: its status follows the top-up's. */
    private void recordRecharge(Recharge r) {
        Transaction t = new Transaction();
        t.customerId = r.customerId;
        t.amount = r.amount;
        t.date = r.date;
        t.type = "Wallet Recharge";
        t.recharge = r;
        transactions.add(t);
    }

    void credit(Recharge r, String status) {
        Customer c = customer(r.customerId);
        r.status = status;
        c.wallet = round(c.wallet + r.amount);
        if (r.mode.equals("online")) {
            r.date = now();
            recordRecharge(r);
        }
        notify(c.appUserId, "Wallet recharged", "RM " + money(r.amount) + " is added to your ezipay wallet.");
    }

    // ---------------------------------------------------------------- notifications and chat

    void notify(int appUserId, String title, String text) {
        Notice n = new Notice();
        n.id = nextNoticeId++;
        n.appUserId = appUserId;
        n.title = title;
        n.text = text;
        n.date = now();
        notices.add(n);
    }

    private JsonObject notifications(Map<String, String> q) {
        JsonArray a = new JsonArray();
        for (int i = notices.size() - 1; i >= 0; i--) {
            Notice n = notices.get(i);
            if (!String.valueOf(n.appUserId).equals(q.get("user_id"))) continue;
            JsonObject j = new JsonObject();
            j.addProperty("notification_id", n.id);
            j.addProperty("appuser_id", n.appUserId);
            j.addProperty("notification_title", n.title);
            j.addProperty("notification_text", n.text);
            j.addProperty("notification_date", n.date);
            j.addProperty("read_status", n.readStatus);
            j.addProperty("read_date", n.readDate);
            j.addProperty("record_status", "A");
            a.add(j);
        }
        if (a.size() == 0) return reply("401", "No notifications");
        JsonObject r = reply("200", "Notifications");
        r.add("notification_list", a);
        return r;
    }

    private JsonObject markRead(Map<String, String> q) {
        for (Notice n : notices) {
            if (String.valueOf(n.id).equals(q.get("notification_id")) && String.valueOf(n.appUserId).equals(q.get("user_id"))) {
                if (n.readStatus.equals("U")) {
                    n.readStatus = "R";
                    n.readDate = now();
                }
                return reply("200", "Notification marked as read");
            }
        }
        return reply("401", "Notification not found");
    }

    private Chat addChat(int from, int to, String message) {
        Chat m = new Chat();
        m.from = from;
        m.to = to;
        m.message = message;
        m.date = now();
        chats.add(m);
        return m;
    }

    private JsonObject chatJson(Chat m, int asking) {
        JsonObject j = new JsonObject();
        j.addProperty("message", m.message);
        j.addProperty("chat_datetime", m.date);
        j.addProperty("message_align_type", m.from == asking ? 1 : 0);
        return j;
    }

    private JsonObject loadChats(Map<String, String> q) {
        int me = number(q.get("fromuserid"), -1), other = number(q.get("touserid"), -1);
        JsonArray a = new JsonArray();
        for (Chat m : chats)
            if ((m.from == me && m.to == other) || (m.from == other && m.to == me)) a.add(chatJson(m, me));
        if (a.size() == 0) return reply("401", "No messages");
        JsonObject r = reply("200", "Messages");
        r.add("chat_details", a);
        return r;
    }

    private JsonObject chat(Map<String, String> q) {
        int me = number(q.get("fromuserid"), -1), other = number(q.get("touserid"), -1);
        String message = q.getOrDefault("message", "");
        if (me < 0 || other < 0 || message.trim().isEmpty()) return reply("401", "Message not sent");
        return list(reply("200", "Message sent"), "chat_details",
                chatJson(addChat(me, other, message), me));
    }

    // ---------------------------------------------------------------- store helpers

    private Customer newCustomer(String first, String last, String email, String mobile) {
        Customer c = new Customer();
        c.id = nextCustomerId++;
        c.appUserId = nextAppUserId++;
        c.firstName = first;
        c.lastName = last;
        c.email = email;
        c.mobile = mobile;
        customers.add(c);
        return c;
    }

    private Customer customer(String id) {
        for (Customer c : customers) if (String.valueOf(c.id).equals(id)) return c;
        return null;
    }

    Customer customer(int id) {
        return customer(String.valueOf(id));
    }

    private Customer byMobile(String mobile) {
        for (Customer c : customers) if (c.mobile.equals(mobile) && !mobile.equals("-1")) return c;
        return null;
    }

    private void sendCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        outbox.computeIfAbsent(mobile, k -> new ArrayList<>()).add("Your verification code is " + code);
    }

    private boolean takeCode(String mobile, String code) {
        if (code == null || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }

    // ---------------------------------------------------------------- JSON, text and number helpers

    private static JsonObject reply(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("resultcode", code);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject list(JsonObject reply, String key, JsonObject item) {
        JsonArray a = new JsonArray();
        a.add(item);
        reply.add(key, a);
        return reply;
    }

    private static JsonArray reversed(JsonArray a) {
        JsonArray r = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) r.add(a.get(i));
        return r;
    }

    @SuppressWarnings("deprecation")
    private static JsonObject json(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + body + "</p></body></html>";
    }

    private static String now() {
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date());
    }

    /** Times the app leaves out ("Now" orders) become the order time. */
    private static String orNow(String time, String now) {
        return time.isEmpty() ? now : time;
    }

    private static Double coordinate(String text) {
        try {
            return text == null ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double amount(String text) {
        Double d = coordinate(text);
        return d == null ? 0 : d;
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    /** Great-circle distance in km. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> params(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    /** Parts of a multipart/form-data body by name, split on the boundary of its Content-Type. */
    private static Map<String, String> multipart(byte[] body, String contentType) {
        Map<String, String> parts = new HashMap<>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = "--" + contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            int n = headers.indexOf("name=\"");
            if (n < 0) continue;
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            parts.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }
}
