/* Part of the stand-in for the app's remote HTTP API: a decoded request (envelope, form, multipart or query). */
package standin.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hl.libs.util.DESEncodeUtil;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Req {
    static final String APP_CODE = "YOUR_APP_CODE";

    /** The request's fields: the decrypted bean, the form fields (a file part gives its file name) or the query. */
    public final JSONObject p = new JSONObject();
    /** Uploaded file parts by part name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** True when the fields came in a valid {code, cmd, sign} envelope. */
    public final boolean envelope;
    final String host;

    Req(HttpExchange ex) throws IOException {
        host = ex.getRequestHeaders().getFirst("Host");
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && b.find()) multipart(new String(body, ISO_8859_1), b.group(1));
        else if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8));
        else if (body.length == 0) form(ex.getRequestURI().getRawQuery());
        else {
            p.putAll(open(new String(body, UTF_8)));
            envelope = true;
            return;
        }
        envelope = false;
    }

    /** Checks code and sign, then decrypts cmd (3DES with the app's own key) into the bean's fields. */
    private static JSONObject open(String body) {
        try {
            JSONObject e = JSON.parseObject(body);
            String code = e.getString("code"), cmd = e.getString("cmd");
            if (APP_CODE.equals(code) && cmd != null && md5("code=" + code + "&cmd=" + cmd + "&" + APP_CODE).equals(e.getString("sign"))) {
                Cipher c = Cipher.getInstance(DESEncodeUtil.ALGORITHM);
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DESEncodeUtil.SECRET_KEY.getBytes(UTF_8), "DESede"),
                        new IvParameterSpec(DESEncodeUtil.IV.getBytes(UTF_8)));
                return JSON.parseObject(new String(c.doFinal(Base64.getDecoder().decode(cmd)), UTF_8));
            }
        } catch (Exception ignored) {
        }
        throw new Fail(403, "请求校验失败", "Request verification failed");
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** body is read as ISO-8859-1 so each char is one byte. */
    private void multipart(String body, String boundary) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            String head = h < 0 ? "" : part.substring(0, h);
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] content = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                files.put(name.group(1), content);
                p.put(name.group(1), new String(file.group(1).getBytes(ISO_8859_1), UTF_8));
            } else p.put(name.group(1), new String(content, UTF_8));
        }
    }

    /** The field as sent, "" when absent. */
    public String s(String key) {
        String v = p.getString(key);
        return v == null ? "" : v;
    }

    /** The field, or a 400 reply with the given messages when it is empty. */
    public String need(String key, String zh, String en) {
        if (s(key).trim().isEmpty()) throw new Fail(400, zh, en);
        return s(key);
    }

    /** The calling member, named by the member_id field (the app identifies the logged-in member only by it). */
    public Store.Member member() {
        Store.Member m = Store.member(s("member_id"));
        if (m == null) throw new Fail(401, "请先登录", "Please log in first");
        return m;
    }

    /** Full URL of a stored upload, on the host the caller reached. */
    public String imageUrl(String path) {
        return path == null || path.isEmpty() ? "" : "http://" + host + "/image/" + path;
    }
}
