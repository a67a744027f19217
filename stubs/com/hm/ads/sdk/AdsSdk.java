package com.hm.ads.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hm.adsbuisiness.ad.facebook.FbNativeAdSlot;
import com.hm.adsbuisiness.ads.AdChainEntry;
import com.hm.adsbuisiness.ads.AdEntry;
import com.hm.adsbuisiness.ads.AdSource;
import com.hm.adsbuisiness.ads.banner.BannerAd;
import com.hm.adsbuisiness.ads.interstitial.InterstitialAd;
import com.hm.adsbuisiness.ads.nativead.AdmobNativeAd;
import com.hm.adsbuisiness.ads.nativead.PluginNativeAd;
import com.hm.adsbuisiness.ads.swipe.SwipeAd;
import com.sc.security.master.cooler.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Stand-in for the ads SDK and its ad server: the server's answer is res/raw/ads_data.json (its switches,
 * and per scene the daily cap and the chain of sources). It gives no channel, so the app's hits carry
 * "default".
 */
public class AdsSdk {

	private static final AdsSdk instance = new AdsSdk();

	private String channel;
	private AdsSdkConfig config;
	private final Map<Integer, AdEntry> entries = new LinkedHashMap<>();
	private final Map<String, Boolean> switches = new HashMap<>();
	private SwipeAd swipeAd;
	/** The scenes shown, in order (what a test reads). */
	public final List<Integer> shown = new ArrayList<>();

	public static AdsSdk getInstance() {
		return instance;
	}

	public String getChannel() {
		return channel;
	}

	/** Reads the data file, then calls onSdkInitFinish on the main thread. */
	public void init(Context app, AdsSdkConfig config, AdsSdkCallback callback) {
		this.config = config;
		entries.clear();
		shown.clear();
		try (InputStream in = app.getResources().openRawResource(R.raw.ads_data)) {
			JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			JSONObject on = data.getJSONObject("switches");
			for (Iterator<String> it = on.keys(); it.hasNext(); ) {
				String name = it.next();
				switches.put(name, on.getBoolean(name));
			}
			JSONObject scenes = data.getJSONObject("scenes");
			for (Iterator<String> it = scenes.keys(); it.hasNext(); ) {
				String key = it.next();
				JSONObject scene = scenes.getJSONObject(key);
				JSONArray chain = scene.optJSONArray("sources");
				int id = Integer.parseInt(key), cap = scene.getInt("cap");
				List<AdSource> sources = new ArrayList<>();
				for (int i = 0; chain != null && i < chain.length(); i++) {
					sources.add(source(app, chain.getString(i)));
				}
				entries.put(id, chain == null ? new AdEntry(id, cap) : new AdChainEntry(id, cap, sources));
			}
		} catch (Exception e) {
			throw new IllegalStateException("ads data", e);
		}
		swipeAd = new SwipeAd();
		new Handler(Looper.getMainLooper()).post(callback::onSdkInitFinish);
	}

	/** A source of the data file: "da", "fb", "am_banner", "am_native" or "am_interstitial". */
	private static AdSource source(Context app, String kind) {
		switch (kind) {
			case "fb": return new FbNativeAdSlot();
			case "am_banner": return new BannerAd(app);
			case "am_native": return new AdmobNativeAd();
			case "am_interstitial": return new InterstitialAd();
			default: return new PluginNativeAd(kind);
		}
	}

	/** Each scene's entry, by scene. */
	public Map<Integer, AdEntry> getEntries() {
		return entries;
	}

	public boolean isSwitchOn(String name) {
		return Boolean.TRUE.equals(switches.get(name));
	}

	public SwipeAd getSwipeAd() {
		return swipeAd;
	}

	/** The weather ad: scene 209's entry while the "weather" switch is on. */
	public AdEntry getWeatherAd() {
		return isSwitchOn("weather") ? entries.get(209) : null;
	}

	/**
	 * Shows the entry's loaded ad (the stand-in only records its scene) and forgets it; with preload on, the
	 * entry's chain loads again without telling its listener.
	 */
	public boolean show(AdEntry entry, boolean overLockScreen) {
		if (!(entry instanceof AdChainEntry) || ((AdChainEntry) entry).getLoadedSource() == null) {
			return false;
		}
		((AdChainEntry) entry).reset();
		shown.add(entry.getScene());
		if (config.isPreloadEnabled()) {
			((AdChainEntry) entry).refill();
		}
		return true;
	}
}
