/*
 * Helpers that let the tests act as a user would. They build and edit the database through
 * DataBaseHelper, open screens with Robolectric and run the main looper until it is idle, read
 * rows, icons and texts, and answer dialogs. opened() removes the intent it checks, so calls to it
 * must follow the order in which the screens started others.
 */
package com.dorberia.healthyjuice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** What the tests do as a user does: open screens, read lists, answer dialogs. */
final class Screens {
	private Screens() {
	}

	/** The database as the splash screen builds it. */
	static void createDatabase() throws Exception {
		// Because DataBaseHelper runs the script only in onCreate, an existing database file is
		// left as it is.
		new DataBaseHelper(RuntimeEnvironment.getApplication()).createDatabase();
	}

	static void exec(String sql, Object... args) {
		SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// The args are bound to the ? placeholders in order. Each call opens its own helper and
		// closes the database afterwards.
		db.execSQL(sql, args);
		db.close();
	}

	static String query(String sql, String... args) {
		SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, args);
		// Returns the first column of the first row as a string, or null when nothing matches.
		String value = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		db.close();
		return value;
	}

	static <T extends Activity> T open(Class<T> type) {
		// setup() runs the activity through creation, start, resume and visibility; idle() then
		// runs whatever the screen posted to the main looper.
		T activity = Robolectric.buildActivity(type).setup().get();
		idle();
		return activity;
	}

	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component and the intent is handed to the activity, so
		// its extras reach the started screen.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Asserts that the activity opened the given screen, and returns the intent that opens it. */
	static Intent opened(Activity from, Class<? extends Activity> to) {
		// getNextStartedActivity takes the oldest unread started intent out of the queue, so a
		// second call sees the next one.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing opened", next);
		assertEquals(to.getName(), next.getComponent().getClassName());
		return next;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView list(Activity activity) {
		ListView list = activity.findViewById(R.id.listfav);
		// Without a measure and a layout, the ListView creates no child rows and getChildAt
		// returns null.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		return list;
	}

	static String rowName(ListView list, int row) {
		return ((TextView) list.getChildAt(row).findViewById(R.id.row_name)).getText().toString();
	}

	static int icon(ImageView view) {
		// Gives the drawable resource id the image was created from, so it can be compared with
		// R.drawable values.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Presses the row, holds it past the long-press timeout and lets go, as a finger does. */
	static void longPressAndConfirm(ListView list, int row, String question) {
		View child = list.getChildAt(row);
		long down = SystemClock.uptimeMillis();
		// The press is made at x = 1, one pixel below the top of the row, so it lands inside that
		// row.
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, child.getTop() + 1, 0));
		// The wait is the tap timeout, plus the long-press timeout, plus 100 ms, so the list's
		// pending long-press fires before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
				ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, child.getTop() + 1, 0));
		idle();
		// Nothing may be started, which shows the lifted finger was not also taken as an item
		// click.
		assertNull("the long press also tapped the row", shadowOf((Activity) list.getContext()).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(question, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}
}
