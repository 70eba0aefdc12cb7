package com.spring.spark.server;

import com.google.gson.JsonObject;
import com.spring.spark.constant.Constant;
import com.spring.spark.entity.AlipayEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.wxapi.WXPayEntity;

import java.util.ArrayList;
import java.util.List;

import static com.spring.spark.server.StubServer.reply;
import static com.spring.spark.server.StubServer.str;

/**
 * Payment endpoints. toAlipay / toWechatpay answer the payment order (Alipay order string or
 * WeChat prepay data) of an unpaid order, found by id, order code or trade number; toShopAlipay /
 * toShopWechatpay first record an in-store order "待支付". Nothing becomes paid there: only the
 * payment service's notice, POST payNotify {out_trade_no, trade_status:"TRADE_SUCCESS"} (Alipay)
 * or {out_trade_no, result_code:"SUCCESS"} (WeChat), marks the orders or the in-store order paid.
 * toShopJifenpay pays in store with points at once, after checking the pay password.
 */
final class PayApi {

    static void register(final StubServer s) {
        s.on("toAlipay", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                String key = str(b, "orderCode", "");
                List<Db.Order> orders = unpaid(s, key);
                AlipayEntity e = new AlipayEntity();
                if (orders.isEmpty()) return reply(e, 0, "订单不存在或已支付");
                double total = 0;
                for (Db.Order o : orders) total += o.orderTotalPrice;
                e.setData(orderString(outTradeNo(key, orders), total, "星火商城订单"));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("toWechatpay", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                String key = str(b, "orderCode", "");
                List<Db.Order> orders = unpaid(s, key);
                WXPayEntity e = new WXPayEntity();
                if (orders.isEmpty()) return reply(e, 0, "订单不存在或已支付");
                e.setData(prepay(s, outTradeNo(key, orders)));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("toShopAlipay", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                AlipayEntity e = new AlipayEntity();
                String error = check(s, b);
                if (error != null) return reply(e, 0, error);
                Db.ShopOrder so = shopOrder(s, b, "2", "待支付", "支付宝");
                e.setData(orderString(so.orderCode, so.amount, s.db.merchant(so.shopId).shopName));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("toShopWechatpay", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                WXPayEntity e = new WXPayEntity();
                String error = check(s, b);
                if (error != null) return reply(e, 0, error);
                e.setData(prepay(s, shopOrder(s, b, "2", "待支付", "微信支付").orderCode));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("toShopJifenpay", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                ServiceMessageEntity e = new ServiceMessageEntity();
                String error = check(s, b);
                if (error != null) return reply(e, 0, error);
                Db.Member m = s.db.member(str(b, "memberId"));
                double amount = Double.parseDouble(str(b, "amount"));
                if (m.payPwd == null) return reply(e, 0, "请先设置支付密码");
                if (!m.payPwd.equals(str(b, "payPwd"))) return reply(e, 0, "支付密码错误");
                if (m.kyJifen < amount) return reply(e, 0, "积分不足");
                m.kyJifen -= amount;
                shopOrder(s, b, "1", "已完成", "积分支付").jifens = 0;
                integral(s, m.id, "2", "积分支付", amount);
                return reply(e, 1, "支付成功");
            }
        });
        // In this stub the notice is a JSON body and only out_trade_no and the status field are
        // read, whereas Alipay and WeChat Pay send their payment notices with a signature, and
        // WeChat Pay sends its notices as XML.
        s.on("payNotify", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                ServiceMessageEntity e = new ServiceMessageEntity();
                String key = str(b, "out_trade_no", "");
                String label = "TRADE_SUCCESS".equals(str(b, "trade_status")) ? "支付宝"
                        : "SUCCESS".equals(str(b, "result_code")) ? "微信支付" : null;
                if (label == null) return reply(e, 0, "未支付");
                List<Db.Order> orders = unpaid(s, key);
                for (Db.Order o : orders) {
                    o.state = o.isPay = "2";
                    o.payType = label;
                }
                for (Db.ShopOrder so : s.db.shopOrders) {
                    if (so.orderCode.equals(key) && so.state.equals("待支付")) {
                        so.state = "已完成";
                        s.db.member(so.memberId).kyJifen += so.jifens;
                        integral(s, so.memberId, "1", "到店消费", so.jifens);
                        return reply(e, 1, "success");
                    }
                }
                return orders.isEmpty() ? reply(e, 0, "订单不存在或已支付") : reply(e, 1, "success");
            }
        });
    }

    /** The unpaid orders whose id, order code or trade number is key. */
    private static List<Db.Order> unpaid(StubServer s, String key) {
        List<Db.Order> out = new ArrayList<>();
        for (Db.Order o : s.db.orders) {
            if (o.state.equals("1") && (o.id.equals(key) || o.orderCode.equals(key) || key.equals(o.tradeNo))) out.add(o);
        }
        return out;
    }

    /** The trade number when key is one, else the order's code. */
    private static String outTradeNo(String key, List<Db.Order> orders) {
        return key.equals(orders.get(0).tradeNo) ? key : orders.get(0).orderCode;
    }

    /** An Alipay app-payment order string. */
    private static String orderString(String outTradeNo, double amount, String subject) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", outTradeNo);
        biz.addProperty("total_amount", String.format("%.2f", amount));
        biz.addProperty("subject", subject);
        // In this stub the order string has a fixed app_id, values that are not URL-encoded and a
        // sign that is the hex of biz_content's Java hashCode, whereas an Alipay app-payment order
        // string carries an RSA2 signature made with the merchant's private key over the sorted
        // parameters.
        return "app_id=2018000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz
                + "&timestamp=" + Db.now() + "&version=1.0&sign_type=RSA2&sign=" + Integer.toHexString(biz.toString().hashCode());
    }

    /** WeChat prepay data for a trade. */
    private static WXPayEntity.DataBean prepay(StubServer s, String outTradeNo) {
        WXPayEntity.DataBean d = new WXPayEntity.DataBean();
        d.setAppid(Constant.WX_APP_ID);
        d.setPartnerid("1500000001");
        // In this stub the prepay id is made locally from the trade number and the sign is the hex
        // of a Java hashCode, whereas WeChat Pay issues the prepay id from its unified-order call
        // and signs the fields with MD5 or HMAC-SHA256 under the merchant key.
        d.setPrepayid("wx" + outTradeNo);
        d.setPackageValue("Sign=WXPay");
        d.setNoncestr(s.db.nextId());
        d.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        d.setSign(Integer.toHexString((d.getPrepayid() + d.getNoncestr() + d.getTimestamp()).hashCode()));
        return d;
    }

    /** The in-store payment's member, merchant and amount, checked: an error message, or null. */
    private static String check(StubServer s, JsonObject b) {
        if (s.db.member(str(b, "memberId")) == null) return "请先登录";
        if (s.db.merchant(str(b, "mchShopId", "")) == null) return "商家不存在";
        try {
            if (Double.parseDouble(str(b, "amount", "")) > 0) return null;
        } catch (NumberFormatException e) {
            // not a number
        }
        return "请输入正确的金额";
    }

    /** Records an in-store order; the points it earns are amount × the merchant's bili %. */
    private static Db.ShopOrder shopOrder(StubServer s, JsonObject b, String payType, String state, String label) {
        Db.ShopOrder so = new Db.ShopOrder();
        so.id = s.db.nextId();
        so.orderCode = "S" + CartApi.code(s);
        so.memberId = str(b, "memberId");
        so.shopId = str(b, "mchShopId");
        so.amount = Double.parseDouble(str(b, "amount"));
        so.jifens = Math.round(so.amount * Double.parseDouble(s.db.merchant(so.shopId).bili)) / 100.0;
        so.payType = payType;
        so.state = state;
        so.orderType = label;
        so.createTime = Db.now();
        s.db.shopOrders.add(so);
        return so;
    }

    private static void integral(StubServer s, String memberId, String flag, String type, double amount) {
        Db.Integral i = new Db.Integral();
        i.memberId = memberId;
        i.flag = flag;
        i.type = type;
        i.amount = amount;
        i.optime = Db.now();
        s.db.integrals.add(i);
    }
}
