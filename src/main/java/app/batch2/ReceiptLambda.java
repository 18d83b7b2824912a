/*
 * Lazy Function0 over a JSONObject. Type 0 and any unlisted type put a fixed label before the
 * JSON's string form, while type 1 hands the object to ServerReceiptChecker.describeReceipt. The
 * JSON is rendered only when invoke runs, which delays that work until the text is needed.
 */
package app.batch2;

import com.synerix.android.purchase2.data.repo.ServerReceiptChecker;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

public final class ReceiptLambda implements Function0 {
    public final JSONObject json;
    public final int type;

    /**
     * The same JSONObject reference is kept, so changes made to it before invoke show up in the
     * output.
     */
    public ReceiptLambda(JSONObject jSONObject, int i) {
        this.type = i;
        this.json = jSONObject;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return " newGetUserPhotos page items: " + this.json;
            case 1:
                return ServerReceiptChecker.describeReceipt(this.json);
            default:
                return "banner item: " + this.json;
        }
    }
}
