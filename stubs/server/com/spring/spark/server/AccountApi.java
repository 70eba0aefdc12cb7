package com.spring.spark.server;

import com.google.gson.JsonObject;
import com.spring.spark.entity.AlipayEntity;
import com.spring.spark.entity.DistributionEntity;
import com.spring.spark.entity.ErCodeEntity;
import com.spring.spark.entity.IntegralListEntity;
import com.spring.spark.entity.RegisterEntity;
import com.spring.spark.entity.ResetPwdEntity;
import com.spring.spark.entity.ResultEntity;
import com.spring.spark.entity.ServiceMessageEntity;
import com.spring.spark.entity.UserCenterEntity;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.entity.VerificationCodeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.spring.spark.server.StubServer.empty;
import static com.spring.spark.server.StubServer.page;
import static com.spring.spark.server.StubServer.reply;
import static com.spring.spark.server.StubServer.str;

/** Account endpoints: login, SMS codes, registration, passwords, member centre, QR card, sign-in, referrals, points. */
final class AccountApi {

    /** Points a daily sign-in earns. */
    static final int SIGN_POINTS = 5;
    private static final Random RANDOM = new Random();

    static void register(final StubServer s) {
        s.on("getlogin", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Member m = s.db.memberByPhone(str(b, "memberPhone", ""));
                UserInfoEntity e = new UserInfoEntity();
                e.setData(new UserInfoEntity.DataBean());
                if (m == null || !m.loginPwd.equals(str(b, "loginPwd"))) return reply(e, 0, "账号或密码错误");
                e.getData().setId(m.id);
                return reply(e, 1, "登录成功");
            }
        });
        s.on("queryUserByUnoinId", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                String unionId = str(b, "unionId");
                UserInfoEntity e = new UserInfoEntity();
                if (empty(unionId)) return reply(e, 0, "unionId不能为空");
                for (Db.Member m : s.db.members) {
                    if (unionId.equals(m.unionId)) {
                        e.setData(new UserInfoEntity.DataBean());
                        e.getData().setId(m.id);
                    }
                }
                return reply(e, 1, e.getData() == null ? "未绑定手机号" : "登录成功");
            }
        });
        s.on("getSendCode", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                String phone = str(b, "memberPhone", "");
                String check = str(b, "check", "0");
                VerificationCodeEntity e = new VerificationCodeEntity();
                if (!phone.matches("1\\d{10}")) return reply(e, 0, "请输入正确的手机号");
                boolean known = s.db.memberByPhone(phone) != null;
                if (check.equals("2") && known) return reply(e, 0, "该手机号已注册");
                if (check.equals("1") && !known) return reply(e, 0, "该手机号未注册");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                s.db.smsCodes.put(phone, code);
                // The code is only printed to the console, unlike the real service, which sends it
                // to the phone by SMS.
                System.out.println("[stub] SMS to " + phone + ": " + code);
                return reply(e, 1, "发送成功");
            }
        });
        s.on("checkCode", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                return codeOk(s, b) ? reply(new VerificationCodeEntity(), 1, "验证成功")
                        : reply(new VerificationCodeEntity(), 0, "验证码错误");
            }
        });
        s.on("register", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                String phone = str(b, "memberPhone", "");
                RegisterEntity e = new RegisterEntity();
                if (!codeOk(s, b)) return reply(e, 0, "验证码错误");
                if (s.db.memberByPhone(phone) != null) return reply(e, 0, "该手机号已注册");
                if (empty(str(b, "loginPwd"))) return reply(e, 0, "请输入密码");
                Db.Member m = new Db.Member();
                m.id = s.db.nextId();
                m.memberPhone = phone;
                m.loginPwd = str(b, "loginPwd");
                m.upperId = str(b, "upperId", null);
                m.unionId = str(b, "unionId", null);
                m.nickName = str(b, "nickname", "");
                m.headImg = str(b, "headimgurl", "");
                m.regTime = Db.now();
                m.ercode = "SPARK-MEMBER-" + m.id;
                s.db.members.add(m);
                e.setData(m.id);
                return reply(e, 1, "注册成功");
            }
        });
        s.on("appBind", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                VerificationCodeEntity e = new VerificationCodeEntity();
                if (!codeOk(s, b)) return reply(e, 0, "验证码错误");
                Db.Member m = s.db.memberByPhone(str(b, "memberPhone"));
                VerificationCodeEntity.DataBean d = new VerificationCodeEntity.DataBean();
                d.setHasMember(m == null ? "0" : "1");
                d.setMemberId(m == null ? "" : m.id);
                if (m != null) {
                    m.unionId = str(b, "wechatId");
                    if (empty(m.nickName)) m.nickName = str(b, "nickName");
                    if (empty(m.headImg)) m.headImg = str(b, "headImage");
                }
                e.setData(d);
                return reply(e, 1, m == null ? "请设置登录密码" : "绑定成功");
            }
        });
        s.on("getEditPwd", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Member m = s.db.memberByPhone(str(b, "memberPhone", ""));
                ResetPwdEntity e = new ResetPwdEntity();
                if (m == null) return reply(e, 0, "该手机号未注册");
                if (!codeOk(s, b)) return reply(e, 0, "验证码错误");
                if (empty(str(b, "loginPwd"))) return reply(e, 0, "请输入密码");
                m.loginPwd = str(b, "loginPwd");
                return reply(e, 1, "密码修改成功");
            }
        });
        s.on("editPayPwd", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Member m = s.db.memberByPhone(str(b, "memberPhone", ""));
                ResetPwdEntity e = new ResetPwdEntity();
                if (m == null) return reply(e, 0, "该手机号未注册");
                if (!codeOk(s, b)) return reply(e, 0, "验证码错误");
                if (empty(str(b, "payPwd"))) return reply(e, 0, "请输入支付密码");
                m.payPwd = str(b, "payPwd");
                return reply(e, 1, "支付密码修改成功");
            }
        });
        s.on("getUserInfo", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Member m = s.db.member(str(b, "memberId"));
                UserCenterEntity e = new UserCenterEntity();
                if (m == null) return reply(e, 0, "用户不存在");
                UserCenterEntity.DataBean d = new UserCenterEntity.DataBean();
                d.setMemberPhone(m.memberPhone);
                d.setNickName(m.nickName);
                d.setHeadImg(s.abs(m.headImg));
                d.setKyJifen(m.kyJifen);
                d.setDfhJifen(m.dfhJifen);
                d.setYdjJifen(m.ydjJifen);
                e.setData(d);
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getUserErCode", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Member m = s.db.member(str(b, "memberId"));
                ErCodeEntity e = new ErCodeEntity();
                if (m == null) return reply(e, 0, "用户不存在");
                e.setData(s.baseUrl + "qr/" + m.id + ".png");
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getMemberIdByErcode", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                ErCodeEntity e = new ErCodeEntity();
                for (Db.Member m : s.db.members) {
                    if (m.ercode != null && m.ercode.equals(str(b, "ercode"))) {
                        e.setData(m.id);
                        return reply(e, 1, "获取成功");
                    }
                }
                return reply(e, 0, "无效的二维码");
            }
        });
        s.on("signReturn", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                Db.Member m = s.db.member(str(b, "memberId"));
                AlipayEntity e = new AlipayEntity();
                if (m == null) return reply(e, 0, "请先登录");
                for (Db.SignIn in : s.db.signIns) {
                    if (in.memberId.equals(m.id) && in.date.equals(Db.today())) return reply(e, 0, "今日已签到");
                }
                Db.SignIn in = new Db.SignIn();
                in.memberId = m.id;
                in.date = Db.today();
                s.db.signIns.add(in);
                m.kyJifen += SIGN_POINTS;
                Db.Integral r = new Db.Integral();
                r.memberId = m.id;
                r.flag = "1";
                r.type = "签到";
                r.amount = SIGN_POINTS;
                r.optime = Db.now();
                s.db.integrals.add(r);
                e.setData(String.valueOf(SIGN_POINTS));
                return reply(e, 1, "签到成功");
            }
        });
        s.on("getAgentApply", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                if (empty(str(b, "userName")) || empty(str(b, "phone"))) {
                    return reply(new ServiceMessageEntity(), 0, "请填写姓名和电话");
                }
                apply(s, "agent", b, "userName", "phone");
                return reply(new ServiceMessageEntity(), 1, "申请已提交，请等待审核");
            }
        });
        s.on("applyInStore", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                if (empty(str(b, "companyName")) || empty(str(b, "phone"))) {
                    return reply(new ResultEntity(), 0, "请填写公司名称和电话");
                }
                apply(s, "merchant", b, "companyName", "applyerName", "phone", "email", "agentId");
                return reply(new ResultEntity(), 1, "入驻申请已提交");
            }
        });
        s.on("getPersonalData", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                String id = str(b, "id", "");
                List<DistributionEntity.DataBean> all = new ArrayList<>();
                for (Db.Member m : s.db.members) {
                    if (id.equals(m.upperId)) {
                        DistributionEntity.DataBean d = new DistributionEntity.DataBean();
                        d.setNickName(m.nickName);
                        d.setMemberPhone(m.memberPhone);
                        d.setTime(m.regTime);
                        d.setHeadImage(s.abs(m.headImg));
                        all.add(d);
                    }
                }
                DistributionEntity e = new DistributionEntity();
                e.setThData(String.valueOf(all.size()));
                e.setData(page(all, b));
                return reply(e, 1, "获取成功");
            }
        });
        s.on("getAcountList", new StubServer.Handler() {
            @Override
            public Object handle(JsonObject b) {
                List<IntegralListEntity.DataBean> all = new ArrayList<>();
                for (int i = s.db.integrals.size() - 1; i >= 0; i--) {
                    Db.Integral r = s.db.integrals.get(i);
                    if (r.memberId.equals(str(b, "memberId")) && r.flag.equals(str(b, "flag"))) {
                        IntegralListEntity.DataBean d = new IntegralListEntity.DataBean();
                        d.setOptime(r.optime);
                        d.setType(r.type);
                        d.setAmount(r.amount);
                        all.add(d);
                    }
                }
                IntegralListEntity e = new IntegralListEntity();
                e.setData(page(all, b));
                return reply(e, 1, "获取成功");
            }
        });
    }

    /** Whether the body's code is the last one sent to its memberPhone. */
    private static boolean codeOk(StubServer s, JsonObject b) {
        String code = s.db.smsCodes.get(str(b, "memberPhone", ""));
        return code != null && code.equals(str(b, "code"));
    }

    private static void apply(StubServer s, String kind, JsonObject b, String... keys) {
        Map<String, String> a = new HashMap<>();
        a.put("kind", kind);
        a.put("time", Db.now());
        for (String k : keys) a.put(k, str(b, k));
        s.db.applications.add(a);
    }
}
