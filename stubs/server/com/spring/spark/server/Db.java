package com.spring.spark.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stub backend's in-memory state, parsed by Gson from seed.json (same field names) and then
 * completed by {@link #load()}. All ids are Strings; new ones come from {@link #nextId()}.
 * Image fields hold relative paths ("img/x.png"); the app prefixes them with Constant.BASE_URL,
 * except the raw ones (headImg, headImage, memPhoto, QR, profile_image_url): make those absolute
 * at reply time with {@link StubServer#abs(String)}. Times are "yyyy-MM-dd HH:mm:ss" ({@link #now()}).
 * <ul>
 * <li>members: Member; upperId = referrer's id; ercode = the text of the member's QR code.</li>
 * <li>smsCodes: phone → last code sent (not seeded).</li>
 * <li>categories: Category tree, parentId "0" → level 2 → level 3 (goods hang on level 3);
 *     a top level's filePath is its header image. selfCategories: the self-run shop's level-2
 *     categories ({@link SelfCategory#tj} "1" = recommended), whose children are getChildCategoryList's tabs.</li>
 * <li>mchCategories: merchant categories, parentId "0" or a top id. merchants: Merchant.</li>
 * <li>goods: Goods with attrs (SKU groups, from attrSets[attrSet] when not given), default
 *     skuAttrValueIds/skuNames (first value of each group when not given) and skus (every
 *     combination at the goods' price and stock when not given); {@link #sku} finds one.</li>
 * <li>cms: CmsItem by code, in seed order; missing type → "0", content → the title as HTML.</li>
 * <li>carts: CartLine. addresses: Address (isDefault "2" default, "1" not).</li>
 * <li>orders: Order with items (OrderItem; name, image, price and standard name filled from
 *     the goods, totals computed, when not given); state "1".."6", names in {@link #ORDER_STATES}.
 *     logistics: Logistics by orderId (traces newest first).</li>
 * <li>goodsEvals, collections (isPtOrShp "1" shop / "2" goods), shopOrders (in-store, state is
 *     a label: 待审核 已完成 已驳回 已取消; payType "1" points "2" cash "3" 制单), mchEvals,
 *     integrals (flag "1" earned / "2" spent), signIns, applications (write-only maps).</li>
 * <li>wxAccounts (WeChat OAuth stand-in: code → unionid...), weiboUsers, version (latest app version).</li>
 * </ul>
 */
public class Db {

    /** Order state names, indexed by state "1".."6". */
    public static final String[] ORDER_STATES = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "已取消"};

    public List<Member> members = new ArrayList<>();
    public Map<String, String> smsCodes = new HashMap<>();
    public List<Category> categories = new ArrayList<>();
    public List<SelfCategory> selfCategories = new ArrayList<>();
    public List<MchCategory> mchCategories = new ArrayList<>();
    public List<Merchant> merchants = new ArrayList<>();
    public Map<String, List<AttrGroup>> attrSets = new HashMap<>();
    public List<Goods> goods = new ArrayList<>();
    public List<CmsItem> cms = new ArrayList<>();
    public List<CartLine> carts = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Logistics> logistics = new ArrayList<>();
    public List<GoodsEval> goodsEvals = new ArrayList<>();
    public List<Collection> collections = new ArrayList<>();
    public List<ShopOrder> shopOrders = new ArrayList<>();
    public List<MchEval> mchEvals = new ArrayList<>();
    public List<Integral> integrals = new ArrayList<>();
    public List<SignIn> signIns = new ArrayList<>();
    public List<Map<String, String>> applications = new ArrayList<>();
    public List<WxAccount> wxAccounts = new ArrayList<>();
    public List<WeiboUser> weiboUsers = new ArrayList<>();
    public Version version;
    private long seq = 1000;

    public static class Member {
        public String id, memberPhone, loginPwd, payPwd, nickName, headImg, unionId, upperId, regTime, ercode;
        public double kyJifen, dfhJifen, ydjJifen;
    }

    public static class Category {
        public String id, parentId, name, filePath;
    }

    public static class SelfCategory {
        public String categoryId, categoryName, imgPath, tj;
    }

    public static class MchCategory {
        public String id, parentId, name, phoneicon;
    }

    public static class Merchant {
        public String id, shopName, logoPath, categoryId, secondCategory, categoryName, shopType, note, contactPhone;
        public String shopProvinceName, shopCityName, shopCountyName, shopAddress, shopCounty, latitude, longitude;
        public String adA, adB, adC, adD, shopEnvPath, rencai, bili, memberPointLimit, isSelfShop, createTime;
        public int sales;
    }

    public static class AttrGroup {
        public String attrId, attrName;
        public List<AttrValue> values;
    }

    public static class AttrValue {
        public String attrValueId, attrValueName;
    }

    public static class Sku {
        public String skuAttrValueIds, skuNames, skuImg;
        public double skuPrice, skuJifen;
        public int skuNum;
    }

    public static class Goods {
        public String id, mchShopId, categoryId, name, filePath, content, isHot, hotImagePath, hotDesc, createTime;
        public String attrSet, skuAttrValueIds, skuNames, skuImg;
        public double price, marketPrice, freightPrice, freightPriceAdd;
        public int sales, isfreight, stock = 99;
        public List<String> images;
        public List<AttrGroup> attrs;
        public List<Sku> skus;
    }

    public static class CmsItem {
        public String id, code, title, astitle, digest, filePath, type, linkUrl, pubTime, author, content;
    }

    public static class CartLine {
        public String id, memberId, spuId, skuAttrValueIds;
        public int buyNum;
    }

    public static class Address {
        public String id, memberId, reName, linkPhone, province, city, county, street, isDefault;
    }

    public static class Order {
        public String id, orderCode, memberId, mchShopId, state, isPay, payType, orderTime;
        public String orderReName, orderRePhone, orderReAddress;
        /** Set by saveOrder on every order it makes at once: one payment pays them all. */
        public String tradeNo;
        public double orderFreight, orderTotalPrice;
        public List<OrderItem> items = new ArrayList<>();
    }

    public static class OrderItem {
        public String id, orderId, goodsId, goodsName, filePath, goodsStandard, goodsStandardName;
        public String isEvaluate = "0", isReturn = "0", returnState, returnStateName, returnTime, describe;
        public double goodsPrice, freightPrice, returnAmount;
        public int goodsNum;
    }

    public static class Logistics {
        public String orderId, name, number, phone, filePath, state;
        public List<Trace> traces = new ArrayList<>();
    }

    public static class Trace {
        public String acceptStation, acceptTime;
    }

    public static class GoodsEval {
        public String id, goodId, memberId, orderDetailId, content, picPath, isAnonymous, addTime;
    }

    public static class Collection {
        public String memberId, scId, isPtOrShp;
    }

    public static class ShopOrder {
        public String id, orderCode, memberId, shopId, payType, state, orderType, createTime;
        public double amount, jifens;
        public int isEvaluate;
    }

    public static class MchEval {
        public String id, mchId, memberId, orderCode, content, picPath, addTime;
        public int score;
    }

    public static class Integral {
        public String memberId, flag, type, optime;
        public double amount;
    }

    public static class SignIn {
        public String memberId, date;
    }

    public static class WxAccount {
        public String code, openid, unionid, nickname, headimgurl, accessToken;
    }

    public static class WeiboUser {
        public String id, access_token, screen_name, profile_image_url;
    }

    public static class Version {
        public int versionCode;
        public String versionName, url, content, force;
    }

    /** Reads seed.json from the classpath and completes the derived fields. */
    public static Db load() {
        Db db;
        try (Reader in = new InputStreamReader(Db.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            db = new Gson().fromJson(in, Db.class);
        } catch (Exception e) {
            throw new RuntimeException("seed.json", e);
        }
        for (Goods g : db.goods) {
            if (g.attrs == null) g.attrs = db.attrSets.get(g.attrSet);
            if (g.images == null) g.images = new ArrayList<>(List.of(g.filePath));
            if (g.skuAttrValueIds == null) {
                List<String> ids = new ArrayList<>(), names = new ArrayList<>();
                for (AttrGroup a : g.attrs) {
                    ids.add(a.values.get(0).attrValueId);
                    names.add(a.values.get(0).attrValueName);
                }
                g.skuAttrValueIds = String.join(",", ids);
                g.skuNames = String.join(",", names);
            }
            if (g.skuImg == null) g.skuImg = g.filePath;
            if (g.skus == null) {
                g.skus = new ArrayList<>();
                combine(g, 0, new ArrayList<AttrValue>());
            }
        }
        for (CmsItem c : db.cms) {
            if (c.type == null) c.type = "0";
            if (c.content == null) c.content = "<p>" + c.title + "</p>";
        }
        for (Order o : db.orders) {
            double total = 0;
            for (OrderItem it : o.items) {
                Goods g = db.goods(it.goodsId);
                it.orderId = o.id;
                if (it.goodsName == null) it.goodsName = g.name;
                if (it.filePath == null) it.filePath = g.filePath;
                if (it.goodsStandard == null) it.goodsStandard = g.skuAttrValueIds;
                Sku s = db.sku(g, it.goodsStandard);
                if (it.goodsStandardName == null) it.goodsStandardName = s.skuNames;
                if (it.goodsPrice == 0) it.goodsPrice = s.skuPrice;
                if (it.freightPrice == 0 && g.isfreight != 2) it.freightPrice = g.freightPrice;
                total += it.goodsPrice * it.goodsNum;
            }
            if (o.orderTotalPrice == 0) o.orderTotalPrice = total + o.orderFreight;
        }
        return db;
    }

    private static void combine(Goods g, int i, List<AttrValue> picked) {
        if (i == g.attrs.size()) {
            Sku s = new Sku();
            List<String> ids = new ArrayList<>(), names = new ArrayList<>();
            for (AttrValue v : picked) {
                ids.add(v.attrValueId);
                names.add(v.attrValueName);
            }
            s.skuAttrValueIds = String.join(",", ids);
            s.skuNames = String.join(",", names);
            s.skuImg = g.filePath;
            s.skuPrice = g.price;
            s.skuNum = g.stock;
            g.skus.add(s);
            return;
        }
        for (AttrValue v : g.attrs.get(i).values) {
            picked.add(v);
            combine(g, i + 1, picked);
            picked.remove(picked.size() - 1);
        }
    }

    public String nextId() {
        return String.valueOf(++seq);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String today() {
        return now().substring(0, 10);
    }

    public static String orderStateName(String state) {
        return ORDER_STATES[Integer.parseInt(state)];
    }

    public Member member(String id) {
        for (Member m : members) if (m.id.equals(id)) return m;
        return null;
    }

    public Member memberByPhone(String phone) {
        for (Member m : members) if (m.memberPhone.equals(phone)) return m;
        return null;
    }

    public Goods goods(String id) {
        for (Goods g : goods) if (g.id.equals(id)) return g;
        return null;
    }

    /** The SKU of these comma-joined attribute value ids, or null. */
    public Sku sku(Goods g, String skuAttrValueIds) {
        for (Sku s : g.skus) if (s.skuAttrValueIds.equals(skuAttrValueIds)) return s;
        return null;
    }

    public Merchant merchant(String id) {
        for (Merchant m : merchants) if (m.id.equals(id)) return m;
        return null;
    }

    public Category category(String id) {
        for (Category c : categories) if (c.id.equals(id)) return c;
        return null;
    }

    public List<Category> childCategories(String parentId) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories) if (c.parentId.equals(parentId)) out.add(c);
        return out;
    }

    /** An order by id or by orderCode (the pay popup sends either). */
    public Order order(String idOrCode) {
        for (Order o : orders) if (o.id.equals(idOrCode) || o.orderCode.equals(idOrCode)) return o;
        return null;
    }

    public OrderItem orderItem(String id) {
        for (Order o : orders) for (OrderItem it : o.items) if (it.id.equals(id)) return it;
        return null;
    }

    public Address address(String id) {
        for (Address a : addresses) if (a.id.equals(id)) return a;
        return null;
    }

    public CmsItem cmsItem(String id) {
        for (CmsItem c : cms) if (c.id.equals(id)) return c;
        return null;
    }
}
