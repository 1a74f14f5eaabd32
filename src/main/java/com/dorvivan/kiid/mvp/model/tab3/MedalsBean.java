/*
 * A type with no fields or methods of its own.
 */
package com.dorvivan.kiid.mvp.model.tab3;

public class MedalsBean {
}
