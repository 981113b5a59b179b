/*
 * Provider type with no own members; callers use the inherited doMethod.
 */
package com.ixvatro.router.provider;

public interface VideoRouterProvider extends BaseProvider {
}
