// Stands in for OkGo's model.Response under the package name CallRecordFileCallback imports; b.c.a.i.f_2,
// the name the other callers use, extends it, so every response the client delivers is one of these.
package lib.net.http.model;

public class Response<T> {
    private final T body;

    protected Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
