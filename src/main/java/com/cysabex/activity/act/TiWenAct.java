package com.cysabex.activity.act;

import android.widget.EditText;
import android.widget.TextView;

import com.cysabex.activity.R;
import com.cysabex.activity.ui.TiWenActivity;

import java.io.File;

/**
 * The ask form's views and what has been chosen on it: the official (fid), the topic (domain)
 * and type, and the photo.
 */
public class TiWenAct {
	private TiWenActivity context;
	private EditText title_et;
	private EditText content_et;
	private EditText name_et;
	private EditText phone_et;
	private TextView official_tv;
	private TextView domain_tv;
	private TextView type_tv;
	private TextView photo_tv;
	private String fid;
	private String domainId;
	private String typeId;
	private File pic;

	public TiWenAct(TiWenActivity context) {
		this.context = context;
		title_et = (EditText) context.findViewById(R.id.tiwen_title_et);
		content_et = (EditText) context.findViewById(R.id.tiwen_content_et);
		name_et = (EditText) context.findViewById(R.id.tiwen_name_et);
		phone_et = (EditText) context.findViewById(R.id.tiwen_phone_et);
		official_tv = (TextView) context.findViewById(R.id.tiwen_official);
		domain_tv = (TextView) context.findViewById(R.id.tiwen_domain);
		type_tv = (TextView) context.findViewById(R.id.tiwen_type);
		photo_tv = (TextView) context.findViewById(R.id.tiwen_photo);
	}

	public TiWenActivity getContext() {
		return context;
	}

	public EditText getTitle_et() {
		return title_et;
	}

	public EditText getContent_et() {
		return content_et;
	}

	public EditText getName_et() {
		return name_et;
	}

	public EditText getPhone_et() {
		return phone_et;
	}

	public TextView getOfficial_tv() {
		return official_tv;
	}

	public TextView getDomain_tv() {
		return domain_tv;
	}

	public TextView getType_tv() {
		return type_tv;
	}

	public TextView getPhoto_tv() {
		return photo_tv;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getDomainId() {
		return domainId;
	}

	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public File getPic() {
		return pic;
	}

	public void setPic(File pic) {
		this.pic = pic;
	}

	/** The question was added: the form closes. */
	public void submitFinish() {
		context.setResult(android.app.Activity.RESULT_OK);
		context.finish();
	}
}
