/*
 * Holds one interest's id, name, description and image id, with identity decided by id alone.
 * equals and hashCode ignore the other three fields, so two interests that share an id but differ
 * in name are equal and collapse into one entry in hash sets and maps.
 */
package app.catalog3;

public final class Interest {
   public final String description;
   public final String imageId;
   public final int id;
   public final String name;

   public Interest(int id, String name, String description, String imageId) {
      this.id = id;
      this.name = name;
      this.description = description;
      this.imageId = imageId;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // Comparing only id keeps equals consistent with hashCode, which also hashes only id.
      if (other != null && other instanceof Interest && this.id == ((Interest)other).id) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.id);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Interest(id=");
      builder.append(this.id);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", description=");
      builder.append(this.description);
      builder.append(", imageId=");
      builder.append(this.imageId);
      builder.append(')');
      return builder.toString();
   }
}
