package com.synerix.android.purchase2.data.repo;

import java.util.Map;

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
			// Only id 0 is built (the receipt check's request params); the attribution line of the
			// other ids read fields this app's AppInfo does not hold.
			default:
				return ServerReceiptChecker.describeParams(params);
		}
	}
}
