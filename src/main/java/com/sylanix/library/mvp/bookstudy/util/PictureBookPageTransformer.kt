package com.sylanix.library.mvp.bookstudy.util

import android.util.Log
import android.view.View

import androidx.viewpager2.widget.ViewPager2

class PictureBookPageTransformer : ViewPager2.PageTransformer {
  private val MIN_SCALE = 0.75f
  override fun transformPage(view: View, position: Float) {
      Log.d("transformPage", "$view , $position")
      val pageWidth = view.width
      // Reset on every call, because off-screen or fully faded pages are set to GONE below.
      view.visibility = View.VISIBLE
      when {
          position < -1 -> { // [-Infinity,-1)
              // This page is way off-screen to the left.
              view.alpha = 0f
              view.visibility = View.GONE
          }
          position <= 0 -> { // [-1,0]
              // Use the default slide transition when moving to the left page
              view.alpha = 1f
              view.translationX = 0f
              view.scaleX = 1f
              view.scaleY = 1f
          }
          position <= 1 -> { // (0,1]
              // Fade the page out.
              view.alpha = 1 - position

              // Counteract the default slide transition
              view.translationX = pageWidth * -position
              // Scale the page down (between MIN_SCALE and 1)
              val scaleFactor = (MIN_SCALE
                      + (1 - MIN_SCALE) * (1 - Math.abs(position)))
              // Example: position 0.5 gives alpha 0.5 and scale 0.75 + 0.25 * 0.5 = 0.875.
              view.scaleX = scaleFactor
              view.scaleY = scaleFactor
              // At position 1, alpha reaches 0, so the page is also taken out of layout.
              if (view.alpha==0f) {
                  view.visibility = View.GONE
              }
          }else -> { // (1,+Infinity]
          // This page is way off-screen to the right.
          view.alpha = 0f
          view.visibility = View.GONE
      }
      }
  }
}
