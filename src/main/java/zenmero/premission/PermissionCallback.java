/*
 * Callback interface reporting a permission request's outcome, with its request code and
 * permission list.
 */
package zenmero.premission;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionCallback {
	void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

	void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}
