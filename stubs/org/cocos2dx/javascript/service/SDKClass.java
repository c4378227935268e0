// Stand-in for the Cocos project template's SDKClass, the base of the game's SDK service classes:
// init keeps the context the host hands in.
package org.cocos2dx.javascript.service;

import android.content.Context;

public class SDKClass {
	private Context context;

	public void init(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
