/*
 * Starts the app the way the launcher does: it resolves the manifest's launch intent, starts that
 * activity and checks it is the splash screen and that the database file now exists. The test then
 * polls for the screen the splash opens, starts it, and expects the juice list with three rows.
 */
package com.dorberia.healthyjuice;

import static com.dorberia.healthyjuice.Screens.list;
import static com.dorberia.healthyjuice.Screens.start;
import static com.dorberia.healthyjuice.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start job, as a user starts the app: the launcher activity of the manifest, followed to the
 * screen that it opens. The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherBuildsDatabaseAndOpensJuiceList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent names the manifest's launcher activity, so the test does not hard-code
		// the splash screen.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = start(launch);
		assertEquals(SplashScreen_Activity.class, splash.getClass());
		assertTrue(app.getDatabasePath("healthyjuice.db").exists());

		Intent next = null;
		// The splash does not open its next screen during setup, so the test checks every 100 ms
		// for up to about 5 seconds.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull("the splash screen opened nothing", next);
		assertTrue(splash.isFinishing());

		Activity juices = start(next);
		assertEquals(HealthyJuice_Activity.class, juices.getClass());
		int count = list(juices).getChildCount();
		assertEquals(3, count);
		// Prints a one-line summary naming both screens, the list title and the juice count.
		System.out.println("Started " + launch.getComponent().getShortClassName() + ", then "
				+ next.getComponent().getShortClassName() + ": " + text(juices, R.id.tv_name) + ", "
				+ count + " juices");
	}
}
