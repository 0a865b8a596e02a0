/* Part of the stand-in for the app's remote HTTP API: the market (banners, notice, adverts, ordering from an advert) and publishing adverts. */
package standin.api;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.fastjson.JSONObject;

final class MarketApi {

    /** coin_type 1..3 and payment 1..5 as the app sends them. */
    static final String[] COINS = {"BTC", "ETH", "USDT"};
    static final String[] PAYMENTS = {"现金存款 Cash deposit", "银行转账 Bank transfer", "支付宝 Alipay", "微信支付 WeChat Pay", "其他 Other"};
    static final int PAGE_SIZE = 10;

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("other/banner", MarketApi::banner);
        r.put("other/remind", q -> Reply.ok("获取成功", "Success", map("list", Store.data().getString("remind"))));
        r.put("trade/trade_list", MarketApi::tradeList);
        r.put("trade/trade_info", MarketApi::tradeInfo);
        r.put("trade/add_order", MarketApi::addOrder);
        r.put("trade/add_chat_order", q -> Reply.ok("获取成功", "Success", tradeable(q).s("id")));
        r.put("other/coin_exchange", q -> Reply.ok("获取成功", "Success", rate(q.s("coin_type"), q.s("currency_code"))));
        r.put("trade/release", MarketApi::release);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The number, or null when the text is none ("", "null", not a number). */
    static BigDecimal num(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String name(String[] names, String code) {
        BigDecimal i = num(code);
        return i != null && i.intValue() >= 1 && i.intValue() <= names.length ? names[i.intValue() - 1] : code;
    }

    /** Pictures and links in the data file are paths on this server unless absolute. */
    static Reply banner(Req q) {
        List<Object> list = new ArrayList<>();
        for (Object o : Store.data().getJSONArray("banners")) {
            JSONObject b = (JSONObject) o;
            String url = b.getString("url");
            list.add(map("pic", q.imageUrl(b.getString("pic")), "title", b.getString("title"),
                    "url", url.isEmpty() || url.contains("://") ? url : "http://" + q.host + "/api/" + url));
        }
        return Reply.ok("获取成功", "Success", list);
    }

    /** Listed adverts matching the filters sent (an empty filter matches all), newest first, a page of 10. */
    static Reply tradeList(Req q) {
        BigDecimal min = num(q.s("min_price")), max = num(q.s("max_price")), page = num(q.s("page"));
        List<Store.Rec> all = new ArrayList<>(Store.table("adverts").values());
        List<Object> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Store.Rec a = all.get(i);
            Store.Member m = Store.member(a.s("member_id"));
            BigDecimal price = num(a.s("price"));
            if (m == null || !a.s("shelves").equals("1") || !matches(q, "type", a.s("type")) || !matches(q, "coin_type", a.s("coin_type"))
                    || !matches(q, "currency_code", a.s("currency_code")) || !matches(q, "payment", a.s("payment"))
                    || !matches(q, "country_id", m.mobile_type) || !m.nickname.toLowerCase().contains(q.s("nickname").trim().toLowerCase())
                    || min != null && (price == null || price.compareTo(min) < 0) || max != null && (price == null || price.compareTo(max) > 0))
                continue;
            rows.add(map("id", a.s("id"), "type", a.s("type").equals("2") ? "购买" : "出售", "nickname", m.nickname,
                    "payment", name(PAYMENTS, a.s("payment")), "transaction_count", String.valueOf(m.transaction_count),
                    "favorable_rate", String.valueOf(m.favorable_rate), "price", a.s("price"), "currency_code", a.s("currency_code"),
                    "is_login", 0, "favicon", q.imageUrl(m.favicon), "min_num", a.s("min_num"), "max_num", a.s("max_num")));
        }
        int from = (page == null || page.intValue() < 1 ? 0 : page.intValue() - 1) * PAGE_SIZE;
        return Reply.ok("获取成功", "Success", map("list", rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE_SIZE, rows.size()))));
    }

    static boolean matches(Req q, String key, String value) {
        String want = q.s(key).trim();
        return want.isEmpty() || want.equalsIgnoreCase(value);
    }

    static Store.Rec advert(Req q) {
        Store.Rec a = Store.get("adverts", q.s(q.p.containsKey("product_id") ? "product_id" : "id"));
        if (a == null) throw new Fail(400, "广告不存在", "No such advert");
        return a;
    }

    static Reply tradeInfo(Req q) {
        Store.Rec a = advert(q);
        Store.Member m = Store.member(a.s("member_id"));
        Set<String> trusted = new HashSet<>();
        for (Store.Rec o : Store.table("orders").values()) {
            if (o.s("seller_id").equals(m.id)) trusted.add(o.s("buyer_id"));
            if (o.s("buyer_id").equals(m.id)) trusted.add(o.s("seller_id"));
        }
        return Reply.ok("获取成功", "Success", map("favicon", q.imageUrl(m.favicon), "min_num", num(a.s("min_num")), "max_num", num(a.s("max_num")),
                "currency_code", a.s("currency_code"), "nickname", m.nickname, "payment", name(PAYMENTS, a.s("payment")), "price", a.s("price"),
                "transaction_count", String.valueOf(m.transaction_count), "trust_count", String.valueOf(trusted.size()),
                "favorable_rate", String.valueOf(m.favorable_rate), "coin_type2", a.s("coin_type"), "member_id", m.id,
                "coin_type", name(COINS, a.s("coin_type"))));
    }

    /** A listed advert of another member, for the calling member (code 300 while the data file asks for a passed real-name check). */
    static Store.Rec tradeable(Req q) {
        Store.Member me = q.member();
        Store.Rec a = advert(q);
        if (!a.s("shelves").equals("1")) throw new Fail(400, "广告已下架", "This advert has been taken down");
        if (a.s("member_id").equals(me.id)) throw new Fail(400, "不能与自己交易", "You cannot trade with yourself");
        if (Store.data().getBooleanValue("trade_needs_real_name") && !me.is_name.equals("1"))
            throw new Fail(300, "请先完成实名认证", "Please complete the real-name check first");
        return a;
    }

    /** price is the money the member typed, coin_num the coins; the order is priced at the advert's price. */
    static Reply addOrder(Req q) {
        Store.Rec a = tradeable(q);
        BigDecimal money = num(q.s("price")), coins = num(q.s("coin_num")), price = num(a.s("price"));
        if (money == null || coins == null || coins.signum() <= 0) throw new Fail(400, "请输入交易金额", "Please enter an amount");
        if (money.compareTo(num(a.s("min_num"))) < 0 || money.compareTo(num(a.s("max_num"))) > 0)
            throw new Fail(400, "交易金额须在 " + a.s("min_num") + "-" + a.s("max_num") + " 之间",
                    "The amount must be within " + a.s("min_num") + "-" + a.s("max_num"));
        boolean sell = a.s("type").equals("1");
        Store.Rec o = new Store.Rec();
        o.put("product_id", a.s("id"));
        o.put("buyer_id", sell ? q.s("member_id") : a.s("member_id"));
        o.put("seller_id", sell ? a.s("member_id") : q.s("member_id"));
        o.put("coin_type", a.s("coin_type"));
        o.put("coin_num", coins.toPlainString());
        o.put("price", a.s("price"));
        o.put("product_price", coins.multiply(price).setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.put("currency_code", a.s("currency_code"));
        o.put("payment_id", 0);
        o.put("create_time", now());
        o.put("message", "");
        Store.insert("orders", o);
        o.put("order_num", now().replaceAll("\\D", "") + o.s("id"));
        return Reply.ok("下单成功", "Order placed", o.s("id"));
    }

    /** The data file's rate of the coin (1..3) in the currency, e.g. "450000" BTC in CNY. */
    static String rate(String coin, String currency) {
        JSONObject rates = Store.data().getJSONObject("rates").getJSONObject(name(COINS, coin));
        String rate = rates == null ? null : rates.getString(currency.toUpperCase());
        if (rate == null) throw new Fail(400, "不支持的币种或货币", "Unsupported coin or currency");
        return rate;
    }

    /** Stores the advert as sent (PubSellR / PubBuyR), listed, for the calling member. */
    static Reply release(Req q) {
        Store.Member m = q.member();
        if (!q.s("type").matches("[12]")) throw new Fail(400, "广告类型错误", "Invalid advert type");
        rate(q.s("coin_type"), q.s("currency_code"));
        BigDecimal price = num(q.need("price", "请选择币种和货币以获取价格", "Choose the coin and the currency to get a price"));
        BigDecimal min = num(q.need("min_num", "请输入单笔最小限额", "Please enter the minimum per trade"));
        BigDecimal max = num(q.need("max_num", "请输入单笔最大限额", "Please enter the maximum per trade"));
        if (price == null || price.signum() <= 0) throw new Fail(400, "价格无效", "Invalid price");
        if (min == null || max == null || min.signum() <= 0 || min.compareTo(max) > 0)
            throw new Fail(400, "限额无效：最小限额须大于0且不大于最大限额", "Invalid limits: the minimum must be above 0 and not above the maximum");
        if (name(PAYMENTS, q.s("payment")).equals(q.s("payment"))) throw new Fail(400, "请选择付款方式", "Please choose a payment method");
        Store.Rec a = new Store.Rec();
        for (String k : new String[]{"type", "coin_type", "is_safe", "currency_code", "min_price", "premium_rate", "price", "min_num", "max_num", "payment", "payment_term"})
            a.put(k, q.s(k));
        a.put("member_id", m.id);
        a.put("shelves", "1");
        a.put("create_time", now());
        Store.insert("adverts", a);
        return Reply.ok("发布成功", "Advert published", null);
    }
}
