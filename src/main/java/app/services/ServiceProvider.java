/*
 * Generic supplier: getService returns one value of type T, and ServiceLocator skips a null
 * result.
 */
package app.services;

public interface ServiceProvider<T> {
    T getService();
}
