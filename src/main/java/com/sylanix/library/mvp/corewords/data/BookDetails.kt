/*
 * Holds one picture book's full detail record and lets it pass between Android components as a
 * Parcelable. Most yes/no properties are stored as ints, and small helper methods turn them into
 * booleans, usually by comparing with 1. Signature-based id and permission checks are passed to
 * BookSignCheckUtils with the signCheck string. writeToParcel and the nested Creator use a
 * hand-written field order that must match exactly; a mismatch shifts every later read. The
 * companion CREATOR exposes that Creator to the framework.
 */
package com.sylanix.library.mvp.corewords.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.sylanix.businesslib.BookSrcFileHelper
import com.sylanix.businesslib.data.bookcache.ranktype.BookLevelType
import com.sylanix.library.util.BookSignCheckUtils

/**
 * Because this is a data class, the var fields favourite and inFm take part in equals and
 * hashCode, so calling setFavorite or updateFm changes how an instance compares and hashes.
 * themeDesc, videoUrl and zipV2 are the only nullable strings; every other String must be
 * non-null.
 */
data class BookDetails(
        val audioGuide: String,
        val bookSpecifications: Int,
        val challengeStatus: Int,
        val classifyIdList: List<ClassifyId>,
        val contentList: List<Content>,
        var favourite: Int,
        val hasAiLesson: Int,
        val HasQuiz: Int,
        val hasRepeat: Int,
        val hasWords: Int,
        val id: Int,
        val illustrator: String,
        val interactionBookUrl: String,
        val introduction: String,
        val jsonFile: String,
        val labelIdList: List<String>,
        val level: Int,
        val levelDesc: String,
        val lowerLevel: Int,
        val lowerLevelDesc: String,
        val pictureBookAuthor: String,
        val pictureBookCover: String,
        val pictureBookName: String,
        val pictureBookType: Int, // 2 表示互动绘本
        val razCount: Int,
        val stage: Int,
        val stageDesc: String,
        val theme: Int,
        val themeDesc: String? = "",
        val useType: Int,
        val useTypeDesc: String,
        val videoUrl: String? = "",
        val wordNum: Int,
        val wordsList: List<Words>,
        val interactiveWordList: List<Words>,
        val zip: String,
        val zipV2: String? = "",
        val topic: Int,
        var inFm: Int,
        val year: String,
        val readTime: String,
        val challengeId: Int,
        val ThemeCn: String,
        val scanNoPermission: Int,
        val isRecordingScore: Int,
        val status: Int = 0,
        val isListen: Int = 0,
        val isRead: Int = 0,
        val isWordRead: Int = 0,
        val signCheck:String,
        val hasChallengeAnswer :Int? = null,
        val isChallengeAnswer :Int? = null,
        val isQuiz :Int? = null
) : Parcelable{

        // This and updateFm are the only ways to change the record after construction; no other
        // constructor property can be reassigned.
        fun setFavorite(favorite:Int){
                this.favourite = favorite
        }

        fun hasChallengeAnswer() :Boolean{
                // A null value is treated as false, so null and 0 give false, 1 gives true, and a
                // value such as 2 also gives false.
                return hasChallengeAnswer?.let { it == 1 }?:false
        }
        // This is computed again on every access rather than stored. It passes the numeric id as a
        // string, together with both archive fields, to BookSrcFileHelper.selectBookSrcLink, which
        // chooses the link.
        val bookDownLoadUrl: String get() {
                return BookSrcFileHelper.selectBookSrcLink(id.toString(),zip,zipV2)
        }
        // Gives 1 when pictureBookType is 2 and 0 otherwise, so it always agrees with
        // isInteractiveBook.
        val oldInteract: Int get() {
                return if (pictureBookType == 2) 1 else 0
        }
        fun isFavorite(): Boolean {
                return favourite == 1
        }
        fun hasWords(): Boolean{
                return hasWords == 1
        }
        fun hasRepeat(): Boolean {
                return hasRepeat == 1
        }
        fun hasQuiz(): Boolean {
                return HasQuiz == 1
        }
        // True when either topic or isRecordingScore equals exactly 1; any other value in both
        // fields gives false.
        fun hasQZHD(): Boolean {
                return topic == 1 || isRecordingScore == 1
        }
        fun hasAI(): Boolean {
                return hasAiLesson == 1
        }

        fun challenged(): Boolean {
                // Any non-zero challengeStatus counts as challenged, including negative values.
                return challengeStatus != 0
        }
        fun updateFm(inFm: Int){
                this.inFm = inFm
        }
        /**
         * 是否显示 AI 动态图标
         */
        fun showAiAnimationEntry():Boolean{
                // Unlike hasAI, which accepts only 1, this accepts three codes: hasAiLesson 1, 2
                // or 4 shows the icon, while 0 or 3 does not.
                return hasAiLesson == 1 || hasAiLesson == 2 || hasAiLesson == 4
        }

        /**
         * 是否互动绘本（拓展绘本）
         */
        fun isInteractiveBook() = pictureBookType == 2

        //签名校验用bookId
        fun getSignCheckBookId():Int{
                // The book id is decoded from signCheck each time this is called; nothing is
                // cached.
                return BookSignCheckUtils.getDecodeBookId(signCheck)
        }
        //是否有bookId权限（签名校验决定
        fun hasBookPermission():Boolean{
                // Permission depends only on the signCheck string; favourite, status and
                // scanNoPermission are not consulted here.
                return BookSignCheckUtils.checkHasPermission(signCheck)
        }

        fun checkId(id:Int):Boolean{
                // Decodes signCheck again and compares the result with the given id. Passing
                // this.id shows whether the signed id matches the record's own id.
                return id == BookSignCheckUtils.getDecodeBookId(signCheck)
        }

        //当前书是否是被拿掉项目的书籍
        fun isGoneTheme():Boolean{
                // Books in any of the three levels count. Because the Cambridge level is one of
                // them, every book for which isRainbowBook is true also makes this return true.
                return level == BookLevelType.CAMBRIDGE_LEVEL.getLevelId()
                        || level == BookLevelType.CN_CULTURE_LEVEL.getLevelId()
                        || level == BookLevelType.SHAKSPERE_LEVEL.getLevelId()
        }
        //当前是否展示彩虹角色
        fun isRainbowBook():Boolean{
                return level == BookLevelType.CAMBRIDGE_LEVEL.getLevelId()
        }

        // Returns 0 because no file descriptors or other special objects are written into the
        // parcel.
        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(audioGuide)
                dest.writeInt(bookSpecifications)
                dest.writeInt(challengeStatus)
                // Each nested list is written as a count followed by that many items, and the
                // Creator reads the count to decide how many items to read. An empty list writes
                // only 0.
                dest.writeInt(classifyIdList.size)
                classifyIdList.forEach {
                        // Nested items write themselves in place into the same parcel. Their own
                        // Creators, used when reading, must consume exactly what they write here.
                        it.writeToParcel(dest, flags)
                }
                dest.writeInt(contentList.size)
                contentList.forEach {
                        it.writeToParcel(dest, flags)
                }
                dest.writeInt(favourite)
                dest.writeInt(hasAiLesson)
                dest.writeInt(HasQuiz)
                dest.writeInt(hasRepeat)
                dest.writeInt(hasWords)
                dest.writeInt(id)
                dest.writeString(illustrator)
                dest.writeString(interactionBookUrl)
                dest.writeString(introduction)
                dest.writeString(jsonFile)
                dest.writeStringList(labelIdList)
                dest.writeInt(level)
                dest.writeString(levelDesc)
                dest.writeInt(lowerLevel)
                dest.writeString(lowerLevelDesc)
                dest.writeString(pictureBookAuthor)
                dest.writeString(pictureBookCover)
                dest.writeString(pictureBookName)
                dest.writeInt(pictureBookType)
                dest.writeInt(razCount)
                dest.writeInt(stage)
                dest.writeString(stageDesc)
                dest.writeInt(theme)
                // A null themeDesc is written as a null string, and readString gives null back, so
                // it stays null after the round trip.
                dest.writeString(themeDesc)
                dest.writeInt(useType)
                dest.writeString(useTypeDesc)
                dest.writeString(videoUrl)
                dest.writeInt(wordNum)
                dest.writeInt(wordsList.size)
                wordsList.forEach {
                        it.writeToParcel(dest, flags)
                }
                dest.writeInt(interactiveWordList.size)
                interactiveWordList.forEach {
                        it.writeToParcel(dest, flags)
                }
                dest.writeString(zip)
                // zipV2 may be null and round-trips the same way as themeDesc; zip is read back
                // with !!, so it must be non-null.
                dest.writeString(zipV2)
                dest.writeInt(topic)
                dest.writeInt(inFm)
                dest.writeString(year)
                dest.writeString(readTime)
                dest.writeInt(challengeId)
                dest.writeString(ThemeCn)
                dest.writeInt(scanNoPermission)
                dest.writeInt(isRecordingScore)
                dest.writeInt(status)
                dest.writeInt(isListen)
                dest.writeInt(isRead)
                dest.writeInt(isWordRead)
                dest.writeString(signCheck)

                // Each nullable Int is written as a flag 1 followed by its value, or as a single 0
                // when null. For example, 5 writes 1 then 5, while null writes only 0.
                hasChallengeAnswer?.let {
                        dest.writeInt(1)
                        dest.writeInt(it)
                }?:run {
                        dest.writeInt(0)
                }
                isChallengeAnswer?.let {
                        dest.writeInt(1)
                        dest.writeInt(it)
                }?:run {
                        dest.writeInt(0)
                }
                isQuiz?.let {
                        dest.writeInt(1)
                        dest.writeInt(it)
                }?:run {
                        dest.writeInt(0)
                }
        }

        // Reads fields in exactly the order writeToParcel writes them. When a field is added, the
        // write, the read and the positional constructor call all have to change together.
        class Creator : Parcelable.Creator<BookDetails> {
                override fun createFromParcel(parcel: Parcel): BookDetails {
                        val audioGuide = parcel.readString()
                        val bookSpecifications = parcel.readInt()
                        val challengeStatus = parcel.readInt()
                        val sizeClassify = parcel.readInt()
                        val classifyIdList = mutableListOf<ClassifyId>()
                        for (i in 0 until sizeClassify) {
                                // parcelableCreator resolves the CREATOR generated for ClassifyId,
                                // and each call consumes one item from the current parcel
                                // position.
                                classifyIdList.add(parcelableCreator<ClassifyId>().createFromParcel(parcel))
                        }
                        val sizeContent = parcel.readInt()
                        val contentList = mutableListOf<Content>()
                        for (i in 0 until sizeContent) {
                                contentList.add(parcelableCreator<Content>().createFromParcel(parcel))
                        }
                        val favourite = parcel.readInt()
                        val hasAiLesson = parcel.readInt()
                        val hasQuiz = parcel.readInt()
                        val hasRepeat = parcel.readInt()
                        val hasWords = parcel.readInt()
                        val id = parcel.readInt()
                        val illustrator = parcel.readString()
                        val interactionBookUrl = parcel.readString()
                        val introduction = parcel.readString()
                        val jsonFile = parcel.readString()
                        // createStringArrayList gives null when a null list was written, and the
                        // !! in the constructor call then throws.
                        val labelIdList = parcel.createStringArrayList()
                        val level = parcel.readInt()
                        val levelDesc = parcel.readString()
                        val lowerLevel = parcel.readInt()
                        val lowerLevelDesc = parcel.readString()
                        val pictureBookAuthor = parcel.readString()
                        val pictureBookCover = parcel.readString()
                        val pictureBookName = parcel.readString()
                        val pictureBookType = parcel.readInt()
                        val razCount = parcel.readInt()
                        val stage = parcel.readInt()
                        val stageDesc = parcel.readString()
                        val theme = parcel.readInt()
                        val themeDesc = parcel.readString()
                        val useType = parcel.readInt()
                        val useTypeDesc = parcel.readString()
                        val videoUrl = parcel.readString()
                        val wordNum = parcel.readInt()
                        val sizeWords = parcel.readInt()
                        val wordsList = mutableListOf<Words>()
                        for (i in 0 until sizeWords) {
                                wordsList.add(parcelableCreator<Words>().createFromParcel(parcel))
                        }
                        val sizeInteractiveWords = parcel.readInt()
                        val interactiveWordList = mutableListOf<Words>()
                        for (i in 0 until sizeInteractiveWords) {
                                interactiveWordList.add(parcelableCreator<Words>().createFromParcel(parcel))
                        }
                        val zip = parcel.readString()
                        val zipV2 = parcel.readString()
                        val topic = parcel.readInt()
                        val inFm = parcel.readInt()
                        val year = parcel.readString()
                        val readTime = parcel.readString()
                        val challengeId = parcel.readInt()
                        val ThemeCn = parcel.readString()
                        val scanNoPermission = parcel.readInt()
                        val isRecordingScore = parcel.readInt()
                        val status = parcel.readInt()
                        val isListen = parcel.readInt()
                        val isRead = parcel.readInt()
                        val isWordRead = parcel.readInt()
                        val signCheck = parcel.readString()
                        // 可空 Int 先写入 0/1 标记是否存在
                        val hasChallengeAnswer = if(parcel.readInt() == 0) null else parcel.readInt()
                        // When the flag read is 0, the value read is skipped entirely. For
                        // example, a parcel holding 0 then 1 then 7 gives hasChallengeAnswer null
                        // and isChallengeAnswer 7.
                        val isChallengeAnswer = if(parcel.readInt() == 0) null else parcel.readInt()
                        val isQuiz = if(parcel.readInt() == 0) null else parcel.readInt()
                        // Arguments are positional and follow the primary constructor's order; the
                        // local hasQuiz fills the HasQuiz property. Each !! throws
                        // NullPointerException if a non-null string field came back null.
                        return BookDetails(
                                audioGuide!!,
                                bookSpecifications,
                                challengeStatus,
                                classifyIdList,
                                contentList,
                                favourite,
                                hasAiLesson,
                                hasQuiz,
                                hasRepeat,
                                hasWords,
                                id,
                                illustrator!!,
                                interactionBookUrl!!,
                                introduction!!,
                                jsonFile!!,
                                labelIdList!!,
                                level,
                                levelDesc!!,
                                lowerLevel,
                                lowerLevelDesc!!,
                                pictureBookAuthor!!,
                                pictureBookCover!!,
                                pictureBookName!!,
                                pictureBookType,
                                razCount,
                                stage,
                                stageDesc!!,
                                theme,
                                themeDesc,
                                useType,
                                useTypeDesc!!,
                                videoUrl,
                                wordNum,
                                wordsList,
                                interactiveWordList,
                                zip!!,
                                zipV2,
                                topic,
                                inFm,
                                year!!,
                                readTime!!,
                                challengeId,
                                ThemeCn!!,
                                scanNoPermission,
                                isRecordingScore,
                                status,
                                isListen,
                                isRead,
                                isWordRead,
                                signCheck!!,
                                hasChallengeAnswer,
                                isChallengeAnswer,
                                isQuiz)
                }

                /**
                 * The framework fills this array itself; every slot starts as null.
                 */
                override fun newArray(size: Int): Array<BookDetails?> {
                        return arrayOfNulls(size)
                }
        }

        // Android looks up a static field named CREATOR on Parcelable classes, and @JvmField
        // exposes this property as that field instead of a getter.
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<BookDetails> = Creator()
        }
}
