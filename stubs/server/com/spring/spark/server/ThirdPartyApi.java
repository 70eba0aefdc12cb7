/*
 * Registers the version and demo handlers plus imitations of WeChat OAuth and Weibo user lookup
 * that answer only for accounts seeded in the stub database.
 */
package com.spring.spark.server;

import com.google.gson.JsonObject;
import com.spring.spark.entity.VersionEntity;
import com.spring.spark.sinaapi.SinaUserEntity;
import com.spring.spark.ui.demo.DemoEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.spring.spark.server.StubServer.reply;
import static com.spring.spark.server.StubServer.str;

/**
 * App version, the demo endpoint, and stand-ins for third-party web APIs the app calls:
 * WeChat OAuth (sns/oauth2/access_token, sns/userinfo) and Weibo's 2/users/show.json.
 */
final class ThirdPartyApi {

    static void register(final StubServer s) {
        s.on("getVersion", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Version v = s.db.version;
                VersionEntity.DataBean d = new VersionEntity.DataBean();
                d.setVersionCode(v.versionCode);
                d.setVersionName(v.versionName);
                d.setUrl(v.url);
                d.setContent(v.content);
                d.setForce(v.force);
                VersionEntity e = new VersionEntity();
                e.setData(d);
                boolean newer = v.versionCode > Integer.parseInt(str(b, "versionCode", "0"));
                return reply(e, 1, newer ? "发现新版本" : "已是最新版本");
            }
        });
        s.on("sns/oauth2/access_token", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Map<String, Object> r = new LinkedHashMap<>();
                for (Db.WxAccount a : s.db.wxAccounts) {
                    // Only code is checked here, and appid, secret and grant_type are ignored;
                    // unlike WeChat, which accepts an authorization code once, the same code works
                    // again, and each use replaces the account's token, so an earlier token then
                    // fails sns/userinfo.
                    if (a.code.equals(str(b, "code"))) {
                        a.accessToken = "wxtoken" + s.db.nextId();
                        r.put("access_token", a.accessToken);
                        r.put("expires_in", 7200);
                        r.put("refresh_token", "refresh" + a.accessToken);
                        r.put("openid", a.openid);
                        r.put("scope", "snsapi_userinfo");
                        r.put("unionid", a.unionid);
                        return r;
                    }
                }
                r.put("errcode", 40029);
                r.put("errmsg", "invalid code");
                return r;
            }
        });
        s.on("sns/userinfo", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Map<String, Object> r = new LinkedHashMap<>();
                for (Db.WxAccount a : s.db.wxAccounts) {
                    if (a.accessToken != null && a.accessToken.equals(str(b, "access_token"))
                            && a.openid.equals(str(b, "openid"))) {
                        r.put("openid", a.openid);
                        r.put("nickname", a.nickname);
                        r.put("headimgurl", s.abs(a.headimgurl));
                        r.put("unionid", a.unionid);
                        return r;
                    }
                }
                r.put("errcode", 40001);
                r.put("errmsg", "invalid credential, access_token is invalid or not latest");
                return r;
            }
        });
        s.on("2/users/show.json", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                for (Db.WeiboUser u : s.db.weiboUsers) {
                    if (u.access_token.equals(str(b, "access_token")) && u.id.equals(str(b, "uid"))) {
                        SinaUserEntity e = new SinaUserEntity();
                        e.setId(u.id);
                        e.setScreen_name(u.screen_name);
                        e.setProfile_image_url(s.abs(u.profile_image_url));
                        return e;
                    }
                }
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("error", "invalid_access_token");
                r.put("error_code", 21332);
                r.put("request", "/2/users/show.json");
                return r;
            }
        });
        s.on("getPathString", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                DemoEntity e = new DemoEntity();
                e.setEntity(new DemoEntity.EntityBean());
                e.getEntity().setMobile(str(b, "phone"));
                return reply(e, 1, "获取成功");
            }
        });
    }
}
