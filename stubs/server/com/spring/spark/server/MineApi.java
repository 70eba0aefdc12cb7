package com.spring.spark.server;

import com.google.gson.JsonObject;
import com.spring.spark.entity.GoodsCollectionEntity;
import com.spring.spark.entity.ShopCollectionEntity;
import com.spring.spark.entity.ShopPaymentEntity;
import com.spring.spark.entity.StorePayOrderInfoEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.spring.spark.server.StubServer.page;
import static com.spring.spark.server.StubServer.reply;
import static com.spring.spark.server.StubServer.str;

/** Mine-tab endpoints: the member's collected goods and shops, and in-store (到店付) payments. */
final class MineApi {

    /** getPayInShopList's flag "1".."3" → the state label it lists; "0" lists all but those still awaiting payment. */
    private static final String[] FLAG_STATES = {"", "待审核", "已完成", "已驳回"};

    static void register(final StubServer s) {
        s.on("getProductCollectionData", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<GoodsCollectionEntity.DataBean> all = new ArrayList<>();
                for (Db.Collection c : collected(s, str(b, "id", ""), "2")) {
                    Db.Goods g = s.db.goods(c.scId);
                    GoodsCollectionEntity.DataBean d = new GoodsCollectionEntity.DataBean();
                    d.setProductId(g.id);
                    d.setProductName(g.name);
                    d.setProductImagePath(g.filePath);
                    d.setProductPrice(g.price);
                    all.add(d);
                }
                GoodsCollectionEntity e = new GoodsCollectionEntity();
                e.setData(page(all, b));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getShopCollectionData", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<ShopCollectionEntity.DataBean> all = new ArrayList<>();
                for (Db.Collection c : collected(s, str(b, "id", ""), "1")) {
                    Db.Merchant m = s.db.merchant(c.scId);
                    ShopCollectionEntity.DataBean d = new ShopCollectionEntity.DataBean();
                    d.setShopId(m.id);
                    d.setShopLogo(m.logoPath);
                    d.setShopName(m.shopName);
                    d.setShopType(m.shopType);
                    d.setShopAddress(m.shopCityName + m.shopCountyName + m.shopAddress);
                    all.add(d);
                }
                ShopCollectionEntity e = new ShopCollectionEntity();
                e.setData(page(all, b));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getPayInShopList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                String flag = str(b, "flag", "0");
                List<Db.ShopOrder> orders = new ArrayList<>();
                for (Db.ShopOrder o : s.db.shopOrders) {
                    if (o.memberId.equals(str(b, "memberId")) && (flag.equals("0") ? !o.state.equals("待支付")
                            : o.state.equals(FLAG_STATES[Integer.parseInt(flag)]))) {
                        orders.add(o);
                    }
                }
                orders.sort(new Comparator<Db.ShopOrder>() {
                    @Override
                    public int compare(Db.ShopOrder a, Db.ShopOrder o) {
                        return o.createTime.compareTo(a.createTime);
                    }
                });
                List<ShopPaymentEntity.DataBean> all = new ArrayList<>();
                for (Db.ShopOrder o : orders) {
                    Db.Merchant m = s.db.merchant(o.shopId);
                    ShopPaymentEntity.DataBean d = new ShopPaymentEntity.DataBean();
                    d.setId(o.id);
                    d.setOrderCode(o.orderCode);
                    d.setShopName(m.shopName);
                    d.setShopLogo(m.logoPath);
                    d.setState(o.state);
                    d.setPayType(o.payType);
                    d.setCreateTime(o.createTime);
                    d.setAmount(o.amount);
                    d.setJifens(o.jifens);
                    d.setIsEvaluate(o.isEvaluate);
                    all.add(d);
                }
                ShopPaymentEntity e = new ShopPaymentEntity();
                e.setData(page(all, b));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getOrderInfo", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                StorePayOrderInfoEntity e = new StorePayOrderInfoEntity();
                e.setData(new StorePayOrderInfoEntity.DataBean());
                for (Db.ShopOrder o : s.db.shopOrders) {
                    if (o.id.equals(str(b, "orderId"))) {
                        Db.Merchant m = s.db.merchant(o.shopId);
                        StorePayOrderInfoEntity.DataBean d = e.getData();
                        d.setShopId(m.id);
                        d.setLogoPath(m.logoPath);
                        d.setShopName(m.shopName);
                        d.setOrderId(o.orderCode);
                        d.setAmount(o.amount);
                        d.setRightNowJF(o.jifens);
                        d.setOrderType(o.orderType);
                        d.setCreateTime(o.createTime);
                        return reply(e, 1, "获取成功");
                    }
                }
                return reply(e, 0, "订单不存在");
            }
        });
    }

    /** The member's collections of one kind ("1" shops, "2" goods), newest first. */
    private static List<Db.Collection> collected(StubServer s, String memberId, String kind) {
        List<Db.Collection> out = new ArrayList<>();
        for (int i = s.db.collections.size() - 1; i >= 0; i--) {
            Db.Collection c = s.db.collections.get(i);
            if (c.memberId.equals(memberId) && c.isPtOrShp.equals(kind)) out.add(c);
        }
        return out;
    }
}
