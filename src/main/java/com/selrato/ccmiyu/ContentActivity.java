/*
 * Shows every entry of one category. onCreate reads the category name and path from the launching
 * intent, opens the database and loads each row of that table into ContentVo objects. It then
 * hands them to ContentListAdapter. Pressing back may show an ad before the screen closes.
 */
package com.selrato.ccmiyu;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selrato.adapter.ContentListAdapter;
import com.selrato.utils.DBAdapter;
import com.selrato.vo.ContentVo;
import com.feiwo.view.FwBannerManager;
import com.feiwo.view.FwInterstitialManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ContentActivity extends Activity{
	private ListView listView = null;
	private List<ContentVo> list = null;
	
	private TextView homeTitleTV;
	
	private SQLiteDatabase database;
	private DBAdapter dbAdapter;
	private LinearLayout myAdonContainerView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_content);
		
		myAdonContainerView = findViewById(R.id.adonContainerView);
		FwBannerManager.setParentView(myAdonContainerView);
				
		homeTitleTV = findViewById(R.id.title_logo_txt);
		// The extras must carry "name" and "path", as MainActivity puts them; if getExtras
		// returned null this line would throw.
		Bundle extra = this.getIntent().getExtras();
		String sortName = extra.getString("name");
		String path = extra.getString("path");
		homeTitleTV.setText(sortName);
		
		this.dbAdapter = new DBAdapter(this);
		try {
			// If opening fails, database stays null and is still passed to the query below.
			this.database = dbAdapter.openDatabase();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		initListContent(path);
		
		listView = findViewById(R.id.list_view);
		ContentListAdapter adapter = new ContentListAdapter(this, list, dbAdapter);
		listView.setAdapter(adapter);
	}
	
	private void initListContent(String tableName){
		
		list = new ArrayList<ContentVo>();
		
		// The category path is used directly as the table name.
		Cursor cursor = this.dbAdapter.getAllByTableName(tableName, this.database);
		// A null or empty cursor leaves the list empty, which gives an empty list view.
		if(cursor!= null && cursor.getCount()>0){
			while(cursor.moveToNext()){
				// A row whose read throws is skipped, and the following rows still load.
				try{
					ContentVo vo = new ContentVo();
					vo.setContent(new String(cursor.getString(cursor.getColumnIndex("content")).getBytes(),"utf-8"));
					vo.setAnwser(new String(cursor.getString(cursor.getColumnIndex("answer")).getBytes(),"utf-8"));
					vo.setIs_favorite(cursor.getInt(cursor.getColumnIndex("is_favorite")));
					vo.setId(cursor.getInt(cursor.getColumnIndex("id")));
					vo.setTableName(tableName);
					list.add(vo);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if(cursor != null){
			cursor.close();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Occasionally shows an ad before leaving the list
		Random rdom = new Random();
		// nextInt(10) gives 0 to 9, so 3 shows an interstitial and 5 the cross-promo message, each
		// about 1 time in 10; the other eight values show nothing.
		int cn = rdom.nextInt(10);
		System.out.println("rdom=" + cn);
		if(cn == 3){
			FwInterstitialManager.showInterstitial();
		}else if(cn == 5){
			// cpMag is static and set by MainActivity.initAD, so this relies on MainActivity
			// having been created in this process.
			MainActivity.cpMag.showMsg(-1, -1, null, 0);
		}
		// The default back handling always runs, whatever ad was shown.
		super.onBackPressed();
	}
}
