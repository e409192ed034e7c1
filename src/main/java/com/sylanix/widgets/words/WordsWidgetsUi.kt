/*
 * Draws the fixed 145dp square word card: SmallNoLogin when there is no data, otherwise a
 * background image with a centered title, the word's picture and the word stacked on top. The
 * whole card is one click target bound to the passed action, which defaults to an empty action
 * that does nothing.
 */
package com.sylanix.widgets.words

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.action
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sylanix.ktx.extension.getStringFromResource
import com.sylanix.widgets.R
import com.sylanix.widgets.tuotuo.SmallNoLogin

/** 单词组件UI */
@Composable
fun WordsUI(data: WordsWidgetsData?, action: Action = action { }) {
    // The click is attached to the outer box so the no-data and data layouts share the same tap
    // action.
    Box(
        modifier = GlanceModifier
            .size(145.dp, 145.dp)
            .clickable(action)
    ) {
        // Null data shows SmallNoLogin instead of the word card, and nothing is read from data in
        // that branch.
        if (data == null) {
            SmallNoLogin()
        } else {
            //背景
            Image(
                provider = ImageProvider(R.mipmap.widgets_words_bg),
                contentDescription = "",
                modifier = GlanceModifier.fillMaxSize()
            )
            // The column comes after the background image inside the box, so it is drawn over it.
            Column(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //标题
                Text(
                    getStringFromResource(R.string.widgets_can_you_remember),
                    style = TextStyle(
                        color = ColorProvider(Color(0xFF644632)),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
                // Zero-width spacers act only as vertical gaps: 5dp here between title and
                // picture, and 3dp after the picture.
                Spacer(modifier = GlanceModifier.size(0.dp, 5.dp))
                //图片
                Image(
                    provider = ImageProvider(data.picBitmap!!),
                    contentDescription = "",
                    modifier = GlanceModifier.size(59.dp)
                )
                Spacer(modifier = GlanceModifier.size(0.dp, 3.dp))
                // The 15dp spacers on each side plus defaultWeight give the word the remaining row
                // width, centered and cut to one line.
                Row(modifier = GlanceModifier.fillMaxWidth()) {
                    Spacer(modifier = GlanceModifier.size(15.dp, 0.dp))
                    Text(
                        text = data.word,
                        modifier = GlanceModifier.defaultWeight(),
                        style = TextStyle(
                            color = ColorProvider(Color(0xFF644632)),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        ),
                        maxLines = 1
                    )
                    Spacer(modifier = GlanceModifier.size(15.dp, 0.dp))
                }
            }
        }
    }
}
