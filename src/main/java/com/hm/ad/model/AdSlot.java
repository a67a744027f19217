package com.hm.ad.model;

import com.hm.adsbuisiness.ads.AdEntry;

import java.util.Collections;
import java.util.List;

/**
 * A scene's slot: its entries, the SDK's entry first.
 */
public class AdSlot {

    private final List<AdEntry> entries;

    public AdSlot(AdEntry entry) {
        entries = Collections.singletonList(entry);
    }

    public List<AdEntry> getEntries() {
        return entries;
    }
}
