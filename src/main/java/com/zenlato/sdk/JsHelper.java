/*
 * Runs JavaScript from Java on the Cocos2d-x GL thread, where the script engine evaluates it. Each
 * method posts a Runnable with runOnGLThread and returns at once, so the script runs later and
 * nothing comes back to the caller.
 */
package com.zenlato.sdk;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JsHelper {
	 /**
	  * script is evaluated verbatim.
	  */
	 public static void callJs(final String script)
    {
        // script is final so the posted Runnable can still read it after callJs returns.
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
            	Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
	 public static void fullscreenCallback()
	 {
		 Cocos2dxHelper.runOnGLThread(new Runnable()
	     {
	         @Override
	         public void run()
	         {
	         	// Each callback calls a fixed global function on window, which the script side has
	         	// to define.
	         	Cocos2dxJavascriptJavaBridge.evalString("window.fullscreenCallback();");
	         }
	     });
	 }
	 public static void watchCallback()
	 {
		 Cocos2dxHelper.runOnGLThread(new Runnable()
	     {
	         @Override
	         public void run()
	         {
	         	Cocos2dxJavascriptJavaBridge.evalString("window.watchCallback();");
	         }
	     });
	 }
	 public static void watchCallfailback()
	 {
		 Cocos2dxHelper.runOnGLThread(new Runnable()
	     {
	         @Override
	         public void run()
	         {
	         	// The script function is watchCallbackfail, which differs from this method's name
	         	// watchCallfailback.
	         	Cocos2dxJavascriptJavaBridge.evalString("window.watchCallbackfail();");
	         }
	     });
	 }
}
