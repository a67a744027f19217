/*
 * Starts loading a scene's ad chain and reacts when a load finishes. schedule looks up the scene's
 * slot through AdProvider. If the slot's first entry is an AdChainEntry, it registers this object
 * as that entry's load listener and calls load. When a chain for scene 104 finishes loading,
 * onAdLoaded posts a bus message that names the filling platform.
 */
package com.hm.ad.manager;

import com.hm.ad.AdResources.AdIdRes;
import com.hm.ad.model.AdSlot;
import com.hm.adsbuisiness.ads.AdChainEntry;
import com.hm.adsbuisiness.ads.listener.AdLoadListener;
import com.hm.base.android.mob.AMApplication;

/**
 * Loads a scene's chain. A load of the splash scene 104 tells the app which platform filled it.
 */
public class AdScheduler implements AdLoadListener {

    private final AMApplication app;
    private final AdProvider provider;

    public AdScheduler(AMApplication app, AdProvider provider) {
        this.app = app;
        this.provider = provider;
    }

    public void schedule(int scene) {
        AdSlot slot = provider.getSlot(scene);
        // A scene the SDK does not name has no slot, and a first entry of any other kind is not
        // loaded here.
        if (slot != null && slot.getEntries().get(0) instanceof AdChainEntry) {
            AdChainEntry entry = (AdChainEntry) slot.getEntries().get(0);
            entry.setLoadListener(this);
            entry.load();
        }
    }

    @Override
    public void onAdLoaded(Object ad) {
        // Assumes the loaded object is the AdChainEntry itself, since this listener is only
        // registered on such entries.
        AdChainEntry entry = (AdChainEntry) ad;
        if (entry.getScene() == 104) {
            String platform = entry.getLoadedSource().getPlatform();
            // Only "da" and "am" send a message; any other platform is dropped without a message.
            if ("da".equals(platform)) {
                app.sendEmptyMessage(AdIdRes.msg_ad_splash_da_loaded);
            } else if ("am".equals(platform)) {
                app.sendEmptyMessage(AdIdRes.msg_ad_splash_am_loaded);
            }
        }
    }

    @Override
    public void onAdError(Object ad) {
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
}
