/*
 * Empty open base type that both repository classes here extend.
 */
package com.sylanix.ktx.repository

open class BaseRepository
