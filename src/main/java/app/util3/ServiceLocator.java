/*
 * Gives access to one shared coil ImageLoader, created by its supplier on the first getService
 * call.
 */
package app.util3;

import coil3.ImageLoader;

import app.support2.AppHelpersKt;

import app.ui.helpers.SupplierFactory;

import kotlin.Lazy;

public abstract class ServiceLocator {
    public static final Lazy service = AppHelpersKt.unsafeLazy(new SupplierFactory(17));

    public static ImageLoader getService() {
        // Once created, the same ImageLoader instance is returned on every later call.
        return (ImageLoader) service.getValue();
    }
}
