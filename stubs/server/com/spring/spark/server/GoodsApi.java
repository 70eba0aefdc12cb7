package com.spring.spark.server;

import com.google.gson.JsonObject;
import com.spring.spark.entity.CategoryTypeListEntity;
import com.spring.spark.entity.ClassifyGoodsListEntity;
import com.spring.spark.entity.ClassifyListEntity;
import com.spring.spark.entity.ClassifyTypeEntity;
import com.spring.spark.entity.CollectionEntity;
import com.spring.spark.entity.EvaluateListEntity;
import com.spring.spark.entity.GoodsDetailsEntity;
import com.spring.spark.entity.GoodsSKUChooseEntity;
import com.spring.spark.entity.GoodsSKUEntity;
import com.spring.spark.entity.RecommendTypeEntity;
import com.spring.spark.entity.SelfBusinSuperEntity;
import com.spring.spark.entity.ServiceMessageEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.spring.spark.server.StubServer.empty;
import static com.spring.spark.server.StubServer.page;
import static com.spring.spark.server.StubServer.reply;
import static com.spring.spark.server.StubServer.str;

/**
 * Goods endpoints: the category tree, goods lists and search, the self-run shop's categories, goods
 * detail, evaluations, SKUs, adding to the cart, and collecting goods ("2") or shops ("1").
 */
final class GoodsApi {

    static void register(final StubServer s) {
        s.on("getClassifyType", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<ClassifyTypeEntity.DataBean> all = new ArrayList<>();
                for (Db.Category c : s.db.childCategories(str(b, "parentId", "0"))) {
                    ClassifyTypeEntity.DataBean d = new ClassifyTypeEntity.DataBean();
                    d.setId(c.id);
                    d.setName(c.name);
                    all.add(d);
                }
                ClassifyTypeEntity e = new ClassifyTypeEntity();
                e.setData(all);
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getClassifyList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                String parentId = str(b, "parentId", "");
                List<ClassifyListEntity.DataBean> all = new ArrayList<>();
                for (Db.Category c : s.db.childCategories(parentId)) {
                    List<ClassifyListEntity.DataBean.ChildBean> child = new ArrayList<>();
                    for (Db.Category cc : s.db.childCategories(c.id)) {
                        ClassifyListEntity.DataBean.ChildBean ch = new ClassifyListEntity.DataBean.ChildBean();
                        ch.setId(cc.id);
                        ch.setName(cc.name);
                        ch.setFilePath(cc.filePath);
                        child.add(ch);
                    }
                    ClassifyListEntity.DataBean d = new ClassifyListEntity.DataBean();
                    d.setName(c.name);
                    d.setChild(child);
                    all.add(d);
                }
                ClassifyListEntity.SubDataBean sub = new ClassifyListEntity.SubDataBean();
                Db.Category parent = s.db.category(parentId);
                sub.setFilePath(parent == null ? "" : parent.filePath);
                ClassifyListEntity e = new ClassifyListEntity();
                e.setData(all);
                e.setSubData(sub);
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getGoodsList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                String categoryId = str(b, "categoryId"), mchId = str(b, "mchId");
                String isHot = str(b, "isHot"), keyword = str(b, "keyword");
                List<Db.Goods> found = new ArrayList<>();
                for (Db.Goods g : s.db.goods) {
                    if ((empty(categoryId) || under(s.db, g.categoryId, categoryId))
                            && (empty(mchId) || mchId.equals(g.mchShopId))
                            && (empty(isHot) || isHot.equals(g.isHot))
                            && (empty(keyword) || g.name.contains(keyword))) {
                        found.add(g);
                    }
                }
                // 1 综合 (seed order), 2 销量, 3 价格从高到低, 4 价格从低到高
                final String sort = str(b, "searchType", "1");
                found.sort(new Comparator<Db.Goods>() {
                    @Override
                    public int compare(Db.Goods x, Db.Goods y) {
                        switch (sort) {
                            case "2": return Integer.compare(y.sales, x.sales);
                            case "3": return Double.compare(y.price, x.price);
                            case "4": return Double.compare(x.price, y.price);
                            default: return 0;
                        }
                    }
                });
                List<ClassifyGoodsListEntity.DataBean> all = new ArrayList<>();
                for (Db.Goods g : page(found, b)) {
                    ClassifyGoodsListEntity.DataBean d = new ClassifyGoodsListEntity.DataBean();
                    Db.Merchant m = s.db.merchant(g.mchShopId);
                    d.setId(g.id);
                    d.setName(g.name);
                    d.setFilePath(g.filePath);
                    d.setMchShopId(g.mchShopId);
                    d.setIsSelfShop(m == null ? "0" : m.isSelfShop);
                    d.setHotImagePath(g.hotImagePath);
                    d.setHotDesc(g.hotDesc);
                    d.setPrice(g.price);
                    d.setMarketPrice(g.marketPrice);
                    d.setSales(g.sales);
                    all.add(d);
                }
                ClassifyGoodsListEntity e = new ClassifyGoodsListEntity();
                e.setData(all);
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getChildCategoryList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<RecommendTypeEntity.DataBean> all = new ArrayList<>();
                for (Db.Category c : page(s.db.childCategories(str(b, "categoryId", "")), b)) {
                    RecommendTypeEntity.DataBean d = new RecommendTypeEntity.DataBean();
                    d.setId(c.id);
                    d.setCategoryName(c.name);
                    all.add(d);
                }
                RecommendTypeEntity e = new RecommendTypeEntity();
                e.setData(all);
                return reply(e, 1, "获取成功");
            }
        });
        // Only the self-run shop has these categories.
        s.on("getSelfMchCategoryList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<SelfBusinSuperEntity.DataBean> all = new ArrayList<>();
                for (Db.SelfCategory c : selfCategories(s.db, str(b, "mchId"), false)) {
                    SelfBusinSuperEntity.DataBean d = new SelfBusinSuperEntity.DataBean();
                    d.setCategoryId(c.categoryId);
                    d.setCategoryName(c.categoryName);
                    d.setImgPath(c.imgPath);
                    all.add(d);
                }
                SelfBusinSuperEntity e = new SelfBusinSuperEntity();
                e.setData(all);
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getSelfMchTJCategoryList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<CategoryTypeListEntity.DataBean> all = new ArrayList<>();
                for (Db.SelfCategory c : selfCategories(s.db, str(b, "mchId"), true)) {
                    CategoryTypeListEntity.DataBean d = new CategoryTypeListEntity.DataBean();
                    d.setId(c.categoryId);
                    d.setCategoryName(c.categoryName);
                    all.add(d);
                }
                CategoryTypeListEntity e = new CategoryTypeListEntity();
                e.setData(all);
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getGoodsDetail", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Goods g = s.db.goods(str(b, "id", ""));
                GoodsDetailsEntity e = new GoodsDetailsEntity();
                GoodsDetailsEntity.DataBean d = new GoodsDetailsEntity.DataBean();
                e.setData(d);
                if (g == null) return reply(e, 0, "商品不存在");
                Db.Merchant m = s.db.merchant(g.mchShopId);
                List<GoodsDetailsEntity.DataBean.ImagesBean> images = new ArrayList<>();
                for (String path : g.images) {
                    GoodsDetailsEntity.DataBean.ImagesBean i = new GoodsDetailsEntity.DataBean.ImagesBean();
                    i.setImgPath(path);
                    images.add(i);
                }
                int shopGoods = 0, comments = 0;
                for (Db.Goods o : s.db.goods) if (o.mchShopId.equals(g.mchShopId)) shopGoods++;
                for (Db.GoodsEval ev : s.db.goodsEvals) if (ev.goodId.equals(g.id)) comments++;
                d.setId(g.id);
                d.setName(g.name);
                d.setContent(g.content);
                d.setMchShopId(g.mchShopId);
                d.setMchShopName(m.shopName);
                d.setMchShopLogo(m.logoPath);
                d.setSkuAttrValueIds(g.skuAttrValueIds);
                d.setSkuNames(g.skuNames);
                d.setSkuImg(g.skuImg);
                d.setPrice(g.price);
                d.setMarketPrice(g.marketPrice);
                d.setFreightPrice(g.freightPrice);
                d.setFreightPriceAdd(g.freightPriceAdd);
                d.setIsfreight(g.isfreight);
                d.setSales(g.sales);
                d.setMchShopGoodsCount(shopGoods);
                d.setCommentCount(comments);
                d.setImages(images);
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getEvaluateList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<Db.GoodsEval> found = new ArrayList<>();
                for (Db.GoodsEval ev : s.db.goodsEvals) if (ev.goodId.equals(str(b, "goodId"))) found.add(ev);
                found.sort(new Comparator<Db.GoodsEval>() {
                    @Override
                    public int compare(Db.GoodsEval x, Db.GoodsEval y) {
                        return y.addTime.compareTo(x.addTime);
                    }
                });
                List<EvaluateListEntity.DataBean> all = new ArrayList<>();
                for (Db.GoodsEval ev : page(found, b)) {
                    Db.Member m = s.db.member(ev.memberId);
                    EvaluateListEntity.DataBean d = new EvaluateListEntity.DataBean();
                    // isAnonymous "0" = the reviewer asked to stay anonymous
                    boolean anonymous = "0".equals(ev.isAnonymous);
                    d.setMemPhoto(s.abs(m.headImg));
                    d.setMemPhone(anonymous ? m.memberPhone.substring(0, 3) + "****" + m.memberPhone.substring(7) : m.memberPhone);
                    d.setContent(ev.content);
                    d.setPicPath(ev.picPath);
                    d.setAddTime(ev.addTime);
                    all.add(d);
                }
                EvaluateListEntity e = new EvaluateListEntity();
                e.setData(all);
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getGoodsSku", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Goods g = s.db.goods(str(b, "id", ""));
                GoodsSKUEntity e = new GoodsSKUEntity();
                List<GoodsSKUEntity.DataBean> all = new ArrayList<>();
                e.setData(all);
                if (g == null) return reply(e, 0, "商品不存在");
                for (Db.AttrGroup a : g.attrs) {
                    List<GoodsSKUEntity.DataBean.AttrValuesBean> values = new ArrayList<>();
                    for (Db.AttrValue v : a.values) {
                        GoodsSKUEntity.DataBean.AttrValuesBean vb = new GoodsSKUEntity.DataBean.AttrValuesBean();
                        vb.setAttrValueId(v.attrValueId);
                        vb.setAttrValueName(v.attrValueName);
                        values.add(vb);
                    }
                    GoodsSKUEntity.DataBean d = new GoodsSKUEntity.DataBean();
                    d.setAttrId(a.attrId);
                    d.setAttrName(a.attrName);
                    d.setAttrValues(values);
                    all.add(d);
                }
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getChooseGoodsSku", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Goods g = s.db.goods(str(b, "id", ""));
                Db.Sku k = g == null ? null : s.db.sku(g, str(b, "skuAttrValueIds", ""));
                GoodsSKUChooseEntity e = new GoodsSKUChooseEntity();
                GoodsSKUChooseEntity.DataBean d = new GoodsSKUChooseEntity.DataBean();
                e.setData(d);
                if (k == null) return reply(e, 0, "该规格不存在");
                d.setSkuAttrValueIds(k.skuAttrValueIds);
                d.setSkuNames(k.skuNames);
                d.setSkuImg(k.skuImg);
                d.setSkuPrice(k.skuPrice);
                d.setSkuJifen(k.skuJifen);
                d.setSkuNum(k.skuNum);
                return reply(e, 1, "获取成功");
            }
        });
        s.on("saveShoppingCart", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                ServiceMessageEntity e = new ServiceMessageEntity();
                String memberId = str(b, "memberId");
                if (s.db.member(memberId) == null) return reply(e, 0, "请先登录");
                Db.Goods g = s.db.goods(str(b, "spuId", ""));
                Db.Sku k = g == null ? null : s.db.sku(g, str(b, "skuAttrValueIds", ""));
                if (k == null) return reply(e, 0, "请选择商品规格");
                int num = Integer.parseInt(str(b, "buyNum", "1"));
                Db.CartLine line = null;
                for (Db.CartLine c : s.db.carts) {
                    if (c.memberId.equals(memberId) && c.spuId.equals(g.id) && c.skuAttrValueIds.equals(k.skuAttrValueIds)) line = c;
                }
                if ((line == null ? 0 : line.buyNum) + num > k.skuNum) return reply(e, 0, "库存不足");
                if (line == null) {
                    line = new Db.CartLine();
                    line.id = s.db.nextId();
                    line.memberId = memberId;
                    line.spuId = g.id;
                    line.skuAttrValueIds = k.skuAttrValueIds;
                    s.db.carts.add(line);
                }
                line.buyNum += num;
                return reply(e, 1, "添加成功");
            }
        });
        s.on("setCollectionData", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                CollectionEntity e = new CollectionEntity();
                String memberId = str(b, "memberId"), scId = str(b, "scId", ""), type = str(b, "isPtOrShp", "");
                if (s.db.member(memberId) == null) return reply(e, 0, "请先登录");
                boolean exists = type.equals("1") ? s.db.merchant(scId) != null : type.equals("2") && s.db.goods(scId) != null;
                if (!exists) return reply(e, 0, "收藏对象不存在");
                Db.Collection c = collection(s.db, memberId, scId, type);
                if ("1".equals(str(b, "isDelOrCollect")) && c == null) {
                    c = new Db.Collection();
                    c.memberId = memberId;
                    c.scId = scId;
                    c.isPtOrShp = type;
                    s.db.collections.add(c);
                } else if ("2".equals(str(b, "isDelOrCollect"))) {
                    s.db.collections.remove(c);
                }
                e.setData(collection(s.db, memberId, scId, type) == null ? "0" : "1");
                return reply(e, 1, "操作成功");
            }
        });
        s.on("getCollectionStatus", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                CollectionEntity e = new CollectionEntity();
                e.setData(collection(s.db, str(b, "memberId"), str(b, "scId"), str(b, "isPtOrShp")) == null ? "0" : "1");
                return reply(e, 1, "获取成功");
            }
        });
    }

    /** Whether category id is ancestor (or itself) of category leaf. */
    private static boolean under(Db db, String leaf, String id) {
        for (Db.Category c = db.category(leaf); c != null; c = db.category(c.parentId)) {
            if (c.id.equals(id)) return true;
        }
        return false;
    }

    /** The self-run shop's categories (only the recommended ones when tj); none for other shops. */
    private static List<Db.SelfCategory> selfCategories(Db db, String mchId, boolean tj) {
        List<Db.SelfCategory> out = new ArrayList<>();
        Db.Merchant m = db.merchant(mchId == null ? "" : mchId);
        if (m == null || !"1".equals(m.isSelfShop)) return out;
        for (Db.SelfCategory c : db.selfCategories) if (!tj || "1".equals(c.tj)) out.add(c);
        return out;
    }

    private static Db.Collection collection(Db db, String memberId, String scId, String type) {
        for (Db.Collection c : db.collections) {
            if (c.memberId.equals(memberId) && c.scId.equals(scId) && c.isPtOrShp.equals(type)) return c;
        }
        return null;
    }
}
