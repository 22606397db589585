package com.dorberia.healthyjuice;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * Opens the app's juice database. The data ships as the SQL script assets/juice.sql, which
 * createDatabase() runs into the database when that does not exist yet.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "healthyjuice.db";
	private static final String DB_SCRIPT = "juice.sql";
	private final Context myContext;
	private String script;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		myContext = context;
	}

	/**
	 * Reads the shipped script; opening the database then runs it in onCreate when the database
	 * is new.
	 */
	public void createDatabase() throws IOException {
		Scanner scanner = new Scanner(myContext.getAssets().open(DB_SCRIPT), "UTF-8");
		script = scanner.useDelimiter("\\A").next();
		scanner.close();
		getWritableDatabase();
	}

	public void openDatabase() throws SQLException {
		getWritableDatabase();
	}

	/**
	 * Runs in the helper's transaction, so a failing script leaves no half-built database. The
	 * statements end with a semicolon at the end of a line.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String statement : script.split(";\\s*\\n")) {
			db.execSQL(statement);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
