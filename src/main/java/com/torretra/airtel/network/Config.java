/*
 * Holds the backend base URL as a compile-time constant, inlined wherever it is referenced.
 */
package com.torretra.airtel.network;

public class Config {
    public static final String BASE_URL = "https://fieldops.example/api/";
}
