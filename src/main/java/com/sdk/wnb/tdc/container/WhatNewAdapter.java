package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.wnb.R;
import com.sdk.wnb.tdc.model.WhatNewModel;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapter for news rows. Each call inflates a new whatnew_item_layout row and ignores convertView.
 */
public class WhatNewAdapter extends URowListAdapter{
	
	private Context context;
	
	public WhatNewAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected View getContentView(int position, View convertView,
			ViewGroup parent) {
		WhatNewModel whatNewModel = (WhatNewModel)getData().get(position);
		
        LayoutInflater mInflater = LayoutInflater.from(context);
		View v = mInflater.inflate(R.layout.whatnew_item_layout, parent, false);

		setFields(v);
		
		setFieldsContent(whatNewModel);
		
		return v;
	}
	
	/**
	 * Returns the text from just after the first ">" up to the last "</a>" on that line, because
	 * ".*" is greedy. For "<a x>Tom</a>" this gives "Tom". If there is no match, it returns "".
	 */
	private String linkText(String anchor){
		
		String regex = "(?<=>).*(?=</a>)";
        Pattern p = Pattern.compile(regex);
	    Matcher m = p.matcher(anchor);
		String text = "";
         
        if (m.find()) {
        	text = m.group();
        
        }
        
        return text;
	}
	
	private void setFieldsContent(WhatNewModel whatNewModel) {
		
		String sconsitem = whatNewModel.getSconsitem();
		Log.i("WhatNewAdapter", sconsitem);
		//把一个 字符串拆成a标签内容 
		
		int firstEnd = sconsitem.indexOf("</a>");
		// sconsitem must hold at least two "<a…>…</a>" elements with plain text between them. The
		// 4 is the length of "</a>". firstLink runs from the start through the first "</a>", and
		// linkText then keeps only its link text.
		String firstLink = sconsitem.substring(0, firstEnd + 4);//第一个a标签 内容
		int secondStart = sconsitem.indexOf("<a", firstEnd + 4);
		int secondEnd = sconsitem.indexOf("</a>", secondStart);
		String secondLink = sconsitem.substring(secondStart,secondEnd + 4);//第二个a标签 内容
		// A third anchor is searched for only after the second one. A result of -1 means there are
		// two anchors, and everything after the second is textAfterSecond.
		int thirdStart = sconsitem.indexOf("<a",secondEnd);
		firstLink = linkText(firstLink);
		secondLink = linkText(secondLink);
		SpannableStringBuilder style;
		String textAfterFirst =  sconsitem.substring(firstEnd + 4, secondStart);
		String text;
		String textAfterSecond;
		if (thirdStart == -1) {
			textAfterSecond = sconsitem.substring(secondEnd + 4,sconsitem.length());
			text = firstLink + textAfterFirst + secondLink + textAfterSecond;
			// The span bounds are running sums of the stripped pieces' lengths in the order they
			// were joined. With firstLink "A" and textAfterFirst " joined " (8 chars), the spans
			// are 0–1 and 1–9, and the next starts at 9.
			style=new SpannableStringBuilder(text);
			Log.d("WhatNewDebug", "str threea ==-1："+text);
			Log.d("WhatNewDebug", "onenei:"+firstLink+"  str1:"+textAfterFirst+" twonei: "+secondLink+"  str2:"+textAfterSecond);
			//firstLink
			style.setSpan(new ForegroundColorSpan(Color.rgb(71, 132, 203)),0,firstLink.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			//textAfterFirst
			style.setSpan(new ForegroundColorSpan(Color.rgb(152, 152, 152)),firstLink.length(),firstLink.length()+textAfterFirst.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			//secondLink
			style.setSpan(new ForegroundColorSpan(Color.BLACK),firstLink.length() + textAfterFirst.length(),firstLink.length()+textAfterFirst.length() + secondLink.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			//textAfterSecond
			style.setSpan(new ForegroundColorSpan(Color.rgb(152, 152, 152)),firstLink.length() + textAfterFirst.length() + secondLink.length(),text.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}else{
			textAfterSecond = sconsitem.substring(secondEnd + 4,thirdStart);
			// The third closing tag is searched for after the third "<a" itself. The text after it
			// becomes textAfterThird.
			int thirdEnd = sconsitem.indexOf("</a>", thirdStart + 4);
			String thirdLink = sconsitem.substring(thirdStart,thirdEnd + 4);//第三个a标签 内容
			Log.i("WhatNewAdapter","___________" +thirdLink);
			thirdLink = linkText(thirdLink);
			Log.i("WhatNewAdapter", "___________" +thirdLink);
			String textAfterThird = sconsitem.substring(thirdEnd + 4, sconsitem.length());
			text = firstLink + textAfterFirst + secondLink + textAfterSecond + thirdLink + textAfterThird;
			style=new SpannableStringBuilder(text);
			//firstLink
			style.setSpan(new ForegroundColorSpan(Color.rgb(71, 132, 203)),0,firstLink.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			//textAfterFirst
			style.setSpan(new ForegroundColorSpan(Color.rgb(152, 152, 152)),firstLink.length(),firstLink.length()+textAfterFirst.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			//secondLink
			style.setSpan(new ForegroundColorSpan(Color.BLACK),firstLink.length() + textAfterFirst.length(),firstLink.length()+textAfterFirst.length() + secondLink.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			//textAfterSecond
			style.setSpan(new ForegroundColorSpan(Color.rgb(152, 152, 152)),firstLink.length() + textAfterFirst.length() + secondLink.length(),firstLink.length()+textAfterFirst.length() + secondLink.length() + textAfterSecond.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			//thirdLink
			style.setSpan(new ForegroundColorSpan(Color.BLACK),firstLink.length() + textAfterFirst.length() + secondLink.length() + textAfterSecond.length(),firstLink.length()+textAfterFirst.length() + secondLink.length() + textAfterSecond.length() + thirdLink.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			//textAfterThird
			style.setSpan(new ForegroundColorSpan(Color.rgb(152, 152, 152)),firstLink.length() +  textAfterFirst.length() + secondLink.length() + textAfterSecond.length() + thirdLink.length(),text.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		//内容
		content.setText(style);
		//时间
		time.setText(whatNewModel.getStime());
		//头像
		face.setImageDrawable(whatNewModel.getFaceurl()+"_100.png", 1);
		
	}

	private TextView content;
	private TextView time;
	private LoaderImageView face;
	
	private void setFields(View convertView) {
		content=(TextView)convertView.findViewById(R.id.content);
		time=(TextView)convertView.findViewById(R.id.time);
		face=(LoaderImageView)convertView.findViewById(R.id.faceurl);
	}

	@Override
	protected void initData() {
		List<WhatNewModel> whatNewModels = new ArrayList<WhatNewModel>();
		
		setData(whatNewModels);
	}
	

}
