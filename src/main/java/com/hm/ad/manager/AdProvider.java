package com.hm.ad.manager;

import com.hm.ad.ADModule;
import com.hm.ad.model.AdSlot;
import com.hm.ads.sdk.AdsSdk;
import com.hm.adsbuisiness.ads.AdChainEntry;
import com.hm.adsbuisiness.ads.AdEntry;

import java.util.HashMap;
import java.util.Map;

/**
 * The slot of each scene, built from the SDK's entries.
 */
public class AdProvider {

    /** The scenes AdDisplay shows; loadSlots has them loaded. */
    private static final int[] SHOWN_SCENES = {104, 199, 201, 203, 204, 206};

    private final ADModule module;
    private final Map<Integer, AdSlot> slots = new HashMap<Integer, AdSlot>();

    public AdProvider(ADModule module) {
        this.module = module;
    }

    public void loadSlots() {
        slots.clear();
        for (Map.Entry<Integer, AdEntry> entry : AdsSdk.getInstance().getEntries().entrySet()) {
            slots.put(entry.getKey(), new AdSlot(entry.getValue()));
        }
        for (int scene : SHOWN_SCENES) {
            module.getAdScheduler().schedule(scene);
        }
    }

    /**
     * Null for a scene the SDK does not name.
     */
    public AdSlot getSlot(int scene) {
        return slots.get(scene);
    }

    /**
     * Forgets every loaded ad.
     */
    public void reset() {
        for (AdSlot slot : slots.values()) {
            if (slot.getEntries().get(0) instanceof AdChainEntry) {
                ((AdChainEntry) slot.getEntries().get(0)).reset();
            }
        }
    }
}
