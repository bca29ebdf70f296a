package com.torretra.airtel.model.requestModel;

import java.io.Serializable;

/**
 * Body type of the location-app call. The app never sends it, so it has no fields.
 */
public class LocationFakeRequestModel implements Serializable {

    private final static long serialVersionUID = -6264899529141279957L;
}
