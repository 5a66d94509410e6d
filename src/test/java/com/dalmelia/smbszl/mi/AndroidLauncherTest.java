/*
 * Drives AndroidLauncher under Robolectric through its consent dialog, banner, ad-backed
 * purchases, exit dialog and two preference stores. Results are read from the view tree, the
 * shadow dialog and toast records, and the preferences. Each test starts the activity with
 * start(), and the controller it keeps serves later lifecycle calls. The ad stub's static noFill
 * flag outlives a test and is reset after each one.
 */
package com.dalmelia.smbszl.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.dalmelia.privacy.PrivacyPolicyActivity;
import com.dalmelia.privacy.UserAgreementActivity;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

import app.common.util.PreferenceUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import var3d.net.candy.Game;
import var3d.net.candy.StageGame;
import var3d.net.candy.StageSelect;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private ActivityController<AndroidLauncher> controller;

    /**
     * With consent, the flag is stored before setup, so onCreate never asks for it. setup() runs
     * create through resume, and idle() then runs anything posted to the main looper during
     * startup.
     */
    private AndroidLauncher start(boolean consent) {
        if (consent) {
            PreferenceUtils.put(RuntimeEnvironment.getApplication(), "sp_privacy", true);
        }
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts at android.R.id.content and follows child indexes, casting each step to ViewGroup.
     * For example, child(a, 0, 1) is the second child of the content's first child, which these
     * tests treat as the banner container.
     */
    private static View child(Activity activity, int... path) {
        View view = activity.findViewById(android.R.id.content);
        for (int index : path) {
            view = ((ViewGroup) view).getChildAt(index);
        }
        return view;
    }

    /**
     * getLatestDialog keeps returning the last dialog even after it is dismissed. This helper
     * returns null unless that dialog is still showing, so assertNull(showingDialog()) means no
     * dialog is up.
     */
    private static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Taps the full-screen ad's view, which dismisses it and reports the close, and idle() lets
     * follow-up work run before rewards are checked. It throws NullPointerException when no dialog
     * is showing.
     */
    private static void closeAd() {
        Dialog ad = showingDialog();
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle();
    }

    /**
     * Gdx.app is static and is set when the launcher's libGDX backend starts, so this works only
     * after start().
     */
    private static Game game() {
        return (Game) Gdx.app.getApplicationListener();
    }

    @After
    public void fillAds() {
        MMAdFullScreenInterstitial.noFill = false;
    }

    @Test
    public void startHostsTheGameAboveABannerContainer() {
        AndroidLauncher launcher = start(true);
        assertTrue(Gdx.app.getApplicationListener() instanceof Game);
        // The banner container exists as a ViewGroup even before any banner is in it.
        assertTrue(child(launcher, 0, 1) instanceof ViewGroup);
        assertNotNull(launcher.preferences);
    }

    /**
     * Opens the consent dialog without stored consent and checks that its tips text has exactly
     * two clickable spans, with span index covering the titleId string. It then clicks that span,
     * checks that the started intent targets screen, and builds that activity from the intent. Its
     * first view (ScrollView, then TextView) must show textId.
     */
    private void assertTitleOpens(int index, int titleId, Class<? extends Activity> screen, int textId) {
        AndroidLauncher launcher = start(false);
        TextView tips = (TextView) showingDialog().findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] titles = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, titles.length);
        assertEquals(launcher.getString(titleId),
                text.subSequence(text.getSpanStart(titles[index]), text.getSpanEnd(titles[index])).toString());
        titles[index].onClick(tips);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        assertEquals(opened.getString(textId), ((TextView) child(opened, 0, 0)).getText().toString());
    }

    @Test
    public void firstTitleOpensTheUserAgreement() {
        assertTitleOpens(0, R.string.privacy_tips_key1, UserAgreementActivity.class, R.string.user_agreement);
    }

    @Test
    public void secondTitleOpensThePrivacyPolicy() {
        assertTitleOpens(1, R.string.privacy_tips_key2, PrivacyPolicyActivity.class, R.string.privacy_policy);
    }

    @Test
    public void refusingConsentStoresItAndCloses() {
        AndroidLauncher launcher = start(false);
        // btn_exit must store false; reading back with default true proves a write happened.
        showingDialog().findViewById(R.id.btn_exit).performClick();
        assertEquals(false, PreferenceUtils.get(launcher, "sp_privacy", true));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void consentStartsTheAdSdkAndIsNotAskedAgain() {
        AndroidLauncher launcher = start(false);
        // The banner container stays empty until consent is given.
        assertEquals(0, ((ViewGroup) child(launcher, 0, 1)).getChildCount());
        showingDialog().findViewById(R.id.btn_enter).performClick();
        idle();
        assertEquals(true, PreferenceUtils.get(launcher, "sp_privacy", false));
        assertEquals(1, ((ViewGroup) child(launcher, 0, 1)).getChildCount());
        assertNull(showingDialog());
        // A second launcher in the same test reads the stored flag, so no consent dialog appears.
        start(false);
        assertNull(showingDialog());
    }

    @Test
    public void bannerIsReplacedEveryMinute() {
        AndroidLauncher launcher = start(true);
        View first = child(launcher, 0, 1, 0);
        assertEquals("广告", ((TextView) first).getText().toString());
        // Advancing the main looper by 60 seconds runs the banner refresh: the first view is
        // removed, so its parent is null, and exactly one new view replaces it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertNull(first.getParent());
        assertEquals(1, ((ViewGroup) child(launcher, 0, 1)).getChildCount());
    }

    @Test
    public void watchingTheAdGrantsGold() {
        AndroidLauncher launcher = start(true);
        // Code 15 is in the gold range, so once the ad closes the test expects 5000 gold in the
        // game preferences.
        launcher.startPurchase("StageHead", 15);
        assertNotNull(showingDialog());
        closeAd();
        assertEquals(5000, launcher.preferences.getInteger("gold"));
        assertNull(showingDialog());
    }

    @Test
    public void purchaseWithoutAnAdGrantsNothing() {
        AndroidLauncher launcher = start(false);
        // Without consent, the purchase shows only the retry toast.
        launcher.startPurchase("StageGame", 4);
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());
        launcher = start(true);
        // With noFill, the ad load reports an error, which gives the no-ad toast and no ad dialog.
        MMAdFullScreenInterstitial.noFill = true;
        launcher.startPurchase("StageGame", 4);
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(showingDialog());
        // An empty product id also opens no ad.
        launcher.startPurchase("", 4);
        assertNull(showingDialog());
        // None of these attempts wrote to the game preferences; the consent flag lives in the
        // separate app_settings file.
        assertTrue(launcher.preferences.get().isEmpty());
    }

    @Test
    public void stagesBuyAndGetTheirItems() {
        AndroidLauncher launcher = start(true);
        // buy goes through startPurchase and the ad, and closing the ad delivers buyCallBack with
        // the stored code; code 4 adds 30 moves.
        game().getStage(StageGame.class).buy(4);
        closeAd();
        assertEquals(30, launcher.preferences.getInteger("moves"));
        StageSelect select = game().getStage(StageSelect.class);
        select.buy(2);
        closeAd();
        // Code 2 raised level to 96, and code 1's 48 does not lower it.
        select.buy(1);
        closeAd();
        assertEquals(96, launcher.preferences.getInteger("level"));
        // Code 77 matches no case, so only moves and level exist.
        select.buy(77);
        closeAd();
        assertEquals(2, launcher.preferences.get().size());
    }

    @Test
    public void exitDialogCancelsOrCloses() {
        AndroidLauncher launcher = start(true);
        launcher.showEscDialog();
        Dialog dialog = showingDialog();
        assertEquals(launcher.getString(R.string.dialog_exit_title),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertNull(showingDialog());
        assertFalse(launcher.isFinishing());
        launcher.showEscDialog();
        showingDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void gamePreferencesKeepEachTypeAndLocaleIsTheDevices() {
        AndroidLauncher launcher = start(true);
        // One value of each type the launcher's preference helpers handle. Each key is "k" plus
        // the value's string form, such as k1.5.
        Object[] values = {true, "text", 7, 8L, 1.5f};
        for (Object value : values) {
            launcher.putPreference("k" + value, value);
        }
        launcher.preferences.flush();
        assertEquals(true, launcher.getPreference("ktrue", false));
        assertEquals("text", launcher.getPreference("ktext", ""));
        assertEquals(7, launcher.getPreference("k7", 0));
        assertEquals(8L, launcher.getPreference("k8", 0L));
        assertEquals(1.5f, launcher.getPreference("k1.5", 0f));
        // A key that was never stored returns the given default.
        assertEquals(3, launcher.getPreference("unknown", 3));
        assertEquals(launcher.getResources().getConfiguration().locale, launcher.getLocale());
    }

    @Test
    public void pauseHidesTheWaitDialogAndDestroyTakesTheBannerOut() {
        AndroidLauncher launcher = start(true);
        // pause must dismiss the wait dialog. destroy must take the banner out, and the 60-second
        // refresh must not put one back afterwards.
        launcher.showWaitDialog();
        assertNotNull(showingDialog());
        controller.pause();
        assertNull(showingDialog());
        controller.stop().destroy();
        assertEquals(0, ((ViewGroup) child(launcher, 0, 1)).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(0, ((ViewGroup) child(launcher, 0, 1)).getChildCount());
    }
}
