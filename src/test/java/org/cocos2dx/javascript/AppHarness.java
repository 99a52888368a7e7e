/*
 * Base class for the Robolectric tests. Before each test it captures System.out, starts
 * PlatformServer and builds AppActivity through Robolectric's setup, then lets pending work
 * settle. The helpers read the captured output for calls into the script, PlatformServer's
 * received requests by action, and the log under tag hz.
 */
package org.cocos2dx.javascript;

import com.bravitor.host.Console;
import com.bravitor.host.PlatformServer;

import org.cocos2dx.javascript.gamemessage.GameMessage;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Launches the app against the platform server stand-in, as the start does, and reads what
 * reached the script.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected AppActivity activity;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void launch() throws Exception {
        stdout = System.out;
        // An auto-flushed UTF-8 stream, so lines printed for the script are in the buffer when
        // resp reads them, and Chinese text compares correctly.
        System.setOut(new PrintStream(output, true, "UTF-8"));
        PlatformServer.start();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Lets the startup work finish before the test sends its first call.
        Console.settle();
    }

    @After
    public void restoreOutput() {
        System.setOut(stdout);
    }

    /**
     * Sends a JS call, as the script does, and waits for its answers.
     */
    protected void js(String code, String data) throws Exception {
        GameMessage.jsCallJavaVoid(new JSONObject().put("code", code).put("data", data).toString());
        // Waits so that answers posted to the main looper have reached the script before the test
        // reads them.
        Console.settle();
    }

    /**
     * The data that reached the script under key, in order, as written into the script.
     */
    protected List<String> resp(String key) throws Exception {
        String head = "JS <- ReflectionManager.javaCallback('" + key + "','";
        List<String> data = new ArrayList<String>();
        for (String line : output.toString("UTF-8").split("\n")) {
            if (line.startsWith(head)) {
                // Strips the prefix and the closing two characters, so "JS <-
                // ReflectionManager.javaCallback('VideoResp','1002')" yields "1002".
                data.add(line.substring(head.length(), line.length() - 2));
            }
        }
        return data;
    }

    protected List<Map<String, String>> received(String action) {
        List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
        for (Map<String, String> request : PlatformServer.received) {
            // Matches the request's action field exactly and keeps the order of
            // PlatformServer.received.
            if (request.get("action").equals(action)) {
                requests.add(request);
            }
        }
        return requests;
    }

    protected boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("hz")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
