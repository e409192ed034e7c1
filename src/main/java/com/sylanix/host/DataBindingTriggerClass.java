/*
 * An empty class with no members, holding no state or behavior.
 */
package com.sylanix.host;

public class DataBindingTriggerClass {
}
