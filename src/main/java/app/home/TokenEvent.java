/*
 * Defines one-off view-model effects: a default singleton and LastTokenProvided. LastTokenProvided
 * carries a non-null last token string and is equal, hashed and printed by that string alone.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import viewmodel.ViewModelEffect;

public interface TokenEvent extends ViewModelEffect {
   public static final class DefaultTokenEvent implements TokenEvent {
      /**
       * This is a stateless shared instance, compared by identity because equals is not
       * overridden.
       */
      public static final TokenEvent.DefaultTokenEvent INSTANCE = new TokenEvent.DefaultTokenEvent();
   }

   public static final class LastTokenProvided implements TokenEvent {
      public final String lastToken;

      public LastTokenProvided(String lastToken) {
         // The null check means hashCode never meets a null string.
         Intrinsics.checkNotNullParameter(lastToken, "lastToken");
         this.lastToken = lastToken;
      }

      @Override
      public final boolean equals(Object other) {
         boolean result;
         if (this == other) {
            result = true;
         } else if (other instanceof TokenEvent.LastTokenProvided) {
            // Two effects with the same token text are equal, even if they are separate instances.
            result = Intrinsics.areEqual(this.lastToken, ((TokenEvent.LastTokenProvided)other).lastToken);
         } else {
            result = false;
         }

         return result;
      }

      @Override
      public final int hashCode() {
         return this.lastToken.hashCode();
      }

      @Override
      public final String toString() {
         StringBuilder builder = new StringBuilder();
         // The printed label is OnLastTokenProvided, not the class name, so log searches must use
         // this label.
         builder.append("OnLastTokenProvided(lastToken=");
         builder.append(this.lastToken);
         builder.append(')');
         return builder.toString();
      }
   }
}
