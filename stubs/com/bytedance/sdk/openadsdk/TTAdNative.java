// Stand-in for the ad SDK's ad loader: no network, every load answers at once with one stand-in
// ad. A test overrides a load to hand in its own answer.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
	private final Context context;

	public TTAdNative(Context context) {
		this.context = context;
	}

	public interface NativeExpressAdListener {
		void onError(int code, String message);
		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public interface FullScreenVideoAdListener {
		void onError(int code, String message);
		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
		void onFullScreenVideoCached();
	}

	public interface RewardVideoAdListener {
		void onError(int code, String message);
		void onRewardVideoAdLoad(TTRewardVideoAd ad);
		void onRewardVideoCached();
	}

	/**
	 * The code id and other slot settings are ignored, so no load fails unless a test overrides
	 * it; the real loader can answer with onError.
	 */
	public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
	}

	public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		loadBannerExpressAd(slot, listener);
	}

	public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
		listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
		listener.onFullScreenVideoCached();
	}

	public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
		listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
		listener.onRewardVideoCached();
	}
}
