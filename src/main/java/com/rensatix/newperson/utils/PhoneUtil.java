/*
 * Declares an empty class with no fields or methods.
 */
package com.rensatix.newperson.utils;

public class PhoneUtil {


}
