package com.bravaren.lingyang;

import static com.bravaren.lingyang.AppTestSupport.startNext;
import static com.bravaren.lingyang.AppTestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravaren.business.R;
import com.bravaren.lingyang.ui.activity.GuideActivity;
import com.bravaren.lingyang.ui.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command, not a test (surefire's default run skips this name):
 * {@code mvn -B -q test -Dtest=AppLauncher [-Dlogin=phone:password]}. Starts the app in Robolectric
 * with the backend stand-in, launches StartActivity and follows its routing (through the guide's
 * "立即体验" on a fresh install); with a login, creates that account on the stand-in and logs in
 * through the login screen. Prints each screen's texts and writes the last one to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTestSupport.App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws IOException {
        System.out.println("backend stand-in: " + AppTestSupport.backend.rootPath());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        show(start);
        waitFor(start::isFinishing, 10000);
        Activity screen = startNext();
        if (screen instanceof GuideActivity) {
            show(screen);
            System.out.println("-> tap 立即体验");
            screen.findViewById(R.id.tv_just_in).performClick();
            screen = startNext();
        }
        String login = System.getProperty("login");
        if (login != null && screen != null && screen.findViewById(R.id.et_pwd) != null) {
            show(screen);
            String phone = login.substring(0, login.indexOf(':')), password = login.substring(login.indexOf(':') + 1);
            AppTestSupport.createAccount("Team " + phone, phone, password);
            ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
            ((EditText) screen.findViewById(R.id.et_pwd)).setText(password);
            System.out.println("-> log in as " + phone);
            screen.findViewById(R.id.btn_login).performClick();
            Activity from = screen;
            waitFor(from::isFinishing, 15000);
            screen = from.isFinishing() ? startNext() : from;
        }
        if (screen == null) {
            System.out.println("no next screen");
            return;
        }
        show(screen);
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void show(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("screen: " + screen.getClass().getSimpleName() + texts);
    }

    /** Text of each shown TextView (an empty field by its hint), in layout order. */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || text.getHint() == null ? text.getText() : "[" + text.getHint() + "]";
            if (shown.length() > 0) texts.append("\n  ").append(shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
