package com.bravitor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bravitor.account.AdInterface;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.gamemessage.GameMessage;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * Stand-in for the game's script side: starts the platform server, launches AppActivity under
 * Robolectric, then takes lines from standard input (see README) and prints what reached JS, the
 * dialogs, toasts and what is on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {

    private static int dialogsSeen, toastsSeen;
    private static String screen = "";

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Console.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        PlatformServer.start();
        AdInterface.mediaClassName = System.getProperty("adClass", AdInterface.mediaClassName);
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        settle();
        report(activity);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // Input lines stand in for script calls. A line starting with { goes to jsCallJavaVoid,
        // and return ID [data] goes to jsCallJavaReturn, so return 3 abc passes 3 and abc. The
        // loop ends on end of input, on quit or when the process was killed.
        while (!ShadowProcess.wasKilled(Process.myPid()) && (line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] words = line.trim().split(" ", 3);
            if (line.trim().startsWith("{")) {
                GameMessage.jsCallJavaVoid(line);
            } else if (words[0].equals("return")) {
                System.out.println("return <- " + GameMessage.jsCallJavaReturn(Integer.parseInt(words[1]), words.length > 2 ? words[2] : ""));
            } else if (words[0].equals("ok") || words[0].equals("cancel")) {
                press(words[0].equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE,
                        line.trim().substring(words[0].length()).trim());
            } else if (words[0].equals("tap")) {
                List<View> windows = windows(activity);
                windows.get(windows.size() - 1).performClick();
            } else if (words[0].equals("splash")) {
                AdInterface.showSplashAd(activity, new AdInterface.OnAdResultListener() {
                    @Override
                    public void onResult(int code, String result) {
                        System.out.println("splash <- " + code);
                    }
                });
            } else if (!words[0].isEmpty()) {
                System.out.println("? a JSON call, return ID [data], ok [text], cancel, tap, splash or quit");
            }
            settle();
            report(activity);
        }
    }

    /**
     * Runs the main looper until no platform request is in flight and nothing is left to run.
     */
    public static void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // A round counts as quiet only when the main looper has nothing queued and no thread named
        // HttpResponseHandler is alive. Three quiet rounds in a row end the wait; otherwise it
        // gives up after 1000 rounds of 10 ms, about ten seconds.
        for (int quiet = 0, rounds = 0; quiet < 3 && rounds < 1000; rounds++) {
            boolean busy = !main.isIdle();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                busy |= thread.getName().equals("HttpResponseHandler");
            }
            main.idle();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(10);
        }
    }

    /**
     * The windows that the activity's window manager holds.
     */
    public static List<View> windows(Activity activity) {
        return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
    }

    /**
     * Types text into the field of the latest dialog, if it has one, presses its button and
     * settles.
     */
    public static void press(int button, String text) throws InterruptedException {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = find(dialog.getWindow().getDecorView());
        if (field != null && !text.isEmpty()) {
            field.setText(text);
        }
        dialog.getButton(button).performClick();
        settle();
    }

    private static EditText find(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = find(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    private static void report(Activity activity) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Only the dialogs shown since the last report are printed; dialogsSeen marks where the
        // last report stopped.
        for (Dialog dialog : dialogs.subList(dialogsSeen, dialogs.size())) {
            CharSequence message = shadowOf((AlertDialog) dialog).getMessage();
            System.out.println("dialog: " + shadowOf((AlertDialog) dialog).getTitle() + (TextUtils.isEmpty(message) ? "" : " / " + message));
        }
        dialogsSeen = dialogs.size();
        if (ShadowProcess.wasKilled(Process.myPid())) {
            System.out.println("process killed");
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            toastsSeen = ShadowToast.shownToastCount();
        }
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        if (vibrator.isVibrating()) {
            System.out.println("vibrate: " + vibrator.getMilliseconds() + " ms");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(vibrator.getMilliseconds()));
        }
        StringBuilder now = new StringBuilder(describe(activity.findViewById(android.R.id.content)));
        for (View window : windows(activity)) {
            if (!window.getClass().getSimpleName().equals("DecorView")) {
                now.append(" + window ").append(describe(window));
            }
        }
        // The screen line is printed only when its description has changed.
        if (!now.toString().equals(screen)) {
            screen = now.toString();
            System.out.println("screen: " + screen);
        }
    }

    private static String describe(View view) {
        StringBuilder text = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof TextView) {
            text.append(" '").append(((TextView) view).getText()).append("'");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(i == 0 ? " [" : ", ").append(describe(((ViewGroup) view).getChildAt(i)));
        }
        return text.append(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? "]" : "").toString();
    }
}
