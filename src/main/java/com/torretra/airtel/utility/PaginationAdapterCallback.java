package com.torretra.airtel.utility;

/**
 * Implemented by the screens whose paged lists offer a retry after a failed page load.
 */
public interface PaginationAdapterCallback {

    void retryPageLoad();
}
