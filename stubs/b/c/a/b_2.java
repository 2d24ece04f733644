// Stands in for OkGo (com.lzy.okgo.OkGo, obfuscated b.c.a.b_2): get a(url), post b(url), the instance g()
// and cancel by tag a(tag). The HTTP work is handed to OkHttp; callbacks come back on the main thread.
package b.c.a;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    final OkHttpClient client = new OkHttpClient();
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static Request a(String url) {
        return new Request("GET", url);
    }

    public static Request b(String url) {
        return new Request("POST", url);
    }

    public static b_2 g() {
        return INSTANCE;
    }

    /** Cancels every queued or running request carrying this tag; cancelled requests call nothing back. */
    public void a(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
