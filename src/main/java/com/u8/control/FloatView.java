/*
 * Keeps one floating button per process in a static field and adds it at the top-left corner of
 * the window manager of the activity passed on the first getInstance. Each getInstance replaces
 * the stored callback, and a press reports the fixed text "switchAccount" through that callback's
 * onSuccess.
 */
package com.u8.control;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Floating switch-account button over the game; a press goes to the callback of the latest
 * getInstance.
 */
public class FloatView extends Button {

	private static FloatView instance;
	private RequestCallback callback;

	private FloatView(Activity activity) {
		super(activity);
		setText("切换账号");
		setTextColor(Color.WHITE);
		StateListDrawable background = new StateListDrawable();
		background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.rgb(0x80, 0x30, 0x00)));
		background.addState(new int[]{}, new ColorDrawable(Color.rgb(0xD0, 0x60, 0x10)));
		setBackground(background);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onSuccess("switchAccount");
			}
		});
	}

	public static FloatView getInstance(Activity activity, String appId, String openKey, String uid, String channel,
										RequestCallback callback) {
		// The view is added only once and the field is never cleared here, so later activities get
		// the button already attached to the first activity's window.
		if (instance == null) {
			instance = new FloatView(activity);
			// FLAG_NOT_FOCUSABLE keeps key input with the game window beneath the button.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);
			params.gravity = Gravity.TOP | Gravity.LEFT;
			activity.getWindowManager().addView(instance, params);
		}
		instance.callback = callback;
		return instance;
	}
}
