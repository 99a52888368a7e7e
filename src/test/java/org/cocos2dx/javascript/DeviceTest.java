/*
 * Runs the game-script bridge under Robolectric and checks the device side: the vibration a script
 * message causes, the device id and version name handed back to script, and how strings sent to
 * script are escaped while a malformed JSON call is only logged.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.bravitor.host.Console;

import org.cocos2dx.javascript.gamemessage.GameMessage;
import org.cocos2dx.javascript.gamemessage.GameMessageKey;
import org.json.JSONObject;
import org.junit.Test;

public class DeviceTest extends AppHarness {

    @Test
    public void vibratorMessageVibrates() throws Exception {
        js("Vibrator", "");
        // The shadow vibrator keeps the length of the last vibration, so 50 ms is the length the
        // Vibrator message asked for.
        assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void returnsTheDeviceIdAndVersionName() throws Exception {
        String deviceId = GameMessage.jsCallJavaReturn(GameMessageKey.CMD_GET_IMEI, "");
        assertFalse(deviceId.isEmpty());
        // The id handed to script must equal the deviceId in the ext JSON of the first getChannel
        // request the platform server got at launch.
        assertEquals(deviceId, new JSONObject(received("getChannel").get(0).get("ext")).getString("deviceId"));
        assertEquals("1.0.0", GameMessage.jsCallJavaReturn(GameMessageKey.GetVersionName, ""));
        // An unknown key such as 99 gives an empty string, not an exception.
        assertEquals("", GameMessage.jsCallJavaReturn(99, ""));
    }

    @Test
    public void javaCallJsKeepsTheStringIntactAndBadJsonIsDropped() throws Exception {
        GameMessage.javaCallJs("LoginResp", "it's a \\ and\na line");
        // Settling lets any work that javaCallJs posted to the main looper run before the response
        // is read.
        Console.settle();
        // Quote, backslash and newline are escaped for a single-quoted script string: it's becomes
        // it\'s, one backslash becomes two, and the newline becomes \n.
        assertEquals("it\\'s a \\\\ and\\na line", resp("LoginResp").get(0));

        GameMessage.jsCallJavaVoid("{code: LoginReq");
        // The malformed body is not thrown to the caller; it only leaves a log line starting with
        // jsCallJavaVoid >>> e=.
        assertTrue(logged("jsCallJavaVoid >>> e="));
    }
}
