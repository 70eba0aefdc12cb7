package com.spring.spark.server;

import com.google.gson.JsonObject;
import com.spring.spark.entity.BannerListEntity;
import com.spring.spark.entity.DetailsArticleEntity;

import java.util.ArrayList;
import java.util.List;

import static com.spring.spark.server.StubServer.page;
import static com.spring.spark.server.StubServer.reply;
import static com.spring.spark.server.StubServer.str;

/** CMS endpoints: banners, adverts and articles by code, and one article's detail. */
final class CmsApi {

    static void register(final StubServer s) {
        StubServer.Handler list = new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<BannerListEntity.DataBean> all = new ArrayList<>();
                for (Db.CmsItem c : s.db.cms) {
                    if (c.code.equals(str(b, "code"))) {
                        BannerListEntity.DataBean d = new BannerListEntity.DataBean();
                        d.setId(c.id);
                        d.setTitle(c.title);
                        d.setAstitle(c.astitle);
                        d.setDigest(c.digest);
                        d.setFilePath(c.filePath);
                        d.setType(c.type);
                        d.setLinkUrl(c.linkUrl);
                        d.setPubTime(c.pubTime);
                        d.setAuthor(c.author);
                        all.add(d);
                    }
                }
                BannerListEntity e = new BannerListEntity();
                e.setData(page(all, b));
                return reply(e, 1, "获取成功");
            }
        };
        s.on("getCmsList", list);
        s.on("getCmsListNews", list);
        s.on("getCmsDetail", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.CmsItem c = s.db.cmsItem(str(b, "id"));
                DetailsArticleEntity e = new DetailsArticleEntity();
                if (c == null) return reply(e, 0, "文章不存在");
                DetailsArticleEntity.DataBean d = new DetailsArticleEntity.DataBean();
                d.setTitle(c.title);
                d.setAuthor(c.author);
                d.setPubTime(c.pubTime);
                d.setContent(c.content);
                e.setData(d);
                return reply(e, 1, "获取成功");
            }
        });
    }
}
