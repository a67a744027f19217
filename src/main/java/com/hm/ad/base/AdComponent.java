package com.hm.ad.base;

import com.hm.ad.ADModule;
import com.hm.ad.util.AppInstallChecker;
import com.hm.base.android.mob.AMApplication;

/**
 * Base class for all ad components.
 */
public abstract class AdComponent {

    protected AMApplication appContext;
    protected ADModule adModule;

    public AdComponent(AMApplication context, ADModule adModule) {
        this.appContext = context;
        this.adModule = adModule;
    }

    /**
     * Delegates to {@link AppInstallChecker#isReady}.
     */
    protected boolean canShowAds() {
        return AppInstallChecker.isReady(appContext);
    }
}
