package com.telmelix.tradingcalc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * What the tests do to a screen as a person would: open it, type, click and read it back.
 */
class Screens {

	static <T extends Activity> T open(Class<T> screen, String lang) {
		Intent intent = new Intent();
		if (lang != null) {
			intent.putExtra("lang", lang);
		}
		return open(screen, intent);
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens the screen that the given one started last, as the system would. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(screen.getName())) {
			throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + next);
		}
		return open(screen, next);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types one character at a time, so the watchers see every keystroke. */
	static void type(EditText field, String keys) {
		for (char key : keys.toCharArray()) {
			field.getText().append(key);
		}
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** The views of the given class below root, in the order they are shown. */
	static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), type, found);
			}
		}
	}

	/** The first view below root of the given class that shows this text. */
	static <T extends TextView> T withText(View root, Class<T> type, String text) {
		for (T view : all(root, type)) {
			if (text(view).equals(text)) {
				return view;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " shows \"" + text + "\"");
	}

	static List<String> texts(View root) {
		List<String> shown = new ArrayList<String>();
		for (TextView view : all(root, TextView.class)) {
			shown.add(text(view));
		}
		return shown;
	}
}
