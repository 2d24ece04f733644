// Stands in for OkGo's model.Response<T> (obfuscated b.c.a.i.f_2): a() = body(), f() = isSuccessful().
// It extends lib.net.http.model.Response, the same class under the name CallRecordFileCallback uses.
package b.c.a.i;

public class f_2<T> extends lib.net.http.model.Response<T> {
    private final boolean successful;

    public f_2(T body, boolean successful) {
        super(body);
        this.successful = successful;
    }

    public T a() {
        return body();
    }

    public boolean f() {
        return successful;
    }
}
