/*
 * Provider marker type that exposes only the inherited doMethod with a name and parameters.
 */
package com.ixvatro.router.provider;

public interface UserRouterProvider extends BaseProvider {

}
