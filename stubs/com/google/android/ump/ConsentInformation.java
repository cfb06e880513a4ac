// Stand-in for the consent SDK's ConsentInformation (see UserMessagingPlatform).
package com.google.android.ump;

public class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { UNKNOWN, REQUIRED, NOT_REQUIRED }

    private PrivacyOptionsRequirementStatus status = PrivacyOptionsRequirementStatus.NOT_REQUIRED;

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return status;
    }

    /**
     * Not in the real SDK, which offers no setter.
     */
    public void setPrivacyOptionsRequirementStatus(PrivacyOptionsRequirementStatus status) {
        this.status = status;
    }
}
