package com.bravaren.lingyang.ui.activity;

import static com.bravaren.lingyang.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.AppTestSupport;
import com.bravaren.lingyang.common.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
public class MainScratchTest {
    @Test
    public void scratch() {
        AppTestSupport.backend.state.functions.add(new java.util.HashMap<>(java.util.Map.of("name", "账户余额", "picture", "", "url", "http://127.0.0.1/x", "groups", 1, "sort", 2)));
        AppTestSupport.backend.state.functions.add(new java.util.HashMap<>(java.util.Map.of("name", "通话录音", "picture", "", "url", "http://127.0.0.1/y", "groups", 2, "sort", 1)));
        AppTestSupport.createAccount("T", "13800000081", "pwd081");
        AppTestSupport.backend.state.owner("13800000081").balance = "12";
        AppTestSupport.backend.state.owner("13800000081").minutes = 30;
        AppTestSupport.login("13800000081", "pwd081");
        System.out.println("loginType " + UserPrefs.getLoginType());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("title " + ((TextView) main.findViewById(R.id.tv_toptitle)).getText());
        for (int id : new int[]{R.id.rl_myself, R.id.rl_tab3, R.id.rl_find, R.id.rl_tab1}) {
            main.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("title " + ((TextView) main.findViewById(R.id.tv_toptitle)).getText());
        }
        for (int id : new int[]{R.id.rl_key_star, R.id.rl_key_pound, R.id.rl_key0, R.id.rl_key6, R.id.rl_key_pound}) {
            main.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("dial " + ((TextView) main.findViewById(R.id.tv_dial_num)).getText());
        View callnum = main.findViewById(R.id.tv_callnum);
        System.out.println("callnum vis " + callnum.getVisibility() + " calltype vis " + main.findViewById(R.id.recy_calltype).getVisibility());
        callnum.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.iv_left_photo).performClick();
        android.app.Activity p = AppTestSupport.startNext();
        waitFor(() -> false, 2000);
        for (int id : new int[]{R.id.tv_name, R.id.tv_company, R.id.tv_fenjinum, R.id.tv_zongjinum, R.id.tv_bind_phone, R.id.tv_remind_time, R.id.tv_base_youxiaoqi})
            System.out.println("pi " + ((TextView) p.findViewById(id)).getText());
        main.findViewById(R.id.rl_find).performClick();
        android.support.v7.widget.RecyclerView rv = main.findViewById(R.id.rv_find);
        waitFor(() -> rv.getAdapter().getItemCount() > 0, 3000);
        System.out.println("find " + rv.getAdapter().getItemCount());
        main.findViewById(R.id.rl_tab1).performClick();
        main.findViewById(R.id.rl_find).performClick();
        waitFor(() -> false, 2000);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rv.getChildCount(); i++) System.out.println("row " + ((TextView) rv.getChildAt(i).findViewById(R.id.tv_fc)).getText());
    }
}
