package com.hm.adsbuisiness.ads;

import com.hm.adsbuisiness.ads.listener.AdLoadListener;

import java.util.List;

/**
 * Stand-in for the ads SDK's entry with a chain of sources. load() tries them in order until one fills and
 * tells the listener; the SDK shows the filled one.
 */
public class AdChainEntry extends AdEntry {

	private final List<AdSource> sources;
	private AdSource loaded;
	private AdLoadListener listener;

	public AdChainEntry(int scene, int dailyCap, List<AdSource> sources) {
		super(scene, dailyCap);
		this.sources = sources;
	}

	public List<AdSource> getSources() {
		return sources;
	}

	public void setLoadListener(AdLoadListener listener) {
		this.listener = listener;
	}

	public AdSource getLoadedSource() {
		return loaded;
	}

	/** Forgets the loaded source. */
	public void reset() {
		loaded = null;
	}

	public void load() {
		load(0, true);
	}

	/** The SDK's preload after a show: loads the chain again without telling the listener. */
	public void refill() {
		load(0, false);
	}

	private void load(final int index, final boolean tell) {
		if (loaded == null && index < sources.size()) {
			final AdSource source = sources.get(index);
			source.fetch(() -> {
				if (source.isLoaded()) {
					loaded = source;
				}
				load(index + 1, tell);
			});
		} else if (tell && listener != null && loaded != null) {
			listener.onAdLoaded(this);
		} else if (tell && listener != null) {
			listener.onAdError(this);
		}
	}
}
