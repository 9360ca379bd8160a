/*
 * Empty subclass of BaseRoute with no fields or behaviour of its own.
 */
package com.galvera.module_service_quality.route;

public class ReportRoute extends BaseRoute {

}
