/*
 * Turns a book's pages into media3 MediaItems, one for each page with non-empty audio; each item
 * carries the book's name, author, cover and lowerLevelDesc, plus that page's text as the
 * subtitle.
 */
package com.sylanix.fm.mvp.v6.data

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.sylanix.library.mvp.corewords.data.BookDetails

class MediaItemTransform : DataTransform<BookDetails, List<MediaItem>> {
    override fun transform(t: BookDetails): List<MediaItem> {
        // Pages with empty audio are dropped, so three pages with one empty give two items; each
        // audio URL serves as both media id and URI.
        return t.contentList.filter {
            it.pageContentAudio.isNotEmpty()
        }.map { content ->
            MediaItem.Builder()
                .setMediaId(content.pageContentAudio)
                .setUri(content.pageContentAudio)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(t.pictureBookName)
                        .setArtist(t.pictureBookAuthor)
                        .setSubtitle(content.pageContent)
                        .setAlbumTitle(t.lowerLevelDesc)
                        .setArtworkUri(Uri.parse(t.pictureBookCover))
                        .build()
                ).build()
        }.toMutableList()
    }

}
