/*
 * Prints, rather than asserts, what a chosen run of SDK calls does: the logged scripts, the views
 * left in content with their visibility, and the activities started.
 */
package com.zenlato.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the Cocos host's part (the game's activity, the engine's init, the SDK class's
 * init), then makes each call of -Dcalls as jsb.reflection.callStaticMethod does. Run it as
 * mvn -q test -Dtest=HostExample -Dcalls='BytedanceAdSdk.loadBanner;JsHelper.callJs cc.log(1)'
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	@Test
	public void run() throws Exception {
		// Every log, the bridge's evalString scripts included, goes to standard output.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.setupActivity(Activity.class);
		Cocos2dxHelper.init(activity);
		new BytedanceAdSdk().init(activity);
		for (String call : System.getProperty("calls", "").split(";")) {
			// For "JsHelper.callJs cc.log(1)", words is [JsHelper.callJs, cc.log(1)] and dot is 8,
			// so callJs on com.zenlato.sdk.JsHelper gets one String; arguments cannot hold spaces.
			String[] words = call.trim().split(" +");
			if (words[0].isEmpty()) continue;
			int dot = words[0].lastIndexOf('.');
			String[] args = Arrays.copyOfRange(words, 1, words.length);
			System.out.println("call " + call.trim());
			for (Method m : Class.forName("com.zenlato.sdk." + words[0].substring(0, dot)).getMethods()) {
				// Matched by name and argument count only, and invoked with a null target and
				// String arguments, so only static methods taking Strings work.
				if (m.getName().equals(words[0].substring(dot + 1)) && m.getParameterCount() == args.length) {
					m.invoke(null, (Object[]) args);
				}
			}
		}
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			// Visibility 0, 4 and 8 (VISIBLE, INVISIBLE, GONE) divided by 4 give the indexes 0, 1
			// and 2.
			System.out.println("view " + content.getChildAt(i) + " " + new String[] {"VISIBLE", "INVISIBLE", "GONE"}[content.getChildAt(i).getVisibility() / 4]);
		}
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
			System.out.println("started " + started.getData());
		}
	}
}
