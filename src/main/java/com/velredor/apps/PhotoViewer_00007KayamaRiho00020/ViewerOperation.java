/*
 * Builds the bottom control bar of the photo viewer and turns its button touches, screen gestures
 * and a periodic tick into calls on the Viewer. The constructor decodes a normal and a pressed
 * bitmap for each button, stacks a filler pad above a row of 80x80 buttons, narrowed when they do
 * not fit the screen's width, starts a ViewerThread with this object as its runnable, and prepares
 * a dialog that cannot be cancelled. Touch and
 * gesture callbacks only record state: press flags and timestamps, flick velocity and page-move
 * state. run() acts on that state each tick: it advances the slideshow, promotes presses to long
 * presses, moves pages, fades pictures in and applies scroll inertia. Most handlers do nothing
 * while a page move is active, that is while Is_PageMoveState(-1) is false.
 */
package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velredor.apps.Android.Def;

// 操作部操作
class ViewerOperation extends LinearLayout
	implements
		View.OnClickListener, ViewerRunnable, 
		GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener{
	
	// ボタンID
	private final int ID_PLUS		= 1;	// ＋ボタンID
	private final int ID_MINUS		= 2;	// ーボタンID
	private final int ID_PLAY		= 3;	// スライドショーボタンID
	
	// アイコン格納位置
	private final int ICON_PLUS		= 0;	// ＋アイコン
	private final int ICON_MINUS	= 1;	// −アイコン
	private final int ICON_PLAY		= 2;	// 再生アイコン
	private final int ICON_THUMB	= 3;	// サムネイルアイコン
	private final int ICON_SETTING	= 4;	// 設定アイコン
	private final int ICON_MAX		= 5;	// 最大数
	
	// インスタンス
	private View m_ViewPad;
	private LinearLayout m_RLayout;			// 画像操作部
	private ImageView[] m_IconView;			// アイコン
	private ImageView wallpaperview;
	private ImageView plusview;
	private ImageView minusview;
	private ImageView thumbview;
	private ImageView settingview;
	private ImageView selectview;
	private ImageView playview;
	
	// メニュー画像
	private Bitmap bmp_menu_1;
	private Bitmap bmp_menu_2;
	private Bitmap bmp_menu_3;
	private Bitmap bmp_menu_1b;
	private Bitmap bmp_menu_2b;
	private Bitmap bmp_menu_3b;
	
	private PhotoViewer m_VActy;		// PhotoViewerインスタンス
	private Viewer m_Viewer;			// 画像ビューワーインスタンス
	private ViewerThread m_ProcThread;	// 定期処理スレッド
	private Handler m_Handler;
	
	// システムダイアログ
	private AlertDialog.Builder m_AlertBuilder;	// アラート表示
	private AlertDialog m_AlertDialog;			// アラート表示
	
	// 定期実行スレッド
	private boolean m_bProcLoop;
	
	// 最後尾到達繰り返し
	private boolean m_bRepeat;
	
	// シークバー
	private int m_SeekNow;	// シークバー現在位置
	
	// タッチ処理
	private boolean m_bDown;		// 押下
	private boolean m_bScroll;		// スクロール
	private int m_ScrlBaseX;		// スクロール基準位置
	private int m_ScrlBaseY;		// スクロール基準位置
	private int m_PageBaseX;		// 画像切替基準位置
	private int m_PageBaseY;		// 画像切替基準位置
	/**
	 * Target page-scroll offset that run() passes to Page_Move while a page move is active.
	 */
	private int m_PageMoveEndX;
	private int m_PageMoveEndY;
	private int m_TchX;				// タッチ位置
	private int m_TchY;				// タッチ位置
	private int m_TchXBk;			// 前回タッチ位置
	private int m_TchYBk;			// 前回タッチ位置
	private int m_TchPlus;			// ＋ボタン押下フラグ
	/**
	 * Uptime in milliseconds taken at ACTION_DOWN; run() measures the hold time from it and treats
	 * 800 ms as a long press.
	 */
	private long m_TchPlusTime;		// ＋ボタン押下時間
	private int m_TchMinus;			// −ボタン押下フラグ
	private long m_TchMinusTime;	// −ボタン押下時間
	
	/**
	 * Per-tick flick inertia set by onFling as velocity/20. run() shrinks it by ×0.96 each tick
	 * and clears it once it is within ±1 or an edge is hit.
	 */
	private int m_FlickScrollX;
	private int m_FlickScrollY;
	/**
	 * Built with this as its listener; because the class also implements OnDoubleTapListener, the
	 * detector delivers double-tap and tap-confirmed callbacks here as well.
	 */
	private GestureDetector m_Gesture;
	
	// 変化量
	private static final int GAIN = 10;
	
	// スライドショー
	private boolean m_bSlideShow;	// スライドショーフラグ
	private boolean m_bSlideProc;	// スライドショー実行フラグ(スライドショーの画像切替時のアニメーションなどの実行中trueになる)
	/**
	 * Slide interval in milliseconds, compared with the uptime elapsed since m_IntervalOld.
	 */
	private int m_IntervalTime;		// スライドさせる間隔
	/**
	 * Uptime at which the slideshow started or the last fade-in finished.
	 */
	private long m_IntervalOld;		// 前回の時間保存用変数


	public ViewerOperation(PhotoViewer actvity, Viewer viewer, int interval, int repeat) {
		super(actvity);
		
		m_Gesture = new GestureDetector(this);
		
		m_VActy = actvity;
		m_Viewer = viewer;
		// Only the value 1 enables looping; any other value makes the slideshow stop at the last
		// photo and show the jump dialog.
		m_bRepeat = (1 == repeat);
		
		m_TchX = 0;
		m_TchY = 0;
		m_TchXBk = 0;
		m_TchYBk = 0;
		m_TchPlus = 0;
		m_TchPlusTime = 0;
		m_TchMinus = 0;
		m_TchMinusTime = 0;
		// For example, interval 5 gives 5000 ms.
		m_IntervalTime = interval*1000;	// スライド間隔をミリ秒に
		m_bSlideShow = false;
		
		m_ScrlBaseX = 0;
		m_ScrlBaseY = 0;
		m_PageBaseX = 0;
		m_PageBaseY = 0;
		m_PageMoveEndX = 0;
		m_PageMoveEndY = 0;
		m_bDown = false;
		m_bScroll = false;
		m_bSlideProc = false;
		
		m_FlickScrollX = 0;
		m_FlickScrollY = 0;
		
		// Created on the constructing thread and passed to ViewerThread together with this object
		// as the runnable.
		m_Handler = new Handler();
		m_RLayout = new LinearLayout(actvity);
		m_ViewPad = new View(actvity);
		
		// メニュー画像取得
		final Resources r = getResources();
		// The "b" bitmaps are the pressed images, swapped in on ACTION_DOWN and swapped back on
		// release.
		bmp_menu_1 = BitmapFactory.decodeResource(r, R.drawable.icon_menu_1);
		bmp_menu_2 = BitmapFactory.decodeResource(r, R.drawable.icon_menu_2);
		bmp_menu_3 = BitmapFactory.decodeResource(r, R.drawable.icon_menu_3);
		bmp_menu_1b = BitmapFactory.decodeResource(r, R.drawable.icon_menu_1b);
		bmp_menu_2b = BitmapFactory.decodeResource(r, R.drawable.icon_menu_2b);
		bmp_menu_3b = BitmapFactory.decodeResource(r, R.drawable.icon_menu_3b);
		
		// 線形レイアウト生成
		// 画像操作部
		// 水平方向の中央配置に設定
		m_RLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		// The negative bottom padding shrinks the bar's bottom edge by 20 pixels.
		m_RLayout.setPadding(0, 0, 0, -20);
		
		//＋ボタン
		RelativeLayout plus_rl = new RelativeLayout(actvity);
		
		plusview = new ImageView(actvity);
        plusview.setImageBitmap(bmp_menu_1);
		// Each button is a RelativeLayout with the icon image underneath and an 80x80 centred
		// label on top.
		plusview.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				return Icon_TouchPlus(event);
			}
		});
		plus_rl.addView(plusview);
		
		LinearLayout plus_ll = new LinearLayout(actvity);
		plus_ll.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
        plus_ll.setGravity(Gravity.CENTER);
        
		TextView plus = new TextView(actvity);
		plus.setTextSize(15);
   
		plus.setText("+");
    	plus.setTextColor(Color.BLACK); 
    	plus.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
    	plus_ll.addView(plus);
		plus_rl.addView(plus_ll);
		m_RLayout.addView(plus_rl,new LinearLayout.LayoutParams(80, 80));
		
		//−ボタン
		RelativeLayout minus_rl = new RelativeLayout(actvity);
		minusview = new ImageView(actvity); 
		minusview.setImageBitmap(bmp_menu_3);
        minusview.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				return Icon_TouchMinus(event);
			}
		});
		minus_rl.addView(minusview);
		
		LinearLayout minus_ll = new LinearLayout(actvity);
		minus_ll.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
        minus_ll.setGravity(Gravity.CENTER);
		TextView minus = new TextView(actvity);
		minus.setTextSize(15);
    	minus.setText("-");
    	minus.setTextColor(Color.BLACK); 
    	minus_ll.addView(minus);
    	minus_rl.addView(minus_ll);
		m_RLayout.addView(minus_rl,new LinearLayout.LayoutParams(80, 80));
		
		//再生ボタン
		RelativeLayout play_rl = new RelativeLayout(actvity);
		playview = new ImageView(actvity); 
		playview.setImageBitmap(bmp_menu_2);
        playview.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				return Icon_TouchPlay(event);
			}
		});
		play_rl.addView(playview);
		LinearLayout play_ll = new LinearLayout(actvity);
		play_ll.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
        play_ll.setGravity(Gravity.CENTER);
		TextView play = new TextView(actvity);
		play.setTextSize(8);
		play.setText("Play");
		play.setTextColor(Color.BLACK); 
		play.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
		play_ll.addView(play);
		play_rl.addView(play_ll);
		m_RLayout.addView(play_rl,new LinearLayout.LayoutParams(80, 80));
		
		//セレクトボタン
		RelativeLayout select_rl = new RelativeLayout(actvity);
		selectview = new ImageView(actvity); 
		selectview.setImageBitmap(bmp_menu_2);
        selectview.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				// No action check here, but returning false on ACTION_DOWN means this listener
				// gets no later events of the gesture, so the menu opens once per press.
				m_VActy.showMenu();
				return false;
			}
		});
		select_rl.addView(selectview);
		LinearLayout select_ll = new LinearLayout(actvity);
		select_ll.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
        select_ll.setGravity(Gravity.CENTER);
		TextView select = new TextView(actvity);
		select.setTextSize(8);
		select.setText("Select");
		select.setTextColor(Color.BLACK); 
		select.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
		select_ll.addView(select);
		select_rl.addView(select_ll);
		m_RLayout.addView(select_rl,new LinearLayout.LayoutParams(80, 80));
		
		//サムネイルボタン
		RelativeLayout thumb_rl = new RelativeLayout(actvity);
		thumbview = new ImageView(actvity); 
		thumbview.setImageBitmap(bmp_menu_2);
        thumbview.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				return Icon_TouchThumb(event);
			}
		});
		thumb_rl.addView(thumbview);
		LinearLayout thumb_ll = new LinearLayout(actvity);
		thumb_ll.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
        thumb_ll.setGravity(Gravity.CENTER);
		TextView thumb = new TextView(actvity);
		thumb.setTextSize(8);
		thumb.setText("Thumb");
		thumb.setTextColor(Color.BLACK); 
		thumb.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
		thumb_ll.addView(thumb);
		thumb_rl.addView(thumb_ll);
		m_RLayout.addView(thumb_rl,new LinearLayout.LayoutParams(80, 80));
		
		//設定ボタン
		RelativeLayout setting_rl = new RelativeLayout(actvity);
		settingview = new ImageView(actvity); 
		settingview.setImageBitmap(bmp_menu_2);
        settingview.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				return Icon_TouchSetting(event);
			}
		});
		setting_rl.addView(settingview);
		LinearLayout setting_ll = new LinearLayout(actvity);
		setting_ll.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
        setting_ll.setGravity(Gravity.CENTER);
	    TextView setting = new TextView(actvity);
	    setting.setTextSize(8);
	    setting.setText("Other");
	    setting.setTextColor(Color.BLACK); 
	    setting.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
	    setting_ll.addView(setting);
	    setting_rl.addView(setting_ll);
		m_RLayout.addView(setting_rl,new LinearLayout.LayoutParams(80, 80));
		
		//壁紙設定ボタン
		RelativeLayout wallpaper_rl = new RelativeLayout(actvity);
		wallpaperview = new ImageView(actvity); 
		wallpaperview.setImageBitmap(bmp_menu_2);
        wallpaperview.setOnTouchListener(new View.OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				return Icon_TouchWallpaper(event);
			}
		});
		wallpaper_rl.addView(wallpaperview);
		LinearLayout wallpaper_ll = new LinearLayout(actvity);
		wallpaper_ll.setLayoutParams(new LinearLayout.LayoutParams(80, 80));
        wallpaper_ll.setGravity(Gravity.CENTER);
	    TextView setwallpaper = new TextView(actvity);
	    setwallpaper.setTextSize(8);
	    setwallpaper.setText("Wallpaper");
	    setwallpaper.setTextColor(Color.BLACK); 
	    setwallpaper.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
	    wallpaper_ll.addView(setwallpaper);
	    wallpaper_rl.addView(wallpaper_ll);
		m_RLayout.addView(wallpaper_rl,new LinearLayout.LayoutParams(80, 80));
		// 画面幅に収まらない時はボタン幅を詰める
		int btnW = Math.min(80, r.getDisplayMetrics().widthPixels / m_RLayout.getChildCount());
		for(int i = 0; i < m_RLayout.getChildCount(); i++) {
			m_RLayout.getChildAt(i).getLayoutParams().width = btnW;
		}
		
	    // レイアウトに操作部を設定
		setOrientation(LinearLayout.VERTICAL);
		
		// The pad has weight 1 and takes all leftover height, which keeps the weight-0,
		// wrap-content button row at the bottom.
		addView(m_ViewPad,	Def.CREATE_LINEAR_PARAMS(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
		addView(m_RLayout,	Def.CREATE_LINEAR_PARAMS(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
		
		// タッチ処理初期化
		m_TchX = 0;
		m_TchY = 0;
		
		// スレッド開始
		if(m_ProcThread == null) {
			m_ProcThread = new ViewerThread(m_Handler, this, this);
			m_ProcThread.start();
			m_bProcLoop = true;
		}
		
		// アラートダイアログ作成
		m_AlertBuilder = new AlertDialog.Builder(m_VActy);
		
		// The limited variant only shows the limitation message. During a slideshow its OK button
		// toggles the bar, and if that makes the bar visible the slideshow stops.
		if(PhotoViewer.IsLimited(m_VActy) || PhotoViewer.limitAppFlg){
		    m_AlertBuilder.setMessage(getResources().getString(R.string.limitation));
		    m_AlertBuilder.setPositiveButton("OK",  new DialogInterface.OnClickListener(){
			    public void onClick(DialogInterface dialog, int which) {
			    	if(m_bSlideShow){
			    		Operation_ChangeVisible();
			    	}
			    }
		    });
		}
		else{
			m_AlertBuilder.setMessage("Last page\nJump to top page?");
			m_AlertBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
				  // During a slideshow, YES zeroes the alpha before changing page and sets
				  // m_bSlideProc, so run() fades the new page in and restarts the interval timer
				  // when the fade finishes.
				  if(m_bSlideShow){
					  // スライドショー中はフェードインしながら先頭へ
					  m_Viewer.Photo_SetAlpha(0);
					  m_Viewer.Photo_ChangePage(true);
					  m_bSlideProc = true;
				  }
				  else{
					  m_Viewer.Photo_ChangePage(true);
				  }
				}
			});
			// NO toggles the bar during a slideshow; if the bar becomes visible,
			// Operation_ChangeVisible also ends the slideshow.
			m_AlertBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					if(m_bSlideShow) {
						Operation_ChangeVisible();
					}
				}
			});
		}
		// Not cancellable, so only its buttons dismiss it; run() keeps the slideshow from
		// advancing while it is showing.
		m_AlertBuilder.setCancelable(false);
		
		// ダイアログ生成
		m_AlertDialog = m_AlertBuilder.create();
	}
	
	protected void onSizeChanged(int w, int h, int ow, int oh)
	{
		super.onSizeChanged(w, h, ow, oh);
	}
	
	public void onClick(View v)
	{
		int prev = m_SeekNow;
		
		if(v == m_IconView[ICON_PLUS]) {
			m_SeekNow++;
		} else if(v == m_IconView[ICON_MINUS]) {
			m_SeekNow--;
		}
		
		m_SeekNow = (int)Def.RANGE(m_SeekNow, 0L, 100L);
		if(prev != m_SeekNow) {
			// シークバーの位置変更
			Seek_Change();
		}
	}
	
	//　表示制御
	// アラートダイアログ表示
	private void Show_JumpDialog()
	{
		// run() calls this on every tick while the last photo is reached, so the guard keeps the
		// dialog from being shown again while it is already open.
		if(false == m_AlertDialog.isShowing()){
			m_AlertDialog.show();
		}
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override 
	public boolean onTouchEvent(MotionEvent event){

	  	int act = event.getAction();
    
		// ジェスチャーで処理されなかった指離し時のみ判定
		if(false == m_Gesture.onTouchEvent(event) && act == MotionEvent.ACTION_UP) {
			
			// 画像切替処理
			if(m_Viewer.Is_PageMoveState(-1) && true == m_bScroll) {
				int w = m_Viewer.Get_DispW();
				int lim = w>>1;								// 中央値
				int x = m_Viewer.Get_PageScrollX();	// 画像位置取得
				
				if(lim <= x)// 中央値よりも現在位置値が大きい
				{
					// 左移動
					m_Viewer.Set_PageMoveState(1);
					// 最終位置
					m_PageMoveEndX = w;
					m_PageMoveEndY = 0;
					
				} else if(-lim >= x) // 中央値よりも現在位置値が小さい
				{
					// 右移動
					m_Viewer.Set_PageMoveState(2);
					// 最終位置
					m_PageMoveEndX = -w;
					m_PageMoveEndY = 0;
					
				} else {
					// なにもしない
					m_Viewer.Set_PageMoveState(0);
					// 最終位置
					m_PageMoveEndX = 0;
					m_PageMoveEndY = 0;
				}
			}
			
			// Clears the press state so the next gesture starts fresh; onFling requires m_bDown to
			// be set by a new onDown.
			m_bDown = false;
			m_bScroll = false;
		}
				
		return true;
	}

	/**
	 * Runs only when no slideshow, auto zoom or page move is active. It records the scroll bases
	 * and zeroes any remaining flick inertia, so a new touch stops a coasting picture. Returning
	 * false leaves the event unconsumed.
	 */
	public boolean onDown(MotionEvent event){
		if(false == m_bSlideShow
			&& false == m_Viewer.Photo_IsZooming() 
			&& m_Viewer.Is_PageMoveState(-1)) {
			m_ScrlBaseX = m_Viewer.Get_ScrollX();
			m_ScrlBaseY = m_Viewer.Get_ScrollY();
			
			m_PageBaseX = m_Viewer.Get_PageScrollX();
			m_PageBaseY = m_Viewer.Get_PageScrollY();
			
			m_FlickScrollX = 0;
			m_FlickScrollY = 0;
			
			m_bDown = true;
		}
		return false;
	}
	/**
	 * Under onDown's conditions, a fitted photo follows the finger sideways as the page offset and
	 * a zoomed photo scrolls, both from the bases that onDown recorded.
	 */
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
		if(false == m_bSlideShow
			&& false == m_Viewer.Photo_IsZooming()
			&& m_Viewer.Is_PageMoveState(-1)
			&& true == m_bDown) {
			int dx = (int)(e2.getX() - e1.getX());
			int dy = (int)(e2.getY() - e1.getY());
			if(0 == m_Viewer.Photo_GetPer()) {
				m_Viewer.Page_Move(m_PageBaseX + dx, m_PageBaseY, 1);
			} else {
				m_Viewer.Photo_Inertia(m_ScrlBaseX - dx - m_Viewer.Get_ScrollX(), m_ScrlBaseY - dy - m_Viewer.Get_ScrollY());
			}
			m_bScroll = true;
		}
		return false;
	}

    // ボタンによる画像切替
    public void buttonScroll_L(){
		// Only sets the move state. run() then calls Page_Move toward the stored m_PageMoveEndX/Y,
		// and when that reports arrival, state 1 calls Photo_ChangePage(false) and state 2 calls
		// Photo_ChangePage(true).
		m_Viewer.Set_PageMoveState(1);
    }

    public void buttonScroll_R(){
	    m_Viewer.Set_PageMoveState(2);
    }

	/**
	 * A fling is consumed and ignored during a slideshow. Otherwise it becomes inertia only after
	 * a matching onDown and when Photo_GetPer() is non-zero: for example, a velocityX of 2000 px/s
	 * gives 100 pixels per tick.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean bRet = false;
		
		if(true == m_bSlideShow) {
			bRet = true;
		} else if(false == m_Viewer.Photo_IsZooming() 
			&& m_Viewer.Is_PageMoveState(-1)
			&& true == m_bDown) {
			
			if(0 != m_Viewer.Photo_GetPer()) {
				m_FlickScrollX = (int)(velocityX/20);
				m_FlickScrollY = (int)(velocityY/20);
			}
		}

		return bRet;
	}
	
	public boolean onDoubleTap(MotionEvent e)
	{
		boolean bRet = false;
		
		// Returning true during a slideshow marks the double tap as handled.
		if(true == m_bSlideShow) {
			// スライドショーの時は無効
			bRet = true;
		} else if(false == m_Viewer.Photo_IsZooming() 
			&& m_Viewer.Is_PageMoveState(-1)) { 
			// タッチ位置を画像ビューワーの座標に変換
			int[] opPos = new int[2], viewPos = new int[2];
			getLocationInWindow(opPos);
			m_Viewer.getLocationInWindow(viewPos);
			Seek_SetAutoZoom((int)e.getX() + opPos[0] - viewPos[0], (int)e.getY() + opPos[1] - viewPos[1]);
		}

		return bRet;
	}
	
	// シングルタップ→タイマー待機で成立
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		// 自動ズーム中と画像切替中は操作不能
		if(false == m_Viewer.Photo_IsZooming()
			&& m_Viewer.Is_PageMoveState(-1)){
			Operation_ChangeVisible();	// 操作部の表示制御
		}
		
		return false;
	}
	
    // ボタン押下状態を設定 0...離した 1...押下中 2...長押し
	public synchronized void Set_TouchPlus(int val) {
		m_TchPlus = val;
	}
	
	public synchronized void Set_TouchMinus(int val) {
		m_TchMinus = val;
	}
	
	//参照しているイメージのセット
	private void Icon_SetImage(int id, int idx) {
		m_IconView[id].setImageBitmap(PhotoViewer.Get_GrpMgr().Image_GetBmp(idx));
	}

	// アイコンタッチ処理
	public boolean Icon_TouchPlus(MotionEvent event) {
		// Returns true and does nothing during a slideshow or auto zoom. It returns false while a
		// page is moving, so the icon receives no further events of that gesture.
		boolean bRet = true;
		int act = event.getAction();
		
		if(false == m_bSlideShow
			&& false == m_Viewer.Photo_IsZooming()) {
			if(false == m_Viewer.Is_PageMoveState(-1)) {
				bRet = false;
			} else {
				// The press zooms by GAIN (10) once at once; run() takes over with smaller steps
				// only after the 800 ms hold.
				if(MotionEvent.ACTION_DOWN == act) {
					// タッチ開始からの時間取得
					m_TchPlusTime = SystemClock.uptimeMillis();
					// ＋ボタン押下
					Set_TouchPlus(1);
					
					//変化率変更
					m_Viewer.Photo_ChangeZoom(GAIN);
					
					//画像切り替え
					plusview.setImageBitmap(bmp_menu_1b);
					
				}
				else if(MotionEvent.ACTION_UP == act || MotionEvent.ACTION_CANCEL == act) {
					Set_TouchPlus(0);
					
					//画像切り替え
					plusview.setImageBitmap(bmp_menu_1);
				}
				// Pauses the calling thread for 33 ms after every event handled here, including
				// moves.
				Def.THREAD_SLEEP(33L);
			}
		}

		return bRet;
	}

	public boolean Icon_TouchMinus(MotionEvent event) {
		boolean bRet = true;
		int act = event.getAction();
		
		if(false == m_bSlideShow
			&& false == m_Viewer.Photo_IsZooming()) {
			if(false == m_Viewer.Is_PageMoveState(-1)) {
				bRet = false;
			} else {
				// Mirrors the + button with -GAIN and the minus bitmaps; the two flags are
				// independent.
				if(MotionEvent.ACTION_DOWN == act) {
					// タッチ開始からの時間取得
					m_TchMinusTime = SystemClock.uptimeMillis();
					// −ボタン押下
					Set_TouchMinus(1);
					
					m_Viewer.Photo_ChangeZoom(-GAIN);
					
					//画像切り替え
					minusview.setImageBitmap(bmp_menu_3b);
					
				}
				else if(MotionEvent.ACTION_UP == act || MotionEvent.ACTION_CANCEL == act) {
					Set_TouchMinus(0);
					
					//画像切り替え
					minusview.setImageBitmap(bmp_menu_3);
				}
				Def.THREAD_SLEEP(33L);
			}
		}
		
		return bRet;
		
	}

	// スライドショー開始、操作部を隠す
	public boolean Icon_TouchPlay(MotionEvent event){
		if(MotionEvent.ACTION_DOWN == event.getAction()) {
			playview.setImageBitmap(bmp_menu_2b);
			m_bSlideShow = true;
			m_IntervalOld = SystemClock.uptimeMillis();
			Operation_ChangeVisible();
		}
		else if(MotionEvent.ACTION_UP == event.getAction()) {
			playview.setImageBitmap(bmp_menu_2);
		}
		
		return true;
	}

	public boolean Icon_TouchThumb(MotionEvent event){
		if(MotionEvent.ACTION_DOWN == event.getAction()) {
			thumbview.setImageBitmap(bmp_menu_2b);
			// The pressed icon is set on ACTION_DOWN and is not reset by this handler.
			m_VActy.Start_Activity(PhotoViewer.ACTIVITY_THUMB);
		}
		
		return true;
	}
	
	public boolean Icon_TouchWallpaper(MotionEvent event){
		if(MotionEvent.ACTION_DOWN == event.getAction()) {
			wallpaperview.setImageBitmap(bmp_menu_2b);
			m_VActy.setWallpaper();
		}
		// Runs for every event, including the ACTION_DOWN that just called setWallpaper, so the
		// pressed image lasts only for that call.
		wallpaperview.setImageBitmap(bmp_menu_2);
		
		return true;
	}
	
	public boolean Icon_TouchSetting(MotionEvent event){
		if(MotionEvent.ACTION_DOWN == event.getAction()) {
			settingview.setImageBitmap(bmp_menu_2b);
			m_VActy.Start_Activity(PhotoViewer.ACTIVITY_SETTING);
		}
		
		return true;
	}

	// 操作部表示制御
	public void Operation_ChangeVisible() {
		// isShown() is false when any ancestor is hidden or the bar is detached, and the toggle
		// then always chooses VISIBLE.
		int visible = (true == Is_OperationVisible()) ? View.INVISIBLE : View.VISIBLE;	// 判定
		m_RLayout.setVisibility(visible);
		
		// Showing the bar ends a running slideshow; hiding it never changes m_bSlideShow.
		if(View.VISIBLE==visible && m_bSlideShow){	// 操作部表示時の停止もある
			m_bSlideShow = !m_bSlideShow;
		}
	}

	//シークバーの動作を切り替える
	private void Seek_Change() {
		// ズーミングスタート
		m_Viewer.Photo_ChangeScale(m_SeekNow);
	}
	
	// オートズーム設定
	private void Seek_SetAutoZoom(int tchX, int tchY) {
			if(true == m_Viewer.Photo_IsRange(tchX, tchY)) {
				float coef = m_Viewer.Photo_GetCoef();
				if(1.0f != coef) {
					if(0.5f <= coef) {
						if(true == m_Viewer.Photo_IsState(1))	{
							m_Viewer.Photo_SetAutoZoom(
								tchX, tchY, 
								0, 10);
						} else {
							m_Viewer.Photo_SetAutoZoom(
							tchX, tchY,
							1, 10);
						}
					} else {
						if(true == m_Viewer.Photo_IsState(1))	{
							m_Viewer.Photo_SetAutoZoom(
								tchX, tchY,
								0, 10);
						} else {
							if(true == m_Viewer.Photo_IsState(0))	{
								m_Viewer.Photo_SetAutoZoom(
									tchX, tchY,
									2, 10);
							} else {
								m_Viewer.Photo_SetAutoZoom(
									tchX, tchY,
									1, 10);
							}
						}
					}
				}
			}
	}

	private boolean Is_OperationVisible(){
		return m_RLayout.isShown();
	}

	// 解放処理
	public void Exit(){
		// Stops the tick work before releasing the thread. Call Exit only once, because
		// m_ProcThread is null afterwards.
		removeView(m_ViewPad);
		removeView(m_RLayout);
		
		m_AlertDialog = null;
		m_AlertBuilder = null;
		
		m_VActy = null;		// PhotoViewerインスタンス
		m_Viewer = null;	// 画像ビューワーインスタンス
		m_ViewPad = null;
		m_RLayout = null;	// 操作部
		
		// スレッド解放
		m_bProcLoop = false;
		m_ProcThread.Exit();
		m_ProcThread = null;
		
		m_Handler = null;
	}

	/**
	 * Tick order: slideshow timer, long-press detection, long-press zoom, auto zoom, page
	 * movement, fade-in and flick inertia. The whole body is skipped after Exit.
	 */
	public void run(){
		if(true == m_bProcLoop) {
			// The timer is checked only while the slideshow is on and no fade-in is in progress,
			// so the interval counts from the end of the previous fade.
			if(false != m_bSlideShow 
					// 画像切替中は実行させない
					&& false == m_bSlideProc 
					) {
				// スライドショーで次ページに進む判定
				// タイマの判定
				long tmp = SystemClock.uptimeMillis();
				if(tmp < m_IntervalOld) {
					// 時間が巻き戻った場合の補正
					m_IntervalOld = Long.MAX_VALUE - m_IntervalOld;
				}
				// 基準時間との差を取る
				if(m_IntervalTime <= 
						(tmp-m_IntervalOld)) {
					// 次ページへ進む判定
					if(false == m_bRepeat
						&& (PhotoViewer.Get_PhotoNum()-1) == m_Viewer.Photo_GetNo()) {
						Show_JumpDialog();	// 先頭ページへのジャンプ確認ダイアログ表示
					}
					
					// アラートダイアログ以外の状態で判定
					if(false == m_AlertDialog.isShowing()) {
							// Starts a fade-in: the alpha is zeroed before the page changes, and
							// m_bSlideProc pauses the timer until the fade ends.
							m_Viewer.Photo_SetAlpha(0);
							m_Viewer.Photo_ChangePage(true);
							m_bSlideProc = true;
					}
				}
			}

			// ＋／−ボタン長押しの判定
			if(1==m_TchPlus || 1==m_TchMinus) {
				// 押下経過時間判定
				long timeWk = 0;
				if(1 == m_TchPlus) {
					timeWk = m_TchPlusTime;
				} else {
					timeWk = m_TchMinusTime;
				}
				long tmp = SystemClock.uptimeMillis();
				if(800 <= tmp-timeWk) {
					// 長押しと判断
					if(1 == m_TchPlus) {
						Set_TouchPlus(2);
					} else if(1 == m_TchMinus) {
						Set_TouchMinus(2);
					}
				}
			}
		
			// ＋／−ボタン長押しの時の処理
			if(2==m_TchPlus || 2==m_TchMinus) {
				// 連続ズーム
				int prev = m_SeekNow;
				
				// A long press zooms by ±2 per tick, a finer step than the ±GAIN applied once on
				// the initial press.
				if(2==m_TchPlus) {
					m_Viewer.Photo_ChangeZoom(2);
				} else {
					m_Viewer.Photo_ChangeZoom(-2);
				}
				if(prev != m_SeekNow) {
					// シークバーの位置変更
					Seek_Change();
				}
			}
			
			// オートズーム自動処理
			m_Viewer.Photo_AutoZoomExec();
			
			// 画像切替処理
			if(false == m_Viewer.Is_PageMoveState(-1)) {
				// Moves the page toward the stored end offset with step argument 3. On arrival the
				// state chooses the page direction, then resetting to -1 re-enables the touch
				// handlers that wait for it.
				if(true == m_Viewer.Page_Move(
					 m_PageMoveEndX, m_PageMoveEndY, 3)) {
					
					// ページ最後まで来た
					if(true == m_Viewer.Is_PageMoveState(1)) {
						// 左スクロール終端に来た
						m_Viewer.Photo_ChangePage(false);
					} else if(true == m_Viewer.Is_PageMoveState(2)) {
						// 右スクロール終端に来た
						m_Viewer.Photo_ChangePage(true);
					}
					
					m_Viewer.Set_PageMoveState(-1);
				}
			}
			
			// スライドショーのアルファ値変更
			if(true == m_bSlideProc
			&& 255 <= m_Viewer.Photo_AddAlpha(9) // スライドショーのアルファ値を変更させる
			) {
				// フェードイン完了、スライドショーのタイマ再設定
				m_IntervalOld = SystemClock.uptimeMillis();
				m_bSlideProc = false;
			}
			
			// スクロール
			int padX = m_FlickScrollX;
			int padY = m_FlickScrollY;
			
			if(padX != 0 || padY != 0) {
				if(padX != 0) {
					// The int truncation speeds the decay: for example, 100 → 96 → 92 → 88, and so
					// on until the value drops to ±1 or below and is zeroed.
					m_FlickScrollX = (int)(m_FlickScrollX*0.96f);
					if(1 >= Math.abs(m_FlickScrollX)) {
						m_FlickScrollX = 0;
					}
				}

				if(padY != 0) {
					m_FlickScrollY = (int)(m_FlickScrollY*0.96f);
					if(1 >= Math.abs(m_FlickScrollY)) {
						m_FlickScrollY = 0;
					}
				}
				
				// 端に到達した方向の慣性を止める
				int ret = m_Viewer.Photo_Inertia(-m_FlickScrollX, -m_FlickScrollY);
				if((ret&1)!=0) {
					m_FlickScrollX = 0;
				}
				if((ret&2)!=0) {
					m_FlickScrollY = 0;
				}
			}
		}
	}
	
	/**
	 * True from thread start in the constructor until Exit.
	 */
	public boolean Is_Loop(){
		return m_bProcLoop;
	}
}
