package com.evsanor.dravino.android.deeplinking

import android.os.Parcel
import android.os.Parcelable
import com.evsanor.dravino.android.core.catalog.NewspaperFilter

/**
 * A place in the app that a link opens. It travels as the parcelled "openDeeplink" extra of the
 * intents that notifications start, and PageController.openDeepLink opens it.
 */
sealed class DeepLinkItem : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The user's library. [cid] names the issue the link is about (null for the library as a
     * whole), [date] its issue date (yyyyMMdd, null for the latest); with [openIssue] that issue opens.
     */
    class MyLibrary(
        @JvmField val cid: String?,
        @JvmField val date: String?,
        @JvmField val openIssue: Boolean
    ) : DeepLinkItem() {

        /**
         * The form the callers use, with Kotlin's default-arguments mask in [defaults]: a set bit
         * leaves that argument at its default (bit 0 cid, bit 1 date, bit 2 openIssue).
         */
        constructor(cid: String?, date: String?, openIssue: Boolean, defaults: Int) : this(
            if (defaults and 1 != 0) null else cid,
            if (defaults and 2 != 0) null else date,
            if (defaults and 4 != 0) false else openIssue
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cid)
            parcel.writeString(date)
            parcel.writeInt(if (openIssue) 1 else 0)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MyLibrary) return false
            return cid == other.cid && date == other.date && openIssue == other.openIssue
        }

        override fun hashCode(): Int {
            var result = cid?.hashCode() ?: 0
            result = result * 31 + (date?.hashCode() ?: 0)
            return result * 31 + openIssue.hashCode()
        }

        override fun toString(): String = "MyLibrary(cid=$cid, date=$date, openIssue=$openIssue)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MyLibrary> = object : Parcelable.Creator<MyLibrary> {
                override fun createFromParcel(parcel: Parcel): MyLibrary =
                    MyLibrary(parcel.readString(), parcel.readString(), parcel.readInt() != 0)

                override fun newArray(size: Int): Array<MyLibrary?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The catalog's publications, narrowed by [filter] when the link names filters, or with [cid]
     * that title's publication screen (catalog links).
     */
    class Catalog @JvmOverloads constructor(@JvmField val cid: String?, @JvmField val filter: NewspaperFilter? = null) : DeepLinkItem() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cid)
            parcel.writeParcelable(filter, flags)
        }

        override fun equals(other: Any?): Boolean = other is Catalog && cid == other.cid && filter == other.filter
        override fun hashCode(): Int = (cid?.hashCode() ?: 0) * 31 + (filter?.hashCode() ?: 0)
        override fun toString(): String = "Catalog(cid=$cid, filter=$filter)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Catalog> = creator {
                Catalog(it.readString(), it.readParcelable(NewspaperFilter::class.java.classLoader))
            }
        }
    }

    /** One article, by its id (links to a news feed's article). */
    class Article(@JvmField val articleId: String) : DeepLinkItem() {
        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(articleId)
        override fun equals(other: Any?): Boolean = other is Article && articleId == other.articleId
        override fun hashCode(): Int = articleId.hashCode()
        override fun toString(): String = "Article(articleId=$articleId)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Article> = creator { Article(it.readString() ?: "") }
        }
    }

    /** A social profile's channel: its collection [bookmarkId] (links to /@profile/bookmark). */
    class Channel(@JvmField val profileId: String?, @JvmField val bookmarkId: String?) : DeepLinkItem() {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(profileId)
            parcel.writeString(bookmarkId)
        }

        override fun equals(other: Any?): Boolean = other is Channel && profileId == other.profileId && bookmarkId == other.bookmarkId
        override fun hashCode(): Int = (profileId?.hashCode() ?: 0) * 31 + (bookmarkId?.hashCode() ?: 0)
        override fun toString(): String = "Channel(profileId=$profileId, bookmarkId=$bookmarkId)"

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Channel> = creator { Channel(it.readString(), it.readString()) }
        }
    }
}

private inline fun <reified T> creator(crossinline read: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(parcel: Parcel): T = read(parcel)
        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }
