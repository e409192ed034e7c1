/*
 * Renders a check-in ("punch") status app widget with Jetpack Glance, in two fixed sizes: 318 by
 * 135 dp and 145 by 145 dp. bigTuoTuoWidgetContent picks the layout from the widget's type and
 * passes the nullable data through. Each size shows a no-login card when the data is null.
 * Otherwise it shows a background picked by getImageResource, a streak count only when
 * isPunchToday() is true, and toto_msg. The big size also shows a strip of this week's days. The
 * composables keep no state and read only from the data passed in.
 */
package com.sylanix.widgets.tuotuo

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentSize
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.sylanix.ktx.extension.getStringFromResource
import com.sylanix.widgets.R
import com.sylanix.widgets.tuotuo.status.getImageResource

/**
 * 托托组件
 */
@Composable
fun BigToutouWidget(data: TuotuoWidgetData?) {
    // A null here is the not-logged-in case, the same rule SmallToutouWidget applies.
    if (data == null) {
        // 未登录
        BigNotLogin(getStringFromResource(R.string.widgets_no_login), R.mipmap.widgets_big_no_login)
    } else {
        BigLogin(data)
    }
}

/**
 * Stretches the given image over the whole 318 by 135 dp box and lays the message on top, centred
 * vertically and starting 20 dp from the left edge; the caller supplies both values.
 */
@Composable
fun BigNotLogin(totoMsg: String, @DrawableRes imageResource: Int) {
    Box(GlanceModifier.size(318.dp, 135.dp))
    {
        Image(
            provider = ImageProvider(imageResource),
            contentDescription = "",
            modifier = GlanceModifier.fillMaxSize()
        )
        Row(
            modifier = GlanceModifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.Horizontal.Start,
            verticalAlignment = Alignment.Vertical.CenterVertically,
        ) {
            Spacer(modifier = GlanceModifier.size(20.dp, 0.dp))
            Text(
                text = totoMsg,
                modifier = GlanceModifier.wrapContentSize(),
                style = TextStyle(
                    color = ColorProvider(Color(-7712708)),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                ),
            )
        }
    }

}

@Composable
fun BigLogin(data: TuotuoWidgetData) {
    Box(GlanceModifier.size(318.dp, 135.dp), contentAlignment = Alignment.CenterStart) {
        Image(
            provider = ImageProvider(data.getImageResource(true)),
            contentDescription = "",
            modifier = GlanceModifier.fillMaxSize()
        )
        // The column fills the box height with a 16 dp left inset: a 17 dp gap, the header row,
        // then a bottom-aligned inner column whose trailing 17 dp spacer mirrors that gap, so the
        // header and the week strip each sit 17 dp from their edge of the 135 dp card.
        Column(
            modifier = GlanceModifier.fillMaxHeight().padding(16.dp, 0.dp, 0.dp, 0.dp),
        ) {
            Spacer(modifier = GlanceModifier.size(0.dp, 17.dp))
            Row(verticalAlignment = Alignment.Vertical.CenterVertically) {
                // The punch icon, the total day count and its label appear only when
                // isPunchToday() is true; otherwise the row holds just toto_msg, and the label's
                // 24 dp end padding separates it from the message.
                if (data.isPunchToday()) {
                    Image(
                        provider =
                        ImageProvider(R.mipmap.widgets_punch_icon),
                        contentDescription = "",
                        modifier = GlanceModifier.size(27.dp, 28.dp)
                    )
                    Text(
                        text = "${data.punch_days_total}",
                        modifier = GlanceModifier.padding(15.dp, 0.dp, 0.dp, 0.dp),
                        style = TextStyle(
                            color = ColorProvider(Color.White),
                            fontSize = 30.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                        maxLines = 1
                    )
                    Text(
                        text = getStringFromResource(R.string.widgets_toto_widget_days),
                        modifier = GlanceModifier.padding(4.dp, 0.dp, 24.dp, 0.dp),
                        style = TextStyle(
                            color = ColorProvider(Color.White),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        ),
                        maxLines = 1
                    )
                }
                Text(
                    text = data.toto_msg,
                    style = TextStyle(
                        color = ColorProvider(Color.White),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    ),
                    maxLines = 1
                )
            }
            Column(
                modifier = GlanceModifier
                    .fillMaxHeight(),
                verticalAlignment = Alignment.Bottom
            ) {

                WeekPunchList(data.this_week_punch_list)
                Spacer(modifier = GlanceModifier.size(5.dp, 17.dp))
            }

        }
    }
}

@Composable
fun WeekPunchList(thisWeekPunchList: List<ThisWeekPunch>) {
    // Emits one ClockedItem per entry in list order. isYesterdayClocked starts false and, after
    // each item, takes whether that entry had status 1, so every item learns only about its left
    // neighbour. Example: statuses 1, 1, 0 pass false, true, true. The first item is also flagged
    // as first, so it draws no connector at all.
    Row(
        modifier = GlanceModifier.wrapContentSize(),
        horizontalAlignment = Alignment.Horizontal.Start,
        verticalAlignment = Alignment.Vertical.Bottom,

        ) {
        // 打卡的日期
        var isYesterdayClocked = false
        thisWeekPunchList.forEachIndexed { index, thisWeekPunch ->
            ClockedItem(thisWeekPunch, isYesterdayClocked, index == 0)
            isYesterdayClocked = thisWeekPunch.status == 1
        }
    }
}

@Composable
fun ClockedItem(
    thisWeekPunch: ThisWeekPunch,
    isYesterdayClocked: Boolean = false,
    isFirstItem: Boolean = false,
) {
    Row(
        modifier = GlanceModifier.wrapContentSize(),
        horizontalAlignment = Alignment.Horizontal.Start,
        verticalAlignment = Alignment.Vertical.Bottom,
    ) {
        // The first item has no left neighbour, so its connector column is left out rather than
        // drawn transparent.
        if (!isFirstItem) {

            // The 6 dp connector column is bottom aligned, with its 4 dp strip resting on a 9 dp
            // spacer. The strip therefore spans 9 to 13 dp above the bottom, across the middle of
            // the 23 dp status icons it joins.
            Column(
                modifier = GlanceModifier.size(6.dp, 0.dp).wrapContentSize(),

                verticalAlignment = Alignment.Bottom
            ) {
                Spacer(
                    modifier = GlanceModifier
                        .size(6.dp, 4.dp)
                        .background(
                            ColorProvider(
                                if (isYesterdayClocked && (thisWeekPunch.isPunch())) {
                                    Color.White
                                } else {
                                    Color.Transparent
                                }
                            )
                        )
                )
                Spacer(modifier = GlanceModifier.size(6.dp, 9.dp))
            }


        }
        Column(
            modifier = GlanceModifier.padding(0.dp, 0.dp, 0.dp, 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            Text(
                text = thisWeekPunch.week_cn,
                style = TextStyle(
                    color = ColorProvider(Color.White),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                ),
            )
            Spacer(modifier = GlanceModifier.size(0.dp, 10.dp))
            // The icon depends only on the numeric status, through getPunchStatusIcon.
            Image(
                provider = ImageProvider(getPunchStatusIcon(thisWeekPunch.status)),
                contentDescription = "",
                modifier = GlanceModifier.size(23.dp, 23.dp)
            )
        }

    }
}

/**
 * 获取打卡的icon
 * @param status 0 未打卡，1 已打卡，其他
 */
@DrawableRes
fun getPunchStatusIcon(status: Int): Int {
    // Status 0 maps to the not-punched drawable and 1 to the punched mipmap; any other value, such
    // as 2 or -1, falls to the unknown drawable, so every status yields some icon.
    return when (status) {
        0 -> R.drawable.widgets_week_punch_not
        1 -> R.mipmap.widgets_week_punch_punched
        else -> R.drawable.widgets_week_punch_unknow
    }
}


@Composable
fun SmallToutouWidget(data: TuotuoWidgetData?) {
    // Null data gets SmallNoLogin with its default message and image.
    if (data == null) {
        // 未登录
        SmallNoLogin()
    } else {
        Box(
            GlanceModifier.size(145.dp, 145.dp)
        )
        {
            // The false argument asks getImageResource for the small card's background; BigLogin
            // passes true.
            Image(
                provider = ImageProvider(data.getImageResource(false)),
                contentDescription = ""
            )
            Column(
                modifier = GlanceModifier
                    .padding(0.dp, 7.dp, 0.dp, 0.dp)
                ,
            ) {
                // When punched today, a centred row shows the punch icon, an 8 dp gap and the
                // total day count above the message.
                if (data.isPunchToday()) {
                    Row(
                        modifier = GlanceModifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            provider =
                            ImageProvider(R.mipmap.widgets_punch_icon),
                            contentDescription = "",
                            modifier = GlanceModifier.size(22.dp, 23.dp)
                        )
                        Spacer(modifier = GlanceModifier.size(8.dp))
                        Text(
                            text = "${data.punch_days_total}",
                            style = TextStyle(
                                color = ColorProvider(Color.White),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            ),
                        )
                    }
                } else {
                    // Without the streak row, this 10 dp spacer keeps the message from sitting
                    // right at the 7 dp top padding.
                    Spacer(modifier = GlanceModifier.size(0.dp, 10.dp))
                }
                // fillMaxWidth with TextAlign.Center centres the one-line message across the 145
                // dp card.
                Text(
                    text = data.toto_msg,
                    modifier = GlanceModifier.fillMaxWidth(),
                    style = TextStyle(
                        color = ColorProvider(Color.White),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ),
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * The defaults are read on each call that omits them: the no-login string and the small no-login
 * image. The message is drawn on one line, centred, 10 dp below the top of the background.
 */
@Composable
fun SmallNoLogin(
    message: String? = getStringFromResource(R.string.widgets_no_login),
    @DrawableRes imageResource: Int = R.mipmap.widgets_small_no_login
) {
    Box(
        GlanceModifier.size(145.dp, 145.dp)
    )
    {
        Image(
            provider = ImageProvider(imageResource),
            contentDescription = "",
            modifier = GlanceModifier.fillMaxSize()
        )
        Text(
            text = message!!,
            modifier = GlanceModifier.fillMaxWidth().padding(0.dp, 10.dp, 0.dp, 0.dp),
            style = TextStyle(
                color = ColorProvider(Color(0xFF8A503C)),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            ),
            maxLines = 1
        )
    }
}

/**
 * 卡片内容：小尺寸卡片（SmallTuotuoWidget）显示小号布局，其余显示大号布局
 */
@Composable
fun TuotuoWidgetData?.bigTuoTuoWidgetContent(widget: BigTuoTuoWidget) {
    // Chooses the layout by the widget's runtime type: a SmallTuotuoWidget gets the 145 dp square
    // layout, and any other widget gets the 318 by 135 dp layout. The nullable receiver goes
    // through unchanged, so each layout decides between the logged-in and no-login content.
    if (widget is SmallTuotuoWidget) SmallToutouWidget(this) else BigToutouWidget(this)
}
