/*
 * Empty class declaring no fields or methods.
 */
package com.galvera.libbase.agreement;

public class AgreementTool {
}
