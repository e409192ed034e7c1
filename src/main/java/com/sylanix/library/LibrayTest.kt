/*
 * Declares an empty object with no members or behavior.
 */
package com.sylanix.library

object LibrayTest{

}
