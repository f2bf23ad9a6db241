/*
 * Builds a settings screen in code, with one radio button per INTERVAL_TIMES entry, a Repeat check
 * box and an OK button, each preset from the launching intent's extras. OK returns RESULT_OK with
 * a copy of the incoming extras, in which the chosen interval index and the repeat flag (1 or 0)
 * replace the old values. Leaving the screen any other way sets no result.
 */
package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

// スライドショーの間隔と繰り返しの設定 OKで返し、戻るキーでは何も返さない
public class SettingActivity extends Activity
{
	private RadioGroup m_Interval;
	private CheckBox m_Repeat;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		m_Interval = new RadioGroup(this);
		// Buttons are added in INTERVAL_TIMES order, so a button's child index equals the interval
		// index carried in the intent.
		for( int sec : PhotoViewer.INTERVAL_TIMES ){
			RadioButton choice = new RadioButton(this);
			choice.setText(sec + " sec");
			m_Interval.addView(choice);
		}
		((RadioButton)m_Interval.getChildAt(getIntent().getIntExtra(PhotoViewer.INTENT_INTERVAL_IDX, 0))).setChecked(true);

		m_Repeat = new CheckBox(this);
		m_Repeat.setText("Repeat");
		// Repeat travels as an int, and only exactly 1 counts as on.
		m_Repeat.setChecked(1 == getIntent().getIntExtra(PhotoViewer.INTENT_REPEAT, 0));

		Button ok = new Button(this);
		ok.setText("OK");
		ok.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// 画像番号は受け取ったまま返す
				Intent result = new Intent().putExtras(getIntent());
				// The checked button's id is turned back into a child index, the same index used
				// above to preset the selection.
				result.putExtra(PhotoViewer.INTENT_INTERVAL_IDX, m_Interval.indexOfChild(m_Interval.findViewById(m_Interval.getCheckedRadioButtonId())));
				result.putExtra(PhotoViewer.INTENT_REPEAT, m_Repeat.isChecked() ? 1 : 0);
				setResult(RESULT_OK, result);
				finish();
			}});

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(m_Interval);
		layout.addView(m_Repeat);
		layout.addView(ok);
		setContentView(layout);
	}
}
