/*
 * Holds the arguments for one of two deferred actions and runs it when invoked. With kind 0 or 1,
 * invoke logs a "homead_collart_click" event with $httpResponse as material_id, then passes
 * $responseJson, $bitrate and $isSuccessful to the st.o_2 stored in $type. With kind 2, which only
 * the second constructor sets, invoke returns a one-line text summary of an upload result instead.
 * The shared Object fields change meaning with kind, so each branch casts them to the types its
 * constructor stored.
 */
package app.main;

import android.os.Bundle;

import app.services2.ServiceFactory;
import org.json.JSONObject;
import app.util2.ComponentBridge;
import app.analytics3.Analytics;

public final class ClickOrUploadAction implements st.a_2 {
    public final int kind;
    public final int $bitrate;
    public final boolean $isSuccessful;
    public final Object $responseJson;
    public final Object $httpResponse;
    public final Object $type;

    /**
     * Takes kind from its last parameter. The default branch of invoke casts $type to
     * ComponentBridge, so objects built here need kind 0 or 1.
     */
    public ClickOrUploadAction(st.o_2 function3, String str, int i, boolean z, String str2, int i2) {
        this.kind = i2;
        this.$type = function3;
        this.$responseJson = str;
        this.$bitrate = i;
        this.$isSuccessful = z;
        this.$httpResponse = str2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ct.c0_2 unit2 = ct.c0_2.a;
        switch (i) {
            case 0: {
                ServiceFactory serviceFactory = Analytics.firebaseAnalytics;
                Bundle bundleOf = dt.f0_2.I();
                // The event is logged before the st.o_2 call, so it is already recorded if that
                // call throws.
                bundleOf.putString("material_id", (String) this.$httpResponse);
                Analytics.logEvent("homead_collart_click", bundleOf);
                ((st.o_2) this.$type).invoke((String) this.$responseJson, Integer.valueOf(this.$bitrate), Boolean.valueOf(this.$isSuccessful));
                return unit2;
            }
            case 1: {
                ServiceFactory serviceFactory = Analytics.firebaseAnalytics;
                Bundle bundleOf = dt.f0_2.I();
                bundleOf.putString("material_id", (String) this.$httpResponse);
                Analytics.logEvent("homead_collart_click", bundleOf);
                ((st.o_2) this.$type).invoke((String) this.$responseJson, Integer.valueOf(this.$bitrate), Boolean.valueOf(this.$isSuccessful));
                return unit2;
            }
            // Example trace: for a bridge class named X, isSuccessful false and dataCode 3, the
            // text starts "[X]performUpload, isSuccessful=false, responseJson=" and the JSON. It
            // continues ", dataCode=3, http " and ends with the response's d and c fields,
            // separated by a space.
            default:
                StringBuilder sb = new StringBuilder("[");
                sb.append(((ComponentBridge) this.$type).getClass().getSimpleName());
                sb.append("]performUpload, isSuccessful=");
                sb.append(this.$isSuccessful);
                sb.append(", responseJson=");
                sb.append((JSONObject) this.$responseJson);
                sb.append(", dataCode=");
                sb.append(this.$bitrate);
                sb.append(", http ");
                lx.l0_2 response = (lx.l0_2) this.$httpResponse;
                sb.append(response.d);
                sb.append(" ");
                sb.append(response.c);
                return sb.toString();
        }
    }

    public ClickOrUploadAction(
            ComponentBridge componentBridge,
            boolean z,
            JSONObject jSONObject,
            int i,
            lx.l0_2 response) {
        this.kind = 2;
        this.$type = componentBridge;
        this.$isSuccessful = z;
        this.$responseJson = jSONObject;
        this.$bitrate = i;
        this.$httpResponse = response;
    }
}
