/*
 * Robolectric tests that drive the static BytedanceAdSdk calls the way the game's script does, and
 * check what reaches the screen, the script side and the started activities. Each test starts from
 * a fresh activity and a newly initialised SDK. The ad and engine classes are stubs that answer
 * every load at once on the calling thread, so a whole load, render, show and close runs inside
 * one call. Scripts sent to the game are read back from the log, where the stub bridge writes
 * them. Tests that need another ad answer put their own loader into the SDK's mTTAdNative field.
 */
package com.zenlato.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BytedanceAdSdkTest {
	private Activity activity;
	/**
	 * The activity's android.R.id.content view, where a banner is expected as the only child; the
	 * tests cast its layout params to FrameLayout's.
	 */
	private ViewGroup content;

	@Before
	public void startAsTheHost() {
		activity = Robolectric.setupActivity(Activity.class);
		content = activity.findViewById(android.R.id.content);
		// The engine helper gets the activity before the SDK's init, in the order a Cocos host
		// runs them.
		Cocos2dxHelper.init(activity);
		new BytedanceAdSdk().init(activity);
	}

	/**
	 * Lists, oldest first, the scripts the SDK passed to the bridge, which the stub bridge logs
	 * under "evalString"; an empty list means no script was sent.
	 */
	private static List<String> evaluated() {
		List<String> scripts = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("evalString")) {
			scripts.add(item.msg);
		}
		return scripts;
	}

	@Test
	public void bannerShowsAtTheBottomHidesOnCloseAndIsReplacedOnLoad() {
		BytedanceAdSdk.loadBanner();
		assertEquals(1, content.getChildCount());
		View banner = content.getChildAt(0);
		assertSame(banner, BytedanceAdSdk.instance.bv);
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(View.VISIBLE, banner.getVisibility());

		// Closing is expected to hide the banner, not to take it out of content.
		BytedanceAdSdk.closeBanner();
		assertEquals(View.GONE, banner.getVisibility());

		// A second load is expected to take the old view out, so content still holds one child, a
		// new and visible one.
		BytedanceAdSdk.loadBanner();
		assertEquals(1, content.getChildCount());
		assertNotSame(banner, content.getChildAt(0));
		assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
	}

	@Test
	public void closeBannerBeforeAnyBannerChangesNothing() {
		BytedanceAdSdk.closeBanner();
		assertEquals(0, content.getChildCount());
	}

	@Test
	public void interstitialIsShownOnceRendered() {
		BytedanceAdSdk.loadInsertAd("", "");
		// The stub renders the ad at once and its show calls onAdShow, so a single load is
		// expected to leave exactly one entry under that tag.
		assertEquals(1, ShadowLog.getLogsForTag("插屏广告显示").size());
	}

	@Test
	public void fullscreenCloseCallsBackAndClearsTheAd() {
		BytedanceAdSdk.loadFullscreenAd();
		// The stub plays show, complete and close in one go; only one script is expected from all
		// three, and the SDK is expected to drop the ad afterwards.
		assertEquals(Arrays.asList("window.fullscreenCallback();"), evaluated());
		assertNull(BytedanceAdSdk.instance.mFullVideoAd);
	}

	@Test
	public void rewardVideoRewardsThenCallsBackAndClearsTheAd() {
		BytedanceAdSdk.loadAd();
		// The stub reports show, complete, a verified reward and then close; the finish script
		// must come before the watch callback.
		assertEquals(Arrays.asList("adMgr.androidVideoFinish();", "window.watchCallback();"), evaluated());
		assertNull(BytedanceAdSdk.instance.mttRewardVideoAd);
	}

	@Test
	public void rewardVideoErrorCallsTheFailCallbackAndAnUnverifiedRewardIsNotSent() {
		// This loader's ad uses the listener the SDK set on it to report an unverified reward
		// (false, 0) and then a video error; only the fail script may follow.
		BytedanceAdSdk.instance.mTTAdNative = new TTAdNative(activity) {
			@Override
			public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener loaded) {
				loaded.onRewardVideoAdLoad(new TTRewardVideoAd(slot) {
					@Override
					public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
						listener.onRewardVerify(false, 0, "");
						listener.onVideoError();
					}
				});
			}
		};
		BytedanceAdSdk.loadAd();
		assertEquals(Arrays.asList("window.watchCallbackfail();"), evaluated());
	}

	@Test
	public void storePageOpensTheMarketLinkElseTheWebPage() {
		BytedanceAdSdk.launchAppDetail();
		// Robolectric does not resolve started intents yet, so the market link is started as it
		// is.
		assertEquals("market://details?id=com.xslgame.batxzb", shadowOf(activity).getNextStartedActivity().getDataString());

		// From here startActivity throws ActivityNotFoundException for an intent nothing resolves;
		// only the web intent gets a resolver, so the market start fails and the web page must be
		// started instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.xslgame.batxzb"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		BytedanceAdSdk.launchAppDetail();
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void emptyOrNullBannerListAddsNoViewAndKeepsTheBanner() {
		BytedanceAdSdk.loadBanner();
		TTNativeExpressAd held = BytedanceAdSdk.instance.mTTBanner;
		// Arrays.asList keeps the null, so both an empty list and a null list are tried; answer is
		// final so the anonymous loader can capture it.
		for (final List<TTNativeExpressAd> answer : Arrays.asList(Collections.<TTNativeExpressAd>emptyList(), null)) {
			BytedanceAdSdk.instance.mTTAdNative = new TTAdNative(activity) {
				@Override
				public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
					listener.onNativeExpressAdLoad(answer);
				}
			};
			BytedanceAdSdk.loadBanner();
			// The earlier banner's view is expected gone from content, while mTTBanner still holds
			// the earlier ad.
			assertEquals(0, content.getChildCount());
			assertSame(held, BytedanceAdSdk.instance.mTTBanner);
		}
	}

	@Test
	public void loadErrorsAddNothingAndEvaluateNothing() {
		// Every load fails with onError(1, ...), so no view, script or interstitial log may
		// appear.
		BytedanceAdSdk.instance.mTTAdNative = new TTAdNative(activity) {
			@Override
			public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
				listener.onError(1, "banner");
			}

			@Override
			public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
				listener.onError(1, "interstitial");
			}

			@Override
			public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
				listener.onError(1, "fullscreen");
			}

			@Override
			public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
				listener.onError(1, "reward");
			}
		};
		BytedanceAdSdk.loadBanner();
		BytedanceAdSdk.loadInsertAd("", "");
		BytedanceAdSdk.loadFullscreenAd();
		BytedanceAdSdk.loadAd();
		assertEquals(0, content.getChildCount());
		assertTrue(evaluated().isEmpty());
		assertTrue(ShadowLog.getLogsForTag("插屏广告显示").isEmpty());
	}

	@Test
	public void onlyADownloadBannerGetsADownloadListener() {
		final List<Integer> listened = new ArrayList<>();
		// Type 0 is the stub's default; the overriding ad records in listened each type whose ad
		// got setDownloadListener.
		for (final int type : new int[] {0, TTAdConstant.INTERACTION_TYPE_DOWNLOAD}) {
			BytedanceAdSdk.instance.mTTAdNative = new TTAdNative(activity) {
				@Override
				public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
					listener.onNativeExpressAdLoad(Collections.<TTNativeExpressAd>singletonList(new TTNativeExpressAd(activity, slot) {
						@Override
						public int getInteractionType() {
							return type;
						}

						@Override
						public void setDownloadListener(TTAppDownloadListener downloadListener) {
							listened.add(type);
						}
					}));
				}
			};
			BytedanceAdSdk.loadBanner();
		}
		assertEquals(Arrays.asList(TTAdConstant.INTERACTION_TYPE_DOWNLOAD), listened);
	}

	@Test
	public void callJsEvaluatesTheScriptVerbatim() {
		// The quotes and the space must reach the bridge unchanged.
		JsHelper.callJs("cc.log('a b');");
		assertEquals(Arrays.asList("cc.log('a b');"), evaluated());
	}
}
