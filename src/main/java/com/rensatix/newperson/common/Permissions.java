/*
 * Enum of three permission outcomes: granted, denied, or not found.
 */
package com.rensatix.newperson.common;

enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
