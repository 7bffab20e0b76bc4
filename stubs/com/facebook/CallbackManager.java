// Stand-in for the Facebook SDK, a sign-in and analytics service that is not rebuilt here.
package com.facebook;

/**
 * Unlike the SDK's interface, this one has no onActivityResult.
 */
public interface CallbackManager {
    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
