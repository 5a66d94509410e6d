/*
 * Hosts a libGDX game inside an Android activity, lays a bottom-anchored banner container over the
 * game view, and serves as the game's PlatformCallback. On launch it checks a stored
 * privacy-consent flag. Once consent exists, it initializes the ad mediation SDK, whose success
 * callback builds the interstitial view model and banner loader and starts a banner reload every
 * 60 seconds. A purchase request from the game stores productId and purchaseCode, then requests an
 * interstitial; when that ad is closed, handlePurchaseResult uses the stored code to grant the
 * reward and notify the requesting stage.
 */
package com.dalmelia.smbszl.mi;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.dalmelia.privacy.PrivacyDialog;
import com.dalmelia.privacy.PrivacyPolicyActivity;
import com.dalmelia.privacy.UserAgreementActivity;

import app.common.util.ExitDialog;
import app.common.util.PreferenceUtils;

import game.framework.core.PlatformCallback;
import game.framework.core.Stage;

import java.util.List;
import java.util.Locale;

import var3d.net.candy.Game;
import var3d.net.candy.StageGame;
import var3d.net.candy.StageHead;
import var3d.net.candy.StageMenu;
import var3d.net.candy.StageSelect;

/**
 * Acts as its own LifecycleOwner by driving lifecycleRegistry from onStart and
 * onSaveInstanceState; the LiveData observers registered in initInterstitialAd deliver values only
 * while that registry is at least STARTED.
 */
public class AndroidLauncher extends AndroidApplication implements PlatformCallback, LifecycleOwner {
    /**
     * Assigned at the end of onCreate from Gdx.app; getPreference and putPreference dereference
     * it, so they must not run before then.
     */
    public Preferences preferences;
    /**
     * purchaseCode and productId are written together by startPurchase and read only after an
     * interstitial closes; they keep their values until the next non-empty startPurchase, so a
     * later close reuses them.
     */
    private int purchaseCode;
    private String productId;
    private Game game;
    /**
     * A single Toast is reused, so a new message replaces the visible one instead of queuing
     * behind it.
     */
    private Toast toast;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private boolean privacyAccepted = false;
    /**
     * Set true only in the SDK init onSuccess callback; until then interstitialViewModel and
     * bannerLoader are still null, and showInterstitialIfReady refuses to run.
     */
    private boolean sdkReady = false;
    private ViewGroup bannerContainer;
    private MMAdBanner bannerLoader;
    private MMBannerAd bannerAd;
    /**
     * Keeps the last non-null ad delivered by the view model so onDestroy can release it, even
     * after the LiveData value is cleared on show.
     */
    private MMFullScreenInterstitialAd interstitialAd = null;
    private FullScreenInterstitialViewModel interstitialViewModel;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so posted banner loads run where views may be touched.
     */
    Handler handler = new Handler();
    /**
     * Reloads the banner and reposts itself 60000 ms later, so once started it repeats every
     * minute until onDestroy removes it.
     */
    Runnable bannerRefreshTask = new Runnable() {
        @Override
        public void run() {
            loadBannerAd();
            handler.postDelayed(this, 60000L);
        }
    };

    /**
     * Precondition: the view model's LiveData must hold a non-null ad, which holds because the
     * observer calls this only for non-null values. Closing the ad is the single point where the
     * stored purchase is granted; click, render-failure, video-complete and skip callbacks only
     * log.
     */
    private void showInterstitialAd() {
        interstitialViewModel.getAd().getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.d("AndroidLauncher", "onAdClicked");
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.d("AndroidLauncher", "onAdClosed");
                handlePurchaseResult();
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String message) {
                Log.d("AndroidLauncher", "onAdRenderFail");
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.d("AndroidLauncher", "onAdShown");
                // Clearing the value means the LiveData no longer holds a consumed ad; the
                // observer then receives null and only hides the wait dialog.
                interstitialViewModel.getAd().setValue(null);
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.d("AndroidLauncher", "onAdVideoComplete");
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.d("AndroidLauncher", "onAdVideoSkipped");
            }
        });
        interstitialViewModel.getAd().getValue().showAd(this);
    }

    /**
     * The "sp_privacy" flag defaults to false on first launch, so the dialog appears. Only the
     * accept path of that dialog goes on to initAdSdk.
     */
    private void checkPrivacyConsent() {
        privacyAccepted = (boolean) PreferenceUtils.get(this, "sp_privacy", false);
        if (!privacyAccepted) {
            showPrivacyDialog();
        } else {
            initAdSdk();
        }
    }

    /**
     * Both observers are tied to this activity's lifecycle. Every delivery, whether an ad or an
     * error, hides the wait dialog that showInterstitialIfReady opened.
     */
    private void initInterstitialAd() {
        interstitialViewModel = new FullScreenInterstitialViewModel(getApplication());
        interstitialViewModel.setActivity(this);
        interstitialViewModel.getAd().observe(this, new Observer<MMFullScreenInterstitialAd>() {
            @Override
            public void onChanged(final MMFullScreenInterstitialAd fullScreenInterstitialAd) {
                hideWaitDialog();
                if (fullScreenInterstitialAd != null) {
                    interstitialAd = fullScreenInterstitialAd;
                    // 展示广告
                    showInterstitialAd();
                }
            }
        });
        // An error ends the request with a retry toast and never calls handlePurchaseResult, so
        // the stored purchase is not granted.
        interstitialViewModel.getAdError().observe(this, new Observer<MMAdError>() {
            @Override
            public void onChanged(final MMAdError error) {
                hideWaitDialog();
                showToast("暂无广告，请稍后再试");
            }
        });
    }

    /**
     * onCreate is called on the loader right after construction; loadBannerAd needs bannerLoader
     * to be non-null.
     */
    private void initBannerAd() {
        bannerLoader = new MMAdBanner(this, AdUnitIds.BANNER_POS_ID);
        bannerLoader.onCreate();
    }

    /**
     * If mediation init fails, only a log line is written: sdkReady stays false, no banner is ever
     * loaded, and every purchase request gets the retry toast.
     */
    private void initAdSdk() {
        MiMoNewSdk.init(this, AdUnitIds.APP_ID, this.getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.d("AndroidLauncher", "mediation config init success");
                        // The view model and banner loader are created before sdkReady is set and
                        // before the first banner load, because showInterstitialIfReady and
                        // loadBannerAd both dereference them.
                        initInterstitialAd();
                        initBannerAd();
                        sdkReady = true;
                        // A delay of 0 queues the first banner load on the main handler instead of
                        // running it inside the SDK callback; the task then reschedules itself.
                        handler.postDelayed(bannerRefreshTask, 0);
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.d("AndroidLauncher", "mediation config init failed");
                    }
                });
    }

    /**
     * Maps the productId string to a stage instance through game.getStage and reports the result
     * to it. For example, "StageMenu" leads to game.getStage(StageMenu.class).buyCallBack(paid).
     * An empty or unrecognised id, or a null stage, does nothing.
     */
    private void onPurchaseResult(boolean paid) {
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        Stage stage = null;
        if ("StageGame".equals(productId)) {
            stage = game.getStage(StageGame.class);
        } else if ("StageMenu".equals(productId)) {
            stage = game.getStage(StageMenu.class);
        } else if ("StageSelect".equals(productId)) {
            stage = game.getStage(StageSelect.class);
        } else if ("StageHead".equals(productId)) {
            stage = game.getStage(StageHead.class);
        }
        if (stage != null) {
            stage.buyCallBack(paid);
        }
    }

    /**
     * Dispatches on the stored purchaseCode. Codes 1 to 26 report success to the stage, 77 reports
     * failure, and any other value only hides the wait dialog. Gold codes 15 to 23 add to the
     * stored "gold" integer first. For example, a balance of 1200 with code 16 becomes 1200 +
     * 11000 = 12200, which is written and flushed before the stage is notified.
     */
    private void handlePurchaseResult() {
        switch (purchaseCode) {
            case 1:
                this.showToastText("Purchase Level 1-48 Success.");
                onPurchaseResult(true);
                break;
            case 2:
                this.showToastText("Purchase Level 1-96 Success.");
                onPurchaseResult(true);
                break;
            case 3:
                this.showToastText("Purchase Level 1-144 Success.");
                this.showToastText("Purchase Fail.");
                onPurchaseResult(true);
                break;
            case 4:
                this.showToastText("Purchase 30 Moves Success.");
                onPurchaseResult(true);
                break;
            case 5:
                this.showToastText("Purchase 60 Moves Success.");
                onPurchaseResult(true);
                break;
            case 6:
                this.showToastText("Purchase 5 Moves Forever Success.");
                onPurchaseResult(true);
                break;
            case 7:
                this.showToastText("Purchase 10 Moves Forever Success.");
                onPurchaseResult(true);
                break;
            case 8:
                this.showToastText("Purchase 30 Seconds Success.");
                onPurchaseResult(true);
                break;
            case 9:
                this.showToastText("Purchase 60 Seconds Success.");
                onPurchaseResult(true);
                break;
            case 10:
                this.showToastText("Purchase 5 Seconds Forever Success.");
                onPurchaseResult(true);
                break;
            case 11:
                this.showToastText("Purchase 10 Seconds Forever Success.");
                onPurchaseResult(true);
                break;
            case 12:
                this.showToastText("Purchase 10 Seconds and 10 Moves Forever Success.");
                onPurchaseResult(true);
                break;
            case 13:
                this.showToastText("Purchase 20 Seconds and 20 Moves Forever Success.");
                onPurchaseResult(true);
                break;
            case 14:
                onPurchaseResult(true);
                break;
            case 15:
                // With an Integer default, getPreference returns a boxed int from getInteger,
                // never null, so this branch runs whenever preferences is set; the Integer cast
                // below relies on that type.
                if (this.getPreference("gold", 0) != null) {
                    this.showToastText("Purchase 5000 Gold Success.");
                    this.putPreference("gold", (Integer) this.getPreference("gold", 0) + 5000);
                    // libGDX Preferences keep changes in memory until flush, so the new balance is
                    // persisted here before the stage reacts to it.
                    preferences.flush();
                    onPurchaseResult(true);
                }
                break;
            case 16:
                if (this.getPreference("gold", 0) != null) {
                    this.showToastText("Purchase 11000 Gold Success.");
                    this.putPreference("gold", (Integer) this.getPreference("gold", 0) + 11000);
                    preferences.flush();
                    onPurchaseResult(true);
                }
                break;
            case 17:
                if (this.getPreference("gold", 0) != null) {
                    this.showToastText("Purchase 23000 Gold Success.");
                    this.putPreference("gold", (Integer) this.getPreference("gold", 0) + 23000);
                    preferences.flush();
                    onPurchaseResult(true);
                }
                break;
            case 18:
                if (this.getPreference("gold", 0) != null) {
                    this.showToastText("Purchase 50000 Gold Success.");
                    this.putPreference("gold", (Integer) this.getPreference("gold", 0) + 50000);
                    preferences.flush();
                    onPurchaseResult(true);
                }
                break;
            case 19:
                if (this.getPreference("gold", 0) != null) {
                    this.showToastText("Purchase 100000 Gold Success.");
                    this.putPreference("gold", (Integer) this.getPreference("gold", 0) + 100000);
                    preferences.flush();
                    onPurchaseResult(true);
                }
                break;
            case 20:
                if (this.getPreference("gold", 0) != null) {
                    this.showToastText("Purchase 220000 Gold Success.");
                    this.putPreference("gold", (Integer) this.getPreference("gold", 0) + 220000);
                    preferences.flush();
                    onPurchaseResult(true);
                }
                break;
            case 21:
                if (this.getPreference("gold", 0) != null) {
                    this.showToastText("Purchase 500000 Gold Success.");
                    this.putPreference("gold", (Integer) this.getPreference("gold", 0) + 500000);
                    preferences.flush();
                    onPurchaseResult(true);
                }
                break;
            case 22:
                if (this.getPreference("gold", 0) != null) {
                    this.showToastText("Purchase 1100000 Gold Success.");
                    this.putPreference("gold", (Integer) this.getPreference("gold", 0) + 1100000);
                    preferences.flush();
                    onPurchaseResult(true);
                }
                break;
            case 23:
                if (this.getPreference("gold", 0) != null) {
                    this.showToastText("Purchase 1600000 Gold Success.");
                    this.putPreference("gold", (Integer) this.getPreference("gold", 0) + 1600000);
                    preferences.flush();
                    onPurchaseResult(true);
                }
                break;
            case 24:
                this.showToastText("Purchase 5 Life Success.");
                onPurchaseResult(true);
                break;
            case 25:
                this.showToastText("Purchase Resurrect Success.");
                onPurchaseResult(true);
                break;
            case 26:
                this.showToastText("Purchase 10 Life Success.");
                onPurchaseResult(true);
                break;
            // This is the only code that reports false to the stage.
            case 77:
                this.showToastText("Problem setting up In-app Billing.");
                onPurchaseResult(false);
                break;
        }
        // Runs for every code, including unmatched ones, so the wait dialog is always dismissed
        // once a closed ad is handled.
        hideWaitDialog();
    }

    /**
     * Destroys the previous banner and empties the container before each load, so at most one
     * banner view exists. Only the first ad of a successful load is shown. Load errors are
     * ignored, so the container stays empty until the next minute's refresh.
     */
    private void loadBannerAd() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        bannerContainer.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(bannerContainer);
        adConfig.setBannerActivity(this);
        bannerLoader.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list != null && list.size() > 0) {
                    bannerAd = list.get(0);
                    showBannerAd();
                }
            }
        });
    }

    /**
     * Shows the wait dialog before requesting. It is dismissed by the ad or error observer, by
     * handlePurchaseResult, or by onPause if the activity leaves the foreground first.
     */
    private void showInterstitialIfReady() {
        if (!sdkReady) {
            showToast("请稍后再试");
            return;
        }
        showWaitDialog();
        interstitialViewModel.requestAd();
    }

    /**
     * Requires bannerAd to have just been set by a successful load; every listener callback only
     * logs.
     */
    private void showBannerAd() {
        bannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdDismissed() {
                Log.d("AndroidLauncher", "onAdDismissed");
            }

            @Override
            public void onAdShow() {
                Log.d("AndroidLauncher", "onAdShow");
            }

            @Override
            public void onAdRenderFail(int code, String message) {
                Log.d("AndroidLauncher", "onAdRenderFail");
            }

            @Override
            public void onAdClicked() {
                Log.d("AndroidLauncher", "onAdClicked");
            }
        });
    }

    /**
     * Each key string must occur inside the tips string, because indexOf supplies the span start.
     * For example, a key of length 4 at offset 10 is styled over [10, 14) with a colour, an 18 dp
     * size, and a click target opening its own activity.
     */
    private void showPrivacyDialog() {
        final PrivacyDialog privacyDialog = new PrivacyDialog(this);
        TextView privacy_tips = privacyDialog.findViewById(R.id.tv_privacy_tips);
        TextView btn_exit = privacyDialog.findViewById(R.id.btn_exit);
        TextView btn_enter = privacyDialog.findViewById(R.id.btn_enter);
        privacyDialog.show();

        String tips = getResources().getString(R.string.privacy_tips);
        String key1 = getResources().getString(R.string.privacy_tips_key1);
        String key2 = getResources().getString(R.string.privacy_tips_key2);
        int start1 = tips.indexOf(key1);
        int start2 = tips.indexOf(key2);
        SpannableString spannableString = new SpannableString(tips);
        // SPAN_EXCLUSIVE_INCLUSIVE applies the style to each key range without extending it
        // backwards over text before the key.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(AndroidLauncher.this, UserAgreementActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, start1, start1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(AndroidLauncher.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, start2, start2 + key2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // suppresses the tint drawn over a pressed span.
        privacy_tips.setHighlightColor(Color.TRANSPARENT);
        privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        privacy_tips.setText(spannableString);

        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = privacyDialog.getWindow().getAttributes();
        // The dialog is 80 percent of the display width, so a 1080-pixel-wide display gives 864
        // pixels; the same sizing is used in showExitDialog.
        attributes.width = (int) (d.getWidth() * 0.8);
        privacyDialog.getWindow().setAttributes(attributes);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyDialog.dismiss();
                // Declining stores false and closes the activity, so the dialog appears again on
                // the next launch and the SDK is never initialized.
                PreferenceUtils.put(AndroidLauncher.this, "sp_privacy", false);
                AndroidLauncher.this.finish();
            }
        });

        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyDialog.dismiss();
                // Accepting persists true so later launches go straight from checkPrivacyConsent
                // to initAdSdk.
                PreferenceUtils.put(AndroidLauncher.this, "sp_privacy", true);
                initAdSdk();
            }
        });
    }

    /**
     * Confirming finishes the activity; cancelling only dismisses the dialog and leaves the game
     * running.
     */
    private void showExitDialog() {
        final ExitDialog dialog = new ExitDialog(this);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        tv_title.setText(R.string.dialog_exit_title);
        Button btn_cancel = dialog.findViewById(R.id.btn_cancel);
        Button btn_ok = dialog.findViewById(R.id.btn_ok);
        dialog.show();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(attributes);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AndroidLauncher.this.finish();
            }
        });
    }

    /**
     * Returns the locale of the current resource configuration.
     */
    @Override
    public Locale getLocale() {
        Log.d("AndroidLauncher", "getLocale");
        return getResources().getConfiguration().locale;
    }

    /**
     * This and the other PlatformCallback methods below that contain only a log call perform no
     * action for the game.
     */
    @Override
    public void startAchievement() {
        Log.d("AndroidLauncher", "startAchievement");
    }

    @Override
    public void startScoreRank() {
        Log.d("AndroidLauncher", "startScoreRank");
    }

    @Override
    public void startLevelRank() {
        Log.d("AndroidLauncher", "startLevelRank");
    }

    @Override
    public void startCoinRank() {
        Log.d("AndroidLauncher", "startCoinRank");
    }

    /**
     * Only writes a fixed log tag; the given text is neither displayed nor logged, so on-screen
     * messages go through showToast instead.
     */
    @Override
    public void showToastText(String str) {
        Log.d("AndroidLauncher", "Tost");
    }

    @Override
    public void onIosResume() {
        Log.d("AndroidLauncher", "onIOSResume");
    }

    @Override
    public void onIosPause() {
        Log.d("AndroidLauncher", "onIOSPause");
    }

    @Override
    public void addGold(int gold) {
        Log.d("AndroidLauncher", "onAddgold");
    }

    @Override
    public void subtractGold(int gold) {
        Log.d("AndroidLauncher", "onSubgold");
    }

    @Override
    public void submitPpe(int i, int i2, int i3) {
        Log.d("AndroidLauncher", "onsubmitppe");
    }

    /**
     * An empty id returns early and leaves the previous productId and purchaseCode in place. The
     * reward is granted later, when the requested interstitial closes, not by this call.
     */
    @Override
    public void startPurchase(String productId, int purchaseCode) {
        Log.d("AndroidLauncher", "pay");
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        this.productId = productId;
        this.purchaseCode = purchaseCode;
        showInterstitialIfReady();
    }

    @Override
    public void openFullAd() {
        Log.d("AndroidLauncher", "openFullAd");
    }

    @Override
    public void initGold() {
        Log.d("AndroidLauncher", "initGold");
    }

    @Override
    public void loginGoogle() {
        Log.d("AndroidLauncher", "loginGoogle");
    }

    @Override
    public void showEscDialog() {
        Log.d("AndroidLauncher", "esc");
        // Posts to the UI thread so the dialog is built there whatever thread the game calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showExitDialog();
            }
        });
    }

    @Override
    public boolean isRemoveAdsHidden() {
        Log.d("AndroidLauncher", "isHideRemoveadsBtn");
        // Always returns false.
        return false;
    }

    @Override
    public void showBanner() {
        Log.d("AndroidLauncher", "showBanner");
    }

    @Override
    public void hideBanner() {
        Log.d("AndroidLauncher", "hideBanner");
    }

    @Override
    public void showOffers() {
        Log.d("AndroidLauncher", "showOffers");
    }

    /**
     * Returns the registry that onStart and onSaveInstanceState advance, which gates the view
     * model observers.
     */
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Runs on the UI thread so it can be called from any thread, such as the observer callbacks or
     * the game.
     */
    public void showToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.setText(msg);
                    toast.setDuration(Toast.LENGTH_LONG);
                } else {
                    toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG);
                }
                toast.show();
            }
        });
    }

    /**
     * Chooses the typed setter by the value's exact runtime class. Null values and other types,
     * such as Double, are silently ignored. Nothing is flushed here, so callers must call
     * preferences.flush to persist changes.
     */
    public void putPreference(String key, Object value) {

        if (value != null && value.getClass() != null && value.getClass().equals(Boolean.class)) {
            preferences.putBoolean(key, (Boolean) value);
        } else if (value != null && value.getClass() != null && value.getClass().equals(String.class)) {
            preferences.putString(key, (String) value);
        } else if (value != null && value.getClass() != null && value.getClass().equals(Integer.class)) {
            preferences.putInteger(key, (Integer) value);
        } else if (value != null && value.getClass() != null && value.getClass().equals(Long.class)) {
            preferences.putLong(key, (Long) value);
        } else if (value != null && value.getClass() != null && value.getClass().equals(Float.class)) {
            preferences.putFloat(key, (Float) value);
        }
    }

    /**
     * The result type follows the default's class; a null default or an unsupported type returns
     * null. The Integer branch parses the default's string form, so 0 becomes "0" and then 0
     * again.
     */
    public Object getPreference(String key, Object defValue) {

        if (defValue != null && defValue.getClass() != null && defValue.getClass().equals(Boolean.class)) {
            return preferences.getBoolean(key, (Boolean) defValue);
        }
        if (defValue != null && defValue.getClass() != null && defValue.getClass().equals(String.class)) {
            return preferences.getString(key, (String) defValue);
        }
        if (defValue != null && defValue.getClass() != null && defValue.getClass().equals(Integer.class)) {
            return preferences.getInteger(key, Integer.parseInt(defValue + ""));
        }
        if (defValue != null && defValue.getClass() != null && defValue.getClass().equals(Long.class)) {
            return preferences.getLong(key, (Long) defValue);
        }
        if (defValue != null && defValue.getClass() != null && defValue.getClass().equals(Float.class)) {
            return preferences.getFloat(key, (Float) defValue);
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        game = new Game(this);
        // initializeForView also sets up Gdx.app, which the preferences lookup at the end of this
        // method depends on.
        View gameView = initializeForView(game, config);
        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.addView(gameView);
        bannerContainer = new FrameLayout(this);
        // The banner spans the full width at the bottom, above the game view, because it is added
        // after it.
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mainLayout.addView(bannerContainer, bannerParams);
        setContentView(mainLayout);
        // The banner container exists before consent is checked, because SDK success later loads
        // banners into it.
        checkPrivacyConsent();
        preferences = Gdx.app.getPreferences("var3d.net.candy");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending refresh stops the repeating task from loading banners into a
        // destroyed activity; both ads are then released.
        handler.removeCallbacks(bannerRefreshTask);
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any wait dialog left from a pending ad request while the activity is in the
        // background.
        hideWaitDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reaching STARTED activates the LiveData observers, which then deliver any ad or error
        // still pending.
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Dropping to CREATED before state is saved makes the observers inactive, so no
        // interstitial is shown after the activity has saved its state.
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }

    /**
     * Both wait-dialog methods post to the UI thread and act on the shared WaitDialogHelper
     * instance.
     */
    public void hideWaitDialog() {
        Log.d("AndroidLauncher", "closeWaitDiaolog");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WaitDialogHelper.getInstance().dismiss();
            }
        });
    }

    public void showWaitDialog() {
        Log.d("AndroidLauncher", "showWaitDiaolog");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WaitDialogHelper.getInstance().show(AndroidLauncher.this);
            }
        });
    }


}
