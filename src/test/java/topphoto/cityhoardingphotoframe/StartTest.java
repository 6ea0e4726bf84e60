/*
 * Starts the app the way a launcher would, through the package's launch intent. It checks that
 * Splash_Activity comes up with its buttons, grid and ad container visible. It then draws the
 * decor view, at the configured 360×640 dp xhdpi screen, into a PNG for inspection.
 */
package topphoto.cityhoardingphotoframe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app as a launcher does and draws its first screen into target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
	@Test
	public void launcherIntentStartsHomeScreen() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("topphoto.cityhoardingphotoframe");
		// The activity class is read from the intent rather than named, so this tests the
		// manifest's launcher entry itself.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
		assertEquals(Splash_Activity.class, home.getClass());
		for (int id : new int[] {R.id.ivstart, R.id.ivalbum, R.id.ivrate, R.id.gridView12, R.id.adviewer}) {
			assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
		}
		View screen = home.getWindow().getDecorView();
		// At xhdpi (2 px per dp), 360×640 dp gives a 720×1280 pixel bitmap.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new android.graphics.Canvas(shot));
		// The path is relative to the working directory, so a missing target folder makes
		// FileOutputStream throw and the test fail.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home screen started from the launcher intent; drawn into target/home.png");
	}
}
