/*
 * Pairs a time with a float value, and keeps a shared static map from string keys to such records.
 */
package app.advalue;

import java.util.HashMap;

public final class AdRecord {
    public static final HashMap<String, AdRecord> records = new HashMap<>();
    public long time;
    public float value;

    public AdRecord(long time,float value){
        this.time=time;
        this.value=value;
    }
}
