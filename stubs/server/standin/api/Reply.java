/* Part of the stand-in for the app's remote HTTP API: a reply, JSON {code, msg:[zh, en], data} or a page. */
package standin.api;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    final Map<String, Object> json = new LinkedHashMap<>();
    String type = "application/json; charset=utf-8";
    byte[] bytes;
    int status = 200;

    public static Reply ok(String zh, String en, Object data) {
        return err(200, zh, en).put("data", data);
    }

    public static Reply err(int code, String zh, String en) {
        return new Reply().put("code", code).put("msg", Arrays.asList(zh, en));
    }

    public static Reply page(String type, String body) {
        Reply r = new Reply();
        r.type = type;
        r.bytes = body.getBytes(StandardCharsets.UTF_8);
        return r;
    }

    public Reply put(String key, Object value) {
        json.put(key, value);
        return this;
    }
}
