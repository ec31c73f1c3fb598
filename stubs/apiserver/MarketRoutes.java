/*
 * Part of the stand-in for the app's API server (see ApiServer): the shop's operations. Goods,
 * categories, open groups and pay ways come from seed/market.json; collects ("goodsCollects"),
 * addresses and orders are kept per user. Payment itself can't happen here: "pay/order" hands out
 * the partner's pay data, and only a zero amount marks an order paid.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.Predicate;

class MarketRoutes {

    static void register(ApiServer server) {
        Store store = server.store;
        server.route("market/categories", request -> ApiServer.ok(store.list("goodsCategories")));
        server.route("market/goods/list", request -> {
            String category = request.get("categorySid");
            String keyword = request.get("keyword");
            return ApiServer.page(filter(store.list("goods"), goods -> (category.isEmpty() || category.equals(text(goods, "categorySid")))
                    && text(goods, "goodsName").contains(keyword)), request.getInt("pageNum", 1), request.getInt("pageSize", 10));
        });
        server.route("market/goods/detail", request -> {
            JsonObject goods = request.get("bookingId").isEmpty() ? store.find("goods", "goodsSid", request.get("goodsId"))
                    : store.find("goods", "groupBuySid", request.get("bookingId"));
            if (goods == null) {
                return ApiServer.fail(500, "商品不存在");
            }
            JsonObject detail = goods.deepCopy();
            detail.addProperty("isCollect", collect(store, request, text(goods, "goodsSid")) == null ? "0" : "1");
            JsonArray groups = new JsonArray();
            for (JsonElement item : filter(store.list("groupOrders"), group -> text(group, "other_Sid").equals(text(goods, "goodsSid")))) {
                JsonObject group = item.getAsJsonObject().deepCopy();
                JsonObject user = group.getAsJsonObject("createdUser");
                group.addProperty("nickName", text(user, "nickName"));
                group.addProperty("avatarUrl", text(user, "avatarUrl"));
                group.addProperty("remain_Num", text(group, "diffCount"));
                groups.add(group);
            }
            detail.add("groupOrderList", groups);
            return ApiServer.ok(detail);
        });
        server.route("market/goods/collect", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            String goodsId = request.get("goodsId");
            JsonObject collect = collect(store, request, goodsId);
            if (collect == null) {
                collect = new JsonObject();
                collect.addProperty("userId", text(request.user, "id"));
                collect.addProperty("goodsSid", goodsId);
                store.list("goodsCollects").add(collect);
            } else {
                store.list("goodsCollects").remove(collect);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("isCollect", collect(store, request, goodsId) == null ? "0" : "1");
            reply.addProperty("num", String.valueOf(filter(store.list("goodsCollects"), item -> goodsId.equals(text(item, "goodsSid"))).size()));
            return ApiServer.ok(reply);
        });
        server.route("market/goods/collectList", request -> ApiServer.page(
                filter(store.list("goods"), goods -> collect(store, request, text(goods, "goodsSid")) != null),
                request.getInt("pageNum", 1), request.getInt("pageSize", 10)));
        server.route("goods/checkGroupBuy", request -> {
            JsonObject goods = store.find("goods", "goodsSid", request.get("goodsId"));
            return goods != null && (goods.has("groupBuy") || "1".equals(text(goods, "groupBuyFlag")))
                    ? ApiServer.ok(null) : ApiServer.fail(500, "该商品暂无拼团活动");
        });
        server.route("market/groupOrders", request -> ApiServer.page(
                filter(store.list("groupOrders"), group -> request.get("goodsId").equals(text(group, "other_Sid"))),
                request.getInt("pageNum", 1), request.getInt("pageSize", 10)));

        server.route("market/address/list", request -> ApiServer.ok(mine(store, request, "addresses")));
        server.route("market/address/add", request -> saveAddress(store, request, new JsonObject()));
        server.route("market/address/edit", request -> {
            JsonObject address = find(store, request, "addresses", "placeSid", request.get("placeSid"));
            return address == null ? ApiServer.fail(500, "地址不存在") : saveAddress(store, request, address);
        });
        server.route("market/address/delete", request -> {
            JsonObject address = find(store, request, "addresses", "placeSid", request.get("placeSid"));
            if (address == null) {
                return ApiServer.fail(500, "地址不存在");
            }
            store.list("addresses").remove(address);
            return ApiServer.ok(null);
        });

        server.route("market/order/submit", request -> {
            JsonObject goods = store.find("goods", "goodsSid", request.get("goodsSid"));
            JsonObject address = find(store, request, "addresses", "placeSid", request.get("placeSid"));
            int count = request.getInt("count", 1);
            if (goods == null || address == null || count < 1) {
                return ApiServer.fail(500, "订单信息有误");
            }
            boolean common = Boolean.parseBoolean(request.get("commonGoods"));
            String price = common ? text(goods, "price")
                    : goods.has("groupBuy") ? text(goods.getAsJsonObject("groupBuy"), "group_Price") : text(goods, "groupPrice");
            JsonObject order = new JsonObject();
            order.addProperty("ordermId", store.newId());
            order.addProperty("userSid", text(request.user, "id"));
            for (String field : new String[]{"goodsSid", "goodsName", "smallIco", "groupBuyEnd"}) {
                order.addProperty(field, text(goods, field));
            }
            order.addProperty("price", price);
            order.addProperty("count", String.valueOf(count));
            order.addProperty("total", String.format(Locale.US, "%.2f", Double.parseDouble(price) * count));
            order.addProperty("realAmount", text(order, "total"));
            order.addProperty("groupBuyFlag", common ? "0" : "1");
            order.addProperty("status", "0");
            order.addProperty("remark", request.get("remark"));
            order.addProperty("ctime", now());
            order.addProperty("placeSid", text(address, "placeSid"));
            JsonObject place = new JsonObject();
            place.addProperty("receive_Name", text(address, "receiveName"));
            place.addProperty("receive_Phone", text(address, "receivePhone"));
            place.addProperty("completeAddress", text(address, "completeAddress"));
            order.add("receivePlace", place);
            store.list("orders").add(order);
            return ApiServer.ok(order);
        });
        server.route("market/order/check", request -> {
            JsonObject order = find(store, request, "orders", "ordermId", request.get("orderId"));
            if (order == null) {
                return ApiServer.fail(500, "订单不存在");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("status", text(order, "status"));
            reply.addProperty("allowCancel", "0".equals(text(order, "status")) ? "1" : "0");
            return ApiServer.ok(reply);
        });
        server.route("pay/ways", request -> ApiServer.ok(store.list("payWays")));
        server.route("pay/order", request -> {
            JsonObject order = find(store, request, "orders", "ordermId", request.get("orderNo"));
            if (order == null || !"0".equals(text(order, "status"))) {
                return ApiServer.fail(500, "订单不可支付");
            }
            boolean alipay = "ALIPAY_WALLET".equals(request.get("payWay"));
            order.addProperty("paymentMethod", alipay ? "8200" : "8100");
            if (Double.parseDouble(text(order, "realAmount")) == 0) {
                order.addProperty("status", "1".equals(text(order, "groupBuyFlag")) ? "1" : "2");
                order.addProperty("payTime", now());
            }
            JsonObject partner = new JsonObject();
            partner.addProperty("payPartner", request.get("payWay"));
            // The pay data is built from fixed words ("local" for the sign and partner, "wx-local"
            // for the app id) with no key behind it. A real pay service's app order string or
            // prepay reply carries a signature computed over its fields, so a payment SDK given
            // this text has nothing valid to check.
            partner.addProperty("payUrl", alipay
                    ? "out_trade_no=" + text(order, "ordermId") + "&total_amount=" + text(order, "realAmount")
                    : "{\"appId\":\"wx-local\",\"partnerId\":\"local\",\"prepayId\":\"prepay-" + text(order, "ordermId")
                    + "\",\"nonceStr\":\"" + store.newId() + "\",\"timeStamp\":\"" + System.currentTimeMillis() / 1000 + "\",\"sign\":\"local\"}");
            JsonArray partners = new JsonArray();
            partners.add(partner);
            JsonObject reply = new JsonObject();
            reply.add("payPartners", partners);
            return ApiServer.ok(reply);
        });
        server.route("market/order/list", request -> {
            String tab = request.get("tab");
            JsonArray orders = filter(mine(store, request, "orders"), order -> {
                String status = text(order, "status");
                boolean group = "1".equals(text(order, "groupBuyFlag"));
                switch (tab) {
                    case "1":
                        return group && "1".equals(status);
                    case "2":
                        return group && "2".equals(status);
                    case "3":
                        return "6".equals(status) || "7".equals(status);
                    default:
                        return true;
                }
            });
            JsonArray newestFirst = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                newestFirst.add(orders.get(i));
            }
            return ApiServer.page(newestFirst, request.getInt("pageNum", 1), request.getInt("pageSize", 10));
        });
        server.route("market/order/detail", request -> {
            JsonObject order = find(store, request, "orders", "ordermId", request.get("orderId"));
            return order == null ? ApiServer.fail(500, "订单不存在") : ApiServer.ok(order);
        });
        server.route("market/order/cancel", request -> {
            JsonObject order = find(store, request, "orders", "ordermId", request.get("orderId"));
            if (order == null || !"0".equals(text(order, "status"))) {
                return ApiServer.fail(500, "订单不可取消");
            }
            order.addProperty("status", "5");
            order.addProperty("cancelTime", now());
            return ApiServer.ok(null);
        });
        server.route("market/order/delete", request -> {
            JsonObject order = find(store, request, "orders", "ordermId", request.get("orderId"));
            if (order == null) {
                return ApiServer.fail(500, "订单不存在");
            }
            store.list("orders").remove(order);
            return ApiServer.ok(null);
        });
    }

    /** Adds (a new object) or edits an address of the signed-in user; a new default unsets the old one. */
    private static JsonObject saveAddress(Store store, ApiServer.Request request, JsonObject address) {
        if (request.user == null) {
            return ApiServer.fail(401, "请先登录");
        }
        if (request.get("receiveName").trim().isEmpty() || request.get("receivePhone").trim().isEmpty()) {
            return ApiServer.fail(500, "请填写收货人姓名和手机号码");
        }
        for (String field : new String[]{"province", "city", "area", "town", "detailAddress", "receiveName", "receivePhone"}) {
            address.addProperty(field, request.get(field));
        }
        address.addProperty("isDefault", "1".equals(request.get("isDefault")) ? "1" : "0");
        address.addProperty("completeAddress", request.get("province") + request.get("city") + request.get("area") + request.get("town") + request.get("detailAddress"));
        if ("1".equals(text(address, "isDefault"))) {
            for (JsonElement other : mine(store, request, "addresses")) {
                other.getAsJsonObject().addProperty("isDefault", "0");
            }
            address.addProperty("isDefault", "1");
        }
        if (!address.has("placeSid")) {
            address.addProperty("placeSid", store.newId());
            address.addProperty("userSid", text(request.user, "id"));
            store.list("addresses").add(address);
        }
        return ApiServer.ok(address);
    }

    private static JsonObject collect(Store store, ApiServer.Request request, String goodsId) {
        if (request.user == null) {
            return null;
        }
        for (JsonElement item : store.list("goodsCollects")) {
            JsonObject collect = item.getAsJsonObject();
            if (goodsId.equals(text(collect, "goodsSid")) && text(request.user, "id").equals(text(collect, "userId"))) {
                return collect;
            }
        }
        return null;
    }

    /** The items of a per-user list ("addresses", "orders") that belong to the signed-in user. */
    private static JsonArray mine(Store store, ApiServer.Request request, String list) {
        String userId = request.user == null ? null : text(request.user, "id");
        return filter(store.list(list), item -> text(item, "userSid").equals(userId));
    }

    private static JsonObject find(Store store, ApiServer.Request request, String list, String field, String value) {
        JsonArray items = filter(mine(store, request, list), item -> value.equals(text(item, field)));
        return items.size() == 0 ? null : items.get(0).getAsJsonObject();
    }

    private static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            if (keep.test(item.getAsJsonObject())) {
                kept.add(item);
            }
        }
        return kept;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
