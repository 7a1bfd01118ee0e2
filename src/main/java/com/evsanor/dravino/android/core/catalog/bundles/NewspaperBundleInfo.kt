/*
 * Holds one pricing entry of a newspaper bundle. It is built either from the XML attributes of a
 * SAX element or restored from an Android Parcel, and writeToParcel emits fields in exactly the
 * order the parcel constructor reads them. Missing or malformed attributes never throw here: they
 * fall back to an empty cid, the current time, or the Empty weekday. copy and clone share
 * Object.clone, so nested objects such as issueDate stay shared between copies.
 */
package com.evsanor.dravino.android.core.catalog.bundles

import app.access.Period2
import android.os.Parcel
import android.os.Parcelable
import app.catalog4.VersionedItem
import parser.BundleAttributes
import java.text.ParseException
import java.util.Date
import org.xml.sax.Attributes

/**
 * style decides which binding class binding holds, and the casts in mainText and
 * DalraVanBannerView rely on that.
 */
class NewspaperBundleInfo : VersionedItem, Parcelable, Cloneable {

	var catalogId: String
	var name: String = ""
	var price: Float
	var applyToSections: Boolean
	var isExclude: Boolean
	var issueDate: Date
	var issueWeekdays: IssueWeekdays
	var kind: Period2? = null
	/** The cid this entry prices (catalogId; "all" covers every newspaper of the bundle). */
	var cid: String
		get() = catalogId
		set(value) {
			catalogId = value
		}

	enum class IssueWeekdays {
		Empty,
		Sunday,
		Monday,
		Tuesday,
		Wednesday,
		Thursday,
		Friday,
		Saturday,
		AllDays
	}

	companion object {
		/**
		 * DateFormat.parse throws ParseException on an empty or unparseable string, so an entry
		 * without a readable issue-date is dated at the moment of parsing.
		 */
		private fun parseIssueDate(value: String): Date {
			return try {
				BundleAttributes.ISSUE_DATE_FORMAT.parse(value)
			} catch (ex: ParseException) {
				Date()
			}
		}

		/**
		 * valueOf is exact and case-sensitive, so "Sunday" maps to Sunday while "sunday" or a
		 * missing attribute yields Empty.
		 */
		private fun parseWeekdays(value: String): IssueWeekdays {
			return try {
				IssueWeekdays.valueOf(value)
			} catch (ex: IllegalArgumentException) {
				IssueWeekdays.Empty
			}
		}

		@JvmField
		val CREATOR = Creator()
	}

	class Creator : Parcelable.Creator<NewspaperBundleInfo> {
		override fun createFromParcel(parcel: Parcel) = NewspaperBundleInfo(parcel)

		override fun newArray(size: Int) = arrayOfNulls<NewspaperBundleInfo>(size)
	}

	/**
	 * name and kind are not read from attributes, so entries parsed from XML keep an empty name
	 * and a null kind.
	 */
	constructor(attributes: Attributes) : super() {
		catalogId = attributes.getValue("cid") ?: ""
		price = BundleAttributes.parsePrice(attributes.getValue("price"))
		applyToSections = BundleAttributes.parseFlag(attributes.getValue("apply-to-sections"))
		isExclude = BundleAttributes.parseFlag(attributes.getValue("is-exclude"))
		issueDate = parseIssueDate(attributes.getValue("issue-date") ?: "")
		issueWeekdays = parseWeekdays(attributes.getValue("issue-weekdays") ?: "")
	}

	/**
	 * The write order here must stay identical to the read order in the Parcel constructor,
	 * because Parcel fields are positional.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(catalogId)
		parcel.writeString(name)
		parcel.writeFloat(price)
		parcel.writeByte(if (applyToSections) 1 else 0)
		parcel.writeByte(if (isExclude) 1 else 0)
		parcel.writeLong(issueDate.time)
		// The enum is stored by ordinal, so reordering or inserting IssueWeekdays constants
		// changes how values read back.
		parcel.writeInt(issueWeekdays.ordinal)
		// A null kind is encoded as -1, and that value is handed to Period2.fromIndex on read.
		parcel.writeInt(kind?.ordinal ?: -1)
	}

	constructor(parcel: Parcel) : super() {
		catalogId = parcel.readString() ?: ""
		name = parcel.readString() ?: ""
		price = parcel.readFloat()
		applyToSections = parcel.readByte() != 0.toByte()
		isExclude = parcel.readByte() != 0.toByte()
		issueDate = Date(parcel.readLong())
		// The index must lie in 0..8 (Empty through AllDays), otherwise values() indexing throws
		// ArrayIndexOutOfBoundsException.
		issueWeekdays = IssueWeekdays.values()[parcel.readInt()]
		kind = Period2.Companion.fromIndex(parcel.readInt())
	}

	// Shallow copy of this bundle info
	fun copy(): NewspaperBundleInfo = super.clone() as NewspaperBundleInfo

	/**
	 * Object.clone copies fields only, so both instances point at the same Date and a setTime on
	 * one shows in the other.
	 */
	@Throws(CloneNotSupportedException::class)
	public override fun clone(): Any = super.clone()

	override fun describeContents() = 0
}
