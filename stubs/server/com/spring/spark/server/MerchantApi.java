package com.spring.spark.server;

import com.google.gson.JsonObject;
import com.spring.spark.entity.DiscussMerchantEntity;
import com.spring.spark.entity.MerchantDetailEntity;
import com.spring.spark.entity.MerchantListEntity;
import com.spring.spark.entity.MerchantMenuEntity;
import com.spring.spark.entity.ServiceMessageEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static com.spring.spark.server.StubServer.empty;
import static com.spring.spark.server.StubServer.page;
import static com.spring.spark.server.StubServer.reply;
import static com.spring.spark.server.StubServer.str;

/**
 * Merchant endpoints: the home and merchant-tab lists (juli = distance from the request's
 * latitude/longitude, "" when it sends none or 0,0), merchant categories, a merchant's detail with
 * its evaluation figures, and merchant evaluations (listed, and added for an in-store order).
 */
final class MerchantApi {

    static void register(final StubServer s) {
        s.on("getMchList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                return list(new ArrayList<>(s.db.merchants), b);
            }
        });
        // searchType: 1 综合 (seed order), 2 最新 (newest first), 3 距离 (nearest first), 4 销量
        s.on("getMchNewList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                String categoryId = str(b, "categoryId"), second = str(b, "secondCategory"), keyword = str(b, "keyword");
                List<Db.Merchant> found = new ArrayList<>();
                for (Db.Merchant m : s.db.merchants) {
                    if ((empty(categoryId) || categoryId.equals(m.categoryId))
                            && (empty(second) || second.equals(m.secondCategory))
                            && (empty(keyword) || m.shopName.contains(keyword) || m.categoryName.contains(keyword))) {
                        found.add(m);
                    }
                }
                final String sort = str(b, "searchType", "1");
                final double[] here = here(b);
                found.sort(new Comparator<Db.Merchant>() {
                    @Override
                    public int compare(Db.Merchant x, Db.Merchant y) {
                        switch (sort) {
                            case "2": return y.createTime.compareTo(x.createTime);
                            case "3": return here == null ? 0 : Double.compare(km(here, x), km(here, y));
                            case "4": return Integer.compare(y.sales, x.sales);
                            default: return 0;
                        }
                    }
                });
                return list(found, b);
            }
        });
        s.on("getMchCategoryList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                String parent = str(b, "categoryId", "0");
                List<MerchantMenuEntity.DataBean> all = new ArrayList<>();
                for (Db.MchCategory c : s.db.mchCategories) {
                    if (c.parentId.equals(parent)) {
                        MerchantMenuEntity.DataBean d = new MerchantMenuEntity.DataBean();
                        d.setId(c.id);
                        d.setName(c.name);
                        d.setPhoneicon(c.phoneicon);
                        all.add(d);
                    }
                }
                MerchantMenuEntity e = new MerchantMenuEntity();
                e.setData(page(all, b));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getMchDetail", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                MerchantDetailEntity e = new MerchantDetailEntity();
                Db.Merchant m = s.db.merchant(str(b, "mchId", ""));
                if (m == null) return reply(e, 0, "商家不存在");
                int count = 0, good = 0, sum = 0;
                for (Db.MchEval ev : s.db.mchEvals) {
                    if (ev.mchId.equals(m.id)) {
                        count++;
                        sum += ev.score;
                        if (ev.score >= 4) good++;
                    }
                }
                MerchantDetailEntity.DataBean d = new MerchantDetailEntity.DataBean();
                d.setShopName(m.shopName);
                d.setLogoPath(m.logoPath);
                d.setNote(m.note);
                d.setContactPhone(m.contactPhone);
                d.setShopProvinceName(m.shopProvinceName);
                d.setShopCityName(m.shopCityName);
                d.setShopCountyName(m.shopCountyName);
                d.setShopAddress(m.shopAddress);
                d.setLatitude(m.latitude);
                d.setLongitude(m.longitude);
                d.setShopEnvPath(m.shopEnvPath);
                d.setRencai(m.rencai);
                d.setBili(m.bili);
                d.setMemberPointLimit(m.memberPointLimit);
                d.setCountNum(String.valueOf(count));
                d.setScore(count == 0 ? "0" : String.format(Locale.US, "%.1f", sum / (double) count));
                d.setGoodRate(count == 0 ? "0%" : Math.round(100.0 * good / count) + "%");
                e.setData(d);
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getMchEvaluateList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<Db.MchEval> found = new ArrayList<>();
                for (Db.MchEval ev : s.db.mchEvals) if (ev.mchId.equals(str(b, "mchId"))) found.add(ev);
                found.sort(new Comparator<Db.MchEval>() {
                    @Override
                    public int compare(Db.MchEval x, Db.MchEval y) {
                        return y.addTime.compareTo(x.addTime);
                    }
                });
                List<DiscussMerchantEntity.DataBean> all = new ArrayList<>();
                for (Db.MchEval ev : page(found, b)) {
                    Db.Member m = s.db.member(ev.memberId);
                    DiscussMerchantEntity.DataBean d = new DiscussMerchantEntity.DataBean();
                    d.setMemPhoto(s.abs(m.headImg));
                    d.setMemPhone(m.memberPhone);
                    d.setContent(ev.content);
                    d.setAddTime(ev.addTime);
                    d.setPicPath(ev.picPath);
                    all.add(d);
                }
                DiscussMerchantEntity e = new DiscussMerchantEntity();
                e.setData(all);
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getMchEvaluate", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                ServiceMessageEntity e = new ServiceMessageEntity();
                String memberId = str(b, "memberId", "");
                Db.ShopOrder order = null;
                for (Db.ShopOrder o : s.db.shopOrders) {
                    if (o.orderCode.equals(str(b, "orderCode")) && o.memberId.equals(memberId)) order = o;
                }
                if (order == null) return reply(e, 0, "订单不存在");
                if (order.isEvaluate == 1) return reply(e, 0, "该订单已评价");
                if (empty(str(b, "content"))) return reply(e, 0, "请填写评价内容");
                Db.MchEval ev = new Db.MchEval();
                ev.id = s.db.nextId();
                ev.mchId = order.shopId;
                ev.memberId = memberId;
                ev.orderCode = order.orderCode;
                ev.score = Integer.parseInt(str(b, "score", "0"));
                ev.content = str(b, "content");
                ev.picPath = pictures(ev.id, str(b, "picPath", ""));
                ev.addTime = Db.now();
                s.db.mchEvals.add(ev);
                order.isEvaluate = 1;
                return reply(e, 1, "评价成功");
            }
        });
    }

    /** One page of merchants as list rows, with juli from the request's location. */
    private static MerchantListEntity list(List<Db.Merchant> found, JsonObject b) {
        double[] here = here(b);
        List<MerchantListEntity.DataBean> all = new ArrayList<>();
        for (Db.Merchant m : page(found, b)) {
            MerchantListEntity.DataBean d = new MerchantListEntity.DataBean();
            d.setId(m.id);
            d.setLogoPath(m.logoPath);
            d.setShopName(m.shopName);
            d.setCategoryName(m.categoryName);
            d.setShopAddress(m.shopAddress);
            d.setShopCounty(m.shopCounty);
            d.setNote(m.note);
            d.setSalesCount(String.valueOf(m.sales));
            d.setAdA(m.adA);
            d.setAdB(m.adB);
            d.setAdC(m.adC);
            d.setAdD(m.adD);
            d.setJuli(here == null ? "" : distance(km(here, m)));
            all.add(d);
        }
        MerchantListEntity e = new MerchantListEntity(str(b, "pageIndex", "1"), str(b, "pageSize", "10"));
        int size = Integer.parseInt(str(b, "pageSize", "10"));
        e.setTotalPages((found.size() + size - 1) / size);
        e.setData(all);
        return reply(e, 1, "获取成功");
    }

    /** The request's {latitude, longitude}, or null when it sends none (or 0,0: no fix). */
    private static double[] here(JsonObject b) {
        try {
            double lat = Double.parseDouble(str(b, "latitude", "0")), lng = Double.parseDouble(str(b, "longitude", "0"));
            return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km from here to the merchant. */
    private static double km(double[] here, Db.Merchant m) {
        double lat1 = Math.toRadians(here[0]), lat2 = Math.toRadians(Double.parseDouble(m.latitude));
        double dLat = lat2 - lat1, dLng = Math.toRadians(Double.parseDouble(m.longitude) - here[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "850m" under a kilometre, else "1.2km". */
    private static String distance(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.US, "%.1fkm", km);
    }

    /** Uploaded pictures ("data:image/jpeg;base64,...#" repeated) kept as served image paths, comma-joined. */
    private static String pictures(String id, String upload) {
        List<String> paths = new ArrayList<>();
        for (String p : upload.split("#")) {
            if (p.startsWith("data:image")) paths.add("upload/mcheval_" + id + "_" + paths.size() + ".jpg");
        }
        return String.join(",", paths);
    }
}
