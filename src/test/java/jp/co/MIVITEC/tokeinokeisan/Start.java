/*
 * Walks the app's screens from the launcher on. It builds each activity that gets started, prints
 * its visible texts, lets the main looper run for 1.5 seconds of delayed work, and then takes the
 * next activity that was started. It stops at the first screen that starts no other.
 */
package jp.co.MIVITEC.tokeinokeisan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in Robolectric the way the launcher does (README: the start command): opens the
 * manifest's MAIN/LAUNCHER activity, lets each screen's delays pass and prints every activity that
 * opens with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// This is null when the manifest declares no launcher activity, and then the loop never
		// runs.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			// Builds the class named in the intent and passes the intent along, so the screen sees
			// the same extras it would get on a device.
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
			// This is long enough for delays such as the splash screen's to fire and start the
			// next screen, which the following line then picks up.
			ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
			// Each call takes one started intent off the queue. When the queue is empty it returns
			// null, which ends the loop.
			intent = shadowOf(app).getNextStartedActivity();
		}
	}

	/**
	 * Walks the view tree depth first and prints only text that is shown and not empty, so hidden
	 * views and blank labels add no lines.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
