/*
 * Lets shared game code ask the host platform to show an ad.
 */
package com.elverel;

public interface IActivityRequestHandler {
    public void showAds();
}
