package app.account

import xml.XmlNode

// Lookups on the parsed DQ response used by the account repositories.

/** The first child element with [tag]; a missing element reads as an empty one (null text). */
fun XmlNode.child(tag: String): XmlNode = getChild(tag) ?: XmlNode(tag)

/** The attribute [name]; a missing attribute reads as an empty string. */
fun XmlNode.attribute(name: String): String = getAttribute(name) ?: ""
