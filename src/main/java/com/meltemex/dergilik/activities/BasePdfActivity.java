/*
 * Abstract BaseActivity subclass that declares no members of its own.
 */
package com.meltemex.dergilik.activities;

public abstract class BasePdfActivity extends BaseActivity {

}
