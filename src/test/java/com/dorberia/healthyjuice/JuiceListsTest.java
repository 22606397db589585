/*
 * Robolectric tests of the all-juices, favourites and notes screens. Each test builds the database
 * from the shipped script, marks rows through Screens.exec, opens a screen and checks its rows,
 * its taps, its long-press removals and its buttons to the other screens. The tests expect three
 * juices, numbered 1 to 3.
 */
package com.dorberia.healthyjuice;

import static com.dorberia.healthyjuice.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The all-juices, favourites and notes lists. */
@RunWith(RobolectricTestRunner.class)
public class JuiceListsTest {

	@Before
	public void setUp() throws Exception {
		// Every test starts from the database the shipped script builds, holding the three juices
		// that the assertions name.
		createDatabase();
	}

	@Test
	public void allJuicesListsEveryJuiceAndOpensTheTappedOne() throws Exception {
		HealthyJuice_Activity activity = open(HealthyJuice_Activity.class);
		ListView list = list(activity);
		assertEquals("All Juices", text(activity, R.id.tv_name));
		// Three rows are children only because Screens.list has laid the list out at 480 by 800
		// pixels.
		assertEquals(3, list.getChildCount());
		assertEquals("Orange Carrot Juice", rowName(list, 0));
		assertEquals("Green Apple & Spinach Juice", rowName(list, 1));
		assertEquals(R.drawable.j03, icon((ImageView) list.getChildAt(2).findViewById(R.id.row_image)));

		// Row 1 holds juice number 2, which is stored minus one, so the next check expects 1.
		shadowOf(list).performItemClick(1);
		opened(activity, ViewJuice_Activity.class);
		assertEquals(Integer.valueOf(1), GlobalVariable.getImgno());
		// The click handler calls finish() before it starts the juice screen.
		assertTrue(activity.isFinishing());

		// Each button click is checked with opened(), which takes the oldest intent that has not
		// yet been read, so clicks and checks must alternate.
		activity.findViewById(R.id.img_btn_addnote).performClick();
		opened(activity, NoteList_Activity.class);
		activity.findViewById(R.id.img_btn_facebook).performClick();
		opened(activity, FavriouteList_Activity.class);
	}

	@Test
	public void favouritesListOpensAndRemovesFavourites() throws Exception {
		// Juices 1 and 3 become favourites, so row 1 is juice 3 and tapping it stores 2.
		exec("update juice set flag = 1 where srno in (?, ?)", 1, 3);
		FavriouteList_Activity activity = open(FavriouteList_Activity.class);
		ListView list = list(activity);
		assertEquals("Favourite", text(activity, R.id.tv_name));
		assertEquals(2, list.getChildCount());
		assertEquals("Watermelon Mint Juice", rowName(list, 1));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());

		shadowOf(list).performItemClick(1);
		opened(activity, ViewJuice_Activity.class);
		assertEquals(Integer.valueOf(2), GlobalVariable.getImgno());

		longPressAndConfirm(list, 0, "Are you sure to Remove from Favourite List ?");
		list = list(activity);
		assertEquals(1, list.getChildCount());
		assertEquals("Watermelon Mint Juice", rowName(list, 0));
		longPressAndConfirm(list, 0, "Are you sure to Remove from Favourite List ?");
		// Here the count is read from the adapter, since an empty list has no children to count.
		assertEquals(0, list(activity).getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyText).getVisibility());
		assertEquals("You have not Added Any Juice to Favourite List", text(activity, R.id.emptyText));
		// query gives null when no row matches, so this proves that no favourite flag is left set.
		assertNull(query("select srno from juice where flag = 1"));

		activity.findViewById(R.id.img_btn_addnote).performClick();
		opened(activity, NoteList_Activity.class);
		activity.findViewById(R.id.img_btn_alljuice).performClick();
		opened(activity, HealthyJuice_Activity.class);
	}

	@Test
	public void favouritesBannerGoesWithoutNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the favourites screen is expected to hide its banner.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		FavriouteList_Activity activity = open(FavriouteList_Activity.class);
		assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void notesListOpensAndRemovesNotes() throws Exception {
		// Juices 1 and 2 get a note, so tapping row 1 (juice 2) stores 1.
		exec("update juice set noteflag = 1, note = ? where srno in (?, ?)", "less sugar", 1, 2);
		NoteList_Activity activity = open(NoteList_Activity.class);
		ListView list = list(activity);
		assertEquals("Notes", text(activity, R.id.tv_name));
		assertEquals(2, list.getChildCount());
		assertEquals("Green Apple & Spinach Juice", rowName(list, 1));

		shadowOf(list).performItemClick(1);
		opened(activity, ViewJuice_Activity.class);
		assertEquals(Integer.valueOf(1), GlobalVariable.getImgno());

		// The notes screen asks the same question as the favourites screen before it removes a
		// note.
		longPressAndConfirm(list, 1, "Are you sure to Remove from Favourite List ?");
		list = list(activity);
		assertEquals(1, list.getChildCount());
		assertEquals("Orange Carrot Juice", rowName(list, 0));
		longPressAndConfirm(list, 0, "Are you sure to Remove from Favourite List ?");
		assertEquals(0, list(activity).getAdapter().getCount());
		assertEquals("You have not added any note yet", text(activity, R.id.emptyText));

		activity.findViewById(R.id.img_btn_facebook).performClick();
		opened(activity, FavriouteList_Activity.class);
		activity.findViewById(R.id.img_btn_alljuice).performClick();
		opened(activity, HealthyJuice_Activity.class);
		// The back key on the notes screen is expected to open the juice list as well.
		activity.onBackPressed();
		opened(activity, HealthyJuice_Activity.class);
	}
}
