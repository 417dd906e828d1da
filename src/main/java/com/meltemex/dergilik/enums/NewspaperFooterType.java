/*
 * Three newspaper footer cases, with names in lower case as written.
 */
package com.meltemex.dergilik.enums;

public enum NewspaperFooterType {
    free, quota_exist, no_quota
}
