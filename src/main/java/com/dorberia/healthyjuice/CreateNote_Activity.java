/*
 * Shows and edits the note of one juice row. onCreate reads GlobalVariable's image number, adds
 * one to get the row's srno, and loads that row's name and note into the views. The database
 * handle opened there is shared with the save listener, which writes the note back with an UPDATE,
 * finishes the activity, and closes both cursor and database in its finally block. The three
 * bottom buttons leave for the juice list, the note list or the favourites list.
 */
package com.dorberia.healthyjuice;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CreateNote_Activity extends Activity {
	/**
	 * srno of the row being edited, one more than the stored image number; both the load query and
	 * the save UPDATE use it.
	 */
	int no;
	Cursor note_cursor,cur_view_foodinfo;
	TextView tv_name;
	EditText edit_note;
	String str_note;
	ImageButton btn_note_save,img_btn_alljuice,img_btn_facebook,img_btn_note;
	Typeface typeface;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_note);
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);		
		tv_name = (TextView) findViewById(R.id.tv_name);
		edit_note = (EditText) findViewById(R.id.edit_note);
		btn_note_save = (ImageButton) findViewById(R.id.btn_note);		
		img_btn_note = (ImageButton) findViewById(R.id.img_btn_addnote);
		img_btn_alljuice = (ImageButton) findViewById(R.id.img_btn_alljuice);
		img_btn_facebook = (ImageButton) findViewById(R.id.img_btn_facebook);		
		typeface = Typeface.createFromAsset(getAssets(), "fonts/helvetica.ttf");		
		tv_name.setTypeface(typeface);
		edit_note.setTypeface(typeface);		
		// Cleared first, so the title stays blank when no row matches srno.
		tv_name.setText("");
		DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		// Declared final so the save listener can capture it; the same handle serves the load
		// query and the save.
		final SQLiteDatabase db = dbhelper.getWritableDatabase();
		// the stored image number is zero-based, srno starts at 1
		no = GlobalVariable.getImgno();
		no = no + 1;		
		try{
			// With a stored image number of 4, no becomes 5 and this selects rows whose srno
			// matches '5'; if several match, the loop leaves the last one's name and note in the
			// views.
			note_cursor =  db.rawQuery("select image,name,note,noteflag from juice where  srno like '" + no + "'", null);
			if (note_cursor.moveToFirst()) 
			{
				do {				
					int notecol = note_cursor.getColumnIndex("note");				
					int name = note_cursor.getColumnIndex("name");
					String str = note_cursor.getString(notecol);				
					String str_name = note_cursor.getString(name);				
					// fromHtml parses markup in the stored name, and concatenating with "" turns
					// the result into a plain string, so any styling is dropped.
					tv_name.setText("" + Html.fromHtml(str_name));
					edit_note.setText(str);				
				} while (note_cursor.moveToNext());				
			}		
		} 
		catch (Exception e) {
				System.out.println(e.getMessage());
		}		
		btn_note_save.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				try {	
					btn_note_save.setImageResource(R.drawable.done_act);
					String str_edit = edit_note.getText().toString();				
					// An empty note overwrites note but leaves noteflag as it was; a non-empty
					// note also sets noteflag to 1; both branches finish the activity.
					if (str_edit.length() == 0) {
						String rawQuery = "UPDATE Juice SET  note = ? where srno = '" + no + "' ";
						db.execSQL(rawQuery, new Object[] { str_edit });
						CreateNote_Activity.this.finish();						
					}
					if (str_edit.length() != 0) {
						String rawQuery = "UPDATE Juice  SET noteflag= 1, note = ? where srno = '" + no + "' ";
						db.execSQL(rawQuery, new Object[] { str_edit });
						CreateNote_Activity.this.finish();
					}									
				} catch (Exception e) {
					System.out.println("this is error -- > "+e.getMessage());				
				}
				finally
				{					
					// Runs after either branch or after an exception, so the first tap on save
					// closes the cursor and the shared database.
					note_cursor.close();
					db.close();
				}
			}
		});			
		img_btn_alljuice.setOnClickListener(new View.OnClickListener() {			
			
			public void onClick(View v) {
		btn_enable();
				img_btn_alljuice.setClickable(false);
				img_btn_alljuice.setEnabled(false);
				Intent i = new Intent(CreateNote_Activity.this,
						HealthyJuice_Activity.class);				
				startActivity(i);
			finish();}
		});		
		img_btn_note.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				btn_enable();
				img_btn_note.setClickable(false);
				img_btn_note.setEnabled(false);
				// finish only marks the activity to close and this method keeps running, so the
				// note list is still started.
				CreateNote_Activity.this.finish();
				Intent i = new Intent(CreateNote_Activity.this,NoteList_Activity.class);
				CreateNote_Activity.this.finish();
				startActivity(i);
			}
		});		
	    img_btn_facebook.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				btn_enable();
                 finish();				
				CreateNote_Activity.this.img_btn_facebook.setClickable(false);
				CreateNote_Activity.this.img_btn_facebook.setEnabled(false);
				Intent i = new Intent(CreateNote_Activity.this,FavriouteList_Activity.class);	
				startActivity(i);
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.create_note_, menu);
		return true;
	}
	/**
	 * Enables all three navigation buttons; each navigation listener calls this before disabling
	 * its own button.
	 */
	private void btn_enable()
	{
		img_btn_alljuice.setEnabled(true);
		img_btn_facebook.setEnabled(true);
		img_btn_note.setEnabled(true);
	}
}
