/*
 * Provider type that adds a category id getter to the inherited doMethod dispatch.
 */
package com.ixvatro.router.provider;

public interface NewsRouterProvider extends BaseProvider {

    String getCategoryId();
}
