/*
 * Shows the splash layout, prepares the bundled database through DataBaseHelper, then waits about
 * 1.5 seconds on a background thread before finishing itself and opening the main juice list. The
 * database steps run on the main thread before the wait starts, so a failure there stops the app
 * before any navigation.
 */
package com.dorberia.healthyjuice;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;

import java.io.IOException;

public class SplashScreen_Activity extends Activity {
	SQLiteDatabase db = null;
	Cursor cur_main;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		// /////////////////////creating database////////////////////
		DataBaseHelper dbhelper = new DataBaseHelper(getApplicationContext());
		try {
			// A failed creation is turned into an Error, stopping the app rather than continuing
			// without data.
			dbhelper.createDatabase();
		} catch (IOException e1) {
			throw new Error("Unable to create database");
		}

		try {
			dbhelper.openDatabase();
		} catch (SQLException sqle) {
			// Open failures are passed on unchanged.
			throw sqle;
		}
		// ////////////////////////////////////////////////////////////

		Thread splashThread = new Thread() {

			@Override
			public void run() {

				// Counts in 100 ms steps, so fifteen sleeps reach 1500 and end the loop.
				int waited = 0;
				try {
					while (waited < 1500) {

						try {
							sleep(100);
							waited += 100;
						} catch (InterruptedException e) {
							System.out.println("Error in SplashScreen Class: "
									+ e);
							// An interruption ends the wait early; the finally block still runs,
							// so the main screen opens sooner.
							break;
						}
					}

				} finally {
					// Back during the wait has already closed the splash screen and left the app.
					if (isFinishing()) return;
					// Finishing removes the splash from the back stack before the main list is
					// started.
					finish();
					Intent i = new Intent(SplashScreen_Activity.this,
							HealthyJuice_Activity.class);
					startActivity(i);
				}
			}
		};
		splashThread.start();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
