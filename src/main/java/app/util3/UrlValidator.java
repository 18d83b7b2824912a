/*
 * Checks whether a string looks like an email address, a web URL, a phone number, a domain or an
 * IP address, using lazily compiled patterns.
 */
package app.util3;

import android.util.Patterns;

import app.support2.AppHelpersKt;

import app.ui.helpers.SupplierFactory;

import ct.q_2;

import java.util.regex.Pattern;

public abstract class UrlValidator {
    public static final q_2 emailPattern;
    public static final q_2 urlPattern;
    public static final q_2 phonePattern;
    public static final q_2 domainPattern;
    public static final q_2 ipPattern;

    static {
        emailPattern = AppHelpersKt.unsafeLazy(new SupplierFactory(19));
        AppHelpersKt.unsafeLazy(new SupplierFactory(20));
        AppHelpersKt.unsafeLazy(new SupplierFactory(21));
        urlPattern = AppHelpersKt.unsafeLazy(new SupplierFactory(22));
        phonePattern = AppHelpersKt.unsafeLazy(new SupplierFactory(23));
        domainPattern = AppHelpersKt.unsafeLazy(new SupplierFactory(24));
        ipPattern = AppHelpersKt.unsafeLazy(new SupplierFactory(25));
    }

    public static boolean isValid(String str) {
        // Checks run in the order email, web URL, phone, then domain or IP, and stop at the first
        // match. A pattern is compiled only when its check is reached, and a null string throws
        // from matcher.
        if (((Pattern) emailPattern.getValue()).matcher(str).matches() || isWebUrl(str) || ((Pattern) phonePattern.getValue()).matcher(str).matches() || isDomainOrIp(str)) {
            return true;
        }
        return false;
    }

    public static boolean isDomainOrIp(String str) {
        // A string passes if it fully matches either the domain pattern or the IP pattern.
        if (!((Pattern) domainPattern.getValue()).matcher(str).matches() && !((Pattern) ipPattern.getValue()).matcher(str).matches()) {
            return false;
        }
        return true;
    }

    public static boolean isWebUrl(String str) {
        // Both this class's URL pattern and Android's Patterns.WEB_URL must match the whole
        // string.
        if (((Pattern) urlPattern.getValue()).matcher(str).matches() && Patterns.WEB_URL.matcher(str).matches()) {
            return true;
        }
        return false;
    }
}
