/*
 * Subclasses the push SDK's PushService without adding any behavior.
 */
package com.ixvatro.main.push;

import com.igexin.sdk.PushService;

public class GPushService extends PushService {
}
