/*
 * Declares an empty class with no fields or methods.
 */
package com.sylanix.businesslib.data

class ReadPlanGenerateEvent
