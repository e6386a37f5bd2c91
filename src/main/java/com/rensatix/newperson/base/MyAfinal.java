/*
 * Declares a public class with no fields, constructors beyond the default, or methods.
 */
package com.rensatix.newperson.base;

public class MyAfinal {
}
