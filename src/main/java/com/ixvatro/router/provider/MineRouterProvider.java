/*
 * Provider type whose only entry point is the inherited doMethod dispatch.
 */
package com.ixvatro.router.provider;

public interface MineRouterProvider extends BaseProvider {
}
