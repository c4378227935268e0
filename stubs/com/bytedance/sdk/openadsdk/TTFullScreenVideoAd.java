// Stand-in for the ad SDK's full-screen video ad: showing plays it through at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
	protected FullScreenVideoAdInteractionListener listener;

	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();
		void onAdVideoBarClick();
		void onAdClose();
		void onVideoComplete();
		void onSkippedVideo();
	}

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
		this.listener = listener;
	}

	public void showFullScreenVideoAd(Activity activity) {
		listener.onAdShow();
		listener.onVideoComplete();
		listener.onAdClose();
	}
}
