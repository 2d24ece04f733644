// Stands in for OkGo's callback.BitmapCallback (obfuscated b.c.a.c.b_2): the body decoded as a Bitmap.
package b.c.a.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class b_2 extends c_2<Bitmap> {
    @Override
    public Bitmap convertResponse(Response response) {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
