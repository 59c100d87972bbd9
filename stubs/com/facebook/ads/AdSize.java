/*
 * Stand-in for the Audience Network ad SDK, which no registry here serves. There is no ad network:
 * no ad ever loads.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
