// Stands in for OkGo's callback.StringCallback (obfuscated b.c.a.c.e_2): the body as a string.
package b.c.a.c;

import java.io.IOException;

import okhttp3.Response;

public abstract class e_2 extends c_2<String> {
    @Override
    public String convertResponse(Response response) throws IOException {
        return response.body().string();
    }
}
