package com.rensatix.newperson.model;

/**
 * Row type of the online-market company list; that list is declared but never filled, so the
 * class has no members yet.
 */
public class Company_bean {
}
