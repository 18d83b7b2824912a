/*
 * A no-argument callback that opens one of three app links in the given PrivacyActivity through
 * ActionRouter.openSimpleWebDefault and returns Unit. The link is chosen by the index fixed at
 * construction.
 */
package app.privacy;

import com.synerix.android.downloader.scaffold.ui.feature.privacy.PrivacyActivity;

import actions.ActionRouter;

import app.services2.ServiceLocator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PrivacyLinkAction implements Function0 {

    public final int index;
    public final PrivacyActivity activity;

    public PrivacyLinkAction(PrivacyActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        // Index 0 opens the privacy policy and 1 the terms of use; every other index, negative
        // ones included, opens the user agreement. The URLs are read from ServiceLocator when
        // invoke runs, not at construction.
        if (index == 0){
            PrivacyActivity activity = this.activity;
            ActionRouter.openSimpleWebDefault(activity, ServiceLocator.getAppRes().links.privacyPolicyUrl);
            return Unit.INSTANCE;
        }
        else if(index == 1){
            PrivacyActivity activity2 = this.activity;
            ActionRouter.openSimpleWebDefault(activity2, ServiceLocator.getAppRes().links.termsOfUseUrl);
            return Unit.INSTANCE;
        }
        else {
            PrivacyActivity activity3 = this.activity;
            ActionRouter.openSimpleWebDefault(activity3, ServiceLocator.getAppRes().links.userAgreementUrl);
            return Unit.INSTANCE;
        }
    }
}
