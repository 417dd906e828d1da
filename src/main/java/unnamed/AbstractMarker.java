/*
 * Declares an empty, package-private abstract class with no members.
 */
package unnamed;

abstract class AbstractMarker {
}
