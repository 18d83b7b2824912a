package privacyactions;

import app.privacy.PrivacyLinkAction;

import com.synerix.android.downloader.scaffold.ui.feature.privacy.PrivacyActivity;

import nb.a_2;

/** A link of the privacy page (0 the privacy policy, 1 the terms of use, 2 the user agreement): PrivacyLinkAction. */
public final class PrivacyAction implements a_2 {
    public final PrivacyLinkAction link;

    public PrivacyAction(PrivacyActivity activity, int index) {
        this.link = new PrivacyLinkAction(activity, index);
    }

    @Override
    public final Object invoke() {
        return link.invoke();
    }
}
