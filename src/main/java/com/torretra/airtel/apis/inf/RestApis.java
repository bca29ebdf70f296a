/*
 * Declares a public interface with no methods or constants, so implementing it adds no behavior.
 */
package com.torretra.airtel.apis.inf;

public interface RestApis {

    
}
