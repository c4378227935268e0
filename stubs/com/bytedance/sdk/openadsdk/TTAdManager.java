// Stand-in for the ad SDK's ad manager: it hands out the stand-in ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
	public TTAdNative createAdNative(Context context) {
		return new TTAdNative(context);
	}
}
