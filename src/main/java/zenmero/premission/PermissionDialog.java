/*
 * Pluggable prompt: showDialog reports the user's choice through the positive or negative
 * listener.
 */
package zenmero.premission;

import android.content.Context;

public interface PermissionDialog {
	void showDialog(Context context, String title, OnClickListener positive, OnClickListener negative, String... permission);

	public interface OnClickListener {
		void onClick();
	}
}
