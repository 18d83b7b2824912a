/*
 * Builds one of two log messages from the sizes of two lists. Kind 0 reports SKU detail query
 * counts; any other kind reports an empty spider chain result with both counts inside brackets.
 * Sizes are read when invoke runs, so changes made to the lists after construction show up in the
 * message.
 */
package app.product;

import format.CountFormatter;

import java.util.List;

import kotlin.jvm.functions.Function0;
import text.StringUtils;

public final class QueryLogLambda implements Function0 {
    public final int kind;
    public final List firstList;
    public final List secondList;

    public QueryLogLambda(List allIds, List success, int kind) {
        this.kind = kind;
        this.firstList = allIds;
        this.secondList = success;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                // firstList comes from the first constructor argument and secondList from the
                // second, so n and n2 follow that order.
                List list = this.firstList;
                int n = list.size();
                List list2 = this.secondList;
                int n2 = list2.size();
                String s = "queryAllSkuDetails: ";
                String s2 = ", productDetails: ";
                // Only sizes are used, so a null list throws NullPointerException, while empty
                // lists simply give counts of 0.
                return CountFormatter.join(n, n2, s, s2);
            default:
                List list3 = this.firstList;
                int n3  = list3.size();
                List list4 = this.secondList;
                int n4 = list4.size();
                String s3 = "getSpiderChain error>>> getSpiderChain return empty[";
                String s4 = ", ";
                String s5 = "]";

                return StringUtils.joinCounts(n3,  n4, s3, s4, s5);
        }
    }
}
