/*
 * Registers empty shadows for TabHost, TabSpec and TabWidget so their real Android code runs. The
 * activity shadows make getParent read the real mParent field, so an activity started inside an
 * ActivityGroup or TabActivity sees its group. Group and Tabs extend Child so ActivityGroup and
 * TabActivity use the same getParent. Sandbox answers false for every intent, so starting an
 * activity never takes the SDK sandbox path.
 */
package com.sdk.wnb;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's own shadows of the tab classes fake the tabs and start no tab content; these
 * empty ones let the real TabHost start each tab's activity through LocalActivityManager.
 */
public class TabShadows {
	@Implements(android.widget.TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(android.widget.TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(android.widget.TabWidget.class)
	public static class Widget extends ShadowViewGroup {
	}

	/** Robolectric's getParent() is always null; an embedded activity has its group as parent. */
	@Implements(android.app.Activity.class)
	public static class Child extends ShadowActivity {
		@RealObject
		private android.app.Activity real;

		@Implementation
		protected android.app.Activity getParent() {
			// mParent is set only for activities started inside a group; for a top-level activity
			// it is null, as before.
			return ReflectionHelpers.getField(real, "mParent");
		}
	}

	@Implements(android.app.ActivityGroup.class)
	public static class Group extends Child {
	}

	@Implements(android.app.TabActivity.class)
	public static class Tabs extends Group {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class Sandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
