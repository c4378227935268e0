// Stand-in for the ad SDK's entry point: it serves no real ads and needs no set-up.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
	public static TTAdManager getAdManager() {
		return new TTAdManager();
	}
}
