/*
 * Declares an empty public class in the model package, with no fields or methods.
 */
package com.pridator.module.tanlu.model;

public class Test {
}
