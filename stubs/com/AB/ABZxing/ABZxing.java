// Stand-in for the barcode scanner library (a device; not in any registry): written from what main.java calls.
package com.AB.ABZxing;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/** Asks the scanner app for a barcode and raises eventName_barcodefound(content, format) or eventName_canceled. */
public class ABZxing {
	public void ABGetBarcode(final BA ba, String eventName, String mode) {
		final String event = eventName.toLowerCase(BA.cul);
		ba.startActivityForResult((resultCode, intent) -> {
			if (resultCode == Activity.RESULT_OK)
				ba.raiseEvent(this, event + "_barcodefound", intent.getStringExtra("SCAN_RESULT"), intent.getStringExtra("SCAN_RESULT_FORMAT"));
			else
				ba.raiseEvent(this, event + "_canceled");
		}, new Intent("com.google.zxing.client.android.SCAN"));
	}
}
