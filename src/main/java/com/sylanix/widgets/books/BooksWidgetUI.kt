/*
 * Renders a fixed-size home-screen book widget with Glance. With no data it shows a not-logged-in
 * panel. Otherwise it shows a background image overlaid by a row that holds a cover card and a
 * column with the title and content text. BooksWidgetUI lays out the outer frame and hands the
 * cover card and its level badge to BookCoverLayout. Every shown value comes from the
 * BookWidgetData passed in.
 */
package com.sylanix.widgets.books

import android.graphics.Bitmap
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
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentSize
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sylanix.ktx.extension.getStringFromResource
import com.sylanix.widgets.tuotuo.BigNotLogin

/**
 * The whole 318x145dp frame is clickable with the given action in both the empty and filled
 * states. The default action has an empty body, so taps do nothing unless a caller passes one.
 */
@Composable
internal fun BooksWidgetUI(data: BookWidgetData?, action: Action = action {}) {
    Box(
        modifier = GlanceModifier
            .size(318.dp, 145.dp)
            .clickable(action),
    ) {
        if (data == null) {
            BigNotLogin(
                totoMsg = getStringFromResource(com.sylanix.widgets.R.string.widgets_no_login),
                imageResource = com.sylanix.widgets.R.mipmap.widgets_big_no_login
            )
        } else {
            // This image is declared first inside the Box, so the Row that follows is stacked over
            // it.
            Image(
                provider = ImageProvider(com.sylanix.widgets.R.mipmap.widgets_book_bg),
                contentDescription = ""
            )

            // Horizontal budget: 10dp spacer + 100dp cover + 22dp gap + 10dp spacer is 142dp of
            // fixed width, leaving about 176dp of the 318dp for the text column.
            Row(
                modifier = GlanceModifier
                    .fillMaxSize()
            ) {
                Spacer(modifier = GlanceModifier.size(10.dp, 0.dp))

                // Centering the 115dp-tall cover card in the 145dp frame leaves 15dp above and
                // below it.
                Box(
                    modifier = GlanceModifier.fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    // Whenever data is non-null it must carry a picBitmap, because the !! operator
                    // throws otherwise.
                    BookCoverLayout(bookCover = data.picBitmap!!, levelName = data.cid_name)
                }
                Spacer(modifier = GlanceModifier.size(22.dp, 24.dp))
                Column(
                    modifier = GlanceModifier.fillMaxSize()
                ) {
                    Spacer(modifier = GlanceModifier.size(0.dp, 24.dp))

                    Text(
                        text = "《${data.book_name}》",
                        style = TextStyle(
                            color = ColorProvider(Color.White),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        maxLines = 1
                    )

                    // defaultWeight gives this box whatever height is left after the two 24dp
                    // spacers and the title. BottomStart pins the two-line content text to the
                    // bottom of that space, just above the lower spacer.
                    Box(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .fillMaxWidth(),
                        contentAlignment = Alignment.BottomStart
                    ) {
                        Text(
                            text = data.content,
                            modifier = GlanceModifier
                                .wrapContentSize(),
                            style = TextStyle(
                                color = ColorProvider(Color(0xFF645E9A)),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            ),
                            maxLines = 2
                        )
                    }

                    Spacer(modifier = GlanceModifier.size(0.dp, 24.dp))
                }
                Spacer(modifier = GlanceModifier.size(10.dp, 0.dp))
            }
        }
    }
}

/**
 * Draws a 100x115dp white rounded card holding the cover, with a yellow level badge laid over it.
 */
@Composable
internal fun BookCoverLayout(
    bookCover: Bitmap, //阅读绘本封面
    levelName: String  //绘本等级名
) {
    // The outer Box sets no alignment, so its children use the default top-start position. The
    // badge is declared after the card, so it is drawn over the card's top-left corner.
    Box(
        modifier = GlanceModifier.size(100.dp, 115.dp),
    ) {
        // 底部容器，带有白色背景和圆角
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .cornerRadius(8.dp)
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            // The 92x107dp cover centered in the 100x115dp card leaves a 4dp white border on each
            // side. Its 6dp corner radius sits inside the card's 8dp radius.
            Image(
                provider = ImageProvider(bookCover),
                contentDescription = "",
                modifier = GlanceModifier
                    .size(92.dp, 107.dp)
                    .cornerRadius(6.dp),
            )
        }

        // 等级标签，橙色背景，圆角矩形
        Box(
            modifier = GlanceModifier
                .size(43.dp, 18.dp)
                .cornerRadius(8.dp)
                .background(Color(0xFFFFCB18)),
            contentAlignment = Alignment.Center
        ) {
            // The level name is limited to one line so that it stays within the 43x18dp badge.
            Text(
                text = levelName,
                modifier = GlanceModifier.wrapContentSize(),
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                ),
                maxLines = 1
            )
        }
    }
}
