// Stand-in for the hintdesk core library's AlertMessageBox, which no package registry serves:
// only what DetailList calls.
package com.hintdesk.core.activities;

import android.app.AlertDialog;
import android.content.Context;

public class AlertMessageBox {

	public enum AlertMessageBoxIcon {
		Info
	}

	/** Shows an alert with the title, the message and an OK button; Info is the only icon. */
	public static void Show(Context context, String title, String message, AlertMessageBoxIcon icon) {
		new AlertDialog.Builder(context)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
