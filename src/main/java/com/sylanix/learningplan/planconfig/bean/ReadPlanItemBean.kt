package com.sylanix.learningplan.planconfig.bean

/**
 * Answer of the read-plan items request; no caller reads a field of it.
 */
class ReadPlanItemBean
