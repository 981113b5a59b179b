/*
 * Module provider type that adds nothing beyond the inherited doMethod dispatch by method name.
 */
package com.ixvatro.router.provider;

public interface CommentRouterProvider extends BaseProvider {

}
