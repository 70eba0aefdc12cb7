package com.spring.spark.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.spring.spark.entity.DefaultAddressEntity;
import com.spring.spark.entity.EditorAddressEntity;
import com.spring.spark.entity.GroupListEntity;
import com.spring.spark.entity.ManagerAddressEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.entity.ShoppingOrderEntity;
import com.spring.spark.entity.SubmitOrderEntitiy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.spring.spark.server.StubServer.GSON;
import static com.spring.spark.server.StubServer.arr;
import static com.spring.spark.server.StubServer.empty;
import static com.spring.spark.server.StubServer.page;
import static com.spring.spark.server.StubServer.reply;
import static com.spring.spark.server.StubServer.str;

/**
 * Cart and checkout endpoints: the cart by shop, count and delete, the checkout preview, saveOrder
 * (one unpaid order per shop, sharing a trade number), and the member's shipping addresses.
 * Beans are filled by Gson from JSON built with the app's key names.
 */
final class CartApi {

    static void register(final StubServer s) {
        s.on("getShoppingCartList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Map<String, List<JsonObject>> shops = new LinkedHashMap<>();
                for (Db.CartLine c : s.db.carts) {
                    if (c.memberId.equals(str(b, "memberId"))) addLine(s, shops, c, c.buyNum);
                }
                GroupListEntity e = new GroupListEntity();
                e.setData(Arrays.asList(GSON.fromJson(groups(s, shops), GroupListEntity.DataBean[].class)));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getEditCountShoppingCart", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                ServiceMessageEntity e = new ServiceMessageEntity();
                Db.CartLine c = line(s, str(b, "id", ""));
                int count = Integer.parseInt(str(b, "count", "0"));
                if (c == null) return reply(e, 0, "购物车商品不存在");
                if (count < 1) return reply(e, 0, "购买数量至少为1");
                if (count > s.db.sku(s.db.goods(c.spuId), c.skuAttrValueIds).skuNum) return reply(e, 0, "库存不足");
                c.buyNum = count;
                return reply(e, 1, "修改成功");
            }
        });
        s.on("getDeleteShoppingCart", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<String> ids = Arrays.asList(str(b, "ids", "").split(","));
                boolean removed = false;
                for (Iterator<Db.CartLine> i = s.db.carts.iterator(); i.hasNext(); ) {
                    if (ids.contains(i.next().id)) {
                        i.remove();
                        removed = true;
                    }
                }
                return reply(new ServiceMessageEntity(), removed ? 1 : 0, removed ? "删除成功" : "请选择商品");
            }
        });
        s.on("getShoppingCartSubList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Map<String, List<JsonObject>> shops = new LinkedHashMap<>();
                for (JsonElement el : arr(b, "goodsList")) {
                    JsonObject g = el.getAsJsonObject();
                    Db.CartLine c = line(s, str(g, "ptId", ""));
                    if (c != null && c.memberId.equals(str(b, "memberId"))) {
                        addLine(s, shops, c, Integer.parseInt(str(g, "buyNum", String.valueOf(c.buyNum))));
                    }
                }
                ShoppingOrderEntity e = new ShoppingOrderEntity();
                e.setData(Arrays.asList(GSON.fromJson(groups(s, shops), ShoppingOrderEntity.DataBean[].class)));
                return reply(e, shops.isEmpty() ? 0 : 1, shops.isEmpty() ? "请选择商品" : "获取成功");
            }
        });
        s.on("getDefaultAddr", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                DefaultAddressEntity e = new DefaultAddressEntity();
                for (Db.Address a : s.db.addresses) {
                    if (a.memberId.equals(str(b, "memberId")) && "2".equals(a.isDefault)) {
                        e.setData(GSON.fromJson(GSON.toJsonTree(a), ManagerAddressEntity.DataBean.class));
                        return reply(e, 1, "获取成功");
                    }
                }
                return reply(e, 0, "暂无默认地址");
            }
        });
        s.on("saveOrder", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                return saveOrder(s, b);
            }
        });
        s.on("getShAddrList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<ManagerAddressEntity.DataBean> all = new ArrayList<>();
                for (Db.Address a : s.db.addresses) {
                    if (a.memberId.equals(str(b, "memberId"))) {
                        all.add(GSON.fromJson(GSON.toJsonTree(a), ManagerAddressEntity.DataBean.class));
                    }
                }
                ManagerAddressEntity e = new ManagerAddressEntity();
                e.setData(page(all, b));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getManageAddr", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                ServiceMessageEntity e = new ServiceMessageEntity();
                Db.Address a = address(s, b, "addrId");
                String flag = str(b, "flag", "");
                if (a == null) return reply(e, 0, "地址不存在");
                if (flag.equals("delete")) {
                    s.db.addresses.remove(a);
                    return reply(e, 1, "删除成功");
                }
                if (!flag.equals("default") && !flag.equals("cancel")) return reply(e, 0, "操作有误");
                if (flag.equals("default")) clearDefault(s, a.memberId);
                a.isDefault = flag.equals("default") ? "2" : "1";
                return reply(e, 1, "设置成功");
            }
        });
        s.on("getAddrById", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                EditorAddressEntity e = new EditorAddressEntity();
                Db.Address a = address(s, b, "addrId");
                if (a == null) return reply(e, 0, "地址不存在");
                e.setData(GSON.fromJson(GSON.toJsonTree(a), EditorAddressEntity.DataBean.class));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getShAddrInfo", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                ServiceMessageEntity e = new ServiceMessageEntity();
                String memberId = str(b, "memberId");
                Db.Address a = empty(str(b, "id")) ? new Db.Address() : address(s, b, "id");
                if (s.db.member(memberId) == null) return reply(e, 0, "请先登录");
                if (a == null) return reply(e, 0, "地址不存在");
                if (empty(str(b, "shrName"))) return reply(e, 0, "请输入联系人姓名");
                if (!str(b, "shrPhone", "").matches("1\\d{10}")) return reply(e, 0, "手机号码格式有误");
                if (empty(str(b, "province")) || empty(str(b, "city"))) return reply(e, 0, "请选择省市区");
                if (empty(str(b, "detailAddr"))) return reply(e, 0, "请填写详细地址");
                if (a.id == null) {
                    a.id = s.db.nextId();
                    a.memberId = memberId;
                    s.db.addresses.add(a);
                }
                a.reName = str(b, "shrName");
                a.linkPhone = str(b, "shrPhone");
                a.province = str(b, "province");
                a.city = str(b, "city");
                a.county = str(b, "qu", "");
                a.street = str(b, "detailAddr");
                if ("2".equals(str(b, "flag"))) clearDefault(s, memberId);
                a.isDefault = "2".equals(str(b, "flag")) ? "2" : "1";
                return reply(e, 1, "保存成功");
            }
        });
    }

    /**
     * {memberId, submitAddrId, orderList:[{mchShopId, goodsList:[{spuId, skuAttrValueIds, buyNum}]}]}:
     * one unpaid order per shop with the address as a snapshot; the lines leave the cart, sales go
     * up and stock down. data = the order code, or with several orders their shared trade number.
     */
    private static SubmitOrderEntitiy saveOrder(StubServer s, JsonObject b) {
        SubmitOrderEntitiy e = new SubmitOrderEntitiy();
        String memberId = str(b, "memberId");
        Db.Address addr = address(s, b, "submitAddrId");
        if (s.db.member(memberId) == null) return reply(e, 0, "请先登录");
        if (addr == null) return reply(e, 0, "请选择收货地址");
        List<Db.Order> orders = new ArrayList<>();
        String tradeNo = "T" + code(s);
        for (JsonElement shop : arr(b, "orderList")) {
            Db.Order o = new Db.Order();
            o.id = s.db.nextId();
            o.orderCode = code(s);
            o.tradeNo = tradeNo;
            o.memberId = memberId;
            o.mchShopId = str(shop.getAsJsonObject(), "mchShopId");
            o.state = o.isPay = "1";
            o.orderTime = Db.now();
            o.orderReName = addr.reName;
            o.orderRePhone = addr.linkPhone;
            o.orderReAddress = addr.province + addr.city + addr.county + addr.street;
            for (JsonElement el : arr(shop.getAsJsonObject(), "goodsList")) {
                JsonObject line = el.getAsJsonObject();
                Db.Goods g = s.db.goods(str(line, "spuId", ""));
                Db.Sku k = g == null ? null : s.db.sku(g, str(line, "skuAttrValueIds", ""));
                int n = Integer.parseInt(str(line, "buyNum", "1"));
                if (k == null) return reply(e, 0, "商品不存在");
                if (k.skuNum < n) return reply(e, 0, g.name + " 库存不足");
                Db.OrderItem it = new Db.OrderItem();
                it.id = s.db.nextId();
                it.orderId = o.id;
                it.goodsId = g.id;
                it.goodsName = g.name;
                it.filePath = k.skuImg;
                it.goodsStandard = k.skuAttrValueIds;
                it.goodsStandardName = k.skuNames;
                it.goodsPrice = k.skuPrice;
                it.freightPrice = g.freightPrice;
                it.goodsNum = n;
                o.items.add(it);
                o.orderFreight += g.freightPrice + (n - 1) * g.freightPriceAdd;
                o.orderTotalPrice += k.skuPrice * n;
            }
            o.orderTotalPrice += o.orderFreight;
            if (!o.items.isEmpty()) orders.add(o);
        }
        if (orders.isEmpty()) return reply(e, 0, "请选择商品");
        for (Db.Order o : orders) {
            for (Db.OrderItem it : o.items) {
                Db.Goods g = s.db.goods(it.goodsId);
                s.db.sku(g, it.goodsStandard).skuNum -= it.goodsNum;
                g.sales += it.goodsNum;
                for (Iterator<Db.CartLine> i = s.db.carts.iterator(); i.hasNext(); ) {
                    Db.CartLine c = i.next();
                    if (c.memberId.equals(memberId) && c.spuId.equals(g.id) && c.skuAttrValueIds.equals(it.goodsStandard)) {
                        i.remove();
                    }
                }
            }
            s.db.orders.add(o);
        }
        e.setData(orders.size() == 1 ? orders.get(0).orderCode : tradeNo);
        return reply(e, 1, "提交成功");
    }

    /** Adds a cart line, as the app's goodsList item, to its shop's group. */
    private static void addLine(StubServer s, Map<String, List<JsonObject>> shops, Db.CartLine c, int buyNum) {
        Db.Goods g = s.db.goods(c.spuId);
        Db.Sku k = s.db.sku(g, c.skuAttrValueIds);
        JsonObject j = new JsonObject();
        j.addProperty("id", c.id);
        j.addProperty("spuId", g.id);
        j.addProperty("skuAttrValueIds", k.skuAttrValueIds);
        j.addProperty("skuAttrCodeNames", k.skuNames);
        j.addProperty("goodsName", g.name);
        j.addProperty("filePath", k.skuImg);
        j.addProperty("goodsPrice", k.skuPrice);
        j.addProperty("freightPrice", g.freightPrice);
        j.addProperty("freightPriceAdd", g.freightPriceAdd);
        j.addProperty("buyNum", String.valueOf(buyNum));
        if (!shops.containsKey(g.mchShopId)) shops.put(g.mchShopId, new ArrayList<JsonObject>());
        shops.get(g.mchShopId).add(j);
    }

    /** [{mchShopId, mchShopName, goodsList}] */
    private static String groups(StubServer s, Map<String, List<JsonObject>> shops) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> shop : shops.entrySet()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("mchShopId", shop.getKey());
            g.put("mchShopName", s.db.merchant(shop.getKey()).shopName);
            g.put("goodsList", shop.getValue());
            out.add(g);
        }
        return GSON.toJson(out);
    }

    private static Db.CartLine line(StubServer s, String id) {
        for (Db.CartLine c : s.db.carts) if (c.id.equals(id)) return c;
        return null;
    }

    /** The member's address whose id is body[key], or null. */
    private static Db.Address address(StubServer s, JsonObject b, String key) {
        Db.Address a = s.db.address(str(b, key, ""));
        return a != null && a.memberId.equals(str(b, "memberId")) ? a : null;
    }

    private static void clearDefault(StubServer s, String memberId) {
        for (Db.Address a : s.db.addresses) if (a.memberId.equals(memberId)) a.isDefault = "1";
    }

    /** A new order code: the time's digits and a sequence number. */
    static String code(StubServer s) {
        return Db.now().replaceAll("\\D", "") + s.db.nextId();
    }
}
