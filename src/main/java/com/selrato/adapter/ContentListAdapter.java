/*
 * Backs a list view of question-and-answer entries. Each row shows the entry's content on a
 * background that alternates with the row position, plus three buttons. The answer button shows
 * the answer inside that row, and the share button sends the content and answer through a system
 * chooser. The favorite button sets the entry's flag and writes it through dbAdapter on a worker
 * thread. That thread then posts a Message to handlerText, which shows the result as a toast.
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

import com.selrato.ccmiyu.R;
import com.selrato.utils.DBAdapter;
import com.selrato.vo.ContentVo;

import java.util.List;

public class ContentListAdapter extends BaseAdapter{
	public static final int[] bgImages = {
		R.drawable.name_bg,
		R.drawable.name_bg_blew
	};
	private Context context;
	/**
	 * The caller's list is stored as given, so getCount and getView see later changes to it, and
	 * positions index straight into it.
	 */
	private List<ContentVo> listVo;
	private DBAdapter dbAdapter;
	
	private LayoutInflater inflater = null;
	private Handler handlerText = null;
	
	public ContentListAdapter(Context context, List<ContentVo> objects, DBAdapter dbAdapter){
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.listVo = objects;
		this.dbAdapter = dbAdapter;
		
		// A Handler built with no arguments binds to the looper of the constructing thread, so the
		// adapter must be created on a thread with a Looper, normally the UI thread, and the
		// toasts then appear there.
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
		// Each call inflates a new row view, so texts and listeners are bound again for every row
		// shown.
		final ContentVo contentVo = listVo.get(position);
		View view = inflater.inflate(R.layout.list_content_item, null);
		// The position modulo the two backgrounds picks the image, so position 0 gets the first, 1
		// the second and 2 the first again.
		int imagePos = position%bgImages.length;
		view.setBackgroundResource(bgImages[imagePos]);
		TextView contentTV = view.findViewById(R.id.content_tv);
		contentTV.setText(contentVo.getContent());
		
		final TextView anwserTV = view.findViewById(R.id.anwser_tv);
		Button anwserBtn = view.findViewById(R.id.anwser_btn);
		Button shareBtn = view.findViewById(R.id.share_btn);
		Button favoriteBtn = view.findViewById(R.id.favorite_btn);
		favoriteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Thread(){
					@Override
					public void run() {
						// Each thread keeps its own text and message, so quick taps on two rows do not
						// share them.
						String handerTextValue;
						// contentVo is the same object the list holds, so once the flag is set a
						// later tap on this entry takes the first branch and skips the database
						// write.
						if(contentVo.getIs_favorite() == 1){
							handerTextValue = "已经收藏了！";
						}else{
							contentVo.setIs_favorite(1);
							dbAdapter.update(contentVo);
							handerTextValue = "收藏成功！";
						}
						
						Message mg = Message.obtain();
						mg.obj = handerTextValue;
						handlerText.sendMessage(mg);
					}
				}.start();
				
			}
		});
		
		anwserBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The answer appears only in this row view, and other rows keep their own state.
				anwserTV.setText(contentVo.getAnwser());
				anwserTV.setVisibility(View.VISIBLE);
			}
		});
		
		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// The shared text is the content, a newline, a label and then the answer.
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
		// The id is just the position, so ids shift whenever the list changes.
		return position;
	}
}
