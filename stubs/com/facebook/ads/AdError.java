/*
 * Stand-in for the Audience Network ad SDK, which no registry here serves. There is no ad network:
 * no ad ever loads.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
