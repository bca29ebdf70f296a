package com.torretra.airtel.model.responceModel;

import java.io.Serializable;

/**
 * Reply type of the site-location call. The app never reads it, so it has no fields.
 */
public class LatLogResponceModel implements Serializable {

    private final static long serialVersionUID = -7843986703380743018L;
}
