/*
 * Subclass of BaseData that adds no fields or methods of its own.
 */
package com.lansator.apps.client.returndto;

public class ReturnDate extends BaseData {
}
