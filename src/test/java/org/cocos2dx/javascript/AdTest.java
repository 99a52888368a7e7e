/*
 * Robolectric tests of the ad requests the script sends. Each test checks the codes that reach the
 * script, in order, and the views or windows shown. Most run against the ad class AdInterface
 * loads by default. The last test switches mediaClassName to another class name and checks the
 * answers from the mock dialogs and from BannerView.
 */
package org.cocos2dx.javascript;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.bravitor.account.AdInterface;
import com.bravitor.account.AdMethod;
import com.bravitor.account.ui.BannerView;
import com.bravitor.host.Console;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class AdTest extends AppHarness {

    /**
     * JUnit creates a new test object per test, so this list starts empty in each one.
     */
    private final List<Integer> splashCodes = new ArrayList<Integer>();

    @Test
    public void rewardVideoShowsRewardsAndCloses() throws Exception {
        js("VideoReq", "");
        // The exact codes and their order are asserted, so no other VideoResp may arrive.
        assertEquals(asList("1002", "1001", "1003"), resp("VideoResp"));
    }

    @Test
    public void rewardVideoWithoutPlacementFailsToLoad() throws Exception {
        // Removes the reward placement key from the app's meta-data and sets up the ads again, so
        // the next video request gets only a load failure code.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove("TopOnAppRewardKey");
        AdInterface.initAd(activity);
        js("VideoReq", "");
        assertEquals(asList("1004"), resp("VideoResp"));
    }

    @Test
    public void bannerShowsInItsWindowAndHides() throws Exception {
        int before = Console.windows(activity).size();
        js("BannerReq", "");
        js("BannerReq", "");
        // Two requests give two pairs of codes, yet only one window is added, so the second
        // request reuses the first banner's window.
        assertEquals(asList("4002", "4001", "4002", "4001"), resp("BannerResp"));
        List<View> windows = Console.windows(activity);
        assertEquals(before + 1, windows.size());
        ViewGroup bannerWindow = (ViewGroup) windows.get(windows.size() - 1);
        assertTrue(bannerWindow.getChildAt(0) instanceof ATBannerView);

        js("BannerHide", "");
        // Hiding detaches the banner view and removes its window, bringing the count back to what
        // it was before.
        assertNull(AdMethod.mBannerView.getParent());
        assertEquals(before, Console.windows(activity).size());
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        js("InterstitialReq", "");
        assertEquals(asList("3002", "3003"), resp("InterstitialResp"));
    }

    @Test
    public void splashAnswersOnceLoaded() throws Exception {
        AdInterface.OnAdResultListener listener = new AdInterface.OnAdResultListener() {
            @Override
            public void onResult(int code, String result) {
                splashCodes.add(code);
            }
        };
        AdInterface.initAd(activity);
        AdInterface.showSplashAd(activity, listener);
        // The first show comes before loading has settled and gets no answer; after
        // Console.settle, the second show answers once with 2002.
        assertTrue(splashCodes.isEmpty());
        Console.settle();
        AdInterface.showSplashAd(activity, listener);
        assertEquals(asList(2002), splashCodes);
    }

    @Test
    public void withoutTheAdClassMockDialogsAndBannerAnswer() throws Exception {
        AdInterface.mediaClassName = "com.bravitor.account.NoAdMethod";
        try {
            AdInterface.initAd(activity);
            js("VideoReq", "");
            assertEquals("RewardVideo", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
            // The mock dialog's text becomes the code: "7" gives 7, and an empty text gives 0.
            Console.press(BUTTON_POSITIVE, "7");
            js("VideoReq", "");
            Console.press(BUTTON_POSITIVE, "");
            assertEquals(asList("7", "0"), resp("VideoResp"));
            js("InterstitialReq", "");
            assertEquals("Interstitial", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
            Console.press(BUTTON_NEGATIVE, "");
            assertEquals(asList("0"), resp("InterstitialResp"));

            js("BannerReq", "");
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof BannerView);
            js("BannerHide", "");
            // Hiding removes the mock BannerView, leaving the content view with no children, and
            // the script gets a single BannerResp of 0.
            assertEquals(0, content.getChildCount());
            assertEquals(asList("0"), resp("BannerResp"));
        } finally {
            // Both static fields are restored even when a check fails, since other tests in the
            // same process rely on the default ad class.
            AdInterface.mediaClassName = "com.bravitor.account.AdMethod";
            AdInterface.isClassExist = true;
        }
    }
}
