// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves:
// no network, every ad loads at once.
package com.facebook.ads;

/** Why an ad failed to load. The stand-in never fails, so nothing creates one. */
public class AdError {
}
