/*
 * Holds a parsed playlist's item list; the constructor keeps only the list.
 */
package parsing;

import java.util.List;

public final class PlaylistResult {
    public final List items;

    public PlaylistResult(String baseUrl, List items) {
        this.items = items;
    }
}
