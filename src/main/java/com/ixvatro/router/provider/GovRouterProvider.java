/*
 * Provider type with no members of its own beyond the inherited doMethod.
 */
package com.ixvatro.router.provider;

public interface GovRouterProvider extends BaseProvider {

}
