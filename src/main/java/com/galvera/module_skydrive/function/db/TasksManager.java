/*
 * Declares an empty class with no fields or methods.
 */
package com.galvera.module_skydrive.function.db;

public class TasksManager {
}
