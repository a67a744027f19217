package com.hm.ad.manager;

import com.hm.ad.ADModule;
import com.hm.ad.model.AdSlot;
import com.hm.ads.sdk.AdsSdk;

/**
 * Shows a scene's loaded ad through the SDK.
 */
public class AdDisplay {

    private final ADModule module;
    private final AdProvider provider;

    public AdDisplay(ADModule module, AdProvider provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Whether an ad was shown; overLockScreen goes to the SDK. A show is the module's last show time.
     */
    public boolean show(int scene, boolean overLockScreen) {
        AdSlot slot = provider.getSlot(scene);
        if (slot == null || !AdsSdk.getInstance().show(slot.getEntries().get(0), overLockScreen)) {
            return false;
        }
        module.setLastShowTime(System.currentTimeMillis());
        return true;
    }
}
