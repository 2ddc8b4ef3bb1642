/*
 * Package-private subclass of PromptDialog that only passes the activity to its parent's
 * constructor and adds nothing.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;

class BasePromptDialog extends PromptDialog {
	public BasePromptDialog(Activity activity) {
		super(activity);

	}

}
