/*
 * Deferred DAO factory: the id chosen at construction picks which static create method invoke runs
 * on the held database.
 */
package com.synerix.android.purchase2.data.db;

import kotlin.jvm.functions.Function0;

public final class PurchaseDatabaseSupplier implements Function0 {
	public final int id;
	public final PurchaseDatabase_Impl database;

	public PurchaseDatabaseSupplier(final PurchaseDatabase_Impl database, final int id) {
		this.id = id;
		this.database = database;
	}

	@Override
	public final Object invoke() {
		switch (id) {
			case 0:
				return PurchaseDatabase_Impl.createFirstDao(database);
			case 1:
				return PurchaseDatabase_Impl.createSecondDao(database);
			// Any id other than 0 or 1, such as 2 or -1, lands here.
			default:
				return PurchaseDatabase_Impl.createThirdDao(database);
		}
	}
}
