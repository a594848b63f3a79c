/*
 * Shows the sub-categories of the category passed in the "small" extra as a grid of titles, and
 * opens PublishTask1ContentActivity for the one tapped. The tapped position indexes both the title
 * list and the sub-category array. The activity reuses the intent it received, so its extras
 * travel on with the title and the chosen id.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.wnb.adapter.CreateTaskSmallAdapter;
import com.sdk.wnb.data.init.SmallCategroy;

import java.util.ArrayList;

public class SmallCategroyActivity extends Activity {
	private ArrayList<String> lists;
	private SmallCategroy small;
	private GridView gv;
	private Intent intent;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createtasksmall);
		gv = (GridView) findViewById(R.id.gridview);
		TextView tv = (TextView) findViewById(R.id.selectclass);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		ImageView iv = (ImageView) findViewById(R.id.back);
		intent = getIntent();	
		// The "small" extra is required; the lines below read from it directly.
		small = (SmallCategroy) intent.getSerializableExtra("small");
		tv.setText(getResources().getString(R.string.please_select)
				+ small.getTitle()
				+ getResources().getString(R.string.small_class));
		// Titles are added in the same order as getSubCats, so a grid position indexes both.
		lists = new ArrayList<String>();
		for (int i = 0; i < small.getSubCats().length; i++) {
			lists.add(small.getSubCats()[i].getTitle());
		}

		CreateTaskSmallAdapter adapter = new CreateTaskSmallAdapter(this, lists);
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String titleIntent = lists.get(position);
				// Reusing the incoming intent keeps its extras, including "small", alongside the
				// new title and scategory.
				intent.setClass(SmallCategroyActivity.this,
						PublishTask1ContentActivity.class);
				intent.putExtra("title", titleIntent);
				intent.putExtra("scategory", small.getSubCats()[position].getId());
				startActivity(intent);
			}
		});
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
