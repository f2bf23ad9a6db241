/*
 * Shows a four-column grid of thumbnails inside a scroll view, one per photo in the viewer's
 * current order. Tapping a thumbnail returns RESULT_OK with the incoming extras plus the tapped
 * position as the photo number. A photo's thumbnail sits THUMB_OFFSET slots after its image in the
 * image table.
 */
package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.velredor.apps.Android.IMG_IDX;

// サムネイル一覧 選んだ画像番号を返す
public class ThumbnailActivity extends Activity
{
	// サムネイルは画像の14個後ろ
	private static final int THUMB_OFFSET = IMG_IDX.THUM_P00000001 - IMG_IDX.P00000001;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		GridLayout grid = new GridLayout(this);
		grid.setColumnCount(4);
		for( int i = 0; i < PhotoViewer.Get_PhotoNum(); i++ ){
			// The loop index is copied so that each listener returns its own grid position, not
			// the image slot.
			final int no = i;
			ImageView thumb = new ImageView(this);
			// Get_PhotoOrder maps the position to its image slot, and the offset selects that
			// image's thumbnail, which the graphics manager decodes once and keeps.
			thumb.setImageBitmap(PhotoViewer.Get_GrpMgr().Image_LoadRS(PhotoViewer.Get_PhotoOrder(i) + THUMB_OFFSET));
			thumb.setPadding(4, 4, 4, 4);
			thumb.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// 間隔と繰り返しは受け取ったまま返す
					Intent result = new Intent().putExtras(getIntent());
					result.putExtra(PhotoViewer.INTENT_PHOTO_NO, no);
					setResult(RESULT_OK, result);
					finish();
				}});
			grid.addView(thumb);
		}

		ScrollView scroll = new ScrollView(this);
		scroll.addView(grid);
		setContentView(scroll);
	}
}
