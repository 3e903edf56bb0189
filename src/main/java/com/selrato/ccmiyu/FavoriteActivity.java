/*
 * Lists favorited entries across all categories. The category list comes from the same asset file
 * the main screen parses. Each category's path is queried for favorites, and every row becomes a
 * ContentVo tagged with that category's title and path. After an entry is unfavorited,
 * FavoriteListAdapter calls deleteitem, which repeats the query and sets a fresh adapter.
 */
package com.selrato.ccmiyu;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.selrato.adapter.FavoriteListAdapter;
import com.selrato.utils.BookSAXParser;
import com.selrato.utils.DBAdapter;
import com.selrato.vo.ContentVo;
import com.feiwo.view.FwInterstitialManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FavoriteActivity extends Activity{
	private ListView listView = null;
	private List<ContentVo> list = null;
	
	private TextView homeTitleTV;
	
	private SQLiteDatabase database;
	private DBAdapter dbAdapter;
	/**
	 * Each map holds a category's "title" and "path" as parsed from the asset.
	 */
	List<Map<String, String>> showData = new LinkedList<Map<String, String>>();

	private String mainContent = "gb_title.xml";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_content);
		
		Random rdom = new Random();
		// nextInt(5) gives 0 to 4, so the interstitial shows on about 1 in 5 openings of this
		// screen.
		int b=rdom.nextInt(5);
		System.out.println("rdom="+b);
		if(b==3){	
			FwInterstitialManager.showInterstitial();
			
		}
		
		homeTitleTV = findViewById(R.id.title_logo_txt);
		homeTitleTV.setText("我的收藏");
		
		this.dbAdapter = new DBAdapter(this);
		try {
			this.database = dbAdapter.openDatabase();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// If the asset fails to load, showData stays the empty list and no favorites are shown.
		try {
			showData = getShowData(mainContent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initListContent();
		
		initUI();
	}
	
	public void initUI(){
		listView = findViewById(R.id.list_view);
		FavoriteListAdapter adapter = new FavoriteListAdapter(this, list, dbAdapter);
		listView.setAdapter(adapter);
	}
	
	public void initListContent(){
		
		list = new ArrayList<ContentVo>();
		// Categories are queried in file order, so favorites come grouped by category in that
		// order.
		for(int i = 0; i < showData.size(); i++){
			Cursor cursor = this.dbAdapter.getAllByFavorite(showData.get(i).get("path"), this.database);
			if(cursor!= null && cursor.getCount()>0){
				while(cursor.moveToNext()){
					// A row that fails to read is skipped, and the rest of the category still
					// loads.
					try{
						ContentVo vo = new ContentVo();
						vo.setContent(new String(cursor.getString(cursor.getColumnIndex("content")).getBytes(),"utf-8"));
						vo.setAnwser(new String(cursor.getString(cursor.getColumnIndex("answer")).getBytes(),"utf-8"));
						vo.setIs_favorite(cursor.getInt(cursor.getColumnIndex("is_favorite")));
						// The category title goes into type_name, which the adapter shows as the
						// row's label.
						vo.setType_name(showData.get(i).get("title"));
						vo.setId(cursor.getInt(cursor.getColumnIndex("id")));
						vo.setTableName(showData.get(i).get("path"));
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
		
	}
	
	/**
	 * The whole list is rebuilt from the database instead of removing one item, so it always
	 * matches the stored flags; a new adapter is needed because the old one holds the previous
	 * list.
	 */
	public void deleteitem(){
		initListContent();
		initUI();
	}
	
	private List<Map<String, String>> getShowData(String path) throws Exception {
		// A missing asset or malformed XML throws to the caller, which logs it and keeps the empty
		// list.
		InputStream xml = getResources().getAssets().open(path);
		BookSAXParser myParser = new BookSAXParser();
		myParser.parse(xml);
		return myParser.getResult();
	} 
}
