/*
 * Declares an empty class with no fields or methods.
 */
package com.dorvivan.kiid.view;

public class TextEditView {
}
