/*
 * Checks the data layer without any screen: the database copy on external storage, and the
 * category XML. Each test deletes the copy first, so openDatabase must recreate it from the raw
 * resource. The first test breaks the copy partway through and checks that no broken file is kept.
 * It then checks that a later DBAdapter reuses the existing copy, because a favorite written
 * through one adapter is read back through another.
 */
package com.selrato.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.selrato.vo.ContentVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/** The bundled database and category file, as DBAdapter and BookSAXParser read them. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The same file that openDatabase creates, so the tests can check whether it exists and delete
	 * it.
	 */
	private final File copy = new File(DBAdapter.DATABASE_PATH, DBAdapter.DATABASE_FILENAME);

	@Before
	public void freshCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		copy.delete();
	}

	@Test
	public void databaseIsCopiedOnceAndThenReused() throws Exception {
		try {
			// The wrapper replaces only getResources, so that the copy source, which is opened
			// through openRawResource, can be made to fail.
			new DBAdapter(new ContextWrapper(context) {
				@Override
				public Resources getResources() {
					Resources real = super.getResources();
					return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
						@Override
						public InputStream openRawResource(int id) {
							// The card fails after the first block of the copy.
							return new FilterInputStream(real.openRawResource(id)) {
								private int reads;
								@Override
								public int read(byte[] buffer) throws IOException {
									// The first read succeeds and every later read on the same
									// stream throws. Only read(byte[]) is intercepted, so this
									// relies on the copy reading through that overload.
									if (++reads > 1) {
										throw new IOException("card removed");
									}
									return super.read(buffer);
								}
							};
						}
					};
				}
			}).openDatabase();
			// Reached only if openDatabase returned without passing the IOException on.
			fail();
		} catch (IOException expected) {
		}
		// A partly written file must not stay behind, or the next open could reuse a truncated
		// database.
		assertFalse(copy.exists());
		DBAdapter first = new DBAdapter(context);
		first.openDatabase();
		assertTrue(copy.exists());
		ContentVo vo = new ContentVo();
		vo.setTableName("tb_dongwu");
		vo.setId(3);
		vo.setIs_favorite(1);
		// The second adapter must see this write, which shows it opened the same file rather than
		// copying a fresh one over it.
		first.update(vo);

		DBAdapter second = new DBAdapter(context);
		Cursor favorites = second.getAllByFavorite("tb_dongwu", second.openDatabase());
		assertEquals(1, favorites.getCount());
		favorites.moveToFirst();
		assertEquals("兔子", favorites.getString(favorites.getColumnIndex("answer")));
	}

	@Test
	public void typesHoldOneRowPerCategory() throws Exception {
		DBAdapter adapter = new DBAdapter(context);
		SQLiteDatabase db = adapter.openDatabase();
		Cursor types = adapter.getAllType(db);
		assertEquals(4, types.getCount());
		types.moveToFirst();
		// The first type row is the first category.
		assertEquals("字谜", types.getString(types.getColumnIndex("name")));
	}

	@Test
	public void categoryFileResultsAccumulateAcrossParses() throws Exception {
		BookSAXParser parser = new BookSAXParser();
		parser.parse(context.getAssets().open("gb_title.xml"));
		List<Map<String, String>> result = parser.getResult();
		assertEquals(4, result.size());
		assertEquals("动物谜语", result.get(1).get(BookSAXParser.ELEMENT_TITLE));
		assertEquals("tb_dongwu", result.get(1).get(BookSAXParser.ELEMENT_PATH));
		assertEquals("dongwu", result.get(1).get(BookSAXParser.ELEMENT_ICON));
		// getResult hands back the live list that each parse appends to. So the result reference
		// held above grows to 8 after a second parse.
		parser.parse(context.getAssets().open("gb_title.xml"));
		assertEquals(8, result.size());
		// SAX may deliver the text around an entity in several character calls. The expected Q&A
		// shows those pieces are joined, and index 8 is the first entry from this third parse.
		parser.parse(new ByteArrayInputStream("<books><book><title>Q&amp;A</title></book></books>".getBytes("UTF-8")));
		assertEquals("Q&A", result.get(8).get(BookSAXParser.ELEMENT_TITLE));
	}
}
