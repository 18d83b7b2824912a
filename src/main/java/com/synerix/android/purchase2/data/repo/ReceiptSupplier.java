package com.synerix.android.purchase2.data.repo;

import java.util.Map;

import app.util3.AppInfo;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily. id picks the format, and only 0 is special.
 */
public final class ReceiptSupplier implements Function0 {
	public final int id;
	public final Map<String, String> params;

	public ReceiptSupplier(final Map<String, String> params, final int id) {
		this.id = id;
		this.params = params;
	}

	@Override
	public final Object invoke() {
		switch (id) {
			case 0:
				return ServerReceiptChecker.describeParams(params);
			// Every id except 0 gives this line. params is appended through string concatenation,
			// so null prints as "null".
			default:
				return "init:: advertId=" + AppInfo.advertId
						+ ", deviceId=" + AppInfo.deviceIdLazy.getValue()
						+ ", gclid=" + AppInfo.gclid
						+ ", utm_campaign=" + AppInfo.utmCampaign
						+ ", info=" + params;
		}
	}
}
