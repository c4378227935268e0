// Stand-in for the ad SDK's reward video ad: showing plays it through at once and grants the
// reward its slot names. It downloads nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
	private final AdSlot slot;
	protected RewardAdInteractionListener listener;

	public TTRewardVideoAd(AdSlot slot) {
		this.slot = slot;
	}

	public interface RewardAdInteractionListener {
		void onAdShow();
		void onAdVideoBarClick();
		void onAdClose();
		void onVideoComplete();
		void onVideoError();
		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
		void onSkippedVideo();
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		this.listener = listener;
	}

	/** The stand-in downloads nothing, so the listener is never called. */
	public void setDownloadListener(TTAppDownloadListener listener) {
	}

	public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
		listener.onAdShow();
		listener.onVideoComplete();
		// The reward is always verified here; the real SDK can report it unverified.
		listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
		listener.onAdClose();
	}
}
