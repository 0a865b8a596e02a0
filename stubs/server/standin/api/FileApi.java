/* Part of the stand-in for the app's remote HTTP API: image uploads (Primary/image) and serving them at /image/<path>. */
package standin.api;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;

final class FileApi {

    static void register(Map<String, ApiServer.Handler> r) {
        r.put("primary/image", ApiServer.open(FileApi::upload)); // multipart, part "file", no envelope
    }

    /** Reply read as model.ImageBena: the stored path in file[0]. */
    static Reply upload(Req q) {
        byte[] f = q.files.get("file");
        if (f == null || f.length == 0) throw new Fail(400, "请选择图片", "Please choose an image");
        return Reply.ok("上传成功", "Upload successful", null).put("file", Collections.singletonList(Store.putImage(q.s("file"), f)));
    }

    /** An upload, else one of the operator's pictures (images/ beside the data file, e.g. the banners'). */
    static void serve(HttpExchange ex, String path) throws IOException {
        byte[] b = Store.image(path);
        Path dir = Paths.get(System.getProperty("api.data", "stubs/server/data.json")).toAbsolutePath().getParent().resolve("images");
        Path file = dir.resolve(path).normalize();
        if (b == null && file.startsWith(dir) && Files.isRegularFile(file)) b = Files.readAllBytes(file);
        if (b == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Reply r = new Reply();
        r.bytes = b;
        r.type = String.valueOf(URLConnection.guessContentTypeFromName(path));
        ApiServer.send(ex, r);
    }
}
