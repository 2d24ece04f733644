// Stands in for OkGo's callback.Callback<T> (obfuscated b.c.a.c.c_2): convertResponse turns the HTTP answer
// into T off the main thread; a(response) = onError, b(response) = onSuccess, both on the main thread.
package b.c.a.c;

import b.c.a.i.f_2;

import okhttp3.Response;

public abstract class c_2<T> {
    public abstract T convertResponse(Response response) throws Exception;

    /** Failed request (body null) or an answer outside 2xx (body converted, f() false). */
    public void a(f_2<T> response) {
    }

    public abstract void b(f_2<T> response);
}
