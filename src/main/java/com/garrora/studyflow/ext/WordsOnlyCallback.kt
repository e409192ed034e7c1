/*
 * Declares WordsOnlyCallback, an interface with no members to implement.
 */
package com.garrora.studyflow.ext

interface WordsOnlyCallback
