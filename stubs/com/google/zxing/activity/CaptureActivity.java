// Stand-in for the zxing scan screen com.google.zxing.activity.CaptureActivity (a copied zxing module,
// no artifact; it needs a camera): it closes at once and returns no code.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
