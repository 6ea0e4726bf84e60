/*
 * Robolectric tests of the exit screen. They cover its grid filled from a freshly fetched list or
 * from the cached copy, opening a link, and the difference between Yes and No. ClosingExit records
 * finishAffinity calls, so the test can tell closing the whole task apart from finishing this one
 * screen.
 */
package topphoto.cityhoardingphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	/** Exit that notes whether it closed the whole task. */
	public static class ClosingExit extends Exit {
		/**
		 * Set only by the finishAffinity override.
		 */
		boolean closedTask;

		@Override
		public void finishAffinity() {
			closedTask = true;
			super.finishAffinity();
		}
	}

	@Test
	public void showsAppsAfterFirstSixOrTheCachedCopyAndOpensThem() throws Exception {
		// Eight entries: as HomeTest asserts, six become featured and two go to gridApps, and
		// those two are what the exit grid shows.
		AppListServer server = new AppListServer(8);
		HomeTest.fetched();
		// The server is stopped so nothing can fetch again, and the second setup must rely on the
		// cache.
		server.server.stop(0);
		Exit exit = Robolectric.setupActivity(Exit.class);
		GridView grid = exit.findViewById(R.id.exitgrid);
		assertEquals(2, grid.getCount());
		assertEquals(Splash_Activity.gridApps.get(1), grid.getItemAtPosition(1));
		grid.performItemClick(null, 1, 1);
		Intent opened = shadowOf(exit).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Splash_Activity.gridApps.get(1).getLink(), opened.getDataString());

		// Clearing gridApps forces Exit onto loadAppList, which must still return the two cached
		// entries.
		Splash_Activity.gridApps.clear();
		grid = Robolectric.setupActivity(Exit.class).findViewById(R.id.exitgrid);
		assertEquals(2, grid.getCount());
	}

	@Test
	public void yesClosesTheTaskNoOnlyExit() {
		ClosingExit exit = Robolectric.setupActivity(ClosingExit.class);
		FramesTest.click(exit, "No");
		assertTrue(exit.isFinishing());
		assertFalse(exit.closedTask);
		exit = Robolectric.setupActivity(ClosingExit.class);
		FramesTest.click(exit, "Yes");
		assertTrue(exit.closedTask);
	}
}
