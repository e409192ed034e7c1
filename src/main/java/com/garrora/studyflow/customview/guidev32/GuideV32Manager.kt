/*
 * Declares an empty class with no members or behavior.
 */
package com.garrora.studyflow.customview.guidev32

class GuideV32Manager
