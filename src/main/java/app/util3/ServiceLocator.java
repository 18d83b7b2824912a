package app.util3;

import app.serviceapi.AppService;

import app.support2.AppHelpersKt;

import app.ui.helpers.SupplierFactory;

import ct.q_2;

public abstract class ServiceLocator {
    public static final q_2 service = AppHelpersKt.unsafeLazy(new SupplierFactory(17));

    public static AppService getService() {
        // The cast assumes SupplierFactory kind 17 yields an AppService; anything else throws
        // ClassCastException.
        return (AppService) service.getValue();
    }
}
