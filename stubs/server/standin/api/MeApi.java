/* Part of the stand-in for the app's remote HTTP API: the Me tab (my orders, my adverts, news, feedback, invite, service email). */
package standin.api;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MeApi {
    static final int PAGE = 10;
    /** An advert's payment code (1-based, as the publish screens send it) as the lists show it. */
    static final String[] PAYMENTS = {"现金 Cash", "银行卡 Bank card", "支付宝 Alipay", "微信 WeChat"};
    /** An order's payment_id as the lists show it. */
    static final String[] ORDER_STATES = {"待付款 Awaiting payment", "已付款 Paid", "已完成 Completed", "已取消 Cancelled", "申诉中 In complaint"};

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("server/purchase", MeApi::purchases);
        r.put("server/products", MeApi::products);
        r.put("server/updata_shelves", MeApi::shelves);
        r.put("other/system_news", MeApi::news);
        r.put("other/feedback", MeApi::feedback);
        r.put("member_invite", MeApi::invite);
        r.put("other/serviceemail", q -> Reply.ok("获取成功", "Success", one("email", Store.data().getString("service_email"))));
        r.put("server/all_payinfo", MeApi::payinfo);
        r.put("server/pay_switch", MeApi::paySwitch);
        r.put("server/member_payinfo", MeApi::savePayinfo);
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    /** The page ("1" first) of the records, newest first. */
    static <T> List<T> page(List<T> all, String page) {
        Collections.reverse(all);
        int from = (num(page, 1) - 1) * PAGE;
        return all.subList(Math.min(all.size(), from), Math.min(all.size(), from + PAGE));
    }

    static int num(String s, int otherwise) {
        return s.matches("[1-9]\\d{0,5}") ? Integer.parseInt(s) : otherwise;
    }

    static String payment(String code) {
        return code.matches("[1-4]") ? PAYMENTS[Integer.parseInt(code) - 1] : "";
    }

    /** type 1 in progress (payment_id 0 or 1), 2 finished; list_type 1 the member's buys, 2 their sells. */
    static Reply purchases(Req q) {
        Store.Member m = q.member();
        boolean buys = q.s("list_type").equals("1"), open = q.s("type").equals("1");
        if (!buys && !q.s("list_type").equals("2")) throw new Fail(400, "参数错误", "Invalid request");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Rec o : Store.table("orders").values()) {
            int state = Integer.parseInt(o.s("payment_id").isEmpty() ? "0" : o.s("payment_id"));
            if (!o.s(buys ? "buyer_id" : "seller_id").equals(m.id) || (state <= 1) != open) continue;
            Store.Member other = Store.member(o.s(buys ? "seller_id" : "buyer_id"));
            Store.Rec ad = Store.get("adverts", o.s("product_id"));
            Map<String, Object> row = one("id", o.s("id"));
            row.put("sell_id", other == null ? "" : other.id);
            row.put("name", other == null ? "" : other.nickname);
            row.put("pay", ad == null ? "" : payment(ad.s("payment")));
            for (String k : new String[]{"price", "currency_code", "coin_num", "create_time"}) row.put(k, o.s(k));
            row.put("coin_type", MarketApi.name(MarketApi.COINS, o.s("coin_type")));
            row.put("status", state < ORDER_STATES.length ? ORDER_STATES[state] : "");
            list.add(row);
        }
        return Reply.ok("获取成功", "Success", one("list", page(list, q.s("page"))));
    }

    /** is_del 1: the member's listed adverts, 2: those taken down (the advert's "shelves"). */
    static Reply products(Req q) {
        Store.Member m = q.member();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Rec ad : Store.table("adverts").values()) {
            if (!ad.s("member_id").equals(m.id) || !ad.s("shelves").equals(q.s("is_del"))) continue;
            Map<String, Object> row = one("id", ad.s("id"));
            row.put("product_price", ad.s("price"));
            row.put("pay", payment(ad.s("payment")));
            for (String k : new String[]{"currency_code", "min_num", "max_num", "create_time"}) row.put(k, ad.s(k));
            row.put("coin_type", MarketApi.name(MarketApi.COINS, ad.s("coin_type")));
            row.put("type", ad.s("type").equals("1") ? "出售 Sell" : "购买 Buy");
            row.put("status", ad.s("shelves").equals("1") ? "上架中 Listed" : "已下架 Taken down");
            list.add(row);
        }
        return Reply.ok("获取成功", "Success", one("list", page(list, q.s("page"))));
    }

    /** Moves advert id to is_del's list: 1 listed, 2 taken down. */
    static Reply shelves(Req q) {
        Store.Rec ad = Store.get("adverts", q.s("id"));
        if (ad == null) throw new Fail(400, "广告不存在", "No such advert");
        if (!q.s("is_del").matches("[12]")) throw new Fail(400, "参数错误", "Invalid request");
        ad.put("shelves", q.s("is_del"));
        return q.s("is_del").equals("1") ? Reply.ok("上架成功", "Advert listed again", null) : Reply.ok("下架成功", "Advert taken down", null);
    }

    /** The operator's news (the data file lists the newest first), page_size to a page. */
    static Reply news(Req q) {
        List<Object> all = Store.data().getJSONArray("news");
        int size = num(q.s("page_size"), PAGE), from = (num(q.s("page"), 1) - 1) * size;
        return Reply.ok("获取成功", "Success", all.subList(Math.min(all.size(), from), Math.min(all.size(), from + size)));
    }

    static Reply feedback(Req q) {
        Store.Member m = q.member();
        Store.Rec f = new Store.Rec();
        f.put("member_id", m.id);
        f.put("content", q.need("content", "请输入反馈内容", "Please enter your feedback"));
        for (String k : new String[]{"wechat", "mobile", "mail"}) f.put(k, q.s(k));
        f.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Store.insert("feedback", f);
        return Reply.ok("提交成功，感谢您的反馈", "Thank you for your feedback", null);
    }

    /** Members who registered naming this one (by id or phone) as inviter, and the bonus per member from the data file. */
    static Reply invite(Req q) {
        Store.Member m = q.member();
        int n = 0;
        // member ids are given out in turn from 1001 and never removed
        for (int id = 1001; Store.member(String.valueOf(id)) != null; id++) {
            String inviter = Store.member(String.valueOf(id)).inviter;
            if (m.id.equals(inviter) || m.mobile.equals(inviter)) n++;
        }
        Map<String, Object> d = one("member_num", String.valueOf(n));
        d.put("member_bonus", Store.data().getBigDecimal("invite_bonus").multiply(BigDecimal.valueOf(n)).toPlainString() + " USDT");
        return Reply.ok("获取成功", "Success", d);
    }

    /** The ways of payment and their fields, as model.PaymentMethod names them (prefix_field); pay_switch names wx "wxpay". */
    static final String[][] WAYS = {{"union", "name", "bank", "sub", "account"}, {"alipay", "name", "account", "pic"}, {"wx", "name", "account", "pic"}};

    /** The member's record ("payinfo", key member id); without one every switch reads "2" (nothing set up), else "" for a way not set. */
    static Reply payinfo(Req q) {
        Store.Rec rec = Store.get("payinfo", q.member().id);
        Map<String, Object> list = new LinkedHashMap<>();
        for (String[] way : WAYS) {
            for (int i = 1; i < way.length; i++) {
                String k = way[0] + "_" + way[i];
                list.put(k, rec == null ? "" : way[i].equals("pic") ? q.imageUrl(rec.s(k)) : rec.s(k));
            }
            list.put(way[0] + "_switch", rec == null ? "2" : rec.s(way[0] + "_switch"));
        }
        return Reply.ok("获取成功", "Success", one("list", list));
    }

    /** pay_switch union, alipay or wxpay; status "1" on, "0" off. */
    static Reply paySwitch(Req q) {
        Store.Rec rec = Store.get("payinfo", q.member().id);
        String way = q.s("pay_switch").equals("wxpay") ? "wx" : q.s("pay_switch");
        if (!way.matches("union|alipay|wx") || !q.s("status").matches("[01]")) throw new Fail(400, "参数错误", "Invalid request");
        if (rec == null || rec.s(way + "_account").isEmpty()) throw new Fail(400, "请先添加该收款方式", "Add this payment method first");
        rec.put(way + "_switch", q.s("status"));
        return Reply.ok("修改成功", "Changed", null);
    }

    /** Creates or updates the way whose fields came (each required; a picture is a stored upload, by path or URL); a new way starts on. */
    static Reply savePayinfo(Req q) {
        Store.Member m = q.member();
        for (String[] way : WAYS) {
            if (!q.p.containsKey(way[0] + "_account")) continue;
            Map<String, String> got = new LinkedHashMap<>();
            for (int i = 1; i < way.length; i++) {
                String k = way[0] + "_" + way[i], v = q.need(k, "请填写完整的收款信息", "Please fill in all the payment details").trim();
                if (way[i].equals("pic")) {
                    v = v.substring(v.lastIndexOf("/image/") < 0 ? 0 : v.lastIndexOf("/image/") + 7);
                    if (Store.image(v) == null) throw new Fail(400, "图片不存在", "Image not found");
                }
                got.put(k, v);
            }
            Store.Rec rec = Store.get("payinfo", m.id);
            if (rec == null) {
                rec = new Store.Rec();
                Store.table("payinfo").put(m.id, rec);
            }
            if (rec.s(way[0] + "_account").isEmpty()) rec.put(way[0] + "_switch", "1");
            rec.putAll(got);
            return Reply.ok("保存成功", "Saved", null);
        }
        throw new Fail(400, "参数错误", "Invalid request");
    }
}
