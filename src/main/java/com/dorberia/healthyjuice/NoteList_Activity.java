/*
 * Lists the juices whose noteflag is 1 as rows of names with drawable icons, opens a juice's view
 * screen on tap, and clears its noteflag after a confirmation on long press. onCreate reads the
 * matching rows, builds name and image lists in cursor order, and maps each image name to a
 * drawable for the adapter. The dialog's OK handler updates the table and then reruns onCreate to
 * rebuild the whole screen. The three bottom buttons finish this screen and open the other list
 * screens.
 */
package com.dorberia.healthyjuice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class NoteList_Activity extends Activity implements DialogInterface.OnClickListener {
	SQLiteDatabase db = null;
	Cursor cur_Note;
	ListView listview;
	TextView tv_contain,tv_name;
	ImageButton img_btn_note,img_btn_alljuice,img_btn_facebook;
	/**
	 * imageToDelete carries the long-pressed row's image name from the long-click handler to the
	 * dialog's OK handler.
	 */
	String imageToDelete,noteName,noteImage;
	int juiceNo, no;
	ImageView imagejuice, im;
	ListviewAdapter mAdapter;
	Typeface typeface;
	/**
	 * listname and listimage are filled in cursor order and stay index-aligned with the adapter
	 * rows, so one list position indexes all of them.
	 */
	List listname,listimage,list_imagename;
	private ArrayList<Integer> listpicture;
	private ArrayList<String> listrowname,listimgname;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favrioute_list);
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		img_btn_note = (ImageButton) findViewById(R.id.img_btn_addnote);
		img_btn_alljuice = (ImageButton) findViewById(R.id.img_btn_alljuice);
		img_btn_facebook = (ImageButton) findViewById(R.id.img_btn_facebook);
		img_btn_note.setImageResource(R.drawable.note_act);
		typeface = Typeface.createFromAsset(getAssets(), "fonts/helvetica.ttf");
		listview = (ListView) findViewById(R.id.listfav);
		imagejuice = (ImageView) findViewById(R.id.imagejuice);
		tv_name= (TextView) findViewById(R.id.tv_name);
		tv_name.setTypeface(typeface);
		tv_name.setText("Notes");
		DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		db = dbhelper.getWritableDatabase();
		// Runs on each call to onCreate, including the rerun after a removal, so the list reflects
		// the table at that moment.
		cur_Note = db.rawQuery("select name,image,flag from juice where noteflag=1", null);
		tv_name.setTypeface(typeface);
		listimage = new ArrayList<String>();
		listname = new ArrayList();
		// moveToFirst is false when no row matches; the lists then stay empty and the empty view
		// set below is shown.
		if (cur_Note.moveToFirst()) {
			do {
				
				int nameColumn = cur_Note.getColumnIndex("name");
				noteName = cur_Note.getString(nameColumn).toString();
				// Names are rendered from HTML markup before display.
				listname.add(Html.fromHtml(noteName));
				int imageColumn = cur_Note.getColumnIndex("image");
				noteImage = cur_Note.getString(imageColumn).toString();
				listimage.add(noteImage);
				System.out.println(noteName);
				System.out.println(noteImage);
			} while (cur_Note.moveToNext());
		}
		listrowname = new ArrayList<String>();
		listrowname.addAll(listname);
		System.out.println("size of List " + listname.size());
		for (int i = 0; i < listname.size(); i++) {
			
			}
		listpicture = new ArrayList<Integer>();
		listimgname = new ArrayList<String>();
		listimgname.addAll(listimage);
		System.out.println("size of img " + listimage.size());
		for (int j = 0; j < listimage.size(); j++) {
			System.out.println("img name abcd"+listimgname.get(j));
			// image names carry a one-letter prefix before the juice number
			String digits = listimgname.get(j).substring(1);
			Log.d("asdfsdfs", digits);
			// For example "x7" gives digits "7" and juiceNo 7; a remainder that is not a number
			// throws NumberFormatException here.
			juiceNo =  Integer.parseInt(digits);
			// The format pads to two digits, so juice 7 looks up drawable "j07"; getIdentifier
			// returns 0 when no such drawable exists.
			int icon = getResources().getIdentifier(
					"j" + String.format("%02d", juiceNo), "drawable",
					getPackageName());
			listpicture.add(icon);
		}
		// Names and icons go in as parallel lists, entry i of each describing row i.
		mAdapter = new ListviewAdapter(this, listrowname, listpicture);
		listview.setAdapter(mAdapter);
		listview.setEmptyView(findViewById(R.id.emptyText));
		TextView tv = (TextView) findViewById(R.id.emptyText);
		tv.setTypeface(typeface);
		tv.setText("You have not added any note yet");
		tv.setTextColor(Color.BLACK);
		img_btn_note.setImageResource(R.drawable.note_act);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent(NoteList_Activity.this, ViewJuice_Activity.class);
				// Same prefix rule as the icon loop; for example "x12" stores 11 as the image
				// number before the view screen starts.
				String digits = listimgname.get(position).substring(1);
				Log.d("ABCD",digits);
				int number = Integer.parseInt(digits);
				GlobalVariable.setImgno(number - 1);
				System.out.println(listimage.get(position));
				// Finishing removes this list from the back stack before the view screen is
				// launched.
				finish();
				startActivity(i);
			}

		});
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Remembered for the dialog's OK handler. The long press is consumed, so it does not
				// also count as a tap on the row.
				imageToDelete = "" + listimage.get(position);
				// The row's name becomes the dialog title; OK is handled by this activity's
				// onClick.
				alertbox("" + listname.get(position), "Are you sure to Remove from Favourite List ?");
				return true;
			}

		});
		img_btn_alljuice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				img_btn_alljuice.setEnabled(true);
				// Shows the all-juices icon as active while this screen closes and the main list
				// opens.
				img_btn_alljuice.setImageResource(R.drawable.all_act);
				finish();
				Intent i = new Intent(NoteList_Activity.this,
						HealthyJuice_Activity.class);
				startActivity(i);
			}

		});
		img_btn_note.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				img_btn_note.setEnabled(true);
				// btn_img resets all three icons to their normal images, then the note icon is set
				// back to its active image.
				btn_img();
				img_btn_note.setImageResource(R.drawable.note_act);
			}

		});
		

		img_btn_facebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				img_btn_facebook.setImageResource(R.drawable.fav_act);
				img_btn_facebook.setImageResource(R.drawable.fav_act);
				img_btn_facebook.setEnabled(true);
				Intent i = new Intent(NoteList_Activity.this,
						FavriouteList_Activity.class);
				startActivity(i);
			}

		});
		// The cursor and database are closed once the lists are built; the listeners use only the
		// in-memory lists.
		cur_Note.close();
		db.close();
	}

	/**
	 * Shows a confirmation with only an OK button; dismissing it any other way leaves the row
	 * unchanged, since only OK reaches onClick.
	 */
	protected void alertbox(String title, String mymessage) {
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(title)
				.setPositiveButton(android.R.string.ok, NoteList_Activity.this)
				.setMessage(mymessage)
				.show();
		TextView textView = (TextView) dialog.findViewById(android.R.id.message);
		TextView tv2 = (TextView) dialog.findViewById(android.R.id.title);
		dialog.setCancelable(true);
		// The message view is looked up after show, once the dialog has built its views.
		textView.setTypeface(typeface);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.note_list_, menu);
		return true;
	}

	

	

	/**
	 * Opens a fresh database because onCreate closed the earlier one, clears noteflag on every row
	 * with the remembered image, then reruns onCreate to requery and rebuild the list, adapter and
	 * listeners.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		db = dbhelper.getWritableDatabase();
		String rawQuery = "UPDATE juice SET noteflag=0  where image = ? ";
		db.execSQL(rawQuery, new Object[] { imageToDelete });
		db.close();
		onCreate(new Bundle());
	}

	private void btn_disable() {
		img_btn_alljuice.setEnabled(false);
		img_btn_facebook.setEnabled(false);
		img_btn_note.setEnabled(false);
	}

	/**
	 * Puts all three bottom buttons back to their normal, non-active images.
	 */
	public void btn_img() {
		img_btn_note.setImageResource(R.drawable.note);
		img_btn_alljuice.setImageResource(R.drawable.all);
		img_btn_facebook.setImageResource(R.drawable.fav);
	}

	/**
	 * Back opens the main juice list instead of returning to whatever screen came before.
	 */
	@Override
	public void onBackPressed() {
		finish();
		Intent i=new Intent(NoteList_Activity.this,HealthyJuice_Activity.class);
		startActivity(i);
		super.onBackPressed();
	}
}
