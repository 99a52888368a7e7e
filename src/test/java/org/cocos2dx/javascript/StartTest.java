/*
 * Launches AppActivity against the local platform server and checks start-up: the application
 * class, the report-login address from config, exactly one getChannel and one deviceActive
 * request, the stored activation flag and the init log. It then checks that a channel the server
 * serves is stored and sent again with login.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravitor.account.YDApplication;
import com.bravitor.host.Console;
import com.bravitor.host.PlatformServer;
import com.u8.control.PreferenceUtils;
import com.u8.sdk.SdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppHarness {

    @Test
    public void launchActivatesTheDeviceAndReportsInit() {
        assertTrue(activity.getApplication() instanceof YDApplication);
        assertEquals("http://127.0.0.1:18765/login/reportLogin", SdkConfig.ACTIONG_REPORTLOGIN);
        assertEquals(1, received("getChannel").size());
        assertEquals(1, received("deviceActive").size());
        assertTrue(PreferenceUtils.getPrefBoolean("is_device_active", false));
        assertTrue(logged("onInitResult >>> init success"));
    }

    @Test
    public void aChannelFromTheServerIsKeptAndReported() throws Exception {
        // PlatformServer replies to getChannel from this static field, so setting it changes the
        // answer at once; a fresh activity is then built so its start-up asks again.
        PlatformServer.channelId = "CH9";
        Robolectric.buildActivity(AppActivity.class).setup();
        Console.settle();
        // The channel from the server is kept in preferences under media_channel.
        assertEquals("CH9", PreferenceUtils.getPrefString("media_channel", ""));

        js("LoginReq", "");
        // The login request opens the vendor account dialog; pressing its positive button with the
        // name carol completes the login and sends reportLogin.
        Console.press(android.app.AlertDialog.BUTTON_POSITIVE, "carol");
        assertEquals("CH9", received("reportLogin").get(0).get("channelId"));
        // The channel is sent twice in reportLogin: as a form field and inside the ext JSON.
        assertEquals("CH9", new JSONObject(received("reportLogin").get(0).get("ext")).getString("channelId"));
    }
}
