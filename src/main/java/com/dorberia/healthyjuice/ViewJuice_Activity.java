/*
 * Shows one juice recipe chosen by GlobalVariable's image number and lets the user switch between
 * its description, ingredients and directions, toggle it as a favourite, add a note, email it or
 * post it to Facebook. onCreate reads the recipe row into string fields, fills the views and wires
 * every button; the handlers then work from those strings and the number no, since the cursor and
 * database are closed before onCreate returns. The email and Facebook paths both first write the
 * juice picture to IMAGE.PNG with save_Image and then read that file back. Facebook work runs on
 * background threads and reports back through mFbHandler, mHandler or mRunOnUi, which all close
 * the one shared mProgress dialog. The email, note, favourite and Facebook buttons also reload an
 * interstitial ad, which shows itself as soon as it loads.
 */
package com.dorberia.healthyjuice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The activity is its own DialogInterface.OnClickListener so that alertbox can pass this as the OK
 * handler, which just dismisses the dialog.
 */
public class ViewJuice_Activity extends Activity  implements
		DialogInterface.OnClickListener {
	/**
	 * Created as the activity is constructed on the main thread, so runnables posted to it run on
	 * the UI thread; WallPostListener uses it to reach the views from the request thread.
	 */
	private Handler mRunOnUi = new Handler();
	private static final String APP_ID ="YOUR_FACEBOOK_APP_ID";
	/**
	 * Passed to authorize in onFacebookClick as the permissions to request at login.
	 */
	private static final String[] PERMISSIONS =
        new String[] {"publish_stream", "read_stream", "offline_access"};

    private Facebook mFacebook;
    
	/**
	 * Root of external storage; save_Image writes IMAGE.PNG here and both sendEmail and
	 * postToFacebook read it from the same place.
	 */
	File sdCardDirectory = Environment.getExternalStorageDirectory();

	private SharedPreferences mPrefs;
	TextView tv_name, tv_preptime, tv_serve, tv_totaltime, tv_title;
ImageButton img_btn_fb,img_btn_direction,img_btn_addnote,img_btn_email,img_btn_fav,img_btn_ingre,img_btn_desc,imageButtonlink;
	ImageView img_juice;
	Cursor cur_Juice;
	Cursor cur_Fav_update;
	 /**
	  * One more than GlobalVariable.getImgno(); used as the srno for every query and update on
	  * this screen and as the number in the drawable name.
	  */
	 int no;
	/**
	 * Filled from the last row the onCreate loop reads; the tab buttons, email and Facebook text
	 * all use these values afterwards.
	 */
	String str_name, str_Description, str_image, str_serve, str_directions,
	str_ingredients, str_preptime, str_servingsize, str_totaltime,
	str_title, msg_email_fb, msg_fb;
	List list_imagename;
	List listimage;
	List listname;
Typeface	typeface;
WebView webcontain;
	ScrollView sc;
	SQLiteDatabase db=null;
	/**
	 * Receives the result of the name lookup in getFbName: what 0 carries the profile name in obj
	 * and saves it to SessionStore, while any other what only confirms the connection.
	 */
	private Handler mFbHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 0) {
				String username = (String)msg.obj;
				if (username.equals(""))
					username = "No Name";
				SessionStore.saveName(username, ViewJuice_Activity.this);
				Toast.makeText(ViewJuice_Activity.this, "Connected to Facebook as " +
							username, Toast.LENGTH_SHORT).show();

			}
			else
				Toast.makeText(ViewJuice_Activity.this, "Connected to Facebook", Toast.LENGTH_SHORT).show();
		}
	};
	ImageView im;

	/**
	 * Receives the result of fbLogout: what 1 means logout threw, any other value means it
	 * finished.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgress.dismiss();
			if (msg.what == 1)
				Toast.makeText(ViewJuice_Activity.this, "Facebook logout failed", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(ViewJuice_Activity.this, "Disconnected from Facebook",
		Toast.LENGTH_SHORT).show();
		}
	};
	String FILENAME="AndroidSSO_data";
	/**
	 * One progress dialog shared by login, posting and logout; whichever handler or listener
	 * finishes first closes it.
	 */
	private ProgressDialog mProgress;
	private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Sets up the ads, reads the recipe for number no, fills the views, restores any Facebook
     * session and wires all buttons; the listeners capture the local ad request built here.
     */
    @SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		startAppAd = new StartAppAd(this);
		// The StartApp interstitial is shown right away and then another is loaded.
		startAppAd.showAd();
		startAppAd.loadAd();
		setContentView(R.layout.fl);
		
		
		final AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		 mAdView.loadAd(adRequest);
		 // Each loadAd on this interstitial leads to displayInterstitial from onAdLoaded, so every
		 // button that reloads it also shows an ad once loading finishes.
		 interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getResources().getString(R.string.app_ID_google));
			interstitial.setAdListener(new AdListener() {
			    @Override
			    public void onAdLoaded() {
			    	
			            displayInterstitial();
			          
			          super.onAdLoaded();
			    }

			    @Override
			    public void onAdFailedToLoad(int errorCode) {
			    	// A failed interstitial load removes the banner mAdView from the layout, not
			    	// the interstitial.
			    	mAdView.destroy();
			    	mAdView.setVisibility(View.GONE);
			        super.onAdFailedToLoad(errorCode);
			    }
			});
			 
			   String android_id = Settings.Secure.getString(getContentResolver(),
			            Settings.Secure.ANDROID_ID); 
			   
			    // Marks the emulator and this device's ANDROID_ID as test devices; the email,
			    // note, favourite and Facebook listeners reuse this same request.
			    final AdRequest ad = new AdRequest.Builder()
				 .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				 .addTestDevice(android_id)
				 .build();
			   
			  interstitial.loadAd(ad);
		sc= (ScrollView)findViewById(R.id. scrollView1);
         typeface=Typeface.createFromAsset(getAssets(), "fonts/helvetica.ttf");
         webcontain= (WebView)findViewById(R.id.webcontain);
         WebSettings webSettings = webcontain.getSettings();
         webSettings.setDefaultFontSize(17);
         
        
         img_btn_fav= (ImageButton)findViewById(R.id.imageButton9);
         
         img_btn_addnote= (ImageButton)findViewById(R.id.imageButton8);
         img_btn_email= (ImageButton)findViewById(R.id.imageButton6);
         img_btn_desc= (ImageButton)findViewById(R.id.imageButton1);
         img_btn_ingre= (ImageButton)findViewById(R.id.imageButton4);
         img_btn_direction= (ImageButton)findViewById(R.id.imageButton5);
         imageButtonlink= (ImageButton)findViewById(R.id.imageButtonlink);
         img_btn_desc.setImageResource(R.drawable.des_act);
         im = (ImageView) findViewById(R.id.im);
         
        
 		img_juice = (ImageView) findViewById(R.id.im);
		img_btn_fb= (ImageButton)findViewById(R.id.imageButton7);
         tv_name = (TextView) findViewById(R.id.tv_name);
         tv_name.setTypeface(typeface);
         tv_totaltime = (TextView) findViewById(R.id.tv_);
         tv_preptime = (TextView) findViewById(R.id.myew);
         tv_serve = (TextView) findViewById(R.id.tv_s);
         tv_title = (TextView) findViewById(R.id.textView5);
         tv_preptime.setTypeface(typeface);
         tv_totaltime.setTypeface(typeface);
         tv_serve.setTypeface(typeface);
         tv_title.setTypeface(typeface);
         WindowManager w = getWindowManager(); 
         Display d = w.getDefaultDisplay(); 
         int width=d.getWidth(); 
         int height=d.getHeight();
         if(height>900)
         {
         }
       
         // This connection serves only the recipe read and is closed at the end of onCreate; the
         // favourite code opens its own connections.
         DataBaseHelper dbhelper=new DataBaseHelper(getApplicationContext());
  		 db=dbhelper.getWritableDatabase();
         no = GlobalVariable.getImgno() ;
          no++;    
      // Example: if getImgno() returns 4, no is 5 and the query matches srno '5'.
      cur_Juice = db.rawQuery("select * from juice where  srno like '"+no+"'",null);
      listimage=new ArrayList();
      listname=new ArrayList();
      if(cur_Juice.moveToFirst())
       {

        // Every matching row overwrites the str_ fields, so with several matches the last row's
        // values are shown, while listimage collects the image name of each row.
        do{
        	int name = cur_Juice.getColumnIndex("name");
       	 

    		int image = cur_Juice.getColumnIndex("image");
 
    		 
    		 
    		int description = cur_Juice.getColumnIndex("Description");
    		int preptime = cur_Juice.getColumnIndex("preptime");
    		int totaltime = cur_Juice.getColumnIndex("totaltime");
    		int serve = cur_Juice.getColumnIndex("serve");
    		int ingredients = cur_Juice.getColumnIndex("ingredients");
    		int direction = cur_Juice.getColumnIndex("directions");
    		int servingsize = cur_Juice.getColumnIndex("servingsize");

    		str_name = cur_Juice.getString(name).toString();
    		str_Description = cur_Juice.getString(description).toString();
    		str_preptime = cur_Juice.getString(preptime).toString();
    		str_totaltime = cur_Juice.getString(totaltime).toString();
    		str_serve = cur_Juice.getString(serve).toString();
    		str_directions = cur_Juice.getString(direction).toString();
    		str_ingredients = cur_Juice.getString(ingredients).toString();
    		str_title = cur_Juice.getString(servingsize).toString();
    		System.out.println("str_serve"+str_title);
    		listname.add(android.text.Html.fromHtml(str_name));
		     
 	 	    str_image = cur_Juice.getString(image).toString();
             
             listimage.add(str_image);
             
 	 	
 	 	
             System.out.println(str_name);
             System.out.println(str_image);
             
        	  }while (cur_Juice.moveToNext());
         
       
    }
      // update_fav finds the juice shown by its image name.
      GlobalVariable.setImageName(str_image);
      // This one text is used for the web view, the email body and the Facebook dialog, whose
      // edited text is posted. Each field is first reduced from HTML to plain text.
      msg_email_fb="\n"+android.text.Html.fromHtml(str_name)+"\n Description :\n"+android.text.Html.fromHtml(str_Description)+"\n Ingredients :\n"+android.text.Html.fromHtml(str_ingredients)+"\n Direction\n"+android.text.Html.fromHtml(str_directions);
      
     
      
     // Copy of listimage kept as a field because onCreateDialog takes the first entry for the
     // picture in the Facebook dialog.
     listimgname= new ArrayList();
     listimgname.addAll(listimage);
     
     // The picture is found by name: no 5 gives "j05" and no 12 gives "j12", looked up as a
     // drawable of this package.
     int id = getResources().getIdentifier("j"+String.format("%02d", no), "drawable", getPackageName()); 
     img_juice.setImageResource(id);
     // The description loaded a few lines below replaces this page, so the description tab is what
     // shows first.
     webcontain.loadDataWithBaseURL(null,msg_email_fb, "text/html","utf-8", null);
     Spanned s1=android.text.Html.fromHtml(msg_email_fb);
  	
     String sts=""+s1;
  	
     Log.d("Test", sts);
      webcontain.loadDataWithBaseURL(null, str_Description, "text/html",
				"utf-8", null);
      // The name is converted from HTML to plain text before it goes into the TextView.
      Spanned s=android.text.Html.fromHtml(str_name);
  	
  	String st=""+s;
 	tv_name.setText(st);
 	tv_preptime.setText(str_preptime);
	tv_serve.setText(str_serve);
	tv_totaltime.setText(str_totaltime);
	tv_title.setText(str_title);
	 
	
    mProgress = new ProgressDialog(this);
	mFacebook = new Facebook(APP_ID);
	// Reloads a stored Facebook session so isSessionValid can skip login on later posts.
	SessionStore.restore(mFacebook, this);
	if ((mFacebook.isSessionValid())) {
		String name = SessionStore.getName(this);
		name = (name.equals("")) ? "" :  name;
	
	}

	
	
	// Shares a plain-text link to this app's store page through the system chooser; any exception
	// is ignored.
	imageButtonlink.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
		         Intent i = new Intent(android.content.Intent.ACTION_SEND);
		         i.setType("text/plain");
		         String appname=getResources().getString(R.string.app_name).toString();
		         String PACKAGE_NAME = getApplicationContext().getPackageName();
		         i.putExtra(android.content.Intent.EXTRA_SUBJECT, appname);
		         String sAux = "\nLet me recommend you this application\n\n";
		         sAux =appname +"\n" + sAux +"https://play.google.com/store/apps/details?id="+PACKAGE_NAME+"\n\n";             
		         i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
		         startActivity(Intent.createChooser(i, "Share Link"));
		     } catch(Exception e) {
		     }
		}
	});
      // The description, ingredients and directions tabs each reset all icons with img_src, scroll
      // back to the top and load their own HTML field into the web view.
      img_btn_desc.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 img_src();
				sc.fullScroll(ScrollView.FOCUS_UP);
			img_btn_desc.setImageResource(R.drawable.des_act);
			webcontain.loadDataWithBaseURL(null, str_Description, "text/html",
					"utf-8", null);
		}
	});
    img_btn_ingre.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 img_src();
			 sc.fullScroll(ScrollView.FOCUS_UP);
			 img_btn_ingre.setImageResource(R.drawable.ing_act);
			 webcontain.loadDataWithBaseURL(null, str_ingredients, "text/html",
						"utf-8", null);
		}
	});
    img_btn_direction.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			 img_src();
			 sc.fullScroll(ScrollView.FOCUS_UP);
			 img_btn_direction.setImageResource(R.drawable.dir_act);
			 webcontain.loadDataWithBaseURL(null, str_directions, "text/html",
						"utf-8", null);
		}
	});
    // Safe to close here because the listeners above only use the copied strings and no, never the
    // cursor.
    cur_Juice.close();   
    db.close(); 
   // Sets the favourite icon from the current flag before the user taps anything.
   update_fav();
	img_btn_email.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
	
		
			// Reloading the interstitial makes it show once loaded, through the listener set in
			// onCreate.
			interstitial.loadAd(ad);
			img_src();
			
			img_btn_email.setImageResource(R.drawable.email_act);
			// The image must be written before sendEmail attaches it.
			save_Image();
			sendEmail();
			
		}
	});
	// Opens CreateNote_Activity; nothing about this recipe is passed in the intent.
	img_btn_addnote.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			interstitial.loadAd(ad);
			img_src();
			 img_btn_addnote.setImageResource(R.drawable.add_act);
			Intent i =new Intent( getApplicationContext(), CreateNote_Activity.class);
			startActivity(i);
		}
	});
	// Toggles the flag column for srno no, using a connection opened and closed within this click.
	img_btn_fav.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
	
			
			interstitial.loadAd(ad);
			DataBaseHelper dbhelper=new DataBaseHelper(getApplicationContext());
	  		 db=dbhelper.getWritableDatabase();
		 // Only the row count is read, so the listed columns don't matter; 1 means the recipe is a
		 // favourite now.
		 Cursor cur_Fav = db.rawQuery("select name,image flag from juice where srno = '"+no+"' and flag=1",null);	
		             System.out.println("this is len===> "+cur_Fav.getCount());
		  
		if(cur_Fav.getCount()==1)

		{
			System.out.println("this is cnt " +cur_Fav.getCount()); 
		// update_fav below runs after the flag changes and sets the icon again from the new flag,
		// so the icon it chooses is the one that stays.
		img_btn_fav.setImageResource(R.drawable.fav_act);
		String rawQuery = "UPDATE juice SET  flag = 0 where srno = '"+no+"' ";
		// The UPDATE has to run before update_fav, which reads the flag on a connection of its own.
		db.execSQL(rawQuery);
		update_fav();
		alertbox(getResources().getString(R.string.app_name), "Removed from Favourite ");
		}
		// The count was fetched before the UPDATE above, and the cursor keeps it, so a row
		// just cleared to flag 0 is not toggled straight back here.
		if(cur_Fav.getCount()==0)

		{
			System.out.println("this is cnt " +cur_Fav.getCount());
		img_btn_fav.setImageResource(R.drawable.fav);
		
		String rawQuery = "UPDATE juice SET  flag = 1 where srno = '"+no+"' ";
		db.execSQL(rawQuery);
		update_fav();
		alertbox(getResources().getString(R.string.app_name), "Added to Favourite ");
		}
		cur_Fav.close();
		db.close();
		}
	});
	img_btn_fb.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			interstitial.loadAd(ad);
			save_Image();
			// Activity.showDialog builds the dialog through onCreateDialog the first time for id 0
			// and reuses it after that, so its text is filled only once per activity instance.
			showDialog(0);
		}
	});
  
	}

    /**
     * Shows a cancelable message dialog whose OK button goes to this activity's onClick, with the
     * message text in the app's Helvetica typeface.
     */
    protected void alertbox(String title,String mymessage)
    {
           AlertDialog dialog = new AlertDialog.Builder(this)
           .setTitle(title)
           .setPositiveButton(android.R.string.ok,this)
           .setIcon(R.drawable.icnsmall)
           .setMessage(mymessage)
           .show();
           
           // Must call show() prior to fetching text view
           TextView textView = (TextView)dialog.findViewById(android.R.id.message);
           dialog.setCancelable(true); 
          
           textView.setTypeface(typeface);
           
    }
	/**
	 * Writes the current juice picture to IMAGE.PNG in external storage, replacing any earlier
	 * file, so the email and Facebook paths have a file to send.
	 */
	public void save_Image()
	{
		
		
		  
		 // Sets the picture again from no so the drawable is the juice bitmap whatever the view
		 // showed before.
		 int id = getResources().getIdentifier("j"+String.format("%02d", no), "drawable", getPackageName()); 
		 img_juice.setImageResource(id);
		 
		// Relies on the drawable from setImageResource being a BitmapDrawable.
		BitmapDrawable drawable = (BitmapDrawable)img_juice.getDrawable();
		Bitmap bitmap = drawable.getBitmap();
		File image = new File(sdCardDirectory, "IMAGE.PNG");
		boolean success = false;

		// Encode the file as a PNG image.
		FileOutputStream outStream;
		try {

			outStream = new FileOutputStream(image);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			/* 100 to keep full quality of the image */

			outStream.flush();
			outStream.close();
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (success) {
			System.out.println("this is path where stored.."+Environment.getExternalStorageDirectory().getAbsolutePath());

		} else {
			// Only a toast reports the failure; the email or Facebook dialog step that follows in
			// the caller still runs.
			Toast.makeText(getApplicationContext(), "Error during image sending", Toast.LENGTH_LONG)
					.show();
					
					}
	}

	/**
	 * Opens HealthyJuice_Activity as a new screen and finishes this one instead of relying on the
	 * back stack alone.
	 */
	@Override
	public void onBackPressed() {
	      
	    Intent i= new Intent(this,HealthyJuice_Activity.class);
	    startActivity(i);
	    finish();
	   super.onBackPressed();	
	}
    
	/**
	 * OK handler for alertbox dialogs.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
	}
    
	/**
	 * Expects save_Image to have written IMAGE.PNG first, as the email button does. The attachment
	 * is that file in sdCardDirectory.
	 */
	protected void sendEmail() {
		String sPhotoFileName = "IMAGE.PNG";
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		 emailIntent.setType("application/image");
		// The subject is the plain-text name followed by " -(Fruit Juice)".
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, Html.fromHtml(str_name).toString()+" -(Fruit Juice)");
		emailIntent.putExtra(Intent.EXTRA_TEXT,  msg_email_fb);
		// This URI is only logged; the attachment below is built with Uri.fromFile.
		Log.v(this.getClass().getSimpleName(),"sPhotoUri="+Uri.parse("file:/"+sdCardDirectory + "/" + sPhotoFileName));
	
		System.out.println("this is path where stored.."+Environment.getExternalStorageDirectory().getAbsolutePath());
		emailIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(sdCardDirectory, sPhotoFileName)));
		startActivity(Intent.createChooser(emailIntent, " Mail Send..."));
        
		
	
	}
	  
		/**
		 * Returning true lets the inflated menu show.
		 */
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			 MenuInflater inflater = getMenuInflater();
			 inflater.inflate(R.menu.view_juice_, menu);
			return true;
		}
		
		/**
		 * With a valid session this asks whether to log out, calling fbLogout on Yes; without one
		 * it starts a login that forces the Facebook dialog.
		 */
		private void onFacebookClick() {
	        if (mFacebook.isSessionValid()) {
	        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        	builder.setMessage("Delete current Facebook connection?")
	        	       .setCancelable(false)
	        	       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	        	           public void onClick(DialogInterface dialog, int id) {
	        	        	    fbLogout();
	        	           }
	        	       })
	        	       .setNegativeButton("No", new DialogInterface.OnClickListener() {
	        	           public void onClick(DialogInterface dialog, int id) {
	        	                dialog.cancel();
	        	           }
	        	       });
	        	AlertDialog alert = builder.create();
	        	alert.show();
	        }
	        else {
		        mFacebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new FbLoginDialogListener());
	        }
	    }
		/**
		 * On success it saves the session and goes on to getFbName, which also posts; errors only
		 * show a toast.
		 */
		private final class FbLoginDialogListener implements Facebook.DialogListener {
	      
	        public void onComplete(Bundle values) {
	            SessionStore.save(mFacebook, ViewJuice_Activity.this);
	            getFbName();
	        }

	        public void onFacebookError(FacebookError error) {
	            Toast.makeText(ViewJuice_Activity.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
	        }
	        
	        public void onError(DialogError error) {
	            Toast.makeText(ViewJuice_Activity.this, "Facebook connection failed", Toast.LENGTH_SHORT).show();
	        }

	        /**
	         * A cancelled login does nothing, so mProgress is never shown on that path.
	         */
	        public void onCancel() {}
	    }
		
		/**
		 * Called after login: it starts the post first and then fetches the profile name on a
		 * background thread.
		 */
		private void getFbName() {

			mProgress.setMessage("Finalizing ...");
			mProgress.show();
			// postToFacebook changes mProgress's message to "Posting ..."; the post listener or
			// mFbHandler dismisses it, whichever finishes first.
			postToFacebook("from get fbname");

			// what stays 1 and name stays empty unless the "me" request and its JSON "name" field
			// both succeed.
			new Thread() {
				@Override
				public void run() {
					String name = "";
					int what = 1;

					try {
						String me = mFacebook.request("me");
						JSONObject jso = (JSONObject) new JSONTokener(me).nextValue();
						name = jso.getString("name");
						what = 0;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Handing the result to mFbHandler moves the toast and the name saving onto
					// the UI thread.
					mFbHandler.sendMessage(mFbHandler.obtainMessage(what, name));
				}
			}.start();
		}
	    /**
	     * Clears the stored session and logs out on a background thread, then reports through
	     * mHandler.
	     */
	    private void fbLogout() {
	    	mProgress.setMessage("Disconnecting from Facebook");
			mProgress.show();
	    	new Thread() {
				@Override
				public void run() {
					// The stored session is cleared before logout is tried, so it is gone even if
					// logout throws.
					SessionStore.clear(ViewJuice_Activity.this);
					int what = 1;
					
					try {
						mFacebook.logout(ViewJuice_Activity.this);
						what = 0;
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					mHandler.sendMessage(mHandler.obtainMessage(what));
				}
			}.start();
	    }

	/**
	 * Runs with a valid session: straight from the post dialog's OK when signed in, else from
	 * getFbName once login completes. The message is the dialog's text, and the image is the file
	 * written by save_Image, re-encoded as JPEG.
	 */
	private void postToFacebook(String review) {
		mProgress.setMessage("Posting ...");
        mProgress.show();
        // The runner sends the request off the main thread and calls the listener when it's done.
        AsyncFacebookRunner mAsyncFbRunner = new AsyncFacebookRunner(mFacebook);
    	// Reads back the PNG written by save_Image and encodes it as JPEG bytes for the upload.
    	Bitmap bi = BitmapFactory.decodeFile(new File(sdCardDirectory, "IMAGE.PNG").getPath());
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	bi.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    	byte[] data = baos.toByteArray();
    	Bundle params = new Bundle();
    	// The photo bytes go under "picture" and the text the user edited, kept in msg_fb, under
    	// "message".
    	params.putByteArray("picture", data);
    	params.putString("message",msg_fb);
    
    	// Posts to the "photos" graph path with POST.
    	mAsyncFbRunner.request("photos", params, "POST", new WallPostListener());
	}
	private ArrayList<String> listimgname;
	/**
	 * Runs the success feedback through mRunOnUi because onComplete is called from the runner's
	 * thread, not the UI thread.
	 */
	private final class WallPostListener extends BaseRequestListener {
    
        public void onComplete(final String response) {
            mRunOnUi.post(new Runnable() {
                @Override
                public void run() {
                	
                	 
                	mProgress.cancel();
                	 
                	 
                	Toast.makeText(ViewJuice_Activity.this, "Posted to Facebook", Toast.LENGTH_SHORT).show();
                   
                }
            });
        }
    }  
	/**
	 * Builds the Facebook post dialog, whatever the id: an editable text box prefilled with
	 * msg_email_fb above the juice picture.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		
		// Custom layout for the Facebook post dialog
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		LinearLayout layout= new LinearLayout(this);
		 layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundResource(R.drawable.page_bgx);
		// Twenty lines tall so most of the recipe text is visible for editing.
		final EditText input = new EditText(this);	
		input.setTypeface(typeface);
		input.setLines(20);
		final EditText input2 = new EditText(this);		
		 final ImageView imfb = new ImageView(this);
		
		layout.addView(input);
		
		alert.setView(layout);
		
		alert.setTitle("Post on facebook");
		
		input.setText(msg_email_fb);
		
		// Uses the image name from the first row read in onCreate as the drawable name for the
		// picture.
		int resId = getResources().getIdentifier(listimgname.get(0).toString(), "drawable", getPackageName());
		 imfb.setImageResource(resId);
		 layout.addView(imfb);
		
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		// The trimmed text is stored in msg_fb, which postToFacebook sends as the message.
		String value = input.getText().toString().trim();
		msg_fb = value;
		// With a session the post goes out now; onFacebookClick then runs either way, asking to
		// log out if signed in, or logging in and posting through getFbName if not.
		if (mFacebook.isSessionValid()) postToFacebook("hello");
		onFacebookClick();
			
		}
		});
		
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int whichButton) {
		    dialog.cancel();
		  }
		});
		
		return alert.create();
	}
     /**
      * Opens and closes its own connection, so it reads the flag after any UPDATE already run on
      * another connection.
      */
     public void update_fav()
      {     
        DataBaseHelper dbhelper=new DataBaseHelper(getApplicationContext());
		SQLiteDatabase db=dbhelper.getWritableDatabase();
	    // Matches the image column against GlobalVariable.getImageName(), not srno. A count of 1
	    // shows the active icon and 0 the plain one. Any other count leaves the icon as it is.
	    cur_Fav_update = db.rawQuery("select * from juice where flag=1 and image like ?",new String[] {String.valueOf(GlobalVariable.getImageName())});	
		
	      if(cur_Fav_update.getCount()==1)
           {	img_btn_fav.setImageResource(R.drawable.fav_act);}
          
           if(cur_Fav_update.getCount()==0)
          {img_btn_fav.setImageResource(R.drawable.fav); }
          
              
          cur_Fav_update.close();
          db.close();
      }
   
     /**
      * Resets all six action buttons to their inactive icons; each handler then sets its own
      * button's active icon.
      */
     public void img_src()
     {
    	   img_btn_fb.setImageResource(R.drawable.fb);
	  	      
	  	        img_btn_addnote.setImageResource(R.drawable.add); 
	  	        img_btn_email.setImageResource(R.drawable.email);
	  	        img_btn_desc.setImageResource(R.drawable.des);
	  	        img_btn_ingre.setImageResource(R.drawable.ing);
	  	       img_btn_direction.setImageResource(R.drawable.dir);
     }
     
    private InterstitialAd interstitial;
    /**
     * Called from onAdLoaded, so isLoaded is normally true here; it shows nothing otherwise.
     */
    public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (interstitial.isLoaded()) {
			interstitial.show();
			
		}
		
		
	}
    public void displayInterstitial1() {
  	
			interstitial.show();
	}
  	AdRequest ad;

  	/**
  	 * Every key press, not only Back, is passed to the StartApp ad before the normal handling.
  	 */
  	@Override
  	public boolean onKeyDown(int keyCode, KeyEvent event) {
  	    startAppAd.onBackPressed();
  	    return super.onKeyDown(keyCode, event);
  	}
}
