// Stands in for OkGo's GetRequest/PostRequest, reached only through b_2.a(url)/b_2.b(url) and chained
// calls: tag, form params, a raw byte body, execute(callback) on OkHttp with the result posted to the main thread.
package b.c.a;

import b.c.a.c.c_2;
import b.c.a.i.f_2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Request {
    private final String method;
    private final String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private RequestBody body;

    Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Values replace earlier ones under the same key (the only form the app calls, isReplace true). */
    public Request params(Map<String, String> params, boolean isReplace) {
        // The isReplace flag is ignored in this stub, so every value replaces the earlier one
        // under its key; OkGo instead keeps the earlier values and adds the new one beside them
        // when the flag is false.
        this.params.putAll(params);
        return this;
    }

    public Request upBytes_3(byte[] bytes, MediaType mediaType) {
        body = RequestBody.create(mediaType, bytes);
        return this;
    }

    public <T> void execute(final c_2<T> callback) {
        final b_2 okGo = b_2.g();
        Call call;
        try {
            call = okGo.client.newCall(build());
        } catch (RuntimeException e) { // bad url
            okGo.mainHandler.post(() -> callback.a(new f_2<T>(null, false)));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) okGo.mainHandler.post(() -> callback.a(new f_2<T>(null, false)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    f_2<T> result = new f_2<>(callback.convertResponse(r), r.isSuccessful());
                    okGo.mainHandler.post(() -> {
                        if (result.f()) callback.b(result);
                        else callback.a(result);
                    });
                } catch (Exception e) {
                    onFailure(call, new IOException(e));
                }
            }
        });
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        if ("GET".equals(method)) return builder.get().build();
        if (body == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        }
        return builder.post(body).build();
    }
}
