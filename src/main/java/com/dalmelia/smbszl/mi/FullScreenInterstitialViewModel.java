/*
 * Owns one full-screen ad loader and publishes each load result through two LiveData fields that
 * observers reach with getAd and getAdError. setActivity must run before requestAd, which uses the
 * loader it creates and throws NullPointerException otherwise. Each requestAd starts a load with a
 * default config, and the listener sets exactly one of the two values.
 */
package com.dalmelia.smbszl.mi;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/** Loads full-screen ads and hands each one, or the error, to its observers. */
public class FullScreenInterstitialViewModel extends AndroidViewModel {
    private final MutableLiveData<MMFullScreenInterstitialAd> ad = new MutableLiveData<>();
    private final MutableLiveData<MMAdError> adError = new MutableLiveData<>();
    private MMAdFullScreenInterstitial adLoader;

    public FullScreenInterstitialViewModel(Application application) {
        super(application);
    }

    /**
     * A second call replaces the loader for the new activity, and the old loader gets no further
     * calls from this class.
     */
    public void setActivity(Activity activity) {
        adLoader = new MMAdFullScreenInterstitial(activity, AdUnitIds.FULL_SCREEN_INTERSTITIAL_POS_ID);
        adLoader.onCreate();
    }

    public MutableLiveData<MMFullScreenInterstitialAd> getAd() {
        return ad;
    }

    public MutableLiveData<MMAdError> getAdError() {
        return adError;
    }

    public void requestAd() {
        adLoader.load(new MMAdConfig(), new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                // setValue throws unless it is called on the main thread, so this relies on the
                // loader calling back there. LiveData keeps the latest value, so an observer that
                // attaches later still receives the last error.
                adError.setValue(error);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd loaded) {
                // As with the error, the latest ad stays stored and is delivered again to each new
                // observer.
                ad.setValue(loaded);
            }
        });
    }
}
