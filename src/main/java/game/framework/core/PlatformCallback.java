/*
 * Lets the game call into its host without depending on Android. Stage uses startPurchase, and the
 * tests call getLocale, startPurchase and showEscDialog on AndroidLauncher.
 */
package game.framework.core;

import java.util.Locale;

/** What the game asks of the platform it runs on. */
public interface PlatformCallback {
    Locale getLocale();

    void startAchievement();

    void startScoreRank();

    void startLevelRank();

    void startCoinRank();

    void showToastText(String str);

    void onIosResume();

    void onIosPause();

    void addGold(int gold);

    void subtractGold(int gold);

    void submitPpe(int i, int i2, int i3);

    /**
     * Stage passes its simple class name and its own code here; the tests show the grant arriving
     * through Stage.buyCallBack after the ad closes.
     */
    void startPurchase(String productId, int purchaseCode);

    void openFullAd();

    void initGold();

    void loginGoogle();

    void showEscDialog();

    boolean isRemoveAdsHidden();

    void showBanner();

    void hideBanner();

    void showOffers();
}
