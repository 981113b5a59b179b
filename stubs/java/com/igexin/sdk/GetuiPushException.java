// Stand-in for the Getui push SDK (not served): the SDK's own failure type. It is unchecked and
// outside Exception, as the app catches it next to Exception.
package com.igexin.sdk;

public class GetuiPushException extends Error {
}
