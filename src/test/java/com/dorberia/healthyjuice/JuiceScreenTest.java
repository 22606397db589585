package com.dorberia.healthyjuice;

import static com.dorberia.healthyjuice.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.android.Facebook;
import com.facebook.android.SessionStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** The juice screen and what it opens: favourite, note, share, email, Facebook, ads, menus. */
@RunWith(RobolectricTestRunner.class)
public class JuiceScreenTest {

	@Before
	public void setUp() throws Exception {
		createDatabase();
	}

	/**
	 * Juice numbers are stored minus one, so juice 2 is opened by setting 1.
	 */
	private static ViewJuice_Activity openJuice(int srno) {
		GlobalVariable.setImgno(srno - 1);
		return open(ViewJuice_Activity.class);
	}

	/**
	 * Reads the HTML most recently passed to the WebView through loadDataWithBaseURL, which is how
	 * the page buttons are checked.
	 */
	private static String page(Activity activity) {
		WebView web = activity.findViewById(R.id.webcontain);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Takes the next started intent, asserts that it is a chooser, and returns the intent wrapped
	 * inside it.
	 */
	private static Intent chosen(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void juiceScreenShowsTheJuiceAndSwitchesPages() {
		ViewJuice_Activity activity = openJuice(2);
		assertEquals("Green Apple & Spinach Juice", text(activity, R.id.tv_name));
		assertEquals("Prep time: 10 min", text(activity, R.id.myew));
		assertEquals("Total time: 12 min", text(activity, R.id.tv_));
		assertEquals("Serves: 1", text(activity, R.id.tv_s));
		assertEquals("Serving size: 1 large glass", text(activity, R.id.textView5));
		assertEquals(R.drawable.j02, icon((ImageView) activity.findViewById(R.id.im)));
		assertTrue(page(activity).contains("A fresh green juice"));

		// imageButton4 shows the ingredients and marks itself active, while imageButton1 (the
		// description) shows inactive; imageButton5 shows the directions.
		activity.findViewById(R.id.imageButton4).performClick();
		assertTrue(page(activity).contains("2 green apples"));
		assertEquals(R.drawable.ing_act, icon((ImageView) activity.findViewById(R.id.imageButton4)));
		assertEquals(R.drawable.des, icon((ImageView) activity.findViewById(R.id.imageButton1)));
		activity.findViewById(R.id.imageButton5).performClick();
		assertTrue(page(activity).contains("Core the apples"));
		activity.findViewById(R.id.imageButton1).performClick();
		assertTrue(page(activity).contains("A fresh green juice"));

		activity.onBackPressed();
		opened(activity, HealthyJuice_Activity.class);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void favouriteButtonTogglesTheJuiceShown() throws Exception {
		exec("update juice set flag = 1 where srno = ?", 3);
		FavriouteList_Activity favourites = open(FavriouteList_Activity.class);
		shadowOf(list(favourites)).performItemClick(0);
		// The juice screen is started from the exact intent the favourites list sent, so juice 3
		// is the one shown, already marked as a favourite.
		Activity juice = start(opened(favourites, ViewJuice_Activity.class));
		ImageView button = juice.findViewById(R.id.imageButton9);
		assertEquals(R.drawable.fav_act, icon(button));

		button.performClick();
		assertEquals("Removed from Favourite ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(R.drawable.fav, icon(button));
		// A newly opened favourites list comes up empty, which proves the removal reached the
		// database.
		assertEquals(0, list(open(FavriouteList_Activity.class)).getAdapter().getCount());

		button.performClick();
		assertEquals("Added to Favourite ", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(R.drawable.fav_act, icon(button));
		assertEquals("3", query("select srno from juice where flag = 1"));
	}

	@Test
	public void noteIsWrittenListedAndCleared() throws Exception {
		ViewJuice_Activity juice = openJuice(3);
		juice.findViewById(R.id.imageButton8).performClick();
		Intent noteIntent = opened(juice, CreateNote_Activity.class);
		Activity note = start(noteIntent);
		assertEquals("Watermelon Mint Juice", text(note, R.id.tv_name));
		((EditText) note.findViewById(R.id.edit_note)).setText("Less lime");
		note.findViewById(R.id.btn_note).performClick();
		assertTrue(note.isFinishing());
		assertEquals("Less lime", query("select note from juice where srno = ? and noteflag = 1", "3"));
		assertEquals("Watermelon Mint Juice", rowName(list(open(NoteList_Activity.class)), 0));

		// Starting the same intent a second time shows that the saved note is loaded back into the
		// editor.
		note = start(noteIntent);
		EditText edit = note.findViewById(R.id.edit_note);
		assertEquals("Less lime", edit.getText().toString());
		edit.setText("");
		note.findViewById(R.id.btn_note).performClick();
		// An empty note is saved as an empty string. This query does not filter on noteflag.
		assertEquals("", query("select note from juice where srno = ?", "3"));
	}

	@Test
	public void shareOffersTheStoreLink() {
		ViewJuice_Activity activity = openJuice(1);
		activity.findViewById(R.id.imageButtonlink).performClick();
		Intent share = chosen(activity);
		assertEquals("Healthy Juice", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.contains("https://play.google.com/store/apps/details?id=com.dorberia.healthyjuice"));
	}

	@Test
	public void emailSavesThePictureAndOffersTheRecipe() {
		ViewJuice_Activity activity = openJuice(1);
		File picture = new File(Environment.getExternalStorageDirectory(), "IMAGE.PNG");
		assertFalse(picture.exists());
		activity.findViewById(R.id.imageButton6).performClick();
		// File.length() is 0 for a missing file, so a positive length shows the picture was
		// written.
		assertTrue(picture.length() > 0);
		Intent email = chosen(activity);
		assertEquals("Orange Carrot Juice -(Fruit Juice)", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("4 oranges, peeled"));
		assertEquals(Uri.fromFile(picture), email.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void facebookPostsTheRecipeAndKeepsTheSession() throws Exception {
		ViewJuice_Activity activity = openJuice(1);
		activity.findViewById(R.id.imageButton7).performClick();
		AlertDialog post = ShadowAlertDialog.getLatestAlertDialog();
		// The post dialog's view is a LinearLayout whose first child is the message box, filled in
		// beforehand with the recipe.
		EditText message = (EditText) ((LinearLayout) shadowOf(post).getView()).getChildAt(0);
		assertTrue(message.getText().toString().contains("Wash and trim the carrots"));
		message.setText("Fresh from my kitchen");
		post.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast("Posted to Facebook");
		waitForToast("Connected to Facebook as No Name");
		// The first sign-in must post straight away rather than ask to delete the connection.
		assertNull("signing in offered to disconnect", disconnectPrompt());

		Facebook facebook = ReflectionHelpers.getField(activity, "mFacebook");
		JSONArray photos = new JSONObject(facebook.request("photos")).getJSONArray("data");
		assertEquals(1, photos.length());
		assertEquals("Fresh from my kitchen", photos.getJSONObject(0).getString("message"));
		assertTrue(photos.getJSONObject(0).getInt("picture") > 0);

		ViewJuice_Activity again = openJuice(2);
		// A new juice screen already has a valid session, carried over from the first sign-in.
		assertTrue(((Facebook) ReflectionHelpers.getField(again, "mFacebook")).isSessionValid());
		again.findViewById(R.id.imageButton7).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		disconnectPrompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForToast("Disconnected from Facebook");
		assertFalse(SessionStore.restore(new Facebook("app"), again));
	}

	/**
	 * Looks through every dialog shown so far and returns the first one still showing the
	 * disconnect question, or null when there is none.
	 */
	private static AlertDialog disconnectPrompt() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && "Delete current Facebook connection?"
					.equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}

	private static void waitForToast(String text) throws InterruptedException {
		for (int i = 0; i < 50 && !ShadowToast.showedToast(text); i++) {
			Thread.sleep(100);
			idle();
		}
		assertTrue("no toast: " + text, ShadowToast.showedToast(text));
	}

	@Test
	public void bannerGoesOnceTheInterstitialFails() {
		ViewJuice_Activity activity = openJuice(1);
		// Opening juice 1 with the default test network is expected to leave the banner GONE.
		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void everyScreenInflatesItsMenu() {
		// The splash screen inflates R.menu.main, as the juice list does.
		Activity[] screens = { open(HealthyJuice_Activity.class),
				openJuice(1), open(CreateNote_Activity.class), open(NoteList_Activity.class),
				open(FavriouteList_Activity.class) };
		// Each screen must inflate its menu and return true.
		for (Activity screen : screens) {
			assertTrue(screen.onCreateOptionsMenu(new RoboMenu(screen)));
		}
	}
}
