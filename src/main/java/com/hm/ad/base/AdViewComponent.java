package com.hm.ad.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdListener;
import com.hm.ad.ADModule;
import com.hm.ad.model.AdSlot;
import com.hm.ad.util.AppUtils;
import com.hm.adsbuisiness.ads.AdChainEntry;
import com.hm.adsbuisiness.ads.AdEntry;
import com.hm.adsbuisiness.ads.AdSource;
import com.hm.adsbuisiness.ads.banner.BannerAd;
import com.hm.adsbuisiness.ads.banner.BannerAdBase;
import com.hm.adsbuisiness.ads.interstitial.InterstitialAd;
import com.hm.adsbuisiness.ads.listener.AdLoadListener;
import com.hm.adsbuisiness.ads.listener.nativead.NativeAdListener;
import com.hm.adsbuisiness.ads.nativead.AdmobNativeAd;
import com.hm.adsbuisiness.ads.nativead.CustomNativeAd;
import com.hm.adsbuisiness.ads.nativead.NativeAd;
import com.hm.adsbuisiness.ads.nativead.PluginNativeAd;
import com.hm.adsbuisiness.remote.AdsRequest;
import com.hm.adsbuisiness.utils.CryptoUtils;
import com.hm.adsui.widget.AdEventListener;
import com.hm.base.android.mob.AMApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for ad view components.
 * Loads ads from a chain of sources and builds the view of the loaded one.
 *
 * Subclasses must implement:
 * <ul>
 * <li>{@link #createAdView()} - create the view widget</li>
 * <li>Event callbacks (onAdLoaded2, onAdFailedToLoad2, etc.)</li>
 * </ul>
 */
public abstract class AdViewComponent extends AdComponent {

    protected AdSource loadedSource;
    protected NativeAd fallbackAd;
    private AdViewComponent.AdLoader loader;

    public AdViewComponent(AMApplication context, ADModule adModule) {
        super(context, adModule);
    }

    /**
     * Callback when the full ad source chain has been exhausted without success.
     * Called after the last ad source in the loader's chain fails.
     * Override to customize the fallback behavior.
     */
    protected void onAllFailed() {
    }

    /**
     * Loads the first entry of the given slot when it is an ad chain entry.
     */
    protected void loadAdAt(int scene) {
        AdSlot slot = adModule.getAdProvider().getSlot(scene);
        try {
            AdEntry ad = slot.getEntries().get(0);
            if (ad != null && ad instanceof AdChainEntry) {
                ((AdChainEntry) ad).load();
            }
        } catch (AdsRequest e) {
            e.printStackTrace();
        }
    }

    /**
     * Reset all ad state. Call before reusing the component.
     */
    public void resetAds() {
        loadedSource = null;
        fallbackAd = null;
        loader = null;
    }

    /**
     * Load ads from the ad chain configuration.
     * Returns true if the load was initiated successfully.
     */
    public boolean loadAds(AdChainEntry ad) {
        if (ad.getSources() == null) {
            return false;
        }
        if (loader == null) {
            loader = new AdViewComponent.AdLoader();
        }
        return loader.loadAds(ad);
    }

    /**
     * Get the loaded ad view. Returns null if no ad is available.
     */
    public View getAdView(int type, AdSlot slot) {
        if (slot == null) {
            return null;
        }
        AdEntry adEntry = slot.getEntries().get(0);
        if (adEntry == null || loadedSource == null) {
            return null;
        }
        View view = null;
        if (loadedSource instanceof NativeAd) {
            try {
                final com.hm.adsui.view.BaseAdView adView = createAdView();
                if (adView == null) {
                    return null;
                }
                adView.setEventListener(new AdEventListener() {
                    @Override
                    public void onEvent(AdEntry entry) {
                        if (CryptoUtils.isPreferredAd(loadedSource)) {
                            onAdOpened2(3);
                        } else if (CryptoUtils.isAdmobAd(loadedSource)) {
                            onAdOpened2(4);
                        } else {
                            onAdOpened2(1);
                        }
                    }
                });
                adView.bind(adEntry, (NativeAd) loadedSource);
                view = adView;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loadedSource instanceof BannerAdBase) {
            final View adViewAdmob = ((BannerAd) loadedSource).getView();
            if (adViewAdmob == null) {
                return null;
            }
            if (adViewAdmob.getParent() != null) {
                ((ViewGroup) adViewAdmob.getParent()).removeAllViews();
            }
            adViewAdmob.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            adViewAdmob.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            onAdOpened2(2);
                        }
                    });
            view = adViewAdmob;
        }

        return view;
    }

    protected abstract void onAdLoaded2(int adSource);

    protected abstract void onAdFailedToLoad2(int adSource, int errorCode);

    protected abstract void onAdLeftApp(int adSource);

    protected abstract void onAdOpened2(int adSource);

    protected abstract void onAdClosed2(int adSource);

    protected abstract com.hm.adsui.view.BaseAdView createAdView();

    protected abstract void onAdRequested(int adSource);

    /**
     * Called when a loaded native ad is kept as fallback and the chain goes on.
     */
    protected void onBeforeLoad() {
    }

    /**
     * Callback when loading starts.
     */
    protected void onLoadStart() {
    }

    /**
     * Inner loader that tries ad sources in chain order.
     * Falls back to the next source if the current one fails.
     */
    public class AdLoader {

        private int currentIndex = 0;
        private List<AdSource> pendingAds = new ArrayList();

        public boolean loadAds(AdChainEntry ad) {
            List<AdSource> chain = ad.getSources();
            this.pendingAds.clear();

            // Reorder chain based on app install status
            if (!canShowAds()) {
                // Not ready: sources of platform "da" go last
                for (AdSource item : chain) {
                    if (!item.getPlatform().equals("da")) {
                        this.pendingAds.add(item);
                    }
                }
                for (AdSource item : chain) {
                    if (item.getPlatform().equals("da")) {
                        this.pendingAds.add(item);
                    }
                }
            } else {
                this.pendingAds.addAll(chain);
            }

            this.currentIndex = 0;
            onLoadStart();
            return loadNextAd();
        }

        /**
         * Try the next ad source in the chain.
         * Returns true if a load request was initiated, false if chain is exhausted.
         */
        public boolean loadNextAd() {
            if (this.currentIndex >= this.pendingAds.size()) {
                if (fallbackAd != null) {
                    loadedSource = fallbackAd;
                    onAdLoaded2(1);
                    return true;
                }
                return false;
            }
            AdSource current = this.pendingAds.get(this.currentIndex);

            // Try loading based on ad type
            if (current instanceof PluginNativeAd) {
                return loadPluginAd((NativeAd) current);
            } else if (current instanceof AdmobNativeAd) {
                return loadAdmobAd((AdmobNativeAd) current);
            } else if (current instanceof BannerAd) {
                return loadAdmobBanner((BannerAd) current);
            } else if (current instanceof InterstitialAd) {
                return loadInterstitialAd((InterstitialAd) current);
            } else if (current instanceof CustomNativeAd) {
                return loadCustomNativeAd((CustomNativeAd) current);
            }
            return false;
        }

        private boolean loadCustomNativeAd(CustomNativeAd ad) {
            if (ad != null) {
                try {
                    ad.setLoadListener(new AdLoadListener() {
                        @Override
                        public void onAdLoaded(Object objectAd) {
                            loadedSource = ad;
                            onAdLoaded2(6);
                        }

                        @Override
                        public void onAdError(Object objectAd) {
                            currentIndex++;
                            if (!loadNextAd()) {
                                onAllFailed();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdShown() {
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    });
                    ad.load();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    currentIndex++;
                    return loadNextAd();
                }
            }
            return false;
        }

        private boolean loadAdmobAd(AdmobNativeAd ad) {
            if (ad != null) {
                try {
                    ad.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            onAdFailedToLoad2(4, errorCode);
                            currentIndex++;
                            if (!loadNextAd()) {
                                onAllFailed();
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            onAdLeftApp(4);
                        }
                    });
                    ad.setNativeAdListener(new NativeAdListener() {
                        @Override
                        public void onAdFailed(NativeAd nativeAd, int eventType, String message) {
                        }

                        @Override
                        public void onAdLoaded(NativeAd nativeAd) {
                            loadedSource = nativeAd;
                            onAdLoaded2(4);
                        }

                        @Override
                        public void onAdClicked(NativeAd nativeAd) {
                        }

                        @Override
                        public void onAdMessage(NativeAd nativeAd, String error) {
                        }

                        @Override
                        public void onAdImpression(NativeAd nativeAd) {
                        }
                    });
                    ad.load();
                    onAdRequested(4);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    currentIndex++;
                    return loadNextAd();
                }
            }
            return false;
        }

        private boolean loadAdmobBanner(BannerAdBase ad) {
            if (ad != null) {
                ad.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        onAdFailedToLoad2(2, errorCode);
                        currentIndex++;
                        if (!loadNextAd()) {
                            onAllFailed();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                        onAdLeftApp(2);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        loadedSource = ad;
                        onAdLoaded2(2);
                    }
                });
                try {
                    ad.requestAd();
                    onAdRequested(2);
                    return true;
                } catch (AdsRequest e) {
                    e.printStackTrace();
                    currentIndex++;
                    return loadNextAd();
                }
            }
            return false;
        }

        public boolean loadInterstitialAd(InterstitialAd ad) {
            if (ad != null) {
                try {
                    if (ad.isLoaded() && !AppUtils.isAppForeground()) {
                        loadedSource = ad;
                        onAdLoaded2(5);
                        return true;
                    }
                } catch (AdsRequest e) {
                    e.printStackTrace();
                }
                ad.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        onAdClosed2(5);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        onAdFailedToLoad2(5, errorCode);
                        currentIndex++;
                        if (!loadNextAd()) {
                            onAllFailed();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                        onAdLeftApp(5);
                    }

                    @Override
                    public void onAdOpened() {
                        onAdOpened2(5);
                    }

                    @Override
                    public void onAdLoaded() {
                        loadedSource = ad;
                        onAdLoaded2(5);
                    }
                });
                try {
                    ad.requestAd();
                    onAdRequested(5);
                    return true;
                } catch (AdsRequest e) {
                    e.printStackTrace();
                    currentIndex++;
                    return loadNextAd();
                }
            }
            return false;
        }

        private boolean loadPluginAd(NativeAd ad) {
            if (ad != null) {
                try {
                    ad.setNativeAdListener(new NativeAdListener() {
                        @Override
                        public void onAdFailed(NativeAd nativeAd, int errorCode, String errorMessage) {
                            onAdFailedToLoad2(1, errorCode);
                            currentIndex++;
                            if (!loadNextAd()) {
                                onAllFailed();
                            }
                        }

                        @Override
                        public void onAdClicked(NativeAd nativeAd) {
                            if (CryptoUtils.isPreferredAd(loadedSource)) {
                                onAdLeftApp(3);
                            } else {
                                if (CryptoUtils.isAdmobAd(loadedSource)) {
                                    onAdLeftApp(4);
                                } else {
                                    onAdLeftApp(1);
                                }
                            }
                        }

                        @Override
                        public void onAdImpression(NativeAd nativeAd) {
                        }

                        @Override
                        public void onAdMessage(NativeAd nativeAd, String errorMsg) {
                        }

                        @Override
                        public void onAdLoaded(NativeAd nativeAd) {
                            loadedSource = nativeAd;
                            if (CryptoUtils.isPreferredAd(loadedSource)) {
                                onAdLoaded2(3);
                            } else if (CryptoUtils.isAdmobAd(loadedSource)) {
                                onAdLoaded2(4);
                            } else {
                                onBeforeLoad();
                                fallbackAd = nativeAd;
                                currentIndex++;
                                if (!loadNextAd()) {
                                    onAllFailed();
                                }

                            }
                        }
                    });
                    ad.load();
                    onAdRequested(1);
                    return true;
                } catch (AdsRequest e) {
                    e.printStackTrace();
                    currentIndex++;
                    return loadNextAd();
                }
            }
            return false;
        }
    }
}
