/*
 * Handler that redraws the fund treasure screen's chart when sent message code 1 and ignores every
 * other code.
 */
package com.melvitix.jnbankphone.product.fund;

import android.os.Handler;
import android.os.Message;

class ChartHandler extends Handler {
	final FundTreasureActivity activity;

	ChartHandler(FundTreasureActivity fundtreasureactivity) {
		super();
		activity = fundtreasureactivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			// Invalidating makes the chart redraw with whatever data was set before the message
			// was sent.
			activity.chartView.invalidate();
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}

}
