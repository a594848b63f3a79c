package com.sdk.wnb.tdc.container;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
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
	private String returnStr(String str){
		
		String strb = "(?<=>).*(?=</a>)";
        Pattern p = Pattern.compile(strb);
	    Matcher m = p.matcher(str);
		String onea = "";
         
        if (m.find()) {
        	onea = m.group();
        
        }
        
        return onea;
	}
	
	private void setFieldsContent(WhatNewModel whatNewModel) {
		
		String sconsitem = whatNewModel.getSconsitem();
		Log.i("WhatNewAdapter", sconsitem);
		//把一个 字符串拆成a标签内容 
		
		int one_a = sconsitem.indexOf("</a>");
		// sconsitem must hold at least two "<a…>…</a>" elements with plain text between them. The
		// 4 is the length of "</a>". onea runs from the start through the first "</a>", and
		// returnStr then keeps only its link text.
		String onea = sconsitem.substring(0, one_a + 4);//第一个a标签 内容
		int twoa = sconsitem.indexOf("<a", one_a + 4);
		int two_a = sconsitem.indexOf("</a>", twoa);
		String twoa_a = sconsitem.substring(twoa,two_a + 4);//第二个a标签 内容
		// A third anchor is searched for only after the second one. A result of -1 means there are
		// two anchors, and everything after the second is str2.
		int threea = sconsitem.indexOf("<a",two_a);
		onea = returnStr(onea);
		twoa_a = returnStr(twoa_a);
		SpannableStringBuilder style;
		String str1 =  sconsitem.substring(one_a + 4, twoa);
		String str;
		String str2;
		if (threea == -1) {
			str2 = sconsitem.substring(two_a + 4,sconsitem.length());
			str = onea + str1 + twoa_a + str2;
			// The span bounds are running sums of the stripped pieces' lengths in the order they
			// were joined. With onea "A" and str1 " joined " (8 chars), the spans are 0–1 and 1–9,
			// and the next starts at 9. The flag 34 equals Spannable.SPAN_EXCLUSIVE_INCLUSIVE.
			style=new SpannableStringBuilder(str);
			Log.d("WhatNewDebug", "str threea ==-1："+str);
			Log.d("WhatNewDebug", "onenei:"+onea+"  str1:"+str1+" twonei: "+twoa_a+"  str2:"+str2);
			//onea
			style.setSpan(new ForegroundColorSpan(Color.rgb(71, 132, 203)),0,onea.length(),34);
			//str1
			style.setSpan(new ForegroundColorSpan(Color.rgb(152, 152, 152)),onea.length(),onea.length()+str1.length(),34);
			//twoa_a
			style.setSpan(new ForegroundColorSpan(Color.BLACK),onea.length() + str1.length(),onea.length()+str1.length() + twoa_a.length(),34);
			//str2
			style.setSpan(new ForegroundColorSpan(Color.rgb(152, 152, 152)),onea.length() + str1.length() + twoa_a.length(),str.length(),34);
		}else{
			str2 = sconsitem.substring(two_a + 4,threea);
			// The third closing tag is searched for after the third "<a" itself. The text after it
			// becomes str3.
			int three_a = sconsitem.indexOf("</a>", threea + 4);
			String threea_a = sconsitem.substring(threea,three_a + 4);//第三个a标签 内容
			Log.i("WhatNewAdapter","___________" +threea_a);
			threea_a = returnStr(threea_a);
			Log.i("WhatNewAdapter", "___________" +threea_a);
			String str3 = sconsitem.substring(three_a + 4, sconsitem.length());
			str = onea + str1 + twoa_a + str2 + threea_a + str3;
			style=new SpannableStringBuilder(str);
			//onea
			style.setSpan(new ForegroundColorSpan(Color.rgb(71, 132, 203)),0,onea.length(),34);
			//str1
			style.setSpan(new ForegroundColorSpan(Color.rgb(152, 152, 152)),onea.length(),onea.length()+str1.length(),34);
			//twoa_a
			style.setSpan(new ForegroundColorSpan(Color.BLACK),onea.length() + str1.length(),onea.length()+str1.length() + twoa_a.length(),34);
			//str2
			style.setSpan(new ForegroundColorSpan(Color.rgb(152, 152, 152)),onea.length() + str1.length() + twoa_a.length(),onea.length()+str1.length() + twoa_a.length() + str2.length(),34);
			//threea_a
			style.setSpan(new ForegroundColorSpan(Color.BLACK),onea.length() + str1.length() + twoa_a.length() + str2.length(),onea.length()+str1.length() + twoa_a.length() + str2.length() + threea_a.length(),34);
			//str3
			style.setSpan(new ForegroundColorSpan(Color.rgb(152, 152, 152)),onea.length() +  str1.length() + twoa_a.length() + str2.length() + threea_a.length(),str.length(),34);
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
