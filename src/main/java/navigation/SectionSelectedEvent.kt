package navigation

/** Posted when the flow scrolls into a section (null: none). */
class SectionSelectedEvent(val section: String?)
