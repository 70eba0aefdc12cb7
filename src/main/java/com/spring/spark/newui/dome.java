/*
 * Declares an empty public class with no fields or methods.
 */
package com.spring.spark.newui;

public class dome
{
}
