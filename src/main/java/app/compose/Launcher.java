/*
 * Declares one launch operation that takes a PlayerHost and a continuation and returns an Object.
 */
package app.compose;

public interface Launcher {
    Object launch(PlayerHost host, jt.j_2 continuation);
}
