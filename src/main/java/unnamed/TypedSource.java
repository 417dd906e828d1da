/*
 * Narrows ValueSource to a named subtype without adding any members.
 */
package unnamed;

public interface TypedSource<T> extends ValueSource<T>
{

}
