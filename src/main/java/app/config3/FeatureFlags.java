/*
 * Copies the billing logger's enabled state into one static flag when the class initialises.
 */
package app.config3;

import app.billing2.VipBillingManager;

public abstract class FeatureFlags {
    public static boolean enabled = VipBillingManager.logger.isEnabled();
}
