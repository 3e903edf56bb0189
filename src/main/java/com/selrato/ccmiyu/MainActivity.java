/*
 * Start screen. It parses the category asset into showData, shows the titles in a grid, and opens
 * ContentActivity with the chosen category's title and path. A bottom bar switches among home, the
 * favorites screen and a recommended-apps wall. initAD sets up several ad SDKs with the key and
 * channel fields below and stores the cross-promo manager in the static cpMag, which other screens
 * also call. Back does not leave at once: it shows an ad, makes more ad requests and then asks for
 * confirmation.
 */
package com.selrato.ccmiyu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.selrato.utils.BookSAXParser;
import com.feiwo.manage.FwRecommendManage;
import com.feiwo.view.FwBannerManager;
import com.feiwo.view.FwInterstitialManager;
import com.example.tables.AdMessageManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import adrequest.sdk.core.api.AdRequestManager;

import crosspromo.sdk.core.api.CrossPromoAdManager;

import popupad.sdk.core.api.PopupAdManager;

public class MainActivity extends Activity {

	private GridView mainGV;
	private LinearLayout home_img_bn_Layout;
	private LinearLayout category_img_bn_layout;
	private LinearLayout more_img_bn_layout;
	private TextView homeTitleTV;
	List<Map<String, String>> showData = new LinkedList<Map<String, String>>();

	private String mainContent = "gb_title.xml";
	/**
	 * These ids and channels go to the ad SDKs in initAD; vgId and vchannelId are also used in
	 * getAD.
	 */
	private String appKey = "YOUR_FEIWO_APP_KEY";
	public static String vgId = "YOUR_VG_ID";
	public static String vchannelId = "cmy-12-az";
	public static String ygId = "YOUR_YG_ID";
	public static String ychannelId = "cmy-12-az";
	
	public static String ljkId = "YOUR_LJK_ID";
	public static String ljkchannelId = "cmy-12-az";
		
	/**
	 * Static so ContentActivity can reach it, and null until initAD has run.
	 */
	public static CrossPromoAdManager cpMag;
	
	List<Map<String, Object>> lists;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		homeTitleTV = findViewById(R.id.title_logo_txt);
		homeTitleTV.setText(R.string.app_name);
		// initAD must run before the showMsg call at the end of onCreate and before any screen
		// opened from here uses cpMag.
		initAD();

		// The dialog finishes the activity only when its button is pressed, and onCreate keeps
		// building the screen in the meantime.
		if (!checkSDCard()) {
			exitSDcard();
		}
		// A failed parse leaves showData empty, which gives an empty grid.
		try {
			showData = getShowData(mainContent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The grid holds only titles. Positions line up with showData, and the click handler
		// relies on that to find the path.
		lists = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < showData.size(); i++) {
			try {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("name", showData.get(i).get("title"));
				lists.add(map);
			} catch (Exception e) {
			}
		}
		
		home_img_bn_Layout = findViewById(R.id.bottom_home_layout_ly);
		home_img_bn_Layout.setOnClickListener(clickListener_home);
		
		category_img_bn_layout = findViewById(R.id.bottom_category_layout_ly);
		category_img_bn_layout.setOnClickListener(clickListener_category);
		
		more_img_bn_layout = findViewById(R.id.bottom_more_layout_ly);
		more_img_bn_layout.setOnClickListener(clickListener_more);
		
		// Home starts marked, and each tab listener below marks one tab and clears the others.
		home_img_bn_Layout.setSelected(true);
	
		mainGV = findViewById(R.id.sort_gView);
		SimpleAdapter sa = new SimpleAdapter(this, lists, R.layout.main_grid_item,
                new String[] { "name" }, new int[] { R.id.item_text });
		mainGV.setAdapter(sa);
		// The clicked position indexes showData directly, so the third cell sends
		// showData.get(2)'s title and path; if a lookup throws, ContentActivity still starts with
		// whatever extras were already set.
		mainGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				try {
					bundle.putString("name", showData.get(position)
							.get("title"));
					bundle.putString("path", showData.get(position).get(
							"path"));
				} catch (Exception e) {
				}
				intent.setClass(MainActivity.this, ContentActivity.class);
				intent.putExtras(bundle);
				MainActivity.this.startActivity(intent);
			}
		});
		
		// The cross-promo message shows every time this screen is created.
		cpMag.showMsg(-1, -1, null, 0);
	}
		private void initAD() {
			FwInterstitialManager.init(this, appKey);
			FwRecommendManage.getInstance().init(this, appKey);
			FwBannerManager.init(this, appKey);
			
			AdMessageManager.getInstance(this).setChlId(this, ychannelId);
			AdMessageManager.getInstance(this).setYId(this, ygId);
			AdRequestManager.getInstance().setCh(this, ljkchannelId);
			AdRequestManager.getInstance().setK(this, ljkId);
			cpMag = CrossPromoAdManager.getVCMaseger(this, vgId, vchannelId);
						
		}
		
		/**
		 * Called only from the back key handling, just before the exit dialog.
		 */
		private void getAD(){
			AdMessageManager.getInstance(this).getMessage(this, true);
			PopupAdManager.getVPMaseger(this, vgId, vchannelId).showMsg();
			AdRequestManager.getInstance().requestMessage(this);
		}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Random rdom = new Random();
			// nextInt(2) gives 0 or 1, so the cross-promo message and the interstitial each show
			// about half the time.
			int cn = rdom.nextInt(2);
			System.out.println("rdom=" + cn);
			if(cn == 0){
				cpMag.showMsg(-1, -1, null, 0);
			}else{
				FwInterstitialManager.showInterstitial();
			}
			getAD();
			exit();
			// Returning true consumes the back key, so the activity stays open until OK in the
			// exit dialog finishes it.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	private View.OnClickListener clickListener_home =  new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			home_img_bn_Layout.setSelected(true);
			category_img_bn_layout.setSelected(false);
			more_img_bn_layout.setSelected(false);
		}
		
	};
	
	private View.OnClickListener clickListener_category =  new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			home_img_bn_Layout.setSelected(false);
			category_img_bn_layout.setSelected(true);
			more_img_bn_layout.setSelected(false);
			Intent intent = new Intent();
			intent.setClass(MainActivity.this,
					FavoriteActivity.class);
			MainActivity.this.startActivityForResult(intent, 0);
			// The selection returns to home right after the favorites screen starts, so the
			// category tab is marked only during this click.
			home_img_bn_Layout.setSelected(true);
			category_img_bn_layout.setSelected(false);
		}
		
	};
	
	private View.OnClickListener clickListener_more =  new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			home_img_bn_Layout.setSelected(false);
			category_img_bn_layout.setSelected(false);
			more_img_bn_layout.setSelected(true);
			// The more tab stays marked after the wall opens, until another tab is tapped.
			FwRecommendManage.getInstance().openAppWall();
		}
		
	};
	
	private boolean checkSDCard() {
		boolean flag = false;
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts; storage mounted read-only reports a different state and gives
		// false.
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			flag = true;
		}
		return flag;
	}

	private void exit() {
		new AlertDialog.Builder(this).setTitle(R.string.exit)
				.setMessage(R.string.exitOK)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// OK shows a cross-promo window and then finishes the main screen.
						cpMag.showWindow(2);
						MainActivity.this.finish();
					}
				}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// Cancel closes the dialog and opens the app wall, so the app stays open.
						FwRecommendManage.getInstance().openAppWall();

					}
				}).show();
	}

	private void exitSDcard() {
		new AlertDialog.Builder(this).setMessage(R.string.not_sdcaode)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Finishing is the only choice offered, though onCreate has already built
						// the grid behind the dialog.
						MainActivity.this.finish();
					}
				}).show();
	}

	private List<Map<String, String>> getShowData(String path) throws Exception {
		// Parses the same category asset as the favorites screen; a failure throws to onCreate,
		// which logs it.
		InputStream xml = getResources().getAssets().open(path);
		BookSAXParser myParser = new BookSAXParser();
		myParser.parse(xml);
		return myParser.getResult();
	}
}
