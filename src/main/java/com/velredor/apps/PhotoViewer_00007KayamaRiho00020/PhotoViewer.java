/*
 * Runs a full-screen photo slideshow. It reads a raw text list of photo names, builds a Viewer
 * with a ViewerOperation overlay and a bottom button bar with a banner, and stores three ints
 * (interval index, photo number, repeat flag) in a small data file through SFile. Most state is
 * static, so other screens can read and set the saved values and query the photo order. When the
 * app opens the thumbnail or settings screen, onPause tears the viewer down. onActivityResult
 * copies the returned values, and onResume rebuilds the viewer from them. Wallpaper creation shows
 * a spinner and defers the work to the main thread through a Handler.
 */
package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import adrib.banner.listener.BannerListener;
import adrib.banner.make.com.BannerMake;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velredor.apps.Android.Def;
import com.velredor.apps.Android.GraphicsManager;
import com.velredor.apps.Android.IMG_IDX;
import com.velredor.apps.Android.SFile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Implements Runnable so the same run method serves both wallpaper creation (mode 0) and setAdv
 * (mode 1), and BannerListener for banner callbacks.
 */
public class PhotoViewer extends Activity implements BannerListener, Runnable
{

	/**
	 * These extra keys serve both directions: Start_Activity sends the values with them, and
	 * onActivityResult reads them back from the returned intent.
	 */
	final public static String INTENT_INTERVAL_IDX = "InterIdx";
	final public static String INTENT_PHOTO_NO = "PhotoNo";
	final public static String INTENT_REPEAT = "RepeatFlag";

	public static final int ACTIVITY_VIEWER = 0;
	public static final int ACTIVITY_THUMB = 1;
	public static final int ACTIVITY_SETTING = 2;

	/**
	 * The saved interval index selects one entry here and ViewerInit passes it to ViewerOperation.
	 * Index 2 gives 5, and any index outside 0..6 makes ViewerInit throw.
	 */
	public static final int[] INTERVAL_TIMES = new int[]{2,3,5,10,20,30,60};

	public static final String DATA_NAME = "viewer.dat";
	/**
	 * Slot numbers in m_SaveDatas, and SAVE_MAX is how many ints Load and Save transfer. The file
	 * holds them in slot order.
	 */
	public static final int SAVE_INTERVALIDX = 0;
	public static final int SAVE_PHOTONO = 1;
	public static final int SAVE_REPEAT = 2;
	public static final int SAVE_MAX = 3;


	/**
	 * Set by the Back key or EXIT_ON. onResume then finishes, and onPause calls Exit and ends the
	 * process.
	 */
	private static boolean m_bExit = false;

	/**
	 * Static, so the values outlive this activity instance and stay shared with the other screens
	 * through the GET_/SET_ accessors.
	 */
	private static int[] m_SaveDatas = new int[]{0,0,0};


	private static int m_PhotoNum = 0;
	/**
	 * Filled by Load_FileList. Entry i is the sorted rank of line i of the list.
	 */
	private static int[] m_PhotoOrder = null;
	private static GraphicsManager m_GrpMgr = null;
	private static FrameLayout m_FLayout = null;
	private static Viewer m_View = null;
	private static ViewerOperation m_VOpt = null;
	/**
	 * Placeholder content view that ViewerExit installs after removing the real layout.
	 */
	private static View m_tmpView = null;
	



	public static void EXIT_ON(){ m_bExit = true; }

	public static int GET_SAVE_INTERVAL(){return m_SaveDatas[SAVE_INTERVALIDX]; }
	public static int GET_SAVE_PHOTONO(){ return m_SaveDatas[SAVE_PHOTONO]; }
	public static int GET_SAVE_REPEAT(){ return m_SaveDatas[SAVE_REPEAT]; }
	public static void SET_SAVE_INTERVAL( int dat ){m_SaveDatas[SAVE_INTERVALIDX] = dat; }
	public static void SET_SAVE_PHOTONO( int dat ){ m_SaveDatas[SAVE_PHOTONO] = dat; }
	public static void SET_SAVE_REPEAT( int dat ){ m_SaveDatas[SAVE_REPEAT] = dat; }

	public static int Get_PhotoNum(){return m_PhotoNum; }
	/**
	 * Maps a display index to a resource index through the sorted rank from Load_FileList, offset
	 * by the first photo's slot. Throws if the list has not loaded, since m_PhotoOrder is then null.
	 */
	public static int Get_PhotoOrder( int idx ){return m_PhotoOrder[idx] + IMG_IDX.P00000001; }
	/**
	 * Uses the saved photo number directly with the same offset, with no reordering through
	 * m_PhotoOrder.
	 */
	public static int Get_PhotoOrder_forWallPaper( int idx ){return idx + IMG_IDX.P00000001; }
	public static GraphicsManager Get_GrpMgr(){ return m_GrpMgr; }
	public static boolean IS_VIEW_EXSISTING(){ return m_View != null; }








    /**
     * The order matters here. Exit clears static state that may survive from an earlier instance
     * in the same process and calls SFile.Exit before SFile.Init re-initialises it. Init runs last
     * because it reads the data file through SFile.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	Def.DebugPrint_Comment("onCreate");
        super.onCreate(savedInstanceState);
        



        String pkg_name = this.getApplicationContext().getPackageName();
        // The title is looked up by resource name at run time rather than through a generated id.
        int app_name_id = getResources().getIdentifier("app_name", "string", pkg_name);
        setTitle( getResources().getString(app_name_id) );

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

		Exit();
        m_GrpMgr = new GraphicsManager(this);
        m_bExit = false;
        m_PhotoNum = 0;
        SFile.Init(this);
		Def.SET_DISP_METRICS(this);
		Def.DebugPrint_DisplayMetrics();
    	getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
    	Def.DebugPrint_MemoryInfo(this);


        Init();
    }
	@Override
    public void onRestart()
    {
		Def.DebugPrint_Comment("onRestart");
    	super.onRestart();
    }
	@Override
	public void onStart()
	{
		Def.DebugPrint_Comment("onStart");
		super.onStart();
		// bm stays null until setAdvLayout first builds the banner, so these banner calls are
		// skipped before that.
		if( bm != null ){
        	bm.timeReStart();
        }
	}
	@Override
	public void onResume()
	{
		Def.DebugPrint_Comment("onResume");
		super.onResume();
		// finish does not return, so the viewer can still be rebuilt on the next line during this
		// call.
		if(m_bExit ) finish();
		// Rebuilt here rather than in onRestart, so that a result that arrives after onStart is
		// already in the saved values.
		if( m_View == null ) ViewerInit();
	}

	@Override
 	public void onPause()
 	{
 		Def.DebugPrint_Comment("onPause");
 		super.onPause();

  		// m_View must be non-null here. ViewerExit nulls it, and it is rebuilt only in onResume
  		// or Init, so the order of lifecycle calls matters.
  		SET_SAVE_PHOTONO( m_View.m_PhotoNo );
  		SaveData();

  		// Set by Start_Activity. The viewer is torn down only when leaving for another screen of
  		// this app, and onResume rebuilds it.
  		if( m_bNext ){
  			ViewerExit();
  			m_bNext = false;
  		}

		// Exit clears all static state first, then System.exit ends the whole process rather than
		// just this activity.
		if( m_bExit )
		{
			Exit();
			System.exit(0);
		}
	}
	@Override
	public void onStop()
	{
		Def.DebugPrint_Comment("onStop");
		super.onStop();
		if( bm != null ){
        	bm.bannerStop();
        }
	}
	@Override
	public void onDestroy()
	{
		Def.DebugPrint_Comment("onDestroy");
		super.onDestroy();
		if( bm != null ){
        	bm.bannerDestroy();
        }
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

    }


    /**
     * True between Start_Activity and the next onPause, marking that the viewer should be
     * released.
     */
    private boolean m_bNext = false;
	/**
	 * Neither requestCode nor resultCode is checked. getInt returns 0 for a missing key, so an
	 * extras bundle without these keys resets all three values to 0. Because onPause released the
	 * viewer, onResume then rebuilds it with whatever values this method leaves in m_SaveDatas.
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
 		Def.DebugPrint_Comment("onActivityResult");
 		boolean bSet = false;

 		if( intent != null )
 		{
 			Bundle extras = intent.getExtras();
 			if( extras != null ){
 				SET_SAVE_INTERVAL(extras.getInt(INTENT_INTERVAL_IDX));
 				SET_SAVE_PHOTONO(extras.getInt(INTENT_PHOTO_NO));
 				SET_SAVE_REPEAT(extras.getInt(INTENT_REPEAT));
 				bSet = true;
 			}
 		}
 		// For example, when the child screen returns no data, the values onPause wrote to the file
 		// are read back.
 		if( !bSet ){
			ViewerLoadData();
 		}
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // Returning false keeps the system options menu from showing. The on-screen MENU button
        // calls showMenu instead.
        return false;
    }


    /**
     * Toggles isSetAdvLayout and rebuilds the overlay. m_View is re-added first so that
     * setAdvLayout can insert the new baseLayout at index 1, above it. Switching to the button bar
     * also calls Photo_SetAllSizeAll and Operation_ChangeVisible on the viewer and its controls.
     */
    public void showMenu()
    {
    	if( isSetAdvLayout ){
    		m_FLayout.removeAllViews();
    		baseLayout.removeAllViews();
    		isSetAdvLayout = false;
    		m_FLayout.addView( m_View, Def.CREATE_VG_PARAMS(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT) );
    		setAdvLayout();
    	}else{
    		m_FLayout.removeAllViews();
    		baseLayout.removeAllViews();
    		isSetAdvLayout = true;
    		m_FLayout.addView( m_View, Def.CREATE_VG_PARAMS(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT) );
    		setAdvLayout();
    		m_View.Photo_SetAllSizeAll();
    		m_VOpt.Operation_ChangeVisible();
    	}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // result starts true, so a Back press while the viewer is missing or not yet initialised
        // is consumed and does nothing.
        boolean result = true;
    	switch(keyCode)
    	{
	        case KeyEvent.KEYCODE_BACK:
	        	if(event.getAction()==KeyEvent.ACTION_DOWN)
	        	{
		    		if( m_View != null && m_View.Is_Initialized() ){
		    			finish();
		    			// Setting the flag makes the onPause that follows finish() call Exit and
		    			// end the process.
		    			m_bExit = true;
		    		}
		    		break;
	        	}
	        	result = super.onKeyDown(keyCode, event);
	            break;
	        default:
	        	result = super.onKeyDown(keyCode, event);
    	}

	    return result;
    }









    private void Init()
    {
        m_bNext = false;

        // Saved values load before the list and the viewer, because ViewerInit reads the photo
        // number and interval index from them.
        ViewerLoadData();

    	int id;

    	id = R.raw.filelist;
    	// During the limited period a different raw list is used and a one-button notice is shown.
    	// Its OK handler does nothing beyond closing the dialog.
    	if(IsLimited(this)){
    		id = R.raw.limitedlist;
    		limitAppFlg = true;
			m_AlertBuilder = new AlertDialog.Builder(this);
			m_AlertBuilder.setMessage(getResources().getString(R.string.limitation));
			m_AlertBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}});

			m_AlertDialog = m_AlertBuilder.create();
			m_AlertDialog.show();
    	}
    	
		// If the list cannot be read or is empty, the activity finishes without building a viewer.
		if( Load_FileList(id) ){
    		ViewerInit();
    		m_tmpView = new View( this );
    	}
    	else{
			Def.DebugPrint("Load photo list error!!");
    		finish();
    	}
	}

    private static AlertDialog.Builder m_AlertBuilder;
    private static AlertDialog m_AlertDialog;
    public static boolean limitAppFlg = false;


	/**
	 * True means the left/MENU/right button bar is shown. False means the ViewerOperation view
	 * takes its place.
	 */
	private boolean isSetAdvLayout = true;
    
    // Limited during the first 15 minutes after the first launch
    public static boolean IsLimited(Context context){
        boolean result = true;
        long limitTime = 15 * 60 * 1000;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long initialTime = prefs.getLong("initialTime", -1);
        if( -1 == initialTime ){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("initialTime", System.currentTimeMillis());
            editor.commit();
        }else{
        	if( System.currentTimeMillis() - initialTime >= limitTime ){
	        	result = false;
        	}
        }
		return result;
    }
    
    private void ViewerLoadData()
    {
		// Load fails only when the file cannot be opened. Defaults of 0 are then written, so the
		// next run finds a file.
		if( !Load() ){
			SET_SAVE_INTERVAL( 0 );
			SET_SAVE_PHOTONO( 0 );
			SET_SAVE_REPEAT( 0 );
			SaveData();
		}
    }

    private void ViewerInit()
    {
    	// The viewer starts at the saved photo number, and ViewerOperation gets the interval value
    	// selected from INTERVAL_TIMES together with the repeat flag.
    	m_View = new Viewer( getApplication(), m_SaveDatas[SAVE_PHOTONO] );
		m_VOpt = new ViewerOperation( this, m_View, INTERVAL_TIMES[ m_SaveDatas[SAVE_INTERVALIDX] ], m_SaveDatas[SAVE_REPEAT] );
		m_FLayout = new FrameLayout(this);
		m_FLayout.addView( m_View, Def.CREATE_VG_PARAMS(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT) );
		
		setAdvLayout();
		
		setContentView( m_FLayout );
		
		
		
    }
	
    
    public LinearLayout advlayout = null;
    public LinearLayout baseLayout = null;
    public LinearLayout liLayout = null;
    private BannerMake bm = null;
    
    /**
     * Builds a bottom-aligned vertical column holding either the button bar or m_VOpt, followed by
     * the banner. It adds the column to m_FLayout at index 1, so m_FLayout must already hold
     * m_View at index 0.
     */
    public void setAdvLayout(){
    	
    	if( baseLayout != null ){
    		// Clearing the old column detaches advlayout from it. A view with a parent cannot be
    		// added to the new column.
    		baseLayout.removeAllViews();
    	}

    	baseLayout = new LinearLayout(this);
    	baseLayout.setOrientation(LinearLayout.VERTICAL);
    	baseLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
    	baseLayout.setVerticalGravity(Gravity.BOTTOM);
    	
		if( isSetAdvLayout ){
	    	liLayout = new LinearLayout(this);
	    	liLayout.setOrientation(LinearLayout.HORIZONTAL);
	    	liLayout.setVerticalGravity(Gravity.BOTTOM);
	    	// LinearLayout.LayoutParams sizes are in pixels. The left and right cells get a weight
	    	// of 1 and share the row with the MENU cell.
	    	LinearLayout.LayoutParams lpvav = new LinearLayout.LayoutParams(480, 80);
	    	liLayout.setLayoutParams(lpvav);
	    	Resources r=getResources();
	    	LinearLayout leftLayout = new LinearLayout(this);
	    	LinearLayout.LayoutParams lpleft = new LinearLayout.LayoutParams(150, 110	,1);
	    	leftLayout.setLayoutParams(lpleft);
	    	Bitmap bmp_left = BitmapFactory.decodeResource(r, R.drawable.icon_v_left_bs);
	    	ImageView left = new ImageView(this);
	    	left.setImageBitmap(bmp_left);
	    	left.setOnClickListener(new View.OnClickListener(){
               @Override
               public void onClick(View v) {
            		m_VOpt.buttonScroll_L();
               }});
	    	left.setPadding(0, 65, 0, 0);

			leftLayout.addView(left);
			liLayout.addView(leftLayout);
	    	
			LinearLayout menuLayout = new LinearLayout(this);
	    	menuLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 50	,1));
	    	menuLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
	    	
	    	// The RelativeLayout stacks the MENU text over the menu icon.
	    	RelativeLayout menu_rl = new RelativeLayout(this);

	    	LinearLayout button_ll = new LinearLayout(this);
	    	button_ll.setVerticalGravity(Gravity.BOTTOM);
	    	button_ll.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
	    	button_ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	    	Bitmap bmp_menu = BitmapFactory.decodeResource(r, R.drawable.icon_v_menu);

			
			ImageView menu = new ImageView(this);
	    	menu.setImageBitmap(bmp_menu);
	    	menu.setOnClickListener(new View.OnClickListener(){
               @Override
               public void onClick(View v) {
            	   showMenu();
               }});
			button_ll.addView(menu);
			
			menu_rl.addView(button_ll);
			


			
			
			
			TextView  menu_txt = new TextView(this);
			menu_txt.setTextSize(12);
			menu_txt.setText("MENU");
			menu_txt.setTextColor(Color.BLACK);
			menu_txt.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
			LinearLayout tex_ll = new LinearLayout(this);
			tex_ll.setGravity(Gravity.CENTER);
			tex_ll.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			tex_ll.addView(menu_txt);
			menu_rl.addView(tex_ll);
			menuLayout.addView(menu_rl);
			
			
			
			liLayout.addView(menuLayout);
			LinearLayout rightLayout  = new LinearLayout(this);
			LinearLayout.LayoutParams lpright = new LinearLayout.LayoutParams(150, 110	,1);
			rightLayout.setLayoutParams(lpright);
			Bitmap bmp_right = BitmapFactory.decodeResource(r, R.drawable.icon_v_right_bs);
			ImageView right = new ImageView(this);
	    	right.setImageBitmap(bmp_right);
			right.setOnClickListener(new View.OnClickListener(){
               @Override
               public void onClick(View v) {
            		m_VOpt.buttonScroll_R();
               }});
			right.setPadding(0, 65, 0, 0);
			rightLayout.addView(right);
			liLayout.addView(rightLayout);
			

			
			baseLayout.addView( liLayout );
		}else{
			baseLayout.addView( m_VOpt, Def.CREATE_VG_PARAMS(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT) );
		}
		
		// The banner is created once and reused on every later rebuild, so bm and its view persist
		// across layout toggles.
		if(advlayout == null){
			advlayout = new LinearLayout(this);
	    	advlayout.setHorizontalGravity(Gravity.CENTER);
	    	advlayout.setLayoutParams(new LinearLayout.LayoutParams(480, 80));
			bm = new BannerMake(this, "YOUR_BANNER_ID", "YOUR_BANNER_KEY");
			bm.setListener(this);
			View bv = bm.bannerGet();
			advlayout.addView(bv);
			baseLayout.addView(advlayout);
		}else{
			baseLayout.addView(advlayout);
		}
		
		
		m_FLayout.addView(baseLayout,1);

	}
    
	
	
    /**
     * Both target classes are named with explicit strings. Setting m_bNext afterwards makes the
     * onPause that follows release the viewer.
     */
    public void Start_Activity( int aNo )
    {
		Intent intent = new Intent();
		if( ACTIVITY_THUMB == aNo ){
			intent.setClassName( "com.velredor.apps.PhotoViewer_00007KayamaRiho00020",
						"com.velredor.apps.PhotoViewer_00007KayamaRiho00020.ThumbnailActivity");
		}
		else if( ACTIVITY_SETTING == aNo ){
			intent.setClassName( "com.velredor.apps.PhotoViewer_00007KayamaRiho00020",
					"com.velredor.apps.PhotoViewer_00007KayamaRiho00020.SettingActivity");
		}


    	intent.putExtra(INTENT_PHOTO_NO, m_View.m_PhotoNo );

    	intent.putExtra(INTENT_INTERVAL_IDX, m_SaveDatas[SAVE_INTERVALIDX] );
    	intent.putExtra(INTENT_REPEAT, m_SaveDatas[SAVE_REPEAT] );

		startActivityForResult(intent, 1);

		m_bNext = true;
    }


    public boolean Load()
    {
		InputStream IFile = SFile.Open_Input(DATA_NAME);
		if( IFile == null ){
			return false;
		}
		// Reads SAVE_MAX ints straight into m_SaveDatas in slot order.
		SFile.Read_Ints( IFile, m_SaveDatas, 0, SAVE_MAX );

		SFile.Close_Input(IFile);
		return true;
    }
	public static boolean SaveData()
	{
		return Save(m_SaveDatas, 0, SAVE_MAX );
	}

	public static boolean Save( int[] datas, int offs, int length)
    {
		// Save always writes to DATA_NAME, replacing its contents with the given range of ints.
		OutputStream OFile = SFile.Open_Output(DATA_NAME);
		if( OFile == null ) return false;
		SFile.Write_Ints( OFile, datas, offs, length );
		SFile.Close_Output(OFile);
		return true;
    }


	/**
	 * Reads the whole raw resource byte by byte into a buffer sized by available(), then splits it
	 * into lines. It records each line's rank in sorted order, so Get_PhotoOrder can map a display
	 * index to a photo. For lines "b","a","c" the sorted copy is a,b,c, which gives m_PhotoOrder =
	 * [1,0,2].
	 */
	public boolean Load_FileList( int resId )
	{
		InputStream IFile = null;
		int len = 0;
		int loaded = 0;
		byte buf[] = null;
		boolean bLoop = true;


		IFile = getResources().openRawResource(resId);

		try{
        	len = IFile.available();
        	if( len <= 0 ){ SFile.Close_Input(IFile); return false; }
        } catch (Exception e) {SFile.Close_Input(IFile); return false;}

        buf = new byte[len];
        if( buf != null )
        {
        	byte tmp;

			while( bLoop )
			{
				try{
					tmp = (byte)IFile.read();
				} catch (Exception e){
					tmp = -1;
				}

				// The loop ends on end of stream or on any read exception, which is also treated
				// as end.
				if( tmp != -1 )
    			{
    				buf[loaded] = tmp;
    				loaded++;
    			}
    			else
    			{
    				bLoop = false;
    			}
			}
			SFile.Close_Input(IFile);

        	if( loaded > 0 ){
        		// Two separate arrays are parsed so that sorting strs2 leaves the original line
        		// order in strs1. split drops trailing empty strings, so "a\nb\n" yields 2 photos.
        		String[] strs1 = ( new String( buf, 0, loaded ) ).split("\n");
        		String[] strs2 = ( new String( buf, 0, loaded ) ).split("\n");
            	Arrays.sort(strs2);

            	m_PhotoNum = strs1.length;
            	m_PhotoOrder = new int[m_PhotoNum];

            	// This takes n*n comparisons. When two lines are equal, each one gets the later of
            	// the matching sorted positions, because the inner loop keeps the last match.
            	for( int i1 = 0; i1 < m_PhotoNum; i1++ ){
            		for( int i2 = 0; i2 < m_PhotoNum; i2++ ){
            			if( strs1[i1].compareTo(strs2[i2]) == 0 ){
            				m_PhotoOrder[i1] = i2;
            			}
            		}
            	}
        		return true;
        	}
        	else{
        		return false;
        	}
        }
        else{
        	return false;
        }
	}






    /**
     * Does nothing when no viewer exists. Set_DrawExit runs before the views are removed and
     * exited. The statics are then cleared so that onResume sees m_View null and rebuilds, and the
     * placeholder replaces the removed layout as content.
     */
    private void ViewerExit()
    {
        if( m_View != null )
        {
    		m_View.Set_DrawExit();

    		m_FLayout.removeAllViews();

    		m_VOpt.Exit();
    		m_View.Exit();
    		m_FLayout = null;
    		m_View = null;
    		m_VOpt = null;

    		setContentView( m_tmpView );
        }
    }

	/**
	 * Resets all static state, including the photo list and GraphicsManager, and shuts SFile down.
	 * A new Init is needed before the viewer can be used again.
	 */
	public void Exit()
	{
		ViewerExit();
		m_bExit = false;
		m_GrpMgr = null;
		m_PhotoNum = 0;
		m_PhotoOrder = null;
		m_tmpView = null;
		SFile.Exit();
	}

	@Override
	public void AllEmpty() {
		
	}

	
	/**
	 * With mode 1 the worker thread only resets mode to 0 and posts nothing.
	 */
	public void setAdv(){
		mode = 1;
		Thread advThread = new Thread(this);
		advThread.start();
	}
	
	public int mode = 0;
	public PhotoViewer pv = this;
	private boolean isCreating = false;
	/**
	 * The Handler is created with the activity, on the main thread, so handleMessage runs there.
	 * That lets createWallpaper show toasts and the dialog be dismissed.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage( Message msg ){
			createWallpaper();
			mDialog.dismiss();
			mDialog = null;
		}
	};

	private ProgressDialog mDialog;
	private Thread thread;
	 /**
	  * Stores the current photo number where createWallpaper reads it, then shows a non-cancelable
	  * spinner. The worker thread waits 100 ms and posts to the handler, and the wallpaper is then
	  * built on the main thread.
	  */
	 public void setWallpaper(){
		 if( !isCreating ){
	    	SET_SAVE_PHOTONO( m_View.Photo_GetNo() );
	        mDialog = new ProgressDialog(this);

	        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


	        mDialog.setMessage("Creating wallpaper・・・");

	        mDialog.setCancelable(false);

	        mDialog.show();

	        thread = new Thread(this);
	        thread.start();
        }else{
        	Toast.makeText(this, "creating a wallpaper now. Please wait!!", Toast.LENGTH_LONG).show();
        }
    }

	/**
	 * Mode 0 is the wallpaper path and mode 1 is the setAdv path. synchronized keeps two started
	 * threads from running this body at the same time.
	 */
	public synchronized void run() {
		if( mode == 0 ){
			try {
				Thread.sleep(100);
		    } catch ( InterruptedException e ) { }

			handler.sendEmptyMessage(0);
		}else if(mode == 1){
			mode = 0;
		}
	}
	
    /**
     * Draws the saved photo at the top-left of a blank ARGB bitmap of the desired wallpaper size,
     * which starts fully transparent, and sets it as the wallpaper. Any area the photo does not
     * cover stays transparent.
     */
    public void createWallpaper() {
    	int newWidth = getWallpaperDesiredMinimumWidth();
    	int newHeight = getWallpaperDesiredMinimumHeight();
        Bitmap newBitmap=Bitmap.createBitmap(newWidth,newHeight, Bitmap.Config.ARGB_8888);
        Bitmap bitmapOrg = m_GrpMgr.Image_LoadRS( Get_PhotoOrder_forWallPaper(m_SaveDatas[SAVE_PHOTONO]) );
        int orgwidth = bitmapOrg.getWidth();
 		int orgheight = bitmapOrg.getHeight();
 		
		Display disp = getWindowManager().getDefaultDisplay();
		int dispWidth = disp.getWidth();
		int dispHeight = disp.getHeight();
    	// Scaling happens only when the desired width is below 1.5 display widths, and the photo
    	// is then stretched to exactly the display size without keeping its aspect. On a 480x800
    	// display, a desired width of 480 stretches a 600x800 photo by 0.8 and 1.0 to 480x800. A
    	// desired width of 960 is at least 720, so that photo is drawn unscaled.
    	if( newWidth < dispWidth*1.5 ){ 
    		Matrix matrix = new Matrix(); 
     		matrix.postScale((float)dispWidth / orgwidth, (float)dispHeight / orgheight); 
     		bitmapOrg = Bitmap.createBitmap(bitmapOrg, 0, 0, bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true); 
     	}
 		
    	Canvas offScreen = new Canvas(newBitmap);
    	offScreen.drawBitmap(bitmapOrg, 0, 0, null);
    	try {
 	    	setWallpaper(newBitmap);
			Toast.makeText(this, "complete!!", Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Toast.makeText(this, "Sorry! Failed to create wallpaper\nPlease try again", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
}
