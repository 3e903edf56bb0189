package com.selrato.ccmiyu;

import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric, its host here: launches MainActivity with external storage
 * mounted and prints the home screen. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		System.out.println("title: " + ((TextView) activity.findViewById(R.id.title_logo_txt)).getText());
		GridView grid = (GridView) activity.findViewById(R.id.sort_gView);
		for (int i = 0; i < grid.getCount(); i++) {
			TextView cell = (TextView) grid.getAdapter().getView(i, null, grid);
			System.out.println("grid: " + cell.getText());
		}
		for (int id : new int[] { R.id.bottom_home_layout_ly, R.id.bottom_category_layout_ly, R.id.bottom_more_layout_ly }) {
			ViewGroup item = (ViewGroup) activity.findViewById(id);
			System.out.println("bottom: " + ((TextView) item.getChildAt(0)).getText() + (item.isSelected() ? " (selected)" : ""));
		}
	}
}
