/*
 * Declares position events for a view model. PositionUpdate carries only the new index and
 * compares and hashes by it, so two updates to the same position are equal. Its toString uses the
 * name OnPositionUpdate rather than the class name.
 */
package feed;


import strings.StringBuilders;

import viewmodel.ViewModelEvent;

public interface PositionEvent extends ViewModelEvent {

	final class PositionUpdate implements PositionEvent {
		public final int newPosition;

		@Override
		public final String toString() {
			return StringBuilders.newBuilder("OnPositionUpdate(newPosition=").append(newPosition).append(')').toString();
		}

		public PositionUpdate(int newPosition) {
			this.newPosition = newPosition;
		}

		@Override
		public final boolean equals(Object object) {
			if (this == object) {
				return true;
			} else if (!(object instanceof PositionEvent.PositionUpdate)) {
				return false;
			}
			PositionEvent.PositionUpdate event = (PositionEvent.PositionUpdate) object;
            return newPosition == event.newPosition;
        }

		@Override
		public final int hashCode() {
			return Integer.hashCode(newPosition);
		}
	}
}
