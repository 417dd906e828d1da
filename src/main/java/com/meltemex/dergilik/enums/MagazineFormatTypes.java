/*
 * Three content file formats, with ordinals 0 to 2 in declaration order.
 */
package com.meltemex.dergilik.enums;

public enum MagazineFormatTypes {
    PDF, EPUB, AUDIOBOOK
}
