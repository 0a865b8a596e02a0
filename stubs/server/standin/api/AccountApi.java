/* Part of the stand-in for the app's remote HTTP API: sign-up, login, passwords, profile and avatar. */
package standin.api;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountApi {

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("login/verification_code", AccountApi::sendCode);
        r.put("login/first_step", AccountApi::firstStep);
        r.put("login/register", AccountApi::signUp);
        r.put("login/login", AccountApi::login);
        r.put("login/forgot_pass", AccountApi::forgotPass);
        r.put("other/member_info", q -> Reply.ok("获取成功", "Success", info(q.member(), q)));
        r.put("server/avatar_modification", ApiServer.open(AccountApi::avatar)); // sent both as a form and as an envelope
        r.put("article/useragreement", ApiServer.open(q -> Reply.page("text/html; charset=utf-8", Store.data().getString("agreement"))));
    }

    /** The profile the app stores as UserInfoBean (login, register and member_info all reply with it). */
    static Map<String, Object> info(Store.Member m, Req q) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("member_id", m.id);
        d.put("mobile_type", m.mobile_type);
        d.put("mobile", m.mobile);
        d.put("nickname", m.nickname);
        d.put("favicon", q.imageUrl(m.favicon));
        d.put("transaction_count", String.valueOf(m.transaction_count));
        d.put("favorable_rate", String.valueOf(m.favorable_rate));
        d.put("ron_token", m.ron_token);
        d.put("is_name", m.is_name);
        d.put("is_pay_pass", m.is_pay_pass);
        return d;
    }

    static Reply sendCode(Req q) {
        String mobile = q.s("mobile");
        if (!mobile.matches("\\d{5,15}")) throw new Fail(400, "手机号格式不正确", "Invalid phone number");
        Store.newCode(mobile);
        return Reply.ok("验证码已发送", "Verification code sent", null);
    }

    /** type 1: register (phone must be free), type 2: forgot password (phone must be known). */
    static Reply firstStep(Req q) {
        String mobile = q.s("mobile"), type = q.s("type");
        if (!type.equals("1") && !type.equals("2")) throw new Fail(400, "参数错误", "Invalid request");
        if (type.equals("1") && Store.byMobile(mobile) != null) throw new Fail(400, "该手机号已注册", "This phone number is already registered");
        if (type.equals("2") && Store.byMobile(mobile) == null) throw new Fail(400, "该手机号未注册", "This phone number is not registered");
        if (!Store.useCode(mobile, q.s("vcode"))) throw new Fail(400, "验证码错误或已失效", "Wrong or expired verification code");
        Store.accept(mobile, type, q.s("vcode"));
        if (type.equals("2")) SettingsApi.grant(Store.byMobile(mobile)); // finding the fund password back
        return Reply.ok("验证成功", "Verified", null);
    }

    static Reply signUp(Req q) {
        String mobile = q.s("mobile");
        String nickname = q.need("nickname", "请输入昵称", "Please enter a nickname");
        String pass = q.need("login_pass", "请输入密码", "Please enter a password");
        if (Store.byMobile(mobile) != null) throw new Fail(400, "该手机号已注册", "This phone number is already registered");
        if (!Store.useAccepted(mobile, "1", q.s("vcode"))) throw new Fail(400, "验证码错误或已失效", "Wrong or expired verification code");
        Store.Member m = Store.addMember(q.s("mobile_type"), mobile, pass, nickname.trim());
        if (!q.s("inviter").isEmpty()) m.inviter = q.s("inviter");
        return Reply.ok("注册成功", "Registration successful", info(m, q));
    }

    static Reply login(Req q) {
        Store.Member m = Store.byMobile(q.s("mobile"));
        if (m == null) throw new Fail(400, "该手机号未注册", "This phone number is not registered");
        if (!m.password.equals(q.s("login_pass"))) throw new Fail(400, "密码错误", "Wrong password");
        return Reply.ok("登录成功", "Login successful", info(m, q));
    }

    static Reply forgotPass(Req q) {
        String pass = q.need("pass1", "请输入密码", "Please enter a password");
        if (!pass.equals(q.s("pass2"))) throw new Fail(400, "两次密码不一致", "The passwords do not match");
        Store.Member m = Store.byMobile(q.s("mobile"));
        if (m == null) throw new Fail(400, "该手机号未注册", "This phone number is not registered");
        if (!Store.useAccepted(m.mobile, "2", q.s("vcode"))) throw new Fail(400, "验证码错误或已失效", "Wrong or expired verification code");
        m.password = pass;
        return Reply.ok("密码修改成功", "Password changed", null);
    }

    /** file is a path Primary/image returned. */
    static Reply avatar(Req q) {
        Store.Member m = q.member();
        if (Store.image(q.s("file")) == null) throw new Fail(400, "图片不存在", "Image not found");
        m.favicon = q.s("file");
        return Reply.ok("头像修改成功", "Avatar changed", null);
    }
}
