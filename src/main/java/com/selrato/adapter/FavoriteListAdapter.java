/*
 * Backs the favorites list. Each row shows the entry's category title and content with answer and
 * share buttons, and its third button removes the favorite. Removal clears the flag and writes it
 * through dbAdapter. It then has the owning FavoriteActivity reload the list and set a new
 * adapter, and finally posts a toast through handlerText. All of this runs on the click thread,
 * and the toast is queued to show after the click returns.
 */
package com.selrato.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selrato.ccmiyu.FavoriteActivity;
import com.selrato.ccmiyu.R;
import com.selrato.utils.DBAdapter;
import com.selrato.vo.ContentVo;

import java.util.List;

public class FavoriteListAdapter extends BaseAdapter{
	public static final int[] bgImages = {
		R.drawable.name_bg,
		R.drawable.name_bg_blew
	};
	private Context context;
	private List<ContentVo> listVo;
	private DBAdapter dbAdapter;
	private FavoriteActivity favoriteActivity;
	
	private LayoutInflater inflater = null;
	/**
	 * mg and handerTextValue are reused on every delete click, and each click builds and sends its
	 * message before the next click can run.
	 */
	private Message mg;
	private Handler handlerText = null;
	private String handerTextValue = "";
	
	public FavoriteListAdapter(Context context, List<ContentVo> objects, DBAdapter dbAdapter){
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.listVo = objects;
		this.dbAdapter = dbAdapter;
		
		// The context must be a FavoriteActivity; any other Context makes this cast throw
		// ClassCastException, so only that activity can build this adapter.
		this.favoriteActivity = (FavoriteActivity)context;
		this.handlerText = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String m = (String)msg.obj;
				Toast.makeText(context, m, Toast.LENGTH_SHORT).show();
			}
		};
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ContentVo contentVo = listVo.get(position);
		View view = inflater.inflate(R.layout.list_favorite_item, null);
		int imagePos = position%bgImages.length;
		view.setBackgroundResource(bgImages[imagePos]);
		TextView contentTV = view.findViewById(R.id.content_tv);
		TextView titleTV = view.findViewById(R.id.sort_title);
		// type_name holds the category title that FavoriteActivity puts on each entry.
		titleTV.setText("分类："+contentVo.getType_name());
		contentTV.setText(contentVo.getContent());
		
		final TextView anwserTV = view.findViewById(R.id.anwser_tv);
		Button anwserBtn = view.findViewById(R.id.anwser_btn);
		Button shareBtn = view.findViewById(R.id.share_btn);
		Button deleteBtn = view.findViewById(R.id.delete_btn);
		deleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				contentVo.setIs_favorite(0);
				dbAdapter.update(contentVo);
				// The update has to come before the reload: deleteitem reads favorites back from
				// the database, so the row is dropped only because its flag is now 0.
				favoriteActivity.deleteitem();
				
				handerTextValue = "取消收藏成功！";
				
				mg = Message.obtain();
				mg.obj = handerTextValue;
				// sendMessage queues the toast, so it shows after this click handler and the list
				// rebuild have finished.
				handlerText.sendMessage(mg);				
			}
		});
		
		anwserBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				anwserTV.setText(contentVo.getAnwser());
				anwserTV.setVisibility(View.VISIBLE);
			}
		});
		
		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT, contentVo.getContent()+"\n答案："+contentVo.getAnwser());
				context.startActivity(Intent.createChooser(intent, "分享"));
			}
		});
		return view;
	}
	
	@Override
	public int getCount() {
		return listVo.size();
	}

	@Override
	public Object getItem(int position) {
		return listVo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
