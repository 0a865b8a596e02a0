/* Part of the stand-in for the app's remote HTTP API: its state, in memory, plus the operator's data file. */
package standin.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Handlers run holding the Store.class lock; tests may call these from their own thread. Areas add their state here and clear it in reset(). */
public final class Store {

    public static final class Member {
        public final String id;
        public String mobile_type, mobile, password, nickname, favicon = "", ron_token = UUID.randomUUID().toString(),
                is_pay_pass = "0", pay_password, is_name = "-1", inviter;
        public int transaction_count, favorable_rate;

        Member(String id) { this.id = id; }
    }

    /** A record of one of the areas' tables (adverts, orders, ...): its fields as the app names them. */
    public static final class Rec extends LinkedHashMap<String, Object> {
        public String s(String key) { Object v = get(key); return v == null ? "" : String.valueOf(v); }
    }

    /** The areas' tables, by name ("adverts", "orders", "wallets", "payinfo", "transactions", ...), in insertion order. */
    private static final Map<String, Map<String, Rec>> tables = new HashMap<>();
    private static int nextRec = 1;

    private static final Map<String, Member> members = new LinkedHashMap<>();
    private static final Map<String, String> sent = new HashMap<>(), unused = new HashMap<>(), accepted = new HashMap<>();
    private static final Map<String, byte[]> images = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int nextId = 1001, nextImage = 1;
    private static JSONObject data;

    public static synchronized void reset() {
        tables.clear();
        nextRec = 1;
        members.clear();
        sent.clear();
        unused.clear();
        accepted.clear();
        images.clear();
        nextId = 1001;
        nextImage = 1;
        data = null;
    }

    public static synchronized Member addMember(String mobileType, String mobile, String password, String nickname) {
        if (byMobile(mobile) != null) throw new IllegalStateException("mobile taken: " + mobile);
        Member m = new Member(String.valueOf(nextId++));
        m.mobile_type = mobileType;
        m.mobile = mobile;
        m.password = password;
        m.nickname = nickname;
        members.put(m.id, m);
        return m;
    }

    public static synchronized Member member(String id) {
        return members.get(id);
    }

    public static synchronized Member byMobile(String mobile) {
        for (Member m : members.values()) if (m.mobile.equals(mobile)) return m;
        return null;
    }

    /** The table of that name (created empty on first use); iterate it holding Store.class. */
    public static synchronized Map<String, Rec> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Adds a record with a new "id" to the table. */
    public static synchronized Rec insert(String table, Rec rec) {
        rec.put("id", String.valueOf(nextRec++));
        table(table).put(rec.s("id"), rec);
        return rec;
    }

    /** The record with that key (its "id", or the key it was put under), or null. */
    public static synchronized Rec get(String table, String key) {
        return table(table).get(key);
    }

    /** A fresh 6-digit code for the phone, "sent" by printing it; it replaces any earlier one. */
    public static synchronized String newCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sent.put(mobile, code);
        unused.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    /** The last code sent to the phone (null if none), used or not. */
    public static synchronized String lastCode(String mobile) {
        return sent.get(mobile);
    }

    /** True once for the phone's current code. */
    static synchronized boolean useCode(String mobile, String code) {
        return !code.isEmpty() && unused.remove(mobile, code);
    }

    /** Records that first_step of the given type (1 register, 2 forgot password) accepted the code. */
    static synchronized void accept(String mobile, String type, String code) {
        accepted.put(mobile, type + ":" + code);
    }

    /** True once for the phone's code that first_step of this type accepted. */
    static synchronized boolean useAccepted(String mobile, String type, String code) {
        return accepted.remove(mobile, type + ":" + code);
    }

    /** Stores an upload and returns its path (served at /image/<path>). */
    public static synchronized String putImage(String fileName, byte[] bytes) {
        String ext = String.valueOf(fileName).replaceAll("^.*(\\.[A-Za-z0-9]{1,5})$|^.*$", "$1").toLowerCase();
        String path = (nextImage++) + (ext.isEmpty() ? ".jpg" : ext);
        images.put(path, bytes);
        return path;
    }

    public static synchronized byte[] image(String path) {
        return images.get(path);
    }

    /** The operator's content: the file named by system property api.data (default stubs/server/data.json). */
    public static synchronized JSONObject data() {
        if (data == null) {
            try {
                data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("api.data", "stubs/server/data.json"))), "UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return data;
    }
}
