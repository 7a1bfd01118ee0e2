/*
 * Defines the states an article view model can report: an initial article list, a loaded article
 * list, a move between two positions, and an idle singleton. The three classes that carry data
 * implement equals and hashCode over their fields, so states built from equal lists or equal
 * positions are equal and hash alike. Idle has no fields and is meant to be used through its
 * shared INSTANCE.
 */
package feed;


import app.issue.Article;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import strings.StringBuilders;

import viewmodel.ViewModelState;

public interface ArticleEvent extends ViewModelState {

	final class ArticleInit implements ArticleEvent {
		public final List<Article> articles;

		@Override
		public final String toString() {
			return StringBuilders.newBuilder("ArticleInit(articles=").append(articles).append(')').toString();
		}

		public ArticleInit(List<? extends Article> articles) {
			// The cast only narrows the generic type; the caller's list reference is stored as is,
			// so later changes to that list are visible through this state.
			this.articles = (List<Article>) articles;
		}

		@Override
		public final boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (!(object instanceof ArticleEvent.ArticleInit)) {
				return false;
			}
			ArticleEvent.ArticleInit event = (ArticleEvent.ArticleInit) object;
            // areEqual treats two null lists as equal and otherwise uses List.equals, which
            // compares the elements in order.
            return Intrinsics.areEqual(articles, event.articles);
        }

		@Override
		public final int hashCode() {
            // articles must be non-null here, since List.hashCode is called on it directly.
            return articles.hashCode();
        }
	}

	final class ArticleLoaded implements ArticleEvent {
		public final List<Article> articles;

		@Override
		public final String toString() {
			return StringBuilders.newBuilder("ArticleLoaded(articles=").append(articles).append(')').toString();
		}

		public ArticleLoaded(List<? extends Article> articles) {
			this.articles = (List<Article>) articles;
		}

		@Override
        public final boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (!(object instanceof ArticleEvent.ArticleLoaded)) {
				return false;
			}
			ArticleEvent.ArticleLoaded event = (ArticleEvent.ArticleLoaded) object;
            return Intrinsics.areEqual(articles, event.articles);
        }

		@Override
		public final int hashCode() {
            return articles.hashCode();
        }
	}

	final class ArticlePositionUpdate implements ArticleEvent {
		public final int oldPosition;
		public final int newPosition;

		@Override
		public final String toString() {
			return StringBuilders.newBuilder("ArticlePositionUpdate(oldPosition=").append(oldPosition)
					.append(", newPosition=").append(newPosition).append(')').toString();
		}

		public ArticlePositionUpdate(int oldPosition, int newPosition) {
			this.oldPosition = oldPosition;
			this.newPosition = newPosition;
		}

		@Override
		public final boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (!(object instanceof ArticleEvent.ArticlePositionUpdate)) {
				return false;
			}
			ArticleEvent.ArticlePositionUpdate event = (ArticleEvent.ArticlePositionUpdate) object;
			if (oldPosition == event.oldPosition) {
				// Both positions must match; for example (2,3) and (3,2) are not equal.
				return newPosition == event.newPosition;
			} else {
				return false;
			}
		}

		@Override
		public final int hashCode() {
			// Integer.hashCode(x) is x, so the hash is 31*old+new. For example (2,3) gives 65 and
			// (3,2) gives 95, so swapped pairs hash apart.
			int position = Integer.hashCode(oldPosition) * 31;
            return position + Integer.hashCode(newPosition);
		}
	}

	final class Idle implements ArticleEvent {
		/**
		 * Idle keeps Object identity for equality, so a state compares equal to Idle only when it
		 * is this INSTANCE.
		 */
		public static final ArticleEvent.Idle INSTANCE = new ArticleEvent.Idle();
	}
}
