/*
 * Lazily builds a log message from an OkHttp response, with the id given at construction choosing
 * the wording.
 */
package com.synerix.android.purchase2.data.repo;

import okhttp3.Response;

import kotlin.jvm.functions.Function0;

public final class ServerCheckSupplier implements Function0 {
	public final int id;
	public final Response response;

	public ServerCheckSupplier(final Response response, final int id) {
		this.id = id;
		this.response = response;
	}

	@Override
	public final Object invoke() {
		switch (id) {
			case 0:
				return ServerReceiptChecker.describeResponse(response);
			case 1:
				// For a 404 with the message Not Found, this yields text ending in Not Found(404).
				return "ServerUserChecker check response is not success: " + response.message() + "(" + response.code() + ")";
			case 2:
				return "banner error response: " + response;
			// Ids below 0 or above 2 land here and report the originating request.
			default:
				return "dynamic-event-origin req=" + response.request();
		}
	}
}
