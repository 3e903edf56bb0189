/*
 * Drives the app's screens under Robolectric. Before each test, external storage is reported as
 * mounted and the database copy is deleted, so no favorite carries over from an earlier test. The
 * helpers click a home grid cell or a bottom-bar item, take the intent that MainActivity recorded,
 * and build the next activity from it by hand. Favorite and delete clicks report through toasts.
 * The toast count is cumulative for the whole test, so each call to waitForToast or favorite
 * passes the total expected so far.
 */
package com.selrato.ccmiyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selrato.adapter.MyDialog;
import com.selrato.utils.DBAdapter;
import com.selrato.vo.ContentVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The jobs of shared/JOBS.md, each from MainActivity as the app starts, on the bundled data. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
	/**
	 * Rebuilt before every test. The helpers read its views and the intents it started.
	 */
	private MainActivity main;

	@Before
	public void freshCard() {
		// MainActivity checks this state on start. Without MEDIA_MOUNTED it shows the storage
		// dialog instead of the plain home screen.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Forces the database to be copied afresh with no favorites set. When there is no copy,
		// delete simply returns false.
		new File(DBAdapter.DATABASE_PATH, DBAdapter.DATABASE_FILENAME).delete();
		main = Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * The position is the grid cell index, 0 to 3, and the same number is passed as the item id.
	 */
	private ContentActivity openCategory(int position) {
		((GridView) main.findViewById(R.id.sort_gView)).performItemClick(null, position, position);
		// getNextStartedActivity removes the intent it returns, so the next call sees only intents
		// started later.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
	}

	private FavoriteActivity openFavorites() {
		// This bottom-bar item is the one that starts FavoriteActivity.
		main.findViewById(R.id.bottom_category_layout_ly).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
	}

	/**
	 * Asks the adapter for a new row view with no convertView instead of an on-screen child, so it
	 * works before any layout pass. Clicks on it reach whatever listeners the adapter set.
	 */
	private static View row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.list_view);
		return list.getAdapter().getView(position, null, list);
	}

	private static String waitForToast(int count) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about 5 seconds. Each round sleeps so other threads can run,
		// then idles the main looper so posted toasts get shown.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() < count; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Fails both when the total is never reached and when it overshoots. For example, count 2
		// after one earlier toast means this click must add exactly one toast.
		assertEquals(count, ShadowToast.shownToastCount());
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Here toasts is the running total after this click. In the favorites test, favorite(0, 0, 1)
	 * is followed by favorite(3, 1, 2).
	 */
	private void favorite(int category, int position, int toasts) throws InterruptedException {
		row(openCategory(category), position).findViewById(R.id.favorite_btn).performClick();
		waitForToast(toasts);
	}

	/**
	 * Reads the database through its own adapter, not the screen's list, so it shows what was
	 * actually written.
	 */
	private int favoritesIn(String table) throws Exception {
		DBAdapter adapter = new DBAdapter(main);
		return adapter.getAllByFavorite(table, adapter.openDatabase()).getCount();
	}

	@Test
	public void homeShowsTitleAndOneCellPerCategory() {
		assertEquals("猜谜语", ((TextView) main.findViewById(R.id.title_logo_txt)).getText().toString());
		GridView grid = (GridView) main.findViewById(R.id.sort_gView);
		// Four cells, one per category. Index 3 is the last cell.
		assertEquals(4, grid.getCount());
		TextView cell = (TextView) grid.getAdapter().getView(3, null, grid);
		assertEquals("自然谜语", cell.getText().toString());
		// No dialog means storage was seen as mounted.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void withoutStorageTheDialogFinishesTheApp() {
		// Overrides the mounted state set in freshCard before this second activity starts.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.not_sdcaode), shadowOf(dialog).getMessage().toString());
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the looper lets the button's handler run before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void categoryListsItsRiddles() {
		ContentActivity content = openCategory(1);
		assertEquals("动物谜语", ((TextView) content.findViewById(R.id.title_logo_txt)).getText().toString());
		ListView list = (ListView) content.findViewById(R.id.list_view);
		// Category 1 holds three riddles, so row 2 is the last one.
		assertEquals(3, list.getCount());
		TextView riddle = (TextView) row(content, 2).findViewById(R.id.content_tv);
		assertEquals("耳朵长，尾巴短，只吃菜，不吃饭（打一动物）", riddle.getText().toString());
	}

	@Test
	public void answerButtonRevealsTheAnswer() {
		View row = row(openCategory(0), 0);
		TextView answer = (TextView) row.findViewById(R.id.anwser_tv);
		// The answer starts hidden and takes no space until its button is pressed.
		assertEquals(View.GONE, answer.getVisibility());
		row.findViewById(R.id.anwser_btn).performClick();
		assertEquals(View.VISIBLE, answer.getVisibility());
		assertEquals("告", answer.getText().toString());
	}

	@Test
	public void shareSendsRiddleAndAnswer() {
		ContentActivity content = openCategory(0);
		row(content, 0).findViewById(R.id.share_btn).performClick();
		Intent chooser = shadowOf(content).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the riddle, a newline, then the answer label and the answer.
		assertEquals("一口咬掉牛尾巴（打一字）\n答案：告", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void favoriteIsWrittenOnceAndNotAgain() throws Exception {
		View row = row(openCategory(0), 1);
		row.findViewById(R.id.favorite_btn).performClick();
		assertEquals("收藏成功！", waitForToast(1));
		assertEquals(1, favoritesIn("tb_zimi"));

		// Clear the flag behind the row's back: a second click must not write it again.
		ContentVo vo = new ContentVo();
		// Id 2 is the row just favorited, shown by the count dropping from 1 to 0. The row's own
		// item object still holds is_favorite 1.
		vo.setTableName("tb_zimi");
		vo.setId(2);
		vo.setIs_favorite(0);
		DBAdapter adapter = new DBAdapter(main);
		adapter.openDatabase();
		adapter.update(vo);
		row.findViewById(R.id.favorite_btn).performClick();
		// The second click goes by the in-memory item, not the database. So it reports the riddle
		// as already favorited and writes nothing, which leaves the count at 0.
		assertEquals("已经收藏了！", waitForToast(2));
		assertEquals(0, favoritesIn("tb_zimi"));
	}

	@Test
	public void favoritesScreenGathersEveryCategory() throws Exception {
		favorite(0, 0, 1);
		// The row from category 3 goes into a different table from the one in category 0.
		favorite(3, 1, 2);

		FavoriteActivity favorites = openFavorites();
		assertTrue(main.findViewById(R.id.bottom_home_layout_ly).isSelected());
		assertEquals("我的收藏", ((TextView) favorites.findViewById(R.id.title_logo_txt)).getText().toString());
		assertEquals(2, ((ListView) favorites.findViewById(R.id.list_view)).getCount());
		// Row 1 is the category 3 favorite, so the category 0 favorite is listed first.
		View second = row(favorites, 1);
		assertEquals("分类：自然谜语", ((TextView) second.findViewById(R.id.sort_title)).getText().toString());
		second.findViewById(R.id.anwser_btn).performClick();
		assertEquals("月亮", ((TextView) second.findViewById(R.id.anwser_tv)).getText().toString());
	}

	@Test
	public void removingAFavoriteDropsItsRow() throws Exception {
		favorite(2, 0, 1);
		favorite(2, 2, 2);

		FavoriteActivity favorites = openFavorites();
		// Row 0 here is category 2's row 0. Its delete toast is the third toast of the test.
		row(favorites, 0).findViewById(R.id.delete_btn).performClick();
		assertEquals("取消收藏成功！", waitForToast(3));
		ListView list = (ListView) favorites.findViewById(R.id.list_view);
		assertEquals(1, list.getCount());
		// Only category 2's row 2 is left.
		assertEquals("牙刷", ((ContentVo) list.getAdapter().getItem(0)).getAnwser());

		// Reopening category 2 reads the flags from the database again. Row 0 now reads 0 and row
		// 2 still reads 1, so the removal changed the stored data and not only the list.
		ListView category = (ListView) openCategory(2).findViewById(R.id.list_view);
		assertEquals(0, ((ContentVo) category.getAdapter().getItem(0)).getIs_favorite());
		assertEquals(1, ((ContentVo) category.getAdapter().getItem(2)).getIs_favorite());
	}

	@Test
	public void bottomBarHighlightsTheChosenItem() {
		View home = main.findViewById(R.id.bottom_home_layout_ly);
		View more = main.findViewById(R.id.bottom_more_layout_ly);
		more.performClick();
		assertTrue(more.isSelected());
		assertFalse(home.isSelected());
		home.performClick();
		assertTrue(home.isSelected());
		assertFalse(more.isSelected());
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		// A true return means the key was consumed. The activity stays open while the dialog asks.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.exitOK), shadowOf(dialog).getMessage().toString());
		// The negative button closes the dialog without finishing the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		// Each back press builds a new dialog, so the latest dialog is fetched again.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backLeavesTheCategory() {
		ContentActivity content = openCategory(0);
		// Each press may take one of the ad branches first; none of them may keep the list open.
		for (int i = 0; i < 30; i++) {
			content.onBackPressed();
		}
		// It is enough that one of the presses finished the activity.
		assertTrue(content.isFinishing());
	}

	@Test
	public void optionsMenuHoldsSettings() {
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		assertEquals(main.getString(R.string.action_settings), menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void aboutDialogClosesOnlyThroughItsButton() {
		MyDialog dialog = new MyDialog(main);
		dialog.show();
		// The about text is reached as the first child of the close button's parent.
		ViewGroup root = (ViewGroup) dialog.findViewById(R.id.cancle_dialog).getParent();
		assertEquals(main.getString(R.string.about_content), ((TextView) root.getChildAt(0)).getText().toString());
		// Calls the dialog's own back handling, not the activity's.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.cancle_dialog).performClick();
		assertFalse(dialog.isShowing());
	}
}
