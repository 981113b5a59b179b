/*
 * Collects comment text under the title bar. The bar's next button checks the text and returns it
 * with result code 1001. Back finishes with no result.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.cysabex.activity.R;

/**
 * The comment box of the older version: the text written here goes back to the screen that
 * opened it (result RESULT_COMMENT, extra "content"), which posts it.
 */
public class CommentEditActivity extends MActivity {
	public static final int RESULT_COMMENT = 1001;

	private EditText content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.comment_edit_title);
		changeNextImage(R.drawable.reply_submit_bt);
		// The layout is already attached, because MActivity.onCreate added getCenterView's view
		// before this line runs.
		content = (EditText) findViewById(R.id.comment_edit_text);
	}

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.comment_edit_layout, null);
	}

	@Override
	protected View getBottomView() {
		return null;
	}

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void next() {
		// Trimmed first, so text of spaces only counts as empty and is not returned.
		String text = content.getText().toString().trim();
		if (TextUtils.isEmpty(text)) {
			Toast.makeText(this, R.string.edit_comment_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		setResult(RESULT_COMMENT, new Intent().putExtra("content", text));
		finish();
	}
}
