/*
 * Provider marker type; calls go through the inherited doMethod with a name and a parameter map.
 */
package com.ixvatro.router.provider;

public interface MainRouterProvider extends BaseProvider {

}
