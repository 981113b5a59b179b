/*
 * Provider marker type that relies on the inherited doMethod dispatch alone.
 */
package com.ixvatro.router.provider;

public interface VoiceRouterProvider extends BaseProvider {


}
