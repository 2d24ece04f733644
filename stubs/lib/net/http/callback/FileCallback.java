// Stands in for OkGo's callback.FileCallback under the package name CallRecordFileCallback imports: it is a
// b.c.a.c.d_2 (the name HttpApi.downloadFile takes) whose success arrives as onSuccess(Response).
package lib.net.http.callback;

import b.c.a.c.d_2;
import b.c.a.i.f_2;

import java.io.File;

import lib.net.http.model.Response;

public abstract class FileCallback extends d_2 {
    @Override
    public void b(f_2<File> response) {
        onSuccess(response);
    }

    public abstract void onSuccess(Response<File> response);
}
