/*
 * Lets a caller react when consent is accepted or rejected.
 */
package com.velvatix.mobile.utils;

public interface ConsentCallbacks {

    void onConsentAccepted();


    void onConsentRejected();

}
