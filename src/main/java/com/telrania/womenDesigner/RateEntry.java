package com.telrania.womenDesigner;

/**
 * The one row of the rateme table: its id and the name stored with it.
 */
final class RateEntry {
    /**
     * Both are fixed when the entry is built and never change afterwards.
     */
    final int id;
    final String name;

    RateEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
