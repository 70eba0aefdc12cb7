package com.spring.spark.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.spring.spark.entity.LogisticsListEntity;
import com.spring.spark.entity.LogisticsResultEntity;
import com.spring.spark.entity.OrderDetailEntity;
import com.spring.spark.entity.OrderGoodsDetailEntity;
import com.spring.spark.entity.OrderListEntity;
import com.spring.spark.entity.OrderServiceEntity;
import com.spring.spark.entity.RefundDetailEntity;
import com.spring.spark.entity.RefundRecordEntity;
import com.spring.spark.entity.ServiceMessageEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.spring.spark.server.StubServer.GSON;
import static com.spring.spark.server.StubServer.empty;
import static com.spring.spark.server.StubServer.page;
import static com.spring.spark.server.StubServer.reply;
import static com.spring.spark.server.StubServer.str;

/**
 * Order endpoints: the member's orders by state, detail, cancel / delete / confirm receipt,
 * logistics, goods evaluations and refund (after-sale) applications. The beans are filled by Gson
 * from the Db records, whose field names are the JSON keys the app reads.
 */
final class OrderApi {

    static void register(final StubServer s) {
        s.on("getOrderList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                String state = str(b, "orderState", "");
                List<OrderListEntity.DataBean> all = new ArrayList<>();
                for (Db.Order o : memberOrders(s, str(b, "memberId"))) {
                    if (state.isEmpty() || state.equals(o.state)) {
                        all.add(GSON.fromJson(orderJson(s, o), OrderListEntity.DataBean.class));
                    }
                }
                OrderListEntity e = new OrderListEntity();
                e.setData(page(all, b));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getOrderDetail", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Order o = s.db.order(str(b, "id", ""));
                OrderDetailEntity e = new OrderDetailEntity();
                if (o == null) return reply(e, 0, "订单不存在");
                e.setData(GSON.fromJson(orderJson(s, o), OrderDetailEntity.DataBean.class));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getCancelOrder", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Order o = s.db.order(str(b, "id", ""));
                if (o == null) return reply(new OrderServiceEntity(), 0, "订单不存在");
                if (!o.state.equals("1")) return reply(new OrderServiceEntity(), 0, "只有待付款的订单可以取消");
                o.state = "6";
                return reply(new OrderServiceEntity(), 1, "订单已取消");
            }
        });
        s.on("getDeleteOrder", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Order o = s.db.order(str(b, "id", ""));
                if (o == null) return reply(new OrderServiceEntity(), 0, "订单不存在");
                if (o.state.equals("2") || o.state.equals("3")) return reply(new OrderServiceEntity(), 0, "订单进行中，不能删除");
                s.db.orders.remove(o);
                return reply(new OrderServiceEntity(), 1, "删除成功");
            }
        });
        s.on("getReceiveOrder", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Order o = s.db.order(str(b, "id", ""));
                if (o == null) return reply(new OrderServiceEntity(), 0, "订单不存在");
                if (!o.state.equals("3")) return reply(new OrderServiceEntity(), 0, "订单尚未发货");
                o.state = "4";
                return reply(new OrderServiceEntity(), 1, "已确认收货");
            }
        });
        s.on("getlogisticsQuery", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Order o = s.db.order(str(b, "orderId", ""));
                LogisticsListEntity e = new LogisticsListEntity();
                for (Db.Logistics l : s.db.logistics) {
                    if (o != null && l.orderId.equals(o.id)) {
                        LogisticsListEntity.DataBean d = new LogisticsListEntity.DataBean();
                        // result: the carrier's answer as a JSON string, {state, traces[{acceptStation, acceptTime}]}
                        d.setResult(GSON.toJson(GSON.fromJson(GSON.toJsonTree(l), LogisticsResultEntity.class)));
                        d.setFilePath(l.filePath);
                        d.setName(l.name);
                        d.setNumber(l.number);
                        d.setPhone(l.phone);
                        d.setState(l.state);
                        d.setOrderReAddress(o.orderReAddress);
                        e.setData(d);
                        return reply(e, 1, "获取成功");
                    }
                }
                return reply(e, 0, "暂无物流信息");
            }
        });
        s.on("getEvaluate", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.OrderItem it = s.db.orderItem(str(b, "orderDetailId", ""));
                Db.Order o = it == null ? null : s.db.order(it.orderId);
                if (o == null) return reply(new ServiceMessageEntity(), 0, "订单商品不存在");
                if (!o.state.equals("4") || !it.isEvaluate.equals("0")) return reply(new ServiceMessageEntity(), 0, "该商品不能评价");
                if (empty(str(b, "content"))) return reply(new ServiceMessageEntity(), 0, "请填写评价内容");
                Db.GoodsEval g = new Db.GoodsEval();
                g.id = s.db.nextId();
                g.goodId = it.goodsId;
                g.memberId = str(b, "memberId");
                g.orderDetailId = it.id;
                g.content = str(b, "content");
                g.picPath = savePictures(g.id, str(b, "picPath", ""));
                g.isAnonymous = str(b, "isAnonymous", "1");
                g.addTime = Db.now();
                s.db.goodsEvals.add(g);
                it.isEvaluate = "1";
                boolean all = true;
                for (Db.OrderItem i : o.items) all &= i.isEvaluate.equals("1");
                if (all) o.state = "5";
                return reply(new ServiceMessageEntity(), 1, "评价成功");
            }
        });
        s.on("getOrderGoodsDetail", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                OrderGoodsDetailEntity e = new OrderGoodsDetailEntity();
                JsonObject d = itemJson(s, str(b, "orderGoodsId", ""));
                if (d == null) return reply(e, 0, "订单商品不存在");
                e.setData(GSON.fromJson(d, OrderGoodsDetailEntity.DataBean.class));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getReturnOrder", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.OrderItem it = s.db.orderItem(str(b, "orderGoodsId", ""));
                Db.Order o = it == null ? null : s.db.order(it.orderId);
                if (o == null) return reply(new ServiceMessageEntity(), 0, "订单商品不存在");
                if (empty(str(b, "describe"))) return reply(new ServiceMessageEntity(), 0, "请填写退款原因");
                if (o.isPay.equals("1")) return reply(new ServiceMessageEntity(), 0, "订单未支付");
                if ("1".equals(it.returnState)) return reply(new ServiceMessageEntity(), 0, "退款申请处理中，请勿重复提交");
                it.isReturn = "1";
                it.returnState = "1";
                it.returnStateName = "申请中";
                it.returnTime = Db.now();
                it.describe = str(b, "describe");
                it.returnAmount = it.goodsPrice * it.goodsNum;
                return reply(new ServiceMessageEntity(), 1, "退款申请已提交");
            }
        });
        s.on("getOrderReturnList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<RefundRecordEntity.DataBean> all = new ArrayList<>();
                for (Db.Order o : memberOrders(s, str(b, "memberId"))) {
                    JsonObject j = orderJson(s, o);
                    JsonArray items = new JsonArray();
                    for (JsonElement i : j.getAsJsonArray("orederGoodsList")) {
                        if (!i.getAsJsonObject().get("isReturn").getAsString().equals("0")) items.add(i);
                    }
                    j.add("orederGoodsList", items);
                    if (items.size() > 0) all.add(GSON.fromJson(j, RefundRecordEntity.DataBean.class));
                }
                RefundRecordEntity e = new RefundRecordEntity();
                e.setData(page(all, b));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getOrderReturnGoodsDetail", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                RefundDetailEntity e = new RefundDetailEntity();
                JsonObject d = itemJson(s, str(b, "orderGoodsId", ""));
                if (d == null) return reply(e, 0, "订单商品不存在");
                // 只有被驳回（returnState "2"）的申请可以再次申请
                String returnState = d.getAsJsonObject("orderDetailsBean").get("returnState").getAsString();
                d.addProperty("again", returnState.equals("2") ? "1" : "0");
                e.setData(GSON.fromJson(d, RefundDetailEntity.DataBean.class));
                return reply(e, 1, "获取成功");
            }
        });
    }

    /** The member's orders, newest first. */
    private static List<Db.Order> memberOrders(StubServer s, String memberId) {
        List<Db.Order> out = new ArrayList<>();
        for (Db.Order o : s.db.orders) if (o.memberId.equals(memberId)) out.add(o);
        out.sort(new Comparator<Db.Order>() {
            @Override
            public int compare(Db.Order a, Db.Order b) {
                return b.orderTime.compareTo(a.orderTime);
            }
        });
        return out;
    }

    /** An order's fields plus mchShopName, stateName, orderGoodsCount and its items as orederGoodsList. */
    private static JsonObject orderJson(StubServer s, Db.Order o) {
        JsonObject j = GSON.toJsonTree(o).getAsJsonObject();
        Db.Merchant m = s.db.merchant(o.mchShopId);
        int count = 0;
        for (Db.OrderItem it : o.items) count += it.goodsNum;
        j.addProperty("mchShopName", m == null ? "" : m.shopName);
        j.addProperty("stateName", Db.orderStateName(o.state));
        j.addProperty("orderGoodsCount", count);
        j.add("orederGoodsList", j.remove("items"));
        return j;
    }

    /** {orderCode, orderTime, orderDetailsBean: the item} for an order item id, or null. */
    private static JsonObject itemJson(StubServer s, String itemId) {
        Db.OrderItem it = s.db.orderItem(itemId);
        if (it == null) return null;
        Db.Order o = s.db.order(it.orderId);
        JsonObject j = new JsonObject();
        j.addProperty("orderCode", o.orderCode);
        j.addProperty("orderTime", o.orderTime);
        JsonObject item = GSON.toJsonTree(it).getAsJsonObject();
        if (!item.has("returnState")) item.addProperty("returnState", "0");
        j.add("orderDetailsBean", item);
        return j;
    }

    /**
     * Keeps uploaded pictures ("data:image/jpeg;base64,...#" repeated) as image paths the server
     * serves, comma-joined as the evaluation lists read them.
     */
    private static String savePictures(String id, String upload) {
        List<String> paths = new ArrayList<>();
        for (String p : upload.split("#")) {
            if (p.startsWith("data:image")) paths.add("upload/eval_" + id + "_" + paths.size() + ".jpg");
        }
        return String.join(",", paths);
    }
}
