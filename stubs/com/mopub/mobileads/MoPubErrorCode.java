// Stand-in for the MoPub SDK, which no registry here serves: ads never fill.
package com.mopub.mobileads;

/**
 * Only NO_FILL exists here; MoPub defines many error codes.
 */
public enum MoPubErrorCode {
    NO_FILL
}
