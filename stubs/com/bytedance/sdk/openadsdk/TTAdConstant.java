// Stand-in for the ad SDK's constants: only those the bridge names, with values of the stand-in's own.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
	public static final int INTERACTION_TYPE_DOWNLOAD = 4;
	public static final int VERTICAL = 1;
	public static final int HORIZONTAL = 2;

	public enum RitScenes { CUSTOMIZE_SCENES }
}
