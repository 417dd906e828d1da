package com.pspdfkit.ui.dialog;

/**
 * Stand-in for the PDF SDK (not served by any registry): factory of the sharing dialog. The
 * stand-in shares nothing, so none is ever used.
 */
public interface d {
}
