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
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Lists every juice; the splash screen, the All tab and the back key of the other screens land
 * here.
 */
public class HealthyJuice_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favrioute_list);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		((ImageButton) findViewById(R.id.img_btn_alljuice)).setImageResource(R.drawable.all_act);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/helvetica.ttf");
		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setTypeface(typeface);
		tv_name.setText("All Juices");
		ListView listview = (ListView) findViewById(R.id.listfav);
		DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		Cursor cur_juice = db.rawQuery("select srno,name from juice order by srno", null);
		ArrayList<CharSequence> listname = new ArrayList<CharSequence>();
		ArrayList<Integer> listpicture = new ArrayList<Integer>();
		final ArrayList<Integer> listno = new ArrayList<Integer>();
		while (cur_juice.moveToNext()) {
			int no = cur_juice.getInt(0);
			listno.add(no);
			listname.add(Html.fromHtml(cur_juice.getString(1)));
			// The picture is "j" and the number in two digits; 0 when no drawable has that name.
			listpicture.add(getResources().getIdentifier("j" + String.format("%02d", no),
					"drawable", getPackageName()));
		}
		cur_juice.close();
		db.close();
		listview.setAdapter(new ListviewAdapter(this, listname, listpicture));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stored minus one, as the other lists do; ViewJuice_Activity adds one back.
				GlobalVariable.setImgno(listno.get(position) - 1);
				finish();
				startActivity(new Intent(HealthyJuice_Activity.this, ViewJuice_Activity.class));
			}
		});
		findViewById(R.id.img_btn_addnote).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				startActivity(new Intent(HealthyJuice_Activity.this, NoteList_Activity.class));
			}
		});
		findViewById(R.id.img_btn_facebook).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				startActivity(new Intent(HealthyJuice_Activity.this, FavriouteList_Activity.class));
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
