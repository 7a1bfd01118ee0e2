/*
 * Holds an issue's numeric id, cid string and date as a value type. Equality and hashing use all
 * three fields, so issues that differ only in date are distinct.
 */
package app.catalog3;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Issue {
   public final String cid;
   public final Date date;
   public final int id;

   public Issue(int id, String cid, Date date) {
      this.id = id;
      this.cid = cid;
      this.date = date;
   }

   @Override
   public final int hashCode() {
      // Combines the three hashes with multiplier 31 in the same order equals compares them. cid
      // and date are dereferenced directly, so both must be non-null for this to return.
      return (Integer.hashCode(this.id) * 31 + this.cid.hashCode()) * 31 + this.date.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Issue(id=");
      builder.append(this.id);
      builder.append(", cid=");
      builder.append(this.cid);
      builder.append(", date=");
      builder.append(this.date);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         if (!(other instanceof Issue)) {
            return false;
         }

         Issue issue = (Issue)other;
         if (this.id != issue.id) {
            return false;
         }

         // areEqual accepts null on either side, so equals tolerates null fields that hashCode
         // does not.
         if (!Intrinsics.areEqual(this.cid, issue.cid)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.date, issue.date)) {
            return false;
         }

         result = true;
      }

      return result;
   }
}
