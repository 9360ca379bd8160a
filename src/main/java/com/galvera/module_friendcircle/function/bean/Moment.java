/*
 * Empty class that declares no fields, methods or constructor.
 */
package com.galvera.module_friendcircle.function.bean;

public class Moment {
}
