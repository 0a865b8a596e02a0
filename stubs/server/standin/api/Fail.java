/* Part of the stand-in for the app's remote HTTP API: an error reply thrown by a handler. */
package standin.api;

public class Fail extends RuntimeException {
    final int code;
    final String zh, en;

    public Fail(int code, String zh, String en) {
        super(en);
        this.code = code;
        this.zh = zh;
        this.en = en;
    }
}
