/*
 * Provider type for a module that relies only on the inherited doMethod dispatch.
 */
package com.ixvatro.router.provider;

public interface DetailRouterProvider extends BaseProvider {


}
