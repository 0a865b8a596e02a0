/* Part of the stand-in for the app's remote HTTP API: login and fund passwords, real-name check. */
package standin.api;

import java.util.LinkedHashMap;
import java.util.Map;

final class SettingsApi {

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("server/changepwd", SettingsApi::changePwd);
        r.put("server/set_pay_password", SettingsApi::setPayPassword);
        r.put("server/pass_first", SettingsApi::passFirst);
        r.put("server/up_authentication", SettingsApi::upAuthentication);
        r.put("server/idinfo", SettingsApi::idInfo);
    }

    static Reply changePwd(Req q) {
        Store.Member m = q.member();
        if (!m.password.equals(q.s("old_pass"))) throw new Fail(400, "原密码错误", "Wrong old password");
        String pass = q.need("pass1", "请输入新密码", "Please enter a new password");
        if (!pass.equals(q.s("pass2"))) throw new Fail(400, "两次密码不一致", "The passwords do not match");
        m.password = pass;
        return Reply.ok("密码修改成功", "Password changed", null);
    }

    /** Lets the member set the fund password once more: after pass_first, or after first_step type 2 for their phone. */
    static void grant(Store.Member m) {
        Store.table("pay_grants").put(m.id, new Store.Rec());
    }

    /** A first setting needs nothing more; changing a set one needs a grant (used up here). */
    static Reply setPayPassword(Req q) {
        Store.Member m = q.member();
        String pass = q.need("pay_pass", "请输入资金密码", "Please enter a fund password");
        if (!pass.equals(q.s("pay_pass1"))) throw new Fail(400, "两次密码不一致", "The passwords do not match");
        if (!m.is_pay_pass.equals("0") && Store.table("pay_grants").remove(m.id) == null)
            throw new Fail(400, "请先验证原资金密码", "Please verify your fund password first");
        m.pay_password = pass;
        m.is_pay_pass = "1";
        return Reply.ok("资金密码设置成功", "Fund password set", null);
    }

    static Reply passFirst(Req q) {
        Store.Member m = q.member();
        if (m.is_pay_pass.equals("0")) throw new Fail(400, "尚未设置资金密码", "No fund password set yet");
        if (!m.pay_password.equals(q.s("old_pass"))) throw new Fail(400, "资金密码错误", "Wrong fund password");
        grant(m);
        return Reply.ok("验证成功", "Verified", null);
    }

    static final String[] AUTH = {"name", "id_type", "id_number", "img_up", "img_op", "img_both"};

    /** is_name: -1 none, 0 in review, 1 certified, 2 rejected; a new submission is taken in states -1 and 2. */
    static Reply upAuthentication(Req q) {
        Store.Member m = q.member();
        if (m.is_name.equals("0") || m.is_name.equals("1")) throw new Fail(400, "认证资料已提交", "Your details were already submitted");
        Store.Rec rec = new Store.Rec();
        for (String k : AUTH) {
            String v = q.need(k, "请完善认证资料", "Please complete your details");
            if (k.startsWith("img_") && Store.image(v) == null) throw new Fail(400, "图片不存在", "Image not found");
            rec.put(k, v);
        }
        Store.table("authentication").put(m.id, rec);
        m.is_name = "0";
        return Reply.ok("提交成功，请等待审核", "Submitted, awaiting review", null);
    }

    /** Read as AuthenticationLDateR: data.list is one object, images as full URLs. */
    static Reply idInfo(Req q) {
        Store.Rec rec = Store.get("authentication", q.member().id);
        if (rec == null) throw new Fail(400, "尚未提交认证资料", "No details submitted yet");
        Map<String, Object> list = new LinkedHashMap<>();
        for (String k : AUTH) list.put(k, k.startsWith("img_") ? q.imageUrl(rec.s(k)) : rec.s(k));
        return Reply.ok("获取成功", "Success", java.util.Collections.singletonMap("list", list));
    }
}
