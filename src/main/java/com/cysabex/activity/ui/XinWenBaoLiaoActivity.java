/*
 * Collects the tip-off form and the chosen pictures, then hands them to XWBLForumSubmitController;
 * the controller calls submitFinish to close the form. Each picked image is turned into a file and
 * decoded into a bitmap for UploadAdapter. The bitmap is mapped to its file, so next can send the
 * files in the adapter's order.
 */
package com.cysabex.activity.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.cysabex.activity.R;
import com.cysabex.activity.adapter.UploadAdapter;
import com.cysabex.activity.controller.XWBLForumSubmitController;
import com.ixvatro.commonsdk.utils.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tip-off to the newsroom: the writer's name and phone, a title, the content and up to two
 * pictures (UploadAdapter); the title bar's next button submits (XWBLForumSubmitController).
 */
public class XinWenBaoLiaoActivity extends MActivity {
	private static final int REQUEST_PHOTO = 1;
	private static final int MAX_PICTURES = 2;

	private UploadAdapter adapter;
	/**
	 * Keyed by the bitmap objects handed to the adapter, so next can find the file for each bitmap
	 * the adapter still holds.
	 */
	private final Map<Bitmap, File> files = new HashMap<Bitmap, File>();
	private XWBLForumSubmitController controller;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.xwbl_title);
		changeNextImage(R.drawable.reply_submit_bt);
		controller = new XWBLForumSubmitController(this);
		adapter = new UploadAdapter(this);
		((GridView) findViewById(R.id.xwbl_upload_gv)).setAdapter(adapter);
		View.OnClickListener pick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Once the adapter holds two items, taps on either pick view do nothing.
				if (adapter.getCount() < MAX_PICTURES) {
					startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO);
				}
			}
		};
		findViewById(R.id.xwbl_upload_photo_hint).setOnClickListener(pick);
		findViewById(R.id.xwbl_paizhap_bendi_ll).setOnClickListener(pick);
		// Clears the adapter so the form starts with no pictures.
		adapter.deleteAll();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
			File file = picked(data.getData());
			// A picture that cannot be copied or decoded is dropped without notice.
			Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
			if (bitmap != null) {
				files.put(bitmap, file);
				adapter.addItem(bitmap);
			}
		}
	}

	@Override
	protected View getCenterView() {
		return inflater.inflate(R.layout.xwbl_layout, null);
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
		List<File> imgs = new ArrayList<File>();
		for (Bitmap bitmap : adapter.getImages()) {
			imgs.add(files.get(bitmap));
		}
		// An empty picture list goes to the controller as null; the text fields are passed
		// trimmed.
		controller.getData(imgs.isEmpty() ? null : imgs, text(R.id.xwbl_name_et), text(R.id.xwbl_phone_et),
				text(R.id.xwbl_title_et), text(R.id.xwbl_content_et));
	}

	/** The picked image as a file: the file itself, or a copy of the content in the cache. */
	private File picked(Uri uri) {
		// A file URI is used where it is. Any other scheme is copied into the cache folder
		// "picked", under a name made unique by the current millisecond, such as
		// picked_<millis>.jpg.
		if ("file".equals(uri.getScheme())) {
			return new File(uri.getPath());
		}
		String name = "picked_" + System.currentTimeMillis() + ".jpg";
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			// A failed write, or an error while opening or reading, gives null.
			return FileUtils.writeFile2PhoneCache(this, in, "picked", name, true)
					? new File(FileUtils.getFileStringFromPhoneCache(this, "picked", name)) : null;
		} catch (Exception e) {
			return null;
		}
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString().trim();
	}

	/** The tip-off was sent: the form closes. */
	public void submitFinish() {
		setResult(RESULT_OK);
		finish();
	}
}
