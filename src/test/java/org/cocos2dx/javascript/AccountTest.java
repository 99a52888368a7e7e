/*
 * Robolectric tests of the account flow from end to end. Each test drives the script bridge
 * through the harness and answers the dialogs with Console.press. It then checks what reached the
 * script, what PlatformServer received, the toasts and the log. The tests cover login and its
 * cancellation, the notice and the floating button, refused and unreachable reports, logout, role
 * data feeding the order, payment and exit.
 */
package org.cocos2dx.javascript;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Process;
import android.view.View;

import com.bravitor.account.YDAccount;
import com.bravitor.host.Console;
import com.bravitor.host.PlatformServer;
import com.u8.control.FloatView;
import com.u8.sdk.SdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class AccountTest extends AppHarness {

    /**
     * Returns the last LoginResp seen so far, or null when none came; resp returns every one
     * printed during the test.
     */
    private JSONObject login(String name) throws Exception {
        js("LoginReq", "");
        Console.press(BUTTON_POSITIVE, name);
        List<String> logins = resp("LoginResp");
        return logins.isEmpty() ? null : new JSONObject(logins.get(logins.size() - 1));
    }

    private String latestDialogTitle() {
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void loginGivesThePlatformUserOfTheVendorAccount() throws Exception {
        JSONObject alice = login("alice");
        assertFalse(alice.getString("uid").isEmpty());
        assertFalse(alice.getString("token").isEmpty());
        assertEquals("alice", alice.getString("key"));
        // The same vendor account name maps to the same platform uid, and a different name maps to
        // a different one.
        assertEquals(alice.getString("uid"), login("alice").getString("uid"));
        assertNotEquals(alice.getString("uid"), login("bob").getString("uid"));
        // Three logins give three notice requests, one per login, and the activity still has a
        // single window after them.
        assertEquals(3, received("getNotice").size());
        assertEquals("vivo 账号登录", latestDialogTitle());
        assertEquals(1, Console.windows(activity).size());
    }

    @Test
    public void cancelledLoginGivesEmptyFields() throws Exception {
        js("LoginReq", "");
        // Pressing the negative button cancels the vendor login. The script still gets a
        // LoginResp, with empty uid and token, and no login report is sent.
        Console.press(BUTTON_NEGATIVE, "");
        JSONObject user = new JSONObject(resp("LoginResp").get(0));
        assertEquals("", user.getString("uid"));
        assertEquals("", user.getString("token"));
        assertTrue(received("reportLogin").isEmpty());
    }

    @Test
    public void noticeShowsAndTheFloatViewSwitchesAccount() throws Exception {
        PlatformServer.notice = "今晚维护";
        PlatformServer.isTurnClient = 0;
        login("alice");
        // The notice text the server returns becomes the message of the latest dialog after login.
        assertEquals("今晚维护", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        View floatView = null;
        for (View window : Console.windows(activity)) {
            floatView = window instanceof FloatView ? window : floatView;
        }
        // Pressing the last FloatView found takes the switch-account path: one LogoutResp, and the
        // vendor login dialog opens again.
        floatView.performClick();
        assertEquals(1, resp("LogoutResp").size());
        assertEquals("vivo 账号登录", latestDialogTitle());
    }

    @Test
    public void refusedOrUnreachableLoginReportShowsAToast() throws Exception {
        PlatformServer.openKey = "not the app's key";
        // With the wrong key the server rejects the report's sign and answers code 2. The script
        // gets an empty uid, and the toast shows the server's code and message.
        assertEquals("", login("alice").getString("uid"));
        assertEquals("登录异常 错误码:2  错误信息:sign error", ShadowToast.getTextOfLatestToast());

        String address = SdkConfig.ACTIONG_REPORTLOGIN;
        // Port 1 on the loopback address gives no reply, so HttpResponseHandler reports -1 and the
        // toast starts with that code.
        SdkConfig.ACTIONG_REPORTLOGIN = "http://127.0.0.1:1/login/reportLogin";
        try {
            login("alice");
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("登录异常 错误码:-1"));
        } finally {
            SdkConfig.ACTIONG_REPORTLOGIN = address;
        }
    }

    @Test
    public void logoutAnswersTheScript() throws Exception {
        js("LogoutReq", "");
        assertEquals(1, resp("LogoutResp").size());
    }

    @Test
    public void roleDataIsReportedAndGoesIntoTheNextOrder() throws Exception {
        String[] types = {"createRole", "enterServer", "levelUp", "rename"};
        for (String type : types) {
            js("SubmitRoleData", new JSONObject().put("type", type).put("gender", "女").put("zoneid", 7)
                    .put("zonename", "七区").put("roleid", "r-" + type).put("rolename", "剑客").put("rolelevel", 3)
                    .put("vip", 1).put("power", 1200).toString());
        }
        List<Map<String, String>> roles = received("createRole");
        // Four submissions give three createRole reports: createRole, enterServer and levelUp give
        // actionType 1, 0 and 2 in that order, and rename adds none under this action.
        assertEquals(3, roles.size());
        assertEquals("1", roles.get(0).get("actionType"));
        assertEquals("0", roles.get(1).get("actionType"));
        assertEquals("2", roles.get(2).get("actionType"));
        assertEquals("七区", roles.get(0).get("zoneName"));

        js("PayReq", payData());
        JSONObject order = new JSONObject(received("getOrder").get(0).get("json"));
        // The order carries the latest role data: zone 7 and the role id of the last submission,
        // r-rename.
        assertEquals(7, order.getInt("zoneId"));
        assertEquals("r-rename", order.getString("roleId"));
    }

    private static String payData() throws Exception {
        return new JSONObject().put("userId", "order-1").put("prodname", "礼包").put("desc", "u1").put("producno", "p6")
                .put("price", 600).put("info", "x").put("payTitle", "礼包").toString();
    }

    @Test
    public void payOrdersSignsAndPaysWithTheVendor() throws Exception {
        js("PayReq", payData());
        // The price 600 from payData reaches the order as the amount text "600". The sign request
        // carries the product name, and the vendor's order result, logged under tag hz, holds the
        // same cpOrderNumber and amount.
        assertEquals("600", new JSONObject(received("getOrder").get(0).get("json")).getString("amount"));
        JSONObject signData = new JSONObject(received("getSign").get(0).get("signData"));
        assertEquals("礼包", signData.getString("productName"));
        assertTrue(logged("orderResultInfo:OrderResultInfo{cpOrderNumber=" + signData.getString("cpOrderNumber")
                + ", orderAmount=600}"));
    }

    @Test
    public void exitAsksTheVendorFirst() throws Exception {
        js("ExitGame", "");
        // Declining the vendor's exit dialog leaves the process alive; confirming it kills the
        // process.
        Console.press(BUTTON_NEGATIVE, "");
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        js("ExitGame", "");
        Console.press(BUTTON_POSITIVE, "");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitDialogFinishesTheGame() throws Exception {
        // exitDialog shows the SDK's own exit dialog; confirming it finishes the activity and
        // kills the process.
        YDAccount.getInstance().exitDialog();
        assertEquals("是否退出游戏", latestDialogTitle());
        Console.press(BUTTON_POSITIVE, "");
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
