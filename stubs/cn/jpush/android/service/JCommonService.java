// Stand-in for JPush/JCore's JCommonService (JPush Android SDK, vendor-only): there is no push
// connection for it to keep, so it does nothing and can't be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
