package com.bravaren.lingyang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bravaren.business.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private static String next(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void settingHubOpensEachRow() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(VoiceNoticeActivity.class.getName(), next(a, R.id.rl_voice));
        assertEquals(RecordSetActivity.class.getName(), next(a, R.id.rl_record));
        assertEquals(AboutAppActivity.class.getName(), next(a, R.id.rl_safe));
        assertEquals(BlackListActivity.class.getName(), next(a, R.id.rl_black));
        assertEquals(BlackListActivity.class.getName(), next(a, R.id.rl_white));
    }
}
