package com.sylanix.businesslib.event.eventmodel

/** Posted when the user has been logged out (the home page then clears its state). */
class UserLogoutEvent(val reason: Int = 0)
