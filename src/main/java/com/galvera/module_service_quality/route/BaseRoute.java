/*
 * Empty base type that the route classes in this package extend.
 */
package com.galvera.module_service_quality.route;

public class BaseRoute {

}
