/*
 * Requests ads from the ad SDK for the game's script layer and reports the results back to it.
 * init stores the single instance and the ad loader, and every static entry point reads both
 * through `instance`, so init must run first. Banner, interstitial, full-screen and reward loads
 * each build an AdSlot, request it through mTTAdNative, attach listeners in the load callback,
 * then render or show. View work is posted to the UI thread, and script callbacks go through
 * JsHelper or sendReward on the GL thread. Full-screen and reward ads are shown as soon as they
 * load, and their fields are then cleared.
 */
package com.zenlato.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BytedanceAdSdk extends SDKClass  {
	/**
	 * Set by init; every static method dereferences it, so calling any of them before init throws
	 * NullPointerException.
	 */
	public static BytedanceAdSdk instance;
	/**
	 * Ad loader created in init and shared by every load method; each init call replaces it.
	 */
	TTAdNative mTTAdNative;
	View bv;

	//展示广告的class
	TTFullScreenVideoAd mFullVideoAd;
	/**
	 * Last loaded banner; closeBanner destroys it but keeps the reference until the next
	 * successful load replaces it.
	 */
	TTNativeExpressAd mTTBanner;
	/**
	 * Last loaded interstitial; bindAdListener's render callback reads this field, so if a newer
	 * load lands before an older ad renders, the newer ad is the one shown.
	 */
	TTNativeExpressAd mNativeInterstitialAd;
	// 声明rewardVideoAd对象
	TTRewardVideoAd mttRewardVideoAd;
	/**
	 * 提示应用是否已下载
	 */
	private static boolean mHasShowDownloadActive = false;
	/**
	 * Set true on the first interstitial download progress and never reset in this class.
	 */
	private static boolean mHasShowInterstitialDownloadActive = false;
	/**
	 * Only ever set to "loading" in init, and only read in the reward onError log.
	 */
	String TTstate;
	@Override
	public void init(Context ctx) {
		super.init(ctx);
		instance = this;
		TTAdManager ttAdManager = TTAdSdk.getAdManager();
		mTTAdNative = ttAdManager.createAdNative(ctx);
		Log.e("穿山甲初始化","chuanShanJiaInit");
		TTstate = "loading";
	}

	//初始化Banner广告的回调
	private static void bindBannerListener(TTNativeExpressAd ad) {
		// Only render success has an effect here; the other callbacks just log.
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				Log.e("Banner被点击", "点击");
			}

			@Override
			public void onAdShow(View view, int type) {
				Log.e("广告Banner展示成功", "successful");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				Log.e("广告Banner渲染失败", "Fail");
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				Log.e("广告Banner渲染成功", "successful");
				// The banner is attached at the bottom of the content only after it renders. loadBanner
				// has taken the previous banner's view out first.
				FrameLayout.LayoutParams args = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				args.gravity = Gravity.BOTTOM;
				Cocos2dxHelper.getActivity().addContentView(view, args);
				// bv is kept so closeBanner can hide it and loadBanner remove it later. It is
				// null until a banner has rendered.
				instance.bv = view;
			}
		});

		// Download callbacks are attached only to ads whose interaction type is app download; all
		// other banners return here.
		if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			return;
		}
		// These banner download callbacks only log active progress and do nothing else.
		ad.setDownloadListener(new TTAppDownloadListener() {
			@Override
			public void onIdle() {

			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				Log.e("下载中",appName);
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onInstalled(String fileName, String appName) {
			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
			}
		});
	}
	//Banner 广告
	public static void loadBanner() {
		Log.e("andoird调用加载banner广告","loadBanner");
		// The runnables below and in closeBanner run in posting order on the UI thread: hide bv
		// and destroy the held banner, then take bv out of the content. The new load starts right
		// away on the calling thread.
		closeBanner();
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				// The null check covers the first call and a previous load that never rendered;
				// resetting bv makes a repeated removal do nothing.
				if (instance.bv!=null) {
					((ViewGroup) instance.bv.getParent()).removeView(instance.bv);
					instance.bv = null;
				}
			}
		});
		// Asks for a single express banner with an accepted view size of 600 by 90.
		AdSlot adSlot = new AdSlot.Builder()
				//广告位id
				.setCodeId("945138738")
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(600, 90)
				.setImageAcceptedSize(600, 150)//这个参数设置即可，不影响模板广告的size
				.build();
		// A failed banner load is only logged; no script callback reports it.
		instance.mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.e("加载banner出现错误",message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
				// A null or empty list leaves mTTBanner pointing at the previous, already
				// destroyed banner.
				if (list !=null && list.size()!=0) {
					// Only the first ad is used, which matches setAdCount(1).
					instance.mTTBanner = list.get(0);
					bindBannerListener(instance.mTTBanner);
					// render drives bindBannerListener's callbacks; the view reaches the screen
					// only in onRenderSuccess.
					instance.mTTBanner.render();
				}
			}
		});
	}
	//Banner 广告
	public static void closeBanner() {
		// Hides the view instead of removing it; loadBanner does the removal after posting this.
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
			public void run() {
				if (instance.bv!=null) {
					instance.bv.setVisibility(View.GONE);
				}
				if (instance.mTTBanner !=null){
					instance.mTTBanner.destroy();
				}
			}
		});
	}
	//插屏广告🌼🌼🌼🌼🌼🌼🌼🌼🌼🌼
	public static void loadInsertAd(String s, String s2) {

		// Asks for one express interstitial sized 350 by 500 dp; both string parameters of
		// loadInsertAd are ignored.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId("广告位id")//id
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(350, 500)//期望模板广告view的size,单位dp
				.setImageAcceptedSize(350, 500)//这个参数设置即可，不影响模板广告的size
				.build();
		instance.mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.e("插屏广告请求错误", message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
				// With no ad, nothing is bound or shown and no callback reaches the script.
				if (list==null || list.size()==0) return;
				instance.mNativeInterstitialAd = list.get(0);
				// bindAdListener shows the ad from its render-success callback, so calling render
				// is what leads to display.
				bindAdListener(instance.mNativeInterstitialAd);
				instance.mNativeInterstitialAd.render();

			}
		});
	}

	/**
	 * Loads a landscape full-screen video and shows it as soon as it loads, with no separate show
	 * call.
	 */
	public static void loadFullscreenAd() {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId("945183712")
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setOrientation(TTAdConstant.HORIZONTAL)
				.build();
		instance.mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.e("全屏视频错误", "fail" + message);
			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
				instance.mFullVideoAd = ttFullScreenVideoAd;

				instance.mFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
					@Override
					public void onAdShow() {
						Log.e("全屏视频展示", "successful");
					}

					@Override
					public void onAdVideoBarClick() {
						Log.e("全屏视频点击", "successful");
					}

					@Override
					public void onAdClose() {
						// Closing is the only full-screen event reported to the script; load
						// errors and skips only log.
						JsHelper.fullscreenCallback();
						Log.e("全屏视频关闭", "successful");
					}

					@Override
					public void onVideoComplete() {
						Log.e("全屏视频准备", "successful");
					}

					@Override
					public void onSkippedVideo() {
						Log.e("全屏视频跳过", "successful");
					}
				});

				// The ad is shown on the UI thread and the field is cleared right after, so each
				// loaded ad is shown once and the next display needs a new load.
				Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
					public void run() {
						BytedanceAdSdk.instance.mFullVideoAd.showFullScreenVideoAd(Cocos2dxHelper.getActivity());
						BytedanceAdSdk.instance.mFullVideoAd = null;
						Log.e("穿山甲广告展示", "开始播放chaping");
					}
				});
			}

			@Override
			public void onFullScreenVideoCached() {

			}
		});
	}
	//插屏结束啦🏀🏀🏀🏀🏀🏀🏀🏀🏀🏀🏀🏀🏀🏀🏀🏀🏀🏀🏀🏀
	//视频🍕🍕🍕🍕🍕🍕🍕🍕🍕🍕🍕🍕🍕🍕🍕🍕🍕🍕🍕🍕
	public static void loadAd() {
		Log.e("穿山甲加载广告", "穿山甲加载广告loadAd");
		// Reward slot for a portrait video naming a reward of 2 "videoReward" for a fixed user id.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId("945138740")
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setRewardName("videoReward") //奖励的名称
				.setRewardAmount(2)  //奖励的数量
				.setUserID("user123")//用户id,必传参数
				.setMediaExtra("media_extra") //附加参数，可选
				.setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
				.build();
		Log.e("穿山甲加载广告", "穿山甲加载广告loadAd");
		instance.mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.e("穿山甲请求广告失败", "穿山甲请求广告onError"+instance.TTstate+message);
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
				Log.e("穿山甲广告素材加载完毕", "视频广告的素材加载完毕");
				instance.mttRewardVideoAd =ttRewardVideoAd;
				instance.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
					//广告展开
					@Override
					public void onAdShow() {
						Log.e("穿山甲广告播放", "视频广告播放");
					}

					@Override
					public void onAdVideoBarClick() {
						Log.e("穿山甲加载广告", "穿山甲加载广告loadAd");
					}

					@Override
					public void onAdClose() {
						Log.e("穿山甲广告播放完毕点击关闭", "穿山甲广告播放完毕点击关闭");
						// Close always reports window.watchCallback, whether or not the reward was
						// verified; the reward itself goes separately through sendReward.
						JsHelper.watchCallback();
					}

					@Override
					public void onVideoComplete() {
						Log.e("穿山甲广告播放完毕", "穿山甲广告播放完毕");
					}

					@Override
					public void onVideoError() {
						Log.e("穿山甲广告哦播放错误", "穿山甲广告播放错误");
						// A playback error reports window.watchCallbackfail; a load error in
						// onError is only logged.
						JsHelper.watchCallfailback();
					}

					//视频奖励回调
					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
						Log.e("穿山甲广告播放完成后，奖励验证回调", "奖励名称"+rewardName);
						// Only a verified reward calls adMgr.androidVideoFinish; an unverified one
						// leaves just the close callback.
						if (rewardVerify) {
							sendReward();
						}
					}

					@Override
					public void onSkippedVideo() {
						Log.e("穿山甲加载广告", "穿山甲加载广告loadAd");
					}
				});
			    instance.mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
					@Override
					public void onIdle() {
						// Idle resets the flag, so the next active download logs once more.
						mHasShowDownloadActive = false;
					}

					@Override
					public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

						// Logs only the first progress event of a download, not every tick.
						if (!mHasShowDownloadActive) {
							mHasShowDownloadActive = true;
							Log.e("下载中，点击下载区域暂停", "LENGTH_LONG");
						}
					}
					@Override
					public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

					}

					@Override
					public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

					}

					@Override
					public void onInstalled(String fileName, String appName) {

					}

					@Override
					public void onDownloadFinished(long totalBytes, String fileName, String appName) {

					}
				});

				// Same immediate show as the full-screen path; after clearing mttRewardVideoAd,
				// showVideo finds null and does nothing for this ad.
				Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
					public void run() {
						BytedanceAdSdk.instance.mttRewardVideoAd.showRewardVideoAd(Cocos2dxHelper.getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
						BytedanceAdSdk.instance.mttRewardVideoAd = null;
						Log.e("穿山甲广告展示", "mttRewardVideoAd不为空，开始播放");

					}
				});
			}

			@Override
			public void onRewardVideoCached() {
				Log.e("穿山甲请求广告加载后", "视频资源缓存到本地的回调");
			}
		});
	}
	/**
	 * Shows a reward ad still held in mttRewardVideoAd, then clears it; the null check runs on the
	 * calling thread before the show is posted.
	 */
	private static void showVideo(){
		if  (instance.mttRewardVideoAd !=null){
			Cocos2dxHelper.getActivity().runOnUiThread(new Runnable() {
				public void run() {
					BytedanceAdSdk.instance.mttRewardVideoAd.showRewardVideoAd(Cocos2dxHelper.getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
					BytedanceAdSdk.instance.mttRewardVideoAd = null;
					Log.e("穿山甲广告展示", "mttRewardVideoAd不为空，开始播放");
				}
			});
		}
	}
	private static void sendReward() {
		// The script call is posted to the GL thread, where the JavaScript engine runs, not run on
		// the SDK callback's thread.
		Cocos2dxHelper.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("adMgr.androidVideoFinish();");
			}
		});
	}
// 视频🍟🍟🍟🍟🍟🍟🍟🍟🍟🍟

	/**
	 * 设置广告的交互回调
	 */
	private static void bindAdListener(TTNativeExpressAd ad) {
		// Render success shows the ad stored in mNativeInterstitialAd, not the ad passed in to
		// this method.
		ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {

			}

			@Override
			public void onAdShow(View view, int type) {
				Log.e("插屏广告显示", "onAdShow");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {

			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				Log.e("插屏广告渲染成功", "successful");
				instance.mNativeInterstitialAd.showInteractionExpressAd(Cocos2dxHelper.getActivity());
			}

			@Override
			public void onAdDismiss() {

			}

		});

		// Same download-type filter as the banner; non-download interstitials get no download
		// listener.
		if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			return;
		}
		ad.setDownloadListener(new TTAppDownloadListener() {
			@Override
			public void onIdle() {

			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				// Only sets the flag; nothing in this class reads it.
				if (!mHasShowInterstitialDownloadActive) {
					mHasShowInterstitialDownloadActive = true;
				}
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onInstalled(String fileName, String appName) {
			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
			}
		});
	}


	/**
	 * Opens the store page for a fixed package through a market URI; if starting that activity
	 * throws, it retries with the web URL of the same page.
	 */
	public static void launchAppDetail() {
		String pkgName = "com.xslgame.batxzb";
		try {
			Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + pkgName));
			instance.getContext().startActivity(localIntent);
		} catch (Exception e) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName));
			instance.getContext().startActivity(intent);
		}
	}
}
