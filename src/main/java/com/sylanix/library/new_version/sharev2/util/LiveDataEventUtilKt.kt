package com.sylanix.library.new_version.sharev2.util
