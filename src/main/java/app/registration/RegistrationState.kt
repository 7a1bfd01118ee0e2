package app.registration

import viewmodel.ViewModelState

sealed interface RegistrationState : ViewModelState {
    /**
     * Result of a registration attempt
     * @param error error cause. Null when registration has succeeded
     *
     */
    data class RegistrationFailed(
        val error: Throwable? = null
    ) : RegistrationState {
        /**
         * The name printed is RegistrationState rather than the data-class default
         * RegistrationFailed.
         */
        override fun toString(): String = "RegistrationState(error=$error)"
    }

    /**
     * This state carries no result, so collectors ignore it.
     */
    object IdleState : RegistrationState
}
