// Stands in for OkGo's callback.FileCallback (obfuscated b.c.a.c.d_2): writes a 2xx body to destFileDir/destFileName,
// reporting progress b(e_2) on the main thread; the response body is the written File.
package b.c.a.c;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class d_2 extends c_2<File> {
    private final String destFileDir;
    private final String destFileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Without a target: the app uses this form only for delegates of a targeted callback. */
    public d_2() {
        this(null, null);
    }

    public d_2(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(Response response) throws IOException {
        if (!response.isSuccessful()) return null;
        new File(destFileDir).mkdirs();
        File file = new File(destFileDir, destFileName);
        long total = response.body().contentLength(), current = 0, lastPost = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - lastPost >= 300 || current == total) {
                    lastPost = now;
                    b.c.a.i.e_2 progress = new b.c.a.i.e_2(current, total);
                    mainHandler.post(() -> b(progress));
                }
            }
        }
        return file;
    }

    /** Download progress. */
    public void b(b.c.a.i.e_2 progress) {
    }
}
