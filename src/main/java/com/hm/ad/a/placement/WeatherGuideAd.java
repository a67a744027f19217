/*
 * Applies the same gating as the swipe guide, but to the weather guide. If isForce is set or the
 * weather guide cap checker allows the slot's first entry, a show is recorded and
 * msg_weather_guide_show is posted. Nothing is returned, so callers learn of a show only through
 * the message.
 */
package com.hm.ad.a.placement;

import com.hm.ad.ADModule;
import com.hm.ad.AdResources.AdIdRes;
import com.hm.ad.base.AdComponent;
import com.hm.ad.frequency.WeatherGuideCapChecker;
import com.hm.adsbuisiness.ads.AdEntry;
import com.hm.base.android.mob.AMApplication;

public class WeatherGuideAd extends AdComponent {

    private WeatherGuideCapChecker capChecker;

    public WeatherGuideAd(AMApplication appContext, ADModule adModule) {
        super(appContext, adModule);
    }

    public void requestWeatherGuide(int adType, boolean isForce) {
        AdEntry entry = adModule.getAdProvider().getSlot(adType).getEntries().get(0);
        // A null entry skips the cap checker entirely and leaves capChecker unset.
        if (entry != null) {
            showWeatherGuide(entry, isForce);
        }
    }


    private void showWeatherGuide(AdEntry entry, boolean isForce) {
        capChecker = adModule.getAdStore().getWeatherGuideChecker();
        capChecker.reload();
        if (isForce || capChecker.canShow(entry)) {
            capChecker.recordShow();
            appContext.sendEmptyMessage(AdIdRes.msg_weather_guide_show);
        }
    }
}
