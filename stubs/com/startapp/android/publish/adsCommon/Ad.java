/* Stand-in for the StartApp SDK, an ad service that is not rebuilt: it never fills an ad. */
package com.startapp.android.publish.adsCommon;

public class Ad {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    protected void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
