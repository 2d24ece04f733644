/*
 * Static helpers shared across the app for phone-number cleanup and checks, the soft keyboard,
 * storage, package and process queries, audio prompts, notifications and contact avatar
 * backgrounds. The number helpers build on each other: getClipboardText filters through isDigits,
 * formatWithSeparator formats only what isMobileNumber accepts, and stripCountryCode and
 * removeSeparators both drop space, '-' and '+' chars and cut long input to 29 chars. Both
 * notification methods post under one fixed id and attach the channel from useNotificationChannel
 * on API 26 and later. They take their tap intent from buildMainIntent, which first cancels that
 * same id. Helpers that need a system service but take no Context get it through
 * WApplication.getInstance(), and lastClickTime is the only mutable state kept between calls.
 */
package com.bravaren.lingyang.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravaren.business.R;
import com.bravaren.lingyang.WApplication;
import com.bravaren.lingyang.http.bean.LContact;
import com.bravaren.lingyang.ui.activity.CallActivity2;
import com.bravaren.lingyang.ui.activity.MainActivity;
import com.bravaren.lingyang.ui.activity.StartActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Application public utility class.
 */
public class AppUtils {

    /**
     * 是否包含在其中。
     *
     * @param id  值。
     * @param ids 集合。
     * @return True, 是；否则，False。
     */
    public static boolean contains2(final int id, final int... ids) {
        // Linear scan of the varargs array; with no ids passed the loop does not run and the
        // result is false. Example: contains2(3, 1, 2, 3) returns true on the third element.
        for (int i : ids) {
            if (id == i) {
                return true;
            }
        }
        return false;
    }


    /**
     * 显示软键盘。
     *
     * @param context  上下文。
     * @param editText 编辑框。
     */
    public static void showSoftInput2(Context context, EditText editText) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks this as an implicit request rather than one the user made directly,
        // which the system may decline.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * 构建主界面Intent
     *
     * @param context:上下文
     * @return intent:Intent
     */
    private static Intent buildMainIntent(Context context) {
        // Besides building the intent, this cancels the message notification id, so
        // showMessageNotification and showNotification remove the old notice before posting the
        // new one under that same id.
        Intent intent = new Intent();
        intent.setClass(context, com.bravaren.lingyang.ui.activity.MainActivity.class);
        // Both callers wrap this intent in a notification PendingIntent, which starts it from
        // outside any activity task, so NEW_TASK is set; RESET_TASK_IF_NEEDED brings an existing
        // task forward in its reset state.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("apptype", 1);

        // 取消已有的消息通知
        AppUtils.cancelMessageNotification();

        return intent;
    }

    /**
     * 从剪贴板读取电话号码。
     *
     * @return 返回电话号码，否则，“”。
     */
    public static String getClipboardText() {

        // Uses the application instance for the clipboard service, so no caller context is needed.
        ClipboardManager cmb = (ClipboardManager) WApplication.getInstance()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clipboardData = cmb.getPrimaryClip();
        if (clipboardData == null) {
            return "";
        }
        if (clipboardData.getItemCount() <= 0) {
            return "";
        }

        // Only the first clip item is read; any further items are ignored.
        final ClipData.Item item = clipboardData.getItemAt(0);

        final CharSequence text = item.getText();
        if (text == null) {
            return "";
        }

        // 去除首尾空格。
        final String str = text.toString().trim();
        // Only text that is all ASCII digits after trimming is returned: " 13800112233 " gives
        // "13800112233", while "138-0011-2233" or "+8613800112233" give "", because isDigits
        // rejects '-' and '+'.
        if (isDigits(str)) {
            return str;
        } else {
            return "";
        }
    }

    /**
     * 去除国家代码。
     *
     * @param number 号码。
     * @return 号码。
     */
    public static String stripCountryCode(String number) {
        // Null or empty input gives "". Spaces, '-' and any '+' after the first char are removed
        // first. For example, "+86 138-0011-2233" becomes "+8613800112233", which is 14 chars
        // starting "+86" and so returns "13800112233".
        if (TextUtils.isEmpty(number)) {
            return "";
        }

        if (number.indexOf(' ') != -1) {
            number = number.replace(" ", "");
        }

        // lastIndexOf > 0 means a '+' somewhere past the first char; the first char is kept as is,
        // so a leading '+' survives for the prefix checks below. Example: "+86+138" becomes
        // "+86138".
        if (number.lastIndexOf('+') > 0) {
            number = number.charAt(0) + number.substring(1).replace("+", "");
        }

        if (number.indexOf('-') != -1) {
            number = number.replace("-", "");
        }

        // Input of 30 chars or more is cut to its first 29; shorter input is untouched.
        if (number.length() >= 30) {
            number = number.substring(0, 29);
        }

        // Each 86 prefix is stripped only when exactly 11 chars remain, so "8612345" matches no
        // branch and comes back whole.
        if (number.startsWith("86")
                && number.length() == 13) {
            return number.substring(2);
        } else if (number.startsWith("+86")
                && number.length() == 14) {
            return number.substring(3);
        } else if (number.startsWith("0086")
                && number.length() == 15) {
            return number.substring(4);
        } else if (number.startsWith("+0086")
                && number.length() == 16) {
            return number.substring(5);
        } else if (number.startsWith("095013")
                && number.length() == 15) {
            // A 15-char number starting "095013" loses only its leading '0': "095013712345678"
            // gives the 14 chars "95013712345678".
            return number.substring(1, 15);
        } else if ((number.startsWith("12590") || (number.startsWith("17909"))) && number.length() == 16) {
            // A 16-char number starting "12590" or "17909" keeps its last 11 chars:
            // "1259013800112233" gives "13800112233".
            return number.substring(5, 16);
        } else if (number.startsWith("+")) {
            // 去除国家代码部分。
            String code = number.substring(1);

            // If the part after '+' begins with any entry of the countriescodes array, the result
            // is the whole number with '+' turned into "00"; if none matches, only the '+' is
            // dropped. The loop does not stop at a match, but every match assigns the same value.
            String[] countriesCodes = WApplication.getInstance().getResources()
                    .getStringArray(R.array.countriescodes);
            if (countriesCodes != null) {
                for (int i = 0; i < countriesCodes.length; i++) {
                    if (code.indexOf(countriesCodes[i]) == 0) {
                        code = number.replace("+", "00");
                    }
                }
            }
            number = code;
        }

        return number;
    }


    /**
     * 判断是否是手机号。
     *
     * @param phone 手机号码。
     * @return true，是手机号码。
     */
    public static boolean isMobileNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        // Exactly 11 digits: a '1', then one of 3, 4, 5, 7 or 8, then nine more digits.
        // "13800112233" matches; "16600112233" and "+8613800112233" do not. The pattern is
        // compiled on each call.
        String regExp = "^1[34578]\\d{9}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static boolean isChinese(String str) {
        // String.matches needs the whole string to match and the class has no quantifier, so only
        // a one-char string in U+4E00 to U+9FA5 returns true: "中" is true, "中文" and "" are false.
        // A null argument throws.
        String regEx = "[\\u4e00-\\u9fa5]";
        if (str.matches(regEx)) {
            return true;
        }
        return false;
    }

    /**
     * Time of the last click accepted by isFastClick, shared by every caller in the process; it
     * starts at 0, so the first call is never reported fast.
     */
    private static long lastClickTime;

    /**
     * 快速点击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A click within 500 ms of the last accepted one is reported fast and does not move the
        // timestamp. With clicks at 0, 300 and 600 ms the results are false, true, false, since
        // 600 is measured from 0, not from 300.
        if ((time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 是否包含分隔符。
     *
     * @param phone 电话号码。
     * @return 是否包含分隔符。
     */
    public static boolean containsSeparator(String phone) {
        // Null or empty input returns true, the same result as a number holding a separator. Only
        // space, '+' and '-' are checked.
        if (TextUtils.isEmpty(phone)) {
            return true;
        }

        if (phone.indexOf(' ') != -1) {
            return true;
        }

        if (phone.indexOf('+') != -1) {
            return true;
        }

        if (phone.indexOf('-') != -1) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否字母。
     *
     * @param text 文本字符串。
     * @return true，是字母。
     */
    public static boolean isLetters(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            // The condition holds for A-Z or a-z, so the loop moves past letters and returns false
            // at the first other char; null or empty input gives false. Non-ASCII letters, such as
            // accented ones, count as non-letters.
            if (!((ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z'))) {
                continue;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断是否全为数字。
     *
     * @param str 数字字符串。
     * @return true, 是数字字符串。
     */
    public static boolean isDigits(String str) {
        if (str == null || str.length() < 1) {
            return false;
        }

        int i = str.length();
        // Scans from the last char to the first; any char outside '0' to '9', including '+', '-',
        // '.' and spaces, makes the result false, and null or "" also give false.
        while (--i >= 0) {
            char ch = str.charAt(i);
            if (ch < '0' || ch > '9') {
                return false;
            }
        }

        return true;
    }

    /**
     * 有效的电话号码。
     *
     * @param number 电话号码。
     * @return true, 有效的电话号码。
     */
    public static boolean isValidPhoneNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        // Only length and leading chars are checked, not that the rest is digits. Three forms
        // pass: "1" plus 10 more chars, "01" plus 10 more, or a 16-char "12590"/"17909" number
        // whose 11-char remainder starts with '1'. "1259013800112233" passes; "1259023800112233"
        // fails.
        if (number.startsWith("1")
                && number.length() == 11) {
            return true;
        } else if (number.startsWith("01")
                && number.length() == 12) {
            return true;
        } else if ((number.startsWith("12590") || number.startsWith("17909")) && (number.length() == 16)) {
            return number.substring(5).startsWith("1");
        } else {
            return false;
        }
    }

    public static boolean isServiceNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        // Any number of 9 or more chars that starts with "95013" counts.
        if (number.startsWith("95013") && number.length() >= 9) {
            return true;
        }

        if ("95013710000".equals(number)) {
            return true;
        }

        return false;
    }


    /**
     * 隐藏键盘。
     *
     * @param activity 活动。
     * @param view     视图。
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm =
                (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a null view nothing is hidden; HIDE_NOT_ALWAYS does not hide a keyboard that was
        // shown with SHOW_FORCED.
        if (view != null) {

            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
    }

    /**
     * 获取可用的存储：SD卡的存储空间。
     *
     * @return 存储空间
     */
    public static long getAvailableStorageSize() {

        // Measures the primary external storage and counts only blocks available to the app, not
        // every free block.
        final File path = Environment.getExternalStorageDirectory();
        final StatFs stat = new StatFs(path.getPath());
        // 存储块(block)的大小。
        final long blockSize;
        // 存储块(block)的总数。
        final long totalBlocks;
        // 可用存储块(block)的总数。
        final long availableBlocks;
        // API 18 added the long getters; older devices use the int ones, widened to long before
        // the multiply. The result is in bytes: 1,000,000 available blocks of 4096 bytes gives
        // 4,096,000,000.
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
            availableBlocks = stat.getAvailableBlocks();
        }

        return availableBlocks * blockSize;
    }

    /**
     * 比较两个电话号码是否相同。
     *
     * @param number1 电话号码必须有中国手机号码开头。
     * @param number2 电话号码。
     */
    public static boolean isSamePhoneNumber(final String number1, final String number2) {
        if (TextUtils.isEmpty(number1) || TextUtils.isEmpty(number2)) {
            return false;
        }

        if (TextUtils.equals(number1, number2)) {
            return true;
        }

        // Also matches when one side is the other with a bare "86" in front: "8613800112233" and
        // "13800112233" are the same, but "+8613800112233" is not, as no '+' is removed here.
        return TextUtils.equals(number1, "86" + number2)
                || TextUtils.equals("86" + number1, number2);
    }

    /**
     * 收起软键盘。
     *
     * @param context  上下文。
     * @param editText 编辑框。
     */
    public static void hideSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 put no condition on hiding, unlike the HIDE_NOT_ALWAYS used by hideKeyboard.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 判断字符串是否数字。
     *
     * @param str 字符串。
     * @return true, 数字。
     */
    public static boolean isNumeric(String str) {
        // Accepts one or more digits or dots in any order, so "12.5" passes, as do "1.2.3" and
        // "."; "" and "-1" fail. A null string throws.
        Pattern pattern = Pattern.compile("[0-9.]+");
        return pattern.matcher(str).matches();
    }


    /**
     * 根据包名判断 对应的APP是否安装。
     *
     * @param packageName 包名。
     * @return True, 是；否则，False。
     */
    public static boolean isInstalledPackage(String packageName) {
        // Builds the full installed-package list on every call and searches it linearly.
        ArrayList<String> packages = getInstalledPackageNames();
        if (packages.contains(packageName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回SD卡存储状态。
     *
     * @return (0:没有sd卡;1:可用空间不少于3072KB;2:可用空间不足3072KB)。
     */
    public static byte getStorageStatus() {
        // SD卡是否可用。
        byte sd = 0;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File mFile = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(mFile.getPath());
            // Free space in KB, compared against 3072 KB. Example: 700 available blocks of 4096
            // bytes is 2800 KB, so the status is 2. Storage that is not mounted leaves 0.
            double size = (double) stat.getAvailableBlocks()
                    * (double) stat.getBlockSize() / (double) 1024;
            if (size >= 3072D) {
                sd = 1;
            } else {
                sd = 2;
            }
        }
        return sd;
    }

    /**
     * 转换dp2 px。
     *
     * @param context 上下文。
     * @param dpValue dpValue。
     * @return 像素值。
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 and becomes 28 rather than 27.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取当前设备的进程名。
     *
     * @param context 上下文。
     * @return 进程名或者空字符串。
     */
    public static String getCurrentProcessName(final Context context) {
        final int pid = android.os.Process.myPid();
        final ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Finds this process by matching its pid in the running-process list; "" comes back if no
        // entry has that pid.
        for (final ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * 获取应用目录下的所有文件名。
     *
     * @return 获取到的文件名list。
     */
    public static List<String> getFileNames() {
        List<String> fileNames = new ArrayList<String>();

        File dir = FileUtils.getPackageDir();
        // A package dir that is not a directory yields null rather than an empty list, so callers
        // must check for null; an empty directory yields an empty list.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                fileNames.add(files[i].getName());
            }
        } else {
            return null;
        }

        return fileNames;
    }

    /**
     * 转换dp2 px。
     *
     * @param context 上下文。
     * @param dpValue dpValue。
     * @return 像素值。
     */
    public static int dpToPx(Context context, int dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as the float overload; the int dp value is promoted to float before the
        // multiply.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 拨打电话。
     *
     * @param context 上下文。
     * @param phone   电话号码。
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_CALL places the call without showing the dialer and needs the CALL_PHONE
        // permission; a SecurityException from a missing grant, or any other failure to start, is
        // logged and not rethrown.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    /**
     * 去除分割符。
     *
     * @param str 分割字符串。
     * @return str 去除分割字符串。
     */
    public static String removeSeparators(final String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        // Removes spaces, '-' and every '+', and, like stripCountryCode, cuts input of 30 or more
        // chars to 29.
        String text = str;

        // 空格。
        text = text.replace(" ", "");

        // 破折号
        text = text.replace("-", "");

        // 加号
        text = text.replace("+", "");

        // Example: "+86 138-0011-2233" gives "8613800112233"; unlike stripCountryCode, the leading
        // '+' goes as well.
        if (text.length() >= 30) {
            text = text.substring(0, 29);
        }

        return text;
    }

    /**
     * 播放prompt提示。
     *
     * @param index   音频资源ID。
     * @param speaker true表示免提播放，false表示听筒播放。
     */
    public static void playAudio(final int index, final boolean speaker) {
        final AudioManager audioManager = (AudioManager) WApplication.getInstance()
                .getSystemService(Context.AUDIO_SERVICE);
        // The current mode and speakerphone state are saved before being changed.
        final int oldVolumeTag = audioManager.getMode();
        final boolean oldSpeakerOn = audioManager.isSpeakerphoneOn();
        // Speaker playback switches to MODE_IN_CALL with the speakerphone on, otherwise
        // MODE_NORMAL with it off; either change affects audio for the whole device.
        if (speaker == true) {
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        } else {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        try {


            try {
                // 播放音频。
                final MediaPlayer mediaPlayer = MediaPlayer.create(
                        WApplication.getInstance(), index);
                // MediaPlayer.create returns null when the resource cannot be opened; both saved
                // values are put back at once, since no listener will ever run.
                if (mediaPlayer == null) {
                    audioManager.setMode(oldVolumeTag);
                    audioManager.setSpeakerphoneOn(oldSpeakerOn);
                    return;
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                // 播放完成后，恢复音频通道。
                mediaPlayer.setOnCompletionListener(new ReleaseAudioOnCompletion(audioManager,
                        oldVolumeTag, mediaPlayer));
                // The error listener gets the same three values as the completion listener, so
                // both ways playback can end have the manager, the saved mode and the player.
                mediaPlayer
                        .setOnErrorListener(new ReleaseAudioOnError(audioManager, oldVolumeTag,
                                mediaPlayer));

                // start returns at once and playback runs on, so this method returns before the
                // clip ends.
                mediaPlayer.start();

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Throwable th) {
            throw th;
        }

    }

    public static int findFreePort(int port) {
        // Tries ports from the given one upward, binding a UDP socket on the local host address
        // and closing it at once; the first port that binds is returned. Any IOException, such as
        // the port being in use, moves to the next port. With 5060 taken and 5061 free,
        // findFreePort(5060) returns 5061. Ports from 65000 up are never tried, so -1 means
        // nothing below 65000 could be bound.
        while (port < 65000) {
            DatagramSocket ds = null;
            try {
                ds = new DatagramSocket(port, InetAddress.getLocalHost());
                ds.close();
                return port;
            } catch (IOException ex) {
                port++;
                continue;
            }
        }
        return -1;
    }

    public static long getRemoteFileLength(String urlPath) throws IOException {
        URL url = new URL(urlPath);
        long fileLength = 0;
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5 * 1000);
        // 传送方式.
        conn.setRequestMethod("GET");
        // Identity encoding stops the server from sending a compressed body, so the Content-Length
        // read below is the file's own size.
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setRequestProperty("Referer", urlPath);
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Connection", "Keep-Alive");

        try {
            conn.connect();
            // Any non-200 status leaves 0; a 200 without a Content-Length header gives -1 from
            // getContentLength.
            if (conn.getResponseCode() == 200) {
                fileLength = conn.getContentLength();
            }
        } finally {
            // disconnect runs even when connect or getResponseCode throws, and the exception still
            // reaches the caller.
            conn.disconnect();
        }

        return fileLength;
    }


    /**
     * 打开拨号界面。
     *
     * @param context 上下文。
     * @param number  电话号码。
     */
    public static void openDialer(Context context, String number) {
        // Login type 2 opens MainActivity on its dial pad with the number filled in; any other
        // type passes the number to CallActivity2.start with a null second argument. The first
        // path sets no task flags, so context must be an activity there.
        if (UserPrefs.getLoginType() == 2) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("number", number);
            intent.putExtra("dial_pad_page", true);
            context.startActivity(intent);
        } else {
            String name = null;
            CallActivity2.start(context, null, number);

        }
    }

    /**
     * 判断是否是紧急呼叫
     */
    public static boolean isEmergencyNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        // Exact match against these four only; a number with a prefix or separators, such as
        // "+86110", is not matched.
        String[] array = {"110", "112", "119", "120"};
        return Arrays.asList(array).contains(number);
    }


    /**
     * 收到新消息直接提醒
     */
    public static void showMessageNotification(Context context, int messageCount, String number) {
        if (context == null) {
            context = WApplication.getInstance().getApplicationContext();
        }
        //开启通知栏提醒
        String contentText = "";
        // messageCount picks the text rather than counting anything: 1 is a new message, 2 an
        // incoming call, 3 a video invite; any other value posts a notification with empty text.
        if (messageCount == 1) {
            contentText = "您收到一条来自" + number + "的新消息";
        } else if (messageCount == 2) {
            contentText = "您收到一条来自" + number + "的来电";
        } else if (messageCount == 3) {
            contentText = "您收到一条来自" + number + "的视频邀请";
        }

        Notification.Builder builder = new Notification.Builder(context);
        if (Build.VERSION.SDK_INT >= 26) {
            useNotificationChannel((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE), builder);
        }
        builder.setContentText(contentText);
        builder.setSmallIcon(R.mipmap.icon_logo);
        // Auto-cancel, ongoing and the timestamp are set here on every API level, unlike
        // showNotification, which sets them only below API 26.
        builder.setAutoCancel(true);
        builder.setOngoing(true);
        builder.setWhen(System.currentTimeMillis());

        Intent intent = buildMainIntent(context);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this
        // intent, so a tap uses the newest one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // Assigning defaults after build leaves sound as the only default.
        notification.defaults = Notification.DEFAULT_SOUND;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id, shared with showNotification and cancelMessageNotification, makes each new
        // notice replace the last instead of stacking.
        manager.notify(95013771, notification);
    }


    /**
     * 将InputStream中的内容转化为byte[]
     */
    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();

        // Copies one byte per read call until end of stream; the input stream is not closed here,
        // so the caller closes it, and an IOException from read goes straight to the caller.
        int i = in.read();
        while (i != -1) {
            bo.write(i);

            i = in.read();
        }
        byte[] data = bo.toByteArray();
        bo.close();
        return data;
    }

    /**
     * 获取安装的App包名list。
     */
    public static ArrayList<String> getInstalledPackageNames() {
        ArrayList<String> nameList = new ArrayList<String>();
        PackageManager pm = WApplication.getInstance().getPackageManager();
        // Flags of 0 request basic package info; only the package names are kept.
        List<PackageInfo> list = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : list) {
            nameList.add(packageInfo.packageName);
        }
        return nameList;
    }


    /**
     * 获取启动intent
     */
    public static Intent getLaunchIntent(Context context) {
        // 创建启动页面intent
        Intent launchIntent = new Intent("android.intent.action.MAIN");
        // Targets StartActivity in this package with the launcher action and category, and the
        // same task flags as buildMainIntent.
        launchIntent.addCategory("android.intent.category.LAUNCHER");
        ComponentName compont = new ComponentName(context.getPackageName(),
                StartActivity.class.getName());
        launchIntent.setComponent(compont);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        return launchIntent;
    }

    public static boolean isMiui() {
        Properties prop = System.getProperties();
        // Reads the http.agent system property, treating a missing one as "", and looks for a
        // marker substring in it.
        String agent = prop.getProperty("http.agent", "");
        if (agent.contains("MIUI")) {
            return true;
        }
        return false;
    }

    /**
     * 收到新消息、来电通知
     */
    public static void showNotification(Context context, int messageCount, String number) {
        AppLog.info("WApplication", "MESSAGE:" + number);

        if (context == null) {
            context = WApplication.getInstance().getApplicationContext();
        }
        //开启通知栏提醒
        String contentText = "";
        if (messageCount == 1) {
            contentText = "您收到一条来自" + number + "的新消息";
        } else if (messageCount == 2) {
            contentText = "您收到一条来自" + number + "的来电";
        } else if (messageCount == 3) {
            contentText = "您收到一条来自" + number + "的视频邀请";
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        // On API 26 and later only the channel is set; auto-cancel, ongoing and the timestamp are
        // applied only below API 26.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            useNotificationChannel(manager, builder);
        } else {
            builder.setAutoCancel(true);
            builder.setOngoing(true);
            builder.setWhen(System.currentTimeMillis());
        }


        builder.setContentText(contentText);
        builder.setSmallIcon(R.mipmap.icon_logo);

        Intent intent = buildMainIntent(context);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);

        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        // Same id as showMessageNotification, so either method replaces the other's notification.
        manager.notify(95013771, notification);

    }

    /**
     * From API 26 a notification needs a channel. The channel id reuses the notification id as a
     * string, and creating a channel that already exists with that id does not add a second one.
     */
    private static void useNotificationChannel(NotificationManager manager, Notification.Builder builder) {
        String id = String.valueOf(95013771);
        NotificationChannel channel = new NotificationChannel(id, "云号", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription("云号通知");
        channel.enableVibration(true);
        // VISIBILITY_SECRET keeps these notifications off a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        manager.createNotificationChannel(channel);
        builder.setChannelId(id);
    }

    /**
     * 取消消息通知
     */
    public static void cancelMessageNotification() {
        cancelNotification(95013771);
    }

    public static void cancelMissedNotification() {
        NotificationManager nmgr = (NotificationManager) WApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This id differs from the one the message notifications use, so cancelling it leaves them
        // in place.
        nmgr.cancel(95013790);
    }

    /**
     * 取消通知
     *
     * @param id 通知ID。
     */
    public static void cancelNotification(int id) {
        NotificationManager nmgr = (NotificationManager) WApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nmgr.cancel(id);
    }

    /**
     * 格式化为带指定分割符的电话号码，如：138-0112-2345
     */
    public static String formatWithSeparator(String number, Character symbol) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        // Anything that fails isMobileNumber comes back unchanged, so only plain 11-digit mobile
        // numbers are formatted. symbol must not be null, as it is unboxed for the comparisons.
        if (!AppUtils.isMobileNumber(number)) {
            return number;
        }
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < number.length(); i++) {
            if (i != 3 && i != 8 && number.charAt(i) == symbol) {
                continue;
            }

            result.append(number.charAt(i));

            // A separator goes in front of the newest char once the result reaches 4 or 9 chars.
            // For "13800112233" and '-': "1380" becomes "138-0", later "138-00112" becomes
            // "138-0011-2", and the remaining chars give "138-0011-2233".
            if (result.length() == 4 || result.length() == 9) {
                if (result.charAt(result.length() - 1) == symbol) {
                    continue;
                }
                result.insert(result.length() - 1, symbol);
            }
        }

        return result.toString();
    }

    /**
     * 去除字符串中所有的标点符号
     */
    public static String removePunctuation(String str) {
        // The class covers ASCII and full-width punctuation but not '-', '_' or spaces, so inner
        // spaces stay and only the ends are trimmed. Example: "你好，世界！ " gives "你好世界".
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher m = p.matcher(str);

        return m.replaceAll("").trim();
    }

    /**
     * 高亮显示：highlightText
     *
     */
    public static SpannableStringBuilder highlightText(String totalText, String highlightText, int highlightColor) {
        // highlightColor is a color resource id, not a color value; 0 selects the default
        // resource.
        int color = WApplication.getInstance().getResources().getColor(R.color.color_1BD49C);
        if (highlightColor != 0) {
            color = WApplication.getInstance().getResources().getColor(highlightColor);
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(totalText);
        if (TextUtils.isEmpty(highlightText)) {
            return sb;
        } else {
            // Only the first occurrence is highlighted. "13800112233" with "0011" gives start 3
            // and end 7; a text that does not occur gives start -1 and no span.
            int start = totalText.indexOf(highlightText);
            int end = start + highlightText.length();

            if (start >= 0 && end <= totalText.length()) {
                sb.setSpan(new ForegroundColorSpan(color),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return sb;
        }

    }

    public static String substringBefore(String str, String separator) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The part before the first separator is returned only when it is not empty: "abc@x" with
        // "@" gives "abc", while "@x" or a string without "@" comes back whole. Null or empty
        // input gives null.
        int pos = str.indexOf(separator);
        if (pos > 0) {
            return str.substring(0, pos);
        } else {
            return str;
        }
    }

    /**
     * 通过首字母设置图片背景颜色，ImageView采用数字背景图片
     * ABCDEF：绿色
     * GHIJKL：蓝色
     * MNOPQR：红色
     * STUVWXYZ：黄色
     */
    public static void setLetterBackground(char firstLetter, ImageView avatar_digit) {

        // Only uppercase A-Z are grouped; lowercase letters, digits and other chars get the blue
        // background, the same as G-L.
        if (firstLetter >= 'A' && firstLetter <= 'F') {
            avatar_digit.setBackgroundResource(R.drawable.shape_round_green_bg);
        } else if (firstLetter >= 'G' && firstLetter <= 'L') {
            avatar_digit.setBackgroundResource(R.drawable.shape_round_blue_bg);
        } else if (firstLetter >= 'M' && firstLetter <= 'R') {
            avatar_digit.setBackgroundResource(R.drawable.shape_round_red_bg);
        } else if (firstLetter >= 'S' && firstLetter <= 'Z') {
            avatar_digit.setBackgroundResource(R.drawable.shape_round_yellow_bg);
        } else {
            avatar_digit.setBackgroundResource(R.drawable.shape_round_blue_bg);
        }
    }


    /**
     * 通过联系人的手机号设置图片背景颜色
     */
    public static void setDigitBackground(String phoneNumber, ImageView avatar_digit) {
        // The colour comes from the last char: 0-1 green, 2-4 blue, 5-7 red, 8-9 yellow; a
        // non-digit ending or "" also gets yellow. phoneNumber must not be null.
        if (phoneNumber.endsWith("0") || phoneNumber.endsWith("1")) {
            avatar_digit.setBackgroundResource(R.drawable.shape_round_green_bg);
        } else if (phoneNumber.endsWith("2") || phoneNumber.endsWith("3") || phoneNumber.endsWith("4")) {
            avatar_digit.setBackgroundResource(R.drawable.shape_round_blue_bg);
        } else if (phoneNumber.endsWith("5") || phoneNumber.endsWith("6") || phoneNumber.endsWith("7")) {
            avatar_digit.setBackgroundResource(R.drawable.shape_round_red_bg);
        } else if (phoneNumber.endsWith("8") || phoneNumber.endsWith("9")) {
            avatar_digit.setBackgroundResource(R.drawable.shape_round_yellow_bg);
        } else {
            avatar_digit.setBackgroundResource(R.drawable.shape_round_yellow_bg);
        }
    }

    public static void setContactAvatar(LContact contact, ImageView mAvatarView) {


        if (mAvatarView == null) {
            return;
        }

        try {
            char firstChar = 0;
            // A null contact gets the yellow background of an empty number. When getNickName,
            // getNicknamePinyin and getName all return null, the number's last char picks the
            // colour, and with no number the view is left as it was; otherwise the char from
            // getLastLetter does.
            if (contact != null) {
                firstChar = contact.getLastLetter();
                if (contact.getNickName() == null && contact.getNicknamePinyin() == null && contact.getName() == null) {
                    if (contact.getNumber() != null && !TextUtils.isEmpty(contact.getNumber())) {
                        setDigitBackground(contact.getNumber(), mAvatarView);
                    }
                } else {
                    setLetterBackground(firstChar, mAvatarView);
                }
            } else {
                setDigitBackground("", mAvatarView);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }


}
