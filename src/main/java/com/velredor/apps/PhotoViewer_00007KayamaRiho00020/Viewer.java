/*
 * Draws the current photo scaled to fit the view, then zoomed between that fit and m_MaxScale. A
 * zoomed photo is scrolled within its bounds, and during a photo change the whole picture is
 * shifted by the page offset. Photo_SetAllSizeAll runs on each size change and each photo change,
 * and resets scale, scroll, page offset and auto zoom. Photo_Zoom and Photo_Inertia move the scale
 * and scroll, while Page_Move and Photo_AutoZoomExec each advance one step per call from the
 * caller's tick. onDraw requests the next frame every time until Set_DrawExit.
 */
package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.velredor.apps.Android.Def;

/**
 * Shows the current photo fitted to the view times the zoom, offset by the scroll of a zoomed
 * photo and by the page offset of a photo change, painted with the current alpha. It redraws
 * itself until Set_DrawExit.
 */
class Viewer extends View {

	// 最大倍率(原寸、または画面より小さい画像は合わせた倍率に対して)
	private static final float ZOOM_MAX = 2.0f;

	int m_PhotoNo;					// 表示中の画像番号
	private Bitmap m_Bmp;
	private final Paint m_Paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	/**
	 * Stays false until the view has a non-zero size, because only then is the photo loaded and
	 * fitted.
	 */
	private boolean m_bInit = false;
	private boolean m_bDrawExit = false;

	// 倍率
	private float m_Coef;			// 画面に合わせた倍率
	/**
	 * At least twice the fit and at least 2.0, so it always exceeds the fit, the 0..100 range
	 * never has zero width, and Photo_GetPer never divides by zero.
	 */
	private float m_MaxScale;		// 変化率100の倍率
	private float m_Scale;			// 現在の倍率

	// 拡大時のスクロール位置(画像上の表示左上)
	private int m_ScrollX;
	private int m_ScrollY;

	// 画像切替 -1...なし 0...中央へ戻る 1...前の画像へ 2...次の画像へ
	private int m_PageMoveState = -1;
	private int m_PageX;
	private int m_PageY;

	// オートズーム
	private int m_ZoomCnt = 0;		// 残りステップ数
	private float m_ZoomTarget;
	private float m_ZoomStep;
	private int m_ZoomX;
	private int m_ZoomY;

	public Viewer(Context context, int photoNo) {
		super(context);
		m_PhotoNo = photoNo;
	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
		Photo_SetAllSizeAll();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		if( m_Bmp != null ){
			// A null source rectangle stretches the whole bitmap into Photo_Rect.
			canvas.drawBitmap(m_Bmp, null, Photo_Rect(), m_Paint);
		}
		if( !m_bDrawExit ){
			// Requesting another draw from inside onDraw keeps the view redrawing, so changes to
			// scale, scroll, page offset and alpha appear without their setters invalidating.
			invalidate();
		}
	}

	// 画面上の画像の位置
	private RectF Photo_Rect() {
		float w = m_Bmp.getWidth() * m_Scale;
		float h = m_Bmp.getHeight() * m_Scale;
		float l = Photo_Pos(w, getWidth(), m_ScrollX) + m_PageX;
		float t = Photo_Pos(h, getHeight(), m_ScrollY) + m_PageY;
		return new RectF(l, t, l + w, t + h);
	}

	// 画面に収まる画像は中央、はみ出す画像はスクロール位置
	private static float Photo_Pos(float size, int disp, int scroll) {
		// A 960-wide scaled photo in a 480-wide view with scroll 100 starts at -100; a 300-wide
		// one is centred at (480 - 300) / 2 = 90.
		return (size <= disp) ? (disp - size) / 2 : -scroll;
	}

	private static int Scroll_Clamp(int scroll, float size, int disp) {
		// The upper bound is how far the scaled photo overhangs the view, or 0 when it fits; a
		// size of 960 in 480 allows a scroll of 0..480.
		return (int)Def.RANGE(scroll, 0L, (long)Math.max(0.0f, size - disp));
	}

	// 現在の画像を画面に合わせ、スクロールとページ位置を戻す
	public void Photo_SetAllSizeAll() {
		// Before layout the view has no size, so nothing is loaded; onSizeChanged calls this again
		// once a size exists.
		if( getWidth() <= 0 || getHeight() <= 0 ) return;
		m_Bmp = PhotoViewer.Get_GrpMgr().Image_LoadRS(PhotoViewer.Get_PhotoOrder(m_PhotoNo));
		// Takes the smaller ratio so that the whole photo fits; a 600x800 photo in a 480x692 view
		// gives min(0.8, 0.865) = 0.8.
		m_Coef = Math.min((float)getWidth() / m_Bmp.getWidth(), (float)getHeight() / m_Bmp.getHeight());
		m_MaxScale = Math.max(m_Coef, 1.0f) * ZOOM_MAX;
		m_Scale = m_Coef;
		m_ScrollX = 0;
		m_ScrollY = 0;
		m_PageX = 0;
		m_PageY = 0;
		m_ZoomCnt = 0;
		m_bInit = true;
	}

	public boolean Is_Initialized() { return m_bInit; }
	public int Get_DispW() { return getWidth(); }
	public int Photo_GetNo() { return m_PhotoNo; }
	public float Photo_GetCoef() { return m_Coef; }

	// 画像切替 next...trueで次、falseで前(両端で折り返す)
	public void Photo_ChangePage(boolean next) {
		int num = PhotoViewer.Get_PhotoNum();
		// Adding num - 1 instead of subtracting 1 keeps the sum non-negative; with 5 photos, going
		// back from 0 gives (0 + 4) % 5 = 4.
		m_PhotoNo = (m_PhotoNo + (next ? 1 : num - 1)) % num;
		Photo_SetAllSizeAll();
	}

	// ズーム 変化率0(画面に合わせる)〜100
	public int Photo_GetPer() {
		// With a fit of 0.8, a max of 2.0 and a scale of 1.4, this gives round(0.6 * 100 / 1.2) =
		// 50.
		return Math.round((m_Scale - m_Coef) * 100 / (m_MaxScale - m_Coef));
	}

	public void Photo_ChangeZoom(int d) {
		Photo_ChangeScale(Photo_GetPer() + d);
	}

	public void Photo_ChangeScale(int per) {
		// The clamp keeps the scale between the fit and m_MaxScale, and the view centre is the
		// fixed point.
		per = (int)Def.RANGE(per, 0L, 100L);
		Photo_Zoom(m_Coef + (m_MaxScale - m_Coef) * per / 100, getWidth() / 2, getHeight() / 2);
	}

	// 画面上の点(fx, fy)にある画像の点を動かさずに倍率を変える
	private void Photo_Zoom(float scale, float fx, float fy) {
		// u and v are the unscaled bitmap coordinates under the focus point at the old scale; the
		// new scroll puts that same bitmap point back under the focus.
		float u = (fx - Photo_Pos(m_Bmp.getWidth() * m_Scale, getWidth(), m_ScrollX)) / m_Scale;
		float v = (fy - Photo_Pos(m_Bmp.getHeight() * m_Scale, getHeight(), m_ScrollY)) / m_Scale;
		m_Scale = scale;
		// The clamp can move the focus off its point near an edge, and it keeps the scroll at 0
		// while the photo still fits, because Photo_Pos then centres the photo.
		m_ScrollX = Scroll_Clamp((int)(u * scale - fx), m_Bmp.getWidth() * scale, getWidth());
		m_ScrollY = Scroll_Clamp((int)(v * scale - fy), m_Bmp.getHeight() * scale, getHeight());
	}

	// 状態 0...画面に合わせる 1...原寸 2...中間
	private float Photo_StateScale(int state) {
		// State 2 lies halfway between the fit and the bitmap's own size; a fit of 0.4 gives 0.7.
		return (0 == state) ? m_Coef : (1 == state) ? 1.0f : (m_Coef + 1.0f) / 2;
	}

	public boolean Photo_IsState(int state) {
		// The tolerance absorbs float error in scales computed by arithmetic.
		return Math.abs(m_Scale - Photo_StateScale(state)) < 0.001f;
	}

	// (x, y)を中心にstepsステップでstateへズーム
	public void Photo_SetAutoZoom(int x, int y, int state, int steps) {
		m_ZoomTarget = Photo_StateScale(state);
		m_ZoomStep = (m_ZoomTarget - m_Scale) / steps;
		// With steps 0 the count is 0, so Photo_AutoZoomExec never applies the step.
		m_ZoomCnt = steps;
		m_ZoomX = x;
		m_ZoomY = y;
	}

	public void Photo_AutoZoomExec() {
		if( 0 < m_ZoomCnt ){
			m_ZoomCnt--;
			// The last step sets the target exactly, so repeated float additions cannot leave the
			// scale just off a state; 10 steps from 0.8 to 1.0 add 0.02 nine times and then set
			// 1.0.
			Photo_Zoom((0 == m_ZoomCnt) ? m_ZoomTarget : m_Scale + m_ZoomStep, m_ZoomX, m_ZoomY);
		}
	}

	public boolean Photo_IsZooming() { return 0 < m_ZoomCnt; }

	public boolean Photo_IsRange(int x, int y) {
		return Photo_Rect().contains(x, y);
	}

	// スクロール
	public int Get_ScrollX() { return m_ScrollX; }
	public int Get_ScrollY() { return m_ScrollY; }

	// スクロールを動かし、端で止まった方向を返す 1...X 2...Y
	public int Photo_Inertia(int dx, int dy) {
		int x = Scroll_Clamp(m_ScrollX + dx, m_Bmp.getWidth() * m_Scale, getWidth());
		int y = Scroll_Clamp(m_ScrollY + dy, m_Bmp.getHeight() * m_Scale, getHeight());
		// Each clamped value is compared with the unclamped request: bit 1 is set when X hit an
		// edge and bit 2 when Y did, so 3 means both.
		int ret = ((x != m_ScrollX + dx) ? 1 : 0) | ((y != m_ScrollY + dy) ? 2 : 0);
		m_ScrollX = x;
		m_ScrollY = y;
		return ret;
	}

	// 画像切替
	public void Set_PageMoveState(int state) { m_PageMoveState = state; }
	public boolean Is_PageMoveState(int state) { return m_PageMoveState == state; }
	public int Get_PageScrollX() { return m_PageX; }
	public int Get_PageScrollY() { return m_PageY; }

	// 残りの1/stepずつ終了位置へ近づける 到着でtrue
	public boolean Page_Move(int endX, int endY, int step) {
		m_PageX = Page_Step(m_PageX, endX, step);
		m_PageY = Page_Step(m_PageY, endY, step);
		return m_PageX == endX && m_PageY == endY;
	}

	private static int Page_Step(int pos, int end, int step) {
		// Integer division moves a third of the remaining gap when step is 3; once the gap is
		// smaller than step, d is 0 and the position snaps to the end. From 0 to -100 this gives
		// -33, -55, -70, -80, -86, -90, -93, -95, -96, -97, -98, then -100.
		int d = (end - pos) / step;
		return (0 == d) ? end : pos + d;
	}

	// アルファ値
	public void Photo_SetAlpha(int a) {
		m_Paint.setAlpha(a);
	}

	public int Photo_AddAlpha(int d) {
		// The cap at 255 stops a fade at opaque, and the returned value lets a caller see that it
		// arrived.
		m_Paint.setAlpha(Math.min(255, m_Paint.getAlpha() + d));
		return m_Paint.getAlpha();
	}

	public void Set_DrawExit() {
		m_bDrawExit = true;
	}

	public void Exit() {
		// Only this view's reference is dropped, so onDraw skips drawing; the graphics manager
		// keeps its own copy.
		m_Bmp = null;
	}
}
