/*
 * Declares ClockStatusManager, a class with no members or behavior.
 */
package com.sylanix.businesslib.manager

class ClockStatusManager {
}
