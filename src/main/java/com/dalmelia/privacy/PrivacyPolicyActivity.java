/*
 * Reuses UserAgreementActivity's scrolling text screen, overriding getTextId so onCreate shows
 * R.string.privacy_policy instead.
 */
package com.dalmelia.privacy;

import com.dalmelia.smbszl.mi.R;

/** The same text screen, showing the privacy policy. */
public class PrivacyPolicyActivity extends UserAgreementActivity {
    @Override
    protected int getTextId() {
        return R.string.privacy_policy;
    }
}
