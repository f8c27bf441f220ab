// Stand-in for the app's backend (not to be had here): the JSON answers, with the key spellings the app reads.
package backend;

import java.util.LinkedHashMap;
import java.util.Locale;

/** A JSON object answer; success and message go out under every spelling the app's beans read. */
public class Json extends LinkedHashMap<String, Object> {
    static Json ok(String msg) {
        return new Json().flag(true).msg(msg);
    }

    static Json fail(String msg) {
        return new Json().flag(false).msg(msg);
    }

    static Json fail(int code, String msg) {
        return fail(msg).p("Code", code);
    }

    Json p(String key, Object value) {
        put(key, value);
        return this;
    }

    Json flag(boolean b) {
        return p("isSuccess", b).p("IsSuccess", b);
    }

    Json msg(String m) {
        return p("Message", m).p("Msg", m).p("Mes", m);
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }
}
