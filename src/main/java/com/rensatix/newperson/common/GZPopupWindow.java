/*
 * Declares an empty public class with no fields or methods.
 */
package com.rensatix.newperson.common;

public class GZPopupWindow {

}
