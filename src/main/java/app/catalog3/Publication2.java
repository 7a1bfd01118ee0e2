/*
 * Adapts a catalog publication to IssueInfo2 by exposing cid, issue date, title and the free and
 * sponsored flags through getters. Identity is the cid string alone: equals and hashCode ignore
 * id, title, slug, date and both flags. toString labels the object "Publication" rather than the
 * class name.
 */
package app.catalog3;

import app.access.IssueInfo2;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class Publication2 implements IssueInfo2 {
   public final Integer id;
   public final String cid;
   public final Date issueDate;
   public final boolean isFree;
   public final boolean isSponsored;
   public final String slug;
   public final String title;

   public Publication2(Integer id, String title, String cid, String slug, Date issueDate, boolean isFree) {
      this.id = id;
      this.title = title;
      this.cid = cid;
      this.slug = slug;
      this.issueDate = issueDate;
      this.isFree = isFree;
      // No constructor parameter sets this, so every instance reports not sponsored.
      this.isSponsored = false;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other != null && other instanceof Publication2) {
         // Two publications with the same cid but different ids or titles are equal. areEqual also
         // treats two null cids as equal.
         result = Intrinsics.areEqual(this.cid, ((Publication2)other).cid);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final String getCid() {
      return this.cid;
   }

   @Override
   public final Date getIssueDate() {
      return this.issueDate;
   }

   @Override
   public final String getTitle() {
      return this.title;
   }

   @Override
   public final int hashCode() {
      // Hashes only cid, matching equals. cid must be non-null here, even though equals accepts
      // null.
      return this.cid.hashCode();
   }

   @Override
   public final boolean isFree() {
      return this.isFree;
   }

   @Override
   public final boolean isSponsored() {
      return this.isSponsored;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Publication(id=");
      builder.append(this.id);
      builder.append(", title=");
      builder.append(this.title);
      builder.append(", cid=");
      builder.append(this.cid);
      builder.append(", slug=");
      builder.append(this.slug);
      builder.append(", issueDate=");
      builder.append(this.issueDate);
      builder.append(", isFree=");
      builder.append(this.isFree);
      builder.append(", isSponsored=");
      builder.append(this.isSponsored);
      builder.append(')');
      return builder.toString();
   }
}
