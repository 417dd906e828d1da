package com.pspdfkit.ui.dialog;

/**
 * Stand-in for the PDF SDK (not served by any registry): factory of the print dialog. The stand-in
 * does not print, so none is ever used.
 */
public interface c {
}
