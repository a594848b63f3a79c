/*
 * Edits a free-text description: the description extra prefills the field, save checks the trimmed
 * text and returns it under result code TaskInfoActivity.DESCRIPTION, and back closes without a
 * result.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class TaskDescription extends Activity implements View.OnClickListener {

	ImageView back, save;
	EditText et;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taskdescription_layout);
		back = (ImageView) this.findViewById(R.id.back);
		save = (ImageView) this.findViewById(R.id.save);
		et = (EditText) this.findViewById(R.id.description);
		intent = getIntent();
		if (intent != null) {
			String description = intent.getStringExtra("description");
			et.setText(description);
		}

		back.setOnClickListener(this);
		save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The text is read and trimmed on every click, including back, where it is not used.
		String aboutMe = et.getText().toString().trim();
		switch (v.getId()) {
		case R.id.save:
			// Text that is empty after trimming is rejected, as is text longer than 500
			// characters; both cases keep the screen open with a toast.
			if( aboutMe==null || "".equals(aboutMe)){
				Toast.makeText(this, "关于我不能为空哟，写点什么，让大家知道您吧...",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if(aboutMe.length()>500){
				Toast.makeText(this, "字数不能大于500哟，麻烦您精简一下...",
						Toast.LENGTH_SHORT).show();
				return;
			}

			Intent intentResult = new Intent();
			intentResult.putExtra("description", aboutMe);
			// The caller reads the trimmed text from the description extra when this result code
			// comes back.
			setResult(TaskInfoActivity.DESCRIPTION,intentResult);
			finish();
			break;

		case R.id.back:
			finish();
			break;
		}
	}

}
