/*
 * Runs the app from the launcher named in its manifest instead of a class named in the test, so a
 * change of launcher needs no edit here. print walks the window's view tree depth first and writes
 * one line per spinner, text view and image tile, in layout order. Nothing is asserted.
 */
package com.telmelix.tradingcalc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric: resolves the launcher activity from the manifest, takes it to
 * resumed and prints what the home screen shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup takes the activity through create, start and resume, so the printed tree is the
		// one a user would see.
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println(launcher.getSimpleName() + " resumed, showing:");
		print(home.getWindow().getDecorView());
	}

	static void print(View view) {
		// Spinner is a ViewGroup, so it is tested first. Its items come from the adapter and its
		// child views are not walked. The TextView branch also covers buttons and edit fields.
		if (view instanceof Spinner) {
			Spinner spinner = (Spinner) view;
			StringBuilder items = new StringBuilder();
			for (int i = 0; i < spinner.getCount(); i++) {
				items.append(i == 0 ? "" : ", ").append(spinner.getItemAtPosition(i));
			}
			System.out.println("  spinner [" + items + "], selected: " + spinner.getSelectedItem());
		} else if (view instanceof TextView) {
			System.out.println("  text: " + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			// Gives the id of the resource the drawable was loaded from, which is then printed as
			// its entry name.
			int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			System.out.println("  tile: " + view.getResources().getResourceEntryName(image));
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
