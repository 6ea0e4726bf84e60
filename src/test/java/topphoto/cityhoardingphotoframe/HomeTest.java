/*
 * Robolectric tests of the home screen, run against an AppListServer started before each test and
 * stopped after it. They cover the permission request and its answers, and the split of the
 * fetched list into six featured entries with the rest in gridApps. They also cover the offline
 * cache, a refetch on a connectivity broadcast, fetching a slow reply only once, the parse
 * stopping at an entry that lacks a key, opening links only online, and the buttons and back.
 * setOnline and fetched are also used by the other test classes.
 */
package topphoto.cityhoardingphotoframe;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AppGlobals;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * The order must match the request, because assertArrayEquals compares element by element.
	 */
	static final String[] PERMISSIONS = {CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};
	AppListServer server;

	@Before
	public void serve() throws Exception {
		// Each test gets a server on a fresh port, and the constructor points
		// AppGlobals.appListUrl at it.
		server = new AppListServer(8);
	}

	@After
	public void stop() {
		server.server.stop(0);
	}

	static void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes AppGlobals.isOnline return false.
		shadowOf(manager).setActiveNetworkInfo(online ? manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) : null);
	}

	static Splash_Activity fetched() throws Exception {
		// The static lists are cleared so the new home screen has to fetch rather than reuse
		// entries from an earlier test.
		Splash_Activity.featuredApps.clear();
		Splash_Activity.gridApps.clear();
		Splash_Activity home = Robolectric.setupActivity(Splash_Activity.class);
		// An adapter on the featured grid is what this helper waits for as the sign that the fetch
		// has ended.
		AppListServer.waitFor(() -> home.featuredGrid.getAdapter() != null);
		return home;
	}

	@Test
	public void permissionsAreRequestedAndAnswered() {
		Splash_Activity home = Robolectric.setupActivity(Splash_Activity.class);
		assertArrayEquals(PERMISSIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions);
		// 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so one denial among the three is
		// enough for "Permission Denied".
		home.onRequestPermissionsResult(1, PERMISSIONS, new int[] {0, 0, 0});
		assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
		home.onRequestPermissionsResult(1, PERMISSIONS, new int[] {0, -1, 0});
		assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		home = Robolectric.setupActivity(Splash_Activity.class);
		assertEquals("All Permissions Granted Successfully", ShadowToast.getTextOfLatestToast());
		// When everything is granted up front, no request is made.
		assertNull(shadowOf(home).getLastRequestedPermission());
	}

	@Test
	public void onlineListFillsGridWithIconsAndIsCachedForOffline() throws Exception {
		Splash_Activity home = fetched();
		// The eight entries split into six featured and two in gridApps.
		assertEquals(6, home.featuredGrid.getAdapter().getCount());
		assertEquals(2, Splash_Activity.gridApps.size());
		View cell = home.featuredGrid.getChildAt(0);
		assertEquals(Splash_Activity.featuredApps.get(0).getName(), ((TextView) cell.findViewById(R.id.appname)).getText());
		ImageView icon = cell.findViewById(R.id.appicon);
		AppListServer.waitFor(() -> icon.getDrawable() != null);
		assertNotNull(icon.getDrawable());

		// Only featuredApps is cleared and the device goes offline, so the six entries must come
		// from the cache.
		Splash_Activity.featuredApps.clear();
		setOnline(false);
		home = Robolectric.setupActivity(Splash_Activity.class);
		assertEquals(6, home.featuredGrid.getAdapter().getCount());
		assertEquals(2, Splash_Activity.loadAppList(home, Splash_Activity.gridListPrefKey).size());
	}

	@Test
	public void unansweredServerLeavesGridEmptyUntilConnectionComes() throws Exception {
		String live = AppGlobals.appListUrl;
		// A fresh ServerSocket holds the port but never answers, so the fetch ends with no reply
		// and leaves an empty list.
		AppGlobals.appListUrl = "http://127.0.0.1:" + new java.net.ServerSocket(0).getLocalPort() + "/apps.json";
		Splash_Activity home = fetched();
		assertEquals(0, home.featuredGrid.getAdapter().getCount());

		AppGlobals.appListUrl = live;
		// With the live URL restored, the broadcast must start a new fetch; idling 4000 ms lets
		// any delayed work run.
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(4000));
		AppListServer.waitFor(() -> home.featuredGrid.getAdapter().getCount() == 6);
		assertEquals(6, home.featuredGrid.getAdapter().getCount());
	}

	@Test
	public void slowReplyIsFetchedOnce() throws Exception {
		// Holding the lock stalls every reply, so the broadcast arrives while the first request is
		// still open.
		server.hold.lock();
		Splash_Activity.featuredApps.clear();
		Splash_Activity.gridApps.clear();
		Splash_Activity home = Robolectric.setupActivity(Splash_Activity.class);
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(4000));
		server.hold.unlock();
		long end = System.currentTimeMillis() + 2000;
		// Waits up to 2 s for a second fetch to push gridApps past two; if it stays at two, the
		// list was fetched once.
		AppListServer.waitFor(() -> Splash_Activity.gridApps.size() > 2 || System.currentTimeMillis() > end);
		assertEquals(6, Splash_Activity.featuredApps.size());
		assertEquals(2, Splash_Activity.gridApps.size());
	}

	@Test
	public void entryWithoutKeyStopsParse() throws Exception {
		// With entry 3's app_link removed, only the two entries before it are kept, and none reach
		// gridApps.
		server.reply = server.reply.replace("\"app_link\":\"https://example.org/3\",", "");
		assertEquals(2, fetched().featuredGrid.getAdapter().getCount());
		assertEquals(0, Splash_Activity.gridApps.size());
	}

	@Test
	public void tapOpensLinkOnlyOnline() throws Exception {
		Splash_Activity home = fetched();
		home.featuredGrid.performItemClick(null, 2, 2);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Splash_Activity.featuredApps.get(2).getLink(), opened.getDataString());

		shadowOf(home).clearNextStartedActivities();
		setOnline(false);
		home.featuredGrid.performItemClick(null, 2, 2);
		// An offline tap must start nothing and show a toast instead.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buttonsAndBackOpenTheirScreens() {
		Splash_Activity home = Robolectric.setupActivity(Splash_Activity.class);
		home.startButton.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.albumButton.performClick();
		assertEquals(Gridview_Folder_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.rateButton.performClick();
		assertEquals(AppGlobals.marketUrl, shadowOf(home).getNextStartedActivity().getDataString());
		home.onBackPressed();
		Intent exit = shadowOf(home).getNextStartedActivity();
		assertEquals(Exit.class.getName(), exit.getComponent().getClassName());
		// Only the CLEAR_TOP bit is compared, so other flags don't matter.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// checkActivities(true) makes starting an activity that nothing handles fail, which must
		// lead to the toast about the missing market app.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		home.rateButton.performClick();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}
}
