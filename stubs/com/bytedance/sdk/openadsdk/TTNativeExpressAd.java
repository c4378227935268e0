// Stand-in for the ad SDK's express (template) ad, as banner or interstitial: rendering succeeds at
// once with a blank View, and showing an interstitial reports it shown. It downloads nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
	private final Context context;
	private final AdSlot slot;
	private View view;
	protected ExpressAdInteractionListener listener;

	public TTNativeExpressAd(Context context, AdSlot slot) {
		this.context = context;
		this.slot = slot;
	}

	public interface ExpressAdInteractionListener {
		void onAdClicked(View view, int type);
		void onAdShow(View view, int type);
		void onRenderFail(View view, String msg, int code);
		void onRenderSuccess(View view, float width, float height);
	}

	public interface AdInteractionListener extends ExpressAdInteractionListener {
		void onAdDismiss();
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		this.listener = listener;
	}

	/** The stand-in downloads nothing, so the listener is never called. */
	public void setDownloadListener(TTAppDownloadListener listener) {
	}

	/** The stand-in's ads open no download: 0 is no interaction type of TTAdConstant. */
	public int getInteractionType() {
		return 0;
	}

	public void render() {
		view = new View(context);
		listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
	}

	public void showInteractionExpressAd(Activity activity) {
		// No dialog appears and onAdDismiss never comes here, whereas the real interstitial shows
		// over the activity and reports its dismissal.
		listener.onAdShow(view, getInteractionType());
	}

	public void destroy() {
		listener = null;
		view = null;
	}
}
