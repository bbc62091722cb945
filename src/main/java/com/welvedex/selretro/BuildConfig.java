package com.welvedex.selretro;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
