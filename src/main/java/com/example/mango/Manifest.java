/*
 * Holds the location-service permission name as a string constant for code references.
 */
package com.example.mango;

/**
 * Declared permission names.
 */
public final class Manifest {

    public final static class permission {
        public final static String BAIDU_LOCATION_SERVICE =
            "android.permission.BAIDU_LOCATION_SERVICE";
    }

}
