/* Part of the stand-in for the app's remote HTTP API: the member's orders, paying, cancelling, confirming receipt, complaints. */
package standin.api;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderApi {

    /** An order's payment_id: 0 waiting for payment, 1 paid, 2 completed, 3 cancelled, 4 in complaint. */
    static final String[] STATES = {"待付款", "已付款", "已完成", "已取消", "申诉中"};

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("trade/order_list", OrderApi::list);
        r.put("server/purchase_details", OrderApi::details);
        r.put("trade/confirm_payment", OrderApi::pay);
        r.put("trade/confirm_receipt", OrderApi::receipt);
        r.put("trade/complaint", OrderApi::complaint);
    }

    static int state(Store.Rec o) {
        return Integer.parseInt(o.s("payment_id"));
    }

    static Store.Rec order(Req q) {
        Store.Rec o = Store.get("orders", q.s("order_id"));
        if (o == null) throw new Fail(404, "订单不存在", "Order not found");
        return o;
    }

    /** The order seen by member m, a party of it: 1 as its buyer, 2 as its seller. */
    static int role(Store.Rec o, Store.Member m) {
        if (m.id.equals(o.s("buyer_id"))) return 1;
        if (m.id.equals(o.s("seller_id"))) return 2;
        throw new Fail(403, "无权查看该订单", "This is not your order");
    }

    static String nickname(String id) {
        Store.Member m = Store.member(id);
        return m == null ? "" : m.nickname;
    }

    /** type 1: orders in progress (waiting, paid, in complaint), type 2: completed or cancelled; newest first. */
    static Reply list(Req q) {
        Store.Member m = q.member();
        boolean done = q.s("type").equals("2");
        int page = q.s("page").isEmpty() ? 1 : Integer.parseInt(q.s("page"));
        int size = q.s("page_size").isEmpty() ? 10 : Integer.parseInt(q.s("page_size"));
        List<Store.Rec> mine = new ArrayList<>();
        for (Store.Rec o : Store.table("orders").values()) {
            int s = state(o);
            if ((m.id.equals(o.s("buyer_id")) || m.id.equals(o.s("seller_id"))) && done == (s == 2 || s == 3)) mine.add(o);
        }
        Collections.reverse(mine);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Store.Rec o : mine.subList(Math.min(mine.size(), (page - 1) * size), Math.min(mine.size(), page * size))) {
            int role = role(o, m);
            String other = o.s(role == 1 ? "seller_id" : "buyer_id");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", o.s("id"));
            row.put("name", nickname(other));
            row.put("type", String.valueOf(role));
            row.put("order_num", o.s("order_num"));
            row.put("payment", STATES[state(o)]);
            row.put("price", o.s("price"));
            row.put("currency_code", o.s("currency_code"));
            row.put("product_id", o.s("product_id"));
            row.put("other_id", other);
            Store.Member om = Store.member(other);
            row.put("favicon", om == null ? "" : q.imageUrl(om.favicon));
            rows.add(row);
        }
        return Reply.ok("获取成功", "Success", Collections.singletonMap("list", rows));
    }

    static Reply details(Req q) {
        Store.Rec o = order(q);
        int role = role(o, q.member());
        Store.Rec ad = Store.get("adverts", o.s("product_id"));
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"create_time", "order_num", "price", "currency_code", "coin_num", "product_price", "message"})
            d.put(k, o.s(k));
        d.put("coin_type", MarketApi.name(MarketApi.COINS, o.s("coin_type")));
        d.put("sell_name", nickname(o.s("seller_id")));
        d.put("buy_name", nickname(o.s("buyer_id")));
        d.put("pay_type", ad == null ? "" : MarketApi.name(MarketApi.PAYMENTS, ad.s("payment")));
        d.put("payment", STATES[state(o)]);
        d.put("payment_id", state(o));
        d.put("order_type", role);
        d.put("free", "0");
        return Reply.ok("获取成功", "Success", d);
    }

    /** payment 1: the buyer has paid (pic: the uploaded proof, content: a remark); payment 2: the buyer cancels. */
    static Reply pay(Req q) {
        Store.Rec o = order(q);
        if (state(o) != 0) throw new Fail(400, "订单不是待付款状态", "The order is not waiting for payment");
        if (q.s("payment").equals("2")) {
            o.put("payment_id", 3);
            return Reply.ok("交易已取消", "Trade cancelled", null);
        }
        if (!q.s("payment").equals("1")) throw new Fail(400, "参数错误", "Invalid request");
        if (Store.image(q.s("pic")) == null) throw new Fail(400, "请上传付款凭证", "Please upload the payment proof");
        o.put("pay_content", q.need("content", "请填写备注", "Please enter a remark"));
        o.put("pay_pic", q.s("pic"));
        o.put("payment_id", 1);
        return Reply.ok("已标记付款", "Marked as paid", null);
    }

    /** The seller of a paid order confirms the money arrived: the order completes and its coins go to the buyer. */
    static Reply receipt(Req q) {
        Store.Rec o = order(q);
        if (role(o, q.member()) != 2) throw new Fail(403, "只有卖家可以确认收款", "Only the seller can confirm receipt");
        if (state(o) != 1) throw new Fail(400, "买家尚未付款", "The buyer has not paid");
        String coin = MarketApi.name(MarketApi.COINS, o.s("coin_type")), n = o.s("coin_num");
        WalletApi.credit(o.s("seller_id"), coin, "-" + n);
        WalletApi.credit(o.s("buyer_id"), coin, n);
        o.put("payment_id", 2);
        return Reply.ok("交易完成", "Trade completed", null);
    }

    /** A party of a paid order complains (content, mail: a contact number, file: an uploaded image); the order goes into complaint. */
    static Reply complaint(Req q) {
        Store.Rec o = order(q);
        Store.Member m = q.member();
        role(o, m);
        if (state(o) != 1) throw new Fail(400, "该订单不能申诉", "This order cannot be complained about");
        Store.Rec c = new Store.Rec();
        c.put("order_id", o.s("id"));
        c.put("member_id", m.id);
        c.put("content", q.need("content", "请输入申诉内容", "Please describe the problem"));
        c.put("mail", q.need("mail", "请输入联系电话", "Please enter a contact number"));
        if (Store.image(q.s("file")) == null) throw new Fail(400, "请上传凭证图片", "Please upload a proof image");
        c.put("file", q.s("file"));
        c.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Store.insert("complaints", c);
        o.put("payment_id", 4);
        return Reply.ok("申诉已提交", "Complaint submitted", null);
    }
}
