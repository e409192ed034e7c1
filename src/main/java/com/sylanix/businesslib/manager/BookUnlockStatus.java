/*
 * Lock states a book lookup can return, with LOCKED meaning not unlocked.
 */
package com.sylanix.businesslib.manager;

/**
 * 书籍解锁状态
 */
public enum BookUnlockStatus {
    LOCKED, UNLOCK_FREE, UNLOCK_STAGE, UNLOCK_LEVEL
}
