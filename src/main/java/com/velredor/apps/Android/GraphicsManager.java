package com.velredor.apps.Android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads the images of IMG_IDX.img_list_tbl and keeps each one once it is loaded.
 */
public class GraphicsManager {

	private final Context m_Context;
	private final Bitmap[] m_Bmp = new Bitmap[IMG_IDX.MAX];

	public GraphicsManager(Context cont) {
		m_Context = cont;
	}

	/**
	 * Decodes the resource of slot idx on first use; later calls give the kept bitmap.
	 */
	public Bitmap Image_LoadRS(int idx) {
		if( m_Bmp[idx] == null ){
			m_Bmp[idx] = BitmapFactory.decodeResource(m_Context.getResources(), IMG_IDX.img_list_tbl[idx]);
		}
		return m_Bmp[idx];
	}

	public Bitmap Image_GetBmp(int idx) {
		return m_Bmp[idx];
	}
}
