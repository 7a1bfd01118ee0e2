/*
 * MediaContent subtype that adds no fields or behavior of its own.
 */
package app.issue;

public class BaseLayer extends MediaContent {
}
