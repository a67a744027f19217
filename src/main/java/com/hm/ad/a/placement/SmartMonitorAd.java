/*
 * Loads the first chain entry of a slot into a SmartMonitorAdView, gated by a per-type cap
 * checker, and reports progress as analytics events and app messages. requestAd records adType,
 * fetches and reloads the cap checker, and starts loadAds. The base class then drives the
 * protected callbacks, which read adType and loadedSource. Each analytics branch fires only for
 * adType 211 or 212, choosing the plain or the _uninstall event name, so any other adType sends no
 * event. A load is announced by posting a Message whose what depends on the source, and each open
 * records a show against the cap checker.
 */
package com.hm.ad.a.placement;

import android.os.Message;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hm.ad.ADModule;
import com.hm.ad.AdResources.AdIdRes;
import com.hm.ad.base.AdViewComponent;
import com.hm.ad.util.GaEventSender;
import com.hm.ad.view.placement.SmartMonitorAdView;
import com.hm.adsbuisiness.ads.AdEntry;
import com.hm.adsbuisiness.ads.AdChainEntry;
import com.hm.adsbuisiness.ad.facebook.FbNativeAdSlot;
import com.hm.adsbuisiness.remote.AdsRequest;
import com.hm.base.android.mob.AMApplication;

public class SmartMonitorAd extends AdViewComponent {

    /**
     * Set by requestAd for the current adType and nulled by resetAds. onAdOpened2 checks it for
     * null, so an ad opened after a reset records no show until requestAd runs again.
     */
    private com.hm.ad.frequency.BaseDailyCapChecker capChecker;
    /**
     * Last adType passed to requestAd. resetAds reloads at it and every event-name choice reads
     * it, so before any request it is 0 and matches none of the 211/212 branches.
     */
    private int adType;

    public SmartMonitorAd(AMApplication appContext, ADModule adModule) {
        super(appContext, adModule);
    }

    @Override
    protected com.hm.adsui.view.BaseAdView createAdView() {
        return new SmartMonitorAdView(appContext);
    }

    @Override
    public void resetAds() {
        super.resetAds();
        capChecker = null;
        // capChecker is nulled before this reload, so onAdOpened2 records no show for ads opened
        // until the next requestAd.
        loadAdAt(adType);
    }

    /**
     * Loads the first configured entry for adType only when it is an AdChainEntry and either
     * isForce is set or the cap allows it; otherwise nothing is loaded.
     */
    public void requestAd(int adType, boolean isForce) {
        this.adType = adType;
        // Cleared before the checks, so a request that is capped or has no chain entry leaves no
        // earlier ad in loadedSource.
        loadedSource = null;
        capChecker = adModule.getAdStore().getMonitorChecker(adType);
        // The checker for this adType is fetched and reloaded on every request, before canShow
        // consults it.
        capChecker.reload();

        AdEntry entry = adModule.getAdProvider().getSlot(adType).getEntries().get(0);
        // isForce bypasses only the cap, so a non-chain entry is never loaded even when forced.
        // Example: isForce false and canShow false means nothing loads and loadedSource stays
        // null.
        if (entry != null && entry instanceof AdChainEntry && (isForce || capChecker.canShow(entry))) {
            loadAds((AdChainEntry) entry);
        }
    }

    @Override
    protected void onLoadStart() {
        // Runs after the base onLoadStart and counts one all-request event per load attempt for
        // the current adType.
        super.onLoadStart();
        if(adType==211) {
            GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_all_smart_monitor");
        } else if(adType==212) {
            GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_all_smart_monitor_uninstall");
        }
    }

    @Override
    protected void onBeforeLoad() {
        super.onBeforeLoad();
        if(adType==211) {
            GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_da_smart_monitor_is_dap");
        } else if(adType==212) {
            GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_da_smart_monitor_uninstall_is_dap");
        }
    }

    @Override
    protected void onAllFailed() {
        super.onAllFailed();
        if(adType==211) {
            GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_all_fail_smart_monitor");
        } else if(adType==212) {
            GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_all_fail_smart_monitor_uninstall");
        }
    }

    @Override
    protected void onAdLoaded2(final int adSource) {
        // A single Message is shared by every branch. arg2 carries adType so the receiver knows
        // which type loaded, and what is filled in per source.
        final Message message = Message.obtain();
        message.arg2 = adType;
        switch (adSource) {
            case 1: // DAP
                message.what = AdIdRes.msg_ad_smart_monitor_da_loaded;
                appContext.sendMessage(message);
                break;
            case 2: // AdMob banner
                message.what = AdIdRes.msg_ad_smart_monitor_am_banner_loaded;
                appContext.sendMessage(message);
                break;
            case 3: // Facebook
                // If the image url lookup throws AdsRequest, the stack trace is printed and url
                // keeps its initial value, while the Glide load below still runs.
                String url = "";
                try {
                    url = ((FbNativeAdSlot) loadedSource).getImageUrl();
                } catch (AdsRequest e) {
                    e.printStackTrace();
                }
                // the Facebook ad is reported as loaded only once its image is cached
                Glide.with(appContext).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<GlideDrawable>() {

                    // The same final message is posted from this Glide callback, which can run
                    // after onAdLoaded2 has returned. With no onLoadFailed override, a failed
                    // image load posts nothing.
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        message.what = AdIdRes.msg_ad_smart_monitor_fb_loaded;
                        appContext.sendMessage(message);
                    }
                });
                break;
            case 4: // AdMob native
                message.what = AdIdRes.msg_ad_smart_monitor_am_native_loaded;
                appContext.sendMessage(message);
                break;
        }
    }

    @Override
    protected void onAdLeftApp(int adSource) {
        // Clicks only send events here. Source values outside 1 to 4 fall through without one.
        switch (adSource) {
            case 1:
                if(adType==211) {
                    GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_da_smart_monitor");
                } else if(adType==212) {
                    GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_da_smart_monitor_uninstall");
                }
                break;
            case 2:
                if(adType==211) {
                    GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_am_smart_monitor");
                } else if(adType==212) {
                    GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_am_smart_monitor_uninstall");
                }
                break;
            case 3:
                if(adType==211) {
                    GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_fb_smart_monitor");
                } else if(adType==212) {
                    GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_fb_smart_monitor_uninstall");
                }
                break;
            case 4:
                if(adType==211) {
                    GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_am_native_smart_monitor");
                } else if(adType==212) {
                    GaEventSender.sendEvent(appContext, "ad", "click", "ad_click_am_native_smart_monitor_uninstall");
                }
                break;
        }
    }

    @Override
    protected void onAdOpened2(int adSource) {
        // The show is recorded before any event and for every source value, including ones the
        // switch does not list.
        if (capChecker != null) {
            capChecker.recordShow();
        }
        switch (adSource) {
            case 1:
                if(adType==211) {
                    GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_da_smart_monitor");
                } else if(adType==212) {
                    GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_da_smart_monitor_uninstall");
                }
                break;
            case 2:
                if(adType==211) {
                    GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_am_smart_monitor");
                } else if(adType==212) {
                    GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_am_smart_monitor_uninstall");
                }
                break;
            case 3:
                if(adType==211) {
                    GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_fb_smart_monitor");
                } else if(adType==212) {
                    GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_fb_smart_monitor_uninstall");
                }
                break;
            case 4:
                if(adType==211) {
                    GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_am_native_smart_monitor");
                } else if(adType==212) {
                    GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_am_native_smart_monitor_uninstall");
                }
                break;
        }
        // Sent for every open regardless of source, after the per-source event.
        if(adType==211) {
            GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_all_smart_monitor");
        } else if(adType==212) {
            GaEventSender.sendEvent(appContext, "ad", "show", "ad_show_all_smart_monitor_uninstall");
        }
    }

    @Override
    protected void onAdRequested(int adSource) {
        // The switch has only a default, so requests send nothing.
        switch (adSource) {
            default:
                break;
        }
    }

    @Override
    protected void onAdClosed2(int adSource) {
    }

    @Override
    protected void onAdFailedToLoad2(int adSource, int errorCode) {
        // Source 3 has no case, so its failures send no per-source event. The errorCode is
        // appended in parentheses: errorCode 3 on source 2 with adType 211 sends
        // ad_request_admob_fail_smart_monitor(3).
        switch (adSource) {
            case 1:
                if(adType==211) {
                    GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_dap_fail_smart_monitor(" + errorCode + ")");
                } else if(adType==212) {
                    GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_dap_fail_smart_monitor_uninstall(" + errorCode + ")");
                }
                break;
            case 2:
                if(adType==211) {
                    GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_admob_fail_smart_monitor(" + errorCode + ")");
                } else if(adType==212) {
                    GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_admob_fail_smart_monitor_uninstall(" + errorCode + ")");
                }
                break;
            case 4:
                if(adType==211) {
                    GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_am_native_fail_smart_monitor(" + errorCode + ")");
                } else if(adType==212) {
                    GaEventSender.sendEvent(appContext, "ad", "request", "ad_request_am_native_fail_smart_monitor_uninstall(" + errorCode + ")");
                }
                break;
        }
    }
}
