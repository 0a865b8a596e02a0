/* Part of the stand-in for the app's remote HTTP API: the wallet (balances, receive address and its QR image, transfers, history). */
package standin.api;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Records: "wallets" (key memberId:coin: address, available, frozen, qrcode = the stored QR image's path) and
 * "transactions" (member_id, coin, type "1" received / "2" sent, num, coinname, addtime, message).
 */
public final class WalletApi {

    private static final List<String> COINS = Arrays.asList("BTC", "ETH", "USDT");
    private static final SecureRandom random = new SecureRandom();

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("wallet/index", WalletApi::index);
        r.put("wallet/wallet_in", WalletApi::send);
        r.put("wallet/transaction_details", WalletApi::details);
    }

    /** Adds amount (negative to take) to the member's available coin; returns the wallet record. Also the seeding for tests and runs. */
    public static Store.Rec credit(String memberId, String coin, String amount) {
        synchronized (Store.class) {
            Store.Rec w = wallet(memberId, coin);
            w.put("available", str(num(w.s("available")).add(new BigDecimal(amount))));
            return w;
        }
    }

    /** The member's wallet of the coin, made on first use with a new address and zero balances. */
    static Store.Rec wallet(String memberId, String coin) {
        Store.Rec w = Store.get("wallets", memberId + ":" + coin);
        if (w == null) {
            w = new Store.Rec();
            w.put("address", (coin.equals("BTC") ? "bc1q" : "0x") + String.format("%040x", new BigInteger(160, random)));
            w.put("available", "0");
            w.put("frozen", "0");
            Store.table("wallets").put(memberId + ":" + coin, w);
        }
        return w;
    }

    private static String coin(Req q) {
        String coin = q.s("coin");
        if (!COINS.contains(coin)) throw new Fail(400, "不支持的币种", "Unsupported coin");
        return coin;
    }

    private static BigDecimal num(String s) {
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static String str(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }

    /** Balances of the coin: total, coin (available), coind (frozen), the address and its QR image's URL. */
    static Reply index(Req q) throws IOException, WriterException {
        Store.Member m = q.member();
        Store.Rec w = wallet(m.id, coin(q));
        if (w.s("qrcode").isEmpty()) w.put("qrcode", Store.putImage("qrcode.png", qrPng(w.s("address"))));
        BigDecimal available = num(w.s("available")), frozen = num(w.s("frozen"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total", str(available.add(frozen)));
        d.put("coin", str(available));
        d.put("coind", str(frozen));
        d.put("coinaddress", w.s("address"));
        d.put("qrcode", q.imageUrl(w.s("qrcode")));
        return Reply.ok("获取成功", "Success", d);
    }

    static byte[] qrPng(String text) throws IOException, WriterException {
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < bits.getHeight(); y++)
            for (int x = 0; x < bits.getWidth(); x++) img.setRGB(x, y, bits.get(x, y) ? 0xff000000 : 0xffffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Sends num of the coin to the member who owns addr, if the fund password is right and the available balance covers it. */
    static Reply send(Req q) {
        Store.Member m = q.member();
        String coin = coin(q), addr = q.need("addr", "请输入收款地址", "Please enter the receiving address").trim();
        BigDecimal n;
        try {
            n = new BigDecimal(q.s("num").trim());
        } catch (NumberFormatException e) {
            n = BigDecimal.ZERO;
        }
        if (n.signum() <= 0) throw new Fail(400, "请输入正确的数量", "Please enter a valid amount");
        if ("0".equals(m.is_pay_pass)) throw new Fail(400, "请先设置资金密码", "Please set a fund password first");
        if (!q.s("paypassword").equals(m.pay_password)) throw new Fail(400, "资金密码错误", "Wrong fund password");
        String to = null;
        for (Map.Entry<String, Store.Rec> e : Store.table("wallets").entrySet()) {
            if (e.getKey().endsWith(":" + coin) && e.getValue().s("address").equals(addr)) to = e.getKey().substring(0, e.getKey().indexOf(':'));
        }
        if (to == null) throw new Fail(400, "收款地址不存在", "Unknown receiving address");
        if (to.equals(m.id)) throw new Fail(400, "不能发送给自己", "You cannot send to your own address");
        Store.Rec from = wallet(m.id, coin), dest = wallet(to, coin);
        if (num(from.s("available")).compareTo(n) < 0) throw new Fail(400, "可用余额不足", "Insufficient available balance");
        from.put("available", str(num(from.s("available")).subtract(n)));
        dest.put("available", str(num(dest.s("available")).add(n)));
        String message = q.s("message").isEmpty() ? "0" : q.s("message");
        record(m.id, coin, "2", n, message);
        record(to, coin, "1", n, message);
        return Reply.ok("发送成功", "Sent", null);
    }

    static void record(String memberId, String coin, String type, BigDecimal num, String message) {
        Store.Rec t = new Store.Rec();
        t.put("member_id", memberId);
        t.put("coin", coin);
        t.put("type", type);
        t.put("num", str(num));
        t.put("coinname", coin);
        t.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        t.put("message", message);
        Store.insert("transactions", t);
    }

    /** The member's records of the coin, type and month (time "2018-3"), newest first, with the month's totals in and out. */
    static Reply details(Req q) {
        Store.Member m = q.member();
        String coin = coin(q), type = q.s("type"), month;
        try {
            String[] ym = q.s("time").split("-");
            month = String.format("%04d-%02d", Integer.parseInt(ym[0]), Integer.parseInt(ym[1]));
        } catch (RuntimeException e) {
            throw new Fail(400, "时间格式错误", "Invalid month");
        }
        BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
        List<Store.Rec> list = new ArrayList<>();
        for (Store.Rec t : Store.table("transactions").values()) {
            if (!t.s("member_id").equals(m.id) || !t.s("coin").equals(coin) || !t.s("addtime").startsWith(month)) continue;
            if (t.s("type").equals("1")) in = in.add(num(t.s("num")));
            else out = out.add(num(t.s("num")));
            if (t.s("type").equals(type)) list.add(0, t);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("wallet_in", str(in));
        d.put("wallet_out", str(out));
        d.put("list", list);
        return Reply.ok("获取成功", "Success", d);
    }
}
