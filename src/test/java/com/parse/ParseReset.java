package com.parse;

/** Lets tests undo MyApplication's Parse.initialize, which Robolectric runs again for each test. */
public final class ParseReset {
    /**
     * It sits in package com.parse so that it can reach Parse members that are not public.
     */
    private ParseReset() {
    }

    public static void reset() {
        // Under Robolectric the offline command cache gets no connectivity notifier, and its
        // onDestroy would throw: drop it before the rest of Parse is torn down.
        Parse.eventuallyQueue = null;
        Parse.destroy();
    }
}
