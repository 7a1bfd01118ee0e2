package app.authorization.collect

// Sends the option back with its previous state so the screen can restore the switch.
internal suspend fun EmailConsentViewModel.restoreOption(
    option: EmailConsentViewModel.Option,
    checked: Boolean,
) {
    // Negates checked, so a switch just turned on is sent back as off.
    stateChannel.send(option to !checked)
}
