/*
 * Serves the store and payment endpoints from JSON sections of a shared DataStore. register keeps
 * the store and binds each path to a lambda or a method, and every handler that changes a section
 * does so under data.lock(). Orders are kept in the pay_orders object, keyed by their P-number.
 * Products come from pay_products, coupons from coupons, and addresses from the addresses array.
 * products and addOrder both choose coupons through usableCoupons, so the price the store shows
 * and the price an order records follow the same rules. An order is made at status 1, and in this
 * file only markPaid sets it to 2, which is what makes orderState add buy_info and noAddressOrders
 * list it.
 */
package com.garrora.server.handlers;

import com.garrora.server.ApiRequest;
import com.garrora.server.DataStore;
import com.garrora.server.Envelope;
import com.garrora.server.ModuleHandler;
import com.garrora.server.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Store and payment: the store's products, orders, shipping addresses and pay URLs.
 * Billing cannot be had: an order is made unpaid, with the pay request of its pay type (WeChat,
 * Alipay, a QR code URL for WeChat without the app), and stays unpaid; only a test's own call
 * ({@link #markPaid}) makes it paid.
 * <ul>
 * <li>GET  /v2/api/api/pay-method — {list: pay_methods} (PaymentMainPresenterV2.getPayMethod).</li>
 * <li>GET  /v2/pay/product/payment-products-new, /v2/pay/product/payment-products,
 *      /v2/pay/product/payment-products-v2 — the products (V5 list, ProductBean, V6 ProductResponse, with its
 *      exit popup: exit_popup_* of pay_exit_popup, on for a member without VIP days).</li>
 * <li>GET  /pay/exit-popup — the exit popup's web page (its right button's jump type 1).</li>
 * <li>GET  /v2/pay/product/payment-product-info — one product's PaymentProductInfo (product_id).</li>
 * <li>GET  /v2/pay/product/extend-product, /v2/popup/popup/list (recent orders: LearningPlanHandler),
 *      /v2/popup/popup/get-ex-names (the experiments its popups depend on: none).</li>
 * <li>POST /v2/pay/order/add — makes an unpaid order of product_id for payment_type (2 Alipay,
 *      3 WeChat, 4 Huawei, 6 vivo, 7 Lenovo, each with its pay request; trade_type NATIVE gives a QR
 *      pay URL), priced less the amount of member_coupon_id when that is a coupon of the member's
 *      usable for the product (the products carry these, above).</li>
 * <li>GET  /v2/pay/order/get-status, POST /v2/pay/order/lenovo-pay-info — the order's state.</li>
 * <li>GET  /v2/pay/order/get-no-address-orders, POST /v2/pay/order/set-order-address,
 *      GET /v2/pay/order/get-order-ext-vip — paid orders of real goods and their address.</li>
 * <li>GET  /v2/member/member/address-list, POST /v2/member/member/set-address,
 *      GET /v2/member/address/province-city-country — the member's addresses and the regions.</li>
 * </ul>
 * Sections used in the data file (payment.json): pay_methods, pay_products, pay_exit_popup, pay_extend,
 * pay_orders, regions, addresses; read: coupons (usercenter.json).
 */
public final class PaymentHandler implements ModuleHandler {

    static final String ORDERS = "pay_orders";
    static final int UNPAID = 1;
    static final int PAID = 2;

    private DataStore data;

    @Override
    public void register(Router r, DataStore data) {
        this.data = data;
        r.get("/v2/api/api/pay-method", req -> {
            JsonObject methods = new JsonObject();
            methods.add("list", data.array("pay_methods"));
            return Envelope.ok(methods);
        });
        r.get("/v2/pay/product/payment-products-new", (req, user) -> Envelope.ok(products(user)));
        r.get("/v2/pay/product/payment-products", (req, user) -> {
            JsonObject page = new JsonObject();
            page.addProperty("name", "VIP");
            page.add("product", products(user));
            return Envelope.ok(page);
        });
        r.get("/v2/pay/product/payment-products-v2", (req, user) -> {
            JsonObject page = new JsonObject();
            page.add("product_list", products(user));
            exitPopup(page, req, user);
            return Envelope.ok(page);
        });
        r.get(data.object("pay_exit_popup").get("path").getAsString(), req -> Envelope.file(("<html><head><meta charset=\"utf-8\"></head><body><h1>"
                + data.object("pay_exit_popup").get("button_content").getAsString() + "</h1></body></html>")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        r.get("/v2/pay/product/payment-product-info", this::productInfo);
        r.get("/v2/pay/product/extend-product", (req, user) -> {
            JsonObject extend = data.object("pay_extend").deepCopy();
            extend.add("product_list", extend.remove("products"));
            return Envelope.ok(extend);
        });
        r.get("/v2/popup/popup/list", (req, user) -> {
            JsonObject popups = new JsonObject();
            popups.addProperty("timestamp", System.currentTimeMillis() / 1000);
            popups.add("list", new JsonArray());
            return Envelope.ok(popups);
        });
        // The experiment names that the popups of the list above depend on: the list holds none.
        r.get("/v2/popup/popup/get-ex-names", (req, user) -> Envelope.ok(new JsonArray()));
        r.post("/v2/pay/order/add", this::addOrder);
        r.get("/v2/pay/order/get-status", this::orderState);
        r.post("/v2/pay/order/lenovo-pay-info", this::lenovoState);
        r.get("/v2/pay/order/get-no-address-orders", this::noAddressOrders);
        r.post("/v2/pay/order/set-order-address", this::setOrderAddress);
        r.get("/v2/pay/order/get-order-ext-vip", (req, user) -> Envelope.ok(new JsonObject()));
        r.get("/v2/member/member/address-list", this::addressList);
        r.post("/v2/member/member/set-address", this::setAddress);
        r.get("/v2/member/address/province-city-country", req -> {
            JsonElement level = data.object("regions").get(req.param("parent_code", ""));
            return Envelope.ok(level == null ? new JsonArray() : level);
        });
    }

    /**
     * The V6 store's exit popup (pay_exit_popup): on for a member without VIP days, off for a member; its picture, its
     * right button's word and jump (1: the web page at its path on this server, 0: WeChat's customer service).
     */
    private void exitPopup(JsonObject page, ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject popup = data.object("pay_exit_popup");
            page.addProperty("exit_popup_switch", user.get("vip_left_days").getAsInt() > 0 ? 0 : 1);
            page.addProperty("exit_popup_pic", popup.get("pic").getAsString());
            page.addProperty("exit_popup_jump_type", popup.get("jump_type").getAsInt());
            page.addProperty("exit_popup_url", "http://" + req.header("Host") + popup.get("path").getAsString());
            page.addProperty("exit_popup_button_content", popup.get("button_content").getAsString());
        }
    }

    /**
     * The products, each with the member's best usable coupon for it (has_coupon, coupon: its member_coupon_id and
     * the price less its amount, which the order popup shows and sends) and every usable one as a benefit
     * (extra_time_coupon, the store's benefit items).
     */
    private JsonArray products(JsonObject user) {
        synchronized (data.lock()) {
            JsonArray products = data.array("pay_products").deepCopy();
            for (JsonElement e : products) {
                JsonObject p = e.getAsJsonObject();
                int price = price(p);
                JsonArray benefits = new JsonArray();
                JsonObject best = null;
                for (JsonObject c : usableCoupons(user, p)) {
                    JsonObject b = new JsonObject();
                    b.addProperty("id", Integer.parseInt(c.get("id").getAsString()));
                    b.addProperty("type", 3);
                    b.addProperty("member_id", c.get("member_id").getAsLong());
                    b.addProperty("end_time", c.get("end_date").getAsLong());
                    b.addProperty("status", 3);
                    b.addProperty("use_goods_type", "all");
                    b.addProperty("gain_way", 1);
                    b.addProperty("left_time_second", 0);
                    b.addProperty("text", c.get("coupons_name").getAsString() + "：立减" + c.get("coupons_money").getAsString()
                            + "元（" + c.get("title").getAsString() + "）");
                    benefits.add(b);
                    if (best == null || money(c) > money(best)) {
                        best = c;
                    }
                }
                p.add("extra_time_coupon", benefits);
                p.addProperty("has_coupon", best != null);
                if (best != null) {
                    JsonObject coupon = new JsonObject();
                    coupon.addProperty("member_coupon_id", Integer.parseInt(best.get("id").getAsString()));
                    coupon.addProperty("coupon_price", price - money(best));
                    coupon.addProperty("reduce_text", "立减" + money(best) + "元");
                    p.add("coupon", coupon);
                }
            }
            return products;
        }
    }

    /**
     * The member's coupons (usercenter.json's coupons) that take off this product: not used, not past their end, the
     * price at least their min_price; membership cards only (real goods are ordered on the order page, which sends no
     * coupon).
     */
    private java.util.List<JsonObject> usableCoupons(JsonObject user, JsonObject product) {
        java.util.List<JsonObject> usable = new java.util.ArrayList<>();
        if (product.get("real_goods").getAsInt() == 1) {
            return usable;
        }
        int price = price(product);
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : data.array("coupons")) {
            JsonObject c = e.getAsJsonObject();
            long end = c.get("end_date").getAsLong();
            if (c.get("member_id").getAsLong() == user.get("member_id").getAsLong()
                    && !(c.has("used") && c.get("used").getAsBoolean()) && (end == 0 || end >= now)
                    && price >= (c.has("min_price") ? c.get("min_price").getAsInt() : 0)) {
                usable.add(c);
            }
        }
        return usable;
    }

    private static int price(JsonObject product) {
        return Integer.parseInt(product.get("price").getAsString());
    }

    private static int money(JsonObject coupon) {
        return Integer.parseInt(coupon.get("coupons_money").getAsString());
    }

    private JsonObject product(String productId) {
        for (JsonElement p : data.array("pay_products")) {
            if (p.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private Envelope productInfo(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject p = product(req.param("product_id", ""));
            if (p == null) {
                return Envelope.error(Envelope.NOT_FOUND, "商品不存在");
            }
            JsonObject info = new JsonObject();
            for (String key : new String[] {"product_id", "product_name", "price", "desc", "goods_name", "goods"}) {
                info.add(key, p.get(key));
            }
            info.add("type", p.get("goods_type"));
            return Envelope.ok(info);
        }
    }

    private Envelope addOrder(ApiRequest req, JsonObject user) {
        String paymentType = req.param("payment_type", "");
        synchronized (data.lock()) {
            JsonObject p = product(req.param("product_id", ""));
            if (p == null) {
                return Envelope.error(Envelope.BAD_REQUEST, "商品不存在");
            }
            JsonObject orders = data.object(ORDERS);
            String orderNo = "P" + (100000 + orders.size() + 1);
            // A coupon of the member's that takes off this product lowers the price; any other id changes nothing.
            int total = price(p);
            JsonObject coupon = null;
            for (JsonObject c : usableCoupons(user, p)) {
                if (c.get("id").getAsString().equals(req.param("member_coupon_id", ""))) {
                    coupon = c;
                }
            }
            if (coupon != null) {
                total -= money(coupon);
            }
            String price = String.valueOf(total);
            JsonObject order = new JsonObject();
            order.addProperty("pay_order_no", orderNo);
            order.addProperty("member_id", user.get("member_id").getAsLong());
            order.addProperty("product_id", p.get("product_id").getAsString());
            order.addProperty("goods_name", p.get("goods_name").getAsString());
            order.addProperty("total_price", total);
            if (coupon != null) {
                order.addProperty("member_coupon_id", coupon.get("id").getAsString());
            }
            order.addProperty("real_goods", p.get("real_goods").getAsInt());
            order.addProperty("payment_type", paymentType);
            order.addProperty("status", UNPAID);
            order.addProperty("create_time", System.currentTimeMillis() / 1000);
            orders.add(orderNo, order);

            JsonObject answer = new JsonObject();
            answer.addProperty("pay_order_no", orderNo);
            answer.addProperty("merchant_order_no", "M" + orderNo);
            answer.addProperty("product_id", p.get("product_id").getAsString());
            answer.addProperty("payment_type", paymentType);
            answer.addProperty("create_time", order.get("create_time").getAsInt());
            JsonObject pay = new JsonObject();
            if ("NATIVE".equals(req.param("trade_type"))) {
                pay.addProperty("qr_url", "pay/qr/" + orderNo);
            } else if ("3".equals(paymentType)) {
                pay.addProperty("appid", "WECHAT_APP_ID_PLACEHOLDER");
                pay.addProperty("partnerid", "1900000109");
                pay.addProperty("prepayid", "wx" + orderNo);
                pay.addProperty("package", "Sign=WXPay");
                pay.addProperty("noncestr", Integer.toHexString(orderNo.hashCode()));
                pay.addProperty("timestamp", order.get("create_time").getAsString());
                // The sign is only a hash of the order number. WeChat Pay computes an app
                // payment's sign over the request's parameters with the merchant's key, so a real
                // WeChat SDK would reject this pay request.
                pay.addProperty("sign", Integer.toHexString((orderNo + "sign").hashCode()).toUpperCase());
            } else if ("2".equals(paymentType)) {
                // The order string has no sign or sign_type, which Alipay's app payment needs in
                // the string it is given, so the Alipay SDK cannot complete a payment with it.
                pay.addProperty("orderString", "app_id=2021000000000000&out_trade_no=" + orderNo
                        + "&total_amount=" + price + "&subject=" + p.get("product_id").getAsString());
            } else if ("7".equals(paymentType)) {
                JsonObject lenovo = new JsonObject();
                lenovo.addProperty("transid", orderNo);
                lenovo.addProperty("goods_name", p.get("goods_name").getAsString());
                lenovo.addProperty("price", price);
                lenovo.addProperty("pay_url", "https://pay.lenovo.example/cashier?transid=" + orderNo);
                answer.add("lenovo_pay", lenovo);
            } else if ("4".equals(paymentType)) {
                JsonObject hw = new JsonObject();
                hw.addProperty("applicationID", "HUAWEI_APP_ID_PLACEHOLDER");
                hw.addProperty("requestId", orderNo);
                hw.addProperty("order", orderNo);
                hw.addProperty("amount", price);
                hw.addProperty("productName", p.get("goods_name").getAsString());
                hw.addProperty("productDesc", p.get("goods_name").getAsString());
                hw.addProperty("country", "CN");
                hw.addProperty("currency", "CNY");
                answer.add("hw_pay", hw);
            } else if ("6".equals(paymentType)) {
                JsonObject vivo = new JsonObject();
                vivo.addProperty("cpOrderNumber", orderNo);
                vivo.addProperty("productName", p.get("goods_name").getAsString());
                vivo.addProperty("productDesc", p.get("goods_name").getAsString());
                vivo.addProperty("orderAmount", price);
                vivo.addProperty("extuid", user.get("member_id").getAsString());
                answer.add("vivo_pay", vivo);
            }
            answer.add("pay", pay);
            return Envelope.ok(answer);
        }
    }

    private Envelope orderState(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject order = ownOrder(req.param("pay_order_no"), user);
            if (order == null) {
                return Envelope.error(Envelope.NOT_FOUND, "订单不存在");
            }
            JsonObject state = new JsonObject();
            state.addProperty("pay_order_no", order.get("pay_order_no").getAsString());
            state.addProperty("status", order.get("status").getAsInt());
            state.addProperty("total_price", order.get("total_price").getAsInt());
            state.addProperty("member_id", order.get("member_id").getAsLong());
            if (order.get("status").getAsInt() == PAID) {
                JsonObject buyInfo = new JsonObject();
                buyInfo.add("vip_left_days", user.get("vip_left_days"));
                buyInfo.add("subcribe", user.get("subcribe"));
                state.add("buy_info", buyInfo);
            }
            return Envelope.ok(state);
        }
    }

    private Envelope lenovoState(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject order = ownOrder(req.param("pay_order_no"), user);
            if (order == null) {
                return Envelope.error(Envelope.NOT_FOUND, "订单不存在");
            }
            JsonObject lenovo = new JsonObject();
            lenovo.addProperty("serialsNo", order.get("pay_order_no").getAsString());
            lenovo.addProperty("payAmount", order.get("total_price").getAsInt());
            lenovo.addProperty("payStatus", order.get("status").getAsInt() == PAID ? 1 : 0);
            JsonObject state = new JsonObject();
            state.add("data", lenovo);
            return Envelope.ok(state);
        }
    }

    private JsonObject ownOrder(String orderNo, JsonObject user) {
        JsonElement order = orderNo == null ? null : data.object(ORDERS).get(orderNo);
        if (order == null || order.getAsJsonObject().get("member_id").getAsLong() != user.get("member_id").getAsLong()) {
            return null;
        }
        return order.getAsJsonObject();
    }

    /** Paid orders of real goods that have no address yet (one order when pay_order_no is given). */
    private Envelope noAddressOrders(ApiRequest req, JsonObject user) {
        String only = req.param("pay_order_no", "");
        JsonArray list = new JsonArray();
        synchronized (data.lock()) {
            for (Map.Entry<String, JsonElement> e : data.object(ORDERS).entrySet()) {
                JsonObject order = e.getValue().getAsJsonObject();
                if (order.get("member_id").getAsLong() == user.get("member_id").getAsLong()
                        && order.get("status").getAsInt() == PAID && order.get("real_goods").getAsInt() == 1
                        && !order.has("address_id") && (only.isEmpty() || only.equals(e.getKey()))) {
                    JsonObject bean = new JsonObject();
                    bean.addProperty("order_id", Integer.parseInt(e.getKey().substring(1)));
                    bean.addProperty("gifts_name", order.get("goods_name").getAsString());
                    bean.addProperty("title", order.get("goods_name").getAsString());
                    bean.addProperty("pay_order_no", e.getKey());
                    list.add(bean);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("orders", list);
        return Envelope.ok(answer);
    }

    private Envelope setOrderAddress(ApiRequest req, JsonObject user) {
        synchronized (data.lock()) {
            JsonObject order = ownOrder("P" + req.param("order_id", ""), user);
            JsonObject address = address(user, req.intParam("address_id", -1));
            if (order == null || address == null) {
                return Envelope.error(Envelope.BAD_REQUEST, "订单或地址不存在");
            }
            order.addProperty("address_id", address.get("id").getAsInt());
            return Envelope.ok(new JsonObject());
        }
    }

    private Envelope addressList(ApiRequest req, JsonObject user) {
        JsonArray list = new JsonArray();
        synchronized (data.lock()) {
            for (JsonElement a : data.array("addresses")) {
                if (a.getAsJsonObject().get("member_id").getAsLong() == user.get("member_id").getAsLong()) {
                    list.add(a.deepCopy());
                }
            }
        }
        return Envelope.ok(list);
    }

    private JsonObject address(JsonObject user, int id) {
        for (JsonElement a : data.array("addresses")) {
            JsonObject address = a.getAsJsonObject();
            if (address.get("id").getAsInt() == id
                    && address.get("member_id").getAsLong() == user.get("member_id").getAsLong()) {
                return address;
            }
        }
        return null;
    }

    /**
     * Adds an address (no id: every field needed), or changes the given fields of the member's
     * address id; is_delete 1 takes it out. A default address makes the others not default.
     */
    private Envelope setAddress(ApiRequest req, JsonObject user) {
        String[] fields = {"name", "phone", "province_id", "city_id", "area_id", "address"};
        synchronized (data.lock()) {
            JsonArray addresses = data.array("addresses");
            JsonObject address;
            if (req.param("id", "").isEmpty()) {
                for (String field : fields) {
                    if (req.param(field, "").isEmpty() || req.param(field).equals("0")) {
                        return Envelope.error(Envelope.BAD_REQUEST, "请填写完整的收货地址");
                    }
                }
                address = new JsonObject();
                int id = 1;
                for (JsonElement a : addresses) {
                    id = Math.max(id, a.getAsJsonObject().get("id").getAsInt() + 1);
                }
                address.addProperty("id", id);
                address.addProperty("member_id", user.get("member_id").getAsLong());
                address.addProperty("is_default", 0);
                address.addProperty("is_delete", 0);
                address.addProperty("create_time", System.currentTimeMillis() / 1000);
                addresses.add(address);
            } else {
                address = address(user, req.intParam("id", -1));
                if (address == null) {
                    return Envelope.error(Envelope.NOT_FOUND, "地址不存在");
                }
            }
            for (String field : fields) {
                String value = req.param(field, "");
                if (!value.isEmpty()) {
                    if (field.endsWith("_id")) {
                        address.addProperty(field, Integer.parseInt(value));
                        address.addProperty(field.substring(0, field.length() - 3), regionName(Integer.parseInt(value)));
                    } else {
                        address.addProperty(field, value);
                    }
                }
            }
            if ("1".equals(req.param("is_default"))) {
                for (JsonElement a : addresses) {
                    if (a.getAsJsonObject().get("member_id").getAsLong() == user.get("member_id").getAsLong()) {
                        a.getAsJsonObject().addProperty("is_default", 0);
                    }
                }
            }
            if (req.param("is_default") != null) {
                address.addProperty("is_default", req.intParam("is_default", 0));
            }
            address.addProperty("update_time", System.currentTimeMillis() / 1000);
            if ("1".equals(req.param("is_delete"))) {
                addresses.remove(address);
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("id", String.valueOf(address.get("id").getAsInt()));
            return Envelope.ok(saved);
        }
    }

    private String regionName(int code) {
        for (Map.Entry<String, JsonElement> level : data.object("regions").entrySet()) {
            for (JsonElement region : level.getValue().getAsJsonArray()) {
                if (region.getAsJsonObject().get("code").getAsInt() == code) {
                    return region.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }

    /** The store's "who bought what" banner: the paid orders, newest first. */
    /** A test's own call: the order is paid (billing itself never answers paid). */
    public static void markPaid(DataStore data, String payOrderNo) {
        synchronized (data.lock()) {
            JsonElement order = data.object(ORDERS).get(payOrderNo);
            if (order == null) {
                throw new IllegalArgumentException("no order " + payOrderNo);
            }
            order.getAsJsonObject().addProperty("status", PAID);
        }
    }
}
