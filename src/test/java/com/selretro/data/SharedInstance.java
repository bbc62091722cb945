package com.selretro.data;

import java.lang.reflect.Field;

/**
 * Test helper: drops the ApplicationData singleton, which outlives a test under Robolectric, so
 * that its next use opens the current test's database again.
 */
public final class SharedInstance {

	public static void reset() throws Exception {
		// Depends on the private field name sharedInstance; renaming that field breaks every test
		// that resets.
		Field instance = ApplicationData.class.getDeclaredField("sharedInstance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	public static ApplicationData reread() throws Exception {
		reset();
		return ApplicationData.getSharedInstance();
	}
}
