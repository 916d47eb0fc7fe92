/*
 * Hashtable subclass whose public constructor ignores its marker and chains to the private
 * no-argument one.
 */
package com.hp.hpl.sparta;

import java.util.Hashtable;

import unnamed.CacheMarker;

class Sparta$HashtableCache extends Hashtable {

    private Sparta$HashtableCache() {
    }

    public Sparta$HashtableCache(CacheMarker marker) {
        this();
    }
}
