// Stand-in for the Cocos2d-x engine's script bridge: it has no script engine, so it writes each
// script it is given to the log under the tag "evalString".
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static void evalString(String value) {
		Log.i("evalString", value);
	}
}
