/*
 * Lists the juices marked as favourites and lets the user open or unmark one. onCreate queries
 * rows with flag=1, copies names and image names into parallel lists in cursor order, turns each
 * image name into a drawable id, and hands names and ids to ListviewAdapter. A tap stores a
 * zero-based number in GlobalVariable and opens ViewJuice_Activity; a long press saves the row's
 * image name and shows a dialog whose OK button is handled by this activity's onClick, which
 * clears the flag and reruns onCreate to rebuild the list. The ad is hidden when there is no
 * connected network.
 */
package com.dorberia.healthyjuice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself listens to the removal dialog's button; see onClick below.
 */
public class FavriouteList_Activity extends Activity implements android.content.DialogInterface.OnClickListener {
	ListviewAdapter mAdapter;
	ListView listview;
	/**
	 * Filled in cursor order: listname holds the Spanned results of Html.fromHtml and listimage
	 * holds the image names, so index i in each refers to the same row.
	 */
	List listimage, listname, list_imagename;
	Typeface typeface;
	/**
	 * imageToDelete is set by a long press and read when the dialog's OK is tapped.
	 */
	String str_name, str_image, imageToDelete;
	TextView tv_name, tv_contain;
	ImageButton img_btn_facebook, img_btn_alljuice, img_btn_note;
	Cursor cur_Fav;
	SQLiteDatabase db = null;
	private ArrayList<String> listrowname;
	private ArrayList<Integer> listpicture;
	private ArrayList<String> listimgname;
	ImageView im, imagejuice;
	int juiceNo, no;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favrioute_list);
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    // With no connected network the ad view is destroyed and set to GONE, so it takes no space
	    // in the layout.
	    if (!isNetworkAvailable()) {
	        
	        mAdView.destroy();
	        mAdView.setVisibility(View.GONE);
	        
	    }
		img_btn_note = (ImageButton) findViewById(R.id.img_btn_addnote);
		img_btn_alljuice = (ImageButton) findViewById(R.id.img_btn_alljuice);
		img_btn_facebook = (ImageButton) findViewById(R.id.img_btn_facebook);
		img_btn_facebook.setImageResource(R.drawable.fav_act);
		typeface = Typeface.createFromAsset(getAssets(), "fonts/helvetica.ttf");
		listview = (ListView) findViewById(R.id.listfav);

		imagejuice = (ImageView) findViewById(R.id.imagejuice);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setTypeface(typeface);
		tv_name.setText("Favourite");
		DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		db = dbhelper.getWritableDatabase();
		// flag=1 marks a favourite; onClick sets it back to 0.
		cur_Fav = db.rawQuery("select name,image,flag from juice where flag=1", null);
		tv_name.setTypeface(typeface);
		listimage = new ArrayList<String>();
		listname = new ArrayList<String>();
		if (cur_Fav.moveToFirst()) {
			do {
				int name = cur_Fav.getColumnIndex("name");
				str_name = cur_Fav.getString(name).toString();
				listname.add(Html.fromHtml(str_name));

				int image = cur_Fav.getColumnIndex("image");
				str_image = cur_Fav.getString(image).toString();
				listimage.add(str_image);
				System.out.println(str_name);
				System.out.println(str_image);
			} while (cur_Fav.moveToNext());
		}
		listrowname = new ArrayList<String>();
		listrowname.addAll(listname);
		System.out.println("size of List " + listname.size());
		for (int a = 0; a < listname.size(); a++) {
		}
		listpicture = new ArrayList<Integer>();
		listimgname = new ArrayList<String>();
		listimgname.addAll(listimage);

		System.out.println("size of img " + listimage.size());

		// listpicture is built in the same order as listimgname, so adapter positions match the
		// name and image lists.
		for (int b = 0; b < listimage.size(); b++) {
			System.out.println("img name abcd" + listimgname.get(b));

			// image names look like "j01"; strip the prefix to get the number
			String digits = listimgname.get(b); digits = digits.substring(1);
			Log.d("asdfsdfs", digits);
			// For "j07", the digits "07" parse to 7 and "%02d" rebuilds "j07", whose drawable id
			// is looked up; parseInt throws on a non-digit suffix, uncaught here, and
			// getIdentifier returns 0 when no drawable has that name.
			juiceNo = Integer.parseInt(digits);			
			int icon = getResources().getIdentifier(
					"j" + String.format("%02d", juiceNo), "drawable",
					getPackageName());
			listpicture.add(icon);
			
		}
		mAdapter = new ListviewAdapter(FavriouteList_Activity.this,
				listrowname, listpicture);

		listview.setAdapter(mAdapter);
		// The empty text is shown in place of the list when there are no favourites.
		listview.setEmptyView(findViewById(R.id.emptyText));
		TextView emp = (TextView) findViewById(R.id.emptyText);
		emp.setTypeface(typeface);
		emp.setText("You have not Added Any Juice to Favourite List");
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent i = new Intent(FavriouteList_Activity.this,
						ViewJuice_Activity.class);	
			
				String digits = listimgname.get(position);
				digits = digits.substring(1);
				Log.d("ABCD", digits);
				// "j12" gives 12 and is stored as 11; CreateNote_Activity adds one back to reach
				// srno, so the stored number is zero-based.
				int number = Integer.parseInt(digits);
				GlobalVariable.setImgno(number-1);
				
				System.out.println(listimage.get(position));
				FavriouteList_Activity.this.finish();
				startActivity(i);
			}
		});
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The image name identifies the row for the later UPDATE; concatenating with ""
				// makes it a String.
				imageToDelete = listimage.get(position) + "";

				alertbox("" + listname.get(position), "Are you sure to Remove from Favourite List ?");
				// Returning true consumes the long press, so the item click listener is not also
				// called.
				return true;
			}
		});

		img_btn_alljuice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				img_btn_alljuice.setEnabled(true);
				img_btn_alljuice.setImageResource(R.drawable.all_act);
				FavriouteList_Activity.this.finish();
				Intent i = new Intent(FavriouteList_Activity.this,HealthyJuice_Activity.class);
				startActivity(i);

			}
		});
		img_btn_note.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				img_btn_note.setEnabled(true);
				img_btn_note.setImageResource(R.drawable.note_act);
				FavriouteList_Activity.this.finish();
				Intent i = new Intent(FavriouteList_Activity.this,NoteList_Activity.class);
				startActivity(i);

			}
		});

		img_btn_facebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping favourites here only keeps its active icon and enabled state; the screen
				// stays open.
				FavriouteList_Activity.this.img_btn_facebook.setImageResource(R.drawable.fav_act);
				FavriouteList_Activity.this.img_btn_facebook.setImageResource(R.drawable.fav_act);
				FavriouteList_Activity.this.img_btn_facebook.setEnabled(true);

			}
		});
		// Closed once the lists are built; the listeners use only the lists, and onClick opens its
		// own database.
		cur_Fav.close();
		db.close();
	}

	/**
	 * The dialog has only an OK button, routed to this activity's onClick; being cancelable, the
	 * back key dismisses it without any change.
	 */
	protected void alertbox(String title, String mymessage) {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(title)
				.setPositiveButton(android.R.string.ok, this)
				.setMessage(mymessage)
				.show();
		TextView messageText = (TextView) dialog
				.findViewById(android.R.id.message);
		TextView tv = (TextView) dialog.findViewById(android.R.id.title);
		dialog.setCancelable(true);
		messageText.setTypeface(typeface);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.note_list_, menu);
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		db = dbhelper.getWritableDatabase();

		// Every row whose image equals the saved name loses its favourite flag.
		String rawQuery = "UPDATE juice SET flag=0  where image = ? ";
		db.execSQL(rawQuery, new Object[] { imageToDelete });
		db.close();
		// Calling onCreate again resets the content view and reruns the query, so the removed
		// juice drops out; listeners and the ad request are rebuilt too.
		onCreate(new Bundle());
	}

	private void btn_disable() {
		img_btn_alljuice.setEnabled(false);
		img_btn_facebook.setEnabled(false);
		img_btn_note.setEnabled(false);
	}

	/**
	 * Switches all three navigation buttons to their inactive icons.
	 */
	public void btn_img() {
		img_btn_note.setImageResource(R.drawable.note);
		img_btn_alljuice.setImageResource(R.drawable.all);
		img_btn_facebook.setImageResource(R.drawable.fav);
	}
	/**
	 * Finishes and opens the juice list; super.onBackPressed also finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent i = new Intent(FavriouteList_Activity.this,HealthyJuice_Activity.class);
		startActivity(i);
		super.onBackPressed();
	}
	/**
	 * True only when there is an active network and it reports being connected.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}	
}
